package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.RemindData;

import java.lang.ref.WeakReference;

/** Handles cafe detail activity messages. */
final class CafeDetailHandler extends Handler {

    WeakReference<CafeDetailActivity> activityRef;

    CafeDetailHandler(CafeDetailActivity activity) {
        activityRef = new WeakReference<CafeDetailActivity>(activity);
    }

    // handle observers changed message
    @Override
    public final void handleMessage(Message message) {

        CafeDetailActivity activity = activityRef.get();
        switch (message.what) {

            case 7:
                CafeDetailActivity.showRemind(activity, (RemindData) message.obj);
                break;

            case 8:
                break;

            case 9:
                activity.updateOrderList();
                break;

            case 28:
                CafeDetailActivity.onGoodsRefresh(activity);
                break;

            case 29:
                CafeDetailActivity.onOrderRefresh(activity);
                break;

            case 30:
                CafeDetailActivity.onRemindRefresh(activity);
                break;

            default:
                break;
        }
    }
}
