/*
 * Runs after each edit on the login inputs. Once the trimmed password and the phone number are
 * both non-empty, it enables and restyles the send-code and login buttons.
 */
package com.example.com.food.waimai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** 
 * Listens for text changes in the login activity.
 */
final class LoginTextWatcher implements TextWatcher {

    // Back-reference to the login activity instance.
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The password is trimmed, so spaces alone count as empty; the phone text is not trimmed,
        // so a single space counts as filled.
        String password = activity.passwordInput.getText().toString().trim();

        if (!TextUtils.isEmpty(password)) {

            String phone = activity.phoneInput.getText().toString();
            if (!TextUtils.isEmpty(phone)) {

                // Buttons are only enabled here; this method never disables them if a field is
                // later emptied.
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.main_title_color));
                activity.loginButton.setClickable(true);
                activity.loginButton.setEnabled(true);
                activity.loginButton.setBackgroundResource(R.drawable.login_register_button_selector);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
