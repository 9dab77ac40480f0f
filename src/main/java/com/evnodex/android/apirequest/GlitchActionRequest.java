/*
 * Carries the fields of one glitch action, which are an action id, glitch id, operation code,
 * recovery cost, reason or recovery id and remarks. Every field is public and also has a plain
 * getter and setter. Unlike most request classes in this package, it does not implement
 * Serializable.
 */
package com.evnodex.android.apirequest;

public class GlitchActionRequest {
    public Integer GlitchActionId;
    public Integer GlitchId;
    /**
     * Operation is a primitive int, so it reads 0 until it is set. The other numeric fields are
     * boxed and stay null until assigned.
     */
    public int Operation;
    public Double RecoveryCost;
    public Integer ReasonOrRecoveryId;
    public String Remarks;

    public Integer getGlitchActionId() {
        return GlitchActionId;
    }

    public void setGlitchActionId(Integer glitchActionId) {
        this.GlitchActionId = glitchActionId;
    }

    public Integer getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(Integer glitchId) {
        this.GlitchId = glitchId;
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        this.Operation = operation;
    }

    public Double getRecoveryCost() {
        return RecoveryCost;
    }

    public void setRecoveryCost(Double recoveryCost) {
        this.RecoveryCost = recoveryCost;
    }

    public Integer getReasonOrRecoveryId() {
        return ReasonOrRecoveryId;
    }

    public void setReasonOrRecoveryId(Integer reasonOrRecoveryId) {
        this.ReasonOrRecoveryId = reasonOrRecoveryId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
}
