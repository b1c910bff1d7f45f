package com.example.com.food.waimai;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Enables the ModifyPwdActivity submit button once all inputs are filled. */
final class ModifyPwdTextWatcher implements TextWatcher {
   /** ModifyPwdActivity */
   final ModifyPwdActivity   activity;
   /**
    * @param activity ModifyPwdActivity
    */
   ModifyPwdTextWatcher(ModifyPwdActivity activity) {
      this.activity = activity;
   }

   /**
    * @param edit Editable
    */
   @Override
   public final void afterTextChanged(Editable edit) {
      String confirmPwd = this.activity.confirmPasswordInput.getText().toString();
      if (!TextUtils.isEmpty(confirmPwd)) {
         String password = this.activity.mainInput.getText().toString();
         String newPassword = this.activity.passwordInput.getText().toString();
         if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(newPassword)) {
        	 if(!this.activity.modifyMode){
        		 this.activity.registerButton.setClickable(true);
                 this.activity.registerButton.setEnabled(true);
                 this.activity.registerButton.setBackgroundResource(R.drawable.btn_login_bg);
        	 }else{
        		 this.activity.confirmButton.setClickable(true);
        		 this.activity.confirmButton.setBackgroundResource(R.drawable.btn_login_bg);
        	 }
         }
      }
   }

   /**
    * @param edit CharSequence
    * @param start int
    * @param count int
    * @param after int
    */
   @Override
   public final void beforeTextChanged(CharSequence edit, int start, int count, int after) {
      // e.g. nothing to do!
   }

   /**
    * @param edit CharSequence
    * @param start int
    * @param before int
    * @param count int
    */
   @Override
   public final void onTextChanged(CharSequence edit, int start, int before, int count) {
      // e.g. nothing to do!
   }
}
