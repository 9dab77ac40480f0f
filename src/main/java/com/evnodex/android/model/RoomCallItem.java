/*
 * A mutable record of one call, with its description, location, people, department, escalation and
 * timing details and a set of permission and state flags, that Android can move between components
 * as a Parcelable. Each field has a plain getter and setter that store or return the value as is,
 * with no checks or conversions. writeToParcel flattens the fields in one fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * That sequence differs from the order in which the fields are declared, so the two methods must
 * always be edited together.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomCallItem implements Parcelable {

    /**
     * The Parcelable framework finds this public static final field by its name CREATOR and uses
     * it to rebuild items and arrays of items from parcelled data.
     */
    public static final Creator<RoomCallItem> CREATOR = new Creator<RoomCallItem>() {
        @Override
        public RoomCallItem createFromParcel(Parcel in) {
            // The parcel is positioned at the start of this item's data, and the constructor
            // consumes exactly the values that writeToParcel produced.
            return new RoomCallItem(in);
        }

        @Override
        public RoomCallItem[] newArray(int size) {
            // Returns an array of the requested length with every slot null; nothing is built
            // here.
            return new RoomCallItem[size];
        }
    };
    /**
     * String fields may hold null: Parcel.writeString and readString carry a null through
     * unchanged, so a null description before parcelling is still null afterwards.
     */
    private String CallDescription;//Call Detail
    private int CallDescriptionId;
    private String Priority;
    private String LocationId;
    private String LocationName;
    /**
     * TimeLeftToStore and TimeLeft are two independent strings; nothing in this class derives one
     * from the other or keeps them in step.
     */
    private String TimeLeftToStore;
    private String TimeLeft;
    /**
     * CallNumber and CallNumberToDisplay are stored and parcelled separately, so setting one
     * leaves the other unchanged.
     */
    private int CallNumber;
    private String DateTimeIn;
    private String RequestedBy;
    private int AssignedTo;
    private int RequestedByCode;
    private String Department;
    private String AssignToName;
    private String LastUpdateDate;
    private String LocationType;
    private String StatusCode;
    private String GuestId;
    private String GuestName;
    private String Source;
    private String Status;
    private String NextEscalationTime;
    private int EscalationLevel;

    /**
     * This int sits beside the Status and StatusCode strings, and no code here keeps the three
     * consistent.
     */
    private int CallStatus;
    private String DepartmentCode;
    private String Category;
    private int CategoryCode;
    private String Logger;
    private int LoggerCode;
    /**
     * Each of these permission flags is a single boolean with its own accessor and its own byte in
     * the parcel.
     */
    private boolean IsResetAllowed;
    private boolean IsParkAllowed;
    private boolean IsCloseAllowed;
    private boolean IsReopenAllowed;
    private boolean IsAddRemarkAllowed;
    private boolean IsSendMessageAllowed;
    private int SectionID;
    private boolean IsReassignAllowed;
    private String IsAttachment;
    private String StaffId;
    private String StaffName;
    private String SMSReceived;
    private int SkillID;
    private int CallNumberToDisplay;
    private boolean IsRemarkAdded;
    private int PropertyId;
    private String PropertyName;
    private String PropertyCode;
    private String TimeInStr;
    private boolean IsCrisis;
    private String MRT;
    private String Section;
    private int Version;
    private int AttachmentCount;
    private boolean IsSyncToEmsAllowed;
    private boolean IsReopend;
    /**
     * IsAudited and _IsAudited are two distinct flags with different accessors (isAudited and
     * is_IsAudited) and separate parcel slots, so changing one never changes the other.
     */
    private boolean IsAudited;
    private boolean _IsAudited;
    private boolean IsReset;

    /**
     * Declared apart from the other permission flags, but parcelled among them, straight after
     * IsSendMessageAllowed.
     */
    private boolean IsGsrAuditAllowed;

    /**
     * Leaves every String null, every int 0 and every boolean false, so an item built this way and
     * then parcelled round-trips those defaults.
     */
    public RoomCallItem() {

    }

    /**
     * Parcel data carries no field names, so each read must match the write at the same position
     * in writeToParcel. Reading one value too early or too late shifts every later read; for
     * example, a string read where an int was written would misalign everything after it. Source
     * comes first here because it is written first, not because it is declared first.
     */
    protected RoomCallItem(Parcel in) {
        Source = in.readString();
        // Booleans are stored as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        IsRemarkAdded = in.readByte() != 0;
        IsAttachment = in.readString();
        PropertyId = in.readInt();
        PropertyName = in.readString();
        PropertyCode = in.readString();
        EscalationLevel = in.readInt();
        SMSReceived = in.readString();
        IsCrisis = in.readByte() != 0;
        Priority = in.readString();
        IsReset = in.readByte() != 0;
        Status = in.readString();
        StatusCode = in.readString();
        LocationName = in.readString();
        LocationId = in.readString();
        TimeLeftToStore = in.readString();
        TimeLeft = in.readString();
        CallDescription = in.readString();
        CallDescriptionId = in.readInt();
        DateTimeIn = in.readString();
        CallNumber = in.readInt();
        CallNumberToDisplay = in.readInt();
        AssignedTo = in.readInt();
        AssignToName = in.readString();
        RequestedBy = in.readString();
        RequestedByCode = in.readInt();
        Logger = in.readString();
        LoggerCode = in.readInt();
        Department = in.readString();
        DepartmentCode = in.readString();
        Category = in.readString();
        // GuestName is read between Category and CategoryCode to mirror its write position, even
        // though it is declared far from both.
        GuestName = in.readString();
        CategoryCode = in.readInt();
        LastUpdateDate = in.readString();
        IsParkAllowed = in.readByte() != 0;
        IsCloseAllowed = in.readByte() != 0;
        IsReopenAllowed = in.readByte() != 0;
        IsReassignAllowed = in.readByte() != 0;
        IsResetAllowed = in.readByte() != 0;
        IsAddRemarkAllowed = in.readByte() != 0;
        IsSendMessageAllowed = in.readByte() != 0;
        IsGsrAuditAllowed = in.readByte() != 0;
        IsSyncToEmsAllowed = in.readByte() != 0;
        // _IsAudited, then the CallStatus int, then IsAudited: this interleaving has to match the
        // write side exactly, or the int would absorb the neighbouring flag bytes.
        _IsAudited = in.readByte() != 0;
        CallStatus = in.readInt();
        IsAudited = in.readByte() != 0;
        IsReopend = in.readByte() != 0;
        NextEscalationTime = in.readString();
        SectionID = in.readInt();
        SkillID = in.readInt();
        TimeInStr = in.readString();
        LocationType = in.readString();
        MRT = in.readString();
        Section = in.readString();
        // Version is an int that is parcelled like every other field; nothing here compares or
        // increments it.
        Version = in.readInt();
        GuestId = in.readString();
        StaffId = in.readString();
        StaffName = in.readString();
        // AttachmentCount is the last value read. A new field is easiest to add by appending it at
        // the end of both this constructor and writeToParcel.
        AttachmentCount = in.readInt();
    }

    /**
     * Getters return the stored reference directly; because String is immutable, a caller cannot
     * change the item through a returned value.
     */
    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        this.GuestName = guestName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    /**
     * Boolean getters and setters drop the Is prefix from the field name, so isRemarkAdded reads
     * IsRemarkAdded.
     */
    public boolean isRemarkAdded() {
        return IsRemarkAdded;
    }

    public void setRemarkAdded(boolean remarkAdded) {
        IsRemarkAdded = remarkAdded;
    }

    /**
     * Despite its name, IsAttachment is a String, not a boolean, and it is parcelled as a string;
     * it is independent of AttachmentCount.
     */
    public String getIsAttachment() {
        return IsAttachment;
    }

    public void setIsAttachment(String isAttachment) {
        IsAttachment = isAttachment;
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

    public int getEscalationLevel() {
        return EscalationLevel;
    }

    public void setEscalationLevel(int escalationLevel) {
        EscalationLevel = escalationLevel;
    }

    /**
     * The SMSReceived value is a String and is passed through unchanged.
     */
    public String getSMSReceived() {
        return SMSReceived;
    }

    public void setSMSReceived(String SMSReceived) {
        this.SMSReceived = SMSReceived;
    }

    public boolean isCrisis() {
        return IsCrisis;
    }

    public void setCrisis(boolean crisis) {
        IsCrisis = crisis;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    /**
     * Reads the IsReset state flag, not the IsResetAllowed permission flag, which has its own
     * accessor.
     */
    public boolean isReset() {
        return IsReset;
    }

    public void setReset(boolean reset) {
        IsReset = reset;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getTimeLeftToStore() {
        return TimeLeftToStore;
    }

    public void setTimeLeftToStore(String timeLeftToStore) {
        TimeLeftToStore = timeLeftToStore;
    }

    public String getTimeLeft() {
        return TimeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        TimeLeft = timeLeft;
    }

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String callDescription) {
        CallDescription = callDescription;
    }

    public int getCallDescriptionId() {
        return CallDescriptionId;
    }

    public void setCallDescriptionId(int callDescriptionId) {
        CallDescriptionId = callDescriptionId;
    }

    public String getDateTimeIn() {
        return DateTimeIn;
    }

    public void setDateTimeIn(String dateTimeIn) {
        DateTimeIn = dateTimeIn;
    }

    public int getCallNumber() {
        return CallNumber;
    }

    public void setCallNumber(int callNumber) {
        CallNumber = callNumber;
    }

    public int getCallNumberToDisplay() {
        return CallNumberToDisplay;
    }

    public void setCallNumberToDisplay(int callNumberToDisplay) {
        CallNumberToDisplay = callNumberToDisplay;
    }

    public int getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(int assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    public String getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        RequestedBy = requestedBy;
    }

    public int getRequestedByCode() {
        return RequestedByCode;
    }

    public void setRequestedByCode(int requestedByCode) {
        RequestedByCode = requestedByCode;
    }

    public String getLogger() {
        return Logger;
    }

    public void setLogger(String logger) {
        Logger = logger;
    }

    public int getLoggerCode() {
        return LoggerCode;
    }

    public void setLoggerCode(int loggerCode) {
        LoggerCode = loggerCode;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public int getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(int categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public boolean isParkAllowed() {
        return IsParkAllowed;
    }

    public void setParkAllowed(boolean parkAllowed) {
        IsParkAllowed = parkAllowed;
    }

    public boolean isCloseAllowed() {
        return IsCloseAllowed;
    }

    public void setCloseAllowed(boolean closeAllowed) {
        IsCloseAllowed = closeAllowed;
    }

    public boolean isReopenAllowed() {
        return IsReopenAllowed;
    }

    public void setReopenAllowed(boolean reopenAllowed) {
        IsReopenAllowed = reopenAllowed;
    }

    public boolean isReassignAllowed() {
        return IsReassignAllowed;
    }

    public void setReassignAllowed(boolean reassignAllowed) {
        IsReassignAllowed = reassignAllowed;
    }

    public boolean isResetAllowed() {
        return IsResetAllowed;
    }

    public void setResetAllowed(boolean resetAllowed) {
        IsResetAllowed = resetAllowed;
    }

    public boolean isAddRemarkAllowed() {
        return IsAddRemarkAllowed;
    }

    public void setAddRemarkAllowed(boolean addRemarkAllowed) {
        IsAddRemarkAllowed = addRemarkAllowed;
    }

    public boolean isSendMessageAllowed() {
        return IsSendMessageAllowed;
    }

    public void setSendMessageAllowed(boolean sendMessageAllowed) {
        IsSendMessageAllowed = sendMessageAllowed;
    }

    public boolean isGsrAuditAllowed() {
        return IsGsrAuditAllowed;
    }

    public void setGsrAuditAllowed(boolean gsrAuditAllowed) {
        IsGsrAuditAllowed = gsrAuditAllowed;
    }

    public boolean isSyncToEmsAllowed() {
        return IsSyncToEmsAllowed;
    }

    public void setSyncToEmsAllowed(boolean syncToEmsAllowed) {
        IsSyncToEmsAllowed = syncToEmsAllowed;
    }

    /**
     * Reads the underscore-prefixed _IsAudited field, not IsAudited.
     */
    public boolean is_IsAudited() {
        return _IsAudited;
    }

    public void set_IsAudited(boolean _IsAudited) {
        this._IsAudited = _IsAudited;
    }

    public int getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(int callStatus) {
        CallStatus = callStatus;
    }

    /**
     * Reads IsAudited, the flag parcelled after CallStatus, as opposed to _IsAudited, which is
     * parcelled before it.
     */
    public boolean isAudited() {
        return IsAudited;
    }

    public void setAudited(boolean audited) {
        IsAudited = audited;
    }

    /**
     * Backed by the IsReopend field, which is separate from the IsReopenAllowed permission flag.
     */
    public boolean isReopend() {
        return IsReopend;
    }

    public void setReopend(boolean reopend) {
        IsReopend = reopend;
    }

    public String getNextEscalationTime() {
        return NextEscalationTime;
    }

    public void setNextEscalationTime(String nextEscalationTime) {
        NextEscalationTime = nextEscalationTime;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public int getSkillID() {
        return SkillID;
    }

    public void setSkillID(int skillID) {
        SkillID = skillID;
    }

    public String getTimeInStr() {
        return TimeInStr;
    }

    public void setTimeInStr(String timeInStr) {
        TimeInStr = timeInStr;
    }

    public String getLocationType() {
        return LocationType;
    }

    public void setLocationType(String locationType) {
        LocationType = locationType;
    }

    public String getMRT() {
        return MRT;
    }

    public void setMRT(String MRT) {
        this.MRT = MRT;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public int getAttachmentCount() {
        return AttachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        AttachmentCount = attachmentCount;
    }

    /**
     * The flags argument is ignored: every field is written the same way regardless of the write
     * context. The write sequence here defines the parcel layout that the Parcel constructor
     * relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Source);
        // Writes true as the byte 1 and false as 0, so the constructor's nonzero test restores the
        // original value.
        dest.writeByte((byte) (IsRemarkAdded ? 1 : 0));
        dest.writeString(IsAttachment);
        dest.writeInt(PropertyId);
        dest.writeString(PropertyName);
        dest.writeString(PropertyCode);
        dest.writeInt(EscalationLevel);
        dest.writeString(SMSReceived);
        dest.writeByte((byte) (IsCrisis ? 1 : 0));
        dest.writeString(Priority);
        dest.writeByte((byte) (IsReset ? 1 : 0));
        dest.writeString(Status);
        dest.writeString(StatusCode);
        dest.writeString(LocationName);
        dest.writeString(LocationId);
        dest.writeString(TimeLeftToStore);
        dest.writeString(TimeLeft);
        dest.writeString(CallDescription);
        dest.writeInt(CallDescriptionId);
        dest.writeString(DateTimeIn);
        dest.writeInt(CallNumber);
        dest.writeInt(CallNumberToDisplay);
        dest.writeInt(AssignedTo);
        dest.writeString(AssignToName);
        dest.writeString(RequestedBy);
        dest.writeInt(RequestedByCode);
        dest.writeString(Logger);
        dest.writeInt(LoggerCode);
        dest.writeString(Department);
        dest.writeString(DepartmentCode);
        dest.writeString(Category);
        // GuestName is written here, between Category and CategoryCode, to match the read position
        // in the constructor.
        dest.writeString(GuestName);
        dest.writeInt(CategoryCode);
        dest.writeString(LastUpdateDate);
        dest.writeByte((byte) (IsParkAllowed ? 1 : 0));
        dest.writeByte((byte) (IsCloseAllowed ? 1 : 0));
        dest.writeByte((byte) (IsReopenAllowed ? 1 : 0));
        dest.writeByte((byte) (IsReassignAllowed ? 1 : 0));
        dest.writeByte((byte) (IsResetAllowed ? 1 : 0));
        dest.writeByte((byte) (IsAddRemarkAllowed ? 1 : 0));
        dest.writeByte((byte) (IsSendMessageAllowed ? 1 : 0));
        dest.writeByte((byte) (IsGsrAuditAllowed ? 1 : 0));
        dest.writeByte((byte) (IsSyncToEmsAllowed ? 1 : 0));
        // _IsAudited, the CallStatus int and IsAudited are written in this order, which the
        // constructor repeats.
        dest.writeByte((byte) (_IsAudited ? 1 : 0));
        dest.writeInt(CallStatus);
        dest.writeByte((byte) (IsAudited ? 1 : 0));
        dest.writeByte((byte) (IsReopend ? 1 : 0));
        dest.writeString(NextEscalationTime);
        dest.writeInt(SectionID);
        dest.writeInt(SkillID);
        dest.writeString(TimeInStr);
        dest.writeString(LocationType);
        dest.writeString(MRT);
        dest.writeString(Section);
        dest.writeInt(Version);
        dest.writeString(GuestId);
        dest.writeString(StaffId);
        dest.writeString(StaffName);
        // This is the final value written; any field added at the end must also be read at the end
        // of the constructor.
        dest.writeInt(AttachmentCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the item holds only strings, ints and booleans and parcels no file
        // descriptors.
        return 0;
    }
}
