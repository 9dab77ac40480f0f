/*
 * Adds a single GlitchConsoleDataResponse, stored and returned as Result, to whatever BaseResponse
 * carries.
 */
package com.evnodex.android.apiresponse;

public class GlitchConsoleMultipleResponse extends BaseResponse {
    private GlitchConsoleDataResponse Result;

    public GlitchConsoleDataResponse getResult() {
        return Result;
    }

    public void setResult(GlitchConsoleDataResponse Result) {
        this.Result = Result;
    }
}
