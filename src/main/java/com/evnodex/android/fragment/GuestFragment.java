/*
 * Drives the guest console screen. It sets up the shared toolbar, five status tabs over a pager
 * that cannot be swiped, a day picker overlay, a sort dialog and a filter bar. Each user action
 * updates shared state and then calls sendGuestConsoleRequestV2: the static HomeActivity.GuestCP
 * tab position, subTabSelected, selectedType, the chosen search entity, appliedFiltersMap and the
 * property id stored in preferences. That call turns this state into a paged POST. Its response
 * goes through syncDataV2 and setGuestV2 to the child GuestTabFragment pages, where page 1
 * replaces the list and later pages append to it. The static pageNumber and totalRecords carry
 * paging state between the request, the response and hasNextPage.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GuestPagerAdapter;
import com.evnodex.android.adapter.SearchTextAdapter;
import com.evnodex.android.adapter.SortingAdapter;
import com.evnodex.android.apirequest.GuestConsoleRequestV2;
import com.evnodex.android.apirequest.UploadImageRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.GetGuestConsoleResponseV2;
import com.evnodex.android.customwidget.NonSwipeableViewPager;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.ISearchItemClicked;
import com.evnodex.android.general.SearchHelper;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.GuestFiltersActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.SearchableEntity;
import com.evnodex.android.model.SortConsoleItem;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives three kinds of callbacks: view clicks, a chosen search suggestion (onSearchItemClicked)
 * and a tapped sort entry (onSortItemClicked). Every path that changes what is listed ends by
 * requesting page 1 again.
 */
