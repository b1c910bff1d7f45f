/*
 * Opens the detail screen for a tapped list row. It reads the id of the matching entry in the
 * NightcafeFragment's goodsList and passes it as the good_id extra to the activity registered for
 * android.intent.takout.CAFEDETAIL.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class NightcafeItemClickListener implements AdapterView.OnItemClickListener {

   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /**
    * @param fragment NightcafeFragment
    */
   NightcafeItemClickListener(NightcafeFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * @param parent AdapterView<?>
    * @param view View
    * @param position int
    * @param id long
    */
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      // The id stays empty when goodsList is null or too short. In that case the detail screen
      // still opens, with an empty good_id.
      String productId = "";

      // For example, with 3 goods, position 2 reads index 2, while position 3 keeps the empty id.
      if (this.fragment.goodsList != null && this.fragment.goodsList.size() > position) {
         productId = this.fragment.goodsList.get(position).id;
      }
      Intent intent = new Intent("android.intent.takout.CAFEDETAIL");
      intent.putExtra("good_id", productId);

      this.fragment.startActivity(intent);
   }
}
