/*
 * Holds one complaint record as a flat set of fields: ids, status and escalation values, times
 * kept as strings, display names, and lists of attachments and tagged staff ids. Every field
 * except Priority and IsKMTCategory is public, so it can be read or written directly or through
 * its getter/setter pair. The accessors only read or assign, with no checks, conversion or
 * copying. Boxed fields can be null for an absent value, while int and long fields read 0 when
 * never set. ComplainResponse carries lists of these objects and ComplainOLTPWrapper carries one.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the lists held in Attachments and TaggedStaff,
 * which are whatever list objects the setters or direct assignments stored.
 */
public class Complain implements Serializable {
    /**
     * Primitive long, so an object whose id was never set reads 0 rather than null, and 0 cannot
     * be told apart from a real id of 0.
     */
    public long ComplainId;
    /**
     * Kept apart from ComplainId; nothing in this class derives one from the other.
     */
    public Integer DisplayCallNo;
    public Double AvgGSR;
    public Double MRT;
    public Integer DeptId;
    public String Seen;
    /**
     * No check ties this level to MaxEscLevel or to IsEsc; any Integer, including null or a value
     * above MaxEscLevel, is stored as given.
     */
    public Integer CurrEscLevel;
    public String CurrentStatus;
    public String Vip;
    public String VIPDescription;
    /**
     * Each Boolean flag has three states: true, false and null. Writing if (c.getReopened())
     * unboxes the value and throws NullPointerException when it is null, so
     * Boolean.TRUE.equals(...) is the null-tolerant test.
     */
    public Boolean IsReopened;
    public Boolean IsReset;
    /**
     * Not linked to the Attachments list: storing a three-item list leaves this count at 0 until
     * it is set on its own, and the two can disagree.
     */
    public int NoOfAttachments;
    public Boolean IsEsc;
    public Boolean IsCrisis;
    public Boolean IsAudited;
    /**
     * Time values stay as the strings they were given; nothing here parses or orders them, so
     * callers must parse before comparing, because string order need not match time order.
     */
    public String LastActionTime;
    public String NextEscTime;
    public String RegisteredAt;
    public Integer AssignedTo;
    public String ClosedAt;
    /**
     * Primitive, so an unset id reads 0; the matching text sits in CallDescription and is set
     * independently.
     */
    public int CallDescriptionsId;
    public Integer LocationId;
    public String LocationTypeCode;
    public Boolean IsGuestCall;
    /**
     * Guest and staff requester ids are both nullable and independent of IsGuestCall; nothing
     * stops both, or neither, from being set.
     */
    public Integer RequestedByGuestId;
    public Integer RequestedByStaffId;
    /**
     * Primitive int while the matching name is a separate String, so an unset LoggedBy reads 0
     * even when LoggedByName holds text.
     */
    public int LoggedBy;
    public String LastUpdate;
    public int CategoryId;
    public Integer SectionId;
    public int ComplainTypeId;
    public String ComplainTypeName;
    public Boolean AssignedStaffLoggedIn;
    public Integer SkillId;
    public Boolean IsRemarkAdded;
    public String LastRemarks;
    public int PropertyId;
    public String PropertyName;
    public String PropertyCode;
    public Integer LastClosedByStaffCode;
    public Integer LastClosedReasonCode;
    public String LastClosedReasonCodeDescription;
    public Boolean IsReopenParked;
    public String FirstEscalationTime;
    /**
     * Primitive int that reads 0 when never set, unlike the nullable TotalResolutionTimeInSec.
     */
    public int TotalResetTime;
    public Integer ZoneId;
    public String ZoneName;
    public Long StatusTransactionId;
    /**
     * Nullable, so null (no value) stays distinct from 0; only setTotalResolutionTimeInSec or
     * direct assignment changes it.
     */
    public Integer TotalResolutionTimeInSec;
    /**
     * Stored as given; no code in this class compares or increments it.
     */
    public Long Version;
    /**
     * A single string kept separately from the TaggedStaff id list; updating one leaves the other
     * as it was.
     */
    public String TagStaff;
    public Integer LastReasonId;
    public String Reason;
    public String ParkReopenTime;
    /**
     * Holds the exact list reference it was given, so later changes made through the caller's list
     * appear here and the reverse.
     */
    public List<AttachmentV2> Attachments;
    public String CalculatedFinishDate;
    public Integer TimeTakenVariance;
    /**
     * Same reference behaviour as Attachments: the list is shared, not copied.
     */
    public List<Integer> TaggedStaff;
    public Integer EstimatedTimeToAttend;
    public String LastActionRemarks;
    public Integer TritonReservationId;
    public Integer EscalationTreeId;
    public Integer MaxEscLevel;
    public String AssignedAsset;
    /**
     * A flag separate from IsEsc, with its own accessors getEsclated/setEsclated; the two are
     * never synchronized and may disagree.
     */
    public Boolean IsEsclated;
    public String LastStatus;
    public Boolean EverSnl;
    public Integer JNo;
    public String WONum;
    public String LastAction;
    public Boolean EverPark;
    public Boolean EverRuns;
    public Boolean EverRst;
    public Double Occupancy;
    public Boolean ReOpenedFromClose;
    public String DbName;
    public String EscalationToken;
    public Integer CrisisTreeId;
    public Integer ApplicationId;
    public Integer ExternalId;
    public String ExternalCreatedByName;
    public Integer ExternalContainerId;
    public String ExternalContainerName;
    public String LanguageCode;
    public String CategoryDescription;
    public String SectionName;
    public String DepartmentName;
    public String StatusDescription;
    /**
     * Independent of Vip and VIPDescription; all three strings are set on their own and nothing
     * keeps them consistent.
     */
    public String VIPCODE;
    public String AssignToName;
    public String CallDescription;
    public String LocationName;
    public String LocationTypeDescription;
    public String RequestedByGuestName;
    public String RequestedByStaffName;
    public String LoggedByName;
    public String ClosedByStaffName;
    public String PriorityDescription;
    /**
     * Private, unlike most fields, so outside code reaches it only through
     * getPriority/setPriority; PriorityDescription is a separate public field that does not follow
     * it.
     */
    private Integer Priority;
    public Integer WorkorderId;
    /**
     * Private and reached only through getKMTCategory/setKMTCategory, whose names drop the Is
     * prefix.
     */
    private Boolean IsKMTCategory;

