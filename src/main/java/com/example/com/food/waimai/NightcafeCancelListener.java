package com.example.com.food.waimai;

import android.content.DialogInterface;

final class NightcafeCancelListener implements DialogInterface.OnClickListener {
	/** NightcafeFragment */
	final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeCancelListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param dialog DialogInterface
    * @param which int
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nothing to do !
   }
}
