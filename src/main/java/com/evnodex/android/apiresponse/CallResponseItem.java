/*
 * Holds one row of a call list: call number, status, timing, guest and staff, location, property
 * and flag fields, nearly all as Strings, plus a list of TagStaffs. Each field has a plain getter
 * and setter with no parsing or checks, so every flag and count arrives as text and every unset
 * field reads null. CallResponse carries a list of these.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the derived ID and older
 * serialized copies no longer read back.
 */
@SuppressWarnings("serial")
public class CallResponseItem implements Serializable {
	
	private String Seen;
	private String DisPlayCallNumber;
	private String CallStatus;
	private String EstimatedTimeToAttend;
	private String EscalationLevel;
	/**
	 * isReset, openRemarks and propertyCode start lowercase, unlike the other fields, so their
	 * setters' parameters share the field names and need this. to reach the field.
	 */
	private String isReset;
	/**
	 * DateIn, like EstimatedTimeToAttend, is plain text, so comparing or sorting by time needs
	 * parsing first.
	 */
	private String DateIn;
	/**
	 * A count held as a String; numeric use needs Integer.parseInt, which throws
	 * NumberFormatException on null or non-digit text, so an unset count must be checked first.
	 */
	private String AttachmentCount;
	private String CallDescriptions;
	private String GuestName;
	private String RequestedByGuestId;
	private String RequestedByStaffId;
	/**
	 * Flags such as IsGuestCall, Seen, OpenCall and IsRemarkAdded are text, so each test compares
	 * strings and must allow for null.
	 */
	private String IsGuestCall;
	private String PropertyId;
	private String DepartmentName;
	private String AssignedStaff;
	private String MRT;
	private String ComplainId;
	private String LocationName;
	private String LocationCode;
	private String ReturnMsg;
	private String AssignedStaffLoggedIn;
	private String StaffLoggedIn;
	private String MultipleCallAssignedToStaff;
	private String StaffName;
	private String OpenCall;
	private String IsRemarkAdded;
	private String SMSReceived;
	private String openRemarks;
	private String propertyCode;
	/**
	 * Null until set; the getter hands back this same list, so edits a caller makes to it change
	 * the item.
	 */
	private List<TagStaffs> TagStaffs;
	
