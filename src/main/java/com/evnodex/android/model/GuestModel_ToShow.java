/*
 * Holds one guest's reservation record for display and lets Android pass it between components as
 * a Parcel. writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must stay
 * aligned field for field. Booleans travel as single bytes. The staff list travels as a typed list
 * rebuilt with GuestInnerStaffModel's own CREATOR. The public no-argument constructor and the
 * setters fill an instance by hand.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain mutable holder with no checks or defaults: String and List fields start null and int
 * fields start at 0 until a setter or the Parcel constructor assigns them.
 */
public class GuestModel_ToShow implements Parcelable{

    private int LocationId;
    /**
     * Both setIsDel and setDel write this flag, and isDel reads it.
     */
    private boolean IsDel;
    private String Description;
    private int ReservationStatus;
    private String Departure;
    private String Arrival;
    private String Location;
    private int Id;
    private int TritonReservationId;
    private String propertyId;
    private String VIPDescription;
    private String VIPCode;
    private String TaggedStaff;
    private String location_name;
    private String FirstName;
    private String LastName;
    private boolean IsGuestMembership;
    private String GlitchRegistered;
    private String CallRegistered;
    private String ExternalDesc;
    private String PAX;
    /**
     * May be null; the parcel write and read below carry a null list through as null rather than
     * as an empty list.
     */
    private List<GuestInnerStaffModel> TagStaffs;
    private String ReservationVersion;
    private String ImageData;

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setIsDel(boolean del) {
        IsDel = del;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(int ReservationStatus) {
        this.ReservationStatus = ReservationStatus;
    }

    public String getDeparture() {
        return Departure;
    }

    public void setDeparture(String Departure) {
        this.Departure = Departure;
    }

    public String getArrival() {
        return Arrival;
    }

    public void setArrival(String Arrival) {
        this.Arrival = Arrival;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(int TritonReservationId) {
        this.TritonReservationId = TritonReservationId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String PropertyId) {
        this.propertyId = PropertyId;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String VIPDescription) {
        this.VIPDescription = VIPDescription;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String VIPCode) {
        this.VIPCode = VIPCode;
    }

    public String getTaggedStaff() {
        return TaggedStaff;
    }

    public void setTaggedStaff(String TaggedStaff) {
        this.TaggedStaff = TaggedStaff;
    }


    /**
     * Returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<GuestInnerStaffModel> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<GuestInnerStaffModel> TagStaffs) {
        this.TagStaffs = TagStaffs;
    }


    public String getPAX() {
        return PAX;
    }

    public void setPAX(String PAX) {
        this.PAX = PAX;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getReservationVersion() {
        return ReservationVersion;
    }

    public void setReservationVersion(String ReservationVersion) {
        this.ReservationVersion = ReservationVersion;
    }

    public String getExternalDesc() {
        return ExternalDesc;
    }

    public void setExternalDesc(String ExternalDesc) {
        this.ExternalDesc = ExternalDesc;
    }

    /**
     * Same effect as setIsDel; either name may be used.
     */
    public void setDel(boolean del) {
        IsDel = del;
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

    public boolean isGuestMembership() {
        return IsGuestMembership;
    }

    public void setGuestMembership(boolean guestMembership) {
        IsGuestMembership = guestMembership;
    }

    public String getGlitchRegistered() {
        return GlitchRegistered;
    }

    public void setGlitchRegistered(String glitchRegistered) {
        GlitchRegistered = glitchRegistered;
    }

    public String getCallRegistered() {
        return CallRegistered;
    }

    public void setCallRegistered(String callRegistered) {
        CallRegistered = callRegistered;
    }

    public String getImageData() {
        return ImageData;
    }

    public void setImageData(String imageData) {
        ImageData = imageData;
    }

    /**
     * Needed explicitly because declaring the protected Parcel constructor removes the implicit
     * no-argument constructor.
     */
    public GuestModel_ToShow(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(LocationId);
        // Encoded as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        parcel.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        parcel.writeString(Description);
        parcel.writeInt(ReservationStatus);
        parcel.writeString(Departure);
        parcel.writeString(Arrival);
        parcel.writeString(Location);
        parcel.writeInt(Id);
        parcel.writeInt(TritonReservationId);
        parcel.writeString(propertyId);
        parcel.writeString(VIPDescription);
        parcel.writeString(VIPCode);
        parcel.writeString(TaggedStaff);
        parcel.writeString(location_name);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeByte(this.IsGuestMembership ? (byte) 1 : (byte) 0);
        parcel.writeString(GlitchRegistered);
        parcel.writeString(CallRegistered);
        parcel.writeString(ExternalDesc);
        parcel.writeString(PAX);
        // writeTypedList writes the element count, or -1 for a null list, followed by each
        // GuestInnerStaffModel's own writeToParcel output.
        parcel.writeTypedList(this.TagStaffs);
        parcel.writeString(ReservationVersion);

    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel just
     * delegates to the protected constructor.
     */
    public static final Creator<GuestModel_ToShow> CREATOR = new Creator<GuestModel_ToShow>() {
        @Override
        public GuestModel_ToShow createFromParcel(Parcel p) {
            return new GuestModel_ToShow(p);
        }

        @Override
        public GuestModel_ToShow[] newArray(int size) {
            return new GuestModel_ToShow[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel wrote. For example, LocationId is followed by
     * the IsDel byte, so swapping those two reads would give the wrong values to every field that
     * follows.
     */
    protected GuestModel_ToShow(Parcel p) {

        LocationId = p.readInt();
        IsDel = p.readByte() != 0;
        Description = p.readString();
        ReservationStatus = p.readInt();
        Departure = p.readString();
        Arrival = p.readString();
        Location = p.readString();
        Id = p.readInt();
        TritonReservationId = p.readInt();
        propertyId = p.readString();
        VIPDescription = p.readString();
        VIPCode = p.readString();
        TaggedStaff = p.readString();
        location_name = p.readString();
        FirstName = p.readString();
        LastName = p.readString();
        IsGuestMembership = p.readByte() != 0;
        GlitchRegistered = p.readString();
        CallRegistered = p.readString();
        ExternalDesc = p.readString();
        PAX = p.readString();
        // Rebuilds each element into a new ArrayList through GuestInnerStaffModel.CREATOR; a
        // stored count of -1 yields null.
        TagStaffs = p.createTypedArrayList(GuestInnerStaffModel.CREATOR);
        ReservationVersion = p.readString();
    }
}
