package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close control in the regist activity. */
final class RegistCloseClickListener implements View.OnClickListener {

    // Back-reference to the regist activity instance.
    final RegistActivity activity;

    RegistCloseClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
