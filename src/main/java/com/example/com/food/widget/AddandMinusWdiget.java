/*
 * A quantity picker that shows a number followed by a fixed postfix, with a minus button and a
 * plus button. The count lives only in the label text. The tap listeners and getNum read it back
 * by dropping the last character. setNum and the listeners clamp the count, turning minus off at 1
 * or below and plus off at maxNum. Each tap is reported to an optional Handler.
 */
package com.example.com.food.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.com.food.R;

public class AddandMinusWdiget extends LinearLayout {
    /**
     * Static, so it is shared by every instance and by both listeners; parsing depends on it being
     * exactly one character long.
     */
    public static String mPostfix = "份";
    ImageButton addButton;
    /**
     * Field initialisers run before the constructor body calls init, so both listeners already
     * exist when init attaches them.
     */
    public OnClickListener addListen = new AddClickListener(this);
    private Context context;

    int maxNum = 30;
    ImageButton minusButton;

    public OnClickListener minusListen = new MinusClickListener(this);
    private String num = "1";
    private View view = null;

    Handler handler;

    TextView numberText;

    private void init() {
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_minus, this);
        this.addButton = (ImageButton) this.view.findViewById(R.id.btnAdd);
        this.addButton.setOnClickListener(this.addListen);
        this.minusButton = (ImageButton) this.view.findViewById(R.id.btnMinus);
        this.minusButton.setOnClickListener(this.minusListen);
        this.numberText = (TextView) this.view.findViewById(R.id.number);
        this.numberText.setText(this.num + mPostfix);
        if ("1".equals(this.num)) {
            this.minusButton.setClickable(false);
            this.minusButton.setImageResource(R.drawable.btn_minus_nochoice);
        }
    }

    public AddandMinusWdiget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public String getNum() {
        String text = this.numberText != null ? this.numberText.getText().toString() : null;
        if (text != null) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Only stores the limit; the buttons reflect it on the next setNum or tap.
     */
    public void setMaxNum(int i) {
        this.maxNum = i;
    }

    public void setNum(String str) {
        this.num = str;
        if (!(this.numberText == null || str == null)) {
            // The tag receives the raw number with the postfix; the label text itself is set
            // further down from the clamped value.
            this.numberText.setTag(str + mPostfix);
        }
        // A null or non-numeric str makes parseInt throw NumberFormatException here.
        int value = Integer.parseInt(str);
        if (value < 0) {
            value = 0;
        }
        if (value >= this.maxNum) {
            value = this.maxNum;
            this.addButton.setClickable(false);
            this.addButton.setImageResource(R.drawable.btn_add_nochoice);
        } else {
            this.addButton.setClickable(true);
            this.addButton.setImageResource(R.drawable.btn_add_normal);
        }
        this.numberText.setText(value + mPostfix);
        if (value <= 1) {
            this.minusButton.setClickable(false);
            this.minusButton.setImageResource(R.drawable.btn_minus_nochoice);
        } else {
            this.minusButton.setClickable(true);
            this.minusButton.setImageResource(R.drawable.btn_minus_selector);
        }
    }

    public AddandMinusWdiget(Context context) {
        super(context);
        this.context = context;
        init();
    }
}
