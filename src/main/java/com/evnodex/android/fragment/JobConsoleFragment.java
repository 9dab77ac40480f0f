/*
 * Drives a job console screen with six status tabs over a pager that cannot be swiped, plus a
 * search bar, a sort dialog and a filter bar. A tab change, a search pick, a committed sort, a
 * filter or property result, or a pushed update each reset paging and call sendCallConsoleRequest.
 * That method builds one paged search request from the static tab index, sort code, stored
 * properties, search entity and filter map, then hands the parsed jobs to the child tab fragments,
 * which either replace or append them. A second request sums the counts of open jobs to show a
 * crisis banner. When guest or room detail screens host it, the toolbar, filter bar and crisis
 * count are skipped, and the request is scoped to one guest or location.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.JobConsolePagerAdapter;
import com.evnodex.android.adapter.SearchTextAdapter;
import com.evnodex.android.adapter.SortingAdapter;
import com.evnodex.android.apirequest.EntityStatusCountModel;
import com.evnodex.android.apirequest.GetCallConsoleRequest;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.GetCallConsoleResponse;
import com.evnodex.android.apiresponse.JobsResponse;
import com.evnodex.android.apiresponse.SearchRemarkRequestModel;
import com.evnodex.android.apiresponse.Section;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.customwidget.NonSwipeableViewPager;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.ISearchItemClicked;
import com.evnodex.android.general.SearchHelper;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.CrisisCallActivity;
import com.evnodex.android.inneractivity.FiltersActivity;
import com.evnodex.android.inneractivity.GuestDetailActivity;
import com.evnodex.android.inneractivity.MultiplePropertySelectionActivity;
import com.evnodex.android.inneractivity.RoomDetailActivity;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.SearchableEntity;
import com.evnodex.android.model.SortConsoleItem;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Fragment to host maintain TabLayout and ViewPager.
 */
public class JobConsoleFragment extends KCBaseFragment implements View.OnClickListener, ISearchItemClicked, SortingAdapter.ISortItemSelected {

    /**
     * Serves both as the log tag and as the tag passed with every Volley request to
     * hitVolleyRequest.
     */
    private final String TAG = "JobConsoleFragment";
    /**
     * Sort code resolved through ComplainModelWrapper.getSortItem. onCreateView loads it from
     * preferences and uses 15 when the saved value is -1. Afterwards only the Sort and Reset
     * buttons of the sort dialog change it.
     */
    private int selectedType = 0;
    /**
     * Per instance, so each screen hosting this fragment keeps its own page cursor and total.
     * Both request builders copy it into the request, and hasNextPage,
     * setJobs and the job-update receiver all branch on it.
     */
    private int pageNumber = 1;
    /**
     * Record count from the last successful search response. It is reset to 0 whenever page 1 is
     * requested, and it drives the empty label, the "Filtered (n)" heading and the page count in
     * hasNextPage.
     */
    private int totalRecords;
    /**
     * Request codes for startActivityForResult. onActivityResult handles refine and crisis results
     * in one branch and property selection in another.
     */
    private static final int START_ACT_PROPERTY = 1;
    private static final int START_ACT_REFINE = 0;
    private static final int START_ACT_CRISIS = 2;
    /**
     * Guest and location scope, read from the fragment arguments only when a guest or room detail
     * screen hosts the console.
     */
    private int guestIdFromGuestDetails = 0;
    private String locationIdFromRoom = "";
    /**
     * Kept as a field because refreshSortItems looks up its RecyclerView. It stays null until
     * showJobsSortingTechniques first runs.
     */
    private Dialog dialog;
    private RelativeLayout sortJobsLL, refineJobsLL, rlPropImage, rlExtendYourSearch, rlCrisis;
    private TextView tvFilterHeading, tvFilterSubHeading, tvasc, tvDesc, tvNOItems, txtBadgeCount, tvCrisis;
    private ImageView ivPropImage, sortImage, refineImage;
    /**
     * Working sort choice. The dialog's direction toggles and list taps change it, but only the
     * Sort button turns it into selectedType, and Cancel rebuilds it from selectedType.
     */
    private SortConsoleItem lastSelectedItem;
    /**
     * Server search picked from the suggestions. A fresh SearchableEntity has no search type, so
     * applySearchIfRequired adds nothing for it. Tab changes and the search close button reset the
     * field to such an entity.
     */
    private SearchableEntity searchableEntityV2ForComplain;
    /**
     * Filter key to selected items, filled by prepareAppliedFiltersMap and read by
     * applyFiltersInJobConsoleRequestObject. getSelectedRefineMap also exposes it.
     */
    private Map<String, List<ReasonModel>> appliedFiltersMap;
    private SearchView toolbarSearchView;
    private FloatingActionButton fab;
    private LinearLayout searchLayout;
    private RelativeLayout rlBackToConsoleFromSearch, rlFilterBar;
    private RecyclerView rvSearchView;
    private TextView tvNewAlert;
    private View viewNewAlert;
    /**
     * isBGSyncOn is true while a reload started by the broadcast receiver is in flight. Both
     * listeners in sendCallConsoleRequest clear it so that the next push can start another reload.
     */
    private boolean isFromGuestDetails = false, isFromRoomDetails = false, isBGSyncOn  = false;


    /**
     * Public no-argument constructor that the framework uses to re-create the fragment. Inputs
     * arrive through getArguments() instead.
     */
    public JobConsoleFragment() {

    }


