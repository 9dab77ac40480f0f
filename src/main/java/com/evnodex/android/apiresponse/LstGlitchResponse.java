/*
 * Holds one glitch record: its call number, location, status, category, staff tags, recovery
 * figures, attachment and two JSON texts. Apart from the two private serialization hooks, every
 * member is a plain getter or setter. Java serialization needs special handling because the two
 * multilingual texts are org.json JSONObject values: writeObject hides them from the default field
 * pass and appends them afterwards through SerializedJson, and readObject restores them in the
 * same order after the default fields.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.general.SerializedJson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class LstGlitchResponse implements Serializable {
    private String GlitchCallNo;
    private String IncidentLocation;
    private String ChainId;
    private String RegionId;
    private String SequenceNumber;
    /**
     * IsDel, IsguestGlitch, IsSelected and the id fields are Strings, so callers compare text;
     * isDuplCall is the only primitive boolean flag in the class.
     */
    private String IsDel;
    private String Code;
    private String Status;
    private String Source;
    private String PropertyId;
    private String GlitchStatus;
    /**
     * MultilingualText1 and MultilingualText2 are JSONObject, which does not implement
     * Serializable, so defaultWriteObject must not see them; that is why writeObject clears them
     * first.
     */
    private JSONObject MultilingualText2;
    private String Description;
    private String loggedBy;
    private String GlitchGuestOrStaffName;
    private String DisplayOrder;
    /**
     * TagStaffs shares its name with its element type; the accessors spell the type out in full,
     * and the getter returns the stored list reference.
     */
    private List<TagStaffs> TagStaffs;
    private String LoggedDateTime;
    private String CategoryId;
    /**
     * investigationCount and recoveryCount are ints that read 0 when never set, while
     * TotalRecoveryCost is a String that needs parsing before any sum.
     */
    private int investigationCount;
    private int recoveryCount;
    private String TotalRecoveryCost;
    private String GlitchDescription;
    private JSONObject MultilingualText1;
    private String GlitchDescriptionId;
    private String IVRCode;
    private String IncidentDateTime;
    private String IsguestGlitch;
    private String Attachment;

    private String guestId;

    private boolean isDuplCall;

    private String IsSelected;

    public String getGlitchDescriptionId() {
        return GlitchDescriptionId;
    }

    public void setGlitchDescriptionId(String glitchDescriptionId) {
        GlitchDescriptionId = glitchDescriptionId;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }


    public JSONObject getMultilingualText1() {
        return MultilingualText1;
    }

    public void setMultilingualText1(JSONObject multilingualText1) {
        MultilingualText1 = multilingualText1;
    }

    public String getDisplayOrder()
    {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder)
    {
        DisplayOrder=displayOrder;
    }

    public JSONObject getMultilingualText2() {
        return MultilingualText2;
    }

    public void setMultilingualText2(JSONObject multilingualText2) {
        MultilingualText2 = multilingualText2;
    }


    public String getLoggedDateTime()
    {
        return LoggedDateTime;
    }

    public void setLoggedDateTime(String loggedDateTime)
    {
        LoggedDateTime=loggedDateTime;
    }

    public String getIVRCode()
    {
        return IVRCode;
    }

    public void setIVRCode(String iVRCode)
    {
        IVRCode=iVRCode;
    }

    public String getSequenceNumber()
    {
        return SequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber)
    {
        SequenceNumber=sequenceNumber;
    }

    public String getCode()
    {
        return Code;
    }

    public void setCode(String code)
    {
        Code=code;
    }


    public String getIsDel()
    {
        return IsDel;
    }

    public void setIsDel(String isDel)
    {
        IsDel=isDel;
    }

    public String getCategoryId()
    {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId)
    {
        this.CategoryId=CategoryId;
    }

    public String getGlitchGuestOrStaffName()
    {
        return GlitchGuestOrStaffName;
    }

    public void setGlitchGuestOrStaffName(String GlitchGuestOrStaffName)
    {
        this.GlitchGuestOrStaffName=GlitchGuestOrStaffName;
    }

    public String getIsSelected()
    {
        return IsSelected;
    }

    public void setIsSelected(String IsSelected)
    {
        this.IsSelected=IsSelected;
    }

    public List<com.evnodex.android.apiresponse.TagStaffs> getTagStaffs() {
        return TagStaffs;
    }

    public void setTagStaffs(List<com.evnodex.android.apiresponse.TagStaffs> tagStaffs) {
        TagStaffs = tagStaffs;
    }

    public String getGlitchDescription()
    {
        return GlitchDescription;
    }

    public void setGlitchDescription(String glitchDescription)
    {
        GlitchDescription=glitchDescription;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String Description)
    {
        this.Description=Description;
    }

    public String getIsguestGlitch()
    {
        return IsguestGlitch;
    }

    public void setIsguestGlitch(String IsguestGlitch)
    {
        this.IsguestGlitch=IsguestGlitch;
    }

    public String getIncidentDateTime()
    {
        return IncidentDateTime;
    }

    public void setIncidentDateTime(String incidentDateTime)
    {
        IncidentDateTime=incidentDateTime;
    }

    public String getChainId()
    {
        return ChainId;
    }

    public void setChainId(String ChainId)
    {
        this.ChainId=ChainId;
    }

    public String getGlitchCallNo()
    {
        return GlitchCallNo;
    }

    public void setGlitchCallNo(String GlitchCallNo)
    {
        this.GlitchCallNo=GlitchCallNo;
    }

    public String getIncidentLocation()
    {
        return IncidentLocation;
    }

    public void setIncidentLocation(String IncidentLocation)
    {
        this.IncidentLocation=IncidentLocation;
    }

    public String getSource()
    {
        return Source;
    }

    public void setSource(String Source)
    {
        this.Source=Source;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String status)
    {
        Status=status;
    }

    public String getGlitchStatus()
    {
        return GlitchStatus;
    }

    public void setGlitchStatus(String GlitchStatus)
    {
        this.GlitchStatus=GlitchStatus;
    }

    public String getRegionId()
    {
        return RegionId;
    }

    public void setRegionId(String regionId)
    {
        RegionId=regionId;
    }

    public String getPropertyId()
    {
        return PropertyId;
    }

    public void setPropertyId(String PropertyId)
    {
        this.PropertyId=PropertyId;
    }

    public void setLoggedBy(String loggedBy){
        this.loggedBy = loggedBy;
    }

    public String getLoggedBy(){
        return loggedBy;
    }

    public int getInvestigationCount(){
        return  investigationCount;
    }

    public void setInvestigationCount(int investigationCount){
        this.investigationCount = investigationCount;
    }

    public int getRecoveryCount(){
        return recoveryCount;
    }

    public void setRecoveryCount(int recoveryCount){
        this.recoveryCount = recoveryCount;
    }

    public String getTotalRecoveryCost(){
        return TotalRecoveryCost;
    }

    public void setTotalRecoveryCost(String totalRecoveryCost){
        this.TotalRecoveryCost = totalRecoveryCost;
    }
    public String getGuestId()
    {
        return guestId;
    }

    public void setGuestId(String guestId)
    {
        this.guestId = guestId;
    }

    public boolean isDuplCall()
    {
        return isDuplCall;
    }

    public void setDuplCall(boolean duplCall)
    {
        isDuplCall = duplCall;
    }

    /**
     * Saves the JSON fields in locals and nulls them, so defaultWriteObject writes null in their
     * place instead of failing on a non-serializable object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject text1 = MultilingualText1;
        JSONObject text2 = MultilingualText2;
        MultilingualText1 = null;
        MultilingualText2 = null;
        // The finally block puts the JSON fields back even when defaultWriteObject throws, so the
        // live object is never left with its texts cleared.
        try {
            out.defaultWriteObject();
        } finally {
            MultilingualText1 = text1;
            MultilingualText2 = text2;
        }
        // The two texts follow the default field data in a fixed order, text1 then text2;
        // readObject reads them back in that same order, so swapping either side mixes up the two
        // fields.
        SerializedJson.write(out, text1);
        SerializedJson.write(out, text2);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores the other fields and leaves both JSON fields null, since null
        // is what was written for them.
        in.defaultReadObject();
        try {
            MultilingualText1 = SerializedJson.read(in);
            MultilingualText2 = SerializedJson.read(in);
        } catch (OptionalDataException e) {
            // When eof is false, the stream holds primitive data where an object was expected,
            // which is a real mismatch, so the exception is rethrown.
            if (!e.eof) throw e;
        }
    }

}
