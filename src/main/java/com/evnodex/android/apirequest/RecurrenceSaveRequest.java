/*
 * Extends the complaint request with recurrence settings, so one object carries both the complaint
 * fields inherited from NewComplainRequest and the schedule fields declared here. Callers can fill
 * the inherited part from an existing complaint through setNewComplainRequest and then set the
 * recurrence fields separately.
 */
package com.evnodex.android.apirequest;

public class RecurrenceSaveRequest extends NewComplainRequest {

    private Integer RecurrenceId;
    private Integer MaxRecurrence;
    private String Dow;
    /**
     * The primitive ints read 0 when never set, whereas the Integer and Boolean fields here start
     * as null.
     */
    private int RecurrencePattern;
    private String StartDateTime;
    private String EndDateTime;
    private int EndPattern;
    private Integer RecurrenceFrequency;
    private String RoomStatus;
    private Boolean RegisteredAtEndOfMonth;

    public Integer getRecurrenceId() {
        return RecurrenceId;
    }

    public void setRecurrenceId(Integer recurrenceId) {
        this.RecurrenceId = recurrenceId;
    }

    public Integer getMaxRecurrence() {
        return MaxRecurrence;
    }

    public void setMaxRecurrence(Integer maxRecurrence) {
        this.MaxRecurrence = maxRecurrence;
    }

    public String getDow() {
        return Dow;
    }

    public void setDow(String dow) {
        this.Dow = dow;
    }

    public int getRecurrencePattern() {
        return RecurrencePattern;
    }

    public void setRecurrencePattern(int recurrencePattern) {
        this.RecurrencePattern = recurrencePattern;
    }

    /**
     * Reads the StartDateTime field despite its shorter name; getEndDate and setEndDate pair with
     * EndDateTime in the same way.
     */
    public String getStartDate() {
        return StartDateTime;
    }

    public void setStartDate(String startDate) {
        this.StartDateTime = startDate;
    }

    public String getEndDate() {
        return EndDateTime;
    }

    public void setEndDate(String endDate) {
        this.EndDateTime = endDate;
    }

    public int getEndPattern() {
        return EndPattern;
    }

    public void setEndPattern(int endPattern) {
        this.EndPattern = endPattern;
    }

    public Integer getRecurrenceFrequency() {
        return RecurrenceFrequency;
    }

    public void setRecurrenceFrequency(Integer recurrenceFrequency) {
        this.RecurrenceFrequency = recurrenceFrequency;
    }

    public String getRoomStatus() {
        return RoomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.RoomStatus = roomStatus;
    }

    public Boolean getRegisteredAtEndOfMonth() {
        return RegisteredAtEndOfMonth;
    }

    public void setRegisteredAtEndOfMonth(Boolean registeredAtEndOfMonth) {
        this.RegisteredAtEndOfMonth = registeredAtEndOfMonth;
    }

    /**
     * Delegates to setComplainAttributes, which overwrites only the inherited fields. This
     * object's recurrence fields are left untouched, even when the argument is itself a
     * RecurrenceSaveRequest.
     */
    public void setNewComplainRequest(NewComplainRequest newComplainRequest) {
        super.setComplainAttributes(newComplainRequest);
    }
}
