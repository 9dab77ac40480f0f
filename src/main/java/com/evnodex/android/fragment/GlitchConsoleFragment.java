/*
 * Runs the glitch console screen: three tabs (all, open, closed) host child GlitchTabFragment
 * pages, and every user action (tab change, search, sort, filter, property choice, refresh,
 * scrolling) ends in sendGlitchConsoleRequest, which posts a search request and hands the parsed
 * glitches to the child pages. The request comes from prepareGlitchConsoleRequest on the home
 * console, or from prepareGlitchConsoleRequestForOutSiders when guest or room arguments are
 * present. Shared state is pageNumber, totalRecords, the current search entity, the saved sort
 * type and appliedFiltersMap. The tab position lives in static fields of the host activity, and
 * the sort and filter flags live in AppPreference. Results reach the child pages through a posted
 * runnable: page 1 replaces their list and later pages append to it.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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

import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GlitchConsolePagerAdapter;
import com.evnodex.android.adapter.SearchTextAdapter;
import com.evnodex.android.adapter.SortingAdapter;
import com.evnodex.android.apirequest.GlitchConsoleSearchRequest;
import com.evnodex.android.apirequest.GlitchRegisterRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.GlitchAttachment;
import com.evnodex.android.apiresponse.GlitchConsoleSearchResponse;
import com.evnodex.android.customwidget.NonSwipeableViewPager;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.ISearchItemClicked;
import com.evnodex.android.general.SearchHelper;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.GlitchFiltersActivity;
import com.evnodex.android.inneractivity.GuestDetailActivity;
import com.evnodex.android.inneractivity.MultiplePropertySelectionActivity;
import com.evnodex.android.inneractivity.RoomDetailActivity;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GlitchDescriptionModel;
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
import com.evnodex.android.wrappers.GlitchModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the click listener for the sort, filter and property bars. It takes chosen search
 * suggestions through onSearchItemClicked and chosen sort rows through onSortItemClicked, and it
 * pushes results down to the child pages through syncDataV2.
 */
