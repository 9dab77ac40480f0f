/*
 * Holds one glitch record as plain mutable state: ids, free text, date strings, counts, flags,
 * nested lists of attachments, actions and audit entries, and guest info. Every method is a getter
 * or setter that reads or writes a single field, with no checks, conversion or derived values, so
 * the object is only as consistent as whoever fills it. The class uses default Java serialization,
 * so every field, including the nested lists and GlitchVisitor, is written along with the object.
 * GlitchConsoleMultipleResponse holds one of these as Result, and GlitchConsoleSearchResponse
 * holds a list of them.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes the stream id from the class shape; adding,
 * removing or retyping a field makes older serialized copies fail to read with
 * InvalidClassException.
 */
public class GlitchConsoleDataResponse  implements Serializable{
    /**
     * PropertyId is a primitive int, so an unset value reads as 0 rather than null; DepartmentId
     * and the other Integer ids stay null until set and throw NullPointerException if a caller
     * unboxes them.
     */
    private int PropertyId;
    private Integer GlitchId;
    private Integer GlitchRegistrationType;
    /**
     * GlitchStaff holds a list of ids next to the single GlitchStaffId; the two are stored
     * independently and nothing here keeps one in step with the other.
     */
    private List<Integer> GlitchStaff;
    private Integer GlitchStaffId;
    private Integer GlitchGuestId;
    private Integer TritonReservationId;
    private Integer DepartmentId;
    private Integer DescriptionId;
    private String Details;
    private boolean IsOpen;
    private Integer GuestTemperamentId;
    /**
     * LogTime and the other date and time fields are raw strings; no format is parsed or enforced
     * here, so callers must parse them and handle null.
     */
    private String LogTime;
    private Integer LoggedBy;
    private String GlitchIncedentDt;
    private Integer GlitchCallNo;
    private String CheckInDate;
    private String CheckOutDate;
    private Integer LocationId;
    /**
     * RoomRate and AverageGSR are boxed Double values, so null is possible and is distinct from
     * 0.0.
     */
    private Double RoomRate;
    private Integer UpdatedById;
    private boolean IsDel;
    private String LastUpdate;
    private int IncidentLocationId;
    /**
     * The nested lists and GuestInfo are serialized with this object, so their elements must be
     * Serializable at run time or writing throws NotSerializableException; a null list is written
     * as null.
     */
    private List<GlitchAttachment> Attachments;
    private List<GlitchAction> Actions;
    private List<GlitchAuditLog> AuditLog;
    private GlitchVisitor GuestInfo;
    private String ClosedDate;
    private int AttachmentCount;
    private boolean IsEverReOpen;
    private boolean IsEverClosed;
    private boolean IsEverEdited;
    private int RecoveryCount;
    private int NoOfGlitches;
    /**
     * TotalRecoveryCost is text, not a number, so summing or comparing costs needs a parse by the
     * caller.
     */
    private String TotalRecoveryCost;
    private int InvestigationCount;
    private int CategoryId;
    private Double AverageGSR;
    /**
     * Version is a primitive long that defaults to 0; nothing here increments or checks it.
     */
    private long Version;
    private boolean IsAudited;
    private Integer NoOfStays;
    /**
     * isDuplicate alone starts lowercase, unlike the capitalized fields, so anything that matches
     * by field name must use that spelling.
     */
    private boolean isDuplicate;

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int value) {
        this.PropertyId = value;
    }

    public Integer getGlitchId() {
        return GlitchId;
    }

    public void setGlitchId(Integer value) {
        this.GlitchId = value;
    }

    public Integer getGlitchRegistrationType() {
        return GlitchRegistrationType;
    }

    public void setGlitchRegistrationType(Integer value) {
        this.GlitchRegistrationType = value;
    }

    public Integer getGlitchStaffId() {
        return GlitchStaffId;
    }

    public void setGlitchStaffId(Integer value) {
        this.GlitchStaffId = value;
    }

    public Integer getGlitchGuestId() {
        return GlitchGuestId;
    }

    public void setGlitchGuestId(Integer value) {
        this.GlitchGuestId = value;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String value) {
        this.Details = value;
    }

    /**
     * Boolean accessors drop the Is prefix: isOpen returns the IsOpen field and setOpen writes it,
     * so bean-style property names differ from the field names.
     */
    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean value) {
        this.IsOpen = value;
    }

    public Integer getGuestTemperamentId() {
        return GuestTemperamentId;
    }

    public void setGuestTemperamentId(Integer value) {
        this.GuestTemperamentId = value;
    }

    public String getLogTime() {
        return LogTime;
    }

    public void setLogTime(String value) {
        this.LogTime = value;
    }

    public Integer getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(Integer value) {
        this.LoggedBy = value;
    }

    public String getGlitchIncedentDt() {
        return GlitchIncedentDt;
    }

    public void setGlitchIncedentDt(String value) {
        this.GlitchIncedentDt = value;
    }

    public Integer getGlitchCallNo() {
        return GlitchCallNo;
    }

    public void setGlitchCallNo(Integer value) {
        this.GlitchCallNo = value;
    }

    public Integer getUpdatedById() {
        return UpdatedById;
    }

    public void setUpdatedById(Integer value) {
        this.UpdatedById = value;
    }

    public boolean isDel() {
        return IsDel;
    }

    public void setDel(boolean value) {
        this.IsDel = value;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String value) {
        this.LastUpdate = value;
    }

    public int getIncidentLocationId() {
        return IncidentLocationId;
    }

    public void setIncidentLocationId(int value) {
        this.IncidentLocationId = value;
    }

    public Integer getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(Integer value) {
        this.DepartmentId = value;
    }

    public Integer getDescriptionId() {
        return DescriptionId;
    }

    public void setDescriptionId(Integer value) {
        this.DescriptionId = value;
    }

    public Integer getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(Integer value) {
        this.TritonReservationId = value;
    }

    public String getClosedDate() {
        return ClosedDate;
    }

    public void setClosedDate(String value) {
        this.ClosedDate = value;
    }

    public int getAttachmentCount() {
        return AttachmentCount;
    }

    public void setAttachmentCount(int value) {
        this.AttachmentCount = value;
    }

    public boolean isEverReOpen() {
        return IsEverReOpen;
    }

    public void setEverReOpen(boolean value) {
        this.IsEverReOpen = value;
    }

    public boolean isEverClosed() {
        return IsEverClosed;
    }

    public void setEverClosed(boolean value) {
        this.IsEverClosed = value;
    }

    public boolean isEverEdited() {
        return IsEverEdited;
    }

    public void setEverEdited(boolean value) {
        this.IsEverEdited = value;
    }

    public int getRecoveryCount() {
        return RecoveryCount;
    }

    public void setRecoveryCount(int value) {
        this.RecoveryCount = value;
    }

    public int getInvestigationCount() {
        return InvestigationCount;
    }

    public void setInvestigationCount(int value) {
        this.InvestigationCount = value;
    }

    public int getNoOfGlitches() {
        return NoOfGlitches;
    }

    public void setNoOfGlitches(int value) {
        this.NoOfGlitches = value;
    }

    public String getTotalRecoveryCost() {
        return TotalRecoveryCost;
    }

    public void setTotalRecoveryCost(String value) {
        this.TotalRecoveryCost = value;
    }

    public boolean isAudited() {
        return IsAudited;
    }

    public void setAudited(boolean value) {
        this.IsAudited = value;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int value) {
        this.CategoryId = value;
    }

    public Double getAverageGSR() {
        return AverageGSR;
    }

    public void setAverageGSR(Double value) {
        this.AverageGSR = value;
    }

    public long getVersion() {
        return Version;
    }

    public void setVersion(long value) {
        this.Version = value;
    }

    public Integer getNoOfStays() {
        return NoOfStays;
    }

    public void setNoOfStays(Integer value) {
        this.NoOfStays = value;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String value) {
        this.CheckInDate = value;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String value) {
        this.CheckOutDate = value;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer value) {
        this.LocationId = value;
    }

    public Double getRoomRate() {
        return RoomRate;
    }

    public void setRoomRate(Double value) {
        this.RoomRate = value;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
     * this object's state; the other list getters work the same way.
     */
    public List<Integer> getGlitchStaff() {
        return GlitchStaff;
    }

    /**
     * Keeps the caller's list reference, so later changes made by the caller show through here;
     * null is accepted.
     */
    public void setGlitchStaff(List<Integer> value) {
        this.GlitchStaff = value;
    }

    public List<GlitchAttachment> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<GlitchAttachment> value) {
        this.Attachments = value;
    }

    public List<GlitchAction> getActions() {
        return Actions;
    }

    public void setActions(List<GlitchAction> value) {
        this.Actions = value;
    }

    public List<GlitchAuditLog> getAuditLog() {
        return AuditLog;
    }

    public void setAuditLog(List<GlitchAuditLog> value) {
        this.AuditLog = value;
    }

    public GlitchVisitor getGuestInfo() {
        return GuestInfo;
    }

    public void setGuestInfo(GlitchVisitor value) {
        this.GuestInfo = value;
    }

    public boolean isDuplicate() {
        return isDuplicate;
    }

    public void setDuplicate(boolean value) {
        this.isDuplicate = value;
    }
}
