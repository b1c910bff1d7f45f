/*
 * Turns messages posted to the login screen's handler into actions on that screen: login success,
 * error toasts, password-change results, and the forgot-password and send-code states. The
 * activity is held through a weak reference, so this handler does not keep it reachable on its
 * own.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.com.food.type.ChangepswResult;

import java.lang.ref.WeakReference;

final class LoginHandler extends Handler {
    WeakReference<LoginActivity> activityRef;

    LoginHandler(LoginActivity loginActivity) {
        this.activityRef = new WeakReference<>(loginActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        LoginActivity activity = this.activityRef.get();
        // Null once the activity has been collected; the message is then dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {
            case 5:
                activity.onLoginSuccess();
                break;
            case 6:
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            case 21:
                Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                break;
            // obj may be null or carry an empty err_msg. Either case falls back to the plain
            // failure toast. Otherwise err_msg is put in front of that same text.
            case 22: {
                ChangepswResult result = (ChangepswResult) message.obj;
                if (result != null && !TextUtils.isEmpty(result.err_msg)) {
                    Toast.makeText(activity,
                            result.err_msg + "修改失败",
                            Toast.LENGTH_LONG).show();
                    break;
                }
                Toast.makeText(activity, "修改失败", Toast.LENGTH_LONG).show();
                break;
            }
            case 23:
                activity.onForgetPwdSuccess();
                break;
            case 24:
                activity.onForgetPwdFailed((String) message.obj);
                break;
            case 25:
                activity.resetSendCodeButton();
                break;
            default:
                break;
        }
    }
}
