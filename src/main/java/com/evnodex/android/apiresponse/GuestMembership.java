/*
 * Holds one membership record for a guest: an int GuestId plus Type, LoyaltyCardNo, Level and
 * ExpiryDate, all of them text.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GuestMembership  implements Serializable {
	
	private int GuestId;
	private String Type;
	private String LoyaltyCardNo;
	private String Level;
	/**
	 * ExpiryDate is a plain string, and nothing here parses it or checks whether it has passed.
	 */
	private String ExpiryDate;
	
	public int getGuestId() {
		return GuestId;
	}
	public void setGuestId(int guestId) {
		GuestId = guestId;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getLoyaltyCardNo() {
		return LoyaltyCardNo;
	}
	public void setLoyaltyCardNo(String loyaltyCardNo) {
		LoyaltyCardNo = loyaltyCardNo;
	}
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	public String getExpiryDate() {
		return ExpiryDate;
	}
	public void setExpiryDate(String expiryDate) {
		ExpiryDate = expiryDate;
	}
	
	

}