    /**
     * The order of steps matters here. The host flags are set first because the toolbar, FAB and
     * filter bar depend on them. The tabs must exist before getCurrentTab selects one. The sort
     * item and filter map must be loaded before setFilterBar and the first request read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View jobConsoleFragment = inflater.inflate(R.layout.fragment_job_console, container, false);

        // A non-zero guest id marks a guest-details host, and a non-empty location id marks a
        // room-details host.
        if (getArguments() != null && getArguments().getInt("GUEST_DET_JOB_CON_GUEST_ID") != 0) {
            isFromGuestDetails = true;
        }

        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("ROOM_DET_JOB_CON_LOC_ID"))) {
            isFromRoomDetails = true;
        }

        appliedFiltersMap = new HashMap<>();
        tvFilterHeading = jobConsoleFragment.findViewById(R.id.filterHeading);
        tvFilterSubHeading = jobConsoleFragment.findViewById(R.id.filterSubHeading);
        sortImage = jobConsoleFragment.findViewById(R.id.sortImage);
        refineImage = jobConsoleFragment.findViewById(R.id.refineImage);
        ivPropImage = jobConsoleFragment.findViewById(R.id.ivPropImage);
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        tvFilterSubHeading.setText(Constant.LabelMap.get("SORT"));
        sortJobsLL = jobConsoleFragment.findViewById(R.id.sortJobsLL);
        refineJobsLL = jobConsoleFragment.findViewById(R.id.refineJobsLL);
        rlPropImage = jobConsoleFragment.findViewById(R.id.rlPropImage);
        sortJobsLL.setOnClickListener(this);
        refineJobsLL.setOnClickListener(this);
        rlPropImage.setOnClickListener(this);
        // Panel listing server-search suggestions. It overlays the console and is shown by
        // showSearchLayout and hidden by hideServerSearchSuggestionsLayout.
        searchLayout = (LinearLayout) jobConsoleFragment.findViewById(R.id.ll_search_suggestion);
        rvSearchView = (RecyclerView) jobConsoleFragment.findViewById(R.id.rv_search);
        rvSearchView.setHasFixedSize(true);
        // setHasFixedSize tells the RecyclerView that adapter changes will not alter its own size.
        rvSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCrisis = jobConsoleFragment.findViewById(R.id.rlCrisis);
        tvCrisis = jobConsoleFragment.findViewById(R.id.tvCrisis);
        // The crisis banner starts hidden and appears only after getCrisiCallCount finds a
        // non-closed count above zero.
        rlCrisis.setVisibility(View.GONE);
        tvNOItems = jobConsoleFragment.findViewById(R.id.tvNoItems);
        rlFilterBar = jobConsoleFragment.findViewById(R.id.rlTopBar);
        rlExtendYourSearch = jobConsoleFragment.findViewById(R.id.rlSearchAllJobs);
        // The extend-search row appears after a local text search. Tapping it turns the same query
        // into server suggestions through handleSearchQuery.
        rlExtendYourSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarSearchView != null) {
                    handleSearchQuery(Utils.getNonNullString(toolbarSearchView.getQuery().toString()));
                }
            }
        });
        TextView tvExtendSearch = jobConsoleFragment.findViewById(R.id.tvSearchAllJobs);
        tvExtendSearch.setText(Constant.LabelMap.get("TITLE_EXTEND_YOUR_SEARCH"));
        TextView tvGotoConsole = jobConsoleFragment.findViewById(R.id.tvSearchAllJobsSubHeading);
        tvGotoConsole.setText(Constant.LabelMap.get("TITLE_SHOWING_RECENT_RESULTS"));
        TextView tvSearchServer = searchLayout.findViewById(R.id.tvSearchServer);
        tvSearchServer.setText(Constant.LabelMap.get("TITLE_SEARCH_ALL_JOBS"));
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // no need to handle background clicks, just kill touch events
            }
        });

        // Leaving the suggestions hides the panel and shows the extend-search row again, so the
        // same query can be sent to the server once more.
        rlBackToConsoleFromSearch = searchLayout.findViewById(R.id.rlBack);
        rlBackToConsoleFromSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlExtendYourSearch.setVisibility(View.VISIBLE);
                hideServerSearchSuggestionsLayout();
            }
        });

        // Only the home console gets the toolbar and its search view, and this cast needs a
        // HomeActivity host. On guest or room hosts toolbarSearchView stays null, which is why its
        // users check for null.
        if (!(isFromGuestDetails || isFromRoomDetails)) {
            Toolbar toolBar = ((HomeActivity) getActivity()).getToolbar();
            setToolbar(toolBar);
        }

        // Collapses the search view and drops focus before asking HomeActivity to open the new-job
        // screen.
        fab = jobConsoleFragment.findViewById(R.id.newJobFAB);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarSearchView != null) {
                    toolbarSearchView.setIconified(true);
                    toolbarSearchView.clearFocus();
                }
                ((HomeActivity) getActivity()).replaceNewJob();
            }
        });
        boolean anyPropertyWithNewJobModuleRights = PropertyUtils.isThereAnyPropertyWithNewJobModuleRights();
        // The FAB is hidden on guest or room hosts and when no property has new-job rights.
        jobConsoleFragment.findViewById(R.id.rlFAB).setVisibility((hasToHideActionsInJobDetails() || !anyPropertyWithNewJobModuleRights) ? View.GONE : View.VISIBLE);
        TabLayout tabLayout = jobConsoleFragment.findViewById(R.id.tab_layout);
        // The order of these six calls fixes tab positions 0 to 5: ALL, OPN, USN, PRK, SNL, CLS.
        // The status switches in both request builders and the branches of setSelectedCustomView
        // and setUnselectedCustomView rely on that order.
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_UNS"), R.drawable.my_jobs_menu_unassigned, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"));

        final NonSwipeableViewPager viewPager = jobConsoleFragment.findViewById(R.id.pager);
        // Returning true consumes every touch, so the pager never changes page by swiping.
        // Together with setPagingEnabled(false), only the tabs change the page.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // The adapter is sized by the tab count, so it has one page per status tab.
        JobConsolePagerAdapter adapter = new JobConsolePagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // The starting tab comes from the static index of the hosting screen, so a reopened
        // console returns to the last tab used on that screen.
        TabLayout.Tab tabToSelcted = tabLayout.getTabAt(getCurrentTab());
        tabToSelcted.select();
        setSelectedCustomView(tabToSelcted);
        // Keeps the tab strip in step when the pager's current page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(getCurrentTab());
        viewPager.setPagingEnabled(false);
        // A limit of 1 keeps the neighbouring pages alive. syncDataV2 and getSearchedLoadedJobs
        // work on every child fragment returned by getChildFragmentManager.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Hides the crisis banner until a fresh count arrives. It also drops any server
                // search, so the new tab starts without one.
                rlCrisis.setVisibility(View.GONE);
                searchableEntityV2ForComplain = new SearchableEntity();

                // The static index must be written before sendCallConsoleRequest, because the
                // request builders read the status from it.
                if (isFromGuestDetails) {
                    GuestDetailActivity.JobConsoleTabGuest = tab.getPosition();
                } else if (isFromRoomDetails) {
                    RoomDetailActivity.JobConsoleTabGuest = tab.getPosition();
                } else {
                    HomeActivity.JobConsoleCP = tab.getPosition();
                }

                sendCallConsoleRequest(1, true);
                viewPager.setCurrentItem(tab.getPosition());


                setSelectedCustomView(tab);

                if (isFromGuestDetails) {
                    GuestDetailActivity.JobConsoleTabGuest = tab.getPosition();
                } else if (isFromRoomDetails) {
                    RoomDetailActivity.JobConsoleTabGuest = tab.getPosition();
                } else {
                    HomeActivity.JobConsoleCP = tab.getPosition();

                }
                // Recounts crises after the tab change. The count request does not depend on the
                // tab and always asks for OPN.
                getCrisiCallCount(1, false);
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

        // Called for its side effect: on first use it stores a default property set in
        // preferences. The returned list is not used here.
        getJobConsoleProperties();
        // A saved value of -1 means no sort has been saved, and the default of 15 is used.
        selectedType = AppPreference.getInstance().getPreferenceInt("key_job_console_is_sorted", -1);
        if (selectedType == -1) {
            selectedType = 15; // default sort type
        }
        lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
        // The map is built only when a refine flag is saved. applyFiltersInJobConsoleRequestObject
        // reads it under the same flag, so the two checks must stay tied.
        if (AppPreference.getInstance().getPrefrenceBoolean("key_job_console_is_refined")) {
            prepareAppliedFiltersMap();
        }
        setFilterBar();
        // Guest and room hosts hide the filter bar and keep the id for
        // prepareCallConsoleRequestForOutSiders.
        if (isFromGuestDetails) {
            guestIdFromGuestDetails = getArguments().getInt("GUEST_DET_JOB_CON_GUEST_ID");
            rlFilterBar.setVisibility(View.GONE);
        }
        if (isFromRoomDetails) {
            locationIdFromRoom = getArguments().getString("ROOM_DET_JOB_CON_LOC_ID");
            rlFilterBar.setVisibility(View.GONE);
        }

        PropertyUtils.isLoggedInUserShared();

        rlCrisis.setOnClickListener(this);
        // The "jobs updated" alert is shown by jobUpdatesReceiver when the list is past page 1.
        // Tapping it hides the alert and reloads page 1.
        viewNewAlert = jobConsoleFragment.findViewById(R.id.new_job_alert);
        tvNewAlert = viewNewAlert.findViewById(R.id.tvNewAlert);
        tvNewAlert.setText(Constant.LabelMap.get("TITLE_JOBS_UPDATED"));
        viewNewAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewNewAlert.setVisibility(View.GONE);
                sendCallConsoleRequest(1, true);

            }
        });
        // Starts with no server search, then requests the crisis count and page 1.
        searchableEntityV2ForComplain = new SearchableEntity();
        getCrisiCallCount(1, false);
        sendCallConsoleRequest(1, true);

        logScreenView();

        return jobConsoleFragment;
    }

    /**
     * Logs a screen-view event through the host's analytics. The cast needs a BaseActivity host,
     * and any exception is only printed.
     */
    private void logScreenView() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "JobConsoleFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "JobConsoleFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the suggestion panel and hides both the empty-list label and the FAB. Any exception is
     * ignored.
     */
    private void showSearchLayout() {
        try {
            searchLayout.setVisibility(View.VISIBLE);
            tvNOItems.setVisibility(View.GONE);
            fab.hide();
        } catch (Exception ex) {

        }
    }

    /**
     * Hides the panel and brings the FAB back. Every response and error of both requests calls it,
     * so any reply closes an open panel.
     */
    private void hideServerSearchSuggestionsLayout() {
        try {
            searchLayout.setVisibility(View.GONE);
            fab.show();
        } catch (Exception ex) {

        }

    }


    /**
     * Reads the tab index from the static field of the hosting screen: guest details, room
     * details, or otherwise HomeActivity.
     */
    private int getCurrentTab() {
        return (isFromGuestDetails) ? GuestDetailActivity.JobConsoleTabGuest : ((isFromRoomDetails) ? RoomDetailActivity.JobConsoleTabGuest : HomeActivity.JobConsoleCP);
    }


    /**
     * Called from SearchTextAdapter when a suggestion is picked. It stores the entity and reloads
     * page 1 so that applySearchIfRequired adds the search.
     */
    @Override
    public void onSearchItemClicked(SearchableEntity entityToSearch) {
        searchableEntityV2ForComplain = entityToSearch;
        sendCallConsoleRequest(1, true);
    }

