/*
 * Serializable holder for login values: user name, password, device and app details, ADDomainName,
 * IsAdProperty and a Client object, each stored and returned unchanged through its accessor with
 * no validation.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class LoginRequest implements Serializable {

    private String UserName;
    private String Password;
    private String DeviceID;
    private String DeviceType;
    private String OSVersion;
    private String AppVersion;
    private String DeviceToken;
    private String OSName;
    private String ADDomainName;
    /**
     * IsAdProperty reads false unless setAdProperty(true) is called; its accessors are
     * isAdProperty and setAdProperty, and ADDomainName is reached through getAdDomainName and
     * setAdDomainName.
     */
    private boolean IsAdProperty;

    /**
     * As a field of a Serializable class, client is written by default serialization too, so
     * serializing a LoginRequest whose client is non-null throws NotSerializableException unless
     * the Client object is itself serializable.
     */
    private Client client;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getOSName() {
        return OSName;
    }

    public void setOSName(String OSName) {
        // this.OSName is required because the parameter shadows the field; setOSVersion relies on
        // the same qualifier.
        this.OSName = OSName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public boolean isAdProperty() {
        return IsAdProperty;
    }

    public void setAdProperty(boolean adProperty) {
        IsAdProperty = adProperty;
    }

    public String getAdDomainName() {
        return ADDomainName;
    }

    public void setAdDomainName(String adDomainName) {
        ADDomainName = adDomainName;
    }
}
