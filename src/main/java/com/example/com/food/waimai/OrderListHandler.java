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
        switch (message.what) {

            case 15:
                OrderListActivity.onOrdersLoaded(activity);
                break;

            case 26:
                OrderListActivity.showEmptyAndFinish(activity);
                break;

            case 16:
                OrderListActivity.showStatus(activity, (StatusResponseEntry) message.obj);
                break;

            case 17:
                break;

            case 14:
                OrderListActivity.cancelOrder(activity, (CancelOrderData) message.obj);
                break;

            case 18:
                OrderListActivity.showError(activity, ((String) message.obj));
                break;

            default:
                break;
        }
    }
}
