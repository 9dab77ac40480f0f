/*
 * Holds a device id and a device type as two mutable strings; both start null, and the setters
 * store whatever is passed without any checks.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class AddDeviceRequest implements Serializable {
    private String DeviceId;
    private String DeviceType;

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
}
