/*
 * Holds one response of lookup data: version strings for each list, display formats, time and
 * currency settings, two reset flags, a guest count and seventeen lists of model objects. Each
 * field has a plain getter and setter that store and return the reference given. Implementing
 * Parcelable lets the whole object move between Android components. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Any field added, removed or reordered must change both methods together, or
 * every later read picks up the wrong value.
 */
package com.evnodex.android.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.CallGlitchDescMappingModel;
import com.evnodex.android.model.CallReasonModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.GlitchCategoryModel;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.GlitchReasonModel;
import com.evnodex.android.model.GlitchRecoveryModel;
import com.evnodex.android.model.GuestModel;
import com.evnodex.android.model.GuestTemperamentModel;
import com.evnodex.android.model.HKStatusModel;
import com.evnodex.android.model.LocationModel;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;

import java.util.ArrayList;
import java.util.List;

public class RapidResponseEntityResponse implements Parcelable {

    /**
     * Version strings for each list, kept as text; nothing in this class compares or parses them,
     * and they are parcelled in the order declared here, with Currency last.
     */
    private String MaxLocationVersion, MaxGlitchDescVersion, MaxInHouseGuestVersion, MaxCallDescVersion,
        MaxCallReasonVersion, MaxCallCategoryVersion, MaxGlitchReasonVersion, MaxGlitchCategoryVersion,
        MaxStaffVersion, MaxDeptVersion, Currency;
    private String MaxResetTime, TimeOffset, DefaultShortTimeFormat, DefaultTimeFormat;
    /**
     * Both flags stay false until set and travel through the parcel as a single byte each,
     * GuestReset first.
     */
    private boolean  GuestReset;
    private boolean IsResetAllowed;

    public String getMaxLocationVersion() {
        return MaxLocationVersion;
    }

    public void setMaxLocationVersion(String maxLocationVersion) {
        MaxLocationVersion = maxLocationVersion;
    }

    public String getMaxGlitchDescVersion() {
        return MaxGlitchDescVersion;
    }

    public void setMaxGlitchDescVersion(String maxGlitchDescVersion) {
        MaxGlitchDescVersion = maxGlitchDescVersion;
    }

    public String getMaxInHouseGuestVersion() {
        return MaxInHouseGuestVersion;
    }

    public void setMaxInHouseGuestVersion(String maxInHouseGuestVersion) {
        MaxInHouseGuestVersion = maxInHouseGuestVersion;
    }

    public String getMaxCallDescVersion() {
        return MaxCallDescVersion;
    }

    public void setMaxCallDescVersion(String maxCallDescVersion) {
        MaxCallDescVersion = maxCallDescVersion;
    }

    public String getMaxCallReasonVersion() {
        return MaxCallReasonVersion;
    }

    public void setMaxCallReasonVersion(String maxCallReasonVersion) {
        MaxCallReasonVersion = maxCallReasonVersion;
    }

    public String getMaxCallCategoryVersion() {
        return MaxCallCategoryVersion;
    }

    public void setMaxCallCategoryVersion(String maxCallCategoryVersion) {
        MaxCallCategoryVersion = maxCallCategoryVersion;
    }

    public String getMaxGlitchReasonVersion() {
        return MaxGlitchReasonVersion;
    }

    public void setMaxGlitchReasonVersion(String maxGlitchReasonVersion) {
        MaxGlitchReasonVersion = maxGlitchReasonVersion;
    }

    public String getMaxGlitchCategoryVersion() {
        return MaxGlitchCategoryVersion;
    }

    public void setMaxGlitchCategoryVersion(String maxGlitchCategoryVersion) {
        MaxGlitchCategoryVersion = maxGlitchCategoryVersion;
    }

    public String getMaxStaffVersion() {
        return MaxStaffVersion;
    }

    public void setMaxStaffVersion(String maxStaffVersion) {
        MaxStaffVersion = maxStaffVersion;
    }

    public String getMaxDeptVersion() {
        return MaxDeptVersion;
    }

    public void setMaxDeptVersion(String maxDeptVersion) {
        MaxDeptVersion = maxDeptVersion;
    }

    public String getTimeOffset() {
        return TimeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        TimeOffset = timeOffset;
    }

    public String getDefaultShortTimeFormat() {
        return DefaultShortTimeFormat;
    }

    public void setDefaultShortTimeFormat(String defaultShortTimeFormat) {
        DefaultShortTimeFormat = defaultShortTimeFormat;
    }

