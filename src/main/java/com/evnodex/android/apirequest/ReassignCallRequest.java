/*
 * Bundles the values sent when a call is reassigned: call number, status, action, reopen reason
 * code and remarks, assignee, location code and attachments. Every value is a String except the
 * attachment list, and the accessors only store and return these values. The class implements
 * Serializable, but the attachment list serializes only if both its list implementation and its
 * element type are serializable.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class ReassignCallRequest implements Serializable{

    private String CallNo;
    private String CallStatus;
    private String Action;
    private String ReopenReasonCode;
    private String ReopenRemarks;
    private String AssignTo;
    private String LocationCode;

    /**
     * Set only through setAttachments, which keeps the caller's list reference rather than a copy,
     * so later changes to that list show through here.
     */
    private List<Attachment> attachments;

    public String getCallNo() {
        return CallNo;
    }

    public void setCallNo(String callNo) {
        CallNo = callNo;
    }

    public String getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(String callStatus) {
        CallStatus = callStatus;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getReopenRemarks() {
        return ReopenRemarks;
    }

    public void setReopenRemarks(String reopenRemarks) {
        ReopenRemarks = reopenRemarks;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getAssignTo() {
        return AssignTo;
    }

    public void setAssignTo(String assignTo) {
        AssignTo = assignTo;
    }

    public String getReopenReasonCode() {
        return ReopenReasonCode;
    }

    public void setReopenReasonCode(String reopenReasonCode) {
        ReopenReasonCode = reopenReasonCode;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        LocationCode = locationCode;
    }
}
