/*
 * Gathers one guest's profile and stay data into a flat record: ids, names, VIP text and flag,
 * arrival and departure dates as text, reservation status, location, memberships, contact values
 * and booking fields. Most fields are private with plain accessors, but the last seven are public
 * and can be changed without any setter. Pax and ReservationStatus are boxed but read through
 * getters that turn null into 0, and each has two setters, one taking int and one taking Integer.
 * It does not implement Serializable.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GuestMembershipModel;

import java.util.List;

public class GuestConsoleModelV2 {
    /**
     * GuestId, TritonReservationId and PropertyId are primitives, so a record that never set them
     * reads 0 rather than null.
     */
    private int GuestId;
    private int TritonReservationId;
    private int PropertyId;
    /**
     * Pax is boxed so it can be null. Because getPax maps null to 0, a caller cannot tell an unset
     * count from a count of 0 through the getter.
     */
    private Integer Pax;
    private String FName;
    private String LName;
    private String FullName;
    /**
     * VIP holds text, while IsVip below is a separate boolean. Neither is derived from the other,
     * so they can disagree.
     */
    private String VIP;
    private String VIPDescription;
    private String ArrivalDate;
    private String DepartureDate;
    /**
     * Boxed like Pax, and getReservationStatus returns 0 for null, so an unset status and a status
     * of 0 read the same.
     */
    private Integer ReservationStatus;
    private String PMSGuestId;
    private String LocationDescription;
    private Integer LocationId;
    private boolean IsVip;
    private String CountryName;
    private String Gender;
    private boolean IsGlitchRegistered;
    /**
     * The membership list is null until set. The getter returns the stored list itself, so changes
     * a caller makes to it show in this object.
     */
    private List<GuestMembershipModel> GuestMemberShips;
    private boolean IsCallRegistered;
    private String LanguageCode;
    private String LanguageDescription;
    private String CompanyName;
    private String BirthDay;
    /**
     * Subscribed and PMSDeleted are boxed Booleans that their getters return as-is. Using either
     * one directly in a condition throws NullPointerException when it was never set.
     */
    private Boolean Subscribed;
    private String PassportNo;
    private String Nationality;
    private Boolean PMSDeleted;
    private String PrimaryEmail;
    private String PrimaryPhone;
    private String PrimaryMobile;
    private String PrimaryAddress;
    private String PrimaryFax;
    private String Source;
    /**
     * From here on the fields are public, so callers may read or assign them directly and skip the
     * setters below.
     */
    public Double RateAmount;
    public String Booking;
    public String ConfirmationId;
    public String GroupName;
    public Boolean IsRoomShared;
    public String JoinReservationId;
    public Integer NoOfStays;


    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public int getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(int tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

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

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getVIP() {
        return VIP;
    }

    public void setVIP(String VIP) {
        this.VIP = VIP;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String VIPDescription) {
        this.VIPDescription = VIPDescription;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    /**
     * Unboxes with a default: null yields 0 and any stored value is returned unchanged. For
     * example, after setReservationStatus((Integer) null) this returns 0.
     */
    public int getReservationStatus() {
        return ReservationStatus == null ? 0 : ReservationStatus;
    }

    /**
     * For an int argument Java picks this overload over the Integer one, because exact primitive
     * matching comes before boxing. The value is boxed on store, so this path never stores null.
     */
    public void setReservationStatus(int reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public String getPMSGuestId() {
        return PMSGuestId;
    }

    public void setPMSGuestId(String PMSGuestId) {
        this.PMSGuestId = PMSGuestId;
    }

    /**
     * Follows the same null-to-0 rule as getReservationStatus: if Pax was never set, this returns
     * 0 rather than throwing.
     */
    public int getPax() {
        return Pax == null ? 0 : Pax;
    }

    /**
     * This overload is chosen for int arguments such as setPax(2). A null argument can only reach
     * setPax(Integer), which stores null, and getPax then returns 0.
     */
    public void setPax(int pax) {
        Pax = pax;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    /**
     * Reads the boolean IsVip, not the VIP text field.
     */
    public boolean isVip() {
        return IsVip;
    }

    public void setVip(boolean vip) {
        IsVip = vip;
    }

    public boolean isGlitchRegistered() {
        return IsGlitchRegistered;
    }

    public void setGlitchRegistered(boolean glitchRegistered) {
        IsGlitchRegistered = glitchRegistered;
    }

    public List<GuestMembershipModel> getGuestMemberShips() {
        return GuestMemberShips;
    }

    public void setGuestMemberShips(List<GuestMembershipModel> guestMemberShips) {
        GuestMemberShips = guestMemberShips;
    }

    public boolean isCallRegistered() {
        return IsCallRegistered;
    }

    public void setCallRegistered(boolean callRegistered) {
        IsCallRegistered = callRegistered;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getLanguageDescription() {
        return LanguageDescription;
    }

    public void setLanguageDescription(String languageDescription) {
        LanguageDescription = languageDescription;
    }

    /**
     * Integer overload of the int setter above. It accepts null, which getReservationStatus later
     * reports as 0.
     */
    public void setReservationStatus(Integer reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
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

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public Boolean getPMSDeleted() {
        return PMSDeleted;
    }

    public void setPMSDeleted(Boolean PMSDeleted) {
        this.PMSDeleted = PMSDeleted;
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

    public void setPrimaryAddress(String primaryAddress) {
        PrimaryAddress = primaryAddress;
    }

    public String getPrimaryFax() {
        return PrimaryFax;
    }

    public void setPrimaryFax(String primaryFax) {
        PrimaryFax = primaryFax;
    }

    public void setPax(Integer pax) {
        Pax = pax;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Unlike Pax, LocationId has no default, so this getter may return null.
     */
    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public String getBooking() {
        return Booking;
    }

    public void setBooking(String booking) {
        Booking = booking;
    }

    public String getConfirmationId() {
        return ConfirmationId;
    }

    public void setConfirmationId(String confirmationId) {
        ConfirmationId = confirmationId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getJoinReservationId() {
        return JoinReservationId;
    }

    public void setJoinReservationId(String joinReservationId) {
        JoinReservationId = joinReservationId;
    }

    public Integer getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(Integer noOfStays) {
        NoOfStays = noOfStays;
    }

    public Double getRateAmount() {
        return RateAmount;
    }

    public void setRateAmount(Double rateAmount) {
        RateAmount = rateAmount;
    }

    /**
     * Reads the public IsRoomShared field. The method name drops the Is prefix, and the Boolean it
     * returns may be null.
     */
    public Boolean getRoomShared() {
        return IsRoomShared;
    }

    public void setRoomShared(Boolean roomShared) {
        IsRoomShared = roomShared;
    }
}
