/*
 * Carries the data for recording a glitch recovery, which is the glitch id, note, who added it,
 * the chosen option, the cost, the module and attachments. The cost is kept as a String, so no
 * number parsing or range check happens here. Two accessor pairs are named differently from the
 * fields they use.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentObjects;

import java.io.Serializable;
import java.util.List;

public class GlitchRecoveryRequest implements Serializable {

    private String GlitchId;
    private String Note;
    private String AddBy;
    private String OptionId;
    private String Cost;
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

    public void setAddBy(String AddBy) {
        this.AddBy = AddBy;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        this.Cost = cost;
    }

    /**
     * getRecoveryOptId and setRecoveryOptId read and write the OptionId field.
     */
    public String getRecoveryOptId() {
        return OptionId;
    }

    public void setRecoveryOptId(String recoveryOptId) {
        this.OptionId = recoveryOptId;
    }

    /**
     * getGlitchActionId and setGlitchActionId read and write the GlitchId field.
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
