package com.example.com.food.location;

import com.example.com.food.location.LocationManager.LocData;

/** Told by LocationManager, on the main thread, when the device's position changes. */
public interface LocationChangeListener {

	/** Coordinate system a listener asks for. */
	public enum CoordType {
		CoordType_BD09
	}

	CoordType onGetCoordType();

	void onLocationChange(LocData locData);
}
