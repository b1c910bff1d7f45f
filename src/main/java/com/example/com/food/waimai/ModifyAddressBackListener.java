package com.example.com.food.waimai;

import android.view.View;

/** Closes the ModifyAddressActivity on click. */
final class ModifyAddressBackListener implements View.OnClickListener {

   /** ModifyAddressActivity */
   final ModifyAddressActivity   activity;

   /**
    * @param activity ModifyAddressActivity
    */
   ModifyAddressBackListener(ModifyAddressActivity activity) {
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
