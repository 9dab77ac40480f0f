/*
 * Gathers the property-level master lists, such as locations, call categories and descriptions,
 * staff, departments, sections, glitch masters, room statuses and preference mappings. It also
 * holds a property id, a language code and two last-update strings. It is a passive holder: each
 * getter returns the stored reference and each setter replaces it, with no copying, merging or
 * validation. Unlike the BaseResponse subclasses here, it carries no error list or error flag. It
 * does not implement Serializable either, so Java serialization of an instance fails.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.GlitchReasonModel;

import java.util.ArrayList;
import java.util.List;

public class AllPropertyMasterResponse {

    /**
     * Key is stored as an opaque string; nothing in this class reads or derives anything from it.
     */
    private String Key;
    /**
     * Each master list stays null until its setter runs, so callers must null-check before
     * iterating. Setters keep the caller's list itself, so later changes to that list show up here
     * too.
     */
    private ArrayList<Location> Location;
    private ArrayList<CallCategory> CallCategories;
    private ArrayList<CallDescription> CallDescriptions;
    private ArrayList<Staff> Staff;
    private ArrayList<Reason> Reason;
    private ArrayList<Dept> Dept;
    private ArrayList<DeviceType> DeviceType;
    private ArrayList<ComplainStatus> ComplainStatus;
    private ArrayList<Desg> Desg;
    private ArrayList<Section> Sections;
    private ArrayList<Skill> Skill;
    private ArrayList<Language> Language;
    private ArrayList<Group> Groups;
    private ArrayList<ComplainType> ComplainTypes;
    private ArrayList<VIP> VIPs;
    /**
     * From here on the masters are declared as List rather than ArrayList, so these setters accept
     * any List implementation, unlike the ArrayList-typed setters above.
     */
    private List<GlitchCategory> GlitchCategories;
    private List<GlitchDescriptionModel> GlitchDescriptionMaster;
    private List<GlitchRecoveryOption> GlitchRecoveryOptionMaster;
    private List<GlitchReasonModel> GlitchActionReason;
    private List<RoomStatusMasterModel> RoomStatusMaster;
    private List<PrefMappingModel> PreferenceMapping;


    /**
     * PropertyID is a primitive int, so an instance whose id was never set reads 0. That is
     * indistinguishable from a real id of 0.
     */
    private int PropertyID;
    private String LanguageCode;
    /**
     * Both last-update values are raw strings; nothing here parses them as dates or keeps them
     * consistent with each other.
     */
    private String LastUpdate;
    private String LastUpdate_String;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public ArrayList<Location> getLocation() {
        return Location;
    }

    public void setLocation(ArrayList<Location> location) {
        Location = location;
    }

    public ArrayList<CallCategory> getCallCategories() {
        return CallCategories;
    }

    public void setCallCategories(ArrayList<CallCategory> callCategories) {
        CallCategories = callCategories;
    }

    public ArrayList<CallDescription> getCallDescriptions() {
        return CallDescriptions;
    }

    public void setCallDescriptions(ArrayList<CallDescription> callDescriptions) {
        CallDescriptions = callDescriptions;
    }

    public ArrayList<Staff> getStaff() {
        return Staff;
    }

    public void setStaff(ArrayList<Staff> staff) {
        Staff = staff;
    }

    public ArrayList<Reason> getReason() {
        return Reason;
    }

    public void setReason(ArrayList<Reason> reason) {
        Reason = reason;
    }

    public ArrayList<Dept> getDept() {
        return Dept;
    }

    public void setDept(ArrayList<Dept> dept) {
        Dept = dept;
    }

    public ArrayList<DeviceType> getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(ArrayList<DeviceType> deviceType) {
        DeviceType = deviceType;
    }

    public ArrayList<ComplainStatus> getComplainStatus() {
        return ComplainStatus;
    }

    public void setComplainStatus(ArrayList<ComplainStatus> complainStatus) {
        ComplainStatus = complainStatus;
    }

    public ArrayList<Desg> getDesg() {
        return Desg;
    }

    public void setDesg(ArrayList<Desg> desg) {
        Desg = desg;
    }

    public ArrayList<com.evnodex.android.apiresponse.Section> getSections() {
        return Sections;
    }

    public void setSections(ArrayList<com.evnodex.android.apiresponse.Section> sections) {
        Sections = sections;
    }

    /**
     * Skill, Language and VIP are used both as field names and as type names. Java resolves each
     * by context, so the qualified and bare forms name the same class in this package.
     */
    public ArrayList<com.evnodex.android.apiresponse.Skill> getSkill() {
        return Skill;
    }

    public void setSkill(ArrayList<com.evnodex.android.apiresponse.Skill> skill) {
        Skill = skill;
    }

    public ArrayList<com.evnodex.android.apiresponse.Language> getLanguage() {
        return Language;
    }

    public void setLanguage(ArrayList<com.evnodex.android.apiresponse.Language> language) {
        Language = language;
    }

    public ArrayList<com.evnodex.android.apiresponse.Group> getGroups() {
        return Groups;
    }

    public void setGroups(ArrayList<com.evnodex.android.apiresponse.Group> groups) {
        Groups = groups;
    }

    public ArrayList<com.evnodex.android.apiresponse.ComplainType> getComplainTypes() {
        return ComplainTypes;
    }

    public void setComplainTypes(ArrayList<com.evnodex.android.apiresponse.ComplainType> complainTypes) {
        ComplainTypes = complainTypes;
    }

    public ArrayList<com.evnodex.android.apiresponse.VIP> getVIPs() {
        return VIPs;
    }

    public void setVIPs(ArrayList<com.evnodex.android.apiresponse.VIP> VIPs) {
        this.VIPs = VIPs;
    }

    public List<GlitchCategory> getGlitchCategories() {
        return GlitchCategories;
    }

    public void setGlitchCategories(List<GlitchCategory> glitchCategories) {
        GlitchCategories = glitchCategories;
    }

    public List<GlitchDescriptionModel> getGlitchDescriptionMaster() {
        return GlitchDescriptionMaster;
    }

    public void setGlitchDescriptionMaster(List<GlitchDescriptionModel> glitchDescriptionMaster) {
        GlitchDescriptionMaster = glitchDescriptionMaster;
    }

    public List<GlitchRecoveryOption> getGlitchRecoveryOptionMaster() {
        return GlitchRecoveryOptionMaster;
    }

    public void setGlitchRecoveryOptionMaster(List<GlitchRecoveryOption> glitchRecoveryOptionMaster) {
        GlitchRecoveryOptionMaster = glitchRecoveryOptionMaster;
    }

    public List<GlitchReasonModel> getGlitchActionReason() {
        return GlitchActionReason;
    }

    public void setGlitchActionReason(List<GlitchReasonModel> glitchActionReason) {
        GlitchActionReason = glitchActionReason;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int propertyID) {
        PropertyID = propertyID;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    /**
     * This pair and getLastUpdate_String/setLastUpdate_String below read and write the same
     * LastUpdate_String field. A value set through either pair is returned by both getters.
     */
    public String getLastUpdateString() {
        return LastUpdate_String;
    }

    public void setLastUpdateString(String lastUpdateString) {
        LastUpdate_String = lastUpdateString;
    }

    public List<RoomStatusMasterModel> getRoomStatusMaster() {
        return RoomStatusMaster;
    }

    public void setRoomStatusMaster(List<RoomStatusMasterModel> roomStatusMaster) {
        RoomStatusMaster = roomStatusMaster;
    }

    public String getLastUpdate_String() {
        return LastUpdate_String;
    }

    public void setLastUpdate_String(String lastUpdate_String) {
        LastUpdate_String = lastUpdate_String;
    }

    public List<PrefMappingModel> getPreferenceMapping() {
        return PreferenceMapping;
    }

    public void setPreferenceMapping(List<PrefMappingModel> preferenceMapping) {
        PreferenceMapping = preferenceMapping;
    }
}
