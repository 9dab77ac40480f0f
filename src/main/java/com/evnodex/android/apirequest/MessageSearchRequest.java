/*
 * Search values added to what BasePaginationRequest carries: property ids, keyword, staff, event
 * and device type ids, two date strings, an Operation value and a list of message strings, all
 * with plain accessors and no validation.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class MessageSearchRequest extends BasePaginationRequest {
    private List<Integer> Properties;
    private String Keyword;
    private Integer StaffId;
    private Integer EventId;
    private Integer DeviceTypeId;
    /**
     * LastFetchDate and FetchUntil are unparsed Strings, so their format is left entirely to the
     * caller.
     */
    private String LastFetchDate;
    /**
     * Operation is a primitive int and reads 0 when never set, unlike the Integer ids above, which
     * read null; passing a null Integer to setOperation throws a NullPointerException on unboxing.
     */
    private int Operation;
    private String FetchUntil;

    /**
     * Messages, like Properties, is stored by reference, so later edits to the caller's list
     * change this request.
     */
    private List<String> Messages;

    public List<String> getMessages() {
        return Messages;
    }

    public void setMessages(List<String> messages) {
        Messages = messages;
    }

    public List<Integer> getProperties() {
        return Properties;
    }

    public void setProperties(List<Integer> properties) {
        Properties = properties;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Integer getStaffId() {
        return StaffId;
    }

    public void setStaffId(Integer staffId) {
        StaffId = staffId;
    }

    public Integer getEventId() {
        return EventId;
    }

    public void setEventId(Integer eventId) {
        EventId = eventId;
    }

    public Integer getDeviceTypeId() {
        return DeviceTypeId;
    }

    public void setDeviceTypeId(Integer deviceTypeId) {
        DeviceTypeId = deviceTypeId;
    }

    public String getLastFetchDate() {
        return LastFetchDate;
    }

    public void setLastFetchDate(String lastFetchDate) {
        LastFetchDate = lastFetchDate;
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public String getFetchUntil() {
        return FetchUntil;
    }

    public void setFetchUntil(String fetchUntil) {
        FetchUntil = fetchUntil;
    }
}
