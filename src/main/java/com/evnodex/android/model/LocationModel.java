/*
 * Holds one location record (numeric Id, type, description, property and language ids, and a
 * deletion flag) and makes it Parcelable. writeToParcel writes the int Id first, then the flag
 * byte and the four strings, and the Parcel constructor reads them in the same order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationModel implements Parcelable{

    /**
     * Id is an int, so a record built with the no-argument constructor reports 0 until setId runs.
     */
    private int Id;
    private boolean IsDel;
    private String Description;
    private String Type;
    private String propertyId;
    private String languageId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean del) {
        IsDel = del;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        // IsDel takes one byte, 1 for true and 0 for false; the reader turns any nonzero byte back
        // into true.
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.Type);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
    }

    public LocationModel() {
    }

    /**
     * Must read an int, then a byte, then four strings, matching writeToParcel. Reading Id as a
     * string instead would misread every field after it.
     */
    protected LocationModel(Parcel in) {
        this.Id = in.readInt();
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.Type = in.readString();
        this.propertyId = in.readString();
        this.languageId = in.readString();
    }

    public static final Parcelable.Creator<LocationModel> CREATOR = new Parcelable.Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel source) {
            return new LocationModel(source);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };
}
