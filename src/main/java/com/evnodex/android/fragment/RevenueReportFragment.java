/*
 * Shows a revenue report for one selected property as four charts (an OCC line chart and ADR,
 * RevPAR and room revenue bar charts) plus a table, each splitting the daily rows into a last-week
 * group and a current-week group. onCreateView binds the views, restyles the host's shared
 * toolbar, sets up the charts and fixes the property id stored under key_sel_prop_revenue.
 * onActivityCreated then wires the click handlers and, when online, calls getReportsGraph. The
 * Volley response is converted into mRevenueListResponse, which every renderer and onClick read,
 * and displayGraphs redraws whichever tab the field current names. Tab clicks re-render from these
 * cached rows without a new request, while the reload icon and a property chosen in
 * SinglePropertySelectorActivity start a fresh fetch.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.RevenueReportsDataViewAdapter;
import com.evnodex.android.apiresponse.RevenueListResponse;
import com.evnodex.android.apiresponse.RoomRevenueModel;
import com.evnodex.android.apiresponse.RoomRevenueResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.RevenueModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fragment that must be hosted by HomeActivity; it is also the single click listener for the five
 * tab layouts, the two week buttons and the property row, and onClick tells them apart by view id.
 */
public class RevenueReportFragment extends KCBaseFragment implements View.OnClickListener {
    /**
     * Tag handed to hitVolleyRequest together with each request this fragment sends.
     */
    private final String TAG = "RevenueReportFragment";
    /**
     * Host captured in onAttach; used for connectivity checks, error dialogs and opening the
     * notification drawer, so it must be set before onActivityCreated runs.
     */
    private HomeActivity mHomeActivity;

    /**
     * Container of the table (list plus its header labels); only setDataView makes it visible, and
     * every chart renderer hides it again.
     */
    private LinearLayout mLayoutData;
    // Graph
    private LineChart chartOCC;
    private BarChart chartADR;
    private BarChart chartRevPAR;
    private BarChart chartRoomRev;
    private RelativeLayout mLayoutOCC;
    private RelativeLayout mLayoutADR;
    private RelativeLayout mLayoutRevPAR;
    private RelativeLayout mLayoutRoomRav;
    private RelativeLayout mLayoutDataView;
    /**
     * Rows converted from the last successful response, shared by all renderers, getXAxisValues
     * and the week buttons. It stays null until the first response arrives, and onClick ignores
     * every click while it is null. A failed or error response does not replace it, so the screen
     * keeps showing the last good data.
     */
    private RevenueListResponse mRevenueListResponse;
    /**
     * Request code for the property selector; onActivityResult reacts only to this code, and only
     * when the result is RESULT_OK.
     */
    private static final int PROPERTY_REQ = 123;

    // Graph Name
    private final int OCC = 1;
    /**
     * With OCC (1) these are the five values current can hold; displayGraphs sends any value other
     * than 1 to 4 to the data view.
     */
    private final int ADR = 2;
    private final int REVPAR = 3;
    private final int ROOMRAV = 4;
    private final int DATAVIEW = 5;

    /**
     * Selected tab. Each renderer sets it as its first step, so a response that arrives later,
     * after a reload or a property change, is drawn on the tab the user last chose. It starts at
     * OCC to match the highlight that onCreateView applies.
     */
    private int current = OCC;

    /**
     * Tab labels: TextViews whose top compound drawable is the tab icon, with text taken from
     * Constant.LabelMap in onCreateView.
     */
    private TextView mChkBoxOCC;
    private TextView mChkBoxADR;
    private TextView mChkBoxRevPAR;
    private TextView mChkBoxRoomRav;
    private TextView mChkBoxDataView;

    // Button
    private Button btnLastWeek;
    /**
     * Week filter buttons of the table; onClick swaps their solid and outlined backgrounds to show
     * which filter is active.
     */
    private Button btnCurrentWeek;

    // List View
    private ListView mListView;

    /**
     * Included property picker row; hidden whenever the general settings list at most one
     * property.
     */
    private View propertyView;

    // Layout Badge
    private RelativeLayout mLayoutBadge;
    /**
     * Notification count text in the shared toolbar; only its text color is set here.
     */
    private TextView txtBadgeCount;

    /**
     * Clickable property row that opens SinglePropertySelectorActivity through onClick.
     */
    private LinearLayout ll_property;
    /**
     * Shows the code of the property whose id is stored under key_sel_prop_revenue, in black once
     * a match is found.
     */
    private TextView propertyTextView;

    // last updated text view
    private TextView tvLastUpdated;

    /**
     * Host toolbar kept from onCreateView so that onResume can hide its search view.
     */
    private Toolbar toolbar;

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException for any host that is not a HomeActivity, and it is
        // stored before super.onAttach so that later callbacks can use it.
        mHomeActivity = (HomeActivity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_revenue_report, container, false);

        mLayoutOCC = (RelativeLayout) view.findViewById(R.id.layout_occ);
        mLayoutADR = (RelativeLayout) view.findViewById(R.id.layout_adr);
        mLayoutRevPAR = (RelativeLayout) view.findViewById(R.id.layout_revpar);
        mLayoutRoomRav = (RelativeLayout) view.findViewById(R.id.layout_roomrev);
        mLayoutDataView = (RelativeLayout) view.findViewById(R.id.layout_dataview);

