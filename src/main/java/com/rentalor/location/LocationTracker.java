package com.rentalor.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;

import java.util.ArrayList;
import java.util.List;

/**
 * location tracker to trace user's location
 */
public class LocationTracker implements LocationListener {

    /**
     * True from the first request until timeout or stopTracking; further requests only add
     * callbacks.
     */
    private boolean tracking;
    private LocationManager locationManager;
    /**
     * tracing data callback, will be called when location updated or update failed(with timeout count)
     */
    private List<LocationCallback> callbacks;
    // handler that posts the timeout
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * singleton instance
     */
    private static LocationTracker instance;

    /**
     * get singleton instance
     * @param context context
     * @return LocationTracker
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    /**
     * close this app's location tracker
     */
    public static void release(){
        if(instance != null){
            instance.stopTracking();
            instance = null;
        }
    }
    /**
     * private constructor to support singleton
     * @param context context
     */
    private LocationTracker(Context context) {
        // Created on the constructing thread, so that thread needs a Looper; the timeout runs
        // there.
        handler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        };
        // Holds the context only for this call, not as a field.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        callbacks = new ArrayList<>();
    }

    /**
     * stop tracking and release resources
     */
    private void stopTracking() {
        // When not tracking, callbacks are not cleared here.
        if (tracking) {
            // release resource
            removeUpdates();
            // clear timeout handler
            handler.removeCallbacks(timeoutRunnable);
            // clear register callbacks
            clearCallbacks();
            tracking = false;
        }
    }

    /**
     * register callback, and handle register data callbacks
     * @param callback location callback
     */
    public void requestLocation(LocationCallback callback) {
        addCallback(callback);
        if (!tracking) {
            startProviders();
            tracking = true;
            // Tracking gives up after 5000 ms even if locations keep arriving, and every waiting
            // callback then gets a failure.
            handler.postDelayed(timeoutRunnable, 5000);
        }
    }

    private void startProviders() {
        try {
            // A disabled provider is skipped; with both disabled no update comes and only the
            // timeout ends tracking.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Minimum interval 5000 ms and minimum distance 0 m, so updates come on time
                // rather than on movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, this);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * return gps is enabled
     */
    public boolean isGpsEnabled() {
        boolean enabled = false;
        try {
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            if (Log2.isEnabled()) {
                ex.printStackTrace();
            }
        }
        return enabled;

    }

    /**
     * return whether the network provider is enabled
     */
    public boolean isNetworkEnabled() {
        boolean enabled = false;
        try {
            enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            if (Log2.isEnabled()) {
                ex.printStackTrace();
            }
        }
        return enabled;

    }

    private void removeUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (Throwable t) {
        }
    }

    /**
     * tracking location timeout.
     */
    private void onTimeout() {
        // Updates stop first so no location reaches callbacks after the failure notice.
        removeUpdates();
        tracking = false;
        notifyUpdateFailed();
        // Callbacks are cleared after notifying, so each request gets one failure at most.
        clearCallbacks();
    }


    /**
     * return the latest location loaded in mobile.
     */
    public Location getBestLastLocation() {
        // GPS is preferred; the network provider is used only when GPS has no last fix. Null if
        // neither has one.
        Location location = getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }
    /**
     * return the latest known location.
     */
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation(String provider) {
        Location location = null;
        try {
            // Exceptions, such as a missing permission, make this return null.
            location = locationManager.getLastKnownLocation(provider);
        } catch (Throwable t) {
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        dispatchLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * add a location callback
     */
    private void addCallback(LocationCallback callback) {
        // The same callback instance is registered once only.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
    /**
     * clear all callbacks
     */
    private void clearCallbacks() {
        callbacks.clear();
    }
    /**
     * dispatch tracing location data to tracing callbacks
     */
    private void dispatchLocation(Location location) {
        // A null location or empty callback list is ignored.
        if (location == null || CollectionUtils.isEmpty(callbacks)) {
            return;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            LocationCallback callback = callbacks.get(i);
            if (callback != null) {
                // Longitude is passed first, then latitude.
                callback.onLocationChanged(location.getLongitude(), location.getLatitude());
            }
        }
    }

    /**
     * dispatch tracing location fail callback to tracing callback
     */
    private void notifyUpdateFailed() {
        for (int i = 0; i < callbacks.size(); i++) {
            LocationCallback callback = callbacks.get(i);
            if (callback != null) {
                callback.onLocationUpdateFailed();
            }
        }
    }
    public interface LocationCallback {
        /**
         * location updated
         */
        void onLocationChanged(double lng, double lat);

        /**
         * location update failed (with timeout)
         */
        void onLocationUpdateFailed();
    }

}
