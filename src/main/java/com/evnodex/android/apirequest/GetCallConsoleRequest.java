/*
 * Describes one page of a call console query: a status code, keyword and call number, plus many id
 * lists and optional flags that narrow the result, with paging inherited from
 * BasePaginationRequest. Every field has a reference type, so each can stay null, which lets a
 * caller leave a criterion unset instead of sending 0 or false. Each accessor reads or writes one
 * field, and lists are kept by reference.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.SearchRemarkRequestModel;

import java.util.List;

public class GetCallConsoleRequest extends BasePaginationRequest {
    private String StatusCode;
    /**
     * The id filters in this block are lists of Integer, while VIPCodes below holds strings, so
     * VIP filters are passed as codes rather than numeric ids.
     */
    private List<Integer> Properties;
    private String Keyword;
    private List<Integer> CallDescriptions;
    private List<Integer> Locations;
    private List<Integer> CallCategories;
    private List<Integer> Departments;
    private List<Integer> AssignedTo;
    private List<Integer> RequestedBy;
    private List<Integer> LoggedBy;
    private List<String> VIPCodes;
    /**
     * Boolean rather than boolean, so a fresh request holds null here. It is written by
     * setGuestCall and read by both isGuestCall and getGuestCall.
     */
    private Boolean IsGuestCall;
    /**
     * Unlike Priority, which is a single Integer, this takes a list, so several levels can be
     * given at once.
     */
    private List<Integer> EscalationLevel;
    /**
     * These single Integer values stay null when unset, unlike the int ids in
     * GetMinibarConsumptionItemRequest, which read 0.
     */
    private Integer CallNo;
    private Integer RequestedByGuestId;
    private List<Integer> Sections;

    private Integer Priority;
    private Boolean HasEscalation;
    private List<Integer> TaggedStaffIds;
    private Boolean HasAttachment;
    /**
     * A nested criteria object from the apiresponse package; when it is set, Java serialization of
     * this request succeeds only if that object is serializable.
     */
    private SearchRemarkRequestModel SearchRemarks;
    /**
     * Exposed as getKmt and setKmt, which drop the Is prefix of the field name; it is null until
     * set.
     */
    private Boolean IsKmt;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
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

    public List<Integer> getCallDescriptions() {
        return CallDescriptions;
    }

    public void setCallDescriptions(List<Integer> callDescriptions) {
        CallDescriptions = callDescriptions;
    }

    public List<Integer> getLocations() {
        return Locations;
    }

    public void setLocations(List<Integer> locations) {
        Locations = locations;
    }

    public List<Integer> getCallCategories() {
        return CallCategories;
    }

    public void setCallCategories(List<Integer> callCategories) {
        CallCategories = callCategories;
    }

    public List<Integer> getDepartments() {
        return Departments;
    }

    public void setDepartments(List<Integer> departments) {
        Departments = departments;
    }

    public List<Integer> getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(List<Integer> assignedTo) {
        AssignedTo = assignedTo;
    }

    public List<Integer> getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(List<Integer> requestedBy) {
        RequestedBy = requestedBy;
    }

    public List<Integer> getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(List<Integer> loggedBy) {
        LoggedBy = loggedBy;
    }

    public List<String> getVIPCodes() {
        return VIPCodes;
    }

    public void setVIPCodes(List<String> VIPCodes) {
        this.VIPCodes = VIPCodes;
    }

    /**
     * Returns the boxed value, so a caller that assigns the result to a boolean gets a
     * NullPointerException while the flag is unset.
     */
    public Boolean isGuestCall() {
        return IsGuestCall;
    }

    public void setGuestCall(Boolean guestCall) {
        IsGuestCall = guestCall;
    }

    public List<Integer> getEscalationLevel() {
        return EscalationLevel;
    }

    public void setEscalationLevel(List<Integer> escalationLevel) {
        EscalationLevel = escalationLevel;
    }

    public Integer getCallNo() {
        return CallNo;
    }

    public void setCallNo(Integer callNo) {
        CallNo = callNo;
    }

    public Integer getRequestedByGuestId() {
        return RequestedByGuestId;
    }

    public void setRequestedByGuestId(Integer requestedByGuestId) {
        RequestedByGuestId = requestedByGuestId;
    }

    public List<Integer> getSections() {
        return Sections;
    }

    public void setSections(List<Integer> sections) {
        Sections = sections;
    }

    /**
     * Reads the same field as isGuestCall; no second flag stands behind it.
     */
    public Boolean getGuestCall() {
        return IsGuestCall;
    }

    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        Priority = priority;
    }

    public Boolean getHasEscalation() {
        return HasEscalation;
    }

    public void setHasEscalation(Boolean hasEscalation) {
        HasEscalation = hasEscalation;
    }

    public List<Integer> getTaggedStaffIds() {
        return TaggedStaffIds;
    }

    public void setTaggedStaffIds(List<Integer> taggedStaffIds) {
        TaggedStaffIds = taggedStaffIds;
    }

    public Boolean getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(Boolean hasAttachment) {
        HasAttachment = hasAttachment;
    }

    public SearchRemarkRequestModel getSearchRemarks() {
        return SearchRemarks;
    }

    public void setSearchRemarks(SearchRemarkRequestModel searchRemarks) {
        SearchRemarks = searchRemarks;
    }

    public Boolean getKmt() {
        return IsKmt;
    }

    public void setKmt(Boolean kmt) {
        IsKmt = kmt;
    }
}
