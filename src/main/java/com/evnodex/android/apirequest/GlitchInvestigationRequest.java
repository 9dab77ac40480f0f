/*
 * Carries the data for adding an investigation note to a glitch, which is the glitch id, note
 * text, who added it, the module and attachments. Serializing it also serializes the attachment
 * list and its elements.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentObjects;

import java.io.Serializable;
import java.util.List;

public class GlitchInvestigationRequest implements Serializable {

    private String GlitchId;
    private String Note;
    private String AddBy;
    private String module;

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

    public String getAddBy() {
        return AddBy;
    }

    public void setAddBy(String AddBy) { this.AddBy = AddBy; }

    /**
     * getGlitchActionId and setGlitchActionId read and write the GlitchId field; no separate
     * action-id field exists.
     */
    public String getGlitchActionId() {
        return GlitchId;
    }

    public void setGlitchActionId(String glitchActionId) { this.GlitchId = glitchActionId; }
    public String getNote() {
        return Note;
    }
    public void setNote(String note) {
        this.Note = note;
    }

}
