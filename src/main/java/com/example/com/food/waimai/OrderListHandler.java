/*
 * Routes order-related results to the order list activity on the handler's thread, holding it
 * weakly so pending messages do not retain it. Each what code maps to one activity method, for
 * example 14 to onCancelSuccess and 15 to onCancelFailed. Code 17 and unlisted codes do nothing.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.CancelOrderData;
import com.example.com.food.type.StatusResponseEntry;

import java.lang.ref.WeakReference;

/** Handles order list activity messages. */
final class OrderListHandler extends Handler {

    WeakReference<OrderListActivity> activityRef;

    OrderListHandler(OrderListActivity activity) {
        activityRef = new WeakReference<OrderListActivity>(activity);
    }

    // handle observers changed message
    @Override
    public final void handleMessage(Message message) {

        OrderListActivity activity = activityRef.get();
        // Messages that arrive after the activity has been collected are dropped.
        if (activity == null) {
            return;
        }
        switch (message.what) {

            case 15:
                activity.onCancelFailed();
                break;

            case 26:
                activity.showEmptyAndFinish();
                break;

            case 16:
                // Codes 16, 14 and 18 cast obj to StatusResponseEntry, CancelOrderData and String
                // respectively, so the sender must attach the matching type.
                activity.updateOrderStatus((StatusResponseEntry) message.obj);
                break;

            case 17:
                break;

            case 14:
                activity.onCancelSuccess((CancelOrderData) message.obj);
                break;

            case 18:
                activity.cancelOrder((String) message.obj);
                break;

            default:
                break;
        }
    }
}
