/*
 * Carries a list of CallResponseItem entries plus the same request-outcome fields found in
 * CallDetailBriefResponse, all as text.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CallResponse implements Serializable {
	
	/**
	 * The accessors are named getCallList and setCallList while the field is lstCall, so anything
	 * that reads fields by name sees lstCall.
	 */
	private List<CallResponseItem> lstCall;	
	private String ErrorMessage;
	private String IsSuccess;
	private String ErrorNumber;
	private String IsTritonException;
		
	public String getIsSuccess() {
		return IsSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}
	/**
	 * Returns the held list itself, and null until it is set.
	 */
	public List<CallResponseItem> getCallList() {
		return lstCall;
	}
	public void setCallList(List<CallResponseItem> callList) {
		this.lstCall = callList;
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
