package com.example.com.food.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.example.com.food.location.LocationChangeListener.CoordType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device's last position, taken from Android's location service (GPS and network
 * providers), and tells the registered listeners when it changes. start(Context) must be called
 * once before any position is known.
 */
public class LocationManager {

	/** A position in degrees. */
	public static class LocData {
		public double longitude;
		public double latitude;
	}

	private static final LocationManager instance = new LocationManager();

	private volatile LocData curLocation;
	private final List<LocationChangeListener> listeners = new ArrayList<LocationChangeListener>();

	private final LocationListener systemListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			setLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private LocationManager() {
	}

	public static LocationManager getInstance() {
		return instance;
	}

	/**
	 * Takes the last known position and asks for updates, delivered on the main thread. Call it on
	 * the main thread. A provider that is missing or not permitted is skipped.
	 */
	public void start(Context context) {
		android.location.LocationManager service = (android.location.LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (service == null) {
			return;
		}
		String[] providers = { android.location.LocationManager.NETWORK_PROVIDER,
				android.location.LocationManager.GPS_PROVIDER };
		for (String provider : providers) {
			try {
				Location last = service.getLastKnownLocation(provider);
				if (last != null) {
					setLocation(last);
				}
				service.requestLocationUpdates(provider, 60 * 1000, 100, systemListener, Looper.getMainLooper());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isLocationValid() {
		return curLocation != null;
	}

	/**
	 * The last position as the provider gave it, or null before any is known; coordType is not
	 * applied.
	 */
	public LocData getCurLocation(CoordType coordType) {
		return curLocation;
	}

	public void addLocationChangeLister(LocationChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLocationChangeLister(LocationChangeListener listener) {
		listeners.remove(listener);
	}

	private void setLocation(Location location) {
		LocData data = new LocData();
		data.longitude = location.getLongitude();
		data.latitude = location.getLatitude();
		curLocation = data;
		// A copy, so a listener may remove itself while being told.
		for (LocationChangeListener listener : new ArrayList<LocationChangeListener>(listeners)) {
			listener.onLocationChange(data);
		}
	}
}
