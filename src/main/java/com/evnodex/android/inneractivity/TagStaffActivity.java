/*
 * Lets the user pick up to ten staff members, grouped by department, and returns the picked set to
 * the calling screen as the activity result. onCreate reads the caller type, the pre-selected map
 * and the property id from the intent and preferences, loads departments from the local database,
 * then posts a request for the property's staff. The response builds StaffModel objects, and
 * createCollection groups them by department into tagStaffCollections, which every tab and search
 * filter reads to build the map shown in the list. selectedTagStaffs holds the selection that all
 * the methods share: child clicks add or remove staff from it, and the select button hands it back
 * under "STAFF_LIST".
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ExpListOnShiftTickAdapter;
import com.evnodex.android.apirequest.StaffForAssignmentRequest;
import com.evnodex.android.apiresponse.StaffListForAssignment;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This activitiy view is for selection of staff member which involved in call
 */
public class TagStaffActivity extends ExpandableListActivity implements
        View.OnClickListener {

    /**
     * Tag set on the staff request so onDestroy can cancel it with cancelAll.
     */
    private final static Object TAG = "TagStaffActivity";
    private TextView allTab, onShiftTab, selectedTab, selectedCount;
    /**
     * Index of the visible tab, one of ALL_TAB, ON_SHIFT_TAB or SELECTED_TAB. It decides which
     * filter runs after a query change or a child click, and which flag the adapter receives.
     */
    private int currentTab = 0;

    private final int ALL_TAB = 0;
    private final int ON_SHIFT_TAB = 1;
    private final int SELECTED_TAB = 2;

    private LinearLayout backBtnLL, selectBtnLL;
    private SearchView searchView_TagStaff;

    /**
     * Colour chosen in onCreate from the caller type and used for the status bar, the toolbar, the
     * text of unselected tabs and the adapter. A caller type that no branch matches leaves it 0.
     */
    private int themeColor;

    /**
     * Filled by the staff response. It stays null until getStaffForAssignment runs, and each call
     * replaces it with a new list.
     */
    private List<StaffModel> staffModels;

    /**
     * Departments read from the local database for propertyId. Their order sets the insertion
     * order of tagStaffCollections in createCollection.
     */
    private List<DepartmentModel> departmentModels;
    /**
     * Full staff list per department, keyed in department order. The three filter methods read it
     * and build new maps, so it only changes when createCollection replaces it.
     */
    private Map<DepartmentModel, List<StaffModel>> tagStaffCollections = new LinkedHashMap<>();
    private ExpandableListView expListView;
    private RequestQueue mQueue;
    private ProgressDialog mProgressDialog;
    private ExpListOnShiftTickAdapter expListAdapter;
    /**
     * While true, staff with disabled accounts are left out of the All and On-shift tabs. Only
     * glitch callers that pass GLITCH_STAFF_INVOLVED clear it.
     */
    private boolean hideDisabledStaff = true;

    // 0: new call, 1: new glitch, 2: guest console, 3: job detail, 4: glitch detail
    private int callerType;

    /**
     * Selection keyed by department, received under "STAFF_LIST" and returned under the same key.
     * onChildClick drops a department once its list becomes empty.
     */
    private Map<DepartmentModel, List<StaffModel>> selectedTagStaffs;

    /**
     * Starts from the default-property preference, and the caller-type branches in onCreate may
     * override it. getStaffForAssignment turns "" or "null" into "0" before parsing it as an
     * integer.
     */
    private String propertyId = "";

    /**
     * Used only for the guest caller: staff from the "STAFF_IDS" extra whose ids
     * populateSelectedStaffMapForGuest marks as selected.
     */
    private List<StaffModel> staffSelectedModelsFromGuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The database lookups and the request below need the global settings, the user detail and
        // the current property. Without them the activity closes and none of the views or
        // listeners are set up.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel
                .getCurrentProperty() == null) {

            finish();

        } else {

            setContentView(R.layout.activity_tag_staff);

            // The click, count and collection code read and write this map directly, so they rely
            // on the extra being present.
            selectedTagStaffs = (Map<DepartmentModel, List<StaffModel>>) getIntent()
                    .getSerializableExtra("STAFF_LIST");
            propertyId = AppPreference.getInstance().getPrefrence(
                    "key_default_selected_property");

            // The caller type picks both the colour and the preference key for the property.
            // Console callers take INTENT_DATA_PROP_ID only when it is non-empty, and otherwise
            // keep the default property set above.
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
            if (callerType == Constant.CALL_CALLER) {
                themeColor = getResources().getColor(R.color.call_theme_color);
                propertyId = AppPreference.getInstance().getPrefrence(
                        "key_sel_prop_new_job");

            } else if (callerType == Constant.GLITCH_CALLER) {
                themeColor = getResources().getColor(
                        R.color.glitch_theme_color);
                propertyId = AppPreference.getInstance().getPrefrence(
                        "key_sel_prop_new_glitch");

            } else if (callerType == Constant.CALL_CONSOLE_CALLER) {

                themeColor = getResources().getColor(R.color.call_theme_color);

                if (getIntent().hasExtra("INTENT_DATA_PROP_ID") && !TextUtils.isEmpty(getIntent().getStringExtra("INTENT_DATA_PROP_ID"))) {
                    propertyId = getIntent().getStringExtra(
                            "INTENT_DATA_PROP_ID");
                }

            } else if (callerType == Constant.GLITCH_CONSOLE_CALLER) {

                themeColor = getResources().getColor(R.color.glitch_theme_color);

                if (getIntent().hasExtra("INTENT_DATA_PROP_ID") && !TextUtils.isEmpty(getIntent().getStringExtra("INTENT_DATA_PROP_ID"))) {
                    propertyId = getIntent().getStringExtra(
                            "INTENT_DATA_PROP_ID");
                }

            } else if (callerType == Constant.GUEST_CALLER) {

                themeColor = getResources().getColor(R.color.greenPrimary);
                propertyId = AppPreference
                        .getInstance()
                        .getPrefrence(
                                "key_sel_props_guest_console");

            }

            // Status bar colouring and a coloured task description in the recents screen need API
            // 21 or later, so older devices skip both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(themeColor);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), themeColor);
                setTaskDescription(taskDesc);
            }

            allTab = (TextView) findViewById(R.id.tv_all);
            onShiftTab = (TextView) findViewById(R.id.tv_onShift);
            // The On-shift and Selected tabs start in the theme colour because All starts as the
            // selected tab. setTextViewTabColor later turns the chosen tab's text white.
            onShiftTab.setTextColor(themeColor);

            selectedTab = (TextView) findViewById(R.id.tv_selected);
            selectedTab.setTextColor(themeColor);
            if (callerType == Constant.CALL_CALLER
                    || callerType == Constant.CALL_CONSOLE_CALLER) {

                allTab.setBackgroundResource(R.drawable.round_left_corner_white_blue_tab_selector);
                onShiftTab.setBackgroundResource(R.drawable.square_corner_white_blue_tab_selector);
                selectedTab.setBackgroundResource(R.drawable.round_right_corner_white_blue_tab_selector);

            } else if (callerType == Constant.GLITCH_CALLER
                    || callerType == Constant.GLITCH_CONSOLE_CALLER) {
                allTab.setBackgroundResource(R.drawable.round_left_corner_white_red_tab_selector);
                onShiftTab.setBackgroundResource(R.drawable.square_corner_white_red_tab_selector);

                // Only the presence of the extra matters, not its value. It also makes
                // setSelectedCount show the staff-involved title when nothing is selected.
                if (getIntent().hasExtra("GLITCH_STAFF_INVOLVED")) {
                    hideDisabledStaff = false;
                }

                selectedTab.setBackgroundResource(R.drawable.round_right_corner_white_red_tab_selector);
                // Glitch callers get no On-shift tab, so only All and Selected can be chosen.
                onShiftTab.setVisibility(View.GONE);
            } else if (callerType == Constant.GUEST_CALLER) {
                // green tabs selctor
                allTab.setBackgroundResource(R.drawable.round_left_corner_white_green_tab_tag_selector);
                onShiftTab.setBackgroundResource(R.drawable.square_corner_white_green_tab_tag_selector);
                selectedTab.setBackgroundResource(R.drawable.round_right_corner_white_green_tab_tag_selector);
            }
            allTab.setText(Constant.LabelMap.get("ALL"));
            onShiftTab.setText(Constant.LabelMap.get("ON_SHIFT"));
            selectedTab.setText(Constant.LabelMap.get("SELECTED"));
            searchView_TagStaff = (SearchView) findViewById(R.id.SearchTagStaff);
            searchView_TagStaff.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            searchView_TagStaff.setOnClickListener(this);
            // Registers the query listener that re-filters the current tab on every text change.
            setSearchView();
            allTab.setSelected(true);
            onShiftTab.setSelected(false);
            selectedTab.setSelected(false);
            allTab.setOnClickListener(this);
            onShiftTab.setOnClickListener(this);
            selectedTab.setOnClickListener(this);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_tagStaff);
            toolbar.setBackgroundColor(themeColor);
            backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
            selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
            selectedCount = (TextView) toolbar.findViewById(R.id.selectedCount);
            selectedCount.setText(Constant.LabelMap.get("TITLE_TAG_STAFF"));

            backBtnLL.setOnClickListener(this);
            selectBtnLL.setOnClickListener(this);

            // Non-cancelable dialog shown while the staff request is pending. It is dismissed on
            // response, on error or in onDestroy.
            mProgressDialog = new ProgressDialog(TagStaffActivity.this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(Constant.LabelMap.get("LBL_WAIT"));

            if (callerType == Constant.GUEST_CALLER) {
                staffSelectedModelsFromGuest = new ArrayList<>();
                // For the guest caller the list stays empty unless STAFF_IDS holds a non-null
                // list.
                if (getIntent() != null && getIntent().hasExtra("STAFF_IDS") && getIntent().getParcelableArrayListExtra("STAFF_IDS") != null) {
                    staffSelectedModelsFromGuest = getIntent().getParcelableArrayListExtra("STAFF_IDS");
                }
            }

            // Departments must be loaded before the request is sent, because the response
            // handler's createCollection iterates departmentModels.
            createGroupList();
            getStaffForAssignment();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            expListView = getExpandableListView();
            // Moves the group indicator to the right edge, between 50 dp and 10 dp from it. For
            // example, a 1080 px wide screen at density 3 gives bounds 930 to 1050.
            expListView.setIndicatorBounds(width - GetPixelFromDips(50),
                    width - GetPixelFromDips(10));

            // ExpandableListActivity is the child click listener, so taps on staff rows reach the
            // onChildClick override below.
            expListView.setOnChildClickListener(this);

            // Sets the toolbar title from the selection passed in, before any staff data arrives.
            setSelectedCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate check so the screen closes if the global settings are lost while
        // the activity is in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel
                .getCurrentProperty() == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the tagged request keeps its listener from touching a destroyed activity.
        // Dismissing the dialog keeps its window from outliving the activity.
        if (mQueue != null) {
            mQueue.cancelAll(TAG);
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Counts staff across all departments in the selection, e.g. {A: 2 staff, B: 1 staff} gives 3.
     * The result drives both the selection limit and the title.
     */
    private int getSelectedDescriptionSize() {
        int size = 0;
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffs
                .entrySet()) {
            List<StaffModel> staff = entry.getValue();
            size = size + staff.size();
        }
        return size;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPos,
                                int childPos, long id) {
        // The filter maps hold the same StaffModel objects as tagStaffCollections, so toggling
        // isSelected here shows up in every tab.
        StaffModel model = (StaffModel) expListAdapter.getChild(groupPos, childPos);

        if (!model.isSelected()) {
            // With 10 already selected, a new pick is refused with a warning and the click is
            // consumed. Deselecting is never limited.
            if (getSelectedDescriptionSize() >= 10) {
                Utils.showDialog(
                        Constant.LabelMap.get("WARNING"),
                        Constant.LabelMap.get("MSG_MORETHAN") + " " + 10,
                        TagStaffActivity.this);
                return true;
            }
            model.setIsSelected(true);
            // Finds the staff's department by id and adds the staff under that DepartmentModel.
            // containsKey finds keys that came from the intent map only through DepartmentModel's
            // equals and hashCode.
            for (DepartmentModel departmentModel : departmentModels) {
                if (departmentModel.getId() == model.getDeptId()) {
                    if (selectedTagStaffs.containsKey(departmentModel)) {
                        List<StaffModel> staffModels = (List<StaffModel>) selectedTagStaffs.get(departmentModel);
                        staffModels.add(model);
                    } else {
                        List<StaffModel> staffModels = new LinkedList<>();
                        staffModels.add(model);
                        selectedTagStaffs.put(departmentModel, staffModels);
                    }
                    break;
                }
            }

        } else {
            model.setIsSelected(false);
            // Explicit iterators let entries be removed while looping. Every department is
            // scanned, so every entry with this staff id is removed, duplicates included.
            for (Iterator<Map.Entry<DepartmentModel, List<StaffModel>>> it = selectedTagStaffs.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<DepartmentModel, List<StaffModel>> entry = it.next();
                List<StaffModel> staffModels = (List<StaffModel>) entry.getValue();

                for (Iterator<StaffModel> it1 = staffModels.iterator(); it1.hasNext(); ) {
                    StaffModel staffModel = it1.next();
                    if (staffModel.getId() == model.getId()) {
                        it1.remove();
                    }
                }

                // A department whose list becomes empty is removed, so this path never leaves
                // empty groups in the result.
                if (entry.getValue().size() == 0) {
                    it.remove();
                }
            }
        }

        // Re-runs the current tab's filter with the current query. Deselecting on the Selected tab
        // therefore removes the row at once.
        if (currentTab == ALL_TAB) {
            setSearchedAllImageTextTicks(searchView_TagStaff.getQuery().toString());
        } else if (currentTab == ON_SHIFT_TAB) {
            setSearchedOnShiftImageTextTicks(searchView_TagStaff.getQuery().toString());
        } else {
            setSearchedSelectedImageTextTicks(searchView_TagStaff.getQuery().toString());
        }

        setSelectedCount();
        return true;
    }

    /**
     * Shows, for example, "3 " followed by the TITLE_SELECTED label. At zero it shows the
     * tag-staff title, or the staff-involved title for a glitch caller that passed
     * GLITCH_STAFF_INVOLVED.
     */
    private void setSelectedCount() {
        if (getSelectedDescriptionSize() > 0) {
            selectedCount.setText(getSelectedDescriptionSize() + " "
                    + Constant.LabelMap.get("TITLE_SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("TITLE_TAG_STAFF"));
            if ((callerType == Constant.GLITCH_CALLER || callerType == Constant.GLITCH_CONSOLE_CALLER)
                    && getIntent() != null
                    && getIntent().hasExtra(
                    "GLITCH_STAFF_INVOLVED")) {
                selectedCount.setText(Constant.LabelMap.get("TITLE_STAFF_INVOLVED"));
            }
        }
    }

    /**
     * All-tab filter: a case-insensitive substring match on the description, so an empty query
     * matches everyone. Departments with no match are left out, and group order comes from the
     * sort in setTagStaffExpandListAdapter because HashMap keeps none.
     */
    private void setSearchedAllImageTextTicks(String searchedString) {
        List<DepartmentModel> groupItems = new ArrayList<DepartmentModel>();
        Map<DepartmentModel, List<StaffModel>> searchedTagStaffCollections = new HashMap<DepartmentModel, List<StaffModel>>();

        List<StaffModel> childItems;
        List<StaffModel> searchedChildItems;

        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : tagStaffCollections
                .entrySet()) {
            childItems = entry.getValue();
            searchedChildItems = new ArrayList<StaffModel>();

            for (StaffModel model : childItems) {
                if (model
                        .getDescription()
                        .toLowerCase()
                        .contains(searchedString.toLowerCase())) {
                    if (hideDisabledStaff) {
                        if (!model.isAccountDisabled()) {
                            searchedChildItems.add(model);
                        }
                    } else {
                        searchedChildItems.add(model);
                    }
                }
            }

            if (searchedChildItems.size() > 0) {
                searchedTagStaffCollections.put(entry.getKey(),
                        searchedChildItems);
            }
        }
        groupItems.addAll(searchedTagStaffCollections.keySet());

        setTagStaffExpandListAdapter(groupItems, searchedTagStaffCollections);
    }

    /**
     * Same as the All filter, but it also requires isStatus, which the response sets from the
     * staff's logged-in flag.
     */
    private void setSearchedOnShiftImageTextTicks(String searchedString) {
        List<DepartmentModel> groupItemsOnShift = new ArrayList<DepartmentModel>();
        Map<DepartmentModel, List<StaffModel>> searchedTagStaffCollectionsOnShift = new HashMap<DepartmentModel, List<StaffModel>>();

        List<StaffModel> onShiftChildItems;
        List<StaffModel> searchedChildItemsOnShift;

        if (tagStaffCollections.entrySet() != null) {
            for (Map.Entry<DepartmentModel, List<StaffModel>> entry : tagStaffCollections
                    .entrySet()) {
                onShiftChildItems = entry.getValue();
                searchedChildItemsOnShift = new ArrayList<StaffModel>();

                for (StaffModel model : onShiftChildItems) {
                    if (model
                            .getDescription()
                            .toLowerCase()
                            .contains(searchedString.toLowerCase())) {
                        if (model.isStatus()) {
                            if (hideDisabledStaff) {
                                if (!model.isAccountDisabled()) {
                                    searchedChildItemsOnShift.add(model);
                                }
                            } else {
                                searchedChildItemsOnShift.add(model);
                            }
                        }
                    }
                }

                if (searchedChildItemsOnShift.size() > 0) {
                    searchedTagStaffCollectionsOnShift.put(entry.getKey(),
                            searchedChildItemsOnShift);
                }
            }
        }
        groupItemsOnShift.addAll(searchedTagStaffCollectionsOnShift.keySet());

        setTagStaffExpandListAdapter(groupItemsOnShift,
                searchedTagStaffCollectionsOnShift);
    }

    /**
     * Keeps only staff marked selected that match the query. hideDisabledStaff is not applied
     * here, so selected staff with disabled accounts still appear.
     */
    private void setSearchedSelectedImageTextTicks(String searchedString) {
        List<DepartmentModel> groupItemsSelected = new ArrayList<DepartmentModel>();
        Map<DepartmentModel, List<StaffModel>> searchedTagStaffCollectionsSelected = new HashMap<DepartmentModel, List<StaffModel>>();

        List<StaffModel> selectedChildItems;
        List<StaffModel> searchedChildItemsSelected;

        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : tagStaffCollections
                .entrySet()) {
            selectedChildItems = entry.getValue();
            searchedChildItemsSelected = new ArrayList<StaffModel>();

            for (StaffModel model : selectedChildItems) {
                if (model
                        .getDescription()
                        .toLowerCase()
                        .contains(searchedString.toLowerCase())) {
                    if (model.isSelected()) {
                        searchedChildItemsSelected.add(model);
                    }
                }
            }

            if (searchedChildItemsSelected.size() > 0) {
                searchedTagStaffCollectionsSelected.put(entry.getKey(),
                        searchedChildItemsSelected);
            }
        }
        groupItemsSelected.addAll(searchedTagStaffCollectionsSelected.keySet());

        setTagStaffExpandListAdapter(groupItemsSelected,
                searchedTagStaffCollectionsSelected);
    }

    /**
     * Sorts the departments by description with a case-sensitive compareTo. The first call creates
     * and attaches the adapter, and later calls swap its content. The flag passed is true on the
     * Selected tab or when a query is typed, and false for the unfiltered All and On-shift views.
     */
    private void setTagStaffExpandListAdapter(List<DepartmentModel> groupList,
                                              Map<DepartmentModel, List<StaffModel>> collections) {
        Collections.sort(groupList, new Comparator<DepartmentModel>() {
            public int compare(final DepartmentModel object1, final DepartmentModel object2) {
                return object1.getDescription().compareTo(object2.getDescription());
            }
        });
        if (expListAdapter != null) {
            if (currentTab == SELECTED_TAB || !"".equalsIgnoreCase(searchView_TagStaff.getQuery().toString())) {
                expListAdapter.setAdapterContent(groupList, collections, true);
            } else {
                expListAdapter.setAdapterContent(groupList, collections, false);
            }
            expListAdapter.notifyDataSetChanged();
        } else {
            expListAdapter = new ExpListOnShiftTickAdapter(TagStaffActivity.this, groupList, collections, themeColor);
            expListView.setAdapter(expListAdapter);
        }
    }

    /**
     * Submitting returns false so the search view's default handling stays in place. Each text
     * change re-filters the current tab.
     */
    private void setSearchView() {
        searchView_TagStaff
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        if (currentTab == ALL_TAB) {

                            setSearchedAllImageTextTicks(newText);
                        } else if (currentTab == ON_SHIFT_TAB) {

                            setSearchedOnShiftImageTextTicks(newText);
                        } else {

                            setSearchedSelectedImageTextTicks(newText);
                        }
                        return true;
                    }
                });
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer, e.g. 50 dp at density 2.625 gives
     * 131.25 + 0.5, truncated to 131.
     */
    public int GetPixelFromDips(float pixels) {
        final float SCALE = getResources().getDisplayMetrics().density;
        return (int) (pixels * SCALE + 0.5f);
    }

    /**
     * Reads departments for propertyId, so this must run after onCreate has settled the property
     * id.
     */
    private void createGroupList() {
        departmentModels = DBHelper.getDepartmentList(DBAdapter.openDataBase(),
                propertyId);

    }

    /**
     * Runs from the staff response. Each department gets the staff with its id in response order,
     * and any staff whose id appears anywhere in selectedTagStaffs is marked selected.
     */
    private void createCollection() {
        tagStaffCollections = new LinkedHashMap<>();

        // The guest selection must be put into selectedTagStaffs first, so the id matching below
        // sees it.
        if (callerType == Constant.GUEST_CALLER) {
            populateSelectedStaffMapForGuest();
        }

        for (DepartmentModel departmentModel : departmentModels) {
            List<StaffModel> childItemsList = new ArrayList<StaffModel>();
            for (StaffModel model : staffModels) {
                if (departmentModel.getId() == model.getDeptId()) {
                    childItemsList.add(model);
                    // The flag breaks out of both loops once the first matching id is found.
                    boolean flag = false;
                    for (List<StaffModel> list : selectedTagStaffs.values()) {
                        for (StaffModel staffModelTemp : list) {
                            if (model.getId() == staffModelTemp.getId()) {
                                model.setIsSelected(true);
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            break;
                        }
                    }
                }
            }
            // A department with no staff still gets an empty list. The filters drop it because
            // they skip empty results.
            tagStaffCollections.put(departmentModel, childItemsList);
        }

        // Refreshes the title, since the guest path may have added staff to the selection.
        setSelectedCount();
    }

    /**
     * For each department, collects the staff whose id is in staffSelectedModelsFromGuest and
     * marks them selected. The list replaces any existing entry for that department, and
     * departments without matches get an empty list.
     */
    private void populateSelectedStaffMapForGuest() {
        for (DepartmentModel departmentModel : departmentModels) {
            List<StaffModel> childItemsList = new ArrayList<StaffModel>();
            for (StaffModel model : staffModels) {
                if (departmentModel.getId() == model.getDeptId()) {
                    for (StaffModel staffForGuest : staffSelectedModelsFromGuest) {
                        if (model.getId() == staffForGuest.getId()) {
                            childItemsList.add(model);
                            model.setIsSelected(true);
                            break;
                        }
                    }
                }
            }
            selectedTagStaffs.put(departmentModel, childItemsList);
        }
    }

    @Override
    public void onClick(View v) {

        // Tab clicks switch the filter. Back closes without a result, while select returns the
        // selection with RESULT_OK.
        if (v == allTab) {

            setTextViewTabColor(allTab);
        } else if (v == onShiftTab) {
            setTextViewTabColor(onShiftTab);
        } else if (v == selectedTab) {
            setTextViewTabColor(selectedTab);
        } else if (v == backBtnLL) {
            hideKeyboard();
            finish();
        } else if (v == selectBtnLL) {
            hideKeyboard();
            Intent intent = new Intent();
            // Map is not Serializable, so the HashMap cast makes the Serializable overload of
            // putExtra apply.
            intent.putExtra("STAFF_LIST", (HashMap<DepartmentModel, List<StaffModel>>) selectedTagStaffs);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == searchView_TagStaff) {
            // A tap anywhere on the search view expands it for typing.
            searchView_TagStaff.setIconified(false);
        }
    }

    /**
     * Hides the soft keyboard before the screen closes, so it does not stay over the caller.
     */
    private void hideKeyboard() {
        if (searchView_TagStaff != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView_TagStaff.getWindowToken(), 0);
        }
    }

    /**
     * Updates all three tabs in one pass. The chosen tab gets white text, selected state, its
     * currentTab value and a filter run with the current query, and the others go back to the
     * theme colour.
     */
    private void setTextViewTabColor(TextView textView) {

        if (textView == allTab) {//Tab 1
            // 0, 1 and 2 below match ALL_TAB, ON_SHIFT_TAB and SELECTED_TAB.
            currentTab = 0;
            allTab.setTextColor(getResources().getColor(R.color.white));
            allTab.setSelected(true);
            setSearchedAllImageTextTicks(searchView_TagStaff.getQuery().toString());

        } else {
            allTab.setTextColor(themeColor);
            allTab.setSelected(false);
        }

        if (textView == onShiftTab) {//Tab 2
            currentTab = 1;
            onShiftTab.setTextColor(getResources().getColor(R.color.white));
            onShiftTab.setSelected(true);
            setSearchedOnShiftImageTextTicks(searchView_TagStaff.getQuery()
                    .toString());

        } else {
            onShiftTab.setTextColor(themeColor);
            onShiftTab.setSelected(false);
        }

        if (textView == selectedTab) {//Tab 3
            currentTab = 2;
            selectedTab.setTextColor(getResources().getColor(R.color.white));
            selectedTab.setSelected(true);
            setSearchedSelectedImageTextTicks(searchView_TagStaff.getQuery().toString());

        } else {
            selectedTab.setTextColor(themeColor);
            selectedTab.setSelected(false);
        }
    }

    private void getStaffForAssignment() {

        StaffForAssignmentRequest request = new StaffForAssignmentRequest();
        // Maps an empty or "null" preference value to "0" so the integer parse below gets a
        // number.
        if (propertyId.equals("") || propertyId.equals("null")) {
            propertyId = "0";
        }
        request.setPropertyId(new Integer(propertyId));
        request.setIncluedAllstaff(true);
        request.setAllPropertyCallCount(true);

        try {

            // The dialog blocks input until the response or error listener dismisses it.
            mProgressDialog.show();
            Gson gson = new Gson();
            String reqStr = gson.toJson(request);
            JSONObject jsonObject = new JSONObject(reqStr);

            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            staffModels = new ArrayList<>();
            // Skill names are loaded once, before sending, and captured by the response listener.
            // Each staff's skill ids are looked up in this map.
            final HashMap<Integer, Skill> skillHashMap = DBHelper.getSkillMap(DBAdapter.openDataBase(), propertyId, EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());
            // POSTs the JSON body to the users base URL from preferences followed by the
            // Staff_ForAssignment path. Volley delivers the listeners on the main thread, so they
            // can touch views.
            CustomJSONArrayRequest staffForAssignmentJsonArrayRequest = new CustomJSONArrayRequest(Request.Method.POST, AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/Staff_ForAssignment", jsonObject,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            Type type = new TypeToken<List<StaffListForAssignment>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // Gson turns the JSON array into a list using the generic type
                            // captured by TypeToken.
                            List<StaffListForAssignment> staffListFromJson = gson.fromJson(response.toString(), type);

                            for (StaffListForAssignment staffListJson : staffListFromJson) {
                                StaffModel model = new StaffModel();
                                model.setId(staffListJson.getStaffId());
                                model.setDeptId(staffListJson.getDeptId());
                                // The logged-in flag becomes status, which the On-shift filter
                                // checks.
                                model.setStatus(staffListJson.getIsLoggedIn());
                                model.setServiceStaff(staffListJson.getIsServiceStaff());
                                // The display name comes from the local database by staff id and
                                // property. Search matches against this text.
                                model.setDescription(DBHelper.getStaffName(DBAdapter.openDataBase(), staffListJson.getStaffId() + "", propertyId));
                                List<Skill> skills = new ArrayList<>();
                                for (Integer skillId : staffListJson.getSkills()) {
                                    skills.add(skillHashMap.get(skillId));
                                }
                                model.setSkills(skills);
                                staffModels.add(model);
                            }

                            // Groups the new staff, then shows the All-tab filter with whatever
                            // query is already typed.
                            createCollection();
                            setSearchedAllImageTextTicks(searchView_TagStaff.getQuery().toString());
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error only the dialog is dismissed, so no staff are shown.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
            // Adding request to volley request queue
            staffForAssignmentJsonArrayRequest.setTag(TAG);
            // Caching is off so each opening fetches fresh staff. The retry count of 0 means one
            // attempt, bounded by Constant.TIME_OUT.
            staffForAssignmentJsonArrayRequest.setShouldCache(false);
            staffForAssignmentJsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(staffForAssignmentJsonArrayRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
