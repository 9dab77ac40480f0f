/*
 * Extends BasePaginationResponse with a Result list of GetInboxResponseModel entries, stored and
 * returned by reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GetInboxResponse extends BasePaginationResponse {

	private List<GetInboxResponseModel> Result;

	public List<GetInboxResponseModel> getResult() {
		return Result;
	}

	public void setResult(List<GetInboxResponseModel> result) {
		Result = result;
	}
	


}
