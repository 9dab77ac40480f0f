/*
 * Holds one address record for a guest, keyed by GuestId, with a type, a primary flag, up to four
 * address lines, city, postal code, state, Country and CountryName, and a ready-made full address.
 * Fields are independent: no setter checks values or keeps related fields in step.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GuestAddress implements Serializable {

	private int GuestId;
	private String Type;
	/**
	 * The primitive flag defaults to false when never set. Its accessors are named isPrimary and
	 * setPrimary rather than after the field.
	 */
	private boolean IsPrimary;
	private String Addresslanguage;
	private String Address1;
	private String Address2;
	private String Address3;
	private String Address4;
	private String City;
	private String Postalcode;
	private String State;
	private String Country;
	private String CountryName;
	/**
	 * FullAddress is stored as given and is not assembled from Address1 to Address4, City or
	 * Country, so editing those fields leaves it stale.
	 */
	private String FullAddress;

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

	public boolean isPrimary() {
		return IsPrimary;
	}

	public void setPrimary(boolean primary) {
		IsPrimary = primary;
	}

	public String getAddresslanguage() {
		return Addresslanguage;
	}

	public void setAddresslanguage(String addresslanguage) {
		Addresslanguage = addresslanguage;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		Address2 = address2;
	}

	public String getAddress3() {
		return Address3;
	}

	public void setAddress3(String address3) {
		Address3 = address3;
	}

	public String getAddress4() {
		return Address4;
	}

	public void setAddress4(String address4) {
		Address4 = address4;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getPostalcode() {
		return Postalcode;
	}

	public void setPostalcode(String postalcode) {
		Postalcode = postalcode;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public String getFullAddress() {
		return FullAddress;
	}

	public void setFullAddress(String fullAddress) {
		FullAddress = fullAddress;
	}

}
