/*
 * Adds a list of property ids to whatever BasePaginationRequest carries; the list is stored by
 * reference and is null until set.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class GlitchStatusCountRequest  extends BasePaginationRequest {

    private List<Integer> Properties;

    public List<Integer> getProperties() {
        return Properties;
    }

    public void setProperties(List<Integer> properties) {
        Properties = properties;
    }
}
