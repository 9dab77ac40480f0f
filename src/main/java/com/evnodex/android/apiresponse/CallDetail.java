/*
 * Bundles one call's data: a TsCall with lists of CallHistory, GSRHistory and AttachmentObjects
 * entries, each null until its setter runs.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID, the JVM derives one from the class shape, so changing the fields
 * breaks reading older serialized copies.
 */
@SuppressWarnings("serial")
public class CallDetail implements Serializable {
	
	private TsCall TsCall;
	private List<CallHistory> CallHistory;
	private List<GSRHistory> GSRHistory;
	private List<AttachmentObjects> AttachmentObjects;
	
	/**
	 * Returns the stored list itself, not a copy, so edits a caller makes to it show up in this
	 * object.
	 */
	public List<GSRHistory> getGSRHistory() {
		return GSRHistory;
	}
	public void setGSRHistory(List<GSRHistory> gSRHistory) {
		GSRHistory = gSRHistory;
	}
	public List<CallHistory> getCallHistory() {
		return CallHistory;
	}
	public void setCallHistory(List<CallHistory> callHistory) {
		CallHistory = callHistory;
	}
	public TsCall getTsCall() {
		return TsCall;
	}
	public void setTsCall(TsCall tsCall) {
		TsCall = tsCall;
	}
	public List<AttachmentObjects> getAttachmentObjects() {
		return AttachmentObjects;
	}
	public void setAttachmentObjects(List<AttachmentObjects> attachmentObjects) {
		AttachmentObjects = attachmentObjects;
	}
	


}
