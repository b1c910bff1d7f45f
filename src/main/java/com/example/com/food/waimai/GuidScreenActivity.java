/*
 * Shows the guide pages in a ViewPager without a title bar. The pager adapter and the enter
 * listener both receive this activity, and the INTRODUCE extra, read into finishOnEnter, chooses
 * what the enter button does.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

/**
 * 引导页：四页介绍，最后一页的按钮进入应用（从关于页打开时只关闭引导页）
 */
public class GuidScreenActivity extends Activity {
	public static final String GUIDESCREEN_TO_MAINMAP = "guidescreen_to_mainmap";
	public static final String INTRODUCE = "introduce";

	// 从关于页打开时，进入按钮只关闭本页
	boolean finishOnEnter = false;
	View.OnClickListener enterClickListener = new GuidScreenNextClickListener(this);
	private ViewPager viewPager;

	void enterApp() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the guide from the back stack, so Back from MainActivity does not
		// return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_view_page);
		// False when the extra is absent.
		finishOnEnter = getIntent().getBooleanExtra(INTRODUCE, false);
		viewPager = (ViewPager) findViewById(R.id.guide_view_page);
		viewPager.setAdapter(new GuidScreenPagerAdapter(this));
	}
}
