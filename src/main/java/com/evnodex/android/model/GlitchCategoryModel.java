/*
 * Holds one glitch category with the same shape as the department entry: an int id, a deletion
 * flag, and a description, language id and property id kept as strings. It implements Parcelable,
 * so writeToParcel and the Parcel constructor must agree on field order. CREATOR is the factory
 * Android calls to rebuild instances and arrays.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GlitchCategoryModel implements Parcelable {
    
    private int Id;
    private boolean IsDel;
    private String Description,languageId,propertyId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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
        // Written as Id, IsDel, Description, propertyId, languageId. Reading in any other order
        // would put strings into the wrong fields without raising an error.
        dest.writeInt(this.Id);
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
    }

    public GlitchCategoryModel() {
    }

    protected GlitchCategoryModel(Parcel in) {
        this.Id = in.readInt();
        // Any non-zero byte counts as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.propertyId = in.readString();
        this.languageId = in.readString();
    }

    /**
     * createFromParcel rebuilds one object through the protected constructor, and newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<GlitchCategoryModel> CREATOR = new Parcelable.Creator<GlitchCategoryModel>() {
        @Override
        public GlitchCategoryModel createFromParcel(Parcel source) {
            return new GlitchCategoryModel(source);
        }

        @Override
        public GlitchCategoryModel[] newArray(int size) {
            return new GlitchCategoryModel[size];
        }
    };
}
