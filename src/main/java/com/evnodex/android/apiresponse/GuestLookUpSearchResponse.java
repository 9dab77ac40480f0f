/*
 * Adds a Result list of GuestLookUpResponse entries to whatever BasePaginationResponse carries.
 * Result stays null until setResult runs.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GuestLookUpSearchResponse extends BasePaginationResponse{
    private List<GuestLookUpResponse> Result;

    public List<GuestLookUpResponse> getResult() {
        return Result;
    }

    public void setResult(List<GuestLookUpResponse> result) {
        Result = result;
    }
}
