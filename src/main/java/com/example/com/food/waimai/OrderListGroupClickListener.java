package com.example.com.food.waimai;

import android.view.View;
import android.widget.ExpandableListView;

/** Handles clicks on group items in the order list. */
final class OrderListGroupClickListener implements ExpandableListView.OnGroupClickListener {

    // Back-reference to the order list activity instance.
    final OrderListActivity activity;

    OrderListGroupClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        if (activity.selectedGroup == groupPosition) {
            parent.collapseGroup(activity.selectedGroup);

        } else {
            activity.expandableList.expandGroup(groupPosition);
            activity.selectedGroup = groupPosition;
        }
        // The group was expanded or collapsed here, so the list must not toggle it again.
        return true;
    }
}
