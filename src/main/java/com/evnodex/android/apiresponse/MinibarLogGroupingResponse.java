/*
 * Combines the fields inherited from BasePaginationResponse with a Result list of
 * MinibarGroupingItem summaries, which is null until setResult is called.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class MinibarLogGroupingResponse extends BasePaginationResponse implements Serializable {

    private List<MinibarGroupingItem> Result;

    public List<MinibarGroupingItem> getResult() {
        return Result;
    }

    public void setResult(List<MinibarGroupingItem> result) {
        Result = result;
    }
}
