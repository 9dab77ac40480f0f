/*
 * Holds a device id, a device token string, an app version and an IsIos flag; the strings start
 * null.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class DeviceTokenRequest implements Serializable {
    private String DeviceId;
    private String DeviceToken;
    private String AppVersion;
    /**
     * Read by isIos and written by setIos. Because it is a primitive it cannot be left unset, so a
     * request built without calling setIos reports false.
     */
    private boolean IsIos;


    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public boolean isIos() {
        return IsIos;
    }

    public void setIos(boolean ios) {
        IsIos = ios;
    }
}
