/*
 * Mutable holder for the values of one glitch registration request: callers fill it through the
 * setters and read it back through the getters, and no method checks, converts or combines any
 * value. Each getter returns exactly what its setter last stored, the fields share no state, and
 * the calls need no particular order. Unset fields keep Java defaults, so the int fields read as 0
 * while the Integer, Double, String and List fields read as null.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.GlitchAttachment;

import java.util.List;

public class GlitchRegisterRequest {
    private Integer GlitchRegistrationType;
    private Integer GlitchStaffId;
    private Integer GlitchId;
    private String Details;
    private Integer GuestTemperamentId;
    /**
     * GlitchIncedentDt, like CheckInDate and CheckOutDate below, is a plain String: no format is
     * enforced or parsed here, so whatever text the caller sets is what the getter returns.
     */
    private String GlitchIncedentDt;
    /**
     * IncidentLocationId, DescriptionId and PropertyId are primitive int, so unlike the Integer
     * ids around them they can never be null: a request built without calling their setters
     * carries 0, and passing a null Integer to their setters throws a NullPointerException during
     * unboxing.
     */
    private int IncidentLocationId;
    private int DescriptionId;
    private Integer TritonReservationId;
    private Integer GlitchGuestId;
    /**
     * The three lists are stored by reference, not copied, so adding to or removing from the
     * caller's list after the setter call changes what this request holds; null and empty lists
     * are both kept as given.
     */
    private List<Integer> GlitchStaff;
    private List<Integer> TaggedStaff;
    private List<GlitchAttachment> Attachments;
    private Integer Operation;
    private Integer NoOfStays;
    private int PropertyId;
    private String CheckInDate;
    private String CheckOutDate;

    /**
     * The name fields are independent of each other; setting FName and LName does not fill or
     * update FullName, so a caller that needs all three must set each one.
     */
    private String Title;
    private String FName;
    private String LName;
    private String FullName;
    private String MobileNumber;

    private String HomeNumber;
    private String Address;
    private String Email;
    private String Vip;
    private Integer CategoryId;


    private Integer LocationId;

    /**
     * RoomRate is a boxed Double, so it can hold null when no rate was set, which a primitive
     * double could not.
     */
    private Double RoomRate;


    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public Integer getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(Integer glitchId) {
        GlitchId = glitchId;
    }

    public Integer getGlitchRegistrationType() {
        return GlitchRegistrationType;
    }

    public void setGlitchRegistrationType(Integer glitchRegistrationType) {
        GlitchRegistrationType = glitchRegistrationType;
    }

    public Integer getGlitchStaffId() {
        return GlitchStaffId;
    }

    public void setGlitchStaffId(Integer glitchStaffId) {
        GlitchStaffId = glitchStaffId;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public Integer getGuestTemperamentId() {
        return GuestTemperamentId;
    }

    public void setGuestTemperamentId(Integer guestTemperamentId) {
        GuestTemperamentId = guestTemperamentId;
    }

    public String getGlitchIncedentDt() {
        return GlitchIncedentDt;
    }

    public void setGlitchIncedentDt(String glitchIncedentDt) {
        GlitchIncedentDt = glitchIncedentDt;
    }

    public int getIncidentLocationId() {
        return IncidentLocationId;
    }

    public void setIncidentLocationId(int incidentLocationId) {
        IncidentLocationId = incidentLocationId;
    }

    public int getDescriptionId() {
        return DescriptionId;
    }

    public void setDescriptionId(int descriptionId) {
        DescriptionId = descriptionId;
    }

    public Integer getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(Integer tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public List<Integer> getGlitchStaff() {
        return GlitchStaff;
    }

    public void setGlitchStaff(List<Integer> glitchStaff) {
        GlitchStaff = glitchStaff;
    }

    public List<Integer> getTaggedStaff() {
        return TaggedStaff;
    }

    public void setTaggedStaff(List<Integer> taggedStaff) {
        TaggedStaff = taggedStaff;
    }

    public List<GlitchAttachment> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<GlitchAttachment> attachments) {
        Attachments = attachments;
    }

    public Integer getOperation() {
        return Operation;
    }

    public void setOperation(Integer operation) {
        Operation = operation;
    }

    public Integer getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(Integer noOfStays) {
        NoOfStays = noOfStays;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public Double getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(Double roomRate) {
        RoomRate = roomRate;
    }

    public Integer getGlitchGuestId() {
        return GlitchGuestId;
    }

    public void setGlitchGuestId(Integer glitchGuestId) {
        GlitchGuestId = glitchGuestId;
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

    public void setFName(String FName) {
        // The this qualifier is needed because the parameter shares the field's name; a bare FName
        // = FName would assign the parameter to itself and leave the field unchanged.
        this.FName = FName;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        // Same shadowing as in setFName: this.LName targets the field rather than the parameter.
        this.LName = LName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getHomeNumber() {
        return HomeNumber;
    }

    public void setHomeNumber(String homeNumber) {
        HomeNumber = homeNumber;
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

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }
}
