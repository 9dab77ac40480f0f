/*
 * Holds one glitch recovery option: descriptive strings, codes and ids, selection and deletion
 * flags, and two JSONObject fields of multilingual text. It implements Serializable with custom
 * writeObject and readObject hooks. These hooks take the JSON fields out of default serialization
 * and pass them separately through SerializedJson, after the ordinary fields and with text1 before
 * text2.
 */
package com.evnodex.android.model;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

public class GlitchRecoveryModel implements Serializable {

	private String Description;
	/**
	 * This field is kept as a JSONObject rather than a string, and the two serialization hooks at
	 * the end of the class handle it separately from the other fields.
	 */
	private JSONObject MultilingualText1;
	private String DisplayOrder;
	private JSONObject MultilingualText2;
	private String ApprovedMaxCost;
	private String IVRCode;
	private String SequenceNumber;
	private String Code;
	private String ChainId;
	private String RegionId;
	private String PropertyId;
	private boolean IsSelected;
	private boolean IsDel;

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

	public String getApprovedMaxCost() {
		return ApprovedMaxCost;
	}

	public void setApprovedMaxCost(String approvedMaxCost) {
		ApprovedMaxCost = approvedMaxCost;
	}

	public String getIVRCode() {
		return IVRCode;
	}

	public void setIVRCode(String ivrCode) {
		IVRCode = ivrCode;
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

	public String getChainId() {
		return ChainId;
	}

	public void setChainId(String chainId) {
		ChainId = chainId;
	}

	public boolean getIsDel() {
		return IsDel;
	}

	public void setIsDel(boolean isDel) {
		IsDel = isDel;
	}

	public String getRegionId() {
		return RegionId;
	}

	public void setRegionId(String regionId) {
		RegionId = regionId;
	}

	public boolean getIsSelected() {
		return IsSelected;
	}

	public void setIsSelected(boolean isSelected) {
		IsSelected = isSelected;
	}

	public String getPropertyId() {
		return PropertyId;
	}

	public void setPropertyId(String propertyId) {
		PropertyId = propertyId;
	}

	/**
	 * defaultWriteObject writes every non-transient field, so both JSON fields are set to null for
	 * that call and handed to SerializedJson afterwards instead.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		JSONObject text1 = MultilingualText1;
		JSONObject text2 = MultilingualText2;
		MultilingualText1 = null;
		MultilingualText2 = null;
		try {
			out.defaultWriteObject();
		} finally {
			// Restoring the originals in finally means a failed defaultWriteObject still leaves
			// the live object with its text.
			MultilingualText1 = text1;
			MultilingualText2 = text2;
		}
		// These are written after the default fields, with text1 before text2, and readObject
		// relies on that same order.
		SerializedJson.write(out, text1);
		SerializedJson.write(out, text2);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// defaultReadObject restores the ordinary fields and leaves both JSON fields null, as they
		// were written.
		in.defaultReadObject();
		// The values are read in the order they were written: the first goes into
		// MultilingualText1 and the second into MultilingualText2, so swapping these lines would
		// swap the two texts.
		MultilingualText1 = SerializedJson.read(in);
		MultilingualText2 = SerializedJson.read(in);
	}
}
