/*
 * Carries one status entry (code, description, property id) plus a selected flag, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * the fields in the same order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HKStatusModel implements Parcelable{
    private String Code;
    private String Description;
    private String propertyId;
    /**
     * Kept with the record and written to the Parcel, so the selection is still set on a copy
     * rebuilt from a Parcel.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public HKStatusModel(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.Description);
        dest.writeString(this.propertyId);
        // Written last, so it must also be read last; true goes out as byte 1 and false as 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected HKStatusModel(Parcel in) {
        this.Code = in.readString();
        this.Description = in.readString();
        this.propertyId = in.readString();
        // Any nonzero byte means selected.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HKStatusModel> CREATOR = new Parcelable.Creator<HKStatusModel>() {
        @Override
        public HKStatusModel createFromParcel(Parcel source) {
            return new HKStatusModel(source);
        }

        @Override
        public HKStatusModel[] newArray(int size) {
            return new HKStatusModel[size];
        }
    };
}
