/*
 * A call description record with an id, text, priority, category and several flags (deleted,
 * quick, recent, selected, duplicate) that can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor share one field order. Each boolean is sent as a single byte and
 * decoded as true when non-zero.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallDescriptionModel implements Parcelable {

	private int Id;
	private boolean IsDel;
	private String Description;
	private String propertyId;
	private String languageId;
	private int Priority;
	private boolean IsQuick;
	/**
	 * Declared between IsQuick and CategoryId but parcelled last among the flags, after
	 * IsSelected. The parcel order, not the declaration order, is what must stay matched.
	 */
	private boolean isDuplicate;
	private int CategoryId;
	private boolean IsRecent;
	private boolean IsSelected;
	private String isKMTCategory;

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

	public int getPriority() {
		return Priority;
	}

	public void setPriority(int priority) {
		Priority = priority;
	}

	public boolean isQuick() {
		return IsQuick;
	}

	public void setIsQuick(boolean isQuick) {
		IsQuick = isQuick;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public boolean isRecent() {
		return IsRecent;
	}

	public void setIsRecent(boolean isRecent) {
		IsRecent = isRecent;
	}

	public boolean isSelected() {
		return IsSelected;
	}

	public void setIsSelected(boolean isSelected) {
		IsSelected = isSelected;
	}

	/**
	 * isDuplicate pairs with setDuplicate rather than setIsDuplicate, unlike the other flags.
	 */
	public boolean isDuplicate() {
		return isDuplicate;
	}

	public void setDuplicate(boolean duplicate) {
		isDuplicate = duplicate;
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

		// Wire order: Id, IsDel, Description, propertyId, languageId, Priority, IsQuick,
		// CategoryId, IsRecent, IsSelected, isDuplicate, isKMTCategory. A new field must be added
		// at the same spot in the constructor below.
		dest.writeInt(Id);
		dest.writeByte((byte) (IsDel ? 1 : 0));
		dest.writeString(Description);
		dest.writeString(propertyId);
		dest.writeString(languageId);
		dest.writeInt(Priority);
		dest.writeByte((byte) (IsQuick ? 1 : 0));
		dest.writeInt(CategoryId);
		dest.writeByte((byte) (IsRecent ? 1 : 0));
		dest.writeByte((byte) (IsSelected ? 1 : 0));
		dest.writeByte((byte) (isDuplicate ? 1 : 0));
		dest.writeString(isKMTCategory);

	}

	public CallDescriptionModel() {

	}

	/**
	 * Reads in writeToParcel's order. If the IsRecent read were removed, IsSelected would receive
	 * IsRecent's value, and each later field would shift in the same way.
	 */
	protected CallDescriptionModel(Parcel in) {

		Id = in.readInt();
		IsDel = in.readByte() != 0;
		Description = in.readString();
		propertyId = in.readString();
		languageId = in.readString();
		Priority = in.readInt();
		IsQuick = in.readByte() != 0;
		CategoryId = in.readInt();
		IsRecent = in.readByte() != 0;
		IsSelected = in.readByte() != 0;
		isDuplicate = in.readByte() != 0;
		isKMTCategory = in.readString();

	}

	/**
	 * Android looks up this CREATOR field by name to unparcel instances.
	 */
	public static final Parcelable.Creator<CallDescriptionModel> CREATOR = new Parcelable.Creator<CallDescriptionModel>() {
		public CallDescriptionModel createFromParcel(Parcel in) {
			return new CallDescriptionModel(in);
		}

		public CallDescriptionModel[] newArray(int size) {
			return new CallDescriptionModel[size];
		}
	};
}