    public String getDefaultTimeFormat() {
        return DefaultTimeFormat;
    }

    public void setDefaultTimeFormat(String defaultTimeFormat) {
        DefaultTimeFormat = defaultTimeFormat;
    }

    public boolean isGuestReset() {
        return GuestReset;
    }

    public void setGuestReset(boolean guestReset) {
        GuestReset = guestReset;
    }

    public int getInhouseGuestCount() {
        return InhouseGuestCount;
    }

    public void setInhouseGuestCount(int inhouseGuestCount) {
        InhouseGuestCount = inhouseGuestCount;
    }

    /**
     * A primitive int, so it reads 0 when nothing set it; it is parcelled right after the two
     * flags and before the date formats.
     */
    private int InhouseGuestCount;

    public String getDefaultDateFormat() {
        return DefaultDateFormat;
    }

    public void setDefaultDateFormat(String defaultDateFormat) {
        DefaultDateFormat = defaultDateFormat;
    }

    public String getDefaultDateTimeFormat() {
        return DefaultDateTimeFormat;
    }

    public void setDefaultDateTimeFormat(String defaultDateTimeFormat) {
        DefaultDateTimeFormat = defaultDateTimeFormat;
    }

    /**
     * Declared after their accessors, which Java allows; these two strings are parcelled directly
     * after InhouseGuestCount.
     */
    private String DefaultDateFormat, DefaultDateTimeFormat;

    /**
     * List getters return the stored list itself, not a copy, so changes a caller makes show up in
     * this object and in any later parcel write.
     */
    public List<GlitchDescriptionModel> getGlitchDescriptions() {
        return GlitchDescriptions;
    }

    /**
     * List setters keep the caller's reference; null is accepted, and writeTypedList then writes a
     * -1 length that createTypedArrayList turns back into null.
     */
    public void setGlitchDescriptions(List<GlitchDescriptionModel> glitchDescriptions) {
        GlitchDescriptions = glitchDescriptions;
    }

    public List<MinibarItemModel> getMinibarItems() {
        return MinibarItems;
    }

    public void setMinibarItems(List<MinibarItemModel> minibarItems) {
        MinibarItems = minibarItems;
    }

    public List<CallCategorieModel> getCallCategories() {
        return CallCategories;
    }

    public void setCallCategories(List<CallCategorieModel> callCategories) {
        CallCategories = callCategories;
    }

    public List<DepartmentModel> getDepartments() {
        return Departments;
    }

    public void setDepartments(List<DepartmentModel> departments) {
        Departments = departments;
    }

    public List<CallDescriptionModel> getCallDescriptions() {
        return CallDescriptions;
    }

    public void setCallDescriptions(List<CallDescriptionModel> callDescriptions) {
        CallDescriptions = callDescriptions;
    }

    public List<GlitchReasonModel> getGlitchReasons() {
        return GlitchReasons;
    }

    public void setGlitchReasons(List<GlitchReasonModel> glitchReasons) {
        GlitchReasons = glitchReasons;
    }

    public List<StaffModel> getStaff() {
        return Staff;
    }

    public void setStaff(List<StaffModel> staff) {
        Staff = staff;
    }

    public List<GuestTemperamentModel> getGuestTemperament() {
        return GuestTemperament;
    }

    public void setGuestTemperament(List<GuestTemperamentModel> guestTemperament) {
        GuestTemperament = guestTemperament;
    }

    public List<LocationModel> getLocations() {
        return Locations;
    }

    public void setLocations(List<LocationModel> locations) {
        Locations = locations;
    }

    public List<GuestModel> getGuests() {
        return Guests;
    }

    public void setGuests(List<GuestModel> guests) {
        Guests = guests;
    }

    public List<GlitchCategoryModel> getGlitchCategories() {
        return GlitchCategories;
    }

    public void setGlitchCategories(List<GlitchCategoryModel> glitchCategories) {
        GlitchCategories = glitchCategories;
    }

    public List<CallReasonModel> getCallReasons() {
        return CallReasons;
    }

    public void setCallReasons(List<CallReasonModel> callReasons) {
        CallReasons = callReasons;
    }

    public List<GlitchRecoveryModel> getGlitchRecoveryReasons() {
        return GlitchRecoveryReasons;
    }

