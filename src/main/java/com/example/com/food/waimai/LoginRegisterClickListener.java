package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

/** Handles clicks on the register button in the login activity. */
final class LoginRegisterClickListener implements View.OnClickListener {

    // Back-reference to the login activity instance.
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent("android.intent.takout.MODIFY");
        intent.putExtra(ModifyPwdActivity.FROM, ModifyPwdActivity.REGIST);
        activity.startActivity(intent);
        activity.finish();
    }

}
