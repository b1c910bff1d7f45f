package com.example.com.food.waimai;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Consumes the back and search keys while the dialog is shown. */
final class NightcafeBackKeyListener implements DialogInterface.OnKeyListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeBackKeyListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param dialog DialogInterface
    * @param keyCode int
    * @param keyMessage KeyEvent
    */
   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyMessage) {
      return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
   }
}
