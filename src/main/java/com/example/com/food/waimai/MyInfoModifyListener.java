/*
 * Click listener for MyInfoFragment that starts the activity registered for
 * android.intent.takout.MODIFY, passing ModifyPwdActivity.MODIFY under the FROM key.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoModifyListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoModifyListener(MyInfoFragment fragment){
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      Intent intent = new Intent("android.intent.takout.MODIFY");
      // MyInfoRegistModifyListener sends the same action with REGIST instead, so FROM is the only
      // difference between the two.
      intent.putExtra(ModifyPwdActivity.FROM, ModifyPwdActivity.MODIFY);

      this.fragment.startActivity(intent);
   }
}
