package com.example.com.food.waimai;

import android.view.View;

/** Closes the AboutActivity on click. */
final class AboutClickListener implements View.OnClickListener {

   /** AboutActivity */
   final AboutActivity   activity;

   /**
    * @param activity AboutActivity
    */
   AboutClickListener(AboutActivity activity) {
      this.activity = activity;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
