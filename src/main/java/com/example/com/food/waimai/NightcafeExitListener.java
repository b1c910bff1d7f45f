/*
 * Dialog button listener that first finishes the NightcafeFragment's host through finishActivity()
 * and then asks the TakeoutApplication singleton to exit the app.
 */
package com.example.com.food.waimai;

import android.content.DialogInterface;

final class NightcafeExitListener implements DialogInterface.OnClickListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeExitListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param dialog DialogInterface
    * @param which int
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {

      // The host is finished first; exitApp() then runs in the same click.
      this.fragment.finishActivity();

      TakeoutApplication.getInstance().exitApp();
   }
}
