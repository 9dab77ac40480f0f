/*
 * Holds one customisable label with getters and setters: a lookup Key, its English text, a
 * multilingual text and an int PropertyId. It implements Serializable.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class CustomizedLabelsModel implements Serializable{

	private String EnglishText,Key,MultiLingualText;
	private int PropertyId;
	
	
	public String getEnglishText() {
		return EnglishText;
	}
	public void setEnglishText(String englishText) {
		EnglishText = englishText;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getMultiLingualText() {
		return MultiLingualText;
	}
	public void setMultiLingualText(String ml) {
		MultiLingualText = ml;
	}
	public int getPropertyId() {
		return PropertyId;
	}
	public void setPropertyId(int propertyId) {
		PropertyId = propertyId;
	}

	
}
