package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close button in the WebshellActivity. */
final class WebshellCloseClickListener implements View.OnClickListener {

    // Back-reference to the WebshellActivity instance.
    final WebshellActivity activity;

    WebshellCloseClickListener(WebshellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
