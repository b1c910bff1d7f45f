/*
 * Feeds a ViewPager from a fixed list of already-built views, adding each page view to the
 * container and removing it again. A null list gives zero pages.
 */
package com.example.com.food.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.com.food.waimai.R;

import java.util.List;

/**
 * 轮播图适配器
 * 
 */
public class BannerAdapter extends PagerAdapter {
	private List<View> views;

	public BannerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The key object for each page is its own View, which is why isViewFromObject compares by
		// identity.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
