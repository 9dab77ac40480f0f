/*
 * Holds contact details for one person: an optional numeric id, name parts, a separately stored
 * FullName, two phone numbers, an address, an email and a Vip text value. Each accessor reads or
 * writes one field with no checks or derivation.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchVisitor implements Serializable {
        /**
         * The id is boxed, so it may be null, and unboxing it into an int without a null check
         * throws NullPointerException.
         */
        private Integer GlitchGuestId;

    public Integer getGlitchGuestId() {
        return GlitchGuestId;
    }

    public void setGlitchGuestId(Integer glitchGuestId) {
        GlitchGuestId = glitchGuestId;
    }

    private String Title;
    private String FName;
    private String LName;
    /**
     * FullName is not built from Title, FName and LName. Setting the parts leaves it unchanged, so
     * the two can disagree.
     */
    private String FullName;
    private String MobileNumber;
    private String HomeNumber;
    private String Address;
    private String Email;
    /**
     * Vip is held as text, not as a boolean flag.
     */
    private String Vip;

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

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getHomeNumber() {
        return HomeNumber;
    }

    public void setHomeNumber(String homeNumber) {
        HomeNumber = homeNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }
}
