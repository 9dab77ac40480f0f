/*
 * Holds one VIP level record in which every field, including flags, counts and ids, is kept as a
 * String. The class is Parcelable: writeToParcel writes the eleven strings in declaration order
 * and the protected Parcel constructor reads them back in that same order. CREATOR is the hook
 * Android calls to rebuild an instance.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPLevelModel implements Parcelable {

    /**
     * Because every field is text, any ordering done on DisplayOrder or SequenceNumber compares
     * characters, not numbers: "10" sorts before "9".
     */
    private String ChainId;
    private String Code;
    private String Description;
    private String DisplayOrder;
    /**
     * The Is* flags are strings too, and nothing in this class turns them into booleans, so
     * callers must compare the text themselves.
     */
    private String IsDel;
    private String IsEditable;
    private String IsNormalGuest;
    private String IsSelected;
    private String PropertyId;
    private String RegionId;
    private String SequenceNumber;

    public String getChainId() {
        return ChainId;
    }

    public void setChainId(String chainId) {
        ChainId = chainId;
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

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        DisplayOrder = displayOrder;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getIsEditable() {
        return IsEditable;
    }

    public void setIsEditable(String isEditable) {
        IsEditable = isEditable;
    }

    public String getIsNormalGuest() {
        return IsNormalGuest;
    }

    public void setIsNormalGuest(String isNormalGuest) {
        IsNormalGuest = isNormalGuest;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ChainId);
        dest.writeString(this.Code);
        dest.writeString(this.Description);
        dest.writeString(this.DisplayOrder);
        dest.writeString(this.IsDel);
        dest.writeString(this.IsEditable);
        dest.writeString(this.IsNormalGuest);
        dest.writeString(this.IsSelected);
        dest.writeString(this.PropertyId);
        dest.writeString(this.RegionId);
        dest.writeString(this.SequenceNumber);
    }

    public VIPLevelModel() {
    }

    /**
     * The eleven reads must match the write order one for one. Since every slot is a string, a
     * misordered read raises no error and silently puts a value into the wrong field.
     */
    protected VIPLevelModel(Parcel in) {
        this.ChainId = in.readString();
        this.Code = in.readString();
        this.Description = in.readString();
        this.DisplayOrder = in.readString();
        this.IsDel = in.readString();
        this.IsEditable = in.readString();
        this.IsNormalGuest = in.readString();
        this.IsSelected = in.readString();
        this.PropertyId = in.readString();
        this.RegionId = in.readString();
        this.SequenceNumber = in.readString();
    }

    /**
     * Android looks this field up by name to unparcel. newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<VIPLevelModel> CREATOR = new Parcelable.Creator<VIPLevelModel>() {
        @Override
        public VIPLevelModel createFromParcel(Parcel source) {
            return new VIPLevelModel(source);
        }

        @Override
        public VIPLevelModel[] newArray(int size) {
            return new VIPLevelModel[size];
        }
    };
}
