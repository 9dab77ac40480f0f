/*
 * Builds a competitor comparison screen with two panels. The selection panel has three hotel
 * checkboxes and four category checkboxes; the results panel has a header row and an expandable
 * list. Compare checks the selection, swaps the panels and builds group and child data from the
 * current checkbox state through createGroupList and createChildList. These two helpers must
 * agree, because the search step looks up each group name in the child map. Each change to the
 * search text rebuilds the adapter with only the children whose names contain the query, and the
 * toolbar's clear icon brings the selection panel back.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ExpListReviewsAdapter;
import com.evnodex.android.general.Constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment hosted by HomeActivity. It is the child-click listener for the expandable list and the
 * click listener for its own search view.
 */
public class CompetitiorTabFragment extends Fragment implements
        ExpandableListView.OnChildClickListener, View.OnClickListener {


    /**
     * Badge text in the host toolbar; this fragment only recolors it.
     */
    private TextView txtBadgeCount;
    private SearchView SearchReview;
    /**
     * Results panel: Compare shows it and the toolbar clear icon hides it, while selectRL always
     * gets the opposite visibility.
     */
    private LinearLayout relativeLayout;
    private TextView hotel1TV, hotel2TV, hotel3TV, hotelsTV;
    private View selectRL;
    /**
     * The hotel names are static, so all instances share them. They serve both as the visible
     * labels and as the keys in each child's value map, so header text and value keys are the same
     * strings.
     */
    public static String hotel1 = "Radisson Blu Hotel, Chennai";
    public static String hotel2 = "The Park, Chennai";
    public static String hotel3 = "Clarion Hotel, Chennai";

    /**
     * Every row layout reuses the same checkBox and textView ids, so each lookup first finds the
     * row and then searches only inside it.
     */
    private CheckBox departmentCB, kpiCB, sourceCB, languageCB, firstOrgCB, secOrgCB, thirdOrgCB;
    /**
     * Stays null until the first successful Compare; the search listener and prepareComparisonView
     * both branch on that.
     */
    private ExpListReviewsAdapter expListAdapter;
    private ExpandableListView expListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_tab_competitor, container, false);
        // The host must be a HomeActivity or this cast throws. setToolbar runs before selectRL and
        // relativeLayout are assigned below; that works only because its click listener reads them
        // when clicked, not now.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        // Looking up the row first matters, since a plain rootView lookup of R.id.checkBox would
        // return the first such box in the tree.
        firstOrgCB = (CheckBox) rootView.findViewById(R.id.firstOrg).findViewById(R.id.checkBox);
        secOrgCB = (CheckBox) rootView.findViewById(R.id.secOrg).findViewById(R.id.checkBox);
        thirdOrgCB = (CheckBox) rootView.findViewById(R.id.thirdOrg).findViewById(R.id.checkBox);
        departmentCB = (CheckBox) rootView.findViewById(R.id.department).findViewById(R.id.checkBox);
        kpiCB = (CheckBox) rootView.findViewById(R.id.kpi).findViewById(R.id.checkBox);
        sourceCB = (CheckBox) rootView.findViewById(R.id.source).findViewById(R.id.checkBox);
        languageCB = (CheckBox) rootView.findViewById(R.id.language).findViewById(R.id.checkBox);

        ((TextView) rootView.findViewById(R.id.firstOrg).findViewById(R.id.textView)).setText(hotel1);
        // Tapping a row's label flips that row's checkbox, so the label is a click target too;
        // every row below repeats this pattern.
        rootView.findViewById(R.id.firstOrg).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (firstOrgCB.isChecked())
                            firstOrgCB.setChecked(false);
                        else
                            firstOrgCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.secOrg).findViewById(R.id.textView)).setText(hotel2);
        rootView.findViewById(R.id.secOrg).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (secOrgCB.isChecked())
                            secOrgCB.setChecked(false);
                        else
                            secOrgCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.thirdOrg).findViewById(R.id.textView)).setText(hotel3);
        rootView.findViewById(R.id.thirdOrg).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (thirdOrgCB.isChecked())
                            thirdOrgCB.setChecked(false);
                        else
                            thirdOrgCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.department).findViewById(R.id.textView)).setText("Department");
        rootView.findViewById(R.id.department).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (departmentCB.isChecked())
                            departmentCB.setChecked(false);
                        else
                            departmentCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.kpi).findViewById(R.id.textView)).setText("KPI");
        rootView.findViewById(R.id.kpi).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (kpiCB.isChecked())
                            kpiCB.setChecked(false);
                        else
                            kpiCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.source).findViewById(R.id.textView)).setText("Source");
        rootView.findViewById(R.id.source).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sourceCB.isChecked())
                            sourceCB.setChecked(false);
                        else
                            sourceCB.setChecked(true);
                    }
                });

        ((TextView) rootView.findViewById(R.id.language).findViewById(R.id.textView)).setText("Language");
        rootView.findViewById(R.id.language).findViewById(R.id.textView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (languageCB.isChecked())
                            languageCB.setChecked(false);
                        else
                            languageCB.setChecked(true);
                    }
                });

        // selectRL and relativeLayout are the two panels that Compare and the clear icon swap.
        selectRL = rootView.findViewById(R.id.selectRL);
        relativeLayout = (LinearLayout) rootView.findViewById(R.id.container);
        hotelsTV = (TextView) rootView.findViewById(R.id.hotels);
        hotel1TV = (TextView) rootView.findViewById(R.id.hotel1);
        hotel2TV = (TextView) rootView.findViewById(R.id.hotel2);
        hotel3TV = (TextView) rootView.findViewById(R.id.hotel3);

        // Compare is the only path into prepareComparisonView, so the check below is its
        // precondition.
        rootView.findViewById(R.id.btn_compare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes when at least two of the three hotels and at least one category are
                // checked. For example, first and third hotel plus KPI passes, while the second
                // hotel alone with every category fails.
                if ((((firstOrgCB.isChecked()) && (secOrgCB.isChecked()))
                        || ((secOrgCB.isChecked()) && (thirdOrgCB.isChecked()))
                        || ((thirdOrgCB.isChecked()) && (firstOrgCB.isChecked()))
                        || ((firstOrgCB.isChecked()) && (secOrgCB.isChecked()) && (thirdOrgCB.isChecked())))
                        && ((departmentCB.isChecked()) || (kpiCB.isChecked())
                        || (sourceCB.isChecked()) || (languageCB.isChecked()))) {
                    prepareComparisonView();
                } else {
                    // On failure only the toast appears; both panels keep their visibility.
                    Toast.makeText(getActivity(), "Please select at least two organizations and one parameters", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The screen width in pixels anchors the group indicator to the right edge.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        expListView = (ExpandableListView) rootView.findViewById(R.id.expList);
        // Puts the indicator between 50 dp and 10 dp from the right edge. On a 1080 px wide screen
        // at density 3.0 the bounds are 1080-150=930 and 1080-30=1050.
        expListView.setIndicatorBounds(i - GetPixelFromDips(50), i - GetPixelFromDips(10));
        // Child clicks go to onChildClick at the end of the class, which consumes them.
        expListView.setOnChildClickListener(this);

        SearchReview = (SearchView) rootView.findViewById(R.id.SearchReview);
        SearchReview.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        // A click anywhere on the search view reaches this fragment's onClick, which expands it.
        SearchReview.setOnClickListener(this);
        setSearchView();

        return rootView;
    }

    private void setSearchView() {

        // Filtering runs on every text change rather than on submit.
        SearchReview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke, including clearing the box, rebuilds the list from scratch.
                setSearchedSelectedTextViewTicks(newText);
                return true;
            }
        });
    }

    /**
     * Filters the comparison by child name. It rebuilds from the checkbox states at typing time,
     * not from the adapter's current data, so boxes changed after the last Compare already affect
     * the list here.
     */
    private void setSearchedSelectedTextViewTicks(String query) {
        // Holds the groups that keep at least one child; its size is the position the next kept
        // group gets.
        List<String> deptGroupList = new ArrayList<>();
        Map<Integer, Map<String, Map<String, String>>> deptItemMap = new LinkedHashMap<>();
        // The search box shows only with a comparison, so there is nothing to search before one.
        if (expListAdapter == null) return;
        // A throwaway id map goes to createChildList, because this method numbers groups and
        // children again after filtering.
        Map<String, Map<String, Map<String, String>>> itemMap = createChildList(new LinkedHashMap<Integer, Map<Integer, String>>());
        Map<String, Map<String, Map<String, String>>> searchedItemMap = new LinkedHashMap<>();
        // Group position, then child position, then child name: the same shape createChildList
        // writes for the adapter.
        Map<Integer, Map<Integer, String>> childIDs = new LinkedHashMap<>();
        // Children whose name holds the query stay, in their order; a group left empty is dropped.
        for (String group : createGroupList()) {
            Map<String, Map<String, String>> childList = new LinkedHashMap<>();
            Map<Integer, String> ids = new LinkedHashMap<>();
            // get(group) always finds an entry, since createGroupList and createChildList test the
            // same checkboxes.
            for (Map.Entry<String, Map<String, String>> child : itemMap.get(group).entrySet()) {
                // Case-insensitive substring test, and an empty query matches every child, so
                // clearing the box restores the full list. With Department checked, the query "o"
                // keeps only "Front Office".
                if (child.getKey().toLowerCase().contains(query.toLowerCase())) {
                    // Kept children are numbered again from 0 in order, so positions have no gaps;
                    // in the example above "Front Office" becomes child 0.
                    ids.put(ids.size(), child.getKey());
                    childList.put(child.getKey(), child.getValue());
                }
            }
            if (!childList.isEmpty()) {
                // Groups are keyed by their position among the kept groups. If Department drops
                // out and KPI stays, KPI's ids sit under key 0.
                childIDs.put(deptGroupList.size(), ids);
                deptGroupList.add(group);
                searchedItemMap.put(group, childList);
            }
        }
        // Same column-count rule as prepareComparisonView and createHeaderRow.
        int numberOfOrgs = 2;
        if (firstOrgCB.isChecked() && secOrgCB.isChecked() && thirdOrgCB.isChecked())
            numberOfOrgs = 3;
        // A new adapter, because setAdapterContent keeps the child names at their old positions.
        expListAdapter = new ExpListReviewsAdapter(getActivity(), deptGroupList, searchedItemMap, childIDs, getResources().getColor(R.color.brownLightPrimary), numberOfOrgs);
        expListView.setAdapter(expListAdapter);
    }

    /**
     * Converts a dp value to whole pixels, rounded to nearest by adding 0.5 before truncating. For
     * example, 50 at density 2.0 gives 100.5, which becomes 100.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Restyles the host activity's shared toolbar for this screen: it sets colors and the title,
     * hides the subtitle and toolbar search, and turns one icon into a clear button.
     */
    private void setToolbar(Toolbar toolbar) {

        toolbar.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));
        // Status bar color and task description need API 21 or later; older devices get only the
        // toolbar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.brownPrimary));
            // The recents entry uses the app's label, its icon and the darker brown color.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.brownPrimary));
            getActivity().setTaskDescription(taskDesc);
        }

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_REVIEWS"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.brownLightPrimary));

        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
        // The toolbar's search view is hidden because this screen uses its own SearchReview in the
        // layout.
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

        // The icon in the imageViewRight1 slot becomes a clear button that shows the selection
        // panel again. Checkbox states and the adapter stay, so the next Compare starts from them.
        ImageView imageViewLeft = (ImageView) toolbar.findViewById(R.id.imageViewRight1);
        imageViewLeft.setImageDrawable(getResources().getDrawable(R.drawable.clear_input));
        imageViewLeft.setVisibility(View.VISIBLE);
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRL.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Runs only after the Compare check has passed, so at least two hotels and one category are
     * checked.
     */
    private void prepareComparisonView() {

        selectRL.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        // The header is written before the list data; it needs the two-hotel guarantee above.
        createHeaderRow();

        List<String> groupList = createGroupList();
        LinkedHashMap<Integer, Map<Integer, String>> childItemsMap = new LinkedHashMap<>();
        // childItemsMap is filled in place with group positions mapped to child names.
        Map<String, Map<String, Map<String, String>>> itemMap = createChildList(childItemsMap);

        // The count is 3 only when all three hotels are checked; any other passing selection
        // counts as 2. createHeaderRow uses the same rule and createChildList keeps only the
        // checked hotels, so header columns and per-child values stay the same width.
        int numberOfOrgs = 2;
        if (firstOrgCB.isChecked() && secOrgCB.isChecked() && thirdOrgCB.isChecked())
            numberOfOrgs = 3;
        // The first Compare creates the adapter. A later one rebuilds it through the search with
        // the box's query, since setAdapterContent would keep the first comparison's child names.
        if (expListAdapter != null) {
            // The current query is passed on, so a repeated Compare keeps the filter the user
            // typed; an empty query shows everything.
            setSearchedSelectedTextViewTicks(SearchReview.getQuery().toString());
        } else {
            expListAdapter = new ExpListReviewsAdapter(getActivity(), groupList, itemMap, childItemsMap, getResources().getColor(R.color.brownLightPrimary),numberOfOrgs);
            expListView.setAdapter(expListAdapter);
        }
    }

    /**
     * Registered only on SearchReview, so every click reaching this method comes from the search
     * view.
     */
    @Override
    public void onClick(View view) {
        // setIconified(false) expands the search view and opens it for typing.
        SearchReview.setIconified(false);
    }

    /**
     * Writes the column titles from the checked hotels in fixed order: first, second, third.
     */
    private void createHeaderRow() {

        int numberOfOrgs = 2;
        if (firstOrgCB.isChecked() && secOrgCB.isChecked() && thirdOrgCB.isChecked())
            numberOfOrgs = 3;

        // The first two checked hotels fill the first two columns; the third column is hidden
        // unless all three are checked.
        List<String> checkedHotels = new ArrayList<>();
        if (firstOrgCB.isChecked()) checkedHotels.add(hotel1);
        if (secOrgCB.isChecked()) checkedHotels.add(hotel2);
        if (thirdOrgCB.isChecked()) checkedHotels.add(hotel3);
        hotelsTV.setText("Hotels");
        // get(0) and get(1) need two checked hotels, which the Compare check ensures; otherwise
        // they throw IndexOutOfBoundsException. With the second and third checked, the columns
        // read hotel2 and hotel3.
        hotel1TV.setText(checkedHotels.get(0));
        hotel2TV.setText(checkedHotels.get(1));
        if (numberOfOrgs >= 3) {
            // Reached only when all three are checked, so hotel3 really is the third column.
            hotel3TV.setText(hotel3);
            hotel3TV.setVisibility(View.VISIBLE);
        } else {
            hotel3TV.setVisibility(View.GONE);
        }

    }

    /**
     * The fixed order Department, KPI, Source, Language gives each group a position equal to the
     * integer key createChildList writes for it.
     */
    private List<String> createGroupList() {

        List<String> groupList = new ArrayList<>();
        if (departmentCB.isChecked())
            groupList.add("Department");
        if (kpiCB.isChecked())
            groupList.add("KPI");
        if (sourceCB.isChecked())
            groupList.add("Source");
        if (languageCB.isChecked())
            groupList.add("Language");
        return groupList;
    }

    /**
     * Fills two parallel structures from the same checkbox tests. The returned map is keyed by
     * category name, then child name, then hotel name. The childItemsMap argument is written in
     * place, keyed by the category's position in the group list, which is how the adapter reads it.
     */
    private Map<String, Map<String, Map<String, String>>> createChildList(Map<Integer, Map<Integer, String>> childItemsMap) {

        // Local names for the shared hotel strings, used as keys in every value map below.
        String radHotel = hotel1;
        String park = hotel2;
        String clarion = hotel3;

        // The third hotel's value is added only when i is 3, which is when that hotel is checked;
        // unchecked first or second hotels are removed at the end.
        int i=2;
        if (thirdOrgCB.isChecked())
            i=3;

        // The LinkedHashMap keeps insertion order, so categories come out in the same order as
        // createGroupList.
        Map<String, Map<String, Map<String, String>>> childListItem = new LinkedHashMap<>();

        if (departmentCB.isChecked()) {

            Map<String, Map<String, String>> childList = new LinkedHashMap<>();
            Map<Integer, String> childIDs = new LinkedHashMap<>();

            Map<String, String> childItemValues = new LinkedHashMap<>();
            // Each child maps a hotel name to one fixed literal string, passed through unchanged.
            childItemValues.put(radHotel, "53.58:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.11:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.12:3rd:8:2:1:5:9:6:1:2");
            childList.put("Banquets", childItemValues);
            // Child ids start at 0 in every group, in the order the children were put.
            childIDs.put(0, "Banquets");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.51:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.12:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.13:3rd:8:2:1:5:9:6:1:2");
            childList.put("General", childItemValues);
            childIDs.put(1, "General");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.52:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.13:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.14:3rd:8:2:1:5:9:6:1:2");
            childList.put("Front Office", childItemValues);
            childIDs.put(2, "Front Office");

            childListItem.put("Department", childList);
            // The key equals the number of groups already added, so it matches the group's list
            // position; without Department, KPI gets 0.
            childItemsMap.put(childItemsMap.size(), childIDs);

        }

        if (kpiCB.isChecked()) {

            Map<String, Map<String, String>> childList = new LinkedHashMap<>();
            Map<Integer, String> childIDs = new LinkedHashMap<>();

            Map<String, String> childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.53:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.14:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.15:3rd:8:2:1:5:9:6:1:2");
            childList.put("Service", childItemValues);
            childIDs.put(0, "Service");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.54:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.15:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.16:3rd:8:2:1:5:9:6:1:2");
            childList.put("Activity", childItemValues);
            childIDs.put(1, "Activity");

            childListItem.put("KPI", childList);
            childItemsMap.put(childItemsMap.size(), childIDs);
        }

        if (sourceCB.isChecked()) {

            Map<String, Map<String, String>> childList = new LinkedHashMap<>();
            Map<Integer, String> childIDs = new LinkedHashMap<>();

            Map<String, String> childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.55:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.16:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.17:3rd:8:2:1:5:9:6:1:2");
            childList.put("TripAdvisor", childItemValues);
            childIDs.put(0, "TripAdvisor");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.56:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.17:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.18:3rd:8:2:1:5:9:6:1:2");
            childList.put("Booking.com", childItemValues);
            childIDs.put(1, "Booking.com");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.57:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.18:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.19:3rd:8:2:1:5:9:6:1:2");
            childList.put("HolidayIQ", childItemValues);
            childIDs.put(2, "HolidayIQ");

            childListItem.put("Source", childList);
            childItemsMap.put(childItemsMap.size(), childIDs);
        }

        if (languageCB.isChecked()) {

            Map<String, Map<String, String>> childList = new LinkedHashMap<>();
            Map<Integer, String> childIDs = new LinkedHashMap<>();

            Map<String, String> childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.59:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.10:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.11:3rd:8:2:1:5:9:6:1:2");
            childList.put("English", childItemValues);
            childIDs.put(0, "English");

            childItemValues = new LinkedHashMap<>();
            childItemValues.put(radHotel, "53.50:2nd:8:3:2:3:13:6:6:1");
            childItemValues.put(park, "63.10:1st:8:2:0:6:9:6:1:2");
            if (i>=3) childItemValues.put(clarion, "43.10:3rd:8:2:1:5:9:6:1:2");
            childList.put("French", childItemValues);
            childIDs.put(1, "French");

            childListItem.put("Language", childList);
            childItemsMap.put(childItemsMap.size(), childIDs);

        }
        // Unchecked first or second hotels are removed after building. With the second and third
        // checked, i is 3, so all three are added and the first is removed. That leaves two
        // entries, matching a column count of 2.
        for (Map<String, Map<String, String>> childList : childListItem.values()) {
            for (Map<String, String> values : childList.values()) {
                if (!firstOrgCB.isChecked()) values.remove(radHotel);
                if (!secOrgCB.isChecked()) values.remove(park);
            }
        }
        return childListItem;
    }

    /**
     * Returning true marks child clicks as handled, so tapping a child does nothing further.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        return true;
    }


}
