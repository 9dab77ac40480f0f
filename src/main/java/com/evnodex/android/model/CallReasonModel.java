/*
 * A call reason record (id, deletion flag, description, property, language, time period and type)
 * that can be passed through an Android Parcel. TimePeriod and Type are kept as strings without
 * parsing. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallReasonModel implements Parcelable {

	private int Id;
	private boolean IsDel;
	private String Description;
	private String propertyId;
	private String languageId;
	private String TimePeriod;
	private String Type;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public boolean isDel() {
		return IsDel;
	}

	public void setIsDel(boolean isDel) {
		IsDel = isDel;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public String getLanguageId() {
		return languageId;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getTimePeriod() {
		return TimePeriod;
	}

	public void setTimePeriod(String timePeriod) {
		TimePeriod = timePeriod;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Wire order: the int Id, then IsDel as byte 1 or 0, then five strings. The constructor
		// below reads them back in this order and turns any non-zero byte into true.
		dest.writeInt(Id);
		dest.writeByte((byte) (IsDel ? 1 : 0));
		dest.writeString(Description);
		dest.writeString(propertyId);
		dest.writeString(languageId);
		dest.writeString(TimePeriod);
		dest.writeString(Type);

	}

	public CallReasonModel() {

	}

	protected CallReasonModel(Parcel in) {

		Id = in.readInt();
		IsDel = in.readByte() != 0;
		Description = in.readString();
		propertyId = in.readString();
		languageId = in.readString();
		TimePeriod = in.readString();
		Type = in.readString();

	}

	/**
	 * Android finds this CREATOR field by name to unparcel instances and to size arrays of them.
	 */
	public static final Parcelable.Creator<CallReasonModel> CREATOR = new Parcelable.Creator<CallReasonModel>() {
		public CallReasonModel createFromParcel(Parcel in) {
			return new CallReasonModel(in);
		}

		public CallReasonModel[] newArray(int size) {
			return new CallReasonModel[size];
		}
	};
}
