/*
 * Holds one named filter with its list of string values and implements Parcelable so the pair can
 * cross Android component boundaries. Both write and read handle Values first, then Name.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FiltersModel implements Parcelable {

	private List<String> Values;
	private String Name;

	public List<String> getValues() {
		return Values;
	}

	public void setValues(List<String> values) {
		Values = values;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList records each element together with its type, so the matching read is given a
		// class loader to resolve them.
		dest.writeList(this.Values);
		dest.writeString(this.Name);
	}

	public FiltersModel() {
	}

	protected FiltersModel(Parcel in) {
		// readList fills an existing list rather than returning a new one, so a fresh ArrayList is
		// created before the call.
		this.Values = new ArrayList<String>();
		in.readList(this.Values, String.class.getClassLoader());
		this.Name = in.readString();
	}

	public static final Parcelable.Creator<FiltersModel> CREATOR = new Parcelable.Creator<FiltersModel>() {
		@Override
		public FiltersModel createFromParcel(Parcel source) {
			return new FiltersModel(source);
		}

		@Override
		public FiltersModel[] newArray(int size) {
			return new FiltersModel[size];
		}
	};
}
