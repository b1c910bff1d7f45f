package com.example.com.food.waimai;

import android.view.View;

/** Closes the ModifyPwdActivity on click. */
final class ModifyPwdBackListener implements View.OnClickListener {

   /** ModifyPwdActivity */
   final ModifyPwdActivity   activity;

   /**
    * @param activity ModifyPwdActivity
    */
   ModifyPwdBackListener(ModifyPwdActivity activity) {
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
