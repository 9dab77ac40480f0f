/*
 * Serializable pair of a guest id list, stored by reference and null until set, and a property id
 * that, being a primitive int, reads as 0 when never set.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class GuestListRequest implements Serializable {
    private List<Integer> GuestIds;
    private int PropertyId ;

    public List<Integer> getGuestIds() {
        return GuestIds;
    }

    public void setGuestIds(List<Integer> guestIds) {
        GuestIds = guestIds;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }
}
