/*
 * Extends BaseResponse with a single GlitchConsoleDataResponse result, which is null until
 * setResult stores one.
 */
package com.evnodex.android.apiresponse;

public class NewGlitchRegisterResponse extends BaseResponse {

    private GlitchConsoleDataResponse Result;

    public GlitchConsoleDataResponse getResult() {
        return Result;
    }

    public void setResult(GlitchConsoleDataResponse result) {
        Result = result;
    }
}
