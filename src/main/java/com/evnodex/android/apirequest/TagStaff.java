/*
 * Serializable pair of a staff description and a staff id, both Strings, with plain accessors.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class TagStaff implements Serializable {

    private String StaffDesc;

    /**
     * Kept as a String here, while SaveTagStaffRequest holds staff ids as Integer.
     */
    private String StaffId;


    public String getStaffDesc() {
        return StaffDesc;
    }

    public void setStaffDesc(String staffDesc) {
        StaffDesc = staffDesc;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }
}
