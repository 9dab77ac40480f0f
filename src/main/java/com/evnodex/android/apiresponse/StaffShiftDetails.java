/*
 * Serializable per-property shift entry holding the property id and code, guest and staff call
 * counts, a login flag and a selection flag.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class StaffShiftDetails implements Serializable {

    private int PropertyId;
    private String PropertyCode;
    private int GuestCalls;
    private int StaffCalls;
    private boolean IsLoggedIn;
    /**
     * isSelected is a second flag beside IsLoggedIn. It is not transient, so it is kept when the
     * object is serialized, and nothing here ties the two flags together.
     */
    private boolean isSelected;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int PropertyId) {
        this.PropertyId = PropertyId;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String PropertyCode) {
        this.PropertyCode = PropertyCode;
    }

    public int getGuestCalls() {
        return GuestCalls;
    }

    public void setGuestCalls(int GuestCalls) {
        this.GuestCalls = GuestCalls;
    }

    public int getStaffCalls() {
        return StaffCalls;
    }

    public void setStaffCalls(int StaffCalls) {
        this.StaffCalls = StaffCalls;
    }

    /**
     * The IsLoggedIn accessors use the isX/setX form, not getIsLoggedIn as in
     * StaffListForAssignment.
     */
    public boolean isLoggedIn() {
        return IsLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        IsLoggedIn = loggedIn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
