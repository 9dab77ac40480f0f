/*
 * Carries one entry of a room and its guest, with location, housekeeping status, guest,
 * reservation and stay text, so it can cross Android component boundaries as a Parcel. The
 * accessors only copy values in and out. writeToParcel and the Parcel constructor always handle
 * the same 18 fields in the same order: two ints, fifteen Strings and one boolean byte at the end.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomGuestModel implements Parcelable {

	 /**
	  * Two int fields that are written and read before any of the Strings.
	  */
	 private int drawableId;
	 private int roomStatusDrawableId;

	 
	 
	 private String type;
	 private String locationId;
	 private String locationName;
	 private String locationType;
	 private String locationHkStatus;
	 private String guestId;
	 private String guestName;
	 private String guestStatus;
	 private String locationPropertyId;
	 private String guestReservationId;
	 /**
	  * Declared among the String fields but written and read last, after taggedStaff, as a single
	  * byte. Moving it in only one of the parcel methods would misalign it.
	  */
	 private boolean isDueOutPreArrival;
	 /**
	  * Departure, Arrival and PAX are Strings, so any date or count they hold passes through as
	  * text, with no parsing here.
	  */
	 private String Departure;
	 private String Arrival;
	 private String PAX;
	 private String Description;

	 private String taggedStaff;
	 
	 
	 /**
	  * The getter keeps the is prefix of the field, so the setter is named setDueOutPreArrival.
	  */
	 public boolean isDueOutPreArrival() {
		return isDueOutPreArrival;
	}

	public void setDueOutPreArrival(boolean isDueOutPreArrival) {
		this.isDueOutPreArrival = isDueOutPreArrival;
	}

	public String getTaggedStaff() {
		return taggedStaff;
	}

	public void setTaggedStaff(String taggedStaff) {
		this.taggedStaff = taggedStaff;
	}

	public int getDrawableId() {
			return drawableId;
	}

	
	public void setDrawableId(int drawableId) {
			this.drawableId = drawableId;
	}

	
	public int getRoomStatusDrawableId() {
			return roomStatusDrawableId;
	}

	public void setRoomStatusDrawableId(int roomStatusDrawableId) {
			this.roomStatusDrawableId = roomStatusDrawableId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getLocationHkStatus() {
		return locationHkStatus;
	}

	public void setLocationHkStatus(String locationHkStatus) {
		this.locationHkStatus = locationHkStatus;
	}

	public String getGuestId() {
		return guestId;
	}

	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGuestStatus() {
		return guestStatus;
	}

	public void setGuestStatus(String guestStatus) {
		this.guestStatus = guestStatus;
	}

	public String getLocationPropertyId() {
		return locationPropertyId;
	}

	public void setLocationPropertyId(String locationPropertyId) {
		this.locationPropertyId = locationPropertyId;
	}

	public String getGuestReservationId() {
		return guestReservationId;
	}

	public void setGuestReservationId(String guestReservationId) {
		this.guestReservationId = guestReservationId;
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

	public String getPAX() {
		return PAX;
	}

	public void setPAX(String pAX) {
		PAX = pAX;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}


	/**
	 * Leaves all Strings null, both ints 0 and the flag false until the setters fill them.
	 */
	public RoomGuestModel() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(drawableId);
		parcel.writeInt(roomStatusDrawableId);
		parcel.writeString(type);
		parcel.writeString(locationId);
		parcel.writeString(locationName);
		parcel.writeString(locationType);
		parcel.writeString(locationHkStatus);
		parcel.writeString(guestId);
		parcel.writeString(guestName);
		parcel.writeString(guestStatus);
		parcel.writeString(locationPropertyId);
		parcel.writeString(guestReservationId);
		parcel.writeString(Departure);
		parcel.writeString(Arrival);
		parcel.writeString(PAX);
		parcel.writeString(Description);
		parcel.writeString(taggedStaff);
		parcel.writeByte(isDueOutPreArrival ? (byte) 1 : (byte) 0);

	}

	/**
	 * Mirrors writeToParcel step for step. A new field needs its write and its read at the same
	 * position, or every value after it is read from the wrong slot.
	 */
	protected RoomGuestModel(Parcel parcel) {
		drawableId = parcel.readInt();
		roomStatusDrawableId = parcel.readInt();
		type = parcel.readString();
		locationId = parcel.readString();
		locationName = parcel.readString();
		locationType = parcel.readString();
		locationHkStatus = parcel.readString();
		guestId = parcel.readString();
		guestName = parcel.readString();
		guestStatus = parcel.readString();
		locationPropertyId = parcel.readString();
		guestReservationId = parcel.readString();
		Departure = parcel.readString();
		Arrival = parcel.readString();
		PAX = parcel.readString();
		Description = parcel.readString();
		taggedStaff = parcel.readString();
		// Any nonzero byte becomes true, which matches the 1 or 0 written for the flag.
		isDueOutPreArrival = parcel.readByte() != 0;
	}

	/**
	 * Found by name by the platform. It builds each object through the Parcel constructor, and
	 * newArray returns i null slots.
	 */
	public static final Creator<RoomGuestModel> CREATOR = new Creator<RoomGuestModel>() {

		@Override
		public RoomGuestModel createFromParcel(Parcel parcel) {
			return new RoomGuestModel(parcel);
		}

		@Override
		public RoomGuestModel[] newArray(int i) {

			return new RoomGuestModel[i];
		}
	};
	 

}
