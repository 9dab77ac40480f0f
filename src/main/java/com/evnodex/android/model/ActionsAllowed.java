/*
 * A serializable record of whether one action code is allowed for a staff member, department,
 * module and property, stored as plain get/set pairs with string ids.
 */
package com.evnodex.android.model;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class's shape, so changing the
 * fields stops older serialized instances from being read.
 */
public class ActionsAllowed implements Serializable {
	
	private String ModuleCode;
	private String StaffId;
	private String DeptId;
	private String ActionCode;
	private boolean Allowed;
	private String PropertyID;

	public ActionsAllowed(){
		
	}

	public String getModuleCode() {
		return ModuleCode;
	}

	public void setModuleCode(String moduleCode) {
		ModuleCode = moduleCode;
	}

	public String getStaffId() {
		return StaffId;
	}

	public void setStaffId(String staffId) {
		StaffId = staffId;
	}

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public String getActionCode() {
		return ActionCode;
	}

	public void setActionCode(String actionCode) {
		ActionCode = actionCode;
	}

	public boolean getAllowed() {
		return Allowed;
	}

	public void setAllowed(boolean allowed) {
		Allowed = allowed;
	}

	public String getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(String propertyID) {
		PropertyID = propertyID;
	}

}
