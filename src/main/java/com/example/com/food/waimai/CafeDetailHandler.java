/*
 * Dispatches messages for the cafe detail activity on the handler's thread. It holds the activity
 * only weakly, so queued messages do not keep it reachable. Each what code selects one static
 * helper or instance method on the activity, and code 8 and unlisted codes are ignored.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.RemindData;

import java.lang.ref.WeakReference;

/** Handles cafe detail activity messages. */
final class CafeDetailHandler extends Handler {

    /**
     * A weak reference, so pending messages do not keep the activity alive; get() returns null
     * once the activity is collected.
     */
    WeakReference<CafeDetailActivity> activityRef;

    CafeDetailHandler(CafeDetailActivity activity) {
        activityRef = new WeakReference<CafeDetailActivity>(activity);
    }

    // handle observers changed message
    @Override
    public final void handleMessage(Message message) {

        CafeDetailActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {

            case 7:
                // For code 7, obj must be a RemindData or the cast throws ClassCastException.
                CafeDetailActivity.updateRemain(activity, (RemindData) message.obj);
                break;

            case 8:
                break;

            case 9:
                activity.refreshOrders();
                break;

            case 28:
                CafeDetailActivity.decreaseRemain(activity);
                break;

            case 29:
                CafeDetailActivity.increaseRemain(activity);
                break;

            case 30:
                CafeDetailActivity.showMaxNumToast(activity);
                break;

            default:
                break;
        }
    }
}
