/*
 * A click listener for the main screen whose click does nothing; the activity it stores is not
 * read.
 */
package com.example.com.food.waimai;

import android.view.View;

final class MainNoOpClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainNoOpClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
