/*
 * Lets the user choose guest-console filters for one property and saves them to the local
 * database. onCreate loads the stored values into appliedFilters, then prepareFiltersMap builds
 * one list of ReasonModel rows per category key in filtersMap and marks saved values as selected.
 * Tapping a category header shows that category's list. Tapping a row toggles its isSelected flag,
 * and the Apply button turns the selected ids into FiltersModel records and returns the outcome to
 * the caller. getSavedFilters must run before prepareFiltersMap, because the row marking reads
 * appliedFilters. A property change rebuilds every list, because the VIP, staff and location lists
 * depend on the property preference.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.SelectReasonAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onClick handles the category headers, the toolbar buttons, reset and unselect-all, and the
 * search box. onItemClick handles taps on rows of the single shared ListView.
 */
public class GuestFiltersActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Category headers: a bold typeface means that category has at least one selected row, and a
     * right-arrow drawable marks the category whose list is currently shown.
     */
    private TextView tvProperty, vip, socialProfile, jobs, glitches, membership, pax, taggedByMe, location;
    private TextView resetFilter, unselectAll, applyFilter;
    private ListView filterList;
    /**
     * Key of the category whose rows are shown in filterList. It is one of PROP, VIP, SOCIAL,
     * JOB-F, GLIT, MEMB, PAX-F, TAGGED-F or LOCT, and it starts as PROP because onCreate first
     * shows the property list.
     */
    private String selectedFilter = "PROP";
    /**
     * Last query typed, kept so the shown list can be filtered again after a row click or a reset.
     */
    private String searchString = "";
    private SearchView searchFilters;
    /**
     * Category key to its rows. Selection lives on each ReasonModel's isSelected flag, and
     * saveFiltersToDB reads these flags, so this map is the working state of the screen.
     */
    private Map<String, List<ReasonModel>> filtersMap;
    /**
     * Saved values per category key as loaded from the database. They are read only while
     * prepareFiltersMap marks rows, never written back directly.
     */
    private Map<String, List<String>> appliedFilters;
    private LinearLayout backBtnLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without these global settings the activity closes at once and builds no views. onResume
        // repeats the same check.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_guest_filters);
            // setStatusBarColor and TaskDescription exist only from API 21 (Lollipop), so older
            // devices keep the default bar color.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                // let the window draw the status bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                window.setStatusBarColor(getResources().getColor(R.color.greenPrimary));
                // Gives the task in the recents screen the app label, app icon and the same green
                // as the status bar.
                setTaskDescription(new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.greenPrimary)));
            }
            // Both maps start empty so they are never null. getSavedFilters replaces
            // appliedFilters and prepareFiltersMap fills filtersMap.
            appliedFilters = new HashMap<>();
            filtersMap = new HashMap<>();


            Toolbar toolbar = findViewById(R.id.toolbar_filters);
            toolbar.setBackgroundColor(Color.parseColor("#1B738B"));

            TextView screenTitle = toolbar.findViewById(R.id.tv_filter_title);
            screenTitle.setText(Constant.LabelMap.get("TITLE_FILTERS"));
            backBtnLL = toolbar.findViewById(R.id.backBtnLL);
            applyFilter = toolbar.findViewById(R.id.applyFilter);

            tvProperty = findViewById(R.id.property);
            vip = findViewById(R.id.vip);
            socialProfile = findViewById(R.id.socialProfile);
            jobs = findViewById(R.id.jobs);
            glitches = findViewById(R.id.glitches);
            membership = findViewById(R.id.membership);
            pax = findViewById(R.id.pax);
            taggedByMe = findViewById(R.id.taggedByMe);
            location = findViewById(R.id.location);
            resetFilter = findViewById(R.id.resetFilter);
            unselectAll = findViewById(R.id.unselectAll);

            tvProperty.setText(Constant.LabelMap.get("PROPERTY"));
            vip.setText(Constant.LabelMap.get("VIP"));
            socialProfile.setText(Constant.LabelMap.get("LABEL_SOCIAL_PROFILE"));
            jobs.setText(Constant.LabelMap.get("JOBS"));
            glitches.setText(Constant.LabelMap.get("GLITCHES"));
            membership.setText(Constant.LabelMap.get("MEMBERSHIP"));
            pax.setText(Constant.LabelMap.get("PAX"));
            taggedByMe.setText(Constant.LabelMap.get("TAGGED_STAFF"));
            location.setText(Constant.LabelMap.get("LOCATION"));
            resetFilter.setText(Constant.LabelMap.get("TITLE_CLEAR_FILTER"));
            unselectAll.setText(Constant.LabelMap.get("BTN_UNSELECT_ALL"));

            applyFilter.setText(Constant.LabelMap.get("BTN_APPLY"));

            ((TextView) toolbar.findViewById(R.id.tv_filter_title)).setText(Constant.LabelMap.get("TITLE_FILTERS"));

            filterList = findViewById(R.id.filterList);
            filterList.setOnItemClickListener(this);
            searchFilters = findViewById(R.id.searchFilters);
            searchFilters.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            searchFilters.setOnClickListener(this);
            // Each keystroke stores the text and filters the current category's rows. Submit
            // returns false so the SearchView keeps its default submit behaviour.
            searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    searchString = newText;
                    return searchItems(newText);
                }
            });

            backBtnLL.setOnClickListener(this);
            applyFilter.setOnClickListener(this);

            tvProperty.setOnClickListener(this);
            vip.setOnClickListener(this);
            socialProfile.setOnClickListener(this);
            jobs.setOnClickListener(this);
            glitches.setOnClickListener(this);
            membership.setOnClickListener(this);
            pax.setOnClickListener(this);
            taggedByMe.setOnClickListener(this);
            location.setOnClickListener(this);

            resetFilter.setOnClickListener(this);
            unselectAll.setOnClickListener(this);
            // This order matters: saved values must be loaded before the lists are built and
            // marked. After that the PROP list is shown, matching the initial selectedFilter.
            getSavedFilters();
            rebuildFilterMap();
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
            List<ReasonModel> filters = filtersMap.get("PROP");
            setTextViewTickAdapter(filters);
            setSelectedTextView(tvProperty);
        }


    }

    /**
     * Builds every list, then bolds each header whose category has at least one saved value. The
     * PROP header is bolded only if a PROP entry was saved, not from the property preference.
     */
    private void rebuildFilterMap() {
        prepareFiltersMap();
        if (appliedFilters.get("PROP") != null && appliedFilters.get("PROP").size() > 0) {
            setSelectedTextViewByText("PROP");
        }
        if (appliedFilters.get("VIP") != null && appliedFilters.get("VIP").size() > 0) {
            setSelectedTextViewByText("VIP");
        }
        if (appliedFilters.get("SOCIAL") != null && appliedFilters.get("SOCIAL").size() > 0) {
            setSelectedTextViewByText("SOCIAL");
        }
        if (appliedFilters.get("JOB-F") != null && appliedFilters.get("JOB-F").size() > 0) {
            setSelectedTextViewByText("JOB-F");
        }
        if (appliedFilters.get("GLIT") != null && appliedFilters.get("GLIT").size() > 0) {
            setSelectedTextViewByText("GLIT");
        }
        if (appliedFilters.get("MEMB") != null && appliedFilters.get("MEMB").size() > 0) {
            setSelectedTextViewByText("MEMB");
        }
        if (appliedFilters.get("PAX-F") != null && appliedFilters.get("PAX-F").size() > 0) {
            setSelectedTextViewByText("PAX-F");
        }
        if (appliedFilters.get("TAGGED-F") != null && appliedFilters.get("TAGGED-F").size() > 0) {
            setSelectedTextViewByText("TAGGED-F");
        }
        if (appliedFilters.get("LOCT") != null && appliedFilters.get("LOCT").size() > 0) {
            setSelectedTextViewByText("LOCT");
        }
    }

    /**
     * Loads the stored filters for the property id held in the key_sel_props_guest_console
     * preference, keyed by category name.
     */
    private void getSavedFilters() {
        appliedFilters = DBHelper.getGuestFilters(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
    }

    /**
     * Case-insensitive substring match on row names; for example "gold" matches "Gold Member". An
     * empty query keeps every row, because any string contains "". The result holds the same
     * ReasonModel objects as filtersMap, so toggling a row in a filtered view changes the stored
     * selection. It returns true so the query listener reports the change as handled.
     */
    private boolean searchItems(String searchString) {
        List<ReasonModel> filters = filtersMap.get(selectedFilter);
        List<ReasonModel> search = new ArrayList<>();
        for (ReasonModel filterName : filters) {
            if (Utils.getNonNullString(filterName.getReasonName()).toLowerCase().contains(searchString.toLowerCase())) {
                search.add(filterName);
            }
        }
        setTextViewTickAdapter(search);
        return true;
    }

    /**
     * Builds all nine lists from scratch on every call, so selections not yet saved are discarded.
     * Reset and property change rely on this.
     */
    private void prepareFiltersMap() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        List<PropertyModel> propertyModelList = PropertyUtils.getPropertiesWithGuestLicenseAndModules();
        // The property row is selected from the preference, not from appliedFilters. A preference
        // of "12" selects the row with id 12, and a value of 0 selects no row.
        int guestSelectedPropertiesIds = Integer.parseInt(Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
        List<ReasonModel> propertyList = new ArrayList<>();
        for (PropertyModel propertyModel : propertyModelList) {
            ReasonModel filterName = new ReasonModel();
            filterName.setReasonId(propertyModel.getId() + "");
            filterName.setReasonName(propertyModel.getCode());
            propertyList.add(filterName);
            if (guestSelectedPropertiesIds != 0 && guestSelectedPropertiesIds == Integer.parseInt(Utils.getNonNullIntegerString(filterName.getReasonId()))) {
                filterName.setIsSelected(true);
            }
        }
        // VIP levels for the selected property use the level code as id. Each row is selected when
        // any saved VIP value equals that code, ignoring case.
        List<VIPLevelModel> vipList = DBHelper.getVIPLevels(db, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        List<ReasonModel> vips = new ArrayList<>();
        for (VIPLevelModel vipLevelModel : vipList) {
            ReasonModel filterName = new ReasonModel();
            filterName.setReasonId(vipLevelModel.getCode());
            filterName.setReasonName(vipLevelModel.getDescription());
            vips.add(filterName);
            List<String> appliedList = appliedFilters.get("VIP");
            if (appliedList != null && appliedList.size() > 0) {
                for (String guestFilter : appliedList) {
                    if (guestFilter.equalsIgnoreCase(filterName.getReasonId())) {
                        filterName.setIsSelected(true);
                        break;
                    }
                }
            }

        }
        // Social profile, jobs, glitches and membership each get the same fixed pair of YES and NO
        // rows. Both rows of a pair can be selected at once, since each is matched against saved
        // values on its own.
        List<ReasonModel> socialProfile = new ArrayList<>();
        ReasonModel socialProfileYes = new ReasonModel();
        socialProfileYes.setReasonId("YES");
        socialProfileYes.setReasonName(Constant.LabelMap.get("BTN_YES"));
        socialProfile.add(socialProfileYes);

        List<String> appliedList = appliedFilters.get("SOCIAL");
        if (appliedList != null && appliedList.size() > 0) {
            for (String guestFilter : appliedList) {
                if (guestFilter.equalsIgnoreCase(socialProfileYes.getReasonId())) {
                    socialProfileYes.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel socialProfileNo = new ReasonModel();
        socialProfileNo.setReasonId("NO");
        socialProfileNo.setReasonName(Constant.LabelMap.get("BTN_NO"));
        socialProfile.add(socialProfileNo);


        if (appliedList != null && appliedList.size() > 0) {
            for (String guestFilter : appliedList) {
                if (guestFilter.equalsIgnoreCase(socialProfileNo.getReasonId())) {
                    socialProfileNo.setIsSelected(true);
                    break;
                }
            }
        }

        List<ReasonModel> jobs = new ArrayList<>();
        ReasonModel jobsYes = new ReasonModel();
        jobsYes.setReasonId("YES");
        jobsYes.setReasonName(Constant.LabelMap.get("BTN_YES"));
        jobs.add(jobsYes);

        List<String> appliedListJobs = appliedFilters.get("JOB-F");
        if (appliedListJobs != null && appliedListJobs.size() > 0) {
            for (String guestFilter : appliedListJobs) {
                if (guestFilter.equalsIgnoreCase(jobsYes.getReasonId())) {
                    jobsYes.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel jobsNo = new ReasonModel();
        jobsNo.setReasonId("NO");
        jobsNo.setReasonName(Constant.LabelMap.get("BTN_NO"));
        jobs.add(jobsNo);

        if (appliedListJobs != null && appliedListJobs.size() > 0) {
            for (String guestFilter : appliedListJobs) {
                if (guestFilter.equalsIgnoreCase(jobsNo.getReasonId())) {
                    jobsNo.setIsSelected(true);
                    break;
                }
            }
        }

        List<ReasonModel> glitches = new ArrayList<>();
        ReasonModel glitchesYes = new ReasonModel();
        glitchesYes.setReasonId("YES");
        glitchesYes.setReasonName(Constant.LabelMap.get("BTN_YES"));
        glitches.add(glitchesYes);

        List<String> appliedListGlitches = appliedFilters.get("GLIT");
        if (appliedListGlitches != null && appliedListGlitches.size() > 0) {
            for (String guestFilter : appliedListGlitches) {
                if (guestFilter.equalsIgnoreCase(glitchesYes.getReasonId())) {
                    glitchesYes.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel glitchesNo = new ReasonModel();
        glitchesNo.setReasonId("NO");
        glitchesNo.setReasonName(Constant.LabelMap.get("BTN_NO"));
        glitches.add(glitchesNo);

        if (appliedListGlitches != null && appliedListGlitches.size() > 0) {
            for (String guestFilter : appliedListGlitches) {
                if (guestFilter.equalsIgnoreCase(glitchesNo.getReasonId())) {
                    glitchesNo.setIsSelected(true);
                    break;
                }
            }
        }

        List<ReasonModel> membership = new ArrayList<>();
        ReasonModel memYes = new ReasonModel();
        memYes.setReasonId("YES");
        memYes.setReasonName(Constant.LabelMap.get("BTN_YES"));
        membership.add(memYes);

        List<String> appliedListMembership = appliedFilters.get("MEMB");
        if (appliedListMembership != null && appliedListMembership.size() > 0) {
            for (String guestFilter : appliedListMembership) {
                if (guestFilter.equalsIgnoreCase(memYes.getReasonId())) {
                    memYes.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel memNo = new ReasonModel();
        memNo.setReasonId("NO");
        memNo.setReasonName(Constant.LabelMap.get("BTN_NO"));
        membership.add(memNo);
        if (appliedListMembership != null && appliedListMembership.size() > 0) {
            for (String guestFilter : appliedListMembership) {
                if (guestFilter.equalsIgnoreCase(memNo.getReasonId())) {
                    memNo.setIsSelected(true);
                    break;
                }
            }
        }

        // New ReasonModel objects are built from the pax levels, so selection flags set on this
        // screen stay on these rows only.
        List<ReasonModel> paxList = GuestModelWrapper.getPaxLevels();
        List<ReasonModel> pax = new ArrayList<>();
        for (ReasonModel levelModel : paxList) {
            ReasonModel filterName = new ReasonModel();
            filterName.setReasonId(levelModel.getReasonId());
            filterName.setReasonName(levelModel.getReasonName());
            pax.add(filterName);
            List<String> appliedListPax = appliedFilters.get("PAX-F");
            if (appliedListPax != null && appliedListPax.size() > 0) {
                for (String guestFilter : appliedListPax) {
                    if (guestFilter.equalsIgnoreCase(filterName.getReasonId())) {
                        filterName.setIsSelected(true);
                        break;
                    }
                }
            }

        }

        // Staff for the single selected property. The id is the staff id as text, which is the
        // form stored under TAGGED-F.
        List<StaffModel> staffListUnion = DBHelper.getStaffListUnion(db, Collections.singletonList(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
        List<ReasonModel> taggedByMe = new ArrayList<>();
        for (StaffModel staffModel : staffListUnion) {
            ReasonModel filterName = new ReasonModel();
            filterName.setReasonId(staffModel.getId() + "");
            filterName.setReasonName(staffModel.getDescription());
            taggedByMe.add(filterName);
            List<String> appliedListStaff = appliedFilters.get("TAGGED-F");
            if (appliedListStaff != null && appliedListStaff.size() > 0) {
                for (String guestFilter : appliedListStaff) {
                    if (guestFilter.equalsIgnoreCase(filterName.getReasonId())) {
                        filterName.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // Locations for the selected property, matched to saved LOCT values by location id.
        List<LocationGuestModel> locations = DBHelper.getLocationListUnion(db, Collections.singletonList(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")), 0);
        List<ReasonModel> location = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locations) {
            ReasonModel filterName = new ReasonModel();
            filterName.setReasonId(locationGuestModel.getLocationID());
            filterName.setReasonName(locationGuestModel.getLocationName());
            location.add(filterName);
            List<String> appliedListLoc = appliedFilters.get("LOCT");
            if (appliedListLoc != null && appliedListLoc.size() > 0) {
                for (String guestFilter : appliedListLoc) {
                    if (guestFilter.equalsIgnoreCase(filterName.getReasonId())) {
                        filterName.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        // Every key is always present after this method, so lookups by selectedFilter find a list.
        // The old lists are replaced, so callers must rebind the adapter afterwards.
        filtersMap.put("PROP", propertyList);
        filtersMap.put("VIP", vips);
        filtersMap.put("SOCIAL", socialProfile);
        filtersMap.put("JOB-F", jobs);
        filtersMap.put("GLIT", glitches);
        filtersMap.put("MEMB", membership);
        filtersMap.put("PAX-F", pax);
        filtersMap.put("TAGGED-F", taggedByMe);
        filtersMap.put("LOCT", location);
    }


    /**
     * Reuses the existing adapter by swapping its rows and notifying it. Only the first call
     * creates a SelectReasonAdapter. The cast requires that no other adapter type is set on
     * filterList.
     */
    private void setTextViewTickAdapter(List<ReasonModel> filters) {
        SelectReasonAdapter adapter = (SelectReasonAdapter) filterList.getAdapter();
        if (adapter != null) {
            adapter.setStrings(filters);
            adapter.notifyDataSetChanged();
        } else {
            SelectReasonAdapter adapter2 = new SelectReasonAdapter(GuestFiltersActivity.this, filters, getResources().getColor(R.color.greenPrimary));
            filterList.setAdapter(adapter2);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if the global settings were cleared while it was in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    /**
     * Property rows act as a required single choice: tapping the selected row does nothing.
     * Tapping another row stores its id in the preference and rebuilds every list for that
     * property, so selections in the other categories are dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReasonModel selectedItem = (ReasonModel) parent.getItemAtPosition(position);
        if (Utils.getNonNullString(selectedFilter).equalsIgnoreCase("PROP")) {
            if (selectedItem.isSelected()) {
            } else {
                selectedItem.setIsSelected(true);
                saveSelectedPropertyList(selectedItem.getReasonId());
                resetFilters();
            }
        } else {
            // Other categories toggle, except PAX-F, where choosing a row clears the others. The
            // header bold state is then recomputed, and the current query is applied again to
            // refresh the visible rows.
            if (selectedItem.isSelected()) {
                selectedItem.setIsSelected(false);

            } else {
                if (Utils.getNonNullString(selectedFilter).equalsIgnoreCase("PAX-F")) {
                    applySingleSelectionInReasonModels(selectedFilter, selectedItem);
                } else {
                    selectedItem.setIsSelected(true);
                }

            }
            List<ReasonModel> filters = filtersMap.get(selectedFilter);
            if (isItemSelectedFromCurrentFilter(filters)) {
                setSelectedTextViewByText(selectedFilter);
            } else {
                setUnselectedTextViewByText(selectedFilter);
            }
            searchItems(searchString);
        }
    }

    /**
     * Leaves exactly the rows whose id equals the chosen id selected. With ids 1, 2 and 3,
     * choosing 2 clears 1 and 3 and selects 2. Null ids are compared through getNonNullString, and
     * a missing key or empty list changes nothing.
     */
    private void applySingleSelectionInReasonModels(String key, ReasonModel reasonModel) {
        if (!TextUtils.isEmpty(key) && reasonModel != null && filtersMap != null) {
            List<ReasonModel> data = filtersMap.get(key);
            if (data != null && data.size() != 0) {
                for (ReasonModel model : data) {
                    model.setIsSelected(Utils.getNonNullString(model.getReasonId()).equals(Utils.getNonNullString(reasonModel.getReasonId())));
                }
            }
        }
    }

    /**
     * True as soon as one row in the list is selected; an empty list gives false.
     */
    private boolean isItemSelectedFromCurrentFilter(List<ReasonModel> filters) {
        boolean isSelected = false;
        for (ReasonModel name : filters) {
            if (name.isSelected()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Clearing the query first triggers onQueryTextChange, which refreshes the still-current
     * category with all rows. Category taps then move selected rows to the top, show the new list,
     * and only then update selectedFilter.
     */
    @Override
    public void onClick(View v) {
        try {
            searchFilters.setQuery("", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == backBtnLL) {
            finish();
        } else if (v == applyFilter) {
            // Apply saves and closes the screen; the result is delivered from saveFiltersToDB.
            saveFiltersToDB();
        } else if (v == tvProperty) {
            setSelectedTextView(tvProperty);
            sortSelectedOnTop(filtersMap.get("PROP"));
            setTextViewTickAdapter(filtersMap.get("PROP"));
            selectedFilter = "PROP";
        } else if (v == vip) {
            setSelectedTextView(vip);
            sortSelectedOnTop(filtersMap.get("VIP"));
            setTextViewTickAdapter(filtersMap.get("VIP"));
            selectedFilter = "VIP";
        } else if (v == socialProfile) {
            setSelectedTextView(socialProfile);
            sortSelectedOnTop(filtersMap.get("SOCIAL"));
            setTextViewTickAdapter(filtersMap.get("SOCIAL"));
            selectedFilter = "SOCIAL";
        } else if (v == jobs) {
            setSelectedTextView(jobs);
            sortSelectedOnTop(filtersMap.get("JOB-F"));
            setTextViewTickAdapter(filtersMap.get("JOB-F"));
            selectedFilter = "JOB-F";
        } else if (v == glitches) {
            setSelectedTextView(glitches);
            sortSelectedOnTop(filtersMap.get("GLIT"));
            setTextViewTickAdapter(filtersMap.get("GLIT"));
            selectedFilter = "GLIT";
        } else if (v == membership) {
            setSelectedTextView(membership);
            sortSelectedOnTop(filtersMap.get("MEMB"));
            setTextViewTickAdapter(filtersMap.get("MEMB"));
            selectedFilter = "MEMB";
        } else if (v == pax) {
            setSelectedTextView(pax);
            sortSelectedOnTop(filtersMap.get("PAX-F"));
            setTextViewTickAdapter(filtersMap.get("PAX-F"));
            selectedFilter = "PAX-F";
        } else if (v == taggedByMe) {
            setSelectedTextView(taggedByMe);
            sortSelectedOnTop(filtersMap.get("TAGGED-F"));
            setTextViewTickAdapter(filtersMap.get("TAGGED-F"));
            selectedFilter = "TAGGED-F";
        } else if (v == location) {
            setSelectedTextView(location);
            sortSelectedOnTop(filtersMap.get("LOCT"));
            setTextViewTickAdapter(filtersMap.get("LOCT"));
            selectedFilter = "LOCT";
        } else if (v == resetFilter) {
            resetFilters();
        } else if (v == unselectAll) {
            // The property list is skipped, because one property must always stay selected. Other
            // categories have every row cleared and their header set back to normal.
            List<ReasonModel> filters = filtersMap.get(selectedFilter);
            if (selectedFilter.equals("PROP")) {
                return;
            }
            for (ReasonModel filterName : filters) {
                filterName.setIsSelected(false);
            }
            setTextViewTickAdapter(filters);
            setUnselectedTextViewByText(selectedFilter);
        } else if (v == searchFilters) {
            // Tapping the search view opens its text field.
            searchFilters.setIconified(false);
        }
    }

    /**
     * Clears the saved values in memory only; the database keeps them until Apply. Rebuilding
     * leaves only the property row selected, so only the PROP header is bold. The list for
     * selectedFilter is shown again with the current query.
     */
    private void resetFilters() {
        appliedFilters = new HashMap<>();
        prepareFiltersMap();
        tvProperty.setTypeface(null, Typeface.BOLD);
        vip.setTypeface(null, Typeface.NORMAL);
        socialProfile.setTypeface(null, Typeface.NORMAL);
        jobs.setTypeface(null, Typeface.NORMAL);
        glitches.setTypeface(null, Typeface.NORMAL);
        membership.setTypeface(null, Typeface.NORMAL);
        pax.setTypeface(null, Typeface.NORMAL);
        taggedByMe.setTypeface(null, Typeface.NORMAL);
        location.setTypeface(null, Typeface.NORMAL);
        searchItems(searchString);
    }

    /**
     * Puts the right arrow on the given header and removes it from the other eight. The caller
     * must set selectedFilter separately.
     */
    private void setSelectedTextView(TextView textView) {
        //add right arrow drawable
        if (tvProperty == textView) {
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (vip == textView) {
            vip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            vip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (socialProfile == textView) {
            socialProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            socialProfile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (jobs == textView) {
            jobs.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            jobs.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (glitches == textView) {
            glitches.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            glitches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (membership == textView) {
            membership.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            membership.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (pax == textView) {
            pax.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            pax.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (taggedByMe == textView) {
            taggedByMe.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            taggedByMe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (location == textView) {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


    }

    /**
     * Bolds the header matching the category key, ignoring case. An unknown key changes nothing.
     */
    private void setSelectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("PROP")) {
            tvProperty.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("VIP")) {
            vip.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("SOCIAL")) {
            socialProfile.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("JOB-F")) {
            jobs.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("GLIT")) {
            glitches.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("MEMB")) {
            membership.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("PAX-F")) {
            pax.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("TAGGED-F")) {
            taggedByMe.setTypeface(null, Typeface.BOLD);
        } else if (text.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Sets the matching header back to normal weight. An unknown key changes nothing.
     */
    private void setUnselectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("PROP")) {
            tvProperty.setTypeface(null, Typeface.NORMAL);
        }
        if (text.equalsIgnoreCase("VIP")) {
            vip.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("SOCIAL")) {
            socialProfile.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("JOB-F")) {
            jobs.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("GLIT")) {
            glitches.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("MEMB")) {
            membership.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("PAX-F")) {
            pax.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("TAGGED-F")) {
            taggedByMe.setTypeface(null, Typeface.NORMAL);
        } else if (text.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.NORMAL);
        }
    }


    /**
     * Collects the selected ids of each category and keeps only categories with at least one
     * selection. Iteration order follows the HashMap.
     */
    private void saveFiltersToDB() {
        List<FiltersModel> filtersList = new ArrayList<>();
        for (Map.Entry<String, List<ReasonModel>> entry : filtersMap.entrySet()) {
            List<String> filtersValues = new ArrayList<>();
            List<ReasonModel> reasonModels = entry.getValue();
            for (ReasonModel reasonModel : reasonModels) {
                if (reasonModel.isSelected()) {
                    filtersValues.add(reasonModel.getReasonId());
                }
            }
            if (filtersValues.size() > 0) {
                FiltersModel filtersModel = new FiltersModel();
                filtersModel.setName(entry.getKey());
                filtersModel.setValues(filtersValues);
                filtersList.add(filtersModel);
            }
        }

        // Saved filters are always cleared first and written again only when more than one
        // category has selections. With only the property row chosen, the list holds one entry, so
        // nothing is stored and key_guest_is_refined becomes false. The property plus a VIP level
        // gives two entries, which are written with the flag set to true.
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.deleteTableData(db, DBHelper.DBGuestFilters);
        if (filtersList.size() > 1) {
            AppPreference.getInstance().setPreferenceBoolean("key_guest_is_refined", true);
            DBHelper.insertOrUpdateGuestFilters(db, filtersList, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        } else {
            AppPreference.getInstance().setPreferenceBoolean("key_guest_is_refined", false);
        }
        // The caller receives RESULT_OK with FILTER_CHECK holding the refined flag just stored.
        setResult(RESULT_OK, new Intent().putExtra("FILTER_CHECK", AppPreference.getInstance().getPrefrenceBoolean("key_guest_is_refined")));
        finish();
    }

    /**
     * Shows a dialog that cannot be cancelled. Its OK button has no action of its own beyond
     * closing the dialog.
     */
    protected void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Ignores empty ids. It writes the preference only when the id differs from the stored one,
     * ignoring case. The preference then drives the property-dependent lists and the saved
     * filters.
     */
    public void saveSelectedPropertyList(String propertyId) {
        if (TextUtils.isEmpty(propertyId)) {
            return;
        }
        String oldSelectedPropertyId = Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
        if (!oldSelectedPropertyId.equalsIgnoreCase(propertyId)) {
            AppPreference.getInstance().setPrefrence("key_sel_props_guest_console", Utils.getNonNullString(propertyId) + "");
        }
    }

    /**
     * Sorts the list in place, so the order also changes inside filtersMap. Boolean.compare with
     * the arguments reversed puts selected rows first, and Collections.sort is stable, so [A, B*,
     * C, D*] becomes [B*, D*, A, C]. Null or empty lists are left as they are.
     */
    private void sortSelectedOnTop(List<ReasonModel> modelList) {
        if (modelList == null || modelList.size() == 0) {
            return;
        }
        try {
            Collections.sort(modelList, new Comparator<ReasonModel>() {
                @Override
                public int compare(ReasonModel object1, ReasonModel object2) {
                    return Boolean.compare(object2.isSelected(), object1.isSelected());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
