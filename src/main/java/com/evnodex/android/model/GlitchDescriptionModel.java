/*
 * Holds one glitch description linked to a category number through CategoryId, with its own id,
 * text, deletion flag and language and property ids. It implements Parcelable, and writeToParcel
 * and the Parcel constructor exchange the fields in one fixed positional order that both must
 * keep.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GlitchDescriptionModel implements Parcelable {
    private int Id;
    private String Description;
    /**
     * The category reference is held as an int like Id, while propertyId and languageId stay
     * strings.
     */
    private int CategoryId;
    private boolean IsDel;
    private String propertyId;
    private String languageId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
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
        // This order differs from the category and reason models: Description comes before IsDel,
        // with CategoryId between them. The constructor mirrors this exact sequence.
        dest.writeInt(this.Id);
        dest.writeString(this.Description);
        dest.writeInt(this.CategoryId);
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
    }

    public GlitchDescriptionModel() {
    }

    protected GlitchDescriptionModel(Parcel in) {
        this.Id = in.readInt();
        this.Description = in.readString();
        this.CategoryId = in.readInt();
        // Decoded from the single byte written by writeToParcel, where 0 gives false and 1 gives
        // true.
        this.IsDel = in.readByte() != 0;
        this.propertyId = in.readString();
        this.languageId = in.readString();
    }

    /**
     * Android calls createFromParcel to unparcel one object and newArray to allocate the array
     * when several of these are read together.
     */
    public static final Parcelable.Creator<GlitchDescriptionModel> CREATOR = new Parcelable.Creator<GlitchDescriptionModel>() {
        @Override
        public GlitchDescriptionModel createFromParcel(Parcel source) {
            return new GlitchDescriptionModel(source);
        }

        @Override
        public GlitchDescriptionModel[] newArray(int size) {
            return new GlitchDescriptionModel[size];
        }
    };
}
