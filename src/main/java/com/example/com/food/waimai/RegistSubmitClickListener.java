/*
 * Validates the registration form on submit. The phone number must pass CutString's check, and
 * both password fields must be non-empty and equal. Otherwise a toast explains the problem and
 * nothing is sent. The entered values are stored on the activity first, so submitRegister can read
 * them.
 */
package com.example.com.food.waimai;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.com.food.Utils.CutString;

/** Handles clicks on the submit button in the regist activity. */
final class RegistSubmitClickListener implements View.OnClickListener {

    // Back-reference to the regist activity instance.
    final RegistActivity activity;

    RegistSubmitClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.inputPhoneEdit.getText().toString();
        activity.password = activity.inputPasswordEdit.getText().toString();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();

        if (!CutString.isVaildPhonenumber(activity.phoneNumber)) {

            Toast.makeText(activity, "手机号输入有误，请重新输入", Toast.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(activity.password) || TextUtils.isEmpty(activity.confirmPassword)
                || !activity.password.equals(activity.confirmPassword)) {

            // Empty fields get one message and a mismatch another; for example, "abc" and "abd"
            // lead to the mismatch toast.
            if (TextUtils.isEmpty(activity.password) || TextUtils.isEmpty(activity.confirmPassword)) {
                Toast.makeText(activity, "密码输入有误，请重新设置", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "两次输入的密码不同，请修改", Toast.LENGTH_LONG).show();
            }
        } else {

            RegistActivity.submitRegister(activity);
        }
    }
}
