package com.example.com.food.waimai;

import android.view.View;

/** Handles global clicks in the order list activity. */
final class OrderListClickListener implements View.OnClickListener {

    // Back-reference to the order list activity instance.
    final OrderListActivity activity;

    OrderListClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
