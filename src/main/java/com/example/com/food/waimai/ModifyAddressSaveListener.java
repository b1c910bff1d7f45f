package com.example.com.food.waimai;

import android.view.View;

/** Saves the address of the ModifyAddressActivity on click. */
final class ModifyAddressSaveListener implements View.OnClickListener {

   /** ModifyAddressActivity */
   final ModifyAddressActivity   activity;

   /**
    * @param activity ModifyAddressActivity
    */
   ModifyAddressSaveListener(ModifyAddressActivity activity) {
      this.activity = activity;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      this.activity.saveAddress();
   }
}
