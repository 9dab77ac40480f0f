/*
 * Holds one department entry and implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * CREATOR is what the framework calls to rebuild single instances and arrays.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentModel implements Parcelable {

	private int Id;
	private boolean IsDel;
	private String Description,languageId,propertyId;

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as Id, IsDel, Description, propertyId, languageId. The Parcel constructor reads
		// in this same sequence, so reordering one side alone shifts every later value into the
		// wrong field.
		dest.writeInt(this.Id);
		// The flag is written as a single byte, 1 for true and 0 for false, and the constructor
		// decodes it by comparing with 0.
		dest.writeByte(this.IsDel ? (byte) 1 : (byte) 0);
		dest.writeString(this.Description);
		dest.writeString(this.propertyId);
		dest.writeString(this.languageId);
	}

	public DepartmentModel() {

	}

	protected DepartmentModel(Parcel in) {
		this.Id = in.readInt();
		this.IsDel = in.readByte() != 0;
		this.Description = in.readString();
		this.propertyId = in.readString();
		this.languageId = in.readString();
	}

	public static final Parcelable.Creator<DepartmentModel> CREATOR = new Parcelable.Creator<DepartmentModel>() {
		@Override
		public DepartmentModel createFromParcel(Parcel source) {
			return new DepartmentModel(source);
		}

		@Override
		public DepartmentModel[] newArray(int size) {
			return new DepartmentModel[size];
		}
	};
}
