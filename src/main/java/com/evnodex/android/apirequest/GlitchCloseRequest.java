/*
 * Carries the data for closing a glitch, which is the glitch id, close reason, note, module,
 * glitch type, guest id and location, and the attachments. Two accessor pairs use names that
 * differ from the fields they touch, so callers must go by the accessor, not the field name.
 * Serializing it also serializes the attachment list and its elements.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentObjects;

import java.io.Serializable;
import java.util.List;

public class GlitchCloseRequest implements Serializable {

    private String GlitchId;
    private String CloseReasonId;
    private String Note;
    private String module;
    private String GlitchType;
    private String GuestId;
    private String GuestLocation;

    private List<AttachmentObjects> attachmentObjects;


    public List<AttachmentObjects> getAttachmentObjects() {
        return attachmentObjects;
    }

    public void setAttachmentObjects(List<AttachmentObjects> attachmentObjects) {
        this.attachmentObjects = attachmentObjects;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getGlitchType() {
        return GlitchType;
    }

    public void setGlitchType(String glitchType) {
        this.GlitchType = glitchType;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        this.GuestId = guestId;
    }

    public String getGuestLocation() {
        return GuestLocation;
    }

    public void setGuestLocation(String guestLocation) {
        this.GuestLocation = guestLocation;
    }

    /**
     * getReasonCode and setReasonCode read and write the CloseReasonId field; there is no separate
     * reason-code field.
     */
    public String getReasonCode() {
        return CloseReasonId;
    }

    public void setReasonCode(String reasonCode) {
        this.CloseReasonId = reasonCode;
    }

    /**
     * getGlitchActionId and setGlitchActionId read and write the GlitchId field; there is no
     * separate action-id field.
     */
    public String getGlitchActionId() {
        return GlitchId;
    }

    public void setGlitchActionId(String glitchActionId) {
        this.GlitchId = glitchActionId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        this.Note = note;
    }
}
