/*
 * Shows a searchable single-choice list of properties and returns the chosen property id to the
 * calling screen. initUI reads a caller tag from the "key_from" extra, and that tag drives every
 * later branch: the toolbar and list tint, which property source fills the list, and which
 * preference key stores the result. The list is built once into propertyRecyclerViewModelList.
 * Searching only swaps the adapter's rows for a filtered subset of the same model objects, so
 * selection flags are shared between the full and filtered views. Tapping a row marks it selected,
 * saves its id to preferences, and finishes with RESULT_OK and the id as an int extra.
 */
package com.evnodex.android.inneractivity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.SinglePropertySelectionAdapter;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.PropertyRecyclerViewModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

public class SinglePropertySelectorActivity extends BaseActivity implements View.OnClickListener, SinglePropertySelectionAdapter.ItemClickedListener {
    private ListView listView;
    private SearchView searchView;
    private LinearLayout backBtnLL, selectBtnLL;
    /**
     * Id string read from the "INTENT_DATA_PROP_ID" extra; the row with this id starts out
     * selected.
     */
    private String selectedPropertyId;
    /**
     * Caller tag from the "key_from" extra; it is always compared case-insensitively against fixed
     * tag strings.
     */
    private String callerType;
    /**
     * Distinct switch labels used only by selectPropertyBasedOnModule to pick which property
     * source fills the list.
     */
    private final int MODULE_ROOMS = 1;
    private final int MODULE_MBR = 2;
    private final int MODULE_GUEST = 3;
    private final int MODULE_REV_REP = 4;
    private final int MODULE_REVIEWS = 5;
    private final int MODULE_WEB_AUTH = 6;
    /**
     * Master list of rows for the whole session; filtered search results are subsets of these same
     * objects.
     */
    private List<PropertyRecyclerViewModel> propertyRecyclerViewModelList;

    @Override
    public void initUI() {
        // Without loaded settings, a user and a current property, the screen closes before any
        // layout is set.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_property);
        // The caller tag must be read before setToolBar, which branches on it.
        callerType = getIntent().getStringExtra("key_from");
        // setToolBar also assigns backBtnLL and selectBtnLL, so it has to run before their
        // listeners are attached below.
        setToolBar();
        listView = findViewById(R.id.list_view_property);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView.setOnClickListener(this);
        setSearchView();


        backBtnLL.setOnClickListener(this);
        selectBtnLL.setOnClickListener(this);

        propertyRecyclerViewModelList = new ArrayList<>();

        if (getIntent() != null && getIntent().hasExtra("INTENT_DATA_PROP_ID")) {
            selectedPropertyId = getIntent().getStringExtra("INTENT_DATA_PROP_ID");
        }
        // For example, extra "12" becomes 12 and the list is filled with property 12 preselected.
        // If the parsed value is 0, prepareSelectedProperties returns early and the list stays
        // empty.
        prepareSelectedProperties(Integer.parseInt(Utils.getNonNullIntegerString(selectedPropertyId)));
        // On this first call the ListView has no adapter yet, so one is created with the caller's
        // tint.
        setTextViewTickAdapter(propertyRecyclerViewModelList);
    }

