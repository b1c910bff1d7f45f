/*
 * Checks the registration form shown by ModifyPwdActivity. It copies the phone number and password
 * into the activity's fields and rejects an invalid phone number. Registration starts only when
 * both password fields are filled and equal; otherwise one of two error toasts is shown.
 */
package com.example.com.food.waimai;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.com.food.Utils.CutString;

final class ModifyPwdVerifyListener implements View.OnClickListener {
	  /** ModifyPwdActivity */
	   final ModifyPwdActivity   activity;

	   /**
	    * @param activity ModifyPwdActivity
	    */
	   ModifyPwdVerifyListener(ModifyPwdActivity activity) {
	      this.activity = activity;
	   }

	   /**
	    * @param view View
	    */
	   @Override
	   public final void onClick(View view) {
		   // The fields are written before any check, so they hold the latest input even when
		   // validation fails.
		   activity.phoneNumber = activity.mainInput.getText().toString();
		   activity.password = activity.passwordInput.getText().toString();
		   String confirmPwd = activity.confirmPasswordInput.getText().toString();
		   
		   if(!CutString.isVaildPhonenumber(activity.phoneNumber)){
	    		   Toast.makeText(activity, "手机号输入有误，请重新输入", Toast.LENGTH_LONG).show();
	    		   return;
	    	   }
	       // There are three outcomes. Equal non-empty passwords call startRegister. Two filled
	       // but different passwords show the mismatch toast. Any empty field shows the generic
	       // error toast.
	       if(!TextUtils.isEmpty(activity.password)&&!TextUtils.isEmpty(confirmPwd)&&activity.password.equals(confirmPwd)){
		       activity.startRegister();
	       }else if(!TextUtils.isEmpty(activity.password)&&!TextUtils.isEmpty(confirmPwd)&&!activity.password.equals(confirmPwd)){
	    	   Toast.makeText(activity, "两次输入的密码不同，请修改", Toast.LENGTH_LONG).show();
	    	   return;
	       }else{
	    	   Toast.makeText(activity, "密码输入有误，请重新设置", Toast.LENGTH_LONG).show();
	    	   return;
	       }

	   }

}
