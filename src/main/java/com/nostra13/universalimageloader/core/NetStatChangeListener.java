/*
 * Callbacks for a change of network type: mobile data or Wi-Fi.
 */
package com.nostra13.universalimageloader.core;

public interface NetStatChangeListener {
    void onNetTypeMobile();

    void onNetTypeWifi();
}
