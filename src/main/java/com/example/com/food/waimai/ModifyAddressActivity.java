/*
 * Edit screen for the delivery address. It lists the allowed areas from GoodsModel's control data
 * and pre-fills the saved address. On save it stores the address in Preference under
 * DELIVER_ADDRESS, which MyInfoFragment reads back.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talviria.com.food.model.GoodsModel;
import com.example.com.food.Utils.Preference;

import java.util.ArrayList;

public class ModifyAddressActivity extends Activity{
	private TextView hintView;
	private Button saveButton;
	private ImageButton backButton;
	EditText addressInput;
	Preference preference;
	public static String DELIVER_ADDRESS = "deliver_address";
	
	void saveAddress(){
		String address = addressInput.getText().toString();
		if(preference == null){
			preference = Preference.build(this);
		}
		// An empty input writes nothing, so any earlier address stays; the screen closes in both
		// cases.
		if(!TextUtils.isEmpty(address)){
			preference.putString(DELIVER_ADDRESS, address);
			Toast.makeText(this, "设置地址成功", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this, "地址为空，设置地址失败", Toast.LENGTH_LONG).show();
		}
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_address_input_layout);
		backButton = (ImageButton) findViewById(R.id.back_button);
		hintView = (TextView)findViewById(R.id.deliver_area);
		GoodsModel model = GoodsModel.getInstance();
		// Without control data the hint keeps its layout text. Example: allowAddrList ["A", "B"]
		// gives the header line followed by "A\n" and "B\n".
		if(model.mControlData != null){
			ArrayList<String> data = GoodsModel.getInstance().mControlData.allowAddrList;
			String area = "温馨提醒，暂时只支持下列地区的外送：\n";
			if(data != null && data.size() > 0){
				for(int i = 0; i < data.size(); i++){
						area = area +data.get(i)+ "\n";
				}
			}
			hintView.setText(area);
		}
		
		
		backButton.setOnClickListener(new ModifyAddressBackListener(this));
		addressInput = (EditText)findViewById(R.id.edittext_address);
		saveButton = (Button)findViewById(R.id.button_save);
		saveButton.setOnClickListener(new ModifyAddressSaveListener(this));
		// Builds the preference store here so the saved address can be read at start.
		if(preference == null){
			preference = Preference.build(this);
		}
		String address = preference.getString(DELIVER_ADDRESS, "");
		// Pre-fills only a non-empty saved value and moves the cursor to its end so typing
		// continues after it.
		if(!TextUtils.isEmpty(address) && addressInput != null){
			addressInput.setText(address);
			addressInput.setSelection(address.length());
		}
	}
}
