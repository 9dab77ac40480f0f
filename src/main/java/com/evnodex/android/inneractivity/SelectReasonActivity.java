/*
 * Shows a searchable single-choice list of reasons from the local database for the property, table
 * and type passed in the launching Intent, and returns the tapped ReasonModel under the "REASON"
 * key. onCreate first checks the global session settings, then reads the extras, loads the reasons
 * and marks the one matching the preselected reason, and finally wires the toolbar, search box and
 * list. The full list in reasonModels is reordered once so marked entries come first. Each search
 * keystroke builds a filtered copy of that list and hands it to the same adapter. The caller type
 * picks the call or glitch theme colour for the toolbar, status bar, recents entry and adapter.
 */
package com.evnodex.android.inneractivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evnodex.android.adapter.SelectReasonAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Acts as its own click listener for the back button and search box, and as its own item-click
 * listener for the list; both the back button and a list tap set a result under "REASON".
 */
public class SelectReasonActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SearchView searchView_Reason;
    private LinearLayout backBtnLL;
    private ListView listView_Reason;
    private ReasonModel selectedReasonModel;
    /**
     * Full list from the database; reordered in place by setTextViewTickAdapter at startup and
     * used as the source for every search filter, so filtered results keep the selected-first
     * order.
     */
    private List<ReasonModel> reasonModels;
    /**
     * type and table are passed unchanged to the database query; sPropertyId comes from the Intent
     * or falls back to the stored default property.
     */
    private String type = "", table = "", sPropertyId = "";
    /**
     * Compared with Constant.CALL_CALLER to choose the theme colour; it is 0 when the extra is
     * absent.
     */
    private int callerType;
    private TextView selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a user and a current property in the global settings the screen cannot work, so
        // it closes before inflating the layout; the return keeps the view lookups below from
        // running.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_select_reason);
        // A missing REASON extra leaves this null, so nothing is marked and the title shows the
        // plain reason label.
        selectedReasonModel = getIntent().getParcelableExtra("REASON");
        type = getIntent().getStringExtra("TYPE");
        table = getIntent().getStringExtra("TABLE");
        callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
        if (getIntent() != null) {
            if (getIntent().hasExtra("INTENT_DATA_PROP_ID")) {
                sPropertyId = getIntent().getStringExtra("INTENT_DATA_PROP_ID");
            }
        }
        // An absent or empty property extra falls back to the default property stored in
        // preferences.
        if (TextUtils.isEmpty(sPropertyId)) {
            sPropertyId = AppPreference.getInstance().getPrefrence("key_default_selected_property");
        }
        // Reasons are loaded and marked here because setTextViewTickAdapter below reorders this
        // list by its marks.
        getReasons();
        Toolbar toolbar = findViewById(R.id.toolbar_select_reason);
        selectedCount = toolbar.findViewById(R.id.selectedCount);
        selectedCount.setText(Constant.LabelMap.get("REASON"));
        selectedCount.setVisibility(View.VISIBLE);
        if (callerType == Constant.CALL_CALLER) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            // Status bar colour and the recents entry (label, icon, colour) need API 21, so older
            // devices only get the toolbar colour.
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
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        listView_Reason = findViewById(R.id.lv_Reason);
        searchView_Reason = findViewById(R.id.searchView_Reason);
        searchView_Reason.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView_Reason.setOnClickListener(this);
        setSearchView();
        backBtnLL.setOnClickListener(this);
        listView_Reason.setOnItemClickListener(this);
        // true requests the one-time selected-first reordering of the full list.
        setTextViewTickAdapter(reasonModels, true);
        // Runs last and replaces the label set above with a count when a reason is preselected.
        setSelectedCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session can be cleared while this screen is in the background, and the screen then
        // closes when it comes back.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setSelectedCount() {
        // A preselected reason counts only when its id is non-null, non-empty and not "0". For
        // example, id "0" shows the plain reason label, and id "12" shows "1 " followed by the
        // selected label.
        if (selectedReasonModel != null && selectedReasonModel.getReasonId() != null && !"".equalsIgnoreCase(selectedReasonModel.getReasonId()) && !"0".equalsIgnoreCase(selectedReasonModel.getReasonId())) {
            selectedCount.setText("1 " + Constant.LabelMap.get("TITLE_SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("REASON"));
        }
    }

    private void getReasons() {
        reasonModels = DBHelper.getTypeReasons(DBAdapter.openDataBase(), sPropertyId, table, type);
        // Ids are compared case-insensitively, and every row whose id matches is marked, not only
        // the first.
        if (selectedReasonModel != null && selectedReasonModel.getReasonId() != null) {
            for (ReasonModel model : reasonModels) {
                if (model.getReasonId().equalsIgnoreCase(selectedReasonModel.getReasonId())) {
                    model.setIsSelected(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            hideKeyboard();
            // Back still reports RESULT_OK, but with an empty string under "REASON" instead of a
            // ReasonModel; the system back key sets no result.
            setResult(Activity.RESULT_OK, new Intent().putExtra("REASON", ""));
            finish();
        } else {
            if (v == searchView_Reason) {
                searchView_Reason.setIconified(false);
            }
        }
    }

    private void hideKeyboard() {
        if (searchView_Reason != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView_Reason.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads the adapter's current list, so after a search the position
        // refers to the filtered entry, not the full list.
        ReasonModel reasonModel = (ReasonModel) parent.getItemAtPosition(position);
        setResult(Activity.RESULT_OK, new Intent().putExtra("REASON", reasonModel));
        finish();
    }

    private void setSearchView() {
        searchView_Reason.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                setSearchedTextViewTicks(s);
                return true;
            }
        });

    }

    private void setSearchedTextViewTicks(String searchedTxt) {
        List<ReasonModel> ticksModels = new ArrayList<>();
        for (ReasonModel model : reasonModels) {
            // Case-insensitive substring match, so an empty query matches every reason and
            // restores the full list. For the query "Late", both "late arrival" and "Running LATE"
            // pass.
            if (Utils.getNonNullString(model.getReasonName()).toLowerCase().contains(searchedTxt.toLowerCase())) {
                ticksModels.add(model);
            }
        }
        // false skips reordering, because the source list was already sorted selected-first and
        // the filtered copy keeps that order.
        setTextViewTickAdapter(ticksModels, false);
    }

    /**
     * Shows the given list, creating the adapter on the first call and reusing it afterwards. With
     * isShort true it reorders the passed list itself, so passing reasonModels changes the field.
     */
    private void setTextViewTickAdapter(List<ReasonModel> strings, boolean isShort) {
        if (isShort) {
            // Move selected items to the top, keeping their order
            List<ReasonModel> trues = new ArrayList<>();

            for (ListIterator<ReasonModel> iter = strings.listIterator(); iter.hasNext(); ) {
                ReasonModel model = iter.next();
                // Removing through the ListIterator keeps the forward pass valid while marked rows
                // are taken out. For example, [A, B*, C, D*] leaves strings as [A, C] and trues as
                // [B, D].
                if (model.isSelected()) {
                    trues.add(model);
                    iter.remove();
                }
            }

            // Walking trues from the end and inserting each at index 0 restores their original
            // order: D goes in first and B then lands ahead of it, giving [B, D, A, C].
            for (ListIterator<ReasonModel> iter = trues.listIterator(trues.size()); iter.hasPrevious(); ) {
                ReasonModel model = iter.previous();
                strings.add(0, model);
            }
        }
        // The first call finds no adapter and creates one; later calls, such as each search, swap
        // the list in and refresh it.
        SelectReasonAdapter selectTextViewAdapter = (SelectReasonAdapter) listView_Reason.getAdapter();
        if (selectTextViewAdapter != null) {
            selectTextViewAdapter.setStrings(strings);
            selectTextViewAdapter.notifyDataSetChanged();
        } else {
            // The adapter takes the same theme colour as the toolbar.
            if (callerType == Constant.CALL_CALLER) {
                selectTextViewAdapter = new SelectReasonAdapter(this, strings, getResources().getColor(R.color.call_theme_color));
            } else {
                selectTextViewAdapter = new SelectReasonAdapter(this, strings, getResources().getColor(R.color.glitch_theme_color));
            }
            listView_Reason.setAdapter(selectTextViewAdapter);
        }
    }
}