public class GlitchConsoleFragment extends KCBaseFragment
        implements View.OnClickListener, ISearchItemClicked, SortingAdapter.ISortItemSelected {
    /**
     * Tag passed with every Volley request this fragment sends through hitVolleyRequest.
     */
    private final String TAG = "GlitchConsoleFragment";
    /* Views */
    private RelativeLayout rlSort, rlFiter, rlPropImage;
    /**
     * tvasc and tvDesc are reassigned each time the sort dialog is built. tvNOItems shows the
     * no-glitches label whenever a response leaves totalRecords at 0.
     */
    private TextView tvasc, tvDesc, tvNOItems;
    private FloatingActionButton fab;
    /**
     * Rebuilt on each call to showGlitchSortingTechniques. refreshSortItems reads its
     * RecyclerView, so it may only run while this dialog exists.
     */
    private Dialog dialog;
    /**
     * Assigned only in setToolbar, which is skipped in guest and room details, so code outside the
     * toolbar callbacks checks it for null first.
     */
    private SearchView toolbarSearchView;
    private RecyclerView rvSearchView;
    /**
     * rlExtendYourSearch is shown while typed text filters the loaded glitches locally, and it is
     * hidden again whenever a server request is sent or suggestions are built.
     */
    private RelativeLayout rlFilterBar, rlExtendYourSearch, rlBackToConsoleFromSearch;
    private TextView tvFilterHeading;
    private TextView tvFilterSubHeading;
    /**
     * The suggestion overlay. Typed text filters the loaded glitches locally only while this
     * layout is GONE.
     */
    private LinearLayout searchLayout;

    /* Model classes */
    private int pageNumber = 1;
    /**
     * Page size sent in every request. hasNextPage also uses it to turn totalRecords into a page
     * count.
     */
    public static final int pageSize_GlitchConsole = 20;
    /**
     * The search picked from the suggestions. It is replaced by a new SearchableEntity on tab
     * change, on clearing the search and at startup; applySearch adds criteria only when its
     * search type is non-null.
     */
    private SearchableEntity searchableEntityV2ForGlitch;
    /**
     * The sort item the dialog shows as chosen, and the one the filter bar text is built from. The
     * dismiss listener reloads it from selectedType, so a direction toggled in the dialog is saved
     * only when Sort is pressed.
     */
    private SortConsoleItem lastSelectedItem;
    /**
     * Sort type written to the key_glitch_console_is_sorted preference by the Sort button. A
     * stored -1 means nothing is saved, and onCreateView then falls back to type 11.
     */
    private int selectedType = 0;
    /**
     * pageNumber and totalRecords belong to each instance of this fragment, so the home console,
     * guest details and room details each keep their own page position.
     */
    private int totalRecords;
    /**
     * Badge count view taken from the toolbar; it is only recoloured here.
     */
    private TextView txtBadgeCount;
    /**
     * Selected filters keyed by filter code ("SRC", "VIP", "CATG" and the others), each mapped to
     * a list of ReasonModel. prepareAppliedFiltersMap fills it, applyFilters reads it, and
     * getSelectedRefineMap returns it.
     */
    private Map<String, List<ReasonModel>> appliedFiltersMap;
    /**
     * Guest id read from the arguments in guest mode and sent as the single guest in the outsider
     * request.
     */
    private int guestIdFromGuestDetails = 0;
    /**
     * Set from the arguments. These flags decide which static tab field is used, whether the
     * toolbar is set up, whether the filter bar shows and which request builder runs.
     */
    private boolean isFromGuestDetails = false;
    private boolean isFromRoomDetails = false;
    /**
     * Location id from room details, converted to an integer in the outsider request through
     * getNonNullIntegerString.
     */
    private String locationIdFromRoom = "";

    /**
     * The flags must be set first, because getCurrentTab, the toolbar setup and the first request
     * all read them. The method ends by sending the request for page 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_glitch_console, container, false);
        // A guest id of 0 counts as absent, so the fragment stays in home mode unless the room
        // argument is set.
        if (getArguments() != null && getArguments().getInt("GUEST_DET_GLIT_CON_GUEST_ID") != 0)
            isFromGuestDetails = true;
        // Both flags can end up true. Every branch tests isFromGuestDetails first, so guest mode
        // wins in that case.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("ROOM_DET_GLIT_CON_LOC_ID")))
            isFromRoomDetails = true;
        // Created before prepareAppliedFiltersMap may fill it further down. It is never null after
        // this point.
        appliedFiltersMap = new HashMap<>();
        rlSort = (RelativeLayout) view.findViewById(R.id.sortJobsLL);
        rlFiter = (RelativeLayout) view.findViewById(R.id.refineJobsLL);
        rlPropImage = (RelativeLayout) view.findViewById(R.id.rlPropImage);
        tvFilterHeading = (TextView) view.findViewById(R.id.filterHeading);
        tvFilterSubHeading = (TextView) view.findViewById(R.id.filterSubHeading);
        // Placeholder labels. setFilterBar replaces them with the filter count and the sort text.
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        tvFilterSubHeading.setText(Constant.LabelMap.get("SORT"));
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search_suggestion);
        rvSearchView = (RecyclerView) view.findViewById(R.id.rv_search);
        rvSearchView.setHasFixedSize(true);
        rvSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNOItems = view.findViewById(R.id.tvNoItems);
        rlSort.setOnClickListener(this);
        rlFiter.setOnClickListener(this);
        rlPropImage.setOnClickListener(this);
        rlFilterBar = view.findViewById(R.id.rlTopBar);
        rlExtendYourSearch = view.findViewById(R.id.rlSearchAllJobs);
        // Sends the current query through handleSearchQuery, switching from local filtering of
        // loaded glitches to server-backed suggestions.
        rlExtendYourSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarSearchView != null) {
                    handleSearchQuery(Utils.getNonNullString(toolbarSearchView.getQuery().toString()));
                }
            }
        });
        TextView tvExtendYourSearch = view.findViewById(R.id.tvSearchAllJobs);
        tvExtendYourSearch.setText(Constant.LabelMap.get("TITLE_EXTEND_YOUR_SEARCH"));
        TextView tvShowingResults = view.findViewById(R.id.tvSearchAllJobsSubHeading);
        tvShowingResults.setText(Constant.LabelMap.get("TITLE_SHOWING_RECENT_RESULTS"));
        TextView txt_searchAll = searchLayout.findViewById(R.id.tvSearchServer);
        txt_searchAll.setText(Constant.LabelMap.get("TITLE_SEARCH_ALL_GLITCHES"));
        // Consumes clicks so they do not reach the views below the suggestion layout
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Back hides the suggestions and shows the extend bar again, returning to the locally
        // filtered view.
        rlBackToConsoleFromSearch = searchLayout.findViewById(R.id.rlBack);
        rlBackToConsoleFromSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlExtendYourSearch.setVisibility(View.VISIBLE);
                hideSearchSugestionLayout();
            }
        });
        // Only the home console takes over the activity toolbar. The cast requires HomeActivity as
        // host in that mode.
        if (!isFromGuestDetails && !isFromRoomDetails)
            setToolbar(((HomeActivity) getActivity()).getToolbar());
        // The return value is not used here.
        PropertyUtils.isLoggedInUserShared();
        fab = view.findViewById(R.id.newGlitchFAB);
        // Closes the suggestions and collapses the search view before HomeActivity swaps in the
        // new-glitch screen, so the console shows no half-open search when the user returns.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchLayout != null)
                    hideSearchSugestionLayout();
                if (toolbarSearchView != null) {
                    toolbarSearchView.setIconified(true);
                    toolbarSearchView.clearFocus();
                }
                ((HomeActivity) getActivity()).replaceNewGlitch();
            }
        });
        boolean isNewGlitchRightAvailable = PropertyUtils.isThereAnyPropertyWithGlitchModuleRightAndNewGlitchAction();
        View rlFAB = view.findViewById(R.id.rlFAB);
        // The FAB container is visible only on the home console and only when at least one
        // property grants both the glitch module right and the new-glitch action.
        rlFAB.setVisibility(!isToHideBottomTabinGlitchDetails() && isNewGlitchRightAvailable ? View.VISIBLE : View.GONE);
        // Set up the ViewPager with the sections adapter.
        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Tabs are added in the order all, open, closed. Positions 0, 1 and 2 must stay in this
        // order, because the status switches and setSelectedCustomView map positions to status and
        // label.
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.glitch_menu_all, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.glitch_menu_open, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.glitch_menu_close, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));

        final NonSwipeableViewPager viewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);
        // Returns true for every touch, so the pager never handles swipes. Pages change only
        // through the TabLayout listener below.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The page count equals the tab count, three at this point.
        viewPager.setAdapter(new GlitchConsolePagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // Restores the last tab from the host's static field. It is selected before the tab
        // listener is attached, so selecting it here sends no extra request.
        final TabLayout.Tab selectTab = tabLayout.getTabAt(getCurrentTab());
        selectTab.select();
        setSelectedCustomView(selectTab);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(getCurrentTab());
        viewPager.setPagingEnabled(false);
        // Keeps one page on each side alive. With three pages the child manager can hold all of
        // them, and syncDataV2 updates each fragment it finds.
        viewPager.setOffscreenPageLimit(1);
        // The position must be stored before sendGlitchConsoleRequest, because both request
        // builders read these static fields to set the status. The search is also reset, so a tab
        // change always starts an unsearched page 1.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isFromGuestDetails)
                    GuestDetailActivity.GlitchConsoleTabGuest = tab.getPosition();
                else if (isFromRoomDetails)
                    RoomDetailActivity.GlitchConsoleTabGuest = tab.getPosition();
                else
                    HomeActivity.GlitchConsoleCP = tab.getPosition();
                searchableEntityV2ForGlitch = new SearchableEntity();
                sendGlitchConsoleRequest(1);
                viewPager.setCurrentItem(tab.getPosition());
                setSelectedCustomView(tab);
                // Stores the same position a second time, after the page switch.
                if (isFromGuestDetails)
                    GuestDetailActivity.GlitchConsoleTabGuest = tab.getPosition();
                else if (isFromRoomDetails)
                    RoomDetailActivity.GlitchConsoleTabGuest = tab.getPosition();
                else
                    HomeActivity.GlitchConsoleCP = tab.getPosition();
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
        /* set sort and filter bar status */
        getGlitchConsoleProperties();
        // Example: with nothing saved the preference returns -1 and selectedType becomes 11; a
        // value saved by the Sort button is used as it is.
        selectedType = AppPreference.getInstance().getPreferenceInt("key_glitch_console_is_sorted", -1);
        if (selectedType == -1)
            selectedType = 11;
        // Loaded before setFilterBar so the sort text under the filter heading is filled on first
        // display.
        lastSelectedItem = GlitchModelWrapper.getSortItem(selectedType);
        // Filter lists are loaded from the database only when the refined flag is set. Otherwise
        // the map stays empty and applyFilters returns before reading it.
        if (AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined"))
            prepareAppliedFiltersMap();
        // Runs before the mode checks below, so the bar is labelled even where it is then hidden.
        setFilterBar();
        if (isFromGuestDetails) {
            // Read again from the arguments here, after the flag was set from the same key above.
            guestIdFromGuestDetails = getArguments().getInt("GUEST_DET_GLIT_CON_GUEST_ID");
            rlFilterBar.setVisibility(View.GONE);
        }
        if (isFromRoomDetails) {
            locationIdFromRoom = getArguments().getString("ROOM_DET_GLIT_CON_LOC_ID");
            rlFilterBar.setVisibility(View.GONE);
        }
        /* send pre-request for glitch console */
        searchableEntityV2ForGlitch = new SearchableEntity();
        sendGlitchConsoleRequest(1);
        logScreenView();
        return view;
    }

    /**
     * Logs a screen_view event with Firebase Analytics. Any exception, including a failed cast of
     * the host activity, is printed and ignored.
     */
    private void logScreenView() {
        try {
            Bundle params = new Bundle();
            params.putString("screen_name", "GlitchConsoleFragment");
            params.putString("screen_class", "GlitchConsoleFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent("screen_view", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        To showSearchLayout
    */
    private void showSearchLayout() {
        // Shows the suggestion overlay and hides the empty label and the FAB. Exceptions are
        // swallowed, so a call made before the views exist does nothing.
        try {
            searchLayout.setVisibility(View.VISIBLE);
            tvNOItems.setVisibility(View.GONE);
            fab.hide();
        } catch (Exception e) {
        }
    }

    /*
        To hideSearchSugestionLayout
    */
    private void hideSearchSugestionLayout() {
        // Called at the start of every response and error, so suggestions close as soon as the
        // server answers.
        try {
            searchLayout.setVisibility(View.GONE);
            fab.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picks the static tab field of the current host: guest details, room details or the home
     * activity. The value outlives this fragment instance because it is static.
     */
    private int getCurrentTab() {
        int currentTabPosition = 0;
        if (isFromGuestDetails)
            currentTabPosition = GuestDetailActivity.GlitchConsoleTabGuest;
        else if (isFromRoomDetails)
            currentTabPosition = RoomDetailActivity.GlitchConsoleTabGuest;
        else
            currentTabPosition = HomeActivity.GlitchConsoleCP;
        return currentTabPosition;
    }

    /**
     * Called by SearchTextAdapter when a suggestion is picked. The entity replaces the current
     * search, and page 1 is requested with it.
     */
    @Override
    public void onSearchItemClicked(SearchableEntity searchableEntityV2ForGlitch) {
        this.searchableEntityV2ForGlitch = searchableEntityV2ForGlitch;
        sendGlitchConsoleRequest(1);
    }

    /**
     * All list loads go through here. pageNumber is set before the request is built because both
     * builders read the field. Page 1 zeroes totalRecords, so hasNextPage will not advance on a
     * stale count while the request is in flight.
     */
    private void sendGlitchConsoleRequest(int pageNo) {
        rlExtendYourSearch.setVisibility(View.GONE);
        if (!isFromGuestDetails && !isFromRoomDetails)
            rlFilterBar.setVisibility(View.VISIBLE);
        // The base URL comes from the URL_GlitchService preference, with the search path appended.
        String requestURL = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Search";
        try {
            pageNumber = pageNo;
            if (pageNo == 1)
                totalRecords = 0;
            // Home mode uses tab, sort, properties, search and filters; guest or room mode uses a
            // fixed request tied to one guest or location.
            GlitchConsoleSearchRequest glitchConsoleSearchRequest = (!isFromGuestDetails && !isFromRoomDetails)
                    ? prepareGlitchConsoleRequest() : prepareGlitchConsoleRequestForOutSiders();
            // Gson turns the request into JSON text, which is then parsed into the JSONObject that
            // CustomJSONObjectRequest expects.
            JSONObject jsonRequest = new JSONObject(new Gson().toJson(glitchConsoleSearchRequest, new TypeToken<GlitchConsoleSearchRequest>() {
            }.getType()));
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, requestURL, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response can arrive after the fragment is detached. Returning here keeps
                    // the casts of getActivity from running without a host.
                    if (!isFragmentAttached())
                        return;
                    hideSearchSugestionLayout();
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        GlitchConsoleSearchResponse glitchConsoleSearchResponse = new Gson().fromJson(response.toString(), GlitchConsoleSearchResponse.class);
                        if (((BaseActivity) getActivity()).isResponseSuccess(glitchConsoleSearchResponse)) {
                            // The server count is stored before setFilterBar so the filtered
                            // heading shows the new total, for example "(45)".
                            totalRecords = glitchConsoleSearchResponse.getTotalRecords();
                            setFilterBar();
                            // Null conversion results skip the list update, but the empty label
                            // below is still set from totalRecords.
                            List<Glitch> glitches = GlitchModelWrapper.convertGlitchResponseFromKSV5toGlitches(glitchConsoleSearchResponse.getResult());
                            if (glitches != null)
                                syncDataV2(glitches);
                        }
                        // For a failed page-1 response totalRecords stays at the 0 set before the
                        // request, so the empty label appears. A failed later page keeps the
                        // previous count.
                        if (totalRecords == 0) {
                            tvNOItems.setVisibility(View.VISIBLE);
                            tvNOItems.setText(Constant.LabelMap.get("NO_GLITHCES"));
                        } else
                            tvNOItems.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached())
                        return;
                    // Errors close the suggestions and go to the host's generic handler. Lists and
                    // counts stay as they were.
                    hideSearchSugestionLayout();
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception e) {
            // Covers failures while building the request, such as new Integer on non-numeric
            // preference or search text. In that case no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Returns the saved console property ids. When none are saved, the default property is chosen
     * if it has the console right, otherwise the first property with the right, and the choice is
     * written back to the preference.
     */
    private List<Integer> getGlitchConsoleProperties() {
        List<Integer> selectedPropertyList = new ArrayList<>();
        try {
            selectedPropertyList = PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console");
            /**
             * if user opens glitch console screen first time then we need to keep default selected property as selected
             */
            List<PropertyModel> propertiesWithGlitchConsoleRight = PropertyUtils.getPropertiesWithGlitchConsoleRight();
            // Example: nothing saved and the default id is in the list with the right, so the list
            // becomes just that id and it is saved. If the default is absent, the next check still
            // finds the preference empty and takes the first property.
            if (selectedPropertyList == null || selectedPropertyList.size() == 0) {
                for (PropertyModel propertyItem : propertiesWithGlitchConsoleRight) {
                    // Integer.parseInt throws on a non-numeric default, and the catch then returns
                    // whatever the list held at that point.
                    if (propertyItem.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_default_selected_property"))) {
                        selectedPropertyList = Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_default_selected_property")));
                        AppPreference.getInstance().setPreferenceSet("key_sel_props_glitch_console", Utils.convertListToSet(Arrays.asList(AppPreference.getInstance().getPrefrence("key_default_selected_property"))));
                        break;
                    }
                }
                // Re-reads the preference to learn whether the loop above stored a default.
                if (PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console") == null || (PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console").size() == 0 && propertiesWithGlitchConsoleRight != null && propertiesWithGlitchConsoleRight.size() > 0)) {
                    selectedPropertyList = Collections.singletonList(propertiesWithGlitchConsoleRight.get(0).getId());
                    AppPreference.getInstance().setPreferenceSet("key_sel_props_glitch_console", Utils.convertListToSet(Arrays.asList(propertiesWithGlitchConsoleRight.get(0).getId() + "")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May be empty or null when no property carries the right. The result is passed unchanged
        // as the request's property list.
        return selectedPropertyList;
    }

    /**
     * Builds the home request from four sources: status from the tab, paging fields, the saved
     * sort, and the console properties. Search and filter criteria are then layered on top.
     */
    private GlitchConsoleSearchRequest prepareGlitchConsoleRequest() {
        GlitchConsoleSearchRequest glitchConsoleSearchRequest = new GlitchConsoleSearchRequest();
        // Tab 0 sets no status, so the all tab requests every status.
        switch (HomeActivity.GlitchConsoleCP) {
            case 1:
                glitchConsoleSearchRequest.setStatus(Constant.GLITCH_STATUS_OPN);
                break;
            case 2:
                glitchConsoleSearchRequest.setStatus(Constant.GLITCH_STATUS_CLS);
                break;
        }
        glitchConsoleSearchRequest.setPageNumber(pageNumber);
        glitchConsoleSearchRequest.setPageSize(pageSize_GlitchConsole);
        SortConsoleItem sortConsoleItem = GlitchModelWrapper.getSortItem(selectedType);
        // Sends the sort item's ascending text when it is set to ascending, otherwise its
        // descending text, passed through getNonNullString.
        String orderBy = sortConsoleItem.isAsc() ? sortConsoleItem.getAscText() : sortConsoleItem.getDsctext();
        glitchConsoleSearchRequest.setOrderBy(Utils.getNonNullString(orderBy));
        glitchConsoleSearchRequest.setProperties(getGlitchConsoleProperties());
        // applySearch runs first, so when the refined flag is on, applyFilters overwrites
        // categories, descriptions, locations, staff and departments set by the search.
        applySearch(glitchConsoleSearchRequest);
        applyFilters(glitchConsoleSearchRequest);
        return glitchConsoleSearchRequest;
    }

    /**
     * Copies the current search into the request: glitch number and guest name come from the text,
     * and the other types come from the id list.
     */
    private void applySearch(GlitchConsoleSearchRequest glitchConsoleSearchRequest) {
        if (searchableEntityV2ForGlitch != null && searchableEntityV2ForGlitch.getSearchType() != null) {
            // The search text is parsed as an integer call number. Text that does not parse
            // throws, and sendGlitchConsoleRequest catches it without sending.
            if (searchableEntityV2ForGlitch.getSearchType().equals(Utils.SearchType.SEARCH_GLITCH))
                glitchConsoleSearchRequest.setGlitchCallNo(new Integer(searchableEntityV2ForGlitch.getSearchText()));
            if (searchableEntityV2ForGlitch.getSearchType().equals(Utils.SearchType.SEARCH_GUEST) && !TextUtils.isEmpty(searchableEntityV2ForGlitch.getSearchText()))
                glitchConsoleSearchRequest.setGuestName(searchableEntityV2ForGlitch.getSearchText());
            // The id-list types apply only when the list has entries. Each type sets exactly one
            // matching field.
            if (searchableEntityV2ForGlitch.getIdList() != null && searchableEntityV2ForGlitch.getIdList().size() > 0) {
                switch (searchableEntityV2ForGlitch.getSearchType()) {
                    case SEARCH_CATEGORY:
                        glitchConsoleSearchRequest.setGlitchCategories(searchableEntityV2ForGlitch.getIdList());
                        break;
                    case SEARCH_DESCRIPTION:
                        glitchConsoleSearchRequest.setGlitchDescriptions(searchableEntityV2ForGlitch.getIdList());
                        break;
                    case SEARCH_LOCATION:
                        glitchConsoleSearchRequest.setLocations(searchableEntityV2ForGlitch.getIdList());
                        break;
                    case SEARCH_STAFF:
                        glitchConsoleSearchRequest.setGlitchStaffs(searchableEntityV2ForGlitch.getIdList());
                        break;
                    case SEARCH_DEPT:
                        glitchConsoleSearchRequest.setDepartments(searchableEntityV2ForGlitch.getIdList());
                        break;
                }
            }
        }
    }

    /**
     * Turns each filter list into request ids. It reads every key that prepareAppliedFiltersMap
     * writes, so the map must be filled whenever the refined flag is true.
     */
    private void applyFilters(GlitchConsoleSearchRequest glitchConsoleSearchRequest) {
        if (AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined") == false)
            return;
        List<Integer> registerItems = new ArrayList<>();
        // Source, category, description, location, staff and department ids are parsed into
        // Integer values, while VIP codes below stay strings.
        for (ReasonModel model : appliedFiltersMap.get("SRC")) {
            registerItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setSource(registerItems);

        List<String> VIPItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("VIP")) {
            VIPItems.add(Utils.getNonNullString(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setVIPCodes(VIPItems);

        List<Integer> categoryItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("CATG")) {
            categoryItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setGlitchCategories(categoryItems);

        List<Integer> descriptionItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("DESCR")) {
            descriptionItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setGlitchDescriptions(descriptionItems);

        List<Integer> locationItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("LOCT")) {
            locationItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setLocations(locationItems);

        List<Integer> staffItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("GLITCH-STF")) {
            staffItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setGlitchStaffs(staffItems);

        List<Integer> staffItemsInv = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("INV-STF")) {
            staffItemsInv.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setStaffsInvolved(staffItemsInv);

        List<Integer> staffItemsTagged = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("TAG-STF")) {
            staffItemsTagged.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setTaggedStaffIds(staffItemsTagged);

        List<Integer> staffItemsRegisted = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("REGD-BY")) {
            staffItemsRegisted.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setRegisteredBy(staffItemsRegisted);

        // Only a list with exactly one entry sets the flag. Yes and No together (size 2) skip
        // every iteration and leave it unset. Names are matched against the localized YES and NO
        // labels, case-insensitively.
        for (ReasonModel model : appliedFiltersMap.get("Investigation")) {
            if (appliedFiltersMap.get("Investigation").size() != 1)
                continue;
            if (Utils.getNonNullString(model.getReasonName()).equalsIgnoreCase(Constant.LabelMap.get("YES"))) {
                glitchConsoleSearchRequest.setHasInvestigation(true);
                break;
            } else if (Utils.getNonNullString(model.getReasonName()).equalsIgnoreCase(Constant.LabelMap.get("NO"))) {
                glitchConsoleSearchRequest.setHasInvestigation(false);
                break;
            }
        }

        // Same rule as for investigation: a single Yes or No sets hasRecovery, and both or none
        // leave it out of the request.
        for (ReasonModel model : appliedFiltersMap.get("Recovery")) {
            if (appliedFiltersMap.get("Recovery").size() != 1)
                continue;
            if (Utils.getNonNullString(model.getReasonName()).equalsIgnoreCase(Constant.LabelMap.get("YES"))) {
                glitchConsoleSearchRequest.setHasRecovery(true);
                break;
            } else if (Utils.getNonNullString(model.getReasonName()).equalsIgnoreCase(Constant.LabelMap.get("NO"))) {
                glitchConsoleSearchRequest.setHasRecovery(false);
                break;
            }
        }


        List<Integer> departmentItems = new ArrayList<>();
        for (ReasonModel model : appliedFiltersMap.get("Department")) {
            departmentItems.add(new Integer(model.getReasonId()));
        }
        glitchConsoleSearchRequest.setDepartments(departmentItems);

    }

    /**
     * Builds the search request for the glitch console shown on guest and room details.
     */
    private GlitchConsoleSearchRequest prepareGlitchConsoleRequestForOutSiders() {
        // Builds the request for guest and room details: status from the host's tab field, a fixed
        // order, a single property from a preference, and either the guest or the location.
        GlitchConsoleSearchRequest glitchConsoleSearchRequest = new GlitchConsoleSearchRequest();
        // Tab 0 sets no status, as on the home console.
        switch (isFromGuestDetails ? GuestDetailActivity.GlitchConsoleTabGuest : RoomDetailActivity.GlitchConsoleTabGuest) {
            case 1:
                glitchConsoleSearchRequest.setStatus(Constant.GLITCH_STATUS_OPN);
                break;
            case 2:
                glitchConsoleSearchRequest.setStatus(Constant.GLITCH_STATUS_CLS);
                break;
        }
        // A fixed order string is used, so the sort dialog has no effect here.
        glitchConsoleSearchRequest.setOrderBy("LastUpdate desc");
        glitchConsoleSearchRequest.setPageNumber(pageNumber);
        glitchConsoleSearchRequest.setPageSize(pageSize_GlitchConsole);
        if (isFromGuestDetails) {
            // The guest's property id comes from key_sel_props_guest_console. Guest mode also sets
            // ignoreCloseDays on the request.
            glitchConsoleSearchRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"))));
            glitchConsoleSearchRequest.setGuests(Collections.singletonList(new Integer(guestIdFromGuestDetails)));
            glitchConsoleSearchRequest.setIgnoreCloseDays(true);
        } else if (isFromRoomDetails) {
            // The room's property id comes from key_sel_prop_rooms, and the room's location
            // becomes the only location criterion.
            glitchConsoleSearchRequest.setProperties(Collections.singletonList(new Integer(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))));
            glitchConsoleSearchRequest.setLocations(Collections.singletonList(new Integer(Utils.getNonNullIntegerString(locationIdFromRoom))));
        }
        return glitchConsoleSearchRequest;
    }

    /**
     * Sends a register request built from the glitch. On success it shows an information dialog
     * and reloads page 1, so the list shows the updated glitch.
     */
    private void updateAttachmentsForGlitch(Glitch glitch, List<GlitchAttachment> attachments) {
        GlitchRegisterRequest glitchRegisterRequest = GlitchModelWrapper.convertGlitchObjectToGlitchRegisterRequest(glitch);
        /* IF ATTACHMENT IS SELECTED */
        if (attachments != null && attachments.size() > 0) {
            glitchRegisterRequest.setOperation(Constant.OPERATION_GLITCH_ADD_ATTACHMENTS_V2);
            glitchRegisterRequest.setAttachments(attachments);
        }
        try {
            // Serialized directly from the request object, without a TypeToken, unlike the search
            // request.
            JSONObject jsonRequest = new JSONObject(new Gson().toJson(glitchRegisterRequest));
            String requestURL = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Register";
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, requestURL, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached())
                        return;
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (((BaseActivity) getActivity()).isResponseSuccess(baseResponse)) {
                            Utils.showDialog(Constant.LabelMap.get("INFORMATION"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"), getActivity());
                            sendGlitchConsoleRequest(1);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached())
                        return;
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one tab view with its icon, label, text colour and background colour, then appends
     * it as a new tab. The tab's position follows the order of calls.
     */
    private void addCustomView(TabLayout tabLayout, String text, int image, int textcolor, int backgroundColor) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.glitch_bottom_tabs, null);
        view.findViewById(R.id.image).setBackgroundResource(image);
        view.findViewById(R.id.glitch_parent).setBackgroundColor(backgroundColor);
        ((TextView) view.findViewById(R.id.textView)).setText(text);
        ((TextView) view.findViewById(R.id.textView)).setTextColor(textcolor);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /**
     * The background comes from one of two colour resources depending on isSelected, while icon,
     * label and text colour are set from the arguments.
     */
    private void setCustomView(TabLayout.Tab view, String text, int image, int textcolor, int backgroundColor, boolean isSelected) {
        View parent = view.getCustomView();
        if (isSelected) {
            parent.setBackgroundColor(getResources().getColor(R.color.color_104553));
        } else {
            parent.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        }
        parent.findViewById(R.id.image).setBackgroundResource(image);
        ((TextView) parent.findViewById(R.id.textView)).setText(text);
        ((TextView) parent.findViewById(R.id.textView)).setTextColor(textcolor);
    }

    /**
     * Maps tab positions 0 to 2 to their label and icon. Any other position is left unchanged.
     */
    private void setSelectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.glitch_menu_all, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.glitch_menu_open, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.glitch_menu_close, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), true);
        }
    }

    /**
     * Restores the unselected look for the tab being left. The same position-to-label mapping as
     * in setSelectedCustomView must stay in step with addCustomView.
     */
    private void setUnselectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.glitch_menu_all, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"), false);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.glitch_menu_open, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"), false);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.glitch_menu_close, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"), false);
        }
    }

    /**
     * <p> Prepares the toolbar according to the theme of glitch console </p>
     *
     * @param toolbar - a {@link Toolbar} in screen
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
        // Status bar colour and the recents task description need API 21 or higher. Older devices
        // keep only the toolbar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            // Set Recents Screen Image
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription
                    (getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            getActivity().setTaskDescription(taskDescription);
        }
        // The title is cleared because the text goes into the custom toolbar_title view.
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_GLITCH_CONSOLE"));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        // Typing filters the loaded glitches locally through onQueryTextChange, while submitting
        // builds server suggestions through handleSearchQuery.
        toolbarSearchView = (SearchView) toolbar.findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        toolbarSearchView.setVisibility(View.VISIBLE);
        toolbarSearchView.setIconified(true);
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Builds suggestions for the submitted text. clearFocus takes focus off the field,
                // and returning true marks the submit as handled here.
                handleSearchQuery(query);
                toolbarSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newQuery) {
                try {
                    // Empty text is ignored, and so is text typed while suggestions are showing,
                    // so the loaded list is filtered only when the overlay is hidden.
                    if (!TextUtils.isEmpty(newQuery) && searchLayout.getVisibility() == View.GONE) {
                        searchInLoadedGlitches(newQuery.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        ImageView closeButton = (ImageView) toolbarSearchView.findViewById(R.id.search_close_btn);
        // Clears the text and the search entity, collapses the view and hides the suggestions,
        // then reloads page 1 with no search criteria.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText searchEditText = (EditText) toolbarSearchView.findViewById(R.id.search_src_text);
                searchEditText.setText("");
                searchableEntityV2ForGlitch = new SearchableEntity();
                toolbarSearchView.setQuery("", false);
                toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
                toolbarSearchView.setVisibility(View.VISIBLE);
                toolbarSearchView.setIconified(true);
                hideSearchSugestionLayout();
                sendGlitchConsoleRequest(1);
            }
        });
    }

    /**
     * Empty text expands the search view and returns. Otherwise the extend bar replaces the filter
     * bar, and the child pages filter what they already hold.
     */
    private void searchInLoadedGlitches(String searchableText) {
        if (TextUtils.isEmpty(searchableText)) {
            toolbarSearchView.setIconified(false);
            return;
        }
        rlExtendYourSearch.setVisibility(View.VISIBLE);
        rlFilterBar.setVisibility(View.GONE);
        getSearchedLoadedGlitches(searchableText);
    }

    /**
     * Builds suggestions from the text and the saved console properties. When there are none,
     * nothing is shown and the extend bar stays hidden.
     */
    private void handleSearchQuery(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            toolbarSearchView.setIconified(false);
            return;
        }
        rlExtendYourSearch.setVisibility(View.GONE);
        List<SearchableEntity> suggestionList = SearchHelper.prepareSearchableEntitiesFromSearchTextForGlitches(searchText.trim(), PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console"));
        if (suggestionList != null && suggestionList.size() > 0) {
            SearchTextAdapter adapter = new SearchTextAdapter(suggestionList, this, Utils.getKCColor(R.color.glitch_theme_color));
            rvSearchView.setAdapter(adapter);
            showSearchLayout();
        }
    }

    /**
     * Returns the toolbar query text, which only exists after setToolbar has run.
     */
    public String getSearchedString() {
        return toolbarSearchView.getQuery().toString();
    }

    /**
     * <p>
     * This method is used to update the Glitches (Open ,Closed)in panel and Get list of Glitch console from the server.
     */
    public void sendPullToRefreshRequest() {
        // Requests page 1, so each child page reloads instead of appending.
        sendGlitchConsoleRequest(1);
    }

    /**
     * <p>
     * This method is used to get the Glitch console data on scroll listener to load more.
     */
    public void hasNextPage() {
        // Page count is a ceiling division. Example: 45 records with size 20 gives (45+19)/20 = 3
        // pages, so at page 2 page 3 is requested, and at page 3 nothing is sent. A count of 0
        // never pages.
        if (totalRecords > 0 && (((totalRecords + pageSize_GlitchConsole) - 1) / pageSize_GlitchConsole) > pageNumber) {
            pageNumber = pageNumber + 1;
            sendGlitchConsoleRequest(pageNumber);
        }
    }

    /**
     * Posts the update to the main looper, so the child pages change on the UI thread after the
     * current callback returns.
     */
    public void syncDataV2(final List<Glitch> glitches) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                    if (fragmentList != null) {
                        // Every child fragment receives the same list with the current tab
                        // position. A position outside 0 to 2 updates none of them.
                        for (Fragment fragment : fragmentList) {
                            int type = 0;
                            if (isFromGuestDetails)
                                type = GuestDetailActivity.GlitchConsoleTabGuest;
                            else if (isFromRoomDetails)
                                type = RoomDetailActivity.GlitchConsoleTabGuest;
                            else
                                type = HomeActivity.GlitchConsoleCP;
                            if (type == 0 && fragment != null) {
                                setGlitchesV2(fragment, glitches, type);
                            } else if (type == 1 && fragment != null) {
                                setGlitchesV2(fragment, glitches, type);
                            } else if (type == 2 && fragment != null) {
                                setGlitchesV2(fragment, glitches, type);
                            }
                        }
                        // After the lists change, typed text is applied again so a local filter
                        // survives a reload.
                        applyIfLocalSearchisRequired();
                    }
                }
            };
            handler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips when there is no query, when a suggestion search is active because the server already
     * filtered, or when the suggestion overlay is visible.
     */
    private void applyIfLocalSearchisRequired() {
        try {
            if (toolbarSearchView == null || TextUtils.isEmpty(toolbarSearchView.getQuery().toString()))
                return;
            String searchableStr = toolbarSearchView.getQuery().toString();
            if (searchableEntityV2ForGlitch != null && searchableEntityV2ForGlitch.getSearchType() != null)
                return;
            if (!TextUtils.isEmpty(searchableStr) && searchLayout.getVisibility() == View.GONE)
                searchInLoadedGlitches(searchableStr.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts every child fragment to GlitchTabFragment and asks it to show only the loaded glitches
     * matching the text. Branches follow the home activity tab field.
     */
    private void getSearchedLoadedGlitches(String searhText) {
        if (TextUtils.isEmpty(searhText))
            return;
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (HomeActivity.GlitchConsoleCP == 0 && fragment != null) {
                    ((GlitchTabFragment) fragment).showSearchedLoadedJobs(searhText);
                } else if (HomeActivity.GlitchConsoleCP == 1 && fragment != null) {
                    ((GlitchTabFragment) fragment).showSearchedLoadedJobs(searhText);
                } else if (HomeActivity.GlitchConsoleCP == 2 && fragment != null) {
                    ((GlitchTabFragment) fragment).showSearchedLoadedJobs(searhText);
                }
            }
        }
    }

    /**
     * Reads pageNumber when the posted runnable runs: page 1 replaces the child's list, and any
     * other page appends to it.
     */
    private void setGlitchesV2(Fragment fragment, List<Glitch> glitchList, int panelType) {
        if (pageNumber == 1) {
            ((GlitchTabFragment) fragment).reloadGlitches(glitchList, panelType);
        } else {
            ((GlitchTabFragment) fragment).addGlitches(glitchList, panelType);
        }
    }


    /**
     * Builds one attachment per model, with its file name and a base64 string read from the
     * model's path. An empty input list sends no request.
     */
    public void addAttachments(List<AttachmentModel> attachments, Glitch glitch) {
        List<GlitchAttachment> glitchAttachments = new ArrayList<>();
        for (AttachmentModel attachmentItem : attachments) {
            GlitchAttachment glitchAttachment = new GlitchAttachment();
            glitchAttachment.setFileName(Utils.getNonNullString(attachmentItem.getName()));
            glitchAttachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(attachmentItem.getPath())));
            glitchAttachments.add(glitchAttachment);
        }
        if (glitchAttachments.size() > 0) {
            updateAttachmentsForGlitch(glitch, glitchAttachments);
        }
    }

    /**
     * checks whether this fragment is shown inside guest or room details, where the bottom tab is hidden
     *
     * @return boolean value as true or false.
     */
    public boolean isToHideBottomTabinGlitchDetails() {
        return isFromGuestDetails || isFromRoomDetails;
    }

    @Override
    public void onClick(View view) {
        // Request codes 0 and 1 here must match the cases in onActivityResult.
        if (view == rlSort) {
            showGlitchSortingTechniques();
        } else if (view == rlFiter) {
            Intent RefineJobActivity = new Intent(getActivity(), GlitchFiltersActivity.class);
            startActivityForResult(RefineJobActivity, 0);
        } else if (view == rlPropImage) {
            Intent multiplePropertySelectionActivity = new Intent(getActivity(), MultiplePropertySelectionActivity.class);
            multiplePropertySelectionActivity.putExtra("key_from", "caller_glitch_console");
            startActivityForResult(multiplePropertySelectionActivity, 1);
        }
    }

    /**
     * Builds a new dialog each time. The dismiss listener restores lastSelectedItem from
     * selectedType, so Cancel or an outside tap drops unsaved choices.
     */
    private void showGlitchSortingTechniques() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_sort_glitch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                lastSelectedItem = GlitchModelWrapper.getSortItem(selectedType);
            }
        });
        TextView tvTopSortHeader = ((TextView) dialog.findViewById(R.id.tvTopSortHeader));
        tvTopSortHeader.setText(Constant.LabelMap.get("SORT_OPTIONS"));
        // Fresh item for the saved type, so the header shows the sort currently in use, for
        // example "<name> <asc label>".
        lastSelectedItem = GlitchModelWrapper.getSortItem(selectedType);
        String sortSubHeading = Utils.getNonNullString(lastSelectedItem.getDisplayText());
        TextView tvTopSortSubHeader = ((TextView) dialog.findViewById(R.id.tvTopSortSubHeader));
        tvTopSortSubHeader.setText(lastSelectedItem.isAsc() ? (sortSubHeading + " " + Constant.LabelMap.get("BTN_ASC")) : (sortSubHeading + " " + Constant.LabelMap.get("BTN_DESC")));
        View twoTabs = dialog.findViewById(R.id.twoTabs);
        tvasc = (TextView) twoTabs.findViewById(R.id.left);
        tvDesc = (TextView) twoTabs.findViewById(R.id.right);
        tvasc.setText(Constant.LabelMap.get("BTN_ASC"));
        tvDesc.setText(Constant.LabelMap.get("BTN_DESC"));
        if (lastSelectedItem.isAsc()) {
            tvasc.setTextColor(Utils.getKCColor(R.color.white));
            tvasc.setSelected(true);
            tvDesc.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
            tvDesc.setSelected(false);
        } else {
            tvDesc.setTextColor(Utils.getKCColor(R.color.white));
            tvDesc.setSelected(true);
            tvasc.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
            tvasc.setSelected(false);
        }
        refreshSortItems();
        // The direction toggles change only lastSelectedItem and the button look. Nothing is saved
        // or sent until Sort is pressed.
        tvasc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.white));
                    tvasc.setSelected(true);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
                    tvDesc.setSelected(false);
                }
            }
        });
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectedItem != null) {
                    lastSelectedItem.setAsc(false);
                    tvDesc.setTextColor(Utils.getKCColor(R.color.white));
                    tvDesc.setSelected(true);
                    tvasc.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
                    tvasc.setSelected(false);
                }
            }
        });
        TextView tvCancel = ((TextView) dialog.findViewById(R.id.tv_cancel));
        tvCancel.setText(Constant.LabelMap.get("BTN_CANCEL"));
        TextView tvReset = ((TextView) dialog.findViewById(R.id.tvReset));
        tvReset.setText(Constant.LabelMap.get("BTN_RESET"));
        TextView tvSort = ((TextView) dialog.findViewById(R.id.tvSort));
        tvSort.setText(Constant.LabelMap.get("BTN_SORT"));
        dialog.findViewById(R.id.rlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Reset sets type 11 and stores -1, so the next start also falls back to type 11. It then
        // reloads page 1.
        dialog.findViewById(R.id.rlReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 11;
                lastSelectedItem = GlitchModelWrapper.getSortItem(selectedType);
                AppPreference.getInstance().setPreferenceInt("key_glitch_console_is_sorted", -1);
                sendGlitchConsoleRequest(1);
                dialog.dismiss();
            }
        });

        // Derives the type from the edited item, saves it for later starts, and reloads page 1
        // with the new order.
        dialog.findViewById(R.id.rlSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = GlitchModelWrapper.getSelectedTypeFromModel(lastSelectedItem);
                AppPreference.getInstance().setPreferenceInt("key_glitch_console_is_sorted", selectedType);
                sendGlitchConsoleRequest(1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Marks the row whose ascending text matches the current item (ignoring case) as selected and
     * copies its direction. A new adapter is created on each call.
     */
    private void refreshSortItems() {
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rvSortItems);
        List<SortConsoleItem> sortItems = GlitchModelWrapper.getSortingItemsForGlitchConsole();
        for (SortConsoleItem model : sortItems) {
            if (Utils.getNonNullString(model.getAscText()).equalsIgnoreCase(Utils.getNonNullString(lastSelectedItem.getAscText()))) {
                model.setSelected(true);
                model.setAsc(lastSelectedItem.isAsc());
            }
        }
        SortingAdapter sortingAdapter = new SortingAdapter(sortItems, this, Utils.getKCColor(R.color.glitch_theme_color));
        recyclerView.setAdapter(sortingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Always starts from the unfiltered look, then switches to the filtered look when the refined
     * flag is set, so the bar never keeps stale colours.
     */
    private void setFilterBar() {

        setAsUnFilteredView();
        if (AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined"))
            setAsFilteredView();
    }


    /**
     * Heading example: refined with 45 records shows the filtered label followed by " (45)".
     * totalRecords is whatever the last response stored.
     */
    private void setAsFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.lighter_black));
        if (AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined"))
            tvFilterHeading.setText(Constant.LabelMap.get("LBL_FILTERED") + " (" + totalRecords + ")");
        else
            tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));

        // Subheading reads "<sort label> - <item text> <asc or desc label>", and is blank when
        // there is no item or its text is empty.
        if (lastSelectedItem != null) {
            String sortSubHeading = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(sortSubHeading)) {
                sortSubHeading = (lastSelectedItem.isAsc() ? (sortSubHeading + " " + Constant.LabelMap.get("BTN_ASC")) : (sortSubHeading + " " + Constant.LabelMap.get("BTN_DESC")));
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortSubHeading));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }


    /**
     * Same sort subheading as the filtered view, but with the plain apply-filters heading and the
     * unfiltered background.
     */
    private void setAsUnFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.color_ccf2fb));
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        if (lastSelectedItem != null) {
            String sortSubHeading = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(sortSubHeading)) {
                sortSubHeading = (lastSelectedItem.isAsc() ? (sortSubHeading + " " + Constant.LabelMap.get("BTN_ASC")) : (sortSubHeading + " " + Constant.LabelMap.get("BTN_DESC")));
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortSubHeading));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }

    // Called in case glitch sort strategy is selected
    @Override
    public void onSortItemClicked(SortConsoleItem sortingItem) {
        lastSelectedItem = sortingItem;
        sortingItem.setSelected(true);
        refreshSortItems();
    }

    /**
     * Returns the saved sort type, not the item being edited in the dialog.
     */
    public int getSelectedSortingType() {
        return selectedType;
    }

    public Map<String, List<ReasonModel>> getSelectedRefineMap() {
        return appliedFiltersMap;
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling either screen keeps the current
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 0:
                // The bar is refreshed only when the filter screen reports a change, but the map
                // is rebuilt and page 1 reloaded in every OK case.
                if (data.getBooleanExtra("FILTER_CHECK", false)) {
                    setFilterBar();
                }
                prepareAppliedFiltersMap();
                sendGlitchConsoleRequest(1);
                break;
            case 1:
                // Reloads page 1, and getGlitchConsoleProperties then reads the newly saved
                // property selection.
                sendGlitchConsoleRequest(1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads stored filter ids from the database and turns them into ReasonModel lists with display
     * names. Source ids are matched against fixed registration types, and the other ids are joined
     * against lists for the selected properties; ids with no match are dropped.
     */
    private void prepareAppliedFiltersMap() {

        // The opened database is passed to every DBHelper lookup below.
        SQLiteDatabase db = DBAdapter.openDataBase();
        Map<String, List<String>> activeAppliedFilters = DBHelper.getGlitchFilters(db);
        List<ReasonModel> sourceModelList = new ArrayList<>();
        List<String> sourceId = activeAppliedFilters.get("SRC");
        if (sourceId != null && sourceId.size() > 0) {
            for (String id : sourceId) {
                // Each registration type adds at most one entry because of the break. The final
                // order follows these blocks, not the stored id order.
                if (id.equalsIgnoreCase(Constant.Glitch_RegistrationTypes.In_House_Guest.getValue() + "")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(Constant.Glitch_RegistrationTypes.In_House_Guest.getValue() + "");
                    reasonModel.setReasonName(Constant.LabelMap.get("IN_HOUSE"));
                    sourceModelList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        if (sourceId != null && sourceId.size() > 0) {
            for (String id : sourceId) {
                if (id.equalsIgnoreCase(Constant.Glitch_RegistrationTypes.PreArrival_Guest.getValue() + "")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(Constant.Glitch_RegistrationTypes.PreArrival_Guest.getValue() + "");
                    reasonModel.setReasonName(Constant.LabelMap.get("PRE_ARRIVAL"));
                    sourceModelList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        if (sourceId != null && sourceId.size() > 0) {
            for (String id : sourceId) {
                if (id.equalsIgnoreCase(Constant.Glitch_RegistrationTypes.CheckedOut_Guest.getValue() + "")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(Constant.Glitch_RegistrationTypes.CheckedOut_Guest.getValue() + "");
                    reasonModel.setReasonName(Constant.LabelMap.get("CHECKED_OUT"));
                    sourceModelList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        if (sourceId != null && sourceId.size() > 0) {
            for (String id : sourceId) {
                if (id.equalsIgnoreCase(Constant.Glitch_RegistrationTypes.Staff.getValue() + "")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(Constant.Glitch_RegistrationTypes.Staff.getValue() + "");
                    reasonModel.setReasonName(Constant.LabelMap.get("STAFF"));
                    sourceModelList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        if (sourceId != null && sourceId.size() > 0) {
            for (String id : sourceId) {
                if (id.equalsIgnoreCase(Constant.Glitch_RegistrationTypes.Visitor_Guest.getValue() + "")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(Constant.Glitch_RegistrationTypes.Visitor_Guest.getValue() + "");
                    reasonModel.setReasonName(Constant.LabelMap.get("GLITCH_VISITOR"));
                    sourceModelList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }


        /**
         * we are getting entire vip level list to support vip code in filter applied stuff
         */
        List<VIPLevelModel> vipLevelModelList = DBHelper.getVIPLevelsUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> vipModelList = new ArrayList<>();
        // The outer loop runs over the VIP levels, so the result follows database order. Codes are
        // compared ignoring case.
        for (VIPLevelModel vipModelItem : vipLevelModelList) {
            List<String> vipCodes = activeAppliedFilters.get("VIP");
            if (vipCodes != null && vipCodes.size() > 0) {
                for (String vipId : vipCodes) {
                    if (vipId.equalsIgnoreCase(vipModelItem.getCode())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId(vipModelItem.getCode());
                        reasonModel.setReasonName(vipModelItem.getDescription());
                        vipModelList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /**
         * we are getting entire list  of category  to support all the categories in filter applied stuff
         */
        List<CallCategorieModel> glitchCategoryModels = DBHelper.getGlitchCategoryListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> categoryModelList = new ArrayList<>();
        // Category ids are compared as strings against each category id, ignoring case, and the
        // description is kept as the display name.
        for (CallCategorieModel categoryItem : glitchCategoryModels) {
            List<String> selectedCategories = activeAppliedFilters.get("CATG");
            if (selectedCategories != null && selectedCategories.size() > 0) {
                for (String categoryId : selectedCategories) {
                    if (categoryId.equalsIgnoreCase("" + categoryItem.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + categoryItem.getId());
                        reasonModel.setReasonName(categoryItem.getDescription());
                        categoryModelList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /**
         * we are getting entire list  of descriptions to support all the descriptions in filter applied stuff
         */

        List<GlitchDescriptionModel> glitchDescriptionModels = DBHelper.getGlitchDescriptionListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> descriptionModelList = new ArrayList<>();
        for (GlitchDescriptionModel descriptionItem : glitchDescriptionModels) {
            List<String> selectedDescription = activeAppliedFilters.get("DESCR");
            if (selectedDescription != null && selectedDescription.size() > 0) {
                for (String descriptionId : selectedDescription) {
                    if (descriptionId.equalsIgnoreCase("" + descriptionItem.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + descriptionItem.getId());
                        reasonModel.setReasonName(descriptionItem.getDescription());
                        descriptionModelList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /**
         * we are getting entire list  of locations to support all the locations in filter applied stuff as we need location name here for filter
         */
        List<LocationGuestModel> locationGuestModels = DBHelper.getLocationListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"), 0);
        List<ReasonModel> locationModelList = new ArrayList<>();
        // Location ids are compared against each location's id string, and the location name
        // becomes the display name for the filter.
        for (LocationGuestModel locationGuestModelItem : locationGuestModels) {
            List<String> selectedlocations = activeAppliedFilters.get("LOCT");
            if (selectedlocations != null && selectedlocations.size() > 0) {
                for (String locationId : selectedlocations) {
                    if (locationId.equalsIgnoreCase(locationGuestModelItem.getLocationID())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId(locationGuestModelItem.getLocationID());
                        reasonModel.setReasonName(locationGuestModelItem.getLocationName());
                        locationModelList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /**
         * we are getting entire list  of staff to support all the staff names for filters to maintain staff in filter applied
         */

        List<StaffModel> allStaffModels = DBHelper.getStaffListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        // These four lists are stored under the keys at the end, in this order: GLITCH-STF,
        // INV-STF, TAG-STF and REGD-BY.
        List<ReasonModel> glitchTaggedStaffList = new ArrayList<>();
        List<ReasonModel> glitchStaffList = new ArrayList<>();
        List<ReasonModel> glitchStaffTaggedList = new ArrayList<>();
        List<ReasonModel> glitchStaffRegisteredByList = new ArrayList<>();
        // Each pass scans all staff for one filter key, so a staff member selected under several
        // keys appears in each of those lists.
        for (StaffModel item : allStaffModels) {
            List<String> selectedStaff = activeAppliedFilters.get("GLITCH-STF");
            if (selectedStaff != null && selectedStaff.size() > 0) {
                for (String staffId : selectedStaff) {
                    if (staffId.equalsIgnoreCase("" + item.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + item.getId());
                        reasonModel.setReasonName(item.getDescription());
                        glitchTaggedStaffList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        for (StaffModel item : allStaffModels) {
            List<String> selectedStaff = activeAppliedFilters.get("INV-STF");
            if (selectedStaff != null && selectedStaff.size() > 0) {
                for (String staffId : selectedStaff) {
                    if (staffId.equalsIgnoreCase("" + item.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + item.getId());
                        reasonModel.setReasonName(item.getDescription());
                        glitchStaffList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        for (StaffModel item : allStaffModels) {
            List<String> selectedStaff = activeAppliedFilters.get("TAG-STF");
            if (selectedStaff != null && selectedStaff.size() > 0) {
                for (String staffId : selectedStaff) {
                    if (staffId.equalsIgnoreCase("" + item.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + item.getId());
                        reasonModel.setReasonName(item.getDescription());
                        glitchStaffTaggedList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        for (StaffModel item : allStaffModels) {
            List<String> selectedStaff = activeAppliedFilters.get("REGD-BY");
            if (selectedStaff != null && selectedStaff.size() > 0) {
                for (String staffId : selectedStaff) {
                    if (staffId.equalsIgnoreCase("" + item.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + item.getId());
                        reasonModel.setReasonName(item.getDescription());
                        glitchStaffRegisteredByList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        List<ReasonModel> hasInvestigationList = new ArrayList<>();
        List<String> hasInvestigationSelected = activeAppliedFilters.get("Investigation");
        // Yes and No have no break, so both can be added. applyFilters then ignores a two-entry
        // list, which leaves investigation unrestricted.
        if (hasInvestigationSelected != null && hasInvestigationSelected.size() > 0) {
            for (String id : hasInvestigationSelected) {
                if (id.equalsIgnoreCase("Yes")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("Yes");
                    reasonModel.setReasonName(Constant.LabelMap.get("YES"));
                    hasInvestigationList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                } else if (id.equalsIgnoreCase("No")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("No");
                    reasonModel.setReasonName(Constant.LabelMap.get("NO"));
                    hasInvestigationList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        List<ReasonModel> hasRecoveryList = new ArrayList<>();
        List<String> hasRecoverySelected = activeAppliedFilters.get("Recovery");
        // Same as investigation: the ids are literal Yes or No, while the names are the localized
        // labels that applyFilters compares against.
        if (hasRecoverySelected != null && hasRecoverySelected.size() > 0) {
            for (String id : hasRecoverySelected) {
                if (id.equalsIgnoreCase("Yes")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("Yes");
                    reasonModel.setReasonName(Constant.LabelMap.get("YES"));
                    hasRecoveryList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                } else if (id.equalsIgnoreCase("No")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("No");
                    reasonModel.setReasonName(Constant.LabelMap.get("NO"));
                    hasRecoveryList.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        /**
         * we are getting entire list  of department to support all the departments in filter applied stuff
         */

        List<DepartmentModel> departmentModels = DBHelper.getDepartmentListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> departmentModelList = new ArrayList<>();
        // Department descriptions pass through getNonNullString, so a missing description becomes
        // an empty display name.
        for (DepartmentModel departmentModelItem : departmentModels) {
            List<String> selectedDepts = activeAppliedFilters.get("Department");
            if (selectedDepts != null && selectedDepts.size() > 0) {
                for (String deptId : selectedDepts) {
                    if (deptId.equalsIgnoreCase("" + departmentModelItem.getId())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId("" + departmentModelItem.getId());
                        reasonModel.setReasonName(Utils.getNonNullString(departmentModelItem.getDescription()));
                        departmentModelList.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* fill the whole map on the basis of db */
        appliedFiltersMap.put("SRC", sourceModelList);
        // Every key is written, even with an empty list, because applyFilters iterates all of
        // them. Earlier lists are replaced entirely.
        appliedFiltersMap.put("VIP", vipModelList);
        appliedFiltersMap.put("CATG", categoryModelList);
        appliedFiltersMap.put("DESCR", descriptionModelList);
        appliedFiltersMap.put("LOCT", locationModelList);
        appliedFiltersMap.put("GLITCH-STF", glitchTaggedStaffList);
        appliedFiltersMap.put("INV-STF", glitchStaffList);
        appliedFiltersMap.put("TAG-STF", glitchStaffTaggedList);
        appliedFiltersMap.put("REGD-BY", glitchStaffRegisteredByList);
        appliedFiltersMap.put("Investigation", hasInvestigationList);
        appliedFiltersMap.put("Recovery", hasRecoveryList);
        appliedFiltersMap.put("Department", departmentModelList);
    }
}
