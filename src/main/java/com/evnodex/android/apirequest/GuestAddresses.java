/*
 * Serializable record of one guest address, holding fourteen String fields behind plain getter and
 * setter pairs with no validation. FullAddress is stored separately and is not built from Address1
 * to Address4, City or the other parts, so updating a part leaves it unchanged.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

/**
 * Default Java serialization writes these fields by name, so renaming or removing one changes the
 * serialized form of instances.
 */
public class GuestAddresses implements Serializable {

    /**
     * CountryName and Country are two independent fields; nothing here keeps them consistent with
     * each other.
     */
    private String CountryName ;
    private String State;
    private String Country;
    /**
     * IsPrimary is a String rather than a boolean, so it can be null and its text is returned
     * unchanged; comparing it needs equals, not ==.
     */
    private String IsPrimary;
    private String City;
    private String FullAddress;
    private String Type;
    private String GuestID;
    private String Postalcode;
    private String Address3;
    private String Address2;
    private String Address1;
    private String Address4;
    private String Addresslanguage;

    public String getAddresslanguage() {
        return Addresslanguage;
    }

    public void setAddresslanguage(String addresslanguage) {
        Addresslanguage = addresslanguage;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getAddress3() {
        return Address3;
    }

    public void setAddress3(String address3) {
        Address3 = address3;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAddress4() {
        return Address4;
    }

    public void setAddress4(String address4) {
        Address4 = address4;
    }

    public String getGuestID() {
        return GuestID;
    }

    public void setGuestID(String guestID) {
        GuestID = guestID;
    }

    public String getPostalcode() {
        return Postalcode;
    }

    public void setPostalcode(String postalcode) {
        Postalcode = postalcode;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }
}
