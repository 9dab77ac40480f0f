/*
 * Holds one call record as a flat set of Strings, ints, booleans and a list of TagStaffs, with a
 * getter and setter for each field and no logic or checks between fields. It implements Parcelable
 * so a record can be flattened into an Android Parcel and rebuilt. writeToParcel writes every
 * field in a fixed order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild instances. The object is mutable, and
 * setTagStaffs keeps the very list it is given.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnodex.android.apiresponse.TagStaffs;

import java.util.List;

public class RoomTsCall implements Parcelable {

    /**
     * ReportedBy, TaggedStaffsToShow, TagStaffs and DateTimeOut are declared first but go into the
     * parcel last, after AssignToName. The parcel layout follows writeToParcel, not declaration
     * order, so reordering fields here changes nothing in the parcel.
     */
    private String ReportedBy;
    /**
     * This String is separate from the TagStaffs list. Nothing here builds it from the list, so
     * the two can disagree unless the caller keeps them in step.
     */
    private String TaggedStaffsToShow;
    /**
     * Null until set. It is parceled with writeList, so each element goes through the Parcel's
     * generic value encoding and the list comes back as a new ArrayList.
     */
    private List<TagStaffs> TagStaffs;

    /**
     * The date and time fields here (DateTimeOut, NextEscalationTime, LastUpdateDate, DateTimeIn)
     * are plain Strings, and nothing in this class parses or checks their format.
     */
    private String DateTimeOut;
    /**
     * Each Is... flag defaults to false and travels through the parcel as one byte: 1 for true, 0
     * for false.
     */
    private boolean IsReopenAllowed;
    private String StatusCode;

    /**
     * VIP is a String, not a boolean, so whatever text it holds is stored and parceled unchanged.
     */
    private String VIP;
    private String NextEscalationTime;
    private String OpenRemark;
    private String CallDescription;
    /**
     * CallNumber and CallNumberToDisplay are separate ints with no link in this class. Setting one
     * leaves the other untouched, and both default to 0.
     */
    private int CallNumber;
    private String CloseRemark;
    private int CallNumberToDisplay;

    /**
     * Logger is a String field of the record, not a logging object; it is only stored and
     * parceled.
     */
    private String Logger;
    private String StaffName;
    private boolean IsParkAllowed;
    private boolean IsGsrAuditAllowed;
    private String LastUpdateDate;
    private String LocationName;
    private int CallDescriptionId;
    private String TimeLeftToStore;

    private boolean IsCrisis;
    private boolean IsReopend;
    private int Version;
    private String DepartmentCode;
    private String Department;
    private boolean IsReset;

    private boolean IsSendMessageAllowed;
    private boolean IsSyncToEmsAllowed;
    private boolean IsRemarkAdded;
    private boolean IsAddRemarkAllowed;
    /**
     * CallStatus (int), Status and StatusCode (Strings) are stored independently, and no method
     * here keeps them consistent with one another.
     */
    private int CallStatus;
    private String RequestedBy;

    private String GuestId;
    private boolean IsReassignAllowed;
    private String Priority;
    private String GuestName;
    /**
     * TimeLeft and TimeLeftToStore are independent Strings. Neither is computed from the other or
     * from any date field here.
     */
    private String TimeLeft;
    private int LocationId;
    private String Section;
    private String Status;
    /**
     * AttachmentCount is a stored number, not derived from any collection in this class, and it
     * stays 0 until it is set or read from a parcel.
     */
    private int AttachmentCount;
    private String Category;
    private String DateTimeIn;

    private String EscalationLevel;
    private boolean IsResetAllowed;
    private boolean IsCloseAllowed;
    /**
     * PropertyId is an int here, while StaffModel keeps its propertyId as a String, so the two
     * cannot be compared without converting one of them.
     */
    private int PropertyId;
    private String ComplainType;
    private String MRT;
    private String AssignToName;

    public String getReportedBy() {
        return ReportedBy;
    }

    public void setReportedBy(String reportedBy) {
        ReportedBy = reportedBy;
    }

    public String getTaggedStaffsToShow() {
        return TaggedStaffsToShow;
    }

    public void setTaggedStaffsToShow(String taggedStaffsToShow) {
        TaggedStaffsToShow = taggedStaffsToShow;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object and by the next writeToParcel.
     */
    public List<TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    /**
     * Keeps the caller's list by reference. Null is allowed and survives a parcel round trip as
     * null.
     */
    public void setTagStaffs(List<TagStaffs> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getDateTimeOut() {
        return DateTimeOut;
    }

    public void setDateTimeOut(String dateTimeOut) {
        DateTimeOut = dateTimeOut;
    }

    public boolean isReopenAllowed() {
        return IsReopenAllowed;
    }

    public void setReopenAllowed(boolean reopenAllowed) {
        IsReopenAllowed = reopenAllowed;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getVIP() {
        return VIP;
    }

    /**
     * The parameter shadows the field, so this. is needed; a bare VIP = VIP would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setVIP(String VIP) {
        this.VIP = VIP;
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

    public String getCallDescription() {
        return CallDescription;
    }

    public void setCallDescription(String callDescription) {
        CallDescription = callDescription;
    }

    public int getCallNumber() {
        return CallNumber;
    }

    public void setCallNumber(int callNumber) {
        CallNumber = callNumber;
    }

    public String getCloseRemark() {
        return CloseRemark;
    }

    public void setCloseRemark(String closeRemark) {
        CloseRemark = closeRemark;
    }

    public int getCallNumberToDisplay() {
        return CallNumberToDisplay;
    }

    public void setCallNumberToDisplay(int callNumberToDisplay) {
        CallNumberToDisplay = callNumberToDisplay;
    }

    public String getLogger() {
        return Logger;
    }

    public void setLogger(String logger) {
        Logger = logger;
    }

    public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public boolean isParkAllowed() {
        return IsParkAllowed;
    }

    public void setParkAllowed(boolean parkAllowed) {
        IsParkAllowed = parkAllowed;
    }

    public boolean isGsrAuditAllowed() {
        return IsGsrAuditAllowed;
    }

    public void setGsrAuditAllowed(boolean gsrAuditAllowed) {
        IsGsrAuditAllowed = gsrAuditAllowed;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        LastUpdateDate = lastUpdateDate;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public int getCallDescriptionId() {
        return CallDescriptionId;
    }

    public void setCallDescriptionId(int callDescriptionId) {
        CallDescriptionId = callDescriptionId;
    }

    public String getTimeLeftToStore() {
        return TimeLeftToStore;
    }

    public void setTimeLeftToStore(String timeLeftToStore) {
        TimeLeftToStore = timeLeftToStore;
    }

    public boolean isCrisis() {
        return IsCrisis;
    }

    public void setCrisis(boolean crisis) {
        IsCrisis = crisis;
    }

    public boolean isReopend() {
        return IsReopend;
    }

    public void setReopend(boolean reopend) {
        IsReopend = reopend;
    }

    /**
     * Version is an int that is stored and parceled like any other field; nothing here increments
     * or compares it.
     */
    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public boolean isReset() {
        return IsReset;
    }

    public void setReset(boolean reset) {
        IsReset = reset;
    }

    public boolean isSendMessageAllowed() {
        return IsSendMessageAllowed;
    }

    public void setSendMessageAllowed(boolean sendMessageAllowed) {
        IsSendMessageAllowed = sendMessageAllowed;
    }

    public boolean isSyncToEmsAllowed() {
        return IsSyncToEmsAllowed;
    }

    public void setSyncToEmsAllowed(boolean syncToEmsAllowed) {
        IsSyncToEmsAllowed = syncToEmsAllowed;
    }

    public boolean isRemarkAdded() {
        return IsRemarkAdded;
    }

    public void setRemarkAdded(boolean remarkAdded) {
        IsRemarkAdded = remarkAdded;
    }

    public boolean isAddRemarkAllowed() {
        return IsAddRemarkAllowed;
    }

    public void setAddRemarkAllowed(boolean addRemarkAllowed) {
        IsAddRemarkAllowed = addRemarkAllowed;
    }

    public int getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(int callStatus) {
        CallStatus = callStatus;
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

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public boolean isReassignAllowed() {
        return IsReassignAllowed;
    }

    public void setReassignAllowed(boolean reassignAllowed) {
        IsReassignAllowed = reassignAllowed;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getTimeLeft() {
        return TimeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        TimeLeft = timeLeft;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getAttachmentCount() {
        return AttachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        AttachmentCount = attachmentCount;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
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

    public boolean isResetAllowed() {
        return IsResetAllowed;
    }

    public void setResetAllowed(boolean resetAllowed) {
        IsResetAllowed = resetAllowed;
    }

    public boolean isCloseAllowed() {
        return IsCloseAllowed;
    }

    public void setCloseAllowed(boolean closeAllowed) {
        IsCloseAllowed = closeAllowed;
    }

    public int getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public String getComplainType() {
        return ComplainType;
    }

    public void setComplainType(String complainType) {
        ComplainType = complainType;
    }

    public String getMRT() {
        return MRT;
    }

    /**
     * This has the same shadowing as setVIP: only this.MRT reaches the field.
     */
    public void setMRT(String MRT) {
        this.MRT = MRT;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a positional sequence with no names or markers, in an order that
     * differs from declaration order, and the Parcel constructor must read the same types in the
     * same order. For example, swapping the writes of CallNumber (int) and CloseRemark (String)
     * without swapping the reads would make the reader take string data as the int and shift every
     * later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.IsReopenAllowed ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString later returns it as null, so unset String
        // fields need no guarding.
        dest.writeString(this.StatusCode);
        dest.writeString(this.VIP);
        dest.writeString(this.NextEscalationTime);
        dest.writeString(this.OpenRemark);
        dest.writeString(this.CallDescription);
        // Each int is written as a fixed-width 4-byte value.
        dest.writeInt(this.CallNumber);
        dest.writeString(this.CloseRemark);
        dest.writeInt(this.CallNumberToDisplay);
        dest.writeString(this.Logger);
        dest.writeString(this.StaffName);
        dest.writeByte(this.IsParkAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsGsrAuditAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.LastUpdateDate);
        dest.writeString(this.LocationName);
        dest.writeInt(this.CallDescriptionId);
        dest.writeString(this.TimeLeftToStore);
        dest.writeByte(this.IsCrisis ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsReopend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Version);
        dest.writeString(this.DepartmentCode);
        dest.writeString(this.Department);
        dest.writeByte(this.IsReset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSendMessageAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSyncToEmsAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsRemarkAdded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsAddRemarkAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CallStatus);
        dest.writeString(this.RequestedBy);
        dest.writeString(this.GuestId);
        dest.writeByte(this.IsReassignAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.Priority);
        dest.writeString(this.GuestName);
        dest.writeString(this.TimeLeft);
        dest.writeInt(this.LocationId);
        dest.writeString(this.Section);
        dest.writeString(this.Status);
        dest.writeInt(this.AttachmentCount);
        dest.writeString(this.Category);
        dest.writeString(this.DateTimeIn);
        dest.writeString(this.EscalationLevel);
        dest.writeByte(this.IsResetAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsCloseAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.PropertyId);
        dest.writeString(this.ComplainType);
        dest.writeString(this.MRT);
        dest.writeString(this.AssignToName);
        dest.writeString(this.ReportedBy);
        dest.writeString(this.TaggedStaffsToShow);
        // writeList writes the size and then each element with writeValue, so every TagStaffs
        // element must be a type writeValue supports, or writing fails.
        dest.writeList(this.TagStaffs);
        // DateTimeOut follows the list, so it reads back correctly only if readArrayList first
        // consumes all of the list's elements.
        dest.writeString(this.DateTimeOut);
    }

    /**
     * Leaves every field at its Java default until setters fill them: null Strings and list, 0
     * ints, false flags.
     */
    public RoomTsCall() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected and is reached through CREATOR.
     */
    protected RoomTsCall(Parcel in) {
        this.IsReopenAllowed = in.readByte() != 0;
        this.StatusCode = in.readString();
        this.VIP = in.readString();
        this.NextEscalationTime = in.readString();
        this.OpenRemark = in.readString();
        this.CallDescription = in.readString();
        this.CallNumber = in.readInt();
        this.CloseRemark = in.readString();
        this.CallNumberToDisplay = in.readInt();
        this.Logger = in.readString();
        this.StaffName = in.readString();
        this.IsParkAllowed = in.readByte() != 0;
        this.IsGsrAuditAllowed = in.readByte() != 0;
        this.LastUpdateDate = in.readString();
        this.LocationName = in.readString();
        this.CallDescriptionId = in.readInt();
        this.TimeLeftToStore = in.readString();
        this.IsCrisis = in.readByte() != 0;
        this.IsReopend = in.readByte() != 0;
        this.Version = in.readInt();
        this.DepartmentCode = in.readString();
        this.Department = in.readString();
        this.IsReset = in.readByte() != 0;
        this.IsSendMessageAllowed = in.readByte() != 0;
        this.IsSyncToEmsAllowed = in.readByte() != 0;
        this.IsRemarkAdded = in.readByte() != 0;
        this.IsAddRemarkAllowed = in.readByte() != 0;
        this.CallStatus = in.readInt();
        this.RequestedBy = in.readString();
        this.GuestId = in.readString();
        this.IsReassignAllowed = in.readByte() != 0;
        this.Priority = in.readString();
        this.GuestName = in.readString();
        this.TimeLeft = in.readString();
        this.LocationId = in.readInt();
        this.Section = in.readString();
        this.Status = in.readString();
        this.AttachmentCount = in.readInt();
        this.Category = in.readString();
        this.DateTimeIn = in.readString();
        this.EscalationLevel = in.readString();
        this.IsResetAllowed = in.readByte() != 0;
        this.IsCloseAllowed = in.readByte() != 0;
        this.PropertyId = in.readInt();
        this.ComplainType = in.readString();
        this.MRT = in.readString();
        this.AssignToName = in.readString();
        this.ReportedBy = in.readString();
        this.TaggedStaffsToShow = in.readString();
        // readArrayList returns a new ArrayList, or null for a null list. The TagStaffs class
        // loader lets the element class be found when unparceling.
        this.TagStaffs = in.readArrayList(TagStaffs.class.getClassLoader());
        this.DateTimeOut = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild RoomTsCall objects from a Parcel,
     * and createFromParcel hands off to the protected constructor.
     */
    public static final Parcelable.Creator<RoomTsCall> CREATOR = new Parcelable.Creator<RoomTsCall>() {
        @Override
        public RoomTsCall createFromParcel(Parcel source) {
            return new RoomTsCall(source);
        }

        @Override
        public RoomTsCall[] newArray(int size) {
            return new RoomTsCall[size];
        }
    };
}
