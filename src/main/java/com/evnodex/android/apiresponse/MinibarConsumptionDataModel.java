/*
 * Holds one minibar consumption record with no logic of its own. Every field is public and also
 * has a getter and setter, so reading or writing either way has the same effect. No value is
 * derived from another: Amount is stored as given, not computed from Quantity and RatePlusTax.
 */
package com.evnodex.android.apiresponse;

public class MinibarConsumptionDataModel {


    public int ID;
    public String PostingDate;
    public String Location;
    /**
     * Explicitly starts at 0, the same as an int field's default, so a record whose location id is
     * never set reports 0.
     */
    public int LocationId = 0;
    public String Staff;
    public String GuestId;
    public String GuestName;
    /**
     * Boxed, so it is null when no cheque number was set, and unboxing it into an int would then
     * throw NullPointerException.
     */
    public Integer ChequeNo;
    public String Item;
    /**
     * Quantity, RatePlusTax and Amount are floats, so decimal values are approximate; for example
     * 0.1f is not exactly 0.1.
     */
    public float Quantity;
    public float RatePlusTax;
    public float Amount;
    /**
     * Boxed Boolean, null until set, and getDel returns it unchanged, so a caller that tests it as
     * a condition must handle null first.
     */
    public Boolean IsDel;
    public String Status;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPostingDate() {
        return PostingDate;
    }

    public void setPostingDate(String postingDate) {
        PostingDate = postingDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public Integer getChequeNo() {
        return ChequeNo;
    }

    public void setChequeNo(Integer chequeNo) {
        ChequeNo = chequeNo;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public float getQuantity() {
        return Quantity;
    }

    public void setQuantity(float quantity) {
        Quantity = quantity;
    }

    public float getRatePlusTax() {
        return RatePlusTax;
    }

    public void setRatePlusTax(float ratePlusTax) {
        RatePlusTax = ratePlusTax;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public Boolean getDel() {
        return IsDel;
    }

    public void setDel(Boolean del) {
        IsDel = del;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
