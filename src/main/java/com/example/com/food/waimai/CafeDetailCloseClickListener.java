package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close button in the detail activity. */
final class CafeDetailCloseClickListener implements View.OnClickListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailCloseClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
