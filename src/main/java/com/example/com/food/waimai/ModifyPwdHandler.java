/*
 * Receives result messages for ModifyPwdActivity on the main thread and turns each message code
 * into a toast, a callback on the activity, or both. The activity is held through a weak
 * reference. Every message that reaches a live activity first dismisses its progress indicator.
 * Codes 6 and 12 carry a String in obj, and code 22 carries a ChangepswResult.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.com.food.type.ChangepswResult;

import java.lang.ref.WeakReference;

final class ModifyPwdHandler extends Handler {

	   /**
	    * The reference is weak, so a pending message does not keep a finished activity alive.
	    */
	   WeakReference<ModifyPwdActivity>   activityRef;

	   /**
	    * @param activity ModifyPwdActivity
	    */
	   ModifyPwdHandler(ModifyPwdActivity activity) {
	      this.activityRef = new WeakReference<ModifyPwdActivity>(activity);

	   }

	   /**
	    * @param message Message
	    */
	   @Override
	   public final void handleMessage(Message message) {

		   ModifyPwdActivity activity = activityRef.get();
		   // Messages that arrive after the activity has been collected are dropped.
		   if (activity == null) {
		   	return;
		   }
		   // This runs before the switch, so the progress is dismissed for any code, including
		   // codes that no case handles.
		   activity.dismissProgress();
	      switch (message.what) {

	         case 5: {
	        	activity.onLoginSuccess();
	            break;
	         }
	         case 6: {
	            Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
	            break;
	         }
	         case 21: {
	        	Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
	            activity.onModifySuccess();
	         }
	         // a successful change also closes the page
	         case 11:{
	        	 activity.closeProgressDialog();
	        	 break;
	         }
	            
	         case 12: {
	        	 Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
	            activity.onRegisterSuccess();
	            break;
	         }
	         case 22:{
	        	 ChangepswResult changepswResult = (ChangepswResult) message.obj;
	        	 // Falls back to the plain failure text when the result is null or its err_msg is
	        	 // empty.
	        	 if (changepswResult!=null&&!TextUtils.isEmpty(changepswResult.err_msg)) {
	                 Toast.makeText(activity, changepswResult.err_msg+"修改失败", Toast.LENGTH_LONG).show(); 
	        	 }else {
	        		 Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show(); 
				}
	        	 break;
	         }
	            
	      }
	   }

}
