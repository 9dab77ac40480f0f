/*
 * Runs the jobs console screen, which lists calls filtered by the current user, split into five
 * status tabs whose pages are shown by child fragments. Every reload goes through
 * sendCallConsoleRequest. It builds a request from the selected tab, sort type, property list,
 * active search and stored refine filters, posts it with Volley, and hands the returned calls to
 * the child fragments through syncDataV2: they are replaced on page 1 and appended on later pages.
 * A separate status-count request decides whether the banner rlCrisis is shown. Shared state lives
 * in static fields: the current page and total count here, and the selected tab index in
 * HomeActivity.MyJobsCP, which request building reads, so that index must be set before a request
 * is sent. Sort type and refine state persist in preferences, and refine filters must be loaded
 * into appliedFiltersMap before any request that applies them.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.MyJobPagerAdapter;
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
import com.evnodex.android.inneractivity.MultiplePropertySelectionActivity;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives clicks on the filter bar controls through onClick, suggestion picks from
 * SearchTextAdapter through onSearchItemClicked, and sort option picks from SortingAdapter through
 * onSortItemClicked; each of these ends in a state change and, for searches, a page-1 reload.
 */
public class MyJobsFragment extends KCBaseFragment implements View.OnClickListener, ISearchItemClicked, SortingAdapter.ISortItemSelected {

    /**
     * Used as the Volley request tag in every hitVolleyRequest call here, as well as for
     * identification.
     */
    private final String TAG = "MyJobsFragment";
    /**
     * Holds the sort dialog built by showJobsSortingTechniques; refreshSortItems looks up its
     * RecyclerView, so that method only works after the dialog has been created.
     */
    private Dialog dialog;
    private TextView tvFilterHeading, tvFilterSubHeading, txtBadgeCount;
    private SearchView toolbarSearchView;
    private RelativeLayout refineJobsLL, sortJobsLL, rlPropImage, rlCrisis;
    private ImageView sortImage, refineImage, ivPropImage;
    /**
     * Static, so it is shared by every instance of this fragment and survives view recreation; it
     * records the last page requested and decides both whether setJobsV2 replaces or appends and
     * whether a live update reloads silently or only shows the alert banner.
     */
    private static int pageNumber = 1;
    /**
     * Server-reported total for the current query; reset to 0 whenever page 1 is requested, so a
     * failed first page leaves it at 0, which shows the empty text and stops hasNextPage from
     * paging.
     */
    private static int totalRecords;
    /**
     * Persisted sort type, restored from the preference key_my_jobs_is_sorted with 15 as the
     * fallback; only the Sort and Reset buttons in the sort dialog change it, while the dialog's
     * other controls edit lastSelectedItem.
     */
    private int selectedType = 0;
    private RelativeLayout rlFilterBar;
    private TextView tvNOItems, tvCrisis, tvNewAlert;
    /**
     * True while a refresh started by the broadcast receiver is in flight; both the success and
     * error callbacks clear it, so further broadcasts arriving before then do not start
     * overlapping requests.
     */
    private boolean isBGSyncOn = false;
    private LinearLayout searchLayout;
    private RecyclerView rvSearchView;
    /**
     * Current server-side search criterion; a fresh SearchableEntity with no search type means no
     * search, and it is replaced by an empty one on tab change, on the close button and at
     * creation.
     */
    private SearchableEntity searchableEntityV2ForComplain;
    private RelativeLayout rlBackToConsoleFromSearch, rlExtendYourSearch;
    private TextView tvDesc, tvasc;
    /**
     * Working copy of the sort option that the sort dialog edits; it can differ from selectedType
     * until Sort is pressed, and Cancel rebuilds it from selectedType.
     */
    private SortConsoleItem lastSelectedItem;
    /**
     * Maps filter codes such as VIP, CATG or ESC-LVL to the selected values;
     * applyFiltersInJobConsoleRequestObject reads its keys without null checks, so
     * prepareAppliedFiltersMap must have filled it whenever the refined preference is true.
     */
    private Map<String, List<ReasonModel>> appliedFiltersMap;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; refine and
     * crisis results share one branch there.
     */
    private final int START_ACT_PROPERTY = 1;
    private final int START_ACT_REFINE = 0;
    private final int START_ACT_CRISIS = 2;
    private boolean isCrisis;
    /**
     * Banner shown when a live update arrives while pages beyond the first are loaded; tapping it
     * reloads page 1.
     */
    private View viewNewAlert;