    /**
     * Called from SortingAdapter when a sort option is tapped. Only the working choice changes and
     * the list is rebuilt; nothing is sent until Sort is pressed.
     */
    @Override
    public void onSortItemClicked(SortConsoleItem item) {
        lastSelectedItem = item;
        refreshSortItems();
    }

    /**
     * Posts a Complain_Search request for page pNo and routes the result to the child tab
     * fragments. A pNo of 1 restarts paging, and hasNextPage passes the next page. showProgress is
     * false for background refreshes.
     */
    private void sendCallConsoleRequest(final int pNo, boolean showProgress) {
        // Each new request hides the extend-search row. The filter bar comes back everywhere
        // except on guest and room hosts.
        rlExtendYourSearch.setVisibility(View.GONE);
        if(!hasToHideActionsInJobDetails()){
            rlFilterBar.setVisibility(View.VISIBLE);
        }
        String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Search";
        try {
            // pageNumber is set before the request is built because both builders copy it. setJobs
            // later reads it to choose between replacing and appending.
            pageNumber = pNo;
            if (pageNumber == 1) {
                totalRecords = 0;
            }
            // Guest and room hosts get a request with a fixed scope. The home console gets one
            // built from its sort, property, search and filter settings.
            GetCallConsoleRequest console = (isFromGuestDetails || isFromRoomDetails) ? prepareCallConsoleRequestForOutSiders() : prepareCallConsoleRequest();
            Gson gson = new Gson();
            Type type = new TypeToken<GetCallConsoleRequest>() {
            }.getType();
            // Gson turns the request into a JSON string, which is wrapped as the JSONObject body
            // that CustomJSONObjectRequest takes.
            JSONObject param = new JSONObject(gson.toJson(console, type));
            Log.i(TAG, "====> request ==> " + param.toString());
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Replies that arrive after the fragment is detached are dropped, since the
                    // code below needs the host activity and views.
                    if (!isFragmentAttached()) return;
                    hideServerSearchSuggestionsLayout();

                    if(isBGSyncOn){
                        isBGSyncOn = false;
                    }

                    if (((BaseActivity)getActivity()).checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        GetCallConsoleResponse consoleResponse = gson.fromJson(response.toString(), GetCallConsoleResponse.class);

                        // On success, totalRecords is updated before setFilterBar so the "Filtered
                        // (n)" heading shows the new count. The jobs are then converted to a
                        // JobsResponse and handed on.
                        if (((BaseActivity)getActivity()).isResponseSuccess(consoleResponse)) {
                            totalRecords = consoleResponse.getTotalRecords();
                            setFilterBar();
                            JobsResponse jobsResponse = ComplainModelWrapper.createJobResponseFromComplainResponse(consoleResponse);
                            if (jobsResponse != null && jobsResponse.getCallList() != null) {
                                syncDataV2(jobsResponse.getCallList());
                            }
                        }

                        // After a reply that is not a success, totalRecords keeps the value it had
                        // before the request. That value is 0 whenever page 1 was asked for, so
                        // the empty label shows.
                        if (totalRecords == 0) {
                            tvNOItems.setVisibility(View.VISIBLE);
                            tvNOItems.setText(Constant.LabelMap.get("NO_JOBS"));
                        } else {
                            tvNOItems.setVisibility(View.GONE);
                        }

                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) return;
                    hideServerSearchSuggestionsLayout();
                    // The background flag is cleared on failure as well; otherwise the receiver
                    // would never start another reload.
                    if(isBGSyncOn){
                        isBGSyncOn = false;
                    }
                    ((BaseActivity)getActivity()).handleGenericVolleyErrors(error);
                }
            });

            ((BaseActivity)getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG, showProgress);

        } catch (Exception e) {
            // Any exception while the request is built, such as a non-numeric job number in the
            // search, is printed and no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Returns the property ids for the home console from preferences. When none are stored, it
     * picks and saves a default first.
     */
    private List<Integer> getJobConsoleProperties() {
        List<Integer> propertyIdsToRequest = new ArrayList<>();
        try {
            propertyIdsToRequest = PropertyUtils.getSelectedPropertyList("key_sel_props_job_console");
            List<PropertyModel> propertyUI = PropertyUtils.getPropertiesWithJobKicense();
            // With no stored selection, the default property is used if it is among the licensed
            // ones, otherwise the first licensed property. Either choice is saved so that later
            // calls read it back.
            if (propertyIdsToRequest == null || propertyIdsToRequest.size() == 0) {
                for (PropertyModel propertyModel : propertyUI) {
                    if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_default_selected_property"))) {
                        propertyIdsToRequest = Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_default_selected_property")));
                        AppPreference.getInstance().setPreferenceSet("key_sel_props_job_console", Utils.convertListToSet(Arrays.asList(new String[]{AppPreference.getInstance().getPrefrence("key_default_selected_property")})));
                        break;
                    }
                }
                // Reads the preference again; it is non-empty only when the loop above saved the
                // default property.
                if (PropertyUtils.getSelectedPropertyList("key_sel_props_job_console") == null || PropertyUtils.getSelectedPropertyList("key_sel_props_job_console").size() == 0) {
                    propertyIdsToRequest = Collections.singletonList(propertyUI.get(0).getId());
                    AppPreference.getInstance().setPreferenceSet("key_sel_props_job_console", Utils.convertListToSet(Arrays.asList(new String[]{propertyUI.get(0).getId() + ""})));
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a non-numeric default-property preference or an empty
            // licensed list at get(0), is printed. Whatever propertyIdsToRequest holds at that
            // point is returned.
            ex.printStackTrace();
        }
        return propertyIdsToRequest;
    }

    /**
     * Builds the home-console request. The status comes from HomeActivity.JobConsoleCP, where tab
     * 0 sends a null status. Page, page size, sort text and properties follow, then the search and
     * the filters.
     */
    private GetCallConsoleRequest prepareCallConsoleRequest() {
        GetCallConsoleRequest consoleRequest = new GetCallConsoleRequest();

        switch (HomeActivity.JobConsoleCP) {
            case 0: // ALL
                consoleRequest.setStatusCode(null);
                break;
            case 1: // OPEN
                consoleRequest.setStatusCode("OPN");
                break;
            case 2: // Unassigned
                consoleRequest.setStatusCode("USN");
                break;
            case 3: // Parked
                consoleRequest.setStatusCode("PRK");
                break;
            case 4:
                consoleRequest.setStatusCode("SNL");
                break;
            case 5: // CLOSED
                consoleRequest.setStatusCode("CLS");
                break;
        }
        consoleRequest.setPageNumber(pageNumber);
        consoleRequest.setPageSize(Constant.pageSize_JobConsole);
        consoleRequest.setPriority(null);

        SortConsoleItem sortConsoleItem = ComplainModelWrapper.getSortItem(selectedType);
        // The sort text comes from the committed selectedType, not from lastSelectedItem, so
        // direction changes that were never confirmed in the dialog do not reach the server.
        consoleRequest.setOrderBy(Utils.getNonNullString(sortConsoleItem.isAsc() ? sortConsoleItem.getAscText() : sortConsoleItem.getDsctext()));
        consoleRequest.setProperties(getJobConsoleProperties());

        // Filters are applied after the search. When the refine flag is set, their lists replace
        // any assignedTo, description, location or category list set by the search, even when the
        // filter list is empty.
        applySearchIfRequired(consoleRequest);
        applyFiltersInJobConsoleRequestObject(consoleRequest);

        return consoleRequest;
    }

    /**
     * Adds the chosen server search to the request. Job number, guest keyword and remarks keyword
     * come from the search text; staff, description, location and category come from the id list.
     * An entity with a null type adds nothing.
     */
    private void applySearchIfRequired(GetCallConsoleRequest consoleRequest) {
        if (searchableEntityV2ForComplain != null && searchableEntityV2ForComplain.getSearchType() != null) {
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_COMPLAIN)) {
                // new Integer throws NumberFormatException on non-numeric text.
                // sendCallConsoleRequest catches it, so no request goes out.
                consoleRequest.setCallNo(new Integer(searchableEntityV2ForComplain.getSearchText()));
            }
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_GUEST) && !TextUtils.isEmpty(searchableEntityV2ForComplain.getSearchText())) {
                consoleRequest.setKeyword(searchableEntityV2ForComplain.getSearchText());
            }
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_REMARKS) && !TextUtils.isEmpty(searchableEntityV2ForComplain.getSearchText())) {
                SearchRemarkRequestModel searchRemarkRequestModel = new SearchRemarkRequestModel();
                searchRemarkRequestModel.setAction("REG");
                searchRemarkRequestModel.setKeyword(searchableEntityV2ForComplain.getSearchText());
                consoleRequest.setSearchRemarks(searchRemarkRequestModel);
            }

            // Id-list types are applied only with a non-empty list. The switch ignores every other
            // search type.
            if (searchableEntityV2ForComplain.getIdList() != null && searchableEntityV2ForComplain.getIdList().size() > 0) {
                switch (searchableEntityV2ForComplain.getSearchType()) {

                    case SEARCH_STAFF:
                        consoleRequest.setAssignedTo(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_DESCRIPTION:
                        consoleRequest.setCallDescriptions(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_LOCATION:
                        consoleRequest.setLocations(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_CATEGORY:
                        consoleRequest.setCallCategories(searchableEntityV2ForComplain.getIdList());
                        break;
                }
            }
        }
    }


    /**
     * Copies the saved filters into the request when the refine flag is set. It calls size() on,
     * or iterates, each of the thirteen keys. prepareAppliedFiltersMap writes all of them, and a
     * key that is missing reads as null.
     */
    private void applyFiltersInJobConsoleRequestObject(GetCallConsoleRequest consoleRequest) {
        if (AppPreference.getInstance().getPrefrenceBoolean("key_job_console_is_refined")) {

            // VIP codes are sent as strings. The other id filters are parsed to Integer, so a
            // non-numeric id throws and the request is not sent.
            List<String> vipListToSet = new ArrayList<>();
            List<ReasonModel> vipSelectedCodes = appliedFiltersMap.get("VIP");
            for (ReasonModel model : vipSelectedCodes) {
                vipListToSet.add(model.getReasonId());
            }
            consoleRequest.setVIPCodes(vipListToSet);

            List<Integer> callCategoryIds = new ArrayList<>();
            List<ReasonModel> catgList = appliedFiltersMap.get("CATG");
            for (ReasonModel model : catgList) {
                callCategoryIds.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setCallCategories(callCategoryIds);

            List<Integer> descIds = new ArrayList<>();
            List<ReasonModel> descrList = appliedFiltersMap.get("DESCR");
            for (ReasonModel model : descrList) {
                descIds.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setCallDescriptions(descIds);


            List<Integer> locIds = new ArrayList<>();
            List<ReasonModel> locList = appliedFiltersMap.get("LOCT");
            for (ReasonModel model : locList) {
                locIds.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setLocations(locIds);

            List<Integer> assignedToList = new ArrayList<>();
            List<ReasonModel> assignedToStaffList = appliedFiltersMap.get("ASN-TO");
            for (ReasonModel model : assignedToStaffList) {
                assignedToList.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setAssignedTo(assignedToList);


            List<Integer> deptIds = new ArrayList<>();
            List<ReasonModel> deptList = appliedFiltersMap.get("DEPT");
            for (ReasonModel model : deptList) {
                deptIds.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setDepartments(deptIds);

            List<Integer> loggedByIds = new ArrayList<>();
            List<ReasonModel> loggedByStaffList = appliedFiltersMap.get("REGD-BY");

            for (ReasonModel model : loggedByStaffList) {
                loggedByIds.add(new Integer(model.getReasonId()));
            }
            consoleRequest.setLoggedBy(loggedByIds);

            // Section here

            List<Integer> sectionIds = new ArrayList<>();
            List<ReasonModel> sectionsStaffList = appliedFiltersMap.get("SECTION");

            for (ReasonModel model : sectionsStaffList) {
                sectionIds.add(new Integer(model.getReasonId()));
            }

            consoleRequest.setSections(sectionIds);

            // Escalation level
            List<ReasonModel> escList = appliedFiltersMap.get("ESC-LVL");
            // Yes/no filters are set only with exactly one choice: [YES] gives true and [NO] gives
            // false. Both choices, or none, leave the field unset.
            if (escList.size() == 1) {
                for (ReasonModel model : escList) {
                    if (model.getReasonId().equalsIgnoreCase("YES")) {
                        consoleRequest.setHasEscalation(true);
                    } else {
                        consoleRequest.setHasEscalation(false);
                    }
                }
            }

            List<ReasonModel> attachList = appliedFiltersMap.get("ATTACHMENT");
            // Attachment presence follows the same one-choice rule as escalation.
            if (attachList.size() == 1) {
                for (ReasonModel model : attachList) {
                    if (model.getReasonId().equalsIgnoreCase("YES")) {
                        consoleRequest.setHasAttachment(true);
                    } else {
                        consoleRequest.setHasAttachment(false);
                    }
                }
            }

            // Tagged staff
            List<ReasonModel> taggedStaffList = appliedFiltersMap.get("TAG-STF");
            // Tagged staff is set only when non-empty, unlike the id lists above, which are set
            // even when empty.
            if (taggedStaffList.size() > 0) {
                List<Integer> taggedStaffIds = new ArrayList<>();
                for (ReasonModel model : taggedStaffList) {
                    taggedStaffIds.add(new Integer(model.getReasonId()));
                }
                consoleRequest.setTaggedStaffIds(taggedStaffIds);
            }

            List<ReasonModel> srcList = appliedFiltersMap.get("SRC");
            // A single Guest choice sets guest calls to true and a single Staff choice sets them
            // to false. Any other single value, or two choices, leaves the field unset.
            if (srcList.size() == 1) {
                for (ReasonModel model : srcList) {
                    if (model.getReasonId().equalsIgnoreCase("Guest")) {
                        consoleRequest.setGuestCall(true);
                    } else if (model.getReasonId().equalsIgnoreCase("Staff")) {
                        consoleRequest.setGuestCall(false);
                    }
                }
            }


            List<ReasonModel> maintList = appliedFiltersMap.get("Filt_form_maintenance");
            // A single include-only choice sets the maintenance flag to true and a single exclude
            // choice sets it to false. Other combinations leave it unset.
            if (maintList.size() == 1) {
                for (ReasonModel model : maintList) {
                    if (model.getReasonId().equalsIgnoreCase("LBL_INCLUDE_ONLY_MAINTENANCE")) {
                        consoleRequest.setKmt(true);
                    } else if (model.getReasonId().equalsIgnoreCase("LBL_EXCLUDE_MAINTENANCE")) {
                        consoleRequest.setKmt(false);
                    }
                }
            }

        }
    }

    /**
     * Builds the request for guest and room hosts. The status comes from that host's static tab,
     * the sort is fixed to "LastUpdate desc", and one property comes from that host's preference.
     * It adds the guest id or the location id but no search or filters.
     */
    private GetCallConsoleRequest prepareCallConsoleRequestForOutSiders() {
        GetCallConsoleRequest consoleRequest = new GetCallConsoleRequest();

        int currentTab = isFromGuestDetails ? GuestDetailActivity.JobConsoleTabGuest : RoomDetailActivity.JobConsoleTabGuest;

        switch (currentTab) {
            case 0: // ALL
                consoleRequest.setStatusCode(null);
                break;
            case 1: // OPEN
                consoleRequest.setStatusCode("OPN");
                break;
            case 2: // Unassigned
                consoleRequest.setStatusCode("USN");
                break;
            case 3: // Parked
                consoleRequest.setStatusCode("PRK");
                break;
            case 4:
                consoleRequest.setStatusCode("SNL");
                break;
            case 5: // CLOSED
                consoleRequest.setStatusCode("CLS");
                break;
        }
        consoleRequest.setOrderBy("LastUpdate desc");
        consoleRequest.setPageNumber(pageNumber);
        consoleRequest.setPageSize(Constant.pageSize_JobConsole);
        consoleRequest.setPriority(null);
        // A guest host scopes by requesting guest. A room host scopes by the single location
        // passed in the arguments.
        if (isFromGuestDetails) {
            consoleRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"))));
            consoleRequest.setRequestedByGuestId(guestIdFromGuestDetails);
        } else {
            consoleRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))));
            consoleRequest.setLocations(Collections.singletonList(new Integer(Utils.getNonNullIntegerString(locationIdFromRoom))));
        }
        return consoleRequest;
    }

    /**
     * Fetches status counts for open jobs and shows the crisis banner when any non-closed count is
     * above zero. Guest and room hosts skip it. pNo only sets the page number, and showProgress
     * works as in the main request.
     */
    private void getCrisiCallCount(int pNo, boolean showProgress) {
        if (!isFromRoomDetails && !isFromGuestDetails) {
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_StatusCounts";
            try {
                GetCallConsoleRequest console = prepareCallConsoleRequestForCrisisCall();
                console.setPageNumber(pNo);
                Gson gson = new Gson();
                Type type = new TypeToken<GetCallConsoleRequest>() {
                }.getType();
                JSONObject param = new JSONObject(gson.toJson(console, type));
                CustomJSONArrayRequest customJSONArrayRequest = new CustomJSONArrayRequest(Request.Method.POST, url, param, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!isFragmentAttached()) return;
                        hideServerSearchSuggestionsLayout();
                        List<EntityStatusCountModel> statusCountModelList = null;
                        int totalCount = 0;
                        if (((BaseActivity)getActivity()).checkIfResponseNotNull(response)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<EntityStatusCountModel>>() {
                            }.getType();
                            statusCountModelList = gson.fromJson(response.toString(), type);
                            if (statusCountModelList != null) {
                                if (statusCountModelList != null && statusCountModelList.size() > 0) {
                                    for (EntityStatusCountModel e : statusCountModelList) {
                                        // Worked example: [{OPN,3},{CLS,2}] sums to 3, so the
                                        // banner shows; a list with only CLS sums to 0, so it
                                        // hides. A null status code counts as non-closed.
                                        if (!Utils.getNonNullString(e.getStatusCode()).equalsIgnoreCase("CLS")) {
                                            totalCount = totalCount + e.getCount();
                                        }
                                    }
                                }
                            }

                        }

                        // With a null or empty reply totalCount stays 0 and the banner is hidden.
                        if (totalCount > 0) {
                            rlCrisis.setVisibility(View.VISIBLE);
                            tvCrisis.setText(Constant.LabelMap.get("MSG_OPN_CRISES"));
                        } else {
                            rlCrisis.setVisibility(View.GONE);
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isFragmentAttached()) return;
                        hideServerSearchSuggestionsLayout();
                        ((BaseActivity)getActivity()).handleGenericVolleyErrors(error);
                    }
                });

                ((BaseActivity)getActivity()).hitVolleyRequest(customJSONArrayRequest, TAG, showProgress);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds the crisis-count request: status OPN, sort LastUpdate DESC, page size 25 and priority
     * 4. It uses the home-console properties and the current server search, but not the refine
     * filters.
     */
    private GetCallConsoleRequest prepareCallConsoleRequestForCrisisCall() {
        GetCallConsoleRequest consoleRequest = new GetCallConsoleRequest();

        consoleRequest.setStatusCode("OPN");// OPEN only for this call

        consoleRequest.setOrderBy("LastUpdate DESC");
        consoleRequest.setPageSize(25);
        consoleRequest.setPriority(4);

        consoleRequest.setProperties(getJobConsoleProperties());

        // These branches replace the property list with the single property of a guest or room
        // host. The location or guest id is added as in the outsider request.
        if (isFromGuestDetails) {
            consoleRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"))));
            consoleRequest.setRequestedByGuestId(guestIdFromGuestDetails);
        } else if (isFromRoomDetails) {
            consoleRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))));
            consoleRequest.setLocations(Collections.singletonList(new Integer(Utils.getNonNullIntegerString(locationIdFromRoom))));
        }
        applySearchIfRequired(consoleRequest);

        return consoleRequest;
    }

    /**
     * Builds the update from the job. A non-empty remark wins and sets the remarks operation;
     * otherwise a non-empty attachment list sets the attachments operation. It casts the host to
     * HomeActivity, so it works only there.
     */
    private void updateComplainForRemarksOrAttachments(TsCall tsCall, String remark, List<AttachmentV2> attachments) {
        NewComplainRequest complainRequest = ComplainModelWrapper.getComplainRequestObjectFromTsCall(tsCall);
        /**
         * Set operation 7 for Adding remarks
         * or 8 for Adding Attachments
         * */
        if (!TextUtils.isEmpty(remark)) {
            complainRequest.setOperation(Constant.OPERATION_ADD_REMARKS_V2);
            complainRequest.setRemarks(remark);
        } else if (attachments != null && attachments.size() > 0) {
            complainRequest.setOperation(Constant.OPERATION_ADD_ATTACHMENTS_V2);
            complainRequest.setAttachments(attachments);
        }

        String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(complainRequest));

            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) return;
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();

                        BaseResponse baseResponse = gson.fromJson(response.toString(), BaseResponse.class);
                        // A successful update shows an information dialog and reloads page 1, so
                        // the list reflects the change.
                        if (((HomeActivity) getActivity()).isResponseSuccess(baseResponse)) {
                            Utils.showDialog(Constant.LabelMap.get("INFORMATION"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"), getActivity());
                            sendCallConsoleRequest(1, true);
                        }
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) return;
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });

            ((HomeActivity) getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Inflates one tab view with its icon and label and appends it as the next tab position.
     */
    private void addCustomView(TabLayout tabLayout, String text, @DrawableRes int res, @ColorInt int color) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.myjbos_bottom_custom, null);
        view.findViewById(R.id.image).setBackgroundResource(res);
        TextView text1 = view.findViewById(R.id.textView);
        text1.setText(text);
        text1.setTextColor(color);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }


    /**
     * Restyles an existing tab view: selected tabs get the darker background and others the
     * lighter one. The label, icon and text colour are set again each time.
     */
    private void setCustomView(TabLayout.Tab tab, String text, @DrawableRes int res, @ColorInt int color, boolean isSelected) {
        View view = tab.getCustomView();
        if (isSelected) {
            view.setBackgroundColor(getResources().getColor(R.color.color_104553));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        }
        view.findViewById(R.id.image).setBackgroundResource(res);
        TextView text1 = view.findViewById(R.id.textView);

        text1.setText(text);
        text1.setTextColor(color);
    }

    /**
     * Maps the tab position to the same label and icon used in addCustomView and restyles the tab
     * as selected. setUnselectedCustomView does the same for the unselected style.
     */
    private void setSelectedCustomView(TabLayout.Tab tabLayout) {
        if (tabLayout.getPosition() == 0) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), true);
        } else if (tabLayout.getPosition() == 1) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), true);
        } else if (tabLayout.getPosition() == 2) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_UNS"), R.drawable.my_jobs_menu_unassigned, Color.parseColor("#FFFFFF"), true);
        } else if (tabLayout.getPosition() == 3) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"), true);
        } else if (tabLayout.getPosition() == 4) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"), true);
        } else if (tabLayout.getPosition() == 5) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), true);
        }
    }

    private void setUnselectedCustomView(TabLayout.Tab tabLayout) {
        if (tabLayout.getPosition() == 0) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), false);
        } else if (tabLayout.getPosition() == 1) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), false);
        } else if (tabLayout.getPosition() == 2) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_UNS"), R.drawable.my_jobs_menu_unassigned, Color.parseColor("#FFFFFF"), false);
        } else if (tabLayout.getPosition() == 3) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"), false);
        } else if (tabLayout.getPosition() == 4) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"), false);
        } else if (tabLayout.getPosition() == 5) {
            setCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), false);
        }
    }

    /**
     * Colours the toolbar and the status bar, and on Lollipop and later sets the task description
     * colour. It titles the toolbar, hides the subtitle and right icon, and wires the search view.
     * Runs only on the home console.
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_1B738B));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color_1B738B));

            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.color_1B738B));
            getActivity().setTaskDescription(taskDescription);
        }
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_JOB_CONSOLE"));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        txtBadgeCount = toolbar.findViewById(R.id.txt_notification_count);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        toolbarSearchView = toolbar.findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        toolbarSearchView.setVisibility(View.VISIBLE);
        toolbarSearchView.setIconified(true);
        // Submitting a query builds server suggestions. Each text change filters the already
        // loaded jobs locally, but only while the suggestion panel is hidden.
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                handleSearchQuery(Utils.getNonNullString(query));
                toolbarSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                try {
                    if (!TextUtils.isEmpty(newText) && searchLayout.getVisibility() == View.GONE) {
                        searchInLoadedJobs(newText.trim());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        });
        // The close button clears the text, drops the server search, collapses the view and
        // reloads page 1 without a search.
        ImageView searchCloseButton = toolbarSearchView.findViewById(R.id.search_close_btn);
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) toolbarSearchView.findViewById(R.id.search_src_text)).setText("");
                searchableEntityV2ForComplain = new SearchableEntity();
                toolbarSearchView.setQuery("", false);
                toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
                toolbarSearchView.setVisibility(View.VISIBLE);
                toolbarSearchView.setIconified(true);
                sendCallConsoleRequest(1, true);
            }
        });

    }

    /**
     * Empty text expands the search view. Any other text shows the extend-search row, hides the
     * filter bar and filters the loaded jobs in the child fragments.
     */
    private void searchInLoadedJobs(String searchText) {
        if(TextUtils.isEmpty(searchText)){
            toolbarSearchView.setIconified(false);
        }else {
            rlExtendYourSearch.setVisibility(View.VISIBLE);
            rlFilterBar.setVisibility(View.GONE);
            getSearchedLoadedJobs(searchText);
        }

    }

    /**
     * Runs the local text filter again after fresh data arrives. It is skipped when there is no
     * query or when a server search entity is active, since the server has already filtered those
     * results.
     */
    private void applyIfLocalSearchisRequired() {
        try {
            if (toolbarSearchView == null || TextUtils.isEmpty(toolbarSearchView.getQuery().toString())) {
                return;
            }
            String newText = toolbarSearchView.getQuery().toString();
            if (searchableEntityV2ForComplain != null && searchableEntityV2ForComplain.getSearchType() != null) {
                return;
            }
            if (!TextUtils.isEmpty(newText) && searchLayout.getVisibility() == View.GONE) {
                searchInLoadedJobs(newText.trim());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the query into suggestion entities for the selected properties. The panel is shown
     * only when there is at least one, and picking one calls onSearchItemClicked. An empty query
     * only expands the search view.
     */
    private void handleSearchQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            toolbarSearchView.setIconified(false);
        } else {
            rlExtendYourSearch.setVisibility(View.GONE);
            List<SearchableEntity> searchableEntityList = SearchHelper.prepareSearchableEntitiesFromSearchTextForJobs(query.trim(), PropertyUtils.getSelectedPropertyList("key_sel_props_job_console"));
            if (searchableEntityList != null && searchableEntityList.size() > 0) {
                SearchTextAdapter searchTextAdapter = new SearchTextAdapter(searchableEntityList, JobConsoleFragment.this, Utils.getKCColor(R.color.call_theme_color));
                rvSearchView.setAdapter(searchTextAdapter);
                showSearchLayout();
            }
        }
    }

    /**
     * Needs toolbarSearchView, which only setToolbar sets on the home console.
     */
    public String getSearchedString() {
        return toolbarSearchView.getQuery().toString();
    }


    /**
     * Pull-to-refresh counts crises without a progress indicator, then reloads page 1 with one.
     */
    public void sendPullToRefreshRequest() {
        getCrisiCallCount(1, false);
        sendCallConsoleRequest(1, true);

    }


    /**
     * Loads the next page if one exists. Worked example: 53 records gives 53 % 25 = 3, so 53 / 25
     * + 1 = 3 pages; on page 1 it asks for page 2, and on page 3 it does nothing. The page count
     * here uses a fixed 25.
     */
    public void hasNextPage() {
        if (totalRecords > 0) {
            int totalPages = (totalRecords % 25) == 0 ? (totalRecords / 25) : ((totalRecords / 25) + 1);
            if (pageNumber < totalPages) {
                // The pre-increment moves pageNumber before the call, and sendCallConsoleRequest
                // then stores the same value again.
                sendCallConsoleRequest(++pageNumber, true);
            }
        }
    }

    /**
     * Posts to the main looper, so it can be called from any thread, and returns if the fragment
     * is no longer added. When the current tab is between 0 and 5, every child fragment receives
     * the data through setJobs. The cast there expects pager tab fragments only.
     */
    public void syncDataV2(final List<TsCall> serverPulsedData) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                    if (fragmentList != null) {
                        for (Fragment f : fragmentList) {
                            int currentTabPos = getCurrentTab();
                            if (currentTabPos == 0 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);

                            } else if (currentTabPos == 1 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);

                            } else if (currentTabPos == 2 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);

                            } else if (currentTabPos == 3 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);

                            } else if (currentTabPos == 4 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);

                            } else if (currentTabPos == 5 && f != null) {
                                setJobs(f, serverPulsedData, currentTabPos);
                            }

                        }
                    }

                    // Runs after the lists are reloaded so a typed query filters the new data as
                    // well.
                    applyIfLocalSearchisRequired();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Passes the text to each child fragment's local filter when HomeActivity.JobConsoleCP is
     * between 0 and 5. Empty text does nothing.
     */
    private void getSearchedLoadedJobs(String searchText) {
        if(TextUtils.isEmpty(searchText))return;
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (HomeActivity.JobConsoleCP == 0 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                } else if (HomeActivity.JobConsoleCP == 1 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                } else if (HomeActivity.JobConsoleCP == 2 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                } else if (HomeActivity.JobConsoleCP == 3 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                } else if (HomeActivity.JobConsoleCP == 4 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                } else if (HomeActivity.JobConsoleCP == 5 && f != null) {
                    ((JobConsoleTabFragment) f).showSearchedLoadedJobs(searchText);
                }


            }
        }
    }


    /**
     * Page 1 replaces the child's job list and later pages append to it, so the order of pages
     * loaded by scrolling is kept.
     */
    private void setJobs(Fragment f, List<TsCall> serverPulsedData, int currentTabPos) {
        if (pageNumber == 1) {
            ((JobConsoleTabFragment) f).reLoadJobsAllDataV2(serverPulsedData, currentTabPos);
        } else {
            ((JobConsoleTabFragment) f).addJobsDataV2(serverPulsedData, currentTabPos);
        }
    }


    /**
     * Ignores an empty remark or a null call.
     */
    public void addRemarks(String remark, TsCall call) {
        if (!TextUtils.isEmpty(remark) && call != null) {
            updateComplainForRemarksOrAttachments(call, remark, null);
        }
    }

    /**
     * Builds one attachment per model from its name and the base64 content of the file at its
     * path. Nothing is sent when the list ends up empty.
     */
    public void addAttachments(List<AttachmentModel> attachmentModels, TsCall call) {
        List<AttachmentV2> attachments = new ArrayList<>();
        for (AttachmentModel m : attachmentModels) {
            AttachmentV2 attachment = new AttachmentV2();
            attachment.setFileName(Utils.getNonNullString(m.getName()));
            attachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(m.getPath())));
            attachments.add(attachment);
        }
        if (attachments.size() > 0) {
            updateComplainForRemarksOrAttachments(call, "", attachments);
        }
    }

    /**
     * True on guest or room hosts. It hides the FAB and keeps the filter bar hidden when requests
     * are sent.
     */
    public boolean hasToHideActionsInJobDetails() {
        return (isFromGuestDetails || isFromRoomDetails);
    }

    /**
     * Routes clicks to the sort dialog, the filters screen, the property picker or the crisis
     * list. The last three report back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (v == sortJobsLL) {
            showJobsSortingTechniques();
        } else if (v == refineJobsLL) {
            startActivityForResult(new Intent(getActivity(), FiltersActivity.class), START_ACT_REFINE);

        } else if (v == rlPropImage) {
            Intent intent = new Intent(getActivity(), MultiplePropertySelectionActivity.class);
            intent.putExtra("key_from", "caller_job_console");
            startActivityForResult(intent, START_ACT_PROPERTY);
        } else if (v == rlCrisis) {
            Intent intent = new Intent(getActivity(), CrisisCallActivity.class);
            intent.putExtra("key_from", "caller_job_console");
            startActivityForResult(intent, START_ACT_CRISIS);
        }
    }

    /**
     * Builds the sort dialog again on every opening. The working choice is reset from
     * selectedType, so changes left unconfirmed at the previous opening are dropped.
     */
    private void showJobsSortingTechniques() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_sort_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvHeadletr = dialog.findViewById(R.id.tvTopSortHeader);
        tvHeadletr.setText(Constant.LabelMap.get("SORT_OPTIONS"));
        lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
        String subHeaderString = Utils.getNonNullString(lastSelectedItem.getDisplayText());
        TextView tvSubHeadletr = dialog.findViewById(R.id.tvTopSortSubHeader);
        // The subheader shows the committed sort name with its direction label.
        tvSubHeadletr.setText(lastSelectedItem.isAsc() ? subHeaderString + " " + Constant.LabelMap.get("BTN_ASC") : subHeaderString + " " + Constant.LabelMap.get("BTN_DESC"));


        View twoTabs = dialog.findViewById(R.id.twoTabs);
        tvasc = twoTabs.findViewById(R.id.left);
        tvDesc = twoTabs.findViewById(R.id.right);
        tvasc.setText(Constant.LabelMap.get("BTN_ASC"));
        tvDesc.setText(Constant.LabelMap.get("BTN_DESC"));

        if (lastSelectedItem.isAsc()) {
            tvasc.setTextColor(Utils.getKCColor(R.color.white));
            tvasc.setSelected(true);
            tvDesc.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            tvDesc.setSelected(false);
        } else {
            tvDesc.setTextColor(Utils.getKCColor(R.color.white));
            tvDesc.setSelected(true);
            tvasc.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            tvasc.setSelected(false);
        }

        // First fill of the sort list. It relies on the dialog field assigned at the top of this
        // method.
        refreshSortItems();

        // The direction toggles change only the working item and the button styling; nothing is
        // saved or sent.
        tvasc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.white));
                    tvasc.setSelected(true);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.call_theme_color));
                    tvDesc.setSelected(false);

                }
            }
        });
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(false);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.white));
                    tvDesc.setSelected(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.call_theme_color));
                    tvasc.setSelected(false);
                }
            }
        });


        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText(Constant.LabelMap.get("BTN_CANCEL"));
        ((TextView) dialog.findViewById(R.id.tvReset)).setText(Constant.LabelMap.get("BTN_RESET"));
        ((TextView) dialog.findViewById(R.id.tvSort)).setText(Constant.LabelMap.get("BTN_SORT"));


        dialog.findViewById(R.id.rlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the working choice by rebuilding it from the committed code.
                lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.rlReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns to the default 15 and clears the saved sort with -1, so the next
                // onCreateView also uses the default; then it reloads page 1.
                selectedType = 15;
                lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
                AppPreference.getInstance().setPreferenceInt("key_job_console_is_sorted", -1);
                sendCallConsoleRequest(1, true);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.rlSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the working item as a code, saves it and reloads page 1. The filter bar
                // subheading updates when the response calls setFilterBar.
                selectedType = ComplainModelWrapper.getSelectedTypeFromModel(lastSelectedItem);
                AppPreference.getInstance().setPreferenceInt("key_job_console_is_sorted", selectedType);
                sendCallConsoleRequest(1, true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Rebuilds the sort list from a fresh item list. It marks the entry whose ascText matches the
     * working item and copies its direction, and needs the dialog to have been created.
     */
    private void refreshSortItems() {
        RecyclerView rvSortItems = (RecyclerView) dialog.findViewById(R.id.rvSortItems);
        List<SortConsoleItem> list = ComplainModelWrapper.getSortingItemsForJobConsole();

        for (SortConsoleItem e : list) {
            if (Utils.getNonNullString(e.getAscText()).equalsIgnoreCase(Utils.getNonNullString(lastSelectedItem.getAscText()))) {
                e.setSelected(true);
                e.setAsc(lastSelectedItem.isAsc());
            }
        }
        SortingAdapter sortingAdapter = new SortingAdapter(list, this, Utils.getKCColor(R.color.call_theme_color));
        rvSortItems.setAdapter(sortingAdapter);
        rvSortItems.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Applies the unfiltered styling first, then the filtered styling over it when the refine flag
     * is saved.
     */
    private void setFilterBar() {
        setAsUnFilteredView();
        if (AppPreference.getInstance().getPrefrenceBoolean("key_job_console_is_refined")) {
            setAsFilteredView();
        }
    }


    /**
     * The heading reads "Filtered (n)" with totalRecords. The subheading reads "Sort - <name>
     * Asc/Desc", or stays empty when there is no name.
     */
    private void setAsFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.color_ccf2fb));
        if (AppPreference.getInstance().getPrefrenceBoolean("key_job_console_is_refined")) {
            tvFilterHeading.setText(Constant.LabelMap.get("LBL_FILTERED") + " (" + totalRecords + ")");
        } else {
            tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        }

        if (lastSelectedItem != null) {
            String subHeaderString = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (TextUtils.isEmpty(subHeaderString)) {
                tvFilterSubHeading.setText("");
            } else {
                subHeaderString = lastSelectedItem.isAsc() ? subHeaderString + " " + Constant.LabelMap.get("BTN_ASC") : subHeaderString + " " + Constant.LabelMap.get("BTN_DESC");
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(subHeaderString));
            }

        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Default background and heading, with the same subheading rule as the filtered view.
     */
    private void setAsUnFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.no_filter_job_dark));
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        if (lastSelectedItem != null) {
            String subHeaderString = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (TextUtils.isEmpty(subHeaderString)) {
                tvFilterSubHeading.setText("");
            } else {
                subHeaderString = lastSelectedItem.isAsc() ? subHeaderString + " " + Constant.LabelMap.get("BTN_ASC") : subHeaderString + " " + Constant.LabelMap.get("BTN_DESC");
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(subHeaderString));
            }

        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Both getters let other classes read the committed sort code and the applied filter map.
     */
    public int getSelectedSortingType() {
        return selectedType;
    }

    /**
     * Returns the map field itself, so changes made by the caller reach the next request.
     */
    public Map<String, List<ReasonModel>> getSelectedRefineMap() {
        return appliedFiltersMap;
    }

    /**
     * Results that are not OK are ignored. Refine and crisis results rebuild the filter map from
     * the database and reload; FILTER_CHECK only decides whether the filter bar is restyled now. A
     * property result recounts crises and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case START_ACT_REFINE:
            case START_ACT_CRISIS:
                if (data.getBooleanExtra("FILTER_CHECK", false)) {
                    setFilterBar();
                }

                prepareAppliedFiltersMap();
                sendCallConsoleRequest(1, true);
                break;
            case START_ACT_PROPERTY:
                getCrisiCallCount(1, false);
                sendCallConsoleRequest(1, true);
                break;
        }
    }

    /**
     * Rebuilds appliedFiltersMap from the filter selections stored in the database, matching each
     * saved id against the entities of the selected properties to get display names. Saved ids not
     * found there are dropped. All thirteen keys are written at the end, possibly with empty
     * lists, as applyFiltersInJobConsoleRequestObject requires.
     */
    private void prepareAppliedFiltersMap() {
        SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
        Map<String, List<String>> dbLatestSelectedFilters = DBHelper.getFilters(sqLiteDatabase, DBHelper.DBFilters);

        List<VIPLevelModel> vipLevelModelList = DBHelper.getVIPLevelsUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> vipCodes = new ArrayList<>();
        for (VIPLevelModel m : vipLevelModelList) {
            // For each VIP level, the first matching saved code adds one item. The break keeps a
            // level from being added twice when a code is saved more than once.
            List<String> vipCodesString = dbLatestSelectedFilters.get("VIP");
            if (vipCodesString != null && vipCodesString.size() > 0) {
                for (String s : vipCodesString) {
                    if (s.equalsIgnoreCase(m.getCode())) {
                        ReasonModel vipModel = new ReasonModel();
                        vipModel.setReasonId(m.getCode());
                        vipModel.setReasonName(m.getDescription());
                        vipCodes.add(vipModel);
                        vipModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        List<ReasonModel> src = new ArrayList<>();

        // The Guest item is added first, then Staff, each at most once whatever order they were
        // saved in.
        List<String> srcListFromDB = dbLatestSelectedFilters.get("SRC");
        if (srcListFromDB != null && srcListFromDB.size() > 0) {
            for (String SRC : srcListFromDB) {
                if (SRC.equalsIgnoreCase("Guest")) {
                    ReasonModel model = new ReasonModel();
                    model.setReasonId("Guest");
                    model.setReasonName(Constant.LabelMap.get("GUEST"));
                    src.add(model);
                    model.setIsSelected(true);
                    break;
                }
            }
        }

        if (srcListFromDB != null && srcListFromDB.size() > 0) {
            for (String SRC : srcListFromDB) {
                if (SRC.equalsIgnoreCase("Staff")) {
                    ReasonModel model = new ReasonModel();
                    model.setReasonId("Staff");
                    model.setReasonName(Constant.LabelMap.get("STAFF"));
                    src.add(model);
                    model.setIsSelected(true);
                    break;
                }
            }
        }

        List<CallCategorieModel> callCategorieModelList = DBHelper.getCallCategoryListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> selectedCategories = new ArrayList<>();
        for (CallCategorieModel m : callCategorieModelList) {
            List<String> selelectedCateIds = dbLatestSelectedFilters.get("CATG");
            if (selelectedCateIds != null && selelectedCateIds.size() > 0) {
                for (String catID : selelectedCateIds) {
                    // Ids are compared as strings, so the numeric id is turned into text before
                    // matching.
                    if (catID.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        selectedCategories.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }
        }


        List<CallDescriptionModel> callDescriptionModelList = DBHelper.getCallDescriptionListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> selectedDescriptions = new ArrayList<>();
        for (CallDescriptionModel m : callDescriptionModelList) {
            List<String> selelectedDescrIds = dbLatestSelectedFilters.get("DESCR");
            if (selelectedDescrIds != null && selelectedDescrIds.size() > 0) {
                for (String catID : selelectedDescrIds) {
                    if (catID.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        selectedDescriptions.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }
        }


        // Each saved YES or NO entry adds one item, and other values are skipped.
        List<ReasonModel> selectedEscLevels = new ArrayList<>();
        List<String> escList = dbLatestSelectedFilters.get("ESC-LVL");
        if (escList != null && escList.size() > 0) {
            for (String att : escList) {
                if (att.equalsIgnoreCase("YES")) {
                    ReasonModel r = new ReasonModel();
                    r.setReasonId("YES");
                    r.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedEscLevels.add(r);
                    r.setIsSelected(true);
                    continue;
                } else {
                    if (att.equalsIgnoreCase("NO")) {
                        ReasonModel r = new ReasonModel();
                        r.setReasonId("NO");
                        r.setReasonName(Constant.LabelMap.get("BTN_NO"));
                        selectedEscLevels.add(r);
                        r.setIsSelected(true);
                        continue;
                    }
                }
            }
        }

        // Attachment presence is rebuilt the same way as escalation.
        List<ReasonModel> selectedAttachments = new ArrayList<>();
        List<String> attList = dbLatestSelectedFilters.get("ATTACHMENT");
        if (attList != null && attList.size() > 0) {
            for (String att : attList) {
                if (att.equalsIgnoreCase("YES")) {
                    ReasonModel r = new ReasonModel();
                    r.setReasonId("YES");
                    r.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    selectedAttachments.add(r);
                    r.setIsSelected(true);
                } else if (att.equalsIgnoreCase("NO")) {
                    ReasonModel r = new ReasonModel();
                    r.setReasonId("NO");
                    r.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    selectedAttachments.add(r);
                    r.setIsSelected(true);
                }
            }
        }

        List<LocationGuestModel> locationModelList = DBHelper.getLocationListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"), 0);
        List<ReasonModel> selectedLocations = new ArrayList<>();
        for (LocationGuestModel m : locationModelList) {
            List<String> selelectedLocations = dbLatestSelectedFilters.get("LOCT");
            if (selelectedLocations != null && selelectedLocations.size() > 0) {
                for (String catID : selelectedLocations) {
                    // Location ids are already strings and are matched as stored.
                    if (catID.equalsIgnoreCase(m.getLocationID())) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getLocationID());
                        c.setReasonName(m.getLocationName());
                        selectedLocations.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }


        }

        List<DepartmentModel> departmentModelList = DBHelper.getDepartmentListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> selectedDepartments = new ArrayList<>();
        for (DepartmentModel m : departmentModelList) {
            List<String> selelectedDepartments = dbLatestSelectedFilters.get("DEPT");
            if (selelectedDepartments != null && selelectedDepartments.size() > 0) {
                for (String catID : selelectedDepartments) {
                    if (catID.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        selectedDepartments.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // One staff list feeds three filters: assigned-to, tagged staff and logged-by. Each saved
        // list is matched against every staff member.
        List<StaffModel> staffModelList = DBHelper.getStaffListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> selectedAssignedStaffs = new ArrayList<>();
        List<ReasonModel> taggedStaff = new ArrayList<>();
        List<ReasonModel> loggedByStaff = new ArrayList<>();

        for (StaffModel m : staffModelList) {

            List<String> selelectedAssignedStaffs = dbLatestSelectedFilters.get("ASN-TO");
            if (selelectedAssignedStaffs != null && selelectedAssignedStaffs.size() > 0) {
                for (String catID : selelectedAssignedStaffs) {
                    if (catID.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        selectedAssignedStaffs.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }

            List<String> taggedStaffList = dbLatestSelectedFilters.get("TAG-STF");
            if (taggedStaffList != null && taggedStaffList.size() > 0) {
                for (String usrid : taggedStaffList) {
                    if (usrid.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        taggedStaff.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }

            List<String> regdByStaffList = dbLatestSelectedFilters.get("REGD-BY");
            if (regdByStaffList != null && regdByStaffList.size() > 0) {
                for (String usrid : regdByStaffList) {
                    if (usrid.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getDescription());
                        loggedByStaff.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }


        }

        List<Section> sectionList = DBHelper.getSectionUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_job_console"));
        List<ReasonModel> selectedSections = new ArrayList<>();
        for (Section m : sectionList) {
            List<String> selelectedsection = dbLatestSelectedFilters.get("SECTION");
            if (selelectedsection != null && selelectedsection.size() > 0) {
                for (String id : selelectedsection) {
                    if (id.equalsIgnoreCase(m.getId() + "")) {
                        ReasonModel c = new ReasonModel();
                        c.setReasonId(m.getId() + "");
                        c.setReasonName(m.getName());
                        selectedSections.add(c);
                        c.setIsSelected(true);
                        break;
                    }
                }
            }

        }


        // Keeps only the include-only and exclude maintenance choices.
        List<ReasonModel> maintinanceList = new ArrayList<>();
        List<String> isAka = dbLatestSelectedFilters.get("Filt_form_maintenance");

        if (isAka != null && isAka.size() > 0) {
            for (String att : isAka) {
                if (att.equalsIgnoreCase("LBL_INCLUDE_ONLY_MAINTENANCE")) {
                    ReasonModel r = new ReasonModel();
                    r.setReasonId("LBL_INCLUDE_ONLY_MAINTENANCE");
                    r.setReasonName(Constant.LabelMap.get("LBL_INCLUDE_ONLY_MAINTENANCE"));
                    maintinanceList.add(r);
                    r.setIsSelected(true);
                    continue;
                } else {
                    if (att.equalsIgnoreCase("LBL_EXCLUDE_MAINTENANCE")) {
                        ReasonModel r = new ReasonModel();
                        r.setReasonId("LBL_EXCLUDE_MAINTENANCE");
                        r.setReasonName(Constant.LabelMap.get("LBL_EXCLUDE_MAINTENANCE"));
                        maintinanceList.add(r);
                        r.setIsSelected(true);
                        continue;
                    }
                }
            }
        }

        // Every key is replaced, so selections from an earlier call do not linger.
        appliedFiltersMap.put("VIP", vipCodes);
        appliedFiltersMap.put("SRC", src);
        appliedFiltersMap.put("CATG", selectedCategories);
        appliedFiltersMap.put("DESCR", selectedDescriptions);
        appliedFiltersMap.put("LOCT", selectedLocations);
        appliedFiltersMap.put("ASN-TO", selectedAssignedStaffs);
        appliedFiltersMap.put("DEPT", selectedDepartments);
        appliedFiltersMap.put("ESC-LVL", selectedEscLevels);
        appliedFiltersMap.put("ATTACHMENT", selectedAttachments);
        appliedFiltersMap.put("TAG-STF", taggedStaff);
        appliedFiltersMap.put("REGD-BY", loggedByStaff);
        appliedFiltersMap.put("SECTION", selectedSections);
        appliedFiltersMap.put("Filt_form_maintenance", maintinanceList);
    }

    /**
     * Reacts to job-update broadcasts. On page 1 it reloads silently unless a reload is already in
     * flight. Past page 1 it shows the alert instead, so pages loaded by scrolling are not
     * replaced until the user taps it.
     */
    private BroadcastReceiver jobUpdatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equalsIgnoreCase("android.intent.signalr.jobs")) return;

            if (pageNumber == 1) {
                if (!isBGSyncOn) {
                    isBGSyncOn = true;
                    getCrisiCallCount(1, false);
                    sendCallConsoleRequest(1, false);
                }

            } else {
                viewNewAlert.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Registers the receiver while the fragment is resumed. RECEIVER_NOT_EXPORTED keeps other apps
     * from reaching it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getActivity().registerReceiver(jobUpdatesReceiver, new IntentFilter("android.intent.signalr.jobs"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters in onPause, paired with onResume, so updates stop while paused. An exception,
     * for example when registration had failed, is printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            getActivity().unregisterReceiver(jobUpdatesReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
