/*
 * Holds one reservation's data as a serializable object: almost every value is kept as a String,
 * beside a JSONObject of extended data and a list of TagStaffs. The getters and setters only read
 * and assign fields, with no checks or conversion. Java serialization goes through the private
 * writeObject and readObject. These keep the JSONObject out of the default field serialization and
 * carry it as a separate record after the fields, written and read by SerializedJson. The two
 * methods must stay in step, because the reader expects the exact order the writer produces.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.general.SerializedJson;
import com.evnodex.android.apiresponse.TagStaffs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class Reservations implements Serializable {


    /**
     * Counts such as this one, Children and PAX are held as Strings, so nothing in this class
     * parses or checks them as numbers.
     */
    private String Adult;

    private String PropertyCode;

    private String Share;

    public String getJoinResId() {
        return JoinResId;
    }

    public void setJoinResId(String joinResId) {
        JoinResId = joinResId;
    }

    private String JoinResId;

    private String ReservationId;

    private String PmsReservationId;

    private String SpecialRequests;

    private String Children;

    private String GroupName;

    private String Location;

    private String LocationCode;

    private String GuestName;

    private String Source;

    private String Booking;

    private String PAX;

    private String ExpectedArrivalDateTime;

    private String Status;

    private String DepartureDate;

    private String ArrivalDate;

    private String GuestReservationStatus;

    public String getReservationComments() {
        return ReservationComments;
    }

    public void setReservationComments(String reservationComments) {
        ReservationComments = reservationComments;
    }

    private String ReservationComments;

    private String CompanyName;

    private String ConfirmationId;

    private String GuestId;

    private String BusinessTitle;

    private String ReservationStatus;

    /**
     * writeObject keeps this out of the default serialized fields by writing null in its slot and
     * sending the object separately afterwards; readObject puts it back on a deserialized
     * instance.
     */
    private org.json.JSONObject ReservationDataExtended;

    private String VIPCode;

    private String RoomRate;

    private String PropertyId;

    private String PropertyName;

    private String VIPDescription;

    private String RoomType;

    private String Version;


    /**
     * The setter and getter pass this list by reference, so later changes to the caller's list
     * show up here and are serialized with the object.
     */
    private List<TagStaffs> TagStaffs;


    public String getShare() {
        return Share;
    }

    public void setShare(String share) {
        Share = share;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String VIPDescription) {
        this.VIPDescription = VIPDescription;
    }

    public String getBusinessTitle() {
        return BusinessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        BusinessTitle = businessTitle;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String reservationId) {
        ReservationId = reservationId;
    }

    public String getPmsReservationId() {
        return PmsReservationId;
    }

    public void setPmsReservationId(String pmsReservationId) {
        PmsReservationId = pmsReservationId;
    }

    public String getSpecialRequests() {
        return SpecialRequests;
    }

    public void setSpecialRequests(String specialRequests) {
        SpecialRequests = specialRequests;
    }

    public String getAdult() {
        return Adult;
    }

    public void setAdult(String adult) {
        Adult = adult;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public List<com.evnodex.android.apiresponse.TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<com.evnodex.android.apiresponse.TagStaffs> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getExpectedArrivalDateTime() {
        return ExpectedArrivalDateTime;
    }

    public void setExpectedArrivalDateTime(String expectedArrivalDateTime) {
        ExpectedArrivalDateTime = expectedArrivalDateTime;
    }

    public String getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(String reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getBooking() {
        return Booking;
    }

    public void setBooking(String booking) {
        Booking = booking;
    }

    public String getChildren() {
        return Children;
    }

    public void setChildren(String children) {
        Children = children;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        LocationCode = locationCode;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPAX() {
        return PAX;
    }

    public void setPAX(String PAX) {
        this.PAX = PAX;
    }

    public String getGuestReservationStatus() {
        return GuestReservationStatus;
    }

    public void setGuestReservationStatus(String guestReservationStatus) {
        GuestReservationStatus = guestReservationStatus;
    }

    public String getConfirmationId() {
        return ConfirmationId;
    }

    public void setConfirmationId(String confirmationId) {
        ConfirmationId = confirmationId;
    }

    public JSONObject getReservationDataExtended() {
        return ReservationDataExtended;
    }

    public void setReservationDataExtended(JSONObject reservationDataExtended) {
        // Stores the reference as given, without a copy, so later edits to the same JSONObject
        // change what this reservation serializes.
        ReservationDataExtended = reservationDataExtended;
    }

    /**
     * Serializes the regular fields with defaultWriteObject while the JSON field is temporarily
     * null, then appends the JSON object through SerializedJson. With extended data set, the
     * stream holds the default fields with null in that slot, followed by whatever
     * SerializedJson.write emits for the object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject extended = ReservationDataExtended;
        // Because the field is nulled first, default serialization writes null for it instead of
        // passing the JSONObject itself to standard object serialization.
        ReservationDataExtended = null;
        try {
            out.defaultWriteObject();
        } finally {
            // This runs in finally, so the live object keeps its extended data even when
            // defaultWriteObject throws.
            ReservationDataExtended = extended;
        }
        // Uses the saved local rather than the field, and comes after the default fields, which is
        // the order readObject reads them back in.
        SerializedJson.write(out, extended);
    }

    /**
     * Mirrors writeObject: default fields first, then the extended JSON record.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must come first, because the extended record was written after the default fields.
        in.defaultReadObject();
        try {
            // If this read throws OptionalDataException it is ignored, and the field keeps
            // whatever value defaultReadObject restored for it.
            ReservationDataExtended = SerializedJson.read(in);
        } catch (OptionalDataException e) {
            // Data written by the earlier form of this class carries no text after the fields.
        }
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String VIPCode) {
        this.VIPCode = VIPCode;
    }

    public String getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(String roomRate) {
        RoomRate = roomRate;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }
}
