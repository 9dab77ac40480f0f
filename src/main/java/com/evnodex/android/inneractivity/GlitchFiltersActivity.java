/*
 * Presents a filter screen where the user ticks values in thirteen categories, such as properties,
 * sources, VIP levels, four staff roles, and yes/no investigation and recovery flags, and saves
 * the ticked values for the glitch console. On create, saved selections are read from the database
 * into appliedFilters, and prepareFiltersMap turns lookup data for the currently selected
 * properties into per-category ReasonModel rows keyed by strings like "PROP" or "REGD-BY", ticking
 * rows that match saved values. Tapping a category label shows its rows; tapping a row toggles it,
 * and a label is bold while any of its rows is ticked. Property ticks live in a preference instead
 * of the filter table, and changing one rebuilds every category and drops their ticks. Applying
 * writes ticked ids to the database and returns whether the console counts as refined.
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
import android.view.View;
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
import com.evnodex.android.adapter.FilterAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for the toolbar, labels and buttons, and its own item
 * listener for the list, so onClick dispatches by comparing the clicked view with stored fields
 * and onItemClick always acts on the category named by selectedFilter.
 */
public class GlitchFiltersActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    private final String TAG = GlitchFiltersActivity.class.getSimpleName();
    private LinearLayout backBtnLL;
    /**
     * Saved selections loaded from the database, keyed by category string with row ids as strings;
     * prepareFiltersMap reads it to decide which rows start ticked, and resetFilters replaces it
     * with an empty map so rebuilt rows start unticked.
     */
    private Map<String, List<String>> appliedFilters;
    /**
     * Rows for every category under the same keys; the ReasonModel objects are shared with the
     * adapter and with search-filtered lists, so toggling a row anywhere changes the entry that
     * saveFiltersToDB later reads.
     */
    private Map<String, List<ReasonModel>> filtersMap;
    private ListView filterList;
    private SearchView searchFilters;
    private TextView applyFilter, resetFilter, unselectAll;
    /**
     * Key of the category whose rows the list shows; starts at "PROP" to match the list onCreate
     * first displays, and searchItems, onItemClick and unselect-all all act on it.
     */
    private String selectedFilter = "PROP";
    /**
     * Last query text, reapplied after a row toggle or a reset so the visible list keeps the same
     * filtering.
     */
    private String searchString = "";
    //tv
    private TextView tvProperty;
    private TextView tvCategory;
    private TextView tvSource;
    private TextView tvVip;
    private TextView tvDescription;
    private TextView tvLocation;
    private TextView tvGlitchStaff,tvStaffInvolved,tvTaggedStaff,tvRegByStaff;
    private TextView tvInvestigation,tvRecovery;
    private TextView tvDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without general settings, a user detail or a current property the screen cannot build
        // its lists, so it closes before inflating any view; the return keeps the rest of onCreate
        // from touching views that were never found.
        if(EvnoDexApplication.mGeneralSettingsModel==null||EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null||EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){ finish(); return; }

        setContentView(R.layout.activity_glitch_filters);
        // Status bar colour and the recents task description need API 21, so older devices keep
        // their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.glitch_theme_color)));
        }
        // Both maps start empty; appliedFilters is replaced by the saved filters below and
        // filtersMap is filled by prepareFiltersMap.
        appliedFilters = new HashMap<>();
        filtersMap = new HashMap<>();

        Toolbar toolbar = findViewById(R.id.toolbar_filters);
        toolbar.setBackgroundColor(Color.parseColor("#1B738B"));
        TextView tvTitle = toolbar.findViewById(R.id.tv_filter_title);
        tvTitle.setText(Constant.LabelMap.get("TITLE_FILTERS"));
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        applyFilter = toolbar.findViewById(R.id.applyFilter);
        tvProperty = findViewById(R.id.tvGlitchFilters_property);
        tvCategory = findViewById(R.id.tvGlitchFilters_category);
        tvSource = findViewById(R.id.tvGlitchFilters_source);
        tvVip = findViewById(R.id.tvGlitchFilters_vip);
        tvDescription = findViewById(R.id.tvGlitchFilters_description);
        tvLocation = findViewById(R.id.tvGlitchFilters_location);
        tvGlitchStaff =  findViewById(R.id.tvGlitchFilters_staff_involved);
        tvStaffInvolved =  findViewById(R.id.tvGlitchFilters_staff_involved_real);
        tvTaggedStaff =  findViewById(R.id.tvGlitchFilters_tagged_staff);
        tvRegByStaff =  findViewById(R.id.tvGlitchFilters_registered_by);
        tvInvestigation =  findViewById(R.id.tvGlitchFilters_invest);
        tvRecovery =  findViewById(R.id.tvGlitchFilters_recovery);
        tvDepartment =  findViewById(R.id.tvGlitchFilters_department);
        resetFilter = findViewById(R.id.resetFilter);
        unselectAll = findViewById(R.id.unselectAll);

        tvProperty.setText(Constant.LabelMap.get("PROPERTY"));
        tvSource.setText(Constant.LabelMap.get("SOURCE"));
        tvVip.setText(Constant.LabelMap.get("VIP"));
        tvCategory.setText(Constant.LabelMap.get("CATEGORY"));
        tvDescription.setText(Constant.LabelMap.get("DESCR"));
        tvLocation.setText(Constant.LabelMap.get("LOCATION"));
        tvGlitchStaff.setText(Constant.LabelMap.get("GLITCHSTAFF"));
        tvStaffInvolved.setText(Constant.LabelMap.get("STAFF_INVOLVED"));
        tvTaggedStaff.setText(Constant.LabelMap.get("TAGGED_STAFF"));
        tvRegByStaff.setText(Constant.LabelMap.get("LOGGED_BY"));
        tvInvestigation.setText(Constant.LabelMap.get("INVESTIGATION"));
        tvRecovery.setText(Constant.LabelMap.get("RECOVERY"));
        tvDepartment.setText(Constant.LabelMap.get("DEPARTMENT"));

        resetFilter.setText(Constant.LabelMap.get("TITLE_CLEAR_FILTER"));
        unselectAll.setText(Constant.LabelMap.get("BTN_UNSELECT_ALL"));
        applyFilter.setText(Constant.LabelMap.get("BTN_APPLY"));




        tvTitle.setText(Constant.LabelMap.get("TITLE_FILTERS"));
        filterList = findViewById(R.id.filterList);
        filterList.setOnItemClickListener(this);
        searchFilters = findViewById(R.id.searchFilters);
        searchFilters.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchFilters.setOnClickListener(this);
        // Each change of the query text reruns searchItems on the current category; submit returns
        // false so the view's own submit handling still applies.
        searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) { return false; }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is stored before searching so later refreshes after toggles and resets
                // reuse it.
                searchString = s;
                return searchItems(s);
            }
        });
        backBtnLL.setOnClickListener(this);
        applyFilter.setOnClickListener(this);
        tvProperty.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        tvDescription.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvGlitchStaff.setOnClickListener(this);
        tvStaffInvolved.setOnClickListener(this);
        tvTaggedStaff.setOnClickListener(this);
        tvRegByStaff.setOnClickListener(this);
        tvInvestigation.setOnClickListener(this);
        tvRecovery.setOnClickListener(this);
        tvDepartment.setOnClickListener(this);
        resetFilter.setOnClickListener(this);
        unselectAll.setOnClickListener(this);

        //for show default selected property
        getSavedFilters();
        // prepareFiltersMap, called from here, ticks rows from appliedFilters, so the saved
        // filters loaded just above must already be in place.
        reBuildFiltersMap();

        // The screen opens on the property category: arrow on its label and its rows in the list,
        // and this first call also creates the list's adapter.
        tvProperty.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow,0);
        setTextViewTickAdapter(filtersMap.get("PROP"));
        setSelectedTextView(tvProperty);

    }



    /**
     * Keeps rows of the current category whose name, passed through Utils.getNonNullString and
     * lowercased, contains the lowercased query; for example query "AB" keeps a row named "Lab"
     * since "lab" contains "ab". An empty query keeps every row. The kept rows are the same
     * objects as in filtersMap, not copies, so ticks made in a filtered view persist. Always
     * returns true.
     */
    private boolean searchItems(String filter) {
        List<ReasonModel> list = filtersMap.get(selectedFilter);
        List<ReasonModel> newList = new ArrayList<>();
        for (ReasonModel item : list) {
            if (Utils.getNonNullString(item.getReasonName()).toLowerCase().contains(filter.toLowerCase())) {
                newList.add(item);
            }
        }
        setTextViewTickAdapter(newList);
        return true;
    }

    /**
     * Replaces appliedFilters with the map read from the glitch filter table; it must run before
     * prepareFiltersMap for saved ticks to show.
     */
    private void getSavedFilters() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        this.appliedFilters = DBHelper.getGlitchFilters(db);
    }

    /**
     * Rebuilds all rows, then bolds the label of each category whose saved list holds at least one
     * value; labels of empty or absent categories are left as they are.
     */
    private void reBuildFiltersMap() {
        prepareFiltersMap();
        //BOLDING of text view name on saved
        if (appliedFilters.get("PROP") != null && appliedFilters.get("PROP").size() > 0) {
            setSelectedTextViewByText("PROP");
        }
        if (appliedFilters.get("SRC") != null && appliedFilters.get("SRC").size() > 0) {
            setSelectedTextViewByText("SRC");
        }
        if (appliedFilters.get("VIP") != null && appliedFilters.get("VIP").size() > 0) {
            setSelectedTextViewByText("VIP");
        }
        if (appliedFilters.get("CATG") != null && appliedFilters.get("CATG").size() > 0) {
            setSelectedTextViewByText("CATG");
        }
        if (appliedFilters.get("DESCR") != null && appliedFilters.get("DESCR").size() > 0) {
            setSelectedTextViewByText("DESCR");
        }
        if (appliedFilters.get("LOCT") != null && appliedFilters.get("LOCT").size() > 0) {
            setSelectedTextViewByText("LOCT");
        }
        //STAFF
        if (appliedFilters.get("GLITCH-STF") != null && appliedFilters.get("GLITCH-STF").size() > 0) {
            setSelectedTextViewByText("GLITCH-STF");
        }
        if (appliedFilters.get("INV-STF") != null && appliedFilters.get("INV-STF").size() > 0) {
            setSelectedTextViewByText("INV-STF");
        }
        if (appliedFilters.get("TAG-STF") != null && appliedFilters.get("TAG-STF").size() > 0) {
            setSelectedTextViewByText("TAG-STF");
        }
        if (appliedFilters.get("REGD-BY") != null && appliedFilters.get("REGD-BY").size() > 0) {
            setSelectedTextViewByText("REGD-BY");
        }
        //INVESTIGATE & Recovered
        if (appliedFilters.get("Investigation") != null && appliedFilters.get("Investigation").size() > 0) {
            setSelectedTextViewByText("Investigation");
        }
        if (appliedFilters.get("Recovery") != null && appliedFilters.get("Recovery").size() > 0) {
            setSelectedTextViewByText("Recovery");
        }
        //Department
        if (appliedFilters.get("Department") != null && appliedFilters.get("Department").size() > 0) {
            setSelectedTextViewByText("Department");
        }
    }

    /**
     * Builds one list of ReasonModel rows per category and stores them all in filtersMap,
     * replacing earlier lists. Property rows take their ticks from the
     * "key_sel_props_glitch_console" preference; every other category is ticked where a saved
     * value in appliedFilters equals the row id ignoring case. Lookup categories are loaded as
     * unions over the properties selected for filters, so changing the property selection changes
     * which rows exist.
     */
    private void prepareFiltersMap() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        //for checked property
        List<PropertyModel> propertyList = PropertyUtils.getPropertiesWithGlitchConsoleRight();
        // Ticked properties come from this preference, not from appliedFilters, so clearing
        // appliedFilters in resetFilters keeps property ticks.
        List<Integer> defaultProperty = PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console");
        List<ReasonModel> glitchFiltersProp = new ArrayList<>();
        for (PropertyModel propertyModel : propertyList) {
            ReasonModel reason = new ReasonModel();
            // The property id becomes the row id as a string, e.g. id 12 gives "12", and the
            // property code is shown as its name; the check below parses the id back to compare it
            // with the stored integers.
            reason.setReasonId("" + propertyModel.getId());
            reason.setReasonName(propertyModel.getCode());
            glitchFiltersProp.add(reason);
            // With no stored property ids, no property row starts ticked.
            if (defaultProperty != null && defaultProperty.size() > 0) {
                for (Integer defaultproperty : defaultProperty) {
                    if (defaultproperty.intValue() == Integer.parseInt(Utils.getNonNullIntegerString(reason.getReasonId()))) {
                        reason.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //end property

        List<ReasonModel> glitchFiltersSource = new ArrayList<>();
        // Saved source values; the five fixed source rows below use the string form of a
        // registration type value as id, and each is ticked if the saved list contains that
        // string.
        List<String> sourceFilters = this.appliedFilters.get("SRC");
        //sources: staff, in-house guest, pre-arrival guest, checked-out guest, guest visitor
        ReasonModel reason = new ReasonModel();
        reason.setReasonId("" + Constant.Glitch_RegistrationTypes.Staff.getValue());
        reason.setReasonName(Constant.LabelMap.get("STAFF"));
        glitchFiltersSource.add(reason);
        if (sourceFilters != null && sourceFilters.size() > 0) {
            for (String str : sourceFilters) {
                if (str.equalsIgnoreCase(reason.getReasonId())) {
                    reason.setIsSelected(true);
                    break;
                }
            }
        }
        //in-house guest
        ReasonModel reason1 = new ReasonModel();
        reason1.setReasonId("" + Constant.Glitch_RegistrationTypes.In_House_Guest.getValue());
        reason1.setReasonName(Constant.LabelMap.get("IN_HOUSE"));
        glitchFiltersSource.add(reason1);
        if (sourceFilters != null && sourceFilters.size() > 0) {
            for (String str : sourceFilters) {
                if (str.equalsIgnoreCase(reason1.getReasonId())) {
                    reason1.setIsSelected(true);
                    break;
                }
            }
        }
        //pre arrival guest
        ReasonModel reason7 = new ReasonModel();
        reason7.setReasonId("" + Constant.Glitch_RegistrationTypes.PreArrival_Guest.getValue());
        reason7.setReasonName(Constant.LabelMap.get("PRE_ARRIVAL"));
        glitchFiltersSource.add(reason7);
        if (sourceFilters != null && sourceFilters.size() > 0) {
            for (String str : sourceFilters) {
                if (str.equalsIgnoreCase(reason7.getReasonId())) {
                    reason7.setIsSelected(true);
                    break;
                }
            }
        }
        //checked out guest
        ReasonModel reason2 = new ReasonModel();
        reason2.setReasonId("" + Constant.Glitch_RegistrationTypes.CheckedOut_Guest.getValue());
        reason2.setReasonName(Constant.LabelMap.get("CHECKED_OUT"));
        glitchFiltersSource.add(reason2);
        if (sourceFilters != null && sourceFilters.size() > 0) {
            for (String str : sourceFilters) {
                if (str.equalsIgnoreCase(reason2.getReasonId())) {
                    reason2.setIsSelected(true);
                    break;
                }
            }
        }
        //guest visitor
        ReasonModel reason3 = new ReasonModel();
        reason3.setReasonId("" + Constant.Glitch_RegistrationTypes.Visitor_Guest.getValue());
        reason3.setReasonName(Constant.LabelMap.get("GLITCH_VISITOR"));
        glitchFiltersSource.add(reason3);
        if (sourceFilters != null && sourceFilters.size() > 0) {
            for (String str : sourceFilters) {
                if (str.equalsIgnoreCase(reason3.getReasonId())) {
                    reason3.setIsSelected(true);
                    break;
                }
            }
        }

        //start VIP
        List<VIPLevelModel> vipLevelModels = DBHelper.getVIPLevelsUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> vipFilters = new ArrayList<>();
        for (VIPLevelModel vipModel : vipLevelModels) {
            ReasonModel vipReson = new ReasonModel();
            vipReson.setReasonId(vipModel.getCode());
            vipReson.setReasonName(vipModel.getDescription());
            vipFilters.add(vipReson);
            List<String> vipselectedList = this.appliedFilters.get("VIP");
            if (vipselectedList != null && vipselectedList.size() > 0) {
                for (String str : vipselectedList) {
                    if (str.equalsIgnoreCase(vipReson.getReasonId())) {
                        vipReson.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //end VIP
        //start CATG
        List<CallCategorieModel> catgLevelModels = DBHelper.getGlitchCategoryListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> catgFilters = new ArrayList<>();
        for (CallCategorieModel catModel : catgLevelModels) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(catModel.getId() + "");
            model.setReasonName(catModel.getDescription());
            catgFilters.add(model);
            List<String> selectedList = this.appliedFilters.get("CATG");
            if (selectedList != null && selectedList.size() > 0) {
                for (String str : selectedList) {
                    if (str.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //END CATG
        //START DESCR
        List<GlitchDescriptionModel> descrLevelModels = DBHelper.getGlitchDescriptionListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> descrFilters = new ArrayList<>();
        for (GlitchDescriptionModel catModel : descrLevelModels) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(catModel.getId() + "");
            model.setReasonName(catModel.getDescription());
            descrFilters.add(model);
            List<String> selectedList = this.appliedFilters.get("DESCR");
            if (selectedList != null && selectedList.size() > 0) {
                for (String str : selectedList) {
                    if (str.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //END DESCR
        //START LOCT
        List<LocationGuestModel> loctLevelModels = DBHelper.getLocationListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"), 0);
        List<ReasonModel> loctFilters = new ArrayList<>();
        for (LocationGuestModel catModel : loctLevelModels) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(catModel.getLocationID());
            model.setReasonName(catModel.getLocationName());
            model.setPropertyCode(PropertyUtils.getPropertyCode(Utils.getNonNullString(catModel.getPropertyIdOnlyForFilters())));
            loctFilters.add(model);
            List<String> selectedList = this.appliedFilters.get("LOCT");
            if (selectedList != null && selectedList.size() > 0) {
                for (String str : selectedList) {
                    if (str.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //END LOCT

        //START STAFF
        List<StaffModel> drawerList = DBHelper.getStaffListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> staffReasons = new ArrayList<>();
        List<ReasonModel> staffReasons1 = new ArrayList<>();
        List<ReasonModel> staffReasons2 = new ArrayList<>();
        List<ReasonModel> staffReasons3 = new ArrayList<>();
        for (StaffModel drawerModel : drawerList) {

            //for Glitch drawer Staff
            ReasonModel glitchStaffReason = new ReasonModel();

            glitchStaffReason.setReasonId("" + drawerModel.getId());

            glitchStaffReason.setReasonName(drawerModel.getDescription());
            // The property code is looked up from the staff member's property id and kept on the
            // row alongside the name.
            glitchStaffReason.setPropertyCode(PropertyUtils.getPropertyCode(Utils.getNonNullString(drawerModel.getPropertyId())));
            staffReasons.add(glitchStaffReason);


            List<String> selectedList = this.appliedFilters.get("GLITCH-STF");
            if (selectedList != null && selectedList.size() > 0) {
                for (String str : selectedList) {
                    if (str.equalsIgnoreCase(glitchStaffReason.getReasonId())) {
                        glitchStaffReason.setIsSelected(true);
                        break;
                    }
                }
            }

            //for Involved Staff
            ReasonModel involvedStaffReason = new ReasonModel();
            involvedStaffReason.setReasonId("" + drawerModel.getId());
            involvedStaffReason.setReasonName(drawerModel.getDescription());
            involvedStaffReason.setPropertyCode(PropertyUtils.getPropertyCode(Utils.getNonNullString(drawerModel.getPropertyId())));

            staffReasons1.add(involvedStaffReason);
            List<String> selectedList1 = this.appliedFilters.get("INV-STF");
            if (selectedList1 != null && selectedList1.size() > 0) {
                for (String str : selectedList1) {
                    if (str.equalsIgnoreCase(involvedStaffReason.getReasonId())) {
                        involvedStaffReason.setIsSelected(true);
                        break;
                    }
                }
            }

            //for Tagged Staff
            ReasonModel taggedStaffReason = new ReasonModel();
            taggedStaffReason.setReasonId("" + drawerModel.getId());
            taggedStaffReason.setReasonName(drawerModel.getDescription());
            taggedStaffReason.setPropertyCode(PropertyUtils.getPropertyCode(Utils.getNonNullString(drawerModel.getPropertyId())));

            staffReasons2.add(taggedStaffReason);
            List<String> selectedList2 = this.appliedFilters.get("TAG-STF");
            if (selectedList2 != null && selectedList2.size() > 0) {
                for (String str : selectedList2) {
                    if (str.equalsIgnoreCase(taggedStaffReason.getReasonId())) {
                        taggedStaffReason.setIsSelected(true);
                        break;
                    }
                }
            }

            //for Registerd BY Staff
            ReasonModel loggedByReason = new ReasonModel();
            loggedByReason.setReasonId("" + drawerModel.getId());
            loggedByReason.setReasonName(drawerModel.getDescription());
            loggedByReason.setPropertyCode(PropertyUtils.getPropertyCode(Utils.getNonNullString(drawerModel.getPropertyId())));

            staffReasons3.add(loggedByReason);
            List<String> selectedList3 = this.appliedFilters.get("REGD-BY");
            if (selectedList3 != null && selectedList3.size() > 0) {
                for (String str : selectedList3) {
                    if (str.equalsIgnoreCase(loggedByReason.getReasonId())) {
                        loggedByReason.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //END STAFF
        //START INVESTIGATION
        List<ReasonModel> investigationList = new ArrayList<>();
        ReasonModel investigation = new ReasonModel();
        investigation.setReasonId("Yes");
        investigation.setReasonName(Constant.LabelMap.get("YES"));
        investigationList.add(investigation);
        List<String> selectedInvestigation = this.appliedFilters.get("Investigation");
        if (selectedInvestigation != null && selectedInvestigation.size() > 0) {
            for (String str : selectedInvestigation) {
                if (str.equalsIgnoreCase(investigation.getReasonId())) {
                    investigation.setIsSelected(true);
                    break;
                }
            }
        }
        ReasonModel investigation1 = new ReasonModel();
        investigation1.setReasonId("No");
        investigation1.setReasonName(Constant.LabelMap.get("NO"));
        investigationList.add(investigation1);
        if (selectedInvestigation != null && selectedInvestigation.size() > 0) {
            for (String str : selectedInvestigation) {
                if (str.equalsIgnoreCase(investigation1.getReasonId())) {
                    investigation1.setIsSelected(true);
                    break;
                }
            }
        }
        //END INVESTIGATION

        //START RECOVERY
        List<ReasonModel> recoveryList = new ArrayList<>();
        ReasonModel recovery = new ReasonModel();
        recovery.setReasonId("Yes");
        recovery.setReasonName(Constant.LabelMap.get("YES"));
        recoveryList.add(recovery);
        List<String> selectedRecovery = this.appliedFilters.get("Recovery");
        if (selectedRecovery != null && selectedRecovery.size() > 0) {
            for (String str : selectedRecovery) {
                if (str.equalsIgnoreCase(recovery.getReasonId())) {
                    recovery.setIsSelected(true);
                    break;
                }
            }
        }
        ReasonModel recovery1 = new ReasonModel();
        recovery1.setReasonId("No");
        recovery1.setReasonName(Constant.LabelMap.get("NO"));
        recoveryList.add(recovery1);
        if (selectedRecovery != null && selectedRecovery.size() > 0) {
            for (String str : selectedRecovery) {
                if (str.equalsIgnoreCase(recovery1.getReasonId())) {
                    recovery1.setIsSelected(true);
                    break;
                }
            }
        }
        //END RECOVERY

        //START DEPARTMENT
        List<DepartmentModel> departMentLevelModels = DBHelper.getDepartmentListUnion(db, PropertyUtils.getSelectedPropertyListForFilters("key_sel_props_glitch_console"));
        List<ReasonModel> departFilters = new ArrayList<>();
        for (DepartmentModel catModel : departMentLevelModels) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(catModel.getId() + "");
            model.setReasonName(catModel.getDescription());
            departFilters.add(model);
            List<String> selectedList = this.appliedFilters.get("Department");
            if (selectedList != null && selectedList.size() > 0) {
                for (String str : selectedList) {
                    if (str.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }
        //END DEPARTMENT


        this.filtersMap.put("PROP", glitchFiltersProp);
        this.filtersMap.put("SRC", glitchFiltersSource);
        this.filtersMap.put("VIP", vipFilters);
        this.filtersMap.put("CATG", catgFilters);
        this.filtersMap.put("LOCT", loctFilters);
        this.filtersMap.put("DESCR", descrFilters);
        this.filtersMap.put("GLITCH-STF", staffReasons);
        this.filtersMap.put("INV-STF", staffReasons1);
        this.filtersMap.put("TAG-STF", staffReasons2);
        this.filtersMap.put("REGD-BY", staffReasons3);
        this.filtersMap.put("Investigation", investigationList);
        this.filtersMap.put("Recovery", recoveryList);
        this.filtersMap.put("Department", departFilters);

    }

    /**
     * Creates a FilterAdapter with the theme colour only when the list has none; later calls swap
     * the data on that same adapter and notify it, so the list keeps one adapter for the whole
     * screen.
     */
    private void setTextViewTickAdapter(List<ReasonModel> data) {
        FilterAdapter adapter = (FilterAdapter)filterList.getAdapter();

        if(adapter!=null) {
            adapter.setStrings(data);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new FilterAdapter(this,data,getResources().getColor(R.color.glitch_theme_color));
            filterList.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate guard when the screen returns to the foreground, closing it if the
        // settings, user detail or current property are no longer present.
        if(EvnoDexApplication.mGeneralSettingsModel==null||EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null||EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){ finish(); return; }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter, which may hold a search-filtered list, but it is the
        // same object stored in filtersMap.
        ReasonModel reason = (ReasonModel) adapterView.getItemAtPosition(i);
        boolean isSelected = false;
        // For property rows the last ticked property cannot be unticked: the count comes from the
        // stored preference, so with one stored id the tap is ignored. Otherwise the preference is
        // updated and resetFilters rebuilds every category from the new property set, which drops
        // all ticks outside properties. Because the rebuild reads the preference, the
        // setIsSelected calls here only matter until that rebuild.
        if (Utils.getNonNullString(this.selectedFilter).equalsIgnoreCase("PROP")) {
            if (reason.isSelected()) {
                // at least one property has to stay selected
                if (PropertyUtils.getSelectedPropertyList("key_sel_props_glitch_console").size() == 1) {
                    return;
                }
                reason.setIsSelected(false);

                saveSelectedPropertyList(reason.getReasonId(), true, "key_sel_props_glitch_console");
            } else {
                reason.setIsSelected(true);
                saveSelectedPropertyList(reason.getReasonId(), false, "key_sel_props_glitch_console");
            }
            resetFilters();
            return;
        }
        // Any other row simply flips its ticked state.
        if (reason.isSelected()) {
            reason.setIsSelected(false);
        } else {
            reason.setIsSelected(true);
        }

        // Scans the full category list, not the filtered view, so the label stays bold while any
        // row is ticked even if the search hides it.
        List<ReasonModel> list = filtersMap.get(selectedFilter);
        for (ReasonModel rs : list) {
            if (rs.isSelected()) {
                isSelected = true;
                break;
            }
        }
        if (isSelected)
            setSelectedTextViewByText(selectedFilter);
        else
            setUnselectedTextViewByText(selectedFilter);


        // Redraws the visible list with the same query so the changed tick shows.
        searchItems(searchString);
    }


    @Override
    public void onClick(View view) {
        try {
            // Clears the search box before handling any click; an exception here is printed and
            // the click is still handled.
            searchFilters.setQuery("",false);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (view == backBtnLL) {
            finish();
        } else if (view == applyFilter) {
            saveFiltersToDB();
            setResult(RESULT_OK, new Intent().putExtra("FILTER_CHECK", AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined")));
            finish();
        } else if (view == tvProperty) {
            // Each category tap moves the arrow to its label, sorts its rows in place in
            // filtersMap with ticked ones first, shows them and records the key, so later row taps
            // and searches act on this category.
            setSelectedTextView(tvProperty);
            sortSelectedOnTop(filtersMap.get("PROP"));
            setTextViewTickAdapter(filtersMap.get("PROP"));
            selectedFilter = "PROP";
        }else if (view == tvCategory) {
            setSelectedTextView(tvCategory);
            sortSelectedOnTop(filtersMap.get("CATG"));
            setTextViewTickAdapter(filtersMap.get("CATG"));
            selectedFilter = "CATG";
        }else if (view == tvSource) {
            setSelectedTextView(tvSource);
            sortSelectedOnTop(filtersMap.get("SRC"));
            setTextViewTickAdapter(filtersMap.get("SRC"));
            selectedFilter = "SRC";
        }else if (view == tvVip) {
            setSelectedTextView(tvVip);
            sortSelectedOnTop(filtersMap.get("VIP"));
            setTextViewTickAdapter(filtersMap.get("VIP"));
            selectedFilter = "VIP";
        }else if (view == tvDescription) {
            setSelectedTextView(tvDescription);
            sortSelectedOnTop(filtersMap.get("DESCR"));
            setTextViewTickAdapter(filtersMap.get("DESCR"));
            selectedFilter = "DESCR";
        }else if (view == tvLocation) {
            setSelectedTextView(tvLocation);
            sortSelectedOnTop(filtersMap.get("LOCT"));
            setTextViewTickAdapter(filtersMap.get("LOCT"));
            selectedFilter = "LOCT";
        } else if (view == tvGlitchStaff) {
            setSelectedTextView(tvGlitchStaff);
            // Staff lists use StaffNameComparator, which also orders by name within the ticked and
            // unticked groups; other categories keep their existing order within each group.
            Collections.sort(filtersMap.get("GLITCH-STF"),new StaffNameComparator());
            setTextViewTickAdapter(filtersMap.get("GLITCH-STF"));
            selectedFilter = "GLITCH-STF";
        } else if (view == tvStaffInvolved) {
            setSelectedTextView(tvStaffInvolved);
            Collections.sort(filtersMap.get("INV-STF"),new StaffNameComparator());
            setTextViewTickAdapter(filtersMap.get("INV-STF"));
            selectedFilter = "INV-STF";
        } else if (view == tvTaggedStaff) {
            setSelectedTextView(tvTaggedStaff);
            Collections.sort(filtersMap.get("TAG-STF"),new StaffNameComparator());
            setTextViewTickAdapter(filtersMap.get("TAG-STF"));
            selectedFilter = "TAG-STF";
        } else if (view == tvRegByStaff) {
            setSelectedTextView(tvRegByStaff);
            Collections.sort(filtersMap.get("REGD-BY"),new StaffNameComparator());
            setTextViewTickAdapter(filtersMap.get("REGD-BY"));
            selectedFilter = "REGD-BY";
        } else if (view == tvInvestigation) {
            setSelectedTextView(tvInvestigation);
            sortSelectedOnTop(filtersMap.get("Investigation"));
            setTextViewTickAdapter(filtersMap.get("Investigation"));
            selectedFilter = "Investigation";
        } else if (view == tvRecovery) {
            setSelectedTextView(tvRecovery);
            sortSelectedOnTop(filtersMap.get("Recovery"));
            setTextViewTickAdapter(filtersMap.get("Recovery"));
            selectedFilter = "Recovery";
        }else if (view == tvDepartment) {
            setSelectedTextView(tvDepartment);
            sortSelectedOnTop(filtersMap.get("Department"));
            setTextViewTickAdapter(filtersMap.get("Department"));
            selectedFilter = "Department";
        }
        else if(view==resetFilter)
        {
          // Clears non-property ticks on screen only; the saved table changes only when the
          // filters are applied.
          resetFilters();
        }
        else if(view==unselectAll)
        {

            // Properties are excluded from unselect-all, so at least one property stays ticked; in
            // other categories every row is unticked and the label returns to normal weight.
            List<ReasonModel> list = filtersMap.get(selectedFilter);
            if(selectedFilter.equals("PROP"))
            {
                return;
            }
            for (ReasonModel m : list) {
                m.setIsSelected(false);

            }
            setTextViewTickAdapter(list);
            setUnselectedTextViewByText(selectedFilter);

        }
        else if(view==searchFilters)
        {
            // Tapping the collapsed search view expands it for typing.
            searchFilters.setIconified(false);
        }
    }

    /**
     * Clears the saved-value state and rebuilds every category, so only property ticks, read from
     * the preference, survive. Every label returns to normal weight except the property label,
     * which is bolded. The database is not written here. The visible list is refreshed for the
     * current category with the current query.
     */
    private void resetFilters() {
        appliedFilters = new HashMap<>();
        prepareFiltersMap();

        tvProperty.setTypeface(null,Typeface.BOLD);
        tvSource.setTypeface(null,Typeface.NORMAL);
        tvVip.setTypeface(null,Typeface.NORMAL);
        tvCategory.setTypeface(null,Typeface.NORMAL);
        tvDescription.setTypeface(null,Typeface.NORMAL);
        tvLocation.setTypeface(null,Typeface.NORMAL);
        tvGlitchStaff.setTypeface(null,Typeface.NORMAL);
        tvStaffInvolved.setTypeface(null,Typeface.NORMAL);
        tvTaggedStaff.setTypeface(null,Typeface.NORMAL);
        tvRegByStaff.setTypeface(null,Typeface.NORMAL);
        tvInvestigation.setTypeface(null,Typeface.NORMAL);
        tvRecovery.setTypeface(null,Typeface.NORMAL);
        tvDepartment.setTypeface(null,Typeface.NORMAL);
        searchItems(searchString);
    }

    /**
     * Puts the right arrow on the given label and removes it from the twelve others, marking which
     * category the list shows; passing a view that is none of the thirteen clears every arrow.
     */
    private void setSelectedTextView(TextView tv) {
        //property
        if (tvProperty == tv)
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //source
        if (tvSource == tv)
            tvSource.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvSource.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //vip
        if (tvVip == tv)
            tvVip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvVip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //category
        if (tvCategory == tv)
            tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //description
        if (tvDescription == tv)
            tvDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //location
        if (tvLocation == tv)
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Glitch staff
        if (tvGlitchStaff == tv)
            tvGlitchStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvGlitchStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Staff involved
        if (tvStaffInvolved == tv)
            tvStaffInvolved.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvStaffInvolved.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Tagged staff
        if (tvTaggedStaff == tv)
            tvTaggedStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvTaggedStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Logged by staff
        if (tvRegByStaff == tv)
            tvRegByStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvRegByStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Investigation
        if (tvInvestigation == tv)
            tvInvestigation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvInvestigation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Recovery
        if (tvRecovery == tv)
            tvRecovery.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvRecovery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        //Department
        if (tvDepartment == tv)
            tvDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        else
            tvDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Bolds the label matching a category key, compared ignoring case; an unknown key changes
     * nothing. Used to show that a category has ticked rows.
     */
    private void setSelectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("PROP"))
            tvProperty.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("SRC"))
            tvSource.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("VIP"))
            tvVip.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("CATG"))
            tvCategory.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("DESCR"))
            tvDescription.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("LOCT"))
            tvLocation.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("GLITCH-STF"))
            tvGlitchStaff.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("INV-STF"))
            tvStaffInvolved.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("TAG-STF"))
            tvTaggedStaff.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("REGD-BY"))
            tvRegByStaff.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("Investigation"))
            tvInvestigation.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("Recovery"))
            tvRecovery.setTypeface(null, Typeface.BOLD);
        else if (text.equalsIgnoreCase("Department"))
            tvDepartment.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Counterpart that returns the label for a category key to normal weight once none of its rows
     * is ticked.
     */
    private void setUnselectedTextViewByText(String text) {
        if (text.equalsIgnoreCase("PROP"))
            tvProperty.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("SRC"))
            tvSource.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("VIP"))
            tvVip.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("CATG"))
            tvCategory.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("DESCR"))
            tvDescription.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("LOCT"))
            tvLocation.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("GLITCH-STF"))
            tvGlitchStaff.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("INV-STF"))
            tvStaffInvolved.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("TAG-STF"))
            tvTaggedStaff.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("REGD-BY"))
            tvRegByStaff.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("Investigation"))
            tvInvestigation.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("Recovery"))
            tvRecovery.setTypeface(null, Typeface.NORMAL);
        else if (text.equalsIgnoreCase("Department"))
            tvDepartment.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Collects ticked row ids per category into FiltersModel entries, skipping categories with
     * none, then empties the glitch filter table. Entries are written only when more than one
     * category has ticks: ticked properties "4" and "9" plus VIP code "G" give two entries, so the
     * refined flag becomes true and both are inserted, while ticked properties alone give one
     * entry, leaving the table empty and the flag false. Ends by returning the flag to the caller
     * and closing.
     */
    private void saveFiltersToDB() {
        List<FiltersModel> newFilters = new ArrayList<>();
        // Entries come out in whatever order the HashMap yields, so the stored order of categories
        // is not fixed.
        for (Map.Entry<String, List<ReasonModel>> entry : filtersMap.entrySet()) {
            List<String> values = new ArrayList<>();
            List<ReasonModel> val = entry.getValue();
            for (ReasonModel reason : val) {
                if (reason.isSelected()) {
                    values.add(reason.getReasonId());
                }
            }
            if (values.size() > 0) {
                FiltersModel model = new FiltersModel();
                model.setName(entry.getKey());
                model.setValues(values);
                newFilters.add(model);
            }
        }
        SQLiteDatabase db = DBAdapter.openDataBase();
        // The table is emptied first, so when nothing is inserted below no saved filters remain at
        // all.
        DBHelper.deleteTableData(db, DBHelper.DBGlitchFilters);
        if (newFilters.size() > 1) {
            AppPreference.getInstance().setPreferenceBoolean("key_glitch_console_is_refined", true);
            // The filters are inserted together with the stored "key_default_selected_property"
            // preference value.
            DBHelper.insertOrUpdateGlitchFilters(db, newFilters, AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else {
            AppPreference.getInstance().setPreferenceBoolean("key_glitch_console_is_refined", false);
        }
        setResult(RESULT_OK, new Intent().putExtra("FILTER_CHECK", AppPreference.getInstance().getPrefrenceBoolean("key_glitch_console_is_refined")));

        finish();
    }

    /**
     * Shows a dialog that back presses and outside taps cannot dismiss; its OK button has an empty
     * handler, so pressing it only closes the dialog.
     */
    protected void showErrorDialog(String title, String msg) {
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);
        errorDialog.setCancelable(false);

        errorDialog.setTitle(title);
        errorDialog.setMessage(msg);

        errorDialog.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        final AlertDialog alert = errorDialog.create();

        alert.show();


    }
    /**
     * Adds or removes one property id in the stored id list under constantKey. The id is parsed as
     * an int, so a non-numeric id throws NumberFormatException. Example: stored [4, 7] with id "7"
     * and isRemove true finds index 1 and leaves [4]; id "9" with isRemove false appends to give
     * [4, 9]; adding an id already present or removing an absent one changes nothing.
     */
    public void saveSelectedPropertyList(String propertyId, boolean isRemove, String constantKey) {

        List<Integer> list = PropertyUtils.getSelectedPropertyList(constantKey);


        boolean isObjFound = false;
        int selectedIndex = -1;

        for (int i = 0; i < list.size(); i++) {
            // Comparing the Integer with an int unboxes it, so values are compared rather than
            // object references.
            if (list.get(i) == (Integer.parseInt(propertyId))) {
                isObjFound = true;
                selectedIndex = i;
                break;
            }
        }

        if (isRemove) {
            if (isObjFound) {
                if (selectedIndex >= 0) {
                    list.remove(selectedIndex);
                }
            }
        } else {

            if (!isObjFound) {
                list.add(Integer.parseInt(propertyId));
            }
        }

        // Ids are turned back into strings and written as a set under the same key, which is where
        // getSelectedPropertyList reads them next time.
        List<String> set = new ArrayList<>();
        for (Integer s : list) {
            set.add(s + "");
        }

        AppPreference.getInstance().setPreferenceSet(constantKey, Utils.convertListToSet(set));
    }

    /**
     * Orders staff rows with ticked ones first, then by name ignoring case, with names passed
     * through getNonNullString. Example: ticked "Zed" against unticked "amy" gives
     * Boolean.compare(false, true) = -1, so Zed comes first; two unticked rows "amy" and "Bob"
     * fall through to the name comparison, so amy comes first.
     */
    public class StaffNameComparator implements java.util.Comparator<ReasonModel> {

        @Override
        public int compare(ReasonModel lhs, ReasonModel rhs) {

            try {
                //sort by checked
                int checked = Boolean.compare(rhs.isSelected(),lhs.isSelected());
                if(checked!=0){
                    return checked;
                }

                //selected by name
                return Utils.getNonNullString(lhs.getReasonName()).compareToIgnoreCase(Utils.getNonNullString(rhs.getReasonName()));
            }catch (Exception e){
                // If anything in the comparison throws, the exception is printed and the name
                // comparison alone decides the order.
                e.printStackTrace();
            }

            return Utils.getNonNullString(lhs.getReasonName()).compareToIgnoreCase(Utils.getNonNullString(rhs.getReasonName()));
        }
    }

    /**
     * Sorts in place so ticked rows come first; Collections.sort is stable, so rows keep their
     * earlier order within each group. Example: left ticked and right unticked gives
     * Boolean.compare(false, true) = -1, keeping left ahead. Null or empty lists are returned
     * unchanged, and a sort failure is printed and leaves the list as the sort left it.
     */
    private void sortSelectedOnTop(List<ReasonModel> list){

        if(list==null||list.size()==0) return;

        try{
            Collections.sort(list, new Comparator<ReasonModel>() {
                @Override
                public int compare(ReasonModel left, ReasonModel right) {

                    return Boolean.compare(right.isSelected(),left.isSelected());
                }
            });
        }catch (Exception e){e.printStackTrace();}

    }
}
