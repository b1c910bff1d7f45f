package com.example.com.food.adapter;

import android.os.Message;
import android.view.View;

import com.example.com.food.type.OrderChildItem;

/** Asks the order list to cancel the order of the tapped status row. */
final class CancelOrderListener implements View.OnClickListener {

	// Back-reference to the order list adapter.
	final ExpandListviewAdapter adapter;
	final OrderChildItem item;

	CancelOrderListener(ExpandListviewAdapter adapter, OrderChildItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.handler != null) {
			Message message = new Message();
			message.what = 18;
			message.obj = item.orderId;
			adapter.handler.sendMessage(message);
		}
	}
}
