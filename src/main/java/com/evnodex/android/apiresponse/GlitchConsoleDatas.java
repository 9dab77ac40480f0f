/*
 * Holds one console row as text: nearly every field is a String, including counts, flags, ids,
 * rates and dates, alongside two lists of TagStaffs and two JSONObject texts. Getters and setters
 * store and return references unchanged, with no parsing or checks. JSONObject is not
 * Serializable, so writeObject hides the two JSON fields from default serialization and appends
 * them afterwards through SerializedJson. readObject reads them back in the same order after the
 * default fields. If the stream ends before those extra values, the missing JSON fields are left
 * null and reading does not fail.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so the stream id is computed from the class shape, and any
 * field change makes older serialized rows unreadable.
 */
public class GlitchConsoleDatas implements Serializable {
    /**
     * MultilingualText1 and MultilingualText2 are kept out of default serialization and carried
     * separately by writeObject and readObject. Any further JSONObject field must be handled the
     * same way, because defaultWriteObject throws NotSerializableException on a non-null
     * JSONObject.
     */
    private JSONObject MultilingualText1;
    private String Attachment;
    private JSONObject MultilingualText2;
    private String DisplayOrder;
    private String CheckedInDateTime;
    private String CheckedOutDateTime;
    private String LoggedDateTime;
    private String Vip;
    /**
     * StaffInvolved and TagStaffs both hold TagStaffs lists and are set independently; nothing
     * here merges them or keeps them in step.
     */
    private List<TagStaffs> StaffInvolved;
    private String SequenceNumber;
    private String IncLocationID;
    private String LName;
    private String MobileNo;
    private String GuestLocationID;
    private String GlitchActionType;
    /**
     * Counts such as NoOfGlitches, RecoveryCount and InvestigationCount are kept as text; a caller
     * doing arithmetic must parse them and handle null or non-numeric values.
     */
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
    private String GuestCompany;
    private String Email;
    private String RegionId;
    private String RecoveryCount;
    private String DescriptionID;
    private String ReportedBy;
    private String DepartmentID;
    /**
     * IsGlitchOpen, IsDel, IsAudited, EditFlag and similar flags are strings, not booleans, so
     * callers compare the text and must handle null; nothing here maps them to true or false.
     */
    private String IsGlitchOpen;
    private String HomeNo;
    private String GlitchReopen;
    private String IVRCode;
    private String GlitchStaffID;
    private String PropertyCode;
    private String GuestTemperamentID;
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
     * The field TagStaffs shares its name with its element type; Java keeps type names and
     * variable names apart, so List<TagStaffs> in the accessors below still names the type.
     */
    private List<TagStaffs> TagStaffs;
    private String GlitchDescription;
    private String Department;
    private String Description;
    private String GlitchStaffInv;
    private String IncidentDateTime;
    private String ChainId;
    private String Title;
    private String IncidentLocation;
    private String ClosedOnDateTime;
    private String GuestName;
    private String GuestLang;
    private String Status;
    private String Category;
    private String GlitchClose;
    private String Address;
    private String IsAudited;
    /**
     * RoomRate, AverageGsr and TotalRecoveryCost are text here, while GlitchConsoleDataResponse
     * holds RoomRate and AverageGSR as Double, so values moving between the two types need
     * explicit conversion.
     */
    private String RoomRate;
    private String PropertyId;
    private String GlitchType;
    private String TotalRecoveryCost;

    /**
     * Returns the live JSONObject; any change made through this reference is what writeObject
     * later serializes.
     */
    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    public void setMultilingualText1(JSONObject value) {
        this.MultilingualText1 = value;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String value) {
        this.Attachment = value;
    }

    public JSONObject getMultilingualText2() {
        return MultilingualText2;
    }

    public void setMultilingualText2(JSONObject value) {
        this.MultilingualText2 = value;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String value) {
        this.DisplayOrder = value;
    }

    public String getCheckedInDateTime() {
        return CheckedInDateTime;
    }

    public void setCheckedInDateTime(String value) {
        this.CheckedInDateTime = value;
    }

    public String getCheckedOutDateTime() {
        return CheckedOutDateTime;
    }

    public void setCheckedOutDateTime(String value) {
        this.CheckedOutDateTime = value;
    }

    public String getLoggedDateTime() {
        return LoggedDateTime;
    }

