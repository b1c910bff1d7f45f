package com.example.com.food.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one row in the goods list. */
final class CafeItemHolder {
	ImageView badge;
	ImageView image;
	TextView name;
	TextView engName;
	TextView price;
	TextView originalPrice;
	ImageView tag;
	FrameLayout priceLayout;
}
