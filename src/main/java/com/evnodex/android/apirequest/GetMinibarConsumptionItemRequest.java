/*
 * Adds a date range, location, property, guest and staff ids, a cheque-month id string and a
 * grouping choice to the inherited paging fields; the explicit Serializable is already implied by
 * BasePaginationRequest.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class GetMinibarConsumptionItemRequest extends BasePaginationRequest implements Serializable{

    /**
     * Dates are plain strings with no parsing here, so their format is whatever the caller
     * supplies, and nothing checks that FromDate comes before ToDate.
     */
    private String FromDate;
    private String ToDate;
    /**
     * LocationId, PropertyId and GuestID are ints and read 0 when unset, while StaffID and GroupBy
     * are Integer and read null, so only the latter two can be told apart from an explicit 0.
     */
    private int LocationId;
    private int PropertyId;
    private int GuestID;
    private Integer StaffID;
    private String UniqueChequeNoMonthID;
    private Integer GroupBy;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getGuestID() {
        return GuestID;
    }

    public void setGuestID(int guestID) {
        GuestID = guestID;
    }

    public Integer getStaffID() {
        return StaffID;
    }

    public void setStaffID(Integer staffID) {
        StaffID = staffID;
    }

    public String getUniqueChequeNoMonthID() {
        return UniqueChequeNoMonthID;
    }

    public void setUniqueChequeNoMonthID(String uniqueChequeNoMonthID) {
        UniqueChequeNoMonthID = uniqueChequeNoMonthID;
    }

    public Integer getGroupBy() {
        return GroupBy;
    }

    public void setGroupBy(Integer groupBy) {
        GroupBy = groupBy;
    }
}
