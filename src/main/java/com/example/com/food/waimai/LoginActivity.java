/*
 * Phone-and-password login screen that also has a send-code button for a forgotten password, with
 * a one-minute cooldown. onCreate attaches one shared text watcher to both inputs. It also passes
 * this activity to each click listener and to LoginHandler, which call back into the
 * package-private methods here. On success the credentials go into Preference under the same keys
 * ModifyPwdActivity uses, and MyInfoFragment reads PHONENUM to decide the logged-in state.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.com.food.Utils.Md5Security;
import com.example.com.food.Utils.Preference;
import com.example.com.food.jni.MyToken;

public class LoginActivity extends Activity{
	EditText phoneInput;
	EditText passwordInput;
	Button loginButton,  sendCodeButton;
	
	private ImageButton backButton;
	public static final int REFRESH_FORGET_BTN =100;
	public static String PASSWORD = "password";
	public static String USERNAME = "username";
	public static String PASSWORDRAW ="passwordraw";
	public static String PHONENUM = "phonenum";
	
	public static final String MODIFYPWD_ACTION = "android.intent.takout.MODIFY";
	private Button registerButton;
	
	/**
	 * the string entered in the edittext
	 */
	String password, phoneNumber;
	/**
	 * handler used for countdown
	 */
	LoginHandler countdownHandler;
	TextWatcher textWatcher = new LoginTextWatcher(this);
	Preference preference;
	Context context;
	
	/**
	 * Greys out the send-code button and posts message 25 to countdownHandler after 60 * 1000 =
	 * 60000 ms; resetSendCodeButton restores the button. Needs onCreate to have created the
	 * handler first.
	 */
	final void startCountdown(){
		if(sendCodeButton!=null){
		sendCodeButton.setClickable(false);
		sendCodeButton.setTextColor(Color.GRAY);
		}
		Message message = new Message();
		message.what = 25;
		countdownHandler.sendMessageDelayed(message, 60*1000);
	}
	
	void onForgetPwdFailed(String reason){
		// Both forgot-password outcomes start the cooldown, so a failure also blocks retries for a
		// minute.
		startCountdown();
		Toast.makeText(context, "忘记密码失败" + reason, Toast.LENGTH_LONG).show();
	}
	
	void onLoginSuccess(){
		Toast.makeText(context, "登陆成功", Toast.LENGTH_LONG).show();
		if(preference == null){
			preference = Preference.build(this);
		}
		MyToken token = new MyToken();
		// USERNAME holds an MD5 of the phone number joined with the native token, not the number
		// itself; a null phoneNumber becomes the text "null" through String.valueOf.
		preference.putString(USERNAME, Md5Security.md5(String.valueOf(phoneNumber) + token.getUssToken()));
		preference.putString(PASSWORD, Md5Security.md5(password));
		// The raw number is what MyInfoFragment checks to show the logged-in card.
		preference.putString(PHONENUM, phoneNumber);
		finish();
	}
	
	void onForgetPwdSuccess(){
		startCountdown();
		Toast.makeText(context, "忘记密码成功，新密码将以短信的形式发送到您手机上。", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * re-enables the send code button after the countdown
	 */
	void resetSendCodeButton(){
		if(sendCodeButton != null){
			sendCodeButton.setClickable(true);
			sendCodeButton.setTextColor(getResources().getColor(R.color.orange));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		backButton = (ImageButton) findViewById(R.id.back_button);

		registerButton = (Button) findViewById(R.id.button_register);
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		backButton.setOnClickListener(new LoginCloseClickListener(this));
		phoneInput = (EditText)findViewById(R.id.edittext_phonenum);
		passwordInput = (EditText)findViewById(R.id.edittext_password);
		phoneInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		loginButton = (Button) findViewById(R.id.button_submit);
		sendCodeButton = (Button) findViewById(R.id.button_send_code);
		// The send-code button starts both unclickable and disabled; resetSendCodeButton restores
		// only clickability and colour.
		sendCodeButton.setClickable(false);
		sendCodeButton.setEnabled(false);
		sendCodeButton.setTextColor(Color.GRAY);

		sendCodeButton.setOnClickListener(new LoginForgetPwdClickListener(this));
		loginButton.setBackgroundResource(R.drawable.btn_takeout_edittext);
		loginButton.setClickable(false);
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(new LoginClickListener(this));
		// context is set last, so the toast callbacks above depend on onCreate having completed.
		countdownHandler = new LoginHandler(this);
		context = this;
	}
}
