/*
 * Holds a property's Id, Code, Description and a selected flag, and parcels all four in the same
 * order as the first four values PropertyModel writes: Id, Description, Code, then the flag.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PropertyRecyclerViewModel implements Parcelable {

    private String Code;
    private String Description;
    private int Id;
    private boolean selected;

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PropertyRecyclerViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Description);
        dest.writeString(this.Code);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected PropertyRecyclerViewModel(Parcel in) {
        this.Id = in.readInt();
        this.Description = in.readString();
        this.Code = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * CREATOR lets Android rebuild instances from a parcel; newArray returns an array of nulls.
     */
    public static final Creator<PropertyRecyclerViewModel> CREATOR = new Creator<PropertyRecyclerViewModel>() {
        @Override
        public PropertyRecyclerViewModel createFromParcel(Parcel source) {
            return new PropertyRecyclerViewModel(source);
        }

        @Override
        public PropertyRecyclerViewModel[] newArray(int size) {
            return new PropertyRecyclerViewModel[size];
        }
    };
}
