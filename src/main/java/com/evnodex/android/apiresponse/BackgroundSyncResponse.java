/*
 * Holds the result of a background sync: success and reset flags, an error number, several badge
 * and guest counts, a version string, and lists of in-house guests, logged-in staff, staff and
 * notifications. It implements Parcelable by hand. writeToParcel emits every field in a fixed
 * sequence, and the protected Parcel constructor reads them back in that same sequence. CREATOR
 * lets Android rebuild instances and arrays from a Parcel. Parcel stores values positionally, so
 * the write and read sequences form one contract. Any field added to the class must be added at
 * the same position in both.
 */
package com.evnodex.android.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnodex.android.model.GuestModel;
import com.evnodex.android.model.LoggedInStaffModel;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.model.StaffModel;

import java.util.List;

public class BackgroundSyncResponse implements Parcelable {

    private boolean GuestReset;
    private boolean IsSuccess;
    private boolean IsTritonException;
    private int InhouseGuestCount;
    private int RoomConsoleBadgeCount;
    /**
     * MaxInHouseGuestVersion is a String, unlike the int counters around it, and is parcelled with
     * writeString/readString, which carry null through.
     */
    private String MaxInHouseGuestVersion;
    private int GlitchConsoleBadgeCount;
    private int MinibarConsoleBadgeCount;
    private int GuestConsoleBadgeCount;
    private int ErrorNumber;
    private int MyJobsBadgeCount;
    private int TotalJobsBadgeCount;
    private int AvailableFeedbackId;
    /**
     * Each list's element type must itself be Parcelable and expose a CREATOR, because the lists
     * are written and rebuilt as typed lists.
     */
    private List<GuestModel> InHouseGuest;
    private List<LoggedInStaffModel> LoggedInStaff;
    private List<StaffModel> Staff;
    private List<NotificationModel> Notification;

    public boolean isGuestReset() {
        return GuestReset;
    }

    public void setGuestReset(boolean guestReset) {
        GuestReset = guestReset;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    /**
     * The setter is named setIsSuccess while the getter is isSuccess; setIsTritonException
     * likewise pairs with isTritonException.
     */
    public void setIsSuccess(boolean success) {
        IsSuccess = success;
    }

    public boolean isTritonException() {
        return IsTritonException;
    }

    public void setIsTritonException(boolean tritonException) {
        IsTritonException = tritonException;
    }

    public int getInhouseGuestCount() {
        return InhouseGuestCount;
    }

    public void setInhouseGuestCount(int inhouseGuestCount) {
        InhouseGuestCount = inhouseGuestCount;
    }

    public int getRoomConsoleBadgeCount() {
        return RoomConsoleBadgeCount;
    }

    public void setRoomConsoleBadgeCount(int roomConsoleBadgeCount) {
        RoomConsoleBadgeCount = roomConsoleBadgeCount;
    }

    public String getMaxInHouseGuestVersion() {
        return MaxInHouseGuestVersion;
    }

    public void setMaxInHouseGuestVersion(String maxInHouseGuestVersion) {
        MaxInHouseGuestVersion = maxInHouseGuestVersion;
    }

    public int getGlitchConsoleBadgeCount() {
        return GlitchConsoleBadgeCount;
    }

    public void setGlitchConsoleBadgeCount(int glitchConsoleBadgeCount) {
        GlitchConsoleBadgeCount = glitchConsoleBadgeCount;
    }

    public int getMinibarConsoleBadgeCount() {
        return MinibarConsoleBadgeCount;
    }

    public void setMinibarConsoleBadgeCount(int minibarConsoleBadgeCount) {
        MinibarConsoleBadgeCount = minibarConsoleBadgeCount;
    }

    public int getGuestConsoleBadgeCount() {
        return GuestConsoleBadgeCount;
    }

    public void setGuestConsoleBadgeCount(int guestConsoleBadgeCount) {
        GuestConsoleBadgeCount = guestConsoleBadgeCount;
    }

    public int getErrorNumber() {
        return ErrorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        ErrorNumber = errorNumber;
    }

    public int getMyJobsBadgeCount() {
        return MyJobsBadgeCount;
    }

    public void setMyJobsBadgeCount(int myJobsBadgeCount) {
        MyJobsBadgeCount = myJobsBadgeCount;
    }

    public int getTotalJobsBadgeCount() {
        return TotalJobsBadgeCount;
    }

    public void setTotalJobsBadgeCount(int totalJobsBadgeCount) {
        TotalJobsBadgeCount = totalJobsBadgeCount;
    }

    public int getAvailableFeedbackId() {
        return AvailableFeedbackId;
    }

    public void setAvailableFeedbackId(int availableFeedbackId) {
        AvailableFeedbackId = availableFeedbackId;
    }

    public List<GuestModel> getInHouseGuest() {
        return InHouseGuest;
    }

    public void setInHouseGuest(List<GuestModel> inHouseGuest) {
        InHouseGuest = inHouseGuest;
    }

    public List<LoggedInStaffModel> getLoggedInStaff() {
        return LoggedInStaff;
    }

    public void setLoggedInStaff(List<LoggedInStaffModel> loggedInStaff) {
        LoggedInStaff = loggedInStaff;
    }

    public List<StaffModel> getStaff() {
        return Staff;
    }

    public void setStaff(List<StaffModel> staff) {
        Staff = staff;
    }

    public List<NotificationModel> getNotification() {
        return Notification;
    }

    public void setNotification(List<NotificationModel> notification) {
        Notification = notification;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel records no field names, only values in order. Reordering, adding or removing a write
     * without the matching change in the Parcel constructor shifts every later value onto the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, true as 1 and false as 0; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.GuestReset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsTritonException ? (byte) 1 : (byte) 0);
        dest.writeInt(this.InhouseGuestCount);
        dest.writeInt(this.RoomConsoleBadgeCount);
        dest.writeString(this.MaxInHouseGuestVersion);
        dest.writeInt(this.GlitchConsoleBadgeCount);
        dest.writeInt(this.MinibarConsoleBadgeCount);
        dest.writeInt(this.GuestConsoleBadgeCount);
        dest.writeInt(this.ErrorNumber);
        dest.writeInt(this.MyJobsBadgeCount);
        dest.writeInt(this.TotalJobsBadgeCount);
        dest.writeInt(this.AvailableFeedbackId);
        // writeTypedList flattens each element through its own writeToParcel. A null list is
        // written as a length of -1 and comes back as null rather than as an empty list.
        dest.writeTypedList(this.InHouseGuest);
        dest.writeTypedList(this.LoggedInStaff);
        dest.writeTypedList(this.Staff);
        dest.writeTypedList(this.Notification);
    }

