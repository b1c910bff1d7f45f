/*
 * Profile tab that switches between a logged-in card (phone number, delivery address, logout) and
 * a logged-out card with a login button, based on values other screens store in Preference.
 * refreshLoginState re-reads PHONENUM and DELIVER_ADDRESS once the views are found and on every
 * resume. Changes made in LoginActivity, ModifyPwdActivity or ModifyAddressActivity therefore show
 * when the user comes back. Each button and row gets a listener that receives this fragment, and
 * the action constants name the intents for opening other screens.
 */
package com.example.com.food.waimai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.com.food.Utils.Preference;

public class MyInfoFragment extends Fragment {
	private Button accountButton, logoutButton, addressEditButton, loginButton, aboutButton;
	
	private TextView phoneText, addressText;
	private LinearLayout orderLayout, aboutLayout, addressLayout, loggedInLayout, loggedOutLayout;
	private View rootView;
	private ImageView avatarView;
	Preference preference;
	public static final String LOGIN_ACTION = "android.intent.takout.LOGIN";
	public static final String REGIST_ACTION = "android.intent.takout.REGIST";
	
	public static final String MODIFYPWD_ACTION = "android.intent.takout.MODIFY";
	public static String MODIFY_ACTION = "android.intent.takout.MODIFYADDRESS";
	public static final String ORDERLIST_ACTION = "android.intent.takout.ORDERLIST";
	public static final String ABOUT_ACTION = "android.intent.takout.ABOUT";
	
	/**
	 * Requires the views found in onViewCreated. An empty or missing phone number means logged
	 * out; otherwise the number and, if set, the address are shown. Example: a stored phone with
	 * an empty address gives the 设置地址 label and leaves addressText unchanged.
	 */
	final void refreshLoginState(){
		
		if(preference == null){
			preference = Preference.build(getActivity());
		}
		
		String phoneNum = preference.getString(LoginActivity.PHONENUM, "");
		String address = preference.getString(ModifyAddressActivity.DELIVER_ADDRESS, "");
		
		if(TextUtils.isEmpty(phoneNum)){
			loggedInLayout.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the logout button's space in the layout.
			logoutButton.setVisibility(View.INVISIBLE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.default_setting_info_face);
		}else{
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			phoneText.setText(phoneNum);
			if(!TextUtils.isEmpty(address)){
				addressText.setText(address);
				addressEditButton.setText("修改地址");
			}else{
				addressEditButton.setText("设置地址");
			}
			avatarView.setImageResource(R.drawable.setting_info_face);
		}
		
	}
	
	/**
	 * Clears only PHONENUM and PASSWORDRAW; the hashed USERNAME and PASSWORD entries remain.
	 * Emptying PHONENUM is enough for refreshLoginState to show the logged-out card.
	 */
	void logout(){
		if(preference == null){
			preference = Preference.build(getActivity());
		}
		preference.putString(LoginActivity.PHONENUM, "");
		preference.putString(LoginActivity.PASSWORDRAW, "");
		refreshLoginState();
		Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * The framework recreates fragments through a public no-argument constructor.
	 */
	public MyInfoFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.my_info, container, false);
		// Stored so onViewCreated can look up views on the same root.
		return rootView;
	}
    
	@Override
	public void onResume(){
		super.onResume();
		this.refreshLoginState();
	}

	/***
	 * find view from layout and set a listener to it
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// rootView is the view returned by onCreateView, so it is the same as the view argument
		// here.
		if(rootView != null){
			accountButton = (Button)rootView.findViewById(R.id.button_info_account);
			aboutButton = (Button)rootView.findViewById(R.id.button_info_about); //about us button
			loginButton = (Button)rootView.findViewById(R.id.setting_info_card_login);
			loginButton.setOnClickListener(new MyInfoLoginListener(this));
			logoutButton = (Button)rootView.findViewById(R.id.button_info_logout);
			logoutButton.setOnClickListener(new MyInfoCallbackListener(this));
			loggedOutLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_card_without_login);
			loggedInLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_card_without_login);
			addressLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_address);
			// The address row and the edit-address button use the same listener type.
			addressLayout.setOnClickListener(new MyInfoModifyActionListener(this));
			orderLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_order);
			orderLayout.setOnClickListener(new MyInfoOrderListListener(this));
			aboutLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_about);
			aboutLayout.setOnClickListener(new MyInfoAboutListener(this));
			aboutButton.setOnClickListener(new MyInfoFeedbackListener(this));
			accountButton.setOnClickListener(new MyInfoModifyListener(this));
			phoneText = (TextView)rootView.findViewById(R.id.setting_info_card_last4number);
			addressText = (TextView)rootView.findViewById(R.id.setting_info_address_title);
			addressEditButton = (Button)rootView.findViewById(R.id.setting_info_address_edit);
			avatarView = (ImageView)rootView.findViewById(R.id.setting_info_face);
			addressEditButton.setOnClickListener(new MyInfoModifyActionListener(this));
			// This lookup is the one refreshLoginState sees, so it must come before the call
			// below; the two cards are toggled against each other.
			loggedInLayout = (LinearLayout)rootView.findViewById(R.id.setting_info_card_is_login);
			this.refreshLoginState();
		}
	}
}
