/*
 * Checks the quantity chosen on the cafe detail screen. If it is valid, it adds the goods to the
 * order and lowers the activity's remaining count by that quantity. It then resets the quantity
 * widget and refreshes the checkout state and order list.
 */
package com.example.com.food.waimai;

import android.view.View;
import android.widget.Toast;

/** Adds the currently selected goods to the order list. */
final class CafeDetailAddToOrderClickListener implements View.OnClickListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailAddToOrderClickListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Get the current quantity value.
        int num = Integer.valueOf(activity.quantityWidget.getNum());

        if (num == 0) {

            Toast.makeText(activity, "您选择的分数是0，请重新选择", Toast.LENGTH_LONG).show();

        } else if (num > activity.leftNum) {

            Toast.makeText(activity, "订单数量超过最大剩余分数，请重新选择", Toast.LENGTH_LONG).show();

        } else {

            // addToOrder runs while the widget still shows the chosen quantity, before it is reset
            // to 1.
            CafeDetailActivity.addToOrder(activity);
            // Example: with leftNum 5 and a quantity of 3, leftNum and remainNum become 2, the
            // widget's maximum becomes 2 and its value resets to 1.
            activity.leftNum -= num;
            activity.remainNum = activity.leftNum;
            activity.quantityWidget.setMaxNum(activity.remainNum);
            activity.quantityWidget.setNum("1");

            // Refresh the UI.
            activity.updateCheckoutState(activity.remainNum);
            Toast.makeText(activity, "成功添加到订单", Toast.LENGTH_LONG).show();

            activity.refreshOrders();
        }
    }
}