	public String getIsRemarkAdded() {
		return IsRemarkAdded;
	}
	public void setIsRemarkAdded(String isRemarkAdded) {
		IsRemarkAdded = isRemarkAdded;
	}
	public String getComplainId() {
		return ComplainId;
	}
	public void setComplainId(String complainId) {
		ComplainId = complainId;
	}
	public String getCallStatus() {
		return CallStatus;
	}
	public void setCallStatus(String callStatus) {
		CallStatus = callStatus;
	}
	public String getEstimatedTimeToAttend() {
		return EstimatedTimeToAttend;
	}
	public void setEstimatedTimeToAttend(String estimatedTimeToAttend) {
		EstimatedTimeToAttend = estimatedTimeToAttend;
	}
	public String getMultipleCallAssignedToStaff() {
		return MultipleCallAssignedToStaff;
	}
	public void setMultipleCallAssignedToStaff(String multipleCallAssignedToStaff) {
		MultipleCallAssignedToStaff = multipleCallAssignedToStaff;
	}
	public String getStaffName() {
		return StaffName;
	}
	public void setStaffName(String staffName) {
		StaffName = staffName;
	}
	public String getLocationCode() {
		return LocationCode;
	}
	public void setLocationCode(String locationCode) {
		LocationCode = locationCode;
	}
	public String getGuestName() {
		return GuestName;
	}
	public void setGuestName(String guestName) {
		GuestName = guestName;
	}
	public String getAttachmentCount() {
		return AttachmentCount;
	}
	public void setAttachmentCount(String attachmentCount) {
		AttachmentCount = attachmentCount;
	}
	public String getRequestedByGuestId() {
		return RequestedByGuestId;
	}
	public void setRequestedByGuestId(String requestedByGuestId) {
		RequestedByGuestId = requestedByGuestId;
	}
	public String getIsGuestCall() {
		return IsGuestCall;
	}
	public void setIsGuestCall(String isGuestCall) {
		IsGuestCall = isGuestCall;
	}
	public String getLocationName() {
		return LocationName;
	}
	public void setLocationName(String locationName) {
		LocationName = locationName;
	}
	public String getAssignedStaffLoggedIn() {
		return AssignedStaffLoggedIn;
	}
	public void setAssignedStaffLoggedIn(String assignedStaffLoggedIn) {
		AssignedStaffLoggedIn = assignedStaffLoggedIn;
	}
	public String getStaffLoggedIn() {
		return StaffLoggedIn;
	}
	public void setStaffLoggedIn(String staffLoggedIn) {
		StaffLoggedIn = staffLoggedIn;
	}
	public String getAssignedStaff() {
		return AssignedStaff;
	}
	public void setAssignedStaff(String assignedStaff) {
		AssignedStaff = assignedStaff;
	}
	public String getDisPlayCallNumber() {
		return DisPlayCallNumber;
	}
	public void setDisPlayCallNumber(String disPlayCallNumber) {
		DisPlayCallNumber = disPlayCallNumber;
	}
	public String getCallDescriptions() {
		return CallDescriptions;
	}
	public void setCallDescriptions(String callDescriptions) {
		CallDescriptions = callDescriptions;
	}
	public String getPropertyId() {
		return PropertyId;
	}
	public void setPropertyId(String propertyId) {
		PropertyId = propertyId;
	}
	public List<TagStaffs> getTagStaffs() {
		return TagStaffs;
	}
	public void setTagStaffs(List<TagStaffs> tagStaffs) {
		TagStaffs = tagStaffs;
	}	
	public String getReturnMsg() {
		return ReturnMsg;
	}
	public void setReturnMsg(String returnMsg) {
		ReturnMsg = returnMsg;
	}
	public String getRequestedByStaffId() {
		return RequestedByStaffId;
	}
	public void setRequestedByStaffId(String requestedByStaffId) {
		RequestedByStaffId = requestedByStaffId;
	}
	public String getOpenCall() {
		return OpenCall;
	}
	public void setOpenCall(String openCall) {
		OpenCall = openCall;
	}	
	public String getMRT() {
		return MRT;
	}
	public void setMRT(String mRT) {
		MRT = mRT;
	}	
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}	
	public String getSeen() {
		return Seen;
	}
	public void setSeen(String seen) {
		Seen = seen;
	}	
	public String getPropertyCode() {
		return propertyCode;
	}
	/**
	 * The parameter hides the field, as in setIsReset, so this. is what makes the value stick.
	 */
	public void setPropertyCode(String propertyCode) {
		this.propertyCode = propertyCode;
	}	
	public String getEscalationLevel() {
		return EscalationLevel;
	}
	public void setEscalationLevel(String escalationLevel) {
		EscalationLevel = escalationLevel;
	}	
	public String getIsReset() {
		return isReset;
	}
	/**
	 * The parameter has the same name as the field, so without this. the assignment would write
	 * the parameter to itself and leave the field null.
	 */
	public void setIsReset(String isReset) {
		this.isReset = isReset;
	}	
	/**
	 * SMSReceived is another text flag, so comparisons must allow for null.
	 */
	public String getSMSReceived() {
		return SMSReceived;
	}
	
	public void setSMSReceived(String sMSReceived) {
		SMSReceived = sMSReceived;
	}
	public String getDateIn() {
		return DateIn;
	}
	public void setDateIn(String dateIn) {
		DateIn = dateIn;
	}
	public String getOpenRemarks() {
		return openRemarks;
	}
	/**
	 * Again the parameter hides the field; dropping this. would leave openRemarks unchanged.
	 */
	public void setOpenRemarks(String openRemarks) {
		this.openRemarks = openRemarks;
	}		
}
