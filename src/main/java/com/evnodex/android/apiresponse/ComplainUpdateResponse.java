/*
 * Holds one ComplainOLTPWrapper in Result, so callers reach the complaint through
 * getResult().getOLTPData() and must null-check each step.
 */
package com.evnodex.android.apiresponse;

public class ComplainUpdateResponse extends BaseResponse {

    private ComplainOLTPWrapper Result;
    public ComplainOLTPWrapper getResult() {
        return Result;
    }
    public void setResult(ComplainOLTPWrapper result) {
        Result = result;
    }

}
