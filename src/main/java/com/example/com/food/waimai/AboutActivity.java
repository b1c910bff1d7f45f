/*
 * Shows an about screen with three option buttons and a back button. The three option buttons
 * share onClick. One opens GuidScreenActivity with the INTRODUCE extra set to true. The other two
 * open WebshellActivity with a URL read from the shared GoodsModel mControlData, or a fixed page
 * when that URL is missing. Each handled click then finishes this activity. The back button uses a
 * separate AboutClickListener.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.talviria.com.food.model.GoodsModel;

public class AboutActivity extends Activity implements View.OnClickListener{
	
	private Button introduceButton = null;
	private Button showUrlButton = null;
	private Button policyButton = null;
	private ImageButton backButton = null;
	private Context context = null;
	private View rootView = null;
	
	@Override
	public void onClick(View v){
		
		switch(v.getId()){
		case R.id.about_introduce:
			Intent intent = new Intent(this, GuidScreenActivity.class);
			intent.putExtra(GuidScreenActivity.INTRODUCE, true);
			startActivity(intent);
			// finish() takes the about screen off the back stack, so pressing back in the opened
			// screen does not return here.
			finish();
			break;
		case R.id.about_show_url:
			Intent intent1 = new Intent(this, WebshellActivity.class);
			String showUrl;
			// Uses the fixed page when no control data is loaded yet or mControlData.showUrl is null or empty.
			if(GoodsModel.getInstance().mControlData != null && !TextUtils.isEmpty(GoodsModel.getInstance().mControlData.showUrl)){
				showUrl = GoodsModel.getInstance().mControlData.showUrl;
			}else{
				showUrl = "http://ad.shop.example/showUrl.html";
			}
			
			intent1.putExtra(WebshellActivity.URL, showUrl);
			startActivity(intent1);
			finish();
			break;
		case R.id.about_policy:
			Intent intent2 = new Intent(this, WebshellActivity.class);
			String policyUrl;
			// Same fallback rule as the show URL, applied to policyUrl.
			if(GoodsModel.getInstance().mControlData != null && !TextUtils.isEmpty(GoodsModel.getInstance().mControlData.policyUrl)){
				policyUrl = GoodsModel.getInstance().mControlData.policyUrl;
			}else{
				policyUrl = "http://ad.shop.example/policyUrl.html";
			}
			
			intent2.putExtra(WebshellActivity.URL, policyUrl);
			startActivity(intent2);
			finish();
			break;
		// Clicks from any other view id return early, so the activity stays open.
		default:
			return;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise Android throws an
		// exception once the content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_layout);
		
		introduceButton = (Button)findViewById(R.id.about_introduce);
		showUrlButton = (Button)findViewById(R.id.about_show_url);
		policyButton = (Button)findViewById(R.id.about_policy);
		backButton = (ImageButton)findViewById(R.id.back_button);
		// The back button gets its own listener built from this activity, while the three option
		// buttons route through onClick.
		backButton.setOnClickListener(new AboutClickListener(this));
		introduceButton.setOnClickListener(this);
		showUrlButton.setOnClickListener(this);
		policyButton.setOnClickListener(this);
		
	}
	
}
