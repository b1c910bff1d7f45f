/*
 * Validates the password-change form of ModifyPwdActivity. If it passes, a progress dialog is
 * shown and the change request is started with the stored phone number, the old password and the
 * new password. The activity's listener is handed to the request to receive its result.
 */
package com.example.com.food.waimai;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.com.food.Utils.Preference;
import com.example.com.food.Utils.TakeoutBussinessTask;

/** Submits the password change of the ModifyPwdActivity on click. */
final class ModifyPwdSubmitListener implements View.OnClickListener {

   /** ModifyPwdActivity */
   final ModifyPwdActivity   activity;

   /**
    * @param activity ModifyPwdActivity
    */
   ModifyPwdSubmitListener(ModifyPwdActivity activity) {
      this.activity = activity;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      // check old password
      String oldPassword = this.activity.mainInput.getText().toString().trim();

      // An empty old password returns silently, with no toast and no dialog.
      if (TextUtils.isEmpty(oldPassword)) {
         return;
      }

      // check new password
      String newPassword = this.activity.passwordInput.getText().toString();
      String confirmPassword = this.activity.confirmPasswordInput.getText().toString();

      // Unlike the old password, the new passwords are not trimmed. For example, "abc " and "abc"
      // differ and are rejected with the mismatch toast.
      if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)
            || !newPassword.equals(confirmPassword)) {
    	  Toast.makeText(activity, "请再次确认2次输入的新密码一致", Toast.LENGTH_LONG).show();
         return;
      }

      // The last argument is false, so the user cannot cancel the dialog; it stays until code
      // dismisses it.
      this.activity.progressDialog = ProgressDialog.show(activity,"Loading...", "Please wait...", true, false);

      // The preference is built lazily the first time a submit gets this far.
      if(this.activity.preference == null){
    	  this.activity.preference = Preference.build(activity);
      }
      // An empty string is sent when no phone number was stored under PHONENUM.
      final String phoneNumber = this.activity.preference.getString(ModifyPwdActivity.PHONENUM , "");
      // onModifySuccess keeps this as the new password
      this.activity.password = confirmPassword;
      
      TakeoutBussinessTask.executeModifyPwdTask(this.activity.context, phoneNumber, oldPassword, confirmPassword, this.activity.listener);
   }
}
