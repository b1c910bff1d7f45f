/*
 * Handles a tap on the minus button. It lowers the shown count by one, never below 0, and
 * refreshes both buttons' clickable state and images with this listener's own icon set. It then
 * posts message 29 to the widget's handler if one is set.
 */
package com.example.com.food.widget;

import android.os.Message;
import android.view.View;

import com.example.com.food.R;

final class MinusClickListener implements View.OnClickListener {
    final AddandMinusWdiget widget;

    MinusClickListener(AddandMinusWdiget addandMinusWdiget) {
        this.widget = addandMinusWdiget;
    }

    @Override
    public final void onClick(View view) {
        String text = this.widget.numberText.getText().toString();
        // The label is parsed without its last character; for example, 2 plus the postfix becomes
        // 1, which then disables minus.
        int count = Integer.parseInt(text.substring(0, text.length() - 1)) - 1;
        if (count < 0) {
            count = 0;
        }
        this.widget.numberText.setText(count + AddandMinusWdiget.mPostfix);
        if (count <= 1) {
            this.widget.minusButton.setClickable(false);
            this.widget.minusButton.setImageResource(R.drawable.iconminusgray);
        } else {
            this.widget.minusButton.setClickable(true);
            this.widget.minusButton.setImageResource(R.drawable.iconminus);
        }
        // A count still at or above maxNum keeps plus disabled; any lower count makes it clickable
        // again.
        if (count >= this.widget.maxNum) {
            this.widget.addButton.setClickable(false);
            this.widget.addButton.setImageResource(R.drawable.iconplusray);
        } else {
            this.widget.addButton.setClickable(true);
            this.widget.addButton.setImageResource(R.drawable.icon_plus);
        }
        Message message = new Message();
        message.what = 29;
        if (this.widget.handler != null) {
            this.widget.handler.sendMessage(message);
        }
    }
}
