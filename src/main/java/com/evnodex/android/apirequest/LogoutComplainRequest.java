/*
 * Serializable pair of a long ComplainId, 0 until set, and an Integer AssignedTo, null until set;
 * both fields are public, so callers can read and write them without the accessors.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class LogoutComplainRequest implements Serializable {

    public long ComplainId;
    public Integer AssignedTo;

    public long getComplainId() {
        return ComplainId;
    }

    public void setComplainId(long complainId) {
        ComplainId = complainId;
    }

    public Integer getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(Integer assignedTo) {
        AssignedTo = assignedTo;
    }
}
