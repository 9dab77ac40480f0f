/*
 * Wraps a list of GetInboxResponseModel entries as its result on top of what BaseResponse
 * provides; the list may be null.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class MessageOperationResponse extends BaseResponse implements Serializable {

    private List<GetInboxResponseModel> Result;

    public List<GetInboxResponseModel> getResult() {
        return Result;
    }

    public void setResult(List<GetInboxResponseModel> result) {
        Result = result;
    }
}
