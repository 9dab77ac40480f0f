/*
 * Shows the rooms of the selected property for one housekeeping status, each joined with its
 * current guest reservations, and lets the user search, open a room, change its status, or start a
 * job or glitch. initUI asks the PMS service for the property's guests. sendGuestLookUpRequest
 * keeps certain reservation states and merges them with rooms from the local database.
 * convertLocationGuestModelToRoomGuestModel maps the result to RoomGuestModel, and
 * GetRoomGuestDataTask marks and prunes each room's guest rows off the main thread before binding
 * the adapter. A status change made in a child screen is written to the local rooms table,
 * triggers a reload, and is handed back to the caller when this screen closes.
 */
package com.evnodex.android.inneractivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.HKRoomStatusAdapter;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List screen that holds the adapter, the status filter and the pending status-change result
 * between the network callback, the background task and the child screens.
 */
public class HKRoomStatusGuestActivity extends BaseActivity {
    private static final String TAG = HKRoomStatusGuestActivity.class.getSimpleName();


    /**
     * Rebuilt on every load in onPostExecute, so list clicks and the search filter always use the
     * latest data set.
     */
    private HKRoomStatusAdapter mAdapter;
    private ListView mLvGuest;
    private SearchView toolbarSearchView;
    /**
     * Housekeeping status passed in as the "room_status" extra; it filters the database query and
     * is forwarded to ChangeRoomStatusActivity.
     */
    private String type = "";
    /**
     * Set only after a child screen returns RESULT_OK with a non-empty "update_status"; it decides
     * whether closing this screen reports a result.
     */
    private boolean isStatusUpdated;
    /**
     * Shared by the room-detail and change-status launches, so onActivityResult treats results
     * from both screens the same way.
     */
    private final int REQUEST_CODE_CHANGE_ROOM_STATUS = 1;
    /**
     * Last status string returned by a child screen; it is forwarded to the caller under the same
     * "update_status" key.
     */
    private String updateStatus = "";
    /** The room whose status screen was opened last; its new status is written to the local rooms table. */
    private String changedLocationId = "";

    @Override
    public void initUI() {
        // Without the shared settings, user and current property, later permission keys and
        // database queries cannot be built, so the screen closes before inflating anything.
        if (null == EvnoDexApplication.mGeneralSettingsModel ||
                null == EvnoDexApplication.mGeneralSettingsModel.getUserDetail() ||
                null == EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_hkroom_status_guest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarSearchView = (SearchView) toolbar.findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        mLvGuest = (ListView) findViewById(R.id.lv_guest);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueRoom));
        TextView title = (TextView) toolbar.findViewById(R.id.textViewTitle);
        TextView textViewLeft = (TextView) toolbar.findViewById(R.id.textViewLeft);
        textViewLeft.setVisibility(View.GONE);
        RelativeLayout rlBackBtnLL = (RelativeLayout) toolbar.findViewById(R.id.backBtnLL);
        rlBackBtnLL.setVisibility(View.VISIBLE);

