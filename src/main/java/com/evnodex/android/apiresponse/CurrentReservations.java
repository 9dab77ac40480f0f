/*
 * Holds one reservation together with the guest profile attached to it, as a serializable bean.
 * Each private field has a getter that returns it and a setter that overwrites it, with no checks,
 * no derived values and no effect on any other field. Nested detail such as addresses, comments,
 * memberships, preferences, contacts and extended data sits in lists of other types from this
 * package, held by reference. Only the implicit no-argument constructor exists, so object fields
 * start as null and the few primitive fields start as 0 or false.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class CurrentReservations implements Serializable {


	/**
	 * Declared first but reached through getGuestContacts and setGuestContacts near the end; like
	 * every list here it stays null until set, so check it before iterating.
	 */
	private List<GuestContactInfo>	GuestContacts; 
	/**
	 * PropertyId, GuestId and TritonReservationId are primitive ints, so an instance that never
	 * had them set reports 0 rather than null; an unset id cannot be told apart from an id of 0.
	 */
	private int PropertyId;
	private int GuestId;
	private int TritonReservationId;
	/**
	 * PmsReservationId is text, unlike the int TritonReservationId above, so it is stored and
	 * compared as a string with no numeric conversion.
	 */
	private String PmsReservationId;
	private String Title;
	private String FName;
	private String LName;
	/**
	 * FullName is stored on its own: setting FName or LName does not change it, and getFullName
	 * never joins them, so whoever fills the object must keep all three consistent.
	 */
	private String FullName;
	/**
	 * VIP and VIPDescription are strings, separate from the Boolean IsVip below; nothing here
	 * keeps the string and the flag in step.
	 */
	private String VIP;
	private String VIPDescription;
	private String LanguageCode;
	private String LanguageDescription;
	/**
	 * Arrival and departure dates are raw strings with no parsing or format check, so a caller
	 * must convert them before ordering or comparing them as dates.
	 */
	private String ArrivalDate;
	private String DepartureDate;
	/**
	 * ReservationStatus is a nullable Integer; unboxing a null, as in int s =
	 * r.getReservationStatus(), throws NullPointerException, so check for null first.
	 */
	private Integer ReservationStatus;
	private String CompanyName;
	private String BirthDay;
	private String PMSGuestId;
	/**
	 * Boolean wrapper fields such as Subscribed and PMSDeleted have three states: TRUE, FALSE and
	 * null. Writing if (r.getSubscribed()) throws NullPointerException when the value was never
	 * set.
	 */
	private Boolean Subscribed;
	private String PassportNo;
	private String Nationality;
	private String CountryName;
	private String Gender;
	private Boolean PMSDeleted;
	private String PrimaryEmail;
	private String PrimaryPhone;
	private String PrimaryMobile;
	private String PrimaryAddress;
	private String PrimaryFax;
	/**
	 * Pax is independent of Adult and Children further down; nothing here checks that, say, 2
	 * adults plus 1 child gives a Pax of 3.
	 */
	private Integer Pax;
	private String Source;
	private Integer LocationId;
	private String LocationDescription;
	private String Booking;
	private String ConfirmationId;
	private String GroupName;
	private String JoinReservationId;
	private Boolean IsVip;
	private Boolean IsGlitchRegistered;
	private Integer NoOfStays;
	/**
	 * RateAmount is a binary Double, so an amount such as 0.1 is held only approximately; like the
	 * other wrappers it can also be null.
	 */
	private Double RateAmount;
	private Boolean IsRoomShared;
	private String Country;
	private String BusinessTitle;
	private Integer Adult;
	private Integer Children;
	private String RoomType;
	private String ExpectedArrivalDateTime;
	private String	ReservationComments;
	private String SpecialRequests;
	/**
	 * Version is a primitive long that starts at 0, unlike most numeric fields here, which are
	 * nullable wrappers.
	 */
	private long Version;
	private Integer ValidateStaffId;
	private String ExternalDesc;
	private String ReservationLastUpdateTime;
	private String ProfileLastUpdateTime;
	/**
	 * IsCallRegistered is a primitive boolean and defaults to false, whereas IsVip,
	 * IsGlitchRegistered, IsRoomShared and IsTraceAdded are nullable Boolean wrappers.
	 */
	private boolean IsCallRegistered;	
	private List<GuestAddress> GuestAddresses;
	private List<GuestComment> GuestComments;
	private List<GuestMembership> GuestMemberShips;
	private List<GuestPrefrence> GuestPreferences; 
	private List<ReservationExtendedData> ReservationExtendedData; 
	private Boolean IsTraceAdded;
	/**
	 * AccompanyGuest holds Integer values, not guest objects; an entry can be null, and unboxing a
	 * null entry into an int throws.
	 */
	private List<Integer> AccompanyGuest;
	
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
	public int getTritonReservationId() {
		return TritonReservationId;
	}
	public void setTritonReservationId(int tritonReservationId) {
		TritonReservationId = tritonReservationId;
	}
	public String getPmsReservationId() {
		return PmsReservationId;
	}
	public void setPmsReservationId(String pmsReservationId) {
		PmsReservationId = pmsReservationId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getLName() {
		return LName;
	}
	public void setLName(String lName) {
		LName = lName;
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
	public void setVIP(String vip) {
		VIP = vip;
	}
	public String getVIPDescription() {
		return VIPDescription;
	}
	public void setVIPDescription(String vipDescription) {
		VIPDescription = vipDescription;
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
	public Integer getReservationStatus() {
		return ReservationStatus;
	}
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
	public String getPMSGuestId() {
		return PMSGuestId;
	}
	public void setPMSGuestId(String pMSGuestId) {
		PMSGuestId = pMSGuestId;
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
	public void setPMSDeleted(Boolean pMSDeleted) {
		PMSDeleted = pMSDeleted;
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
	public Integer getPax() {
		return Pax;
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
	
	
	
	public Integer getLocationId() {
		return LocationId;
	}
	public void setLocationId(Integer locationId) {
		LocationId = locationId;
	}
	public String getLocationDescription() {
		return LocationDescription;
	}
	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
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
	/**
	 * getVip and setVip read and write the Boolean IsVip, not the String VIP that getVIP and
	 * setVIP handle; the two pairs differ only in letter case.
	 */
	public Boolean getVip() {
		return IsVip;
	}
	public void setVip(Boolean isVip) {
		IsVip = isVip;
	}
	public Boolean getGlitchRegistered() {
		return IsGlitchRegistered;
	}
	public void setGlitchRegistered(Boolean isGlitchRegistered) {
		IsGlitchRegistered = isGlitchRegistered;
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
	public Boolean getRoomShared() {
		return IsRoomShared;
	}
	public void setRoomShared(Boolean isRoomShared) {
		IsRoomShared = isRoomShared;
	}
	
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getBusinessTitle() {
		return BusinessTitle;
	}
	public void setBusinessTitle(String businessTitle) {
		BusinessTitle = businessTitle;
	}
	public Integer getAdult() {
		return Adult;
	}
	public void setAdult(Integer adult) {
		Adult = adult;
	}
	public Integer getChildren() {
		return Children;
	}
	public void setChildren(Integer children) {
		Children = children;
	}
	public String getRoomType() {
		return RoomType;
	}
	public void setRoomType(String roomType) {
		RoomType = roomType;
	}
	public String getExpectedArrivalDateTime() {
		return ExpectedArrivalDateTime;
	}
	public void setExpectedArrivalDateTime(String expectedArrivalDateTime) {
		ExpectedArrivalDateTime = expectedArrivalDateTime;
	}
	
	
	public String getReservationComments() {
		return ReservationComments;
	}
	public void setReservationComments(String reservationComments) {
		ReservationComments = reservationComments;
	}
	public String getSpecialRequests() {
		return SpecialRequests;
	}
	public void setSpecialRequests(String specialRequests) {
		SpecialRequests = specialRequests;
	}
	 
	public long getVersion() {
		return Version;
	}
	public void setVersion(long version) {
		Version = version;
	}
	public Integer getValidateStaffId() {
		return ValidateStaffId;
	}
	public void setValidateStaffId(Integer validateStaffId) {
		ValidateStaffId = validateStaffId;
	}
	public String getExternalDesc() {
		return ExternalDesc;
	}
	public void setExternalDesc(String externalDesc) {
		ExternalDesc = externalDesc;
	}
	public String getReservationLastUpdateTime() {
		return ReservationLastUpdateTime;
	}
	public void setReservationLastUpdateTime(String reservationLastUpdateTime) {
		ReservationLastUpdateTime = reservationLastUpdateTime;
	}
	public String getProfileLastUpdateTime() {
		return ProfileLastUpdateTime;
	}
	public void setProfileLastUpdateTime(String profileLastUpdateTime) {
		ProfileLastUpdateTime = profileLastUpdateTime;
	}
	/**
	 * This is the only accessor in the class with the is prefix, because IsCallRegistered is the
	 * only primitive boolean field; every Boolean wrapper field uses a get accessor.
	 */
	public boolean isCallRegistered() {
		return IsCallRegistered;
	}
	public void setCallRegistered(boolean isCallRegistered) {
		IsCallRegistered = isCallRegistered;
	}
	/**
	 * List getters return the stored list itself, and list setters keep the caller's reference, so
	 * a change made through either side shows up in this object.
	 */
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
	 * The fully qualified name refers to the same ReservationExtendedData class from this package
	 * that the field's element type uses; the field and the type share that simple name.
	 */
	public List<com.evnodex.android.apiresponse.ReservationExtendedData> getReservationExtendedData() {
		return ReservationExtendedData;
	}
	public void setReservationExtendedData(
			List<com.evnodex.android.apiresponse.ReservationExtendedData> reservationExtendedData) {
		ReservationExtendedData = reservationExtendedData;
	}
	public List<GuestContactInfo> getGuestContacts() {
		return GuestContacts;
	}
	public void setGuestContacts(List<GuestContactInfo> guestContacts) {
		GuestContacts = guestContacts;
	}
	public Boolean getTraceAdded() {
		return IsTraceAdded;
	}
	public void setTraceAdded(Boolean isTraceAdded) {
		IsTraceAdded = isTraceAdded;
	}
	public List<Integer> getAccompanyGuest() {
		return AccompanyGuest;
	}
	public void setAccompanyGuest(List<Integer> accompanyGuest) {
		AccompanyGuest = accompanyGuest;
	}

}
