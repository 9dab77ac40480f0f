/*
 * Carries a property id, device id, web session id, identifier token and user id. It is
 * Serializable, and its int fields read 0 until set, so a getter cannot tell an unset value from
 * an explicit 0.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class AuthorizationRequest implements Serializable {

    private int PropertyId;
    private String DeviceId;
    private String WebSessionID;
    private String IdentifierToken;

    /**
     * Fills the slot that AuthorizationQRRequest uses for StaffId; the remaining fields have the
     * same names and types in both classes.
     */
    private int UserId;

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

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
