/*
 * Re-checks the registration form after every edit. Once the confirm, phone and password fields
 * are all non-empty, it makes the register button clickable and gives it the active background.
 */
package com.example.com.food.waimai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Enables the register button when all fields have values. */
final class RegistTextWatcher implements TextWatcher {

    // Back-reference to the regist activity instance.
    final RegistActivity activity;

    RegistTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String confirm = activity.confirmPasswordEdit.getText().toString();
        // No field is trimmed, so a single space counts as filled; the button is never made
        // unclickable here when a field is emptied again.
        if (!TextUtils.isEmpty(confirm)) {
            String phone = activity.inputPhoneEdit.getText().toString();
            String password = activity.inputPasswordEdit.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                activity.registerButton.setClickable(true);
                activity.registerButton.setBackgroundResource(R.drawable.login_register_button_selector);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
