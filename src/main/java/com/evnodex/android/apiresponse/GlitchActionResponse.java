/*
 * Adds a GlitchConsoleResponse, named Result, to what BaseResponse holds, through one plain
 * accessor pair.
 */
package com.evnodex.android.apiresponse;

public class GlitchActionResponse extends BaseResponse {
    private GlitchConsoleResponse Result;

    public GlitchConsoleResponse getResult() {
        return Result;
    }

    public void setResult(GlitchConsoleResponse result) {
        Result = result;
    }

}
