/*
 * Holds three String settings for a notification request: a filter type, a filter description and
 * an ordering. Each has a plain getter and setter, with no checks and no default beyond null.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class NotificationReqModel implements Serializable {

    private String FilterType;
    private String FilterDesc;
    private String OrderBy;

    public String getFilterType() {
        return FilterType;
    }

    public void setFilterType(String filterType) {
        FilterType = filterType;
    }

    public String getFilterDesc() {
        return FilterDesc;
    }

    public void setFilterDesc(String filterDesc) {
        FilterDesc = filterDesc;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }
}
