package com.example.com.food.waimai;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Notified when the cafe image is done loading. */
final class CafeDetailImageLoadingListener extends SimpleImageLoadingListener {

    // Back-reference to the cafe detail activity instance.
    final CafeDetailActivity activity;

    CafeDetailImageLoadingListener(CafeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
}
