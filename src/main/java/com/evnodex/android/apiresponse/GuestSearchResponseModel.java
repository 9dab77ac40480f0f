/*
 * Holds one guest record from a search: identity and contact fields, Pms fields and flags, stay
 * history and five nested lists (addresses, current reservations, preferences, memberships,
 * comments). Every member is a plain getter or setter over a private field, with no validation or
 * derived values, so whatever a caller sets comes back unchanged. The class implements
 * Serializable, so an instance can pass through Java serialization as long as every object in the
 * nested lists is serializable too.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the stream identifier is computed from the class structure;
 * adding, removing or retyping a field makes copies serialized before the change fail to read
 * back.
 */
public class GuestSearchResponseModel implements Serializable {
    /**
     * PropertyId and GuestId are primitive ints, so a record built without them reads 0 rather
     * than null, and 0 cannot be told apart from an explicit zero.
     */
    private int PropertyId;
    private int GuestId;
    private String Title;
    private String FName;
    private String LName;
    private String Vip;
    private String Lang;
    /**
     * BDay, and likewise LastUpdateTime, LastStayFrom and LastStayTo, are kept as raw strings with
     * no parsing here, so callers must parse them and cope with null or malformed text.
     */
    private String BDay;
    private String PmsId;
    private String PrimaryPhone;
    private String PrimaryEmail;
    private String PrimaryAddress;
    private String PrimaryFax;
    private String PrimaryMobile;
    private String JobTitle;
    private String CountryCode;
    private String GuestPmsConfirmationNumber;
    private String Description;
    private String LastUpdateTime;
    private String DeletedBy;
    /**
     * Boxed Boolean and Integer fields such as PmsDeleted, ValidateStaffId, RightToForget,
     * Subscribed and NoOfStays stay null when unset; unboxing one in a condition or in arithmetic,
     * e.g. if (model.getPmsDeleted()), throws NullPointerException.
     */
    private Boolean PmsDeleted;
    private String ExternalDesc;
    private Integer ValidateStaffId;
    private Boolean IsExportNote;
    /**
     * IsGlitchRegistered is an int while IsCallRegistered is a primitive boolean, so the two
     * registration flags are read differently: compare the first as a number, and read the second
     * with isCallRegistered(), which returns false when it was never set.
     */
    private int IsGlitchRegistered;
    private boolean IsCallRegistered;
    private Boolean RightToForget;
    private String Multiprofile;
    private Boolean Subscribed;
    private String PassportNo;
    private String Nationality;
    private String Gender;
    private String LastStayFrom;
    private String LastStayTo;
    private String Sharer;
    private Integer NoOfStays;

    /**
     * The five lists are null until a setter assigns them; getters return the stored list itself,
     * so a caller that adds or removes items changes this record, and a caller that iterates must
     * check for null first.
     */
    private List<GuestAddress> GuestAddresses;
    private List<CurrentReservations> CurrentReservations;
    private List<GuestPrefrence> GuestPreferences;
    private List<GuestMembership> GuestMemberShips;
    private List<GuestComment> GuestComments;


    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * First and last names are returned separately with no full-name formatting here, so a caller
     * joining them must handle a null part.
     */
    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    public String getLang() {
        return Lang;
    }

    public void setLang(String lang) {
        Lang = lang;
    }

    public String getBDay() {
        return BDay;
    }

    public void setBDay(String bDay) {
        BDay = bDay;
    }

    public String getPmsId() {
        return PmsId;
    }

    public void setPmsId(String pmsId) {
        PmsId = pmsId;
    }

