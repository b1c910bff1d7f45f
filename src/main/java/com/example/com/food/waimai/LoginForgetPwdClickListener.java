package com.example.com.food.waimai;

import android.view.View;

import com.example.com.food.Utils.TakeoutBussinessTask;

/** Handles clicks on the forget password button in the login activity. */
final class LoginForgetPwdClickListener implements View.OnClickListener {

    // Back-reference to the login activity instance.
    final LoginActivity activity;

    LoginForgetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String phone = activity.phoneInput.getText().toString();
        activity.phoneNumber = phone;
        TakeoutBussinessTask.executeForgetPwdTask(activity.context, phone, activity.countdownHandler);
    }
}
