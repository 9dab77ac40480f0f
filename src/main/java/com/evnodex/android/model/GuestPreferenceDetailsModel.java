/*
 * Carries a guest's profile together with one preference entry and makes it Parcelable so it can
 * move between Android components. The Parcel constructor, reached through CREATOR, reads the
 * fields in the same order writeToParcel writes them. That order is twenty-one strings, with one
 * boolean byte placed right after PrefSystemID. The setters and the no-argument constructor fill
 * instances by hand; nothing is validated or derived.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field except PrefIsEnable is a String, including the ID fields. They start null and are
 * copied through parcels as text without parsing.
 */
public class GuestPreferenceDetailsModel implements Parcelable {

    private String ID;
    private String Code;
    private String FirstName;
    private String LastName;
    private String VIP;
    private String CompanyName;
    private String FullName;
    private String Country;
    private String Email;
    private String GuestPicURL;
    private String CountryFlagURL;
    private String CountryCode;
    private String PrefSlno;
    private String PrefGuestId;
    private String PrefCallDesc;
    private String PrefSystemID;
    /**
     * Only primitive field; it starts false and is carried as one byte in the parcel.
     */
    private boolean PrefIsEnable;
    private String PrefColour;
    private String PrefFontWeight;
    private String PrefCallDescId;
    private String PrefCallCatId;
    /**
     * Held as a String rather than a byte array, so it is parcelled with writeString like the
     * other text fields.
     */
    private String GetByteImage;


    /**
     * Needed explicitly because the protected Parcel constructor below stops Java from supplying a
     * default one.
     */
    public GuestPreferenceDetailsModel() {}

    /**
     * Mirrors writeToParcel. Reading the items in any other order, or skipping one, hands each
     * later field the value meant for its neighbour.
     */
    protected GuestPreferenceDetailsModel(Parcel in) {
        ID = in.readString();
        Code = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        VIP = in.readString();
        CompanyName = in.readString();
        FullName = in.readString();
        Country = in.readString();
        Email = in.readString();
        GuestPicURL = in.readString();
        CountryFlagURL = in.readString();
        CountryCode = in.readString();
        PrefSlno = in.readString();
        PrefGuestId = in.readString();
        PrefCallDesc = in.readString();
        PrefSystemID = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        PrefIsEnable = in.readByte() != 0;
        PrefColour = in.readString();
        PrefFontWeight = in.readString();
        PrefCallDescId = in.readString();
        PrefCallCatId = in.readString();
        GetByteImage = in.readString();

    }

    /**
     * Android calls createFromParcel when unmarshalling a single instance and newArray when it
     * needs a typed array, whose slots start null.
     */
    public static final Creator<GuestPreferenceDetailsModel> CREATOR = new Creator<GuestPreferenceDetailsModel>() {
        @Override
        public GuestPreferenceDetailsModel createFromParcel(Parcel in) {
            return new GuestPreferenceDetailsModel(in);
        }

        @Override
        public GuestPreferenceDetailsModel[] newArray(int size) {
            return new GuestPreferenceDetailsModel[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getVIP() {
        return VIP;
    }

    public void setVIP(String VIP) {
        this.VIP = VIP;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getGuestPicURL() {
        return GuestPicURL;
    }

    public void setGuestPicURL(String GuestPicURL) {
        this.GuestPicURL = GuestPicURL;
    }

    public String getCountryFlagURL() {
        return CountryFlagURL;
    }

    public void setCountryFlagURL(String CountryFlagURL) {
        this.CountryFlagURL = CountryFlagURL;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getPrefSlno() {
        return PrefSlno;
    }

    public void setPrefSlno(String PrefSlno) {
        this.PrefSlno = PrefSlno;
    }

    public String getPrefGuestId() {
        return PrefGuestId;
    }

    public void setPrefGuestId(String PrefGuestId) {
        this.PrefGuestId = PrefGuestId;
    }

    public String getPrefCallDesc() {
        return PrefCallDesc;
    }

    public void setPrefCallDesc(String PrefCallDesc) {
        this.PrefCallDesc = PrefCallDesc;
    }

    public String getPrefSystemID() {
        return PrefSystemID;
    }

    public void setPrefSystemID(String PrefSystemID) {
        this.PrefSystemID = PrefSystemID;
    }

    public boolean isPrefIsEnable() {
        return PrefIsEnable;
    }

    public void setPrefIsEnable(boolean PrefIsEnable) {
        this.PrefIsEnable = PrefIsEnable;
    }

    public String getPrefColour() {
        return PrefColour;
    }

    public void setPrefColour(String PrefColour) {
        this.PrefColour = PrefColour;
    }

    public String getPrefFontWeight() {
        return PrefFontWeight;
    }

    public void setPrefFontWeight(String PrefFontWeight) {
        this.PrefFontWeight = PrefFontWeight;
    }

    public String getPrefCallDescId() {
        return PrefCallDescId;
    }

    public void setPrefCallDescId(String PrefCallDescId) {
        this.PrefCallDescId = PrefCallDescId;
    }

    public String getPrefCallCatId() {
        return PrefCallCatId;
    }

    public void setPrefCallCatId(String PrefCallCatId) {
        this.PrefCallCatId = PrefCallCatId;
    }

    public String getGetByteImage() {
        return GetByteImage;
    }

    public void setGetByteImage(String GetByteImage) {
        this.GetByteImage = GetByteImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Code);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(VIP);
        dest.writeString(CompanyName);
        dest.writeString(FullName);
        dest.writeString(Country);
        dest.writeString(Email);
        dest.writeString(GuestPicURL);
        dest.writeString(CountryFlagURL);
        dest.writeString(CountryCode);
        dest.writeString(PrefSlno);
        dest.writeString(PrefGuestId);
        dest.writeString(PrefCallDesc);
        dest.writeString(PrefSystemID);
        // True becomes 1 and false becomes 0.
        dest.writeByte((byte) (PrefIsEnable ? 1 : 0));
        dest.writeString(PrefColour);
        dest.writeString(PrefFontWeight);
        dest.writeString(PrefCallDescId);
        dest.writeString(PrefCallCatId);
        // Last item in the parcel; a field appended after it must also be read after GetByteImage
        // in the Parcel constructor.
        dest.writeString(GetByteImage);

    }
}
