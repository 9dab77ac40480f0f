/*
 * Supplies a page number, page size and sort key to the request classes that extend it. Subclasses
 * inherit these accessors and the Serializable marker, so they are Serializable without declaring
 * it.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class BasePaginationRequest implements Serializable {

    private int PageNumber;
    private int PageSize;
    private String OrderBy;

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }
}
