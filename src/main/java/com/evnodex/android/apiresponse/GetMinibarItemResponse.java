package com.evnodex.android.apiresponse;

import java.util.List;

/**
 * Adds a Result list of minibar item models to BaseResponse. The list is null until set and is
 * returned as the same object.
 */
public class GetMinibarItemResponse extends BaseResponse {
    private List<GetMinibarItemResponseModel> Result;

    public List<GetMinibarItemResponseModel> getResult() {
        return Result;
    }

    public void setResult(List<GetMinibarItemResponseModel> result) {
        Result = result;
    }
}
