/*
 * Holds one property's settings: Id, Code and Description, currency, reset limits, a UTC offset,
 * date and time formats, quick-call ids, licenses, module rights and a string map of app features.
 * Most members are plain getter and setter pairs. It is Parcelable, but the parcel carries a
 * subset: Id, Description, Code, selected, the currency and reset fields, the offset, both formats
 * and AppFeatures, in that order.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class PropertyModel implements Parcelable {


    private String Code;
    private String Description;
    private int Id;
    private List<Licenses> Licenses;
    private List<ModuleRights> ModuleRights;
    private String CurrencyName;
    /**
     * Selection flag; it is one of the parceled fields, so its state survives a parcel round trip.
     */
    private boolean selected;

    private boolean IsDeviceValid;
    private String CurrencySymbol;

    /**
     * IsResetAllowed, MaxResetTime and MaxResetTimeInMinutes are stored independently; nothing
     * here derives the minutes from the string or checks the fields against each other.
     */
    private boolean IsResetAllowed;
    private String MaxResetTime;
    private int MaxResetTimeInMinutes;
    private int BaseUtcOffset;
    private String PropertyTimeFormat;
    private String PropertyDateFormat;
    private List<Integer> QuickCallDescriptionIds;
    private List<CallDescriptionModel> recentDescription;
    /**
     * Map of string keys to string values; getAppFeatures returns this map itself, and it is null
     * until set or read from a parcel.
     */
    private Map<String, String> AppFeatures;

    public boolean isDeviceValid() {
        return IsDeviceValid;
    }

    public void setDeviceValid(boolean deviceValid) {
        IsDeviceValid = deviceValid;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the list reference itself; Licenses and ModuleRights are not written to the parcel,
     * so a parceled copy comes back with both null.
     */
    public List<Licenses> getLicenses() {
        return Licenses;
    }

    public void setLicenses(List<Licenses> licenses) {
        this.Licenses = licenses;
    }

    public List<ModuleRights> getModuleRights() {
        return ModuleRights;
    }

    public void setModuleRights(List<ModuleRights> moduleRights) {
        this.ModuleRights = moduleRights;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.CurrencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.CurrencySymbol = currencySymbol;
    }

    public boolean isResetAllowed() {
        return IsResetAllowed;
    }

    public void setResetAllowed(boolean resetAllowed) {
        IsResetAllowed = resetAllowed;
    }

    public String getMaxResetTime() {
        return MaxResetTime;
    }

    public void setMaxResetTime(String maxResetTime) {
        MaxResetTime = maxResetTime;
    }

    public int getMaxResetTimeInMinutes() {
        return MaxResetTimeInMinutes;
    }

    public void setMaxResetTimeInMinutes(int maxResetTimeInMinutes) {
        MaxResetTimeInMinutes = maxResetTimeInMinutes;
    }

    public int getBaseUtcOffset() {
        return BaseUtcOffset;
    }

    public void setBaseUtcOffset(int baseUtcOffset) {
        BaseUtcOffset = baseUtcOffset;
    }

    public String getPropertyDateFormat() {
        return PropertyDateFormat;
    }

    public void setPropertyDateFormat(String propertyDateFormat) {
        PropertyDateFormat = propertyDateFormat;
    }

    public String getPropertyTimeFormat() {
        return PropertyTimeFormat;
    }

    public void setPropertyTimeFormat(String propertyTimeFormat) {
        PropertyTimeFormat = propertyTimeFormat;
    }


    public List<Integer> getQuickCallDescriptionIds() {
        return QuickCallDescriptionIds;
    }

    public void setQuickCallDescriptionIds(List<Integer> quickCallDescriptionIds) {
        QuickCallDescriptionIds = quickCallDescriptionIds;
    }

    public Map<String, String> getAppFeatures() {
        return AppFeatures;
    }

    public void setAppFeatures(Map<String, String> appFeatures) {
        AppFeatures = appFeatures;
    }

    public PropertyModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Description);
        dest.writeString(this.Code);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.CurrencyName);
        dest.writeString(this.CurrencySymbol);
        // Goes through isResetAllowed(), which returns IsResetAllowed unchanged, so the byte
        // matches the field.
        dest.writeByte(this.isResetAllowed() ? (byte) 1 : (byte) 0);
        dest.writeString(this.MaxResetTime);
        dest.writeInt(this.MaxResetTimeInMinutes);
        dest.writeInt(this.BaseUtcOffset);
        dest.writeString(this.PropertyTimeFormat);
        dest.writeString(this.PropertyDateFormat);
        // writeMap stores each key and value with a type tag, so the map may only hold values that
        // Parcel can write; String values always qualify.
        dest.writeMap(this.AppFeatures);
    }

    /**
     * Restores fields in write order; members not in the parcel, such as IsDeviceValid,
     * QuickCallDescriptionIds, Licenses and ModuleRights, keep their Java defaults of false or
     * null.
     */
    protected PropertyModel(Parcel in) {
        this.Id = in.readInt();
        this.Description = in.readString();
        this.Code = in.readString();
        this.selected = in.readByte() != 0;
        this.CurrencyName = in.readString();
        this.CurrencySymbol = in.readString();
        this.IsResetAllowed = in.readByte() != 0;
        this.MaxResetTime = in.readString();
        this.MaxResetTimeInMinutes = in.readInt();
        this.BaseUtcOffset = in.readInt();
        this.PropertyTimeFormat = in.readString();
        this.PropertyDateFormat = in.readString();
        // readHashMap rebuilds the map as a new HashMap, resolving entries with the class loader
        // that loaded String.
        this.AppFeatures = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild PropertyModel instances from a parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<PropertyModel> CREATOR = new Creator<PropertyModel>() {
        @Override
        public PropertyModel createFromParcel(Parcel source) {
            return new PropertyModel(source);
        }

        @Override
        public PropertyModel[] newArray(int size) {
            return new PropertyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
