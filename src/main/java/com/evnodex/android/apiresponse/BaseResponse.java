/*
 * Holds the error fields shared by the subclasses here: an Errors list, null until set, and a
 * HasError flag, false until set. The two are independent; nothing keeps HasError in step with
 * whether Errors is empty.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class BaseResponse implements Serializable {

    private List<ErrorResponse> Errors;
    private boolean HasError;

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
}