public class GuestFragment extends KCBaseFragment implements View.OnClickListener,
        ISearchItemClicked, SortingAdapter.ISortItemSelected {
    /**
     * Maps each filter key ("VIP", "SOCIAL", "JOB-F", "GLIT", "MEMB", "PAX-F", "TAGGED-F", "LOCT")
     * to its selected values. prepareAppliedFiltersMap fills it, and
     * applyFiltersInGuestConsoleRequestObject reads it only while the "key_guest_is_refined"
     * preference is true.
     */
    private Map<String, List<ReasonModel>> appliedFiltersMap;
    /**
     * Holds the sort dialog; it is replaced each time showGuestSortingTechniques runs.
     * refreshSortItems looks views up in it, so that method must only run after the dialog is
     * created.
     */
    private Dialog dialog;
    private LinearLayout searchLayout;
    /**
     * Paging is turned off in setupTabs, so the page changes only through setCurrentItem calls
     * made on tab selection.
     */
    private NonSwipeableViewPager viewPager;

    private TabLayout tabLayout;
    private TextView tvDesc;
    private TextView tvasc;
    /**
     * rlSort and rlFiter are looked up by the same ids as sortJobsLL and refineJobsLL, so they are
     * the same views; onClick compares only against sortJobsLL and refineJobsLL.
     */
    private RelativeLayout rlSort;
    private RelativeLayout rlFiter;
    private RelativeLayout rlFilterBar;

    private TextView tvFilterHeading;
    private TextView tvFilterSubHeading;

    /**
     * The three options inside the rlOverLay day picker. Tapping one sets subTabSelected to 0, 1
     * or 2 (on the tabs that use it) and fetches page 1 again.
     */
    private RelativeLayout rlToday;
    private RelativeLayout rlTommorow;
    private RelativeLayout rlLater;

    /**
     * Day and month labels shown beside each picker option; setDatesinFilterViews refreshes them
     * whenever setSubTabItems runs for PREARRIVAL1 or CANCELLED.
     */
    private TextView tvTodayDay;
    private TextView tvTodaymonth;
    private TextView tvTomorrowDay;
    private TextView tvTomorrowMonth;
    private TextView tvLaterDay;
    private TextView tvLaterMonth;

    /**
     * Header labels inside textDayLL that echo the currently chosen picker option; a picker click
     * rewrites them with that option's day and month.
     */
    private TextView tvDay;
    private TextView tvMonth;

    /**
     * Tapping this header toggles the rlOverLay picker. It is visible only on the PREARRIVAL1 and
     * CANCELLED tab positions.
     */
    private RelativeLayout textDayLL;
    private RelativeLayout sortJobsLL;
    private TextView propertyTextView;
    private RelativeLayout refineJobsLL;
    /**
     * Shown with the "NO_GUESTS" label when a response leaves totalRecords at 0.
     */
    private TextView tvNOItems;
    private RelativeLayout rlOverLay;
    private RelativeLayout rlPropImage;
    /**
     * Static, so the value is shared by every instance of this fragment. It holds the page most
     * recently requested; prepareGuestConsoleRequest sends it, setGuestV2 uses it to choose reload
     * or append, and hasNextPage advances it.
     */
    private static int pageNumber = 1;
    /**
     * Static total from the last successful response. It feeds the filtered heading count, the
     * empty-list label and the last-page calculation in hasNextPage.
     */
    private static int totalRecords;
    private Toolbar toolbar;
    /**
     * Static handle to the search view in the host toolbar; setToolbar assigns it and
     * getSearchedString reads its query.
     */
    public static SearchView toolbarSearchView;

    /**
     * Values compared against HomeActivity.GuestCP, which holds the selected tab position.
     * setupTabs creates positions 0 to 4, so only values in that range pick a tab.
     */
    public static final int UNKNOWN = 0;
    public static final int PREARRIVAL1 = 1;
    public static final int INHOUSE = 2;
    public static final int CHECKEDOUT = 3;
    public static final int CANCELLED = 4;
    public static final int NOSHOW = 5;
    public static final int PREARRIVAL6 = 6;
    public static final int PREARRIVAL7 = 7;

    /**
     * Eight counters read by setToolBarTitle. Index 0 is position 0; indexes 1 to 3 are
     * PREARRIVAL1 sub-tabs 0 to 2; 4 is INHOUSE; 5 is CHECKEDOUT; 6 and 7 are CANCELLED sub-tabs 0
     * and 1. getGuestSizes hands out the array itself.
     */
    private int[] guestSizes = new int[8];
    /**
     * The chosen day picker option (0, 1 or 2). setSubTabItems resets it to 0 on PREARRIVAL1 and
     * CANCELLED, and prepareGuestConsoleRequest uses it to choose the date window.
     */
    private int subTabSelected = 0;
    private RecyclerView rvSearchView;
    private static final String TAG = "GuestFragment";
    public HomeActivity mHomeActivity;
    private RelativeLayout mLayoutBadge;
    private TextView txtBadgeCount;
    /**
     * Request codes passed to startActivityForResult and switched on in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_PROPERTY = 1, REQUEST_CODE_SORT_FILTER = 0;
    /**
     * The sort entry being edited in the dialog. ASC/DESC taps and entry taps change only this
     * object. selectedType is updated from it only when Sort is pressed, and Cancel re-reads it
     * from selectedType.
     */
    private SortConsoleItem lastSelectedItem;
    /**
     * Index passed to GuestModelWrapper.getSortItem. It is saved under "key_guest_is_sorted",
     * where -1 means no saved choice and is read back as 0.
     */
    private int selectedType = 0;
    /**
     * Sent as the keyword only when non-empty; applySearchIfRequired runs afterwards and can
     * replace that keyword.
     */
    private String searchText = "";
    /**
     * The suggestion the user picked from the search list. A new empty SearchableEntity has no
     * search type, so applySearchIfRequired adds nothing for it.
     */
    private SearchableEntity searchableEntityV2ForGuests;

    /**
     * The order of calls matters here. The toolbar must be stored before setupTabs, because
     * setupTabs calls setToolbarSubTitle, which reads it. The landing property must be saved
     * before setPropertyTextView parses it. The receiver is registered before the first page-1
     * request is sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guest, container,
                false);
        // Created empty on each view creation; it holds values again only once
        // prepareAppliedFiltersMap runs, either in setupTabs when the refined flag is saved or
        // after a filter or property result.
        appliedFiltersMap = new HashMap<>();
        // The cast needs the host to be a HomeActivity, as onAttach also assumes.
        Toolbar mToolbar = ((HomeActivity) getActivity()).getToolbar();
        setToolbar(mToolbar);
        tabLayout = (TabLayout) rootView.findViewById(R.id.guest_tab_layout);
        viewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.guest_pager);
        textDayLL = (RelativeLayout) rootView.findViewById(R.id.daysLL);
        sortJobsLL = (RelativeLayout) rootView.findViewById(R.id.sortJobsLL);
        refineJobsLL = (RelativeLayout) rootView.findViewById(R.id.refineJobsLL);
        rlPropImage = (RelativeLayout) rootView.findViewById(R.id.rlPropImage);
        propertyTextView = (TextView) rootView.findViewById(R.id.propertyTextView);
        tvFilterHeading = (TextView) rootView.findViewById(R.id.filterHeading);
        tvFilterSubHeading = (TextView) rootView.findViewById(R.id.filterSubHeading);
        // Initial texts only; setFilterBar, called from setupTabs and after each successful
        // response, replaces both.
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        tvFilterSubHeading.setText(Constant.LabelMap.get("SORT"));
        rlToday = (RelativeLayout) rootView.findViewById(R.id.rlToday);
        rlTommorow = (RelativeLayout) rootView.findViewById(R.id.rlTommorow);
        rlLater = (RelativeLayout) rootView.findViewById(R.id.rlLater);
        rlOverLay = (RelativeLayout) rootView.findViewById(R.id.rlDaysOverLay);
        tvTodayDay = (TextView) rootView.findViewById(R.id.tvTodayDay);
        tvTodaymonth = (TextView) rootView.findViewById(R.id.tvTodayMonth);

        tvTomorrowDay = (TextView) rootView.findViewById(R.id.tvTomorrowDay);
        tvTomorrowMonth = (TextView) rootView.findViewById(R.id.tvTomorrowMonth);

        tvLaterDay = (TextView) rootView.findViewById(R.id.tvLaterDay);
        tvLaterMonth = (TextView) rootView.findViewById(R.id.tvLaterMonth);

        tvDay = (TextView) rootView.findViewById(R.id.tvDay);
        tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
        rlSort = (RelativeLayout) rootView.findViewById(R.id.sortJobsLL);
        rlFiter = (RelativeLayout) rootView.findViewById(R.id.refineJobsLL);
        rlFilterBar = (RelativeLayout) rootView.findViewById(R.id.rlTopBar);

        // rlSort and sortJobsLL are the same view, as are rlFiter and refineJobsLL, so each of
        // those views gets this listener twice with the same result.
        rlSort.setOnClickListener(this);
        rlFiter.setOnClickListener(this);
        sortJobsLL.setOnClickListener(this);
        refineJobsLL.setOnClickListener(this);
        rlPropImage.setOnClickListener(this);
        rlToday.setOnClickListener(this);
        rlTommorow.setOnClickListener(this);
        rlLater.setOnClickListener(this);
        textDayLL.setOnClickListener(this);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_suggestion);
        rvSearchView = (RecyclerView) rootView.findViewById(R.id.rv_search);
        // Fixed size lets the suggestion list skip a relayout when its adapter content changes.
        rvSearchView.setHasFixedSize(true);
        rvSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNOItems = (TextView) rootView.findViewById(R.id.tvNoItems);
        // Must run before setPropertyTextView, which parses the id this call saves as an integer.
        setDefaultLandingPropertyForGuestConsole();
        setPropertyTextView();
        setDatesinFilterViews();
        setupTabs();
        // Starts with no search so the first request is not narrowed.
        searchableEntityV2ForGuests = new SearchableEntity();
        // For a shared login the property selector is hidden, so the user cannot change the
        // property from this screen.
        if (PropertyUtils.isLoggedInUserShared()) {
            rlPropImage.setVisibility(View.GONE);
            rlPropImage.setOnClickListener(this);
        }
        // Registered before the first request; a matching local broadcast triggers a page-1
        // reload.
        registerImageUpdateBroadcastReciever();
        // First fetch; setupTabs has already restored the tab, the sort choice and any saved
        // filters that this request uses.
        sendGuestConsoleRequestV2(1);
        logScreenView();
        return rootView;
    }

    /**
     * Logs a screen-view analytics event. Any exception is printed and swallowed, including the
     * cast failing when the host is not a BaseActivity, so logging never interrupts view creation.
     */
    private void logScreenView() {
        try {
            Bundle properties = new Bundle();
            properties.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GuestFragment");
            properties.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "GuestFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the host for the badge click handler; a host that is not a HomeActivity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        mHomeActivity = (HomeActivity) context;
        super.onAttach(context);
    }

    /**
     * Builds five custom tabs and attaches a pager with one page per tab. It reopens the tab
     * stored in the static GuestCP and restores the saved sort and filters. The tab is selected
     * before the listener is attached, so this first selection does not send a request;
     * onCreateView sends it instead.
     */
    private void setupTabs() {
        addCustomView(tabLayout, Constant.LabelMap.get("ALL"), R.drawable.ic_menu_guest, R.color.white, R.color.color_1B738B);
        addCustomView(tabLayout, Constant.LabelMap.get("PRE_ARRIVAL"), R.drawable.guest_pre_arrival_uns, R.color.white, R.color.color_1B738B);
        addCustomView(tabLayout, Constant.LabelMap.get("IN_HOUSE"), R.drawable.guest_inhouse, R.color.white, R.color.color_1B738B);
        addCustomView(tabLayout, Constant.LabelMap.get("DUE_OUT"), R.drawable.ic_guest_dueout, R.color.white, R.color.color_1B738B);
        addCustomView(tabLayout, Constant.LabelMap.get("CHECKED_OUT"), R.drawable.check_out, R.color.white, R.color.color_1B738B);

        // The adapter gets the tab count (5), so pager positions match tab positions 0 to 4.
        GuestPagerAdapter adapter = new GuestPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the tab strip in step with programmatic page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // GuestCP must be between 0 and 4; any other value makes getTabAt return null, and select
        // would then throw.
        final TabLayout.Tab tab = tabLayout.getTabAt(HomeActivity.GuestCP);
        tab.select();
        setSelectedCustomView(tab);
        setSubTabItems();
        viewPager.setCurrentItem(HomeActivity.GuestCP);
        setToolbarSubTitle();
        // The pager cannot be swiped, and at most one page is kept alive on each side of the
        // current one.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        // On selection the position is written to GuestCP first, because setSubTabItems and the
        // request both read it. Reselecting a tab only restyles it and does not fetch.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HomeActivity.GuestCP = tab.getPosition();
                setSubTabItems();
                sendGuestConsoleRequestV2(1);
                viewPager.setCurrentItem(tab.getPosition());
                setSelectedCustomView(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setUnselectedCustomView(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setSelectedCustomView(tab);
            }
        });
        // -1 means no saved sort choice, which falls back to index 0.
        selectedType = AppPreference.getInstance().getPreferenceInt("key_guest_is_sorted", -1);
        if (selectedType == -1) {
            selectedType = 0;
        }
        lastSelectedItem = GuestModelWrapper.getSortItem(selectedType);
        // Saved filters are rebuilt now so that the first request in onCreateView already applies
        // them.
        if (AppPreference.getInstance().getPrefrenceBoolean("key_guest_is_refined")) {
            prepareAppliedFiltersMap();
        }
        // Draws the bar after lastSelectedItem is set, so the sort subtitle shows the restored
        // choice.
        setFilterBar();
    }

    /**
     * Chooses the property whose guests are listed. If the default property is not among those
     * with a guest licence, it saves the first licensed property that has the "GUESTL" module
     * right. If none has that right, the saved value is left as it was. Otherwise it copies the
     * default property id.
     */
    private void setDefaultLandingPropertyForGuestConsole() {
        if (!PropertyUtils.isDefaultPropertyPresentInGuestLicencedProperties()) {
            List<PropertyModel> propertiesWithGuestLicenseAndModules = PropertyUtils.getPropertiesWithGuestLicenseAndModules();
            for (PropertyModel iterator : propertiesWithGuestLicenseAndModules) {
                if (Utils.isModuleRightAllowedForProperty("GUESTL", iterator)) {
                    AppPreference.getInstance().setPrefrence("key_sel_props_guest_console", iterator.getId() + "");
                    break;
                }
            }
        } else {
            AppPreference.getInstance().setPrefrence("key_sel_props_guest_console", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        }
    }

    /**
     * Sets the header to today and refreshes all three picker labels. An exception stops the
     * remaining labels but is swallowed.
     */
    private void setDatesinFilterViews() {
        try {
            setTodayDate(tvDay, tvMonth);
            setTodayDate(tvTodayDay, tvTodaymonth);
            settomorrowdate(tvTomorrowDay, tvTomorrowMonth);
            setLaterDate(tvLaterDay, tvLaterMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the day string comes back empty, the "TODAY" label is shown with a blank month.
     */
    private void setTodayDate(TextView date, TextView month) {
        try {
            date.setTextSize(14.0f);
            String today = TimeUtils.getDayFromDate(TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat());
            String todayMonth = TimeUtils.getMonthFromDate(TimeUtils
                    .getDeviceCurrentTimeDateObjectInKCFormat());
            if (TextUtils.isEmpty(today)) {
                today = (Constant.LabelMap.get("TODAY"));
                todayMonth = "";
            }
            date.setText(Utils.getNonNullString(today));
            month.setText(Utils.getNonNullString(todayMonth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the labels for the option at one day offset. The boolean passed to TimeUtils is true
     * only on PREARRIVAL1. An empty day falls back to "TOMORROW" there and to "YESTERDAY" on other
     * tabs. On CANCELLED with more than two checkout days it shows a range in smaller text. For
     * example, with 5 days the start day comes from offset 4 (flag false), followed by "-" and the
     * offset-1 day.
     */
    private void settomorrowdate(TextView date, TextView month) {
        try {
            date.setTextSize(14.0f);
            int checkOutdays = GuestModelWrapper.getCheckOutDaysFromAppFeatures();
            // Smaller text is used only when the range below is shown, so the longer label fits.
            date.setTextSize((HomeActivity.GuestCP == CANCELLED && checkOutdays > 2) ? 11.0f : 14.0f);
            String tomorrow = TimeUtils.getDayFromDate(TimeUtils.getCustomDateObjectKCFormat(TimeUtils
                    .getDeviceTodaysDateStringWithZeroHours(1,
                            (HomeActivity.GuestCP == PREARRIVAL1)
                                    ? true : false)));

            String tomorrowMonth = TimeUtils.getMonthFromDate(TimeUtils.getCustomDateObjectKCFormat(TimeUtils
                    .getDeviceTodaysDateStringWithZeroHours(1,
                            (HomeActivity.GuestCP == PREARRIVAL1)
                                    ? true : false)));
            if (TextUtils.isEmpty(tomorrow)) {
                tomorrow = (HomeActivity.GuestCP == PREARRIVAL1) ? Constant.LabelMap.get("TOMORROW") : Constant.LabelMap.get("YESTERDAY");
                tomorrowMonth = "";
            }
            date.setText(Utils.getNonNullString(tomorrow));
            month.setText(Utils.getNonNullString(tomorrowMonth));

            if (HomeActivity.GuestCP == CANCELLED && checkOutdays > 2) {
                date.setText(Utils.getNonNullString(TimeUtils.getDayFromDate(TimeUtils.getCustomDateObjectKCFormat(TimeUtils
                        .getDeviceTodaysDateStringWithZeroHours(checkOutdays - 1, false)))) + "-" + Utils.getNonNullString(tomorrow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the labels for the option at a two-day offset. When the pre-arrival setting exceeds 3,
     * the day becomes a range from offset 2 to offset preArrivalDays - 1, and the month comes from
     * the range end. For example, a value of 7 gives offset 2 "-" offset 6, in 11pt text.
     */
    private void setLaterDate(TextView date, TextView month) {
        try {
            date.setTextSize(14f);
            int preArrivalDays = GuestModelWrapper.getPreArrivalDaysFromAppFeatures();
            date.setTextSize((preArrivalDays > 3) ? 11.0f : 14f);
            String later = TimeUtils.getDayFromDate(TimeUtils.getCustomDateObjectKCFormat(TimeUtils
                    .getDeviceTodaysDateStringWithZeroHours(2, true)));
            String laterMonth = TimeUtils.getMonthFromDate(TimeUtils.getCustomDateObjectKCFormat(TimeUtils
                    .getDeviceTodaysDateStringWithZeroHours(2, true)));
            if (TextUtils.isEmpty(later)) {
                later = (Constant.LabelMap.get("LATER"));
                laterMonth = "";
            }
            date.setText(Utils.getNonNullString(later));
            month.setText(Utils.getNonNullString(laterMonth));

            if (preArrivalDays > 3) {
                date.setText(Utils.getNonNullString(later) + "-" +
                        Utils.getNonNullString(TimeUtils.getDayFromDate(TimeUtils
                                .getCustomDateObjectKCFormat(TimeUtils
                                        .getDeviceTodaysDateStringWithZeroHours(preArrivalDays - 1, true)))));
                month.setText(Utils.getNonNullString(TimeUtils.getMonthFromDate(TimeUtils
                        .getCustomDateObjectKCFormat(TimeUtils
                                .getDeviceTodaysDateStringWithZeroHours(preArrivalDays - 1, true)))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the code of the property whose id equals the saved id. The saved value is parsed with
     * Integer.parseInt, so a non-numeric value throws. If no property matches, the text is left
     * unchanged. The selector is hidden when there is at most one property.
     */
    private void setPropertyTextView() {
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel
                .getProperties()) {
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence(
                    "key_sel_props_guest_console"))) {
                propertyTextView.setText(propertyModel.getCode());
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            rlPropImage.setVisibility(View.GONE);
        }
        setToolbarSubTitle();
    }


    /**
     * Closes the picker on every tab change. Only PREARRIVAL1 and CANCELLED show the day header,
     * and both reset subTabSelected to 0 so the new request starts from the first date option.
     * onClick hides the Later option on CANCELLED when the header is tapped.
     */
    private void setSubTabItems() {
        rlOverLay.setVisibility(View.GONE);
        if (HomeActivity.GuestCP == PREARRIVAL1) {
            setDatesinFilterViews();
            textDayLL.setVisibility(View.VISIBLE);
            rlLater.setVisibility(View.VISIBLE);
            subTabSelected = 0;
        } else if (HomeActivity.GuestCP == CANCELLED) {
            setDatesinFilterViews();
            textDayLL.setVisibility(View.VISIBLE);
            subTabSelected = 0;
        } else {
            textDayLL.setVisibility(View.GONE);
            rlOverLay.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles a tab as selected, using the same title and icon per position as setupTabs.
     * Positions outside 0 to 4 are left alone.
     */
    private void setSelectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("ALL"), R.drawable.ic_menu_guest, R.color.white, R.color.color_104553, true);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("PRE_ARRIVAL"), R.drawable.guest_pre_arrival_uns, R.color.white, R.color.color_104553, true);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("IN_HOUSE"), R.drawable.guest_inhouse, R.color.white, R.color.color_104553, true);
        } else if (tab.getPosition() == 3) {
            setCustomView(tab, Constant.LabelMap.get("DUE_OUT"), R.drawable.ic_guest_dueout, R.color.white, R.color.color_104553, true);
        } else if (tab.getPosition() == 4) {
            setCustomView(tab, Constant.LabelMap.get("CHECKED_OUT"), R.drawable.check_out, R.color.white, R.color.color_104553, true);
        }
    }

    /**
     * Mirror of setSelectedCustomView that passes selected = false, which gives the lighter
     * background.
     */
    private void setUnselectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("ALL"), R.drawable.ic_menu_guest, R.color.white, R.color.color_1B738B, false);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("PRE_ARRIVAL"), R.drawable.guest_pre_arrival_uns, R.color.white, R.color.color_1B738B, false);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("IN_HOUSE"), R.drawable.guest_inhouse, R.color.white, R.color.color_1B738B, false);
        } else if (tab.getPosition() == 3) {
            setCustomView(tab, Constant.LabelMap.get("DUE_OUT"), R.drawable.ic_guest_dueout, R.color.white, R.color.color_1B738B, false);
        } else if (tab.getPosition() == 4) {
            setCustomView(tab, Constant.LabelMap.get("CHECKED_OUT"), R.drawable.check_out, R.color.white, R.color.color_1B738B, false);
        }
    }

    /**
     * Inflates one tab view without a parent and adds it as a new tab. resImageColor becomes the
     * background of the inner guest_parent view, and the title is set in 11pt text.
     */
    private void addCustomView(TabLayout tabLayout, String title, int resImage, int resTextColor, int resImageColor) {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.inflate_guest_bottom_tabs, null);
        customView.findViewById(R.id.image_guest).setBackgroundResource(resImage);
        customView.findViewById(R.id.guest_parent).setBackgroundColor(getActivity().getResources().getColor(resImageColor));
        ((TextView) customView.findViewById(R.id.textView_guest)).setText(title);
        ((TextView) customView.findViewById(R.id.textView_guest)).setTextSize(11);
        ((TextView) customView.findViewById(R.id.textView_guest)).setTextColor(getActivity().getResources().getColor(resTextColor));
        tabLayout.addTab(tabLayout.newTab().setCustomView(customView));
    }

    /**
     * Reuses the view created by addCustomView, so the tab must already have a custom view or this
     * throws. The background colour comes from the selected flag.
     */
    private void setCustomView(TabLayout.Tab tab, String title, int resImage, int resTextColor, int resImageColor, boolean selected) {
        View customView = tab.getCustomView();
        customView.findViewById(R.id.image_guest).setBackgroundResource(resImage);

        if (selected) {
            customView.setBackgroundColor(getResources().getColor(R.color.color_104553));
        } else {
            customView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        }
        TextView txtTitle = (TextView) customView.findViewById(R.id.textView_guest);
        txtTitle.setText(title);
        txtTitle.setTextColor(getActivity().getResources().getColor(resTextColor));
    }

    /**
     * Always resets to the unfiltered look first, so clearing the refined flag and calling this
     * restores the light bar.
     */
    private void setFilterBar() {
        setAsUnFilteredView();
        if (AppPreference.getInstance().getPrefrenceBoolean("key_guest_is_refined")) {
            setAsFilteredView();
        }
    }

    /**
     * Darkens the bar and shows the filter label followed by the count in brackets, for example
     * totalRecords 12 gives the label then " (12)". The subtitle is the "SORT" label, " - ", the
     * sort name and the ASC or DESC label.
     */
    private void setAsFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.lighter_black));
        if (AppPreference.getInstance().getPrefrenceBoolean("key_guest_is_refined")) {
            tvFilterHeading.setText(Constant.LabelMap.get("LBL_FILTERED") + " (" + totalRecords + ")");
        } else {
            tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        }
        if (lastSelectedItem != null) {
            String sortString = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(sortString)) {
                sortString = lastSelectedItem.isAsc() ? (sortString + " " + Constant.LabelMap.get("BTN_ASC")) : (sortString + " " + Constant.LabelMap.get("BTN_DESC"));
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortString));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Light bar with the plain "BTN_APPLY_FILTERS" heading; the sort subtitle is built exactly as
     * in setAsFilteredView, and an empty sort name blanks it.
     */
    private void setAsUnFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.color_ccf2fb));
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        if (lastSelectedItem != null) {
            String sortString = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(sortString)) {
                sortString = lastSelectedItem.isAsc() ? (sortString + " " + Constant.LabelMap.get("BTN_ASC")) : (sortString + " " + Constant.LabelMap.get("BTN_DESC"));
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortString));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Restyles the host toolbar for this screen. It also colours the status bar and the task
     * description on API 21 and above, which is needed because the toolbar is shared with
     * HomeActivity. It then shows the search view and subtitle, hides imageViewRight1 and wires
     * the notification badge, the search submit and the close button.
     */
    private void setToolbar(Toolbar mToolbar) {
        toolbar = mToolbar;
        toolbar.setBackgroundColor(getResources().getColor(
                R.color.color_1B738B));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(
                    getResources().getColor(R.color.color_1B738B));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(
                    getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon), getResources().getColor(
                    R.color.color_1B738B));
            getActivity().setTaskDescription(taskDesc);
        }
        toolbar.setTitle("");
        TextView mToolBarTitletxtView = (TextView) toolbar
                .findViewById(R.id.toolbar_title);
        mToolBarTitletxtView.setText(Constant.LabelMap.get("NAV_GUESTS"));
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        toolbarSearchView = (SearchView) toolbar
                .findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        toolbarSearchView.setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.VISIBLE);
        // Opens the notification drawer on the right and resets the host's notification view.
        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                mHomeActivity.setDefaultNotificationView();
            }
        });
        // Only a submit acts. Returning false from text changes leaves the SearchView's default
        // handling in place, and nothing is fetched while typing.
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                handleSearchQuery(s);
                toolbarSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        ImageView searchCloseButton = (ImageView) toolbarSearchView.findViewById(R.id.search_close_btn);
        // Clears the text, drops the chosen search entity, collapses the view and hides the
        // suggestions, then fetches page 1 without search narrowing.
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditText) toolbarSearchView.findViewById(R.id.search_src_text)).setText("");
                searchableEntityV2ForGuests = new SearchableEntity();
                toolbarSearchView.setQuery("", false);
                toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
                toolbarSearchView.setVisibility(View.VISIBLE);
                toolbarSearchView.setIconified(true);
                searchLayout.setVisibility(View.GONE);
                sendGuestConsoleRequestV2(1);
            }
        });
    }

    /**
     * Builds suggestions for the trimmed text within the saved property. An empty query only
     * expands the view. The list shows only when at least one suggestion exists, and nothing is
     * fetched until onSearchItemClicked receives a choice.
     */
    private void handleSearchQuery(String s) {
        if (TextUtils.isEmpty(s)) {
            toolbarSearchView.setIconified(false);
            return;
        }
        List<SearchableEntity> searchableEntityList = SearchHelper.prepareSearchableEntitiesFromSearchTextForGuests(s.trim(), AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        if (searchableEntityList != null && searchableEntityList.size() > 0) {
            SearchTextAdapter searchTextNotifier = new SearchTextAdapter(searchableEntityList, this, Utils.getKCColor(R.color.color_1B738B));
            rvSearchView.setAdapter(searchTextNotifier);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the guest label with a count from guestSizes, chosen by tab and sub-tab as described
     * on guestSizes. For example, PREARRIVAL1 with subTabSelected 2 shows guestSizes[3]. A sub-tab
     * value with no matching branch leaves the title unchanged.
     */
    public void setToolBarTitle() {
        if (HomeActivity.GuestCP == 0) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[0] + ")");
        } else if (HomeActivity.GuestCP == PREARRIVAL1) {
            if (subTabSelected == 0) {
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[1] + ")");
            } else if (subTabSelected == 1) {
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[2] + ")");
            } else if (subTabSelected == 2) {
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[3] + ")");
            }
        } else if (HomeActivity.GuestCP == INHOUSE) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[4] + ")");
        } else if (HomeActivity.GuestCP == CHECKEDOUT) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[5] + ")");
        } else if (HomeActivity.GuestCP == CANCELLED) {
            if (subTabSelected == 0) {
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[6] + ")");
            } else if (subTabSelected == 1) {
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GUESTS") + "(" + guestSizes[7] + ")");
            }
        }
    }

    /**
     * Expects the saved property id to resolve to a PropertyModel, because getCode is called on
     * the result directly.
     */
    private void setToolbarSubTitle() {
        PropertyModel defaultPropertyModel = PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance()
                .getPrefrence("key_sel_props_guest_console"));
        ((TextView) toolbar.findViewById(R.id.toolbar_subtitle)).setText(Utils.getNonNullString(defaultPropertyModel.getCode()));
    }

    /**
     * Returns the live array, so changes made by a caller show up in setToolBarTitle.
     */
    public int[] getGuestSizes() {
        return guestSizes;
    }

    public int getSubTabSelected() {
        return subTabSelected;
    }

    /**
     * Reads the static search view, so setToolbar must have run first.
     */
    public String getSearchedString() {
        return toolbarSearchView.getQuery().toString();
    }

    /**
     * The Sort entry opens the dialog, Filter opens GuestFiltersActivity, and the header toggles
     * the picker. Picker options set subTabSelected and the header labels only on the tabs that
     * use them, then refresh the children and fetch page 1. The property image opens the selector.
     */
    @Override
    public void onClick(View v) {
        if (v == sortJobsLL) {
            showGuestSortingTechniques();
        } else if (v == refineJobsLL) {
            Intent mIntent = new Intent(getActivity(), GuestFiltersActivity.class);
            startActivityForResult(mIntent, REQUEST_CODE_SORT_FILTER);
        } else if (v == textDayLL) {
            if (rlOverLay.getVisibility() == View.VISIBLE) {
                rlOverLay.setVisibility(View.GONE);
            } else if (rlOverLay.getVisibility() == View.GONE) {
                rlOverLay.setVisibility(View.VISIBLE);
            }
            // CANCELLED offers only the first two options, so Later is hidden each time the picker
            // is toggled there.
            if (HomeActivity.GuestCP == CANCELLED) {
                rlLater.setVisibility(View.GONE);
            }
        } else if (v == rlToday) {
            if (HomeActivity.GuestCP == PREARRIVAL1 || HomeActivity.GuestCP == CANCELLED) {
                subTabSelected = 0;
                setTodayDate(tvDay, tvMonth);
            }
            rlOverLay.setVisibility(View.GONE);
            // Children are told about the sub-tab change before the new data request is sent.
            setSubTabRecyclerAdapter();
            sendGuestConsoleRequestV2(1);
        } else if (v == rlTommorow) {
            if (HomeActivity.GuestCP == PREARRIVAL1 || HomeActivity.GuestCP == CANCELLED) {
                subTabSelected = 1;
                settomorrowdate(tvDay, tvMonth);
            }
            rlOverLay.setVisibility(View.GONE);
            setSubTabRecyclerAdapter();
            sendGuestConsoleRequestV2(1);
        } else if (v == rlLater) {
            if (HomeActivity.GuestCP == PREARRIVAL1) {
                subTabSelected = 2;
                setLaterDate(tvDay, tvMonth);
            }
            rlOverLay.setVisibility(View.GONE);
            setSubTabRecyclerAdapter();
            sendGuestConsoleRequestV2(1);
        } else if (v == rlPropImage) {
            {
                // Passes the current property id and a caller key; the selector's result comes
                // back with REQUEST_CODE_SELECT_PROPERTY.
                Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
                intent.putExtra("key_from", "caller_guest_console");
                intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance()
                        .getPrefrence("key_sel_props_guest_console"));
                startActivityForResult(intent,
                        REQUEST_CODE_SELECT_PROPERTY);
            }
        }
    }

    /**
     * Every branch makes the same call, so each non-null child fragment is notified when GuestCP
     * is 0 to 4. Each child is cast to GuestTabFragment, and any other child type would throw.
     */
    private void setSubTabRecyclerAdapter() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (HomeActivity.GuestCP == 0 && fragment != null) {
                    ((GuestTabFragment) fragment).setViewOnSubTabSelected();
                } else if (HomeActivity.GuestCP == PREARRIVAL1 && fragment != null) {
                    ((GuestTabFragment) fragment).setViewOnSubTabSelected();
                } else if (HomeActivity.GuestCP == INHOUSE && fragment != null) {
                    ((GuestTabFragment) fragment).setViewOnSubTabSelected();
                } else if (HomeActivity.GuestCP == CHECKEDOUT && fragment != null) {
                    ((GuestTabFragment) fragment).setViewOnSubTabSelected();
                } else if (HomeActivity.GuestCP == CANCELLED && fragment != null) {
                    ((GuestTabFragment) fragment).setViewOnSubTabSelected();
                }
            }
        }
    }

    /**
     * Opens a full-screen dialog with a transparent background. lastSelectedItem is re-read from
     * selectedType, so edits from an earlier dialog that were not applied are dropped. ASC/DESC
     * and entry taps change only that item. Sort saves and fetches, Reset returns to index 0 and
     * clears the saved choice, and Cancel discards the edits.
     */
    private void showGuestSortingTechniques() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_sort_guest);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.tvTopSortHeader)).setText(Constant.LabelMap.get("SORT_OPTIONS"));
        lastSelectedItem = GuestModelWrapper.getSortItem(selectedType);
        // Builds the header subtitle, for example the sort name followed by the BTN_DESC label
        // when the item is descending.
        String sortText = Utils.getNonNullString(lastSelectedItem.getDisplayText());
        sortText = lastSelectedItem.isAsc() ? (sortText + " " + Constant.LabelMap.get("BTN_ASC"))
                : (sortText + " " + Constant.LabelMap.get("BTN_DESC"));
        ((TextView) dialog.findViewById(R.id.tvTopSortSubHeader)).setText(sortText);
        View twoTabs = dialog.findViewById(R.id.twoTabs);
        tvasc = (TextView) twoTabs.findViewById(R.id.left);
        tvDesc = (TextView) twoTabs.findViewById(R.id.right);
        tvasc.setText(Constant.LabelMap.get("BTN_ASC"));
        tvDesc.setText(Constant.LabelMap.get("BTN_DESC"));
        // Highlights whichever direction the current item holds, using white text plus the
        // selected state.
        if (lastSelectedItem.isAsc()) {
            tvasc.setTextColor(Utils.getKCColor(R.color.white));
            tvasc.setSelected(true);
            tvDesc.setTextColor(Utils.getKCColor(R.color.color_1B738B));
            tvDesc.setSelected(false);
        } else {
            tvDesc.setTextColor(Utils.getKCColor(R.color.white));
            tvDesc.setSelected(true);
            tvasc.setTextColor(Utils.getKCColor(R.color.color_1B738B));
            tvasc.setSelected(false);
        }
        // Must come after setContentView, since it finds the list inside this dialog.
        refreshSortItems();
        // Changes only the in-memory item; nothing is saved until Sort is pressed.
        tvasc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.white));
                    tvasc.setSelected(true);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.color_1B738B));
                    tvDesc.setSelected(false);
                }
            }
        });
        tvDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(false);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.white));
                    tvDesc.setSelected(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.color_1B738B));
                    tvasc.setSelected(false);
                }
            }
        });
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText(Constant.LabelMap.get("BTN_CANCEL"));
        ((TextView) dialog.findViewById(R.id.tvReset)).setText(Constant.LabelMap.get("BTN_RESET"));
        ((TextView) dialog.findViewById(R.id.tvSort)).setText(Constant.LabelMap.get("BTN_SORT"));
        // Re-reads the item for the saved selectedType, so direction and entry changes made in the
        // dialog are not kept.
        dialog.findViewById(R.id.rlCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                lastSelectedItem = GuestModelWrapper.getSortItem(selectedType);
                dialog.dismiss();
            }
        });
        // Clears the saved choice to -1 and fetches page 1 with index 0 sorting.
        dialog.findViewById(R.id.rlReset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedType = 0;
                lastSelectedItem = GuestModelWrapper.getSortItem(selectedType);
                AppPreference.getInstance().setPreferenceInt("key_guest_is_sorted", -1);
                sendGuestConsoleRequestV2(1);
                dialog.dismiss();
            }
        });
        // Derives selectedType from the edited item, saves it and refetches. The filter bar's sort
        // subtitle updates when the response calls setFilterBar.
        dialog.findViewById(R.id.rlSort).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedType = GuestModelWrapper.getSelectedTypeFromModel(lastSelectedItem);
                AppPreference.getInstance().setPreferenceInt("key_guest_is_sorted", selectedType);
                sendGuestConsoleRequestV2(1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Gets a fresh list from GuestModelWrapper and marks the entry whose ascending text matches
     * lastSelectedItem, ignoring case and treating null as empty. It copies the current direction
     * onto that entry and attaches a new adapter on each call.
     */
    private void refreshSortItems() {
        RecyclerView rvSortItems = (RecyclerView) dialog.findViewById(R.id.rvSortItems);
        List<SortConsoleItem> arrList = GuestModelWrapper.getSortingItemsForGuestConsole();
        for (SortConsoleItem iterator : arrList) {
            if (Utils.getNonNullString(iterator.getAscText()).equalsIgnoreCase(Utils
                    .getNonNullString(lastSelectedItem.getAscText()))) {
                iterator.setSelected(true);
                iterator.setAsc(lastSelectedItem.isAsc());
            }
        }
        SortingAdapter sortingAdapter = new SortingAdapter(arrList, this, Utils.getKCColor(R.color.color_1B738B));
        rvSortItems.setAdapter(sortingAdapter);
        rvSortItems.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The suggestion layout is hidden once the response or error arrives.
     */
    @Override
    public void onSearchItemClicked(SearchableEntity searchableEntity) {
        searchableEntityV2ForGuests = searchableEntity;
        sendGuestConsoleRequestV2(1);
    }

    /**
     * A saved choice is returned as is. Otherwise a default is chosen by tab and written into
     * selectedType, which prepareGuestConsoleRequest reads: 0 for INHOUSE and CHECKEDOUT, 7 for
     * CANCELLED, 8 for other positions, and no change for position 0. For example, no saved choice
     * on position 4 gives 7.
     */
    public int getSelectedSortingType() {
        if (AppPreference.getInstance().getPreferenceInt("key_guest_is_sorted", -1) != -1) {
            return AppPreference.getInstance().getPreferenceInt("key_guest_is_sorted", -1);
        } else {
            switch (HomeActivity.GuestCP) {
                case 0:
                    break;
                case INHOUSE:
                    selectedType = 0;
                    break;
                case CHECKEDOUT:
                    selectedType = 0;
                    break;
                case CANCELLED:
                    selectedType = 7;
                    break;
                default:
                    selectedType = 8;
            }
            return selectedType;
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so a backed-out screen changes nothing. Both
     * handled results redraw the property text, rebuild the filter map for the possibly new
     * property and fetch page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_SORT_FILTER:
                // The bar is redrawn only when the filter screen reports FILTER_CHECK; otherwise
                // its look is left until the next successful response.
                if (data.getBooleanExtra("FILTER_CHECK", false)) {
                    setFilterBar();
                }
                setPropertyTextView();
                setToolbarSubTitle();
                prepareAppliedFiltersMap();
                sendGuestConsoleRequestV2(1);
                break;

            case REQUEST_CODE_SELECT_PROPERTY:
                setPropertyTextView();
                setToolbarSubTitle();
                prepareAppliedFiltersMap();
                sendGuestConsoleRequestV2(1);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the filter codes saved for the current property into ReasonModel entries with display
     * names. It matches them, ignoring case, against reference lists for VIP levels, pax levels,
     * staff and locations; codes with no reference entry are dropped. Yes/no keys take only "YES"
     * and "NO". All eight keys are always put, even with empty lists, which
     * applyFiltersInGuestConsoleRequestObject depends on.
     */
    private void prepareAppliedFiltersMap() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        Map<String, List<String>> filtersMap = DBHelper.getGuestFilters(db, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        List<VIPLevelModel> vipLevelModels = DBHelper.getVIPLevels(db, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        List<ReasonModel> selectedVIPLevel = new ArrayList<>();
        for (VIPLevelModel vipLevelModelsIterator : vipLevelModels) {
            // Read once per VIP level; break stops after the first match, so each level is added
            // at most once.
            List<String> l1 = filtersMap.get("VIP");
            if (l1 != null && l1.size() > 0) {
                for (String iterator : l1) {
                    if (iterator.equalsIgnoreCase(vipLevelModelsIterator.getCode())) {
                        ReasonModel vipLevel = new ReasonModel();
                        vipLevel.setReasonId(vipLevelModelsIterator.getCode());
                        vipLevel.setReasonName(vipLevelModelsIterator.getDescription());
                        selectedVIPLevel.add(vipLevel);
                        vipLevel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // SOCIAL FILTER
        List<ReasonModel> selectedSocial = new ArrayList<>();
        // Each "YES" or "NO" value adds one entry, so a repeated value adds a duplicate; any other
        // value is skipped.
        List<String> l2 = filtersMap.get("SOCIAL");
        if (l2 != null && l2.size() > 0) {
            for (String iterator : l2) {
                if (iterator.equalsIgnoreCase("YES")) {
                    ReasonModel socialRes = new ReasonModel();
                    socialRes.setReasonId("YES");
                    socialRes.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedSocial.add(socialRes);
                    socialRes.setIsSelected(true);
                } else if (iterator.equalsIgnoreCase("NO")) {
                    ReasonModel socialRes = new ReasonModel();
                    socialRes.setReasonId("NO");
                    socialRes.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    selectedSocial.add(socialRes);
                    socialRes.setIsSelected(true);
                }
            }
        }

        // JOB FILTER
        List<ReasonModel> selectedJobFilter = new ArrayList<>();
        // Feeds the call-registered flag in the request, which is set only when exactly one entry
        // results.
        List<String> l3 = filtersMap.get("JOB-F");
        if (l3 != null && l3.size() > 0) {
            for (String iterator : l3) {
                if (iterator.equalsIgnoreCase("YES")) {
                    ReasonModel jobRes = new ReasonModel();
                    jobRes.setReasonId("YES");
                    jobRes.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedJobFilter.add(jobRes);
                    jobRes.setIsSelected(true);
                } else if (iterator.equalsIgnoreCase("NO")) {
                    ReasonModel jobRes = new ReasonModel();
                    jobRes.setReasonId("NO");
                    jobRes.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    selectedJobFilter.add(jobRes);
                    jobRes.setIsSelected(true);
                }
            }
        }

        // GLITCH FILTER
        List<ReasonModel> selectedGlitchFilter = new ArrayList<>();
        // Feeds the glitch-registered flag, under the same exactly-one-entry rule.
        List<String> l4 = filtersMap.get("GLIT");
        if (l4 != null && l4.size() > 0) {
            for (String iterator : l4) {
                if (iterator.equalsIgnoreCase("YES")) {
                    ReasonModel glitchRes = new ReasonModel();
                    glitchRes.setReasonId("YES");
                    glitchRes.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedGlitchFilter.add(glitchRes);
                    glitchRes.setIsSelected(true);
                } else if (iterator.equalsIgnoreCase("NO")) {
                    ReasonModel glitchRes = new ReasonModel();
                    glitchRes.setReasonId("NO");
                    glitchRes.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    selectedGlitchFilter.add(glitchRes);
                    glitchRes.setIsSelected(true);
                }
            }
        }

        // MEMBERSHIP FILTER
        List<ReasonModel> selectedMemberFilter = new ArrayList<>();
        // Feeds the membership flag, under the same exactly-one-entry rule.
        List<String> l5 = filtersMap.get("MEMB");
        if (l5 != null && l5.size() > 0) {
            for (String iterator : l5) {
                if (iterator.equalsIgnoreCase("YES")) {
                    ReasonModel memberRes = new ReasonModel();
                    memberRes.setReasonId("YES");
                    memberRes.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedMemberFilter.add(memberRes);
                    memberRes.setIsSelected(true);
                } else if (iterator.equalsIgnoreCase("NO")) {
                    ReasonModel memberRes = new ReasonModel();
                    memberRes.setReasonId("NO");
                    memberRes.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    selectedMemberFilter.add(memberRes);
                    memberRes.setIsSelected(true);
                }
            }
        }

        // PAX FILTER
        List<ReasonModel> selectedPAXLevel = new ArrayList<>();
        // Pax levels come from GuestModelWrapper rather than the database; names are copied from
        // the matching level.
        List<ReasonModel> paxLevels = GuestModelWrapper.getPaxLevels();
        for (ReasonModel iterator : paxLevels) {
            List<String> paxList = filtersMap.get("PAX-F");
            if (paxList != null && paxList.size() > 0) {
                for (String iterator1 : paxList) {
                    if (iterator1.equalsIgnoreCase(iterator.getReasonId())) {
                        ReasonModel model = new ReasonModel();
                        model.setReasonId(iterator.getReasonId());
                        model.setReasonName(iterator.getReasonName());
                        selectedPAXLevel.add(model);
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // Staff for the single saved property; saved codes are compared with each staff id turned
        // into a string.
        List<StaffModel> staffList = DBHelper.getStaffListUnion(db,
                Collections.singletonList(
                        new String(AppPreference
                                .getInstance()
                                .getPrefrence(
                                        "key_sel_props_guest_console"))));
        List<ReasonModel> selectedTaggedFilter = new ArrayList<>();
        for (StaffModel iterator : staffList) {
            List<String> taggedList = filtersMap.get("TAGGED-F");
            if (taggedList != null && taggedList.size() > 0) {
                for (String iteratormm : taggedList) {
                    if (iteratormm.equalsIgnoreCase(iterator.getId() + "")) {
                        ReasonModel model = new ReasonModel();
                        model.setReasonId(iterator.getId() + "");
                        model.setReasonName(iterator.getDescription());
                        selectedTaggedFilter.add(model);
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        // Locations for the saved property, matched on location id and named with the location
        // name.
        List<LocationGuestModel> locationListUnion = DBHelper.getLocationListUnion(db, Collections.singletonList(
                AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")), 0);
        List<ReasonModel> selectedLocationFilter = new ArrayList<>();
        for (LocationGuestModel iterator : locationListUnion) {
            List<String> levels = filtersMap.get("LOCT");
            if (levels != null && levels.size() > 0) {
                for (String guestFilterIterator : levels) {
                    if (guestFilterIterator.equalsIgnoreCase(iterator.getLocationID())) {
                        ReasonModel level = new ReasonModel();
                        level.setReasonId(iterator.getLocationID());
                        level.setReasonName(iterator.getLocationName());
                        selectedLocationFilter.add(level);
                        level.setIsSelected(true);
                        break;
                    }
                }
            }
        }


        // Replaces each list, so values from a previous property do not remain.
        appliedFiltersMap.put("VIP", selectedVIPLevel);
        appliedFiltersMap.put("SOCIAL", selectedSocial);
        appliedFiltersMap.put("JOB-F", selectedJobFilter);
        appliedFiltersMap.put("GLIT", selectedGlitchFilter);
        appliedFiltersMap.put("MEMB", selectedMemberFilter);
        appliedFiltersMap.put("PAX-F", selectedPAXLevel);
        appliedFiltersMap.put("TAGGED-F", selectedTaggedFilter);
        appliedFiltersMap.put("LOCT", selectedLocationFilter);
    }

    /**
     * Stores mPageNumber in the static pageNumber before building the request, because
     * prepareGuestConsoleRequest reads it. The request is serialised with Gson into a JSONObject
     * and POSTed to the PMS base URL from preferences. Any exception while building is printed and
     * swallowed, so no request is sent.
     */
    public void sendGuestConsoleRequestV2(int mPageNumber) {
        rlFilterBar.setVisibility(View.VISIBLE);
        String finalUrl = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/CurrentReservations_Search";
        try {
            pageNumber = mPageNumber;
            GuestConsoleRequestV2 request = prepareGuestConsoleRequest();
            Type type = new TypeToken<GuestConsoleRequestV2>() {
            }.getType();
            JSONObject postParams = new JSONObject(new Gson().toJson(request, type));
            CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(Request.Method.POST,
                    finalUrl, postParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response can arrive after the fragment leaves its activity; the UI is
                    // then left untouched.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    searchLayout.setVisibility(View.GONE);
                    // The empty-list check below runs for any non-null response, even an
                    // unsuccessful one, so it then uses the previous totalRecords.
                    if ((((HomeActivity) getActivity()).checkIfResponseNotNull(response))) {
                        GetGuestConsoleResponseV2 guestConsoleResponse = new Gson().fromJson(
                                response.toString(), GetGuestConsoleResponseV2.class);
                        if (((HomeActivity) getActivity()).isResponseSuccess(guestConsoleResponse)) {
                            totalRecords = guestConsoleResponse.getTotalRecords();
                            // Reset to this response's page so setGuestV2 chooses reload or append
                            // for the page that arrived, even if another request changed the
                            // static value in the meantime.
                            pageNumber = mPageNumber;
                            setFilterBar();
                            List<GuestModel_ToShow> guestModels = GuestModelWrapper.createGuestResponseFromGuestConsoleResponseV2(guestConsoleResponse);
                            if (guestModels != null) {
                                syncDataV2(guestModels);
                            }
                        }
                        if (totalRecords == 0) {
                            tvNOItems.setVisibility(View.VISIBLE);
                            tvNOItems.setText(Constant.LabelMap.get("NO_GUESTS"));
                        } else {
                            tvNOItems.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are also skipped after detach; otherwise suggestions are hidden and
                    // the host handles the error.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    searchLayout.setVisibility(View.GONE);
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(jsonObjReq, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image at the given path, as a file name plus Base64 text, for the entity id. On
     * success it refetches page 1 so the list picks up the new image. Build errors are printed and
     * nothing is sent.
     */
    public void sendUploadImageRequest(String uriPathByImageName, int id) {
        try {
            UploadImageRequest uploadImageRequest = new UploadImageRequest();
            uploadImageRequest.setEntityId(id);
            uploadImageRequest.setFileName(AttachmentUtils.getFileName(uriPathByImageName));
            uploadImageRequest.setBase64String(AttachmentUtils.getBase64String(uriPathByImageName));
            Gson gson = new Gson();
            JSONObject postParams = new JSONObject(gson.toJson(uploadImageRequest, UploadImageRequest.class));
            String finalUrl = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/Guest_UploadImage";
            CustomJSONObjectRequest myReq = new CustomJSONObjectRequest(Request.Method.POST,
                    finalUrl, postParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    if ((((HomeActivity) getActivity()).checkIfResponseNotNull(response))) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (((HomeActivity) getActivity()).isResponseSuccess(baseResponse)) {
                            sendGuestConsoleRequestV2(1);
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(myReq, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the rows on the main thread. isAdded is checked inside the posted task because the
     * fragment may be removed before it runs. Each non-null child gets the rows when GuestCP is 0
     * to 4.
     */
    public void syncDataV2(final List<GuestModel_ToShow> guestModels) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                if (fragmentList != null) {
                    for (Fragment fragmentIterator : fragmentList) {
                        if (HomeActivity.GuestCP == 0
                                && fragmentIterator != null) {
                            setGuestV2(fragmentIterator, guestModels, HomeActivity.GuestCP);
                        }
                        else if (HomeActivity.GuestCP == PREARRIVAL1
                                && fragmentIterator != null) {
                            setGuestV2(fragmentIterator, guestModels, HomeActivity.GuestCP);
                        }
                        else if (HomeActivity.GuestCP == INHOUSE
                                && fragmentIterator != null) {
                            setGuestV2(fragmentIterator, guestModels, HomeActivity.GuestCP);
                        }
                        else if (HomeActivity.GuestCP == CHECKEDOUT
                                && fragmentIterator != null) {
                            setGuestV2(fragmentIterator, guestModels, HomeActivity.GuestCP);
                        }
                        else if (HomeActivity.GuestCP == CANCELLED
                                && fragmentIterator != null) {
                            setGuestV2(fragmentIterator, guestModels, HomeActivity.GuestCP);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the static pageNumber when it runs: page 1 replaces a child's list, and any other page
     * is appended. The child is cast to GuestTabFragment.
     */
    private void setGuestV2(Fragment fragment, List<GuestModel_ToShow> guestModels, int selectedTab) {
        if (pageNumber == 1)
            ((GuestTabFragment) fragment).reloadGuestAllDataV2(guestModels, selectedTab, totalRecords);
        else
            ((GuestTabFragment) fragment).addJobsDataV2(guestModels, selectedTab, totalRecords);

    }

    /**
     * Sets status and dates by tab. PREARRIVAL1 uses status 1 with a window per sub-tab; for
     * example, sub-tab 1 starts at offset 1 and ends at the modified offset 2. INHOUSE uses status
     * 2 with no dates, CHECKEDOUT status 2 with dates, CANCELLED status 3 with dates per sub-tab,
     * and position 0 neither. Paging, property, sort and keyword follow, then search and filters.
     */
    private GuestConsoleRequestV2 prepareGuestConsoleRequest() {
        GuestConsoleRequestV2 request = new GuestConsoleRequestV2();
        switch (HomeActivity.GuestCP) {
            case PREARRIVAL1:
                request.setReservationStatus(1);
                if (subTabSelected == 0) {
                    request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHoursAndModifications(1, true, 1, false)));
                } else if (subTabSelected == 1) {
                    request.setStartDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHours(1, true)));
                    request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHoursAndModifications(2, true, 1, false)));
                } else if (subTabSelected == 2) {
                    request.setStartDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHours(2, true)));
                }
                break;
            case INHOUSE:
                request.setReservationStatus(2);
                break;
            case CHECKEDOUT:
                request.setReservationStatus(2);
                request.setStartDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHours(0, true)));
                request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHoursAndModifications(1, true, 1, false)));
                break;
            case CANCELLED:
                request.setReservationStatus(3);
                if (subTabSelected == 0) {
                    request.setStartDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHours(0, false)));
                    request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHoursAndModifications(1, true, 1, false)));
                } else if (subTabSelected == 1) {
                    request.setEndDate(TimeUtils.getCustomUTCTimeStringInTZFormat(TimeUtils.getDeviceTodaysDateStringWithZeroHoursAndModifications(0, true, 1, false)));
                }
                break;
        }
        request.setPageNumber(pageNumber);
        request.setPageSize(Constant.pageSize_GuestConsole);
        // A non-numeric saved property id throws here, and the caller's catch then skips the
        // request.
        request.setPropertyId(new Integer(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
        SortConsoleItem selectedItem = GuestModelWrapper.getSortItem(selectedType);
        // Sends the ascending or descending sort text of the item for selectedType, with null
        // turned into an empty string.
        request.setOrderBy(Utils.getNonNullString(selectedItem.isAsc() ? selectedItem.getAscText() : selectedItem.getDsctext()));
        if (!TextUtils.isEmpty(searchText)) {
            request.setKeyword(searchText);
        }
        // Filters run after search, so with filters on, their location and VIP lists replace those
        // set by a search.
        applySearchIfRequired(request);
        applyFiltersInGuestConsoleRequestObject(request);
        return request;
    }

    /**
     * Acts only when the chosen entity has a search type. SEARCH_GUEST with text sets the keyword,
     * SEARCH_LOCATION with ids sets locations, and SEARCH_VIP with codes sets VIP codes; any other
     * combination leaves the request unchanged.
     */
    private void applySearchIfRequired(GuestConsoleRequestV2 request) {
        if (searchableEntityV2ForGuests != null && searchableEntityV2ForGuests.getSearchType() != null) {
            if (searchableEntityV2ForGuests.getSearchType().equals(Utils.SearchType.SEARCH_GUEST) && !TextUtils.isEmpty(searchableEntityV2ForGuests.getSearchText())) {
                request.setKeyword(searchableEntityV2ForGuests.getSearchText());
            }
            if (searchableEntityV2ForGuests.getIdList() != null && searchableEntityV2ForGuests.getIdList().size() > 0) {
                switch (searchableEntityV2ForGuests.getSearchType()) {
                    case SEARCH_LOCATION:
                        request.setLocations(searchableEntityV2ForGuests.getIdList());
                        break;
                }
            }
            if (searchableEntityV2ForGuests.getVipCodeList() != null && searchableEntityV2ForGuests.getVipCodeList().size() > 0) {
                if (searchableEntityV2ForGuests.getSearchType().equals(Utils.SearchType.SEARCH_VIP)) {
                    request.setVIPCodes(searchableEntityV2ForGuests.getVipCodeList());
                }
            }
        }
    }

    /**
     * Applies saved filters only while the refined flag is on, and relies on all eight keys being
     * present. Location ids are parsed as integers, and tagged staff ids go through
     * getNonNullIntegerString first. A yes/no flag is set only when its list has exactly one
     * entry, so choosing both YES and NO (size 2) leaves it unset. PAX is sent only for exactly
     * one level.
     */
    private void applyFiltersInGuestConsoleRequestObject(GuestConsoleRequestV2 request) {
        if (AppPreference.getInstance().getPrefrenceBoolean("key_guest_is_refined")) {
            List<Integer> locationIds = new ArrayList<>();
            List<ReasonModel> locationList = appliedFiltersMap.get("LOCT");
            for (ReasonModel iterator : locationList) {
                locationIds.add(new Integer(iterator.getReasonId()));
            }
            request.setLocations(locationIds);
            List<String> vips = new ArrayList<>();
            List<ReasonModel> vipCodes = appliedFiltersMap.get("VIP");
            for (ReasonModel iterator : vipCodes) {
                vips.add(iterator.getReasonId());
            }
            request.setVIPCodes(vips);
            List<Integer> taggedStaffIds = new ArrayList<>();
            List<ReasonModel> taggedStaffIdList = appliedFiltersMap.get("TAGGED-F");
            for (ReasonModel iterator : taggedStaffIdList) {
                taggedStaffIds.add(Integer.parseInt(Utils.getNonNullIntegerString(iterator.getReasonId())));
            }
            request.setTaggedStaffIds(taggedStaffIds);
            if (appliedFiltersMap.get("GLIT").size() == 1) {
                for (ReasonModel iterator : appliedFiltersMap.get("GLIT")) {
                    if (iterator.getReasonId().equalsIgnoreCase("YES")) {
                        request.setHasGlitchRegistered(true);
                    } else {
                        request.setHasGlitchRegistered(false);
                    }
                    break;
                }
            }
            if (appliedFiltersMap.get("JOB-F").size() == 1) {
                for (ReasonModel iterator : appliedFiltersMap.get("JOB-F")) {
                    if (iterator.getReasonId().equalsIgnoreCase("YES")) {
                        request.setHasCallRegistered(true);
                    } else {
                        request.setHasCallRegistered(false);
                    }
                    break;
                }
            }
            if (appliedFiltersMap.get("MEMB").size() == 1) {
                for (ReasonModel iterator : appliedFiltersMap.get("MEMB")) {
                    if (iterator.getReasonId().equalsIgnoreCase("YES")) {
                        request.setHasGuestMembership(true);
                    } else {
                        request.setHasGuestMembership(false);
                    }
                    break;
                }
            }
            if (appliedFiltersMap.get("PAX-F").size() == 1) {
                request.setPAX(Integer.parseInt(Utils.getNonNullIntegerString(appliedFiltersMap.get("PAX-F").get(0).getReasonId())));
            }
        }
    }

    public void hasNextPage() {
        if (totalRecords > 0) {
            // Ceiling division by 25 per page. For example, 60 records gives (60 + 24) / 25 = 3
            // pages, so page 2 advances to 3 and page 3 requests nothing.
            int lastPage = (totalRecords + 25 - 1) / 25;
            if (pageNumber < lastPage) {
                //load next page
                pageNumber++;
                sendGuestConsoleRequestV2(pageNumber);
            }
        }
    }

    /**
     * Listens for the local broadcast "android.intent.guest.image" through LocalBroadcastManager;
     * onDestroy removes it. Registration errors are printed and swallowed.
     */
    private void registerImageUpdateBroadcastReciever() {
        if (profilePicUpdateReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    profilePicUpdateReceiver,
                    new IntentFilter("android.intent." + "guest" + ".image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches page 1 when the matching action arrives.
     */
    private BroadcastReceiver profilePicUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && intent.getAction().equalsIgnoreCase(
                    "android.intent." + "guest" + ".image")) {
                sendGuestConsoleRequestV2(1);
            }
        }
    };

    /**
     * Unregisters the receiver added in onCreateView; errors here are printed and swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(profilePicUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tapped entry becomes the item under edit and is marked selected. refreshSortItems then
     * rebuilds the list and copies this item's direction onto the matching entry. The ASC/DESC
     * highlight is not redrawn here.
     */
    @Override
    public void onSortItemClicked(SortConsoleItem sortConsoleItem) {
        lastSelectedItem = sortConsoleItem;
        sortConsoleItem.setSelected(true);
        refreshSortItems();
    }
}
