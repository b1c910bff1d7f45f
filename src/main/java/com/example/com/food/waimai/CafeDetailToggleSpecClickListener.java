package com.example.com.food.waimai;

import android.text.TextUtils;
import android.view.View;

/** Toggles the order list panel in the cafe detail activity. */
final class CafeDetailToggleSpecClickListener implements View.OnClickListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailToggleSpecClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {

            if ("press".equals(tag)) {

                if (activity.orderListLayout != null && activity.orderListLayout.isShown()) {

                    activity.orderListLayout.setVisibility(View.GONE);
                    v.setTag("normal");
                    v.setBackgroundResource(R.drawable.detailplus_selector);
                }

            } else {

                // Builds the cart list from the current cart, or tells that it is empty.
                CafeDetailActivity.showOrderListWithToast(activity);
                if (activity.orderListLayout != null && activity.orderAdapter != null) {

                    activity.orderListLayout.setVisibility(View.VISIBLE);
                    v.setTag("press");
                    v.setBackgroundResource(R.drawable.minus_selector);
                    activity.updateDeliverFee();
                }
            }
        }
    }
}
