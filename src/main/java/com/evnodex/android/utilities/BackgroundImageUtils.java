/*
 * Picks a city background image from the device location and turns it into a drawable.
 * populateLocationImageMap fills the shared static map of coordinates to drawable names.
 * saveNearestImageInPrefrence scans that map for the entry closest to a given fix and stores its
 * name under the key_bg_image preference. getBgImageResId later reads that preference back. The
 * search only sees what the map holds, so populateLocationImageMap has to run first for any city
 * to be found.
 */
package com.evnodex.android.utilities;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.model.LocationCordinatesModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains method that does the following with respect to background image
 * change 1. updates image mapping with latitude & longitude 2. save relevant
 * image name based on nearest location
 */

public class BackgroundImageUtils {
    private static final String TAG = "CurrentLocProvider";

    /**
     * Shared, mutable map read by the nearest-image search; each key's string latitude and
     * longitude are parsed as doubles there.
     */
    public static Map<LocationCordinatesModel, String> locationImageMap = new HashMap<>();

    /**
     * Clearing first means repeated calls leave these five entries instead of adding more.
     */
    public static void populateLocationImageMap() {
        if (locationImageMap == null)
            return;
        locationImageMap.clear();
        locationImageMap.put(new LocationCordinatesModel("48.8566", "2.352"), "paris");
        locationImageMap.put(new LocationCordinatesModel("51.5074", "0.1278"), "london");
        locationImageMap.put(new LocationCordinatesModel("-33.8688", "151.2093"), "australia");
        locationImageMap.put(new LocationCordinatesModel("1.3521", "103.8198"), "singa2");
        locationImageMap.put(new LocationCordinatesModel("40.7128", "-74.0060"), "new_york_red");

    }

    public static int getBgImageResId() {
        // Falls back to new_york_red when the preference is empty, as before any fix has been
        // saved. getIdentifier returns 0 when no drawable has that name.
        String currentLocImageName =  TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_bg_image")) ?
                "new_york_red" :
                AppPreference.getInstance().getPrefrence("key_bg_image");

        return EvnoDexApplication.getContext().getResources().
                getIdentifier(currentLocImageName, "drawable", EvnoDexApplication.getContext().getPackageName());

    }
    /**
     * Linear scan: the first entry seeds the minimum, and a later entry replaces it only when
     * strictly closer. On a tie the entry met first in HashMap iteration order wins.
     * Location.distanceTo gives meters.
     */
    public static void saveNearestImageInPrefrence(Location currentLocation) {
        Log.d(TAG, "save Nearest Image");
        if (locationImageMap == null)
            return;
        float finalMinDistance = 0;
        LocationCordinatesModel finalLocation = new LocationCordinatesModel("40.7128", "74.0060"); //default red NY image
        boolean isFirst = true;
        for (Map.Entry<LocationCordinatesModel, String> entry : locationImageMap.entrySet()) {
            LocationCordinatesModel entryLocation = entry.getKey();
            Location locationObject = new Location("entry");
            // new Double parses the stored string, so a non-numeric coordinate throws
            // NumberFormatException out of this method.
            locationObject.setLatitude(new Double(entryLocation.getLatitude()));
            locationObject.setLongitude(new Double(entryLocation.getLongitude()));
            if (isFirst) {
                finalMinDistance = locationObject.distanceTo(currentLocation);
                finalLocation = entryLocation;
                Log.d(TAG, "first distance is" + String.valueOf(finalMinDistance));
                isFirst = false;
            } else {
                if ((locationObject.distanceTo(currentLocation)) < finalMinDistance) {
                    finalMinDistance = locationObject.distanceTo(currentLocation);
                    finalLocation = entryLocation;
                    Log.d(TAG, "distance is" + String.valueOf(finalMinDistance));
                }
            }
        }

        if (finalLocation != null) {
            Log.d(TAG, "save Nearest Location in App Pref - " + locationImageMap.get(finalLocation));
            // Stores the chosen name for getBgImageResId to read back.
            AppPreference.getInstance().setPrefrence("key_bg_image", locationImageMap.get(finalLocation));
        }
    }
}
