/*
 * Lets the user pick one guest temperament from a searchable list read from the local database and
 * returns it under "GUEST_TEMPERAMENT". onCreate checks the global session, applies the glitch
 * theme colour, reads the preselected temperament, and loads all temperaments, marking the
 * matching one. It then wires the toolbar, search box and list of the shared reason layout. The
 * loaded list is reordered once so the marked entry comes first, and each search keystroke builds
 * a filtered copy of it for the same adapter. The back button closes without setting a result,
 * while a list tap sets RESULT_OK with the chosen temperament.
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
import com.evnodex.android.adapter.SelectTemperamentAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.GuestTemperament;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Acts as its own click listener for the back button and search box, and as its own item-click
 * listener for the list.
 */
public class SelectTemperamentActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SearchView searchView_Temperament;
    private LinearLayout backBtnLL;
    private ListView listView_Reason;
    /**
     * Preselected temperament from the Intent; null when the extra is missing, which leaves
     * nothing marked and the plain title shown.
     */
    private GuestTemperament guestTemperament;
    /**
     * Full temperament list, reordered in place at startup and used as the source for every search
     * filter.
     */
    private List<GuestTemperament> guestTemperaments;
    /**
     * Toolbar title that shows either the temperament label or a selected count.
     */
    private TextView selectedCount;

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
        // Read before getTemperaments, which marks the list entry whose id matches it.
        guestTemperament = getIntent().getParcelableExtra("GUEST_TEMPERAMENT");
        getTemperaments();
        Toolbar toolbar = findViewById(R.id.toolbar_select_reason);
        toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
        selectedCount = toolbar.findViewById(R.id.selectedCount);
        selectedCount.setVisibility(View.VISIBLE);
        selectedCount.setText(Constant.LabelMap.get("TITLE_TEMPERAMENT"));
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        listView_Reason = findViewById(R.id.lv_Reason);
        searchView_Temperament = findViewById(R.id.searchView_Reason);
        searchView_Temperament.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView_Temperament.setOnClickListener(this);
        setSearchView();
        backBtnLL.setOnClickListener(this);
        listView_Reason.setOnItemClickListener(this);
        // true requests the one-time selected-first reordering of the full list.
        setTextViewTickAdapter(guestTemperaments, true);
        // Runs last and replaces the title set above with a count when a temperament is
        // preselected.
        setSelectedCount();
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

    @SuppressLint("SetTextI18n")
    private void setSelectedCount() {
        // A preselected id counts only when it is non-null, non-empty and not "0". For example, id
        // "3" shows "1 " followed by the SELECTED label, and id "0" keeps the temperament title.
        if (guestTemperament != null && guestTemperament.getId() != null && !"".equalsIgnoreCase(guestTemperament.getId()) && !"0".equalsIgnoreCase(guestTemperament.getId())) {
            selectedCount.setText("1 " + Constant.LabelMap.get("SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("TITLE_TEMPERAMENT"));
        }
    }

    private void getTemperaments() {
        guestTemperaments = DBHelper.getTemperaments(DBAdapter.openDataBase());
        // Ids are compared case-insensitively, and every matching row is marked.
        if (guestTemperament != null && guestTemperament.getId() != null) {
            for (GuestTemperament model : guestTemperaments) {
                if (model.getId().equalsIgnoreCase(guestTemperament.getId())) {
                    model.setIsSelected(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            hideKeyboard();
            // No setResult here, so the caller sees RESULT_CANCELED with no data.
            finish();
        } else {
            if (v == searchView_Temperament) {
                searchView_Temperament.setIconified(false);
            }
        }
    }

    private void hideKeyboard() {
        if (searchView_Temperament != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard for this window before closing, since the search box may
            // hold focus.
            imm.hideSoftInputFromWindow(searchView_Temperament.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the adapter's current, possibly filtered, list, so the chosen
        // item is the one shown on screen.
        GuestTemperament reasonModel = (GuestTemperament) parent.getItemAtPosition(position);
        setResult(Activity.RESULT_OK, new Intent().putExtra("GUEST_TEMPERAMENT", reasonModel));
        finish();
    }

    private void setSearchView() {
        searchView_Temperament.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
        List<GuestTemperament> ticksModels = new ArrayList<>();
        for (GuestTemperament model : guestTemperaments) {
            // Filters on the temperament name, ignoring case; an empty query keeps every entry.
            if (model.getName().toLowerCase().contains(searchedTxt.toLowerCase())) {
                ticksModels.add(model);
            }
        }
        // No reordering here, because the filtered copy inherits the selected-first order of the
        // source list.
        setTextViewTickAdapter(ticksModels, false);
    }

    /**
     * Shows the given list, creating the adapter once and reusing it afterwards. With isShort true
     * it reorders the passed list in place, so passing guestTemperaments changes the field.
     */
    private void setTextViewTickAdapter(List<GuestTemperament> strings, boolean isShort) {
        if (isShort) {
            // Move selected items to the top, keeping their order
            List<GuestTemperament> trues = new ArrayList<>();

            for (ListIterator<GuestTemperament> iter = strings.listIterator(); iter.hasNext(); ) {
                GuestTemperament model = iter.next();
                // For example, [A, B*, C] leaves strings as [A, C] and trues as [B]; the
                // iterator's remove keeps the forward pass valid.
                if (model.isSelected()) {
                    trues.add(model);
                    iter.remove();
                }
            }

            // Inserting from the end of trues at index 0 keeps the marked entries in their
            // original order ahead of the rest, giving [B, A, C].
            for (ListIterator<GuestTemperament> iter = trues.listIterator(trues.size()); iter.hasPrevious(); ) {
                GuestTemperament model = iter.previous();
                strings.add(0, model);
            }
        }
        // The first call finds no adapter and creates one; each later search swaps the list in and
        // refreshes it.
        SelectTemperamentAdapter selectRecoveryOptionsAdapter = (SelectTemperamentAdapter) listView_Reason.getAdapter();
        if (selectRecoveryOptionsAdapter != null) {
            selectRecoveryOptionsAdapter.setStrings(strings);
            selectRecoveryOptionsAdapter.notifyDataSetChanged();
        } else {
            // This screen always uses the glitch theme colour.
            selectRecoveryOptionsAdapter = new SelectTemperamentAdapter(this, strings, getResources().getColor(R.color.glitch_theme_color));
            listView_Reason.setAdapter(selectRecoveryOptionsAdapter);
        }
    }
}