    /**
     * No-argument constructor for building an instance through setters; every field keeps its
     * default of false, 0 or null.
     */
    public BackgroundSyncResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, with GuestReset true the first
     * byte is 1, and 1 != 0 restores true; the next two bytes then feed IsSuccess and
     * IsTritonException.
     */
    protected BackgroundSyncResponse(Parcel in) {
        this.GuestReset = in.readByte() != 0;
        this.IsSuccess = in.readByte() != 0;
        this.IsTritonException = in.readByte() != 0;
        this.InhouseGuestCount = in.readInt();
        this.RoomConsoleBadgeCount = in.readInt();
        this.MaxInHouseGuestVersion = in.readString();
        this.GlitchConsoleBadgeCount = in.readInt();
        this.MinibarConsoleBadgeCount = in.readInt();
        this.GuestConsoleBadgeCount = in.readInt();
        this.ErrorNumber = in.readInt();
        this.MyJobsBadgeCount = in.readInt();
        this.TotalJobsBadgeCount = in.readInt();
        this.AvailableFeedbackId = in.readInt();
        // createTypedArrayList rebuilds each element with that class's CREATOR and returns an
        // ArrayList, or null, whatever List type was originally written.
        this.InHouseGuest = in.createTypedArrayList(GuestModel.CREATOR);
        this.LoggedInStaff = in.createTypedArrayList(LoggedInStaffModel.CREATOR);
        this.Staff = in.createTypedArrayList(StaffModel.CREATOR);
        this.Notification = in.createTypedArrayList(NotificationModel.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to unparcel the class. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<BackgroundSyncResponse> CREATOR = new Parcelable.Creator<BackgroundSyncResponse>() {
        @Override
        public BackgroundSyncResponse createFromParcel(Parcel source) {
            return new BackgroundSyncResponse(source);
        }

        @Override
        public BackgroundSyncResponse[] newArray(int size) {
            return new BackgroundSyncResponse[size];
        }
    };
}
