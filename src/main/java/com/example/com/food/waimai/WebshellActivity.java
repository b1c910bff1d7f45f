/*
 * Shows a web page in a WebView. onCreate reads the url extra into the static mUrl and turns on
 * JavaScript, DOM storage, database, app cache and form saving. onResume loads mUrl every time the
 * activity resumes.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

public class WebshellActivity extends Activity {
	
	/**
	 * mUrl is static, so it outlives this instance. When the intent is null, the value from an
	 * earlier launch is kept.
	 */
	public static String mUrl;
	public static  String  URL = "url";
	
	private ImageButton backButton;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webshell_layout);
		
		Intent intent = getIntent();
		
		if (intent != null) {
			mUrl = intent.getStringExtra(URL);
			
		}
		backButton = (ImageButton) findViewById(R.id.banner_left_image); 
        backButton.setOnClickListener(new WebshellCloseClickListener(this));
        
		webView = (WebView)findViewById(R.id.web_shell);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to the page reloads it from mUrl.
		webView.loadUrl(mUrl);
		
	}
}
