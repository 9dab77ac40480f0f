/*
 * Searches the PMS service for checked-out guests by name and hands the tapped guest back to the
 * caller. initUI checks the global settings, builds the toolbar and search view, and when the
 * caller passes INTENT_GUEST_NAME it fills in the query and searches at once; otherwise nothing is
 * fetched until the user submits a query. Each successful reply is turned into a fresh list of
 * LocationGuestModel and shown through displayList, which creates the adapter once and afterwards
 * swaps its data. The adapter's callback onItemClicked adds the local location name to the model
 * and returns it as INTENT_GUEST_DATA with RESULT_OK.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.LocationGuestModelAdapter;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.GuestLookUpSearchResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckOutGuestActivity extends BaseActivity implements LocationGuestModelAdapter.ITextItemClickedListener {
    private static final String TAG = "CheckOutGuestActivity";

    private SearchView searchView;
    /**
     * Replaced by a new list on each successful search, not cleared in place, so displayList must
     * pass it to the adapter again.
     */
    private List<LocationGuestModel> checkedOutLocationGuestModels;
    private RecyclerView recyclerView;
    /**
     * Created on the first displayList call, with this activity as its click listener.
     */
    private LocationGuestModelAdapter locationGuestModelAdapter;

    @Override
    public void initUI() {
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        // Reuses the activity_priority layout and its view ids.
        setContentView(R.layout.activity_priority);
        recyclerView = findViewById(R.id.rv_priority);
        checkedOutLocationGuestModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setToolbar();
        searchView = findViewById(R.id.searchView_priority);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        setSearchView();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed search view expands it for typing.
                searchView.setIconified(false);
            }
        });

        // Stays empty when no name is passed, and an empty name makes sendGuestLookUpRequest
        // return early, so the screen opens without a search.
        String guestName = "";
        if (getIntent() != null && getIntent().hasExtra("INTENT_GUEST_NAME")) {
            guestName = Utils.getNonNullString(getIntent().getStringExtra("INTENT_GUEST_NAME"));
            searchView.setIconified(false);
            // Passing false does not submit the query, so onQueryTextSubmit does not fire and the
            // explicit call below is the only request.
            searchView.setQuery(guestName, false);
        }
        sendGuestLookUpRequest(guestName);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_priority);
        toolbar.setBackgroundColor(Utils.getKCColor(R.color.glitch_theme_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(taskDesc);
        }
        LinearLayout textViewLeft = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View doneBtnLL = toolbar.findViewById(R.id.selectBtnLL);
        // The select button is hidden because picking a guest happens by tapping a row.
        doneBtnLL.setVisibility(View.GONE);
        TextView textViewTitle = (TextView) toolbar.findViewById(R.id.selectedCount);
        textViewTitle.setText(Constant.LabelMap.get("TITLE_GUESTS"));
    }

    private void setSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a submitted query reaches the service; returning false from
                // onQueryTextChange leaves typing to the widget's default handling.
                sendGuestLookUpRequest(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Send GuestLookup Request
     *
     */
    private void sendGuestLookUpRequest(String guestName) {
        try {
            // A null or empty query sends nothing and leaves any earlier results on screen.
            if (TextUtils.isEmpty(guestName)) {
                return;
            }
            GuestSearchRequest request = prepareGuestLookupRequest(guestName);
            Gson gson = new Gson();
            String json = gson.toJson(request, GuestSearchRequest.class);
            JSONObject jsonObject = new JSONObject(json);

            String strUrl = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Search";
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(
                    Request.Method.POST,
                    strUrl,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A reply failing either check leaves the list as it was and shows no
                            // message.
                            if (checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                GuestLookUpSearchResponse baseResponse = gson.fromJson(response.toString(), GuestLookUpSearchResponse.class);
                                if (isResponseSuccess(baseResponse)) {
                                    checkedOutLocationGuestModels = new ArrayList<>();
                                    if (baseResponse.getResult() != null && baseResponse.getResult().size() > 0) {
                                        for (GuestLookUpResponse responseModel : baseResponse.getResult()) {
                                            LocationGuestModel locationGuestModel = new LocationGuestModel();
                                            locationGuestModel.setGuestName(Utils.getNonNullString(responseModel.getFullName()));
                                            locationGuestModel.setGuestID(Utils.convertIntToString(responseModel.getGuestId()));
                                            locationGuestModel.setLocationName(Utils.getNonNullString(responseModel.getLocationDescription()));
                                            locationGuestModel.setLocationID(Utils.convertIntToString(responseModel.getLocationId()));
                                            // String concatenation turns the reservation id and
                                            // status into text whatever their type.
                                            locationGuestModel.setReservationID(responseModel.getTritonReservationId() + "");
                                            locationGuestModel.setGuestStatus(responseModel.getReservationStatus() + "");
                                            checkedOutLocationGuestModels.add(locationGuestModel);
                                        }
                                        displayList();
                                    } else {
                                        // An empty result still goes through displayList so
                                        // earlier rows are cleared before the NO_GUESTS toast.
                                        displayList();
                                        Toast.makeText(CheckOutGuestActivity.this, Constant.LabelMap.get("NO_GUESTS"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });
            // Uses the overload without a timeout argument.
            hitVolleyRequest(jsonObjectRequest, TAG);
        } catch (Exception e) {
            // Dismisses any progress dialog BaseActivity may be showing, then prints the trace; no
            // request is sent.
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private GuestSearchRequest prepareGuestLookupRequest(String guestName) {
        GuestSearchRequest request = new GuestSearchRequest();
        // Uses the "key_sel_prop_new_glitch" property, the same key onItemClicked uses for its
        // database lookup, after Utils.getNonNullIntegerString is applied to the stored value.
        int propertyId = Integer.parseInt(Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));
        request.setPropertyId(propertyId);
        request.setSendReservations(false);
        request.setKeyword(guestName);
        // The service is asked only for guests whose reservation status is CHECKED_OUT, without
        // reservation details.
        request.setReservationStatus(Constant.ReservationStatusType.CHECKED_OUT.getValue());
        request.setPageNumber(1);
        // Only page 1 of up to 500 matches is requested; further matches are not fetched.
        request.setPageSize(500);
        return request;
    }

    @Override
    public void onItemClicked(LocationGuestModel model) {
        // The name from the local DBLocation table replaces the one the service sent, so an empty
        // lookup leaves the location name empty. Example: a lookup of "Suite 12" for guest "Guest"
        // gives the displayed name "Suite 12 - Guest".
        String locationName = DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBLocation", Utils.getNonNullString(model.getLocationID()), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));
        model.setLocationName(Utils.getNonNullString(locationName));
        if (!TextUtils.isEmpty(locationName)) {
            model.setGuestName(locationName + " - " + Utils.getNonNullString(model.getGuestName()));
        }
        Intent returnIntent = new Intent();
        // The model travels as an intent extra, so the caller receives its own copy of the guest.
        returnIntent.putExtra("INTENT_GUEST_DATA", model);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void displayList() {
        // The first call attaches a new adapter; later calls reuse it and only hand it the rebuilt
        // list.
        if (recyclerView.getAdapter() == null) {
            locationGuestModelAdapter = new LocationGuestModelAdapter(checkedOutLocationGuestModels, this);
            recyclerView.setAdapter(locationGuestModelAdapter);
            locationGuestModelAdapter.notifyDataSetChanged();
        } else {
            locationGuestModelAdapter.setData(checkedOutLocationGuestModels);
            locationGuestModelAdapter.notifyDataSetChanged();
        }
    }
}
