package com.example.com.food.waimai;

import android.view.View;

/** Switches the MainActivity pager to its second page. */
final class MainMyTabClickListener implements View.OnClickListener {

   /** MainActivity */
   final MainActivity   activity;

   /**
    * @param activity MainActivity
    */
   MainMyTabClickListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      if (this.activity.viewPager != null) {
         this.activity.viewPager.setCurrentItem(1);
      }
   }
}