    public long getComplainId() {
        return ComplainId;
    }

    /**
     * Takes a primitive long, so the id cannot be cleared to null; passing a null Long here throws
     * NullPointerException during unboxing.
     */
    public void setComplainId(long complainId) {
        ComplainId = complainId;
    }

    /**
     * Returns the boxed value; assigning the result to an int throws NullPointerException when no
     * call number was set.
     */
    public Integer getDisplayCallNo() {
        return DisplayCallNo;
    }

    public void setDisplayCallNo(Integer displayCallNo) {
        DisplayCallNo = displayCallNo;
    }

    public Double getAvgGSR() {
        return AvgGSR;
    }

    public void setAvgGSR(Double avgGSR) {
        AvgGSR = avgGSR;
    }

    public Double getMRT() {
        return MRT;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged. setVIPDescription, setJNo,
     * setWONum and setVIPCODE follow the same pattern.
     */
    public void setMRT(Double MRT) {
        this.MRT = MRT;
    }

    public Integer getDeptId() {
        return DeptId;
    }

    public void setDeptId(Integer deptId) {
        DeptId = deptId;
    }

    public String getSeen() {
        return Seen;
    }

    public void setSeen(String seen) {
        Seen = seen;
    }

    public Integer getCurrEscLevel() {
        return CurrEscLevel;
    }

    public void setCurrEscLevel(Integer currEscLevel) {
        CurrEscLevel = currEscLevel;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    public String getVIPDescription() {
        return VIPDescription;
    }

    public void setVIPDescription(String VIPDescription) {
        this.VIPDescription = VIPDescription;
    }

    /**
     * The accessor name drops the Is prefix, so bean-style code sees a property named reopened
     * while code that reads fields sees IsReopened; the other Is-prefixed flags follow the same
     * pattern.
     */
    public Boolean getReopened() {
        return IsReopened;
    }

    public void setReopened(Boolean reopened) {
        IsReopened = reopened;
    }

    public Boolean getReset() {
        return IsReset;
    }

    public void setReset(Boolean reset) {
        IsReset = reset;
    }

    /**
     * Reads the stored count only, for example 0 when never set, even if getAttachments returns a
     * non-empty list.
     */
    public int getNoOfAttachments() {
        return NoOfAttachments;
    }

    public void setNoOfAttachments(int noOfAttachments) {
        NoOfAttachments = noOfAttachments;
    }

    public Boolean getEsc() {
        return IsEsc;
    }

    public void setEsc(Boolean esc) {
        IsEsc = esc;
    }

    public Boolean getCrisis() {
        return IsCrisis;
    }

    public void setCrisis(Boolean crisis) {
        IsCrisis = crisis;
    }

    public Boolean getAudited() {
        return IsAudited;
    }

    public void setAudited(Boolean audited) {
        IsAudited = audited;
    }

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String lastActionTime) {
        LastActionTime = lastActionTime;
    }

    public String getNextEscTime() {
        return NextEscTime;
    }

    public void setNextEscTime(String nextEscTime) {
        NextEscTime = nextEscTime;
    }

    public String getRegisteredAt() {
        return RegisteredAt;
    }

    public void setRegisteredAt(String registeredAt) {
        RegisteredAt = registeredAt;
    }

    public Integer getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(Integer assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getClosedAt() {
        return ClosedAt;
    }

    public void setClosedAt(String closedAt) {
        ClosedAt = closedAt;
    }

    public int getCallDescriptionsId() {
        return CallDescriptionsId;
    }

    /**
     * Takes a primitive int, so the only way to clear the id is to store 0.
     */
    public void setCallDescriptionsId(int callDescriptionsId) {
        CallDescriptionsId = callDescriptionsId;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public String getLocationTypeCode() {
        return LocationTypeCode;
    }

    public void setLocationTypeCode(String locationTypeCode) {
        LocationTypeCode = locationTypeCode;
    }

    public Boolean getGuestCall() {
        return IsGuestCall;
    }

    public void setGuestCall(Boolean guestCall) {
        IsGuestCall = guestCall;
    }

    public Integer getRequestedByGuestId() {
        return RequestedByGuestId;
    }

    public void setRequestedByGuestId(Integer requestedByGuestId) {
        RequestedByGuestId = requestedByGuestId;
    }

    public Integer getRequestedByStaffId() {
        return RequestedByStaffId;
    }

    public void setRequestedByStaffId(Integer requestedByStaffId) {
        RequestedByStaffId = requestedByStaffId;
    }

    public int getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(int loggedBy) {
        LoggedBy = loggedBy;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public Integer getSectionId() {
        return SectionId;
    }

    public void setSectionId(Integer sectionId) {
        SectionId = sectionId;
    }

    public int getComplainTypeId() {
        return ComplainTypeId;
    }

    public void setComplainTypeId(int complainTypeId) {
        ComplainTypeId = complainTypeId;
    }

    public String getComplainTypeName() {
        return ComplainTypeName;
    }

    public void setComplainTypeName(String complainTypeName) {
        ComplainTypeName = complainTypeName;
    }

    public Boolean getAssignedStaffLoggedIn() {
        return AssignedStaffLoggedIn;
    }

    public void setAssignedStaffLoggedIn(Boolean assignedStaffLoggedIn) {
        AssignedStaffLoggedIn = assignedStaffLoggedIn;
    }

    public Integer getSkillId() {
        return SkillId;
    }

    public void setSkillId(Integer skillId) {
        SkillId = skillId;
    }

    public Boolean getRemarkAdded() {
        return IsRemarkAdded;
    }

    public void setRemarkAdded(Boolean remarkAdded) {
        IsRemarkAdded = remarkAdded;
    }

    public String getLastRemarks() {
        return LastRemarks;
    }

    public void setLastRemarks(String lastRemarks) {
        LastRemarks = lastRemarks;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public Integer getLastClosedByStaffCode() {
        return LastClosedByStaffCode;
    }

    public void setLastClosedByStaffCode(Integer lastClosedByStaffCode) {
        LastClosedByStaffCode = lastClosedByStaffCode;
    }

    public Integer getLastClosedReasonCode() {
        return LastClosedReasonCode;
    }

    public void setLastClosedReasonCode(Integer lastClosedReasonCode) {
        LastClosedReasonCode = lastClosedReasonCode;
    }

    public String getLastClosedReasonCodeDescription() {
        return LastClosedReasonCodeDescription;
    }

    public void setLastClosedReasonCodeDescription(String lastClosedReasonCodeDescription) {
        LastClosedReasonCodeDescription = lastClosedReasonCodeDescription;
    }

    public Boolean getReopenParked() {
        return IsReopenParked;
    }

    public void setReopenParked(Boolean reopenParked) {
        IsReopenParked = reopenParked;
    }

    public String getFirstEscalationTime() {
        return FirstEscalationTime;
    }

    public void setFirstEscalationTime(String firstEscalationTime) {
        FirstEscalationTime = firstEscalationTime;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to 0.
     */
    public int getTotalResetTime() {
        return TotalResetTime;
    }

    public void setTotalResetTime(int totalResetTime) {
        TotalResetTime = totalResetTime;
    }

    public Integer getZoneId() {
        return ZoneId;
    }

    public void setZoneId(Integer zoneId) {
        ZoneId = zoneId;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public Long getStatusTransactionId() {
        return StatusTransactionId;
    }

    public void setStatusTransactionId(Long statusTransactionId) {
        StatusTransactionId = statusTransactionId;
    }

    public Integer getTotalResolutionTimeInSec() {
        return TotalResolutionTimeInSec;
    }

    public void setTotalResolutionTimeInSec(Integer totalResolutionTimeInSec) {
        TotalResolutionTimeInSec = totalResolutionTimeInSec;
    }

    public Long getVersion() {
        return Version;
    }

    public void setVersion(Long version) {
        Version = version;
    }

    public String getTagStaff() {
        return TagStaff;
    }

    public void setTagStaff(String tagStaff) {
        TagStaff = tagStaff;
    }

    public Integer getLastReasonId() {
        return LastReasonId;
    }

    public void setLastReasonId(Integer lastReasonId) {
        LastReasonId = lastReasonId;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getParkReopenTime() {
        return ParkReopenTime;
    }

    public void setParkReopenTime(String parkReopenTime) {
        ParkReopenTime = parkReopenTime;
    }

    /**
     * Returns the stored reference, which may be null when nothing was set, so callers that
     * iterate over it must check first.
     */
    public List<AttachmentV2> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentV2> attachments) {
        Attachments = attachments;
    }

    public String getCalculatedFinishDate() {
        return CalculatedFinishDate;
    }

    public void setCalculatedFinishDate(String calculatedFinishDate) {
        CalculatedFinishDate = calculatedFinishDate;
    }

    public Integer getTimeTakenVariance() {
        return TimeTakenVariance;
    }

    public void setTimeTakenVariance(Integer timeTakenVariance) {
        TimeTakenVariance = timeTakenVariance;
    }

    /**
     * May return null; any changes made through the returned list alter the list this object
     * holds.
     */
    public List<Integer> getTaggedStaff() {
        return TaggedStaff;
    }

    public void setTaggedStaff(List<Integer> taggedStaff) {
        TaggedStaff = taggedStaff;
    }

    public Integer getEstimatedTimeToAttend() {
        return EstimatedTimeToAttend;
    }

    public void setEstimatedTimeToAttend(Integer estimatedTimeToAttend) {
        EstimatedTimeToAttend = estimatedTimeToAttend;
    }

    public String getLastActionRemarks() {
        return LastActionRemarks;
    }

    public void setLastActionRemarks(String lastActionRemarks) {
        LastActionRemarks = lastActionRemarks;
    }

    public Integer getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(Integer tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public Integer getEscalationTreeId() {
        return EscalationTreeId;
    }

    public void setEscalationTreeId(Integer escalationTreeId) {
        EscalationTreeId = escalationTreeId;
    }

    public Integer getMaxEscLevel() {
        return MaxEscLevel;
    }

    public void setMaxEscLevel(Integer maxEscLevel) {
        MaxEscLevel = maxEscLevel;
    }

    public String getAssignedAsset() {
        return AssignedAsset;
    }

    public void setAssignedAsset(String assignedAsset) {
        AssignedAsset = assignedAsset;
    }

    /**
     * Reads IsEsclated, not IsEsc; each flag has its own getter.
     */
    public Boolean getEsclated() {
        return IsEsclated;
    }

    public void setEsclated(Boolean esclated) {
        IsEsclated = esclated;
    }

    public String getLastStatus() {
        return LastStatus;
    }

    public void setLastStatus(String lastStatus) {
        LastStatus = lastStatus;
    }

    public Boolean getEverSnl() {
        return EverSnl;
    }

    public void setEverSnl(Boolean everSnl) {
        EverSnl = everSnl;
    }

    public Integer getJNo() {
        return JNo;
    }

    /**
     * The parameter shares the field name, so this.JNo is what writes the field.
     */
    public void setJNo(Integer JNo) {
        this.JNo = JNo;
    }

    public String getWONum() {
        return WONum;
    }

    public void setWONum(String WONum) {
        this.WONum = WONum;
    }

    public String getLastAction() {
        return LastAction;
    }

    public void setLastAction(String lastAction) {
        LastAction = lastAction;
    }

    public Boolean getEverPark() {
        return EverPark;
    }

    public void setEverPark(Boolean everPark) {
        EverPark = everPark;
    }

    public Boolean getEverRuns() {
        return EverRuns;
    }

    public void setEverRuns(Boolean everRuns) {
        EverRuns = everRuns;
    }

    public Boolean getEverRst() {
        return EverRst;
    }

    public void setEverRst(Boolean everRst) {
        EverRst = everRst;
    }

    public Double getOccupancy() {
        return Occupancy;
    }

    public void setOccupancy(Double occupancy) {
        Occupancy = occupancy;
    }

    public Boolean getReOpenedFromClose() {
        return ReOpenedFromClose;
    }

    public void setReOpenedFromClose(Boolean reOpenedFromClose) {
        ReOpenedFromClose = reOpenedFromClose;
    }

    public String getDbName() {
        return DbName;
    }

    public void setDbName(String dbName) {
        DbName = dbName;
    }

    public String getEscalationToken() {
        return EscalationToken;
    }

    public void setEscalationToken(String escalationToken) {
        EscalationToken = escalationToken;
    }

    public Integer getCrisisTreeId() {
        return CrisisTreeId;
    }

    public void setCrisisTreeId(Integer crisisTreeId) {
        CrisisTreeId = crisisTreeId;
    }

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

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        CategoryDescription = categoryDescription;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getVIPCODE() {
        return VIPCODE;
    }

    public void setVIPCODE(String VIPCODE) {
        this.VIPCODE = VIPCODE;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String callDescription) {
        CallDescription = callDescription;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLocationTypeDescription() {
        return LocationTypeDescription;
    }

    public void setLocationTypeDescription(String locationTypeDescription) {
        LocationTypeDescription = locationTypeDescription;
    }

    public String getRequestedByGuestName() {
        return RequestedByGuestName;
    }

    public void setRequestedByGuestName(String requestedByGuestName) {
        RequestedByGuestName = requestedByGuestName;
    }

    public String getRequestedByStaffName() {
        return RequestedByStaffName;
    }

    public void setRequestedByStaffName(String requestedByStaffName) {
        RequestedByStaffName = requestedByStaffName;
    }

    public String getLoggedByName() {
        return LoggedByName;
    }

    public void setLoggedByName(String loggedByName) {
        LoggedByName = loggedByName;
    }

    public String getClosedByStaffName() {
        return ClosedByStaffName;
    }

    public void setClosedByStaffName(String closedByStaffName) {
        ClosedByStaffName = closedByStaffName;
    }

    public String getPriorityDescription() {
        return PriorityDescription;
    }

    public void setPriorityDescription(String priorityDescription) {
        PriorityDescription = priorityDescription;
    }

    /**
     * Returns null when no priority was set; unboxing it into an int throws NullPointerException
     * in that case.
     */
    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        Priority = priority;
    }

    /**
     * Returns IsKMTCategory as stored, so it is null unless setKMTCategory was called.
     */
    public Boolean getKMTCategory() {
        return IsKMTCategory;
    }

    public void setKMTCategory(Boolean KMTCategory) {
        IsKMTCategory = KMTCategory;
    }

    public Integer getWorkorderId() {
        return WorkorderId;
    }

    /**
     * Like every setter here, assigns with no validation, so passing null clears the stored id.
     */
    public void setWorkorderId(Integer workorderId) {
        WorkorderId = workorderId;
    }
}
