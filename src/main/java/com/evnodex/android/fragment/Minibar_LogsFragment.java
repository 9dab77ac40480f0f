/*
 * Shows minibar consumption logs for one location over a date range, grouped by posting date. The
 * user picks a start and end date through a shared date picker, picks a location through
 * LocationActivity after a guest lookup, and can pick a property through
 * SinglePropertySelectorActivity. The chosen property ID is kept in the preference
 * key_sel_prop_minibar_logs, which every request and the property label read. Submit,
 * swipe-to-refresh and a local broadcast all call sendFetchLogsRequest with page 1, while
 * loadNextPage, the IPaginator hook, asks for later pages. Responses go through setData, which
 * replaces or extends groupingItems before showMinibarLogs rebuilds the grouped list.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.evnodex.android.adapter.MinibarLogsAdapter;
import com.evnodex.android.apirequest.GetMinibarConsumptionItemRequest;
import com.evnodex.android.apiresponse.GuestConsumptionResponse;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.MinibarGroupingItem;
import com.evnodex.android.apiresponse.MinibarLogGroupingResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.CustomDateTimePicker;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.MinibarChequeItem;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Minibar_LogsFragment extends KCBaseFragment implements View.OnClickListener, IPaginator {

    /**
     * Used as the Volley request tag for both the logs request and the guest lookup request.
     */
    private final String TAG = "Minibar_LogsFragment";
    private TextView startDate, endDate, location, txtBadgeCount;
    private ImageView locationImage, calendarImage, mImageViewReset;
    private Button btn_submit;
    /**
     * Set in onAttach and used by the toolbar badge click to open the notification drawer.
     */
    private HomeActivity mHomeActivity;
    /**
     * The single date picker shared by both date fields; setDateOnView replaces it with a new
     * instance, and onClick then uses that one.
     */
    private CustomDateTimePicker custom;
    private RelativeLayout mLayoutBadge;
    /**
     * Starts as an empty model. A non-empty location name is required before any fetch, and its
     * location ID is parsed into the request body.
     */
    private LocationGuestModel selectedLocation;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Calendar calendar;
    private int year;
    GuestConsumptionResponse guestConsumptionResponse;
    private int month;
    /**
     * Points at whichever date field the picker callbacks write to. onClick sets it before showing
     * the picker, so a callback that fires before any tap has no field to write to.
     */
    private TextView dateOnView;
    private int day;
    /**
     * Request code for the location picker; onActivityResult compares against the literal 1, which
     * equals this value.
     */
    private final int LOCATION_REQ = 1;
    /**
     * Public and static, refilled on each guest lookup with only the in-house guests, before the
     * location picker is started.
     */
    public static List<LocationGuestModel> locationGuestModelsV2;
    /**
     * All rows loaded since the last page-1 response; later pages are appended to it.
     */
    private List<MinibarGroupingItem> groupingItems;
    private LinearLayout ll_property;
    private View propertyView;
    private TextView propertyTextView;
    /**
     * Static, so it is shared by every instance; overwritten by each successful response and read
     * by loadNextPage to bound paging.
     */
    private static int totalRecords;
    /**
     * Static latest requested page. sendFetchLogsRequest and loadNextPage raise it, and the error
     * listener lowers it again when a later page fails.
     */
    private static int pageNumber = 1;
    /**
     * Request code for the property picker, handled in onActivityResult by resetting the screen.
     */
    private final int SELECT_PROP_REQ = 22;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity; any other host fails here with a ClassCastException at
        // attach time.
        mHomeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_minibar_logs, container, false);
        // Runs before the views below are looked up. It only touches toolbar views and the
        // activity window, and its reset listener calls setDefaultDate only later, when the fields
        // exist.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        selectedLocation = new LocationGuestModel();
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.ConsumptionDateItems);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        startDate = (TextView) mView.findViewById(R.id.startDate);
        endDate = (TextView) mView.findViewById(R.id.endDate);
        location = (TextView) mView.findViewById(R.id.location);
        btn_submit = (Button) mView.findViewById(R.id.btn_submit);
        locationImage = (ImageView) mView.findViewById(R.id.locationImage);
        calendarImage = (ImageView) mView.findViewById(R.id.calendarImage);
        calendarImage.setColorFilter(Color.parseColor("#1B738B"));
        location.setText(Constant.LabelMap.get("PH_LOCATION"));
        // Must come after mRecyclerView and btn_submit are looked up, because setDefaultDate hides
        // the list and greys the button.
        setDefaultDate();
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        location.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_submit.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        // Submit starts disabled; only a location pick with a non-empty name in onActivityResult
        // makes it clickable again.
        btn_submit.setClickable(false);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the submit checks for a swipe. The spinner has to be stopped on each
                // early exit because no request will be sent to stop it. If a date fails to parse,
                // the exception is swallowed, the order check is skipped and the refresh goes on
                // to the location check.
                try {
                    SimpleDateFormat format = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
                    Date d1 = format.parse(startDate.getText().toString());
                    Date d2 = format.parse(endDate.getText().toString());
                    // compareTo gives a positive value only when the start is after the end, so
                    // equal dates pass and a single-day range is allowed.
                    long diff = d1.compareTo(d2);
                    if (diff > 0) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getActivity(), Constant.LabelMap.get("ERR_POSTDATE_GREATER"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
                // Both null and an empty name count as no location; the user gets an error dialog
                // instead of a request.
                if (selectedLocation.getLocationName() == null || "".equalsIgnoreCase(selectedLocation.getLocationName())) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    showAlertDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_SELECT_LOCATION"));
                } else {
                    // Page 1 makes setData replace the list rather than append to it, so a refresh
                    // never duplicates rows.
                    sendFetchLogsRequest(1);
                }
            }
        });
    /*
    Default Date Selector
     */
        custom = new CustomDateTimePicker(getActivity(),
                new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName, int hour24,
                                      int hour12, int min, int sec, String AM_PM) {
                        // Formats with DEFAULT_DATE_FORMAT, the same pattern onClick and onRefresh
                        // parse with, so the text round-trips. Submit is only made visible when
                        // the date actually changed, and the list is hidden so rows for the old
                        // range are not shown under the new dates.
                        try {
                            SimpleDateFormat dfd = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
                            String selectedDate = dfd.format(dateSelected);
                            if (!selectedDate.equalsIgnoreCase(dateOnView.getText().toString())) {
                                btn_submit.setVisibility(View.VISIBLE);
                            }
                            dateOnView.setText(selectedDate);
                            mRecyclerView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false, false, false);
        custom.set24HourFormat(false);
        ll_property = mView.findViewById(R.id.LL_Property);
        ll_property.setOnClickListener(this);
        propertyView = mView.findViewById(R.id.include_prop);
        // The property row is hidden when settings hold at most one property; setPropertyTextView
        // also hides it for users who are not shared, so it shows only when both checks pass.
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }
        propertyTextView = mView.findViewById(R.id.propertyTextView);
        // Order matters: the landing property has to be written to the preference before
        // setPropertyTextView parses it as an integer.
        setDefaultLandingPropertyForMinibarLogs();
        setPropertyTextView();
        ImageView icSerachIcon = mView.findViewById(R.id.iv_property_icon);
        icSerachIcon.setColorFilter(Utils.getKCColor(R.color.minibar_theme_color));
        // Registered here and unregistered in onDestroy; each INTENT_REFRESH_MBR_LOGS broadcast
        // reloads page 1.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLogsRefreshReceiver,
                new IntentFilter("INTENT_REFRESH_MBR_LOGS"));
        logScreenView();
        return mView;
    }

    /**
     * Sends a screen_view event with this screen's name and class through the analytics instance
     * from BaseActivity. Any exception is printed and ignored, so a logging failure does not stop
     * the view from being built.
     */
    private void logScreenView() {
        try {
            Bundle params = new Bundle();
            params.putString("screen_name", "Minibar_LogsFragment");
            params.putString("screen_class", "Minibar_LogsFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent("screen_view", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets Landing property in case of multi/Shared property account; Note- only Minibar enabled properties are displayed;
     */
    private void setDefaultLandingPropertyForMinibarLogs() {
        // If the account's default property is among the Minibar-licensed ones, it always wins.
        // Otherwise an already stored selection is kept, and only an empty preference falls
        // through to the search below.
        if (PropertyUtils.isDefaultPropertyPresentInMinibarLicencedProperties()) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_logs", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs"))) {
            // Takes the first property, in list order, that is also licensed for the mobile app.
            // If none qualifies, the preference is left as it was.
            List<PropertyModel> properties = PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules();
            for (PropertyModel propertyModel : properties) {
                if (PropertyUtils.isPropertyMobAppLicensed(propertyModel)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_logs", propertyModel.getId() + "");
                    break;
                }
            }
        }
    }

    /**
     * set propertyModel related data as per selected propertyModel...
     */
    private void setPropertyTextView() {
        // Linear search over all properties in settings. If no ID matches the stored one, the
        // label keeps its previous text.
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            // parseInt throws NumberFormatException when the preference does not hold an integer,
            // so this relies on setDefaultLandingPropertyForMinibarLogs having stored one.
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs"))) {
                propertyTextView.setText(propertyModel.getCode());
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
        if (!PropertyUtils.isLoggedInUserShared()) {
            propertyView.setVisibility(View.GONE);
        }
    }

    private void setDefaultDate() {
        // The end date is today with the time part removed; the start date comes from the
        // TimeUtils helper called with (3, false), also with its time part removed.
        endDate.setText(TimeUtils.removeTimeFromDate(TimeUtils.getDeviceCurrentTimeStringInKCFormat()));
        startDate.setText(TimeUtils.removeTimeFromDate(TimeUtils.getDeviceTodaysDateStringWithZeroHours(3, false)));
        mRecyclerView.setVisibility(View.GONE);
        // Grey background plus non-clickable is the disabled look; onActivityResult swaps in the
        // violet background and makes the button clickable when a valid location is picked.
        btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
        btn_submit.setClickable(false);
    }

    private void setToolbar(Toolbar mToolbar) {
        // Tints the toolbar, status bar and recents entry with the minibar theme colour. The
        // status bar colour and the task description APIs need Lollipop, hence the version check.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.minibar_theme_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.minibar_theme_color));
            ActivityManager.TaskDescription taskDescription;
            taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.minibar_theme_color));
            getActivity().setTaskDescription(taskDescription);
        }
        mToolbar.setTitle("");
        txtBadgeCount = (TextView) mToolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = (RelativeLayout) mToolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_LOGS"));
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        mToolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mImageViewReset = (ImageView) mToolbar.findViewById(R.id.imageViewRight1);
        mImageViewReset.setImageDrawable(getResources().getDrawable(R.drawable.clear_input));
        mImageViewReset.setVisibility(View.VISIBLE);
        mToolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

        // The badge opens the right-hand drawer and resets it to the default notification view.
        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                mHomeActivity.setDefaultNotificationView();
            }
        });

        // Reset clears the location first, then restores the default dates; because setDefaultDate
        // also disables submit, a new location must be picked before the next submit.
        mImageViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreen();
                setDefaultDate();
            }
        });

    }

    /**
     * Custom Calendar initial setup with initial date
     */
    private void setDateOnView(final TextView dateOn) {
        // Builds a fresh picker that replaces the shared one, starts it at today and writes the
        // chosen date into the given field rather than dateOnView.
        custom = new CustomDateTimePicker(getActivity(),
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName, int hour24,
                                      int hour12, int min, int sec, String AM_PM) {
                        // monthNumber is zero-based. For example, monthNumber 2 becomes 3 and is
                        // padded to "03", and day 7 is padded to "07".
                        int month = monthNumber + 1;
                        String monthString = month > 9 ? Integer.toString(month) : "0"
                                + Integer.toString(month);
                        String dateString = calendarSelected.get(Calendar.DAY_OF_MONTH) > 9 ? ""
                                + calendarSelected.get(Calendar.DAY_OF_MONTH) : "0"
                                + calendarSelected.get(Calendar.DAY_OF_MONTH);
                        // Day, month and year are joined with slashes; the year is appended
                        // unpadded. The change check compares against the field's current text, so
                        // picking the same date leaves the submit button's visibility alone.
                        String date_string = dateString + "/" + monthString + "/" + year;
                        if (!date_string.equalsIgnoreCase(dateOn.getText().toString())) {
                            btn_submit.setVisibility(View.VISIBLE);
                        }
                        dateOn.setText(date_string);
                        mRecyclerView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onCancel() {

                    }
                }, false, false, false);
        custom.set24HourFormat(false);
        custom.setDate(Calendar.getInstance());
        custom.showDialog();
    }

    /**
     * Listener for a DatePickerDialog that writes into dateOnView, so dateOnView must already
     * point at a field when it fires.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based: selectedMonth 0 becomes 1 and is padded to "01",
            // and day 9 becomes "09".
            selectedMonth = selectedMonth + 1;
            String monthString = selectedMonth > 9 ? Integer.toString(selectedMonth) : "0"
                    + Integer.toString(selectedMonth);
            String dateString = selectedDay > 9 ? "" + selectedDay : "0" + selectedDay;
            String date_string = dateString + "/" + monthString + "/" + selectedYear;
            if (!date_string.equalsIgnoreCase(dateOnView.getText().toString())) {
                btn_submit.setVisibility(View.VISIBLE);
            }
            dateOnView.setText(date_string);
            mRecyclerView.setVisibility(View.GONE);
        }
    };

    /**
     * here we are communicating with PMS server for getting
     * information for Minibar logs
     */
    public void sendFetchLogsRequest(int pageNumber) {
        try {
            // The static pageNumber has to be set before getMinibarLogsRequest runs, because the
            // request body reads the field rather than the parameter. setData is given the page of
            // the response to decide whether to replace or append; a late response for a page past
            // the latest requested one is dropped.
            Minibar_LogsFragment.pageNumber = pageNumber;
            // A final copy, so each listener can compare the page it asked for against the static
            // counter at the time its response arrives.
            final int requestedPage = pageNumber;
            Gson gson = new Gson();
            // The request object is serialised with Gson and reparsed into a JSONObject, because
            // CustomJSONObjectRequest takes its body in that form.
            String jsonString = gson.toJson(getMinibarLogsRequest());
            JSONObject jsonObject = new JSONObject(jsonString);
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService")
                    + "PMS/GetGuestMinibarConsumption";
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Checked before anything touches views or casts getActivity(), which a
                    // detached fragment can no longer use.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    // Example: pages 1 and 2 are loaded and page 3 is requested, then a swipe sets
                    // the counter back to 1. When page 3 arrives, 3 > 1, so it is ignored instead
                    // of being appended to the fresh page-1 list.
                    if (requestedPage > Minibar_LogsFragment.pageNumber) {
                        return;
                    }
                    // The spinner is stopped on every outcome of the current request, because a refresh started by a
                    // swipe would otherwise keep spinning.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // If the response is null or not a success, nothing is stored and the current
                    // list stays on screen.
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        MinibarLogGroupingResponse minibarLogsResponse = gson.fromJson(response.toString(),
                                MinibarLogGroupingResponse.class
                        );
                        if (((HomeActivity) getActivity()).isResponseSuccess(minibarLogsResponse)) {
                            List<MinibarGroupingItem> tempList = minibarLogsResponse.getResult();
                            // Overwritten on each successful page, so loadNextPage always works
                            // from the newest total.
                            totalRecords = minibarLogsResponse.getTotalRecords();
                            setData(tempList, requestedPage);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Example: loadNextPage raised the counter from 2 to 3 and page 3 fails, so
                    // the counter goes back to 2 and the next loadNextPage asks for page 3 again.
                    // Page 1 is never rolled back, and nothing is changed if a newer request has
                    // already moved the counter. This runs before the attach check, so the counter
                    // is restored even for a detached fragment.
                    if (requestedPage > 1 && requestedPage == Minibar_LogsFragment.pageNumber) {
                        Minibar_LogsFragment.pageNumber = requestedPage - 1;
                    }
                    if (!isFragmentAttached()) {
                        return;
                    }
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });

            ((HomeActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, true);

        } catch (Exception e) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            // Any failure while building the request lands here, such as a location or property ID
            // that does not parse as an integer. The progress dialog is dismissed and nothing is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * Converts both date fields through TimeUtils into the request's date format, parses the
     * location and property IDs as integers, and fixes the page size and grouping mode. Parse
     * failures throw to sendFetchLogsRequest's catch.
     */
    private GetMinibarConsumptionItemRequest getMinibarLogsRequest() {
        GetMinibarConsumptionItemRequest getMinibarConsumptionItemRequest = new GetMinibarConsumptionItemRequest();
        getMinibarConsumptionItemRequest.setFromDate(TimeUtils.getCustomSelectedInTZFormat(
                TimeUtils.getCustomDateObjectKCFormatForDateWithoutTime(startDate.getText().toString())));
        getMinibarConsumptionItemRequest.setToDate(TimeUtils.getCustomSelectedInTZFormat(
                TimeUtils.getCustomDateObjectKCFormatForDateWithoutTime(endDate.getText().toString())));
        getMinibarConsumptionItemRequest.setLocationId(Integer.parseInt(selectedLocation.getLocationID()));
        getMinibarConsumptionItemRequest.setPropertyId(Integer.parseInt(
                AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs"))
        );
        // Reads the static counter, not a parameter, which is why sendFetchLogsRequest assigns it
        // first.
        getMinibarConsumptionItemRequest.setPageNumber(pageNumber);
        getMinibarConsumptionItemRequest.setPageSize(Constant.pageSize_Logs);
        getMinibarConsumptionItemRequest.setGroupBy(1);
        return getMinibarConsumptionItemRequest;
    }

    /**
     * A null page is treated as empty. Example: if page 1 returns 50 rows and page 2 returns 30,
     * the list holds 50 and then 80, and a later page-1 response replaces it with just its own
     * rows.
     */
    private void setData(List<MinibarGroupingItem> tempList, int page) {
        if (tempList == null) {
            tempList = new ArrayList<MinibarGroupingItem>();
        }
        if (page == 1) {
            groupingItems = tempList;
        } else {
            // Guards the case where a later page arrives while no page-1 list exists yet.
            if (groupingItems == null) {
                groupingItems = new ArrayList<MinibarGroupingItem>();
            }
            for (MinibarGroupingItem minibarConsumptionItem : tempList) {
                groupingItems.add(minibarConsumptionItem);
            }
        }
        showMinibarLogs();
    }

    /**
     * Displays data in list view...
     */
    private void showMinibarLogs() {
        // Posted to the main looper so the view changes always run on the UI thread, whatever
        // thread delivered the data.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty list, including a page-1 response with no rows, shows an info
                    // dialog and hides the list instead of showing an empty adapter.
                    if (groupingItems == null || groupingItems.size() == 0) {
                        showAlertDialog(Constant.LabelMap.get("INFO"), Constant.LabelMap.get("ERR_NO_LOGS"));
                        mRecyclerView.setVisibility(View.GONE);
                        return;
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);

                    // LinkedHashMap keeps the date keys in the order they first appear. For rows
                    // dated A, B, A, the keys are A then B, and A holds two rows, so groups follow
                    // the server's row order.
                    Map<String, List<MinibarChequeItem>> allMinibarRecordsWithDateInOrder = new LinkedHashMap<>();

                    for (MinibarGroupingItem minibarGroupingItem : groupingItems) {
                        MinibarChequeItem minibarChequeItem = MinibarModelWrapper.getminibarChequeItemFromMinibarGroupResponseItem(minibarGroupingItem);
                        //we are extracting only date part from timestamp.
                        String postingdate = Utils.getNonNullString(TimeUtils.removeTimeFromDate(minibarChequeItem.getPostingDate()));
                        //checking whether its date was added in the map or not, if not adding it to map as a new Key.
                        if (allMinibarRecordsWithDateInOrder.containsKey(postingdate)) {
                            allMinibarRecordsWithDateInOrder.get(postingdate).add(minibarChequeItem);
                        } else {
                            List<MinibarChequeItem> minibarConsumptionItemsByDate = new ArrayList<>();
                            minibarConsumptionItemsByDate.add(minibarChequeItem);
                            allMinibarRecordsWithDateInOrder.put(postingdate, minibarConsumptionItemsByDate);
                        }
                    }

                    // A new adapter is built from the whole accumulated list on every call, so
                    // appending a page re-renders every group. The fragment is passed in as the
                    // paginator.
                    MinibarLogsAdapter mma = new MinibarLogsAdapter(allMinibarRecordsWithDateInOrder, getActivity(), false, Minibar_LogsFragment.this);
                    mRecyclerView.setAdapter(mma);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a title-less popup with a transparent window. The header is shown only when it is
     * non-empty, and the dialog closes only through its OK button because outside touches are
     * ignored.
     */
    private void showAlertDialog(String header, String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tv = (TextView) dialog.findViewById(R.id.listTextView);
        if (!TextUtils.isEmpty(header)) {
            TextView header_tv = (TextView) dialog.findViewById(R.id.headerTV);
            header_tv.setText(header);
            header_tv.setVisibility(View.VISIBLE);
        }
        tv.setText(message);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        //set up button
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        //now that the dialog is set up, show it
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both date fields share one picker. It is seeded with the field's current date when that
        // date parses, and otherwise keeps its last date. dateOnView is set before the dialog
        // opens so the onSet callback writes into the tapped field.
        if (v == startDate) {
            SimpleDateFormat dfd = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
            try {
                Date date = dfd.parse(startDate.getText().toString());
                custom.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateOnView = startDate;
            custom.setInitialData();
            custom.showDialog();
        } else if (v == endDate) {
            SimpleDateFormat dfd = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
            try {
                Date date = dfd.parse(endDate.getText().toString());
                custom.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateOnView = endDate;
            custom.setInitialData();
            custom.showDialog();
        } else if (v == location) {
            // Tapping the location runs the guest lookup first; the location picker opens only
            // after a successful lookup.
            sendGuestNameRequestV2();
        } else if (v == btn_submit) {
            // Same checks as a swipe refresh: a start date after the end date is refused with a
            // toast, while an unparsable date skips this check and falls through to the location
            // check.
            try {
                SimpleDateFormat dfd = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
                Date d1 = dfd.parse(startDate.getText().toString());
                Date d2 = dfd.parse(endDate.getText().toString());
                long diff = d1.compareTo(d2);
                if (diff > 0) {
                    Toast.makeText(getActivity(), Constant.LabelMap.get("ERR_POSTDATE_GREATER"), Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedLocation.getLocationName() == null || "".equalsIgnoreCase(selectedLocation.getLocationName())) {
                showAlertDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("ERR_SELECT_LOCATION"));
                return;
            }
            sendFetchLogsRequest(1);
        }else if (v == ll_property) {
            // Passes the current property ID so the picker knows the current choice; the result
            // comes back under SELECT_PROP_REQ.
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_mbr_logs");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs"));
            startActivityForResult(intent, SELECT_PROP_REQ);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker changes nothing on screen.
        if (resultCode != Activity.RESULT_OK)
            return;
        // 1 is the value of LOCATION_REQ. Only the first location in the returned list is used.
        if (requestCode == 1) {
            ArrayList<LocationGuestModel> temp = data.getParcelableArrayListExtra("LOCATION_LIST");
            if (temp != null) {
                List<LocationGuestModel> locationGuestModels = data.getParcelableArrayListExtra("LOCATION_LIST");
                if (locationGuestModels != null && locationGuestModels.size() != 0) {
                    selectedLocation = locationGuestModels.get(0);
                    // A location with a name enables submit and shows the name in the theme
                    // colour. One without a name restores the placeholder and disables submit;
                    // either way the list is hidden until the next fetch.
                    if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation.getLocationName())) {
                        if (location.getText().toString() != null && !location.getText().toString().equalsIgnoreCase(selectedLocation.getLocationName())) {
                            btn_submit.setVisibility(View.VISIBLE);
                        }
                        btn_submit.setBackgroundResource(R.drawable.round_corner_voilet_bg_solid);
                        btn_submit.setClickable(true);
                        mRecyclerView.setVisibility(View.GONE);
                        location.setText(selectedLocation.getLocationName());
                        location.setTextColor(getActivity().getResources().getColor(R.color.minibar_theme_color));
                    } else {
                        location.setText(Constant.LabelMap.get("PH_LOCATION"));
                        location.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
                        btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
                        btn_submit.setClickable(false);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }else if (requestCode == SELECT_PROP_REQ) {
            // After a property change, the label is updated, the location is cleared because it
            // was picked under the previous property, and the dates and submit button go back to
            // their defaults.
            setPropertyTextView();
            resetScreen();
            setDefaultDate();
        }
    }

    /**
     * Fetches the guest/location lookup and opens the location picker.
     */
    private void sendGuestNameRequestV2() {
        // Recreated before the request, so a failed lookup leaves an empty list rather than the
        // previous guests.
        locationGuestModelsV2 = new ArrayList<>();
        String url = AppPreference.getInstance().getPrefrence("URL_PMSService") +
                "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs");
        try {
            CustomJSONArrayRequest jsonArrayRequest = new CustomJSONArrayRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        List<GuestLookUpResponse> guestLookUpResponseList = gson.fromJson(response.toString(),
                                new TypeToken<List<GuestLookUpResponse>>() {
                                }.getType());
                        // Every lookup entry is mapped, with null strings replaced through Utils,
                        // but only guests whose reservation status equals IN_HOUSE are kept.
                        for (GuestLookUpResponse guestLookUpResponse : guestLookUpResponseList) {
                            LocationGuestModel locationGuestModelV2 = new LocationGuestModel();
                            locationGuestModelV2.setGuestName(Utils.getNonNullString(guestLookUpResponse.getFullName()));
                            locationGuestModelV2.setGuestID(Utils.convertIntToString(guestLookUpResponse.getGuestId()));
                            locationGuestModelV2.setLocationName(Utils.getNonNullString(guestLookUpResponse.getLocationDescription()));
                            locationGuestModelV2.setLocationID(Utils.convertIntToString(guestLookUpResponse.getLocationId()));
                            locationGuestModelV2.setReservationID(guestLookUpResponse.getTritonReservationId() + "");
                            locationGuestModelV2.setArrivalTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestLookUpResponse.getArrivalDate()));
                            locationGuestModelV2.setDepartureTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestLookUpResponse.getDepartureDate()));
                            locationGuestModelV2.setGuestStatus(Utils.convertIntToString(guestLookUpResponse.getReservationStatus()));
                            if (Utils.convertIntToint(guestLookUpResponse.getReservationStatus()) == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                                locationGuestModelsV2.add(locationGuestModelV2);
                            }
                        }

                        // Only the current selection, if it has a location ID, goes into
                        // LOCATION_LIST; with no selection the list is empty.
                        List<LocationGuestModel> filteredList = new ArrayList<>();
                        if (!TextUtils.isEmpty(selectedLocation.getLocationID())) {
                            filteredList.add(selectedLocation);
                        }

                        Intent i = new Intent(getActivity(), LocationActivity.class);
                        ArrayList<LocationGuestModel> temp = new ArrayList<>();
                        temp.addAll(filteredList);
                        i.putParcelableArrayListExtra("LOCATION_LIST", temp);
                        i.putExtra("CALLER_TYPE", Constant.MBR_CALLER_LOGS);
                        // The property ID is passed through getNonNullIntegerString before it goes
                        // into the intent.
                        i.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString( AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_logs")));
                        startActivityForResult(i, LOCATION_REQ);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When detached, the fragment neither dismisses the dialog nor reports the
                    // error, because getActivity() can no longer be used.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });

            ((HomeActivity) getActivity()).hitVolleyRequest(jsonArrayRequest, TAG, true);

        } catch (Exception e) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Clears only the location state and its label, icon tint and colour. The dates and submit
     * button are left alone, which is why each caller follows it with setDefaultDate.
     */
    public void resetScreen() {
        locationImage.setColorFilter(Color.parseColor("#AAAAAA"));
        location.setText(Constant.LabelMap.get("PH_LOCATION"));
        selectedLocation = new LocationGuestModel();
        location.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreateView; any exception while unregistering is
            // printed and ignored.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                    mLogsRefreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any INTENT_REFRESH_MBR_LOGS broadcast reloads from page 1 with the current dates and
     * location.
     */
    private BroadcastReceiver mLogsRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendFetchLogsRequest(1);
        }
    };

    @Override
    public void loadNextPage() {
        // With no records reported, including before any successful response, no further page is
        // requested.
        if (totalRecords > 0) {
            // Ceiling division by 10000: 25000 records give (25000 + 9999) / 10000 = 3 pages, and
            // exactly 10000 give 1.
            int totalPages = ((totalRecords + 10000) - 1) / 10000;
            // Stops at the last page. The counter is raised before the request, and the error
            // listener lowers it again if that page fails.
            if (pageNumber < totalPages) {
                pageNumber = pageNumber + 1;
                sendFetchLogsRequest(pageNumber);
            }
        }
    }
}
