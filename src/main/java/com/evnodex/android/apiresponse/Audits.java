/*
 * Holds one audit row of text fields plus two multilingual JSONObject values, and implements its
 * own Java serialization for the JSON parts. writeObject clears the JSON fields and lets default
 * serialization write the plain fields. It then restores the two objects and appends them through
 * SerializedJson. readObject mirrors this order: it reads the default fields, then reads the two
 * JSON values back in the same sequence. The helper pair must stay in step; any added
 * non-serializable field needs the same treatment.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

public class Audits implements Serializable {

	/**
	 * Every field except the two JSON objects is a String, including flag-like and numeric-looking
	 * ones such as IsEdit, IsDel, DisplayOrder and RecoveryCost. Nothing here parses or validates
	 * them.
	 */
	private String PropertyId;
	private String GlitchId;
	private String IsEdit;
	private String ChainId;
	private String RegionId;
	private String Description;
	/**
	 * These two fields never reach the stream through default serialization. writeObject and
	 * readObject carry them separately, after the other fields.
	 */
	private JSONObject MultilingualText1;
	private JSONObject MultilingualText2;
	private String DisplayOrder;
	private String AddedonUtc;
	private String AddedOn;
	private String IsSelected;
	private String AddedBy;
	private String IsDel;
	private String SequenceNumber;
	private String Remark;
	private String StaffName;
	private String RecoveryCost;
	private String ActionType;
	private String Actions;
	private String IVRCode;
	private String ReasenOrRecoveryId;
	private String ReasenOrRecoveryDesc;
	private String Code;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public JSONObject getMultilingualText1() {
		return MultilingualText1;
	}

	public void setMultilingualText1(JSONObject multilingualText1) {
		this.MultilingualText1 = multilingualText1;
	}

	public JSONObject getMultilingualText2() {
		return MultilingualText2;
	}

	public void setMultilingualText2(JSONObject multilingualText2) {
		this.MultilingualText2 = multilingualText2;
	}

	public String getDisplayOrder() {
		return DisplayOrder;
	}

	public void setDisplayOrder(String displayOrder) {
		this.DisplayOrder = displayOrder;
	}

	public String getAddedBy() {
		return AddedBy;
	}

	public void setAddedBy(String addedBy) {
		this.AddedBy = addedBy;
	}

	public String getIVRCode() {
		return IVRCode;
	}

	public void setIVRCode(String IVRCode) {
		this.IVRCode = IVRCode;
	}

	public String getIsEdit() {
		return IsEdit;
	}

	public void setIsEdit(String isEdit) {
		this.IsEdit = isEdit;
	}

	public String getSequenceNumber() {
		return SequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.SequenceNumber = sequenceNumber;
	}

	public String getChainId() {
		return ChainId;
	}

	public void setChainId(String chainId) {
		this.ChainId = chainId;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getReasenOrRecoveryDesc() {
		return ReasenOrRecoveryDesc;
	}

	public void setReasenOrRecoveryDesc(String reasenOrRecoveryDesc) {
		this.ReasenOrRecoveryDesc = reasenOrRecoveryDesc;
	}

	public String getStaffName() {
        return StaffName;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public String getIsDel() {
		return IsDel;
	}

	public void setIsDel(String isDel) {
		this.IsDel = isDel;
	}

    public String getAddedOn() {
        return AddedOn;
    }

    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }

    public String getGlitchId() {
		return GlitchId;
	}

	public void setGlitchId(String glitchId) {
		this.GlitchId = glitchId;
	}

	public String getActionType() {
		return ActionType;
	}

	public void setActionType(String actionType) {
		this.ActionType = actionType;
	}

	public String getRegionId() {
		return RegionId;
	}

	public void setRegionId(String regionId) {
		this.RegionId = regionId;
	}

	public String getIsSelected() {
		return IsSelected;
	}

	public void setIsSelected(String isSelected) {
		this.IsSelected = isSelected;
	}

	public String getReasenOrRecoveryId() {
		return ReasenOrRecoveryId;
	}

	public void setReasenOrRecoveryId(String reasenOrRecoveryId) {
		this.ReasenOrRecoveryId = reasenOrRecoveryId;
	}

	public String getActions() {
		return Actions;
	}

	public void setActions(String actions) {
		this.Actions = actions;
	}

	public String getRecoveryCost() {
		return RecoveryCost;
	}

	public void setRecoveryCost(String recoveryCost) {
		this.RecoveryCost = recoveryCost;
	}

	public String getPropertyId() {
		return PropertyId;
	}

	public void setPropertyId(String propertyId) {
		this.PropertyId = propertyId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public String getAddedonUtc() {
		return AddedonUtc;
	}

	public void setAddedonUtc(String addedonUtc) {
		this.AddedonUtc = addedonUtc;
	}

	/**
	 * JSONObject does not implement Serializable, so defaultWriteObject would throw
	 * NotSerializableException on a non-null value. The fields are therefore set to null just for
	 * that call.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		JSONObject text1 = MultilingualText1;
		JSONObject text2 = MultilingualText2;
		MultilingualText1 = null;
		MultilingualText2 = null;
		// The finally block puts both references back even if defaultWriteObject throws, so a
		// failed write leaves this object unchanged. In that case the JSON writes below are
		// skipped because the exception propagates.
		try {
			out.defaultWriteObject();
		} finally {
			MultilingualText1 = text1;
			MultilingualText2 = text2;
		}
		// The JSON values follow the default field data, text1 first and then text2. readObject
		// must read them in exactly this order, or the first value would land in the wrong field.
		SerializedJson.write(out, text1);
		SerializedJson.write(out, text2);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// After defaultReadObject both JSON fields are null, because they were null when written.
		// The two reads that follow restore them from the data writeObject appended.
		in.defaultReadObject();
		MultilingualText1 = SerializedJson.read(in);
		MultilingualText2 = SerializedJson.read(in);
	}
}
