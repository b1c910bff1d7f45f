/*
 * Submits the current order from the payment screen. It reads the saved phone number, password and
 * delivery address, and stops with a toast if the phone number or the address is empty. Otherwise
 * it shows a progress dialog and builds an OrderPostEntry, which Gson serializes into the
 * activity's orderContent. It then starts the payment task, whose results go to the activity's
 * handler.
 */
package com.example.com.food.waimai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.com.food.Utils.Md5Security;
import com.example.com.food.Utils.Preference;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.location.LocationManager;
import com.example.com.food.location.LocationManager.LocData;
import com.example.com.food.type.OrderPostEntry;
import com.google.gson.Gson;

import java.util.ArrayList;

/** Handles clicks on the submit button in the payment activity. */
final class PaymentSubmitClickListener implements View.OnClickListener {

    // Back-reference to the payment activity instance.
    final PaymentActivity activity;

    PaymentSubmitClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The preference store is built lazily and kept on the activity for later clicks.
        if (activity.preference == null) {
            activity.preference = Preference.build(activity);
        }
        String phoneNumber = activity.preference.getString(LoginActivity.PHONENUM, "");
        // When no password is stored, a hashed fallback from Md5Security is sent instead.
        String password = activity.preference.getString(LoginActivity.PASSWORD, Md5Security.md5("123456"));
        activity.deliverAddress = activity.preference.getString(ModifyAddressActivity.DELIVER_ADDRESS, "");

        // A logged-in user is required.
        if (TextUtils.isEmpty(phoneNumber)) {

            Toast.makeText(activity, "您还未登陆，请先登陆", Toast.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(activity.deliverAddress)) {

            // With no address, the address editor opens right after the toast and no request is
            // sent.
            Toast.makeText(activity, "您的配送地址为空，请先填写配送地址", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(PaymentActivity.MODIFY_ACTION);
            activity.startActivity(intent);

        } else {

            activity.progressDialog = ProgressDialog.show(activity, "Loading...", "Please wait...",
                    true, false);

            // Prepare the request content.
            OrderPostEntry orderPost = new OrderPostEntry();
            orderPost.add = activity.deliverAddress;
            // Area id, fees and the leave message are fixed values; only the address, location,
            // total, goods and uid vary per order.
            orderPost.areaId = 1;
            orderPost.coverFee = 0;
            orderPost.deliverFee = 0;
            orderPost.leaveMsg = "";
            LocData curLoc = LocationManager.getInstance().getCurLocation(null);
            orderPost.lx = String.valueOf(curLoc.longitude);
            orderPost.ly = String.valueOf(curLoc.latitude);
            orderPost.totalAmount = activity.computeTotal();
            orderPost.goods = new ArrayList<>();
            // addAll copies the references into a new list, so the request has its own list but
            // shares the goods objects.
            orderPost.goods.addAll(activity.orderGoods);

            // Get UID and then issue the payment request
            if (activity.preference == null) {
                activity.preference = Preference.build(activity);
            }
            orderPost.uid = activity.preference.getString(LoginActivity.USERNAME, "");

            Gson gson = new Gson();
            activity.orderContent = gson.toJson(orderPost);

            TakeoutBussinessTask.executeGoodsPaymentTask(phoneNumber, password,
                    activity.orderContent, activity, activity.myHandler);
        }
    }
}
