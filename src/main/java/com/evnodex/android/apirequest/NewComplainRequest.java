/*
 * Holds a complaint record as a mutable bean whose fields are mostly public and can also be
 * reached through getters and setters. It implements Serializable, so it can be passed whole. The
 * class only stores and returns values; nothing is checked or derived. setComplainAttributes
 * copies values from another instance into this one, which is how RecurrenceSaveRequest fills its
 * inherited part from a plain complaint. Several fields are primitive or boxed types whose
 * accessors take or return the other form, so a null can fail when it is unboxed.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.apiresponse.AttachmentV2;

import java.io.Serializable;
import java.util.List;

public class NewComplainRequest implements Serializable {

    public Integer CallDescriptionsId;
    /**
     * Private, unlike most fields here, so it is reachable only through its getter and setter;
     * setComplainAttributes still copies it.
     */
    private Integer ClosedReasonCode_Close;
    public List<AttachmentV2> Attachments;
    public Integer Priority;
    /**
     * Primitive int, so an unset request holds 0. getLocationId boxes it, and setLocationId
     * unboxes its Integer argument, throwing NullPointerException on null.
     */
    public int LocationId;
    public Integer RequestedByGuestId;
    public Integer CategoryId;
    /**
     * Boxed Boolean, so it starts as null; getIsGuestCall and isGuestCall unbox it to boolean and
     * throw NullPointerException until a value has been set.
     */
    public Boolean IsGuestCall;
    public Integer ClosedReasonCode;
    public String CurrentStatus;
    public String ReopenTime;
    public Integer PropertyId;
    public Integer RequestedByStaffId;
    private Integer ClosedReasonCode_Park;
    /**
     * Primitive int that reads 0 until set; getOperation boxes it, so the getter never returns
     * null.
     */
    public int Operation;
    public Long ComplainId;
    public Integer TritonReservationId;
    public Integer ResetTime;
    public Integer AssignedTo;
    public String LastActionRemarks;
    public String Remarks;
    public String Vip;
    public Integer LoggedBy;


    //Extra
    private boolean IsAutoAssign;


    /**
     * This pair and the isAutoAssign/setAutoAssign pair read and write the same IsAutoAssign
     * field, so either pair can be used.
     */
    public boolean getIsAutoAssign() {
        return IsAutoAssign;
    }

    public void setIsAutoAssign(boolean is_AutoAssign) {
        this.IsAutoAssign = is_AutoAssign;
    }

    public Integer getOperation() {
        return Operation;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException.
     */
    public void setOperation(Integer operation) {
        this.Operation = operation;
    }

    public Integer getCallDescriptionsId() {
        return CallDescriptionsId;
    }

    public void setCallDescriptionsId(Integer callDescriptionsId) {
        this.CallDescriptionsId = callDescriptionsId;
    }

    public Integer getClosedReasonCode_Close() {
        return ClosedReasonCode_Close;
    }

    public void setClosedReasonCode_Close(Integer closedReasonCode_Close) {
        this.ClosedReasonCode_Close = closedReasonCode_Close;
    }

    public List<AttachmentV2> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentV2> attachments) {
        this.Attachments = attachments;
    }

    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        this.Priority = priority;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        this.LocationId = locationId;
    }

    public Integer getRequestedByGuestId() {
        return RequestedByGuestId;
    }

    public void setRequestedByGuestId(Integer requestedByGuestId) {
        this.RequestedByGuestId = requestedByGuestId;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.CategoryId = categoryId;
    }

    /**
     * Unboxes IsGuestCall, so calling this before the flag is set throws NullPointerException;
     * isGuestCall below behaves the same way.
     */
    public boolean getIsGuestCall() {
        return IsGuestCall;
    }

    public void setIsGuestCall(boolean is_GuestCall) {
        this.IsGuestCall = is_GuestCall;
    }

    public Integer getClosedReasonCode() {
        return ClosedReasonCode;
    }

    public void setClosedReasonCode(Integer closedReasonCode) {
        this.ClosedReasonCode = closedReasonCode;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.CurrentStatus = currentStatus;
    }

    public String getReopenTime() {
        return ReopenTime;
    }

    public void setReopenTime(String reopenTime) {
        this.ReopenTime = reopenTime;
    }

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.PropertyId = propertyId;
    }

    public Integer getClosedReasonCode_Park() {
        return ClosedReasonCode_Park;
    }

    public void setClosedReasonCode_Park(Integer closedReasonCode_Park) {
        this.ClosedReasonCode_Park = closedReasonCode_Park;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getLastActionRemarks() {
        return LastActionRemarks;
    }

    public void setLastActionRemarks(String lastActionRemarks) {
        this.LastActionRemarks = lastActionRemarks;
    }

    public Integer getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(Integer assignedTo) {
        this.AssignedTo = assignedTo;
    }

    public Integer getResetTime() {
        return ResetTime;
    }

    public void setResetTime(Integer resetTime) {
        this.ResetTime = resetTime;
    }

    public Integer getRequestedByStaffId() {
        return RequestedByStaffId;
    }

    public void setRequestedByStaffId(Integer requestedByStaffId) {
        this.RequestedByStaffId = requestedByStaffId;
    }

    public boolean isAutoAssign() {
        return IsAutoAssign;
    }

    public void setAutoAssign(boolean autoAssign) {
        IsAutoAssign = autoAssign;
    }

    /**
     * Reads the same field as getIsGuestCall; setIsGuestCall and setGuestCall are likewise
     * interchangeable.
     */
    public boolean isGuestCall() {
        return IsGuestCall;
    }

    public void setGuestCall(boolean guestCall) {
        IsGuestCall = guestCall;
    }

    public Long getComplainId() {
        return ComplainId;
    }

    public void setComplainId(Long _complainId) {
        this.ComplainId = _complainId;
    }

    /**
     * Overwrites this object's fields with the source's values one at a time, and a null source
     * throws NullPointerException on the first read. References are assigned, not cloned, so
     * afterwards both objects share the same Attachments list. TritonReservationId, Vip and
     * LoggedBy are not among the copied fields and keep this object's own values.
     */
    public void setComplainAttributes(NewComplainRequest complain) {
        this.IsAutoAssign = complain.getIsAutoAssign();
        // getOperation boxes the source's int and the assignment unboxes it again, so this step
        // cannot see a null.
        this.Operation = complain.getOperation();
        this.CallDescriptionsId = complain.getCallDescriptionsId();
        this.ClosedReasonCode_Close = complain.getClosedReasonCode_Close();
        this.Remarks = complain.getRemarks();
        this.Attachments = complain.getAttachments();
        this.LastActionRemarks = complain.getLastActionRemarks();
        this.AssignedTo = complain.getAssignedTo();
        this.ResetTime = complain.getResetTime();
        this.Priority = complain.getPriority();
        this.LocationId = complain.getLocationId();
        this.RequestedByGuestId = complain.getRequestedByGuestId();
        this.CategoryId = complain.getCategoryId();
        // Read from the field rather than the getter, so a source that never had IsGuestCall set
        // passes its null value through and the remaining fields are still copied.
        this.IsGuestCall = complain.IsGuestCall;
        this.ClosedReasonCode = complain.getClosedReasonCode();
        this.CurrentStatus = complain.getCurrentStatus();
        this.ReopenTime = complain.getReopenTime();
        this.PropertyId = complain.getPropertyId();
        this.RequestedByStaffId = complain.getRequestedByStaffId();
        this.ClosedReasonCode_Park = complain.getClosedReasonCode_Park();
        this.ComplainId = complain.getComplainId();
        this.Remarks = complain.getRemarks();
    }

}