    @SuppressLint("NewApi")
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_property);
        // The starting value is overwritten in every branch. The revenue and web-auth tags reach
        // the final else and get the minibar colour here, while the list adapter gives them
        // greenPrimary.
        int toolbar_color = getResources().getColor(R.color.call_theme_color);
        if (callerType.equalsIgnoreCase("caller_new_job")) {
            toolbar_color = getResources().getColor(R.color.call_theme_color);
        } else if (callerType.equalsIgnoreCase("caller_new_glitch")) {
            toolbar_color = getResources().getColor(R.color.glitch_theme_color);
        } else if (callerType.equalsIgnoreCase("caller_guest_console")) {
            toolbar_color = getResources().getColor(R.color.greenPrimary);
        } else if (callerType.equalsIgnoreCase("caller_rooms")) {
            toolbar_color = Color.parseColor("#1B738B");
        } else if (callerType.equalsIgnoreCase("caller_reviews")) {
            toolbar_color = Color.parseColor("#1B738B");
        } else if (callerType.equalsIgnoreCase("caller_mbr_logs") ||
                callerType.equalsIgnoreCase("caller_mbr_my_posting") ||
                callerType.equalsIgnoreCase("caller_mbr_post")) {
            toolbar_color = getResources().getColor(R.color.minibar_theme_color);
        } else {
            toolbar_color = getResources().getColor(R.color.minibar_theme_color);
        }
        toolbar.setBackgroundColor(toolbar_color);
        // The status bar and the recents entry are tinted only on API 21 and above, where these
        // window and task methods exist; the NewApi suppression covers them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(toolbar_color);
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    toolbar_color));
        }

        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = toolbar.findViewById(R.id.selectBtnLL);
        // The select button is hidden, so a choice is returned straight from onItemClicked rather
        // than through a confirm tap.
        selectBtnLL.setVisibility(View.GONE);
        // The selection-count view is reused as the screen title.
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("TITLE_PROPERTY"));
    }

    private void setSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView; filtering happens on every
                // text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                setSearchedTextViewTicks(s);
                return true;
            }
        });
    }

    private void setSearchedTextViewTicks(String s) {
        List<PropertyRecyclerViewModel> list = new ArrayList<>();

        for (PropertyRecyclerViewModel propertyModel : propertyRecyclerViewModelList) {

            // Matches the query case-insensitively as a substring of the property code only. An
            // empty query matches every row, which restores the full list.
            if (propertyModel.getCode().toLowerCase().contains(s.toLowerCase())) {
                list.add(propertyModel);
            }
        }
        setTextViewTickAdapter(list);
    }

    private void setTextViewTickAdapter(List<PropertyRecyclerViewModel> list) {
        // The cast relies on this adapter type being the only one set on listView.
        SinglePropertySelectionAdapter singleSelectionTextAdapter = (SinglePropertySelectionAdapter) listView.getAdapter();
        // After the first call the existing adapter is reused and only its rows are replaced.
        if (singleSelectionTextAdapter != null) {
            singleSelectionTextAdapter.setStrings(list);
            singleSelectionTextAdapter.notifyDataSetChanged();
        } else {
            // call_theme_color is the default for tags not matched below. Because later calls
            // reuse the adapter, the tint chosen here stays fixed for the screen's lifetime.
            int color = getResources().getColor(R.color.call_theme_color);
            if (callerType.equalsIgnoreCase("caller_new_job")) {
                color = getResources().getColor(R.color.call_theme_color);
            } else if (callerType.equalsIgnoreCase("caller_new_glitch")) {
                color = getResources().getColor(R.color.glitch_theme_color);
            } else if (callerType.equalsIgnoreCase("caller_guest_console")) {
                color = getResources().getColor(R.color.greenPrimary);
            } else if (callerType.equalsIgnoreCase("caller_rooms")) {
                color = Color.parseColor("#1B738B");
            } else if (callerType.equalsIgnoreCase("caller_revenue_rep")) {
                color = getResources().getColor(R.color.greenPrimary);
            } else if (callerType.equalsIgnoreCase("caller_web_auth")) {
                color = getResources().getColor(R.color.greenPrimary);
            } else if (callerType.equalsIgnoreCase("caller_reviews")) {
                color = Color.parseColor("#1B738B");
            } else if (callerType.equalsIgnoreCase("caller_mbr_logs") ||
                    callerType.equalsIgnoreCase("caller_mbr_my_posting") ||
                    callerType.equalsIgnoreCase("caller_mbr_post")) {
                color = getResources().getColor(R.color.minibar_theme_color);
            }
            SinglePropertySelectionAdapter newAdapter = new SinglePropertySelectionAdapter(this, list, color, this);
            listView.setAdapter(newAdapter);
        }
    }

    private void prepareSelectedProperties(int selectedPropId) {
        // Zero means no id was passed. The list then stays empty, so the screen shows no rows.
        if (selectedPropId == 0)
            return;
        // The new-job and new-glitch tags use their own right-based sources, and the other tags go
        // through the module switch. The three minibar tags share MODULE_MBR. An unmatched tag
        // leaves the list empty.
        if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_new_job")) {
            populatePropertiesForNewJobModule(selectedPropId);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_new_glitch")) {
            populatePropertiesForNewGlitchModule(selectedPropId);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_guest_console")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_GUEST);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_rooms")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_ROOMS);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_reviews")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_REVIEWS);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_revenue_rep")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_REV_REP);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_web_auth")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_WEB_AUTH);
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_logs") ||
                Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_my_posting") ||
                Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_post")) {
            selectPropertyBasedOnModule(selectedPropId, MODULE_MBR);
        }
    }

    private void selectPropertyBasedOnModule(int selectedPropId, int moduleId) {
        List<PropertyModel> propertyModelList = new ArrayList<>();

        switch (moduleId) {
            case MODULE_ROOMS:
                propertyModelList = PropertyUtils.getPropertiesWithRoomsModule();
                break;
            case MODULE_MBR:
                propertyModelList = PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules();
                break;
            case MODULE_GUEST:
                propertyModelList = PropertyUtils.getPropertiesWithGuestLicenseAndModules();
                break;
            case MODULE_REV_REP:
                propertyModelList = PropertyUtils.getPropertiesWithRevenueReportModule();
                break;
            // Reviews use every property model with no module filter.
            case MODULE_REVIEWS:
                propertyModelList = PropertyUtils.getAllPropertyModels();
                break;
            case MODULE_WEB_AUTH:
                propertyModelList = PropertyUtils.getPropertiesWithWebAuthModule();
                break;
        }
        // A null result from the helper is treated as an empty list, so no rows are added.
        if (propertyModelList == null) {
            propertyModelList = new ArrayList<>();
        }


        // Each row copies the id and uses the code for both code and description. Only the row
        // whose id equals selectedPropId is flagged. Rows are appended to the master list, so
        // running this twice would duplicate them.
        for (PropertyModel propertyModel : propertyModelList) {
            PropertyRecyclerViewModel propertyModel1 = new PropertyRecyclerViewModel();
            propertyModel1.setId(propertyModel.getId());
            propertyModel1.setCode(Utils.getNonNullString(propertyModel.getCode()));
            propertyModel1.setDescription(Utils.getNonNullString(propertyModel.getCode()));
            if (propertyModel.getId() == selectedPropId) {
                propertyModel1.setSelected(true);
            } else
                propertyModel1.setSelected(false);
            propertyRecyclerViewModelList.add(propertyModel1);
        }
    }

    private void selectProperties(int selectedPropertyId) {
        for (PropertyModel model : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            PropertyRecyclerViewModel propertyModel = new PropertyRecyclerViewModel();
            propertyModel.setId(model.getId());
            propertyModel.setCode(Utils.getNonNullString(model.getCode()));
            propertyModel.setDescription(Utils.getNonNullString(model.getCode()));
            if (model.getId() == selectedPropertyId)
                propertyModel.setSelected(true);
            else
                propertyModel.setSelected(false);
            this.propertyRecyclerViewModelList.add(propertyModel);
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no preference is
        // written.
        if (view == backBtnLL) {
            hideKeyboard();
            finish();
        } else if (view == selectBtnLL) {
            // Returns whichever row is already flagged, without re-marking anything.
            returnSelectedProperty();
        } else if (view == searchView) {
            searchView.setIconified(false);
        }
    }

    private void returnSelectedProperty() {
        // Stays 0 when no row is flagged.
        int selectedPropertyId = 0;
        // Scans the whole master list, so a filter has no effect; if several rows were flagged,
        // the last one wins. For example, with rows 5 and 7 and only 7 flagged, the result is 7.
        for (PropertyRecyclerViewModel propertyModel : propertyRecyclerViewModelList) {
            if (propertyModel.isSelected()) {
                selectedPropertyId = propertyModel.getId();

            }
        }
        // The id is saved as a string under the caller's key before the result is sent.
        setPropertyPrefrences(selectedPropertyId + "");

        Intent intent = new Intent();
        // Sent back as an int extra, while initUI reads the same key as a string extra.
        intent.putExtra("INTENT_DATA_PROP_ID", selectedPropertyId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClicked(int propId) {
        // Flags are updated on the master list, so the choice holds even while a filtered subset
        // is on screen.
        for (PropertyRecyclerViewModel model : propertyRecyclerViewModelList) {
            if (model.getId() == propId)
                model.setSelected(true);
            else
                model.setSelected(false);
        }
        // Pushes the full list back to the adapter, which clears any filtered view, then returns
        // the choice at once.
        setTextViewTickAdapter(propertyRecyclerViewModelList);
        returnSelectedProperty();
    }

    private void hideKeyboard() {
        if (searchView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the search field's window token, since that is the view that may hold the
            // keyboard.
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }


    private void setPropertyPrefrences(String selectedPropertyId) {
        // Each tag has its own key, so the three minibar tags share one property source but store
        // separate choices. An unmatched tag stores nothing.
        if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_new_job")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_new_job", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_new_glitch")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_new_glitch", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_guest_console")) {
            AppPreference.getInstance().setPrefrence("key_sel_props_guest_console", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_rooms")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_rooms", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_reviews")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_reviews", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_revenue_rep")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_revenue", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_web_auth")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_web_auth", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_post")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_post", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_my_posting")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_my_post", Utils.getNonNullIntegerString(selectedPropertyId));
        } else if (Utils.getNonNullString(callerType).equalsIgnoreCase("caller_mbr_logs")) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_logs", Utils.getNonNullIntegerString(selectedPropertyId));
        }
    }

    private void populatePropertiesForNewJobModule(int selectedPropId) {
        // Fills the master list from the properties returned by getPropertiesWithNewJobRight,
        // flagging the preselected id the same way as selectPropertyBasedOnModule.
        List<PropertyModel> propertyModelList = PropertyUtils.getPropertiesWithNewJobRight();
        for (PropertyModel propertyModel : propertyModelList) {
            PropertyRecyclerViewModel propertyModel1 = new PropertyRecyclerViewModel();
            propertyModel1.setId(propertyModel.getId());
            propertyModel1.setCode(Utils.getNonNullString(propertyModel.getCode()));
            propertyModel1.setDescription(Utils.getNonNullString(propertyModel.getCode()));
            if (propertyModel.getId() == selectedPropId) {
                propertyModel1.setSelected(true);
            } else
                propertyModel1.setSelected(false);
            propertyRecyclerViewModelList.add(propertyModel1);
        }
    }

    private void populatePropertiesForNewGlitchModule(int selectedPropId) {
        // Same conversion as the new-job case, but the source is getPropertiesWithNewGlitchRight.
        List<PropertyModel> propertyModelList = PropertyUtils.getPropertiesWithNewGlitchRight();
        for (PropertyModel propertyModel : propertyModelList) {
            PropertyRecyclerViewModel propertyModel1 = new PropertyRecyclerViewModel();
            propertyModel1.setId(propertyModel.getId());
            propertyModel1.setCode(Utils.getNonNullString(propertyModel.getCode()));
            propertyModel1.setDescription(Utils.getNonNullString(propertyModel.getCode()));
            if (propertyModel.getId() == selectedPropId) {
                propertyModel1.setSelected(true);
            } else
                propertyModel1.setSelected(false);
            propertyRecyclerViewModelList.add(propertyModel1);
        }
    }
}
