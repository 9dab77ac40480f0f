/*
 * Serializable request with an int PropertyId and two boolean flags, each with a getter and setter
 * that only read and assign.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class StaffForAssignmentRequest implements Serializable {

    /**
     * Primitive fields default to 0 and false, so an unset request carries those values, never
     * null.
     */
    private int PropertyId;

    private boolean IncluedAllstaff;

    private boolean AllPropertyCallCount;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        this.PropertyId = propertyId;
    }

    public boolean isIncluedAllstaff() {
        return IncluedAllstaff;
    }

    public void setIncluedAllstaff(boolean incluedAllstaff) {
        this.IncluedAllstaff = incluedAllstaff;
    }

    public boolean isAllPropertyCallCount() {
        return AllPropertyCallCount;
    }

    public void setAllPropertyCallCount(boolean allPropertyCallCount) {
        this.AllPropertyCallCount = allPropertyCallCount;
    }
}
