/*
 * Describes one selectable reason: an id and name, an estimated time as an int, a selected flag
 * and a property code. Plain accessors fill it, and its Parcelable support writes all five fields,
 * so the whole object, selection included, can cross a Bundle or Intent.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonModel implements Parcelable{
    private String ReasonId;
    private String ReasonName;

    private int EstimatedTime;

    private boolean isSelected;

    public String getPropertyCode() {
        return propertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    /**
     * Declared below its accessors, yet it is still the fifth and last value in the parcel.
     */
    private String propertyCode;

    public String getReasonId() {
        return ReasonId;
    }

    public void setReasonId(String reasonId) {
        this.ReasonId = reasonId;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        this.ReasonName = reasonName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(int estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReasonId);
        dest.writeString(this.ReasonName);
        dest.writeInt(this.EstimatedTime);
        // The flag is one byte, 1 for true and 0 for false; reading treats any non-zero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.propertyCode);
    }

    public ReasonModel() {
    }

    protected ReasonModel(Parcel in) {
        this.ReasonId = in.readString();
        this.ReasonName = in.readString();
        this.EstimatedTime = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.propertyCode = in.readString();
    }

    public static final Parcelable.Creator<ReasonModel> CREATOR = new Parcelable.Creator<ReasonModel>() {
        @Override
        public ReasonModel createFromParcel(Parcel source) {
            return new ReasonModel(source);
        }

        @Override
        public ReasonModel[] newArray(int size) {
            return new ReasonModel[size];
        }
    };
}