    public void setLoggedDateTime(String value) {
        this.LoggedDateTime = value;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String value) {
        this.Vip = value;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this row; getTagStaffs behaves
     * the same way.
     */
    public List<TagStaffs> getStaffInvolved() {
        return StaffInvolved;
    }

    public void setStaffInvolved(List<TagStaffs> value) {
        this.StaffInvolved = value;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String value) {
        this.SequenceNumber = value;
    }

    public String getIncLocationID() {
        return IncLocationID;
    }

    public void setIncLocationID(String value) {
        this.IncLocationID = value;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String value) {
        this.LName = value;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String value) {
        this.MobileNo = value;
    }

    public String getGuestLocationID() {
        return GuestLocationID;
    }

    public void setGuestLocationID(String value) {
        this.GuestLocationID = value;
    }

    public String getGlitchActionType() {
        return GlitchActionType;
    }

    public void setGlitchActionType(String value) {
        this.GlitchActionType = value;
    }

    public String getNoOfGlitches() {
        return NoOfGlitches;
    }

    public void setNoOfGlitches(String value) {
        this.NoOfGlitches = value;
    }

    public String getGlitchDisplayNo() {
        return GlitchDisplayNo;
    }

    public void setGlitchDisplayNo(String value) {
        this.GlitchDisplayNo = value;
    }

    public String getGlitchStaffInvIds() {
        return GlitchStaffInvIds;
    }

    public void setGlitchStaffInvIds(String value) {
        this.GlitchStaffInvIds = value;
    }

    public String getGuestTemperament() {
        return GuestTemperament;
    }

    public void setGuestTemperament(String value) {
        this.GuestTemperament = value;
    }

    public String getInvestigationCount() {
        return InvestigationCount;
    }

    public void setInvestigationCount(String value) {
        this.InvestigationCount = value;
    }

    public String getGlitchGuestID() {
        return GlitchGuestID;
    }

    public void setGlitchGuestID(String value) {
        this.GlitchGuestID = value;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String value) {
        this.PropertyName = value;
    }

    public String getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(String value) {
        this.TritonReservationId = value;
    }

    public String getEditFlag() {
        return EditFlag;
    }

    public void setEditFlag(String value) {
        this.EditFlag = value;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String value) {
        this.FName = value;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String value) {
        this.Source = value;
    }

    public String getGuestCompany() {
        return GuestCompany;
    }

    public void setGuestCompany(String value) {
        this.GuestCompany = value;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String value) {
        this.RegionId = value;
    }

    public String getRecoveryCount() {
        return RecoveryCount;
    }

    public void setRecoveryCount(String value) {
        this.RecoveryCount = value;
    }

    public String getDescriptionID() {
        return DescriptionID;
    }

    public void setDescriptionID(String value) {
        this.DescriptionID = value;
    }

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String value) {
        this.ReportedBy = value;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String value) {
        this.DepartmentID = value;
    }

    public String getIsGlitchOpen() {
        return IsGlitchOpen;
    }

    public void setIsGlitchOpen(String value) {
        this.IsGlitchOpen = value;
    }

    public String getHomeNo() {
        return HomeNo;
    }

    public void setHomeNo(String value) {
        this.HomeNo = value;
    }

    public String getGlitchReopen() {
        return GlitchReopen;
    }

