/*
 * Pairs the same four String status fields as GlitchDetailResponse with a list of
 * LstGlitchResponse entries. Success is held as text, so callers compare strings instead of
 * testing a boolean.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class GlitchRegisterResponse implements Serializable {
	private String IsSuccess;
	private String ErrorMessage;
    private String ErrorNumber;
    private String IsTritonException;
    /**
     * The field shares its name with its element type, and in expressions inside this class the
     * name means the field. It stays null until setLstGlitchResponse runs.
     */
    private List<LstGlitchResponse> LstGlitchResponse;
	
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

	public List<LstGlitchResponse> getLstGlitchResponse() {
		return LstGlitchResponse;
	}

	public void setLstGlitchResponse(List<LstGlitchResponse> lstGlitchResponse) {
		LstGlitchResponse = lstGlitchResponse;
	}

	public String getIsTritonException() {
		return IsTritonException;
	}

	public void setIsTritonException(String isTritonException) {
		IsTritonException = isTritonException;
	}

}
