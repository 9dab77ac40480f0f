/*
 * Extends BasePaginationResponse with a Result list of Complain items, stored and returned by
 * reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GetCallConsoleResponse extends BasePaginationResponse {

	private List<Complain> Result;

	public List<Complain> getResult() {
		return Result;
	}

	public void setResult(List<Complain> result) {
		Result = result;
	}
	
}
