/*
 * Groups one Glitch with its GSRHistory, Audits and AttachmentObjects lists; each accessor stores
 * or returns the reference unchanged, and default serialization writes all four fields.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class GlitchDetail implements Serializable {

    private Glitch Glitch;
    private List<GSRHistory> gsrHistoryItems;
    private List<Audits> Audits;
    private List<AttachmentObjects> Attachments;

    public Glitch getGlitch() {
        return Glitch;
    }

    public void setGlitch(Glitch glitch) {
        // Glitch here is the field, not the type, because a name used as an assignment target
        // resolves to the variable.
        Glitch = glitch;
    }

    public List<Audits> getAudits() {
        return Audits;
    }

    public void setAudits(List<Audits> audits) {
        Audits = audits;
    }

    public List<AttachmentObjects> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentObjects> attachments) {
        Attachments = attachments;
    }

    public List<GSRHistory> getGsrHistoryItems() {
        return gsrHistoryItems;
    }

    public void setGsrHistoryItems(List<GSRHistory> gsrHistoryItems) {
        this.gsrHistoryItems = gsrHistoryItems;
    }
}
