/*
 * Handles registration results for the regist activity, holding it weakly so pending messages do
 * not keep it alive. Code 11 only dismisses the progress. Code 12 shows the String in obj as a
 * toast and then calls onRegisterSuccess, and other codes are ignored.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/** Handles regist activity messages. */
final class RegistHandler extends Handler {

    WeakReference<RegistActivity> activityRef;

    RegistHandler(RegistActivity activity) {
        activityRef = new WeakReference<RegistActivity>(activity);
    }

    // handle observers changed message
    @Override
    public final void handleMessage(Message message) {

        RegistActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {

            case 11:
                RegistActivity.dismissProgress(activity);
                break;

            case 12:
                String msg = (String) message.obj;
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                RegistActivity.onRegisterSuccess(activity);
                break;

            default:
                break;
        }
    }
}
