/*
 * Carries a guest's profile as plain fields and makes it Parcelable so it can be passed between
 * Android components. The fields cover contact details, property, chain and region ids, VIP data,
 * flags and a list of GuestContactInfo entries. Setters store values as given without checks, and
 * getters return the stored references, including the contact list. writeToParcel and the Parcel
 * constructor share one fixed layout: 22 strings, 6 ints, 3 boolean bytes, 3 more strings, the
 * typed contact list, then lastStay. CREATOR rebuilds an instance through that constructor.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnodex.android.apiresponse.GuestContactInfo;

import java.util.List;

/**
 * Guest information model
 */
public class GuestInfoModel implements Parcelable {
    /**
     * Any string field may be null; Parcel.writeString and readString carry a null through as
     * null.
     */
    private String VIPCode;
    private String CountryName;
    private String CompanyName;
    private String City;
    private String State;
    private String Pin;
    private String Address;
    private String Email;
    private String Mobile;
    private String Phone;
    /**
     * BirthDay, like lastStay, is a plain string; this class does no date parsing or validation.
     */
    private String BirthDay;
    private String Remarks;
    private String VIPDescr;
    private String FullName;
    private String GuestPreferedLanguage;
    private String PassportNo;
    private String Gender;
    private String PMSId;
    private String PropertyCode;
    private String PropertyName;
    private String Code;
    private String Description;
    /**
     * Int fields left unset stay at 0, and that 0 is what gets written to the Parcel.
     */
    private int SequenceNumber;
    private int DisplayOrder;
    private int PropertyId;
    private int ChainId;
    private int RegionId;
    private int NOPREVIOUSSTAY;
    /**
     * The three flags default to false. Each has two setters, setIsX and setX, and both write the
     * same field.
     */
    private boolean IsVIP;
    private boolean IsDel;
    private boolean IsSelected;
    private String FAX;
    private String businessTitle;
    private String webpage;
    /**
     * Held by reference: setGuestContactInfos stores the caller's list and getGuestContactInfos
     * returns that same list, so a change made through either side is seen by both. It may be
     * null.
     */
    private List<GuestContactInfo> guestContactInfos;
    private String lastStay;

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String vipCode) {
        VIPCode = vipCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getVIPDescr() {
        return VIPDescr;
    }

    public void setVIPDescr(String vipDescr) {
        VIPDescr = vipDescr;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getGuestPreferedLanguage() {
        return GuestPreferedLanguage;
    }

    public void setGuestPreferedLanguage(String guestPreferedLanguage) {
        GuestPreferedLanguage = guestPreferedLanguage;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPMSId() {
        return PMSId;
    }

    public void setPMSId(String pmsId) {
        PMSId = pmsId;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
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

    public int getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getChainId() {
        return ChainId;
    }

    public void setChainId(int chainId) {
        ChainId = chainId;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public int getNOPREVIOUSSTAY() {
        return NOPREVIOUSSTAY;
    }

    public void setNOPREVIOUSSTAY(int noPreviousStay) {
        NOPREVIOUSSTAY = noPreviousStay;
    }

    public boolean isVIP() {
        return IsVIP;
    }

    public void setIsVIP(boolean isVip) {
        IsVIP = isVip;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    /**
     * Writes IsVIP exactly as setIsVIP does, so either name gives the same result.
     */
    public void setVIP(boolean vip) {
        IsVIP = vip;
    }

    /**
     * Writes IsDel exactly as setIsDel does.
     */
    public void setDel(boolean del) {
        IsDel = del;
    }

    /**
     * Writes IsSelected exactly as setIsSelected does.
     */
    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String fax) {
        FAX = fax;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public String getWebpage() {
        return webpage;
    }

    public void setWebpage(String webpage) {
        this.webpage = webpage;
    }

    public List<GuestContactInfo> getGuestContactInfos() {
        return guestContactInfos;
    }

    public void setGuestContactInfos(List<GuestContactInfo> guestContactInfos) {
        this.guestContactInfos = guestContactInfos;
    }

    public String getLastStay() {
        return lastStay;
    }

    public void setLastStay(String lastStay) {
        this.lastStay = lastStay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the Parcel layout. The Parcel constructor must read the same
        // types in the same order, so any field added here has to be added there at the same
        // position.
        dest.writeString(this.VIPCode);
        dest.writeString(this.CountryName);
        dest.writeString(this.CompanyName);
        dest.writeString(this.City);
        dest.writeString(this.State);
        dest.writeString(this.Pin);
        dest.writeString(this.Address);
        dest.writeString(this.Email);
        dest.writeString(this.Mobile);
        dest.writeString(this.Phone);
        dest.writeString(this.BirthDay);
        dest.writeString(this.Remarks);
        dest.writeString(this.VIPDescr);
        dest.writeString(this.FullName);
        dest.writeString(this.GuestPreferedLanguage);
        dest.writeString(this.PassportNo);
        dest.writeString(this.Gender);
        dest.writeString(this.PMSId);
        dest.writeString(this.PropertyCode);
        dest.writeString(this.PropertyName);
        dest.writeString(this.Code);
        dest.writeString(this.Description);
        dest.writeInt(this.SequenceNumber);
        dest.writeInt(this.DisplayOrder);
        dest.writeInt(this.PropertyId);
        dest.writeInt(this.ChainId);
        dest.writeInt(this.RegionId);
        dest.writeInt(this.NOPREVIOUSSTAY);
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsVIP ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.FAX);
        dest.writeString(this.businessTitle);
        dest.writeString(this.webpage);
        // writeTypedList writes the element count and then each GuestContactInfo through its own
        // writeToParcel. A null list is written as a count of -1, so it comes back null rather
        // than empty.
        dest.writeTypedList(this.guestContactInfos);
        // lastStay follows the list, so it reads correctly only after the list has been fully
        // consumed.
        dest.writeString(this.lastStay);
    }

    public GuestInfoModel() {
    }

    /**
     * Mirrors writeToParcel field by field. A mismatch in order or type shifts every later read;
     * reading an int where a string was written, for example, turns everything after it into
     * garbage.
     */
    protected GuestInfoModel(Parcel in) {
        this.VIPCode = in.readString();
        this.CountryName = in.readString();
        this.CompanyName = in.readString();
        this.City = in.readString();
        this.State = in.readString();
        this.Pin = in.readString();
        this.Address = in.readString();
        this.Email = in.readString();
        this.Mobile = in.readString();
        this.Phone = in.readString();
        this.BirthDay = in.readString();
        this.Remarks = in.readString();
        this.VIPDescr = in.readString();
        this.FullName = in.readString();
        this.GuestPreferedLanguage = in.readString();
        this.PassportNo = in.readString();
        this.Gender = in.readString();
        this.PMSId = in.readString();
        this.PropertyCode = in.readString();
        this.PropertyName = in.readString();
        this.Code = in.readString();
        this.Description = in.readString();
        this.SequenceNumber = in.readInt();
        this.DisplayOrder = in.readInt();
        this.PropertyId = in.readInt();
        this.ChainId = in.readInt();
        this.RegionId = in.readInt();
        this.NOPREVIOUSSTAY = in.readInt();
        // Any nonzero byte is read back as true.
        this.IsVIP = in.readByte() != 0;
        this.IsDel = in.readByte() != 0;
        this.IsSelected = in.readByte() != 0;
        this.FAX = in.readString();
        this.businessTitle = in.readString();
        this.webpage = in.readString();
        // Rebuilds each element with GuestContactInfo.CREATOR and returns a new ArrayList, or null
        // when the stored count was -1.
        this.guestContactInfos = in.createTypedArrayList(GuestContactInfo.CREATOR);
        this.lastStay = in.readString();
    }

    /**
     * Parcel reading calls createFromParcel to rebuild an instance; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<GuestInfoModel> CREATOR = new Creator<GuestInfoModel>() {
        @Override
        public GuestInfoModel createFromParcel(Parcel source) {
            return new GuestInfoModel(source);
        }

        @Override
        public GuestInfoModel[] newArray(int size) {
            return new GuestInfoModel[size];
        }
    };
}
