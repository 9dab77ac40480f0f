/*
 * Holds one entry of a call's history as nine String fields, covering action, time, status,
 * assignee, remarks and who logged it, with plain accessors; CallDetail keeps a list of these.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the set of fields alters the derived
 * ID.
 */
@SuppressWarnings("serial")
public class CallHistory implements Serializable {
	
	private String Action;
	/**
	 * Kept as text, so sorting or comparing entries by time needs parsing first; string order
	 * matches time order only for a fixed-width format that puts the most significant part first.
	 */
	private String ActionTime;
	private String ESAction;
	private String Remarks;
	private String Status;
	private String AssignedTo;
	private String ActionDesc;
	private String ReasonDesc;
	private String LoggedBy;
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getAction() {
		return Action;
	}
	public void setAction(String action) {
		Action = action;
	}
	public String getActionTime() {
		return ActionTime;
	}
	public void setActionTime(String actionTime) {
		ActionTime = actionTime;
	}
	public String getESAction() {
		return ESAction;
	}
	public void setESAction(String eSAction) {
		ESAction = eSAction;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public String getAssignedTo() {
		return AssignedTo;
	}
	public String getActionDesc() {
		return ActionDesc;
	}
	public void setAssignedTo(String assignedTo) {
		AssignedTo = assignedTo;
	}
	public void setActionDesc(String actionDesc) {
		ActionDesc = actionDesc;
	}
	public String getReasonDesc() {
		return ReasonDesc;
	}
	public void setReasonDesc(String reasonDesc) {
		ReasonDesc = reasonDesc;
	}
	public String getLoggedBy() {
		return LoggedBy;
	}
	public void setLoggedBy(String loggedBy) {
		LoggedBy = loggedBy;
	}	
	
		
}
