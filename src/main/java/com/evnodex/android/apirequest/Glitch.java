/*
 * Holds one glitch record as mostly string-typed fields, a nested GlitchGuest, staff and
 * attachment lists, and two JSONObject texts, in a form that Java serialization can carry. The
 * accessors read and write each field directly, with no checks or conversion. Serialization goes
 * through writeObject and readObject. The default field data is written first, then the two JSON
 * texts through SerializedJson, and reading has to consume them in that same order. When the
 * default data reaches the GlitchGuest field, the guest's own serialization hooks run for its JSON
 * fields.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.general.SerializedJson;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.apiresponse.TagStaffs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Serializable only because the two JSONObject fields are kept out of default serialization by the
 * private hooks at the bottom. Any new JSONObject field needs the same handling in both hooks.
 */
public class Glitch implements Serializable {

    private String Code;
    private String CategoryId;
    private String PropertyId;
    private String DisplayOrder;
    private String IsDel;
    private String GlitchDescription;
    private String GlitchDescId;
    private String RegionId;
    private String GlitchIncedentDt;
    private String LoggedBy;
    private String GlitchStaffName;
    private String GlitchStaffId;
    private String GlitchStaffInvolvedOld;
    private String Remarks;
    private String GuestTemperamentId;
    private String ChainId;
    private String TritonReservationId;
    /**
     * The only primitive field here, so it reads 0 until set, while every String and list field
     * starts as null.
     */
    private int GlitchRegistrationType;
    private String IncidentLocation;
    private String IncidentLocationId;
    private String IsSelected;
    private String SequenceNumber;
    private String StaffIDs;
    private String StaffInvEdit;
    private String IVRCode;
    /**
     * These fields are not transient; writeObject has to null them around defaultWriteObject, or
     * default serialization would meet a non-null JSONObject and fail.
     */
    private JSONObject MultilingualText1;
    private JSONObject MultilingualText2;

    /**
     * Default serialization writes these lists and every element in them, so serializing a Glitch
     * succeeds only if the element types are Serializable.
     */
    private List<TagStaffs> TagStaffs;
    private List<Integer> StaffLists;
    private List<AttachmentObjects> attachmentObjects;

    /**
     * Declared with its full name because the field is named the same as its type. Serializing
     * this object also invokes GlitchGuest's own writeObject and readObject.
     */
    private com.evnodex.android.apirequest.GlitchGuest GlitchGuest;

    public String getGlitchDescId() {
        return GlitchDescId;
    }

    public void setGlitchDescId(String glitchDescId) {
        GlitchDescId = glitchDescId;
    }

    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    public void setMultilingualText1(JSONObject multilingualText1) {
        MultilingualText1 = multilingualText1;
    }

    public int getGlitchRegistrationType() {
        return GlitchRegistrationType;
    }

    public void setGlitchRegistrationType(int glitchRegistrationType) {
        GlitchRegistrationType = glitchRegistrationType;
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

    public List<AttachmentObjects> getAttachmentObjects() {
        return attachmentObjects;
    }

    public void setAttachmentObjects(List<AttachmentObjects> attachmentObjects) {
        this.attachmentObjects = attachmentObjects;
    }

    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String IVRCode) {
        this.IVRCode = IVRCode;
    }

    public List<Integer> getStaffLists() {
        return StaffLists;
    }

    public void setStaffLists(List<Integer> staffLists) {
        StaffLists = staffLists;
    }


    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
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

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public GlitchGuest getGlitchGuest() {
        return GlitchGuest;
    }

    public void setGlitchGuest(GlitchGuest guest) {
        this.GlitchGuest = guest;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getLoggedBy() {
        return LoggedBy;
    }

    public void setLoggedBy(String loggedBy) {
        this.LoggedBy = loggedBy;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        this.IsSelected = isSelected;
    }

    public String getGlitchStaffInvolvedOld() {
        return GlitchStaffInvolvedOld;
    }

    public void setGlitchStaffInvolvedOld(String glitchStaffInvolvedOld) {
        this.GlitchStaffInvolvedOld = glitchStaffInvolvedOld;
    }

    public String getGlitchDescription() {
        return GlitchDescription;
    }

    public void setGlitchDescription(String glitchDescription) {
        this.GlitchDescription = glitchDescription;
    }

    public List<TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<TagStaffs> tagStaffs) {
        this.TagStaffs = tagStaffs;
    }

    public String getGlitchIncedentDt() {
        return GlitchIncedentDt;
    }

    public void setGlitchIncedentDt(String glitchIncedentDt) {
        GlitchIncedentDt = glitchIncedentDt;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getIncidentLocationId() {
        return IncidentLocationId;
    }

    public void setIncidentLocationId(String incidentLocationId) {
        IncidentLocationId = incidentLocationId;
    }


    public String getGuestTemperamentId() {
        return GuestTemperamentId;
    }

    public void setGuestTemperamentId(String guestTemperamentId) {
        GuestTemperamentId = guestTemperamentId;
    }

    public String getChainId() {
        return ChainId;
    }

    public void setChainId(String chainId) {
        ChainId = chainId;
    }

    public String getTritonReservationId() {
        return TritonReservationId;
    }

    public void setTritonReservationId(String tritonReservationId) {
        TritonReservationId = tritonReservationId;
    }

    public String getIncidentLocation() {
        return IncidentLocation;
    }

    public void setIncidentLocation(String incidentLocation) {
        IncidentLocation = incidentLocation;
    }

    public String getStaffInvEdit() {
        return StaffInvEdit;
    }

    public void setStaffInvEdit(String staffInvEdit) {
        StaffInvEdit = staffInvEdit;
    }

    public String getGlitchStaffId() {
        return GlitchStaffId;
    }

    public void setGlitchStaffId(String glitchStaffId) {
        GlitchStaffId = glitchStaffId;
    }

    public String getGlitchStaffName() {
        return GlitchStaffName;
    }

    public void setGlitchStaffName(String glitchStaffName) {
        GlitchStaffName = glitchStaffName;
    }


    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    public String getStaffIDs() {
        return StaffIDs;
    }

    public void setStaffIDs(String staffIDs) {
        StaffIDs = staffIDs;
    }

    /**
     * JSONObject is not Serializable, so the multilingual texts are written as strings after the
     * other fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The references are kept in locals so the fields can be restored after the default write,
        // and the same values can be appended afterwards.
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        // With both fields null, defaultWriteObject writes nulls for them instead of trying to
        // serialize a JSONObject.
        MultilingualText1 = null;
        MultilingualText2 = null;
        // The finally block puts the texts back even if defaultWriteObject throws, so a failed
        // write does not leave the live object without its texts.
        try {
            out.defaultWriteObject();
        } finally {
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // Written after the default data, so readObject must call SerializedJson.read only after
        // defaultReadObject, and in this order.
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    /**
     * Mirrors writeObject call for call. Any value added to or removed from the write side needs a
     * matching read at the same position, or later reads pick up the wrong value.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The first value read is the one written from MultilingualText1 and the second the one
        // from MultilingualText2. Swapping these two lines would silently swap the texts.
        MultilingualText1 = SerializedJson.read(in);
        MultilingualText2 = SerializedJson.read(in);
    }

}
