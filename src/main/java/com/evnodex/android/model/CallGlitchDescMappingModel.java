/*
 * Links a glitch description and category to a call description through five string fields, and
 * can be passed through an Android Parcel. The parcel order is set by writeToParcel and mirrored
 * in the Parcel constructor. It starts with GlitchCategoryId rather than following the order of
 * the field declarations.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallGlitchDescMappingModel implements Parcelable {

	private String GlitchDescId;
	private String GlitchCategoryId;
	private String GlitchDesc;
	private String CallDesc;
	private String CallDescId;

	public String getGlitchDescId() {
		return GlitchDescId;
	}

	public void setGlitchDescId(String glitchDescId) {
		GlitchDescId = glitchDescId;
	}

	public String getGlitchCategoryId() {
		return GlitchCategoryId;
	}

	public void setGlitchCategoryId(String glitchCategoryId) {
		GlitchCategoryId = glitchCategoryId;
	}

	public String getCallDesc() {
		return CallDesc;
	}

	public void setCallDesc(String callDesc) {
		CallDesc = callDesc;
	}

	public String getGlitchDesc() {
		return GlitchDesc;
	}

	public void setGlitchDesc(String glitchDesc) {
		GlitchDesc = glitchDesc;
	}

	public String getCallDescId() {
		return CallDescId;
	}

	public void setCallDescId(String callDescId) {
		CallDescId = callDescId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Because every field is a string, a mismatch in order between write and read raises no
		// error. For example, swapping GlitchDesc and GlitchDescId here would silently exchange
		// their values on the receiving side.
		dest.writeString(GlitchCategoryId);
		dest.writeString(GlitchDesc);
		dest.writeString(GlitchDescId);
		dest.writeString(CallDesc);
		dest.writeString(CallDescId);

	}

	public CallGlitchDescMappingModel() {

	}

	protected CallGlitchDescMappingModel(Parcel in) {

		GlitchCategoryId = in.readString();
		GlitchDesc = in.readString();
		GlitchDescId = in.readString();
		CallDesc = in.readString();
		CallDescId = in.readString();

	}

	/**
	 * Android uses this CREATOR to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<CallGlitchDescMappingModel> CREATOR = new Parcelable.Creator<CallGlitchDescMappingModel>() {
		public CallGlitchDescMappingModel createFromParcel(Parcel in) {
			return new CallGlitchDescMappingModel(in);
		}

		public CallGlitchDescMappingModel[] newArray(int size) {
			return new CallGlitchDescMappingModel[size];
		}
	};
}
