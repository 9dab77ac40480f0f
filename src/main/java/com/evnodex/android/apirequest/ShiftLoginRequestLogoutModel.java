/*
 * Serializable entry that pairs a staff id and a login flag with a list of Integer properties and
 * a list of LogoutComplainRequest objects.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class ShiftLoginRequestLogoutModel implements Serializable {

    /**
     * The fields are public, so callers can assign them directly and skip the setters, which do
     * nothing beyond assignment.
     */
    public List<Integer> Properties;

    public int StaffId;

    /**
     * Accessed through isLogin and setLogin; it is false until set.
     */
    public boolean IsLogin;

    public List<LogoutComplainRequest> logoutOptionComplain;


    public List<Integer> getProperties() {
        return Properties;
    }

    public void setProperties(List<Integer> properties) {
        this.Properties = properties;
    }

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int staffId) {
        this.StaffId = staffId;
    }

    public boolean isLogin() {
        return IsLogin;
    }

    public void setLogin(boolean login) {
        this.IsLogin = login;
    }

    public List<LogoutComplainRequest> getLogoutOptionComplain() {
        return logoutOptionComplain;
    }

    public void setLogoutOptionComplain(List<LogoutComplainRequest> logoutOptionComplain) {
        this.logoutOptionComplain = logoutOptionComplain;
    }
}
