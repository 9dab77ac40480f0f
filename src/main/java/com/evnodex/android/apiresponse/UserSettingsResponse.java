/*
 * Serializable holder of a user's notification settings: two Integer switches and a tone string.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class UserSettingsResponse implements Serializable {

    /**
     * Both switches are boxed Integers, so they are null until set, and unboxing a null one to int
     * throws NullPointerException. The accessors drop the Is prefix of the field names.
     */
    private Integer IsNetworkNotificationOn;
    private Integer IsNotificationMute;
    private String NotificationTone;

    public Integer getNetworkNotificationOn() {
        return IsNetworkNotificationOn;
    }

    public void setNetworkNotificationOn(Integer IsNetworkNotificationOn) {
        this.IsNetworkNotificationOn = IsNetworkNotificationOn;
    }

    public Integer getNotificationMute() {
        return IsNotificationMute;
    }

    public void setNotificationMute(Integer IsNotificationMute) {
        this.IsNotificationMute = IsNotificationMute;
    }

    public String getNotificationTone() {
        return NotificationTone;
    }

    public void setNotificationTone(String NotificationTone) {
        this.NotificationTone = NotificationTone;
    }
}
