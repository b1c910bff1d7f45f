/*
 * Handles a tap on the plus button of the quantity widget. It raises the shown count by one and
 * caps it at maxNum. It sets both buttons' clickable state and images, then posts message 28 to
 * the widget's handler if one is set.
 */
package com.example.com.food.widget;

import android.os.Message;
import android.view.View;

import com.example.com.food.R;

final class AddClickListener implements View.OnClickListener {

    final AddandMinusWdiget widget;

    AddClickListener(AddandMinusWdiget addandMinusWdiget) {
        this.widget = addandMinusWdiget;
    }

    @Override
    public final void onClick(View view) {
        String text = this.widget.numberText.getText().toString();
        // The label ends in the one-character postfix, which is cut off before parsing; for
        // example, a label of 3 plus the postfix parses to 3 and becomes 4.
        int count = Integer.parseInt(text.substring(0, text.length() - 1)) + 1;
        if (count < 0) {
            count = 0;
        }
        // Reaching the cap (30 unless setMaxNum changed it) both limits the value and disables
        // plus with its greyed image.
        if (count >= this.widget.maxNum) {
            count = this.widget.maxNum;
            this.widget.addButton.setClickable(false);
            this.widget.addButton.setImageResource(R.drawable.btn_add_nochoice);
        } else {
            this.widget.addButton.setClickable(true);
            this.widget.addButton.setImageResource(R.drawable.btn_add_normal);
        }
        this.widget.numberText.setText(count + AddandMinusWdiget.mPostfix);
        if (count <= 1) {
            this.widget.minusButton.setClickable(false);
            this.widget.minusButton.setImageResource(R.drawable.btn_minus_nochoice);
        } else {
            this.widget.minusButton.setClickable(true);
            this.widget.minusButton.setImageResource(R.drawable.btn_minus_selector);
        }
        Message message = new Message();
        message.what = 28;
        if (this.widget.handler != null) {
            this.widget.handler.sendMessage(message);
        }
    }
}
