/*
 * Like NewGlitchRegisterResponse, except that Result is a list of GlitchConsoleMultipleResponse
 * items; the list is null until set and is returned uncopied.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class NewMultipleGlitchRegisterResponse extends BaseResponse {

    private List<GlitchConsoleMultipleResponse> Result;

    public List<GlitchConsoleMultipleResponse> getResult() {
        return Result;
    }

    public void setResult(List<GlitchConsoleMultipleResponse> result) {
        Result = result;
    }
}
