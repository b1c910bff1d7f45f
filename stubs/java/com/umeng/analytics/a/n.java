// Stand-in for the Umeng analytics SDK, which isn't available here.
package com.umeng.analytics.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Base of a dated record: g_2 is its date, h_2 its time, both set when it is made. */
public class n {
	public String g_2;
	public String h_2;

	public n() {
		Date now = new Date();
		this.g_2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
		this.h_2 = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
	}

	/** A record is valid when both its date and time are set. */
	public boolean a() {
		return this.g_2 != null && this.h_2 != null;
	}
}
