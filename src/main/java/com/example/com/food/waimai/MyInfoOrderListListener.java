/*
 * Click listener for MyInfoFragment that starts the activity registered for the custom action
 * android.intent.takout.ORDERLIST, with no extras.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoOrderListListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoOrderListListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      // This is an implicit intent: startActivity throws ActivityNotFoundException if no activity
      // declares the action.
      Intent intent = new Intent("android.intent.takout.ORDERLIST");
      this.fragment.startActivity(intent);
   }
}
