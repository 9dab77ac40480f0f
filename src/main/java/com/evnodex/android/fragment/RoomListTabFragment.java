/*
 * Shows the selected property's rooms with their housekeeping status and guests, and lets the user
 * open a room, change its status, or raise a job or glitch for it. A refresh calls the
 * housekeeping status report, and SaveHKStatusForLocations writes the statuses into the local
 * database in the background. It then runs the guest lookup, which keeps guests with certain
 * reservation statuses and merges them with the stored location rows. GetRoomGuestDataTask then
 * flags and prunes rows per room before building the adapter. The selected property comes from the
 * "key_sel_prop_rooms" preference, and mAdapter and isFragmentVisible carry state between the
 * pager callbacks and view creation.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.evnodex.android.apiresponse.GetHKStatusReportResponse;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.RoomSummaryResponse;
import com.evnodex.android.apiresponse.RoomSummaryResponseModel;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.ChangeRoomStatusActivity;
import com.evnodex.android.inneractivity.RoomDetailActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.model.RoomHkStatusModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the search interface so the parent RoomFragment can push its search text into
 * getSearchedString.
 */
public class RoomListTabFragment extends KCBaseFragment implements RoomFragment.SearchViewInterface {
    /**
     * Used both as the log tag and as the tag of every Volley request this fragment queues.
     */
    private static final String TAG = "RoomListTabFragment";
    private SwipeRefreshLayout roomsSwipeRefreshLayout;
    private ListView mListViewRooms;
    /**
     * Set by setUserVisibleHint. If it is true when the view is created, onCreateView loads data
     * once and clears it.
     */
    private boolean isFragmentVisible;
    /**
     * Stays null until the first GetRoomGuestDataTask finishes. A new adapter replaces it on every
     * load.
     */
    private HKRoomStatusAdapter mAdapter;
    /**
     * Shared by the room detail screen and the change status screen, so onActivityResult treats
     * results from both the same way.
     */
    private final int REQUEST_CODE_CHANGE_ROOM_STATUS = 1;

    /**
     * Sets no arguments. All inputs are read from preferences when data is loaded.
     */
    public static final RoomListTabFragment newInstance() {
        RoomListTabFragment fragment = new RoomListTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_room_list, container, false);

        // Row clicks and long clicks read their model from mAdapter, which is only set after the
        // first load completes.
        mListViewRooms = rootView.findViewById(R.id.lv_rooms);

