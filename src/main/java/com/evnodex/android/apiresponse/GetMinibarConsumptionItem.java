/*
 * Holds one minibar consumption line as private fields with plain accessors. Each accessor reads
 * or writes only its own field. Nothing derives one value from another; for example, setting
 * Quantity 2 and RatePlusTax 3.5 leaves Amount at whatever was stored, 0.0 by default. The class
 * implements Serializable without declaring a serialVersionUID, so Java derives the stream id from
 * the class shape, and adding, removing or retyping a field changes that id.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GetMinibarConsumptionItem implements Serializable {
    /**
     * ID and LocationId are primitive ints that default to 0. ChequeNo is an Integer, so it can be
     * null and needs a null check before it is unboxed.
     */
    private int ID;
    private String PostingDate;
    private String Location;
    private int LocationId;
    private String Staff;
    private String GuestId;
    private String GuestName;
    private Integer ChequeNo;
    private String Item;
    /**
     * Quantity, RatePlusTax and Amount are primitive doubles, so they are never null and read 0.0
     * until set. Being binary floating point, sums of them can pick up rounding error.
     */
    private double Quantity;
    private double RatePlusTax;
    private double Amount;
    /**
     * IsDel is a nullable Boolean exposed as getDel and setDel. An if on getDel() throws when it
     * was never set.
     */
    private Boolean IsDel;
    private String Status;
    /**
     * Each label is stored as given; this class never fills one from the other or from Status.
     */
    private String ErrorLabel;
    private String SuccessLabel;
    private String NewRoomNumber;
    private String Remarks;
    private String UniqueChequeNoMonthID;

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

    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public double getRatePlusTax() {
        return RatePlusTax;
    }

    public void setRatePlusTax(double ratePlusTax) {
        RatePlusTax = ratePlusTax;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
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

    public String getErrorLabel() {
        return ErrorLabel;
    }

    public void setErrorLabel(String errorLabel) {
        ErrorLabel = errorLabel;
    }

    public String getSuccessLabel() {
        return SuccessLabel;
    }

    public void setSuccessLabel(String successLabel) {
        SuccessLabel = successLabel;
    }

    public String getNewRoomNumber() {
        return NewRoomNumber;
    }

    public void setNewRoomNumber(String newRoomNumber) {
        NewRoomNumber = newRoomNumber;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getUniqueChequeNoMonthID() {
        return UniqueChequeNoMonthID;
    }

    public void setUniqueChequeNoMonthID(String uniqueChequeNoMonthID) {
        UniqueChequeNoMonthID = uniqueChequeNoMonthID;
    }
}
