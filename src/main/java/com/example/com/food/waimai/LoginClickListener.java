/*
 * Starts a login request on click, using whatever the phone and password fields hold at that
 * moment.
 */
package com.example.com.food.waimai;

import android.view.View;

import com.example.com.food.Utils.TakeoutBussinessTask;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both strings are stored on the activity before the request is sent, not only passed into
        // it.
        this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
        this.activity.password = this.activity.passwordInput.getText().toString();
        TakeoutBussinessTask.executeLoginPostTask(this.activity.phoneNumber, this.activity.password, this.activity.context, this.activity.countdownHandler);
    }
}
