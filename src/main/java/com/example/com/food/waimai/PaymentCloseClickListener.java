package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close button in the payment activity. */
final class PaymentCloseClickListener implements View.OnClickListener {

    // Back-reference to the payment activity instance.
    final PaymentActivity activity;

    PaymentCloseClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
