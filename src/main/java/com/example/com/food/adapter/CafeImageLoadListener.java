package com.example.com.food.adapter;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** Image loading listener of a goods list row; the loader shows the image itself. */
final class CafeImageLoadListener extends SimpleImageLoadingListener {

	// Back-reference to the goods list adapter.
	final CafeItemAdapter adapter;

	CafeImageLoadListener(CafeItemAdapter adapter) {
		this.adapter = adapter;
	}
}
