/*
 * Holds one glitch record as plain fields: guest and contact details, stay dates, property and
 * chain ids, counts and status flags. It also lets that record pass between Android components as
 * a Parcel. The getters and setters only copy values in and out; none of them validates, converts
 * or derives anything. writeToParcel and the Parcel constructor are a matched pair. Both always
 * handle the same 62 fields in the same order with the same types, and CREATOR is how the platform
 * reaches that constructor when it rebuilds an object.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomGlitchItem implements Parcelable {

	/**
	 * Declared apart from the other fields, yet it is the first value written and the first read
	 * back. Moving it in only one of the two parcel methods would shift every later value by one
	 * slot.
	 */
	private int GlitchDisplayNo;

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	/**
	 * The boolean accessors drop the Is prefix of their fields. isGlitchOpen and setGlitchOpen
	 * reach IsGlitchOpen, while isGlitchReopen and isGlitchClose reach GlitchReopen and
	 * GlitchClose, so the three flags are stored independently and nothing here keeps them
	 * mutually exclusive.
	 */
	public boolean isGlitchOpen() {
		return IsGlitchOpen;
	}

	public void setGlitchOpen(boolean glitchOpen) {
		IsGlitchOpen = glitchOpen;
	}

	public boolean isGlitchReopen() {
		return GlitchReopen;
	}

	public void setGlitchReopen(boolean glitchReopen) {
		GlitchReopen = glitchReopen;
	}

	public boolean isGlitchClose() {
		return GlitchClose;
	}

	public void setGlitchClose(boolean glitchClose) {
		GlitchClose = glitchClose;
	}

	public int getStatusId() {
		return StatusId;
	}

	public void setStatusId(int statusId) {
		StatusId = statusId;
	}

	public String getReportedBy() {
		return ReportedBy;
	}

	public void setReportedBy(String reportedBy) {
		ReportedBy = reportedBy;
	}

	public String getGuestLocation() {
		return GuestLocation;
	}

	public void setGuestLocation(String guestLocation) {
		GuestLocation = guestLocation;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getLoggedBy() {
		return LoggedBy;
	}

	public void setLoggedBy(String loggedBy) {
		LoggedBy = loggedBy;
	}

	public String getVip() {
		return Vip;
	}

	public void setVip(String vip) {
		Vip = vip;
	}

	public String getGuestTemperament() {
		return GuestTemperament;
	}

	public void setGuestTemperament(String guestTemperament) {
		GuestTemperament = guestTemperament;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getHomeNo() {
		return HomeNo;
	}

	public void setHomeNo(String homeNo) {
		HomeNo = homeNo;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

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

	public int getNoOfStays() {
		return NoOfStays;
	}

	public void setNoOfStays(int noOfStays) {
		NoOfStays = noOfStays;
	}

	/**
	 * RoomRate is an int, so it holds whole numbers only and travels through the parcel with
	 * writeInt and readInt.
	 */
	public int getRoomRate() {
		return RoomRate;
	}

	public void setRoomRate(int roomRate) {
		RoomRate = roomRate;
	}

	public String getLoggedDateTime() {
		return LoggedDateTime;
	}

	public void setLoggedDateTime(String loggedDateTime) {
		LoggedDateTime = loggedDateTime;
	}

	/**
	 * EditFlag is a plain flag that round-trips through the parcel as one byte. No other code in
	 * this class reads it.
	 */
	public boolean isEditFlag() {
		return EditFlag;
	}

	public void setEditFlag(boolean editFlag) {
		EditFlag = editFlag;
	}

	public String getGlitchType() {
		return GlitchType;
	}

	public void setGlitchType(String glitchType) {
		GlitchType = glitchType;
	}

	public String getDescriptionID() {
		return DescriptionID;
	}

	public void setDescriptionID(String descriptionID) {
		DescriptionID = descriptionID;
	}

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}

	public String getIncLocationID() {
		return IncLocationID;
	}

	public void setIncLocationID(String incLocationID) {
		IncLocationID = incLocationID;
	}

	public String getGuestTemperamentID() {
		return GuestTemperamentID;
	}

	public void setGuestTemperamentID(String guestTemperamentID) {
		GuestTemperamentID = guestTemperamentID;
	}

	public String getGlitchGuestID() {
		return GlitchGuestID;
	}

	public void setGlitchGuestID(String glitchGuestID) {
		GlitchGuestID = glitchGuestID;
	}

	public String getGuestLocationID() {
		return GuestLocationID;
	}

	public void setGuestLocationID(String guestLocationID) {
		GuestLocationID = guestLocationID;
	}

	public String getGlitchStaffInv() {
		return GlitchStaffInv;
	}

	public void setGlitchStaffInv(String glitchStaffInv) {
		GlitchStaffInv = glitchStaffInv;
	}

	public String getGlitchStaffInvIds() {
		return GlitchStaffInvIds;
	}

	public void setGlitchStaffInvIds(String glitchStaffInvIds) {
		GlitchStaffInvIds = glitchStaffInvIds;
	}

	public int getNoOfGlitches() {
		return NoOfGlitches;
	}

	public void setNoOfGlitches(int noOfGlitches) {
		NoOfGlitches = noOfGlitches;
	}

	/**
	 * Stored and parcelled as a float, so it carries float precision only. writeFloat and
	 * readFloat pass the value across unchanged.
	 */
	public float getTotalRecoveryCost() {
		return TotalRecoveryCost;
	}

	public void setTotalRecoveryCost(float totalRecoveryCost) {
		TotalRecoveryCost = totalRecoveryCost;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getFName() {
		return FName;
	}

	/**
	 * The parameter has the same name as the field, so this. is required. Without it, the
	 * assignment would copy the parameter onto itself and leave FName untouched, and setLName
	 * below has the same shape.
	 */
	public void setFName(String FName) {
		this.FName = FName;
	}

	public String getLName() {
		return LName;
	}

	public void setLName(String LName) {
		this.LName = LName;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	/**
	 * isAudited and setAudited read and write the IsAudited field.
	 */
	public boolean isAudited() {
		return IsAudited;
	}

	public void setAudited(boolean audited) {
		IsAudited = audited;
	}

	/**
	 * A float like TotalRecoveryCost. It is written right after the IsAudited byte and read back
	 * at the same point.
	 */
	public float getAverageGsr() {
		return AverageGsr;
	}

	public void setAverageGsr(float averageGsr) {
		AverageGsr = averageGsr;
	}

	public int getTritonReservationId() {
		return TritonReservationId;
	}

	public void setTritonReservationId(int tritonReservationId) {
		TritonReservationId = tritonReservationId;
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

	public String getLastActionTime() {
		return LastActionTime;
	}

	public void setLastActionTime(String lastActionTime) {
		LastActionTime = lastActionTime;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public int getSequenceNumber() {
		return SequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}

	/**
	 * isDel and setDel reach IsDel, and isSelected and setSelected reach IsSelected. Both are
	 * independent booleans that are parcelled one after the other as single bytes.
	 */
	public boolean isDel() {
		return IsDel;
	}

	public void setDel(boolean del) {
		IsDel = del;
	}

	public boolean isSelected() {
		return IsSelected;
	}

	public void setSelected(boolean selected) {
		IsSelected = selected;
	}

	public int getDisplayOrder() {
		return DisplayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		DisplayOrder = displayOrder;
	}

	public int getPropertyId() {
		return PropertyId;
	}

	public void setPropertyId(int propertyId) {
		PropertyId = propertyId;
	}

	public int getChainId() {
		return ChainId;
	}

	public void setChainId(int chainId) {
		ChainId = chainId;
	}

	public int getRegionId() {
		return RegionId;
	}

	public void setRegionId(int regionId) {
		RegionId = regionId;
	}

	public int getRecoveryCount() {
		return RecoveryCount;
	}

	public void setRecoveryCount(int recoveryCount) {
		RecoveryCount = recoveryCount;
	}

	public int getInvestigationCount() {
		return InvestigationCount;
	}

	public void setInvestigationCount(int investigationCount) {
		InvestigationCount = investigationCount;
	}

	public int getAttachment() {
		return Attachment;
	}

	public void setAttachment(int attachment) {
		Attachment = attachment;
	}

	/**
	 * GlitchDisplayNo is the one field that is written and read before Status. Any new leading
	 * field must go in front of it in both parcel methods.
	 */
	public int getGlitchDisplayNo() {
		return GlitchDisplayNo;
	}

	public void setGlitchDisplayNo(int glitchDisplayNo) {
		GlitchDisplayNo = glitchDisplayNo;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getGlitchDescription() {
		return GlitchDescription;
	}

	public void setGlitchDescription(String glitchDescription) {
		GlitchDescription = glitchDescription;
	}

	public String getGuestName() {
		return GuestName;
	}

	public void setGuestName(String guestName) {
		GuestName = guestName;
	}

	public String getIncidentLocation() {
		return IncidentLocation;
	}

	public void setIncidentLocation(String incidentLocation) {
		IncidentLocation = incidentLocation;
	}

	public String getIncidentDateTime() {
		return IncidentDateTime;
	}

	public void setIncidentDateTime(String incidentDateTime) {
		IncidentDateTime = incidentDateTime;
	}

	/**
	 * The declaration order from here down, with GlitchDisplayNo put in front, matches the order
	 * of writeToParcel and the Parcel constructor. Java itself ignores declaration order, but
	 * keeping the three lists aligned makes it easy to check them side by side.
	 */
	private String Status;
	private String Source;
	private String GlitchDescription;
	private String GuestName;
	private String IncidentLocation;
	private String IncidentDateTime;
	private int Attachment;
	private int RecoveryCount;
	private int InvestigationCount;
	private String Remarks;
	private String Detail;
	private boolean IsGlitchOpen;
	private boolean GlitchReopen;
	private boolean GlitchClose;
	private int StatusId;
	private String ReportedBy;
	private String GuestLocation;
	private String Department;
	private String Category;
	private String LoggedBy;
	private String Vip;
	private String GuestTemperament;
	private String Email;
	private String Address;
	private String HomeNo;
	private String MobileNo;
	private String CheckedInDateTime;
	private String CheckedOutDateTime;
	private int NoOfStays;
	private int RoomRate;
	private String LoggedDateTime;
	private boolean EditFlag;
	private String GlitchType;
	private String DescriptionID;
	private String DepartmentID;
	private String IncLocationID;
	private String GuestTemperamentID;
	private String GlitchGuestID;
	private String GuestLocationID;
	private String GlitchStaffInv;
	private String GlitchStaffInvIds;
	private int NoOfGlitches;
	/**
	 * TotalRecoveryCost and AverageGsr are the only float fields; all the other numbers are ints.
	 */
	private float TotalRecoveryCost;
	private String Title;
	private String FName;
	private String LName;
	private int CategoryId;
	private boolean IsAudited;
	private float AverageGsr;
	private int TritonReservationId;
	private String PropertyName;
	private String PropertyCode;
	private String LastActionTime;
	private String Code;
	private int SequenceNumber;
	private boolean IsDel;
	private boolean IsSelected;
	private int DisplayOrder;
	private int PropertyId;
	private int ChainId;
	private int RegionId;
	/**
	 * Leaves every String null, every int and float 0 and every boolean false, so callers fill the
	 * object through the setters.
	 */
	public RoomGlitchItem() {
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		
		// First slot in the stream; the constructor reads it first as an int.
		parcel.writeInt(GlitchDisplayNo);

		parcel.writeString(Status);
		parcel.writeString(Source);
		parcel.writeString(GlitchDescription);
		parcel.writeString(GuestName);
		parcel.writeString(IncidentLocation);
		parcel.writeString(IncidentDateTime);
		parcel.writeInt(Attachment);
		parcel.writeInt(RecoveryCount);
		parcel.writeInt(InvestigationCount);
		parcel.writeString(Remarks);
		parcel.writeString(Detail);
		// Booleans go out as one byte each, 1 for true and 0 for false. The constructor treats any
		// nonzero byte as true, so a written 1 comes back as true and a 0 as false.
		parcel.writeByte(IsGlitchOpen ? (byte) 1 : (byte) 0);
		parcel.writeByte(GlitchReopen ? (byte) 1 : (byte) 0);
		parcel.writeByte(GlitchClose ? (byte) 1 : (byte) 0);
		parcel.writeInt(StatusId);
		parcel.writeString(ReportedBy);
		parcel.writeString(GuestLocation);
		parcel.writeString(Department);
		parcel.writeString(Category);
		parcel.writeString(LoggedBy);
		parcel.writeString(Vip);
		parcel.writeString(GuestTemperament);
		parcel.writeString(Email);
		parcel.writeString(Address);
		parcel.writeString(HomeNo);
		parcel.writeString(MobileNo);
		parcel.writeString(CheckedInDateTime);
		parcel.writeString(CheckedOutDateTime);
		parcel.writeInt(NoOfStays);
		parcel.writeInt(RoomRate);
		parcel.writeString(LoggedDateTime);
		parcel.writeByte(EditFlag ? (byte) 1 : (byte) 0);
		parcel.writeString(GlitchType);
		parcel.writeString(DescriptionID);
		parcel.writeString(DepartmentID);
		parcel.writeString(IncLocationID);
		parcel.writeString(GuestTemperamentID);
		parcel.writeString(GlitchGuestID);
		parcel.writeString(GuestLocationID);
		parcel.writeString(GlitchStaffInv);
		parcel.writeString(GlitchStaffInvIds);
		parcel.writeInt(NoOfGlitches);
		// writeFloat here must pair with readFloat in the constructor. Reading this slot with
		// readInt would return the float's raw bits as an integer.
		parcel.writeFloat(TotalRecoveryCost);
		parcel.writeString(Title);
		parcel.writeString(FName);
		parcel.writeString(LName);
		parcel.writeInt(CategoryId);
		parcel.writeByte(IsAudited ? (byte) 1 : (byte) 0);
		parcel.writeFloat(AverageGsr);
		parcel.writeInt(TritonReservationId);
		parcel.writeString(PropertyName);
		parcel.writeString(PropertyCode);
		parcel.writeString(LastActionTime);
		parcel.writeString(Code);
		parcel.writeInt(SequenceNumber);
		parcel.writeByte(IsDel ? (byte) 1 : (byte) 0);
		parcel.writeByte(IsSelected ? (byte) 1 : (byte) 0);
		parcel.writeInt(DisplayOrder);
		parcel.writeInt(PropertyId);
		parcel.writeInt(ChainId);
		parcel.writeInt(RegionId);
	}

	/**
	 * Must read in exactly the order writeToParcel writes, because a Parcel stores no field names.
	 * If one read is skipped or swapped, every later field takes its neighbour's bytes, for
	 * example a readString landing on an int slot.
	 */
	protected RoomGlitchItem(Parcel parcel) {
		
		GlitchDisplayNo = parcel.readInt();
		Status = parcel.readString();
		Source = parcel.readString();
		GlitchDescription = parcel.readString();
		GuestName = parcel.readString();
		IncidentLocation = parcel.readString();
		IncidentDateTime = parcel.readString();
		Attachment = parcel.readInt();
		RecoveryCount = parcel.readInt();
		InvestigationCount = parcel.readInt();
		Remarks = parcel.readString();
		Detail = parcel.readString();
		// The inverse of the 1 and 0 byte encoding used in writeToParcel.
		IsGlitchOpen = parcel.readByte() != 0;
		GlitchReopen = parcel.readByte() != 0;
		GlitchClose = parcel.readByte() != 0;
		StatusId = parcel.readInt();
		ReportedBy = parcel.readString();
		GuestLocation = parcel.readString();
		Department = parcel.readString();
		Category = parcel.readString();
		LoggedBy = parcel.readString();
		Vip = parcel.readString();
		GuestTemperament = parcel.readString();
		Email = parcel.readString();
		Address = parcel.readString();
		HomeNo = parcel.readString();
		MobileNo = parcel.readString();
		CheckedInDateTime = parcel.readString();
		CheckedOutDateTime = parcel.readString();
		NoOfStays = parcel.readInt();
		RoomRate = parcel.readInt();
		LoggedDateTime = parcel.readString();
		EditFlag = parcel.readByte() != 0;
		GlitchType = parcel.readString();
		DescriptionID = parcel.readString();
		DepartmentID = parcel.readString();
		IncLocationID = parcel.readString();
		GuestTemperamentID = parcel.readString();
		GlitchGuestID = parcel.readString();
		GuestLocationID = parcel.readString();
		GlitchStaffInv = parcel.readString();
		GlitchStaffInvIds = parcel.readString();
		NoOfGlitches = parcel.readInt();
		TotalRecoveryCost = parcel.readFloat();
		Title = parcel.readString();
		FName = parcel.readString();
		LName = parcel.readString();
		CategoryId = parcel.readInt();
		IsAudited = parcel.readByte() != 0;
		AverageGsr = parcel.readFloat();
		TritonReservationId = parcel.readInt();
		PropertyName = parcel.readString();
		PropertyCode = parcel.readString();
		LastActionTime = parcel.readString();
		Code = parcel.readString();
		SequenceNumber = parcel.readInt();
		IsDel = parcel.readByte() != 0;
		IsSelected = parcel.readByte() != 0;
		DisplayOrder = parcel.readInt();
		PropertyId = parcel.readInt();
		ChainId = parcel.readInt();
		// RegionId is the last value read, matching the last writeInt, so the parcel position ends
		// exactly after this object's data.
		RegionId = parcel.readInt();
	}

	/**
	 * Android looks this static field up by name when it unparcels a RoomGlitchItem.
	 * createFromParcel hands the parcel to the protected constructor, and newArray returns an
	 * array of i null slots for the platform to fill.
	 */
	public static final Creator<RoomGlitchItem> CREATOR = new Creator<RoomGlitchItem>() {

		@Override
		public RoomGlitchItem createFromParcel(Parcel parcel) {
			return new RoomGlitchItem(parcel);
		}

		@Override
		public RoomGlitchItem[] newArray(int i) {
			return new RoomGlitchItem[i];
		}

	};

}
