/*
 * Carries one notification: its text fields, a record number and three flags for delivered, read
 * and property-header state. Plain setters fill it after the no-argument constructor, and as a
 * Parcelable it can be put in an Android Bundle or Intent. writeToParcel and the Parcel
 * constructor must stay in step, because a parcel stores values by position, not by name. CREATOR
 * rebuilds an instance from a parcel.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationModel implements Parcelable {

    private String MessageID;
    private String SentTime;
    private String MessageType;
    private String Message;
    private String UserID;
    private String PropertyId;
    private String Subject;
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * RecordId and the three flags stay 0 and false until they are set or read back from a parcel.
     */
    private int RecordId;
    private boolean isDelivered;
    private boolean isRead;
    private boolean isPropertyHeader;

    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public String getSentTime() {
        return SentTime;
    }

    public void setSentTime(String sentTime) {
        SentTime = sentTime;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }


    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public int getRecordId() {
        return RecordId;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isPropertyHeader() {
        return isPropertyHeader;
    }

    public void setPropertyHeader(boolean propertyHeader) {
        isPropertyHeader = propertyHeader;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MessageID);
        dest.writeString(this.SentTime);
        dest.writeString(this.MessageType);
        dest.writeString(this.Message);
        dest.writeString(this.UserID);
        dest.writeString(this.PropertyId);
        dest.writeString(this.Subject);
        dest.writeInt(this.RecordId);
        // Each flag is written as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPropertyHeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.Status);
        dest.writeByte(this.isDelivered ? (byte) 1 : (byte) 0);
    }

    public NotificationModel() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; for example, after the seven strings and
     * RecordId, the next two bytes become isRead and then isPropertyHeader, and only then is
     * Status read as a string.
     */
    protected NotificationModel(Parcel in) {
        this.MessageID = in.readString();
        this.SentTime = in.readString();
        this.MessageType = in.readString();
        this.Message = in.readString();
        this.UserID = in.readString();
        this.PropertyId = in.readString();
        this.Subject = in.readString();
        this.RecordId = in.readInt();
        this.isRead = in.readByte() != 0;
        this.isPropertyHeader = in.readByte() != 0;
        this.Status = in.readString();
        this.isDelivered = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a NotificationModel from a parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
