/*
 * Holds a large set of values, almost all of them Strings, together with lists of staff tags,
 * GlitchAction entries, GlitchAttachment entries and String IDs, and two JSONObject texts. Outside
 * serialization, each field is set and returned as is through its own getter and setter, with no
 * checks, conversion or copying. Java serialization goes through writeObject and readObject. The
 * two JSONObject fields are cleared while the default fields are written, then streamed separately
 * after them. They are read back in that same order, text1 first.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Default serialization covers every non-transient field, so the elements of the list fields must
 * be serializable as well. No serialVersionUID is declared, so the stream's class version is
 * computed from the class declaration. Changing fields or non-private members therefore changes
 * that version.
 */
public class Glitch implements Serializable {
    /**
     * Every scalar field here is a String, including ones named as counts, flags or IDs. Nothing
     * in this class parses, range-checks or defaults them, and any of them stays null until its
     * setter is called.
     */
    private String GlitchActionType;
    private String NoOfGlitches;
    private String GlitchDisplayNo;
    private String GlitchStaffInvIds;
    private String GuestTemperament;
    private String InvestigationCount;
    private String GlitchGuestID;
    private String PropertyName;
    private String TritonReservationId;
    private String EditFlag;
    private String FName;

    private String Source;
    private String Email;
    private String RegionId;
    private String RecoveryCount;
    private String DescriptionID;
    private String ReportedBy;
    private String DepartmentID;
    private String IsGlitchOpen;
    private String HomeNo;
    private String GlitchReopen;
    private String IVRCode;
    private String GlitchStaffID;
    private String GlitchStaffInv;
    private String PropertyCode;
    private String GuestTemperamentID;

    private String CheckedInDateTime;
    private String CheckedOutDateTime;
    private String LoggedDateTime;
    private String Vip;
    private String GuestTitle;
    /**
     * Has the same element type as TagStaffs below, but the two lists are separate references, so
     * setting one leaves the other as it was.
     */
    private List<TagStaffs> StaffInvolved;
    private String SequenceNumber;

    private String IncLocationID;
    private String LName;
    private String MobileNo;
    private String GuestLocationID;
    private String Code;
    private String IsDel;
    private String NoOfStays;
    private String Detail;
    private String LastActionTime;
    private String CategoryId;
    private String StatusId;
    private String LoggedBy;
    private String IsSelected;
    private String GuestLocation;
    private String AverageGsr;
    /**
     * This field has the same name as its element type. In List<TagStaffs> the name resolves as
     * the type, while the bare uses in the accessors resolve as this field, because Java looks
     * names up separately in type and expression contexts.
     */
    private List<TagStaffs> TagStaffs;

    private String GlitchDescription;
    private String Department;
    private String Title;
    private String Description;
    private String IncidentDateTime;
    private String ChainId;
    private String IncidentLocation;
    private String ClosedOnDateTime;
    private String GuestName;

    private String Status;
    private String Category;
    private String GlitchClose;
    private String Address;
    private String IsAudited;
    private String RoomRate;
    private String PropertyId;
    private String GlitchType;
    private String TotalRecoveryCost;
    /**
     * Elements are GlitchAction, which implements Serializable, so defaultWriteObject can write
     * this list's contents.
     */
    private List<GlitchAction> glitchAuditLogs;
    /**
     * Each GlitchAttachment may carry a Base64String value, so serializing this object writes that
     * whole text along with it.
     */
    private List<GlitchAttachment> attachmentV2List;
    private List<String> taggedStaffIds;
    private String taggedStaffsToShow;
    private String involvedStaffsToShow;
    /**
     * Not written by the default pass: writeObject nulls this field for that pass and streams it
     * afterwards, first of the two texts.
     */
    private JSONObject  MultilingualText1;
    private JSONObject  MultilingualText2;
    private String Attachment;
    private String DisplayOrder;

    public String getGuestTitle() {
        return GuestTitle;
    }

