/*
 * Hides the order list panel and clears the activity's order flag through clearHasOrders. It also
 * returns the submit button to the "normal" tag and the plus background.
 */
package com.example.com.food.waimai;

import android.view.View;

/** Collapses the order list panel. */
final class CafeDetailCollapseClickListener implements View.OnClickListener {

    final CafeDetailActivity activity;

    CafeDetailCollapseClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orderListLayout.setVisibility(View.GONE);

        CafeDetailActivity.clearHasOrders(activity);

        // The tag and the drawable are reset together so both reflect the collapsed state.
        activity.submitButton.setTag("normal");
        activity.submitButton.setBackgroundResource(R.drawable.detailplus_selector);
    }
}
