/*
 * Pairs a module code with an IsValid flag and makes the pair Parcelable. writeToParcel sends the
 * code and then the flag, and the Parcel constructor reads them back in that order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LicenseModel implements Parcelable{


    private String ModuleCode;
    private boolean IsValid;

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setIsValid(boolean valid) {
        IsValid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ModuleCode);
        // true goes out as byte 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.IsValid ? (byte) 1 : (byte) 0);
    }

    public LicenseModel() {
    }

    protected LicenseModel(Parcel in) {
        this.ModuleCode = in.readString();
        this.IsValid = in.readByte() != 0;
    }

    /**
     * Android requires this field under exactly this name to rebuild LicenseModel objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<LicenseModel> CREATOR = new Parcelable.Creator<LicenseModel>() {
        @Override
        public LicenseModel createFromParcel(Parcel source) {
            return new LicenseModel(source);
        }

        @Override
        public LicenseModel[] newArray(int size) {
            return new LicenseModel[size];
        }
    };
}
