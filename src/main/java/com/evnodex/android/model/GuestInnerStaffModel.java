/*
 * Holds one staff entry as three strings (staff id, description and language code). It parcels
 * them in the fixed order LanguageCode, StaffDesc, StaffId, and the Parcel constructor reads them
 * back in that order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Inner Staff tagged to the guest
 */
public class GuestInnerStaffModel implements Parcelable {
    private String LanguageCode;
    private String StaffDesc;
    private String StaffId;

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }

    public String getStaffDesc() {
        return StaffDesc;
    }

    public void setStaffDesc(String staffDesc) {
        StaffDesc = staffDesc;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LanguageCode);
        dest.writeString(this.StaffDesc);
        dest.writeString(this.StaffId);
    }

    public GuestInnerStaffModel() {
    }

    /**
     * The read order must match writeToParcel. All three fields are strings, so swapping two reads
     * would not fail; it would quietly exchange values such as StaffDesc and StaffId.
     */
    protected GuestInnerStaffModel(Parcel in) {
        this.LanguageCode = in.readString();
        this.StaffDesc = in.readString();
        this.StaffId = in.readString();
    }

    /**
     * GuestModel uses this CREATOR to rebuild its TagStaffs list from a Parcel.
     */
    public static final Parcelable.Creator<GuestInnerStaffModel> CREATOR = new Parcelable.Creator<GuestInnerStaffModel>() {
        @Override
        public GuestInnerStaffModel createFromParcel(Parcel source) {
            return new GuestInnerStaffModel(source);
        }

        @Override
        public GuestInnerStaffModel[] newArray(int size) {
            return new GuestInnerStaffModel[size];
        }
    };
}
