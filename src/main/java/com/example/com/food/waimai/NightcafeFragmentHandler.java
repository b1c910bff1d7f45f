/*
 * Delivers results to the nightcafe fragment on the handler's thread, keeping only a weak
 * reference so queued messages do not retain it. Codes 19 and 20 both show the update dialog, code
 * 2 shows the loaded goods and code 1 shows a load error. Other codes are ignored.
 */
package com.example.com.food.waimai;

import android.os.Handler;
import android.os.Message;

import com.example.com.food.type.GoodsContent;
import com.example.com.food.type.UpdateVersionData;

import java.lang.ref.WeakReference;

/** Handles NightcafeFragment messages. */
final class NightcafeFragmentHandler extends Handler {

    WeakReference<NightcafeFragment> fragmentRef;

    NightcafeFragmentHandler(NightcafeFragment fragment) {
        fragmentRef = new WeakReference<NightcafeFragment>(fragment);
    }

    // handle observers changed message
    @Override
    public final void handleMessage(Message message) {

        NightcafeFragment fragment = fragmentRef.get();
        // Messages that arrive after the fragment has been collected are dropped.
        if (fragment == null) {
            return;
        }
        switch (message.what) {

            case 19:
                fragment.showUpdateDialog((UpdateVersionData) message.obj);
                break;

            case 1:
                // For codes 1 and 2, obj is cast to GoodsContent, so the sender must attach one.
                fragment.showLoadError((GoodsContent) message.obj);
                break;

            case 20:
                fragment.showUpdateDialog((UpdateVersionData) message.obj);
                break;

            case 2:
                fragment.showGoods((GoodsContent) message.obj);
                break;

            default:
                break;
        }
    }
}
