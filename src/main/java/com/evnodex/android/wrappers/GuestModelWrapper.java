/*
 * Converts guest console and guest search API responses into the app's display models, and
 * supplies the fixed sort options and day limits used by the guest console. Most detail converters
 * read only the first entry of the current reservations list. They return an empty model or list
 * when the response, that list or the needed sub-list is null or empty. Nullable strings pass
 * through getNonNullString, and server dates go through the TimeUtils or Utils converters.
 * getSortItem and getSelectedTypeFromModel share one index scheme of ten positions, and the two
 * day-limit readers fall back to fixed defaults when the stored property lookup fails.
 */
package com.evnodex.android.wrappers;

import android.text.TextUtils;

import com.evnodex.android.apiresponse.CurrentReservations;
import com.evnodex.android.apiresponse.GetGuestConsoleResponseV2;
import com.evnodex.android.apiresponse.GuestComment;
import com.evnodex.android.apiresponse.GuestConsoleModelV2;
import com.evnodex.android.apiresponse.GuestMembership;
import com.evnodex.android.apiresponse.GuestMembershipResponse;
import com.evnodex.android.apiresponse.GuestPreferenceDetailsResponse;
import com.evnodex.android.apiresponse.GuestPrefrence;
import com.evnodex.android.apiresponse.GuestProfileNotesResponse;
import com.evnodex.android.apiresponse.GuestProfleNotesItem;
import com.evnodex.android.apiresponse.GuestSearchResponseModel;
import com.evnodex.android.apiresponse.ReservationExtendedData;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GuestInfoModel;
import com.evnodex.android.model.GuestMembershipModel;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.GuestPreferenceDetailsModel;
import com.evnodex.android.model.GuestReservationModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.SortConsoleItem;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import static com.evnodex.android.general.Utils.getNonNullString;

/**
 * Stateless holder of static helpers; it has no fields, so calls have no required order and share
 * no state beyond the preference store and label map they read.
 */
