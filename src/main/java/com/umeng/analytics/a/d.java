/*
 * Holds one text record, stored under the JSON key "context", along with inherited date and time
 * values. The text is either given directly or built from a throwable's stack traces.
 * a(JSONObject) reads the three keys and b(JSONObject) writes them. a() rejects a record with no
 * text.
 */
package com.umeng.analytics.a;

import com.umeng.common.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends n implements g {
    private final String b;
    public String a;

    public d() {
        this.b = "context";
    }

    public d(String str) {
        this.b = "context";
        this.a = str;
    }

    public d(Throwable th) {
        this.b = "context";
        this.a = a(th);
    }

    // Collects the stack trace of the throwable and of all its causes.
    private static String a(Throwable th) {
        // Stays null when th is null or when writing the trace fails.
        String result = null;
        if (th != null) {
            try {
                Writer stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                th.printStackTrace(printWriter);
                for (Throwable cause = th.getCause(); cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(printWriter);
                }
                result = stringWriter.toString();
                printWriter.close();
                stringWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void a(JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing key makes getString throw; fields read before it keep their new values,
            // and later ones stay unchanged.
            try {
                this.g_2 = jSONObject.getString("date");
                this.h_2 = jSONObject.getString("time");
                this.a = jSONObject.getString("context");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean a() {
        // A record without text returns false before the superclass method is called.
        if (this.a == null) {
            Log.b("MobclickAgent", "mContent is not initialized");
            return false;
        }
        return super.a();
    }

    @Override
    public void b(JSONObject jSONObject) throws JSONException {
        // In org.json, putting a null value removes the key, so unset fields are left out of the
        // output.
        jSONObject.put("date", this.g_2);
        jSONObject.put("time", this.h_2);
        jSONObject.put("context", this.a);
    }
}
