/*
 * Holds the views of one cart line; IncreaseClickListener and DecreaseClickListener keep it beside
 * the line's OrderGood.
 */
package com.example.com.food.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one cart line. */
final class OrderItemHolder {
	TextView name;
	TextView extendText1;
	TextView extendText2;
	TextView stock;
	TextView count;
	ImageView divider;
	ImageButton increaseButton;
	ImageButton decreaseButton;
	TextView price;
}
