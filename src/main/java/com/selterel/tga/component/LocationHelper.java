package com.selterel.tga.component;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Finds where the phone is (the network provider's fix, the last known one first) and the address there,
 * for the camera start page; tells the callback the address and coordinates, or that no fix could be had.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocated(String address, double longitude, double latitude);

        void onLocateFailed();
    }

    private final Context context;
    private final LocationCallback callback;
    private final LocationManager manager;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            callback.onLocateFailed();
        }
    };

    public LocationHelper(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        try {
            if (manager == null || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                callback.onLocateFailed();
                return;
            }
            Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                deliver(last);
            } else {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            callback.onLocateFailed();
        }
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    private void deliver(Location location) {
        String address = location.getLatitude() + "," + location.getLongitude();
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // no address service: the coordinates stand for the address
        }
        callback.onLocated(address, location.getLongitude(), location.getLatitude());
    }
}