public class GuestModelWrapper {
    /**
     * Builds one GuestModel_ToShow per console result, in the same order as the result list. A
     * null response or null result gives an empty list. Any exception inside the loop is printed
     * and the guests added so far are returned, so one bad item truncates the list instead of
     * failing the call.
     */
    public static List<GuestModel_ToShow> createGuestResponseFromGuestConsoleResponseV2(GetGuestConsoleResponseV2 response) {

        List<GuestModel_ToShow> resp = new ArrayList<>();
        if (response == null || response.getResult() == null)
            return resp;

        try {

            for (GuestConsoleModelV2 item : response.getResult()) {
                GuestModel_ToShow guest = new GuestModel_ToShow();
                guest.setLocationId(Utils.convertIntToint(item.getLocationId()));
                guest.setDescription(getNonNullString(item.getFullName()));
                guest.setReservationStatus(item.getReservationStatus());
                // Arrival and departure are converted from server time to the device's local time
                // in the console's display format before storing.
                guest.setDeparture(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(item.getDepartureDate()));
                guest.setArrival(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(item.getArrivalDate()));
                guest.setLocation_name(getNonNullString(item.getLocationDescription()));
                guest.setId(Utils.convertIntToint(item.getGuestId()));
                guest.setTritonReservationId(item.getTritonReservationId());
                guest.setPropertyId(item.getPropertyId() + "");
                // VIP description and code default to non-null text so the display model never
                // holds null for them.
                guest.setVIPDescription(Utils.getNonNullString(item.getVIPDescription()));
                guest.setVIPCode(Utils.getNonNullString(item.getVIP()));
                guest.setLocation_name(Utils.getNonNullString(item.getLocationDescription()));
                guest.setFirstName(Utils.getNonNullString(item.getFName()));
                guest.setLastName(Utils.getNonNullString(item.getLName()));
                //Setting up guest membership 
                if (item.getGuestMemberShips() != null && item.getGuestMemberShips().size() > 0)
                    guest.setGuestMembership(true);
                // Registration flags are stored as the strings "y" or "n" rather than as booleans,
                // so readers must compare text.
                guest.setGlitchRegistered(item.isGlitchRegistered() ? "y" : "n");
                guest.setCallRegistered(item.isCallRegistered() ? "y" : "n");
                // Pax is kept as text, built by string concatenation of the item's value.
                guest.setPAX(item.getPax() + "");
                resp.add(guest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Maps only the first current reservation into a GuestReservationModel; later reservations in
     * the list are ignored. With no reservation a blank model is returned. An exception is printed
     * and the partly filled model is returned, so fields set after the failing step keep their
     * defaults.
     */
    public static GuestReservationModel convertGuestDetailsV2toGuestReservationModel(GuestSearchResponseModel guestDetailResp) {
        GuestReservationModel guestReservationModel = new GuestReservationModel();
        if (guestDetailResp == null || guestDetailResp.getCurrentReservations() == null || guestDetailResp.getCurrentReservations().size() == 0)
            return guestReservationModel;

        try {
            CurrentReservations currentReservation = guestDetailResp.getCurrentReservations().get(0);
            guestReservationModel.setPAX(Utils.convertIntToint(currentReservation.getPax()));
            // The rate amount is narrowed to an int through convertDoubleToInt before it is stored
            // as the room rate.
            guestReservationModel.setRoomRate(Utils.convertDoubleToInt(currentReservation.getRateAmount()));
            guestReservationModel.setAdult(Utils.convertIntToint(currentReservation.getAdult()));
            guestReservationModel.setChildren(Utils.convertIntToint(currentReservation.getChildren()));
            guestReservationModel.setLocation(getNonNullString(currentReservation.getLocationDescription()));
            // Arrival and departure use convertTZFormatToLocalFormat here, not the TimeUtils
            // console format used for the guest list.
            guestReservationModel.setArrivalDate(Utils.convertTZFormatToLocalFormat(currentReservation.getArrivalDate()));
            guestReservationModel.setDepartureDate(Utils.convertTZFormatToLocalFormat(currentReservation.getDepartureDate()));
            guestReservationModel.setSource(getNonNullString(currentReservation.getSource()));
            guestReservationModel.setBooking(getNonNullString(currentReservation.getBooking()));

            guestReservationModel.setBusinessTitle(getNonNullString(currentReservation.getBusinessTitle()));
            guestReservationModel.setRoomType(getNonNullString(currentReservation.getRoomType()));

            guestReservationModel.setReservationComments(getNonNullString(currentReservation.getReservationComments()));
            guestReservationModel.setSpecialRequests(getNonNullString(currentReservation.getSpecialRequests()));
            guestReservationModel.setPmsReservationId(getNonNullString(currentReservation.getPmsReservationId()));
            // The sharer comes from the top-level response, not from the reservation like the
            // other fields.
            guestReservationModel.setShare(getNonNullString(guestDetailResp.getSharer()));
            guestReservationModel.setGroupName(getNonNullString(currentReservation.getGroupName()));
            guestReservationModel.setConfirmationId(getNonNullString(currentReservation.getConfirmationId()));
            guestReservationModel.setRoomShared(Utils.convertBooltoboolean(currentReservation.getRoomShared()));
            guestReservationModel.setHasTrace(Utils.convertBooltoboolean(currentReservation.getTraceAdded()));

            // Status codes 1 to 7 select the label key MASTER_RESERVATION_STATUS_n from
            // Constant.LabelMap; for example status 3 takes the text stored under
            // MASTER_RESERVATION_STATUS_3. Any other code matches no case and leaves the status
            // string unset.
            switch (Utils.convertIntToint(currentReservation.getReservationStatus())) {
                case 1:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_1"));
                    break;
                case 2:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_2"));
                    break;
                case 3:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_3"));
                    break;
                case 4:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_4"));
                    break;
                case 5:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_5"));
                    break;
                case 6:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_6"));
                    break;
                case 7:
                    guestReservationModel.setReservationStatusString(Constant.LabelMap.get("MASTER_RESERVATION_STATUS_7"));
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return guestReservationModel;
    }


    /**
     * Fills contact and profile fields from the first current reservation, and the last stay from
     * the top-level response. There is no try/catch here, so an exception from any converter
     * reaches the caller instead of giving a partial model.
     */
    public static GuestInfoModel convertGuestDetailResponseV2toGuestInfoModel(GuestSearchResponseModel guestDetailResp) {
        GuestInfoModel guestInfoModel = new GuestInfoModel();
        if (guestDetailResp == null || guestDetailResp.getCurrentReservations() == null || guestDetailResp.getCurrentReservations().size() == 0)
            return guestInfoModel;


        CurrentReservations currentReservation = guestDetailResp.getCurrentReservations().get(0);

        guestInfoModel.setPMSId(Utils.getNonNullString(currentReservation.getPMSGuestId()));
        // Birthday goes through its own TimeUtils converter rather than the general date
        // conversion.
        guestInfoModel.setBirthDay(TimeUtils.convertTimeZoneDateToBirthdayDate(currentReservation.getBirthDay()));
        guestInfoModel.setBusinessTitle(Utils.getNonNullString(currentReservation.getBusinessTitle()));
        guestInfoModel.setCompanyName(Utils.getNonNullString(currentReservation.getCompanyName()));
        guestInfoModel.setGuestPreferedLanguage(Utils.getNonNullString(currentReservation.getLanguageDescription()));
        guestInfoModel.setGender(Utils.getNonNullString(currentReservation.getGender()));

        // Last stay is set only when both bounds are non-empty; each bound is converted to local
        // device time and stripped of its time part, then joined as "from - to". If either bound
        // is missing the field keeps its default.
        if (!TextUtils.isEmpty(guestDetailResp.getLastStayFrom()) && !TextUtils.isEmpty(guestDetailResp.getLastStayTo())) {
            guestInfoModel.setLastStay(TimeUtils.removeTimeFromDate(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestDetailResp.getLastStayFrom())) + " - " +
                    TimeUtils.removeTimeFromDate(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestDetailResp.getLastStayTo())));
        }

        guestInfoModel.setCountryName(Utils.getNonNullString(currentReservation.getCountryName()));
        guestInfoModel.setAddress(Utils.getNonNullString(currentReservation.getPrimaryAddress()));
        guestInfoModel.setMobile(Utils.getNonNullString(currentReservation.getPrimaryMobile()));
        guestInfoModel.setEmail(Utils.getNonNullString(currentReservation.getPrimaryEmail()));

        // Fax and phone use getNonNullIntegerString instead of getNonNullString.
        guestInfoModel.setFAX(Utils.getNonNullIntegerString(currentReservation.getPrimaryFax()));
        guestInfoModel.setPhone(Utils.getNonNullIntegerString(currentReservation.getPrimaryPhone()));

        // The reservation's contact list is handed to the setter as is, without mapping its items.
        guestInfoModel.setGuestContactInfos(currentReservation.getGuestContacts());

        return guestInfoModel;
    }

    /**
     * Returns a response whose membership list is never null: empty when there is no current
     * reservation or the first reservation has no memberships, otherwise one GuestMembershipModel
     * per membership, in the same order.
     */
    public static GuestMembershipResponse fetchMemebershipDataFromGuestSearchResponseModel(GuestSearchResponseModel guestDetailResp) {
        GuestMembershipResponse resp = new GuestMembershipResponse();
        List<GuestMembershipModel> guestMemberships = new ArrayList<>();

        if (guestDetailResp == null || guestDetailResp.getCurrentReservations() == null || guestDetailResp.getCurrentReservations().size() == 0) {
            resp.setGuestMembership(guestMemberships);
            return resp;
        }

        CurrentReservations currentReservation = guestDetailResp.getCurrentReservations().get(0);

        if (currentReservation.getGuestMemberShips() != null) {
            for (GuestMembership guestModel : currentReservation.getGuestMemberShips()) {
                GuestMembershipModel model = new GuestMembershipModel();
                // Guest id becomes text by string concatenation.
                model.setGuestId(guestModel.getGuestId() + "");
                model.setType(getNonNullString(guestModel.getType()));
                model.setLoyaltyCardNo(getNonNullString(guestModel.getLoyaltyCardNo()));
                model.setLevel(getNonNullString(guestModel.getLevel()));
                // Expiry date is converted with the same TZ-to-local helper used for reservation
                // dates.
                model.setExpiryDate(Utils.convertTZFormatToLocalFormat(guestModel.getExpiryDate()));

                guestMemberships.add(model);
            }
        }
        resp.setGuestMembership(guestMemberships);
        return resp;
    }


    /**
     * Preferences come from the top-level response rather than from a reservation, so they are
     * returned even when there are no current reservations. The list set on the response is never
     * null: one entry per preference, with its code as the system ID and its call description
     * carried over.
     */
    public static GuestPreferenceDetailsResponse fetchPreferencesFromGuestSearchResponseModel(GuestSearchResponseModel guestDetailResp) {
        GuestPreferenceDetailsResponse resp = new GuestPreferenceDetailsResponse();
        List<GuestPreferenceDetailsModel> guestPrefrenceDetails = new ArrayList<>();

        if (guestDetailResp == null || guestDetailResp.getGuestPreferences() == null || guestDetailResp.getGuestPreferences().size() == 0) {
            resp.setGuestPreferenceDetails(guestPrefrenceDetails);
            return resp;
        }


        for (GuestPrefrence guestModel : guestDetailResp.getGuestPreferences()) {
            GuestPreferenceDetailsModel model = new GuestPreferenceDetailsModel();

            model.setPrefSystemID(getNonNullString(guestModel.getCode()));
            model.setPrefCallDesc(getNonNullString(guestModel.getCallDescription()));
            guestPrefrenceDetails.add(model);
        }

        resp.setGuestPreferenceDetails(guestPrefrenceDetails);
        return resp;
    }

    /**
     * Returns a new empty list when there is no current reservation or the first reservation's
     * extended data is null or empty; otherwise it returns what that reservation's getter yields,
     * without converting its items.
     */
    public static List<ReservationExtendedData> fetchReservationExtendedDataFromGuestSearchResponseModel(GuestSearchResponseModel guestDetailResp) {
        List<ReservationExtendedData> resp = new ArrayList<>();

        if (guestDetailResp == null || guestDetailResp.getCurrentReservations() == null || guestDetailResp.getCurrentReservations().size() == 0 || guestDetailResp.getCurrentReservations().get(0).getReservationExtendedData() == null || guestDetailResp.getCurrentReservations().get(0).getReservationExtendedData().size() == 0)
            return resp;
        else
            return guestDetailResp.getCurrentReservations().get(0).getReservationExtendedData();
    }

    /**
     * Profile notes are built from the top-level guest comments, one note per comment carrying its
     * remarks and comment type. The notes list set on the response is never null, even when there
     * are no comments.
     */
    public static GuestProfileNotesResponse fetchGuestProfileNotesFromCurrentReservationData(GuestSearchResponseModel guestDetailResp) {
        GuestProfileNotesResponse response = new GuestProfileNotesResponse();
        if (guestDetailResp == null || guestDetailResp.getGuestComments() == null || guestDetailResp.getGuestComments().size() == 0) {
            response.setProfileNotes(new ArrayList<GuestProfleNotesItem>());
            return response;
        }

        List<GuestProfleNotesItem> guestModels = new ArrayList<>();

        for (GuestComment comment : guestDetailResp.getGuestComments()) {
            GuestProfleNotesItem item = new GuestProfleNotesItem();
            item.setComment(Utils.getNonNullString(comment.getRemarks()));
            item.setCommentType(Utils.getNonNullString(comment.getCommentType()));
            guestModels.add(item);
        }
        response.setProfileNotes(guestModels);
        return response;
    }

    /**
     * Merges sharer locations with master locations by case-insensitive location ID, keeping
     * sharer order. For each sharer, every master with a matching ID gets the sharer's HK status
     * and is added; a sharer with no match is added itself. Example: sharer "a12" with HK status X
     * against masters "A12" and "B3" gives the "A12" master with status X. A null sharer list or a
     * failing element ends the loop early.
     */
    public static List<LocationGuestModel> getSharerLocationFromMasterLocations(List<LocationGuestModel> sharerLocations, List<LocationGuestModel> masterLocations) {
        List<LocationGuestModel> locations = new ArrayList<>();
        // A null sharer list or a failing element is caught here. Locations collected up to that
        // point are returned.
        try {
            //For each sharer info
            for (LocationGuestModel sharer : sharerLocations) {
                //Check for it in master Locations
                boolean isExists = false;
                // A null master list is treated as empty, so every sharer is then added unchanged.
                for (LocationGuestModel model : (masterLocations == null ? new ArrayList<LocationGuestModel>() : masterLocations)) {

                    // Null IDs on either side become the getNonNullString result before comparing,
                    // so two null IDs compare as equal values.
                    if (getNonNullString(sharer.getLocationID()).equalsIgnoreCase(getNonNullString(model.getLocationID()))) {
                        // This writes into the master object the caller passed in, so the caller's
                        // master list also sees the new HK status.
                        model.setHkStatus(getNonNullString(sharer.getHkStatus()));
                        locations.add(model);
                        // The inner loop does not stop at the first match, so masters sharing an
                        // ID are each added.
                        isExists = true;
                    }
                }

                if (!isExists) {
                    locations.add(sharer);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locations;
    }

    /**
     * Builds ten options whose id and name are both the text "1" to "10", in ascending order.
     */
    public static List<ReasonModel> getPaxLevels() {
        List<ReasonModel> reasonModels = new ArrayList<>();

        for (int i = 1; i < 11; i++) {
            ReasonModel reason = new ReasonModel();
            reason.setReasonId(i + "");
            reason.setReasonName(i + "");
            reasonModels.add(reason);
        }
        return reasonModels;
    }

    /**
     * Returns the five sort fields in fixed order: room, first name, last name, departure date,
     * arrival date. Each entry holds its ascending and descending sort text and a label from
     * Constant.LabelMap. Entry k matches positions 2k (ascending) and 2k+1 (descending) in
     * getSortItem, so reordering here must be matched there and in getSelectedTypeFromModel.
     */
    public static List<SortConsoleItem> getSortingItemsForGuestConsole(){
        List<SortConsoleItem> consoleItems = new ArrayList<>();

        consoleItems.add(new SortConsoleItem("LocationDescription asc","LocationDescription desc", Constant.LabelMap.get("ROOM_NO")));
        consoleItems.add(new SortConsoleItem("FName asc","FName desc", Constant.LabelMap.get("FIRST_NAME")));
        consoleItems.add(new SortConsoleItem("LName asc","LName desc", Constant.LabelMap.get("LAST_NAME")));
        consoleItems.add(new SortConsoleItem("DepartureDate asc","DepartureDate desc", Constant.LabelMap.get("DEAPRTURE_DATE")));
        consoleItems.add(new SortConsoleItem("ArrivalDate asc","ArrivalDate desc", Constant.LabelMap.get("ARRIVAL_DATE")));

        return consoleItems;
    }

    /**
     * Even positions give ascending and odd positions descending order of the field at half the
     * position; for example position 5 gives last name descending. Positions outside 0 to 9 fall
     * back to room ascending. The returned item is always marked selected.
     */
    public static SortConsoleItem getSortItem(int position){
        SortConsoleItem sortConsoleItem;
        switch (position) {
            case 0:
                sortConsoleItem = new SortConsoleItem("LocationDescription asc","LocationDescription desc", Constant.LabelMap.get("ROOM_NO"));
                sortConsoleItem.setAsc(true);
                break;
            case 1:
                sortConsoleItem = new SortConsoleItem("LocationDescription asc","LocationDescription desc", Constant.LabelMap.get("ROOM_NO"));
                sortConsoleItem.setAsc(false);
                break;
            case 2:
                sortConsoleItem = new SortConsoleItem("FName asc","FName desc", Constant.LabelMap.get("FIRST_NAME"));
                sortConsoleItem.setAsc(true);
                break;
            case 3:
                sortConsoleItem = new SortConsoleItem("FName asc","FName desc", Constant.LabelMap.get("FIRST_NAME"));
                sortConsoleItem.setAsc(false);
                break;
            case 4:
                sortConsoleItem = new SortConsoleItem("LName asc","LName desc", Constant.LabelMap.get("LAST_NAME"));
                sortConsoleItem.setAsc(true);
                break;
                        case 5:
                sortConsoleItem = new SortConsoleItem("LName asc","LName desc", Constant.LabelMap.get("LAST_NAME"));
                sortConsoleItem.setAsc(false);
                break;
            case 6:
                sortConsoleItem = new SortConsoleItem("DepartureDate asc","DepartureDate desc", Constant.LabelMap.get("DEAPRTURE_DATE"));
                sortConsoleItem.setAsc(true);
                break;
            case 7:
                sortConsoleItem = new SortConsoleItem("DepartureDate asc","DepartureDate desc", Constant.LabelMap.get("DEAPRTURE_DATE"));
                sortConsoleItem.setAsc(false);
                break;
            case 8:
                sortConsoleItem = new SortConsoleItem("ArrivalDate asc","ArrivalDate desc", Constant.LabelMap.get("ARRIVAL_DATE"));
                sortConsoleItem.setAsc(true);
                break;
            case 9:
                sortConsoleItem = new SortConsoleItem("ArrivalDate asc","ArrivalDate desc", Constant.LabelMap.get("ARRIVAL_DATE"));
                sortConsoleItem.setAsc(false);
                break;
            default:
                sortConsoleItem = new SortConsoleItem("LocationDescription asc","LocationDescription desc", Constant.LabelMap.get("ROOM_NO"));
                sortConsoleItem.setAsc(true);
                break;
        }

        sortConsoleItem.setSelected(true);
        return  sortConsoleItem;
    }

    /**
     * Inverse of getSortItem: matches the item's ascending text case-insensitively and returns the
     * even index when isAsc is true, the odd one otherwise. For example "FName asc" with isAsc
     * false gives 3. A null item or unrecognised text gives -1; the descending text is not
     * checked.
     */
    public static int getSelectedTypeFromModel(SortConsoleItem selectedSort) {
        if (selectedSort == null) {
            return -1;
        }

        if (getNonNullString(selectedSort.getAscText())
                .equalsIgnoreCase("LocationDescription asc")) {
            return selectedSort.isAsc() ? 0 : 1;
        } else if (getNonNullString(selectedSort.getAscText())
                .equalsIgnoreCase("FName asc")) {
            return selectedSort.isAsc() ? 2 : 3;
        } else if (getNonNullString(selectedSort.getAscText())
                .equalsIgnoreCase("LName asc")) {
            return selectedSort.isAsc() ? 4 : 5;
        } else if (getNonNullString(selectedSort.getAscText())
                .equalsIgnoreCase("DepartureDate asc")) {
            return selectedSort.isAsc() ? 6 : 7;
        } else if (getNonNullString(selectedSort.getAscText())
                .equalsIgnoreCase("ArrivalDate asc")) {
            return selectedSort.isAsc() ? 8 : 9;
        }
        return -1;
    }


    /**
     * Reads PreArrivalDaysLimit from the app features of the property whose id is stored under the
     * guest console preference key. Any exception, such as no stored property, no features or a
     * non-numeric value, is printed and the default of 3 is kept. A missing feature key makes
     * Integer.parseInt receive null, which throws and also keeps 3; a value "5" gives 5.
     */
    public static int getPreArrivalDaysFromAppFeatures(){
        int preStayDays = Integer.parseInt("3");

        try {
            preStayDays = Integer.parseInt(PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")).getAppFeatures().get("PreArrivalDaysLimit"));
        }catch (Exception e){
            e.printStackTrace();
        }

        return preStayDays;
    }


    /**
     * Same lookup as the pre-arrival limit but for CheckOutDaysLimit, keeping the default of 2 on
     * any failure.
     */
    public static int getCheckOutDaysFromAppFeatures(){
        int checkOutDays = Integer.parseInt("2");

        try {
            checkOutDays = Integer.parseInt(PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")).getAppFeatures().get("CheckOutDaysLimit"));
        }catch (Exception e){
            e.printStackTrace();
        }

        return checkOutDays;
    }


}
