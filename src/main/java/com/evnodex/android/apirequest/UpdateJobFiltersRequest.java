/*
 * Serializable request that pairs an int property id with a list of FilterRequest entries.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class UpdateJobFiltersRequest implements Serializable {

    /**
     * A primitive int, so it is 0 until set, while the list field stays null until set.
     */
    private int PropertyId;

    private List<FilterRequest> JobFilters;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        this.PropertyId = propertyId;
    }

    public List<FilterRequest> getJobFilters() {
        return JobFilters;
    }

    public void setJobFilters(List<FilterRequest> jobFilters) {
        JobFilters = jobFilters;
    }
}
