/*
 * Groups a property, a location, a device, a guest and a list of PostMinibarItemModel lines for
 * one minibar posting, plus an IsVoid flag. The ints and the flag read 0 and false when unset,
 * while the String and list fields read null.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class PostMinibarRequest {

    private int PropertyId;
    private String DeviceId;
    private String GuestId;
    private int LocationId;
    private List<PostMinibarItemModel> Items;
    private boolean IsVoid;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        this.PropertyId = propertyId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        this.GuestId = guestId;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        this.LocationId = locationId;
    }

    public List<PostMinibarItemModel> getItems() {
        return Items;
    }

    public void setItems(List<PostMinibarItemModel> items) {
        this.Items = items;
    }

    /**
     * The accessors for IsVoid are named isVoid and setVoid, dropping the field's Is prefix.
     */
    public boolean isVoid() {
        return IsVoid;
    }

    public void setVoid(boolean aVoid) {
        IsVoid = aVoid;
    }
}
