/*
 * Serializable holder for five values: a reason code, a glitch id, a free-text reason, a module
 * string and a list of attachment objects, each set and read through plain accessors with no
 * checks.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentObjects;

import java.io.Serializable;
import java.util.List;

public class GlitchReopenRequest  implements Serializable {


    private String ReasonCode;
    private String GlitchId;
    private String Reason;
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

    /**
     * Accessor names differ from the fields: the ReasonId pair reads and writes ReasonCode, the
     * GlitchActionId pair uses GlitchId, and the Note pair uses Reason, so look at the field a
     * method touches rather than its name to see which value it changes.
     */
    public String getReasonId() {
        return ReasonCode;
    }

    public void setReasonId(String reasonId) {
        this.ReasonCode = reasonId;
    }

    public String getGlitchActionId() {
        return GlitchId;
    }

    public void setGlitchActionId(String glitchActionId) {
        this.GlitchId = glitchActionId;
    }

    public String getNote() {
        return Reason;
    }

    public void setNote(String note) {
        this.Reason = note;
    }
}
