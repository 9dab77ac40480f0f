/*
 * Holds the values for parking a call: the call number, park reason code, remarks, reopen time,
 * attachments and an assign-to-same setting. Every scalar value is a String, so the reopen time
 * and the assign-to-same choice are kept as text exactly as the caller supplies them.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class ParkCallRequest implements Serializable{

    private String Number;
    private String CallParkReasonCode;
    /**
     * A String rather than a boolean, so any text the caller sets is stored and returned
     * unchanged.
     */
    private String isAssignToSame;
    private String Remarks;
    private List<Attachment> attachments;
    private String ReopenTime;

    public String getReopenTime() {
        return ReopenTime;
    }

    public void setReopenTime(String reopenTime) {
        ReopenTime = reopenTime;
    }

    public String getIsAssignToSame() {
        return isAssignToSame;
    }

    public void setIsAssignToSame(String isAssignToSame) {
        this.isAssignToSame = isAssignToSame;
    }

    public String getCallParkReasonCode() {
        return CallParkReasonCode;
    }

    public void setCallParkReasonCode(String callParkReasonCode) {
        CallParkReasonCode = callParkReasonCode;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
