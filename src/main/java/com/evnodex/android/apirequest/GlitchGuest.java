/*
 * Holds one guest's profile as string fields, a VIP flag, three JSONObject values and six lists of
 * related records, ready for Java serialization. The accessors are plain field reads and writes
 * with no validation. Serialization goes through writeObject and readObject. These keep the three
 * JSON values out of default serialization and append them afterwards through SerializedJson, in a
 * fixed order that reading must repeat. When this guest sits inside a Glitch, these hooks run as
 * part of the Glitch's own serialization.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Serializable only because the private hooks below handle the three JSONObject fields. A new
 * JSONObject field has to be added to both hooks at the same position.
 */
public class GlitchGuest implements Serializable {
    private String Code;
    private String Title;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String PropertyId;
    private String DisplayOrder;
    private String Address;
    private String City;
    private String State;
    private String Mobile;

    private String CountryCode;
    private String PassportNo;
    private String Phone;
    private String FAX;
    private String JobTitle;
    private String RegionId;

    private String Email;
    private String PMSId;
    private String IsDel;
    private String IsSelected;
    private String PropertyName;
    private String Description;
    private String PropertyCode;
    /**
     * IsVIP is primitive, so it reads false until it is set. Its accessor is getIsVIP, not
     * isIsVIP.
     */
    private boolean IsVIP;
    private String Gender ;
    private String VIPCode;
    private String VIPDescr;
    private String BirthDay;

    private String NOPREVIOUSSTAY;
    private String CompanyName;
    private String ChainId;
    private String Remarks;
    private String Pin ;
    private String IVRCode;
    private String GlitchRegistrered;
    private String CountryName;

    /**
     * These three JSONObject fields are not transient, and writeObject has to null them before the
     * default write. Otherwise default serialization would reach a non-null JSONObject and fail.
     */
    private JSONObject GuestDataExtended ;
    private JSONObject MultilingualText1;
    private JSONObject MultilingualText2;

    private String SequenceNumber;
    private String PreferedLanguage;

    private String GuestPreferedLanguage;
    private String GuestPhoto;

    /**
     * Default serialization writes these six lists and their elements, so serializing a guest
     * works only if each element type is Serializable.
     */
    private List<GuestComments> GuestComments;
    private List<GuestContactInfos> GuestContactInfos;
    private List<GuestPreferences> GuestPreferences;
    private List<GuestMemberships> GuestMemberships;
    private List<GuestAddresses> GuestAddresses;
    private List<Reservations> Reservations;



    public String getGuestPhoto() {
        return GuestPhoto;
    }

    public void setGuestPhoto(String photo) { this.GuestPhoto = photo; }

    public String getCountryName() {
        return CountryName;
        }

    public void setCountryName(String name) { this.CountryName = name; }

    public String getPin() {
        return Pin;
        }

    public void setPin(String pin) { this.Pin = pin; }

    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    public void setMultilingualText1(JSONObject multilingualText1) {
         MultilingualText1 = multilingualText1;
    }

    public JSONObject getMultilingualText2() {
        return MultilingualText2;
    }

    public void setMultilingualText2(JSONObject multilingualText2) {
        MultilingualText2 = multilingualText2;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        DisplayOrder = displayOrder;
    }

