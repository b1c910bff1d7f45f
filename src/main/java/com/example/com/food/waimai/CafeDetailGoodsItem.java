package com.example.com.food.waimai;

import com.example.com.food.type.GoodValue;

/**
 * A single goods item record in an order.
 */
final class CafeDetailGoodsItem {

    public int position;
    public GoodValue goodValue;
    public String label;
    public int count;

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailGoodsItem(CafeDetailActivity activity) {
        this.activity = activity;
    }
}
