/*
 * Adds a Result list of GuestDetails to whatever BaseResponse carries. Result is null until
 * setResult runs.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GuestListResponse extends BaseResponse {
    private List<GuestDetails> Result;
    public List<GuestDetails> getResult() {
        return Result;
    }
    public void setResult(List<GuestDetails> result) {
        Result = result;
    }
}
