package com.example.com.food.adapter;

import android.widget.TextView;

/** Views of a group (one order) in the order list. */
final class GroupHolder {
	TextView dateText;

	// Back-reference to the order list adapter.
	final ExpandListviewAdapter adapter;

	GroupHolder(ExpandListviewAdapter adapter) {
		this.adapter = adapter;
	}
}
