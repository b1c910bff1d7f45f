package com.example.com.food.waimai;

import android.view.View;

/** Handles clicks on the close button in the login activity. */
final class LoginCloseClickListener implements View.OnClickListener {

    // Back-reference to the login activity instance.
    final LoginActivity activity;

    LoginCloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
