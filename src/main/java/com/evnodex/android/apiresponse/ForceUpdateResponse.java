/*
 * Extends BaseResponse with a single Result that holds the minimum and faulty version strings of
 * ForceUpdateResponseModel.
 */
package com.evnodex.android.apiresponse;

public class ForceUpdateResponse extends BaseResponse {

    private ForceUpdateResponseModel Result;

    public ForceUpdateResponseModel getResult() {
        return Result;
    }

    public void setResult(ForceUpdateResponseModel result) {
        Result = result;
    }
}
