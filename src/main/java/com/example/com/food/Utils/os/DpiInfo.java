/*
 * Copies the screen's pixel width and height from the display metrics when init runs; both getters
 * return 0 until then.
 */
package com.example.com.food.Utils.os;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen size in pixels. */
public class DpiInfo {
	private int screenWidth;
	private int screenHeight;

	public void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// A snapshot; later rotation does not change these fields.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
