/*
 * Holds one guest-at-a-location row as a Parcelable so it can be passed between Android
 * components. The row covers location, guest, reservation, VIP, staff, arrival and departure,
 * status and pax fields. Setters fill it, writeToParcel writes all sixteen fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. The tick flag travels with the data, so its state survives the round trip.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationGuestModel implements Parcelable{

    private String LocationID;
    private String LocationType;
    private String LocationName;
    private String GuestID;
    private String GuestStatus;
    private String GuestName;
    private String VIPLevel;
    private String ReservationID;
    private String VIPCode;
    /**
     * This is the only non-string field, and it is parceled as a single byte between VIPCode and
     * TaggedStaff.
     */
    private boolean tick;
    private String TaggedStaff;
    /**
     * Arrival and departure times are plain strings; this class does no parsing or format check on
     * them.
     */
    private String arrivalTime;
    private String departureTime;
    private String hkStatus;
    /**
     * Pax is held as a String, not a number, and is passed through unchanged.
     */
    private String Pax;
    /**
     * It is parceled like every other field, so it is kept on copies rebuilt from a Parcel.
     */
    private String propertyIdOnlyForFilters;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public boolean isTick() {
        return tick;
    }

    public void setTick(boolean tick) {
        this.tick = tick;
    }

    public String getLocationType() {
        return LocationType;
    }

    public void setLocationType(String locationType) {
        LocationType = locationType;
    }

    public String getGuestStatus() {
        return GuestStatus;
    }

    public void setGuestStatus(String guestStatus) {
        GuestStatus = guestStatus;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getGuestID() {
        return GuestID;
    }

    public void setGuestID(String guestID) {
        GuestID = guestID;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getVIPLevel() {
        return VIPLevel;
    }

    public void setVIPLevel(String VIPLevel) {
        this.VIPLevel = VIPLevel;
    }

    public String getReservationID() {
        return ReservationID;
    }

    public void setReservationID(String reservationID) {
        ReservationID = reservationID;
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

    public void setTaggedStaff(String taggedStaff) {
        TaggedStaff = taggedStaff;
    }

    public String getHkStatus() {
        return hkStatus;
    }

    public void setHkStatus(String hkStatus) {
        this.hkStatus = hkStatus;
    }

    public String getPax() {
        return Pax;
    }

    public void setPax(String pax) {
        Pax = pax;
    }

    public String getPropertyIdOnlyForFilters() {
        return propertyIdOnlyForFilters;
    }

    public void setPropertyIdOnlyForFilters(String propertyIdOnlyForFilters) {
        this.propertyIdOnlyForFilters = propertyIdOnlyForFilters;
    }

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen strings and one byte are written in declaration order, and the Parcel
        // constructor depends on this exact sequence. Inserting a field here without the matching
        // read there shifts every later value.
        dest.writeString(this.LocationID);
        dest.writeString(this.LocationType);
        dest.writeString(this.LocationName);
        dest.writeString(this.GuestID);
        dest.writeString(this.GuestStatus);
        dest.writeString(this.GuestName);
        dest.writeString(this.VIPLevel);
        dest.writeString(this.ReservationID);
        dest.writeString(this.VIPCode);
        // tick is stored as 1 for true and 0 for false.
        dest.writeByte(this.tick ? (byte) 1 : (byte) 0);
        dest.writeString(this.TaggedStaff);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.departureTime);
        dest.writeString(this.hkStatus);
        dest.writeString(this.Pax);
        dest.writeString(this.propertyIdOnlyForFilters);
    }

    /**
     * The no-argument constructor leaves all strings null and tick false until the setters run.
     */
    public LocationGuestModel() {
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. For example, the tenth value is
     * the tick byte, so reading it anywhere else would misalign TaggedStaff and every field after
     * it.
     */
    protected LocationGuestModel(Parcel in) {
        this.LocationID = in.readString();
        this.LocationType = in.readString();
        this.LocationName = in.readString();
        this.GuestID = in.readString();
        this.GuestStatus = in.readString();
        this.GuestName = in.readString();
        this.VIPLevel = in.readString();
        this.ReservationID = in.readString();
        this.VIPCode = in.readString();
        this.tick = in.readByte() != 0;
        this.TaggedStaff = in.readString();
        this.arrivalTime = in.readString();
        this.departureTime = in.readString();
        this.hkStatus = in.readString();
        this.Pax = in.readString();
        this.propertyIdOnlyForFilters = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild single objects and arrays; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<LocationGuestModel> CREATOR = new Parcelable.Creator<LocationGuestModel>() {
        @Override
        public LocationGuestModel createFromParcel(Parcel source) {
            return new LocationGuestModel(source);
        }

        @Override
        public LocationGuestModel[] newArray(int size) {
            return new LocationGuestModel[size];
        }
    };
}
