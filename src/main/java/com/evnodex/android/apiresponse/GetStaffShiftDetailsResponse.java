package com.evnodex.android.apiresponse;

/**
 * Unlike the list wrappers, Result here is a single shift-details object, which is null until set.
 */
public class GetStaffShiftDetailsResponse extends BaseResponse {

    private GetStaffShiftDetailsResponseModel Result;

    public GetStaffShiftDetailsResponseModel getResult() {
        return Result;
    }

    public void setResult(GetStaffShiftDetailsResponseModel result) {
        Result = result;
    }
}
