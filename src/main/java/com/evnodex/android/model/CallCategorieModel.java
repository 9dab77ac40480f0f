/*
 * A call category record (id, department, deletion flag, description, property, language, skill
 * and a string flag) that can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must process the fields in the same order, and the boolean is sent as a
 * single byte.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallCategorieModel implements Parcelable{
	private int Id;
	private String DeptId;
	private boolean IsDel;
	private String Description;
	private String propertyId;
	private String languageId;
	private int SkillId;
	private String isKMTCategory;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	/**
	 * setDel and setIsDel both write the same IsDel flag.
	 */
	public void setDel(boolean isDel) {
		IsDel = isDel;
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

	public int getSkillId() {
		return SkillId;
	}

	public void setSkillId(int skillId) {
		SkillId = skillId;
	}

	public String getIsKMTCategory() {
		return isKMTCategory;
	}

	public void setIsKMTCategory(String isKMTCategory) {
		this.isKMTCategory = isKMTCategory;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(Id);
		dest.writeString(DeptId);
		// IsDel is written as byte 1 or 0, and the reader treats any non-zero byte as true.
		dest.writeByte((byte) (IsDel ? 1 : 0));
		dest.writeString(Description);
		dest.writeString(propertyId);
		dest.writeString(languageId);
		dest.writeInt(SkillId);
		dest.writeString(isKMTCategory);

	}

	public CallCategorieModel() {

	}

	protected CallCategorieModel(Parcel in) {

		// Reads must mirror writeToParcel exactly. Reading one string too few or too many shifts
		// every later value; for example, Description would receive propertyId.
		Id = in.readInt();
		DeptId = in.readString();
		IsDel = in.readByte() != 0;
		Description = in.readString();
		propertyId = in.readString();
		languageId = in.readString();
		SkillId = in.readInt();
		isKMTCategory = in.readString();

	}

	/**
	 * Android looks up this field by name to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<CallCategorieModel> CREATOR = new Parcelable.Creator<CallCategorieModel>() {
		public CallCategorieModel createFromParcel(Parcel in) {
			return new CallCategorieModel(in);
		}

		public CallCategorieModel[] newArray(int size) {
			return new CallCategorieModel[size];
		}
	};
}
