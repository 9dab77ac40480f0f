/*
 * Carries the history of one complaint: its id, its property id and the ordered list of
 * ComplainHistory entries, built on BaseResponse.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class ComplainHistoryResponse extends BaseResponse {
    private long ComplainId;
    private int PropertyId;
    /**
     * The field shares its name with its element class; the accessors spell the class with its
     * full package name.
     */
    private List<ComplainHistory> ComplainHistory;

    public long getComplainId() {
        return ComplainId;
    }

    public void setComplainId(long complainId) {
        ComplainId = complainId;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public List<com.evnodex.android.apiresponse.ComplainHistory> getComplainHistory() {
        return ComplainHistory;
    }

    public void setComplainHistory(List<com.evnodex.android.apiresponse.ComplainHistory> complainHistory) {
        ComplainHistory = complainHistory;
    }
}
