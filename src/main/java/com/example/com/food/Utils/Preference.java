/*
 * Wraps one private SharedPreferences file named by NAME and reads or writes single string and
 * boolean values. build opens it from a context, and each put commits at once.
 */
package com.example.com.food.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings: login, address and first-launch state. */
public class Preference {
	/**
	 * Every instance opens this same file, so equal keys overwrite one another.
	 */
	private static final String NAME = "takeout";
	private final SharedPreferences preferences;

	private Preference(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static Preference build(Context context) {
		return new Preference(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit writes synchronously on the calling thread; its success flag is dropped.
		preferences.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
