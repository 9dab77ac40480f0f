/*
 * Adds a property id and a pmsreservationid string to the inherited paging fields; both start as
 * empty strings rather than null, and getters return that until a setter stores another value.
 */
package com.evnodex.android.apirequest;

public class GetTracesRequest extends BasePaginationRequest {

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    private String PropertyId = "";

    public String getPmsreservationid() {
        return pmsreservationid;
    }

    public void setPmsreservationid(String pmsreservationid) {
        this.pmsreservationid = pmsreservationid;
    }

    private String pmsreservationid ="";
}
