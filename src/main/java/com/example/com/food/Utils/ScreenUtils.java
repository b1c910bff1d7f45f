package com.example.com.food.Utils;

import android.content.Context;

public class ScreenUtils {

	/** Converts dp to whole pixels at the screen's density, rounded. */
	public static int dip2px(int dip, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
