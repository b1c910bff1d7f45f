// Stand-in for the Umeng analytics SDK, which isn't available here.
package com.umeng.common;

public class Log {

	/** Writes an error line to the Android log. */
	public static void b(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
