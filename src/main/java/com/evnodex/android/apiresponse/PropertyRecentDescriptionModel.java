/*
 * Links a String property id with a list of Integer job ids. getJobIDs returns the stored list
 * itself, so changes made to it affect this object.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class PropertyRecentDescriptionModel implements Serializable {

    private String PropertyId;
    private List<Integer> JobIDs;

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public List<Integer> getJobIDs() {
        return JobIDs;
    }

    public void setJobIDs(List<Integer> jobIDs) {
        JobIDs = jobIDs;
    }
}
