/*
 * Holds three separate strings, Title, FName and LName, with no combined name and no checks.
 * GuestListResponse returns a list of these.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GuestDetails implements Serializable{
	
	private String Title;
	private String FName;
	private String LName;
	
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getFName() {
		return FName;
	}
	public void setFName(String fName) {
		FName = fName;
	}
	public String getLName() {
		return LName;
	}
	public void setLName(String lName) {
		LName = lName;
	}
}
