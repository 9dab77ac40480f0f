package com.evnodex.android.model;

import android.text.TextUtils;

import java.io.Serializable;

public class StandardLabelsModel implements Serializable {

	private String Value;
	private String Key;
	private String StandardLabel;


	/**
	 * @return the value
	 */
	public String getValue() {
		return Value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.Value = value;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return Key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.Key = key;
	}

	/**
	 * @return the standardLabel
	 */
	public String getStandardLabel() {
		// Falls back to Value when StandardLabel is null or empty. TextUtils.isEmpty already
		// covers null, and if both are unset the result is null.
		if(StandardLabel!=null && !TextUtils.isEmpty(StandardLabel)) {
			return StandardLabel;
		} else {
			return Value;
		}
	}

	/**
	 * @param standardLabel the standardLabel to set
	 */
	public void setStandardLabel(String standardLabel) {
		this.StandardLabel = standardLabel;
	}

	@Override
	public String toString() {
		// Prints the raw StandardLabel field rather than the fallback from getStandardLabel, so an
		// empty label shows as empty here.
		return "ClassPojo [Value = " + Value + ", Key = " + Key + ", StandardLabel = " + StandardLabel + "]";
	}
}
