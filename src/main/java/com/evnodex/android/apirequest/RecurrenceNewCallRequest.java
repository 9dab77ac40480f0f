/*
 * Carries the settings for creating a recurring call as a Serializable bean, with one getter and
 * setter for each field and no checks. Almost every value, including ids, dates, frequency and
 * maximum count, is held as a String, and no conversion happens here, so the object holds exactly
 * the text the caller sets. Only RegisteredAtEndOfMonth, IsGuestCall and EndPattern are
 * primitives; these read false or 0 when never set, while every String field reads null until set.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class RecurrenceNewCallRequest implements Serializable{

    private String CallDescId;
    /**
     * Start and end are free-form Strings; nothing here checks that they parse or that the start
     * comes before the end.
     */
    private String StartDatetime;
    private String Comments;
    private String RoomStatus;
    private String StaffID;
    private String RecurrenceFrequency;
    /**
     * Primitive, so it reads false when never set and cannot carry null, unlike the Boolean of the
     * same name in RecurrenceSaveRequest.
     */
    private boolean RegisteredAtEndOfMonth;
    private String Active;
    /**
     * Stored as text, whereas RecurrenceSaveRequest keeps RecurrenceId, MaxRecurrence and
     * RecurrenceFrequency as Integer values.
     */
    private String RecurrenceId;
    private String ReportedById;
    private String CategoryId;
    /**
     * Dow and RecurrencePattern are kept as the given text; this class does not interpret either
     * one.
     */
    private String Dow;
    private String RecurrencePattern;
    private String EndDatetime;
    /**
     * The only int field, reading 0 when unset; RecurrenceSaveRequest also holds its EndPattern as
     * an int.
     */
    private int EndPattern;
    private String MaxRecurrence;
    private String PropertyId;
    private String ReservationId;
    /**
     * Defaults to false because it is a primitive boolean.
     */
    private boolean IsGuestCall;
    private String GuestId;
    private String LocationId;
    private String Priority;
    private String VIP;

    public String getVIP() {
        return VIP;
    }

    public void setVIP(String VIP) {
        this.VIP = VIP;
    }

    public String getStartDatetime() {
        return StartDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.StartDatetime = startDatetime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        this.Comments = comments;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String staffID) {
        this.StaffID = staffID;
    }

    public String getRecurrenceFrequency() {
        return RecurrenceFrequency;
    }

    public void setRecurrenceFrequency(String recurrenceFrequency) {
        this.RecurrenceFrequency = recurrenceFrequency;
    }

    /**
     * A boolean getter named with a get prefix rather than is.
     */
    public boolean getRegisteredAtEndOfMonth() {
        return RegisteredAtEndOfMonth;
    }

    public void setRegisteredAtEndOfMonth(boolean registeredAtEndOfMonth) {
        this.RegisteredAtEndOfMonth = registeredAtEndOfMonth;
    }

    public String getRoomStatus() {
        return RoomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.RoomStatus = roomStatus;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String reservationId) {
        this.ReservationId = reservationId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        this.GuestId = guestId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        this.LocationId = locationId;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        this.Active = active;
    }

    public String getRecurrenceId() {
        return RecurrenceId;
    }

    public void setRecurrenceId(String recurrenceId) {
        this.RecurrenceId = recurrenceId;
    }

    public String getReportedById() {
        return ReportedById;
    }

    public void setReportedById(String reportedById) {
        this.ReportedById = reportedById;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getDow() {
        return Dow;
    }

    public void setDow(String dow) {
        this.Dow = dow;
    }

    public int getEndPattern() {
        return EndPattern;
    }

    public void setEndPattern(int endPattern) {
        this.EndPattern = endPattern;
    }

    /**
     * These accessors for IsGuestCall drop the field's Is prefix, so look for getGuestCall and
     * setGuestCall rather than an isGuestCall pair.
     */
    public boolean getGuestCall() {
        return IsGuestCall;
    }

    public void setGuestCall(boolean guestCall) {
        this.IsGuestCall = guestCall;
    }

    public String getRecurrencePattern() {
        return RecurrencePattern;
    }

    public void setRecurrencePattern(String recurrencePattern) {
        this.RecurrencePattern = recurrencePattern;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        this.PropertyId = propertyId;
    }

    /**
     * MaxRecurrence is text here, so a numeric limit has to be turned into a String before it is
     * set.
     */
    public String getMaxRecurrence() {
        return MaxRecurrence;
    }

    public void setMaxRecurrence(String maxRecurrence) {
        this.MaxRecurrence = maxRecurrence;
    }

    public String getEndDatetime() {
        return EndDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.EndDatetime = endDatetime;
    }

    public String getCallDescId() {
        return CallDescId;
    }

    public void setCallDescId(String callDescId) {
        this.CallDescId = callDescId;
    }
}