    public void setGuestTitle(String guestTitle) {
        GuestTitle = guestTitle;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getTaggedStaffIds() {
        return taggedStaffIds;
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits appear here and are
     * serialized with the object.
     */
    public void setTaggedStaffIds(List<String> taggedStaffIds) {
        this.taggedStaffIds = taggedStaffIds;
    }

    public String getTaggedStaffsToShow() {
        return taggedStaffsToShow;
    }

    public void setTaggedStaffsToShow(String taggedStaffsToShow) {
        this.taggedStaffsToShow = taggedStaffsToShow;
    }

    public String getInvolvedStaffsToShow() {
        return involvedStaffsToShow;
    }

    public void setInvolvedStaffsToShow(String involvedStaffsToShow) {
        this.involvedStaffsToShow = involvedStaffsToShow;
    }



    /**
     * Returns the live object, and writeObject reads the field only at serialization time, so
     * edits made through this reference are included in the next write.
     */
    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    /**
     * Stored by reference, without copying, so later changes to the passed object are what gets
     * serialized.
     */
    public void setMultilingualText1(JSONObject multilingualText1) {
        MultilingualText1 = multilingualText1;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public JSONObject getMultilingualText2() {
        return MultilingualText2;
    }

    public void setMultilingualText2(JSONObject multilingualText2) {
        MultilingualText2 = multilingualText2;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        DisplayOrder = displayOrder;
    }

    /**
     * JSONObject is not Serializable, so the two multilingual texts are written as JSON text
     * after the default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Keeps the live references in locals, because the fields are nulled next and still have
        // to be restored and written after the default pass.
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        // With both fields null, defaultWriteObject writes nulls for them instead of trying to
        // serialize a JSONObject, which would throw NotSerializableException for a non-null value.
        MultilingualText1 = null;
        MultilingualText2 = null;
        try {
            // Writes every other non-transient field, including all of the list fields.
            out.defaultWriteObject();
        } finally {
            // Because this runs in finally, the fields are restored even when the default write
            // throws, so serializing never leaves this object with its texts cleared.
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // Written after the default fields, in the order text1 then text2. readObject reads them
        // back in exactly this order, so swapping the order on only one side would exchange the
        // two texts.
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores every default field. The two texts come back null here because they were
        // written as null in the default pass; the reads below fill them in.
        in.defaultReadObject();
        try {
            // If this first read throws OptionalDataException, both texts stay null. If only the
            // second read throws, text1 keeps its value and text2 stays null.
            MultilingualText1 = SerializedJson.read(in);
            MultilingualText2 = SerializedJson.read(in);
        } catch (OptionalDataException e) {
            // Data written by the earlier form of this class carries no texts after the fields.
        }
    }





    /**
     * Date-time values are kept as the text that was set; no parsing or time zone handling happens
     * in this class.
     */
    public String getCheckedInDateTime() {
        return CheckedInDateTime;
    }

    public void setCheckedInDateTime(String checkedInDateTime) {
        CheckedInDateTime = checkedInDateTime;
    }

    public String getCheckedOutDateTime() {
        return CheckedOutDateTime;
    }

    public void setCheckedOutDateTime(String checkedOutDateTime) {
        CheckedOutDateTime = checkedOutDateTime;
    }

    public String getLoggedDateTime() {
        return LoggedDateTime;
    }

    public void setLoggedDateTime(String loggedDateTime) {
        LoggedDateTime = loggedDateTime;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<TagStaffs> getStaffInvolved() {
        return StaffInvolved;
    }

    public void setStaffInvolved(List<TagStaffs> staffInvolved) {
        StaffInvolved = staffInvolved;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }



    public String getIncLocationID() {
        return IncLocationID;
    }

    public void setIncLocationID(String incLocationID) {
        IncLocationID = incLocationID;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        // The parameter has the same name as the field, so this. is required; without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.LName = LName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getGuestLocationID() {
        return GuestLocationID;
    }

    public void setGuestLocationID(String guestLocationID) {
        GuestLocationID = guestLocationID;
    }

    public String getGlitchActionType() {
        return GlitchActionType;
    }

    public void setGlitchActionType(String glitchActionType) {
        GlitchActionType = glitchActionType;
    }

    public String getNoOfGlitches() {
        return NoOfGlitches;
    }

    public void setNoOfGlitches(String noOfGlitches) {
        NoOfGlitches = noOfGlitches;
    }

    public String getGlitchDisplayNo() {
        return GlitchDisplayNo;
    }

    public void setGlitchDisplayNo(String glitchDisplayNo) {
        GlitchDisplayNo = glitchDisplayNo;
    }

    public String getGlitchStaffInvIds() {
        return GlitchStaffInvIds;
    }

    public void setGlitchStaffInvIds(String glitchStaffInvIds) {
        GlitchStaffInvIds = glitchStaffInvIds;
    }

    public String getGuestTemperament() {
        return GuestTemperament;
    }

    public void setGuestTemperament(String guestTemperament) {
        GuestTemperament = guestTemperament;
    }

    public String getInvestigationCount() {
        return InvestigationCount;
    }

    public void setInvestigationCount(String investigationCount) {
        InvestigationCount = investigationCount;
    }

    public String getGlitchGuestID() {
        return GlitchGuestID;
    }

    public void setGlitchGuestID(String glitchGuestID) {
        GlitchGuestID = glitchGuestID;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(String tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public String getEditFlag() {
        return EditFlag;
    }

    public void setEditFlag(String editFlag) {
        EditFlag = editFlag;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        // The parameter shadows the field of the same name, so this. selects the field; a bare
        // FName = FName would leave it unchanged.
        this.FName = FName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRecoveryCount() {
        return RecoveryCount;
    }

    public void setRecoveryCount(String recoveryCount) {
        RecoveryCount = recoveryCount;
    }

    public String getDescriptionID() {
        return DescriptionID;
    }

    public void setDescriptionID(String descriptionID) {
        DescriptionID = descriptionID;
    }

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String reportedBy) {
        ReportedBy = reportedBy;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    /**
     * Returned as text rather than a boolean, so callers decide how to read its value.
     */
    public String getIsGlitchOpen() {
        return IsGlitchOpen;
    }

    public void setIsGlitchOpen(String isGlitchOpen) {
        IsGlitchOpen = isGlitchOpen;
    }

    public String getHomeNo() {
        return HomeNo;
    }

    public void setHomeNo(String homeNo) {
        HomeNo = homeNo;
    }

    public String getGlitchReopen() {
        return GlitchReopen;
    }

    public void setGlitchReopen(String glitchReopen) {
        GlitchReopen = glitchReopen;
    }

    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String IVRCode) {
        // The parameter shadows the field, so this. is required; without it the field would never
        // change.
        this.IVRCode = IVRCode;
    }

    public String getGlitchStaffID() {
        return GlitchStaffID;
    }

    public void setGlitchStaffID(String glitchStaffID) {
        GlitchStaffID = glitchStaffID;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        PropertyCode = propertyCode;
    }

    public String getGuestTemperamentID() {
        return GuestTemperamentID;
    }

    public void setGuestTemperamentID(String guestTemperamentID) {
        GuestTemperamentID = guestTemperamentID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(String noOfStays) {
        NoOfStays = noOfStays;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String lastActionTime) {
        LastActionTime = lastActionTime;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(String loggedBy) {
        LoggedBy = loggedBy;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }

    public String getGuestLocation() {
        return GuestLocation;
    }

    public void setGuestLocation(String guestLocation) {
        GuestLocation = guestLocation;
    }

    public String getAverageGsr() {
        return AverageGsr;
    }

    public void setAverageGsr(String averageGsr) {
        AverageGsr = averageGsr;
    }

    /**
     * Here the bare name resolves to the field, not to the TagStaffs type, because an expression
     * name is looked up as a variable.
     */
    public List<TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<TagStaffs> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getGlitchDescription() {
        return GlitchDescription;
    }

    public void setGlitchDescription(String glitchDescription) {
        GlitchDescription = glitchDescription;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getGlitchStaffInv() {
        return GlitchStaffInv;
    }

    public void setGlitchStaffInv(String glitchStaffInv) {
        GlitchStaffInv = glitchStaffInv;
    }

    public String getIncidentDateTime() {
        return IncidentDateTime;
    }

    public void setIncidentDateTime(String incidentDateTime) {
        IncidentDateTime = incidentDateTime;
    }

    public String getChainId() {
        return ChainId;
    }

    public void setChainId(String chainId) {
        ChainId = chainId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIncidentLocation() {
        return IncidentLocation;
    }

    public void setIncidentLocation(String incidentLocation) {
        IncidentLocation = incidentLocation;
    }

    public String getClosedOnDateTime() {
        return ClosedOnDateTime;
    }

    public void setClosedOnDateTime(String closedOnDateTime) {
        ClosedOnDateTime = closedOnDateTime;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getGlitchClose() {
        return GlitchClose;
    }

    public void setGlitchClose(String glitchClose) {
        GlitchClose = glitchClose;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIsAudited() {
        return IsAudited;
    }

    public void setIsAudited(String isAudited) {
        IsAudited = isAudited;
    }

    public String getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(String roomRate) {
        RoomRate = roomRate;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getGlitchType() {
        return GlitchType;
    }

    public void setGlitchType(String glitchType) {
        GlitchType = glitchType;
    }

    /**
     * Kept as text, so any numeric use requires the caller to parse it.
     */
    public String getTotalRecoveryCost() {
        return TotalRecoveryCost;
    }

    public void setTotalRecoveryCost(String totalRecoveryCost) {
        TotalRecoveryCost = totalRecoveryCost;
    }

    /**
     * Returns the stored list reference; callers that modify it change this object.
     */
    public List<GlitchAction> getGlitchAuditLogs() {
        return glitchAuditLogs;
    }

    public void setGlitchAuditLogs(List<GlitchAction> glitchAuditLogs) {
        this.glitchAuditLogs = glitchAuditLogs;
    }

    public List<GlitchAttachment> getAttachmentV2List() {
        return attachmentV2List;
    }

    /**
     * Stores the reference as given, and the whole list, including each attachment's Base64String,
     * is serialized with this object.
     */
    public void setAttachmentV2List(List<GlitchAttachment> attachmentV2List) {
        this.attachmentV2List = attachmentV2List;
    }
}
