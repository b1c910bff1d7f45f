package com.example.com.food.adapter;

import android.widget.TextView;

/** Views of the time and total row (type 1) in the order list. */
final class ChildSimpleHolder {
	TextView des1;
	TextView name;

	// Back-reference to the order list adapter.
	final ExpandListviewAdapter adapter;

	ChildSimpleHolder(ExpandListviewAdapter adapter) {
		this.adapter = adapter;
	}
}
