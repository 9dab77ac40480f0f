/*
 * Adds a Result list of per-property count models to BaseResponse. The list is null until set and
 * is returned as the same object.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GetStaffComplainCountResponse extends BaseResponse {

    private List<GetStaffComplainCountResponseModel> Result;

    public List<GetStaffComplainCountResponseModel> getResult() {
        return Result;
    }

    public void setResult(List<GetStaffComplainCountResponseModel> result) {
        Result = result;
    }
}
