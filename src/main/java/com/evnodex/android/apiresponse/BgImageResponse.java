/*
 * Adds a single String Result to BaseResponse; it stays null until setResult runs, and its content
 * is not checked.
 */
package com.evnodex.android.apiresponse;

public class BgImageResponse extends BaseResponse {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
