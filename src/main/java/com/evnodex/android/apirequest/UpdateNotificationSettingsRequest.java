/*
 * Serializable request holding two notification flags, a NotificationTone string and a list of
 * NotificationReqModel entries, each with a plain getter and setter.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class UpdateNotificationSettingsRequest implements Serializable {

    /**
     * Both flags are ints rather than booleans, so they default to 0, and nothing here limits them
     * to particular values.
     */
    private int IsNetworkNotificationOn;

    private int IsNotificationMute;

    private String NotificationTone;

    /**
     * The setter stores the caller's list, and its entries are serialized with the request.
     */
    private List<NotificationReqModel> Notification;

    public String getNotificationTone() {
        return NotificationTone;
    }

    public void setNotificationTone(String notificationTone) {
        this.NotificationTone = notificationTone;
    }

    public int getIsNetworkNotificationOn() {
        return IsNetworkNotificationOn;
    }

    public void setIsNetworkNotificationOn(int isNetworkNotificationOn) {
        IsNetworkNotificationOn = isNetworkNotificationOn;
    }

    public int getIsNotificationMute() {
        return IsNotificationMute;
    }

    public void setIsNotificationMute(int isNotificationMute) {
        IsNotificationMute = isNotificationMute;
    }

    public List<NotificationReqModel> getNotification() {
        return Notification;
    }

    public void setNotification(List<NotificationReqModel> notification) {
        Notification = notification;
    }
}
