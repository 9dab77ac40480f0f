/*
 * Extends BaseResponse with a Result list of RoomSummaryResponseModel entries, kept as the
 * reference passed to the setter.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class RoomSummaryResponse extends BaseResponse {
    private List<RoomSummaryResponseModel> Result;

    public List<RoomSummaryResponseModel> getResult() {
        return Result;
    }

    public void setResult(List<RoomSummaryResponseModel> result) {
        Result = result;
    }
}
