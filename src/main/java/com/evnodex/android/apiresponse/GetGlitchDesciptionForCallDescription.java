/*
 * Extends BaseResponse with a single nullable Integer Result; unboxing it when it is null throws
 * NullPointerException.
 */
package com.evnodex.android.apiresponse;

public class GetGlitchDesciptionForCallDescription extends BaseResponse {


    private Integer Result;

    public Integer getResult() {
        return this.Result;
    }

    public void setResult(Integer Result) {
        this.Result = Result;
    }
}
