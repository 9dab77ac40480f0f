/*
 * Adds a single MinibarPostingResponseModel result to BaseResponse; getResult returns null unless
 * a result was set.
 */
package com.evnodex.android.apiresponse;

public class MiniBarPostingResponse extends BaseResponse {

    private MinibarPostingResponseModel Result;

    public MinibarPostingResponseModel getResult() {
        return Result;
    }

    public void setResult(MinibarPostingResponseModel result) {
        Result = result;
    }
}
