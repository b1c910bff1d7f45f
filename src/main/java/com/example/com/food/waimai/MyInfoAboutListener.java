/*
 * Click listener for MyInfoFragment that starts, through the fragment, whichever activity is
 * registered for the custom action android.intent.takout.ABOUT.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoAboutListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoAboutListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      // This is an implicit intent: if no activity declares this action, startActivity throws
      // ActivityNotFoundException.
      Intent intent = new Intent("android.intent.takout.ABOUT");
      this.fragment.startActivity(intent);
   }
}