        mLayoutData = (LinearLayout) view.findViewById(R.id.layoutDataView);

        mChkBoxOCC = (TextView) view.findViewById(R.id.checkBox_occ);
        mChkBoxADR = (TextView) view.findViewById(R.id.checkBox_adr);
        mChkBoxRevPAR = (TextView) view.findViewById(R.id.checkBox_revpar);
        mChkBoxRoomRav = (TextView) view.findViewById(R.id.checkBox_roomrev);
        mChkBoxDataView = (TextView) view.findViewById(R.id.checkBox_dataview);

        btnLastWeek = (Button) view.findViewById(R.id.btn_last_week);
        btnCurrentWeek = (Button) view.findViewById(R.id.btn_current_week);

        // Hidden until a response carries a non-empty last updated date.
        tvLastUpdated = (TextView) view.findViewById(R.id.tvLastUpdated);
        tvLastUpdated.setVisibility(View.GONE);

        mListView = (ListView) view.findViewById(R.id.listView);

        // Toolbar
        HomeActivity activity = (HomeActivity) getActivity();
        // Restyles the host's toolbar before the charts are set up; getActivity is non-null here
        // because onCreateView runs after the fragment is attached.
        setToolbar(activity.getToolbar());
        //Graph
        chartOCC = (LineChart) view.findViewById(R.id.chartOCC);
        chartADR = (BarChart) view.findViewById(R.id.chartADR);
        chartRevPAR = (BarChart) view.findViewById(R.id.chartRevPAR);
        chartRoomRev = (BarChart) view.findViewById(R.id.chartRoomRev);

        ll_property = (LinearLayout) view.findViewById(R.id.LL_Property);
        ll_property.setOnClickListener(this);

