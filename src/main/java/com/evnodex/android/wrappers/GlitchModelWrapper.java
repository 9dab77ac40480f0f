/*
 * Turns glitch data returned by the server into the app's own models (Glitch, LstGlitchResponse,
 * Audits, GSRHistory) and turns numeric ids into display names. It does this with DBHelper lookups
 * against the local database, each keyed by the glitch's property id. It also builds a minimal
 * register request, merges master and shared location lists, and converts glitch console sort
 * options to and from an integer index. Every method is static and keeps no state of its own. The
 * shared state they read is EvnoDexApplication.mGeneralSettingsModel, the Constant.LabelMap labels
 * and the database. A null top-level input gives an empty result or a -1 index instead of an
 * exception.
 */
package com.evnodex.android.wrappers;

import android.text.TextUtils;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.apirequest.GlitchRegisterRequest;
import com.evnodex.android.apiresponse.Audits;
import com.evnodex.android.apiresponse.GSRHistory;
import com.evnodex.android.apiresponse.GSRHistoryItemV2;
import com.evnodex.android.apiresponse.GSRHistoryResponseV2;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.GlitchAction;
import com.evnodex.android.apiresponse.GlitchAttachment;
import com.evnodex.android.apiresponse.GlitchConsoleDataResponse;
import com.evnodex.android.apiresponse.LstGlitchResponse;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.SortConsoleItem;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts glitch responses into the models used by the app
 */

public class GlitchModelWrapper {


