/*
 * Routes feedback submission results to the feedback activity, holding it weakly so pending
 * messages do not retain it. Code 31 goes to onSubmitSuccess and code 32 to onSubmitFailed with
 * its payload. Any other code only dismisses the progress.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.FeedbackResponseData;

import java.lang.ref.WeakReference;

/** Handles feedback activity messages. */
final class FeedbackHandler extends Handler {

    WeakReference<FeedbackActivity> activityRef;

    FeedbackHandler(FeedbackActivity activity) {
        activityRef = new WeakReference<FeedbackActivity>(activity);
    }

    // handle observers changed message
    public final void handleMessage(Message message) {

        FeedbackActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {

            case 31:
                FeedbackActivity.onSubmitSuccess(activity);
                break;

            case 32:
                // obj must be a FeedbackResponseData for code 32, otherwise the cast throws.
                FeedbackActivity.onSubmitFailed(activity, (FeedbackResponseData) message.obj);
                break;

            default:
                activity.dismissProgress();
                break;
        }
    }
};
