/*
 * Serializable record tying a property ID and business date to AdrValue, ParValue, OccValue and
 * RoomRev figures, a source label and a record ID, all reached through plain getters and setters.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class RoomRevenueModel implements Serializable {
    /**
     * Integer, so an absent property ID stays null, whereas RecordId is an int that reads 0 when
     * unset; unboxing this into an int without a null check would throw.
     */
    private Integer PropertyId;

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        PropertyId = propertyId;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public void setBusinessDate(String businessDate) {
        BusinessDate = businessDate;
    }

    /**
     * Figures are kept as strings exactly as set; no parsing or arithmetic happens here, so
     * callers must convert them before comparing or summing.
     */
    public String getAdrValue() {
        return AdrValue;
    }

    public void setAdrValue(String adrValue) {
        AdrValue = adrValue;
    }

    public String getParValue() {
        return ParValue;
    }

    public void setParValue(String parValue) {
        ParValue = parValue;
    }

    public String getOccValue() {
        return OccValue;
    }

    public void setOccValue(String occValue) {
        OccValue = occValue;
    }

    public String getRoomRev() {
        return RoomRev;
    }

    public void setRoomRev(String roomRev) {
        RoomRev = roomRev;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getRecordId() {
        return RecordId;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    /**
     * Declared below the accessors, which Java allows; serialization still covers every one of
     * them since none is transient.
     */
    private String BusinessDate;
    private String AdrValue;
    private String ParValue;
    private String OccValue;
    private String RoomRev;
    private String Source;
    private int RecordId;
}