    /**
     * Builds one fully populated Glitch from a console response. Each id-based field (description,
     * department, category, location, staff) is resolved to a name through DBHelper for the
     * response's property. A null response returns a new, unpopulated Glitch rather than null. The
     * field mapping matches the per-item body of convertGlitchResponseFromKSV5toGlitches, so a
     * change to one must be made in the other to keep single and list results consistent.
     */
    public static Glitch convertGlitchResponseFromKSV5toGlitcheSingular(GlitchConsoleDataResponse glitchConsoleDataResponse){
        Glitch mGlitch = new Glitch();
        if(glitchConsoleDataResponse == null)
            return mGlitch;

        // The attachment count is stored as text, so a count of 3 becomes "3"; the attachment list
        // itself is copied further down.
        mGlitch.setAttachment(glitchConsoleDataResponse.getAttachmentCount()+"");
        mGlitch.setIsGlitchOpen(Utils.convertBoolToString(glitchConsoleDataResponse.isOpen())); //true or false
        mGlitch.setGlitchDisplayNo(Utils.convertIntToString(glitchConsoleDataResponse.getGlitchCallNo()));

        mGlitch.setGlitchReopen(Utils.convertBoolToString(glitchConsoleDataResponse.isEverReOpen()));
        mGlitch.setGlitchClose(Utils.convertBoolToString(glitchConsoleDataResponse.isEverClosed()));

        // Status is derived only from isOpen, so it is "Open" or "Closed" no matter whether the
        // glitch was ever reopened or closed before.
        mGlitch.setStatus(glitchConsoleDataResponse.isOpen() ? "Open" : "Closed");

        // When guest info is present, each guest string passes through getNonNullString, and the
        // check-in and check-out dates are converted to local format. Those dates come from the
        // response itself, not from the guest info. Without guest info, all ten fields are set to
        // "" so screens see empty strings instead of nulls.
        if(glitchConsoleDataResponse.getGuestInfo() != null) {
            mGlitch.setGuestName(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getFullName()));
            mGlitch.setVip(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getVip()));
            mGlitch.setEmail(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getEmail()));
            mGlitch.setAddress(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getAddress()));
            mGlitch.setHomeNo(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getHomeNumber()));
            mGlitch.setMobileNo(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getMobileNumber()));
            mGlitch.setFName(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getFName()));
            mGlitch.setLName(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getLName()));
            mGlitch.setCheckedInDateTime(Utils.convertTZFormatToLocalFormat(glitchConsoleDataResponse.getCheckInDate()));
            mGlitch.setCheckedOutDateTime(Utils.convertTZFormatToLocalFormat(glitchConsoleDataResponse.getCheckOutDate()));
        }else{
            mGlitch.setGuestName("");
            mGlitch.setVip("");
            mGlitch.setEmail("");
            mGlitch.setAddress("");
            mGlitch.setHomeNo("");
            mGlitch.setMobileNo("");
            mGlitch.setFName("");
            mGlitch.setLName("");
            mGlitch.setCheckedInDateTime("");
            mGlitch.setCheckedOutDateTime("");
        }

        //if guest info is not present, get the staff name
        if( glitchConsoleDataResponse.getGuestInfo() != null) {
            mGlitch.setReportedBy(Utils.getNonNullString(glitchConsoleDataResponse.getGuestInfo().getFullName()));
        }else {
            // With no guest, the reporter is the staff member whose id is getGlitchStaffId, looked
            // up in the staff records of the glitch's property.
            String staffName = DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(glitchConsoleDataResponse.getGlitchStaffId()), glitchConsoleDataResponse.getPropertyId() + "");
            mGlitch.setReportedBy(staffName);
        }

        //location
        LocationGuestModel mLocationGuestModel =  DBHelper.getLocation(DBAdapter.openDataBase(), Utils.convertIntToString(glitchConsoleDataResponse.getLocationId()), glitchConsoleDataResponse.getPropertyId() + "");
        // If no location row matches, setGuestLocation is never called and the guest location
        // keeps the Glitch default.
        if(mLocationGuestModel != null)
        mGlitch.setGuestLocation(Utils.getNonNullString(mLocationGuestModel.getLocationName()));


        // getNameFromId takes a table key, the id as a string and the property id as a string.
        // Here four different keys resolve the description, department, category and incident
        // location ids to names.
        mGlitch.setGlitchDescription(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBGlitchDescription", Utils.convertIntToString(glitchConsoleDataResponse.getDescriptionId()), glitchConsoleDataResponse.getPropertyId()+""));
        mGlitch.setDepartment(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBDepartment", Utils.convertIntToString(glitchConsoleDataResponse.getDepartmentId()), glitchConsoleDataResponse.getPropertyId()+""));
        mGlitch.setCategory(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBGlitchCategory", Utils.convertIntToString(glitchConsoleDataResponse.getCategoryId()), glitchConsoleDataResponse.getPropertyId()+""));

        mGlitch.setIncidentLocation(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBLocation", Utils.convertIntToString(glitchConsoleDataResponse.getIncidentLocationId()), glitchConsoleDataResponse.getPropertyId()+""));
        // The incident time is shifted from server time to device-local time in KC format and then
        // reformatted for the console. The closed-on time on the next line gets only the first
        // step, so the two fields end up in different formats.
        mGlitch.setIncidentDateTime(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(glitchConsoleDataResponse.getGlitchIncedentDt()))));
        mGlitch.setClosedOnDateTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(glitchConsoleDataResponse.getClosedDate())));

        // Each tagged staff id becomes a TagStaffs holding the id and its name from DBStaff. A
        // null staff list gives an empty list, not null, so getStaffInvolved can be iterated
        // without a check.
        List<TagStaffs> mTagStaffsList = new ArrayList<>();
        if(glitchConsoleDataResponse.getGlitchStaff()!=null) {

            for (Integer mstaffId : glitchConsoleDataResponse.getGlitchStaff()) {

                TagStaffs mTagStaffs = new TagStaffs();

                mTagStaffs.setStaffId(Utils.convertIntToString(mstaffId));
                mTagStaffs.setStaffDesc(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBStaff", Utils.convertIntToString(mstaffId), glitchConsoleDataResponse.getPropertyId() + ""));

                mTagStaffsList.add(mTagStaffs);
            }
        }
        mGlitch.setStaffInvolved(mTagStaffsList);
        mGlitch.setRecoveryCount(glitchConsoleDataResponse.getRecoveryCount()+"");
        mGlitch.setLoggedBy(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBStaff", Utils.convertIntToString(glitchConsoleDataResponse.getLoggedBy()), glitchConsoleDataResponse.getPropertyId()+""));

        mGlitch.setInvestigationCount(glitchConsoleDataResponse.getInvestigationCount()+"");
        mGlitch.setGuestTemperamentID(Utils.convertIntToString(glitchConsoleDataResponse.getGuestTemperamentId()));
        // The temperament name is looked up from the id stored on the line above, so the ID must
        // be set before this call.
        mGlitch.setGuestTemperament(DBHelper.getGuestTemperament(DBAdapter.openDataBase(), mGlitch.getGuestTemperamentID()));
        // convertIntToint turns the stays value into a primitive, and it is then concatenated to
        // text, so 4 stays become "4".
        mGlitch.setNoOfStays(Utils.convertIntToint(glitchConsoleDataResponse.getNoOfStays())+"");
        mGlitch.setRoomRate(Utils.convertDoubleToString(glitchConsoleDataResponse.getRoomRate()));

        mGlitch.setLoggedDateTime(Utils.convertTZFormatToLocalFormat(glitchConsoleDataResponse.getLogTime()));
        mGlitch.setDetail(Utils.getNonNullString(glitchConsoleDataResponse.getDetails()));
        mGlitch.setGlitchType(Utils.convertIntToString(glitchConsoleDataResponse.getGlitchRegistrationType()));

        mGlitch.setDescriptionID(Utils.convertIntToString(glitchConsoleDataResponse.getDescriptionId()));
        mGlitch.setDepartmentID(Utils.convertIntToString(glitchConsoleDataResponse.getDepartmentId()));
        mGlitch.setIncLocationID(Utils.convertIntToString(glitchConsoleDataResponse.getIncidentLocationId()));
        mGlitch.setGlitchGuestID(Utils.convertIntToString(glitchConsoleDataResponse.getGlitchGuestId()));
        // The average GSR double is stored as text, alongside the raw description, department,
        // location and guest ids kept above for later requests.
        mGlitch.setAverageGsr(Utils.convertDoubleToString(glitchConsoleDataResponse.getAverageGSR()));

        mGlitch.setPropertyId(glitchConsoleDataResponse.getPropertyId()+"");

        //get propertyCode from the properties in the GeneralSettingsModel
        if(EvnoDexApplication.mGeneralSettingsModel.getProperties() !=null && EvnoDexApplication.mGeneralSettingsModel.getProperties().size()>0) {
            // The first property whose id equals the glitch's property id supplies the code. If
            // the list is non-empty but none matches, the property code is left unset rather than
            // set to "". This block requires EvnoDexApplication.mGeneralSettingsModel to be
            // non-null.
            for (PropertyModel mPropertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                if (mPropertyModel.getId() == glitchConsoleDataResponse.getPropertyId()) {
                    mGlitch.setPropertyCode(Utils.getNonNullString(mPropertyModel.getCode()));
                    break;
                }
            }
        }else{
            mGlitch.setPropertyCode("");
        }


        mGlitch.setLastActionTime(Utils.convertTZFormatToLocalFormat(glitchConsoleDataResponse.getLastUpdate()));
        // The glitch id is stored as the code. convertGlitchObjectToGlitchRegisterRequest parses
        // it back with Integer.parseInt, so it must remain a plain integer string.
        mGlitch.setCode(Utils.convertIntToString(glitchConsoleDataResponse.getGlitchId()));
        // The server's version number is kept as the sequence number, in text form.
        mGlitch.setSequenceNumber(glitchConsoleDataResponse.getVersion()+"");
        mGlitch.setCategoryId(Utils.convertIntToString(glitchConsoleDataResponse.getCategoryId()));


        // The property id goes int to string and back through getNonNullIntegerString, and the
        // PropertyModel found that way supplies the currency name for the recovery cost.
        PropertyModel mPropertyModel = PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(mGlitch.getPropertyId()));

        // If the property has a currency name, it is put in front of the cost with one space, so
        // "USD" and "150" give "USD 150". Otherwise the bare cost string is used.
        if(TextUtils.isEmpty(mPropertyModel.getCurrencyName()))
            mGlitch.setTotalRecoveryCost(Utils.getNonNullString(glitchConsoleDataResponse.getTotalRecoveryCost()));
        else
            mGlitch.setTotalRecoveryCost(Utils.getNonNullString(mPropertyModel.getCurrencyName())+" "+Utils.getNonNullString(glitchConsoleDataResponse.getTotalRecoveryCost()));


        mGlitch.setTritonReservationId(Utils.convertIntToString(glitchConsoleDataResponse.getTritonReservationId()));
        mGlitch.setNoOfGlitches(glitchConsoleDataResponse.getNoOfGlitches()+"");
        // The raw GlitchAction entries are kept on the Glitch. convertGlitchAuditLogToAudits takes
        // this type and turns it into display Audits using a property id.
        mGlitch.setGlitchAuditLogs(glitchConsoleDataResponse.getActions());

        // Attachments are copied into new GlitchAttachment objects, with null base64 data and file
        // names replaced by "". When the response has no attachments, setAttachmentV2List is not
        // called at all.
        if(glitchConsoleDataResponse.getAttachments() != null && glitchConsoleDataResponse.getAttachments().size()>0) {

            List<GlitchAttachment> mLst = new ArrayList<>();
            for(GlitchAttachment mGlitchAttachment : glitchConsoleDataResponse.getAttachments()){
                GlitchAttachment objGlitchAttachment = new GlitchAttachment();
                objGlitchAttachment.setBase64String(Utils.getNonNullString(mGlitchAttachment.getBase64String()));
                objGlitchAttachment.setGlitchId(mGlitchAttachment.getGlitchId());
                objGlitchAttachment.setFileName(Utils.getNonNullString(mGlitchAttachment.getFileName()));
                objGlitchAttachment.setGlitchAttachmentId(mGlitchAttachment.getGlitchAttachmentId());
                objGlitchAttachment.setDeleted(mGlitchAttachment.isDeleted());
                mLst.add(objGlitchAttachment);
            }

            mGlitch.setAttachmentV2List(mLst);
        }


        // The registration type is read back from the string just stored and parsed as an int to
        // choose the source label.
        int glitchType = Integer.parseInt(Utils.getNonNullIntegerString(mGlitch.getGlitchType()));

        // Types 0, 1, 2, 3 and 5 map to labels. Type 4 and any other value leave the source unset,
        // and the empty check below then fills it.
        switch (glitchType) {
            case 0:
                mGlitch.setSource(Constant.LabelMap.get("GLITCH_VISITOR"));
                break;
            case 1:
                mGlitch.setSource(Constant.LabelMap.get("IN_HOUSE"));
                break;
            case 2:
                mGlitch.setSource(Constant.LabelMap.get("CHECKED_OUT"));
                break;
            case 3:
                mGlitch.setSource(Constant.LabelMap.get("PRE_ARRIVAL"));
                break;
            case 5:
                mGlitch.setSource(Constant.LabelMap.get("STAFF"));
                break;
            default:
                break;
        }

        // TextUtils.isEmpty is true for both null and "", so an unmapped type or a label key
        // missing from LabelMap both end up as a single space.
        if(TextUtils.isEmpty(mGlitch.getSource()))
            mGlitch.setSource(" ");


        if(TextUtils.isEmpty(mGlitch.getStatus()))
            mGlitch.setStatus(" ");



        // The title joins the display number and the resolved description, so call number 42 with
        // description "Broken AC" gives "#42 Broken AC". It must come after both of those fields
        // are set.
        mGlitch.setTitle("#"+mGlitch.getGlitchDisplayNo()+" "+mGlitch.getGlitchDescription());

        return mGlitch;

    }

    /**
     * Converts the glitch console responses to Glitch objects
     *
     * @param mGlitchConsoleDataResponseList
     * @return
     */
    public static List<Glitch> convertGlitchResponseFromKSV5toGlitches(List<GlitchConsoleDataResponse> mGlitchConsoleDataResponseList){

        // A null or empty input returns a new empty list. Otherwise each response is mapped with
        // the same steps as convertGlitchResponseFromKSV5toGlitcheSingular, and the output keeps
        // the input order.
        List<Glitch> glitchList = new ArrayList<>();
        if(mGlitchConsoleDataResponseList == null ||  mGlitchConsoleDataResponseList.size()==0 )
            return glitchList;


        for(GlitchConsoleDataResponse mGlitchConsoleDataResponse : mGlitchConsoleDataResponseList){

            Glitch mGlitch = new Glitch();

            mGlitch.setAttachment(mGlitchConsoleDataResponse.getAttachmentCount()+"");
            mGlitch.setIsGlitchOpen(Utils.convertBoolToString(mGlitchConsoleDataResponse.isOpen())); //true or false
            mGlitch.setGlitchDisplayNo(Utils.convertIntToString(mGlitchConsoleDataResponse.getGlitchCallNo()));

            mGlitch.setGlitchReopen(Utils.convertBoolToString(mGlitchConsoleDataResponse.isEverReOpen()));
            mGlitch.setGlitchClose(Utils.convertBoolToString(mGlitchConsoleDataResponse.isEverClosed()));

            mGlitch.setStatus(mGlitchConsoleDataResponse.isOpen() ? "Open" : "Closed");

            if(mGlitchConsoleDataResponse.getGuestInfo() != null) {
                mGlitch.setGuestName(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getFullName()));
                mGlitch.setVip(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getVip()));
                mGlitch.setEmail(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getEmail()));
                mGlitch.setAddress(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getAddress()));
                mGlitch.setHomeNo(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getHomeNumber()));
                mGlitch.setMobileNo(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getMobileNumber()));
                mGlitch.setFName(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getFName()));
                mGlitch.setLName(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getLName()));
                mGlitch.setCheckedInDateTime(Utils.convertTZFormatToLocalFormat(mGlitchConsoleDataResponse.getCheckInDate()));
                mGlitch.setCheckedOutDateTime(Utils.convertTZFormatToLocalFormat(mGlitchConsoleDataResponse.getCheckOutDate()));
            }else{
                mGlitch.setGuestName("");
                mGlitch.setVip("");
                mGlitch.setEmail("");
                mGlitch.setAddress("");
                mGlitch.setHomeNo("");
                mGlitch.setMobileNo("");
                mGlitch.setFName("");
                mGlitch.setLName("");

                mGlitch.setCheckedInDateTime("");
                mGlitch.setCheckedOutDateTime("");
            }

            //if guest info is not present, get the staff name
            if( mGlitchConsoleDataResponse.getGuestInfo() != null) {
                mGlitch.setReportedBy(Utils.getNonNullString(mGlitchConsoleDataResponse.getGuestInfo().getFullName()));
            }else {
                // As in the single conversion, a missing guest means the reporter name comes from
                // the staff table, using the glitch staff id and property.
                String staffName = DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(mGlitchConsoleDataResponse.getGlitchStaffId()), mGlitchConsoleDataResponse.getPropertyId() + "");
                mGlitch.setReportedBy(staffName);
            }

            //location
            LocationGuestModel mLocationGuestModel =  DBHelper.getLocation(DBAdapter.openDataBase(), Utils.convertIntToString(mGlitchConsoleDataResponse.getLocationId()), mGlitchConsoleDataResponse.getPropertyId() + "");
            if(mLocationGuestModel != null)
                mGlitch.setGuestLocation(Utils.getNonNullString(mLocationGuestModel.getLocationName()));


            mGlitch.setGlitchDescription(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBGlitchDescription", Utils.convertIntToString(mGlitchConsoleDataResponse.getDescriptionId()), mGlitchConsoleDataResponse.getPropertyId()+""));
            mGlitch.setDepartment(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBDepartment", Utils.convertIntToString(mGlitchConsoleDataResponse.getDepartmentId()), mGlitchConsoleDataResponse.getPropertyId()+""));
            mGlitch.setCategory(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBGlitchCategory", Utils.convertIntToString(mGlitchConsoleDataResponse.getCategoryId()), mGlitchConsoleDataResponse.getPropertyId()+""));

            mGlitch.setIncidentLocation(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBLocation", Utils.convertIntToString(mGlitchConsoleDataResponse.getIncidentLocationId()), mGlitchConsoleDataResponse.getPropertyId()+""));
            // The incident time is converted twice (server to local KC format, then KC to console
            // format), while the closed-on time stops after the first conversion.
            mGlitch.setIncidentDateTime(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(mGlitchConsoleDataResponse.getGlitchIncedentDt()))));
            mGlitch.setClosedOnDateTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(mGlitchConsoleDataResponse.getClosedDate())));

            List<TagStaffs> mTagStaffsList = new ArrayList<>();
            if(mGlitchConsoleDataResponse.getGlitchStaff()!=null) {

                for (Integer mstaffId : mGlitchConsoleDataResponse.getGlitchStaff()) {

                    TagStaffs mTagStaffs = new TagStaffs();

                    mTagStaffs.setStaffId(Utils.convertIntToString(mstaffId));
                    mTagStaffs.setStaffDesc(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBStaff", Utils.convertIntToString(mstaffId), mGlitchConsoleDataResponse.getPropertyId() + ""));

                    mTagStaffsList.add(mTagStaffs);
                }
            }
            mGlitch.setStaffInvolved(mTagStaffsList);
            mGlitch.setRecoveryCount(mGlitchConsoleDataResponse.getRecoveryCount()+"");
            mGlitch.setLoggedBy(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBStaff", Utils.convertIntToString(mGlitchConsoleDataResponse.getLoggedBy()), mGlitchConsoleDataResponse.getPropertyId()+""));

            mGlitch.setInvestigationCount(mGlitchConsoleDataResponse.getInvestigationCount()+"");
            mGlitch.setGuestTemperamentID(Utils.convertIntToString(mGlitchConsoleDataResponse.getGuestTemperamentId()));
            // This depends on the temperament id set on the previous line and uses the same table
            // lookup as the single conversion.
            mGlitch.setGuestTemperament(DBHelper.getGuestTemperament(DBAdapter.openDataBase(), mGlitch.getGuestTemperamentID()));
            mGlitch.setNoOfStays(Utils.convertIntToint(mGlitchConsoleDataResponse.getNoOfStays())+"");
            mGlitch.setRoomRate(Utils.convertDoubleToString(mGlitchConsoleDataResponse.getRoomRate()));

            mGlitch.setLoggedDateTime(Utils.convertTZFormatToLocalFormat(mGlitchConsoleDataResponse.getLogTime()));
            mGlitch.setDetail(Utils.getNonNullString(mGlitchConsoleDataResponse.getDetails()));
            mGlitch.setGlitchType(Utils.convertIntToString(mGlitchConsoleDataResponse.getGlitchRegistrationType()));

            mGlitch.setDescriptionID(Utils.convertIntToString(mGlitchConsoleDataResponse.getDescriptionId()));
            mGlitch.setDepartmentID(Utils.convertIntToString(mGlitchConsoleDataResponse.getDepartmentId()));
            mGlitch.setIncLocationID(Utils.convertIntToString(mGlitchConsoleDataResponse.getIncidentLocationId()));
            mGlitch.setGlitchGuestID(Utils.convertIntToString(mGlitchConsoleDataResponse.getGlitchGuestId()));
            mGlitch.setAverageGsr(Utils.convertDoubleToString(mGlitchConsoleDataResponse.getAverageGSR()));

            mGlitch.setPropertyId(mGlitchConsoleDataResponse.getPropertyId()+"");

            //get propertyCode from the properties in the GeneralSettingsModel
            if(EvnoDexApplication.mGeneralSettingsModel.getProperties() !=null && EvnoDexApplication.mGeneralSettingsModel.getProperties().size()>0) {
                for (PropertyModel mPropertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                    if (mPropertyModel.getId() == mGlitchConsoleDataResponse.getPropertyId()) {
                        mGlitch.setPropertyCode(Utils.getNonNullString(mPropertyModel.getCode()));
                        break;
                    }
                }
            }else{
                mGlitch.setPropertyCode("");
            }


            mGlitch.setLastActionTime(Utils.convertTZFormatToLocalFormat(mGlitchConsoleDataResponse.getLastUpdate()));
            mGlitch.setCode(Utils.convertIntToString(mGlitchConsoleDataResponse.getGlitchId()));
            mGlitch.setSequenceNumber(mGlitchConsoleDataResponse.getVersion()+"");
            mGlitch.setCategoryId(Utils.convertIntToString(mGlitchConsoleDataResponse.getCategoryId()));


            // The property is found from the id string stored above, and its currency name, when
            // not empty, is put in front of the total recovery cost with a space.
            PropertyModel mPropertyModel = PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(mGlitch.getPropertyId()));

            if(TextUtils.isEmpty(mPropertyModel.getCurrencyName()))
                mGlitch.setTotalRecoveryCost(Utils.getNonNullString(mGlitchConsoleDataResponse.getTotalRecoveryCost()));
            else
                mGlitch.setTotalRecoveryCost(Utils.getNonNullString(mPropertyModel.getCurrencyName())+" "+Utils.getNonNullString(mGlitchConsoleDataResponse.getTotalRecoveryCost()));


            mGlitch.setTritonReservationId(Utils.convertIntToString(mGlitchConsoleDataResponse.getTritonReservationId()));
            mGlitch.setNoOfGlitches(mGlitchConsoleDataResponse.getNoOfGlitches()+"");
            mGlitch.setGlitchAuditLogs(mGlitchConsoleDataResponse.getActions());

            if(mGlitchConsoleDataResponse.getAttachments() != null && mGlitchConsoleDataResponse.getAttachments().size()>0) {

                List<GlitchAttachment> mLst = new ArrayList<>();
                for(GlitchAttachment mGlitchAttachment : mGlitchConsoleDataResponse.getAttachments()){
                    GlitchAttachment objGlitchAttachment = new GlitchAttachment();
                    objGlitchAttachment.setBase64String(Utils.getNonNullString(mGlitchAttachment.getBase64String()));
                    objGlitchAttachment.setGlitchId(mGlitchAttachment.getGlitchId());
                    objGlitchAttachment.setFileName(Utils.getNonNullString(mGlitchAttachment.getFileName()));
                    objGlitchAttachment.setGlitchAttachmentId(mGlitchAttachment.getGlitchAttachmentId());
                    objGlitchAttachment.setDeleted(mGlitchAttachment.isDeleted());
                    mLst.add(objGlitchAttachment);
                }

                mGlitch.setAttachmentV2List(mLst);
            }


            // The source label follows the same 0, 1, 2, 3, 5 mapping as the single conversion.
            // Other types get the " " placeholder.
            int glitchType = Integer.parseInt(Utils.getNonNullIntegerString(mGlitch.getGlitchType()));

            switch (glitchType) {
                case 0:
                    mGlitch.setSource(Constant.LabelMap.get("GLITCH_VISITOR"));
                    break;
                case 1:
                    mGlitch.setSource(Constant.LabelMap.get("IN_HOUSE"));
                    break;
                case 2:
                    mGlitch.setSource(Constant.LabelMap.get("CHECKED_OUT"));
                    break;
                case 3:
                    mGlitch.setSource(Constant.LabelMap.get("PRE_ARRIVAL"));
                    break;
                case 5:
                    mGlitch.setSource(Constant.LabelMap.get("STAFF"));
                    break;
                default:
                    break;
            }

            if(TextUtils.isEmpty(mGlitch.getSource()))
                mGlitch.setSource(" ");


            if(TextUtils.isEmpty(mGlitch.getStatus()))
                mGlitch.setStatus(" ");



            mGlitch.setTitle("#"+mGlitch.getGlitchDisplayNo()+" "+mGlitch.getGlitchDescription());

            // The glitch is added only after its title is built, so every list entry has its
            // "#number description" title.
            glitchList.add(mGlitch);
        }


        return glitchList;

    }

    /**
     * Converts raw glitch actions into display Audits for one property. Names for reasons,
     * recoveries and staff are all resolved against mPropertyId, not against any property id
     * inside the actions. A null or empty list returns an empty list, and the output keeps the
     * input order.
     */
    public static List<Audits> convertGlitchAuditLogToAudits(List<GlitchAction> glitchAuditLogs, String mPropertyId){

        List<Audits> auditsList = new ArrayList<>();
        if(glitchAuditLogs == null || glitchAuditLogs.size() == 0){
            return auditsList;
        }


        for(GlitchAction glitchAuditLog : glitchAuditLogs){

            Audits mAudits = new Audits();

            //setting the action type
            setGlitchActionDesc(mAudits,Utils.getNonNullString(glitchAuditLog.getGlitchActionType()));

            mAudits.setRemark(Utils.getNonNullString(glitchAuditLog.getRemarks()));

            // The reason-or-recovery id is resolved against different tables depending on the
            // action. "REC" uses DBRecoveryOption, "REO" and "CLO" use DBGlitchReason, and every
            // other code leaves the description unset. The code is compared without regard to
            // case, so "rec" counts as "REC".
            if(Utils.getNonNullString(glitchAuditLog.getGlitchActionType()).equalsIgnoreCase("REC"))
                mAudits.setReasenOrRecoveryDesc(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBRecoveryOption",glitchAuditLog.getReasonOrRecoveryId()+"",mPropertyId));
            else if(Utils.getNonNullString(glitchAuditLog.getGlitchActionType()).equalsIgnoreCase("REO") || Utils.getNonNullString(glitchAuditLog.getGlitchActionType()).equalsIgnoreCase("CLO"))
                mAudits.setReasenOrRecoveryDesc(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBGlitchReason",glitchAuditLog.getReasonOrRecoveryId()+"",mPropertyId));


            mAudits.setPropertyId(Utils.getNonNullString(mPropertyId));
            // convertDoubleToString gives the recovery cost as text; the currency is not added
            // here.
            mAudits.setRecoveryCost(Utils.convertDoubleToString(glitchAuditLog.getRecoveryCost()));
            // The added-on timestamp is converted from the server's TZ format to the device's
            // local format.
            mAudits.setAddedonUtc(Utils.convertTZFormatToLocalFormat(glitchAuditLog.getAddedOn()));
            // The name of the staff member who added the action is looked up twice in DBStaff,
            // with the same arguments, and the result is stored both as addedBy and as staffName.
            mAudits.setAddedBy(Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBStaff",glitchAuditLog.getAddedBy()+"",mPropertyId)));
            mAudits.setStaffName(Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBStaff",glitchAuditLog.getAddedBy()+"",mPropertyId)));

            auditsList.add(mAudits);
        }



        return auditsList;
    }

    /**
     * Sets the action label from a three-letter code, compared without regard to case. REC, REO,
     * CLO, TAD, TDE and INV each have a LabelMap key, and any other code, or null, gives "". A
     * null Audits is ignored so the caller needs no check.
     */
    private static void setGlitchActionDesc(Audits mAudits,String glitchActionType){

        if(mAudits == null)
            return;

        if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("REC"))
            mAudits.setActionType(Constant.LabelMap.get("LBL_RECOVERY_ADDED"));
        else if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("REO"))
            mAudits.setActionType(Constant.LabelMap.get("LBL_REOPENED"));
        else if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("CLO"))
            mAudits.setActionType(Constant.LabelMap.get("CLOSED"));
        else if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("TAD"))
            mAudits.setActionType(Constant.LabelMap.get("TAGGED_STAFF"));
        else if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("TDE"))
            mAudits.setActionType(Constant.LabelMap.get("GLITCH_ACTION_TDE"));
        else if(Utils.getNonNullString(glitchActionType).equalsIgnoreCase("INV"))
            mAudits.setActionType(Constant.LabelMap.get("GLITCH_ACTION_INV"));
        else
            mAudits.setActionType("");
    }

    /**
     * Maps each console response to a list row. A null list gives an empty list, but a null
     * element inside the list still produces an empty LstGlitchResponse entry, because the single
     * converter returns a blank object for null.
     */
    public static List<LstGlitchResponse> convertNewGlitchMultipleResponseToGlitchRegisterArrayResponse(List<GlitchConsoleDataResponse> glitchResponseList){

        List<LstGlitchResponse> mGlitchMultipleResponse = new ArrayList<>();

        if(glitchResponseList == null)
            return mGlitchMultipleResponse;


        for(GlitchConsoleDataResponse mGlitchConsoleDataResponse  : glitchResponseList){

            // Each element goes through the single converter, so a change to row formatting only
            // needs to be made there.
            LstGlitchResponse mLstGlitchResponse = convertNewGlitchRegisterResponseToGlitchRegisterResponse(mGlitchConsoleDataResponse);
            mGlitchMultipleResponse.add(mLstGlitchResponse);
        }

        return mGlitchMultipleResponse;

    }

    /**
     * Converts a glitch console response to a LstGlitchResponse
     *
     * @param response
     * @return
     */
    public static LstGlitchResponse convertNewGlitchRegisterResponseToGlitchRegisterResponse(GlitchConsoleDataResponse response){

        // A new LstGlitchResponse is returned with no fields filled when the response is null, so
        // callers always get a non-null object.
        LstGlitchResponse glitchResponse = new LstGlitchResponse();

        if(response == null)
            return glitchResponse;

        glitchResponse.setGlitchDescriptionId(Utils.convertIntToString(response.getDescriptionId()));
        glitchResponse.setAttachment(""+response.getAttachmentCount());
        glitchResponse.setCode(Utils.convertIntToString(response.getGlitchId()));
        // The duplicate flag is copied straight from the response.
        glitchResponse.setDuplCall(response.isDuplicate());


        // The name shown is the guest's full name when guest info exists. Otherwise it is the
        // staff name for getGlitchStaffId in the glitch's property.
        if(response.getGuestInfo() != null) {
            glitchResponse.setGlitchGuestOrStaffName(Utils.getNonNullString(response.getGuestInfo().getFullName()));
        }else{
            String staffName = DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(response.getGlitchStaffId()), response.getPropertyId()+"");
            glitchResponse.setGlitchGuestOrStaffName(staffName);
        }


        glitchResponse.setGlitchDescription(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBGlitchDescription", Utils.convertIntToString(response.getDescriptionId()),response.getPropertyId()+""));

        // The registration type goes int to string to int before the switch. Types 0, 1, 2, 3 and
        // 5 get a label, and any other value falls through to the " " placeholder set below.
        int glitchType = Integer.parseInt(Utils.convertIntToString(response.getGlitchRegistrationType()));

        switch (glitchType) {
            case 0:
                glitchResponse.setSource(Constant.LabelMap.get("GLITCH_VISITOR"));
                break;
            case 1:
                glitchResponse.setSource(Constant.LabelMap.get("IN_HOUSE"));
                break;
            case 2:
                glitchResponse.setSource(Constant.LabelMap.get("CHECKED_OUT"));
                break;
            case 3:
                glitchResponse.setSource(Constant.LabelMap.get("PRE_ARRIVAL"));
                break;
            case 5:
                glitchResponse.setSource(Constant.LabelMap.get("STAFF"));
                break;
            default:
                break;
        }


        // Status is set from isOpen before the blank check, so it is "Open" or "Closed" here.
        glitchResponse.setStatus(response.isOpen() ? "Open" : "Closed");
        glitchResponse.setGlitchCallNo(Utils.convertIntToString(response.getGlitchCallNo()));

        if(TextUtils.isEmpty(glitchResponse.getSource()))
            glitchResponse.setSource(" ");


        if(TextUtils.isEmpty(glitchResponse.getStatus()))
            glitchResponse.setStatus(" ");

        glitchResponse.setDescription(Utils.getNonNullString(response.getDetails()));
        // The row's incident time uses convertTZFormatToLocalFormat directly, unlike the
        // KC-then-console conversion used for Glitch objects, so list rows and detail views may
        // format the same time differently.
        glitchResponse.setIncidentDateTime(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(response.getGlitchIncedentDt())));
        glitchResponse.setIncidentLocation(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBLocation", Utils.convertIntToString(response.getIncidentLocationId()),response.getPropertyId()+""));
        glitchResponse.setLoggedBy(DBHelper.getNameFromId(DBAdapter.openDataBase(),"DBStaff", Utils.convertIntToString(response.getLoggedBy()),response.getPropertyId()+""));
        // Investigation and recovery counts are passed through as the response gives them, not
        // turned into strings.
        glitchResponse.setInvestigationCount(response.getInvestigationCount());
        glitchResponse.setRecoveryCount(response.getRecoveryCount());
        // The total cost is parsed with Double.valueOf and cut to a whole number by intValue,
        // which drops the fraction without rounding: 12.75 with symbol S shows as "S 12". The
        // symbol comes from PropertyUtils for the glitch's property.
        glitchResponse.setTotalRecoveryCost(PropertyUtils.getCurrencySymbol(response.getPropertyId()+"")+ " "+Utils.getNonNullString(Double.valueOf(response.getTotalRecoveryCost()).intValue()+""));

        glitchResponse.setPropertyId(response.getPropertyId()+"");
        glitchResponse.setGuestId(Utils.convertIntToString(response.getGlitchGuestId()));

        return glitchResponse;

    }

    /**
     * Builds a register request holding only the glitch id and property id. A null glitch gives a
     * request with no fields set.
     */
    public static GlitchRegisterRequest convertGlitchObjectToGlitchRegisterRequest(Glitch glitch){

        GlitchRegisterRequest mGlitchRegisterRequest = new GlitchRegisterRequest();

        if(glitch == null)
            return mGlitchRegisterRequest;

        // The code must be a decimal integer string, as set by the Glitch converters, or
        // Integer.parseInt throws NumberFormatException. The property id goes through
        // getNonNullIntegerString before parsing.
        mGlitchRegisterRequest.setGlitchId(Integer.parseInt(glitch.getCode()));
        mGlitchRegisterRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(glitch.getPropertyId())));

        return mGlitchRegisterRequest;
    }


    /**
     * Merges the master locations with the shared locations into one single list
     *
     * @param masterTagLocation
     * @param mSharedTagLocation
     * @return
     */
    public static List<LocationGuestModel> getSharerLocationFromMasterLocations(List<LocationGuestModel> masterTagLocation,  List<LocationGuestModel> mSharedTagLocation){

        // The result follows the order of the master list. A null master list gives an empty list
        // even when shared locations exist.
        List<LocationGuestModel> mList = new ArrayList<>();

        if(masterTagLocation == null) {
            return mList;
        }else{
            try{
                for(LocationGuestModel mMasterTagLocation : masterTagLocation){

                    boolean found = false;

                    // A null shared list is treated as empty, so every master entry is copied as
                    // it is. Each master entry is compared with every shared entry, so two shared
                    // entries with the same id both get added.
                    for (LocationGuestModel mSharedTagLocation1 : (mSharedTagLocation == null ? new ArrayList<LocationGuestModel>() : mSharedTagLocation)){
                        // IDs are compared without regard to case. The master id is made non-null
                        // first, and a shared entry with a null id never matches, because
                        // equalsIgnoreCase(null) returns false.
                        if(Utils.getNonNullString(mMasterTagLocation.getLocationID()).equalsIgnoreCase(mSharedTagLocation1.getLocationID())) {


                            //use the guest name as location name when it is present
                            mSharedTagLocation1.setLocationName(!TextUtils.isEmpty(mSharedTagLocation1.getGuestName()) ? Utils.getNonNullString(mSharedTagLocation1.getGuestName()): mSharedTagLocation1.getLocationName());

                            // The shared object itself is added after its location name is changed
                            // in place, so the caller's shared list sees the renamed entries too.
                            mList.add(mSharedTagLocation1);
                            found = true;
                        }
                    }

                    // if entry is not found in second group then populate the record from first group
                    if(!found)
                        mList.add(mMasterTagLocation);

                }

            }catch (Exception e){
                // Any exception stops the merge, is printed, and the entries merged so far are
                // returned instead of an error.
                e.printStackTrace();
            }
        }

        return mList;

    }


    /**
     * Converts GSR audit history for one property into display rows, in input order. A null
     * response or a null data list returns an empty list.
     */
    public static List<GSRHistory> convertGSRHistoryResponseV2ToGSRHistory(GSRHistoryResponseV2 gsrHistoryResponseV2, String propertyId){

        List<GSRHistory> gsrHistoryList = new ArrayList<>();
        if(gsrHistoryResponseV2 != null && gsrHistoryResponseV2.getGSRData() != null) {

            for (GSRHistoryItemV2 gsrHistoryItemV2 : gsrHistoryResponseV2.getGSRData()) {

                GSRHistory gsrHistory = new GSRHistory();

                gsrHistory.setAuditDate(Utils.getNonNullString(gsrHistoryItemV2.getAuditDate()));
                // The auditor id is resolved to a staff name within the given property, not within
                // any property carried in the item.
                gsrHistory.setAuditor(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.getNonNullString(gsrHistoryItemV2.getAuditorId() + ""), propertyId));
                // The five question weights and the overall rating are turned into strings by
                // concatenation, so a rating of 4 becomes "4".
                gsrHistory.setRating1(Utils.getNonNullString(gsrHistoryItemV2.getQ1wt() + ""));
                gsrHistory.setRating2(Utils.getNonNullString(gsrHistoryItemV2.getQ2wt() + ""));
                gsrHistory.setRating3(Utils.getNonNullString(gsrHistoryItemV2.getQ3wt() + ""));
                gsrHistory.setRating4(Utils.getNonNullString(gsrHistoryItemV2.getQ4wt() + ""));
                gsrHistory.setRating5(Utils.getNonNullString(gsrHistoryItemV2.getQ5wt() + ""));
                gsrHistory.setOverallRating(Utils.getNonNullString(gsrHistoryItemV2.getRating() + ""));
                gsrHistory.setRemarks(Utils.getNonNullString(gsrHistoryItemV2.getGuestRemarks()));

                gsrHistoryList.add(gsrHistory);
            }

        }


        return gsrHistoryList;
    }


    /**
     * Builds the six console sort fields, each with its ascending and descending server sort
     * expressions and a localized label. Their order matches getSortItem's indexes divided by two:
     * index 8 or 9 gives the fifth entry, LogTime.
     */
    public static List<SortConsoleItem> getSortingItemsForGlitchConsole(){
        List<SortConsoleItem> mSortConsoleItemList = new ArrayList<>();

        mSortConsoleItemList.add(new SortConsoleItem("Attachment asc","Attachment desc", Constant.LabelMap.get("ATTACHMENTS")));
        mSortConsoleItemList.add(new SortConsoleItem("GlitchCallNo asc","GlitchCallNo desc", Constant.LabelMap.get("GLITCH_NO")));
        mSortConsoleItemList.add(new SortConsoleItem("GlitchIncedentDt asc","GlitchIncedentDt desc", Constant.LabelMap.get("INCIDENT_DATE_TIME")));
        mSortConsoleItemList.add(new SortConsoleItem("IncidentLocationId asc","IncidentLocationId desc", Constant.LabelMap.get("BTN_LOCATION")));
        mSortConsoleItemList.add(new SortConsoleItem("LogTime asc","LogTime desc", Constant.LabelMap.get("BTN_DATE_ADDED")));
        mSortConsoleItemList.add(new SortConsoleItem("LastUpdate asc","LastUpdate desc", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME")));


        return mSortConsoleItemList;
    }

    /**
     * Turns a flat sort index into a selected SortConsoleItem. Even indexes are ascending and odd
     * indexes descending on the field at index divided by two, so 5 is incident date descending.
     */
    public static SortConsoleItem getSortItem(int selectedType){

        SortConsoleItem sortConsoleItem = null;

        // Index 11 has no case of its own. The default handles it as LastUpdate descending, and
        // any other out-of-range value, such as -1 or 42, gets the same result.
        switch (selectedType){
            case 0:
                sortConsoleItem = new SortConsoleItem("Attachment asc","Attachment desc", Constant.LabelMap.get("ATTACHMENTS"));
                sortConsoleItem.setAsc(true);
                break;
            case 1:
                sortConsoleItem = new SortConsoleItem("Attachment asc","Attachment desc", Constant.LabelMap.get("ATTACHMENTS"));
                sortConsoleItem.setAsc(false);
                break;
            case 2:
                sortConsoleItem = new SortConsoleItem("GlitchCallNo asc","GlitchCallNo desc", Constant.LabelMap.get("GLITCH_NO"));
                sortConsoleItem.setAsc(true);
                break;
            case 3:
                sortConsoleItem = new SortConsoleItem("GlitchCallNo asc","GlitchCallNo desc", Constant.LabelMap.get("GLITCH_NO"));
                sortConsoleItem.setAsc(false);
                break;
            case 4:
                sortConsoleItem = new SortConsoleItem("GlitchIncedentDt asc","GlitchIncedentDt desc", Constant.LabelMap.get("INCIDENT_DATE_TIME"));
                sortConsoleItem.setAsc(true);
                break;
            case 5:
                sortConsoleItem = new SortConsoleItem("GlitchIncedentDt asc","GlitchIncedentDt desc", Constant.LabelMap.get("INCIDENT_DATE_TIME"));
                sortConsoleItem.setAsc(false);
                break;
            case 6:
                sortConsoleItem = new SortConsoleItem("IncidentLocationId asc","IncidentLocationId desc", Constant.LabelMap.get("BTN_LOCATION"));
                sortConsoleItem.setAsc(true);
                break;
            case 7:
                sortConsoleItem = new SortConsoleItem("IncidentLocationId asc","IncidentLocationId desc", Constant.LabelMap.get("BTN_LOCATION"));
                sortConsoleItem.setAsc(false);
                break;
            case 8:
                sortConsoleItem = new SortConsoleItem("LogTime asc","LogTime desc", Constant.LabelMap.get("BTN_DATE_ADDED"));
                sortConsoleItem.setAsc(true);
                break;
            case 9:
                sortConsoleItem = new SortConsoleItem("LogTime asc","LogTime desc", Constant.LabelMap.get("BTN_DATE_ADDED"));
                sortConsoleItem.setAsc(false);
                break;

            case 10:
                sortConsoleItem = new SortConsoleItem("LastUpdate asc","LastUpdate desc", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"));
                sortConsoleItem.setAsc(true);
                break;
            default:
                sortConsoleItem = new SortConsoleItem("LastUpdate asc","LastUpdate desc", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"));
                sortConsoleItem.setAsc(false);
                break;
        }

        // The returned item is always marked selected, whatever the index.
        sortConsoleItem.setSelected(true);

        return sortConsoleItem;
    }

    /**
     * Reverses getSortItem: the ascending sort expression picks the field and isAsc picks the even
     * or odd index. For example, "LogTime asc" with isAsc false gives 9. A null item or an unknown
     * expression gives -1, which getSortItem would treat as LastUpdate descending.
     */
    public static int getSelectedTypeFromModel(SortConsoleItem sortConsoleItem){

        if(sortConsoleItem == null)
            return -1;

        // Only the ascending text is checked, and without regard to case, so an item built with a
        // changed descending text still maps by its ascending one.
        if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("Attachment asc")){
            return sortConsoleItem.isAsc() ? 0 : 1;
        }else if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("GlitchCallNo asc")){
            return (sortConsoleItem.isAsc() ? 2 : 3);
        }else if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("GlitchIncedentDt asc")){
            return (sortConsoleItem.isAsc() ? 4 : 5);
        }else if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("IncidentLocationId asc")){
            return (sortConsoleItem.isAsc() ? 6 : 7);
        }else if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("LogTime asc")){
            return (sortConsoleItem.isAsc() ? 8 : 9);
        }else if(Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("LastUpdate asc")){
            return (sortConsoleItem.isAsc() ? 10 : 11);
        }else
            return -1;

    }


}
