/*
 * Extends BaseResponse with a Result list of consumption records; the list is null until set and
 * is returned as the stored reference, not a copy.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class MinibarConsumptionResponse extends BaseResponse {

    private List<MinibarConsumptionDataModel> Result;

    public List<MinibarConsumptionDataModel> getResult() {
        return Result;
    }

    public void setResult(List<MinibarConsumptionDataModel> result) {
        Result = result;
    }
}
