/*
 * Start screen that routes the user each time it resumes. After the first launch, it forwards the
 * incoming intent to MainActivity and finishes. On the first launch, it opens GuidScreenActivity
 * with GUIDESCREEN_TO_MAINMAP set and clears the first_launch flag.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.example.com.food.Utils.Preference;

public class WelcomPageActivity extends Activity{
	public static final String FIREST_LAUNCH =  "first_launch";
	private Preference preference;
	
	public static final int MSG_EXIT = 100;
	
	/**
	 * Back is ignored, so the user cannot leave this screen with it.
	 */
	@Override
	public void onBackPressed() {
		//do nothing
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super .onCreate(savedInstanceState);
		this.requestWindowFeature(Window .FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_screen_page);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
	}
	@Override
	public void onResume(){
		super .onResume();
		
		if (preference == null) {
			preference = Preference.build(this);
		}

		if(!preference.getBoolean(FIREST_LAUNCH, true)){
			// The launching intent is copied so its action, data and extras reach MainActivity;
			// only the target class is changed.
			Intent intent = getIntent()!=null? new Intent(getIntent()):new Intent();
			intent.setClassName(this, MainActivity.class.getName());

			startActivity(intent);

			finish();
		}else{

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean(GuidScreenActivity.GUIDESCREEN_TO_MAINMAP, true);
			intent.putExtras(bundle);
			intent.setClass(this, GuidScreenActivity.class);
			startActivity(intent);
			// The flag is cleared after the guide starts. This activity is not finished here, so
			// it stays below the guide.
			preference.putBoolean(FIREST_LAUNCH, false);
		}
	}

}
