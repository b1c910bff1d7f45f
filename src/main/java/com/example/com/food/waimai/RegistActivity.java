/*
 * Hosts the registration form. onCreate wires the views, a RegistTextWatcher on the confirm field,
 * a RegistSubmitClickListener and a RegistHandler. Each static helper takes the activity as an
 * argument: submitRegister shows a progress dialog and starts the register request,
 * dismissProgress closes that dialog, and onRegisterSuccess stores the account in preferences and
 * finishes the activity.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.com.food.Utils.Md5Security;
import com.example.com.food.Utils.Preference;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.jni.MyToken;

public class RegistActivity extends Activity {
	
	/**
	 * USERNAME, PASSWORD and PHONENUM are the preference keys that onRegisterSuccess writes.
	 */
	public static String PASSWORD = "password" ;
	public static String USERNAME = "username";
	public static String PASSWORDRAW = "passwordraw";
	public static String PHONENUM = "phonenum";
	EditText inputPhoneEdit;
	EditText inputPasswordEdit;
	EditText confirmPasswordEdit; 
	
	Button registerButton;
	
	private ImageButton backButton;
	
	RegistHandler requestHandler;
	
	String confirmPassword;
	/**
	 * submitRegister and onRegisterSuccess read phoneNumber and password, which nothing in this
	 * class sets. They must be filled before submitRegister runs.
	 */
	String phoneNumber;
	String password;
	
	Context context;
	TextWatcher textWatcher = new RegistTextWatcher(this);
	
	Preference preference;
	ProgressDialog progressDialog ;

	/** Stores the hashed credentials of the new account and closes the page. */
	static void onRegisterSuccess(RegistActivity activity) {
		Toast.makeText(activity, "注册成功", Toast.LENGTH_LONG).show();
		if (activity.preference == null) {
			activity.preference = Preference.build(activity);
		}
		MyToken token = new MyToken();
		// The stored user name is the Md5Security.md5 of the phone number followed by MyToken's
		// getUssToken() value. The plain phone number is stored separately under PHONENUM.
		activity.preference.putString(USERNAME, Md5Security.md5(activity.phoneNumber + token.getUssToken()));
		activity.preference.putString(PASSWORD, Md5Security.md5(activity.password));
		activity.preference.putString(PHONENUM, activity.phoneNumber);
		activity.finish();
	}

	static void dismissProgress(RegistActivity activity) {
		// progressDialog is null until submitRegister has run, so this must come after it.
		activity.progressDialog.dismiss();
	}

	static void submitRegister(RegistActivity activity) {
		// The dialog cannot be cancelled by the user and stays up until dismissProgress is called.
		activity.progressDialog = ProgressDialog.show(activity, "Loading...", "Please wait...", true, false);
		TakeoutBussinessTask.executeRegisterRequestTask(activity.context, activity.phoneNumber, activity.password, activity.requestHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regist_layout);
		// The handler is created before the submit listener is attached, so a request started from
		// a click has a handler to report to.
		requestHandler = new RegistHandler(this);
		context = RegistActivity.this;
		
		backButton = (ImageButton) findViewById(R.id.banner_left_image); 
        backButton.setOnClickListener(new RegistCloseClickListener(this));
        
		inputPhoneEdit = (EditText) findViewById(R.id.regist_input_phone);
		// The password field uses the regist_verify_code id and the confirm field uses
		// regist_input_password.
		inputPasswordEdit = (EditText) findViewById(R.id.regist_verify_code);
		confirmPasswordEdit = (EditText) findViewById(R.id.regist_input_password);
		// Only the confirm field has the watcher, so edits to the phone or password field alone do
		// not run it.
		confirmPasswordEdit.addTextChangedListener(textWatcher);
		registerButton = (Button) findViewById(R.id.regist_submit_register);
		registerButton.setBackgroundResource(R.drawable.btn_reg);
		// The button starts unclickable, with the btn_reg background, until other code makes it
		// clickable again.
		registerButton.setClickable(false);
		registerButton.setOnClickListener(new RegistSubmitClickListener(this));
		
	}
	
	
}
