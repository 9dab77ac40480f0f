/*
 * Holds a staff id and name, a login flag, and a department id and name, and implements
 * Parcelable. writeToParcel writes these values in a fixed order, the protected constructor reads
 * them back in that order, and CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffDepartmentModel implements Parcelable {

    private int staffId;
    private String staffName;
    private boolean isLogin;
    private int deptId;
    private String deptName;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isLogin first, as one byte, although it is declared third. The constructor must keep
     * this order, because values are read by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.staffId);
        dest.writeString(this.staffName);
        dest.writeInt(this.deptId);
        dest.writeString(this.deptName);
    }

    /**
     * Fields keep Java defaults until set: 0 ids, null names, and isLogin false.
     */
    public StaffDepartmentModel() {
    }

    protected StaffDepartmentModel(Parcel in) {
        // Any nonzero byte reads as true.
        this.isLogin = in.readByte() != 0;
        this.staffId = in.readInt();
        this.staffName = in.readString();
        this.deptId = in.readInt();
        this.deptName = in.readString();
    }

    /**
     * Android locates this field by name. createFromParcel delegates to the protected constructor,
     * and newArray returns arrays whose slots start as null.
     */
    public static final Parcelable.Creator<StaffDepartmentModel> CREATOR = new Parcelable.Creator<StaffDepartmentModel>() {
        @Override
        public StaffDepartmentModel createFromParcel(Parcel source) {
            return new StaffDepartmentModel(source);
        }

        @Override
        public StaffDepartmentModel[] newArray(int size) {
            return new StaffDepartmentModel[size];
        }
    };
}
