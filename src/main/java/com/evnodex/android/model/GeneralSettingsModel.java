/*
 * Gathers date and time format strings, label and message bundles, user details, a property list
 * and allowed action rights, plus client-side state such as a current property, selected ids,
 * lastMinibarPostTimeMap and an image path. It implements Parcelable. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, mixing strings, nested Parcelables, Serializable
 * objects, a typed list and a map.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class GeneralSettingsModel implements Parcelable {

	/**
	 * Public and initialised to an empty HashMap, so callers can put entries without a null check
	 * until setLastMinibarPostTimeMap replaces it. That setter stores the caller's map by
	 * reference.
	 */
	public HashMap<String,String> lastMinibarPostTimeMap = new HashMap<String, String>();
	private String DefaultDateFormat, DefaultDateTimeFormat,
			DefaultTimeFormat, DefaultShortTimeFormat;
	private MobileLabelsModel MobileLabels;
	private MobileMessagesModel MobileMessages;
	private UserDetailModel UserDetail;
	private List<PropertyModel> Properties;
	private List<String> ActionAllowedRights;

	private PropertyModel currentProperty;
	private List<String> selectedProperties;
	/**
	 * Starts as an empty string rather than null, so getPropImagePath returns empty until a path
	 * is set.
	 */
	private String propImagePath = "";

	public MobileLabelsModel getMobileLabels() {
		return MobileLabels;
	}
	
	public void setMobileLabels(MobileLabelsModel mobileLabels) {
		MobileLabels = mobileLabels;
	}

	public String getDefaultDateFormat() {
		return DefaultDateFormat;
	}

	public void setDefaultDateFormat(String defaultDateFormat) {
		DefaultDateFormat = defaultDateFormat;
	}

	public String getDefaultDateTimeFormat() {
		return DefaultDateTimeFormat;
	}

	public void setDefaultDateTimeFormat(String defaultDateTimeFormat) {
		DefaultDateTimeFormat = defaultDateTimeFormat;
	}

	public String getDefaultShortTimeFormat() {
		return DefaultShortTimeFormat;
	}

	public void setDefaultShortTimeFormat(String defaultShortTimeFormat) {
		DefaultShortTimeFormat = defaultShortTimeFormat;
	}

	public String getDefaultTimeFormat() {
		return DefaultTimeFormat;
	}

	public void setDefaultTimeFormat(String defaultTimeFormat) {
		DefaultTimeFormat = defaultTimeFormat;
	}

	public List<PropertyModel> getProperties() {
		return Properties;
	}

	public void setProperties(List<PropertyModel> properties) {
		Properties = properties;
	}

	public UserDetailModel getUserDetail() {
		return UserDetail;
	}

	public void setUserDetail(UserDetailModel userDetail) {
		UserDetail = userDetail;
	}

	public List<String> getActionAllowedRights() {
		return ActionAllowedRights;
	}

	public void setActionAllowedRights(List<String> actionAllowedRights) {
		ActionAllowedRights = actionAllowedRights;
	}

	public PropertyModel getCurrentProperty() {
		return currentProperty;
	}

	public void setCurrentProperty(PropertyModel currentProperty) {
		this.currentProperty = currentProperty;
	}

	public List<String> getSelectedProperties() {
		return selectedProperties;
	}

	public void setSelectedProperties(List<String> selectedProperties) {
		this.selectedProperties = selectedProperties;
	}

	public HashMap<String, String> getLastMinibarPostTimeMap() {
		return lastMinibarPostTimeMap;
	}

	public void setLastMinibarPostTimeMap(HashMap<String, String> lastMinibarPostTimeMap) {
		this.lastMinibarPostTimeMap = lastMinibarPostTimeMap;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is short time, date, UserDetail, date-time, labels, messages, time,
		// Properties, rights, currentProperty, selected ids, map, image path. Parcel stores values
		// by position, not by name, so the constructor below must read in exactly this order.
		dest.writeString(this.DefaultShortTimeFormat);
		dest.writeString(this.DefaultDateFormat);
		// writeParcelable stores the class name ahead of the object, so the matching read must be
		// given a class loader that can find UserDetailModel.
		dest.writeParcelable(this.UserDetail, flags);
		dest.writeString(this.DefaultDateTimeFormat);
		// The label and message bundles go through Java serialization inside the parcel, so they
		// are read back with readSerializable and cast to their model types.
		dest.writeSerializable(this.MobileLabels);
		dest.writeSerializable(this.MobileMessages);
		dest.writeString(this.DefaultTimeFormat);
		// writeTypedList writes the elements without per-item class names, so the reader rebuilds
		// them with PropertyModel.CREATOR instead of a class loader.
		dest.writeTypedList(this.Properties);
		dest.writeStringList(this.ActionAllowedRights);
		dest.writeParcelable(this.currentProperty, flags);
		dest.writeStringList(this.selectedProperties);
		// writeMap stores each key and value with a type tag, and readHashMap in the constructor
		// builds a new HashMap from them.
		dest.writeMap(this.lastMinibarPostTimeMap);
		dest.writeString(this.propImagePath);
	}

	public GeneralSettingsModel() {
	}

	protected GeneralSettingsModel(Parcel in) {
		this.DefaultShortTimeFormat = in.readString();
		this.DefaultDateFormat = in.readString();
		this.UserDetail = in
				.readParcelable(UserDetailModel.class.getClassLoader());
		this.DefaultDateTimeFormat = in.readString();
		this.MobileLabels = (MobileLabelsModel) in.readSerializable();
		this.MobileMessages= (MobileMessagesModel) in.readSerializable();
		this.DefaultTimeFormat = in.readString();
		this.Properties = in
				.createTypedArrayList(PropertyModel.CREATOR);
		this.ActionAllowedRights = in.createStringArrayList();
		this.currentProperty = in.readParcelable(PropertyModel.class
				.getClassLoader());
		this.selectedProperties = in.createStringArrayList();
		this.lastMinibarPostTimeMap = in.readHashMap(String.class.getClassLoader());
		// This is the last value read, matching the last write, so a field appended to
		// writeToParcel must be appended here too.
		this.propImagePath=in.readString();
	}

	public static final Parcelable.Creator<GeneralSettingsModel> CREATOR = new Parcelable.Creator<GeneralSettingsModel>() {
		@Override
		public GeneralSettingsModel createFromParcel(Parcel source) {
			return new GeneralSettingsModel(source);
		}

		@Override
		public GeneralSettingsModel[] newArray(int size) {
			return new GeneralSettingsModel[size];
		}
	};

	public MobileMessagesModel getMobileMessages() {
		return MobileMessages;
	}
	public void setMobileMessages(MobileMessagesModel mobileMessages) {
		MobileMessages = mobileMessages;
	}

	public String getPropImagePath() {
		return propImagePath;
	}

	public void setPropImagePath(String propImagePath) {
		this.propImagePath = propImagePath;
	}
}
