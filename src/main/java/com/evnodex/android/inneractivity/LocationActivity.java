/*
 * Lets the user pick locations, some tied to guests, for the current property, and returns the
 * choice as a parcelable list under LOCATION_LIST. onCreate runs only when global settings, the
 * user and the property exist. It reads the preselected list and caller type, takes guest data
 * from the calling fragment's static list, then prepareList builds and ticks the rows and
 * setTextViewTickAdapter shows ticked rows first. For call callers, a "+" button switches into
 * multi-select mode (up to five), after which it reads Done and returns the selection. In every
 * other case a single tap returns at most one location at once.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.evnodex.android.adapter.LocationAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.Minibar_LogsFragment;
import com.evnodex.android.fragment.Minibar_PostFragment;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.wrappers.ComplainModelWrapper;
import com.evnodex.android.wrappers.GlitchModelWrapper;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LocationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView_Location;
    private SearchView searchView_Location;
    private LinearLayout backBtnLL;
    /**
     * Master list built by prepareList. Searches filter it, and the tick flags on its items are
     * what the adapter shows.
     */
    private List<LocationGuestModel> locationGuestModels;
    /**
     * Working selection, received in the intent, changed in place by taps and returned on finish.
     * It must not be null, since size() is called on it without a check.
     */
    private List<LocationGuestModel> selectedLocationList;
    /**
     * Starts from the saved default property and is replaced by INTENT_DATA_PROP_ID when that
     * extra is present.
     */
    private String selectedPropertyId;
    private TextView selectedCount;
    private TextView submit_text;
    private int callerType;
    /**
     * Text shown on the submit button in single-tap mode. Comparing the button text with it is how
     * onItemClick and onClick tell which mode is active.
     */
    private final String MULTIPLE = "+";
    /**
     * Cap for multi-select. Adding a sixth location shows a warning and leaves it unticked.
     */
    private final int MAX_SELECTION_SIZE = 5;

    /**
     * Guest-linked locations. This is the calling fragment's own static list object when that list
     * is usable, and otherwise an empty list.
     */
    private List<LocationGuestModel> guestsAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any of these is missing, the activity finishes at once without setting a layout.
        if (EvnoDexApplication.mGeneralSettingsModel != null
                && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null
                && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
            setContentView(R.layout.activity_location);
            selectedLocationList = getIntent().getParcelableArrayListExtra("LOCATION_LIST");
            selectedPropertyId = AppPreference.getInstance()
                    .getPrefrence("key_default_selected_property");
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
            // A property id passed in the intent takes precedence over the saved default
            if (getIntent() != null && getIntent().hasExtra("INTENT_DATA_PROP_ID")) {
                selectedPropertyId = getIntent().getStringExtra("INTENT_DATA_PROP_ID");
            }

            guestsAll = new ArrayList<>();
            // Each caller reads its own fragment's list, and only when that list is non-null and
            // non-empty. MBR_CALLER_MY_LOGS has no branch here, so it keeps the empty list.
            if (callerType == Constant.GLITCH_CALLER && NewGlitchFragment.locationGuestModelsV2 != null && NewGlitchFragment.locationGuestModelsV2.size() > 0) {
                guestsAll = NewGlitchFragment.locationGuestModelsV2;
            } else if (callerType == Constant.CALL_CALLER && NewCallFragment.locationGuestModelsV2 != null && NewCallFragment.locationGuestModelsV2.size() > 0) {
                guestsAll = NewCallFragment.locationGuestModelsV2;
            } else if (callerType == Constant.MBR_CALLER_POST && Minibar_PostFragment.locationGuestModelsV2 != null && Minibar_PostFragment.locationGuestModelsV2.size() > 0) {
                guestsAll = Minibar_PostFragment.locationGuestModelsV2;
            } else if (callerType == Constant.MBR_CALLER_LOGS && Minibar_LogsFragment.locationGuestModelsV2 != null && Minibar_LogsFragment.locationGuestModelsV2.size() > 0) {
                guestsAll = Minibar_LogsFragment.locationGuestModelsV2;
            }

            Toolbar toolbar_location = findViewById(R.id.toolbar_location);
            // Call colour is the default. The glitch caller and the three minibar callers override
            // it, and any other value keeps the call colour.
            int color = getResources().getColor(R.color.call_theme_color);
            if (callerType == Constant.GLITCH_CALLER) {
                color = getResources().getColor(R.color.glitch_theme_color);
            } else if (callerType == Constant.MBR_CALLER_POST || callerType == Constant.MBR_CALLER_LOGS || callerType == Constant.MBR_CALLER_MY_LOGS) {
                color = getResources().getColor(R.color.minibar_theme_color);
            }
            toolbar_location.setBackgroundColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(color);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon), color);
                setTaskDescription(taskDesc);
            }

            backBtnLL = toolbar_location.findViewById(R.id.backBtnLL);
            selectedCount = toolbar_location.findViewById(R.id.selectedCount);
            selectedCount.setVisibility(View.VISIBLE);
            submit_text = toolbar_location.findViewById(R.id.submit_text);
            selectedCount.setText(Constant.LabelMap.get("TITLE_LOCATION"));

            listView_Location = findViewById(R.id.lv_location);
            searchView_Location = findViewById(R.id.searchView_Location);
            searchView_Location.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            setSearchView();

            searchView_Location.setOnClickListener(this);
            backBtnLL.setOnClickListener(this);
            if (callerType == Constant.CALL_CALLER) {
                submit_text.setOnClickListener(this);
                submit_text.setVisibility(View.VISIBLE);
                // With more than one location preselected, the screen opens straight in
                // multi-select mode (Done, 17sp). Otherwise it shows "+" at 30sp, which means
                // single-tap mode. For example, 2 preselected gives Done, and 0 or 1 gives "+".
                if (selectedLocationList.size() > 1) {
                    submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
                    submit_text.setTextSize(17);
                } else {
                    submit_text.setText(MULTIPLE);
                    submit_text.setTextSize(30);
                }
            } else if (callerType == Constant.GLITCH_CALLER || callerType == Constant.MBR_CALLER_POST || callerType == Constant.MBR_CALLER_LOGS || callerType == Constant.MBR_CALLER_MY_LOGS) {
                // These callers have no submit button, so tapping a row is their only way to
                // return a result.
                submit_text.setVisibility(View.GONE);
            }
            listView_Location.setOnItemClickListener(this);

            // prepareList must fill the models and set ticks first. The adapter is then built with
            // sorting on, so preselected rows appear at the top, and the title shows the
            // preselected count.
            prepareList();
            setTextViewTickAdapter(locationGuestModels, true);
            setSelectedCount();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate check so the screen closes if the global data disappears while it
        // is paused.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void setSearchView() {
        searchView_Location.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves query submission to the SearchView's default handling.
                // Filtering happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                setSearchedTextViewTicks(s);
                return true;
            }
        });
    }

    /**
     * When isSort is true, ticked items move to the front of the given list in place, and each
     * group keeps its relative order. For example, [A, B✓, C, D✓] becomes [B, D, A, C]. Called
     * with locationGuestModels, this reorders the master list itself.
     */
    private void setTextViewTickAdapter(List<LocationGuestModel> strings, boolean isSort) {

        if (isSort) {
            List<LocationGuestModel> ticked = new ArrayList<>();
            ListIterator<LocationGuestModel> iterator = strings.listIterator();
            LocationGuestModel stringTick;
            while (iterator.hasNext()) {
                stringTick = iterator.next();
                if (stringTick.isTick()) {
                    ticked.add(stringTick);
                    iterator.remove();
                }
            }

            // Walking the ticked items backwards and inserting each at index 0 keeps their order:
            // D goes in first, then B in front of it.
            ListIterator<LocationGuestModel> iterator1 = ticked.listIterator(ticked.size());

            while (iterator1.hasPrevious()) {
                strings.add(0, iterator1.previous());
            }
        }

        // An existing adapter only gets the new list and a refresh, so filtering and ticking never
        // rebuild it.
        LocationAdapter adapter = (LocationAdapter) listView_Location.getAdapter();
        if (adapter != null) {
            adapter.setStrings(strings);
            adapter.notifyDataSetChanged();
        } else {
            if (callerType == Constant.CALL_CALLER) {
                adapter = new LocationAdapter(this, strings, getResources()
                        .getColor(R.color.call_theme_color), "location");
            } else if (callerType == Constant.GLITCH_CALLER) {
                adapter = new LocationAdapter(this, strings, getResources()
                        .getColor(R.color.glitch_theme_color), "location");
            } else if (callerType == Constant.MBR_CALLER_POST || callerType == Constant.MBR_CALLER_LOGS || callerType == Constant.MBR_CALLER_MY_LOGS) {
                adapter = new LocationAdapter(this, strings, getResources()
                        .getColor(R.color.minibar_theme_color), "location");
            }
            listView_Location.setAdapter(adapter);
        }

    }

    /**
     * Loads the property's locations from the local database, using filter "R" for the minibar
     * callers and "" for the rest. Each caller's wrapper merges them with guestsAll, and only the
     * call caller also copies guest times onto the rows. Finally, rows matching the preselection
     * are ticked.
     */
    private void prepareList() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        if (callerType == Constant.CALL_CALLER) {
            List<LocationGuestModel> complainLocationList = DBHelper.getLocationList(db, Utils.getNonNullIntegerString(selectedPropertyId),
                    "");
            locationGuestModels = ComplainModelWrapper.getSharerLocationFromMasterLocations(complainLocationList, guestsAll);
            fillGuestDataInLocationList();
        } else if (callerType == Constant.MBR_CALLER_POST || callerType == Constant.MBR_CALLER_LOGS || callerType == Constant.MBR_CALLER_MY_LOGS) {
            List<LocationGuestModel> minibarLocationList = DBHelper.getLocationList(db, Utils.getNonNullIntegerString(selectedPropertyId),
                    "R");
            locationGuestModels = MinibarModelWrapper.getSharerLocationFromMasterLocations(minibarLocationList, guestsAll);
        } else {
            List<LocationGuestModel> glitchLocationList = DBHelper.getLocationList(db, Utils.getNonNullIntegerString(selectedPropertyId),
                    "");
            locationGuestModels = GlitchModelWrapper.getSharerLocationFromMasterLocations(glitchLocationList, guestsAll);
        }

        // A row is ticked when its location id matches a selected entry, ignoring case. The
        // selected entry must also either have no guest id or have the same guest id, ignoring
        // case. For example, a selected {L1, no guest} ticks every L1 row, while {L1, G7} ticks
        // only the L1/G7 row.
        if (selectedLocationList != null && selectedLocationList.size() != 0) {
            for (LocationGuestModel m : locationGuestModels) {
                for (LocationGuestModel mm : selectedLocationList) {
                    if (mm.getLocationID().equalsIgnoreCase(m.getLocationID()) && mm.getGuestID() == null ||
                            mm.getLocationID().equalsIgnoreCase(m.getLocationID()) && mm.getGuestID() != null && mm.getGuestID().equalsIgnoreCase(m.getGuestID())) {
                        m.setTick(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies arrival time, departure time and guest status from every guest entry with the same
     * location id. When several guests share a location, the last one in guestsAll wins. Rows with
     * an empty location id are skipped.
     */
    private void fillGuestDataInLocationList() {
        if (locationGuestModels == null || guestsAll == null) {
            return;
        }
        for (LocationGuestModel m : locationGuestModels) {
            for (LocationGuestModel gg : guestsAll) {
                if (!TextUtils.isEmpty(m.getLocationID()) && Utils.getNonNullString(gg.getLocationID()).equalsIgnoreCase(Utils.getNonNullString(m.getLocationID()))) {
                    m.setArrivalTime(Utils.getNonNullString(gg.getArrivalTime()));
                    m.setDepartureTime(Utils.getNonNullString(gg.getDepartureTime()));
                    m.setGuestStatus(Utils.getNonNullString(gg.getGuestStatus()));
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocationGuestModel location = (LocationGuestModel) parent.getItemAtPosition(position);
        if (location == null) {
            return;
        }

        // Takes the multi-select path only for call callers once the button no longer shows "+".
        // Everything else falls to the single-tap path below.
        if (callerType == Constant.CALL_CALLER && !MULTIPLE.equalsIgnoreCase(submit_text.getText().toString())) {
            // Untick: finds the matching selected entry using the same rule as prepareList, and
            // removes it when found. If nothing matches, index ends equal to size and nothing is
            // removed.
            if (location.isTick()) {
                int index = 0;
                for (LocationGuestModel m : selectedLocationList) {
                    if (m.getLocationID().equalsIgnoreCase(location.getLocationID()) && m.getGuestID() == null ||
                            m.getLocationID().equalsIgnoreCase(location.getLocationID()) && m.getGuestID() != null && m.getGuestID().equalsIgnoreCase(location.getGuestID())) {
                        location.setTick(true);
                        break;
                    }
                    index++;
                }

                if (index < selectedLocationList.size()) {
                    selectedLocationList.remove(index);
                }
                location.setTick(false);
            } else {
                // Adds the location while fewer than five are selected. At five it warns with the
                // limit and returns before the list and title refresh.
                if (selectedLocationList.size() < MAX_SELECTION_SIZE) {
                    selectedLocationList.add(location);
                    location.setTick(true);
                } else {
                    Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSG_MORETHAN")
                            + " " + MAX_SELECTION_SIZE, this);
                    return;
                }
            }

            // Re-applies the current query without sorting, so ticks update while rows stay in
            // place.
            setSearchedTextViewTicks(searchView_Location.getQuery().toString());
            setSelectedCount();
        } else {

            // Only the first selected entry's location id is compared. Tapping the location
            // already selected clears the selection, and any other tap replaces it. Either way the
            // result is returned at once, so an empty list can come back.
            boolean isAlreadySelected = false;
            if (selectedLocationList.size() > 0) {
                isAlreadySelected = selectedLocationList.iterator().next().getLocationID().equalsIgnoreCase(location.getLocationID()) ? true : false;
            }

            if (isAlreadySelected) {
                selectedLocationList.clear();
            } else {
                selectedLocationList.clear();
                selectedLocationList.add(location);
            }

            Intent locDateIntent = new Intent();
            // The cast holds because getParcelableArrayListExtra returns an ArrayList.
            locDateIntent.putParcelableArrayListExtra("LOCATION_LIST", (ArrayList<? extends Parcelable>) selectedLocationList);
            setResult(RESULT_OK, locDateIntent);
            finish();
        }
    }


    /**
     * Shows, for example, "3 " plus the selected label for three entries, and falls back to the
     * location title when none are selected.
     */
    private void setSelectedCount() {
        if (selectedLocationList.size() > 0) {
            selectedCount.setText(selectedLocationList.size() + " " + Constant.LabelMap.get("TITLE_SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("TITLE_LOCATION"));
        }
    }

    /**
     * Closes the soft keyboard using the search view's window token before the screen finishes.
     */
    private void hideKeyboard() {
        if (searchView_Location != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView_Location.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            hideKeyboard();
            finish();
        } else if (view == submit_text) {
            // The first tap on "+" only switches to multi-select mode and returns nothing. A later
            // tap on Done returns the selection.
            if (MULTIPLE.equalsIgnoreCase(submit_text.getText().toString())) {
                submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
                submit_text.setTextSize(17);
            } else {
                hideKeyboard();
                Intent locDateIntent = new Intent();
                locDateIntent.putParcelableArrayListExtra("LOCATION_LIST", (ArrayList<? extends Parcelable>) selectedLocationList);
                setResult(RESULT_OK, locDateIntent);
                finish();
            }
        } else if (view == searchView_Location) {
            // Expands the search view so the user can type right away.
            searchView_Location.setIconified(false);
        }
    }

    /**
     * Keeps models whose location name, or guest name when present, contains the query, ignoring
     * case. An empty query keeps every row. The filtered copy is shown unsorted, and the location
     * name must not be null.
     */
    private void setSearchedTextViewTicks(String searchedWord) {
        List<LocationGuestModel> searchedLocations = new ArrayList<>();
        for (LocationGuestModel location : locationGuestModels) {
            if (location.getLocationName().toLowerCase().contains(searchedWord.toLowerCase()) ||
                    (location.getGuestName() != null && location.getGuestName().toLowerCase().contains(searchedWord.toLowerCase()))) {
                searchedLocations.add(location);
            }
        }

        setTextViewTickAdapter(searchedLocations, false);
    }
}