        propertyView = view.findViewById(R.id.include_prop);
        propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);

        // Hides the picker when there is nothing to choose between; setPropertyTextView repeats
        // the same check, so the picker also stays hidden after a reselection.
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }

        // The order matters: setPropertyTextView parses key_sel_prop_revenue as an int and looks
        // it up in the property list, so the id has to be chosen and stored first.
        setDefaultLandingPropertyForRevenueReport();
        setPropertyTextView();

        // All four charts get the same setup: no pinch zoom, no grid background, no touch
        // listener, no right-axis labels and the X axis drawn at the bottom.
        chartOCC.setPinchZoom(false);
        chartADR.setPinchZoom(false);
        chartRevPAR.setPinchZoom(false);
        chartRoomRev.setPinchZoom(false);

        chartOCC.setDrawGridBackground(false);
        chartADR.setDrawGridBackground(false);
        chartRevPAR.setDrawGridBackground(false);
        chartRoomRev.setDrawGridBackground(false);

        chartOCC.setOnTouchListener(null);
        chartADR.setOnTouchListener(null);
        chartRevPAR.setOnTouchListener(null);
        chartRoomRev.setOnTouchListener(null);

        chartOCC.getAxisRight().setDrawLabels(false);
        chartADR.getAxisRight().setDrawLabels(false);
        chartRevPAR.getAxisRight().setDrawLabels(false);
        chartRoomRev.getAxisRight().setDrawLabels(false);

        chartOCC.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartADR.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartRevPAR.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartRoomRev.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // Only the three bar charts are switched to software drawing; the OCC line chart keeps
        // hardware acceleration.
        chartADR.setHardwareAccelerationEnabled(false);
        chartRevPAR.setHardwareAccelerationEnabled(false);
        chartRoomRev.setHardwareAccelerationEnabled(false);

        // Tab captions, week buttons and table headers all take their text from Constant.LabelMap
        // keys rather than from string resources.
        mChkBoxOCC.setText(Constant.LabelMap.get("SHORT_NAME_OCC"));
        mChkBoxADR.setText(Constant.LabelMap.get("SHORT_NAME_ADR"));
        mChkBoxRevPAR.setText(Constant.LabelMap.get("SHORT_NAME_REVPAR"));
        mChkBoxRoomRav.setText(Constant.LabelMap.get("SHORT_NAME_ROOMREV"));
        mChkBoxDataView.setText(Constant.LabelMap.get("SHORT_NAME_DATAVIEW"));

        btnLastWeek.setText(Constant.LabelMap.get("LAST_WEEK"));
        btnCurrentWeek.setText(Constant.LabelMap.get("CURRENT_WEEK"));

        ((TextView) view.findViewById(R.id.tv_date1)).setText(Constant.LabelMap.get("DAY"));
        ((TextView) view.findViewById(R.id.tv_adr1)).setText(Constant.LabelMap.get("SHORT_NAME_ADR"));
        ((TextView) view.findViewById(R.id.tv_revpar1)).setText(Constant.LabelMap.get("SHORT_NAME_REVPAR"));
        ((TextView) view.findViewById(R.id.tv_occ1)).setText(Constant.LabelMap.get("SHORT_NAME_OCC"));
        ((TextView) view.findViewById(R.id.tv_room_revenue1)).setText(Constant.LabelMap.get("SHORT_NAME_ROOMREV"));

        // Applies the OCC highlight by default to match current = OCC. Every tab always shows its
        // unselected icon and white text; only the darker background color_104553 marks the
        // selected tab, and the renderers give all other tabs color_1B738B.
        mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
        mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));

        mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_104553));

        logScreenView();

        return view;
    }

    /**
     * Logs a Firebase SCREEN_VIEW event naming this screen. Any exception from the BaseActivity
     * cast or from the logging call is printed and otherwise ignored, so analytics cannot stop the
     * view from being created.
     */
    private void logScreenView() {
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "RevenueReportFragment");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "RevenueReportFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the property the report opens on and stores its id as a string under
     * key_sel_prop_revenue. If the default property is among the properties that have the revenue
     * report module, its id is copied over. Otherwise the first property in that list that passes
     * isPropertyMobAppLicensed is used. When none passes, the preference keeps whatever value it
     * already had.
     */
    private void setDefaultLandingPropertyForRevenueReport() {
        if (!PropertyUtils.isDefaultPropertyPresentInRevenueReporProps()) {
            // get first licensed revenue report property
            List<PropertyModel> revenueReportProps = PropertyUtils.getPropertiesWithRevenueReportModule();

            // Stops at the first licensed match, so list order decides. For example, with
            // properties 4 (unlicensed), 7 and 9 (licensed), 7 is stored.
            for (PropertyModel propertyModel : revenueReportProps) {
                if (PropertyUtils.isPropertyMobAppLicensed(propertyModel)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_revenue", propertyModel.getId() + "");
                    break;
                }
            }

        } else { // default property is also present in revenue props
            // Copies the default property id string into the revenue key unchanged.
            AppPreference.getInstance().setPrefrence("key_sel_prop_revenue", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        }
    }

    // set property text for revenue report
    private void setPropertyTextView() {
        // Linear search of all properties for the stored id; the preference is read and parsed
        // once per iteration. A non-numeric stored value makes Integer.parseInt throw out of this
        // method. If no id matches, the label keeps its previous text and color.
        for (PropertyModel model : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            if (model.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_revenue"))) {
                propertyTextView.setText(model.getCode());
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the room revenue rows for the selected property and hands them to displayGraphs. The
     * URL starts with the base URL stored under URL_PMSService. FromDate is the current UTC time
     * formatted by TimeUtils, and PropertyId is the raw key_sel_prop_revenue string. The request
     * is a GET with an empty JSON body. Both callbacks run later, possibly after the fragment has
     * been detached, so each one checks attachment before it uses getActivity.
     */
    private void getReportsGraph() {
        try {
            // create the url
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") +
                    "PMS/GetRoomRevenue?FromDate=" + Utils.getNonNullString(TimeUtils.getCurrentUTCTimeStringInTZFormat()) +
                    "&PropertyId=" + AppPreference.getInstance().getPrefrence("key_sel_prop_revenue");

            // create custom jsonObjectRequest and pass required values
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached())
                        return;

                    // check if response is not null
                    if (!((BaseActivity) getActivity()).checkIfResponseNotNull(response))
                        return;

                    // Goes through the JSON string so that Gson can map the whole payload onto
                    // RoomRevenueResponse.
                    String jsonResponseString = response.toString();

                    // get object from json string
                    RoomRevenueResponse roomRevenueResponse = new Gson().fromJson(jsonResponseString, RoomRevenueResponse.class);

                    // check for response success
                    if (!((BaseActivity) getActivity()).isResponseSuccess(roomRevenueResponse)) {
                        // An unsuccessful response returns here without touching
                        // mRevenueListResponse, so the charts keep their previous data; any user
                        // feedback is left to isResponseSuccess.
                        return;
                    }

                    displayGraphs(roomRevenueResponse);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached())
                        return;

                    // call generic error handling function
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });

            // add object to volley requestQueue
            ((BaseActivity) getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception ex) {
            // An exception while building or queuing the request is only printed: no dialog is
            // shown and nothing is retried, so the reload icon is the way to try again.
            ex.printStackTrace();
        }
    }

    /**
     * Caches the converted rows in mRevenueListResponse and redraws the tab named by current, so a
     * refresh or a property change leaves the user on the same tab with the new data.
     */
    private void displayGraphs(RoomRevenueResponse roomRevenueResponse) {
        // convert RevenueListResponse from RoomRevenueResponse
        mRevenueListResponse = getRevenueListResponseFromRoomRevenueResponse(roomRevenueResponse);

        // check revenueListResponse for null
        if (mRevenueListResponse == null) {
            return;
        }

        // display graph according to current selection
        if (current == OCC) {
            setGraphOCC();
        } else if (current == ADR) {
            setGraphADR();
        } else if (current == REVPAR) {
            setGraphRevPAR();
        } else if (current == ROOMRAV) {
            setGraphRoomRev();
        } else {
            // Any current value other than OCC, ADR, REVPAR or ROOMRAV ends up here, in the table
            // view.
            setDataView();
        }
    }

    /**
     * Maps the response into RevenueModel rows and, as a side effect, shows or hides
     * tvLastUpdated. It never returns null. A null result, or a null or empty room revenue list,
     * gives a response with an empty list, and in those cases tvLastUpdated is left as it was. The
     * metric values stay strings; the renderers parse them with Float.parseFloat.
     */
    private RevenueListResponse getRevenueListResponseFromRoomRevenueResponse(RoomRevenueResponse roomRevenueResponse) {
        RevenueListResponse revenueListResponse = new RevenueListResponse();

        // create empty list
        List<RevenueModel> revenueModels = new ArrayList<>();

        // check for null
        if (roomRevenueResponse.getResult() == null) {
            revenueListResponse.setListRevenue(revenueModels);
            return revenueListResponse;
        }

        // check for revenues values of roomrevenueresponse if null
        if (roomRevenueResponse.getResult().getRoomRevenues() == null || roomRevenueResponse.getResult().getRoomRevenues().size() == 0) {
            // initialize list with size 0
            revenueListResponse.setListRevenue(revenueModels);
            return revenueListResponse;
        }

        // set last updated text
        if (!TextUtils.isEmpty(roomRevenueResponse.getResult().getLastUpdatedDate())) {
            // Shown only when the server sends a non-empty date, rendered as the LAST_UPDATE
            // label, then " - ", then the date converted to device time.
            tvLastUpdated.setVisibility(View.VISIBLE);

            String lastUpdateString = Constant.LabelMap.get("LAST_UPDATE") + " - " + TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(roomRevenueResponse.getResult().getLastUpdatedDate());
            tvLastUpdated.setText(lastUpdateString);
        } else {
            tvLastUpdated.setVisibility(View.GONE);
        }

        // get roomRevenueModel list from roomrevenueresponse
        for (RoomRevenueModel roomRevenueModel : roomRevenueResponse.getResult().getRoomRevenues()) {
            // create new revenue model
            RevenueModel revenueModel = new RevenueModel();

            // copy values, replacing nulls with empty strings
            revenueModel.setSource(Utils.getNonNullString(roomRevenueModel.getSource()));
            // A null metric becomes an empty string here. Float.parseFloat throws on it in the
            // renderers, and their catch then leaves that chart without new data.
            revenueModel.setOccValue(Utils.getNonNullString(roomRevenueModel.getOccValue()));
            revenueModel.setParValue(Utils.getNonNullString(roomRevenueModel.getParValue()));
            revenueModel.setAdrValue(Utils.getNonNullString(roomRevenueModel.getAdrValue()));
            revenueModel.setRoomRev(Utils.getNonNullString(roomRevenueModel.getRoomRev()));
            // The date is stored in local device time; getXAxisValues later parses this string
            // with EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT, so the two formats must agree
            // or the labels fail.
            revenueModel.setBusinessDate(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(roomRevenueModel.getBusinessDate()));

            // add item to revenuemodels
            revenueModels.add(revenueModel);
        }

        // initialize list using created list
        revenueListResponse.setListRevenue(revenueModels);

        return revenueListResponse;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clicks are wired only after onCreateView has bound the views, and all of them route to
        // onClick; they do nothing until mRevenueListResponse has been filled.
        mLayoutOCC.setOnClickListener(this);
        mLayoutADR.setOnClickListener(this);
        mLayoutRevPAR.setOnClickListener(this);
        mLayoutRoomRav.setOnClickListener(this);
        mLayoutDataView.setOnClickListener(this);
        btnLastWeek.setOnClickListener(this);
        btnCurrentWeek.setOnClickListener(this);

        // check if connected to internet
        if (!Utils.isInternetConnected(mHomeActivity)) {
            // generate dialog
            Utils.showDialog(Constant.LabelMap.get("ERROR"),
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    mHomeActivity);

            // When offline, shows the error dialog and skips the fetch entirely; the reload icon
            // in the toolbar can retry later.
            return;
        }

        // call function to fetch and display graphs
        getReportsGraph();
    }

    /**
     * Restyles the host's shared toolbar for this screen: color_1B738B background, an empty
     * built-in title with TITLE_REPORTS in the custom title view, a white badge count, a hidden
     * subtitle and a reload icon in imageViewRight1. On API 21 and above, the status bar and the
     * recents task description also take color_1B738B.
     */
    private void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color_1B738B));

            // The task description for the recents screen uses the app label, the app_icon
            // drawable and the toolbar color.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon),
                    getResources().getColor(R.color.color_1B738B));
            getActivity().setTaskDescription(taskDesc);
        }

        // An empty built-in title, so only the custom toolbar_title view shows text.
        toolbar.setTitle("");

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("TITLE_REPORTS"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));

        // hide subtitle
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);

        // The reload icon runs the same connectivity check as onActivityCreated and then
        // getReportsGraph; the new response redraws the tab held in current.
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.VISIBLE);
        ((ImageView) toolbar.findViewById(R.id.imageViewRight1)).setImageResource(R.mipmap.ic_reload);
        toolbar.findViewById(R.id.imageViewRight1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click ic_reload
                // check if connected to internet
                if (!Utils.isInternetConnected(mHomeActivity)) {
                    // generate dialog
                    Utils.showDialog(Constant.LabelMap.get("ERROR"),
                            Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                            mHomeActivity);

                    return;
                }

                // re call the reports graph end point
                getReportsGraph();
            }

        });

        // Tapping the badge opens the host's right drawer and resets its notification view through
        // HomeActivity.
        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                mHomeActivity.setDefaultNotificationView();
            }
        });
    }

    /**
     * Draws OCC as a line chart with up to two series: grey for last week and color_1B738B for the
     * current week. Each row is tested with its day difference and week check. Rows in the
     * last-week group and rows in the current-week group each get x indexes counted from 0, so
     * both series sit over the same day slots. For example, four last-week rows and three
     * current-week rows give x 0..3 and x 0..2. Rows in neither group are ignored.
     */
    private void setGraphOCC() {
        try {
            // Set first, so a later refresh returns to this tab even if the drawing below throws.
            current = OCC;

            mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
            mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));
            mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_104553));

            mChkBoxADR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_adr_unselected, null), null, null);
            mChkBoxADR.setTextColor(getResources().getColor(R.color.white));
            mLayoutADR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRevPAR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_revpar_unselected, null), null, null);
            mChkBoxRevPAR.setTextColor(getResources().getColor(R.color.white));
            mLayoutRevPAR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRoomRav.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_roomrev_unselected, null), null, null);
            mChkBoxRoomRav.setTextColor(getResources().getColor(R.color.white));
            mLayoutRoomRav.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxDataView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_dataview_unselected, null), null, null);
            mChkBoxDataView.setTextColor(getResources().getColor(R.color.white));
            mLayoutDataView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            // Exactly one chart is visible, and the table is hidden.
            chartOCC.setVisibility(View.VISIBLE);
            chartADR.setVisibility(View.GONE);
            chartRevPAR.setVisibility(View.GONE);
            chartRoomRev.setVisibility(View.GONE);

            mLayoutData.setVisibility(View.GONE);

            ArrayList<Entry> lastWeekValueSet 		= new ArrayList<>();
            ArrayList<Entry> currentWeekValueSet 	= new ArrayList<>();

            int lwValues = 0;
            int cwValues = 0;

            for (int i = 0; i < mRevenueListResponse.getListRevenue().size(); i++) {
                String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                        || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                        && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) {
                    // Entry takes the value and then the x index; the OCC string is parsed as a
                    // float, and the index is this group's running count.
                    lastWeekValueSet.add(new Entry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getOccValue()), lwValues++));
                } else if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                        || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                        || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                        && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                    currentWeekValueSet.add(new Entry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getOccValue()), cwValues++));
                }
            }

            LineDataSet setLastWeek = new LineDataSet(lastWeekValueSet, "Last Week");
            setLastWeek.setColor(getResources().getColor(R.color.grey_bar));
            LineDataSet setCurrentWeek = new LineDataSet(currentWeekValueSet, "Current Week");
            setCurrentWeek.setColor(getResources().getColor(R.color.color_1B738B));

            ArrayList<LineDataSet> lineDataSets = new ArrayList<>();

            // Empty series are left out, so only weeks that have rows appear. With no rows at all,
            // the chart gets a LineData with no data sets.
            if (lastWeekValueSet.size() > 0)
                lineDataSets.add(setLastWeek);

            if (currentWeekValueSet.size() > 0)
                lineDataSets.add(setCurrentWeek);

            // The x labels come from getXAxisValues, one weekday label per slot, and both series
            // share them.
            LineData data = new LineData(getXAxisValues(), lineDataSets);
            chartOCC.setData(data);
            chartOCC.setDescription("");
            // The 1.5-second animation on both axes replays on every redraw, including plain tab
            // switches.
            chartOCC.animateXY(1500, 1500);
            chartOCC.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.color_1B738B));
            chartOCC.invalidate();

            data.setDrawValues(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as setGraphOCC, but draws getAdrValue as a bar chart. The two weeks' data sets
     * share the weekday labels, and each bar data set is styled with a 50 percent bar space. When
     * the cached list is empty, the chart still receives a BarData with no data sets, replacing
     * any old bars.
     */
    private void setGraphADR() {
        try {
            current = ADR;

            mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
            mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));
            mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxADR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_adr_unselected, null), null, null);
            mChkBoxADR.setTextColor(getResources().getColor(R.color.white));
            mLayoutADR.setBackgroundColor(getResources().getColor(R.color.color_104553));

            mChkBoxRevPAR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_revpar_unselected, null), null, null);
            mChkBoxRevPAR.setTextColor(getResources().getColor(R.color.white));
            mLayoutRevPAR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRoomRav.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_roomrev_unselected, null), null, null);
            mChkBoxRoomRav.setTextColor(getResources().getColor(R.color.white));
            mLayoutRoomRav.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxDataView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_dataview_unselected, null), null, null);
            mChkBoxDataView.setTextColor(getResources().getColor(R.color.white));
            mLayoutDataView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            chartADR.setVisibility(View.VISIBLE);
            chartRevPAR.setVisibility(View.GONE);
            chartRoomRev.setVisibility(View.GONE);
            chartOCC.setVisibility(View.GONE);

            mLayoutData.setVisibility(View.GONE);

            ArrayList<BarDataSet> barChartSet = new ArrayList<>();

            // Series are built only when rows exist; otherwise barChartSet stays empty and only
            // the padded labels are set.
            if (mRevenueListResponse.getListRevenue().size() > 0) {
                ArrayList<BarEntry> valueSetLW = new ArrayList<>();
                ArrayList<BarEntry> valueSetCW = new ArrayList<>();

                int lwValues = 0;
                int cwValues = 0;

                for(int i =  0; i< mRevenueListResponse.getListRevenue().size(); i++) {
                    String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                    if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                            && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) {
                        valueSetLW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getAdrValue()), lwValues++));
                    } else if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                            && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                        valueSetCW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getAdrValue()), cwValues++));
                    }
                }

                BarDataSet barDataSetLastWeek = new BarDataSet(valueSetLW, "Last Week");
                barDataSetLastWeek.setColor(getResources().getColor(R.color.grey_bar));
                BarDataSet barDataSetCurrentWeek = new BarDataSet(valueSetCW, "Current Week");
                barDataSetCurrentWeek.setColor(getResources().getColor(R.color.color_1B738B));

                barDataSetLastWeek.setBarSpacePercent(50);
                barDataSetCurrentWeek.setBarSpacePercent(50);

                if (valueSetLW.size() > 0) {
                    barChartSet.add(barDataSetLastWeek);
                }

                if (valueSetCW.size() > 0) {
                    barChartSet.add(barDataSetCurrentWeek);
                }
            }

            // Up to two data sets over the shared weekday labels; MPAndroidChart draws them side
            // by side at each x index.
            BarData data = new BarData(getXAxisValues(), barChartSet);
            chartADR.setData(data);
            chartADR.setDescription("");
            chartADR.animateXY(1500, 1500);
            chartADR.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.color_1B738B));
            chartADR.invalidate();

            data.setDrawValues(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bar chart of getParValue, with the same week split, colors, bar spacing and empty-list
     * handling as setGraphADR.
     */
    private void setGraphRevPAR() {
        try {
            current = REVPAR;

            mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
            mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));
            mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxADR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_adr_unselected, null), null, null);
            mChkBoxADR.setTextColor(getResources().getColor(R.color.white));
            mLayoutADR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRevPAR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_revpar_unselected, null), null, null);
            mChkBoxRevPAR.setTextColor(getResources().getColor(R.color.white));
            mLayoutRevPAR.setBackgroundColor(getResources().getColor(R.color.color_104553));

            mChkBoxRoomRav.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_roomrev_unselected, null), null, null);
            mChkBoxRoomRav.setTextColor(getResources().getColor(R.color.white));
            mLayoutRoomRav.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxDataView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_dataview_unselected, null), null, null);
            mChkBoxDataView.setTextColor(getResources().getColor(R.color.white));
            mLayoutDataView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            chartOCC.setVisibility(View.GONE);
            chartADR.setVisibility(View.GONE);
            chartRevPAR.setVisibility(View.VISIBLE);
            chartRoomRev.setVisibility(View.GONE);

            mLayoutData.setVisibility(View.GONE);

            ArrayList<BarDataSet> barChartSet = new ArrayList<>();

            if (mRevenueListResponse.getListRevenue().size() > 0) {
                ArrayList<BarEntry> valueSetLW = new ArrayList<>();
                ArrayList<BarEntry> valueSetCW = new ArrayList<>();

                int lwValues = 0;
                int cwValues = 0;

                for(int i =  0; i< mRevenueListResponse.getListRevenue().size(); i++) {
                    String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                    if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                            && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) {
                        valueSetLW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getParValue()), lwValues++));
                    } else if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                            && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                        valueSetCW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getParValue()), cwValues++));
                    }
                }

                BarDataSet barDataSetLastWeek = new BarDataSet(valueSetLW, "Last Week");
                barDataSetLastWeek.setColor(getResources().getColor(R.color.grey_bar));
                BarDataSet barDataSetCurrentWeek = new BarDataSet(valueSetCW, "Current Week");
                barDataSetCurrentWeek.setColor(getResources().getColor(R.color.color_1B738B));

                barDataSetLastWeek.setBarSpacePercent(50);
                barDataSetCurrentWeek.setBarSpacePercent(50);

                barChartSet 							= new ArrayList<>();

                if (valueSetLW.size() > 0) {
                    barChartSet.add(barDataSetLastWeek);
                }

                if (valueSetCW.size() > 0) {
                    barChartSet.add(barDataSetCurrentWeek);
                }
            }

            BarData data = new BarData(getXAxisValues(), barChartSet);
            chartRevPAR.setData(data);
            chartRevPAR.setDescription("");
            chartRevPAR.animateXY(1500, 1500);
            chartRevPAR.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.color_1B738B));
            chartRevPAR.invalidate();

            data.setDrawValues(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bar chart of getRoomRev, with the same week split, colors, bar spacing and empty-list
     * handling as the other bar charts.
     */
    private void setGraphRoomRev() {
        try {
            current = ROOMRAV;

            mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
            mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));
            mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxADR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_adr_unselected, null), null, null);
            mChkBoxADR.setTextColor(getResources().getColor(R.color.white));
            mLayoutADR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRevPAR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_revpar_unselected, null), null, null);
            mChkBoxRevPAR.setTextColor(getResources().getColor(R.color.white));
            mLayoutRevPAR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRoomRav.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_roomrev_unselected, null), null, null);
            mChkBoxRoomRav.setTextColor(getResources().getColor(R.color.white));
            mLayoutRoomRav.setBackgroundColor(getResources().getColor(R.color.color_104553));

            mChkBoxDataView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_dataview_unselected, null), null, null);
            mChkBoxDataView.setTextColor(getResources().getColor(R.color.white));
            mLayoutDataView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            chartOCC.setVisibility(View.GONE);
            chartADR.setVisibility(View.GONE);
            chartRevPAR.setVisibility(View.GONE);
            chartRoomRev.setVisibility(View.VISIBLE);

            mLayoutData.setVisibility(View.GONE);

            ArrayList<BarDataSet> barChartSet = new ArrayList<>();

            if (mRevenueListResponse.getListRevenue().size() > 0) {
                ArrayList<BarEntry> valueSetLW = new ArrayList<>();
                ArrayList<BarEntry> valueSetCW = new ArrayList<>();

                int lwValues = 0;
                int cwValues = 0;

                for(int i =  0; i< mRevenueListResponse.getListRevenue().size(); i++) {
                    String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                    if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                            && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) {
                        valueSetLW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getRoomRev()), lwValues++));
                    } else if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                            && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                        valueSetCW.add(new BarEntry(Float.parseFloat(mRevenueListResponse.getListRevenue().get(i).getRoomRev()), cwValues++));
                    }
                }

                BarDataSet barDataSetLastWeek = new BarDataSet(valueSetLW, "Last Week");
                barDataSetLastWeek.setColor(getResources().getColor(R.color.grey_bar));
                BarDataSet barDataSetCurrentWeek = new BarDataSet(valueSetCW, "Current Week");
                barDataSetCurrentWeek.setColor(getResources().getColor(R.color.color_1B738B));

                barDataSetLastWeek.setBarSpacePercent(50);
                barDataSetCurrentWeek.setBarSpacePercent(50);

                if (valueSetLW.size() > 0) {
                    barChartSet.add(barDataSetLastWeek);
                }

                if (valueSetCW.size() > 0) {
                    barChartSet.add(barDataSetCurrentWeek);
                }
            }

            BarData data = new BarData(getXAxisValues(), barChartSet);
            chartRoomRev.setData(data);
            chartRoomRev.setDescription("");
            chartRoomRev.animateXY(1500, 1500);
            chartRoomRev.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.color_1B738B));
            chartRoomRev.invalidate();

            data.setDrawValues(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the charts with the table and fills mListView with the current-week rows, using the
     * same test as the current-week chart series. The rows are added only when the cached list
     * holds more than one row, so with a single row the table is empty. The week buttons later
     * replace the adapter without leaving this tab.
     */
    private void setDataView() {
        try {
            current = DATAVIEW;

            mChkBoxOCC.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_occ_unselected, null), null, null);
            mChkBoxOCC.setTextColor(getResources().getColor(R.color.white));
            mLayoutOCC.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxADR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_adr_unselected, null), null, null);
            mChkBoxADR.setTextColor(getResources().getColor(R.color.white));
            mLayoutADR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRevPAR.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_revpar_unselected, null), null, null);
            mChkBoxRevPAR.setTextColor(getResources().getColor(R.color.white));
            mLayoutRevPAR.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxRoomRav.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_roomrev_unselected, null), null, null);
            mChkBoxRoomRav.setTextColor(getResources().getColor(R.color.white));
            mLayoutRoomRav.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

            mChkBoxDataView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_tab_dataview_unselected, null), null, null);
            mChkBoxDataView.setTextColor(getResources().getColor(R.color.white));
            mLayoutDataView.setBackgroundColor(getResources().getColor(R.color.color_104553));

            chartOCC.setVisibility(View.GONE);
            chartADR.setVisibility(View.GONE);
            chartRevPAR.setVisibility(View.GONE);
            chartRoomRev.setVisibility(View.GONE);

            mLayoutData.setVisibility(View.VISIBLE);

            ArrayList<RevenueModel> revenueModelArrayList = new ArrayList<>();

            if (mRevenueListResponse.getListRevenue().size() > 1) {
                for(int i = 0; i< mRevenueListResponse.getListRevenue().size(); i++) {
                    String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                    // current or future
                    if (((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                            && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate))) {
                    } else if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                            || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                            && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                        revenueModelArrayList.add(mRevenueListResponse.getListRevenue().get(i));
                    }
                }
            }

            // A new adapter each time, over references to the cached RevenueModel objects.
            RevenueReportsDataViewAdapter adapter = new RevenueReportsDataViewAdapter(getActivity(), revenueModelArrayList);
            mListView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the weekday labels shared by all charts: the three-letter English day name (pattern
     * EEE) of each row in either week group, in list order, at most eight of them. The list is
     * then padded with empty strings up to seven, and the last label is dropped when it equals the
     * first, ignoring case. Eight in-range rows from Mon to Mon give eight labels, and the final
     * Mon is removed, leaving seven. With no rows, there are seven empty strings; first equals
     * last, so one is removed, leaving six.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();

        try {
            int count = 0;

            for (int i = 0; i < mRevenueListResponse.getListRevenue().size(); i++) {
                String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                // Every row is parsed with DEFAULT_DATE_TIME_FORMAT in the default locale before
                // the week test, so a row that fails to parse throws even when it would be
                // skipped. The catch then returns the labels gathered so far, without padding.
                String actualDate = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT).parse(strBusinessDate));

                if (((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                        || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                        && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) ||
                        ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                                || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                                || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                                && TimeUtils.doesDateLieInFutureWeek(strBusinessDate))) {
                    // stop after eight labels
                    if(count > 7) {
                        break;
                    }

                    count++;
                    xAxis.add(actualDate);
                }
            }

            // pad with empty labels up to a full week
            int itemsInWeek = 7;
            for (int i = xAxis.size(); i < itemsInWeek; i++) {
                xAxis.add("");
            }

            // drop the last label when it repeats the first day
            if(xAxis.size() > 1 && xAxis.get(0).equalsIgnoreCase(xAxis.get(xAxis.size() - 1))) {
                xAxis.remove(xAxis.size() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return xAxis;
    }

    /**
     * Routes every click registered in this fragment by view id. Nothing responds, not even the
     * property row, until the first response has filled mRevenueListResponse. Tab clicks only
     * re-render from the cached rows, while the week buttons rebuild the table's adapter and need
     * more than one cached row.
     */
    @Override
    public void onClick(View v) {
        // check if revenueListResponse is null
        if (mRevenueListResponse == null)
            return;

        switch (v.getId()) {
            case R.id.LL_Property:
                // The selector receives the caller key and the current property id; its OK result
                // comes back to onActivityResult under PROPERTY_REQ.
                Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
                intent.putExtra("key_from", "caller_revenue_rep");
                intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_revenue"));
                startActivityForResult(intent, PROPERTY_REQ);
                break;
            case R.id.layout_occ:
                if (mRevenueListResponse.getListRevenue() != null)
                    setGraphOCC();

                break;
            case R.id.layout_adr:
                if (mRevenueListResponse.getListRevenue() != null)
                    setGraphADR();

                break;
            case R.id.layout_revpar:
                if (mRevenueListResponse.getListRevenue() != null)
                    setGraphRevPAR();

                break;
            case R.id.layout_roomrev:
                if (mRevenueListResponse.getListRevenue() != null)
                    setGraphRoomRev();

                break;
            case R.id.layout_dataview:
                if (mRevenueListResponse.getListRevenue() != null)
                    setDataView();

                break;
            case R.id.btn_last_week:
                // Last-week filter, using the same test as the last-week chart series. Afterwards
                // this button turns solid orange and the other button is outlined.
                if (mRevenueListResponse.getListRevenue() != null && mRevenueListResponse.getListRevenue().size() > 1) {
                    ArrayList<RevenueModel> revenueModelArrayList = new ArrayList<>();

                    for (int i = 0; i < mRevenueListResponse.getListRevenue().size(); i++) {
                        String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                        // last week
                        if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.PREVIOUS.getValue()
                                || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.YESTERDAY.getValue())
                                && TimeUtils.doesDateLieInPreviousWeek(strBusinessDate)) {
                            revenueModelArrayList.add(mRevenueListResponse.getListRevenue().get(i));
                        }
                    }

                    RevenueReportsDataViewAdapter adapter = new RevenueReportsDataViewAdapter(getActivity(), revenueModelArrayList);
                    mListView.setAdapter(adapter);

                    btnLastWeek.setBackgroundResource(R.drawable.round_corner_orange_solid);
                    btnLastWeek.setTextColor(getResources().getColor(R.color.white));

                    btnCurrentWeek.setBackgroundResource(R.drawable.round_corner_white_solid_orange_border);
                    btnCurrentWeek.setTextColor(getResources().getColor(R.color.orangePrimary));
                }

                break;
            case R.id.btn_current_week:
                // Current-week filter, matching the rows setDataView shows; the button styles swap
                // the other way.
                if (mRevenueListResponse.getListRevenue() != null && mRevenueListResponse.getListRevenue().size() > 1) {
                    ArrayList<RevenueModel> revenueModelArrayList = new ArrayList<>();

                    for (int i = 0; i < mRevenueListResponse.getListRevenue().size(); i++) {
                        String strBusinessDate = Utils.getNonNullString(mRevenueListResponse.getListRevenue().get(i).getBusinessDate());

                        // current or future
                        if ((TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TODAY.getValue()
                                || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.TOMORROW.getValue()
                                || TimeUtils.getDifferenceFromDeviceTimeForKCDate(strBusinessDate) == Constant.DayDifferenceEnum.LATER.getValue())
                                && TimeUtils.doesDateLieInFutureWeek(strBusinessDate)) {
                            revenueModelArrayList.add(mRevenueListResponse.getListRevenue().get(i));
                        }
                    }

                    RevenueReportsDataViewAdapter adapter = new RevenueReportsDataViewAdapter(getActivity(), revenueModelArrayList);
                    mListView.setAdapter(adapter);

                    btnCurrentWeek.setBackgroundResource(R.drawable.round_corner_orange_solid);
                    btnCurrentWeek.setTextColor(getResources().getColor(R.color.white));

                    btnLastWeek.setBackgroundResource(R.drawable.round_corner_white_solid_orange_border);
                    btnLastWeek.setTextColor(getResources().getColor(R.color.orangePrimary));
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search view belongs to the shared toolbar and is hidden every time this screen
        // resumes; toolbar was stored in onCreateView, which runs before onResume.
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {

        // Cancelled or failed results from any started activity change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PROPERTY_REQ) {
            // setPropertyTextView rereads key_sel_prop_revenue for the label, then the data is
            // fetched again, and the response redraws the tab held in current.
            setPropertyTextView();
            getReportsGraph();
        }

    }

}
