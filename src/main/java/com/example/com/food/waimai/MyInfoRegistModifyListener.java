/*
 * Click listener for MyInfoFragment that starts the activity registered for
 * android.intent.takout.MODIFY, passing ModifyPwdActivity.REGIST under the FROM key.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoRegistModifyListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoRegistModifyListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {

      Intent intent = new Intent("android.intent.takout.MODIFY");
      // This is the only difference from MyInfoModifyListener, which sends MODIFY under the same
      // key for the same action.
      intent.putExtra(ModifyPwdActivity.FROM, ModifyPwdActivity.REGIST);

      this.fragment.startActivity(intent);
   }
}
