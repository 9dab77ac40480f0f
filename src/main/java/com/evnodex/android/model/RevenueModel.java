/*
 * Holds one record of revenue figures as strings exactly as set, with no parsing or number checks:
 * Source, OccValue, ParValue, AdrValue, RoomRev and BusinessDate. It is neither Serializable nor
 * Parcelable.
 */
package com.evnodex.android.model;

public class RevenueModel {
    /**
     * Every value is a String, so any arithmetic or date handling must parse these values first.
     */
    private String Source;
    private String OccValue;
    private String ParValue;
    private String AdrValue;
    private String RoomRev;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    private String BusinessDate;

    public String getOccValue() {
        return OccValue;
    }

    public void setOccValue(String occValue) {
        OccValue = occValue;
    }

    public String getParValue() {
        return ParValue;
    }

    public void setParValue(String parValue) {
        ParValue = parValue;
    }

    public String getAdrValue() {
        return AdrValue;
    }

    public void setAdrValue(String adrValue) {
        AdrValue = adrValue;
    }

    public String getRoomRev() {
        return RoomRev;
    }

    public void setRoomRev(String roomRev) {
        RoomRev = roomRev;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public void setBusinessDate(String businessDate) {
        BusinessDate = businessDate;
    }
}
