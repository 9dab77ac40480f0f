/*
 * Holds the result of a single request: status and error values, each kept as a String rather than
 * a boolean or number, plus one GlitchDetail object. The class only stores and returns values, and
 * nothing checks that IsSuccess and the error fields agree.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchDetailResponse implements Serializable {
	private String IsSuccess;
	private String ErrorMessage ;
	private String ErrorNumber;
	private String IsTritonException;
	private GlitchDetail GlitchDetail;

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

	public GlitchDetail getGlitchDetail() {
		return GlitchDetail;
	}

	public void setGlitchDetail(GlitchDetail glitchDetail) {
		GlitchDetail = glitchDetail;
	}

}
