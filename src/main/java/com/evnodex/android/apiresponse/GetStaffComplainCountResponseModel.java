package com.evnodex.android.apiresponse;

/**
 * Holds a single count entry made of a property id, a status code string and a count. Both int
 * fields default to 0, so a missing count looks the same as a real zero. Unlike its wrapper, this
 * class does not extend BaseResponse.
 */
public class GetStaffComplainCountResponseModel {

    private int PropertyId;
    private int Count;
    private String StatusCode;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
