/*
 * Click listener that opens FeedbackActivity with an explicit intent, using the MyInfoFragment's
 * host activity as the context.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;

final class MyInfoFeedbackListener implements View.OnClickListener {

   /** MyInfoFragment */
   final MyInfoFragment   fragment;

   /**
    * @param fragment MyInfoFragment
    */
   MyInfoFeedbackListener(MyInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param view View
    */
   @Override
   public final void onClick(View view) {
	   // getActivity() supplies the context because a fragment is not a Context. The fragment must
	   // be attached when the click happens.
	   Intent intent = new Intent(this.fragment.getActivity(), FeedbackActivity.class);
     this.fragment.startActivity(intent);
    
   }
}
