/*
 * Adds a list of GlitchConsoleDataResponse rows, held as Result and returned as the same
 * reference, to whatever BasePaginationResponse carries.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GlitchConsoleSearchResponse extends BasePaginationResponse {
    private List<GlitchConsoleDataResponse> Result;

    public List<GlitchConsoleDataResponse> getResult() {
        return Result;
    }

    public void setResult(List<GlitchConsoleDataResponse> Result) {
        this.Result = Result;
    }
}
