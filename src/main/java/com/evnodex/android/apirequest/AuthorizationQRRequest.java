/*
 * Carries a property id, device id, web session id, identifier token and staff id for one request;
 * the ints default to 0 and the strings to null until their setters run.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class AuthorizationQRRequest implements Serializable {

    private int PropertyId;
    private String DeviceId;
    private String WebSessionID;
    private String IdentifierToken;

    /**
     * This is the only difference from AuthorizationRequest, which holds a UserId in this slot;
     * the other four fields match in name and type.
     */
    private int StaffId;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getWebSessionID() {
        return WebSessionID;
    }

    public void setWebSessionID(String webSessionID) {
        WebSessionID = webSessionID;
    }

    public String getIdentifierToken() {
        return IdentifierToken;
    }

    public void setIdentifierToken(String identifierToken) {
        IdentifierToken = identifierToken;
    }

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int staffId) {
        StaffId = staffId;
    }
}
