/*
 * Shows a two-column grid of home module tiles and opens the matching screen in the host
 * HomeActivity when a tile is tapped. prepareFragmentList decides which tiles appear from property
 * licences, module rights, the user record and a start-shift preference, and displayGrids pushes
 * that list into the adapter. While the fragment is resumed, a Timer posts message 1 to a
 * main-thread Handler every 15 seconds, and the handler rebuilds the list and refreshes the grid.
 * Each rebuild with a job licence starts a complaint status-count request; its callbacks may chain
 * a glitch count request and write the totals onto tiles. The volatile areBackGroundCallsGoingOn
 * flag is shared by the timer thread and those callbacks, and the timer skips ticks while it is
 * set.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.HomeFragmentAdapter;
import com.evnodex.android.apirequest.EntityStatusCountModel;
import com.evnodex.android.apirequest.GetCallConsoleRequest;
import com.evnodex.android.apirequest.GlitchStatusCountRequest;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.HomeFragmentModule;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.utilities.KcLogUtils;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends KCBaseFragment implements HomeFragmentAdapter.IModuleClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Current tile list, replaced by every prepareFragmentList call; the response callbacks write
     * counts into whatever list is current when they run.
     */
    private List<HomeFragmentModule> fragmentTypeList;
    private RecyclerView rvHomeFragment;
    private HomeFragmentAdapter homeFragmentAdapter;
    private HomeActivity mHomeActivity;
    private TextView txtBadgeCount;
    private RelativeLayout mLayoutBadge;
    /**
     * Set when a count request starts and cleared in its callbacks; read on the Timer thread,
     * hence volatile.
     */
    private volatile boolean areBackGroundCallsGoingOn;
    /**
     * Created in onResume and cancelled in onPause, so it exists only while the fragment is
     * resumed.
     */
    private Timer badgeCountRefreshTimer;
    /**
     * Created in onCreateView; until then the timer task has nowhere to post and skips its tick.
     */
    private Handler uiUpdateHandler = null;

    /**
     * Returns a fragment with an empty arguments Bundle; nothing is read from it later.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Set timer to refresh badge count every 15 seconds, starting after 3 seconds
            badgeCountRefreshTimer = new Timer();
            // A cancelled Timer cannot be rescheduled, so each resume builds a new one to pair
            // with the cancel in onPause.
            badgeCountRefreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Skips the tick while a count request is outstanding, so refreshes do not
                    // pile up behind a slow network.
                    if (!areBackGroundCallsGoingOn && uiUpdateHandler != null) {
                        KcLogUtils.logMessage(TAG, "Timertask executes");
                        // TimerTask runs on the Timer's own thread, which must not touch views, so
                        // work is handed to the handler on the main thread.
                        uiUpdateHandler.sendEmptyMessage(1);
                    }
                }
            }, 3000, 15000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            if (badgeCountRefreshTimer != null) {
                // Stops future ticks while paused; the null lets onResume start cleanly.
                badgeCountRefreshTimer.cancel();
                badgeCountRefreshTimer = null;
            }
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread and reacts only to message 1, the timer's refresh request; returning
     * true marks every message handled.
     */
    class UpdateUIHandlerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg != null) {
                    if (msg.what == 1) {
                        // Rebuilding the list also fires a fresh count request, so each tick
                        // refetches the counts.
                        prepareFragmentList();
                        displayGrids();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Assumes the host is a HomeActivity; any other host throws ClassCastException here.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        rvHomeFragment = (RecyclerView) rootView.findViewById(R.id.rv_home_fragment);
        // prepareFragmentList also assigns fragmentTypeList, so the adapter and the field start
        // with the same list.
        homeFragmentAdapter = new HomeFragmentAdapter(prepareFragmentList(), this);
        rvHomeFragment.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvHomeFragment.setAdapter(homeFragmentAdapter);
        // The adapter now exists, so this takes the update branch and reapplies the same list.
        displayGrids();
        logScreenView();
        // The Handler without an explicit Looper binds to the calling thread's looper;
        // onCreateView runs on the main thread, so callbacks run there too.
        uiUpdateHandler = new Handler(new UpdateUIHandlerCallBack());
        return rootView;
    }

    /**
     * Builds the adapter only if none exists yet; otherwise it hands the current fragmentTypeList
     * to the existing adapter and redraws.
     */
    private void displayGrids() {
        if (homeFragmentAdapter == null) {
            homeFragmentAdapter = new HomeFragmentAdapter(prepareFragmentList(), this);
            rvHomeFragment.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvHomeFragment.setAdapter(homeFragmentAdapter);
        } else {
            homeFragmentAdapter.setUpdatedData(fragmentTypeList);
            homeFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast means only a HomeActivity may host this fragment; the reference is later used
        // for tile clicks and the badge drawer.
        mHomeActivity = (HomeActivity) context;
        super.onAttach(context);
    }

    /**
     * Reports a screen view through the host BaseActivity's analytics instance; any failure is
     * printed and ignored.
     */
    private void logScreenView() {
        try {
            Bundle parameters = new Bundle();
            parameters.putString(FirebaseAnalytics.Param.SCREEN_NAME, "HomeFragment");
            parameters.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "HomeFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set title and image in toolbar
     *
     * @param toolbar reference
     */
    private void setToolbar(Toolbar toolbar) {
        // Everything runs in one try block, so an exception partway through leaves the later
        // toolbar steps undone.
        try {
            if (toolbar.getMenu() != null) {
                // Clears menu items left by the previous screen that shared this toolbar.
                toolbar.getMenu().clear();
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.home_fragment_theme_color));

            // Status bar colouring and task descriptions need API 21 (Lollipop) or newer, so older
            // devices keep only the toolbar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.home_fragment_theme_color_dark));
                // Recents entry uses the app label, the app icon and the dark theme colour.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.home_fragment_theme_color_dark));
                getActivity().setTaskDescription(taskDesc);
            }
            toolbar.setTitle("");
            // Uses the current property's description, or its code when the description is empty.
            String title = (TextUtils.isEmpty(EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getDescription())) ?
                    Utils.getNonNullString(EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getCode()) :
                    Utils.getNonNullString(EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getDescription());
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Utils.getNonNullString(title));
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(16);
            toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
            toolbar.findViewById(R.id.navIcon).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.layout_badge).setVisibility(View.VISIBLE);
            ((SearchView) toolbar.findViewById(R.id.toolbarSearchView)).setIconified(true);
            // Get notification count text view
            txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
            mLayoutBadge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
            txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
            // The badge opens the right-hand drawer and resets it to its default notification
            // view.
            mLayoutBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open navigation drawer on right side (Notification)
                    mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                    // Set default view for Notification fragment
                    mHomeActivity.setDefaultNotificationView();
                }
            });

            toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepare  fragment list to display in grid view
     *
     * @return dataSet List
     */
    private List<HomeFragmentModule> prepareFragmentList() {
        // Tile order follows the order of these checks. A service-staff user with a job licence
        // and the rooms module, and no start-shift preference set, gets MY_JOBS, JOB_CONSOLE,
        // ROOMS, HOUSE_VIEW, START_SHIFT.
        fragmentTypeList = new ArrayList<>();
        // The count request goes out before the tiles are added; its response arrives later on the
        // main thread and finds the finished list in fragmentTypeList.
        if (PropertyUtils.isThereAnyPropertyWithJobLicense()) {
            // Make request to fetch total job console count
            this.getComplainStatusCounts();
            // The My Jobs tile appears only for service staff, and only alongside the Job Console
            // tile.
            if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isServiceStaff())
                // which has my jobs
                fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_MY_JOBS));
            // which has Job console
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_JOB_CONSOLE));
        }
        if (PropertyUtils.isThereAnyPropertyWithGlitchConsoleModuleRight()) {
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_GLITCH_CONSOLE));
        }

        // A null list and an empty list both mean no tile.
        if (PropertyUtils.getPropertiesWithGuestLicenseAndModules() != null && PropertyUtils.getPropertiesWithGuestLicenseAndModules().size() > 0)
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_GUESTS));
        if (PropertyUtils.getPropertiesWithRoomsModule() != null && PropertyUtils.getPropertiesWithRoomsModule().size() > 0) {
            // Both tiles come from the rooms module; onModuleClicked separates them through
            // HomeActivity.RoomCP.
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_ROOMS));
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_HOUSE_VIEW));
        }
        if (PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules() != null && PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules().size() > 0)
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_MINIBAR));

        if (PropertyUtils.getPropertiesWithRevenueReportModule() != null && PropertyUtils.getPropertiesWithRevenueReportModule().size() > 0)
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_REVENUE));

        // The start-shift tile appears while the key_start_shift preference is false, and never
        // for a shared login.
        if (!AppPreference.getInstance().getPrefrenceBoolean("key_start_shift") && !PropertyUtils.isLoggedInUserShared())
            fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_START_SHIFT));
        return fragmentTypeList;
    }


    /**
     * Request glitch status counts by making volley request
     */
    private void getGlitchStatusCounts() {
        // Marked busy before sending, so timer ticks are skipped until a callback clears the flag.
        areBackGroundCallsGoingOn = true;
        try {
            GlitchStatusCountRequest glitchSearchDetailRequest = new GlitchStatusCountRequest();
            // Asks for page 1 with a page size of 50 across every property with the glitch console
            // right.
            glitchSearchDetailRequest.setPageNumber(1);
            glitchSearchDetailRequest.setPageSize(50);

            glitchSearchDetailRequest.setProperties(PropertyUtils.getPropIdsFromPropModels(PropertyUtils.getPropertiesWithGlitchConsoleRight()));
            // Base URL comes from stored preferences; the endpoint path is appended directly.
            String url = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Search_Counts";
            JSONObject bodyJson = new JSONObject(new Gson().toJson(glitchSearchDetailRequest));
            CustomJSONArrayRequest jsonObjectRequest = new CustomJSONArrayRequest(Request.Method.POST, url,
                    bodyJson,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            int totalCount = 0;
                            // Cleared before the attachment check so a detached fragment cannot
                            // leave the timer blocked.
                            areBackGroundCallsGoingOn = false;
                            // Exits without touching views or getActivity() once the fragment has
                            // left its activity.
                            if (!isFragmentAttached()) {
                                return;
                            }
                            if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                List<EntityStatusCountModel> entityStatusCountModelList = gson.fromJson(response.toString(),
                                        new TypeToken<List<EntityStatusCountModel>>() {
                                        }.getType());

                                if (entityStatusCountModelList != null && entityStatusCountModelList.size() > 0) {
                                    for (EntityStatusCountModel entityStatusCountModel : entityStatusCountModelList) {
                                        // Sums the counts whose status code matches "1", ignoring
                                        // case. For entries ("1", 3), ("2", 4), ("1", 2) the total
                                        // is 5.
                                        if (Utils.getNonNullString(
                                                entityStatusCountModel.getStatusCode()).equalsIgnoreCase("1")) {
                                            totalCount = totalCount + entityStatusCountModel.getCount();
                                        }
                                    }
                                    // A zero total changes no tile and skips the refresh.
                                    if (totalCount > 0) {
                                        if (fragmentTypeList != null && fragmentTypeList.size() > 0) {
                                            for (HomeFragmentModule model : fragmentTypeList) {
                                                // Only the first glitch-console tile gets the total.
                                                if (model.getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_GLITCH_CONSOLE)) {
                                                    model.setCount(totalCount);
                                                    break;
                                                }
                                            }
                                            displayGrids();
                                        }
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Clears the busy flag on failure as well, so later ticks can retry.
                    areBackGroundCallsGoingOn = false;
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request open job status counts for my jobs by making volley call
     */
    private void getComplainStatusCounts() {
        // Base URL comes from stored preferences; the endpoint path is appended directly.
        String url = AppPreference.getInstance().getPrefrence("URL_ComplainService")
                + "Complain/Complain_StatusCounts";
        // Stays set through the chained glitch request, which sets it again when it starts.
        areBackGroundCallsGoingOn = true;
        try {
            // Filters to open jobs assigned to the logged-in user.
            GetCallConsoleRequest getCallConsoleRequest = prepareMyJobConsoleRequest();

            JSONObject bodyJson = new JSONObject(new Gson().toJson(getCallConsoleRequest, new TypeToken<GetCallConsoleRequest>() {
            }.getType()));
            CustomJSONArrayRequest jsonObjectRequest = new CustomJSONArrayRequest(Request.Method.POST, url,
                    bodyJson,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            int totalCount = 0;
                            // Cleared first so a detached fragment never leaves the timer blocked.
                            areBackGroundCallsGoingOn = false;
                            if (!isFragmentAttached()) {
                                return;
                            }
                            if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                List<EntityStatusCountModel> entityStatusCountModelList = gson.fromJson(response.toString(),
                                        new TypeToken<List<EntityStatusCountModel>>() {
                                        }.getType());

                                if (entityStatusCountModelList != null && entityStatusCountModelList.size() > 0) {
                                    for (EntityStatusCountModel entityStatusCountModel : entityStatusCountModelList) {
                                        // Sums the counts with status code "OPN", ignoring case.
                                        // For entries ("OPN", 2), ("CLS", 5), ("OPN", 1) the total
                                        // is 3.
                                        if (Utils.getNonNullString(
                                                entityStatusCountModel.getStatusCode()).equalsIgnoreCase("OPN")) {
                                            totalCount = totalCount + entityStatusCountModel.getCount();
                                        }
                                    }
                                    // With a zero total or an empty tile list, no tile changes and
                                    // no glitch request follows.
                                    if (totalCount > 0) {
                                        if (fragmentTypeList != null && fragmentTypeList.size() > 0) {
                                            for (HomeFragmentModule model : fragmentTypeList) {
                                                if (model.getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_MY_JOBS)) {
                                                    model.setCount(totalCount);
                                                    break;
                                                }
                                            }
                                            // Refreshes the grid before starting the glitch
                                            // request, so the My Jobs count shows first.
                                            displayGrids();
                                            // The glitch count is requested only from these
                                            // complaint callbacks, after a non-zero total here or
                                            // after an error.
                                            if (PropertyUtils.isThereAnyPropertyWithGlitchConsoleModuleRight()) {
                                                // Make request to fetch total glitch console count
                                                getGlitchStatusCounts();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        areBackGroundCallsGoingOn = false;
                        if (!isFragmentAttached()) {
                            return;
                        }
                        ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                        // On error, the glitch count is still requested once the generic error
                        // handling has run.
                        if (PropertyUtils.isThereAnyPropertyWithGlitchConsoleModuleRight()) {
                            // Make request to fetch total glitch console count
                            getGlitchStatusCounts();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepare localRequestModel to make request for search total complain's status counts for my job console
     *
     * @return localRequestModel
     */
    private GetCallConsoleRequest prepareMyJobConsoleRequest() {
        // Builds the body for the complaint status-count request; the caller serialises it with
        // Gson into JSON.
        GetCallConsoleRequest getCallConsoleRequest = new GetCallConsoleRequest();
        // The response callback sums entries with this same "OPN" code.
        getCallConsoleRequest.setStatusCode("OPN");
        getCallConsoleRequest.setPageNumber(1);
        getCallConsoleRequest.setPageSize(50);
        getCallConsoleRequest.setOrderBy("Attachment asc");
        // Narrows the count to jobs assigned to the current user only.
        getCallConsoleRequest.setAssignedTo(Collections.singletonList(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()));
        // Limited to properties where the user holds the job console right.
        getCallConsoleRequest.setProperties(PropertyUtils.getPropIdsFromPropModels(PropertyUtils.getPropertiesWithJobConsoleRight()));
        return getCallConsoleRequest;
    }

    @Override
    public void onModuleClicked(Constant.HomeFragmentType homeFragmentType) {
        // Taps are ignored when the fragment has no HomeActivity reference.
        if (mHomeActivity == null)
            return;
        switch (homeFragmentType) {
            case TYPE_ROOMS:
                // Rooms and House View both open through replaceRooms and differ only in the
                // RoomCP value set here first.
                HomeActivity.RoomCP = 1;
                mHomeActivity.replaceRooms();
                break;
            case TYPE_GUESTS:
                mHomeActivity.replaceGuest();
                break;
            case TYPE_MINIBAR:
                mHomeActivity.replaceMinibarPost();
                break;
            case TYPE_JOB_CONSOLE:
                // The static WHICH_FRAGMENT value is set before the replace call, so it is already
                // in place while that call runs.
                HomeActivity.WHICH_FRAGMENT = 2;
                mHomeActivity.replaceJobConsoleFragment();
                break;
            case TYPE_MY_JOBS:
                HomeActivity.WHICH_FRAGMENT = 3;
                mHomeActivity.replaceMyJobs();
                break;
            case TYPE_GLITCH_CONSOLE:
                HomeActivity.WHICH_FRAGMENT = 5;
                mHomeActivity.replaceGlitchConsole();
                break;
            case TYPE_REVENUE:
                mHomeActivity.replaceRevenueReport();
                break;
            case TYPE_HOUSE_VIEW:
                // 0 here and 1 for the Rooms tile are the only RoomCP values this switch sets.
                HomeActivity.RoomCP = 0;
                mHomeActivity.replaceRooms();
                break;
            case TYPE_START_SHIFT:
                mHomeActivity.manageShiftStart();
                break;
            default:

        }
    }

    public void addStartShiftModule(boolean needToAdd) {
        try {
            // A shared login never gets the start-shift tile, and this path does not refresh the
            // grid for it.
            if (PropertyUtils.isLoggedInUserShared())
                return;
            // A null or empty list is left alone and only redrawn, so no tile is added to it.
            if (fragmentTypeList != null && fragmentTypeList.size() > 0) {
                boolean isFound = false;
                for (HomeFragmentModule model : fragmentTypeList) {
                    if (model.getHomeFragmentType().equals(Constant.HomeFragmentType.TYPE_START_SHIFT)) {
                        isFound = true;
                        break;
                    }
                }
                // Adding appends the tile at the end of the list when it is missing.
                if (needToAdd) {
                    if (!isFound)
                        fragmentTypeList.add(new HomeFragmentModule(Constant.HomeFragmentType.TYPE_START_SHIFT));
                } else if (isFound) {
                    // Removal works by rebuilding the whole list, so the tile goes only if
                    // key_start_shift now reads true; the rebuild also sends a fresh count
                    // request.
                    prepareFragmentList();
                }
            }
            // Redraws in every non-shared case, whether or not the list changed.
            displayGrids();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