    public void setGlitchRecoveryReasons(List<GlitchRecoveryModel> glitchRecoveryReasons) {
        GlitchRecoveryReasons = glitchRecoveryReasons;
    }

    public List<HKStatusModel> getHkStatus() {
        return HkStatus;
    }

    public void setHkStatus(List<HKStatusModel> hkStatus) {
        HkStatus = hkStatus;
    }

    public List<CallGlitchDescMappingModel> getCallGlitchDescMapping() {
        return CallGlitchDescMapping;
    }

    public void setCallGlitchDescMapping(List<CallGlitchDescMappingModel> callGlitchDescMapping) {
        CallGlitchDescMapping = callGlitchDescMapping;
    }

    public List<VIPLevelModel> getVIPLevels() {
        return VIPLevels;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter to itself.
     */
    public void setVIPLevels(List<VIPLevelModel> VIPLevels) {
        this.VIPLevels = VIPLevels;
    }

    public List<FiltersModel> getFilters() {
        return Filters;
    }

    public void setFilters(List<FiltersModel> filters) {
        Filters = filters;
    }

    public boolean isResetAllowed() {
        return IsResetAllowed;
    }

    /**
     * Backs isResetAllowed; the accessor names drop the Is prefix that the field carries.
     */
    public void setResetAllowed(boolean resetAllowed) {
        IsResetAllowed = resetAllowed;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getMaxResetTime() {
        return MaxResetTime;
    }

    public void setMaxResetTime(String maxResetTime) {
        MaxResetTime = maxResetTime;
    }

    /**
     * Every element type except GlitchRecoveryModel is rebuilt through its own CREATOR in the
     * Parcel constructor, so each must expose one.
     */
    private List<GlitchDescriptionModel> GlitchDescriptions;
    private List<MinibarItemModel> MinibarItems;
    private List<CallCategorieModel> CallCategories;
    private List<DepartmentModel> Departments;
    private List<CallDescriptionModel> CallDescriptions;
    private List<GlitchReasonModel> GlitchReasons;
    private List<StaffModel> Staff;
    private List<GuestTemperamentModel> GuestTemperament;

    private List<LocationModel> Locations;
    private List<GuestModel> Guests;
    private List<GlitchCategoryModel> GlitchCategories;
    private List<CallReasonModel> CallReasons;
    private List<GlitchRecoveryModel> GlitchRecoveryReasons;
    private List<HKStatusModel> HkStatus;
    private List<CallGlitchDescMappingModel> CallGlitchDescMapping;
    private List<VIPLevelModel> VIPLevels;
    private List<FiltersModel> Filters;

    @Override
    public int describeContents() {
        // Returns 0, so the parcel is not flagged as carrying file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used here, and the write order below is the contract the Parcel constructor
        // must mirror exactly.
        dest.writeString(MaxLocationVersion);
        dest.writeString(MaxGlitchDescVersion);
        dest.writeString(MaxInHouseGuestVersion);
        dest.writeString(MaxCallDescVersion);
        dest.writeString(MaxCallReasonVersion);
        dest.writeString(MaxCallCategoryVersion);
        dest.writeString(MaxGlitchReasonVersion);
        dest.writeString(MaxGlitchCategoryVersion);
        dest.writeString(MaxStaffVersion);
        dest.writeString(MaxDeptVersion);
        dest.writeString(Currency);
        dest.writeString(MaxResetTime);
        dest.writeString(TimeOffset);
        dest.writeString(DefaultShortTimeFormat);
        dest.writeString(DefaultTimeFormat);
        // Booleans are written as byte 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(GuestReset ? (byte) 1 : (byte) 0);
        dest.writeByte(IsResetAllowed ? (byte) 1 : (byte) 0);
        dest.writeInt(InhouseGuestCount);
        dest.writeString(DefaultDateFormat);
        dest.writeString(DefaultDateTimeFormat);
        // writeTypedList writes the length and then each element without its class name, which is
        // why the reader must name each element type through its CREATOR.
        dest.writeTypedList(GlitchDescriptions);
        dest.writeTypedList(MinibarItems);
        dest.writeTypedList(CallCategories);
        dest.writeTypedList(Departments);
        dest.writeTypedList(CallDescriptions);
        dest.writeTypedList(GlitchReasons);
        dest.writeTypedList(Staff);
        dest.writeTypedList(GuestTemperament);
        dest.writeTypedList(Locations);
        dest.writeTypedList(Guests);
        dest.writeTypedList(GlitchCategories);
        dest.writeTypedList(CallReasons);
        // Unlike its neighbours, this list goes through writeList, which tags each element with
        // type information via writeValue, so the constructor must read it with readList and a
        // class loader; the two calls have to stay paired.
        dest.writeList(GlitchRecoveryReasons);
        dest.writeTypedList(HkStatus);
        dest.writeTypedList(CallGlitchDescMapping);
        dest.writeTypedList(VIPLevels);
        dest.writeTypedList(Filters);
    }

    /**
     * Leaves every reference field null, both flags false and the count 0 until setters fill them.
     */
    public RapidResponseEntityResponse() {
    }

    /**
     * Reads exactly the sequence writeToParcel wrote. For example, if Currency were written before
     * MaxDeptVersion but read after it, MaxDeptVersion would silently hold the currency text. A
     * mismatch around the byte or int reads would also shift every value after it.
     */
    protected RapidResponseEntityResponse(Parcel in) {
        this.MaxLocationVersion = in.readString();
        this.MaxGlitchDescVersion = in.readString();
        this.MaxInHouseGuestVersion = in.readString();
        this.MaxCallDescVersion = in.readString();
        this.MaxCallReasonVersion = in.readString();
        this.MaxCallCategoryVersion = in.readString();
        this.MaxGlitchReasonVersion = in.readString();
        this.MaxGlitchCategoryVersion = in.readString();
        this.MaxStaffVersion = in.readString();
        this.MaxDeptVersion = in.readString();
        this.Currency = in.readString();
        this.MaxResetTime = in.readString();
        this.TimeOffset = in.readString();
        this.DefaultShortTimeFormat = in.readString();
        this.DefaultTimeFormat = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written for each flag.
        this.GuestReset = in.readByte() != 0;
        this.IsResetAllowed = in.readByte() != 0;
        this.InhouseGuestCount = in.readInt();
        this.DefaultDateFormat = in.readString();
        this.DefaultDateTimeFormat = in.readString();
        // createTypedArrayList builds a new ArrayList from the element CREATOR, or returns null
        // when the written length was -1.
        this.GlitchDescriptions = in.createTypedArrayList(GlitchDescriptionModel.CREATOR);
        this.MinibarItems = in.createTypedArrayList(MinibarItemModel.CREATOR);
        this.CallCategories = in.createTypedArrayList(CallCategorieModel.CREATOR);
        this.Departments = in.createTypedArrayList(DepartmentModel.CREATOR);
        this.CallDescriptions = in.createTypedArrayList(CallDescriptionModel.CREATOR);
        this.GlitchReasons = in.createTypedArrayList(GlitchReasonModel.CREATOR);
        this.Staff = in.createTypedArrayList(StaffModel.CREATOR);
        this.GuestTemperament = in.createTypedArrayList(GuestTemperamentModel.CREATOR);
        this.Locations = in.createTypedArrayList(LocationModel.CREATOR);
        this.Guests = in.createTypedArrayList(GuestModel.CREATOR);
        this.GlitchCategories = in.createTypedArrayList(GlitchCategoryModel.CREATOR);
        this.CallReasons = in.createTypedArrayList(CallReasonModel.CREATOR);
        // readList appends into the list it is given, so a fresh ArrayList must exist first. With
        // this pairing, a null list written by writeList comes back as an empty list rather than
        // null, unlike the typed lists.
        this.GlitchRecoveryReasons = new ArrayList<GlitchRecoveryModel>();
        in.readList(this.GlitchRecoveryReasons, GlitchRecoveryModel.class.getClassLoader());
        this.HkStatus = in.createTypedArrayList(HKStatusModel.CREATOR);
        this.CallGlitchDescMapping = in.createTypedArrayList(CallGlitchDescMappingModel.CREATOR);
        this.VIPLevels = in.createTypedArrayList(VIPLevelModel.CREATOR);
        this.Filters = in.createTypedArrayList(FiltersModel.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild instances: createFromParcel delegates to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RapidResponseEntityResponse> CREATOR = new Creator<RapidResponseEntityResponse>() {
        @Override
        public RapidResponseEntityResponse createFromParcel(Parcel source) {
            return new RapidResponseEntityResponse(source);
        }

        @Override
        public RapidResponseEntityResponse[] newArray(int size) {
            return new RapidResponseEntityResponse[size];
        }
    };
}
