package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

/** Handles clicks on the modify address button in the payment activity. */
final class PaymentModifyAddressClickListener implements View.OnClickListener {

    // Back-reference to the payment activity instance.
    final PaymentActivity activity;

    PaymentModifyAddressClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(PaymentActivity.MODIFY_ACTION);
        activity.startActivity(intent);
    }
}
