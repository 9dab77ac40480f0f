/*
 * Combines the fields inherited from BasePaginationResponse with a Result list of individual
 * GetMinibarConsumptionItem entries, which is null until setResult is called.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class MinibarLogsResponse  extends BasePaginationResponse implements Serializable {
    private List<GetMinibarConsumptionItem> Result;

    public List<GetMinibarConsumptionItem> getResult() {
        return Result;
    }

    public void setResult(List<GetMinibarConsumptionItem> result) {
        Result = result;
    }
}
