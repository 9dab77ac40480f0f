/*
 * Holds the filter for requesting recent calls: staff ids, a property id and a result limit. The
 * fields are public and also have accessors, and the two ints read 0 when unset.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class RecentCallRequest implements Serializable {

    public List<Integer> StaffIds;
    public int PropertyId;
    public int Limit;

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        this.Limit = limit;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        this.PropertyId = propertyId;
    }

    public List<Integer> getStaffIds() {
        return StaffIds;
    }

    public void setStaffIds(List<Integer> staffIds) {
        StaffIds = staffIds;
    }
}
