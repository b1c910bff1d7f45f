// Stand-in for the Umeng analytics SDK, which isn't available here.
package com.umeng.analytics.a;

import org.json.JSONException;
import org.json.JSONObject;

/** A record that reads itself from JSON (a) and writes itself to JSON (b). */
public interface g {
	void a(JSONObject jSONObject);

	void b(JSONObject jSONObject) throws JSONException;
}
