package com.example.com.food.adapter;

import android.widget.Button;
import android.widget.TextView;

/** Views of the status row (type 2) in the order list. */
final class ChildButtonHolder {
	Button button;
	TextView statusText;

	// Back-reference to the order list adapter.
	final ExpandListviewAdapter adapter;

	ChildButtonHolder(ExpandListviewAdapter adapter) {
		this.adapter = adapter;
	}
}
