/*
 * Serializable request that ties a CallNo and a property id to a list of TagStaffs from the
 * apiresponse package; it has the same shape as TagStaffGlitchRequest, with CallNo in place of
 * GlitchNo.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.TagStaffs;

import java.io.Serializable;
import java.util.List;

public class TagStaffJobRequest implements Serializable {

    private String CallNo;

    private String propertyId;

    /**
     * The setter keeps the caller's list reference, and its elements are serialized with the
     * request.
     */
    private List<TagStaffs> TagStaffs;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getCallNo() {
        return CallNo;
    }

    public void setCallNo(String callNo) {
        this.CallNo = callNo;
    }

    public List<com.evnodex.android.apiresponse.TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<com.evnodex.android.apiresponse.TagStaffs> tagStaffs) {
        this.TagStaffs = tagStaffs;
    }
}
