/*
 * Extends BaseResponse with a Result list of PropertyRecentDescriptionModel entries, stored and
 * returned as the same reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class RecentCallResponse extends BaseResponse {
	private List<PropertyRecentDescriptionModel> Result;

	public List<PropertyRecentDescriptionModel> getResult() {
		return Result;
	}

	public void setResult(List<PropertyRecentDescriptionModel> result) {
		Result = result;
	}
}
