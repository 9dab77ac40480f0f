/*
 * Lets a user pick guests for a call, glitch or minibar post screen, using a guest list that the
 * calling fragment keeps in a static field, and returns the choice in the "GUEST_NAME" parcelable
 * list result. initUI restores ticks from the incoming selection and moves ticked guests to the
 * top; for glitch callers it also opens the tab that matches the first ticked guest's status. Tab
 * clicks, search text and item taps all lead to the per-tab filter methods, which build a filtered
 * list and pass it to setTextViewTickAdapter, while currentTab records which filter is active.
 * While the submit label reads "+", a tap returns one guest at once; tapping the label switches to
 * multi pick, capped at five and confirmed with Done. The checked-out tab can pass the query to
 * CheckOutGuestActivity, and the guest picked there is returned directly.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GuestWithLocationAdapter;
import com.evnodex.android.fragment.Minibar_PostFragment;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Handles list item clicks and clicks on the tabs, search overlay, back button, search view and
 * submit label, telling them apart by view reference.
 */
public class GuestNameActivityWithMultipleSelection extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * This constant only feeds the warning text; the limit check in onItemClick compares against 5
     * directly, so both must change together.
     */
    private static final int MAX_SELECTION_SIZE=5;
    private ListView listView_GuestName;
    private SearchView searchView_GuestName;
    private LinearLayout backBtnLL;

    private TextView selectedCount, submit_text;

    private TextView inHouseTab, preArrivalTab, checkedOutTab;
    /**
     * Holds one of the three tab constants below; search text and item clicks use it to re-run the
     * matching filter.
     */
    private int currentTab = 0;
    private final int IN_HOUSE_TAB = 0, PRE_ARRIVAL_TAB = 1, CHECKED_OUT_TAB = 2;

    /**
     * Full guest list for the caller and the same list object as the fragment's static field; the
     * sort in setTextViewTickAdapter reorders it in place, and ticks are set on its entries.
     */
    private List<LocationGuestModel> locationGuestModels;
    /**
     * Running selection: null when the intent carried none, created on the first tick, and sent
     * back as "GUEST_NAME".
     */
    private List<LocationGuestModel> selectedGuests;

    /**
     * Request code for CheckOutGuestActivity, matched in onActivityResult.
     */
    private final int ACTION_SEARCH_CHK_OUT = 123;
    private final String MULTIPLE = "+";
    private RelativeLayout rl_search_overlay;
    private int callerType;
    private int themeColor;

    @Override
    public void initUI() {
        // The screen needs the global settings, user and current property, so it closes before
        // inflating anything if any is missing.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
           finish();
        } else {
            setContentView(R.layout.activity_guest_name_multiple);
            // May be null when the caller passed no selection; getSelectedGuestCount and
            // prepareList treat null as empty.
            selectedGuests = getIntent().getParcelableArrayListExtra("GUEST_NAME");
            // Defaults to 0 when the extra is absent.
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);


            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_guestName);
            selectedCount = (TextView) toolbar.findViewById(R.id.selectedCount);
            selectedCount.setText(Constant.LabelMap.get("TITLE_GUESTS"));
            selectedCount.setVisibility(View.VISIBLE);

            submit_text = (TextView) toolbar.findViewById(R.id.submit_text);

            // Only the call caller gets the call colour with the tab row left as laid out; every
            // other caller gets the glitch colour and a visible guest type tab row.
            if (callerType == Constant.CALL_CALLER) {
                themeColor = getResources().getColor(R.color.call_theme_color);
            } else {
                themeColor = getResources().getColor(R.color.glitch_theme_color);
                findViewById(R.id.LL_GUEST_TYPE).setVisibility(View.VISIBLE);

            }
            toolbar.setBackgroundColor(themeColor);

            // Status bar colour and the recents task description need API 21 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // let the window draw the system bar backgrounds
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                getWindow().setStatusBarColor(themeColor);
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription
                        (getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), themeColor);
                setTaskDescription(taskDesc);
            }

            inHouseTab = (TextView) findViewById(R.id.inHouseTab);
            preArrivalTab = (TextView) findViewById(R.id.preArrivalTab);
            checkedOutTab = (TextView) findViewById(R.id.checkedOutTab);

            rl_search_overlay = (RelativeLayout) findViewById(R.id.rl_search_overlay);
            rl_search_overlay.setVisibility(View.GONE);
            rl_search_overlay.setOnClickListener(this);
            ((TextView) findViewById(R.id.tvLoopkup)).setText(Constant.LabelMap.get("BTN_LOOKUP_IN_PREVIOUS_RESERVATION"));

            inHouseTab.setText(Constant.LabelMap.get("GLITCH_INHOUSE"));
            preArrivalTab.setText(Constant.LabelMap.get("GLITCH_PREARRIVAL"));
            checkedOutTab.setText(Constant.LabelMap.get("GLITCH_CHECKEDOUT"));

            inHouseTab.setSelected(true);
            preArrivalTab.setSelected(false);
            checkedOutTab.setSelected(false);

            inHouseTab.setOnClickListener(this);
            preArrivalTab.setOnClickListener(this);
            checkedOutTab.setOnClickListener(this);

            backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);

            listView_GuestName = (ListView) findViewById(R.id.lv_GuestName);
            searchView_GuestName = (SearchView) findViewById(R.id.searchView_GuestName);
            searchView_GuestName.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            searchView_GuestName.setOnClickListener(this);
            setSearchView();

            backBtnLL.setOnClickListener(this);
            listView_GuestName.setOnItemClickListener(this);

            // Takes the list from the fragment that matches the caller only when that list is
            // non-empty; otherwise it falls back to an empty list, so later loops need no null
            // checks.
            if (callerType == Constant.GLITCH_CALLER && NewGlitchFragment.locationGuestModelsV2 != null && NewGlitchFragment.locationGuestModelsV2.size() > 0)
                locationGuestModels = NewGlitchFragment.locationGuestModelsV2;
            else if (callerType == Constant.CALL_CALLER && NewCallFragment.locationGuestModelsV2 != null && NewCallFragment.locationGuestModelsV2.size() > 0)
                locationGuestModels = NewCallFragment.locationGuestModelsV2;
            else if (callerType == Constant.MBR_CALLER_POST && Minibar_PostFragment.locationGuestModelsV2 != null && Minibar_PostFragment.locationGuestModelsV2.size() > 0)
                locationGuestModels = Minibar_PostFragment.locationGuestModelsV2;

            if (locationGuestModels == null)
                locationGuestModels = new ArrayList<>();

            // Only glitch callers get the submit label. With more than one guest already selected
            // it starts as Done (multi pick); otherwise it shows "+" (single pick, where a tap
            // returns at once).
            if (callerType == Constant.GLITCH_CALLER) {
                submit_text.setOnClickListener(this);
                submit_text.setVisibility(View.VISIBLE);
                if(getSelectedGuestCount()>1) {
                    submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
                    submit_text.setTextSize(17);

                } else {
                    submit_text.setText("+");
                    submit_text.setTextSize(30);

                }

            }
            // Order matters: ticks must be restored before the sort, because the sort moves ticked
            // guests up and, for glitch callers, picks the tab.
            prepareList();
            setTextViewTickAdapter(locationGuestModels, true);
            setSelectedCount();
        }

    }

    private int getSelectedGuestCount() {
        if (selectedGuests != null) {
            return selectedGuests.size();
        }
        return 0;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initUI check on each resume, so the screen closes if the global state was
        // cleared while it was in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    /**
     * For example, two selected guests show "2 " followed by the TITLE_SELECTED label; zero shows
     * the TITLE_GUESTS label.
     */
    private void setSelectedCount() {
        if (getSelectedGuestCount() > 0) {
            selectedCount.setText(getSelectedGuestCount() + " " + Constant.LabelMap.get("TITLE_SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("TITLE_GUESTS"));
        }
    }

    private void setSearchView() {
        searchView_GuestName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default; filtering happens on
                // each text change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters only within the active tab; each other tab is filtered again when it is
                // chosen.
                if (currentTab == IN_HOUSE_TAB) {
                    setSearchedInHouseTextViewTicks(query);
                } else if (currentTab == PRE_ARRIVAL_TAB) {
                    setSearchedPreArrivalTextViewTicks(query);
                } else if (currentTab == CHECKED_OUT_TAB) {
                    setSearchedCheckedOutTextViewTicks(query);
                }
                return true;
            }
        });
    }

    /**
     * Reuses the list's adapter with new data, or creates one the first time.
     * isItemTickSortRequired is true only from initUI; the search filters pass false, so the tab
     * branch below, which calls back into them, cannot loop.
     */
    private void setTextViewTickAdapter(List<LocationGuestModel> strings, boolean isItemTickSortRequired) {

        // Pulls ticked guests out and puts them back at the front in their original order: [A, B*,
        // C, D*] gives tempList [B, D] and strings [A, C], and inserting D and then B at index 0
        // yields [B, D, A, C].
        if (isItemTickSortRequired) {
            List<LocationGuestModel> tempList = new ArrayList<>();
            for (ListIterator<LocationGuestModel> iterator = strings.listIterator(); iterator.hasNext(); ) {
                LocationGuestModel model = iterator.next();
                if (model.isTick()) {
                    tempList.add(model);
                    iterator.remove();
                }
            }
            for (ListIterator<LocationGuestModel> iterator = tempList.listIterator(tempList.size()); iterator.hasPrevious(); ) {
                strings.add(0, iterator.previous());
            }
            // Glitch callers open on the tab of the first ticked guest: status "2" gives in-house,
            // "3" gives checked out, and anything else gives pre-arrival. setTextViewTabColor
            // already filters by the current query, but the list finally shown is every guest of
            // that status from getSelectedList. With no tick, the in-house tab, selected at start,
            // shows status "2".
            if (callerType == Constant.GLITCH_CALLER) {
                if (tempList != null && tempList.size() > 0) {
                    if (tempList.get(0).getGuestStatus().equalsIgnoreCase("2")) {
                        setTextViewTabColor(inHouseTab);
                        strings = getSelectedList("2");
                    } else if (tempList.get(0).getGuestStatus().equalsIgnoreCase("3")) {
                        setTextViewTabColor(checkedOutTab);
                        strings = getSelectedList("3");
                    } else {
                        setTextViewTabColor(preArrivalTab);
                        strings = getSelectedList("167");
                    }

                } else {
                    strings = getSelectedList("2");
                }
            }
        }

        GuestWithLocationAdapter adapter = (GuestWithLocationAdapter) listView_GuestName.getAdapter();

        if (adapter != null) {
            adapter.setStrings(strings);
            adapter.notifyDataSetChanged();
        } else {
            // The colour passed matches the theme chosen in initUI for the same caller type.
            if (callerType == Constant.CALL_CALLER)
                adapter = new GuestWithLocationAdapter(this, strings, getResources().getColor(R.color.call_theme_color));
            else adapter = new GuestWithLocationAdapter(this, strings, getResources().getColor(R.color.glitch_theme_color));

            listView_GuestName.setAdapter(adapter);
        }
    }

    /**
     * Matches by substring of selectedElements, so "167" accepts statuses "1", "6" and "7". It
     * always scans the full locationGuestModels, not the list currently shown.
     */
    private List<LocationGuestModel> getSelectedList(String selectedElements) {
        List<LocationGuestModel> listTemp = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            if (selectedElements.contains(locationGuestModel.getGuestStatus())) {
                listTemp.add(locationGuestModel);
            }
        }
        return listTemp;
    }

    private void prepareList() {
        if (selectedGuests == null) {
            return;
        }
        for (LocationGuestModel guestModel : selectedGuests) {
            // Ticks are restored by reservation ID and guest ID, and only the first guest matching
            // both is ticked. Selected guests without a reservation ID are skipped.
            if(guestModel.getReservationID() != null) {
                for (LocationGuestModel newModel : locationGuestModels) {
                    if (guestModel.getReservationID().equalsIgnoreCase(newModel.getReservationID())
                            && Utils.getNonNullString(guestModel.getGuestID()).equalsIgnoreCase(Utils.getNonNullString(newModel.getGuestID()))) {
                        newModel.setTick(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The item comes from the adapter and is an entry of locationGuestModels, so setTick
        // changes the shared model.
        LocationGuestModel item = (LocationGuestModel) adapterView.getItemAtPosition(position);
        // Single-pick mode replaces the selection with this guest. An unticked guest is returned;
        // tapping a ticked one returns an empty list, which clears the caller's choice.
        if("+".equalsIgnoreCase(submit_text.getText().toString())) {
            selectedGuests = new ArrayList<>();
            selectedGuests.add(item);
            if (!item.isTick()) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("GUEST_NAME", (ArrayList<LocationGuestModel>) selectedGuests));

            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("GUEST_NAME", new ArrayList<>()));
            }
            finish();

        } else {
        if (!item.isTick()) {

            // With five guests already selected, a sixth tap shows the warning and leaves the
            // ticks and the selection unchanged.
            if(getSelectedGuestCount()>=5)
            {
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSG_MORETHAN") + " " + MAX_SELECTION_SIZE, this);
                return;
            }

            item.setTick(true);
            if (selectedGuests == null) {
                selectedGuests = new ArrayList<>();
            }
            selectedGuests.add(item);

        } else {

            // Removes every selected entry with the same guest ID, compared without case; unlike
            // prepareList, the reservation ID is not checked.
            item.setTick(false);
            if (selectedGuests != null && selectedGuests.size() > 0) {
                for (Iterator<LocationGuestModel> iterator = selectedGuests.iterator(); iterator.hasNext(); ) {
                   if (Utils.getNonNullString(iterator.next().getGuestID()).equalsIgnoreCase(Utils.getNonNullString(item.getGuestID()))) {
                        // Remove the current element from the iterator and the list.
                        iterator.remove();
                    }
                }
            }
        }

        // Re-runs the current tab's filter with the current query, so the list redraws with the
        // new tick state.
        if (currentTab == IN_HOUSE_TAB) {
            setTextViewTabColor(inHouseTab);
        } else if (currentTab == PRE_ARRIVAL_TAB) {
            setTextViewTabColor(preArrivalTab);
        } else if (currentTab == CHECKED_OUT_TAB) {
            setTextViewTabColor(checkedOutTab);
        }
        setSelectedCount();
        }
    }

    private void hideKeyboard() {
        if (searchView_GuestName != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Passing the search view's window token closes the soft keyboard opened for it.
            imm.hideSoftInputFromWindow(searchView_GuestName.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click hides the checked-out lookup overlay; it comes back only when the checked-out
        // filter runs with a non-empty query.
        rl_search_overlay.setVisibility(View.GONE);
        if (view == inHouseTab) {
            setTextViewTabColor(inHouseTab);
        } else if (view == preArrivalTab) {
            setTextViewTabColor(preArrivalTab);
        } else if (view == checkedOutTab) {
            setTextViewTabColor(checkedOutTab);
        } else if (view == rl_search_overlay) {
            // Passes the current query to the lookup screen; its pick comes back in
            // onActivityResult.
            Intent intent = new Intent(GuestNameActivityWithMultipleSelection.this, CheckOutGuestActivity.class);
            String query = searchView_GuestName.getQuery().toString();
            intent.putExtra("INTENT_GUEST_NAME", query);
            startActivityForResult(intent, ACTION_SEARCH_CHK_OUT);

        } else if (view == backBtnLL) {
            // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
            hideKeyboard();
            finish();
        } else if (view == searchView_GuestName) {
            searchView_GuestName.setIconified(false);
        } else if (view == submit_text) {
            // The first tap on "+" switches to multi pick only by relabelling, since onItemClick
            // checks this label text. A tap on Done returns selectedGuests as it stands.
            if("+".equalsIgnoreCase(submit_text.getText().toString()))
            {
                submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
                submit_text.setTextSize(17);

            } else {
                hideKeyboard();

                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("GUEST_NAME", (ArrayList<LocationGuestModel>) selectedGuests));
                finish();
            }

        }
    }

    /**
     * In-house guests are those whose status text equals the IN_HOUSE enum value; the query must
     * match a case-insensitive substring of the guest name or the location name.
     */
    private void setSearchedInHouseTextViewTicks(String query) {
        List<LocationGuestModel> listInHouse = new ArrayList<>();
        for (final LocationGuestModel model : locationGuestModels) {
            if (Utils.getNonNullString(model.getGuestStatus()).equalsIgnoreCase(Constant.ReservationStatusType.IN_HOUSE.getValue() + "")) {
                if (Utils.getNonNullString(model.getGuestName()).toLowerCase().contains(query.toLowerCase())
                        || ((Utils.getNonNullString(model.getLocationName()) != null) && Utils.getNonNullString(model.getLocationName()).toLowerCase().contains(query.toLowerCase()))) {
                    listInHouse.add(model);
                }
            }
        }
        setTextViewTickAdapter(listInHouse, false);
    }

    private void setSearchedPreArrivalTextViewTicks(String query) {
        List<LocationGuestModel> listPreArrival = new ArrayList<>();
        for (LocationGuestModel newModel : locationGuestModels) {
            // Pre-arrival covers statuses "1", "6" and "7", the same set that
            // getSelectedList("167") picks.
            if (newModel.getGuestStatus().equalsIgnoreCase("1") || newModel.getGuestStatus().equalsIgnoreCase("6") || newModel.getGuestStatus().equalsIgnoreCase("7")) {
                if (newModel.getGuestName().toLowerCase().contains(query.toLowerCase())
                        || ((newModel.getLocationName()) != null) && newModel.getLocationName().toLowerCase().contains(query.toLowerCase())) {
                    listPreArrival.add(newModel);
                }
            }
        }
        setTextViewTickAdapter(listPreArrival, false);
    }

    private void setSearchedCheckedOutTextViewTicks(String query) {

        List<LocationGuestModel> listCheckedOut = new ArrayList<>();
        for (LocationGuestModel newModel : locationGuestModels) {
            if (newModel.getGuestStatus().equalsIgnoreCase("3")) {
                if (newModel.getGuestName().toLowerCase().contains(query.toLowerCase()) ||
                        ((newModel.getLocationName()) != null) && newModel.getLocationName().toLowerCase().contains(query.toLowerCase())) {
                    listCheckedOut.add(newModel);
                }
            }
        }
        setTextViewTickAdapter(listCheckedOut, false);
        // A non-empty query on the checked-out tab shows the overlay for looking up earlier
        // reservations.
        if (!TextUtils.isEmpty(query)) {
            rl_search_overlay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the given tab in white, resets the other two to the theme colour, updates currentTab
     * and filters again with the current query. A view that is none of the three tabs only resets
     * all three.
     */
    private void setTextViewTabColor(TextView tab) {
        if (tab == inHouseTab) {
            currentTab = IN_HOUSE_TAB;
            inHouseTab.setTextColor(getResources().getColor(R.color.white));
            inHouseTab.setSelected(true);

            setSearchedInHouseTextViewTicks(searchView_GuestName.getQuery().toString());

        } else {
            inHouseTab.setTextColor(themeColor);
            inHouseTab.setSelected(false);
        }

        if (tab == preArrivalTab) {
            currentTab = PRE_ARRIVAL_TAB;
            preArrivalTab.setTextColor(getResources().getColor(R.color.white));
            preArrivalTab.setSelected(true);

            setSearchedPreArrivalTextViewTicks(searchView_GuestName.getQuery().toString());

        } else {
            preArrivalTab.setTextColor(themeColor);
            preArrivalTab.setSelected(false);
        }

        if (tab == checkedOutTab) {
            currentTab = CHECKED_OUT_TAB;
            checkedOutTab.setTextColor(getResources().getColor(R.color.white));
            checkedOutTab.setSelected(true);

            setSearchedCheckedOutTextViewTicks(searchView_GuestName.getQuery().toString());

        } else {
            checkedOutTab.setTextColor(themeColor);
            checkedOutTab.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled lookups are ignored, and this screen stays open.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == ACTION_SEARCH_CHK_OUT) {

            // If the lookup returned no guest, a new empty LocationGuestModel is sent instead.
            LocationGuestModel guestModel = new LocationGuestModel();
            if (data != null && data.hasExtra("INTENT_GUEST_DATA")) {
                guestModel = data.getParcelableExtra("INTENT_GUEST_DATA");
            }
            List<LocationGuestModel> list = new ArrayList<>();
            list.add(guestModel);
            // The lookup pick is returned on its own, replacing any selection made on this screen.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("GUEST_NAME", (ArrayList<LocationGuestModel>) list));
            finish();
        }
    }
}
