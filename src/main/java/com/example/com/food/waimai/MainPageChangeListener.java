package com.example.com.food.waimai;

import android.support.v4.view.ViewPager;

/** Updates the MainActivity tab icons when the selected page changes. */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

   /** MainActivity */
   final MainActivity   activity;

   /**
    * @param activity MainActivity
    */
   MainPageChangeListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * @param state int
    */
   @Override
   public final void onPageScrollStateChanged(int state) {

   }

   /**
    * @param position int
    * @param positionOffset float
    * @param positionOffsetPixels int
    */
   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   /**
    * @param position int
    */
   @Override
   public final void onPageSelected(int position) {

      switch (position) {

         case 0 : {
            this.activity.leftTab.setImageResource(R.drawable.titlebar_tab_deliveryselected);
            this.activity.rightTab.setImageResource(R.drawable.btn_my_bg);
            break;
         }
         case 1 : {
            this.activity.leftTab.setImageResource(R.drawable.btn_takeout_bg);
            this.activity.rightTab.setImageResource(R.drawable.titlebar_tab_me_select);
            break;
         }
         default : {
            this.activity.leftTab.setImageResource(R.drawable.titlebar_tab_deliveryselected);
            this.activity.rightTab.setImageResource(R.drawable.btn_my_bg);
         }
      }
   }
}
