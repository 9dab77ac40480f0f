/*
 * Carries the data for reopening a call: the call number, reason code and description, remarks,
 * assignee, an auto-assign setting, a reopened-from-close setting and attachments. Every field
 * except the attachment list is a String, and nothing is validated or derived. The class does not
 * implement Serializable.
 */
package com.evnodex.android.apirequest;

import java.util.List;

public class ReopenCallRequest {

    private String Number;
    private String ReopenReasonCode;
    private String ReopenReasonDescription;
    private String ReopenRemarks;
    private String AssignTo;
    /**
     * Held as a String here, whereas NewComplainRequest keeps its IsAutoAssign as a boolean, so
     * callers set a text form of the flag.
     */
    private String IsAutoAssign;
    private String ReOpenedFromClose;
    /**
     * setAttachments keeps the caller's list reference as it is, so later changes to that list
     * show through this object.
     */
    private List<Attachment> attachments;

    public String getReOpenedFromClose() {
        return ReOpenedFromClose;
    }

    public void setReOpenedFromClose(String reOpenedFromClose) {
        ReOpenedFromClose = reOpenedFromClose;
    }

    public String getIsAutoAssign() {
        return IsAutoAssign;
    }

    public void setIsAutoAssign(String isAutoAssign) {
        IsAutoAssign = isAutoAssign;
    }

    public String getReopenRemarks() {
        return ReopenRemarks;
    }

    public void setReopenRemarks(String reopenRemarks) {
        ReopenRemarks = reopenRemarks;
    }

    public String getAssignTo() {
        return AssignTo;
    }

    public void setAssignTo(String assignTo) {
        AssignTo = assignTo;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getReopenReasonDescription() {
        return ReopenReasonDescription;
    }

    public void setReopenReasonDescription(String reopenReasonDescription) {
        ReopenReasonDescription = reopenReasonDescription;
    }

    public String getReopenReasonCode() {
        return ReopenReasonCode;
    }

    public void setReopenReasonCode(String reopenReasonCode) {
        ReopenReasonCode = reopenReasonCode;
    }
}
