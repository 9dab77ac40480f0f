/*
 * Carries an error code, an error message and a has-error flag as a serializable bean with plain
 * getters and setters.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

	private Integer ErrorCode;
	private String ErrorMessage;
	private boolean HasError;
	 
	public Integer getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(Integer errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	/**
	 * HasError is a primitive boolean that reads false until set, while ErrorCode and ErrorMessage
	 * read null.
	 */
	public boolean isHasError() {
		return HasError;
	}
	public void setHasError(boolean hasError) {
		HasError = hasError;
	}
	
	
	
	
}
