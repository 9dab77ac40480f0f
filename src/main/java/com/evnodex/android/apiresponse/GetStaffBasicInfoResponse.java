/*
 * Carries one staff member's profile on top of BaseResponse: identity and department fields,
 * properties and per-property authorizations, licences, licensed devices, quick-call entries,
 * password-expiry data, a nested feature map and a settings string. Every method is a plain read
 * or write of a single field; nothing is checked or converted. Three fields, IsPropertyAdmin,
 * IsServiceStaff and HasImage, each have two differently named getters, and IsPropertyAdmin also
 * has two setters, all working on the same field. List and map getters return the stored objects
 * themselves.
 */
package com.evnodex.android.apiresponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetStaffBasicInfoResponse extends BaseResponse {

    /**
     * StaffId and DesignationId are primitive ints that read 0 when absent, whereas DepartmentId,
     * ChainId and PropertyId are Integers that read null.
     */
    private int StaffId;
    private String LName;
    private String FName;
    private Integer DepartmentId;
    private String Department;
    private int DesignationId;
    private String Designation;
    /**
     * The setter accepts only an ArrayList. The getter returns that same list, which is null if no
     * list was set.
     */
    private ArrayList<Property> Properties;
    private Integer ChainId;
    private Integer PropertyId;
    private String LanguageCode;
    private String DeviceType;
    private String DeviceId;
    /**
     * Primitive, so it defaults to false. IsServiceStaff below is a boxed Boolean and can also be
     * null.
     */
    private boolean IsPropertyAdmin;
    private ArrayList<PropertyAuthorization> PropertyAuthorizations;
    private Boolean IsServiceStaff;
    private boolean HasImage;
    private List<ActiveLicensesModel> ActiveLicences;
    private List<LicensedDeviceModel> LicensedDevices;
    private List<QuickCallModel> QuickCall;
    /**
     * Kept as a String. Any comparison with the current date, together with PwdPromptDays, is left
     * to the caller.
     */
    private String PasswordExpiryDate;
    private Integer PwdPromptDays;
    /**
     * AppFeatures is two levels deep: an outer key selects an inner map of string pairs. A lookup
     * takes two get calls, and either one can return null.
     */
    private Map<String, Map<String, String>> AppFeatures;
    private String Settings;

    public int getStaffId() {
        return StaffId;
    }

    public void setStaffId(int staffId) {
        StaffId = staffId;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public Integer getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public int getDesignationId() {
        return DesignationId;
    }

    public void setDesignationId(int designationId) {
        DesignationId = designationId;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public ArrayList<Property> getProperties() {
        return Properties;
    }

    public void setProperties(ArrayList<Property> properties) {
        Properties = properties;
    }

    public Integer getChainId() {
        return ChainId;
    }

    public void setChainId(Integer chainId) {
        ChainId = chainId;
    }

    public Integer getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(Integer propertyId) {
        PropertyId = propertyId;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    /**
     * Returns the same field as isPropertyAdmin(), so either name can be used; they cannot give
     * different results.
     */
    public boolean getIsPropertyAdmin() {
        return IsPropertyAdmin;
    }

    /**
     * Writes the same field as setPropertyAdmin(boolean), so whichever of the two is called last
     * decides the value.
     */
    public void setIsPropertyAdmin(boolean isPropertyAdmin) {
        IsPropertyAdmin = isPropertyAdmin;
    }

    /**
     * Returns the boxed field, so an if (isServiceStaff()) throws NullPointerException when the
     * value was never set. getServiceStaff() reads the same field.
     */
    public Boolean isServiceStaff() {
        return IsServiceStaff;
    }

    public void setServiceStaff(Boolean serviceStaff) {
        IsServiceStaff = serviceStaff;
    }

    /**
     * Reads the same field as isHasImage(). The value is false unless it was set.
     */
    public boolean getHasImage() {
        return HasImage;
    }

    public void setHasImage(boolean hasImage) {
        HasImage = hasImage;
    }

    public ArrayList<PropertyAuthorization> getPropertyAuthorizations() {
        return PropertyAuthorizations;
    }

    public void setPropertyAuthorizations(ArrayList<PropertyAuthorization> propertyAuthorizations) {
        PropertyAuthorizations = propertyAuthorizations;
    }

    public List<ActiveLicensesModel> getActiveLicences() {
        return ActiveLicences;
    }

    public void setActiveLicences(List<ActiveLicensesModel> activeLicences) {
        ActiveLicences = activeLicences;
    }

    public List<LicensedDeviceModel> getLicensedDevices() {
        return LicensedDevices;
    }

    public void setLicensedDevices(List<LicensedDeviceModel> licensedDevices) {
        LicensedDevices = licensedDevices;
    }

    public boolean isPropertyAdmin() {
        return IsPropertyAdmin;
    }

    public List<QuickCallModel> getQuickCall() {
        return QuickCall;
    }

    public void setQuickCall(List<QuickCallModel> quickCall) {
        QuickCall = quickCall;
    }

    public void setPropertyAdmin(boolean propertyAdmin) {
        IsPropertyAdmin = propertyAdmin;
    }

    public boolean isHasImage() {
        return HasImage;
    }

    public String getPasswordExpiryDate() {
        return PasswordExpiryDate;
    }

    public void setPasswordExpiryDate(String passwordExpiryDate) {
        PasswordExpiryDate = passwordExpiryDate;
    }

    public Integer getPwdPromptDays() {
        return PwdPromptDays;
    }

    public void setPwdPromptDays(Integer pwdPromptDays) {
        PwdPromptDays = pwdPromptDays;
    }

    public Map<String, Map<String, String>> getAppFeatures() {
        return AppFeatures;
    }

    public void setAppFeatures(Map<String, Map<String, String>> appFeatures) {
        AppFeatures = appFeatures;
    }

    public Boolean getServiceStaff() {
        return IsServiceStaff;
    }

    public String getSettings() {
        return Settings;
    }

    public void setSettings(String settings) {
        Settings = settings;
    }
}
