/*
 * Click listener whose only action is to call logout() on the MyInfoFragment it holds, so the
 * fragment alone decides what logging out does.
 */
package com.example.com.food.waimai;

import android.view.View;

final class MyInfoCallbackListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoCallbackListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      this.fragment.logout();
   }
}
