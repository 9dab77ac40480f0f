/*
 * Serializable record of one guest membership: expiry date, type, loyalty card number, level and
 * guest id, all held as Strings behind plain accessors.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class GuestMemberships implements Serializable {

    /**
     * ExpiryDate is kept as unparsed text, so no date format is enforced and any comparison of
     * expiry dates needs parsing by the caller.
     */
    private String ExpiryDate ;
    private String Type;
    private String LoyaltyCardNo;
    private String Level;
    private String GuestId;

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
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

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }
}
