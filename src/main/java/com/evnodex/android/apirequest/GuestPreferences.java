/*
 * Serializable record of one guest preference, mostly String fields with plain accessors plus two
 * JSONObject fields of multilingual text. Because the org.json JSONObject does not implement
 * Serializable, the class takes over Java serialization: writeObject hides the two JSON fields
 * while the default fields are written, then appends them through SerializedJson, and readObject
 * reads them back in the same order. Any change to what writeObject appends, or in which order,
 * must be matched in readObject, or streams written before the change will be read wrongly.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

public class GuestPreferences implements Serializable {

    private String PreferenceType;
    private String PropertyId;

    private String IsSelected;
    private String PreferenceTypeCode;
    private String RegionId;
    private String IsDel;
    private String Code;
    private String ChainId;
    private String SequenceNumber;
    private String IVRCode;
    private String PreferenceTypeDescription;
    /**
     * MultilingualText2 and MultilingualText1 are the only non-String fields, and they are the
     * reason for the custom writeObject and readObject below.
     */
    private JSONObject MultilingualText2;
    private String DisplayOrder;
    private JSONObject MultilingualText1;
    private String Description;

    public String getPreferenceType() {
        return PreferenceType;
    }

    public void setPreferenceType(String preferenceType) {
        PreferenceType = preferenceType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    public void setMultilingualText1(JSONObject multilingualText1) {
        MultilingualText1 = multilingualText1;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        DisplayOrder = displayOrder;
    }

    public JSONObject getMultilingualText2() {
        return MultilingualText2;
    }

    public void setMultilingualText2(JSONObject multilingualText2) {
        MultilingualText2 = multilingualText2;
    }

    public String getPreferenceTypeDescription() {
        return PreferenceTypeDescription;
    }

    public void setPreferenceTypeDescription(String preferenceTypeDescription) {
        PreferenceTypeDescription = preferenceTypeDescription;
    }

    public String getIVRCode() {
        return IVRCode;
    }

    public void setIVRCode(String IVRCode) {
        this.IVRCode = IVRCode;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public String getChainId() {
        return ChainId;
    }

    public void setChainId(String chainId) {
        ChainId = chainId;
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

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getPreferenceTypeCode() {
        return PreferenceTypeCode;
    }

    public void setPreferenceTypeCode(String preferenceTypeCode) {
        PreferenceTypeCode = preferenceTypeCode;
    }

    public String getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String propertyId) {
        PropertyId = propertyId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        // Nulling both fields makes defaultWriteObject record null for them instead of trying to
        // write the JSONObject values, which default serialization would reject with a
        // NotSerializableException.
        MultilingualText1 = null;
        MultilingualText2 = null;
        try {
            out.defaultWriteObject();
        } finally {
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // The JSON values go after the default field data, text1 before text2; readObject depends
        // on exactly this order.
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject must come first, matching writeObject; it sets both JSON fields to the
        // nulls written earlier, and the next two reads replace them in the same text1, text2
        // order.
        in.defaultReadObject();
        MultilingualText1 = SerializedJson.read(in);
        MultilingualText2 = SerializedJson.read(in);
    }
}
