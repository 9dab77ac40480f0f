/*
 * Serializable wrapper around a list of ShiftLoginRequestLogoutModel entries, with one getter and
 * one setter.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class ShiftLoginLogoutRequest implements Serializable {

    /**
     * The setter stores the caller's list itself, and the entries are serialized with this
     * wrapper.
     */
    private List<ShiftLoginRequestLogoutModel> shiftLoginRequestLogoutModelList;


    public List<ShiftLoginRequestLogoutModel> getShiftLoginRequestLogoutModelList() {
        return shiftLoginRequestLogoutModelList;
    }

    public void setShiftLoginRequestLogoutModelList(List<ShiftLoginRequestLogoutModel> shiftLoginRequestLogoutModelList) {
        this.shiftLoginRequestLogoutModelList = shiftLoginRequestLogoutModelList;
    }
}
