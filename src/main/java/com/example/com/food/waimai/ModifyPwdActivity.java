/*
 * One screen serving two flows, chosen by the FROM extra: changing the password (the default) or
 * registering a new account. In register mode the first field takes a phone number and the
 * register button is shown; in modify mode it takes the old password and the confirm button is
 * shown. Listeners and ModifyPwdHandler receive this activity and call back into its
 * package-private methods. Success paths write to Preference under the same keys as LoginActivity.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.food.Utils.Md5Security;
import com.example.com.food.Utils.Preference;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.jni.MyToken;

public class ModifyPwdActivity extends Activity {
	
	EditText mainInput,passwordInput, confirmPasswordInput;
	Button registerButton,  confirmButton;
	ProgressDialog progressDialog;
	private ImageButton backButton;
	public static final int REFRESH_FORGET_BTN =100;
	
	public static String PASSWORD = "password";
	public static String USERNAME = "username";
	public static String PASSWORDRAW ="passwordraw";
	public static String PHONENUM = "phonenum";
	public static String FROM = "from";
	public static String REGIST = "regist";
	public static String MODIFY = "modify";
	
	private static String registerTitle = "免费注册";
	private static String modifyTitle = "修改密码";
	
	/**
	 * whether in modify mode
	 */
	boolean modifyMode = true;
	/**
	 * the string entered in the edittext
	 */
	String password, phoneNumber;
	/**
	 * handler passed to the register request
	 */
	ModifyPwdHandler listener;
	TextWatcher textWatcher = new ModifyPwdTextWatcher(this);
	Preference preference;
	Context context;
	
	/**
	 * Checks for null, so it may be called before any dialog exists; closeProgressDialog does not
	 * check and needs startRegister to have run first.
	 */
	void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	void onLoginSuccess(){
		Toast.makeText(context, "登陆成功", Toast.LENGTH_LONG).show();
		if(preference == null){
			preference = Preference.build(this);
		}
		MyToken token = new MyToken();
		// These are the same three entries LoginActivity stores, so MyInfoFragment treats the user
		// as logged in afterwards.
		preference.putString(USERNAME, Md5Security.md5(String.valueOf(phoneNumber) + token.getUssToken()));
		preference.putString(PASSWORD, Md5Security.md5(password));
		preference.putString(PHONENUM, phoneNumber);
		finish();
	}
	
	void onModifySuccess(){
		if(preference == null){
			preference = Preference.build(this);
		}
		// Only the password hash changes; the username and phone entries stay as they were.
		preference.putString(PASSWORD, Md5Security.md5(password));
		finish();
	}
	
	void onRegisterSuccess(){
		Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();
		if(preference == null){
			preference = Preference.build(this);
		}
		// Registration logs the user in the same way onLoginSuccess does.
		MyToken token = new MyToken();
		preference.putString(USERNAME, Md5Security.md5(String.valueOf(phoneNumber) + token.getUssToken()));
		preference.putString(PASSWORD, Md5Security.md5(password));
		preference.putString(PHONENUM, phoneNumber);
		finish();
	}
	
	void closeProgressDialog(){
		progressDialog.dismiss();
	}
	
	void startRegister(){
		// The dialog is indeterminate and not cancelable, so the user waits until a callback
		// dismisses it. The phoneNumber and password fields are read at call time, and context and
		// listener come from onCreate.
		progressDialog = ProgressDialog.show(this, "Loading...", "Please wait...", true, false);
		TakeoutBussinessTask.executeRegisterRequestTask(context, phoneNumber, password, listener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_password);
		Intent intentFrom = getIntent();
		if(intentFrom != null){
			String from = intentFrom.getStringExtra(FROM);
			// Only the exact value REGIST switches to register mode; a missing intent or extra, or
			// any other value, keeps modify mode.
			if(REGIST.equals(from)){
				modifyMode = false;
			}
		}
		titleView = (TextView) findViewById(R.id.title_name);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(new ModifyPwdBackListener(this));
		mainInput = (EditText)findViewById(R.id.edittext_phonenum);
		passwordInput = (EditText)findViewById(R.id.edittext_password);
		confirmPasswordInput = (EditText)findViewById(R.id.edittext_new_password);
		confirmPasswordInput.addTextChangedListener(textWatcher);
		registerButton = (Button) findViewById(R.id.button_submit);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		confirmButton.setOnClickListener(new ModifyPwdSubmitListener(this));
		confirmButton.setBackgroundResource(R.drawable.btn__submit_takeout);
		// Both submit buttons start unclickable; the register button is also disabled.
		confirmButton.setClickable(false);
		registerButton.setBackgroundResource(R.drawable.btn__submit_takeout);
		registerButton.setEnabled(false);
		registerButton.setClickable(false);
		registerButton.setOnClickListener(new ModifyPwdVerifyListener(this));
		if(modifyMode){
			confirmButton.setVisibility(View.VISIBLE);
			registerButton.setVisibility(View.GONE);
			titleView.setText(modifyTitle);
			mainInput.setHint("请输入您原来的密码");
			// The old password is masked; in register mode the number keypad is used instead.
			mainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}else{
			confirmButton.setVisibility(View.GONE);
			registerButton.setVisibility(View.VISIBLE);
			titleView.setText(registerTitle);
			mainInput.setHint("请输入您的手机号");
			mainInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// listener and context are set last, so startRegister and the success toasts depend on
		// onCreate having finished.
		listener = new ModifyPwdHandler(this);
		context = this;
	}
	private TextView titleView;
}
