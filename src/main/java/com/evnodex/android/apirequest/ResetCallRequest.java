/*
 * Serializable request that carries a reason code, a number, remarks, a minute value and a list of
 * Attachment objects, each reached through a plain getter and setter pair.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;
import java.util.List;

public class ResetCallRequest implements Serializable {

    private String CallResetReasonCode;

    private String Number;

    private String ResetRemarks;


    /**
     * This list is serialized with the request, so each Attachment in it must be Serializable for
     * writing to succeed; the setter keeps the caller's list reference.
     */
    private List<Attachment> attachments;


    /**
     * Held as a String; nothing here parses it as a number.
     */
    private String ResetMinute;

    public String getCallResetReasonCode() {
        return CallResetReasonCode;
    }

    public void setCallResetReasonCode(String callResetReasonCode) {
        this.CallResetReasonCode = callResetReasonCode;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        this.Number = number;
    }

    public String getResetRemarks() {
        return ResetRemarks;
    }

    public void setResetRemarks(String resetRemarks) {
        this.ResetRemarks = resetRemarks;
    }


    public List<Attachment> getAttachments () {
        return attachments;
    }

    public void setAttachments (List<Attachment> attachments ) {
        this.attachments = attachments;
    }


    public String getResetMinute() {
        return ResetMinute;
    }

    public void setResetMinute(String ResetMinute) {
        this.ResetMinute = ResetMinute;
    }
}