    public void setGlitchReopen(String value) {
        this.GlitchReopen = value;
    }

    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String value) {
        this.IVRCode = value;
    }

    public String getGlitchStaffID() {
        return GlitchStaffID;
    }

    public void setGlitchStaffID(String value) {
        this.GlitchStaffID = value;
    }

    public String getPropertyCode() {
        return PropertyCode;
    }

    public void setPropertyCode(String value) {
        this.PropertyCode = value;
    }

    public String getGuestTemperamentID() {
        return GuestTemperamentID;
    }

    public void setGuestTemperamentID(String value) {
        this.GuestTemperamentID = value;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String value) {
        this.Code = value;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String value) {
        this.IsDel = value;
    }

    public String getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(String value) {
        this.NoOfStays = value;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String value) {
        this.Detail = value;
    }

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String value) {
        this.LastActionTime = value;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String value) {
        this.StatusId = value;
    }

    public String getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(String value) {
        this.LoggedBy = value;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String value) {
        this.IsSelected = value;
    }

    public String getGuestLocation() {
        return GuestLocation;
    }

    public void setGuestLocation(String value) {
        this.GuestLocation = value;
    }

    public String getAverageGsr() {
        return AverageGsr;
    }

    public void setAverageGsr(String value) {
        this.AverageGsr = value;
    }

    public List<TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<TagStaffs> value) {
        this.TagStaffs = value;
    }

    public String getGlitchDescription() {
        return GlitchDescription;
    }

    public void setGlitchDescription(String value) {
        this.GlitchDescription = value;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String value) {
        this.Department = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getGlitchStaffInv() {
        return GlitchStaffInv;
    }

    public void setGlitchStaffInv(String value) {
        this.GlitchStaffInv = value;
    }

    public String getIncidentDateTime() {
        return IncidentDateTime;
    }

    public void setIncidentDateTime(String value) {
        this.IncidentDateTime = value;
    }

    public String getChainId() {
        return ChainId;
    }

    public void setChainId(String value) {
        this.ChainId = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getIncidentLocation() {
        return IncidentLocation;
    }

    public void setIncidentLocation(String value) {
        this.IncidentLocation = value;
    }

    public String getClosedOnDateTime() {
        return ClosedOnDateTime;
    }

    public void setClosedOnDateTime(String value) {
        this.ClosedOnDateTime = value;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String value) {
        this.GuestName = value;
    }

    public String getGuestLang() {
        return GuestLang;
    }

    public void setGuestLang(String value) {
        this.GuestLang = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String value) {
        this.Category = value;
    }

    public String getGlitchClose() {
        return GlitchClose;
    }

    public void setGlitchClose(String value) {
        this.GlitchClose = value;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getIsAudited() {
        return IsAudited;
    }

    public void setIsAudited(String value) {
        this.IsAudited = value;
    }

    public String getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(String value) {
        this.RoomRate = value;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String value) {
        this.PropertyId = value;
    }

    public String getGlitchType() {
        return GlitchType;
    }

    public void setGlitchType(String value) {
        this.GlitchType = value;
    }

    public String getTotalRecoveryCost() {
        return TotalRecoveryCost;
    }

    public void setTotalRecoveryCost(String value) {
        this.TotalRecoveryCost = value;
    }

    /**
     * Nulls both JSON fields to hide them from defaultWriteObject, then restores them and writes
     * their saved values after the default data. The stream layout is the default fields, then
     * text1, then text2, and readObject depends on that order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The locals keep the original references so the texts can be both restored and written
        // even though the fields are cleared.
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        // Nulling is needed because defaultWriteObject writes every non-transient field, and a
        // non-null JSONObject would throw NotSerializableException. While the fields are nulled,
        // another thread reading this row sees both texts as null.
        MultilingualText1 = null;
        MultilingualText2 = null;
        try {
            // Writes every other field, with the two JSON fields as null; readObject restores this
            // part with defaultReadObject.
            out.defaultWriteObject();
        } finally {
            // Restoring in finally keeps the in-memory row intact even if the default write
            // throws, so a failed serialization does not wipe the texts.
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // The texts are written after the default data, text1 then text2. Swapping these two calls
        // without swapping the reads in readObject would load each text into the other field. An
        // unset field is passed through as null.
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    /**
     * Mirrors writeObject: restores the default fields first, then reads the two JSON texts in the
     * order they were written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // For streams produced by writeObject, this leaves MultilingualText1 and MultilingualText2
        // null, because they were nulled before the default write.
        in.defaultReadObject();
        // Only OptionalDataException is caught; any other IOException or ClassNotFoundException
        // from the reads passes to the caller.
        try {
            // The texts are assigned one at a time, so if the stream ends after the first text,
            // MultilingualText1 keeps its value and MultilingualText2 stays null.
            MultilingualText1 = SerializedJson.read(in);
            MultilingualText2 = SerializedJson.read(in);
        } catch (OptionalDataException e) {
            // An OptionalDataException with eof set means the end of this object's written data
            // was reached, for example when the stream holds only the default fields; that case is
            // tolerated and the unread texts stay null. Without eof, the stream holds primitive
            // data where an object was expected, so the exception is rethrown.
            if (!e.eof) {
                throw e;
            }
        }
    }
}
