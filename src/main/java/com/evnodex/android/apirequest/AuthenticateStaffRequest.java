/*
 * Gathers the inputs for a staff sign-in call: a nested Client, device identity and token, OS and
 * app version, property and domain settings, credentials and three boolean flags. Each accessor
 * reads or writes exactly one field with no checks, so every string and the Client start null and
 * every boolean starts false until set. Unlike most sibling request classes, it does not implement
 * Serializable.
 */
package com.evnodex.android.apirequest;

public class AuthenticateStaffRequest {

    /**
     * The field and its type share the name Client; Java resolves the name by context, so the
     * getter's return type is the class while the assignment in setClient targets the field.
     */
    private Client Client;
    private String DeviceId;
    private String DeviceType;
    private String DeviceToken;
    private String OSName;
    private String AppVersion;
    /**
     * The boolean accessors drop the Is prefix of their fields: IsAdProperty is read by
     * isAdProperty and written by setAdProperty, and IsHKADAuthenticated follows the same pattern.
     */
    private boolean IsAdProperty;
    private String AdDomainName;
    private String PropertyCode;
    private boolean IsHKADAuthenticated;
    private String UserName;
    private String Password;
    private boolean AppExt;


    public Client getClient() {
        return Client;
    }

    public void setClient(Client client) {
        Client = client;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getOSName() {
        return OSName;
    }

    public void setOSName(String OSName) {
        this.OSName = OSName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public boolean isAdProperty() {
        return IsAdProperty;
    }

    public void setAdProperty(boolean adProperty) {
        IsAdProperty = adProperty;
    }

    public String getAdDomainName() {
        return AdDomainName;
    }

    public void setAdDomainName(String adDomainName) {
        AdDomainName = adDomainName;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public boolean isHKADAuthenticated() {
        return IsHKADAuthenticated;
    }

    public void setHKADAuthenticated(boolean HKADAuthenticated) {
        IsHKADAuthenticated = HKADAuthenticated;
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

    public boolean isAppExt() {
        return AppExt;
    }

    public void setAppExt(boolean appExt) {
        AppExt = appExt;
    }
}
