/*
 * Holds one action entry as typed values: int IDs, String type, remarks and timestamp, boolean
 * delete and edit flags, and a nullable Double and Integer, each through a plain accessor pair.
 * Glitch serializes a list of these along with its default fields, which requires this class to be
 * Serializable.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchAction implements Serializable {
    private int GlitchActionId;
    private int GlitchId;
    private String GlitchActionType;
    private String Remarks;
    private int ReasonOrRecoveryId;
    private int AddedBy;
    private String AddedOn;
    private boolean IsDel;
    private boolean IsEdit;
    /**
     * The boxed types let these two fields be null, unlike the int fields, which default to 0.
     * Unboxing a null from their getters into a double or int throws NullPointerException.
     */
    private Double RecoveryCost;
    private Integer AttachCount;

    public int getGlitchActionId() {
        return GlitchActionId;
    }

    public void setGlitchActionId(int glitchActionId) {
        GlitchActionId = glitchActionId;
    }

    public int getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(int glitchId) {
        GlitchId = glitchId;
    }

    public String getGlitchActionType() {
        return GlitchActionType;
    }

    public void setGlitchActionType(String glitchActionType) {
        GlitchActionType = glitchActionType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getReasonOrRecoveryId() {
        return ReasonOrRecoveryId;
    }

    public void setReasonOrRecoveryId(int reasonOrRecoveryId) {
        ReasonOrRecoveryId = reasonOrRecoveryId;
    }

    public int getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(int addedBy) {
        AddedBy = addedBy;
    }

    public String getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }

    /**
     * Named isDel and setDel rather than after the field, so JavaBeans introspection sees a
     * property called del.
     */
    public boolean isDel() {
        return IsDel;
    }

    public void setDel(boolean del) {
        IsDel = del;
    }

    public boolean isEdit() {
        return IsEdit;
    }

    public void setEdit(boolean edit) {
        IsEdit = edit;
    }

    public Double getRecoveryCost() {
        return RecoveryCost;
    }

    public void setRecoveryCost(Double recoveryCost) {
        RecoveryCost = recoveryCost;
    }

    public Integer getAttachCount() {
        return AttachCount;
    }

    public void setAttachCount(Integer attachCount) {
        AttachCount = attachCount;
    }
}
