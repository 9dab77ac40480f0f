/*
 * Latitude and longitude kept as strings, set once in the constructor and never changed, since
 * there are no setters.
 */
package com.evnodex.android.model;

public class LocationCordinatesModel {

    private String latitude;
    private String longitude;

    public LocationCordinatesModel(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
