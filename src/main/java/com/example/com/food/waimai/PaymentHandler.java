/*
 * Routes order submission results to the payment activity, holding it weakly so queued messages do
 * not keep it alive. Code 10 saves the returned order and shows the list, 13 shows the failure, 9
 * refreshes the list and 8 is ignored. Any other code dismisses the progress.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.OrderResponseEntry;

import java.lang.ref.WeakReference;

// handle observers changed message
final class PaymentHandler extends Handler {

    WeakReference<PaymentActivity> activityRef;

    PaymentHandler(PaymentActivity activity) {
        activityRef = new WeakReference<PaymentActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {

        PaymentActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {

            case 10:
                OrderResponseEntry data = (OrderResponseEntry) message.obj;
                PaymentActivity.saveOrderAndShowList(activity, data);
                break;

            case 9:
                PaymentActivity.refreshOrderList(activity);
                break;

            case 13:
                OrderResponseEntry failureData = (OrderResponseEntry) message.obj;
                PaymentActivity.showOrderFailed(activity, failureData);
                break;

            case 8:
                break;

            default:
                // Only codes 8, 9, 10 and 13 skip this dismissProgress call here.
                activity.dismissProgress();
                break;
        }
    }
}
