/*
 * Holds one glitch reason: an int id, a deletion flag, and a description, reason type, language id
 * and property id as strings. It implements Parcelable, with a fixed field order shared by
 * writeToParcel and the Parcel constructor.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GlitchReasonModel implements Parcelable {

    private int Id;
    private boolean IsDel;
    private String Description, ReasonType, languageId, propertyId;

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

    /**
     * These accessors are named getType and setType but read and write the ReasonType field, so
     * there is no getReasonType accessor.
     */
    public String getType() {
        return ReasonType;
    }

    public void setType(String type) {
        ReasonType = type;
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
        // Written as Id, IsDel, Description, ReasonType, propertyId, languageId. The constructor
        // reads in this order, so a new field must be added at the same position on both sides.
        dest.writeInt(this.Id);
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.ReasonType);
        dest.writeString(this.propertyId);
        dest.writeString(this.languageId);
    }

    public GlitchReasonModel() {
    }

    protected GlitchReasonModel(Parcel in) {
        this.Id = in.readInt();
        // The byte is compared with zero to restore the flag written as 1 or 0.
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.ReasonType = in.readString();
        this.propertyId = in.readString();
        this.languageId = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an empty array
     * of the requested length.
     */
    public static final Parcelable.Creator<GlitchReasonModel> CREATOR = new Parcelable.Creator<GlitchReasonModel>() {
        @Override
        public GlitchReasonModel createFromParcel(Parcel source) {
            return new GlitchReasonModel(source);
        }

        @Override
        public GlitchReasonModel[] newArray(int size) {
            return new GlitchReasonModel[size];
        }
    };
}
