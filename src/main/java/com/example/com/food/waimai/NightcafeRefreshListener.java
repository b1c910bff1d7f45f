/*
 * Click listener whose only action is to call loadGoods() on its NightcafeFragment, so each click
 * requests the goods list again.
 */
package com.example.com.food.waimai;

import android.view.View;

final class NightcafeRefreshListener implements View.OnClickListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeRefreshListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      this.fragment.loadGoods();
   }
}
