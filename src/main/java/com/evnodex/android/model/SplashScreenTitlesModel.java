package com.evnodex.android.model;

/**
 * Same shape as the splash messages holder but a separate type. It is not Serializable or
 * Parcelable, and its fields start null.
 */
public class SplashScreenTitlesModel {
	
	private String Key;
	private String Value;
	private String StandardizedLabel;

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
	 * @return the standardizedLabel
	 */
	public String getStandardizedLabel() {
		return StandardizedLabel;
	}

	/**
	 * @param standardizedLabel the standardizedLabel to set
	 */
	public void setStandardizedLabel(String standardizedLabel) {
		this.StandardizedLabel = standardizedLabel;
	}

}
