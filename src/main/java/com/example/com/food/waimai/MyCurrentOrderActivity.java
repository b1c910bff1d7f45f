/*
 * Shows the current-order layout without a title bar; its only behaviour is the back button, whose
 * click goes to a listener given this activity.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;

public class MyCurrentOrderActivity extends Activity {
	private ImageButton backButton;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_current_order);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(new MyCurrentOrderBackListener(this));
	}
}
