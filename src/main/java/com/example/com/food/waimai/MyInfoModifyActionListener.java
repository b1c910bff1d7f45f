/*
 * Click listener for MyInfoFragment that starts the activity registered for the
 * MyInfoFragment.MODIFY_ACTION action string.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoModifyActionListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoModifyActionListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
      // No FROM extra is added here, unlike the two listeners that start the
      // android.intent.takout.MODIFY action.
      Intent intent = new Intent(MyInfoFragment.MODIFY_ACTION);
      this.fragment.startActivity(intent);
   }
}
