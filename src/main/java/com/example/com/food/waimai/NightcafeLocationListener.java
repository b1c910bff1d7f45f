/*
 * Reacts to location updates for the nightcafe fragment and asks for BD09 coordinates. On a usable
 * fix it loads goods, sets the fragment's refresh flag and calls requestUpdateVersion.
 */
package com.example.com.food.waimai;

import com.example.com.food.location.LocationChangeListener;
import com.example.com.food.location.LocationChangeListener.CoordType;
import com.example.com.food.location.LocationManager.LocData;

/** Receives location change notifications for the nightcafe fragment. */
final class NightcafeLocationListener implements LocationChangeListener {

    // Back-reference to the nightcafe fragment instance.
    final NightcafeFragment fragment;

    NightcafeLocationListener(NightcafeFragment fragment) {
        this.fragment = fragment;
    }

    //------------------------------------------------------------------------
    // implements LocationChangeListener
    //------------------------------------------------------------------------
    @Override
    public CoordType onGetCoordType() {
        return CoordType.CoordType_BD09;
    }

    @Override
    public void onLocationChange(LocData locData) {

        // A null fix is ignored. Because markRefreshNeeded runs right after loadGoods, later fixes
        // do not load goods again while refreshNeeded stays set.
        if (locData != null && !fragment.refreshNeeded) {

            fragment.loadGoods();
            fragment.markRefreshNeeded();
            fragment.requestUpdateVersion();
        }
        return;
    }
}
