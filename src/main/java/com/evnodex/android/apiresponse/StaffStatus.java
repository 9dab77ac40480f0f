/*
 * Serializable per-staff entry giving a login status and two open-call counts;
 * ShiftLoginLogoutResponse carries a list of these.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class StaffStatus implements Serializable {

    private int StaffId;
    private boolean LoginStatus;
    private int OpenCalls;
    /**
     * Here AllOpenCalls is a primitive int, so a value that was never set reads as 0, while
     * StaffListForAssignment keeps the same count as a nullable Integer.
     */
    private int AllOpenCalls;

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int StaffId) {
        this.StaffId = StaffId;
    }

    public boolean isLoginStatus() {
        return LoginStatus;
    }

    public void setLoginStatus(boolean LoginStatus) {
        this.LoginStatus = LoginStatus;
    }

    public int getOpenCalls() {
        return OpenCalls;
    }

    public void setOpenCalls(int OpenCalls) {
        this.OpenCalls = OpenCalls;
    }

    public int getAllOpenCalls() {
        return AllOpenCalls;
    }

    public void setAllOpenCalls(int AllOpenCalls) {
        this.AllOpenCalls = AllOpenCalls;
    }
}
