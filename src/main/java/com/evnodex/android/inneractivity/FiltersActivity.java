/*
 * Builds per-category filter lists and lets the user tick values in them, then saves the ticked
 * ids for the job console or for My Jobs. The extra "key_from" decides which of the two it works
 * on, and that choice picks both the database filter table and the preference keys. onCreate loads
 * the saved filters into appliedFilters and rebuilds filtersMap from the local database.
 * filtersMap holds one ReasonModel list per category code, and each item is ticked when its id
 * appears among the saved values. Tapping a category label shows that list in one ListView, and
 * item clicks toggle ticks in place. A property change is written to preferences at once and
 * clears and rebuilds every other category; Apply writes the ticks back and returns a refined
 * flag.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evnodex.android.apiresponse.Section;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.FiltersModel;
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
 * Show List of filters and provide option to filter calls
 */
public class FiltersActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = FiltersActivity.class.getSimpleName();

    /**
     * Category labels on the left. Each label opens its list, and its typeface turns bold while
     * that category holds a tick.
     */
    private TextView tvProperty, vip, source, category, description, location, assignTo, department, escalated, attachment, taggedStaff, registeredBy, section, resetFilter, unselectAll, tvFromMaintenace, applyFilter;
    private LinearLayout backBtnLL;

    private ListView filterList;
    private SearchView searchFilters;

    /**
     * Category code to the selectable items in that category. prepareFiltersMap rebuilds it in
     * full, and clicks change the ticks on these objects directly.
     */
    private Map<String, List<ReasonModel>> filtersMap;
    /**
     * Category code to saved value ids, loaded from the database. The rebuild reads it only to
     * decide which items start ticked, and resetFilters empties it.
     */
    private Map<String, List<String>> appliedFilters;

    /**
     * Code of the category whose list is on screen. Search, Unselect All and item clicks all act
     * on this category.
     */
    private String selectedFilter = "PROP";
    /**
     * Current search text, reapplied after item clicks and resets so that the visible list stays
     * filtered.
     */
    private String searchString = "";
    /**
     * True when the activity was started with the "key_from" extra. It switches tables and
     * preference keys to the My Jobs variants and hides Assign To.
     */
    private boolean isFromMyJobs;
    /**
     * Set once any list item is clicked, or once saved properties are found. After that the
     * property list follows the saved preference instead of a default, and the preference is no
     * longer overwritten on rebuild.
     */
    private boolean isItemClick = false;

    /**
     * Records whether the primary property code matched any property during the default property
     * pick.
     */
    private boolean isPrimeryPropertySelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //CommonModal General Setting.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            // Without general settings, user details and a current property, the database lookups
            // and labels below have nothing to work from, so the screen closes before inflating.
            finish();
            return;
        }
        setContentView(R.layout.activity_filters);
        // The status bar and recents entry take the call theme colour only on Lollipop and later,
        // because these window and task APIs first appear there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // let the window draw the system bar backgrounds:
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));

            // The recents card shows the app label, the app icon and the theme colour.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));

            setTaskDescription(taskDesc);
        }
        // Only the presence of the extra matters here; its value is never read.
        if (getIntent() != null && getIntent().hasExtra("key_from")) {
            isFromMyJobs = true;
        }
        // These are replaced or filled before use. getSavedFilters reassigns appliedFilters, and
        // prepareFiltersMap fills filtersMap.
        appliedFilters = new HashMap<>();
        filtersMap = new HashMap<>();
        Toolbar toolbar = findViewById(R.id.toolbar_filters);
        ((TextView) toolbar.findViewById(R.id.tv_filter_title)).setText(Constant.LabelMap.get("TITLE_FILTERS"));
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        applyFilter = toolbar.findViewById(R.id.applyFilter);
        tvProperty = findViewById(R.id.property);
        vip = findViewById(R.id.vip);
        source = findViewById(R.id.source);
        category = findViewById(R.id.category);
        description = findViewById(R.id.description);
        location = findViewById(R.id.location);
        assignTo = findViewById(R.id.assignTo);
        department = findViewById(R.id.department);
        escalated = findViewById(R.id.escalated);
        attachment = findViewById(R.id.attachment);
        taggedStaff = findViewById(R.id.taggedStaff);
        registeredBy = findViewById(R.id.registeredBy);
        section = findViewById(R.id.sections);
        resetFilter = findViewById(R.id.resetFilter);
        unselectAll = findViewById(R.id.unselectAll);
        tvFromMaintenace = findViewById(R.id.isFromMaintenance);

        // Every visible caption comes from Constant.LabelMap through a fixed key, so a missing key
        // leaves a label empty.
        tvProperty.setText(Constant.LabelMap.get("PROPERTY"));
        vip.setText(Constant.LabelMap.get("VIP"));
        source.setText(Constant.LabelMap.get("SOURCE"));
        category.setText(Constant.LabelMap.get("CATEGORY"));
        description.setText(Constant.LabelMap.get("DESCR"));
        location.setText(Constant.LabelMap.get("LOCATION"));
        assignTo.setText(Constant.LabelMap.get("ASSIGN_TO"));
        department.setText(Constant.LabelMap.get("DEPARTMENT"));
        escalated.setText(Constant.LabelMap.get("LBL_ESCALATED"));
        attachment.setText(Constant.LabelMap.get("ATTACHMENTS"));
        taggedStaff.setText(Constant.LabelMap.get("TAGGED_STAFF"));
        registeredBy.setText(Constant.LabelMap.get("LOGGED_BY"));
        section.setText(Constant.LabelMap.get("SECTION"));
        resetFilter.setText(Constant.LabelMap.get("TITLE_CLEAR_FILTER"));
        unselectAll.setText(Constant.LabelMap.get("BTN_UNSELECT_ALL"));
        applyFilter.setText(Constant.LabelMap.get("BTN_APPLY"));
        ((TextView) toolbar.findViewById(R.id.tv_filter_title)).setText(Constant.LabelMap.get("TITLE_FILTERS"));
        // This caption is fixed text and does not come from LabelMap like the others.
        tvFromMaintenace.setText("From Maintenace");

        filterList = findViewById(R.id.filterList);
        filterList.setOnItemClickListener(this);
        searchFilters = findViewById(R.id.searchFilters);
        searchFilters.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchFilters.setOnClickListener(this);

        searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is remembered on every keystroke so that onItemClick and resetFilters
                // can reapply the same filter after they change ticks.
                searchString = newText;
                return searchItems(newText);
            }
        });

        backBtnLL.setOnClickListener(this);
        applyFilter.setOnClickListener(this);
        tvProperty.setOnClickListener(this);
        vip.setOnClickListener(this);
        source.setOnClickListener(this);
        category.setOnClickListener(this);
        description.setOnClickListener(this);
        location.setOnClickListener(this);
        assignTo.setOnClickListener(this);
        department.setOnClickListener(this);
        escalated.setOnClickListener(this);
        attachment.setOnClickListener(this);
        taggedStaff.setOnClickListener(this);
        registeredBy.setOnClickListener(this);
        section.setOnClickListener(this);
        resetFilter.setOnClickListener(this);
        unselectAll.setOnClickListener(this);
        tvFromMaintenace.setOnClickListener(this);

        // Saved filters must load before the rebuild, because prepareFiltersMap ticks items by
        // matching ids in appliedFilters.
        getSavedFilters();

        rebuildFilterMap();

        tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);

        // The screen opens on the property list, and its label is marked with the arrow icon.
        setTextViewTickAdapter(filtersMap.get("PROP"));
        setSelectedTextView(tvProperty);

        // My Jobs hides the Assign To category. Its list is still built, so any ticks in it are
        // saved with the rest.
        if (isFromMyJobs) {
            assignTo.setVisibility(View.GONE);
        }

        // The maintenance category shows only when PropertyUtils.isKMTLicense() yields true.
        if (Boolean.valueOf(PropertyUtils.isKMTLicense())) {
            tvFromMaintenace.setVisibility(View.VISIBLE);
        } else {
            tvFromMaintenace.setVisibility(View.GONE);
        }

    }

    /**
     * Filters the current category with a case-insensitive substring match on the display name. A
     * null name counts as empty, and empty text matches every item. For example, "ab" keeps "Lab"
     * and drops "Pool". The kept items are the same objects held in filtersMap, so ticks changed
     * on them carry back. It always returns true, which marks the query change as handled.
     */
    private boolean searchItems(String newText) {
        List<ReasonModel> models = filtersMap.get(selectedFilter);
        List<ReasonModel> temp = new ArrayList<>();
        for (ReasonModel model : models) {
            if (Utils.getNonNullString(model.getReasonName()).toLowerCase().contains(newText.toLowerCase())) {
                temp.add(model);
            }
        }
        setTextViewTickAdapter(temp);
        return true;
    }

    /**
     * Rebuilds every list, then bolds the label of each category that has saved values. It only
     * adds bold and never clears it, so it relies on labels starting out normal.
     */
    private void rebuildFilterMap() {
        prepareFiltersMap();
        if (appliedFilters.get("PROP") != null && appliedFilters.get("PROP").size() > 0) {
            setSelectedTextViewByText("PROP");
        }
        if (appliedFilters.get("VIP") != null && appliedFilters.get("VIP").size() > 0) {
            setSelectedTextViewByText("VIP");
        }
        if (appliedFilters.get("SRC") != null && appliedFilters.get("SRC").size() > 0) {
            setSelectedTextViewByText("SRC");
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
        if (appliedFilters.get("ASN-TO") != null && appliedFilters.get("ASN-TO").size() > 0) {
            setSelectedTextViewByText("ASN-TO");
        }
        if (appliedFilters.get("ESC-LVL") != null && appliedFilters.get("ESC-LVL").size() > 0) {
            setSelectedTextViewByText("ESC-LVL");
        }
        if (appliedFilters.get("ATTACHMENT") != null && appliedFilters.get("ATTACHMENT").size() > 0) {
            setSelectedTextViewByText("ATTACHMENT");
        }
        if (appliedFilters.get("DEPT") != null && appliedFilters.get("DEPT").size() > 0) {
            setSelectedTextViewByText("DEPT");
        }
        if (appliedFilters.get("TAG-STF") != null && appliedFilters.get("TAG-STF").size() > 0) {
            setSelectedTextViewByText("TAG-STF");
        }
        if (appliedFilters.get("REGD-BY") != null && appliedFilters.get("REGD-BY").size() > 0) {
            setSelectedTextViewByText("REGD-BY");
        }
        if (appliedFilters.get("SECTION") != null && appliedFilters.get("SECTION").size() > 0) {
            setSelectedTextViewByText("SECTION");
        }

        if (appliedFilters.get("Filt_form_maintenance") != null && appliedFilters.get("Filt_form_maintenance").size() > 0) {
            setSelectedTextViewByText("Filt_form_maintenance");
        }

    }

    /**
     * Reads the saved category-to-ids map from the My Jobs or the general filter table, depending
     * on isFromMyJobs.
     */
    private void getSavedFilters() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        appliedFilters = DBHelper.getFilters(db, isFromMyJobs ? DBHelper.DBMyJobsFilters : DBHelper.DBFilters);
    }

    /**
     * Rebuilds every category list, ticking items whose ids appear in appliedFilters with a
     * case-insensitive match. Properties are decided first and written to the preference under
     * prefKey. Every later database query reads the selected properties back through
     * getSelectedPropertyListForFilters, so this order must stay.
     */
    private void prepareFiltersMap() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        String prefKey;
        // Each screen keeps its own set of selected property ids, so choices on one console do not
        // change the other.
        prefKey = isFromMyJobs ? "key_sel_props_my_job_console" : "key_sel_props_job_console";
        List<PropertyModel> propertyModelList = PropertyUtils.getPropertiesWithJobKicense();
        List<Integer> locallySavedPropList = PropertyUtils.getSelectedPropertyList(prefKey);

        /* Properties */
        List<ReasonModel> propList = new ArrayList<>();
        List<String> selectedPropertyList = new ArrayList<>();
        ReasonModel propModel;
        // The first branch runs for My Jobs, after any click, or when properties were saved
        // earlier. Otherwise the default pick in the else branch is used.
        if (isFromMyJobs || isItemClick || ((locallySavedPropList.size() > 0) && !isFromMyJobs && !isItemClick)) {
            for (PropertyModel propertyModel : propertyModelList) {
                // On first build for My Jobs, every property is ticked and collected. The continue
                // skips the saved-list check, so isItemClick stays false and all ids are written
                // to the preference below.
                if (isFromMyJobs && !isItemClick) {
                    propModel = new ReasonModel();
                    propModel.setReasonId(propertyModel.getId() + "");
                    propModel.setReasonName(propertyModel.getCode());
                    propModel.setIsSelected(true);
                    propList.add(propModel);
                    selectedPropertyList.add(propModel.getReasonId());
                    continue;
                }
                // A property is ticked only when its id is in the saved preference list. For
                // example, saved [3, 7] with properties 3, 5 and 7 ticks 3 and 7.
                propModel = new ReasonModel();
                propModel.setReasonId(propertyModel.getId() + "");
                propModel.setReasonName(propertyModel.getCode());
                propList.add(propModel);
                if (locallySavedPropList != null && locallySavedPropList.size() > 0) {
                    // Finding a saved list counts as an earlier user choice. This stops the write
                    // after the loop from replacing the saved list.
                    isItemClick = true;
                    for (Integer propId : locallySavedPropList) {
                        if (propId == Integer.parseInt(Utils.getNonNullIntegerString(propModel.getReasonId()))) {
                            propModel.setIsSelected(true);
                            break;
                        }
                    }
                }
            }
        } else {
            // The default pick ticks the property whose code equals the stored "key_prop_code",
            // ignoring case.
            String primeryPropertyId = AppPreference.getInstance().getPrefrence("key_prop_code");
            isPrimeryPropertySelect = false;
            for (PropertyModel propertyModel : propertyModelList) {
                propModel = new ReasonModel();
                propModel.setReasonId(propertyModel.getId() + "");
                propModel.setReasonName(propertyModel.getCode());
                if (propertyModel.getCode().equalsIgnoreCase(primeryPropertyId)) {
                    propModel.setIsSelected(true);
                    isPrimeryPropertySelect = true;
                    selectedPropertyList.add(propModel.getReasonId());
                }
                propList.add(propModel);
            }
            // When no code matches, the first property is ticked, so a non-empty list always
            // starts with one selection.
            if (!isPrimeryPropertySelect && propList.size() > 0) {
                propList.get(0).setIsSelected(true);
                selectedPropertyList.add(propList.get(0).getReasonId());
            }
        }
        // The selection is written only when it was decided here by default, not taken from saved
        // or clicked state.
        if (!isItemClick)
            AppPreference.getInstance().setPreferenceSet(prefKey, Utils.convertListToSet(selectedPropertyList));

        /* VIP Users */
        List<VIPLevelModel> vipLevelList = DBHelper.getVIPLevelsUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        List<ReasonModel> vipList = new ArrayList<>();
        // VIP items use the level code as id and its description as display name.
        for (VIPLevelModel vipLevelModel : vipLevelList) {
            ReasonModel vipModel = new ReasonModel();
            vipModel.setReasonId(vipLevelModel.getCode());
            vipModel.setReasonName(vipLevelModel.getDescription());
            vipList.add(vipModel);
            List<String> vips = appliedFilters.get("VIP");
            if (vips != null && vips.size() > 0) {
                for (String vip : vips) {
                    if (vip.equalsIgnoreCase(vipModel.getReasonId())) {
                        vipModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Source i.e. Guest & Staffs */
        List<ReasonModel> sourcesList = new ArrayList<>();
        // Source is a fixed pair with ids "Guest" and "Staff", and each is ticked independently
        // from the saved SRC values.
        ReasonModel sourceModel = new ReasonModel();
        sourceModel.setReasonId("Guest");
        sourceModel.setReasonName(Constant.LabelMap.get("GUEST"));
        sourcesList.add(sourceModel);
        List<String> sources = appliedFilters.get("SRC");
        if (sources != null && sources.size() > 0) {
            for (String source : sources) {
                if (source.equalsIgnoreCase(sourceModel.getReasonId())) {
                    sourceModel.setIsSelected(true);
                    break;
                }
            }
        }
        sourceModel = new ReasonModel();
        sourceModel.setReasonId("Staff");
        sourceModel.setReasonName(Constant.LabelMap.get("STAFF"));
        sourcesList.add(sourceModel);
        if (sources != null && sources.size() > 0) {
            for (String source : sources) {
                if (source.equalsIgnoreCase(sourceModel.getReasonId())) {
                    sourceModel.setIsSelected(true);
                    break;
                }
            }
        }

        /* Categories */
        List<CallCategorieModel> callCategoryList = DBHelper.getCallCategoryListUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        List<ReasonModel> categoryList = new ArrayList<>();
        // Categories, and call descriptions below, come from union queries over the selected
        // properties, and their numeric id is used as a string.
        for (CallCategorieModel callCategoryModel : callCategoryList) {
            ReasonModel categoryModel = new ReasonModel();
            categoryModel.setReasonId(callCategoryModel.getId() + "");
            categoryModel.setReasonName(callCategoryModel.getDescription());
            categoryList.add(categoryModel);
            List<String> categories = appliedFilters.get("CATG");
            if (categories != null && categories.size() > 0) {
                for (String category : categories) {
                    if (category.equalsIgnoreCase(categoryModel.getReasonId())) {
                        categoryModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Call Types */
        List<CallDescriptionModel> callDescriptionList = DBHelper.getCallDescriptionListUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        // Call descriptions are matched against the saved DESCR ids.
        List<ReasonModel> callDescriptionModelList = new ArrayList<>();
        for (CallDescriptionModel callDescription : callDescriptionList) {
            ReasonModel reasonModel = new ReasonModel();
            reasonModel.setReasonId(callDescription.getId() + "");
            reasonModel.setReasonName(callDescription.getDescription());
            callDescriptionModelList.add(reasonModel);
            List<String> descriptions = appliedFilters.get("DESCR");
            if (descriptions != null && descriptions.size() > 0) {
                for (String description : descriptions) {
                    if (description.equalsIgnoreCase(reasonModel.getReasonId())) {
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Locations */
        List<LocationGuestModel> locationModelList = DBHelper.getLocationListUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey), 0);
        // Locations carry the code of their own property, so entries from different properties can
        // be told apart.
        List<ReasonModel> locationList = new ArrayList<>();
        for (LocationGuestModel locationModel : locationModelList) {
            ReasonModel reasonModel = new ReasonModel();
            reasonModel.setReasonId(locationModel.getLocationID());
            reasonModel.setReasonName(locationModel.getLocationName());

            // A missing property id becomes an empty string before the code lookup.
            String propertyCode = PropertyUtils.getPropertyCode(Utils.getNonNullString(locationModel.getPropertyIdOnlyForFilters()));
            reasonModel.setPropertyCode(propertyCode);

            locationList.add(reasonModel);
            List<String> locations = appliedFilters.get("LOCT");
            if (locations != null && locations.size() > 0) {
                for (String location : locations) {
                    if (location.equalsIgnoreCase(reasonModel.getReasonId())) {
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Departments */
        List<DepartmentModel> departmentList = DBHelper.getDepartmentListUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        // Departments follow the same id and description pattern, matched against the saved DEPT
        // ids.
        List<ReasonModel> departments = new ArrayList<>();
        for (DepartmentModel department : departmentList) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(department.getId() + "");
            model.setReasonName(department.getDescription());
            departments.add(model);
            List<String> list = appliedFilters.get("DEPT");
            if (list != null && list.size() > 0) {
                for (String s : list) {
                    if (s.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Escalations */
        List<ReasonModel> escalationList = new ArrayList<>();
        // Escalated is a fixed YES/NO pair. onItemClick keeps at most one of them ticked.
        ReasonModel escalationModel = new ReasonModel();
        escalationModel.setReasonId("YES");
        escalationModel.setReasonName(Constant.LabelMap.get("BTN_YES"));
        escalationList.add(escalationModel);
        List<String> escalations = appliedFilters.get("ESC-LVL");
        if (escalations != null && escalations.size() > 0) {
            for (String escalation : escalations) {
                if (escalation.equalsIgnoreCase(escalationModel.getReasonId())) {
                    escalationModel.setIsSelected(true);
                    break;
                }
            }
        }
        escalationModel = new ReasonModel();
        escalationModel.setReasonId("NO");
        escalationModel.setReasonName(Constant.LabelMap.get("BTN_NO"));
        escalationList.add(escalationModel);
        if (escalations != null && escalations.size() > 0) {
            for (String escalation : escalations) {
                if (escalation.equalsIgnoreCase(escalationModel.getReasonId())) {
                    escalationModel.setIsSelected(true);
                    break;
                }
            }
        }

        /* Attachments */
        List<ReasonModel> attachmentList = new ArrayList<>();
        // Attachment is another fixed YES/NO pair with single selection on clicks. The ids are the
        // same as Escalated, but they sit under a different key.
        ReasonModel attachModel = new ReasonModel();
        attachModel.setReasonId("YES");
        attachModel.setReasonName(Constant.LabelMap.get("BTN_YES"));
        attachmentList.add(attachModel);
        List<String> attachList = appliedFilters.get("ATTACHMENT");
        if (attachList != null && attachList.size() > 0) {
            for (String attach : attachList) {
                if (attach.equalsIgnoreCase(attachModel.getReasonId())) {
                    attachModel.setIsSelected(true);
                    break;
                }
            }
        }
        attachModel = new ReasonModel();
        attachModel.setReasonId("NO");
        attachModel.setReasonName(Constant.LabelMap.get("BTN_NO"));
        attachmentList.add(attachModel);
        if (attachList != null && attachList.size() > 0) {
            for (String attach : attachList) {
                if (attach.equalsIgnoreCase(attachModel.getReasonId())) {
                    attachModel.setIsSelected(true);
                    break;
                }
            }
        }

        /* Staffs for Assign to, Tagged Staffs & Registered By */
        List<StaffModel> staffList = DBHelper.getStaffListUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        // One staff query feeds three lists. A separate ReasonModel is made for each list, so
        // ticks in Assign To, Tagged Staff and Registered By stay independent.
        List<ReasonModel> staffModelList = new ArrayList<>();
        List<ReasonModel> taggedStaffList = new ArrayList<>();
        List<ReasonModel> registeredByStaffList = new ArrayList<>();
        for (StaffModel staff : staffList) {

            String propertyCode;

            ReasonModel model = new ReasonModel();
            model.setReasonId(staff.getId() + "");
            model.setReasonName(staff.getDescription());

            propertyCode = PropertyUtils.getPropertyCode(Utils.getNonNullString(staff.getPropertyId()));
            model.setPropertyCode(propertyCode);

            staffModelList.add(model);
            List<String> asnToList = appliedFilters.get("ASN-TO");
            if (asnToList != null && asnToList.size() > 0) {
                for (String asnTo : asnToList) {
                    if (asnTo.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
            // This is a fresh object for Tagged Staff. Sharing the Assign To object would tie both
            // lists to one tick.
            model = new ReasonModel();
            model.setReasonId(staff.getId() + "");
            model.setReasonName(staff.getDescription());

            propertyCode = PropertyUtils.getPropertyCode(Utils.getNonNullString(staff.getPropertyId()));
            model.setPropertyCode(propertyCode);
            taggedStaffList.add(model);
            List<String> tagedStaffs = appliedFilters.get("TAG-STF");
            if (tagedStaffs != null && tagedStaffs.size() > 0) {
                for (String asnTo : tagedStaffs) {
                    if (asnTo.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
            // This is a third object for Registered By, with its own tick from the REGD-BY values.
            model = new ReasonModel();
            model.setReasonId(staff.getId() + "");
            model.setReasonName(staff.getDescription());

            propertyCode = PropertyUtils.getPropertyCode(Utils.getNonNullString(staff.getPropertyId()));
            model.setPropertyCode(propertyCode);

            registeredByStaffList.add(model);
            List<String> regByStaffs = appliedFilters.get("REGD-BY");
            if (regByStaffs != null && regByStaffs.size() > 0) {
                for (String regStf : regByStaffs) {
                    if (regStf.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        /* Sections */
        List<Section> sectionList = DBHelper.getSectionUnion(db, PropertyUtils.getSelectedPropertyListForFilters(prefKey));
        // Sections take the code of their own property and their name as display text, matched
        // against the saved SECTION ids.
        List<ReasonModel> sections = new ArrayList<>();
        for (Section ob : sectionList) {

            String propertyCode;

            ReasonModel model = new ReasonModel();
            model.setReasonId(ob.getId() + "");

            propertyCode = PropertyUtils.getPropertyCode(Utils.getNonNullString(ob.getPropertyId()));
            model.setPropertyCode(propertyCode);
            model.setReasonName(ob.getName());
            sections.add(model);
            List<String> sctList = appliedFilters.get("SECTION");
            if (sctList != null && sctList.size() > 0) {
                for (String sct : sctList) {
                    if (sct.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // These codes are the same names that saveFiltersInDatabase writes and that the label
        // lookups switch on.
        this.filtersMap.put("PROP", propList);
        this.filtersMap.put("VIP", vipList);
        this.filtersMap.put("SRC", sourcesList);
        this.filtersMap.put("CATG", categoryList);
        this.filtersMap.put("DESCR", callDescriptionModelList);
        this.filtersMap.put("LOCT", locationList);
        this.filtersMap.put("ASN-TO", staffModelList);
        this.filtersMap.put("DEPT", departments);
        this.filtersMap.put("ESC-LVL", escalationList);
        this.filtersMap.put("ATTACHMENT", attachmentList);
        this.filtersMap.put("TAG-STF", taggedStaffList);
        this.filtersMap.put("REGD-BY", registeredByStaffList);
        this.filtersMap.put("SECTION", sections);

        // Maintenance has three fixed options: ALL, only maintenance, and exclude maintenance.
        List<ReasonModel> lstMaintenace = new ArrayList<>();
        ReasonModel model = new ReasonModel();
        model.setReasonId("ALL");
        model.setReasonName(Constant.LabelMap.get("ALL"));
        lstMaintenace.add(model);

        // with no saved choice, "ALL" is selected by default
        List<String> fromMaintenaceList = appliedFilters.get("Filt_form_maintenance");
        if (fromMaintenaceList == null || fromMaintenaceList.size() == 0) {
            fromMaintenaceList = new ArrayList<>();
            fromMaintenaceList.add("ALL");
        }

        // After the default above the list is never empty, so each option is ticked only if its id
        // is among the saved or default values.
        if (fromMaintenaceList != null && fromMaintenaceList.size() > 0) {
            for (String maintenace : fromMaintenaceList) {
                if (maintenace.equalsIgnoreCase(model.getReasonId())) {
                    model.setIsSelected(true);
                    break;
                }
            }
        }
        // The ids of the include and exclude options reuse their label keys.
        model = new ReasonModel();
        model.setReasonId("LBL_INCLUDE_ONLY_MAINTENANCE");
        model.setReasonName(Constant.LabelMap.get("LBL_INCLUDE_ONLY_MAINTENANCE"));
        lstMaintenace.add(model);
        if (fromMaintenaceList != null && fromMaintenaceList.size() > 0) {
            for (String maintenace : fromMaintenaceList) {
                if (maintenace.equalsIgnoreCase(model.getReasonId())) {
                    model.setIsSelected(true);
                    break;
                }
            }
        }

        model = new ReasonModel();
        model.setReasonId("LBL_EXCLUDE_MAINTENANCE");
        model.setReasonName(Constant.LabelMap.get("LBL_EXCLUDE_MAINTENANCE"));
        lstMaintenace.add(model);
        if (fromMaintenaceList != null && fromMaintenaceList.size() > 0) {
            for (String maintenace : fromMaintenaceList) {
                if (maintenace.equalsIgnoreCase(model.getReasonId())) {
                    model.setIsSelected(true);
                    break;
                }
            }
        }
        // The maintenance list goes in last, separately from the others, under the key the
        // maintenance label uses.
        this.filtersMap.put("Filt_form_maintenance", lstMaintenace);

    }

    /**
     * Reuses the existing adapter when there is one and only swaps its data and refreshes. The
     * first call creates the adapter with the default text colour.
     */
    private void setTextViewTickAdapter(List<ReasonModel> list) {
        FilterAdapter filterAdapter = (FilterAdapter) filterList.getAdapter();
        if (filterAdapter != null) {
            filterAdapter.setStrings(list);
            filterAdapter.notifyDataSetChanged();
        } else {
            filterAdapter = new FilterAdapter(this, list, getResources().getColor(R.color.text_default_color));
            filterList.setAdapter(filterAdapter);
        }
    }

    /**
     * The same settings check as onCreate runs each time the screen comes back to the foreground,
     * and the activity closes if anything is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // The clicked item comes from the adapter's current list. That list may be a search
        // subset, but it holds the same objects that filtersMap does.
        ReasonModel reasonModel = (ReasonModel) adapterView.getItemAtPosition(pos);
        // Any click, property or not, makes later rebuilds follow the saved property preference.
        isItemClick = true;
        // Property clicks update the saved preference at once instead of waiting for Apply,
        // because every other list depends on the selected properties.
        if (Utils.getNonNullString(selectedFilter).equalsIgnoreCase("PROP")) {
            String prefKey;
            prefKey = isFromMyJobs ? "key_sel_props_my_job_console" : "key_sel_props_job_console";
            // Unticking first checks the saved list. When only one id remains, the click is
            // ignored.
            if (reasonModel.isSelected()) {
                List<Integer> list = PropertyUtils.getSelectedPropertyList(prefKey);

                // at least one property must stay selected
                if (list.size() == 1) {
                    return;
                }
                reasonModel.setIsSelected(false);
                // Removes the id from the preference. Ticking instead adds it, with no duplicate.
                saveSelectedPropertyList(reasonModel.getReasonId(), true, prefKey);

            } else {
                reasonModel.setIsSelected(true);
                saveSelectedPropertyList(reasonModel.getReasonId(), false, prefKey);
            }
            // The property set changed, so all other categories are rebuilt from the new set with
            // no ticks carried over, and the refined flag is cleared.
            resetFilters();
        } else {
            if (reasonModel.isSelected()) {
                reasonModel.setIsSelected(false);
            } else {
                // Escalated, Attachment and maintenance are single-choice: ticking one option
                // unticks the rest. Unticking the current option can leave none ticked.
                if (Utils.getNonNullString(selectedFilter).equalsIgnoreCase("ATTACHMENT") || Utils.getNonNullString(selectedFilter).equalsIgnoreCase("ESC-LVL") || Utils.getNonNullString(selectedFilter).equalsIgnoreCase("Filt_form_maintenance")) {
                    applySingleSelectionInReasonModels(selectedFilter, reasonModel);
                } else {
                    reasonModel.setIsSelected(true);
                }
            }
            // The category label is bold while at least one of its items is ticked.
            if (isItemSelectedFromCurrentFilter(filtersMap.get(selectedFilter))) {
                setSelectedTextViewByText(selectedFilter);
            } else {
                setUnselectedTextViewByText(selectedFilter);
            }
            // Refreshes the list through the current search text, so a filtered view stays
            // filtered after the toggle.
            searchItems(searchString);
        }

    }

    /**
     * Ticks only the item whose id equals the given model's id and unticks all others in that
     * category. Null ids compare as empty strings. It does nothing for an empty label, a null
     * model or a missing or empty list.
     */
    private void applySingleSelectionInReasonModels(String label, ReasonModel model) {
        if (TextUtils.isEmpty(label) || model == null || filtersMap == null) {
            return;
        }
        List<ReasonModel> reasonModels = filtersMap.get(label);
        if (reasonModels == null || reasonModels.size() == 0) {
            return;
        }
        for (ReasonModel reasonModel : reasonModels) {
            reasonModel.setIsSelected(Utils.getNonNullString(reasonModel.getReasonId()).equals(Utils.getNonNullString(model.getReasonId())));
        }
    }

    /**
     * Returns true as soon as any item is ticked, and false for an empty list.
     */
    private boolean isItemSelectedFromCurrentFilter(List<ReasonModel> list) {
        for (ReasonModel model : list) {
            if (model.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clears the search box before handling any click, so a newly opened category is not
        // filtered by old text.
        try {
            searchFilters.setQuery("", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Back closes without saving. Property changes were already written to preferences when
        // they were clicked.
        if (v == backBtnLL) {
            finish();
        } else if (v == applyFilter) {
            // The save must run before the result is built, because it sets the refined flag that
            // FILTER_CHECK reads.
            saveFiltersInDatabase();
            setResult(RESULT_OK, new Intent().putExtra("FILTER_CHECK", isFromMyJobs ? (AppPreference.getInstance().getPrefrenceBoolean("key_my_job_console_is_refined")) : (AppPreference.getInstance().getPrefrenceBoolean("key_job_console_is_refined"))));
            finish();
        } else if (v == tvProperty) {
            // Each category click re-enables Unselect All, which the maintenance category
            // disables.
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "PROP";
            setSelectedTextView(tvProperty);
            // Sorting changes the list in filtersMap itself, so the ticked items stay on top until
            // the next rebuild.
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("PROP"));
        } else if (v == vip) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "VIP";
            setSelectedTextView(vip);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("VIP"));
        } else if (v == source) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "SRC";
            setSelectedTextView(source);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("SRC"));
        } else if (v == category) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "CATG";
            setSelectedTextView(category);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("CATG"));
        } else if (v == description) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "DESCR";
            setSelectedTextView(description);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("DESCR"));
        } else if (v == location) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "LOCT";
            setSelectedTextView(location);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("LOCT"));
        } else if (v == assignTo) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "ASN-TO";
            setSelectedTextView(assignTo);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("ASN-TO"));
        } else if (v == department) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "DEPT";
            setSelectedTextView(department);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("DEPT"));
        } else if (v == escalated) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "ESC-LVL";
            setSelectedTextView(escalated);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("ESC-LVL"));
        } else if (v == attachment) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "ATTACHMENT";
            setSelectedTextView(attachment);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("ATTACHMENT"));
        } else if (v == taggedStaff) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "TAG-STF";
            setSelectedTextView(taggedStaff);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("TAG-STF"));
        } else if (v == registeredBy) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "REGD-BY";
            setSelectedTextView(registeredBy);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("REGD-BY"));
        } else if (v == section) {
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            selectedFilter = "SECTION";
            setSelectedTextView(section);
            sortSelectedOnTop(filtersMap.get(selectedFilter));
            setTextViewTickAdapter(filtersMap.get("SECTION"));

        } else if (v == tvFromMaintenace) {
            // Maintenance disables Unselect All and greys it out, and it keeps its fixed option
            // order without sorting.
            unselectAll.setEnabled(false);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color_disable));
            selectedFilter = "Filt_form_maintenance";
            setSelectedTextView(tvFromMaintenace);
            setTextViewTickAdapter(filtersMap.get("Filt_form_maintenance"));

        } else if (v == resetFilter) {
            // Reset clears every saved tick and rebuilds from the current property preference.
            resetFilters();
        } else if (v == unselectAll) {
            List<ReasonModel> models = filtersMap.get(selectedFilter);
            // Properties are exempt from Unselect All, because at least one must stay ticked.
            if (selectedFilter.equals("PROP")) return;
            for (ReasonModel model : models) {
                model.setIsSelected(false);
            }
            setTextViewTickAdapter(models);
            setUnselectedTextViewByText(selectedFilter);
        } else if (v == searchFilters) {
            // Tapping the search view expands it for typing and re-enables Unselect All.
            searchFilters.setIconified(false);
            unselectAll.setEnabled(true);
            unselectAll.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        }
    }

    /**
     * Empties appliedFilters so that the rebuild ticks nothing except properties and the default
     * maintenance option. It also clears the refined flag for the active console.
     */
    private void resetFilters() {
        appliedFilters = new HashMap<>();
        // The flag is cleared right away, before Apply. If the user then leaves with Back, the
        // flag stays false.
        AppPreference.getInstance().setPreferenceBoolean(isFromMyJobs ? "key_my_job_console_is_refined" : "key_job_console_is_refined", false);
        prepareFiltersMap();
        // Only the property label stays bold, because properties keep their ticks across a reset.
        tvProperty.setTypeface(null, Typeface.BOLD);
        vip.setTypeface(null, Typeface.NORMAL);
        source.setTypeface(null, Typeface.NORMAL);
        category.setTypeface(null, Typeface.NORMAL);
        description.setTypeface(null, Typeface.NORMAL);
        location.setTypeface(null, Typeface.NORMAL);
        assignTo.setTypeface(null, Typeface.NORMAL);
        department.setTypeface(null, Typeface.NORMAL);
        escalated.setTypeface(null, Typeface.NORMAL);
        attachment.setTypeface(null, Typeface.NORMAL);
        taggedStaff.setTypeface(null, Typeface.NORMAL);
        registeredBy.setTypeface(null, Typeface.NORMAL);
        section.setTypeface(null , Typeface.NORMAL);
        tvFromMaintenace.setTypeface(null , Typeface.NORMAL);
        // Re-shows the current category through the search text, so the rebuilt lists appear in
        // the ListView.
        searchItems(searchString);
    }

    /**
     * Puts the right arrow icon on the given label and clears it from every other label, so only
     * the open category is marked.
     */
    private void setSelectedTextView(TextView v) {
        if (tvProperty == v) {
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvProperty.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (vip == v) {
            vip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            vip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (source == v) {
            source.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            source.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (category == v) {
            category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (description == v) {
            description.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (location == v) {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (assignTo == v) {
            assignTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            assignTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (department == v) {
            department.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            department.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (escalated == v) {
            escalated.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            escalated.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (attachment == v) {
            attachment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            attachment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (taggedStaff == v) {
            taggedStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            taggedStaff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (registeredBy == v) {
            registeredBy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            registeredBy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (section == v) {
            section.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            section.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (tvFromMaintenace == v) {
            tvFromMaintenace.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else {
            tvFromMaintenace.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Bolds the label for a category code, ignoring case. An unknown code changes nothing.
     */
    private void setSelectedTextViewByText(String selectedText) {
        if (selectedText.equalsIgnoreCase("PROP")) {
            tvProperty.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("VIP")) {
            vip.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("SRC")) {
            source.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("CATG")) {
            category.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("DESCR")) {
            description.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("ASN-TO")) {
            assignTo.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("DEPT")) {
            department.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("ESC-LVL")) {
            escalated.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("ATTACHMENT")) {
            attachment.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("TAG-STF")) {
            taggedStaff.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("REGD-BY")) {
            registeredBy.setTypeface(null, Typeface.BOLD);
        } else if (selectedText.equalsIgnoreCase("SECTION")) {
            section.setTypeface(null , Typeface.BOLD);
        }  else if (selectedText.equalsIgnoreCase("Filt_form_maintenance")) {
            tvFromMaintenace.setTypeface(null , Typeface.BOLD);
        }
    }

    /**
     * Returns the label for a category code to normal weight, using the same code mapping as the
     * bolding method.
     */
    private void setUnselectedTextViewByText(String selectedText) {
        if (selectedText.equalsIgnoreCase("PROP")) {
            tvProperty.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("VIP")) {
            vip.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("SRC")) {
            source.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("CATG")) {
            category.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("DESCR")) {
            description.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("ASN-TO")) {
            assignTo.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("DEPT")) {
            department.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("ESC-LVL")) {
            escalated.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("ATTACHMENT")) {
            attachment.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("TAG-STF")) {
            taggedStaff.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("REGD-BY")) {
            registeredBy.setTypeface(null, Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("SECTION")) {
            section.setTypeface(null , Typeface.NORMAL);
        } else if (selectedText.equalsIgnoreCase("Filt_form_maintenance")) {
            tvFromMaintenace.setTypeface(null , Typeface.NORMAL);
        }
    }

    /**
     * Collects the ticked ids of each category into FiltersModel entries named by the category
     * code. The active filter table is always cleared first. New rows are written and the refined
     * flag set true only when two or more categories have ticks. For example, ticks in PROP and
     * VIP give two entries, which are saved with the flag true. Ticks in PROP alone give one
     * entry, which leaves the table empty and the flag false.
     */
    private void saveFiltersInDatabase() {
        List<FiltersModel> selFiltersModelList = new ArrayList<>();
        // Categories are visited in HashMap order, so entry order in the saved list is not fixed.
        for (Map.Entry<String, List<ReasonModel>> entry : filtersMap.entrySet()) {
            List<ReasonModel> reasonList = entry.getValue();
            List<String> ids = new ArrayList<>();
            for (ReasonModel model : reasonList) {
                if (model.isSelected()) {
                    ids.add(model.getReasonId());
                }
            }
            // Categories with no ticks are left out, so they are absent rather than stored empty.
            if (ids.size() > 0) {
                FiltersModel filtersModel = new FiltersModel();
                filtersModel.setName(entry.getKey());
                filtersModel.setValues(ids);
                selFiltersModelList.add(filtersModel);
            }
        }
        SQLiteDatabase db = DBAdapter.openDataBase();
        // The table is cleared in every case, so an Apply that does not reach the threshold still
        // drops earlier saved filters.
        DBHelper.deleteTableData(db, isFromMyJobs ? DBHelper.DBMyJobsFilters : DBHelper.DBFilters);
        if (isFromMyJobs) {
            // The My Jobs and general consoles write to separate tables and separate refined
            // flags. The insert also passes the "key_default_selected_property" preference.
            if (selFiltersModelList.size() > 1) {
                AppPreference.getInstance().setPreferenceBoolean("key_my_job_console_is_refined", true);
                DBHelper.insertOrUpdateMyJobsFilters(db, selFiltersModelList, AppPreference.getInstance().getPrefrence("key_default_selected_property"));
            } else {
                AppPreference.getInstance().setPreferenceBoolean("key_my_job_console_is_refined", false);
            }
        } else {
            if (selFiltersModelList.size() > 1) {
                AppPreference.getInstance().setPreferenceBoolean("key_job_console_is_refined", true);
                DBHelper.insertOrUpdateFilters(db, selFiltersModelList, AppPreference.getInstance().getPrefrence("key_default_selected_property"));
            } else {
                AppPreference.getInstance().setPreferenceBoolean("key_job_console_is_refined", false);
            }
        }
    }

    /**
     * Shows a title and message in a dialog that cannot be dismissed by tapping outside. Its OK
     * button does nothing beyond closing the dialog.
     */
    protected void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds or removes one property id in the saved selection and writes the whole list back as a
     * set of strings. For example, saved [3, 7]: unselecting "7" leaves [3], and selecting "5"
     * gives [3, 7, 5]. selPropId must parse as an integer.
     */
    public void saveSelectedPropertyList(String selPropId, boolean isUnselect, String key) {
        List<Integer> list = PropertyUtils.getSelectedPropertyList(key);
        int selectedPosition = -1;
        boolean isPropAlreadyExist = false;
        // Finds the first position of the id. The comparison unboxes the stored Integer, so it
        // compares numeric values.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == Integer.parseInt(selPropId)) {
                isPropAlreadyExist = true;
                selectedPosition = i;
                break;
            }
        }
        // Removing an id that is absent, or adding one that is already present, leaves the list
        // unchanged.
        if (isUnselect) {
            if (isPropAlreadyExist && selectedPosition >= 0) {
                list.remove(selectedPosition);
            }
        } else {
            if (!isPropAlreadyExist) {
                list.add(Integer.parseInt(selPropId));
            }
        }
        // The ids are turned back into strings, because the preference set stores text.
        List<String> tempList = new ArrayList<>();
        for (Integer a : list) {
            tempList.add(a + "");
        }

        AppPreference.getInstance().setPreferenceSet(key, Utils.convertListToSet(tempList));
    }

    /**
     * Moves ticked items ahead of unticked ones in place. Collections.sort is stable, so each
     * group keeps its order. For example, [A, B✓, C, D✓] becomes [B✓, D✓, A, C]. Null or empty
     * lists are left alone.
     */
    private void sortSelectedOnTop(List<ReasonModel> reasonModelList){

        if (reasonModelList == null || reasonModelList.size() == 0)
            return;
        try {
            Collections.sort(reasonModelList, new Comparator<ReasonModel>() {
                @Override
                public int compare(ReasonModel o1, ReasonModel o2) {

                    // The arguments are reversed, so that true sorts before false.
                    return Boolean.compare(o2.isSelected(), o1.isSelected());
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

}
