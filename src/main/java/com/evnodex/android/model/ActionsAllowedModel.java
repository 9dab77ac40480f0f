/*
 * Carries the same permission data as ActionsAllowed, but with integer staff, department and
 * property ids and Allowed held as a string, and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionsAllowedModel implements Parcelable {

	private int StaffId;
	private String ModuleCode;
	private String ActionCode;
	private int DeptId;
	private String Allowed;
	private int PropertyID;

	public int getStaffId() {
		return StaffId;
	}

	public void setStaffId(int staffId) {
		StaffId = staffId;
	}

	public String getModuleCode() {
		return ModuleCode;
	}

	public void setModuleCode(String moduleCode) {
		ModuleCode = moduleCode;
	}

	public String getActionCode() {
		return ActionCode;
	}

	public void setActionCode(String actionCode) {
		ActionCode = actionCode;
	}

	public int getDeptId() {
		return DeptId;
	}

	public void setDeptId(int deptId) {
		DeptId = deptId;
	}

	public String getAllowed() {
		return Allowed;
	}

	public void setAllowed(String allowed) {
		Allowed = allowed;
	}

	public int getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(int propertyID) {
		PropertyID = propertyID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(StaffId);
		dest.writeString(ModuleCode);
		dest.writeString(ActionCode);
		dest.writeInt(DeptId);
		dest.writeString(Allowed);
		dest.writeInt(PropertyID);

	}

	public ActionsAllowedModel() {

	}

	protected ActionsAllowedModel(Parcel in) {

		StaffId = in.readInt();
		ModuleCode = in.readString();
		ActionCode = in.readString();
		DeptId = in.readInt();
		Allowed = in.readString();
		PropertyID = in.readInt();

	}

	/**
	 * Android finds this public static CREATOR field by name in order to unparcel the class.
	 */
	public static final Parcelable.Creator<ActionsAllowedModel> CREATOR = new Parcelable.Creator<ActionsAllowedModel>() {
		public ActionsAllowedModel createFromParcel(Parcel in) {
			return new ActionsAllowedModel(in);
		}

		public ActionsAllowedModel[] newArray(int size) {
			return new ActionsAllowedModel[size];
		}
	};
}
