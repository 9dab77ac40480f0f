/*
 * Holds one call record as a wide set of fields, nearly all Strings, set and read through plain
 * getters and setters that do no parsing, checking or deriving. Yes/no values such as the
 * Is...Allowed fields, counts such as AttachmentCount and times such as DateTimeIn stay as text,
 * so conversion happens wherever they are read. Only IsPropertyHeader, isQueryCall and isSentToKMT
 * are primitive booleans, and the three list fields are stored and returned by reference. No field
 * is transient, so each one is part of the object's serialized form.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class TsCall  implements Serializable {

    private String AssignToName;
    /**
     * AttachmentCount is text, not a number, so it must be parsed before any arithmetic. Nothing
     * here keeps it in step with the IsAttachment flag or with attachmentV2List, so a caller that
     * changes one must update the others.
     */
    private String AttachmentCount;
    private String Category;
    private String CallDescription;
    private String CallDescriptionId;
    /**
     * CallNumber and CallNumberToDisplay are set independently and neither is derived from the
     * other, so a record filled by hand needs both; reading one gives no value for the other.
     */
    private String CallNumber;
    private String CallNumberToDisplay;
    /**
     * CallStatus, Status and, further down, StatusCode and MobileAppStatus are four unrelated
     * Strings in this class; updating one does not change the others.
     */
    private String CallStatus;
    private String Status;
    private String CategoryCode;
    private String AssignedTo;
    /**
     * DateTimeIn and DateTimeOut, like TimeInStr, TimeOutStr and TimeOut below, hold unparsed
     * text. No format is enforced and none is computed from another, so each must be set on its
     * own.
     */
    private String DateTimeIn;
    private String DateTimeOut;
    private String Department;
    private String DepartmentCode;
    /**
     * EscalationLevel and the escalation times EsclatedTime, FirstEscalationTime and
     * NextEscalationTime are plain Strings with no ordering check, so a next time earlier than the
     * first is stored as given.
     */
    private String EscalationLevel;
    private String EsclatedTime;
    /**
     * Permission fields such as IsAddRemarkAllowed, IsCloseAllowed, IsResetAllowed,
     * IsReassignAllowed and IsReopenAllowed are Strings, so each can be null or any text. The
     * class defines no true value and leaves that test to callers.
     */
    private String IsAddRemarkAllowed;
    private String IsCloseAllowed;
    private String IsCrisis;
    private String IsResetAllowed;
    /**
     * IsAudited and _IsAudited further down are two distinct fields with their own accessors;
     * setting one leaves the other as it was.
     */
    private String IsAudited;
    private String FirstEscalationTime;
    private String Logger;
    private String LoggerCode;
    private String MRT;
    private String IsReassignAllowed;
    /**
     * LocationId, LocationName and LocationType are stored side by side, and the name and type are
     * not looked up from the id here, so changing the id means changing the other two with it.
     */
    private String LocationId;
    private String LocationName;
    private String MobileAppStatus;
    private String AgvGSR;
    /**
     * MasterLastUpdateDate and LastUpdateDate are two separate text timestamps; this class neither
     * compares nor orders them.
     */
    private String MasterLastUpdateDate;
    private String NextEscalationTime;
    private String OpenRemark;
    /**
     * Each person appears twice, as a name (RequestedBy, ReportedBy, Logger) and as a code
     * (RequestedByCode, ReportedByCode, LoggerCode). The pairs are independent fields, so setting
     * a name leaves its code untouched.
     */
    private String RequestedBy;
    private String RequestedByCode;
    private String ReportedBy;
    private String ReportedByCode;
    private String CloseRemark;
    private String IsRemarkAdded;
    private String IsKMTCategory;
    /**
     * This field has the same name as its element type TagStaffs. Java reads the name as the class
     * inside List<...> and as this field elsewhere, so TagStaffs = tagStaffs in the setter writes
     * the field.
     */
    private List<TagStaffs> TagStaffs;

    private String StatusCode;
    private String IsReopenAllowed;
    private String IsParkAllowed;
    private String IsGsrAuditAllowed;
    private String LastUpdateDate;
    private String LocationType;
    private String _IsAudited;
    /**
     * VIPCode and VIP are both Strings. The field VIP shares its name with the VIP class in this
     * package but holds text, and nothing here turns it into a VIP object.
     */
    private String VIPCode;
    private String IsAttachment;
    private String VIP;
    private String TimeLeft;
    private String Source;
    private String PropertyName;
    /**
     * PropertyId is a String here, while StaffShiftDetails and StaffSections hold it as an int, so
     * matching a call to those records needs a conversion that must handle null or non-numeric
     * text.
     */
    private String PropertyId;
    /**
     * SkillID and SectionID are single Strings, whereas StaffListForAssignment lists skills and
     * sections as Integer ids, so comparing them means converting this text first.
     */
    private String SkillID;
    private String Priority;
    private String Title;
    /**
     * IsReopend and IsReset record past actions as text, separate from the IsReopenAllowed and
     * IsResetAllowed permissions; nothing here updates one when the other changes.
     */
    private String IsReopend;
    private String IsReset;
    private String SectionID;
    private String Section;
    private String IsSyncToEmsAllowed;
    /**
     * StaffId is text here but an int in StaffStatus and StaffListForAssignment, and text again in
     * TagStaffs.
     */
    private String StaffId;
    private String SMSReceived;
    private String TimeOut;
    /**
     * GuestId and GuestName are stored apart; the name is not looked up from the id here.
     */
    private String GuestId;
    private String GuestName;
    private String TimeInStr;
    private String TimeOutStr;
    private String PropertyCode;
    private String IsSendMessageAllowed;
    private String StaffName;
    /**
     * TaggedStaffsToShow and taggedStaffIds sit beside the TagStaffs list but are never derived
     * from it, so a caller that changes the tagged staff must update all three to keep them
     * consistent.
     */
    private String TaggedStaffsToShow;


    private List<String> taggedStaffIds;

    public String getTaggedStaffsToShow() {
        return TaggedStaffsToShow;
    }

    public void setTaggedStaffsToShow(String taggedStaffsToShow) {
        TaggedStaffsToShow = taggedStaffsToShow;
    }

    /**
     * Returns the held list itself, so changes made through it alter this record; the value is
     * null until setTaggedStaffIds runs.
     */
    public List<String> getTaggedStaffIds() {
        return taggedStaffIds;
    }

    public void setTaggedStaffIds(List<String> taggedStaffIds) {
        this.taggedStaffIds = taggedStaffIds;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getIsReopenAllowed() {
        return IsReopenAllowed;
    }

    public void setIsReopenAllowed(String isReopenAllowed) {
        IsReopenAllowed = isReopenAllowed;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCloseRemark() {
        return CloseRemark;
    }

    public void setCloseRemark(String closeRemark) {
        CloseRemark = closeRemark;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    public String getIsParkAllowed() {
        return IsParkAllowed;
    }

    public void setIsParkAllowed(String isParkAllowed) {
        IsParkAllowed = isParkAllowed;
    }

    public String getIsGsrAuditAllowed() {
        return IsGsrAuditAllowed;
    }

    public void setIsGsrAuditAllowed(String isGsrAuditAllowed) {
        IsGsrAuditAllowed = isGsrAuditAllowed;
    }

    public String getMobileAppStatus() {
        return MobileAppStatus;
    }

    public void setMobileAppStatus(String mobileAppStatus) {
        MobileAppStatus = mobileAppStatus;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public String getLocationType() {
        return LocationType;
    }

    public void setLocationType(String locationType) {
        LocationType = locationType;
    }

    public String getIsCrisis() {
        return IsCrisis;
    }

    public void setIsCrisis(String isCrisis) {
        IsCrisis = isCrisis;
    }

    /**
     * Reads _IsAudited, not IsAudited. getIsAudited further down reads the other field, so callers
     * must pick the accessor that matches the value that was set.
     */
    public String get_IsAudited() {
        return _IsAudited;
    }

    public void set_IsAudited(String _IsAudited) {
        this._IsAudited = _IsAudited;
    }

    public String getRequestedByCode() {
        return RequestedByCode;
    }

    public void setRequestedByCode(String requestedByCode) {
        RequestedByCode = requestedByCode;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }

    public String getIsSendMessageAllowed() {
        return IsSendMessageAllowed;
    }

    public void setIsSendMessageAllowed(String isSendMessageAllowed) {
        IsSendMessageAllowed = isSendMessageAllowed;
    }

    public String getMasterLastUpdateDate() {
        return MasterLastUpdateDate;
    }

    public void setMasterLastUpdateDate(String masterLastUpdateDate) {
        MasterLastUpdateDate = masterLastUpdateDate;
    }

    public String getIsRemarkAdded() {
        return IsRemarkAdded;
    }

    public void setIsRemarkAdded(String isRemarkAdded) {
        IsRemarkAdded = isRemarkAdded;
    }

    public String getIsAddRemarkAllowed() {
        return IsAddRemarkAllowed;
    }

    public void setIsAddRemarkAllowed(String isAddRemarkAllowed) {
        IsAddRemarkAllowed = isAddRemarkAllowed;
    }

    public String getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(String callStatus) {
        CallStatus = callStatus;
    }

    public String getTimeOutStr() {
        return TimeOutStr;
    }

    public void setTimeOutStr(String timeOutStr) {
        TimeOutStr = timeOutStr;
    }

    public String getIsReassignAllowed() {
        return IsReassignAllowed;
    }

    public void setIsReassignAllowed(String isReassignAllowed) {
        IsReassignAllowed = isReassignAllowed;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAgvGSR() {
        return AgvGSR;
    }

    public void setAgvGSR(String AgvGSR) {
        this.AgvGSR = AgvGSR;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getTimeLeft() {
        return TimeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        TimeLeft = timeLeft;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getAttachmentCount() {
        return AttachmentCount;
    }

    public void setAttachmentCount(String AttachmentCount) {
        this.AttachmentCount = AttachmentCount;
    }

    public String getDateTimeOut() {
        return DateTimeOut;
    }

    public void setDateTimeOut(String dateTimeOut) {
        DateTimeOut = dateTimeOut;
    }

    public String getDateTimeIn() {
        return DateTimeIn;
    }

    public void setDateTimeIn(String dateTimeIn) {
        DateTimeIn = dateTimeIn;
    }

    public String getEscalationLevel() {
        return EscalationLevel;
    }

    public void setEscalationLevel(String escalationLevel) {
        EscalationLevel = escalationLevel;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String VIPCode) {
        this.VIPCode = VIPCode;
    }

    public String getIsAttachment() {
        return IsAttachment;
    }

    public void setIsAttachment(String isAttachment) {
        IsAttachment = isAttachment;
    }

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String reportedBy) {
        ReportedBy = reportedBy;
    }

    public String getMRT() {
        return MRT;
    }

    public void setMRT(String MRT) {
        this.MRT = MRT;
    }

    public String getVIP() {
        return VIP;
    }

    public void setVIP(String VIP) {
        this.VIP = VIP;
    }

    public String getCallNumber() {
        return CallNumber;
    }

    public void setCallNumber(String callNumber) {
        CallNumber = callNumber;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public String getCallNumberToDisplay() {
        return CallNumberToDisplay;
    }

    public void setCallNumberToDisplay(String callNumberToDisplay) {
        CallNumberToDisplay = callNumberToDisplay;
    }

    public String getLogger() {
        return Logger;
    }

    public void setLogger(String logger) {
        Logger = logger;
    }

    public String getLoggerCode() {
        return LoggerCode;
    }

    public void setLoggerCode(String loggerCode) {
        LoggerCode = loggerCode;
    }

    public String getTimeInStr() {
        return TimeInStr;
    }

    public void setTimeInStr(String timeInStr) {
        TimeInStr = timeInStr;
    }

    public String getReportedByCode() {
        return ReportedByCode;
    }

    public void setReportedByCode(String reportedByCode) {
        ReportedByCode = reportedByCode;
    }

    public String getCallDescriptionId() {
        return CallDescriptionId;
    }

    public void setCallDescriptionId(String callDescriptionId) {
        CallDescriptionId = callDescriptionId;
    }

    public String getIsReopend() {
        return IsReopend;
    }

    public void setIsReopend(String isReopend) {
        IsReopend = isReopend;
    }

    public List<TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    /**
     * Stores the given list itself; TaggedStaffsToShow and taggedStaffIds keep their old values.
     */
    public void setTagStaffs(List<TagStaffs> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getIsReset() {
        return IsReset;
    }

    public void setIsReset(String Reset) {
        IsReset = Reset;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getIsSyncToEmsAllowed() {
        return IsSyncToEmsAllowed;
    }

    public void setIsSyncToEmsAllowed(String isSyncToEmsAllowed) {
        IsSyncToEmsAllowed = isSyncToEmsAllowed;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }

    public String getSMSReceived() {
        return SMSReceived;
    }

    public void setSMSReceived(String SMSReceived) {
        this.SMSReceived = SMSReceived;
    }

    public String getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        RequestedBy = requestedBy;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String Priority) {
        this.Priority = Priority;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String GuestName) {
        this.GuestName = GuestName;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSkillID() {
        return SkillID;
    }

    public void setSkillID(String skillID) {
        SkillID = skillID;
    }

    /**
     * Reads IsAudited; get_IsAudited above serves the separate _IsAudited field.
     */
    public String getIsAudited() {
        return IsAudited;
    }

    public void setIsAudited(String isAudited) {
        IsAudited = isAudited;
    }

    public String getIsCloseAllowed() {
        return IsCloseAllowed;
    }

    public void setIsCloseAllowed(String isCloseAllowed) {
        IsCloseAllowed = isCloseAllowed;
    }

    public String getIsResetAllowed() {
        return IsResetAllowed;
    }

    public void setIsResetAllowed(String isResetAllowed) {
        IsResetAllowed = isResetAllowed;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String TimeOut) {
        this.TimeOut = TimeOut;
    }

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String callDescription) {
        CallDescription = callDescription;
    }

    public String getFirstEscalationTime() {
        return FirstEscalationTime;
    }

    public void setFirstEscalationTime(String firstEscalationTime) {
        FirstEscalationTime = firstEscalationTime;
    }

    public String getEsclatedTime() {
        return EsclatedTime;
    }

    public void setEsclatedTime(String esclatedTime) {
        EsclatedTime = esclatedTime;
    }

    public String getNextEscalationTime() {
        return NextEscalationTime;
    }

    public void setNextEscalationTime(String nextEscalationTime) {
        NextEscalationTime = nextEscalationTime;
    }

    public String getOpenRemark() {
        return OpenRemark;
    }

    public void setOpenRemark(String openRemark) {
        OpenRemark = openRemark;
    }

    /**
     * TimeLeftToStore is declared below these accessors and is separate from TimeLeft; setting one
     * does not touch the other.
     */
    public String getTimeLeftToStore() {
        return TimeLeftToStore;
    }

    public void setTimeLeftToStore(String timeLeftToStore) {
        TimeLeftToStore = timeLeftToStore;
    }

    private String TimeLeftToStore;


    /**
     * These three flags are primitive booleans, so they read false until set, whereas the String
     * flags above read null. Their accessors drop the Is prefix, as in isPropertyHeader and
     * setPropertyHeader.
     */
    private boolean IsPropertyHeader;
    private boolean isQueryCall;
    private boolean isSentToKMT;
    /**
     * WorkorderId is declared among the boolean flags but is a String, reached only through
     * getWorkorderId and setWorkorderId at the end of the class.
     */
    private String WorkorderId;

    public boolean isPropertyHeader() {
        return IsPropertyHeader;
    }

    public void setPropertyHeader(boolean propertyHeader) {
        IsPropertyHeader = propertyHeader;
    }

    /**
     * The attachment list is kept as the exact reference passed in and handed back unchanged; it
     * stays null until setAttachmentV2List runs.
     */
    private List<AttachmentV2> attachmentV2List;

    public List<AttachmentV2> getAttachmentV2List() {
        return attachmentV2List;
    }

    public void setAttachmentV2List(List<AttachmentV2> attachmentV2List) {
        this.attachmentV2List = attachmentV2List;
    }

    public boolean isQueryCall() {
        return isQueryCall;
    }

    public void setQueryCall(boolean queryCall) {
        isQueryCall = queryCall;
    }

    public boolean isSentToKMT() {
        return isSentToKMT;
    }

    public void setSentToKMT(boolean sentToKMT) {
        isSentToKMT = sentToKMT;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Version is declared after its accessors and, like the other String fields, stays null until
     * setVersion runs.
     */
    private String Version;

    public String getIsKMTCategory() {
        return IsKMTCategory;
    }

    public void setIsKMTCategory(String IsKMTCategory) {
        this.IsKMTCategory = IsKMTCategory;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }
}
