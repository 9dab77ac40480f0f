/*
 * Lets the user pick one glitch recovery option from a searchable list loaded from the local
 * database, then closes. onCreate checks the global session, themes the window, reads the
 * preselected option, loads and marks the options, and wires the toolbar, search box and list. The
 * loaded list is reordered once so marked options come first. Each search builds a filtered copy
 * of it for the same adapter. The back button closes without setting a result, so the caller
 * receives the default cancelled result.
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
import com.evnodex.android.adapter.SelectRecoveryOptionsAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.GlitchRecoveryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Single choice of a recovery option for the stored default property. The preselected option
 * arrives and the chosen GlitchRecoveryModel returns under the same key, "RECOVERY_OPTION".
 * Shares the reason screen's layout and always uses the glitch theme colour.
 */
public class SelectRecoveryOptionsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Bound to the search view of the shared reason layout.
     */
    private SearchView searchView_Reason;
    private LinearLayout backBtnLL;
    private ListView listView_Reason;
    /**
     * Preselected option, read from the Intent as a Serializable; null when the extra is missing,
     * which leaves nothing marked.
     */
    private GlitchRecoveryModel glitchRecoveryModel;
    /**
     * Full option list, reordered in place at startup and used as the source for every search
     * filter.
     */
    private List<GlitchRecoveryModel> glitchRecoveryModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes before inflating the layout when the global session lacks a user or current
        // property; the return keeps the view lookups below from running.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_select_reason);
        // Status bar colour and the recents entry need API 21; older devices only get the toolbar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(taskDesc);
        }
        // Must be read before getReasons, which marks the list entry whose code matches it.
        glitchRecoveryModel = (GlitchRecoveryModel) getIntent().getSerializableExtra("RECOVERY_OPTION");
        getReasons();
        Toolbar toolbar = findViewById(R.id.toolbar_select_reason);
        toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("TITLE_RECOVERY_OPTION"));
        listView_Reason = findViewById(R.id.lv_Reason);
        searchView_Reason = findViewById(R.id.searchView_Reason);
        searchView_Reason.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView_Reason.setOnClickListener(this);
        setSearchView();
        backBtnLL.setOnClickListener(this);
        listView_Reason.setOnItemClickListener(this);
        // true requests the one-time selected-first reordering of the full list.
        setTextViewTickAdapter(glitchRecoveryModels, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if the session was cleared while it was in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void getReasons() {
        glitchRecoveryModels = DBHelper.getRecoveryReasons(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        // Codes are compared case-insensitively, and every matching row is marked.
        if (glitchRecoveryModel != null && glitchRecoveryModel.getCode() != null) {
            for (GlitchRecoveryModel model : glitchRecoveryModels) {
                if (model.getCode().equalsIgnoreCase(glitchRecoveryModel.getCode())) {
                    model.setIsSelected(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            hideKeyboard();
            // No setResult here, so the caller sees RESULT_CANCELED with no data, unlike a list
            // tap.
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
            // Hides the soft keyboard for this window before closing, since the search box may
            // hold focus.
            imm.hideSoftInputFromWindow(searchView_Reason.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the adapter's current, possibly filtered, list, so the chosen
        // item is the one shown on screen.
        GlitchRecoveryModel reasonModel = (GlitchRecoveryModel) parent.getItemAtPosition(position);
        setResult(Activity.RESULT_OK, new Intent().putExtra("RECOVERY_OPTION", reasonModel));
        finish();
    }

    private void setSearchView() {
        searchView_Reason.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on each text change.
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
        List<GlitchRecoveryModel> ticksModels = new ArrayList<>();
        for (GlitchRecoveryModel model : glitchRecoveryModels) {
            // Filters on the option description, ignoring case; an empty query keeps every option.
            if (model.getDescription().toLowerCase().contains(searchedTxt.toLowerCase())) {
                ticksModels.add(model);
            }
        }
        // No reordering here, because the filtered copy already inherits the selected-first order
        // of the source list.
        setTextViewTickAdapter(ticksModels, false);
    }

    /**
     * Shows the given list, creating the adapter once and reusing it afterwards. With isShort true
     * it reorders the passed list in place, so passing glitchRecoveryModels changes the field.
     */
    private void setTextViewTickAdapter(List<GlitchRecoveryModel> strings, boolean isShort) {
        if (isShort) {
            // Move selected items to the top, keeping their order
            List<GlitchRecoveryModel> trues = new ArrayList<>();

            for (ListIterator<GlitchRecoveryModel> iter = strings.listIterator(); iter.hasNext(); ) {
                GlitchRecoveryModel model = iter.next();
                // For example, [A, B*, C, D*] leaves strings as [A, C] and trues as [B, D]; the
                // iterator's remove keeps the pass valid.
                if (model.getIsSelected()) {
                    trues.add(model);
                    iter.remove();
                }
            }

            // Inserting from the end of trues at index 0 keeps their order: D first, then B ahead
            // of it, giving [B, D, A, C].
            for (ListIterator<GlitchRecoveryModel> iter = trues.listIterator(trues.size()); iter.hasPrevious(); ) {
                GlitchRecoveryModel model = iter.previous();
                strings.add(0, model);
            }
        }
        // The first call finds no adapter and creates one; each later search swaps the list in and
        // refreshes it.
        SelectRecoveryOptionsAdapter selectRecoveryOptionsAdapter = (SelectRecoveryOptionsAdapter) listView_Reason.getAdapter();
        if (selectRecoveryOptionsAdapter != null) {
            selectRecoveryOptionsAdapter.setStrings(strings);
            selectRecoveryOptionsAdapter.notifyDataSetChanged();
        } else {
            // This screen always uses the glitch theme colour, whatever the caller.
            selectRecoveryOptionsAdapter = new SelectRecoveryOptionsAdapter(this, strings, getResources().getColor(R.color.glitch_theme_color));
            listView_Reason.setAdapter(selectRecoveryOptionsAdapter);
        }
    }
}
