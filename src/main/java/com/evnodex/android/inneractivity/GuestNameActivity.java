/*
 * Lets the user pick one guest, or clear the current pick, for the screen that opened it, and
 * hands the choice back as a "GUEST_NAME" result. initUI checks the app-wide settings, then reads
 * the current pick and caller type from the intent. It takes the guest list held in a static field
 * of the matching calling fragment, ticks the guest that matches the current pick and moves ticked
 * guests to the top. The in-house, pre-arrival and checked-out tabs each filter that list by guest
 * status and by the search text; currentTab decides which filter runs on each keystroke. In the
 * checked-out tab, a non-empty search shows an overlay that opens a previous-reservation lookup,
 * and whatever that lookup returns is passed straight back as the result.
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
import java.util.List;
import java.util.ListIterator;

public class GuestNameActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView_GuestName;
    private LinearLayout backBtnLL, selectBtnLL;
    private TextView selectedCount, inHouseTab, preArrivalTab, checkedOutTab;

    private SearchView searchView_GuestName;
    private List<LocationGuestModel> locationGuestModels;
    private LocationGuestModel selectedGuestLocation;
    /**
     * Index of the active tab (IN_HOUSE_TAB, PRE_ARRIVAL_TAB or CHECKED_OUT_TAB). It is changed
     * only in setTextViewTabColor and read by the search listener to pick a filter.
     */
    private int currentTab = 0;
    /**
     * Caller type from the intent, defaulting to 0. It picks the theme colour, whether the
     * guest-type tabs are shown, which fragment's list is used and whether tab pre-selection runs.
     */
    private int callerType;
    private RelativeLayout rl_search_overlay;
    private final int IN_HOUSE_TAB = 0;
    private final int PRE_ARRIVAL_TAB = 1;
    private final int CHECKED_OUT_TAB = 2;
    /**
     * Request code for the checked-out lookup screen, matched again in onActivityResult.
     */
    private final int ACTION_SEARCH_CHK_OUT = 123;
    private int themeColor;

    @Override
    public void initUI() {
        // Same guard as onResume: without loaded settings, user and property the screen finishes
        // before inflating anything.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_guest_name);
            TextView tvSearchMessage;

            // The current pick must be passed as "GUEST_NAME", because prepareList and
            // setSelectedCount read it without a null check.
            selectedGuestLocation = getIntent().getParcelableExtra("GUEST_NAME");
            callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
            Toolbar toolbar = findViewById(R.id.toolbar_guestName);
            selectedCount = toolbar.findViewById(R.id.selectedCount);
            selectedCount.setText(Constant.LabelMap.get("TITLE_GUESTS"));

            // Call callers get the call colour and keep the guest-type tabs hidden; every other
            // caller type gets the glitch colour and shows the tabs.
            if (callerType == Constant.CALL_CALLER) {
                themeColor = getResources().getColor(R.color.call_theme_color);
            } else {
                themeColor = getResources().getColor(R.color.glitch_theme_color);
                findViewById(R.id.LL_GUEST_TYPE).setVisibility(View.VISIBLE);
            }
            toolbar.setBackgroundColor(themeColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(themeColor);
                ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), themeColor);
                setTaskDescription(td);
            }

            //Toolbar Tabs Initialization
            inHouseTab = findViewById(R.id.inHouseTab);
            preArrivalTab = findViewById(R.id.preArrivalTab);
            checkedOutTab = findViewById(R.id.checkedOutTab);
            tvSearchMessage = findViewById(R.id.tvLoopkup);
            rl_search_overlay = findViewById(R.id.rl_search_overlay);
            rl_search_overlay.setVisibility(View.GONE);
            rl_search_overlay.setOnClickListener(this);
            tvSearchMessage.setText(Constant.LabelMap.get("BTN_LOOKUP_IN_PREVIOUS_RESERVATION"));


            inHouseTab.setText(Constant.LabelMap.get("GLITCH_INHOUSE"));
            preArrivalTab.setText(Constant.LabelMap.get("GLITCH_PREARRIVAL"));
            checkedOutTab.setText(Constant.LabelMap.get("GLITCH_CHECKEDOUT"));
            inHouseTab.setSelected(true);
            preArrivalTab.setSelected(false);
            checkedOutTab.setSelected(false);

            inHouseTab.setOnClickListener(this);
            preArrivalTab.setOnClickListener(this);
            checkedOutTab.setOnClickListener(this);

            backBtnLL = toolbar.findViewById(R.id.backBtnLL);
            selectBtnLL = toolbar.findViewById(R.id.selectBtnLL);
            selectBtnLL.setVisibility(View.GONE);
            listView_GuestName = findViewById(R.id.lv_GuestName);
            searchView_GuestName = findViewById(R.id.searchView_GuestName);
            searchView_GuestName.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            searchView_GuestName.setOnClickListener(this);
            setSearchView();

            backBtnLL.setOnClickListener(this);
            selectBtnLL.setOnClickListener(this);

            listView_GuestName.setOnItemClickListener(this);

            // The list is the fragment's own static list object, not a copy, so the ticks set in
            // prepareList and the reordering in setTextViewTickAdapter change the fragment's list
            // too. A null or empty source, or an unmatched caller type, falls through to an empty
            // list.
            if (callerType == Constant.GLITCH_CALLER && NewGlitchFragment.locationGuestModelsV2 != null && NewGlitchFragment.locationGuestModelsV2.size() > 0) {
                locationGuestModels = NewGlitchFragment.locationGuestModelsV2;
            } else if (callerType == Constant.CALL_CALLER && NewCallFragment.locationGuestModelsV2 != null && NewCallFragment.locationGuestModelsV2.size() > 0) {
                locationGuestModels = NewCallFragment.locationGuestModelsV2;
            } else if (callerType == Constant.MBR_CALLER_POST && Minibar_PostFragment.locationGuestModelsV2 != null && Minibar_PostFragment.locationGuestModelsV2.size() > 0) {
                locationGuestModels = Minibar_PostFragment.locationGuestModelsV2;
            }

            if (locationGuestModels == null) {
                locationGuestModels = new ArrayList<>();
            }

            // prepareList must run before the adapter call, because the move-to-top step and the
            // tab choice both depend on which guest is ticked.
            prepareList();
            setTextViewTickAdapter(locationGuestModels,true);

            setSelectedCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the screen also closes if the shared settings are cleared
        // while it is in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void setSelectedCount() {
        // A guest ID counts as a real pick only when it is non-null, non-empty and not "0".
        // Otherwise the toolbar falls back to the plain guests title.
        if (selectedGuestLocation.getGuestID() != null && !"".equalsIgnoreCase(selectedGuestLocation.getGuestID()) && !"0".equalsIgnoreCase(selectedGuestLocation.getGuestID())) {
            selectedCount.setText("1 " + Constant.LabelMap.get("TITLE_SELECTED"));
        } else {
            selectedCount.setText(Constant.LabelMap.get("TITLE_GUESTS"));
        }
    }

    private void setSearchView() {
        searchView_GuestName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering happens on each
                // text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke re-filters the full list with the filter of the active tab.
                if (currentTab == IN_HOUSE_TAB) {
                    setSearchedInHouseTextViewTicks(newText);
                } else if (currentTab == PRE_ARRIVAL_TAB) {
                    setSearchedPreArrivalTextViewTicks(newText);
                } else if (currentTab == CHECKED_OUT_TAB) {
                    setSearchedCheckedOutTextViewTicks(newText);
                }
                return true;
            }
        });
    }

    /**
     * With isClick true, the passed list is reordered in place so that ticked guests come first.
     * For glitch callers it also picks the tab that matches the ticked guest's status. With
     * isClick false, the list is shown as given. On the first call it builds the adapter in the
     * theme colour; after that it swaps the adapter's data.
     */
    private void setTextViewTickAdapter(List<LocationGuestModel> locationGuestModels, boolean isClick) {
        if (isClick) {
            // Move ticked items to the top of the list
            List<LocationGuestModel> locationGuestModels2 = new ArrayList<>();
            // Ticked guests are pulled out through the iterator, so removing them during the walk
            // does not disturb it.
            ListIterator<LocationGuestModel> itr = locationGuestModels.listIterator();
            while (itr.hasNext()) {
                LocationGuestModel locationGuestModel2 = itr.next();
                if (locationGuestModel2.isTick()) {
                    locationGuestModels2.add(locationGuestModel2);
                    itr.remove();
                }
            }

            // Walking the ticked list backwards and inserting each one at index 0 keeps their
            // original order. For example, [A, B*, C, D*] becomes [A, C] plus [B, D], then [D, A,
            // C], then [B, D, A, C].
            itr = locationGuestModels2.listIterator(locationGuestModels2.size());
            while (itr.hasPrevious()) {
                LocationGuestModel element = itr.previous();
                locationGuestModels.add(0, element);
            }

            if(callerType == Constant.GLITCH_CALLER) {
                if (locationGuestModels2.size() > 0) {
                    // The first ticked guest's status picks the tab: "2" opens in-house, "3" opens
                    // checked-out and any other status opens pre-arrival. setTextViewTabColor
                    // fills the adapter from that tab's filter first, then the list from
                    // getSelectedList replaces it at the adapter step below.
                    if (locationGuestModels2.get(0).getGuestStatus().equalsIgnoreCase("2")) {
                        setTextViewTabColor(inHouseTab);
                        // This assigns the parameter, not the field. getSelectedList reads the
                        // field, which holds the same reordered list when called from initUI, so
                        // ticked guests stay first.
                        locationGuestModels = getSelectedList("2");
                    } else if (locationGuestModels2.get(0).getGuestStatus().equalsIgnoreCase("3")) {
                        setTextViewTabColor(checkedOutTab);
                        locationGuestModels = getSelectedList("3");
                    } else {
                        setTextViewTabColor(preArrivalTab);
                        locationGuestModels = getSelectedList("167");
                    }
                } else {
                    // With nothing ticked, a current pick whose status equals the checked-out
                    // value opens the checked-out tab. Anything else shows in-house guests while
                    // the in-house tab keeps the selection set in initUI.
                    if (selectedGuestLocation != null && !TextUtils.isEmpty(selectedGuestLocation.getGuestStatus()) && Integer.parseInt(Utils.getNonNullIntegerString(selectedGuestLocation.getGuestStatus())) == Constant.ReservationStatusType.CHECKED_OUT.getValue()) {
                        locationGuestModels = getSelectedList("3");
                        setTextViewTabColor(checkedOutTab);
                    } else {
                        locationGuestModels = getSelectedList("2");
                    }
                }

            }
        }

        GuestWithLocationAdapter adapter = (GuestWithLocationAdapter) listView_GuestName.getAdapter();
        if (adapter != null) {
            adapter.setStrings(locationGuestModels);
            adapter.notifyDataSetChanged();
        } else {
            GuestWithLocationAdapter adapter1;
            if(callerType == Constant.CALL_CALLER){
                adapter1 = new GuestWithLocationAdapter(this, locationGuestModels, getResources().getColor(R.color.call_theme_color));
            }else{
                adapter1 = new GuestWithLocationAdapter(this, locationGuestModels, getResources().getColor(R.color.glitch_theme_color));
            }
            listView_GuestName.setAdapter(adapter1);
        }
    }

    /**
     * Keeps guests whose status appears as a substring of guestStatus. "167" therefore matches
     * statuses "1", "6" and "7", and also "16" or "67", while "2" matches only "2".
     */
    private List<LocationGuestModel> getSelectedList(String guestStatus) {
        List<LocationGuestModel> preArrivalSelectedLocationGuestModels = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            if (guestStatus.contains(locationGuestModel.getGuestStatus())) {
                preArrivalSelectedLocationGuestModels.add(locationGuestModel);
            }
        }

        return preArrivalSelectedLocationGuestModels;
    }

    private void prepareList() {
        // Only the first guest whose reservation ID and guest ID match is ticked, because the loop
        // breaks after the first match.
        if (selectedGuestLocation.getReservationID() != null) {
            // Reservation IDs are compared case-insensitively, and guest IDs are compared after
            // null is mapped to a non-null string by Utils. If the pick has no reservation ID,
            // nothing is ticked.
            for (LocationGuestModel locationGuestModel : locationGuestModels) {
                if (selectedGuestLocation.getReservationID().equalsIgnoreCase(locationGuestModel.getReservationID())
                        && Utils.getNonNullString(selectedGuestLocation.getGuestID()).equalsIgnoreCase(Utils.getNonNullString(locationGuestModel.getGuestID()))) {
                    locationGuestModel.setTick(true);
                    break;
                }
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LocationGuestModel locationGuestModel = (LocationGuestModel) adapterView.getItemAtPosition(i);
        // Tapping an unticked guest returns it as the new pick. Tapping the already ticked guest
        // returns an empty LocationGuestModel, which clears the pick for the caller.
        if (!locationGuestModel.isTick()) {
            setResult(RESULT_OK, new Intent().putExtra("GUEST_NAME", locationGuestModel));
            finish();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("GUEST_NAME", new LocationGuestModel()));
            finish();
        }
    }

    private void hideKeyboard() {
        if (searchView_GuestName != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is dismissed using the search view's window token, so this only runs
            // once that view exists.
            imm.hideSoftInputFromWindow(searchView_GuestName.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click hides the lookup overlay first. Switching to the checked-out tab with search
        // text re-shows it through that tab's filter.
        rl_search_overlay.setVisibility(View.GONE);
        if (view == inHouseTab) {
            setTextViewTabColor(inHouseTab);
        } else if (view == preArrivalTab) {
            setTextViewTabColor(preArrivalTab);
        } else if (view == checkedOutTab) {
            setTextViewTabColor(checkedOutTab);
        } else if (view == rl_search_overlay) {
            Intent intent = new Intent(this, CheckOutGuestActivity.class);
            // The current search text is passed on so the lookup screen can start with the same
            // query.
            intent.putExtra("INTENT_GUEST_NAME", searchView_GuestName.getQuery().toString());
            startActivityForResult(intent, ACTION_SEARCH_CHK_OUT);
        } else if (view == backBtnLL) {
            hideKeyboard();
            finish();
        } else if (view == selectBtnLL) {
            hideKeyboard();
            // The select button returns the pick received in the intent unchanged; it is hidden in
            // initUI.
            setResult(RESULT_OK, new Intent().putExtra("GUEST_NAME", selectedGuestLocation));
            finish();
        } else if (view == searchView_GuestName) {
            searchView_GuestName.setIconified(false);
        }
    }

    private void setSearchedInHouseTextViewTicks(String searchText) {
        List<LocationGuestModel> temp = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            // In-house guests are found by comparing the status string with the in-house enum
            // value written as a string. Null status, name and location go through Utils, so a
            // missing field does not stop the match.
            if(Utils.getNonNullString(locationGuestModel.getGuestStatus()).equalsIgnoreCase(Constant.ReservationStatusType.IN_HOUSE.getValue()+"")){
                // The match is a case-insensitive substring search on either the guest name or the
                // location name, so an empty query keeps every guest with this status.
                if (Utils.getNonNullString(locationGuestModel.getGuestName()).toLowerCase().contains(searchText.toLowerCase()) ||
                        (Utils.getNonNullString(locationGuestModel.getLocationName()) != null && Utils.getNonNullString(locationGuestModel.getLocationName()).toLowerCase().contains(searchText.toLowerCase()))) {
                    temp.add(locationGuestModel);
                }
            }
        }
        setTextViewTickAdapter(temp,false);
    }

    private void setSearchedPreArrivalTextViewTicks(String searchText) {
        List<LocationGuestModel> temp = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            // Pre-arrival covers statuses "1", "6" and "7". Unlike the in-house filter, status and
            // name are read directly, and only the location name is null-checked.
            if ((locationGuestModel.getGuestStatus().equalsIgnoreCase("1") || locationGuestModel.getGuestStatus().equalsIgnoreCase("6") || locationGuestModel.getGuestStatus().equalsIgnoreCase("7")) && ((locationGuestModel.getGuestName().toLowerCase().contains(searchText.toLowerCase()) || (locationGuestModel.getLocationName() != null && locationGuestModel.getLocationName().toLowerCase().contains(searchText.toLowerCase()))))) {
                temp.add(locationGuestModel);
            }
        }
        setTextViewTickAdapter(temp,false);
    }

    private void setSearchedCheckedOutTextViewTicks(String searchText) {
        List<LocationGuestModel> temp = new ArrayList<>();
        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            // Checked-out guests have status "3"; the name test is the same as in the pre-arrival
            // filter.
            if (locationGuestModel.getGuestStatus().equalsIgnoreCase("3") && ((locationGuestModel.getGuestName().toLowerCase().contains(searchText.toLowerCase()) || (locationGuestModel.getLocationName() != null && locationGuestModel.getLocationName().toLowerCase().contains(searchText.toLowerCase()))))) {
                temp.add(locationGuestModel);
            }
        }
        setTextViewTickAdapter(temp,false);

        // The lookup overlay appears only when there is search text, and only from this tab. An
        // empty query leaves it hidden.
        if (!TextUtils.isEmpty(searchText)){
            rl_search_overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one tab ends up selected, with white text. The others revert to the theme colour.
     * Only the chosen tab's filter runs, using the current search text.
     */
    private void setTextViewTabColor(TextView textView) {
        if (textView == inHouseTab) {
            currentTab = IN_HOUSE_TAB;
            inHouseTab.setTextColor(getResources().getColor(R.color.white));
            inHouseTab.setSelected(true);
            setSearchedInHouseTextViewTicks(searchView_GuestName.getQuery().toString());
        } else {
            inHouseTab.setTextColor(themeColor);
            inHouseTab.setSelected(false);
        }

        if (textView == preArrivalTab) {
            currentTab = PRE_ARRIVAL_TAB;
            preArrivalTab.setTextColor(getResources().getColor(R.color.white));
            preArrivalTab.setSelected(true);
            setSearchedPreArrivalTextViewTicks(searchView_GuestName.getQuery().toString());
        } else {
            preArrivalTab.setTextColor(themeColor);
            preArrivalTab.setSelected(false);
        }

        if (textView == checkedOutTab) {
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case ACTION_SEARCH_CHK_OUT:
                    // If the lookup returns OK without "INTENT_GUEST_DATA", an empty model is
                    // passed back, which clears the caller's pick. A result that is not OK leaves
                    // this screen open.
                    LocationGuestModel locationGuestModel = new LocationGuestModel();
                    if (data != null && data.hasExtra("INTENT_GUEST_DATA")) {
                        locationGuestModel = data.getParcelableExtra("INTENT_GUEST_DATA");
                    }

                    setResult(RESULT_OK, new Intent().putExtra("GUEST_NAME", locationGuestModel));
                    finish();
                    break;
            }
        }
    }
}
