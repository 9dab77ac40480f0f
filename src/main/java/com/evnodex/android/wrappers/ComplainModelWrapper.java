/*
 * Converts server call records (Complain, complain history and guest-satisfaction history) into
 * the app's TsCall, CallResponse, CallHistory and GSRHistory models, filling names from the local
 * database through DBHelper where the server sends only ids. It also maps call status and action
 * codes to permission flags, label text and drawables, and builds the reverse NewComplainRequest
 * from a TsCall. The job-console sort settings go both ways: getSortingItemsForJobConsole,
 * getSortItem and getSelectedTypeFromModel share one order of eight sort fields, and each field
 * takes two type numbers. Every method is static and keeps no state, but many of them read the
 * local database through a fresh DBAdapter.openDataBase() call for each lookup.
 */
package com.evnodex.android.wrappers;

import android.text.TextUtils;

import com.evnodex.android.R;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.CallHistory;
import com.evnodex.android.apiresponse.CallResponse;
import com.evnodex.android.apiresponse.CallResponseItem;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.apiresponse.ComplainHistory;
import com.evnodex.android.apiresponse.ComplainHistoryResponse;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.apiresponse.GSRHistory;
import com.evnodex.android.apiresponse.GSRHistoryItemV2;
import com.evnodex.android.apiresponse.GSRHistoryResponseV2;
import com.evnodex.android.apiresponse.GetCallConsoleResponse;
import com.evnodex.android.apiresponse.JobsResponse;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.SortConsoleItem;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplainModelWrapper {

    /**
     * Always returns a JobsResponse with a non-null call list. The list is empty when the response
     * or its result is null, and otherwise holds one TsCall per Complain, in server order.
     */
    public static JobsResponse createJobResponseFromComplainResponse(GetCallConsoleResponse complainResponse) {
        JobsResponse jobsResponse = new JobsResponse();
        if (complainResponse != null && complainResponse.getResult() != null) {
            List<TsCall> callList = new ArrayList<TsCall>();
            // getTsCallFromComplain catches its own exceptions, so this outer catch only sees
            // failures from iterating the result. In that case the list keeps the calls already
            // converted and is still set on the response.
            try {
                for (Complain complain : complainResponse.getResult()) {
                    callList.add(getTsCallFromComplain(complain));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            jobsResponse.setCallList(callList);
        } else {
            jobsResponse.setCallList(new ArrayList<TsCall>());
        }
        return jobsResponse;
    }

    /**
     * Builds a display-ready TsCall from one Complain, field by field, resolving location,
     * category, call description, priority and staff names from the local database by id and
     * property id. Any exception is printed and the partly filled TsCall is still returned, so a
     * null complain yields an empty TsCall rather than an exception. Run
     * setActionRightsForComplain afterwards to set the close, park, reopen and reassign flags from
     * the status.
     */
    public static TsCall getTsCallFromComplain(Complain complain) {
        TsCall tsCall = new TsCall();
        try {
            // An empty status is stored as two spaces rather than an empty string. The same
            // fallback is used for callStatus and status further down.
            tsCall.setStatusCode(TextUtils.isEmpty(Utils.getNonNullString(complain.getCurrentStatus())) ? "  " : Utils.getNonNullString(complain.getCurrentStatus()));
            tsCall.setCategoryCode(Utils.getNonNullString(complain.getCategoryId() + ""));
            tsCall.setCloseRemark(Utils.getNonNullString(complain.getLastActionRemarks()));
            tsCall.setStaffName("");
            // The local location table is tried first, keyed by location id and property id. The
            // name sent by the server is used only when the lookup gives an empty result.
            String locationName = DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBLocation", Utils.convertIntToString(complain.getLocationId()), complain.getPropertyId() + "");
            if (TextUtils.isEmpty(locationName)) {
                locationName = complain.getLocationName();
            }
            tsCall.setLocationName(Utils.getNonNullString(locationName));
            tsCall.setLastUpdateDate(Utils.getNonNullString(complain.getLastUpdate()));
            tsCall.setIsCrisis(Utils.convertBoolToString(complain.getCrisis()));
            tsCall.setIsAudited(Utils.convertBoolToString(complain.getAudited()));
            // The requester code is the guest id only for guest calls. Staff calls get an empty
            // string here and carry the staff requester in reportedByCode instead.
            tsCall.setRequestedByCode(Utils.convertBooltoboolean(complain.getGuestCall()) ? Utils.convertIntToString(complain.getRequestedByGuestId()) : "");
            tsCall.setVersion(Utils.getNonNullString(complain.getVersion() + ""));
            tsCall.setDepartmentCode(Utils.getNonNullString(complain.getDeptId() + ""));
            tsCall.setIsRemarkAdded(Utils.convertBoolToString(complain.getRemarkAdded()));
            tsCall.setCallStatus(TextUtils.isEmpty(Utils.getNonNullString(complain.getCurrentStatus())) ? "  " : Utils.getNonNullString(complain.getCurrentStatus()));
            // Reassign is set to true for every call here. setActionRightsForComplain replaces it
            // with a value that depends on the status.
            tsCall.setIsReassignAllowed(Utils.convertBoolToString(true));
            tsCall.setPropertyName(Utils.getNonNullString(complain.getPropertyName()));
            tsCall.setPropertyCode(Utils.getNonNullString(complain.getPropertyCode()));
            tsCall.setLocationId(Utils.getNonNullString(complain.getLocationId() + ""));
            tsCall.setSource(Utils.convertBooltoboolean(complain.getGuestCall()) ? "Guest" : "Staff");
            // Falls back to "0" when the converted attachment count is empty, so the count is
            // never blank.
            tsCall.setAttachmentCount(TextUtils.isEmpty(Utils.getNonNullString(complain.getNoOfAttachments() + "")) ? "0" : Utils.getNonNullString(complain.getNoOfAttachments() + ""));
            tsCall.setDateTimeOut(Utils.getNonNullString(complain.getClosedAt()));
            tsCall.setDateTimeIn(Utils.getNonNullString(complain.getRegisteredAt()));
            tsCall.setEscalationLevel("" + Utils.convertIntToint(complain.getCurrEscLevel()));
            tsCall.setVIPCode(Utils.getNonNullString(complain.getVIPCODE()));
            tsCall.setVIP(Utils.getNonNullString(complain.getVIPDescription()));
            tsCall.setReportedBy(Utils.getNonNullString(complain.getRequestedByStaffName()));
            tsCall.setReportedByCode(Utils.convertIntToString(complain.getRequestedByStaffId()));
            tsCall.setOpenRemark(Utils.getNonNullString(complain.getLastRemarks()));
            tsCall.setCallDescriptionId(Utils.getNonNullString(complain.getCallDescriptionsId() + ""));
            tsCall.setIsReopend(Utils.convertBoolToString(complain.getReopened()));
            List<String> taggedStaffIds = new ArrayList<>();
            if (complain.getTaggedStaff() != null) {
                for (Integer id : complain.getTaggedStaff()) {
                    taggedStaffIds.add(id + "");
                }
            }
            tsCall.setTaggedStaffIds(taggedStaffIds);
            // Title format is status initial, display number, then G or S, then the description.
            // For example status "OPN", display number 123, a guest call with guest id 45 and
            // description "Leak" give "O-123-G Leak". An empty status puts a single space in place
            // of the initial.
            String statusLetter = (!TextUtils.isEmpty(Utils.getNonNullString(complain.getCurrentStatus())) ? Utils.getNonNullString(complain.getCurrentStatus()).substring(0, 1) : " ") + "-" + Utils.getNonNullString(complain.getDisplayCallNo() + "") + "-"
                    + (Utils.convertBooltoboolean(complain.getGuestCall()) && !TextUtils.isEmpty(Utils.getNonNullString(complain.getRequestedByGuestId() + "")) ? "G" : "S") + " " + Utils.getNonNullString(complain.getCallDescription());
            tsCall.setTitle(statusLetter);
            tsCall.setIsReset(Utils.convertBoolToString(complain.getReset()));
            tsCall.setDepartment(Utils.getNonNullString(complain.getDepartmentName()));
            tsCall.setSectionID(Utils.convertIntToString(complain.getSectionId()));
            tsCall.setStaffId(Utils.convertIntToString(complain.getAssignedTo()));
            tsCall.setSMSReceived(Utils.getNonNullString(complain.getSeen()));
            tsCall.setRequestedBy(Utils.getNonNullString(complain.getRequestedByGuestName()));
            tsCall.setGuestId(Utils.convertIntToString(complain.getRequestedByGuestId()));
            tsCall.setAssignedTo(Utils.convertIntToString(complain.getAssignedTo()));
            // The priority id is turned into a name through the local database rather than stored
            // as a number.
            tsCall.setPriority(Utils.getNonNullString(DBHelper.getPriorityNameFromId(DBAdapter.openDataBase(), Utils.convertIntToString(complain.getPriority()))));
            tsCall.setGuestName(Utils.getNonNullString(complain.getRequestedByGuestName()));
            // When a zone name is present it is added in parentheses after the section, for
            // example "Lobby (North)".
            if (TextUtils.isEmpty(complain.getZoneName())) {
                tsCall.setSection(Utils.getNonNullString(complain.getSectionName()));
            } else {
                tsCall.setSection(Utils.getNonNullString(complain.getSectionName()) + " (" + Utils.getNonNullString(complain.getZoneName()) + ")");
            }
            tsCall.setStatus(!TextUtils.isEmpty(Utils.getNonNullString(complain.getCurrentStatus())) ? Utils.getNonNullString(complain.getCurrentStatus()) : "  ");
            tsCall.setCategory(Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBCallCategory", Utils.getNonNullString(complain.getCategoryId() + ""), Utils.getNonNullString(complain.getPropertyId() + ""))));
            tsCall.setSkillID(Utils.convertIntToString(complain.getSkillId()));
            tsCall.setIsAudited(Utils.convertBoolToString(complain.getAudited()));
            tsCall.setPropertyId(Utils.getNonNullString(complain.getPropertyId() + ""));
            tsCall.setFirstEscalationTime(Utils.getNonNullString(complain.getFirstEscalationTime()));
            tsCall.setNextEscalationTime(Utils.getNonNullString(complain.getNextEscTime()));
            tsCall.setAssignToName(Utils.getNonNullString(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(complain.getAssignedTo()), Utils.getNonNullString(complain.getPropertyId() + ""))));
            tsCall.setTaggedStaffsToShow(complain.getTagStaff());
            tsCall.setCallDescription(Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBCallDescription", Utils.getNonNullString(complain.getCallDescriptionsId() + ""), Utils.getNonNullString(complain.getPropertyId() + ""))));
            tsCall.setCallNumberToDisplay(Utils.convertIntToString(complain.getDisplayCallNo()));
            tsCall.setLogger(Utils.getNonNullString(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(complain.getLoggedBy()), Utils.getNonNullString(complain.getPropertyId() + ""))));
            // MRT arrives as a Double and is cut to its integer part by intValue, so 12.7 becomes
            // "12". The conversion helper is used before the cut, so the double value itself is
            // never null at that point.
            tsCall.setMRT(Utils.getNonNullString(Double.valueOf(Utils.convertDoubleTodouble(complain.getMRT())).intValue() + ""));
            tsCall.setCallNumber(Utils.getNonNullString(complain.getComplainId() + ""));
            tsCall.setSentToKMT(Utils.convertBooltoboolean(complain.getKMTCategory()));
            // The KMT category value is exposed only for properties that hold a KMT license, and
            // is an empty string otherwise. The sentToKMT flag above is set regardless of license.
            if (PropertyUtils.isPropertyWithKMTLicense(Utils.getNonNullString(complain.getPropertyId() + ""))) {
                tsCall.setIsKMTCategory(Utils.getNonNullString(complain.getKMTCategory() + ""));
            } else {
                tsCall.setIsKMTCategory("");
            }
            tsCall.setWorkorderId(Utils.getNonNullString(complain.getWorkorderId() + ""));
            // Tagged staff details are looked up only when the list is non-empty, so a call with
            // no tags leaves tagStaffs as TsCall's default.
            if (complain.getTaggedStaff() != null && complain.getTaggedStaff().size() > 0) {
                tsCall.setTagStaffs(DBHelper.getTaggedStaffList_V2(DBAdapter.openDataBase(), complain.getTaggedStaff(), Utils.getNonNullString(complain.getPropertyId() + "")));
            }
            // Each attachment is copied into a new AttachmentV2, so the TsCall does not hold the
            // same attachment objects as the Complain. Base64 content and file name go through the
            // non-null helper.
            if (complain.getAttachments() != null && complain.getAttachments().size() > 0) {
                List<AttachmentV2> attachmentV2s = new ArrayList<>();
                for (AttachmentV2 attachmentV2 : complain.getAttachments()) {
                    AttachmentV2 tempAttachmentV2 = new AttachmentV2();
                    tempAttachmentV2.setBase64String(Utils.getNonNullString(attachmentV2.getBase64String()));
                    tempAttachmentV2.setFileName(Utils.getNonNullString(attachmentV2.getFileName()));
                    tempAttachmentV2.setCallRegAttachmentId(attachmentV2.getCallRegAttachmentId());
                    tempAttachmentV2.setDeleted(attachmentV2.isDeleted());
                    attachmentV2s.add(tempAttachmentV2);
                }
                tsCall.setAttachmentV2List(attachmentV2s);
            }
            // complain type 1 is a query call
            tsCall.setQueryCall(complain.getComplainTypeId() == 1 ? true : false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsCall;
    }

    /**
     * Derives the four action permissions from the call status as "true"/"false" strings. OPN
     * allows close, park and reassign. PRK allows close, park and reopen. CLS allows reopen only.
     * Any other status, such as SNL or the blank "  " placeholder, allows park and reassign. Null
     * calls are ignored.
     */
    public static void setActionRightsForComplain(TsCall call) {
        if (call == null) {
            return;
        }
        // Status codes are compared without regard to case, so "cls" and "CLS" give the same
        // rights.
        String status = Utils.getNonNullString(call.getCallStatus());
        call.setIsCloseAllowed(status.equalsIgnoreCase("OPN") || status.equalsIgnoreCase("PRK") ? "true" : "false");
        call.setIsParkAllowed(!status.equalsIgnoreCase("CLS") ? "true" : "false");
        call.setIsReopenAllowed(status.equalsIgnoreCase("CLS") || status.equalsIgnoreCase("PRK") ? "true" : "false");
        call.setIsReassignAllowed(!status.equalsIgnoreCase("CLS") && !status.equalsIgnoreCase("PRK") ? "true" : "false");
    }

    /**
     * Maps each GSR history item to a GSRHistory in order. A null response or null data gives an
     * empty list. The auditor name is looked up with the property id passed in by the caller,
     * because the items themselves supply no property id here.
     */
    public static List<GSRHistory> convertGSRHistoryResponseV2ToGSRHistory(GSRHistoryResponseV2 response, String propertyID) {
        List<GSRHistory> gsrHistories = new ArrayList<>();
        if (response != null && response.getGSRData() != null) {
            for (GSRHistoryItemV2 gsrHistoryItemV2 : response.getGSRData()) {
                GSRHistory gsrHistory = new GSRHistory();
                gsrHistory.setAuditDate(Utils.getNonNullString(gsrHistoryItemV2.getAuditDate()));
                gsrHistory.setAuditor(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.getNonNullString(gsrHistoryItemV2.getAuditorId() + ""), propertyID));
                // The five question weights and the overall rating are kept as strings built by
                // concatenation, not parsed or formatted.
                gsrHistory.setRating1(Utils.getNonNullString(gsrHistoryItemV2.getQ1wt() + ""));
                gsrHistory.setRating2(Utils.getNonNullString(gsrHistoryItemV2.getQ2wt() + ""));
                gsrHistory.setRating3(Utils.getNonNullString(gsrHistoryItemV2.getQ3wt() + ""));
                gsrHistory.setRating4(Utils.getNonNullString(gsrHistoryItemV2.getQ4wt() + ""));
                gsrHistory.setRating5(Utils.getNonNullString(gsrHistoryItemV2.getQ5wt() + ""));
                gsrHistory.setOverallRating(Utils.getNonNullString(gsrHistoryItemV2.getRating() + ""));
                gsrHistory.setRemarks(Utils.getNonNullString(gsrHistoryItemV2.getGuestRemarks()));
                gsrHistories.add(gsrHistory);
            }
        }
        return gsrHistories;
    }

    /**
     * Maps each complain history entry to a CallHistory in order, or returns an empty list for a
     * null response or history. The response-level property id is used for every row's staff and
     * reason lookups.
     */
    public static List<CallHistory> convertComplainHistoryResponseToCallHistory(ComplainHistoryResponse response) {
        List<CallHistory> callHistorys = new ArrayList<>();
        if (response != null && response.getComplainHistory() != null) {
            for (ComplainHistory complainHistory : response.getComplainHistory()) {
                CallHistory callHistory = new CallHistory();
                callHistory.setStatus(Utils.getNonNullString(complainHistory.getStatus()));
                callHistory.setAction(Utils.getNonNullString(complainHistory.getAction()));
                callHistory.setActionTime(Utils.getNonNullString(complainHistory.getActionTime()));
                callHistory.setRemarks(Utils.getNonNullString(complainHistory.getRemarks()));
                // Each row makes three database lookups: the logger's name, the assigned staff
                // name and the reason description. The cost therefore grows with the history
                // length.
                callHistory.setLoggedBy(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(complainHistory.getLoggedBy()), Utils.getNonNullString(response.getPropertyId() + "")));
                callHistory.setAssignedTo(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(complainHistory.getAssignedStaffId()), Utils.getNonNullString(response.getPropertyId() + "")));
                callHistory.setReasonDesc(DBHelper.getCallReasonDesc(DBAdapter.openDataBase(), Utils.convertIntToString(complainHistory.getReasonId()), Utils.convertIntToString(response.getPropertyId())));
                callHistorys.add(callHistory);
            }
        }
        return callHistorys;
    }

    /**
     * Builds the CallResponse returned after registering a call, with one item per Complain.
     * Unlike getTsCallFromComplain, it mostly copies the names the server sends (staff, location,
     * description) instead of reading the local database, and it has no try/catch, so any
     * exception reaches the caller. A null response or result gives an empty list.
     */
    public static CallResponse createCallResponseFromComplainResponseForNewComplain(ComplainResponse complainResponse) {
        CallResponse callResponse = new CallResponse();
        if (complainResponse != null && complainResponse.getResult() != null) {
            List<CallResponseItem> callResponseItems = new ArrayList<CallResponseItem>();
            for (Complain complain : complainResponse.getResult()) {
                CallResponseItem callResponseItem = new CallResponseItem();
                callResponseItem.setIsRemarkAdded(Utils.convertBoolToString(complain.getRemarkAdded()));
                callResponseItem.setComplainId(complain.getComplainId() + "");
                callResponseItem.setCallStatus(TextUtils.isEmpty(Utils.getNonNullString(complain.getCurrentStatus())) ? "  " : Utils.getNonNullString(complain.getCurrentStatus()));
                callResponseItem.setEstimatedTimeToAttend(Utils.convertIntToString(complain.getEstimatedTimeToAttend()));
                callResponseItem.setStaffName(Utils.getNonNullString(complain.getAssignToName()));
                callResponseItem.setLocationCode(Utils.getNonNullString(complain.getLocationTypeCode()));
                callResponseItem.setGuestName(Utils.getNonNullString(complain.getRequestedByGuestName()));
                callResponseItem.setAttachmentCount(complain.getNoOfAttachments() + "");
                callResponseItem.setRequestedByGuestId(complain.getRequestedByGuestId() + "");
                callResponseItem.setIsGuestCall(Utils.convertBoolToString(complain.getGuestCall()));
                callResponseItem.setLocationName(Utils.getNonNullString(complain.getLocationName()));
                callResponseItem.setAssignedStaff(Utils.convertIntToString(complain.getAssignedTo()));
                callResponseItem.setDisPlayCallNumber(complain.getDisplayCallNo() + "");
                callResponseItem.setCallDescriptions(Utils.getNonNullString(complain.getCallDescription()));
                callResponseItem.setPropertyId(complain.getPropertyId() + "");
                // The server's seen value fills both the seen field and the SMS-received field of
                // the item.
                callResponseItem.setSeen(Utils.getNonNullString(complain.getSeen()));
                callResponseItem.setPropertyCode(Utils.getNonNullString(complain.getPropertyCode()));
                callResponseItem.setEscalationLevel("" + Utils.convertIntToint(complain.getCurrEscLevel()));
                callResponseItem.setIsReset(Utils.convertBoolToString(complain.getReset()));
                callResponseItem.setSMSReceived(Utils.getNonNullString(complain.getSeen()));
                callResponseItem.setDateIn(Utils.getNonNullString(complain.getRegisteredAt()));
                callResponseItem.setOpenRemarks(Utils.getNonNullString(complain.getLastRemarks()));
                if (complain.getTaggedStaff() != null && complain.getTaggedStaff().size() > 0) {
                    callResponseItem.setTagStaffs(DBHelper.getTaggedStaffList_V2(DBAdapter.openDataBase(), complain.getTaggedStaff(), complain.getPropertyId() + ""));
                }
                callResponseItems.add(callResponseItem);
            }
            callResponse.setCallList(callResponseItems);
        } else {
            callResponse.setCallList(new ArrayList<CallResponseItem>());
        }
        return callResponse;
    }


    /**
     * Builds a NewComplainRequest from a TsCall, with auto-assign on, an empty attachment list and
     * every closed-reason code set to 0. A null call returns a request with none of these defaults
     * set.
     */
    public static NewComplainRequest getComplainRequestObjectFromTsCall(TsCall call) {
        NewComplainRequest complainRequest = new NewComplainRequest();
        if (call == null) {
            return complainRequest;
        }
        complainRequest.setIsAutoAssign(true);
        complainRequest.setAttachments(new ArrayList<>());
        complainRequest.setClosedReasonCode_Close(0);
        complainRequest.setClosedReasonCode_Park(0);
        // assignedTo is set only when the call has one. When it is set, it must be a decimal
        // integer, because new Integer throws NumberFormatException otherwise and nothing here
        // catches it.
        if (!TextUtils.isEmpty(call.getAssignedTo())) {
            complainRequest.setAssignedTo(new Integer(call.getAssignedTo()));
        }
        complainRequest.setCallDescriptionsId(new Integer(Utils.getNonNullIntegerString(call.getCallDescriptionId())));
        complainRequest.setCategoryId(new Integer(Utils.getNonNullIntegerString(call.getCategoryCode())));
        complainRequest.setClosedReasonCode(0);
        // The call number is parsed as a Long, while the other ids are parsed as Integers.
        complainRequest.setComplainId(new Long(Utils.getNonNullIntegerString(call.getCallNumber())));
        // The status string is copied as is, including the two-space placeholder that
        // getTsCallFromComplain uses for an empty status.
        complainRequest.setCurrentStatus(call.getCallStatus());
        complainRequest.setLocationId(new Integer(Utils.getNonNullIntegerString(call.getLocationId())));
        complainRequest.setPropertyId(new Integer(Utils.getNonNullIntegerString(call.getPropertyId())));
        return complainRequest;
    }

    /**
     * Convert the job action to there appropriate label
     *
     * @param callAction call action
     * @return converted label
     */
    public static String convertJobActionToActionLabel(String callAction) {
        // callAction must not be null, because equalsIgnoreCase is called on it directly. Codes
        // match regardless of case.
        if (callAction.equalsIgnoreCase("REG")) {
            return Constant.LabelMap.get("LBL_REGISTERED");
        } else if (callAction.equalsIgnoreCase("OPN")) {
            return Constant.LabelMap.get("LBL_OPN_DET");
        } else if (callAction.equalsIgnoreCase("PRK")) {
            return Constant.LabelMap.get("LBL_PARKED");
        } else if (callAction.equalsIgnoreCase("ROP")) {
            return Constant.LabelMap.get("LBL_REOPENED");
        } else if (callAction.equalsIgnoreCase("USN")) {
            return Constant.LabelMap.get("UNASSIGNED");
        } else if (callAction.equalsIgnoreCase("SNL")) {
            return Constant.LabelMap.get("LBL_SNL_DET");
        } else if (callAction.equalsIgnoreCase("REAS")) {
            return Constant.LabelMap.get("LBL_REASSIGNED");
        } else if (callAction.equalsIgnoreCase("CLS")) {
            return Constant.LabelMap.get("CLOSED");
        } else if (callAction.equalsIgnoreCase("ADD")) {
            return Constant.LabelMap.get("LBL_ATTACHMENT_ADDED");
        } else if (callAction.equalsIgnoreCase("REM")) {
            return Constant.LabelMap.get("LBL_REMARKS_ADDED");
        } else if (callAction.equalsIgnoreCase("ESCL")) {
            return Constant.LabelMap.get("LBL_ESCALATED");
        } else if (callAction.equalsIgnoreCase("TAG")) {
            return Constant.LabelMap.get("TAGGED_STAFF");
        } else if (callAction.equalsIgnoreCase("DEL")) {
            return Constant.LabelMap.get("LBL_ATTACHMENT_DELETED");
        } else if (callAction.equalsIgnoreCase("RST")) {
            return Constant.LabelMap.get("LBL_RESET");
        } else {
            return callAction;
        }
    }

    /**
     * Convert the job action to there drawable id
     *
     * @param callAction call action
     * @return return drawable id
     */
    public static int convertJobActionToDrawable(String callAction) {
        // callAction must not be null. Only the five status-like codes OPN, PRK, USN, SNL and CLS
        // have drawables.
        if (callAction.equalsIgnoreCase("OPN")) {
            return R.drawable.opened_job_cell;
        } else if (callAction.equalsIgnoreCase("PRK")) {
            return R.drawable.park_job_cell;
        } else if (callAction.equalsIgnoreCase("USN")) {
            return R.drawable.unassigned_icon_cell;
        } else if (callAction.equalsIgnoreCase("SNL")) {
            return R.drawable.snl_job_cell;
        } else if (callAction.equalsIgnoreCase("CLS")) {
            return R.drawable.closed_job_cell;
        } else {
            // Returns 0 for every other code. Android never assigns 0 as a resource id, so callers
            // can test for it to mean no icon.
            return 0;
        }
    }

    /**
     * Return the locations that have "sharer guest access" from master locations
     * add the master loaction if it is not present in "sharerLocations"
     *
     * @return the merged list of locations
     */
    public static List<LocationGuestModel> getSharerLocationFromMasterLocations(List<LocationGuestModel> masterLocations, List<LocationGuestModel> sharerLocations) {
        // Result order follows masterLocations. A null master list gives an empty list, while a
        // null sharer list is treated as empty, which returns the master entries unchanged.
        // Example: masters A and B, with one sharer entry for "b" whose guest name is "Pool", give
        // A followed by that sharer entry, now named "Pool".
        List<LocationGuestModel> returnLocationGuestModels = new ArrayList<>();
        if (masterLocations == null) {
            return returnLocationGuestModels;
        }
        try {
            for (LocationGuestModel locationGuestModel1 : masterLocations) {
                boolean isSamePresent = false;
                // IDs match without regard to case. A sharer entry with a null id never matches,
                // because equalsIgnoreCase returns false for null.
                for (LocationGuestModel locationGuestModel2 : (sharerLocations == null ? new ArrayList<LocationGuestModel>() : sharerLocations)) {
                    if (Utils.getNonNullString(locationGuestModel1.getLocationID()).equalsIgnoreCase(locationGuestModel2.getLocationID())) {
                        isSamePresent = true;
                        // This renames the sharer object passed in by the caller, so the caller's
                        // list sees the change. If several sharer entries match one master, all of
                        // them are added.
                        locationGuestModel2.setLocationName(!TextUtils.isEmpty(locationGuestModel2.getGuestName()) ? Utils.getNonNullString(locationGuestModel2.getGuestName()) : locationGuestModel2.getLocationName());
                        returnLocationGuestModels.add(locationGuestModel2);
                    }
                }
                // A master location with no matching sharer entry is kept as it is.
                if (!isSamePresent) {
                    returnLocationGuestModels.add(locationGuestModel1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnLocationGuestModels;
    }

    /**
     * The order of these eight fields fixes the type numbers in getSortItem and
     * getSelectedTypeFromModel: the field at position k has type 2k when ascending and 2k+1 when
     * descending. Adding or reordering a field here means changing both of those methods to match.
     */
    public static List<SortConsoleItem> getSortingItemsForJobConsole() {
        List<SortConsoleItem> sortingOptions = new ArrayList<>();
        sortingOptions.add(new SortConsoleItem("Attachment asc", "Attachment desc", Constant.LabelMap.get("ATTACHMENTS")));
        sortingOptions.add(new SortConsoleItem("IsEsc asc", "IsEsc desc", Constant.LabelMap.get("BTN_ESCALATION_LEVEL")));
        sortingOptions.add(new SortConsoleItem("DisplayCallNo asc", "DisplayCallNo desc", Constant.LabelMap.get("ENTITIES_CALLNO")));
        sortingOptions.add(new SortConsoleItem("LOCATION ASC", "LOCATION DESC", Constant.LabelMap.get("BTN_LOCATION")));
        sortingOptions.add(new SortConsoleItem("ReportedAt asc", "ReportedAt desc", Constant.LabelMap.get("BTN_DATE_ADDED")));
        sortingOptions.add(new SortConsoleItem("Priority asc", "Priority desc", Constant.LabelMap.get("BTN_PRIORITY")));
        sortingOptions.add(new SortConsoleItem("Remarks asc", "Remarks desc", Constant.LabelMap.get("BTN_REMARKS")));
        sortingOptions.add(new SortConsoleItem("LastUpdate ASC", "LastUpdate DESC", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME")));
        return sortingOptions;
    }

    /**
     * Build the sort item for the selected sort type
     *
     * @param selectedSortType selected sort type
     * @return the selected sort item
     */
    public static SortConsoleItem getSortItem(int selectedSortType) {
        // Type numbers map to fields by dividing by two, and an even number means ascending. For
        // example 9 gives 4, the ReportedAt field, with odd meaning descending. The returned item
        // is always marked selected.
        SortConsoleItem sortConsoleItem;
        switch (selectedSortType) {
            case 0:
                sortConsoleItem = new SortConsoleItem("Attachment asc", "Attachment desc", Constant.LabelMap.get("ATTACHMENTS"));
                sortConsoleItem.setAsc(true);
                break;
            case 1:
                sortConsoleItem = new SortConsoleItem("Attachment asc", "Attachment desc", Constant.LabelMap.get("ATTACHMENTS"));
                sortConsoleItem.setAsc(false);
                break;
            case 2:
                sortConsoleItem = new SortConsoleItem("IsEsc asc", "IsEsc desc", Constant.LabelMap.get("BTN_ESCALATION_LEVEL"));
                sortConsoleItem.setAsc(true);
                break;
            case 3:
                sortConsoleItem = new SortConsoleItem("IsEsc asc", "IsEsc desc", Constant.LabelMap.get("BTN_ESCALATION_LEVEL"));
                sortConsoleItem.setAsc(false);
                break;
            case 4:
                sortConsoleItem = new SortConsoleItem("DisplayCallNo asc", "DisplayCallNo desc", Constant.LabelMap.get("ENTITIES_CALLNO"));
                sortConsoleItem.setAsc(true);
                break;
            case 5:
                sortConsoleItem = new SortConsoleItem("DisplayCallNo asc", "DisplayCallNo desc", Constant.LabelMap.get("ENTITIES_CALLNO"));
                sortConsoleItem.setAsc(false);
                break;
            case 6:
                sortConsoleItem = new SortConsoleItem("LOCATION ASC", "LOCATION DESC", Constant.LabelMap.get("BTN_LOCATION"));
                sortConsoleItem.setAsc(true);
                break;
            case 7:
                sortConsoleItem = new SortConsoleItem("LOCATION ASC", "LOCATION DESC", Constant.LabelMap.get("BTN_LOCATION"));
                sortConsoleItem.setAsc(false);
                break;
            case 8:
                sortConsoleItem = new SortConsoleItem("ReportedAt asc", "ReportedAt desc", Constant.LabelMap.get("BTN_DATE_ADDED"));
                sortConsoleItem.setAsc(true);
                break;
            case 9:
                sortConsoleItem = new SortConsoleItem("ReportedAt asc", "ReportedAt desc", Constant.LabelMap.get("BTN_DATE_ADDED"));
                sortConsoleItem.setAsc(false);
                break;
            case 10:
                sortConsoleItem = new SortConsoleItem("Priority asc", "Priority desc", Constant.LabelMap.get("BTN_PRIORITY"));
                sortConsoleItem.setAsc(true);
                break;
            case 11:
                sortConsoleItem = new SortConsoleItem("Priority asc", "Priority desc", Constant.LabelMap.get("BTN_PRIORITY"));
                sortConsoleItem.setAsc(false);
                break;
            case 12:
                sortConsoleItem = new SortConsoleItem("Remarks asc", "Remarks desc", Constant.LabelMap.get("BTN_REMARKS"));
                sortConsoleItem.setAsc(true);
                break;
            case 13:
                sortConsoleItem = new SortConsoleItem("Remarks asc", "Remarks desc", Constant.LabelMap.get("BTN_REMARKS"));
                sortConsoleItem.setAsc(false);
                break;
            case 14:
                sortConsoleItem = new SortConsoleItem("LastUpdate ASC", "LastUpdate DESC", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"));
                sortConsoleItem.setAsc(true);
                break;
            case 15:
                sortConsoleItem = new SortConsoleItem("LastUpdate ASC", "LastUpdate DESC", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"));
                sortConsoleItem.setAsc(false);
                break;
            // Out-of-range types, -1 included, fall back to LastUpdate descending, the same as
            // type 15.
            default:
                sortConsoleItem = new SortConsoleItem("LastUpdate ASC", "LastUpdate DESC", Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"));
                sortConsoleItem.setAsc(false);
                break;
        }
        sortConsoleItem.setSelected(true);
        return sortConsoleItem;
    }

    /**
     * Return the selected sort type
     *
     * @param sortConsoleItem sort model
     * @return the selected sort type from model
     */
    public static int getSelectedTypeFromModel(SortConsoleItem sortConsoleItem) {
        // Inverse of getSortItem. For every type from 0 to 15, getSortItem followed by this method
        // gives the same number back, and any other input to getSortItem comes back as 15. A null
        // item or an unknown ascending text gives -1.
        if (sortConsoleItem == null) {
            return -1;
        }
        // Only the ascending text identifies the field, compared without regard to case; the
        // descending text and the label are not checked.
        if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("Attachment asc")) {
            if (sortConsoleItem.isAsc()) {
                return 0;
            } else {
                return 1;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("IsEsc asc")) {
            if (sortConsoleItem.isAsc()) {
                return 2;
            } else {
                return 3;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("DisplayCallNo asc")) {
            if (sortConsoleItem.isAsc()) {
                return 4;
            } else {
                return 5;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("LOCATION ASC")) {
            if (sortConsoleItem.isAsc()) {
                return 6;
            } else {
                return 7;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("ReportedAt asc")) {
            if (sortConsoleItem.isAsc()) {
                return 8;
            } else {
                return 9;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("Priority asc")) {
            if (sortConsoleItem.isAsc()) {
                return 10;
            } else {
                return 11;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("Remarks asc")) {
            if (sortConsoleItem.isAsc()) {
                return 12;
            } else {
                return 13;
            }
        } else if (Utils.getNonNullString(sortConsoleItem.getAscText()).equalsIgnoreCase("LastUpdate ASC")) {
            if (sortConsoleItem.isAsc()) {
                return 14;
            } else {
                return 15;
            }
        } else {
            return -1;
        }
    }
}