    /**
     * Builds the view, wires every control and the tab pager, restores sort and filter state, then
     * sends the initial status-count and list requests; sort and filters are restored before those
     * requests because request building reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_jobs, container, false);
        // Makes sure the shared settings hold a non-null selected-properties list so later readers
        // need no null check; nothing happens if the settings model itself is absent.
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties() == null) {
            EvnoDexApplication.mGeneralSettingsModel.setSelectedProperties(new ArrayList<>());
        }
        appliedFiltersMap = new HashMap<>();
        tvFilterHeading = view.findViewById(R.id.filterHeading);
        tvFilterSubHeading = view.findViewById(R.id.filterSubHeading);
        sortImage = view.findViewById(R.id.sortImage);
        refineImage = view.findViewById(R.id.refineImage);
        ivPropImage = view.findViewById(R.id.ivPropImage);
        // All visible text comes from the runtime label map, so the filter bar starts with the
        // apply-filters and sort labels until setFilterBar replaces them.
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        tvFilterSubHeading.setText(Constant.LabelMap.get("SORT"));

        sortJobsLL = view.findViewById(R.id.sortJobsLL);
        refineJobsLL = view.findViewById(R.id.refineJobsLL);
        rlPropImage = view.findViewById(R.id.rlPropImage);
        sortJobsLL.setOnClickListener(this);
        refineJobsLL.setOnClickListener(this);
        rlPropImage.setOnClickListener(this);

        searchLayout = view.findViewById(R.id.ll_search_suggestion);
        rvSearchView = view.findViewById(R.id.rv_search);
        // The suggestion list size does not depend on its content, so RecyclerView can skip
        // relayout when items change.
        rvSearchView.setHasFixedSize(true);
        rvSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCrisis = view.findViewById(R.id.rlCrisis);
        tvCrisis = view.findViewById(R.id.tvCrisis);
        // The crisis banner stays hidden until a status-count response reports open items.
        rlCrisis.setVisibility(View.GONE);
        tvNOItems = view.findViewById(R.id.tvNoItems);
        rlFilterBar = view.findViewById(R.id.rlTopBar);
        rlExtendYourSearch = view.findViewById(R.id.rlSearchAllJobs);
        // The extend-your-search row turns the current local query into server search suggestions
        // by passing the toolbar query to handleSearchQuery.
        rlExtendYourSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarSearchView != null) {
                    handleSearchQuery(Utils.getNonNullString(toolbarSearchView.getQuery().toString()));
                }
            }
        });
        ((TextView) view.findViewById(R.id.tvSearchAllJobs)).setText(Constant.LabelMap.get("TITLE_EXTEND_YOUR_SEARCH"));
        ((TextView) view.findViewById(R.id.tvSearchAllJobsSubHeading)).setText(Constant.LabelMap.get("TITLE_SHOWING_RECENT_RESULTS"));
        ((TextView) searchLayout.findViewById(R.id.tvSearchServer)).setText(Constant.LabelMap.get("TITLE_SEARCH_ALL_JOBS"));
        // An empty listener still makes the suggestion overlay clickable, so taps on its blank
        // area are consumed instead of reaching the job list beneath it.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rlBackToConsoleFromSearch = searchLayout.findViewById(R.id.rlBack);
        // Back from suggestions returns to local-filter mode: the extend row reappears and the
        // overlay is hidden, while the search entity is left as it was.
        rlBackToConsoleFromSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlExtendYourSearch.setVisibility(View.VISIBLE);
                hideServerSearchSuggestionsLayout();
            }
        });

        viewNewAlert = view.findViewById(R.id.new_job_alert);
        tvNewAlert = viewNewAlert.findViewById(R.id.tvNewAlert);
        tvNewAlert.setText(Constant.LabelMap.get("TITLE_JOBS_UPDATED"));

        // Reloading page 1 replaces any appended pages with fresh data, which is why the receiver
        // shows this banner instead of reloading on its own when later pages are loaded.
        viewNewAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewNewAlert.setVisibility(View.GONE);
                sendCallConsoleRequest(1, true);
            }
        });

        // Assumes the host is HomeActivity; its toolbar is owned by the activity, so setToolbar
        // reconfigures the shared toolbar for this screen.
        Toolbar toolbar = ((HomeActivity) getActivity()).getToolbar();
        setToolbar(toolbar);

        // The five tabs are added in a fixed order, and their positions 0 to 4 are the indices
        // prepareMyJobConsoleRequest maps to status codes.
        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"));
        addCustomView(tabLayout, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"));
        NonSwipeableViewPager viewPager = view.findViewById(R.id.pager);
        // Returning true consumes every touch, so the pager cannot be dragged; together with
        // setPagingEnabled(false), pages change only through tab selection.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The adapter receives the tab count, five here, so it creates one child page per tab.
        viewPager.setAdapter(new MyJobPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // Restores the last tab from the static HomeActivity.MyJobsCP. Selecting it here happens
        // before the tab listener is attached, so no request fires now; the first load is sent
        // explicitly at the end of this method.
        TabLayout.Tab tab = tabLayout.getTabAt(HomeActivity.MyJobsCP);
        tab.select();
        setSelectedCustomView(tab);
        // Keeps the tab indicator in step with the pager when the pager's current item is changed
        // in code.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(HomeActivity.MyJobsCP);
        viewPager.setPagingEnabled(false);
        // Keeps one neighbouring page alive on each side; syncDataV2 pushes data to every attached
        // child fragment, not only the visible one.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rlCrisis.setVisibility(View.GONE);
                searchableEntityV2ForComplain = new SearchableEntity();
                HomeActivity.MyJobsCP = tab.getPosition();
                sendCallConsoleRequest(1, true);
                viewPager.setCurrentItem(tab.getPosition());
                setSelectedCustomView(tab);
                HomeActivity.MyJobsCP = tab.getPosition();
                getCrisisCallCount(1, false);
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
        // Called for its side effect: when no property selection is stored, it stores every
        // licensed property as the selection. The returned list is ignored here.
        getMyJobsProperties();
        // A stored -1 means no sort was chosen, which is also what Reset writes, so both cases
        // fall back to type 15.
        selectedType = AppPreference.getInstance().getPreferenceInt("key_my_jobs_is_sorted", -1);
        if (selectedType == -1) selectedType = 15;
        lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);

        // Filters must be in appliedFiltersMap before the first request, because
        // applyFiltersInJobConsoleRequestObject reads that map whenever the refined preference is
        // set.
        if (AppPreference.getInstance().getPrefrenceBoolean("key_my_job_console_is_refined")) {
            prepareAppliedFiltersMap();
        }

        // Runs after lastSelectedItem is restored so the sub-heading can show the current sort
        // name and direction.
        setFilterBar();
        PropertyUtils.isLoggedInUserShared();

        // The crisis banner opens CrisisCallActivity; its result is handled in onActivityResult
        // like the refine screen, rebuilding filters and reloading.
        rlCrisis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CrisisCallActivity.class);
                intent.putExtra("key_from", "caller_my_job_console");
                startActivityForResult(intent, START_ACT_CRISIS);
            }
        });

        // Starts with no server search, then requests the status count without a loader and the
        // first list page with one.
        searchableEntityV2ForComplain = new SearchableEntity();
        getCrisisCallCount(1, false);
        sendCallConsoleRequest(1, true);
        logScreenView();
        return view;
    }

    /**
     * Reports a screen_view analytics event through the host activity's Firebase instance; any
     * failure, such as a host that is not a BaseActivity, is only printed and does not affect the
     * screen.
     */
    private void logScreenView() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "MyJobsFragment");
            bundle.putString("screen_class", "MyJobsFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchItemClicked(SearchableEntity searchableEntityV2) {
        this.searchableEntityV2ForComplain = searchableEntityV2;
        sendCallConsoleRequest(1, true);
    }

    @Override
    public void onSortItemClicked(SortConsoleItem item) {
        this.lastSelectedItem = item;
        lastSelectedItem.setSelected(true);
        refreshSortItems();
    }

    /**
     * Hides the empty-list text so it does not show through the suggestion overlay; exceptions,
     * for example views not yet bound, are ignored.
     */
    private void showSearchLayout() {
        try {
            searchLayout.setVisibility(View.VISIBLE);
            tvNOItems.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void hideServerSearchSuggestionsLayout() {
        try {
            searchLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates a tab view with no parent, fills in icon and label, and appends it as a new tab;
     * the tab order set by these calls defines the status mapping.
     */
    private void addCustomView(TabLayout tabLayout, String text, int imageId, int color) {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.myjbos_bottom_custom, null);
        customView.findViewById(R.id.image).setBackgroundResource(imageId);
        ((TextView) customView.findViewById(R.id.textView)).setText(text);
        ((TextView) customView.findViewById(R.id.textView)).setTextColor(color);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customView));
    }

    /**
     * Reuses the tab's existing custom view, marking selection only through the background colour
     * while reapplying icon, text and text colour.
     */
    private void setCustomView(TabLayout.Tab tab, String text, int imageId, int color, boolean selectedTab) {
        View customView = tab.getCustomView();
        if (selectedTab) {
            customView.setBackgroundColor(getResources().getColor(R.color.color_104553));
        } else {
            customView.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        }
        customView.findViewById(R.id.image).setBackgroundResource(imageId);
        ((TextView) customView.findViewById(R.id.textView)).setText(text);
        ((TextView) customView.findViewById(R.id.textView)).setTextColor(color);
    }

    /**
     * Maps each tab position to its label and icon and applies the selected look; positions
     * outside 0 to 4 are left unchanged.
     */
    private void setSelectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 3) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"), true);
        } else if (tab.getPosition() == 4) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), true);
        }
    }

    /**
     * Same mapping as setSelectedCustomView but with the unselected background, called when a tab
     * loses selection.
     */
    private void setUnselectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_ALL"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), false);
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_OPN"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), false);
        } else if (tab.getPosition() == 2) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_PRK"), R.drawable.my_jobs_menu_park, Color.parseColor("#FFFFFF"), false);
        } else if (tab.getPosition() == 3) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_SNL"), R.drawable.my_jobs_menu_snl, Color.parseColor("#FFFFFF"), false);
        } else if (tab.getPosition() == 4) {
            setCustomView(tab, Constant.LabelMap.get("SHORT_NAME_CLS"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), false);
        }
    }

    /**
     * Takes over the activity's shared toolbar for this screen: colours, title, hidden extras, the
     * badge count view and the search view with its listeners.
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        // Status bar colour and task description need API 21 or higher, so older devices keep only
        // the toolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color_1B738B));
            ActivityManager.TaskDescription taskDescription;
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            // The task description gives the recents screen the app label, icon and the same
            // colour as the toolbar.
            taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), icon, getResources().getColor(R.color.color_1B738B));
            getActivity().setTaskDescription(taskDescription);
        }
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_MY_JOBS"));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        txtBadgeCount = toolbar.findViewById(R.id.txt_notification_count);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        toolbarSearchView = toolbar.findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        toolbarSearchView.setVisibility(View.VISIBLE);
        // Starts collapsed to its icon; handleSearchQuery and searchInLoadedJobs expand it again
        // when called with empty text.
        toolbarSearchView.setIconified(true);
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                handleSearchQuery(query);
                toolbarSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    if (!TextUtils.isEmpty(newText)) {
                        if (searchLayout.getVisibility() == View.GONE) {
                            searchInLoadedJobs(newText.trim());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        ImageView closeButton = toolbarSearchView.findViewById(R.id.search_close_btn);
        // Replaces the default close behaviour: it clears the text and the server search,
        // collapses the view, and reloads page 1 without any search criteria.
        closeButton.setOnClickListener(new View.OnClickListener() {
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
     * Central reload path for the job list; pageN selects the page and showLoader controls the
     * loading indicator. It leaves local-search mode first so the filter bar is visible for the
     * results.
     */
    private void sendCallConsoleRequest(final int pageN, boolean showLoader) {
        rlExtendYourSearch.setVisibility(View.GONE);
        rlFilterBar.setVisibility(View.VISIBLE);
        String baseUrl = AppPreference.getInstance().getPrefrence("URL_ComplainService");
        String API_KEY_GET_CONSOLE_COLY_API = baseUrl + "Complain/Complain_Search";
        try {
            // The static page number is set before building the request because
            // prepareMyJobConsoleRequest reads it, and setJobsV2 later reads it to choose replace
            // or append.
            pageNumber = pageN;
            // A new first page starts a new result set, so the old total is dropped; it is
            // refilled only by a successful response.
            if (pageN == 1) {
                totalRecords = 0;
            }
            GetCallConsoleRequest request = prepareMyJobConsoleRequest();
            Gson gson = new Gson();
            // The request object is serialised by Gson into a JSON string and then parsed into a
            // JSONObject, the body type that CustomJSONObjectRequest takes.
            Type type = new TypeToken<GetCallConsoleRequest>() {
            }.getType();
            String jsonBody = gson.toJson(request, type);
            JSONObject requestObject = new JSONObject(jsonBody);
            Log.i("MyJobFragment", "====> request ==> " + requestObject.toString());
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, API_KEY_GET_CONSOLE_COLY_API, requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response can arrive after the fragment has been detached, when
                    // getActivity would be unusable, so every callback here returns early in that
                    // case.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    // Server results replace any pending suggestions, so the overlay is hidden on
                    // both success and error.
                    hideServerSearchSuggestionsLayout();
                    // Ends the background-sync window opened by the broadcast receiver, allowing
                    // the next broadcast to trigger a refresh.
                    if (isBGSyncOn) {
                        isBGSyncOn = false;
                    }
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        GetCallConsoleResponse getCallConsoleResponse = new Gson().fromJson(response.toString(), GetCallConsoleResponse.class);
                        if (((BaseActivity) getActivity()).isResponseSuccess(getCallConsoleResponse)) {
                            // The total is stored before setFilterBar so the filtered heading
                            // shows the new count, for example the filtered label followed by "
                            // (42)".
                            totalRecords = getCallConsoleResponse.getTotalRecords();
                            setFilterBar();
                            // The console response is converted to the job model used by the child
                            // fragments; they are updated only if a call list exists.
                            JobsResponse jobsResponse = ComplainModelWrapper.createJobResponseFromComplainResponse(getCallConsoleResponse);
                            if (jobsResponse != null && jobsResponse.getCallList() != null) {
                                syncDataV2(jobsResponse.getCallList());
                            }
                        }
                        // Runs even when the response was not a success. After a failed page-1
                        // request the total is still 0 from the reset, so the no-jobs text
                        // appears; on later pages the earlier total is kept.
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
                    // Same detach guard as the success path; errors are passed to the activity's
                    // shared Volley error handling.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    hideServerSearchSuggestionsLayout();
                    if (isBGSyncOn) {
                        isBGSyncOn = false;
                    }
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, showLoader);
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed and no request
            // goes out, while the filter bar and extend-row changes made above remain.
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the app's job-update broadcast, registered in onResume. On page 1 it reloads
     * silently; on later pages it shows the alert banner instead, because a page-1 reload would
     * replace the appended pages.
     */
    private BroadcastReceiver myJobUpdatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.signalr.myjobs")) {
                // For example, with pageNumber 1 a broadcast refreshes the count and list without
                // a loader, while with pageNumber 3 only viewNewAlert becomes visible.
                if (pageNumber == 1) {
                    // Ignores broadcasts while a background refresh is already running; the flag
                    // is cleared in that request's callbacks.
                    if (!isBGSyncOn) {
                        isBGSyncOn = true;
                        getCrisisCallCount(1, false);
                        sendCallConsoleRequest(1, false);
                    }
                } else {
                    viewNewAlert.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Returns the property ids for the console request. A stored non-empty selection wins;
     * otherwise all licensed properties are used and saved as the selection, so later calls read
     * them from preferences.
     */
    private List<Integer> getMyJobsProperties() {
        List<Integer> propList = new ArrayList<>();
        List<Integer> allPropList;
        try {
            propList = PropertyUtils.getSelectedPropertyList("key_sel_props_my_job_console");
            List<PropertyModel> list = PropertyUtils.getPropertiesWithJobKicense();
            // The licensed-property list is fetched before this check, but it is used only when no
            // stored selection exists.
            if (propList != null && propList.size() != 0) {
                return propList;
            }
            allPropList = new ArrayList<>();
            for (PropertyModel propertyModel : list) {
                allPropList.add(propertyModel.getId());
            }
        } catch (Exception e) {
            // On any failure in the lookups, whatever propList held at that point is returned,
            // starting from the empty list it was initialised with.
            e.printStackTrace();
            return propList;
        }
        try {
            // An empty licensed list is neither saved nor treated as an error; the empty list is
            // returned and the next call tries again.
            if (allPropList.size() > 0) {
                List<String> props = new ArrayList<>();
                for (Integer i : allPropList) {
                    // Ids are stored as strings because the preference stores a string set.
                    props.add("" + i);
                }
                Set<String> mSet = Utils.convertListToSet(props);
                AppPreference.getInstance().setPreferenceSet("key_sel_props_my_job_console", mSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allPropList;
    }

    /**
     * Builds the list request from shared state: tab index for status, static page number, sort
     * type, properties, then search and refine filters in that order.
     */
    private GetCallConsoleRequest prepareMyJobConsoleRequest() {
        GetCallConsoleRequest request = new GetCallConsoleRequest();
        // Tab 0 sends no status code, so all statuses are included; for example tab 2 sends "PRK".
        // Indices above 4 leave the status unset as well.
        switch (HomeActivity.MyJobsCP) {

            case 0:
                request.setStatusCode(null);
                break;
            case 1:
                request.setStatusCode("OPN");
                break;
            case 2:
                request.setStatusCode("PRK");
                break;
            case 3:
                request.setStatusCode("SNL");
                break;
            case 4:
                request.setStatusCode("CLS");
                break;
        }

        request.setPageNumber(pageNumber);
        request.setPageSize(Constant.pageSize_MyJobConsole);
        // By default only calls assigned to the logged-in user are requested; a staff search in
        // applySearchIfRequired replaces this list.
        request.setAssignedTo(Collections.singletonList(Integer.valueOf(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())));
        SortConsoleItem item = ComplainModelWrapper.getSortItem(selectedType);
        // The order-by text is the sort item's ascending or descending text, chosen by its
        // direction flag.
        request.setOrderBy(Utils.getNonNullString(item.isAsc() ? item.getAscText() : item.getDsctext()));
        request.setProperties(getMyJobsProperties());
        // Filters are applied after search, so when refined they overwrite the same fields a
        // search set. For example, a category search for id 7 with refined categories [3] sends
        // only [3], and an active refine replaces description and location search ids the same
        // way.
        applySearchIfRequired(request);
        applyFiltersInJobConsoleRequestObject(request);
        return request;
    }

    /**
     * Adds the active server search to a request; used by both the list request and the
     * status-count request, so both reflect the same search. With no search type set nothing is
     * added.
     */
    private void applySearchIfRequired(GetCallConsoleRequest request) {
        // Apply search
        if (searchableEntityV2ForComplain != null && searchableEntityV2ForComplain.getSearchType() != null) {
            // A call-number search parses the search text as an integer call number.
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_COMPLAIN)) {
                request.setCallNo(new Integer(searchableEntityV2ForComplain.getSearchText()));
            }
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_GUEST)) {
                if (!TextUtils.isEmpty(searchableEntityV2ForComplain.getSearchText())) {
                    request.setKeyword(searchableEntityV2ForComplain.getSearchText());
                }
            }
            // Remark searches are sent as a nested model with action "REG" and the typed keyword;
            // empty text adds nothing.
            if (searchableEntityV2ForComplain.getSearchType().equals(Utils.SearchType.SEARCH_REMARKS)) {
                if (!TextUtils.isEmpty(searchableEntityV2ForComplain.getSearchText())) {
                    SearchRemarkRequestModel searchRemarkRequestModel = new SearchRemarkRequestModel();
                    searchRemarkRequestModel.setAction("REG");
                    searchRemarkRequestModel.setKeyword(searchableEntityV2ForComplain.getSearchText());
                    request.setSearchRemarks(searchRemarkRequestModel);
                }
            }
            // Id-based searches apply only with a non-empty id list; a staff search replaces the
            // default assigned-to list, while the other kinds set their own id fields.
            if (searchableEntityV2ForComplain.getIdList() != null && searchableEntityV2ForComplain.getIdList().size() > 0) {
                switch ((searchableEntityV2ForComplain.getSearchType())) {
                    case SEARCH_STAFF:
                        request.setAssignedTo(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_DESCRIPTION:
                        request.setCallDescriptions(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_LOCATION:
                        request.setLocations(searchableEntityV2ForComplain.getIdList());
                        break;
                    case SEARCH_CATEGORY:
                        request.setCallCategories(searchableEntityV2ForComplain.getIdList());
                        break;
                }
            }
        }
    }

    /**
     * Requests per-status counts for the banner request built by
     * prepareCallConsoleRequestForCrisisCall; only the OPN count is used, and any positive value
     * shows the banner. pageN only sets the request's page number.
     */
    private void getCrisisCallCount(final int pageN, boolean showLoader) {
        String baseUrl = AppPreference.getInstance().getPrefrence("URL_ComplainService");
        String API_KEY_GET_CONSOLE_COLY_API = baseUrl + "Complain/Complain_StatusCounts";
        try {
            GetCallConsoleRequest request = prepareCallConsoleRequestForCrisisCall();
            request.setPageNumber(pageN);
            Gson gson = new Gson();
            Type type = new TypeToken<GetCallConsoleRequest>() {
            }.getType();
            String jsonBody = gson.toJson(request, type);
            JSONObject requestObject = new JSONObject(jsonBody);
            CustomJSONArrayRequest jsonObjectRequest = new CustomJSONArrayRequest(Request.Method.POST, API_KEY_GET_CONSOLE_COLY_API, requestObject, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    hideServerSearchSuggestionsLayout();
                    // Stays 0 when the response is null, empty or lacks an OPN entry, which hides
                    // the banner.
                    int crisisCount = 0;
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        List<EntityStatusCountModel> entityStatusCountModels = new Gson().fromJson(response.toString(), new TypeToken<List<EntityStatusCountModel>>() {
                        }.getType());
                        if (entityStatusCountModels != null && entityStatusCountModels.size() > 0) {
                            for (EntityStatusCountModel countModel : entityStatusCountModels) {
                                // Status codes are compared case-insensitively with null treated
                                // as empty, and the first OPN entry ends the search.
                                if (Utils.getNonNullString(countModel.getStatusCode()).equalsIgnoreCase("OPN")) {
                                    crisisCount = countModel.getCount();
                                    break;
                                }
                            }
                        }
                    }

                    if (crisisCount > 0) {
                        rlCrisis.setVisibility(View.VISIBLE);
                        tvCrisis.setText(Constant.LabelMap.get("MSG_OPN_CRISES"));
                    } else {
                        rlCrisis.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    hideServerSearchSuggestionsLayout();
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, showLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed criteria that ignore the selected tab and sort: open status, priority 4, newest update
     * first, page size 25. It keeps the same user, properties and search as the list, but refine
     * filters are not applied.
     */
    private GetCallConsoleRequest prepareCallConsoleRequestForCrisisCall() {
        GetCallConsoleRequest request = new GetCallConsoleRequest();
        request.setStatusCode("OPN");
        request.setOrderBy("LastUpdate DESC");
        request.setPageSize(25);
        request.setPriority(4);
        request.setAssignedTo(Collections.singletonList(Integer.valueOf(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())));
        request.setProperties(getMyJobsProperties());
        applySearchIfRequired(request);
        return request;
    }


    /**
     * Sends a single update for a call. Non-empty remarks take precedence, and attachments are
     * used only when there are no remarks; with neither, the operation stays as the converted
     * request set it. Success shows a message and reloads page 1.
     */
    private void updateComplainForRemarksOrAttachments(TsCall tsCall, String remarks, List<AttachmentV2> attachments) {
        NewComplainRequest complainRequest = ComplainModelWrapper.getComplainRequestObjectFromTsCall(tsCall);
        if (!TextUtils.isEmpty(remarks)) {
            complainRequest.setOperation(Constant.OPERATION_ADD_REMARKS_V2);
            complainRequest.setRemarks(remarks);
        } else {
            if (attachments != null && attachments.size() > 0) {
                complainRequest.setOperation(Constant.OPERATION_ADD_ATTACHMENTS_V2);
                complainRequest.setAttachments(attachments);
            }
        }
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(complainRequest);

            JSONObject requestObject = new JSONObject(jsonStr);

            String baseUrl = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String addAttachmentRemarks = baseUrl + "Complain/Complain_Update";

            CustomJSONObjectRequest registerRequest = new CustomJSONObjectRequest(Request.Method.POST, addAttachmentRemarks, requestObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        BaseResponse addAttachmentRemarksResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (((HomeActivity) getActivity()).isResponseSuccess(addAttachmentRemarksResponse)) {

                            // A successful update reloads the first page so the list reflects the
                            // changed call.
                            Utils.showDialog(Constant.LabelMap.get("INFORMATION"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"), getActivity());
                            sendCallConsoleRequest(1, true);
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
            ((HomeActivity) getActivity()).hitVolleyRequest(registerRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the refine selections from appliedFiltersMap into the request, only while the refined
     * preference is set. VIP codes stay strings; the other ids are parsed to integers.
     */
    private void applyFiltersInJobConsoleRequestObject(GetCallConsoleRequest request) {
        if (AppPreference.getInstance().getPrefrenceBoolean("key_my_job_console_is_refined")) {
            List<String> vipList = new ArrayList<>();
            List<ReasonModel> vipReasonModels = appliedFiltersMap.get("VIP");
            for (ReasonModel model : vipReasonModels) {
                vipList.add(model.getReasonId());
            }

            // An empty selection still sets an empty list, the same as for the other list-based
            // filters below except tagged staff.
            request.setVIPCodes(vipList);

            List<Integer> category_list = new ArrayList<>();
            List<ReasonModel> category_Models = appliedFiltersMap.get("CATG");
            for (ReasonModel model : category_Models) {
                category_list.add(new Integer(model.getReasonId()));
            }
            request.setCallCategories(category_list);

            List<Integer> description_list = new ArrayList<>();
            List<ReasonModel> description_models = appliedFiltersMap.get("DESCR");
            for (ReasonModel model : description_models) {
                description_list.add(new Integer(model.getReasonId()));
            }
            request.setCallDescriptions(description_list);

            List<Integer> location_list = new ArrayList<>();
            List<ReasonModel> location_models = appliedFiltersMap.get("LOCT");
            for (ReasonModel model : location_models) {
                location_list.add(new Integer(model.getReasonId()));
            }
            request.setLocations(location_list);

            List<Integer> dept_list = new ArrayList<>();
            List<ReasonModel> dept_models = appliedFiltersMap.get("DEPT");
            for (ReasonModel model : dept_models) {
                dept_list.add(new Integer(model.getReasonId()));
            }
            request.setDepartments(dept_list);

            List<Integer> log_list = new ArrayList<>();
            List<ReasonModel> log_models = appliedFiltersMap.get("REGD-BY");
            for (ReasonModel model : log_models) {
                log_list.add(new Integer(model.getReasonId()));
            }
            request.setLoggedBy(log_list);

            List<Integer> section_list = new ArrayList<>();
            List<ReasonModel> section_models = appliedFiltersMap.get("SECTION");
            for (ReasonModel model : section_models) {
                section_list.add(new Integer(model.getReasonId()));
            }
            request.setSections(section_list);

            // Escalation is constrained only when exactly one value is chosen. For example,
            // ["YES"] sets true, ["NO"] sets false, and both YES and NO give size 2, which leaves
            // the field unset so either case matches.
            List<ReasonModel> escalationModels = appliedFiltersMap.get("ESC-LVL");
            if (escalationModels.size() == 1) {
                for (ReasonModel model : escalationModels) {
                    if (model.getReasonId().equalsIgnoreCase("YES")) {
                        request.setHasEscalation(true);
                    } else {
                        request.setHasEscalation(false);
                    }
                }
            }

            // Same single-choice rule as escalation: only one YES or NO value constrains
            // attachments.
            List<ReasonModel> attachModels = appliedFiltersMap.get("ATTACHMENT");
            if (attachModels.size() == 1) {
                for (ReasonModel model : attachModels) {
                    if (model.getReasonId().equalsIgnoreCase("YES")) {
                        request.setHasAttachment(true);
                    } else {
                        request.setHasAttachment(false);
                    }
                }
            }

            // Tagged staff is set only when at least one is chosen, so an empty selection leaves
            // the field unset.
            List<ReasonModel> tagModels = appliedFiltersMap.get("TAG-STF");
            if (tagModels.size() > 0) {
                List<Integer> tag_list = new ArrayList<>();
                for (ReasonModel model : tagModels) {
                    tag_list.add(new Integer(model.getReasonId()));
                }
                request.setTaggedStaffIds(tag_list);
            }

            // One source value maps Guest to a guest call and Staff to a non-guest call; any other
            // single value leaves the field unset.
            List<ReasonModel> sourceModels = appliedFiltersMap.get("SRC");
            if (sourceModels.size() == 1) {
                for (ReasonModel model : sourceModels) {
                    if (model.getReasonId().equalsIgnoreCase("Guest")) {
                        request.setGuestCall(true);
                        break;
                    } else if (model.getReasonId().equalsIgnoreCase("Staff")) {
                        request.setGuestCall(false);
                        break;
                    }
                }
            }

            // One maintenance value sets the flag to true for include-only and false for exclude;
            // with none or both, it stays unset.
            List<ReasonModel> maintModels = appliedFiltersMap.get("Filt_form_maintenance");
            if (maintModels.size() == 1) {
                for (ReasonModel model : maintModels) {
                    if (model.getReasonId().equalsIgnoreCase("LBL_INCLUDE_ONLY_MAINTENANCE")) {
                        request.setKmt(true);
                        break;
                    } else if (model.getReasonId().equalsIgnoreCase("LBL_EXCLUDE_MAINTENANCE")) {
                        request.setKmt(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Ignores empty remarks or a missing call, so no request is sent in those cases.
     */
    public void addRemarks(String remarks, TsCall tsCall) {
        if (TextUtils.isEmpty(remarks) || tsCall == null) return;
        updateComplainForRemarksOrAttachments(tsCall, remarks, null);
    }

    /**
     * Converts each picked file to a name plus Base64 content read from its path; an empty input
     * list produces no request.
     */
    public void addAttachments(List<AttachmentModel> attachmentModels, TsCall tsCall) {
        List<AttachmentV2> attachmentList = new ArrayList<>();
        for (AttachmentModel model : attachmentModels) {
            AttachmentV2 attachment = new AttachmentV2();
            attachment.setFileName(Utils.getNonNullString(model.getName()));
            attachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(model.getPath())));
            attachmentList.add(attachment);
        }
        if (attachmentList.size() > 0) {
            updateComplainForRemarksOrAttachments(tsCall, "", attachmentList);
        }
    }

    /**
     * Filters the loaded jobs in place. Empty text only expands the search view; otherwise the
     * extend row is shown so the user can switch to a server search, and the filter bar is hidden.
     */
    private void searchInLoadedJobs(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) {
            toolbarSearchView.setIconified(false);
        } else {
            rlExtendYourSearch.setVisibility(View.VISIBLE);
            rlFilterBar.setVisibility(View.GONE);
            getSearchedLoadedJobs(queryStr);
        }
    }

    /**
     * After new data arrives, reapplies the typed query as a local filter so the filtered view
     * survives reloads. It is skipped when a server search type is active, since the server
     * already filtered, or while suggestions are shown.
     */
    private void applyIfLocalSearchisRequired() {
        String queryStr = "";
        try {
            if (toolbarSearchView == null || TextUtils.isEmpty(toolbarSearchView.getQuery().toString())) return;
            queryStr = toolbarSearchView.getQuery().toString();
            if (searchableEntityV2ForComplain != null && searchableEntityV2ForComplain.getSearchType() != null) {
                return;
            }
            if (!TextUtils.isEmpty(queryStr)) {
                if (searchLayout.getVisibility() == View.GONE) {
                    searchInLoadedJobs(queryStr.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On submit, turns the query into typed search suggestions for the selected properties and
     * shows them. Empty text only expands the search view, and an empty or null suggestion list
     * leaves the overlay hidden.
     */
    private void handleSearchQuery(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) {
            toolbarSearchView.setIconified(false);
            return;
        } else {
            rlExtendYourSearch.setVisibility(View.GONE);
            List<SearchableEntity> mList = SearchHelper.prepareSearchableEntitiesFromSearchTextForJobs(queryStr.trim(), PropertyUtils.getSelectedPropertyList("key_sel_props_my_job_console"));
            if( mList != null ) {
                if (mList.size() > 0) {
                    SearchTextAdapter adapter = new SearchTextAdapter(mList, this, Utils.getKCColor(R.color.call_theme_color));
                    rvSearchView.setAdapter(adapter);
                    showSearchLayout();
                }
            }
        }
    }

    /**
     * Reads the toolbar query, so it depends on setToolbar having run in onCreateView.
     */
    public String getSearchedString() {
        return toolbarSearchView.getQuery().toString();
    }

    /**
     * Refreshes the status count without a loader and the first list page with one, the same pair
     * sent at creation.
     */
    public void sendPullToRefreshRequest() {
        getCrisisCallCount(1, false);
        sendCallConsoleRequest(1, true);
    }

    /**
     * Requests the next page when more exist. The page count is the ceiling of totalRecords / 25:
     * with 60 records, (60 + 24) / 25 = 3 pages, so from page 2 it loads page 3 and from page 3 it
     * does nothing.
     */
    public void hasNextPage() {
        if (totalRecords > 0) {
            int lastpageIndex = (totalRecords + 25 - 1) / 25;
            if (pageNumber < lastpageIndex) {
                sendCallConsoleRequest(++pageNumber, true);
            }
        }
    }

    /**
     * Returns the persisted sort type, not the dialog's unsaved working copy.
     */
    public int getSelectedSortingType() {
        return selectedType;
    }

    /**
     * Reloads the first page with a loader.
     */
    public void syncJobsWithNotifications() {
        sendCallConsoleRequest(1, true);
    }

    /**
     * Hands calls to the child tab fragments on the main thread, because Volley callbacks or other
     * callers may run elsewhere and fragment views must be updated there.
     */
    public void syncDataV2(final List<TsCall> tsCalls) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been removed before the posted task runs; then
                    // getChildFragmentManager would not be usable, so the update is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            // All six branches make the same call, so for any MyJobsCP from 0 to 5
                            // every non-null child fragment receives the list and the current tab
                            // index.
                            if (HomeActivity.MyJobsCP == 0 && fragment != null) {

                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            } else if (HomeActivity.MyJobsCP == 1 && fragment != null) {
                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            } else if (HomeActivity.MyJobsCP == 2 && fragment != null) {
                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            } else if (HomeActivity.MyJobsCP == 3 && fragment != null) {
                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            } else if (HomeActivity.MyJobsCP == 4 && fragment != null) {
                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            } else if (HomeActivity.MyJobsCP == 5 && fragment != null) {
                                setJobsV2(fragment, tsCalls, HomeActivity.MyJobsCP);
                            }
                        }
                        // Runs after all child fragments are updated so the local query filters
                        // the new data.
                        applyIfLocalSearchisRequired();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks each non-null child fragment to filter its loaded jobs by the query; the casts assume
     * every child is a MyJobTabFragment.
     */
    private void getSearchedLoadedJobs(String queryStr) {
        if (TextUtils.isEmpty(queryStr)) return;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (HomeActivity.MyJobsCP == 0 && fragment != null) {

                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                } else if (HomeActivity.MyJobsCP == 1 && fragment != null) {
                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                } else if (HomeActivity.MyJobsCP == 2 && fragment != null) {
                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                } else if (HomeActivity.MyJobsCP == 3 && fragment != null) {
                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                } else if (HomeActivity.MyJobsCP == 4 && fragment != null) {
                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                } else if (HomeActivity.MyJobsCP == 5 && fragment != null) {
                    ((MyJobTabFragment) fragment).showSearchedLoadedJobs(queryStr);
                }
            }
        }
    }

    /**
     * Page 1 replaces a fragment's jobs and later pages append, using the static pageNumber set
     * when the request was sent.
     */
    private void setJobsV2(Fragment fragment, List<TsCall> tsCalls, int TYPE) {
        if (pageNumber == 1) {
            ((MyJobTabFragment) fragment).reLoadJobsAllDataV2(tsCalls, TYPE);
        } else {
            ((MyJobTabFragment) fragment).addJobsDataV2(tsCalls, TYPE);
        }
    }

    /**
     * Dispatches filter bar taps: sort opens the dialog, refine and property open activities whose
     * results come back through onActivityResult with their request codes.
     */
    @Override
    public void onClick(View v) {
        if (v == sortJobsLL)
            showJobsSortingTechniques();
        else if (v == refineJobsLL) {
            Intent intent = new Intent(getActivity(), FiltersActivity.class);
            intent.putExtra("key_from", "caller_my_job_console");
            startActivityForResult(intent, START_ACT_REFINE);
        } else if (v == rlPropImage) {
            Intent intent = new Intent(getActivity(), MultiplePropertySelectionActivity.class);
            intent.putExtra("key_from", "caller_my_job_console");
            startActivityForResult(intent, START_ACT_PROPERTY);
        }
    }

    /**
     * Builds the sort dialog from the persisted sort type, lets the user change option and
     * direction on lastSelectedItem, and on Sort saves the result and reloads page 1.
     */
    private void showJobsSortingTechniques() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_sort_layout);
        // A colour of 0 is fully transparent, so only the layout's own background shows behind the
        // full-screen dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.tvTopSortHeader)).setText(Constant.LabelMap.get("SORT_OPTIONS"));
        // Starts from the persisted type, discarding unsaved edits from any earlier dialog.
        lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
        String name = Utils.getNonNullString(lastSelectedItem.getDisplayText());
        ((TextView) dialog.findViewById(R.id.tvTopSortSubHeader)).setText(lastSelectedItem.isAsc() ? name + " " + Constant.LabelMap.get("BTN_ASC") : name + " " + Constant.LabelMap.get("BTN_DESC"));

        View twoTabs = dialog.findViewById(R.id.twoTabs);
        tvasc = twoTabs.findViewById(R.id.left);
        tvDesc = twoTabs.findViewById(R.id.right);
        tvasc.setText(Constant.LabelMap.get("BTN_ASC"));
        tvDesc.setText(Constant.LabelMap.get("BTN_DESC"));

        // Highlights the toggle matching the current direction; the chosen side gets white text
        // and the selected state.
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
        // Needs the dialog field assigned above, since it reads the RecyclerView from it.
        refreshSortItems();


        // Direction toggles change only the working copy; nothing is saved until Sort.
        tvasc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
        ((TextView) dialog.findViewById(R.id.tvSort)).setText(Constant.LabelMap.get("SORT"));
        // Cancel discards edits by rebuilding the working copy from the saved type.
        dialog.findViewById(R.id.rlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
                dialog.dismiss();
            }
        });
        // Reset returns to type 15 and stores -1, which onCreateView also reads as type 15, then
        // reloads page 1.
        dialog.findViewById(R.id.rlReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 15;
                lastSelectedItem = ComplainModelWrapper.getSortItem(selectedType);
                AppPreference.getInstance().setPreferenceInt("key_my_jobs_is_sorted", -1);
                sendCallConsoleRequest(1, true);
                dialog.dismiss();
            }
        });
        // Converts the working copy back to a type number, persists it and reloads page 1 with the
        // new order.
        dialog.findViewById(R.id.rlSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = ComplainModelWrapper.getSelectedTypeFromModel(lastSelectedItem);
                AppPreference.getInstance().setPreferenceInt("key_my_jobs_is_sorted", selectedType);
                sendCallConsoleRequest(1, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the option list and marks the entry matching the working copy, comparing ascending
     * texts case-insensitively, and copies its direction so the list reflects unsaved changes.
     */
    private void refreshSortItems() {
        RecyclerView rvSortItems = dialog.findViewById(R.id.rvSortItems);
        List<SortConsoleItem> sortConsoleItems = ComplainModelWrapper.getSortingItemsForJobConsole();
        for (SortConsoleItem item : sortConsoleItems) {
            if (Utils.getNonNullString(item.getAscText()).equalsIgnoreCase(Utils.getNonNullString(lastSelectedItem.getAscText()))) {
                item.setSelected(true);
                item.setAsc(lastSelectedItem.isAsc());
            }
        }
        rvSortItems.setAdapter(new SortingAdapter(sortConsoleItems, this, Utils.getKCColor(R.color.call_theme_color)));
        rvSortItems.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Resets the bar to the unfiltered look first and then overlays the filtered heading when the
     * refined preference is set.
     */
    private void setFilterBar() {
        setAsUnFilteredView();
        if (AppPreference.getInstance().getPrefrenceBoolean("key_my_job_console_is_refined")) {
            setAsFilteredView();
        }
    }

    /**
     * The refined check here repeats the caller's; when set, the heading shows the filtered label
     * with the current total, for example " (42)" after 42 records.
     */
    private void setAsFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.color_ccf2fb));
        if (AppPreference.getInstance().getPrefrenceBoolean("key_my_job_console_is_refined")) {
            tvFilterHeading.setText(Constant.LabelMap.get("LBL_FILTERED") + " (" + totalRecords + ")");
        } else {
            tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        }
        // The sub-heading shows the sort label, the item name and its direction, or stays empty
        // when there is no item or name.
        if (lastSelectedItem != null) {
            String name = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(name)) {
                String sortedBy = lastSelectedItem.isAsc() ? name + " " + Constant.LabelMap.get("BTN_ASC") : name + " " + Constant.LabelMap.get("BTN_DESC");
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortedBy));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Shows the apply-filters heading with the same sort sub-heading as the filtered view.
     */
    private void setAsUnFilteredView() {
        rlFilterBar.setBackgroundColor(Utils.getKCColor(R.color.color_ccf2fb));
        tvFilterHeading.setText(Constant.LabelMap.get("BTN_APPLY_FILTERS"));
        if (lastSelectedItem != null) {
            String name = Utils.getNonNullString(lastSelectedItem.getDisplayText());
            if (!TextUtils.isEmpty(name)) {
                String sortedBy = lastSelectedItem.isAsc() ? name + " " + Constant.LabelMap.get("BTN_ASC") : name + " " + Constant.LabelMap.get("BTN_DESC");
                tvFilterSubHeading.setText(Constant.LabelMap.get("SORT") + " - " + Utils.getNonNullString(sortedBy));
            } else {
                tvFilterSubHeading.setText("");
            }
        } else {
            tvFilterSubHeading.setText("");
        }
    }

    /**
     * Handles results from the property, refine and crisis screens. Property changes refresh the
     * count and list, while refine and crisis results rebuild filters and reload the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; cancelled or other results change nothing.
        if (resultCode != -1) return;
        switch (requestCode) {
            case START_ACT_PROPERTY:
                getCrisisCallCount(1, false);
                sendCallConsoleRequest(1, true);
                break;
            case START_ACT_REFINE:
            case START_ACT_CRISIS:
                final boolean isFiltered = data.getBooleanExtra("FILTER_CHECK", false);
                if (isFiltered) {
                    setFilterBar();
                }
                // Filters are rebuilt even when FILTER_CHECK is false, and the reload's response
                // calls setFilterBar again, so the bar catches up either way.
                prepareAppliedFiltersMap();
                sendCallConsoleRequest(1, true);
                break;
        }
    }

    /**
     * Rebuilds appliedFiltersMap from filter codes saved in the database. Codes for
     * database-backed kinds are kept only if they match an entity in the union for the selected
     * properties, and names are taken from those entities; fixed-choice kinds use label-map names.
     * All thirteen keys are written, empty lists included, so
     * applyFiltersInJobConsoleRequestObject finds every key it reads.
     */
    private void prepareAppliedFiltersMap() {
        SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
        // Saved codes are grouped by filter key; keys with nothing saved come back null and are
        // treated as empty below.
        Map<String, List<String>> appliedFilters = DBHelper.getFilters(sqLiteDatabase, DBHelper.DBMyJobsFilters);
        /*
         *  VIP
         */
        List<VIPLevelModel> vipLevelModels = DBHelper.getVIPLevelsUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // Each VIP level matching a saved code, compared case-insensitively, yields one selected
        // model; the break keeps one model per level even with duplicate saved codes.
        List<ReasonModel> vipReasonModels = new ArrayList<>();
        for (VIPLevelModel model : vipLevelModels) {
            List<String> appliedVipItems = appliedFilters.get("VIP");
            if (appliedVipItems != null && appliedVipItems.size() > 0) {
                for (String code : appliedVipItems) {
                    if (code.equalsIgnoreCase(model.getCode())) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId(model.getCode());
                        reasonModel.setReasonName(model.getDescription());
                        vipReasonModels.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // SOURCE
        List<ReasonModel> sourceReasonModels = new ArrayList<>();
        // Guest and Staff are checked in separate loops so each can appear at most once, in that
        // order, whatever the saved order.
        List<String> appliedSourceItems = appliedFilters.get("SRC");
        if (appliedSourceItems != null && appliedSourceItems.size() > 0) {
            for (String code : appliedSourceItems) {
                if (code.equalsIgnoreCase("Guest")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("Guest");
                    reasonModel.setReasonName(Constant.LabelMap.get("GUEST"));
                    sourceReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        if (appliedSourceItems != null && appliedSourceItems.size() > 0) {
            for (String code : appliedSourceItems) {
                if (code.equalsIgnoreCase("Staff")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("Staff");
                    reasonModel.setReasonName(Constant.LabelMap.get("STAFF"));
                    sourceReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        /*
         * CATG
         */
        List<CallCategorieModel> categorieModels = DBHelper.getCallCategoryListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // Category ids are compared as strings. For example, saved ["12", "40"] with only category
        // 12 in the union gives one model for 12, and 40 is dropped.
        List<ReasonModel> categoryReasonModels = new ArrayList<>();
        for (CallCategorieModel model : categorieModels) {
            List<String> appliedCategoryItems = appliedFilters.get("CATG");
            if (appliedCategoryItems != null && appliedCategoryItems.size() > 0) {
                for (String code : appliedCategoryItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId(model.getId() + "");
                        reasonModel.setReasonName(model.getDescription());
                        categoryReasonModels.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /*
         * DESCR
         */

        List<CallDescriptionModel> descriptionModels = DBHelper.getCallDescriptionListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // Descriptions follow the same string-id matching as categories.
        List<ReasonModel> descriptionReasonModels = new ArrayList<>();
        for (CallDescriptionModel model : descriptionModels) {
            List<String> appliedDescriptionItems = appliedFilters.get("DESCR");
            if (appliedDescriptionItems != null && appliedDescriptionItems.size() > 0) {
                for (String code : appliedDescriptionItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel reasonModel = new ReasonModel();
                        reasonModel.setReasonId(model.getId() + "");
                        reasonModel.setReasonName(model.getDescription());
                        descriptionReasonModels.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /*
         * ESC-LVL
         */

        List<ReasonModel> escalationReasonModels = new ArrayList<>();
        // Each saved YES or NO adds a model. Saving both gives two entries, which the request
        // builder treats as no escalation constraint.
        List<String> appliedEscalationItems = appliedFilters.get("ESC-LVL");
        if (appliedEscalationItems != null && appliedEscalationItems.size() > 0) {
            for (String code : appliedEscalationItems) {
                if (code.equalsIgnoreCase("YES")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("YES");
                    reasonModel.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    escalationReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                } else if (code.equalsIgnoreCase("NO")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("NO");
                    reasonModel.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    escalationReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        /*
         * ATTACHMENT
         */

        List<ReasonModel> attachReasonModels = new ArrayList<>();
        // Same YES and NO handling as escalation, feeding the single-choice check for attachments.
        List<String> appliedAttachItems = appliedFilters.get("ATTACHMENT");
        if (appliedAttachItems != null && appliedAttachItems.size() > 0) {
            for (String code : appliedAttachItems) {
                if (code.equalsIgnoreCase("YES")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("YES");
                    reasonModel.setReasonName(Constant.LabelMap.get("BTN_YES"));
                    attachReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                } else if (code.equalsIgnoreCase("NO")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("NO");
                    reasonModel.setReasonName(Constant.LabelMap.get("BTN_NO"));
                    attachReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        /*
         * LOC
         */
        List<LocationGuestModel> locationModels = DBHelper.getLocationListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"), 0);
        // Locations match on their string location id, again dropping saved codes not present for
        // the selected properties.
        List<ReasonModel> locationReasonModels = new ArrayList<>();
        for (LocationGuestModel model : locationModels) {
            List<String> appliedLocationItems = appliedFilters.get("LOCT");
            if (appliedLocationItems != null && appliedLocationItems.size() > 0) {
                for (String code : appliedLocationItems) {
                    if (code.equalsIgnoreCase(model.getLocationID())) {
                        ReasonModel locationReasonModel = new ReasonModel();
                        locationReasonModel.setReasonId(model.getLocationID());
                        locationReasonModel.setReasonName(model.getLocationName());
                        locationReasonModels.add(locationReasonModel);
                        locationReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /*
         *  DEPT
         */
        List<DepartmentModel> departmentModels = DBHelper.getDepartmentListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // Departments use numeric ids compared as strings, like categories.
        List<ReasonModel> departmentReasonModels = new ArrayList<>();
        for (DepartmentModel model : departmentModels) {
            List<String> appliedDepartmentItems = appliedFilters.get("DEPT");
            if (appliedDepartmentItems != null && appliedDepartmentItems.size() > 0) {
                for (String code : appliedDepartmentItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel departmentReasonModel = new ReasonModel();
                        departmentReasonModel.setReasonId(model.getId() + "");
                        departmentReasonModel.setReasonName(model.getDescription());
                        departmentReasonModels.add(departmentReasonModel);
                        departmentReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /*
         * ASN-TO , TAG-STF , REGD-BY
         */
        List<StaffModel> staffModels = DBHelper.getStaffListUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // One pass over the staff union fills three lists, for assigned-to, tagged and
        // registered-by, each matched against its own saved codes.
        List<ReasonModel> assign_List = new ArrayList<>();
        List<ReasonModel> tag_List = new ArrayList<>();
        List<ReasonModel> logBy_List = new ArrayList<>();

        for (StaffModel model : staffModels) {

            List<String> appliedAssignItems = appliedFilters.get("ASN-TO");
            if (appliedAssignItems != null && appliedAssignItems.size() > 0) {
                for (String code : appliedAssignItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel assignReasonModel = new ReasonModel();
                        assignReasonModel.setReasonId(model.getId() + "");
                        assignReasonModel.setReasonName(model.getDescription());
                        assign_List.add(assignReasonModel);
                        assignReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }

            List<String> appliedTagItems = appliedFilters.get("TAG-STF");
            if (appliedTagItems != null && appliedTagItems.size() > 0) {
                for (String code : appliedTagItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel tagReasonModel = new ReasonModel();
                        tagReasonModel.setReasonId(model.getId() + "");
                        tagReasonModel.setReasonName(model.getDescription());
                        tag_List.add(tagReasonModel);
                        tagReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }

            List<String> appliedLogByItems = appliedFilters.get("REGD-BY");
            if (appliedLogByItems != null && appliedLogByItems.size() > 0) {
                for (String code : appliedLogByItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel logReasonModel = new ReasonModel();
                        logReasonModel.setReasonId(model.getId() + "");
                        logReasonModel.setReasonName(model.getDescription());
                        logBy_List.add(logReasonModel);
                        logReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /*
         *  SECTION
         */
        List<Section> sectionModels = DBHelper.getSectionUnion(sqLiteDatabase, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_my_job_console"));
        // Sections match on id and take their display name from the section name.
        List<ReasonModel> sectionReasonModels = new ArrayList<>();
        for (Section model : sectionModels) {
            List<String> appliedSectionItems = appliedFilters.get("SECTION");
            if (appliedSectionItems != null && appliedSectionItems.size() > 0) {
                for (String code : appliedSectionItems) {
                    if (code.equalsIgnoreCase(model.getId() + "")) {
                        ReasonModel sectionReasonModel = new ReasonModel();
                        sectionReasonModel.setReasonId(model.getId() + "");
                        sectionReasonModel.setReasonName(model.getName());
                        sectionReasonModels.add(sectionReasonModel);
                        sectionReasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }


        /*
         * MAINTENANCE
         */
        List<ReasonModel> maintReasonModels = new ArrayList<>();
        // Each saved maintenance code adds a model; with both saved, the request builder sees two
        // entries and leaves the flag unset.
        List<String> appliedMaintenanceItems = appliedFilters.get("Filt_form_maintenance");
        if (appliedMaintenanceItems != null && appliedMaintenanceItems.size() > 0) {
            for (String code : appliedMaintenanceItems) {
                if (code.equalsIgnoreCase("LBL_INCLUDE_ONLY_MAINTENANCE")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("LBL_INCLUDE_ONLY_MAINTENANCE");
                    reasonModel.setReasonName(Constant.LabelMap.get("LBL_INCLUDE_ONLY_MAINTENANCE"));
                    maintReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                } else if (code.equalsIgnoreCase("LBL_EXCLUDE_MAINTENANCE")) {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId("LBL_EXCLUDE_MAINTENANCE");
                    reasonModel.setReasonName(Constant.LabelMap.get("LBL_EXCLUDE_MAINTENANCE"));
                    maintReasonModels.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        // Replaces every key's list, so filters cleared elsewhere disappear from the next request.
        appliedFiltersMap.put("VIP", vipReasonModels);
        appliedFiltersMap.put("SRC", sourceReasonModels);
        appliedFiltersMap.put("CATG", categoryReasonModels);
        appliedFiltersMap.put("DESCR", descriptionReasonModels);
        appliedFiltersMap.put("LOCT", locationReasonModels);
        appliedFiltersMap.put("ASN-TO", assign_List);
        appliedFiltersMap.put("DEPT", departmentReasonModels);
        appliedFiltersMap.put("ESC-LVL", escalationReasonModels);
        appliedFiltersMap.put("ATTACHMENT", attachReasonModels);
        appliedFiltersMap.put("TAG-STF", tag_List);
        appliedFiltersMap.put("REGD-BY", logBy_List);
        appliedFiltersMap.put("SECTION", sectionReasonModels);
        appliedFiltersMap.put("Filt_form_maintenance", maintReasonModels);
    }

    /**
     * Listens for job updates only while the screen is resumed; onPause removes the receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; registration
            // failures are only printed.
            getActivity().registerReceiver(myJobUpdatesReceiver, new IntentFilter("android.intent.signalr.myjobs"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops live updates when the screen is paused, pairing with the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and printed here.
            getActivity().unregisterReceiver(myJobUpdatesReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
