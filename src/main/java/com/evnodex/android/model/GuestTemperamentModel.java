/*
 * Holds one guest temperament record (code, name, description, id, property and language ids, and
 * a deletion flag) and lets it travel between Android components as a Parcelable. Setters fill it.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestTemperamentModel implements Parcelable{

    private String Code;
    private boolean IsDel;
    private String Description;
    private String PropertyId;
    private String languageId;
    private int Id;
    private String Name;

    public GuestTemperamentModel() {
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Same effect as setIsDel: both assign IsDel.
     */
    public void setDel(boolean del) {
        IsDel = del;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the written values hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor. Adding, removing or moving a field
        // must be mirrored there, or every later value is read into the wrong field.
        dest.writeString(this.Code);
        // The flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.PropertyId);
        dest.writeString(this.languageId);
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
    }

    protected GuestTemperamentModel(Parcel in) {
        this.Code = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for true restores true and 0
        // restores false.
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.PropertyId = in.readString();
        this.languageId = in.readString();
        this.Id = in.readInt();
        this.Name = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<GuestTemperamentModel> CREATOR = new Parcelable.Creator<GuestTemperamentModel>() {
        @Override
        public GuestTemperamentModel createFromParcel(Parcel source) {
            return new GuestTemperamentModel(source);
        }

        @Override
        public GuestTemperamentModel[] newArray(int size) {
            return new GuestTemperamentModel[size];
        }
    };
}
