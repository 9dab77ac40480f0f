/*
 * Query values added on top of what BasePaginationRequest carries; every field is a boxed type,
 * String or List, so each one reads as null until its setter is called.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class GuestConsoleRequestV2 extends BasePaginationRequest {

    private Integer PropertyId;
    private String Keyword;
    private Integer ReservationStatus;
    /**
     * StartDate and EndDate are plain Strings; neither their format nor their order is checked
     * here, so an end date before the start date is kept as given.
     */
    private String EndDate;
    private String StartDate;
    /**
     * The three flags are Boolean, not boolean, so each has three states: true, false, and null
     * when never set; unboxing a null one into a boolean throws a NullPointerException.
     */
    private Boolean HasGlitchRegistered;
    /**
     * VIPCodes, Locations and TaggedStaffIds are stored by reference, not copied, so changes the
     * caller makes to a list after setting it show up in this request.
     */
    private List<String> VIPCodes;
    private List<Integer> Locations;
    private Integer GuestId;
    private Boolean HasCallRegistered;
    private Boolean HasGuestMembership;
    private List<Integer> TaggedStaffIds;
    private Integer PAX;

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        PropertyId = propertyId;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Integer getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(Integer reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public Boolean getHasGlitchRegistered() {
        return HasGlitchRegistered;
    }

    public void setHasGlitchRegistered(Boolean hasGlitchRegistered) {
        HasGlitchRegistered = hasGlitchRegistered;
    }

    public List<String> getVIPCodes() {
        return VIPCodes;
    }

    public void setVIPCodes(List<String> VIPCodes) {
        // this.VIPCodes is needed because the parameter has the same name as the field; without
        // the qualifier the field would stay unchanged, and setPAX relies on the same qualifier.
        this.VIPCodes = VIPCodes;
    }

    public List<Integer> getLocations() {
        return Locations;
    }

    public void setLocations(List<Integer> locations) {
        Locations = locations;
    }

    public Integer getGuestId() {
        return GuestId;
    }

    public void setGuestId(Integer guestId) {
        GuestId = guestId;
    }

    public Boolean getHasCallRegistered() {
        return HasCallRegistered;
    }

    public void setHasCallRegistered(Boolean hasCallRegistered) {
        HasCallRegistered = hasCallRegistered;
    }

    public Boolean getHasGuestMembership() {
        return HasGuestMembership;
    }

    public void setHasGuestMembership(Boolean hasGuestMembership) {
        HasGuestMembership = hasGuestMembership;
    }

    public List<Integer> getTaggedStaffIds() {
        return TaggedStaffIds;
    }

    public void setTaggedStaffIds(List<Integer> taggedStaffIds) {
        TaggedStaffIds = taggedStaffIds;
    }

    public Integer getPAX() {
        return PAX;
    }

    public void setPAX(Integer PAX) {
        this.PAX = PAX;
    }
}
