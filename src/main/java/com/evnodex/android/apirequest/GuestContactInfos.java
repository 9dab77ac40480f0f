/*
 * Serializable holder for one guest contact entry, with five String fields and matching accessors;
 * nothing is validated or derived.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class GuestContactInfos implements Serializable {

    /**
     * IsSelected and IsPrimary hold text rather than booleans, so they may be null and must be
     * compared with equals rather than treated as true or false.
     */
    private String IsSelected;
    private String Number;
    private String IsPrimary;
    private String Type;
    private String GuestId;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }
}
