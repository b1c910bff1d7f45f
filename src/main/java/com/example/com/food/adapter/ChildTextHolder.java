package com.example.com.food.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a goods row (type 0) in the order list. */
final class ChildTextHolder {
	TextView name;
	TextView des1;
	TextView des2;
	ImageView icon;

	// Back-reference to the order list adapter.
	final ExpandListviewAdapter adapter;

	ChildTextHolder(ExpandListviewAdapter adapter) {
		this.adapter = adapter;
	}
}
