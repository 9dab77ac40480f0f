/*
 * Represents one guest entry in a guest list. It holds reservation ids and status, arrival and
 * departure strings, location, VIP data, names, the GlitchRegistered and CallRegistered strings,
 * and the staff tagged to the guest as a list of GuestInnerStaffModel. Setters store values
 * unchecked and by reference. The class is Parcelable: writeToParcel fixes the layout, and the
 * Parcel constructor reads it back in the same order, rebuilding TagStaffs through
 * GuestInnerStaffModel.CREATOR.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Guest List model
 */
public class GuestModel implements Parcelable {
    private int LocationId;
    private boolean IsDel;
    private String Description;
    private int ReservationStatus;
    private String Departure;
    private String Arrival;
    private String Location;
    private int Id;
    private int TritonReservationId;
    /**
     * propertyId is a string, while LocationId, Id and TritonReservationId are ints.
     */
    private String propertyId;
    private String VIPDescription;
    private String VIPCode;
    /**
     * TaggedStaff is a single string kept apart from the TagStaffs list. The two are set and
     * parcelled separately, and nothing here keeps them in step.
     */
    private String TaggedStaff;
    private String Pax;
    private String FirstName;
    private String LastName;
    private boolean IsGuestMembership;
    private String GlitchRegistered;
    private String CallRegistered;
    private String ExternalDesc;
    /**
     * Held by reference and may be null; getTagStaffs returns the same list setTagStaffs received.
     */
    private List<GuestInnerStaffModel> TagStaffs;
    private String ReservationVersion;

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public boolean isDel() {
        return IsDel;
    }

    /**
     * setIsDel and setDel both write IsDel, so either can be used.
     */
    public void setIsDel(boolean isDel) {
        IsDel = isDel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getReservationStatus() {
        return ReservationStatus;
    }

    public void setReservationStatus(int reservationStatus) {
        ReservationStatus = reservationStatus;
    }

    public String getDeparture() {
        return Departure;
    }

    public void setDeparture(String departure) {
        Departure = departure;
    }

    public String getArrival() {
        return Arrival;
    }

    public void setArrival(String arrival) {
        Arrival = arrival;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(int tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String vipDescription) {
        VIPDescription = vipDescription;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String vipCode) {
        VIPCode = vipCode;
    }

    public String getTaggedStaff() {
        return TaggedStaff;
    }

    public void setTaggedStaff(String taggedStaff) {
        TaggedStaff = taggedStaff;
    }

    public List<GuestInnerStaffModel> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<GuestInnerStaffModel> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getPax() {
        return Pax;
    }

    public void setPax(String pax) {
        Pax = pax;
    }

    public String getReservationVersion() {
        return ReservationVersion;
    }

    public void setReservationVersion(String reservationVersion) {
        ReservationVersion = reservationVersion;
    }

    public String getExternalDesc() {
        return ExternalDesc;
    }

    public void setExternalDesc(String externalDesc) {
        ExternalDesc = externalDesc;
    }

    public void setDel(boolean del) {
        IsDel = del;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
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

    /**
     * Leaves every int at 0, every boolean false and every reference null until setters are
     * called.
     */
    public GuestModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the Parcel layout. The Parcel constructor must read the same
        // types in the same order, so a new field must go in at the same position on both sides.
        dest.writeInt(this.LocationId);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeInt(this.ReservationStatus);
        dest.writeString(this.Departure);
        dest.writeString(this.Arrival);
        dest.writeString(this.Location);
        dest.writeInt(this.Id);
        dest.writeInt(this.TritonReservationId);
        dest.writeString(this.propertyId);
        dest.writeString(this.VIPDescription);
        dest.writeString(this.VIPCode);
        dest.writeString(this.TaggedStaff);
        dest.writeString(this.Pax);
        dest.writeString(this.FirstName);
        dest.writeString(this.LastName);
        dest.writeByte(this.IsGuestMembership ? (byte) 1 : (byte) 0);
        dest.writeString(this.GlitchRegistered);
        dest.writeString(this.CallRegistered);
        dest.writeString(this.ExternalDesc);
        // Each GuestInnerStaffModel writes its own three strings. A null list is written as a
        // count of -1 and comes back null.
        dest.writeTypedList(this.TagStaffs);
        dest.writeString(this.ReservationVersion);
    }

    /**
     * Mirrors writeToParcel step by step. If one side changes without the other, later fields read
     * the wrong bytes; for example, an int read where a string was written misaligns everything
     * after it.
     */
    protected GuestModel(Parcel in) {
        this.LocationId = in.readInt();
        this.IsDel = in.readByte() != 0;
        this.Description = in.readString();
        this.ReservationStatus = in.readInt();
        this.Departure = in.readString();
        this.Arrival = in.readString();
        this.Location = in.readString();
        this.Id = in.readInt();
        this.TritonReservationId = in.readInt();
        this.propertyId = in.readString();
        this.VIPDescription = in.readString();
        this.VIPCode = in.readString();
        this.TaggedStaff = in.readString();
        this.Pax = in.readString();
        this.FirstName = in.readString();
        this.LastName = in.readString();
        this.IsGuestMembership = in.readByte() != 0;
        this.GlitchRegistered = in.readString();
        this.CallRegistered = in.readString();
        this.ExternalDesc = in.readString();
        // Needs GuestInnerStaffModel.CREATOR to rebuild each element, and produces a new ArrayList
        // rather than the list that was written.
        this.TagStaffs = in.createTypedArrayList(GuestInnerStaffModel.CREATOR);
        // Read last because it was written last, after the list.
        this.ReservationVersion = in.readString();
    }

    /**
     * Parcel reading calls createFromParcel to rebuild an instance; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<GuestModel> CREATOR = new Parcelable.Creator<GuestModel>() {
        @Override
        public GuestModel createFromParcel(Parcel source) {
            return new GuestModel(source);
        }

        @Override
        public GuestModel[] newArray(int size) {
            return new GuestModel[size];
        }
    };
}