    public Boolean getSubscribed() {
        return Subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        Subscribed = subscribed;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public Boolean getPmsDeleted() {
        return PmsDeleted;
    }

    public void setPmsDeleted(Boolean pmsDeleted) {
        PmsDeleted = pmsDeleted;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getPrimaryMobile() {
        return PrimaryMobile;
    }

    public void setPrimaryMobile(String primaryMobile) {
        PrimaryMobile = primaryMobile;
    }

    public String getPrimaryAddress() {
        return PrimaryAddress;
    }

    /**
     * The parameter is named address, but the value is stored as PrimaryAddress; setPrimaryFax and
     * setGuestPmsConfirmationNumber rename their parameters in the same way.
     */
    public void setPrimaryAddress(String address) {
        PrimaryAddress = address;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getPrimaryFax() {
        return PrimaryFax;
    }

    public void setPrimaryFax(String fax) {
        PrimaryFax = fax;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public Integer getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(Integer noOfStays) {
        NoOfStays = noOfStays;
    }

    public String getGuestPmsConfirmationNumber() {
        return GuestPmsConfirmationNumber;
    }

    public void setGuestPmsConfirmationNumber(String pmsConfirmationNumber) {
        GuestPmsConfirmationNumber = pmsConfirmationNumber;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getExternalDesc() {
        return ExternalDesc;
    }

    public void setExternalDesc(String externalDesc) {
        ExternalDesc = externalDesc;
    }

    public String getMultiprofile() {
        return Multiprofile;
    }

    public void setMultiprofile(String multiprofile) {
        Multiprofile = multiprofile;
    }

    public Integer getValidateStaffId() {
        return ValidateStaffId;
    }

    public void setValidateStaffId(Integer validateStaffId) {
        ValidateStaffId = validateStaffId;
    }

    /**
     * The accessors for IsExportNote are named getExportNote and setExportNote, without the Is
     * prefix that the field carries.
     */
    public Boolean getExportNote() {
        return IsExportNote;
    }

    public void setExportNote(Boolean exportNote) {
        IsExportNote = exportNote;
    }

    public int getIsGlitchRegistered() {
        return IsGlitchRegistered;
    }

    public void setIsGlitchRegistered(int isGlitchRegistered) {
        IsGlitchRegistered = isGlitchRegistered;
    }

    public boolean isCallRegistered() {
        return IsCallRegistered;
    }

    public void setCallRegistered(boolean callRegistered) {
        IsCallRegistered = callRegistered;
    }

    public Boolean getRightToForget() {
        return RightToForget;
    }

    public void setRightToForget(Boolean rightToForget) {
        RightToForget = rightToForget;
    }

    public List<GuestAddress> getGuestAddresses() {
        return GuestAddresses;
    }

    public void setGuestAddresses(List<GuestAddress> guestAddresses) {
        GuestAddresses = guestAddresses;
    }

    public List<GuestComment> getGuestComments() {
        return GuestComments;
    }

    public void setGuestComments(List<GuestComment> guestComments) {
        GuestComments = guestComments;
    }

    public List<GuestMembership> getGuestMemberShips() {
        return GuestMemberShips;
    }

    public void setGuestMemberShips(List<GuestMembership> guestMemberShips) {
        GuestMemberShips = guestMemberShips;
    }

    public List<GuestPrefrence> getGuestPreferences() {
        return GuestPreferences;
    }

    public void setGuestPreferences(List<GuestPrefrence> guestPreferences) {
        GuestPreferences = guestPreferences;
    }

    /**
     * The field CurrentReservations shares its name with its element type; in the setter, the bare
     * name on the left refers to the field.
     */
    public List<CurrentReservations> getCurrentReservations() {
        return CurrentReservations;
    }

    public void setCurrentReservations(List<CurrentReservations> currentReservations) {
        CurrentReservations = currentReservations;
    }

    public String getLastStayFrom() {
        return LastStayFrom;
    }

    public void setLastStayFrom(String lastStayFrom) {
        LastStayFrom = lastStayFrom;
    }

    public String getLastStayTo() {
        return LastStayTo;
    }

    public void setLastStayTo(String lastStayTo) {
        LastStayTo = lastStayTo;
    }

    public String getSharer() {
        return Sharer;
    }

    public void setSharer(String sharer) {
        Sharer = sharer;
    }
}
