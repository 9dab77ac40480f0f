package com.evnodex.android.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so any change to the fields changes the computed one, and older
 * serialized copies then fail to load.
 */
public class GlitchRecoveryModel implements Serializable {

	private String Description;
	private JSONObject MultilingualText1;
	/**
	 * Held as text, so sorting by it as a string puts "10" before "9". Parse it to a number before
	 * ordering.
	 */
	private String DisplayOrder;
	private JSONObject MultilingualText2;
	/**
	 * Kept as a string, and no number format or range is checked here.
	 */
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

	/**
	 * Named getIsDel, not isDel like the Parcelable models, so callers must use this form.
	 */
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

	private void writeObject(ObjectOutputStream out) throws IOException {
		JSONObject text1 = MultilingualText1;
		JSONObject text2 = MultilingualText2;
		MultilingualText1 = null;
		MultilingualText2 = null;
		try {
			out.defaultWriteObject();
		} finally {
			MultilingualText1 = text1;
			MultilingualText2 = text2;
		}
		out.writeObject(text1 == null ? null : text1.toString());
		out.writeObject(text2 == null ? null : text2.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		MultilingualText1 = toJson((String) in.readObject());
		MultilingualText2 = toJson((String) in.readObject());
	}

	private static JSONObject toJson(String text) throws IOException {
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			throw new InvalidObjectException(e.getMessage());
		}
	}
}
