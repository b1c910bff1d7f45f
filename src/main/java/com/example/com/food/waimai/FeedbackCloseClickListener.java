package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close button in the feedback activity. */
final class FeedbackCloseClickListener implements View.OnClickListener {

    // Back-reference to the feedback activity instance.
    final FeedbackActivity activity;

    FeedbackCloseClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
