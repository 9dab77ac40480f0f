/*
 * Plain data holder for a reason record: an int ID, type and description text, an optional time
 * period and an IVR code, each with a getter and setter.
 */
package com.evnodex.android.apiresponse;

public class Reason {

    private int ID;
    private String ReasonType, Description;
    /**
     * Integer rather than int, so a missing time period stays null instead of 0; unboxing it into
     * an int without a null check would throw.
     */
    private Integer TimePeriod;
    private String IVRCode;

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        ID = id;
    }

    public String getReasonType() {
        return ReasonType;
    }

    public void setReasonType(String reasonType) {
        ReasonType = reasonType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Integer getTimePeriod() {
        return TimePeriod;
    }

    public void setTimePeriod(Integer timePeriod) {
        TimePeriod = timePeriod;
    }

    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String ivrCode) {
        IVRCode = ivrCode;
    }
}
