/*
 * Adds a total record count and the current page number to BaseResponse's error fields. Both are
 * ints that default to 0, so an unset page reads as page 0.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class BasePaginationResponse extends BaseResponse implements Serializable {

    private int TotalRecords;
    private int CurrentPage;

    public int getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        TotalRecords = totalRecords;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }
}
