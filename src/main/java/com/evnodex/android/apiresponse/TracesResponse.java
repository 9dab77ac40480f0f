/*
 * Extends BaseResponse with an ArrayList of Traces entries, stored and returned by reference.
 */
package com.evnodex.android.apiresponse;

import java.util.ArrayList;

public class TracesResponse extends BaseResponse {

    private ArrayList<Traces> Result;

    public ArrayList<Traces> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Traces> Result) {
        this.Result = Result;
    }


}
