/*
 * Serializable request that ties a GlitchNo and a property id to a list of TagStaffs from the
 * apiresponse package, with plain getters and setters.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.TagStaffs;

import java.io.Serializable;
import java.util.List;

public class TagStaffGlitchRequest implements Serializable {


    private String GlitchNo;


    /**
     * This field is lower-case and a String, unlike the int PropertyId in other requests of this
     * package, so its name and type differ from theirs.
     */
    private String propertyId;



    private List<TagStaffs> TagStaffs;

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getGlitchNo() {
        return GlitchNo;
    }

    public void setGlitchNo(String glitchNo) {
        this.GlitchNo = glitchNo;
    }

    public List<com.evnodex.android.apiresponse.TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<com.evnodex.android.apiresponse.TagStaffs> tagStaffs) {
        this.TagStaffs = tagStaffs;
    }
}
