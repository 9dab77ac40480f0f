/*
 * Plain holder for one trace entry: text, date, department and reservation id, all kept as Strings
 * and null until set.
 */
package com.evnodex.android.apiresponse;

public class Traces {

    private String TraceText;
    /**
     * The date stays a raw String; nothing here parses or checks its format, so any date handling
     * must happen where the value is read.
     */
    private String TraceDate;
    private String TraceDepartment;
    private String ReservationId;

    public String getTraceText() {
        return TraceText;
    }

    public void setTraceText(String TraceText) {
        this.TraceText = TraceText;
    }

    public String getTraceDate() {
        return TraceDate;
    }

    public void setTraceDate(String TraceDate) {
        this.TraceDate = TraceDate;
    }

    public String getTraceDepartment() {
        return TraceDepartment;
    }

    public void setTraceDepartment(String TraceDepartment) {
        this.TraceDepartment = TraceDepartment;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String ReservationId) {
        this.ReservationId = ReservationId;
    }
}
