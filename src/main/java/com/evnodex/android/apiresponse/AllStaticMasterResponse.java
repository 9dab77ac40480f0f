/*
 * Extends BaseResponse's error list and flag with two static masters, a Priority ArrayList and a
 * GuestTemperamentModel List. Both stay null until set and are held by reference, not copied.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GuestTemperamentModel;

import java.util.ArrayList;
import java.util.List;

public class AllStaticMasterResponse extends com.evnodex.android.apiresponse.BaseResponse {

	private ArrayList<Priority> Priority;
	private List<GuestTemperamentModel> GuestTemperamentMaster;

	public ArrayList<Priority> getPriority() {
		return Priority;
	}

	public void setPriority(ArrayList<Priority> priority) {
		Priority = priority;
	}

	public List<GuestTemperamentModel> getGuestTemperamentMaster() {
		return GuestTemperamentMaster;
	}

	public void setGuestTemperamentMaster(List<GuestTemperamentModel> guestTemperamentMaster) {
		GuestTemperamentMaster = guestTemperamentMaster;
	}
}
