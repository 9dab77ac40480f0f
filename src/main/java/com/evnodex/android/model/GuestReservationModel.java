/*
 * Holds one guest reservation, covering property, guest, dates, party size, room and status
 * details, and makes it Parcelable for passing between Android components. The parcel layout puts
 * the ten int fields first and the string fields after them, with the two boolean bytes near the
 * end. This is not the order in which the fields are declared. writeToParcel and the Parcel
 * constructor behind CREATOR follow the same layout item for item, so any change must be made in
 * both. The setters and the public constructor fill instances by hand.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder with no checks: int fields start at 0, String fields at null and both booleans at
 * false until they are set.
 */
public class GuestReservationModel implements Parcelable {

    /**
     * Declared first but parcelled tenth, right after Version, so its position in writeToParcel is
     * what matters, not this declaration.
     */
    private int LocationCode;
    private int PropertyId;
    private int ReservationId;
    private int ReservationStatus;
    /**
     * An int here, unlike the String PAX in GuestModel_ToShow, so values moving between the two
     * models need conversion.
     */
    private int PAX;
    private int GuestReservationStatus;
    private int RoomRate;
    /**
     * Adult and Children are separate counts; nothing in this class checks them against PAX.
     */
    private int Adult;
    private int Children;
    private int Version;
    private String PropertyCode;
    private String PropertyName;
    private String GuestId;
    private String GuestName;
    private String CompanyName;
    private String Location;
    /**
     * Dates are kept as Strings; nothing here parses or checks their format.
     */
    private String ArrivalDate;
    private String DepartureDate;
    private String Source;
    private String Booking;
    private String GroupName;
    private String Share;
    private String Status;
    private String BusinessTitle;
    private String RoomType;
    private String ExpectedArrivalDateTime;
    private String ReservationComments;
    private String SpecialRequests;
    private String PmsReservationId;
    private String ConfirmationId;
    /**
     * Its accessors drop the Is prefix and are named isRoomShared and setRoomShared.
     */
    private boolean IsRoomShared;
    /**
     * Text form kept alongside the int ReservationStatus; nothing in this class keeps the two in
     * step.
     */
    private String reservationStatusString;

    /**
     * Written as the very last parcel item.
     */
    private boolean hasTrace;

