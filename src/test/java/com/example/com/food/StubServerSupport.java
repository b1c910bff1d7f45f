package com.example.com.food;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import takeoutstub.TakeoutStubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server for a test class, points the app at it and lets the app's replies arrive. */
public abstract class StubServerSupport {
	protected static TakeoutStubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = TakeoutStubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Reports a position as the device's location service would. */
	protected static void simulateLocation() {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLongitude(116.33);
		location.setLatitude(40.07);
		location.setTime(System.currentTimeMillis());
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (a reply from the server has been handled). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			idle();
		}
	}
}
