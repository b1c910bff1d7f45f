package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the guide page next button. */
final class GuidScreenNextClickListener implements View.OnClickListener {

    // Back-reference to the guide page activity instance.
    final GuidScreenActivity activity;

    GuidScreenNextClickListener(GuidScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.finishOnEnter) {
            activity.finish();
        } else {
            activity.enterApp();
        }
    }

}
