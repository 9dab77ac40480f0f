/*
 * Holds a location code, its description and a housekeeping status String, and passes them through
 * a Parcel. Both parcel methods use the order LocationCode, LocationDesc, HkStatus, which is not
 * the declaration order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomHkStatusModel implements Parcelable {
	private String HkStatus;
	private String LocationCode;
	private String LocationDesc;

	public String getLocationCode() {
		return LocationCode;
	}

	public void setLocationCode(String locationCode) {
		LocationCode = locationCode;
	}

	public String getLocationDesc() {
		return LocationDesc;
	}

	public void setLocationDesc(String locationDesc) {
		LocationDesc = locationDesc;
	}

	public String getHkStatus() {
		return HkStatus;
	}

	public void setHkStatus(String hkStatus) {
		HkStatus = hkStatus;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(LocationCode);
		parcel.writeString(LocationDesc);
		parcel.writeString(HkStatus);
	}

	
	public RoomHkStatusModel() {
	}
	
	protected RoomHkStatusModel(Parcel in) {
		LocationCode = in.readString();
		LocationDesc = in.readString();
		HkStatus = in.readString();

	}

	/**
	 * Rebuilds objects through the Parcel constructor; newArray returns size null slots.
	 */
	public static final Creator<RoomHkStatusModel> CREATOR = new Creator<RoomHkStatusModel>() {
		@Override
		public RoomHkStatusModel createFromParcel(Parcel in) {
			return new RoomHkStatusModel(in);
		}

		@Override
		public RoomHkStatusModel[] newArray(int size) {
			return new RoomHkStatusModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
