/*
 * Serializable record for one minibar cheque line. It holds posting date, location and its id,
 * staff, guest id and name, cheque number, total amount, status, remarks, a unique
 * cheque-and-month id, a total quantity and a record count. It only stores values; nothing is
 * computed or validated.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class MinibarChequeItem implements Serializable {

    /**
     * Held on each item, and this class never compares it with anything.
     */
    private int RecordCount;
    /**
     * PostingDate keeps the text it was set with; no date parsing happens here.
     */
    private String PostingDate;
    private String Location;
    private int LocationId;
    private String Staff;
    private String GuestId;
    private String GuestName;
    private String ChequeNo;
    /**
     * TotalAmount is a String while TotalQuantity is a double, so any arithmetic on the amount
     * needs parsing first, and a null or non-numeric value would fail at that step.
     */
    private String TotalAmount;
    private String UniqueChequeNoMonthID;
    private String Status;
    private String Remarks;
    /**
     * The quantity is a double, not an int, so fractional totals can be held.
     */
    private double TotalQuantity;



    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public String getPostingDate() {
        return PostingDate;
    }

    public void setPostingDate(String PostingDate) {
        this.PostingDate = PostingDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String Staff) {
        this.Staff = Staff;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String GuestName) {
        this.GuestName = GuestName;
    }

    public String getChequeNo() {
        return ChequeNo;
    }

    public void setChequeNo(String ChequeNo) {
        this.ChequeNo = ChequeNo;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String getUniqueChequeNoMonthID() {
        return UniqueChequeNoMonthID;
    }

    public void setUniqueChequeNoMonthID(String UniqueChequeNoMonthID) {
        this.UniqueChequeNoMonthID = UniqueChequeNoMonthID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public double getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalQuantity(double TotalQuantity) {
        this.TotalQuantity = TotalQuantity;
    }
}
