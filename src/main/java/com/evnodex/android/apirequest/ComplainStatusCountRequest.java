/*
 * Adds a list of property ids and a status code to the paging fields inherited from
 * BasePaginationRequest, which also makes this class Serializable.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class ComplainStatusCountRequest extends BasePaginationRequest{

    private List<Integer> Properties;
    private String StatusCode;

    public List<Integer> getProperties() {
        return Properties;
    }

    public void setProperties(List<Integer> properties) {
        Properties = properties;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
