package com.example.com.food.waimai;

import android.view.View;

/** Hides the order list panel in the cafe detail activity. */
final class CafeDetailHideSpecClickListener implements View.OnClickListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailHideSpecClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.orderListLayout.setVisibility(View.GONE);

        CafeDetailActivity.clearHasOrders(activity);

        activity.submitButton.setTag("normal");
        activity.submitButton.setBackgroundResource(R.drawable.detailplus_selector);
    }
}
