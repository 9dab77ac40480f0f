/*
 * Holds one posted item entry as plain fields: guest, posting date, amount, quantity, item, staff,
 * location, status, remarks and cheque number, plus a deletion flag. Each member is a bare getter
 * or setter with no checks or conversions. It implements Serializable, and every field is a String
 * or a boolean.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class Items implements Serializable {
    private String GuestName;
    private String PostingDate;
    /**
     * Amount, Quantity and RatePlusTax are Strings, so any arithmetic needs parsing first; a null
     * or non-numeric value makes Integer.parseInt or new BigDecimal throw, e.g. "2" parses to 2
     * but "abc" throws NumberFormatException.
     */
    private String Amount;
    private String Staff;
    private String Quantity;
    private String Item;
    private String LoggedBy;
    private String RatePlusTax;
    private String Location;
    /**
     * Id, LocationId and GuestId are strings here, while GuestSearchResponseModel keeps GuestId as
     * an int, so compare these with equals rather than ==.
     */
    private String Id;
    /**
     * IsDel is a primitive boolean, so an entry whose flag was never set reads as not deleted; its
     * accessors are isDel and setDel.
     */
    private boolean IsDel;
    private String Status;
    private String LocationId;
    private String GuestId;
    private String remarks;
    private String chequeNo;

    public String getGuestName()
    {
        return GuestName;
    }

    public void setGuestName(String guestName)
    {
        GuestName=guestName;
    }

    public String getPostingDate(){
        return PostingDate;
    }

    public void setPostingDate(String postingDate){
        this.PostingDate = postingDate;
    }

    public String getAmount(){
        return Amount;
    }

    public void setAmount(String Amount){
        this.Amount = Amount;
    }

    public String getStaff(){
        return Staff;
    }

    public void setStaff(String Staff){
        this.Staff = Staff;
    }

    public String getQuantity(){
        return Quantity;
    }

    public void setQuantity(String Quantity){
        this.Quantity = Quantity;
    }

    public String getItem(){
        return Item;
    }

    public void setItem(String Item){
        this.Item = Item;
    }

    public String getLoggedBy(){
        return LoggedBy;
    }

    public void setLoggedBy(String LoggedBy){
        this.LoggedBy = LoggedBy;
    }

    public String getRatePlusTax(){
        return RatePlusTax;
    }

    public void setRatePlusTax(String RatePlusTax){
        this.RatePlusTax = RatePlusTax;
    }

    public String getLocation(){
        return Location;
    }

    public void setLocation(String Location){
        this.Location = Location;
    }

    public String getId(){
        return Id;
    }

    public void setId(String Id){
        this.Id = Id;
    }

    public boolean isDel(){
        return IsDel;
    }

    public void setDel(boolean IsDel){
        this.IsDel = IsDel;
    }

    public String getStatus(){
        return Status;
    }

    public void setStatus(String Status){
        this.Status = Status;
    }

    public String getLocationId(){
        return LocationId;
    }

    public void setLocationId(String LocationId){
        this.LocationId = LocationId;
    }

    public String getGuestId(){
        return GuestId;
    }

    public void setGuestId(String GuestId){
        this.GuestId = GuestId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }
}
