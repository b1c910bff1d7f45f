package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talviria.com.food.model.GoodsModel;

/** Handles clicks on the payment button in the cafe detail activity. */
final class CafeDetailPaymentClickListener implements View.OnClickListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailPaymentClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        boolean emptyOrder = GoodsModel.getInstance().isCurOrderListEmpty();
        if (emptyOrder) {
            Toast.makeText(activity, "您当前没有订单，请先选择商品", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent("android.intent.takout.PAYMENT");
            activity.startActivity(intent);
        }
    }
}
