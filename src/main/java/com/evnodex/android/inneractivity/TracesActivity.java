/*
 * Shows the traces returned by the server for one reservation and lets the user filter them by
 * department. onCreate reads the reservation id from the intent, sets up the list, toolbar and
 * filter label, then requests the traces. The response fills tracesList and filterMap together,
 * and the filter popup and filterResults both read them. Until a successful, non-empty response
 * arrives, the popup is empty and the list shows nothing.
 */
package com.evnodex.android.inneractivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.TracesAdapter;
import com.evnodex.android.apirequest.GetTracesRequest;
import com.evnodex.android.apiresponse.Traces;
import com.evnodex.android.apiresponse.TracesResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TracesActivity extends BaseActivity {
    private RecyclerView tracesRv;
    private String TAG = TracesActivity.class.getSimpleName();
    /**
     * Created up front and attached in onCreate, so later calls to setTraces only swap its data.
     */
    private TracesAdapter adapter = new TracesAdapter();
    private ArrayList<Traces> tracesList = new ArrayList<>();
    /**
     * Department names mapped to themselves, which collapses duplicates, plus one "ALL" entry; it
     * is rebuilt on each successful response.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    /**
     * Stays empty when the intent carries no id, and getTraces then sends no request.
     */
    private String pmReservationId = "";

    @Override
    public void initUI() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traces);
        if (getIntent() != null){
            if (getIntent().hasExtra("INTENT_PM_RESERVATION_ID"))
                pmReservationId = getIntent().getStringExtra("INTENT_PM_RESERVATION_ID");
        }
        tracesRv = findViewById(R.id.traces_rv);
        tracesRv.setAdapter(adapter);
        setToolBar();
        setFilters();
        // Runs last so the adapter and filter label already exist when the response arrives.
        getTraces();
    }

    private void getTraces() {
        try {
            if ((pmReservationId != null) && (!pmReservationId.equals(""))){
                GetTracesRequest requestModel = new GetTracesRequest();
                requestModel.setPropertyId(AppPreference.getInstance().getPrefrence("key_prop_id"));
                requestModel.setPmsreservationid(pmReservationId);
                JSONObject jsonObject = new JSONObject(new Gson().toJson(requestModel, GetTracesRequest.class));
                String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetTracesForGuest";
                CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (checkIfResponseNotNull(response)) {
                            TracesResponse responseModel = new Gson().fromJson(response.toString(), TracesResponse.class);
                            if (isResponseSuccess(responseModel)) {
                                // An empty or missing result leaves the previous list and filters
                                // in place.
                                if (responseModel.getResult() != null && (responseModel).getResult().size() > 0) {
                                    tracesList = responseModel.getResult();
                                    filterMap = new HashMap<>();
                                    // The "ALL" label is added first so the popup can always offer
                                    // the unfiltered view; for departments Front, Front and Spa
                                    // the map holds ALL, Front and Spa.
                                    filterMap.put(Utils.getNonNullString(Constant.LabelMap.get("ALL")), Utils.getNonNullString(Constant.LabelMap.get("ALL")));
                                    for (Traces traces : tracesList)
                                        filterMap.put(traces.getTraceDepartment(), traces.getTraceDepartment());
                                    adapter.setTraces(tracesList);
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
                hitVolleyRequest(request, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.traces_toolbar);
        toolbar.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.greenPrimary));
        TextView centerTitleTV = toolbar.findViewById(R.id.tvCenter);
        centerTitleTV.setText(Constant.LabelMap.get("LBL_TRACES"));
        RelativeLayout leftButton = toolbar.findViewById(R.id.rlLeft);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout rightButton = toolbar.findViewById(R.id.rlRight);
        ImageView ivRight = toolbar.findViewById(R.id.iv_Right);
        ivRight.setImageResource(R.drawable.check_white);
        // Only the left back button is shown; the right action is hidden.
        toolbar.findViewById(R.id.iv_Right).setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    private void setFilters() {
        ((TextView)findViewById(R.id.filtersTv)).setText(Utils.getNonNullString(Constant.LabelMap.get("ALL")));
        ((TextView)findViewById(R.id.filtersTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu = new PopupMenu(TracesActivity.this, (TextView)findViewById(R.id.filtersTv));
                int count = 0;
                // Items follow HashMap iteration order, which is unspecified, so the menu order
                // can differ from the order of the traces.
                for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                    popupMenu.getMenu().add(0, count, count, entry.getValue());
                    count++;
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        filterResults(item);
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Resets the label to the chosen title, then shows either the whole list or only the traces
     * whose department equals that title exactly. With traces Front, Front and Spa, choosing Spa
     * shows one row.
     */
    private void filterResults(MenuItem item) {
        ((TextView)findViewById(R.id.filtersTv)).setText(Utils.getNonNullString((String) item.getTitle()));
        ArrayList<Traces> traces = new ArrayList<>();
        if (item.getTitle().equals(Utils.getNonNullString(Constant.LabelMap.get("ALL")))) {
            // Reuses the full list itself rather than a copy.
            traces = tracesList;
        } else {
            for (Traces trace : tracesList) {
                if (item.getTitle().equals(trace.getTraceDepartment()))
                    traces.add(trace);
            }
        }
        adapter.setTraces(traces);
    }
}
