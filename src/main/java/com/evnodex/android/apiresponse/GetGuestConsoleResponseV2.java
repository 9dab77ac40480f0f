/*
 * Extends BasePaginationResponse with a Result list of GuestConsoleModelV2 entries, stored and
 * returned by reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GetGuestConsoleResponseV2 extends BasePaginationResponse {

	private List<GuestConsoleModelV2> Result;

	public List<GuestConsoleModelV2> getResult() {
		return Result;
	}

	public void setResult(List<GuestConsoleModelV2> result) {
		Result = result;
	}
	
}
