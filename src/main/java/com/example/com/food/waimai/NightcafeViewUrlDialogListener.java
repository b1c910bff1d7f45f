/*
 * Dialog button listener that opens the url given at construction with an ACTION_VIEW intent,
 * started through the NightcafeFragment.
 */
package com.example.com.food.waimai;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class NightcafeViewUrlDialogListener implements DialogInterface.OnClickListener {
   /** NightcafeFragment */
   final NightcafeFragment   fragment;

   /** url to open */
   private final String       url;

   /**
    * @param fragment NightcafeFragment
    * @param url String
    */
   NightcafeViewUrlDialogListener(NightcafeFragment fragment, String url) {
      this.fragment = fragment;
      // The url is fixed per instance, so a dialog that should open a different address needs a
      // new listener.
      this.url = url;
   }

   /**
    * @param dialog DialogInterface
    * @param which int
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // With a null url, the intent is started without data.
      if (this.url != null) {
         intent.setData(Uri.parse(this.url));
      }
      this.fragment.startActivity(intent);
   }
}
