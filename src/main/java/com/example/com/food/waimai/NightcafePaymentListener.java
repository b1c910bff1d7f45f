/*
 * Click listener that opens the payment screen through the android.intent.takout.PAYMENT action.
 * It does so only when the shared GoodsModel holds a current order; otherwise it shows a toast
 * asking the user to pick goods first.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talviria.com.food.model.GoodsModel;

final class NightcafePaymentListener implements View.OnClickListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafePaymentListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The check reads the GoodsModel singleton, not state kept by this fragment.
      if (GoodsModel.getInstance().isCurOrderListEmpty()) {
         Toast.makeText(this.fragment.getActivity(), "您当前没有订单，请先选择商品", Toast.LENGTH_LONG).show();
      } else {

         Intent intent = new Intent("android.intent.takout.PAYMENT");
         this.fragment.startActivity(intent);
      }
   }
}