    public String getVIPDescr() {
        return VIPDescr;
    }
    public void setVIPDescr(String VIPDescr) {this.VIPDescr = VIPDescr ;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public String getPreferedLanguage() {
        return PreferedLanguage;
    }

    public void setPreferedLanguage(String preferedLanguage) {
        this.PreferedLanguage = preferedLanguage;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public List<GuestComments> getGuestComments() {
        return GuestComments;
    }

    public void setGuestComments(List<GuestComments> guestComments) {
        this.GuestComments = guestComments;
    }

    public List<GuestContactInfos> getGuestContactInfos() {
        return GuestContactInfos;
    }

    public void setGuestContactInfos(List<GuestContactInfos> guestContactInfos) {
        this.GuestContactInfos  = guestContactInfos;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        this.PropertyName = propertyName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getGuestPreferedLanguage() {
        return GuestPreferedLanguage;
    }

    public void setGuestPreferedLanguage(String guestPreferedLanguage) {
        GuestPreferedLanguage = guestPreferedLanguage;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public List<GuestPreferences> getGuestPreferences() {
        return GuestPreferences;
    }

    public void setGuestPreferences(List<GuestPreferences> guestPreferences) {
        this.GuestPreferences = guestPreferences;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String VIPCode) {
        this.VIPCode = VIPCode;
    }

    public List<GuestMemberships> getGuestMemberships() {
        return GuestMemberships;
    }

    public void setGuestMemberships(List<GuestMemberships> guestMemberships) {
        this.GuestMemberships = guestMemberships;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        this.PassportNo = passportNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getGlitchRegistrered() {
        return GlitchRegistrered;
    }

    public void setGlitchRegistrered(String registrered) {
        this.GlitchRegistrered = registrered;
    }

    /**
     * Returns the primitive flag, so a guest whose flag was never set reads false.
     */
    public boolean getIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(boolean IsVIP) {
        this.IsVIP = IsVIP;
    }
    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String IVRCode) {
        this.IVRCode = IVRCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public JSONObject getGuestDataExtended() {
        return GuestDataExtended;
    }

    /**
     * Stores the given reference as is. Later changes to that JSONObject show through
     * getGuestDataExtended, and they also reach what writeObject appends.
     */
    public void setGuestDataExtended(JSONObject Values) {
        this.GuestDataExtended = Values;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        this.PropertyCode = propertyCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getFullName() { return FullName; }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        this.IsSelected = isSelected;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getBirthDay() { return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        this.BirthDay = birthDay;
    }

    public String getNOPREVIOUSSTAY() { return NOPREVIOUSSTAY; }

    public void setNOPREVIOUSSTAY(String nOPREVIOUSSTAY) { this.NOPREVIOUSSTAY = nOPREVIOUSSTAY; }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {this.CompanyName = companyName;}

    public String getChainId() {
        return ChainId;
    }
    public void setChainId(String chainId) {this.ChainId = chainId;}

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public List<Reservations> getReservations() {
        return Reservations;
    }

    public void setReservations(List<Reservations> reservation) {
        Reservations = reservation;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getPMSId() {
        return PMSId;
    }

    public void setPMSId(String PMSId) {
        this.PMSId = PMSId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public List<GuestAddresses> getGuestAddresses() {
        return GuestAddresses;
    }

    public void setGuestAddresses(List<GuestAddresses> guestAddresses) {
        GuestAddresses = guestAddresses;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.JobTitle = jobTitle;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Each value is kept in a local so that the field can be restored after the default write,
        // and the same value can be written afterwards.
        JSONObject extended = GuestDataExtended;
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        // Nulling the fields makes defaultWriteObject record nulls for them, so it never tries to
        // serialize a JSONObject.
        GuestDataExtended = null;
        MultilingualText1 = null;
        MultilingualText2 = null;
        // The finally block restores all three fields even if defaultWriteObject throws, so a
        // failed write does not strip this object of its JSON data.
        try {
            out.defaultWriteObject();
        } finally {
            GuestDataExtended = extended;
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // The appended order is GuestDataExtended, then MultilingualText1, then MultilingualText2.
        // readObject depends on this exact sequence.
        SerializedJson.write(out, extended);
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    /**
     * Reads the default data first, then three values in the order they were written. The first
     * goes to GuestDataExtended, the second to MultilingualText1 and the third to
     * MultilingualText2. Reordering either side swaps values without any error.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        GuestDataExtended = SerializedJson.read(in);
        MultilingualText1 = SerializedJson.read(in);
        MultilingualText2 = SerializedJson.read(in);
    }


}
