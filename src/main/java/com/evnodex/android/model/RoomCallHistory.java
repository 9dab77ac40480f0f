/*
 * Records one history entry as seven strings: remarks, status, user name, assignee, action, action
 * time and reason. Setters fill it. As a Parcelable it writes all seven strings in declaration
 * order and reads them back in that same order through the protected Parcel constructor. CREATOR
 * is the entry point Android uses to rebuild it.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomCallHistory implements Parcelable {
    private String Remarks;
    private String Status;
    private String UserName;
    private String AssignedTo;
    private String Action;
    private String ActionTime;
    private String Reason;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.AssignedTo = assignedTo;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        this.Action = action;
    }

    public String getActionTime() {
        return ActionTime;
    }

    public void setActionTime(String actionTime) {
        this.ActionTime = actionTime;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        this.Reason = reason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Remarks);
        dest.writeString(this.Status);
        dest.writeString(this.UserName);
        dest.writeString(this.AssignedTo);
        dest.writeString(this.Action);
        dest.writeString(this.ActionTime);
        dest.writeString(this.Reason);
    }

    public RoomCallHistory() {
    }

    /**
     * Reads Remarks through Reason in write order; a null written by writeString comes back as
     * null.
     */
    protected RoomCallHistory(Parcel in) {
        this.Remarks = in.readString();
        this.Status = in.readString();
        this.UserName = in.readString();
        this.AssignedTo = in.readString();
        this.Action = in.readString();
        this.ActionTime = in.readString();
        this.Reason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<RoomCallHistory> CREATOR = new Creator<RoomCallHistory>() {
        @Override
        public RoomCallHistory createFromParcel(Parcel source) {
            return new RoomCallHistory(source);
        }

        @Override
        public RoomCallHistory[] newArray(int size) {
            return new RoomCallHistory[size];
        }
    };


}
