/*
 * Extends BaseResponse with one list of StaffStatus entries; the setter stores the list it is
 * given and the getter returns that same list, which is null until set.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class ShiftLoginLogoutResponse extends BaseResponse {

    private List<StaffStatus> Result;

    /**
     * @return The Result
     */
    public List<StaffStatus> getResult() {
        return Result;
    }

    /**
     * @param Result The Result
     */
    public void setResult(List<StaffStatus> Result) {
        this.Result = Result;
    }

}
