/*
 * Holds the full editable state of one call: assignment, status, category and description codes,
 * guest and VIP details, location, priority, closing and parking data, tagged staff and a repeat
 * schedule. Almost every value, including ids, dates and counts such as PropertyId, StartDatetime
 * and MaxRecurrence, is kept as a String, and this class does no parsing or format checking. Every
 * accessor reads or writes one field directly; the strings and the list start null and the
 * booleans start false.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class Call implements Serializable {
    /**
     * Action and LastAction are separate strings, and setting one does not update the other.
     */
    private String Action;
    private String AssignTo;
    private String AssignedStaff;
    private String Assignment;
    private String CallStatus;
    /**
     * CategoryCode, DescriptionCode and Description are independent, so setDescriptionCode neither
     * looks up nor changes Description.
     */
    private String CategoryCode;
    private String DescriptionCode;
    private String Description;
    private String GuestName;
    /**
     * These three flags are read through getIsAutoAssign, getIsGuestCall and getIsVIPCall and
     * written through the matching setIs methods, keeping the Is prefix instead of the isX style
     * used by some sibling request classes.
     */
    private boolean IsAutoAssign;
    private boolean IsGuestCall;
    private boolean IsVIPCall;
    private String LastAction;
    private String LocationCode;
    private String LocationName;
    private String Priority;
    /**
     * PropertyId is a String here, while AuthorizationRequest, EntityStatusCountModel and
     * GetMinibarConsumptionItemRequest hold it as an int, so the caller must convert a value moved
     * between them; for example, the int 12 becomes "12".
     */
    private String PropertyId;
    private String Remarks;
    private String ReportedBy;
    private String RequestedByGuestId;
    /**
     * The getter returns the stored list itself and the setter keeps the caller's list, so later
     * edits to that list show up in this Call. Java serialization of a Call succeeds only if the
     * list and each TagStaff in it are serializable.
     */
    private List<TagStaff> TagStaffs;
    private String TritonReservationId;
    /**
     * VIPCode and VIPDescription are stored separately with no lookup, so changing one leaves the
     * other as it was; IsVIPCall is not derived from either.
     */
    private String VIPCode;
    private String VIPDescription;
    /**
     * IsClosed pairs with CallClosedReasonCode, and IsParked with ParkReasonCode and ReopenTime.
     * The class does not link them, so setting a flag leaves the related code or time unchanged,
     * and the caller must set both.
     */
    private boolean IsClosed;
    private String CallClosedReasonCode;
    private boolean IsParked;
    private String ParkReasonCode;
    private String ReopenTime;

    /**
     * The nine string fields in this block, RecurrenceFrequency through MaxRecurrence, are stored
     * exactly as given. Even values such as MaxRecurrence or RegisteredAtEndOfMonth must be passed
     * as text, for example "5" rather than 5.
     */
    private String RecurrenceFrequency;
    private String RecurrencePattern;
    private String StartDatetime;
    private String EndDatetime;
    private String EndPattern;
    private String Dow;
    private String RegisteredAtEndOfMonth;
    private String RoomStatus;
    private String MaxRecurrence;

    /**
     * Unlike the other fields, its name starts lower-case, and its accessors follow the isX and
     * setX pattern: isEnableCheckout and setEnableCheckout.
     */
    private boolean enableCheckout;


    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getAssignTo() {
        return AssignTo;
    }

    public void setAssignTo(String assignTo) {
        AssignTo = assignTo;
    }

    public String getAssignedStaff() {
        return AssignedStaff;
    }

    public void setAssignedStaff(String assignedStaff) {
        AssignedStaff = assignedStaff;
    }

    public String getAssignment() {
        return Assignment;
    }

    public void setAssignment(String assignment) {
        Assignment = assignment;
    }

    public String getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(String callStatus) {
        CallStatus = callStatus;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescriptionCode() {
        return DescriptionCode;
    }

    public void setDescriptionCode(String descriptionCode) {
        DescriptionCode = descriptionCode;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public boolean getIsAutoAssign() {
        return IsAutoAssign;
    }

    public void setIsAutoAssign(boolean isAutoAssign) {
        IsAutoAssign = isAutoAssign;
    }

    public boolean getIsGuestCall() {
        return IsGuestCall;
    }

    public void setIsGuestCall(boolean isGuestCall) {
        IsGuestCall = isGuestCall;
    }

    public boolean getIsVIPCall() {
        return IsVIPCall;
    }

    public void setIsVIPCall(boolean isVIPCall) {
        IsVIPCall = isVIPCall;
    }

    public String getLastAction() {
        return LastAction;
    }

    public void setLastAction(String lastAction) {
        LastAction = lastAction;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        LocationCode = locationCode;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String reportedBy) {
        ReportedBy = reportedBy;
    }

    public String getRequestedByGuestId() {
        return RequestedByGuestId;
    }

    public void setRequestedByGuestId(String requestedByGuestId) {
        RequestedByGuestId = requestedByGuestId;
    }

    public List<TagStaff> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<TagStaff> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(String tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String VIPCode) {
        this.VIPCode = VIPCode;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String VIPDescription) {
        this.VIPDescription = VIPDescription;
    }


    public boolean getIsClosed() {
        return IsClosed;
    }

    public void setIsClosed(boolean closed) {
        IsClosed = closed;
    }

    public String getCallClosedReasonCode() {
        return CallClosedReasonCode;
    }

    public void setCallClosedReasonCode(String callClosedReasonCode) {
        CallClosedReasonCode = callClosedReasonCode;
    }

    public boolean getIsParked() {
        return IsParked;
    }

    public void setIsParked(boolean parked) {
        IsParked = parked;
    }

    public String getParkReasonCode() {
        return ParkReasonCode;
    }

    public void setParkReasonCode(String parkReasonCode) {
        ParkReasonCode = parkReasonCode;
    }

    public String getReopenTime() {
        return ReopenTime;
    }

    public void setReopenTime(String reopenTime) {
        ReopenTime = reopenTime;
    }

    public String getRecurrenceFrequency() {
        return RecurrenceFrequency;
    }

    public void setRecurrenceFrequency(String recurrenceFrequency) {
        RecurrenceFrequency = recurrenceFrequency;
    }

    public String getRecurrencePattern() {
        return RecurrencePattern;
    }

    public void setRecurrencePattern(String recurrencePattern) {
        RecurrencePattern = recurrencePattern;
    }

    public String getStartDatetime() {
        return StartDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        StartDatetime = startDatetime;
    }

    public String getEndDatetime() {
        return EndDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        EndDatetime = endDatetime;
    }

    public String getEndPattern() {
        return EndPattern;
    }

    public void setEndPattern(String endPattern) {
        EndPattern = endPattern;
    }

    public String getDow() {
        return Dow;
    }

    public void setDow(String dow) {
        Dow = dow;
    }

    public String getRegisteredAtEndOfMonth() {
        return RegisteredAtEndOfMonth;
    }

    public void setRegisteredAtEndOfMonth(String registeredAtEndOfMonth) {
        RegisteredAtEndOfMonth = registeredAtEndOfMonth;
    }

    public String getRoomStatus() {
        return RoomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        RoomStatus = roomStatus;
    }

    public String getMaxRecurrence() {
        return MaxRecurrence;
    }

    public void setMaxRecurrence(String maxRecurrence) {
        MaxRecurrence = maxRecurrence;
    }

    public boolean isEnableCheckout() {
        return enableCheckout;
    }

    public void setEnableCheckout(boolean enableCheckout) {
        this.enableCheckout = enableCheckout;
    }
}
