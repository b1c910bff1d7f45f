/*
 * Home screen: a two-page ViewPager switched by swiping or by two tab icons, with a
 * press-back-twice-to-exit rule and analytics page tracking. The page and tab listeners receive
 * this activity so they can change pages and tab icons. testBanner shows how an HTTP GET is queued
 * on HttpScheduler, with MainHttpCallback receiving the result.
 */
package com.example.com.food.waimai;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.com.food.adapter.TabFragmentAdapter;
import com.example.com.food.http.GoodListHttpTaskDoneListener;
import com.example.com.food.http.HttpCallBack;
import com.example.com.food.http.HttpScheduler;
import com.example.com.food.http.HttpTask;
import com.example.com.food.http.HttpTaskDoneListerner;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.client.methods.HttpGet;

public class MainActivity extends FragmentActivity {
	ViewPager viewPager;
	private TabFragmentAdapter tabAdapter;
	private MainPageChangeListener pageChangeListener;
	String pageTitle;
	private long lastBackPressTime = 0; // 上次按返回键的时间点
	private Button menuButton;
	private final String pageName = "TakeoutHome";
	
	int currentPage = 0, pageSize = 10;
	public final static int FragmentNum = 2;
	
	ImageView leftTab, rightTab;

	private HttpTaskDoneListerner taskListener =  new GoodListHttpTaskDoneListener();
	private HttpCallBack callBack = new MainHttpCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		pageChangeListener = new MainPageChangeListener(this);
		leftTab = (ImageView) findViewById(R.id.btn_homepage);
		rightTab = (ImageView) findViewById(R.id.btn_mypage);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		tabAdapter = new TabFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Starts on the first page, which matches the highlighted left-tab icon set next.
		viewPager.setCurrentItem(0);
		leftTab.setImageResource(R.drawable.tab_iocn_redmenu);
		rightTab.setImageResource(R.drawable.tab_icon_face);
		leftTab.setOnClickListener(new MainHomeTabClickListener(this));
		rightTab.setOnClickListener(new MainMyTabClickListener(this));
		menuButton = (Button) findViewById(R.id.btn_back_hompage);
		menuButton.setOnClickListener(new MainNoOpClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always warns. Example: after a
			// warning at t=10000 ms, a press at 12000 gives 2000 ≤ 3000 and exits; a press at
			// 14000 gives 4000, warns again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 3 * 1000) { // 三秒类再按一次有效
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// A second press within three seconds ends this activity and then asks the
				// application object to exit the app.
				finish();
				TakeoutApplication.getInstance().exitApp();
			}
			// Back is always consumed here; other keys go to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
    public void onPause() {
           super.onPause();
            // The page end is reported before the session pause, mirroring the start and resume
            // pair in onResume under the same pageName.
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(getApplicationContext());
               
    }
	@Override
	public void onResume() {
        super.onResume();
		MobclickAgent.onPageStart(pageName);
       MobclickAgent.onResume(getApplicationContext());
	}
	
	/**
	 * http request sample
	 */
	public void testBanner(){
		HttpScheduler scheduler = new HttpScheduler(getApplicationContext(), 5);
		HttpTask bannerTask = new HttpTask();
        String url =  "http://203.0.113.10:8085/takeout/api/banner?v=1&appType=ios&sysSign=YOUR_SYS_SIGN";
        HttpGet request = new HttpGet(url);
        // This replaces the empty task built above; callBack receives the response.
        bannerTask = new HttpTask(request, callBack);
        scheduler.asyncConnect(bannerTask);
	}
}
