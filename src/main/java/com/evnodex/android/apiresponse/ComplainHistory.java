/*
 * Records one history entry for a complaint: a transaction id, the complaint id, action time,
 * action, status, remarks, reason, the staff involved, and external-source details. All fields are
 * private and reached only through plain getters and setters that assign and return values
 * unchanged. ComplainHistoryResponse carries these entries as a list.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class ComplainHistory implements Serializable {
    /**
     * Primitive long, so an entry built without a transaction id reads 0.
     */
    private long ComplainTransId;
    private long ComplainId;
    private String ActionTime;
    /**
     * Nullable Integer here, while Complain keeps LoggedBy as a primitive int, so the same concept
     * can be null in a history entry but not in a complaint.
     */
    private Integer LoggedBy;
    private String Remarks;
    private String Action;
    private String Status;
    private Integer AssignedStaffId;
    private String ActionDetails;
    private Integer ReasonId;
    /**
     * Primitive booleans default to false when never set, unlike Complain's nullable Boolean
     * IsReopenParked; an absent value therefore reads as false.
     */
    private boolean IsReopenClosed;
    private boolean IsReopenParked;
    /**
     * Nullable Integer, while Complain's TotalResetTime is a primitive int.
     */
    private Integer ResetTime;
    private Integer PropertyId;
    private Integer ApplicationId;
    private Integer ExternalId;
    private String ExternalCreatedByName;
    private Integer ExternalContainerId;
    private String ExternalContainerName;

    public long getComplainTransId() {
        return ComplainTransId;
    }

    public void setComplainTransId(long complainTransId) {
        ComplainTransId = complainTransId;
    }

    public long getComplainId() {
        return ComplainId;
    }

    public void setComplainId(long complainId) {
        ComplainId = complainId;
    }

    public String getActionTime() {
        return ActionTime;
    }

    public void setActionTime(String actionTime) {
        ActionTime = actionTime;
    }

    public Integer getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(Integer loggedBy) {
        LoggedBy = loggedBy;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Integer getAssignedStaffId() {
        return AssignedStaffId;
    }

    public void setAssignedStaffId(Integer assignedStaffId) {
        AssignedStaffId = assignedStaffId;
    }

    public String getActionDetails() {
        return ActionDetails;
    }

    public void setActionDetails(String actionDetails) {
        ActionDetails = actionDetails;
    }

    public Integer getReasonId() {
        return ReasonId;
    }

    public void setReasonId(Integer reasonId) {
        ReasonId = reasonId;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; it returns false, never null.
     */
    public boolean isReopenClosed() {
        return IsReopenClosed;
    }

    public void setReopenClosed(boolean reopenClosed) {
        IsReopenClosed = reopenClosed;
    }

    public boolean isReopenParked() {
        return IsReopenParked;
    }

    public void setReopenParked(boolean reopenParked) {
        IsReopenParked = reopenParked;
    }

    public Integer getResetTime() {
        return ResetTime;
    }

    public void setResetTime(Integer resetTime) {
        ResetTime = resetTime;
    }

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        PropertyId = propertyId;
    }

    /**
     * The application and external fields are stored as given and are independent of one another.
     */
    public Integer getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(Integer applicationId) {
        ApplicationId = applicationId;
    }

    public Integer getExternalId() {
        return ExternalId;
    }

    public void setExternalId(Integer externalId) {
        ExternalId = externalId;
    }

    public String getExternalCreatedByName() {
        return ExternalCreatedByName;
    }

    public void setExternalCreatedByName(String externalCreatedByName) {
        ExternalCreatedByName = externalCreatedByName;
    }

    public Integer getExternalContainerId() {
        return ExternalContainerId;
    }

    public void setExternalContainerId(Integer externalContainerId) {
        ExternalContainerId = externalContainerId;
    }

    public String getExternalContainerName() {
        return ExternalContainerName;
    }

    public void setExternalContainerName(String externalContainerName) {
        ExternalContainerName = externalContainerName;
    }
}
