/*
 * Holds one guest membership entry as five strings (guest id, type, loyalty card number, level and
 * expiry date). It passes between Android components as a Parcel, written and read in that same
 * field order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guest membership details model
 */
public class GuestMembershipModel implements Parcelable {
    /**
     * GuestId is a string here but an int in GuestGlitchModel, so values from the two models need
     * conversion before they can be compared.
     */
    private String GuestId;
    private String Type;
    private String LoyaltyCardNo;
    private String Level;
    /**
     * ExpiryDate is kept exactly as set; nothing here parses it or compares it with the current
     * date.
     */
    private String ExpiryDate;

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLoyaltyCardNo() {
        return LoyaltyCardNo;
    }

    public void setLoyaltyCardNo(String loyaltyCardNo) {
        LoyaltyCardNo = loyaltyCardNo;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.GuestId);
        dest.writeString(this.Type);
        dest.writeString(this.LoyaltyCardNo);
        dest.writeString(this.Level);
        dest.writeString(this.ExpiryDate);
    }

    public GuestMembershipModel() {
    }

    /**
     * All five fields are strings, so a wrong read order would not throw. It would just put, for
     * example, Type's value into GuestId.
     */
    protected GuestMembershipModel(Parcel in) {
        this.GuestId = in.readString();
        this.Type = in.readString();
        this.LoyaltyCardNo = in.readString();
        this.Level = in.readString();
        this.ExpiryDate = in.readString();
    }

    public static final Parcelable.Creator<GuestMembershipModel> CREATOR = new Parcelable.Creator<GuestMembershipModel>() {
        @Override
        public GuestMembershipModel createFromParcel(Parcel source) {
            return new GuestMembershipModel(source);
        }

        @Override
        public GuestMembershipModel[] newArray(int size) {
            return new GuestMembershipModel[size];
        }
    };
}
