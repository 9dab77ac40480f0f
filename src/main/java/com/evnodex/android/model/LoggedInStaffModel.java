/*
 * Holds a staff id, a logged-in flag and a count of open calls, and makes them Parcelable. The
 * write and read sides move an int, a byte and an int in the same order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoggedInStaffModel implements Parcelable {
    /**
     * This is a plain int with no range check, so a negative count set here is parceled as is.
     */
    private int NumberOfOpenCalls;
    private boolean LoggedInStatus;
    private int StaffId;

    public int getNumberOfOpenCalls() {
        return NumberOfOpenCalls;
    }

    public void setNumberOfOpenCalls(int numberOfOpenCalls) {
        NumberOfOpenCalls = numberOfOpenCalls;
    }

    public boolean isLoggedInStatus() {
        return LoggedInStatus;
    }

    public void setLoggedInStatus(boolean loggedInStatus) {
        LoggedInStatus = loggedInStatus;
    }

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int staffId) {
        StaffId = staffId;
    }

    public LoggedInStaffModel(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.NumberOfOpenCalls);
        // The flag goes out as byte 1 or 0 between the two ints, and the reader maps any nonzero
        // byte to true.
        dest.writeByte(this.LoggedInStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.StaffId);
    }

    protected LoggedInStaffModel(Parcel in) {
        this.NumberOfOpenCalls = in.readInt();
        this.LoggedInStatus = in.readByte() != 0;
        this.StaffId = in.readInt();
    }

    public static final Parcelable.Creator<LoggedInStaffModel> CREATOR = new Parcelable.Creator<LoggedInStaffModel>() {
        @Override
        public LoggedInStaffModel createFromParcel(Parcel source) {
            return new LoggedInStaffModel(source);
        }

        @Override
        public LoggedInStaffModel[] newArray(int size) {
            return new LoggedInStaffModel[size];
        }
    };
}
