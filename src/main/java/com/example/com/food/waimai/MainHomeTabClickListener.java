/*
 * Switches the main screen's pager back to its first page on click; nothing happens while the
 * activity has no pager.
 */
package com.example.com.food.waimai;

import android.view.View;

final class MainHomeTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHomeTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(0);
        }
    }
}
