/*
 * Holds a list of TsCall entries under CallList, with no base class.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class RoomCallsResponse {
	private List<TsCall> CallList;

	public List<TsCall> getCallList() {
		return CallList;
	}

	public void setCallList(List<TsCall> callList) {
		CallList = callList;
	}
}
