/*
 * Carries one server reply holding a list of TsCall entries together with status and error fields,
 * server dates, a sequence number and a version number. Every scalar field, including IsSuccess
 * and ErrorNumber, is a String, so callers decide success by comparing text rather than reading a
 * boolean. It is Serializable, and serializing it also serializes each TsCall in CallList.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class JobsResponse implements Serializable {

    /**
     * IsSuccess and IsTritonException are Strings, not Booleans; Boolean.parseBoolean returns true
     * only for "true", ignoring case, so any other text or null counts as false when parsed that
     * way.
     */
    private String IsSuccess;
    private String ErrorMessage;
    private String ServerFromDate;
    private String ErrorNumber;
    private String ServerCurrentDate;
    private String IsTritonException;
    private String SequenceNumber;
    private String MaxConsoleVersionNumber;
    /**
     * CallList is null until set, and getCallList returns the stored list itself, so changes made
     * through it affect this response.
     */
    private List<TsCall> CallList;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getServerFromDate() {
        return ServerFromDate;
    }

    public void setServerFromDate(String serverFromDate) {
        ServerFromDate = serverFromDate;
    }

    public String getErrorNumber() {
        return ErrorNumber;
    }

    public void setErrorNumber(String errorNumber) {
        ErrorNumber = errorNumber;
    }

    public String getServerCurrentDate() {
        return ServerCurrentDate;
    }

    public void setServerCurrentDate(String serverCurrentDate) {
        ServerCurrentDate = serverCurrentDate;
    }

    public String getIsTritonException() {
        return IsTritonException;
    }

    public void setIsTritonException(String isTritonException) {
        IsTritonException = isTritonException;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public String getMaxConsoleVersionNumber() {
        return MaxConsoleVersionNumber;
    }

    public void setMaxConsoleVersionNumber(String maxConsoleVersionNumber) {
        MaxConsoleVersionNumber = maxConsoleVersionNumber;
    }

    public List<TsCall> getCallList() {
        return CallList;
    }

    public void setCallList(List<TsCall> callList) {
        CallList = callList;
    }
}
