/*
 * Extends BaseResponse with a single RoomRevenueResponseModel in Result rather than a list.
 */
package com.evnodex.android.apiresponse;

public class RoomRevenueResponse extends BaseResponse {
    private RoomRevenueResponseModel Result;

    public RoomRevenueResponseModel getResult() {
        return Result;
    }

    public void setResult(RoomRevenueResponseModel result) {
        Result = result;
    }
}
