/*
 * Click listener that calls finish() on the MyCurrentOrderActivity it was built with, whenever its
 * view is clicked.
 */
package com.example.com.food.waimai;

import android.view.View;

final class MyCurrentOrderBackListener implements View.OnClickListener {

	   /** MyCurrentOrderActivity */
	   final MyCurrentOrderActivity   activity;

	   /**
	    * @param activity MyCurrentOrderActivity
	    */
	   MyCurrentOrderBackListener(MyCurrentOrderActivity activity) {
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
