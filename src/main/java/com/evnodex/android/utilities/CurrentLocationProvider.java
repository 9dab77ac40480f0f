package com.evnodex.android.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evnodex.android.EvnoDexApplication;

/**
 * Class that provides current latitude & longitude based on location from phone sensor
 */

public class CurrentLocationProvider {

    /**
     * Empty until the first fix arrives; only locationListener writes these fields.
     */
    private String latitude = "";
    private String longitude = "";
    private static final String TAG = "CurrentLocProvider";
    public static final int COARSE_LOC_PERMISSION = 123;

    public CurrentLocationProvider() {
        Log.d(TAG, "constructor calle");
    }


    /**
     * Stores the fix as strings in latitude and longitude, then saves the nearest background image.
     */
    final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d(TAG, "location received");
            Log.d(TAG, String.valueOf(location.toString()));
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            sendLocation(latitude, longitude);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, String.valueOf(status));
        }

        public void onProviderEnabled(String provider) {
            Log.d(TAG, provider);
        }

        public void onProviderDisabled(String provider) {
            Log.d(TAG, provider);
        }
    };

    /**
     * Asks for one fix from the network provider. The null Looper delivers the callback on the
     * calling thread, which must therefore have a Looper.
     */
    public void setUp() {
       /*
        Context.LOCATION_SERVICE     *LocationManager*      provide access to the system location services.
       */
        LocationManager locationManager = (LocationManager) EvnoDexApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // request a single location update from the network provider

        try {
            // Throws SecurityException without location permission. No fix will arrive then, and
            // the coordinates stay empty.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
        Log.d(TAG, "location requested from location manager");
        } catch (SecurityException e) {
            // location permission not granted
        }
    }

    /**
     * set the next background image after getting the current latitude & longitude
     *
     * @param latitude
     * @param longitude
     */
    private void sendLocation(String latitude, String longitude) {

        // Empty coordinates skip the update. Strings that don't parse as doubles are caught below.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            try {
                Location location = new Location("current");
                location.setLatitude(new Double(latitude));
                location.setLongitude(new Double(longitude));
                BackgroundImageUtils.saveNearestImageInPrefrence(location);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
