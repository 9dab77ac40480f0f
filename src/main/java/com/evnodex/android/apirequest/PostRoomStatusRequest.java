/*
 * Carries a room status update: the location id and description, the status text and the property
 * id. The two ids are ints and read 0 if never set, while the Strings read null.
 */
package com.evnodex.android.apirequest;

public class PostRoomStatusRequest {

    private int LocationId;
    private String Status;
    private int PropertyId;
    private String LocationDesc;

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        this.LocationId = locationId;
    }

    public String getLocationDesc() {
        return LocationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.LocationDesc = locationDesc;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        this.PropertyId = propertyId;
    }
}
