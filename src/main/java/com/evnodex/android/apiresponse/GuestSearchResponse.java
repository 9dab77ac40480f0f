/*
 * Paginated guest search result that adds a list of GuestSearchResponseModel entries to what
 * BasePaginationResponse already holds.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GuestSearchResponse extends BasePaginationResponse {

    private List<GuestSearchResponseModel> Result;

    public List<GuestSearchResponseModel> getResult() {
        return Result;
    }

    public void setResult(List<GuestSearchResponseModel> result) {
        Result = result;
    }
}
