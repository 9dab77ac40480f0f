/*
 * Wraps one CallDetail with the outcome of the request: a success flag, an error message and
 * number, and IsTritonException, all kept as text.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CallDetailBriefResponse implements Serializable {
	
	private CallDetail CallDetail;
	private String ErrorMessage;
	/**
	 * Success is a String, not a boolean, so any check must compare text and allow for null, since
	 * it stays null until set.
	 */
	private String IsSuccess;
	private String ErrorNumber;
	private String IsTritonException;
		
	public CallDetail getCallDetail() {
		return CallDetail;
	}
	public void setCallDetail(CallDetail callDetail) {
		CallDetail = callDetail;
	}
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
	public String getErrorNumber() {
		return ErrorNumber;
	}
	public void setErrorNumber(String errorNumber) {
		ErrorNumber = errorNumber;
	}
	public String getIsTritonException() {
		return IsTritonException;
	}
	public void setIsTritonException(String isTritonException) {
		IsTritonException = isTritonException;
	}
	
}
