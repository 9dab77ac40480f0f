/*
 * Shows, for the selected property, how many rooms in each housekeeping status are vacant or
 * occupied. When the view is created, a fixed list of status rows is seeded and the housekeeping
 * status report is requested. A successful report is written to SQLite on a background task, which
 * then reads the property's locations back and requests the guest lookup. Locations with an
 * in-house guest are marked occupied, and the per-status counts are rebuilt and shown through a
 * new adapter. Swipe refresh and a confirmed status change on the guest screen both rerun this
 * chain, and the host activity's chained-call flag is switched on and off around the requests.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.RoomSummaryAdapter;
import com.evnodex.android.apiresponse.GetHKStatusReportResponse;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.RoomSummaryResponse;
import com.evnodex.android.apiresponse.RoomSummaryResponseModel;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.HKRoomStatusGuestActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.RoomHkStatusModel;
import com.evnodex.android.model.SummaryModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomSummaryTabFragment extends KCBaseFragment{
    private final String TAG = "RoomSummaryTabFragment";

    /**
     * Row 0 is a header placeholder whose status is "0", and rows 1 to 6 are the fixed statuses in
     * order. Counts are kept as strings and parsed back to int on each increment, and the click
     * handler reads statuses from this list by position.
     */
    private List<SummaryModel> roomSummaryList;
    private ListView mListViewSummary;
    private SwipeRefreshLayout summarySwipeRefreshLayout;

    /**
     * Takes no arguments; the property id and service base URL are read from AppPreference each
     * time a request is built.
     */
    public static final RoomSummaryTabFragment newInstance() {
        RoomSummaryTabFragment roomSummaryTabFragment = new RoomSummaryTabFragment();
        return roomSummaryTabFragment;
    }

    /**
     * Matched in onActivityResult to decide whether returning from the guest screen should reload
     * the summary.
     */
    private final int REQUEST_CODE_CHANGE_ROOM_STATUS = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_room_summary, container, false);
        // Seeding happens before any request, so the status rows sit at fixed positions even
        // before data arrives.
        roomSummaryList = new ArrayList<>();
        initializeRoomSummaryList();
        mListViewSummary = (ListView) v.findViewById(R.id.lv_summary);
        summarySwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.container_summary);
        // Runs on every view creation, so recreating the view always starts a fresh request chain.
        getRoomSummary();

        summarySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the requests finish.
                summarySwipeRefreshLayout.setRefreshing(false);
                getRoomSummary();
            }
        });

        mListViewSummary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so only status rows open the guest screen; for
                // example, tapping position 2 sends "CLEAN" as the room_status extra.
                if (position > 0) { // Consider it only Statuses row click
                    String status = Utils.getNonNullString(roomSummaryList.get(position).getStatus());
                    // The activity is taken from the parent fragment, so this fragment must be
                    // hosted inside another fragment.
                    Intent i = new Intent(getParentFragment().getActivity(), HKRoomStatusGuestActivity.class);
                    i.putExtra("room_status", status);
                    // Started from the fragment so that the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(i, REQUEST_CODE_CHANGE_ROOM_STATUS);
                }
            }
        });
        logScreenView();
        return v;
    }


    /**
     * ******************************* FIREBASE IMPLEMENTATION**************************
     */

    private void logScreenView(){
        // Any failure, including a host activity that is not a BaseActivity, is caught and
        // printed, so analytics can never stop the view from being created. TAG serves as both the
        // screen name and the screen class.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG);
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds seven rows with both counts at "0". In updateRoomSummaryList a location is counted
     * only when its status matches one of these labels, ignoring case; a status that matches none
     * is not counted at all.
     */
    private void initializeRoomSummaryList() {
        roomSummaryList.add(new SummaryModel("0", "0", "0"));
        roomSummaryList.add(new SummaryModel("DIRTY", "0", "0"));
        roomSummaryList.add(new SummaryModel("CLEAN", "0", "0"));
        roomSummaryList.add(new SummaryModel("INSPECTED", "0", "0"));
        roomSummaryList.add(new SummaryModel("PICKUP", "0", "0"));
        roomSummaryList.add(new SummaryModel("OUT OF ORDER", "0", "0"));
        roomSummaryList.add(new SummaryModel("OUT OF SERVICE", "0", "0"));
    }

    /**
     * ************************ WebServices Integration ***********************
     */
    public void getRoomSummary() {
        try {
            // Both the service base URL and the property id come from stored preferences, so
            // switching property changes the next request without recreating the fragment.
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetHKStatusReport?PropertyId=" +
                    AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
            Response.Listener<JSONObject> responseSuccessListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // check if fragment is still attached to parent activity
                    if (!isFragmentAttached()) return;
                    //parse response
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        // The whole response object is mapped by Gson, and the database write is
                        // moved onto an AsyncTask instead of running in this callback.
                        RoomSummaryResponse roomSummaryResponse = new Gson().fromJson(response.toString(), RoomSummaryResponse.class);
                        // Only a successful response continues the chain; any other response
                        // leaves the displayed list as it was.
                        if (((BaseActivity) getActivity()).isResponseSuccess(roomSummaryResponse)) {
                            ((HomeActivity) getActivity()).setChainedCall(false);
                            //update HK status of locations in local sqlite tables
                            new SaveHKStatusForLocations(roomSummaryResponse).execute();
                        }
                    }
                }
            };

            // Error Listener
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // check if fragment is still attached to parent activity
                    if (!isFragmentAttached()) return;
                    ((BaseActivity) getActivity()).setChainedCall(false);
                    // handle response error
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            };

            // GET request with an empty JSON body. The catch below clears the chained-call flag if
            // building or queueing the request throws.
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.GET, url, new JSONObject(), responseSuccessListener, errorListener);
            ((BaseActivity) getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);
            ((BaseActivity) getActivity()).setChainedCall(true);
        } catch (Exception e) {
            ((BaseActivity) getActivity()).setChainedCall(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the status-change request code is handled. The summary reloads only when the result
        // is OK and the "update_status" extra is non-empty.
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_ROOM_STATUS:
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("update_status"))) {
                    getRoomSummary();
                }
        }
    }

    //AsyncTask that stores HK statuses for locations and then looks up guests
    class SaveHKStatusForLocations extends AsyncTask<Void, Void, Void> {

        /**
         * Held so that doInBackground can convert and store it off the main thread.
         */
        private RoomSummaryResponse roomSummaryResponse;

        public SaveHKStatusForLocations(RoomSummaryResponse roomSummaryResponse) {
            this.roomSummaryResponse = roomSummaryResponse;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
            // Records in preferences that the room API has been hit, then stores the converted
            // statuses for the selected property.
            AppPreference.getInstance().setPrefrence("key_is_room_api_hit", "key_yes");
            DBHelper.updateLocationHkStatusForRooms(sqLiteDatabase, convertRoomSummaryResponseToHKStatusReportResponse(roomSummaryResponse), AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may detach while the background write is running; in that case the
            // guest lookup is skipped entirely.
            if (!isFragmentAttached()) return;
            SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
            String currentPropID = AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");
            // This local list of LocationGuestModel hides the roomSummaryList field; it holds the
            // stored locations of the current property, which are compared with guests next.
            List<LocationGuestModel> roomSummaryList = DBHelper.getRoomSummaryModelsFromDBLocation(sqLiteDatabase, currentPropID);
            sendGuestLookUpRequest(roomSummaryList);
        }
    }

    /**
     * Adapts the room summary result to the shape DBHelper expects. A null response or a null
     * result gives an empty summary list, never null. Each item maps room status to hkStatus, id
     * to locationCode as text (id 104 becomes "104") and description to locationDesc.
     */
    private GetHKStatusReportResponse convertRoomSummaryResponseToHKStatusReportResponse(RoomSummaryResponse getHKStatusReportResponse) {
        GetHKStatusReportResponse tempResponse = new GetHKStatusReportResponse();
        List<RoomHkStatusModel> hkStatuses = new ArrayList<>();

        if (getHKStatusReportResponse == null || getHKStatusReportResponse.getResult() == null) {
            tempResponse.setSummary(hkStatuses);
            return tempResponse;
        }
        for (RoomSummaryResponseModel model : getHKStatusReportResponse.getResult()) {
            RoomHkStatusModel status = new RoomHkStatusModel();
            status.setHkStatus(Utils.getNonNullString(model.getRoomStatus()));
            status.setLocationCode(Utils.getNonNullString("" + model.getId()));
            status.setLocationDesc(Utils.getNonNullString(model.getDescription()));
            hkStatuses.add(status);
        }
        tempResponse.setSummary(hkStatuses);
        return tempResponse;
    }

    /**
     * This method will fetch the Guest List from Server
     *
     * @param locationGuestModels Locations List to compare with guests
     */

    private void sendGuestLookUpRequest(final List<LocationGuestModel> locationGuestModels) {

        // Collects only the server guests whose reservation is in-house; the locations are checked
        // against it after parsing.
        final List<LocationGuestModel> serverLocationModels = new ArrayList<LocationGuestModel>();

        String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_rooms");

        try {
            // The guest lookup returns a JSON array, so an array request and listener are used
            // here instead of the object request used for the status report.
            Response.Listener<JSONArray> responseSuccessListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // check if fragment is still attached to parent activity
                    if (!isFragmentAttached()) return;
                    ((HomeActivity) getActivity()).setChainedCall(false);
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    //parse response
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        // A TypeToken is needed so that Gson can parse into a generic List of
                        // GuestLookUpResponse.
                        Type type = new TypeToken<List<GuestLookUpResponse>>() {
                        }.getType();
                        List<GuestLookUpResponse> guestLookUpResponses = new Gson().fromJson(response.toString(), type);
                        for (GuestLookUpResponse guest : guestLookUpResponses) {
                            LocationGuestModel serverLocationGuest = new LocationGuestModel();
                            serverLocationGuest.setGuestName(Utils.getNonNullString(guest.getFullName()));
                            serverLocationGuest.setGuestID(Utils.convertIntToString(guest.getGuestId()));
                            serverLocationGuest.setLocationName(Utils.getNonNullString(guest.getLocationDescription()));
                            serverLocationGuest.setLocationID(Utils.convertIntToString(guest.getLocationId()));
                            serverLocationGuest.setReservationID("" + guest.getTritonReservationId());
                            // Guests with any other reservation status are dropped, so they never
                            // make a room count as occupied.
                            if (guest.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                                serverLocationModels.add(serverLocationGuest);
                            }
                        }

                        // Every location is compared with every in-house guest by location id,
                        // ignoring case, after null ids become empty strings. A match sets the
                        // guest status to the in-house value, and several guests in one location
                        // set the same value again. Locations with no match keep whatever guest
                        // status the database gave them.
                        for (LocationGuestModel model : locationGuestModels) {
                            for (LocationGuestModel serverModel : serverLocationModels) {
                                if (Utils.getNonNullString(model.getLocationID()).equalsIgnoreCase(Utils.getNonNullString(serverModel.getLocationID()))) {
                                    model.setGuestStatus("" + Constant.ReservationStatusType.IN_HOUSE.getValue());
                                }
                            }
                        }
                        updateRoomSummaryList(locationGuestModels);
                    }
                }
            };

            // Error Listener
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // check if fragment is still attached to parent activity
                    if (!isFragmentAttached()) return;
                    ((HomeActivity) getActivity()).setChainedCall(false);
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    // handle response error
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            };

            // The chained-call flag is cleared right after queueing, and it is cleared again in
            // either listener.
            CustomJSONArrayRequest customJSONArrayRequest = new CustomJSONArrayRequest(Request.Method.GET, url, new JSONObject(), responseSuccessListener, errorListener);
            ((HomeActivity) getActivity()).hitVolleyRequest(customJSONArrayRequest, TAG, true);
            ((HomeActivity) getActivity()).setChainedCall(false);
        } catch (Exception e) {
            ((HomeActivity) getActivity()).setChainedCall(false);
            ((HomeActivity) getActivity()).dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Clearing and reseeding means each run counts from zero, so repeated refreshes never add to
     * old totals. When there are no locations the method returns early, so displaySummary is not
     * called and no new adapter is set.
     */
    private void updateRoomSummaryList(List<LocationGuestModel> locationGuestModels) {
        if (roomSummaryList == null) {
            roomSummaryList = new ArrayList<SummaryModel>();
        } else {
            roomSummaryList.clear();
        }
        initializeRoomSummaryList();
        if (locationGuestModels == null || locationGuestModels.size() == 0) {
            return;
        }

        for (LocationGuestModel model : locationGuestModels) {
            for (SummaryModel summaryModel : roomSummaryList) {
                // Example: a location with status "clean" and a non-empty guest status matches the
                // CLEAN row, whose occupied count goes from "0" to "1". The same location with an
                // empty guest status raises vacant instead.
                if (summaryModel.getStatus().equalsIgnoreCase(Utils.getNonNullString(model.getHkStatus()))) {
                    if (!TextUtils.isEmpty(model.getGuestStatus())) {
                        summaryModel.setOccupied("" + (Integer.parseInt(summaryModel.getOccupied()) + 1));
                    } else {
                        summaryModel.setVacant("" + (Integer.parseInt(summaryModel.getVacant()) + 1));
                    }
                }
            }
        }

        displaySummary();
    }

    /**
     * A new adapter is built over the current list on every update, using the parent fragment's
     * activity as context.
     */
    private void displaySummary() {
        Activity activity = getParentFragment().getActivity();
        RoomSummaryAdapter summaryAdapter = new RoomSummaryAdapter(activity, roomSummaryList);
        mListViewSummary.setAdapter(summaryAdapter);
    }

}
