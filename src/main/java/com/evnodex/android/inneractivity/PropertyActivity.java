/*
 * Shows the shared property list from EvnoDexApplication.mGeneralSettingsModel in a searchable
 * list where the user picks one property, or toggles several in multi-select mode. Selection lives
 * as a flag on each PropertyModel in that shared model. In multi-select mode outside shift end, it
 * is also kept as a list of string IDs. onCreate reads intent extras, themes the screen, restores
 * or clears the flags, then installs the adapter. Each search keystroke and each item click
 * rebuilds a list filtered by property code and pushes it into that one adapter.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.PropertyNamesAdapter;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.PropertyModel;

import java.util.ArrayList;
import java.util.List;

public class PropertyActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView;
    private SearchView searchView;
    private LinearLayout backBtnLL,selectBtnLL;
    /**
     * isMultiSelect comes from SELECT_SINGLE_MULTI and isEndShift from SHIFT_END; at shift end
     * every flag is cleared on open and clicks never touch the stored selected-ID list.
     */
    private boolean isMultiSelect,isEndShift;
    /**
     * Constant.CALL_CALLER selects the call colour; any other value, including the default 0,
     * selects the glitch colour.
     */
    private int callerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The settings model is a static field, so it is checked before any view is set up; the
        // checks below it would otherwise dereference null. onResume repeats the same check.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_property);

        callerType = getIntent().getIntExtra("CALLER_TYPE", 0);

        isMultiSelect = getIntent().getBooleanExtra("SELECT_SINGLE_MULTI", false);
        isEndShift = getIntent().getBooleanExtra("SHIFT_END", false);

        Toolbar toolbar = findViewById(R.id.toolbar_property);

        // The chosen colour tints the toolbar, the status bar and the recent-tasks entry, and it
        // is later passed to the adapter.
        if (callerType == Constant.CALL_CALLER) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            // Setting the status bar colour and a coloured TaskDescription needs API 21 or later,
            // hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
                setTaskDescription(taskDesc);
            }
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
                setTaskDescription(taskDesc);
            }
        }


        //initialise views
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = toolbar.findViewById(R.id.selectBtnLL);

        // The selectedCount view is reused as the screen title, showing the end-shift label or the
        // property title from Constant.LabelMap.
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        if (isEndShift) ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("BTN_END_SHIFT"));
        else ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("TITLE_PROPERTY"));

        listView = findViewById(R.id.list_view_property);

        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));


        //listen events
        searchView.setOnClickListener(this);
        setSearchView();

        backBtnLL.setOnClickListener(this);
        selectBtnLL.setOnClickListener(this);

        listView.setOnItemClickListener(this);


        // This must run before the adapter is installed so the first rows are drawn with the
        // restored or cleared flags.
        prepareSelectedProperties(EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties());


        setTextViewTickAdapter(EvnoDexApplication.mGeneralSettingsModel.getProperties());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }

    private void prepareSelectedProperties(List<String> selectedProperties) {
        // A null or empty stored list returns here, except at shift end, when the clearing in the
        // loop below still runs.
        if (!isEndShift && (selectedProperties == null || selectedProperties.size() == 0)) return;

        // at shift end every property is cleared, otherwise the stored selection is restored
        for (PropertyModel pm : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            // Stored IDs are strings, so the numeric ID is concatenated onto "" to match, e.g. ID
            // 42 matches "42". A property whose ID is absent keeps whatever flag it already had.
            if (!isEndShift && selectedProperties.contains("" + pm.getId())) {
                pm.setSelected(true);
            }else if(isEndShift) pm.setSelected(false);
        }
    }


    private void setSearchView() {

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit to SearchView's default handling;
                        // filtering has already happened on every text change.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        setSearchedTextViewTicks(newText);
                        return true;
                    }
                }
        );
    }

    /**
     * The adapter is created only on the first call, with the theme colour fixed then; later calls
     * swap in the new list and notify, so the colour never changes afterwards.
     */
    private void setTextViewTickAdapter(List<PropertyModel> models) {
        PropertyNamesAdapter textViewTickAdapter = (PropertyNamesAdapter) listView.getAdapter();
        if (textViewTickAdapter != null) {
            textViewTickAdapter.setStrings(models);
            textViewTickAdapter.notifyDataSetChanged();
        } else {
            if (callerType == Constant.CALL_CALLER)
                textViewTickAdapter = new PropertyNamesAdapter(PropertyActivity.this, models, getResources().getColor(R.color.call_theme_color));
            else
                textViewTickAdapter = new PropertyNamesAdapter(PropertyActivity.this, models, getResources().getColor(R.color.glitch_theme_color));

            listView.setAdapter(textViewTickAdapter);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The filtered lists hold the same PropertyModel references as getProperties(), so
        // changing this item's flag changes the shared model directly.
        PropertyModel propertyModel = (PropertyModel) adapterView.getItemAtPosition(i);

        /**
         * check if item is already selected i.e check status, if selected
         * in single selection leave it as it is
         * if not then
         *
         * reset other selections if
         * single selection
         * or
         * toggle and update the stored selection if
         * multiselection
         */
        if (propertyModel.isSelected() || isMultiSelect){
            if (isMultiSelect) {
                if (propertyModel.isSelected()) {
                    propertyModel.setSelected(false);
                    // Removal and addition go by string ID, matching the form
                    // prepareSelectedProperties reads back on the next open.
                    if (!isEndShift) EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties().remove("" + propertyModel.getId());
                } else {
                    propertyModel.setSelected(true);
                    if (!isEndShift) EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties().add("" + propertyModel.getId());
                }
            }
        } else {
            // Single selection makes this item the only selected one: with A, B and C where B is
            // selected, clicking A leaves A true and B and C false. The stored ID list is not
            // updated on this path.
            propertyModel.setSelected(true);
            for (PropertyModel pm : EvnoDexApplication.mGeneralSettingsModel.getProperties())
                if (pm != propertyModel) pm.setSelected(false);
        }

        // Refiltering with the current query rebuilds the list so the ticks reflect the new flags
        // without losing the search.
        setSearchedTextViewTicks(this.searchView.getQuery().toString());
    }


    /**
     * The keyboard is dismissed before finishing so it does not stay open over the returning
     * screen.
     */
    private void hideKeyboard() {
        if (searchView != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            hideKeyboard();
            finish();
        } else if (view == selectBtnLL) {
            hideKeyboard();
            // Only multi-select sets RESULT_OK; in single-select the activity finishes with the
            // default result, and so does the back button.
            if (isMultiSelect)
                setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (view == searchView) {
            // Tapping the search view itself expands the field so the user can type at once.
            searchView.setIconified(false);
        }
    }

    private void setSearchedTextViewTicks(String filterText) {
        List<PropertyModel> models = new ArrayList<>();
        for (PropertyModel pprty : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            // Matching is a case-insensitive substring test on the code, so "ab" matches "LAB1",
            // and an empty query keeps every property.
            if (pprty.getCode().toLowerCase()
                    .contains(filterText.toLowerCase())) {
                models.add(pprty);
            }
        }
        setTextViewTickAdapter(models);
    }

}
