/*
 * Tracks the device's position with the platform's network provider and publishes it through a
 * static field and a broadcast kept inside the package. onStartCommand sets up updates only once
 * and first fills curLocation from the last known fix; onDestroy removes the updates.
 */
package com.lanreto.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.lanreto.app.util.Constants;
import com.rl01.lib.utils.logger;

/**
 * Finds where the device is: started with ACTION_START_LOCATION, it keeps the latest place in
 * curLocation and broadcasts ACTION_LOCATION_CHANGE each time the place changes.
 */
public class BackgroundService extends Service implements LocationListener {
	/**
	 * Static, so that any screen can read the latest place after it hears ACTION_LOCATION_CHANGE.
	 * It is null until the first fix arrives.
	 */
	public static BDLocation curLocation;

	private LocationManager locationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check on locationManager makes repeated start commands harmless, because
		// updates are requested only on the first one.
		if (intent != null && Constants.ACTION_START_LOCATION.equals(intent.getAction()) && locationManager == null) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			try {
				Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (last != null) {
					onLocationChanged(last);
				}
				// Asks for an update at most once a minute, and only after the device has moved at
				// least 500 metres.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000, 500, this);
			} catch (Exception e) {
				// no permission or no such provider: the place stays unknown
				logger.e(e);
			}
		}
		return START_STICKY;
	}

	@Override
	public void onLocationChanged(Location location) {
		BDLocation place = new BDLocation();
		place.setLatitude(location.getLatitude());
		place.setLongitude(location.getLongitude());
		// Only latitude and longitude are copied into the BDLocation; its other fields keep their
		// defaults.
		curLocation = place;
		sendBroadcast(new Intent(Constants.ACTION_LOCATION_CHANGE).setPackage(getPackageName()));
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

	@Override
	public void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}
}
