package com.example.com.food.waimai;

import android.view.View;
import android.widget.ExpandableListView;

/** Handles clicks on child items in the order list. */
final class OrderListChildClickListener implements ExpandableListView.OnChildClickListener {

    // Back-reference to the order list activity instance.
    final OrderListActivity activity;

    OrderListChildClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        return true;
    }
}