    public int getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(int locationCode) {
        LocationCode = locationCode;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public int getReservationId() {
        return ReservationId;
    }

    public void setReservationId(int reservationId) {
        ReservationId = reservationId;
    }

    public int getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(int reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public int getPAX() {
        return PAX;
    }

    public void setPAX(int PAX) {
        this.PAX = PAX;
    }

    public int getGuestReservationStatus() {
        return GuestReservationStatus;
    }

    public void setGuestReservationStatus(int guestReservationStatus) {
        GuestReservationStatus = guestReservationStatus;
    }

    public int getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(int roomRate) {
        RoomRate = roomRate;
    }

    public int getAdult() {
        return Adult;
    }

    public void setAdult(int adult1) {
        Adult = adult1;
    }

    public int getChildren() {
        return Children;
    }

    public void setChildren(int Children) {
        this.Children = Children;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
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

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getBooking() {
        return Booking;
    }

    public void setBooking(String booking) {
        Booking = booking;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getShare() {
        return Share;
    }

    public void setShare(String share) {
        Share = share;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBusinessTitle() {
        return BusinessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        BusinessTitle = businessTitle;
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

    public String getPmsReservationId() {
        return PmsReservationId;
    }

    public void setPmsReservationId(String pmsReservationId) {
        PmsReservationId = pmsReservationId;
    }

    public String getConfirmationId() {
        return ConfirmationId;
    }

    public void setConfirmationId(String confirmationId) {
        ConfirmationId = confirmationId;
    }

    public boolean isRoomShared() {
        return IsRoomShared;
    }

    public void setRoomShared(boolean roomShared) {
        IsRoomShared = roomShared;
    }

    public String getReservationStatusString() {
        return reservationStatusString;
    }

    public void setReservationStatusString(String reservationStatusString) {
        this.reservationStatusString = reservationStatusString;
    }

    public boolean isHasTrace() {
        return hasTrace;
    }

    public void setHasTrace(boolean hasTrace) {
        this.hasTrace = hasTrace;
    }

    /**
     * Needed explicitly because declaring the protected Parcel constructor removes Java's implicit
     * one.
     */
    public GuestReservationModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PropertyId);
        dest.writeInt(ReservationId);
        dest.writeInt(ReservationStatus);
        dest.writeInt(PAX);
        dest.writeInt(GuestReservationStatus);
        dest.writeInt(RoomRate);
        dest.writeInt(Adult);
        dest.writeInt(Children);
        dest.writeInt(Version);
        // LocationCode goes last among the ints, and the constructor likewise reads it after
        // Version.
        dest.writeInt(LocationCode);
        // The twenty String fields from PropertyCode to ConfirmationId follow in declaration
        // order.
        dest.writeString(PropertyCode);
        dest.writeString(PropertyName);
        dest.writeString(GuestId);
        dest.writeString(GuestName);
        dest.writeString(CompanyName);
        dest.writeString(Location);
        dest.writeString(ArrivalDate);
        dest.writeString(DepartureDate);
        dest.writeString(Source);
        dest.writeString(Booking);
        dest.writeString(GroupName);
        dest.writeString(Share);
        dest.writeString(Status);
        dest.writeString(BusinessTitle);
        dest.writeString(RoomType);
        dest.writeString(ExpectedArrivalDateTime);
        dest.writeString(ReservationComments);
        dest.writeString(SpecialRequests);
        dest.writeString(PmsReservationId);
        dest.writeString(ConfirmationId);
        // Boolean written as one byte, 1 or 0. It sits between ConfirmationId and
        // reservationStatusString, so both methods must keep that interleaving.
        dest.writeByte((byte) (this.IsRoomShared ? 1 : 0));
        dest.writeString(reservationStatusString);
        // Last item; a field added later must be appended after this one in both methods.
        dest.writeByte((byte) (this.hasTrace ? 1 : 0));


    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate an array
     * whose slots start null.
     */
    public static final Creator<GuestReservationModel> CREATOR = new Creator<GuestReservationModel>() {
        @Override
        public GuestReservationModel createFromParcel(Parcel p) {
            return new GuestReservationModel(p);
        }

        @Override
        public GuestReservationModel[] newArray(int size) {
            return new GuestReservationModel[size];
        }
    };

    /**
     * Reads the same 33 items in the same order writeToParcel wrote them. For example, reading
     * LocationCode first would give it the PropertyId value and shift every other int by one
     * place.
     */
    protected GuestReservationModel(Parcel p) {
        PropertyId = p.readInt();
        ReservationId = p.readInt();
        ReservationStatus = p.readInt();
        PAX = p.readInt();
        GuestReservationStatus = p.readInt();
        RoomRate = p.readInt();
        Adult = p.readInt();
        Children = p.readInt();
        Version = p.readInt();
        // Tenth int read, matching its position after Version in writeToParcel.
        LocationCode = p.readInt();
        PropertyCode = p.readString();
        PropertyName = p.readString();
        GuestId = p.readString();
        GuestName = p.readString();
        CompanyName = p.readString();
        Location = p.readString();
        ArrivalDate = p.readString();
        DepartureDate = p.readString();
        Source = p.readString();
        Booking = p.readString();
        GroupName = p.readString();
        Share = p.readString();
        Status = p.readString();
        BusinessTitle = p.readString();
        RoomType = p.readString();
        ExpectedArrivalDateTime = p.readString();
        ReservationComments = p.readString();
        SpecialRequests = p.readString();
        PmsReservationId = p.readString();
        ConfirmationId = p.readString();
        // Any nonzero byte counts as true.
        IsRoomShared = p.readByte() != 0;
        reservationStatusString = p.readString();
        // Final read for this object; a Parcel carrying several objects continues with the next
        // object's data after this byte.
        hasTrace = p.readByte() != 0;
    }
}
