/*
 * Extends BaseResponse with a Result list of MinibarItemMasterData; Result is null until setResult
 * runs.
 */
package com.evnodex.android.model;

import com.evnodex.android.apiresponse.BaseResponse;

import java.util.List;

public class MinibarItemMasterResponse extends BaseResponse{

    private List<MinibarItemMasterData> Result;

    public List<MinibarItemMasterData> getResult() {
        return Result;
    }

    public void setResult(List<MinibarItemMasterData> result) {
        Result = result;
    }
}
