/*
 * Carries the same Errors list and HasError flag as BaseResponse, but is declared on its own
 * rather than as a subclass, with a String Result. HasError defaults to false and Errors to null
 * when neither is set.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class BaseLoginResponse implements Serializable {

    private List<ErrorResponse> Errors;
    private boolean HasError;
    private String Result;

    public List<ErrorResponse> getErrors() {
        return Errors;
    }

    public void setErrors(List<ErrorResponse> errors) {
        Errors = errors;
    }

    public boolean isHasError() {
        return HasError;
    }

    public void setHasError(boolean hasError) {
        HasError = hasError;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
