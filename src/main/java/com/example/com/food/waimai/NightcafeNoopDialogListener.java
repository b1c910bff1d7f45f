package com.example.com.food.waimai;

import android.content.DialogInterface;

/** Dialog button listener that does nothing. */
final class NightcafeNoopDialogListener implements DialogInterface.OnClickListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeNoopDialogListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param dialog DialogInterface
    * @param which int
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // nothing to do
   }
}
