/*
 * Returns a list of Complain records in Result on top of BaseResponse; the list may be null when
 * it was never set.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class ComplainResponse extends BaseResponse {

    private List<Complain> Result;
    public List<Complain> getResult() {
        return Result;
    }
    public void setResult(List<Complain> result) {
        Result = result;
    }

}