        ((BaseActivity) getActivity()).showProgressDialog();
        // The progress dialog above is dismissed when the guest lookup answers or fails.
        roomsSwipeRefreshLayout = rootView.findViewById(R.id.container_rooms);
        roomsSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once. After the statuses are saved, the guest
                // data task runs with showLoader true, so the progress dialog shows loading
                // instead.
                roomsSwipeRefreshLayout.setRefreshing(false);
                getRoomSummary();
            }
        });

        // Returns true so the long press is consumed and no ordinary click follows it.
        mListViewRooms.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long arg) {
                // Opens the action dialog for the room at that row.
                if (position > -1) {
                    RoomGuestModel model = mAdapter.getItem(position);
                    showAlertDialog(model);
                }
                return true;
            }
        });

        mListViewRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg) {
                // Sends the location id and the whole row model to the detail screen under the
                // shared request code, so a status change made there also triggers a refresh.
                if (position > -1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("location_id", mAdapter.getItem(position).getLocationId());
                    bundle.putParcelable("data", mAdapter.getItem(position));
                    // The intent's context comes from the parent fragment's activity, so this
                    // fragment is expected to sit inside a parent fragment.
                    Intent rooms = new Intent(getParentFragment().getActivity(), RoomDetailActivity.class);
                    rooms.putExtras(bundle);
                    startActivityForResult(rooms, REQUEST_CODE_CHANGE_ROOM_STATUS);
                }
            }
        });

        // Covers the case where the tab was made visible before the view existed and
        // setUserVisibleHint skipped the load because the list was null. The flag is cleared so
        // this path loads only once.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            getRoomSummary();
        }
        logScreenView();
        return rootView;
    }

    /**
     * Logs a Firebase "screen_view" event. Any exception is caught and printed, so an analytics
     * failure cannot stop the view from being returned.
     */
    private void logScreenView() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "RoomListTabFragment");
            bundle.putString("screen_class", "RoomListTabFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isVisibleToUser && mListViewRooms!=null) {
            if (mAdapter == null) {
                getRoomSummary();
            } else {
                initiateGuestData(false);
            }
        }
    }

    /**
     * Fetches the housekeeping status report for the selected property. The activity's chained
     * call flag is set true after the request is queued. It is cleared by the error callback, by
     * the exception path, or in SaveHKStatusForLocations.onPostExecute after a successful save.
     */
    public void getRoomSummary() {
        try {
            String strURL = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetHKStatusReport?PropertyId=" +
                    AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, strURL, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject result) {
                    // Volley can answer after the fragment has left its activity, and every branch
                    // below casts getActivity(). So late responses are dropped here.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(result)) {
                        RoomSummaryResponse roomSummaryResponse = new Gson().fromJson(result.toString(), RoomSummaryResponse.class);
                        // Only a response that passes the activity's success check is saved.
                        // Otherwise nothing more is loaded.
                        if (((BaseActivity) getActivity()).isResponseSuccess(roomSummaryResponse)) {
                            new SaveHKStatusForLocations(roomSummaryResponse).execute();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity) getActivity()).setChainedCall(false);
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(request, TAG);
            ((BaseActivity) getActivity()).setChainedCall(true);
        } catch (Exception e) {
            ((BaseActivity) getActivity()).setChainedCall(false);
        }
    }

    /**
     * Maps each report row to a RoomHkStatusModel: the room status becomes the status, the numeric
     * id becomes the location code as text, and the description becomes the location description.
     * For example, id 101 becomes "101". A null response or null result list yields a summary with
     * an empty list, never a null one.
     */
    private GetHKStatusReportResponse convertRoomSummaryResponseToHKStatusReportResponse(RoomSummaryResponse roomSummaryResponse) {
        GetHKStatusReportResponse getHKStatusReportResponse = new GetHKStatusReportResponse();
        List<RoomHkStatusModel> mStatusModels = new ArrayList<>();
        if (roomSummaryResponse != null && roomSummaryResponse.getResult() != null) {
            for (RoomSummaryResponseModel model : roomSummaryResponse.getResult()) {
                RoomHkStatusModel hkStatusModel = new RoomHkStatusModel();
                hkStatusModel.setHkStatus(Utils.getNonNullString(model.getRoomStatus()));
                hkStatusModel.setLocationCode(Utils.getNonNullString(model.getId() + ""));
                hkStatusModel.setLocationDesc(Utils.getNonNullString(model.getDescription()));
                mStatusModels.add(hkStatusModel);
            }
            getHKStatusReportResponse.setSummary(mStatusModels);
        } else {
            getHKStatusReportResponse.setSummary(mStatusModels);
        }
        return getHKStatusReportResponse;
    }


    /**
     * Builds a title-less dialog with a transparent background. It has a header button naming the
     * guest or the room, and three actions, each hidden unless its permission checks pass.
     */
    private void showAlertDialog(final RoomGuestModel model) {
        final Dialog dialog = new Dialog(getParentFragment().getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_room_guest_change_status_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button dialogButtonGuestName = (Button) dialog.findViewById(R.id.dialog_tv_guest_name);
        Button dialogButtonChangeRoomStatus = (Button) dialog.findViewById(R.id.dialog_tv_change_hk_status);
        Button dialogButtonCreateJob = (Button) dialog.findViewById(R.id.dialog_tv_new_job);
        Button dialogButtonCreateGlitch = (Button) dialog.findViewById(R.id.dialog_tv_new_glitch);

        RelativeLayout dialogLayoutDismiss = (RelativeLayout) dialog.findViewById(R.id.dialog_rl_rooms);

        dialogButtonCreateJob.setText(Constant.LabelMap.get("NAV_NEW_JOB"));
        dialogButtonCreateGlitch.setText(Constant.LabelMap.get("NAV_NEW_GLITCH"));
        dialogButtonChangeRoomStatus.setText(Constant.LabelMap.get("BTN_CHANGE_ROOM_STATUS"));

        //This is for job and glitch registration it may be guest or room
        String locationGuestData = "";
        // Builds the key passed on for job and glitch registration. With a guest name, location
        // "12" and guest "345" give "12 345". Without one, the key is just "12" and the header
        // shows the room name.
        if(!TextUtils.isEmpty(model.getGuestName())){
            dialogButtonGuestName.setText(Utils.getNonNullString(model.getGuestName()));
            locationGuestData = model.getLocationId() + " " + model.getGuestId();
        }else{
            dialogButtonGuestName.setText(model.getLocationName());
            locationGuestData = model.getLocationId();
        }
        // For example, property "5" and user "9" give the key "MOB_RSP_MOBAPP_5_0_9". If that
        // action is not allowed, the change status button is hidden.
        String accessKey = "MOB_RSP_MOBAPP_" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")
                + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
        if (!Utils.isActionAllowed(accessKey))
            dialogButtonChangeRoomStatus.setVisibility(View.GONE);

        // The job button needs the license, the module right and the registration action right
        // together. Failing any one of them hides it.
        if (!Utils.isLicenseAllowed("TTN_RRESP", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isActionAllowed("CREG_REG_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") + "_0_"
                + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            dialogButtonCreateJob.setVisibility(View.GONE);
        }

        // Same three-part check as for jobs, with the glitch license, module and action keys.
        if (!Utils.isLicenseAllowed("TTN_GLIT", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))
                || !Utils.isActionAllowed("GREG_REG_GREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms") + "_0_"
                + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            dialogButtonCreateGlitch.setVisibility(View.GONE);
        }

        // Passes the room's current status, id and name to the change status screen under the
        // shared request code. A successful result is handled in onActivityResult.
        dialogButtonChangeRoomStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getParentFragment().getActivity(), ChangeRoomStatusActivity.class);
                intent.putExtra("type", model.getLocationHkStatus());
                intent.putExtra("id", model.getLocationId());
                intent.putExtra("name", model.getLocationName());
                startActivityForResult(intent, REQUEST_CODE_CHANGE_ROOM_STATUS);
            }
        });

        // The anonymous listeners below can only capture a final variable, so the key built above
        // is copied here.
        final String finalLocationGuestData = locationGuestData;
        dialogButtonCreateJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Goes through the static HomeActivity instance. It passes the key, the
                // reservation id with null turned into text, a location model trimmed for job
                // entry, and the selected property.
                HomeActivity.mHomeActivity.openNewCallFragmentFromGuestOrRoom(finalLocationGuestData, Utils.getNonNullString(model.getGuestReservationId()), getLocationModelForJobGlitch(model), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")));
            }
        });

        dialogButtonCreateGlitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeActivity.mHomeActivity.openNewGlitchFragmentFromGuestOrRooms(finalLocationGuestData, Utils.getNonNullString(model.getGuestReservationId()), getLocationModelForJobGlitch(model), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")));
            }
        });

        // Touching the surrounding layout dismisses the dialog. Returning false lets the touch
        // continue to other handlers.
        dialogLayoutDismiss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.dismiss();
                return false;
            }
        });

        Button dialogButtonDismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        // The dismiss label, like the action labels above, comes from the shared label map.
        dialogButtonDismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));
        dialogButtonDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Must run after the permission checks, because it reads the final visibility. The lowest
        // visible button, checked in the order glitch, job, change status, gets the rounded bottom
        // background. If all three are hidden, the header button gets the fully rounded one.
        if (dialogButtonCreateGlitch.getVisibility() == View.VISIBLE) {
            dialogButtonCreateGlitch.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if(dialogButtonCreateJob.getVisibility() == View.VISIBLE){
            dialogButtonCreateJob.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if(dialogButtonChangeRoomStatus.getVisibility() == View.VISIBLE){
            dialogButtonChangeRoomStatus.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else{
            dialogButtonGuestName.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }

        dialog.show();
    }

    /**
     * showLoader is passed through to GetRoomGuestDataTask, which shows and later dismisses the
     * progress dialog only when it is true.
     */
    public void initiateGuestData(boolean showLoader) {
        sendGuestLookUpRequest(showLoader);
    }

    /**
     * Runs the database write off the main thread. onPostExecute then starts the guest load, so
     * the two loads always happen in this order.
     */
    class SaveHKStatusForLocations extends AsyncTask<Void, Void, Void>{
        private RoomSummaryResponse roomSummaryResponse;
        public SaveHKStatusForLocations(RoomSummaryResponse roomSummaryResponse){
            this.roomSummaryResponse = roomSummaryResponse;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase mSqLiteDatabase = DBAdapter.openDataBase();
            // Marks that the room status API has been hit, before the statuses are written.
            AppPreference.getInstance().setPrefrence("key_is_room_api_hit", "key_yes");
            DBHelper.updateLocationHkStatusForRooms(mSqLiteDatabase, convertRoomSummaryResponseToHKStatusReportResponse(roomSummaryResponse), AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs only after the database update, so the location rows read during the guest
            // lookup carry the statuses just saved.
            initiateGuestData(true);
            // getActivity() is null once the fragment has detached, so the chained call flag is
            // only cleared while an activity is present.
            if((HomeActivity) getActivity()!=null){
                ((HomeActivity) getActivity()).setChainedCall(false);
            }
        }
    }

    @Override
    public void getSearchedString(String searchedString) {
        if (null != mAdapter && mAdapter.getFilter() != null) {
            mAdapter.getFilter().filter(Utils.getNonNullString(searchedString));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RoomFragment.collapseSearchBar();
        if (requestCode == REQUEST_CODE_CHANGE_ROOM_STATUS) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(data.getStringExtra("update_status"))) {
                    getRoomSummary();
                }
            }
        }
    }

    /**
     * Fetches the property's guest list as a JSON array and turns it into location guest models.
     * It merges them with the stored locations and hands the result on for conversion and pruning.
     */
    private void sendGuestLookUpRequest(final boolean showLoader) {
        final List<LocationGuestModel> locationGuestModelsFromServer = new ArrayList<>();
        String strURL = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
        try {
            CustomJSONArrayRequest request = new CustomJSONArrayRequest(Request.Method.GET, strURL, new JSONObject(), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(jsonArray)) {
                        List<GuestLookUpResponse> guestLookUpResponses = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<GuestLookUpResponse>>() {
                        }.getType());
                        // Each guest gets ids and pax as text and arrival and departure converted
                        // to the local display format, with null strings replaced before
                        // conversion.
                        for (GuestLookUpResponse guestLookUpResponse : guestLookUpResponses) {
                            LocationGuestModel model = new LocationGuestModel();
                            model.setGuestName(Utils.getNonNullString(guestLookUpResponse.getFullName()));
                            model.setGuestID(Utils.convertIntToString(guestLookUpResponse.getGuestId()));
                            model.setLocationName(Utils.getNonNullString(guestLookUpResponse.getLocationDescription()));
                            model.setLocationID(Utils.convertIntToString(guestLookUpResponse.getLocationId()));
                            model.setReservationID(guestLookUpResponse.getTritonReservationId() + "");
                            model.setDepartureTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(guestLookUpResponse.getDepartureDate())));
                            model.setArrivalTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(guestLookUpResponse.getArrivalDate())));
                            model.setPax(Utils.convertIntToString(guestLookUpResponse.getPax()));
                            // Only the in-house, the two pre-arrival and the wait-list statuses
                            // are kept. The status is stored as the text of its integer, which
                            // GetRoomGuestDataTask later tests with contains.
                            if (guestLookUpResponse.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue() ||
                                    guestLookUpResponse.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL1.getValue() ||
                                    guestLookUpResponse.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL2.getValue() || guestLookUpResponse.getReservationStatus() == Constant.ReservationStatusType.WAIT_LIST.getValue()) {
                                model.setGuestStatus(guestLookUpResponse.getReservationStatus() + "");
                                locationGuestModelsFromServer.add(model);
                            }
                        }
                        // Reads the stored location rows for the property and lets
                        // GuestModelWrapper combine them with the filtered server guests into one
                        // list.
                        SQLiteDatabase roomDatabase = DBAdapter.openDataBase();
                        List<LocationGuestModel> getAllRoomSummaryModelsFromDBLocation = DBHelper.getAllRoomSummaryModelsFromDBLocation(roomDatabase, AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"));
                        List<LocationGuestModel> mLocationGuestModelList = GuestModelWrapper.getSharerLocationFromMasterLocations(getAllRoomSummaryModelsFromDBLocation, locationGuestModelsFromServer);
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                        convertLocationGuestModelToRoomGuestModel(mLocationGuestModelList, showLoader);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(request, TAG, true);
        } catch (Exception e) {
            // On an exception the dialog is only closed if the fragment still has an activity. The
            // error is printed, not rethrown.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).dismissProgressDialog();
            }
            e.printStackTrace();
        }
    }

    /**
     * Copies each merged entry into a RoomGuestModel and turns every null field into a non-null
     * string. Later steps rely on this, for example when calling contains on the guest status. A
     * null input list gives an empty list, and the task still runs so an empty adapter is set.
     */
    private void convertLocationGuestModelToRoomGuestModel(List<LocationGuestModel> locationGuestModelList, boolean showLoader) {
        List<RoomGuestModel> list = new ArrayList<>();
        if (locationGuestModelList != null) {
            for (LocationGuestModel locationGuestModel : locationGuestModelList) {
                RoomGuestModel roomGuestModel = new RoomGuestModel();
                roomGuestModel.setLocationId(Utils.getNonNullString(locationGuestModel.getLocationID()));
                roomGuestModel.setLocationName(Utils.getNonNullString(locationGuestModel.getLocationName()));
                roomGuestModel.setLocationHkStatus(Utils.getNonNullString(locationGuestModel.getHkStatus()));
                roomGuestModel.setGuestId(Utils.getNonNullString(locationGuestModel.getGuestID()));
                roomGuestModel.setGuestName(Utils.getNonNullString(locationGuestModel.getGuestName()));
                roomGuestModel.setGuestStatus(Utils.getNonNullString(locationGuestModel.getGuestStatus()));
                roomGuestModel.setGuestReservationId(Utils.getNonNullString(locationGuestModel.getReservationID()));
                roomGuestModel.setPAX(Utils.getNonNullString(locationGuestModel.getPax()));
                roomGuestModel.setDeparture(Utils.getNonNullString(locationGuestModel.getDepartureTime()));
                roomGuestModel.setArrival(Utils.getNonNullString(locationGuestModel.getArrivalTime()));
                list.add(roomGuestModel);
            }
        }
        new GetRoomGuestDataTask(showLoader, list).execute();
    }

    /**
     * Builds the location model for job or glitch entry. It always has the location id, and guest
     * fields only when a guest id is present. A guest name containing " - " keeps only its second
     * part: "A - B" becomes "B", and "A - B - C" also becomes "B".
     */
    private LocationGuestModel getLocationModelForJobGlitch(RoomGuestModel model) {
        LocationGuestModel locationGuestModel = new LocationGuestModel();
        locationGuestModel.setLocationID(Utils.getNonNullString(model.getLocationId()));

        if(!TextUtils.isEmpty(model.getGuestId())){
            locationGuestModel.setGuestID(Utils.getNonNullString(model.getGuestId()));
            locationGuestModel.setGuestStatus(Utils.getNonNullString(model.getGuestStatus()));
            locationGuestModel.setReservationID(Utils.getNonNullString(model.getGuestReservationId()));
            locationGuestModel.setGuestName(Utils.getNonNullString(model.getGuestName()));
            if(Utils.getNonNullString(model.getGuestName()).contains(" - ")){
                final String[] splittedGuestName = Utils.getNonNullString(model.getGuestName()).split(" - ");
                if (splittedGuestName != null && splittedGuestName.length > 1) {
                    locationGuestModel.setGuestName(Utils.getNonNullString(splittedGuestName[1]));
                }
            }
        }
        return locationGuestModel;
    }

    /**
     * Flags rooms that have both a due-out and a same-day arrival, and removes extra rows for
     * rooms with several guests. It then builds the list adapter on the main thread.
     */
    public class GetRoomGuestDataTask extends AsyncTask<Void, Void, List<RoomGuestModel>> {
        private boolean showLoader;
        private List<RoomGuestModel> roomGuestAllList;

        public GetRoomGuestDataTask(boolean showLoader, List<RoomGuestModel> list) {
            this.showLoader = showLoader;
            this.roomGuestAllList = list;
        }

        @Override
        protected void onPreExecute() {
            // getActivity() is cast without a check, so this assumes the fragment is still
            // attached when the task starts.
            if (showLoader)
                ((BaseActivity) getActivity()).showProgressDialog();
        }

        @Override
        protected List<RoomGuestModel> doInBackground(Void... params) {
            // Pre-arrival rooms are those with a guest status containing "1", "6" or "7" and an
            // arrival that Utils.isToday accepts. Due-out rooms are those with a status containing
            // "2" and a departure that TimeUtils reports as due out.
            Set<String> preArrivalLocations = new HashSet<>();
            Set<String> dueOutLocations = new HashSet<>();

            for (RoomGuestModel model : roomGuestAllList) {
                if (model.getGuestStatus() != null && (model.getGuestStatus().contains("1") || model.getGuestStatus().contains("6") || model.getGuestStatus().contains("7"))
                        && model.getArrival() != null && Utils.isToday(model.getArrival())) {
                    preArrivalLocations.add(model.getLocationId());
                }
                if (model.getGuestStatus() != null && model.getGuestStatus().contains("2")) {
                    if (!TextUtils.isEmpty(model.getDeparture())) {
                        if (TimeUtils.isGuestADueOutGuest(model.getDeparture())) {
                            dueOutLocations.add(model.getLocationId());
                        }
                    }
                }
            }

            // Keeps only locations that appear in both sets, that is, rooms with a due-out guest
            // and a guest arriving today.
            preArrivalLocations.retainAll(dueOutLocations);

            // Every row of such a location is flagged, not only the arriving or departing guest.
            for (RoomGuestModel model : roomGuestAllList) {
                if (preArrivalLocations.contains(model.getLocationId())) {
                    model.setDueOutPreArrival(true);
                }
            }

            List<RoomGuestModel> roomGuestAllListWithoutInHouseOrEmptyGuest = new ArrayList<>();

            // Only consecutive rows with the same location id, compared ignoring case, form a
            // group, so a room's rows must be adjacent to be handled together. Rows for a room
            // that appears once are never queued for removal here.
            for (int i = 0, l = roomGuestAllList.size(); i < l; i++) {
                if ((i + 1) < l && roomGuestAllList.get(i).getLocationId().equalsIgnoreCase(roomGuestAllList.get(i + 1).getLocationId())) {
                    List<RoomGuestModel> roomGuestInHouseRoomList = new ArrayList<>();
                    List<RoomGuestModel> roomGuestOtherRoomList = new ArrayList<>();
                    // Relies on the guest status having been made non-null during conversion. A
                    // status containing "2" goes to the in-house list.
                    if (roomGuestAllList.get(i).getGuestStatus().contains("2"))
                        roomGuestInHouseRoomList.add(roomGuestAllList.get(i));
                    else
                        roomGuestOtherRoomList.add(roomGuestAllList.get(i));
                    // Advances i to the last row of the run. The outer loop's i++ then moves to
                    // the next location.
                    while ((i + 1) < l && roomGuestAllList.get(i).getLocationId().equalsIgnoreCase(roomGuestAllList.get(i + 1).getLocationId())) {
                        if (roomGuestAllList.get(++i).getGuestStatus().contains("2"))
                            roomGuestInHouseRoomList.add(roomGuestAllList.get(i));
                        else
                            roomGuestOtherRoomList.add(roomGuestAllList.get(i));
                    }
                    // If the room has any in-house guest, all its other rows are queued for
                    // removal. For example, a room with in-house guest A and arriving guest B
                    // keeps only A.
                    if (roomGuestInHouseRoomList.size() > 0) {
                        roomGuestAllListWithoutInHouseOrEmptyGuest.addAll(roomGuestOtherRoomList);
                    } else {
                        // With no in-house guest and two or more others, rows are sorted by
                        // arrival date. Only the leading yyyy-MM-dd part is parsed, and an
                        // unparseable date compares as equal.
                        if (roomGuestOtherRoomList.size() > 1) {
                            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Collections.sort(roomGuestOtherRoomList, new Comparator<RoomGuestModel>() {
                                public int compare(RoomGuestModel m1, RoomGuestModel m2) {
                                    try {
                                        return format.parse(Utils.getNonNullString(m1.getArrival())).compareTo(format.parse(Utils.getNonNullString(m2.getArrival())));
                                    } catch (java.text.ParseException e) {
                                        return 0;
                                    }
                                }
                            });
                            // Every row whose arrival date differs from the earliest one is queued
                            // for removal. For arrivals on day 3, day 3 and day 8, the two day 3
                            // rows stay and the day 8 row goes. A row whose date cannot be parsed
                            // is kept.
                            for (int temp = 1; temp < roomGuestOtherRoomList.size(); temp++) {
                                try {
                                    if (format.parse(Utils.getNonNullString(roomGuestOtherRoomList.get(0).getArrival())).compareTo(format.parse(Utils.getNonNullString(roomGuestOtherRoomList.get(temp).getArrival()))) != 0){
                                        roomGuestAllListWithoutInHouseOrEmptyGuest.add(roomGuestOtherRoomList.get(temp));
                                }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Rescans the whole list, not just this run, and records the first row
                            // seen for each location. For later rows of the same location, a
                            // non-in-house row with a non-empty arrival that is not today is
                            // queued. Otherwise the previous row is queued if it is not in-house.
                            // A failure on one row is printed, and the scan goes on with the next.
                            List<String> ids = new ArrayList<>();
                            for (int index = 0; index < roomGuestAllList.size(); index++) {
                                try {
                                    Log.i(TAG, "Location name " + roomGuestAllList.get(index).getLocationName() + "Guest name " + roomGuestAllList.get(index).getGuestName()
                                            + " GuestReservationId : " + roomGuestAllList.get(index).getGuestReservationId() +
                                            " GuestDueOutPreArrival : " + roomGuestAllList.get(index).isDueOutPreArrival());
                                    if (!ids.equals("") && ids.contains(roomGuestAllList.get(index).getLocationId())) {
                                        if (!roomGuestAllList.get(index).getArrival().equals("") && !Utils.isToday(roomGuestAllList.get(index).getArrival()) && !roomGuestAllList.get(index).getGuestStatus().contains("2")) {
                                            roomGuestAllListWithoutInHouseOrEmptyGuest.add(roomGuestAllList.get(index));
                                        } else if (ids.contains(roomGuestAllList.get(index - 1).getLocationId())&&!roomGuestAllList.get(index - 1).getGuestStatus().contains("2")) {
                                            roomGuestAllListWithoutInHouseOrEmptyGuest.add(roomGuestAllList.get(index - 1));
                                        }
                                    } else {
                                        // At index 0 the list of seen ids is empty, so this branch
                                        // runs first and the index - 1 lookup above is never
                                        // reached with index 0.
                                        ids.add(roomGuestAllList.get(index).getLocationId());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Rows queued more than once are handled, since removeAll drops every element found in
            // the argument whatever its count. The pruned list itself is returned.
            roomGuestAllList.removeAll(roomGuestAllListWithoutInHouseOrEmptyGuest);
            return roomGuestAllList;
        }

        @Override
        protected void onPostExecute(List<RoomGuestModel> modelList) {
            // The adapter is only replaced while the fragment is attached. Its context comes from
            // the parent fragment's activity.
            if (isFragmentAttached()) {
                mAdapter = new HKRoomStatusAdapter(getParentFragment().getActivity(), modelList);
                mListViewRooms.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
            // The dialog is closed whenever an activity exists, even if the adapter was not set
            // because the fragment had detached.
            if (showLoader) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).dismissProgressDialog();
            }
        }
    }
}
