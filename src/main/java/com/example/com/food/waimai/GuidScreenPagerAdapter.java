/*
 * Supplies the four pages of the guide screen pager. Each page's layout is inflated on first
 * request and cached in an array, so later requests reuse the same view. Only the fourth page gets
 * a listener, which wires its door button to the activity's enter listener. The view itself is the
 * page key: instantiateItem returns it and isViewFromObject compares by equality.
 */
package com.example.com.food.waimai;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class GuidScreenPagerAdapter extends PagerAdapter {

    /**
     * Cache of inflated pages indexed by position; a null slot means that page has not been
     * inflated yet.
     */
    private View[] pageViews;

    // Back-reference to the guide page activity instance.
    final GuidScreenActivity activity;

    GuidScreenPagerAdapter(GuidScreenActivity activity) {
        this.activity = activity;
        pageViews = new View[4];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only a view that matches the cached page at that position is detached, and the cache
        // keeps it for reuse.
        if (object != null && object.equals(pageViews[position])) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {

        int index = super.getItemPosition(object);
        return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        if (position >= 0 && position <= 4) {
            if (pageViews[position] == null) {
                LayoutInflater mLiInflater = LayoutInflater.from(activity.getApplicationContext());
                switch (position) {
                    case 0:
                        pageViews[position] = mLiInflater.inflate(R.layout.guid_view_first, null);
                        break;

                    case 1:
                        pageViews[position] = mLiInflater.inflate(R.layout.guid_view_second, null);
                        break;

                    case 2:
                        pageViews[position] = mLiInflater.inflate(R.layout.guid_view_third, null);
                        break;

                    case 3:
                        // The fourth page is held in a local so its button listener is set before
                        // the view is cached.
                        final View view = mLiInflater.inflate(R.layout.guid_view_fourth, null);
                        view.findViewById(R.id.btn_door).setOnClickListener(activity.enterClickListener);
                        pageViews[position] = view;
                        break;
                }
            }

            container.addView(pageViews[position]);
            v = pageViews[position];
        }
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return null != object && object.equals(view);
    }
}
