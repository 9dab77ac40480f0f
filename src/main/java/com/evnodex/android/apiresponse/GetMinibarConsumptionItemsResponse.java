/*
 * Adds a Result list of consumption items on top of BaseResponse. The getter returns the stored
 * list object itself, which is null until set.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GetMinibarConsumptionItemsResponse extends BaseResponse {
    private List<GetMinibarConsumptionItem> Result;

    public List<GetMinibarConsumptionItem> getResult() {
        return Result;
    }

    public void setResult(List<GetMinibarConsumptionItem> result) {
        Result = result;
    }
}
