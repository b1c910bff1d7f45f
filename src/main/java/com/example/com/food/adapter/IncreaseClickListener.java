package com.example.com.food.adapter;

import android.view.View;

import com.example.com.food.type.OrderGood;
import com.talviria.com.food.model.GoodsModel;

/**
 * Takes one unit off a cart line (the line goes with its last unit), so the stock left grows by
 * one. Tells the adapter's handler that the cart changed (9), and the detail page of this good
 * that its remaining count grew (29).
 */
final class IncreaseClickListener implements View.OnClickListener {

	final OrderItemAdapter adapter;
	final OrderItemHolder holder;
	final OrderGood good;

	IncreaseClickListener(OrderItemAdapter adapter, OrderItemHolder holder, OrderGood good) {
		this.adapter = adapter;
		this.holder = holder;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		GoodsModel model = GoodsModel.getInstance();
		if (good.num > 1) {
			good.num--;
			good.price -= good.unitPrice;
		} else {
			model.deleteOrderItem(good);
		}
		model.currentGoodListRemindNumAddOne(good.gid);
		model.remaindNumAddOne(good.gid);
		if (adapter.handler != null) {
			if (good.gid.equals(model.getPid())) {
				adapter.handler.sendEmptyMessage(29);
			}
			adapter.handler.sendEmptyMessage(9);
		}
	}
}
