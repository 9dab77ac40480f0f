/*
 * Holds the outcome of a minibar posting: a status, a success flag, an error message, a batch id
 * and a NoResponseFromPms flag. Each value is stored independently, and nothing ties IsSuccess to
 * ErrorMessage or Status.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class MinibarPostingResponseModel implements Serializable {

    private String Status;
    /**
     * Boxed, so null means unset, and unboxing it directly would throw NullPointerException.
     */
    private Boolean NoResponseFromPms;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean IsSuccess;
    private String ErrorMessage;
    private String BatchId;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Boolean getNoResponseFromPms() {
        return NoResponseFromPms;
    }

    public void setNoResponseFromPms(Boolean noResponseFromPms) {
        NoResponseFromPms = noResponseFromPms;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }
}
