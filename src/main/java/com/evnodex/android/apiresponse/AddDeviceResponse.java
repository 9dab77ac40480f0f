/*
 * Adds a list of LicensedDeviceModel results to the shared error list and flag, and keeps the list
 * by reference without copying it.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class AddDeviceResponse extends BaseResponse {

    private List<LicensedDeviceModel> Result;

    public List<LicensedDeviceModel> getResult() {
        return Result;
    }

    public void setResult(List<LicensedDeviceModel> result) {
        Result = result;
    }
}
