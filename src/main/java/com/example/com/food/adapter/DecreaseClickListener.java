package com.example.com.food.adapter;

import android.view.View;

import com.example.com.food.type.OrderGood;
import com.talviria.com.food.model.GoodsModel;

/**
 * Adds one unit to a cart line, so the stock left shrinks by one. With no stock left it only asks
 * for the "no more" notice (30). Otherwise it tells the adapter's handler that the cart changed
 * (9), and the detail page of this good that its remaining count shrank (28).
 */
final class DecreaseClickListener implements View.OnClickListener {

	final OrderItemAdapter adapter;
	final OrderItemHolder holder;
	final OrderGood good;

	DecreaseClickListener(OrderItemAdapter adapter, OrderItemHolder holder, OrderGood good) {
		this.adapter = adapter;
		this.holder = holder;
		this.good = good;
	}

	@Override
	public void onClick(View v) {
		GoodsModel model = GoodsModel.getInstance();
		if (good.leftNum <= 0) {
			if (adapter.handler != null) {
				adapter.handler.sendEmptyMessage(30);
			}
			return;
		}
		good.num++;
		good.price += good.unitPrice;
		model.currentGoodListRemindNumMinusOne(good.gid);
		model.remaindNumMinusOne(good.gid);
		if (adapter.handler != null) {
			if (good.gid.equals(model.getPid())) {
				adapter.handler.sendEmptyMessage(28);
			}
			adapter.handler.sendEmptyMessage(9);
		}
	}
}
