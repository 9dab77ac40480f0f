/*
 * Holds what one close-call request carries: attachments, remarks, a close reason code and a
 * Number, all null until set.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class CloseCallRequest implements Serializable {
    /**
     * This is the only field here whose name starts lower-case. The list is stored and returned by
     * reference, and Java serialization succeeds only if the list and each Attachment in it are
     * serializable.
     */
    private List<Attachment> attachments;
    private String Remarks;
    private String CallCloseReasonCode;
    private String Number;

    public String getCallCloseReasonCode() {
        return CallCloseReasonCode;
    }

    public void setCallCloseReasonCode(String callCloseReasonCode) {
        CallCloseReasonCode = callCloseReasonCode;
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