        // Toolbar back mirrors onBackPressed: report the last status change if there was one, then
        // close.
        rlBackBtnLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStatusUpdated)
                    setResult(RESULT_OK, new Intent().putExtra("update_status", updateStatus));
                finish();
            }
        });

        title.setText(Constant.LabelMap.get("NAV_ROOMS"));
        title.setTextSize(17);
        Intent intent = getIntent();
        // May be null when the extra is absent; later uses wrap it in Utils.getNonNullString.
        type = intent.getStringExtra("room_status");
        TextView textView = (TextView) toolbarSearchView.findViewById(R.id.search_src_text);
        textView.setBackgroundColor((getResources().getColor(R.color.blueRoom)));
        // Started before the list listeners are attached; the network response arrives later, and
        // the listeners only use mAdapter at click time.
        sendGuestLookUpRequest();

        // A long press opens the action dialog for that row; returning true consumes the press so
        // the normal click does not also fire.
        mLvGuest.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showAlertDialog(mAdapter.getItem(position));
                return true;
            }
        });

        mLvGuest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle extras = new Bundle();
                extras.putString("location_id", mAdapter.getItem(position).getLocationId());
                // Remembered so that a status returned by RoomDetailActivity is written to this
                // room's database row.
                changedLocationId = mAdapter.getItem(position).getLocationId();
                extras.putParcelable("data", mAdapter.getItem(position));
                Intent intent = new Intent(HKRoomStatusGuestActivity.this, RoomDetailActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, REQUEST_CODE_CHANGE_ROOM_STATUS);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initUI check each time the screen comes back to the foreground, closing it
        // if the shared settings, user or property are missing by then.
        if (null == EvnoDexApplication.mGeneralSettingsModel ||
                null == EvnoDexApplication.mGeneralSettingsModel.getUserDetail() ||
                null == EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()) {
            finish();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed(); finish() closes the screen after the optional
        // result is set.
        if (isStatusUpdated)
            setResult(RESULT_OK, new Intent().putExtra("update_status", updateStatus));
        finish();
    }

    /**
     * Builds a per-row action dialog whose buttons are shown or hidden by license, module and
     * action rights for the selected property and current user.
     */
    private void showAlertDialog(RoomGuestModel data) {
        final RoomGuestModel model = data;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_room_guest_change_status_alert);
        // A transparent window background lets the layout's own rounded drawables show as the
        // dialog shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button tvGuestName = (Button) dialog.findViewById(R.id.dialog_tv_guest_name);
        Button tvNewJob = (Button) dialog.findViewById(R.id.dialog_tv_new_job);
        Button tvNewGlitch = (Button) dialog.findViewById(R.id.dialog_tv_new_glitch);
        Button tvChangeStatus = (Button) dialog.findViewById(R.id.dialog_tv_change_hk_status);

        tvNewJob.setText(Constant.LabelMap.get("NAV_NEW_JOB"));
        tvNewGlitch.setText(Constant.LabelMap.get("NAV_NEW_GLITCH"));
        tvChangeStatus.setText(Constant.LabelMap.get("ROOM_STATUS"));


        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.dialog_rl_rooms);
        // touching outside the buttons closes the dialog
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.dismiss();
                return false;
            }
        });
        // Key handed to the job and glitch screens. It is "locationId guestId" when the row has a
        // guest name, for example "12 345"; otherwise it is just the location id.
        String locationIdAndGuestId = "";
        if (!TextUtils.isEmpty(model.getGuestName())) {
            tvGuestName.setText(Utils.getNonNullString(model.getGuestName()));
            locationIdAndGuestId = model.getLocationId() + " " + model.getGuestId();
        } else {
            tvGuestName.setText(model.getLocationName());
            locationIdAndGuestId = model.getLocationId();
        }
        // Action-rights key for changing room status, combining the selected property and the user
        // id, with "_0_" between them.
        String objectKeyForChangeRoomStatus = "MOB_RSP_MOBAPP_" +
                AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();

        if (!Utils.isActionAllowed(objectKeyForChangeRoomStatus)) {
            tvChangeStatus.setVisibility(View.GONE);
        }
        // New job needs all three: the TTN_RRESP license, the CALLREG_MODULE right and the CREG
        // action right for this property and user; missing any one hides the button.
        if (!Utils.isLicenseAllowed("TTN_RRESP", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isActionAllowed("CREG_REG_CREG_" +
                AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") + "_" + "0" + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            tvNewJob.setVisibility(View.GONE);
        }
        // Same three-part rule for glitches, using TTN_GLIT, GLITCH_REGISTRATION and the GREG
        // action key.
        if (!Utils.isLicenseAllowed("TTN_GLIT", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isActionAllowed("GREG_REG_GREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") + "_" + "0" + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            tvNewGlitch.setVisibility(View.GONE);
        }

        tvChangeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(HKRoomStatusGuestActivity.this, ChangeRoomStatusActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", model.getLocationId());
                // Recorded before launching so onActivityResult knows which room's local status to
                // overwrite.
                changedLocationId = model.getLocationId();
                intent.putExtra("name", model.getLocationName());
                startActivityForResult(intent, REQUEST_CODE_CHANGE_ROOM_STATUS);

            }
        });

        // Effectively final copy so the click listeners below can capture it.
        final String finalLocationIdAndGuestId = locationIdAndGuestId;
        tvNewJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String roomLocID = AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
                // Hands off to the home activity's new-call screen through its static instance.
                // The guest-name split in getLocationModelForJobGlitch decides which guest name
                // that screen receives.
                HomeActivity.mHomeActivity.openNewCallFragmentFromGuestOrRoom(finalLocationIdAndGuestId
                        , Utils.getNonNullString(model.getGuestReservationId()), getLocationModelForJobGlitch(model), Utils.getNonNullString(roomLocID));
                // This screen closes after handing off, so the job form is shown without this list
                // behind it.
                finish();
            }
        });
        tvNewGlitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String roomLocID = AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
                // Same hand-off as the job button, but to the new-glitch screen.
                HomeActivity.mHomeActivity.openNewGlitchFragmentFromGuestOrRooms(finalLocationIdAndGuestId
                        , Utils.getNonNullString(model.getGuestReservationId()), getLocationModelForJobGlitch(model), Utils.getNonNullString(roomLocID));
                finish();
            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dismiss);
        dialogButton.setText(Constant.LabelMap.get("BTN_DISMISS"));
        //if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // round the bottom corners of the last visible button
        if (tvNewGlitch.getVisibility() == View.GONE && tvNewJob.getVisibility() == View.VISIBLE) {
            // Only the cases where the glitch button is hidden are handled. For example, with
            // glitch hidden, job hidden and status visible, the status button gets the rounded
            // bottom.
            tvNewJob.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (tvNewGlitch.getVisibility() == View.GONE && tvNewJob.getVisibility() == View.GONE && tvChangeStatus.getVisibility() == View.VISIBLE) {
            tvChangeStatus.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (tvNewGlitch.getVisibility() == View.GONE && tvNewJob.getVisibility() == View.GONE && tvChangeStatus.getVisibility() == View.GONE) {
            // All three action buttons hidden leaves only the name button, so it takes the fully
            // rounded background.
            tvGuestName.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled result, or an empty status leaves state untouched
        // and skips the reload.
        if (REQUEST_CODE_CHANGE_ROOM_STATUS == requestCode && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("update_status"))) {
                updateStatus = data.getStringExtra("update_status");
                isStatusUpdated = true;
                // Writes the new status to the local rooms table first, because the reload below
                // reads room statuses from that table.
                DBHelper.updateLocation(DBAdapter.openDataBase(), updateStatus, changedLocationId);
                // Reloads from the server so the list reflects the new status; if the new status
                // no longer matches type, the room drops out of the list.
                sendGuestLookUpRequest();
            }
        }

    }

    /**
     * Fetches the property's guests as a JSON array and converts them to LocationGuestModel. It
     * keeps only four reservation states and merges them with the local rooms for the current
     * status before handing them to the background task.
     */
    private void sendGuestLookUpRequest() {
        // New list per request, so each reload starts from an empty guest set.
        final List<LocationGuestModel> list = new ArrayList<>();
        // Base service URL and selected property both come from preferences; the property id is
        // appended as the PropertyID query parameter.
        String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
        try {
            CustomJSONArrayRequest guestAddressRequest = new CustomJSONArrayRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // When this check fails, the listener does nothing further, so the
                            // list and any dialog stay as they were.
                            if (checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<GuestLookUpResponse>>() {
                                }.getType();
                                // Gson maps every array element to GuestLookUpResponse using the
                                // generic list type captured by the anonymous TypeToken.
                                List<GuestLookUpResponse> lookUpResponse = gson.fromJson(response.toString(), listType);

                                for (GuestLookUpResponse data : lookUpResponse) {
                                    LocationGuestModel locationGuestModel = new LocationGuestModel();
                                    locationGuestModel.setGuestName(Utils.getNonNullString(data.getFullName()));
                                    locationGuestModel.setGuestID(Utils.convertIntToString(data.getGuestId()));
                                    locationGuestModel.setLocationName(Utils.getNonNullString(data.getLocationDescription()));
                                    locationGuestModel.setLocationID(Utils.convertIntToString(data.getLocationId()));
                                    locationGuestModel.setReservationID(data.getTritonReservationId()+"");
                                    String departureDate = Utils.getNonNullString(data.getDepartureDate());
                                    // Arrival and departure strings pass through
                                    // Utils.convertTZFormatToLocalFormat before being stored;
                                    // Utils.isToday and TimeUtils.isGuestADueOutGuest later read
                                    // them in this form.
                                    departureDate = Utils.convertTZFormatToLocalFormat(departureDate);
                                    locationGuestModel.setDepartureTime(departureDate);
                                    String arrivalDate = Utils.getNonNullString(data.getArrivalDate());
                                    arrivalDate = Utils.convertTZFormatToLocalFormat(arrivalDate);
                                    locationGuestModel.setArrivalTime(arrivalDate);
                                    // Only the IN_HOUSE, PRE_ARRIVAL1, PRE_ARRIVAL2 and WAIT_LIST
                                    // states are kept. Their numeric value is stored as the guest
                                    // status string that the background task matches with
                                    // contains().
                                    if (data.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue() || data.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL1.getValue() || data.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL2.getValue() || data.getReservationStatus() == Constant.ReservationStatusType.WAIT_LIST.getValue()) {
                                        locationGuestModel.setGuestStatus("" + data.getReservationStatus());
                                        list.add(locationGuestModel);
                                    }
                                }
                                // Rooms come from the local database for this property, filtered
                                // by the status passed in; an absent type becomes an empty-string
                                // filter.
                                List<LocationGuestModel> listLocations = DBHelper.getRoomSummaryModelsFromDBLocationBasedOnHKStatus(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"), Utils.getNonNullString(type));
                                List<LocationGuestModel> mList = listLocations;
                                // Combines the database rooms with the filtered guests via
                                // GuestModelWrapper; the grouping in doInBackground depends on
                                // rows of one location being adjacent in this result.
                                List<LocationGuestModel> locationGuestModelList = GuestModelWrapper.getSharerLocationFromMasterLocations(mList, list);
                                convertLocationGuestModelToRoomGuestModel(locationGuestModelList);
                                // The progress dialog is dismissed here, after the background task
                                // has been started, and again in onPostExecute when that task
                                // finishes.
                                dismissProgressDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error);
                }
            });
            // Queued through the base activity under this screen's tag, with the true flag passed
            // along with it.
            hitVolleyRequest(guestAddressRequest, TAG, true);
        } catch (Exception ex) {
            // Covers failures while building the request; failures of the request itself arrive in
            // onErrorResponse instead.
            dismissProgressDialog();
            ex.printStackTrace();
        }

    }

    /**
     * Copies each merged row into the adapter's RoomGuestModel with null strings replaced by
     * non-null values, so the task's contains() and equalsIgnoreCase calls get strings.
     */
    private void convertLocationGuestModelToRoomGuestModel(List<LocationGuestModel> list) {
        List<RoomGuestModel> roomGuestModelList = new ArrayList<>();
        // A null list becomes an empty list, so the task still runs and the adapter is still
        // rebound.
        if (null != list) {
            for (LocationGuestModel data : list) {
                RoomGuestModel model = new RoomGuestModel();
                model.setLocationId(Utils.getNonNullString(data.getLocationID()));
                model.setLocationName(Utils.getNonNullString(data.getLocationName()));
                model.setLocationHkStatus(Utils.getNonNullString(data.getHkStatus()));
                model.setGuestId(Utils.getNonNullString(data.getGuestID()));
                model.setGuestName(Utils.getNonNullString(data.getGuestName()));
                model.setGuestStatus(Utils.getNonNullString(data.getGuestStatus()));
                model.setGuestReservationId(Utils.getNonNullString(data.getReservationID()));
                model.setDeparture(Utils.getNonNullString(data.getDepartureTime()));
                model.setArrival(Utils.getNonNullString(data.getArrivalTime()));
                roomGuestModelList.add(model);

            }

        }
        new GetRoomGuestDataTask(true, roomGuestModelList).execute();

    }

    /**
     * Marks and prunes guest rows per room off the main thread, then binds the result and wires up
     * search.
     */
    class GetRoomGuestDataTask extends AsyncTask<Void, Void, List<RoomGuestModel>> {
        private boolean showLoader;
        private List<RoomGuestModel> roomGuestAllList;

        public GetRoomGuestDataTask(boolean showLoader, List<RoomGuestModel> list) {
            this.showLoader = showLoader;
            this.roomGuestAllList = list;
        }


        @Override
        protected void onPreExecute() {
            if (showLoader) {
                showProgressDialog();
            }
        }

        @Override
        protected List<RoomGuestModel> doInBackground(Void... params) {
            // Holds locations with an arriving guest today (status containing "1", "6" or "7").
            // The set below holds locations with a due-out guest (status containing "2").
            Set<String> arrivalDummyOutSet = new HashSet<>();
            Set<String> departureSet = new HashSet<>();
            try {
                for (RoomGuestModel guest : roomGuestAllList) {
                    if (guest.getGuestStatus() != null && (guest.getGuestStatus().contains("1") || guest.getGuestStatus().contains("6") || guest.getGuestStatus().contains("7")) &&
                            guest.getArrival() != null && Utils.isToday(guest.getArrival()))
                        arrivalDummyOutSet.add(guest.getLocationId());
                    if (guest.getGuestStatus() != null && guest.getGuestStatus().contains("2") && !TextUtils.isEmpty(guest.getDeparture()) && TimeUtils.isGuestADueOutGuest(guest.getDeparture()))
                        departureSet.add(guest.getLocationId());
                }
                // The intersection leaves only locations that have both a guest arriving today and
                // a due-out guest.
                arrivalDummyOutSet.retainAll(departureSet);
                // Every row of such a location is flagged, not just the arriving or departing one.
                for (RoomGuestModel guest : roomGuestAllList) {
                    if (arrivalDummyOutSet.contains(guest.getLocationId())) {
                        guest.setDueOutPreArrival(true);
                    }
                }
                List<RoomGuestModel> removelist = new ArrayList<>();
                int count = roomGuestAllList.size();
                // Walks runs of adjacent rows with the same location id, compared
                // case-insensitively. A location whose rows are not adjacent is treated as
                // separate single rows, and single rows are left untouched.
                for (int i = 0; i < count; i++) {
                    if ((i + 1) < count && roomGuestAllList.get(i).getLocationId().equalsIgnoreCase(roomGuestAllList.get(i + 1).getLocationId())) {
                        List<RoomGuestModel> preArrivalList = new ArrayList<>();
                        List<RoomGuestModel> inHouseList = new ArrayList<>();

                        // Rows whose status contains "2" go to inHouseList; every other status
                        // goes to preArrivalList.
                        if (roomGuestAllList.get(i).getGuestStatus().contains("2"))
                            inHouseList.add(roomGuestAllList.get(i));
                        else
                            preArrivalList.add(roomGuestAllList.get(i));

                        // The pre-increment moves i across the whole run. When the loop ends, i is
                        // the run's last row, and the for loop's i++ steps to the next location.
                        do {
                            if (roomGuestAllList.get(++i).getGuestStatus().contains("2"))
                                inHouseList.add(roomGuestAllList.get(i));
                            else
                                preArrivalList.add(roomGuestAllList.get(i));

                        } while ((i + 1) < count && roomGuestAllList.get(i).getLocationId().equalsIgnoreCase(roomGuestAllList.get(i + 1).getLocationId()));
                        // If the run has any "2" row, every other row of that location is dropped.
                        // Otherwise, when two or more other rows remain, only those with the
                        // earliest arrival date are kept.
                        if (inHouseList.size() > 0)
                            removelist.addAll(preArrivalList);
                        else if (preArrivalList.size() > 1) {
                            final DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            // Rows whose arrival fails to parse compare as equal, so their place
                            // after sorting is not determined by date.
                            Collections.sort(preArrivalList, new Comparator<RoomGuestModel>() {
                                @Override
                                public int compare(RoomGuestModel lhs, RoomGuestModel rhs) {
                                    try {
                                        return fmt.parse(Utils.getNonNullString(lhs.getArrival())).compareTo(fmt.parse(Utils.getNonNullString(rhs.getArrival())));
                                    } catch (ParseException e) {
                                    }
                                    return 0;
                                }
                            });
                            // Index 0 holds the earliest arrival after sorting. Example: arrivals
                            // on day 3, day 3 and day 5 keep both day-3 rows and remove the day-5
                            // row; a row whose date fails to parse is kept.
                            for (int j = 1; j < preArrivalList.size(); j++) {
                                try {
                                    Date x = fmt.parse(Utils.getNonNullString(preArrivalList.get(0).getArrival()));
                                    Date y = fmt.parse(Utils.getNonNullString(preArrivalList.get(j).getArrival()));
                                    if (x.compareTo(y) != 0)
                                        removelist.add(preArrivalList.get(j));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
                // Removal happens after the scan so the index walk above sees the unchanged list.
                roomGuestAllList.removeAll(removelist);
            } catch (Exception ex) {
                // An exception anywhere above skips removeAll, so the list is returned unpruned,
                // although some rows may already be flagged.
                ex.printStackTrace();
            }
            return roomGuestAllList;
        }

        @Override
        protected void onPostExecute(final List<RoomGuestModel> result) {
            // A new adapter per load replaces the old one; notifyDataSetChanged runs right after
            // setAdapter.
            mAdapter = new HKRoomStatusAdapter(HKRoomStatusGuestActivity.this, result);
            mLvGuest.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The search listener is attached only once data is loaded, and it reads the mAdapter
            // field, so it always filters the current adapter.
            toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    mAdapter.getFilter().filter(s);
                    return true;
                }
            });
            // Mirrors onPreExecute: the dialog is only dismissed here if this task showed it.
            if (showLoader)
                dismissProgressDialog();

        }

    }

    /**
     * Builds the location and guest data that the job and glitch screens receive. Guest fields are
     * filled only when the row has a guest id; otherwise only the location id is set.
     */
    private LocationGuestModel getLocationModelForJobGlitch(RoomGuestModel roomGuestModel) {
        RoomGuestModel model = roomGuestModel;
        LocationGuestModel locModel = new LocationGuestModel();
        locModel.setLocationID(Utils.getNonNullString(model.getLocationId()));
        if (!TextUtils.isEmpty(model.getGuestId())) {
            locModel.setGuestID(Utils.getNonNullString(model.getGuestId()));
            locModel.setGuestStatus(Utils.getNonNullString(model.getGuestStatus()));
            locModel.setReservationID(Utils.getNonNullString(model.getGuestReservationId()));
            locModel.setGuestName(Utils.getNonNullString(model.getGuestName()));
            // For names joined with " - ", only the second part is kept. For example, "X - Y - Z"
            // splits into three parts and yields "Y"; a name without " - " is kept whole.
            if (Utils.getNonNullString(model.getGuestName()).contains(" - ")) {
                String[] arr = Utils.getNonNullString(model.getGuestName()).split(" - ");
                if (null != arr && arr.length > 1) {
                    locModel.setGuestName(Utils.getNonNullString(arr[1]));
                }
            }
        }
        return locModel;
    }


}
