/*
 * Receives the result of an HTTP task for the main screen. When the code is 1, it reads the
 * response body as UTF-8 text into the activity's pageTitle.
 */
package com.example.com.food.waimai;

import com.example.com.food.http.HttpCallBack;
import com.example.com.food.http.HttpTask;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

final class MainHttpCallback implements HttpCallBack {
    final MainActivity activity;

    MainHttpCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCallBack(HttpTask httpTask, int code, Object result) {
        if (code == 1) {
            HttpResponse response = (HttpResponse) result;
            // Any failure while reading the body leaves pageTitle as it was.
            try {
                this.activity.pageTitle = EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception exception) {
                // ignored
            }
        }
    }
}
