/*
 * Lets the user pick review filters in eight categories, restores earlier picks from the JSON
 * preference "key_review_filters", and writes the new picks back there when Apply is pressed.
 * onCreate parses the saved filters into appliedFilters; prepareFiltersMap then builds one list of
 * ReasonModel options per category key and sets each option's selected flag from appliedFilters,
 * so that order is required. A single ListView shows the options of the category named by
 * selectedFilter. Taps toggle flags on those shared models, and a category label turns bold while
 * any of its options is selected. saveFiltersToDB collects the selected ids, stores them with a
 * refined flag and returns RESULT_OK.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import com.evnodex.android.adapter.SelectReasonAdapter;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.ReasonModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the click listener for the toolbar, the category labels, the action labels and the
 * search box, and as the item listener of the option list. onClick tells the sources apart by
 * comparing the view reference with each field.
 */
public class ReviewFiltersActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private LinearLayout backBtnLL;
    private TextView applyFilter;
    private ListView filterList;

    /**
     * Category labels. A label's typeface shows whether its category has selections, and its
     * right-hand drawable shows which category the list displays.
     */
    private TextView location, polarity, language, rating, glitches, notes, favorite, replied;
    /**
     * Unselect all acts only on the displayed category; Reset acts on every category.
     */
    private TextView resetFilter, unselectAll;
    private SearchView searchFilters;

    /**
     * Key of the category whose options the list shows. It starts at "LOCT" because onCreate first
     * shows the location options and puts the arrow on the location label. Search, item taps and
     * Unselect all act on this category only.
     */
    private String selectedFilter = "LOCT";
    /**
     * Maps each category key to its option models, which hold the selection state the user edits.
     * The search results and the adapter hold the same objects, so a toggle made through any of
     * them is what saveFiltersToDB reads.
     */
    private Map<String, List<ReasonModel>> filtersMap;
    /**
     * Maps each category key to the ids selected before this screen opened. It is read only while
     * filtersMap is built, and resetFilters replaces it with an empty map.
     */
    private Map<String, List<String>> appliedFilters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen closes at once if the general settings, the user detail or the current
        // property is missing. The return stops before any view lookup, since no layout was set.
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null &&
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null)
            setContentView(R.layout.activity_review_filters);
        else {
            finish();
            return;
        }

        // From Lollipop on, colors the status bar and gives the recents entry the app label, the
        // app icon and the same color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.brownLightPrimary));
            String title = getString(ReviewFiltersActivity.this.getApplicationInfo().labelRes);
            Bitmap icon = BitmapFactory.decodeResource(ReviewFiltersActivity.this.getResources(), R.drawable.app_icon);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(title, icon, getResources().getColor(R.color.brownLightPrimary));
            setTaskDescription(taskDesc);
        }


        // The screen opens with the filters the reviews tab applies.
        appliedFilters = new HashMap<>();
        // Each saved FiltersModel becomes one entry keyed by its name; if two share a name, the
        // later one wins. When parsing yields null the map stays empty and every option starts
        // unselected.
        FiltersModel[] savedFilters = new Gson().fromJson(AppPreference.getInstance().getPrefrence("key_review_filters"), FiltersModel[].class);
        if (savedFilters != null) for (FiltersModel filtersModel : savedFilters) appliedFilters.put(filtersModel.getName(), filtersModel.getValues());
        filtersMap = new HashMap<>();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_filters);

        // The toolbar color is fixed in code and replaces whatever background the layout gives the
        // toolbar.
        toolbar.setBackgroundColor(Color.parseColor("#1B738B"));

        TextView tv_title = (TextView) toolbar.findViewById(R.id.tv_filter_title);
        tv_title.setText(Constant.LabelMap.get("TITLE_FILTERS"));
        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        applyFilter = (TextView) toolbar.findViewById(R.id.applyFilter);


        location = (TextView) findViewById(R.id.location);
        polarity = (TextView) findViewById(R.id.polarity);
        language = (TextView) findViewById(R.id.language);
        rating = (TextView) findViewById(R.id.rating);
        glitches = (TextView) findViewById(R.id.glitches);
        notes = (TextView) findViewById(R.id.notes);
        favorite = (TextView) findViewById(R.id.favorite);
        replied = (TextView) findViewById(R.id.replied);

        resetFilter = (TextView) findViewById(R.id.resetFilter);
        unselectAll = (TextView) findViewById(R.id.unselectAll);


        location.setText(Constant.LabelMap.get("PH_LOCATION"));
        polarity.setText(Constant.LabelMap.get("lbl_polarity"));
        language.setText(Constant.LabelMap.get("LANGUAGE"));
        rating.setText(Constant.LabelMap.get("lbl_rating"));
        glitches.setText(Constant.LabelMap.get("GLITCHES"));
        notes.setText(Constant.LabelMap.get("lbl_notes"));
        favorite.setText(Constant.LabelMap.get("lbl_favorite"));
        replied.setText(Constant.LabelMap.get("lbl_replied"));
        resetFilter.setText(Constant.LabelMap.get("BTN_RESET"));
        unselectAll.setText(Constant.LabelMap.get("BTN_UNSELECT_ALL"));
        applyFilter.setText(Constant.LabelMap.get("BTN_APPLY"));
        tv_title.setText(Constant.LabelMap.get("TITLE_FILTERS"));


        filterList = (ListView) findViewById(R.id.filterList);
        filterList.setOnItemClickListener(this);
        searchFilters = (SearchView) findViewById(R.id.searchFilters);
        searchFilters.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchFilters.setOnClickListener(this);
        // Filters the current category as the user types, keeping options whose display name
        // contains the query, ignoring case. The result list holds the same model objects, so
        // ticking a match also changes filtersMap. For example, "fr" under LANG_F keeps only
        // French, and "10" under LOCT keeps all ten location options, since every id starts with
        // "10". For the yes/no categories the match is made against the label from
        // Constant.LabelMap, not the stored id.
        searchFilters.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; the filtering already
                // happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                List<ReasonModel> copyModels = new ArrayList<>();

                List<ReasonModel> filterModels = filtersMap.get(selectedFilter);

                for (ReasonModel filterModel : filterModels) {
                    if (filterModel.getReasonName().toLowerCase().contains(newText.toLowerCase())) {
                        copyModels.add(filterModel);
                    }
                }

                setTextViewTickAdapter(copyModels);

                return true;
            }
        });


        backBtnLL.setOnClickListener(this);
        applyFilter.setOnClickListener(this);

        location.setOnClickListener(this);
        polarity.setOnClickListener(this);
        language.setOnClickListener(this);
        rating.setOnClickListener(this);
        glitches.setOnClickListener(this);
        notes.setOnClickListener(this);
        favorite.setOnClickListener(this);
        replied.setOnClickListener(this);
        resetFilter.setOnClickListener(this);
        unselectAll.setOnClickListener(this);

        // Must run after appliedFilters is filled, because each option's selected flag is copied
        // from it here.
        prepareFiltersMap();

        // Bolds each category label that has saved selections. The test reads appliedFilters, not
        // the built options, so a saved value that matches no option still bolds its label.
        if (appliedFilters.get("LOCT") != null && appliedFilters.get("LOCT").size() > 0) {
            setSelectedTextViewByText("LOCT");
        }
        if (appliedFilters.get("POL_F") != null && appliedFilters.get("POL_F").size() > 0) {
            setSelectedTextViewByText("POL_F");
        }
        if (appliedFilters.get("LANG_F") != null && appliedFilters.get("LANG_F").size() > 0) {
            setSelectedTextViewByText("LANG_F");
        }
        if (appliedFilters.get("RAT_F") != null && appliedFilters.get("RAT_F").size() > 0) {
            setSelectedTextViewByText("RAT_F");
        }
        if (appliedFilters.get("GLIT") != null && appliedFilters.get("GLIT").size() > 0) {
            setSelectedTextViewByText("GLIT");
        }
        if (appliedFilters.get("NOTES_F") != null && appliedFilters.get("NOTES_F").size() > 0) {
            setSelectedTextViewByText("NOTES_F");
        }
        if (appliedFilters.get("FAV_F") != null && appliedFilters.get("FAV_F").size() > 0) {
            setSelectedTextViewByText("FAV_F");
        }
        if (appliedFilters.get("REP_F") != null && appliedFilters.get("REP_F").size() > 0) {
            setSelectedTextViewByText("REP_F");
        }

        // The location category is shown first, which matches the initial value of selectedFilter.
        location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        setTextViewTickAdapter(filtersMap.get("LOCT"));

    }

    /**
     * Builds fresh option lists for all eight categories and replaces every entry of filtersMap,
     * so earlier models and their flags are dropped. An option is marked selected when some value
     * stored in appliedFilters under the same key equals its id, ignoring case. Options are added
     * in a fixed order, and the list shows them in that order.
     */
    private void prepareFiltersMap() {

        // Locations filter model

        List<ReasonModel> temp_ListOfLocationFilters = new ArrayList<>();
        // Location ids and names are "10" followed by the loop index: 101 through 109, then 1010
        // for i = 10.
        for (int i = 1; i <= 10; i++) {
            ReasonModel reasonModel = new ReasonModel();
            reasonModel.setReasonId("10" + i);
            reasonModel.setReasonName("10" + i);

            temp_ListOfLocationFilters.add(reasonModel);
        }

        // Copies each template into a new model and marks the copy, so the map holds the copies
        // rather than the templates. If the key is missing or its list is empty, every option
        // stays unselected.
        List<ReasonModel> listOfLocationFilter = new ArrayList<>();
        for (ReasonModel reasonModel : temp_ListOfLocationFilters) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(reasonModel.getReasonId());
            model.setReasonName(reasonModel.getReasonName());

            listOfLocationFilter.add(model);

            List<String> appliedLocations = appliedFilters.get("LOCT");

            if (appliedLocations != null && appliedLocations.size() > 0) {
                for (String appliedLocation : appliedLocations) {
                    // One match is enough to mark the option, so the loop stops at the first
                    // match.
                    if (appliedLocation.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // Polarity filter model

        List<ReasonModel> listOfPolarityFilters = new ArrayList<>();
        // Polarity options use the same string as both id and display name; the id is what gets
        // saved.
        ReasonModel reasonModel = new ReasonModel();
        reasonModel.setReasonId("Positive");
        reasonModel.setReasonName("Positive");

        listOfPolarityFilters.add(reasonModel);


        List<String> appliedPolarities = appliedFilters.get("POL_F");

        if (appliedPolarities != null && appliedPolarities.size() > 0) {
            for (String appliedPolarity : appliedPolarities) {
                if (appliedPolarity.equalsIgnoreCase(reasonModel.getReasonId())) {
                    reasonModel.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel1 = new ReasonModel();
        reasonModel1.setReasonId("Negative");
        reasonModel1.setReasonName("Negative");

        listOfPolarityFilters.add(reasonModel1);


        if (appliedPolarities != null && appliedPolarities.size() > 0) {
            for (String appliedPolarity : appliedPolarities) {
                if (appliedPolarity.equalsIgnoreCase(reasonModel1.getReasonId())) {
                    reasonModel1.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel2 = new ReasonModel();
        reasonModel2.setReasonId("Neutral");
        reasonModel2.setReasonName("Neutral");

        listOfPolarityFilters.add(reasonModel2);


        if (appliedPolarities != null && appliedPolarities.size() > 0) {
            for (String appliedPolarity : appliedPolarities) {
                if (appliedPolarity.equalsIgnoreCase(reasonModel2.getReasonId())) {
                    reasonModel2.setIsSelected(true);
                    break;
                }
            }
        }

        // Language filter model

        List<ReasonModel> listOfLanguageFilters = new ArrayList<>();
        // Language options follow the same pattern as polarity, with one lookup of LANG_F shared
        // by all three options.
        ReasonModel reasonModel3 = new ReasonModel();
        reasonModel3.setReasonId("English");
        reasonModel3.setReasonName("English");

        listOfLanguageFilters.add(reasonModel3);


        List<String> appliedLanguages = appliedFilters.get("LANG_F");

        if (appliedLanguages != null && appliedLanguages.size() > 0) {
            for (String appliedLanguage : appliedLanguages) {
                if (appliedLanguage.equalsIgnoreCase(reasonModel3.getReasonId())) {
                    reasonModel3.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel4 = new ReasonModel();
        reasonModel4.setReasonId("French");
        reasonModel4.setReasonName("French");

        listOfLanguageFilters.add(reasonModel4);


        if (appliedLanguages != null && appliedLanguages.size() > 0) {
            for (String appliedLanguage : appliedLanguages) {
                if (appliedLanguage.equalsIgnoreCase(reasonModel4.getReasonId())) {
                    reasonModel4.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel5 = new ReasonModel();
        reasonModel5.setReasonId("Arabic");
        reasonModel5.setReasonName("Arabic");

        listOfLanguageFilters.add(reasonModel5);


        if (appliedLanguages != null && appliedLanguages.size() > 0) {
            for (String appliedLanguage : appliedLanguages) {
                if (appliedLanguage.equalsIgnoreCase(reasonModel5.getReasonId())) {
                    reasonModel5.setIsSelected(true);
                    break;
                }
            }
        }

        // Rating filter model

        List<ReasonModel> temp_ListOfRatingFilters = new ArrayList<>();
        // Rating ids and names are "1" to "5", built by string concatenation.
        for (int i = 1; i <= 5; i++) {
            ReasonModel reasonModel6 = new ReasonModel();
            reasonModel6.setReasonId(i + "");
            reasonModel6.setReasonName(i + "");

            temp_ListOfRatingFilters.add(reasonModel6);
        }

        List<ReasonModel> listOfRatingFilter = new ArrayList<>();

        for (ReasonModel filterModel : temp_ListOfRatingFilters) {
            ReasonModel model = new ReasonModel();
            model.setReasonId(filterModel.getReasonId());
            model.setReasonName(filterModel.getReasonName());

            listOfRatingFilter.add(model);

            List<String> appliedRatings = appliedFilters.get("RAT_F");

            if (appliedRatings != null && appliedRatings.size() > 0) {
                for (String appliedRating : appliedRatings) {
                    if (appliedRating.equalsIgnoreCase(model.getReasonId())) {
                        model.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        // Glitches filter model

        List<ReasonModel> listOfGlitchesFilters = new ArrayList<>();
        // In the yes/no categories the stored id is "YES" or "NO" and the display name is the
        // localized label. Saved filters therefore do not depend on the label text, and matching
        // against appliedFilters uses the id.
        ReasonModel reasonModel6 = new ReasonModel();
        reasonModel6.setReasonId("YES");
        reasonModel6.setReasonName(Constant.LabelMap.get("BTN_YES"));

        listOfGlitchesFilters.add(reasonModel6);


        List<String> appliedGlitches = appliedFilters.get("GLIT");

        if (appliedGlitches != null && appliedGlitches.size() > 0) {
            for (String appliedGlitch : appliedGlitches) {
                if (appliedGlitch.equalsIgnoreCase(reasonModel6.getReasonId())) {
                    reasonModel6.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel7 = new ReasonModel();
        reasonModel7.setReasonId("NO");
        reasonModel7.setReasonName(Constant.LabelMap.get("BTN_NO"));

        listOfGlitchesFilters.add(reasonModel7);


        if (appliedGlitches != null && appliedGlitches.size() > 0) {
            for (String appliedGlitch : appliedGlitches) {
                if (appliedGlitch.equalsIgnoreCase(reasonModel7.getReasonId())) {
                    reasonModel7.setIsSelected(true);
                    break;
                }
            }
        }

        // Notes filter model

        List<ReasonModel> listOfNotesFilters = new ArrayList<>();
        // Notes, favorite and replied repeat the glitches pattern under their own keys.
        ReasonModel reasonModel8 = new ReasonModel();
        reasonModel8.setReasonId("YES");
        reasonModel8.setReasonName(Constant.LabelMap.get("BTN_YES"));

        listOfNotesFilters.add(reasonModel8);

        List<String> appliedNotes = appliedFilters.get("NOTES_F");

        if (appliedNotes != null && appliedNotes.size() > 0) {
            for (String appliedNote : appliedNotes) {
                if (appliedNote.equalsIgnoreCase(reasonModel8.getReasonId())) {
                    reasonModel8.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel9 = new ReasonModel();
        reasonModel9.setReasonId("NO");
        reasonModel9.setReasonName(Constant.LabelMap.get("BTN_NO"));

        listOfNotesFilters.add(reasonModel9);


        if (appliedNotes != null && appliedNotes.size() > 0) {
            for (String appliedNote : appliedNotes) {
                if (appliedNote.equalsIgnoreCase(reasonModel9.getReasonId())) {
                    reasonModel9.setIsSelected(true);
                    break;
                }
            }
        }

        // Favorite filter model

        List<ReasonModel> listOfFavoriteFilters = new ArrayList<>();
        ReasonModel reasonModel10 = new ReasonModel();
        reasonModel10.setReasonId("YES");
        reasonModel10.setReasonName(Constant.LabelMap.get("BTN_YES"));

        listOfFavoriteFilters.add(reasonModel10);


        List<String> appliedFavorites = appliedFilters.get("FAV_F");

        if (appliedFavorites != null && appliedFavorites.size() > 0) {
            for (String appliedFavorite : appliedFavorites) {
                if (appliedFavorite.equalsIgnoreCase(reasonModel10.getReasonId())) {
                    reasonModel10.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel11 = new ReasonModel();
        reasonModel11.setReasonId("NO");
        reasonModel11.setReasonName(Constant.LabelMap.get("BTN_NO"));

        listOfFavoriteFilters.add(reasonModel11);


        if (appliedFavorites != null && appliedFavorites.size() > 0) {
            for (String appliedFavorite : appliedFavorites) {
                if (appliedFavorite.equalsIgnoreCase(reasonModel11.getReasonId())) {
                    reasonModel11.setIsSelected(true);
                    break;
                }
            }
        }

        // Replied filter model

        List<ReasonModel> listOfRepliedFilters = new ArrayList<>();
        ReasonModel reasonModel12 = new ReasonModel();
        reasonModel12.setReasonId("YES");
        reasonModel12.setReasonName(Constant.LabelMap.get("BTN_YES"));

        listOfRepliedFilters.add(reasonModel12);

        List<String> appliedReplied = appliedFilters.get("REP_F");

        if (appliedReplied != null && appliedReplied.size() > 0) {
            for (String string : appliedReplied) {
                if (string.equalsIgnoreCase(reasonModel12.getReasonId())) {
                    reasonModel12.setIsSelected(true);
                    break;
                }
            }
        }

        ReasonModel reasonModel13 = new ReasonModel();
        reasonModel13.setReasonId("NO");
        reasonModel13.setReasonName(Constant.LabelMap.get("BTN_NO"));

        listOfRepliedFilters.add(reasonModel13);


        if (appliedReplied != null && appliedReplied.size() > 0) {
            for (String string : appliedReplied) {
                if (string.equalsIgnoreCase(reasonModel13.getReasonId())) {
                    reasonModel13.setIsSelected(true);
                    break;
                }
            }
        }


        // Each of the eight keys is put, so a lookup by any category key finds a list.
        // resetFilters relies on this to swap in unselected lists.
        filtersMap.put("LOCT", listOfLocationFilter);
        filtersMap.put("POL_F", listOfPolarityFilters);
        filtersMap.put("LANG_F", listOfLanguageFilters);
        filtersMap.put("RAT_F", listOfRatingFilter);
        filtersMap.put("GLIT", listOfGlitchesFilters);
        filtersMap.put("NOTES_F", listOfNotesFilters);
        filtersMap.put("FAV_F", listOfFavoriteFilters);
        filtersMap.put("REP_F", listOfRepliedFilters);


    }

    /**
     * Reuses the list's adapter when one exists by giving it the new list and refreshing it; only
     * the first call creates the SelectReasonAdapter. The cast assumes no other adapter type is
     * set on this ListView.
     */
    private void setTextViewTickAdapter(List<ReasonModel> reasonModels) {
        SelectReasonAdapter adapter = (SelectReasonAdapter) filterList.getAdapter();
        if (adapter != null) {
            adapter.setStrings(reasonModels);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new SelectReasonAdapter(this, reasonModels, getResources().getColor(R.color.brownPrimary));
            filterList.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen on return if any of the three settings objects is gone, the same test
        // that onCreate makes.
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null
                && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {

        } else finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The item comes from the adapter's current list, which may be a search result. It is the
        // same object as in filtersMap, so flipping its flag edits the category's state directly.
        ReasonModel reasonModel = (ReasonModel) adapterView.getItemAtPosition(i);

        if (reasonModel.isSelected()) reasonModel.setIsSelected(false);
        else reasonModel.setIsSelected(true);

        // The bold check runs over the whole category, not just the visible search results, so a
        // label stays bold while any hidden option is still selected.
        boolean isReasonsSelected = isItemSelectedFromCurrentFilter(filtersMap.get(selectedFilter));

        if (isReasonsSelected) {
            setSelectedTextViewByText(selectedFilter);
        } else setUnselectedTextViewByText(selectedFilter);

        // Afterwards the full category list is shown, replacing any search result on screen, while
        // the query text stays in the box.
        setTextViewTickAdapter(filtersMap.get(selectedFilter));
    }

    /**
     * Returns true at the first selected option, and false for an empty list or when no option is
     * selected.
     */
    private boolean isItemSelectedFromCurrentFilter(List<ReasonModel> filtersList) {
        for (ReasonModel filter : filtersList) {
            if (filter.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Leaves without saving; edits made here exist only in filtersMap and are discarded.
        if (v == backBtnLL) {
            finish();
        } else if (v == applyFilter) {
            saveFiltersToDB();
        } else if (v == location) {
            // Each category label moves the arrow to itself, shows its options and becomes the
            // current category. Any query left in the search box is not applied to the new list.
            setSelectedTextView(location);
            setTextViewTickAdapter(filtersMap.get("LOCT"));
            selectedFilter = "LOCT";
        } else if (v == polarity) {
            setSelectedTextView(polarity);
            setTextViewTickAdapter(filtersMap.get("POL_F"));
            selectedFilter = "POL_F";
        } else if (v == language) {
            setSelectedTextView(language);
            setTextViewTickAdapter(filtersMap.get("LANG_F"));
            selectedFilter = "LANG_F";
        } else if (v == rating) {
            setSelectedTextView(rating);
            setTextViewTickAdapter(filtersMap.get("RAT_F"));
            selectedFilter = "RAT_F";
        } else if (v == glitches) {
            setSelectedTextView(glitches);
            setTextViewTickAdapter(filtersMap.get("GLIT"));
            selectedFilter = "GLIT";
        } else if (v == notes) {
            setSelectedTextView(notes);
            setTextViewTickAdapter(filtersMap.get("NOTES_F"));
            selectedFilter = "NOTES_F";
        } else if (v == favorite) {
            setSelectedTextView(favorite);
            setTextViewTickAdapter(filtersMap.get("FAV_F"));
            selectedFilter = "FAV_F";
        } else if (v == replied) {
            setSelectedTextView(replied);
            setTextViewTickAdapter(filtersMap.get("REP_F"));
            selectedFilter = "REP_F";
        } else if (v == resetFilter) {
            resetFilters();
        } else if (v == unselectAll) {
            // Clears only the current category, leaves the other categories' selections in place,
            // and sets its label back to normal weight.
            List<ReasonModel> filtersList = filtersMap.get(selectedFilter);
            for (ReasonModel filter : filtersList) {
                filter.setIsSelected(false);
            }
            setUnselectedTextViewByText(selectedFilter);
            setTextViewTickAdapter(filtersList);
        } else if (v == searchFilters) {
            // Tapping the search box itself opens the field for typing.
            searchFilters.setIconified(false);
        }
    }

    /**
     * Drops the selections in every category by emptying appliedFilters before the rebuild, which
     * yields new models with no flags set. Nothing is written to preferences until Apply, so
     * pressing Back after Reset keeps the saved filters. The current category stays current.
     */
    private void resetFilters() {
        appliedFilters = new HashMap<>();
        prepareFiltersMap();

        location.setTypeface(null, Typeface.NORMAL);
        polarity.setTypeface(null, Typeface.NORMAL);
        language.setTypeface(null, Typeface.NORMAL);
        rating.setTypeface(null, Typeface.NORMAL);
        glitches.setTypeface(null, Typeface.NORMAL);
        notes.setTypeface(null, Typeface.NORMAL);
        favorite.setTypeface(null, Typeface.NORMAL);
        replied.setTypeface(null, Typeface.NORMAL);

        setTextViewTickAdapter(filtersMap.get(selectedFilter));

    }


    /**
     * Puts the right-arrow drawable on the label passed in and removes the drawables from the
     * other seven. A view that is none of the eight clears all of them.
     */
    private void setSelectedTextView(TextView textView) {
        if (location == textView) {
            location.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else location.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (polarity == textView) {
            polarity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else polarity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (language == textView) {
            language.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else language.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (rating == textView) {
            rating.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else rating.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (glitches == textView) {
            glitches.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else glitches.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (notes == textView) {
            notes.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else notes.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (favorite == textView) {
            favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else favorite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (replied == textView) {
            replied.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow, 0);
        } else replied.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


    }

    /**
     * Bolds the label of the category key, compared ignoring case; an unknown key changes nothing.
     */
    private void setSelectedTextViewByText(String selectedFilterText) {
        if (selectedFilterText.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("POL_F")) {
            polarity.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("LANG_F")) {
            language.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("RAT_F")) {
            rating.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("GLIT")) {
            glitches.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("NOTES_F")) {
            notes.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("FAV_F")) {
            favorite.setTypeface(null, Typeface.BOLD);
        } else if (selectedFilterText.equalsIgnoreCase("REP_F")) {
            replied.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Sets the label of the category key back to normal weight, using the same key matching as
     * setSelectedTextViewByText.
     */
    private void setUnselectedTextViewByText(String unselectedFilterText) {
        if (unselectedFilterText.equalsIgnoreCase("LOCT")) {
            location.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("POL_F")) {
            polarity.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("LANG_F")) {
            language.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("RAT_F")) {
            rating.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("GLIT")) {
            glitches.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("NOTES_F")) {
            notes.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("FAV_F")) {
            favorite.setTypeface(null, Typeface.NORMAL);
        } else if (unselectedFilterText.equalsIgnoreCase("REP_F")) {
            replied.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Turns the current selections into FiltersModel entries and stores them as JSON in
     * preferences under "key_review_filters", the key onCreate reads. Categories with no selection
     * are left out, and because filtersMap is a HashMap the order of entries is not fixed.
     * Example: Positive plus ratings 4 and 5 gives two entries, POL_F with [Positive] and RAT_F
     * with ["4","5"], and sets key_review_is_refined to true. With nothing selected, an empty JSON
     * array is stored and the flag is set to false.
     */
    private void saveFiltersToDB() {
        List<FiltersModel> filtersModels = new ArrayList<>();
        Set<Map.Entry<String, List<ReasonModel>>> entries = filtersMap.entrySet();
        for (Map.Entry<String, List<ReasonModel>> entry : entries) {
            List<String> selectedReasons = new ArrayList<>();
            List<ReasonModel> reasonModels = entry.getValue();
            for (ReasonModel reasonModel : reasonModels) {
                if (reasonModel.isSelected()) {
                    selectedReasons.add(reasonModel.getReasonId());
                }
            }

            if (selectedReasons.size() > 0) {
                FiltersModel filtersModel = new FiltersModel();
                filtersModel.setName(entry.getKey());
                filtersModel.setValues(selectedReasons);
                filtersModels.add(filtersModel);
            }
        }

        AppPreference.getInstance().setPrefrence("key_review_filters", new Gson().toJson(filtersModels));
        // The refined flag is true exactly when at least one category has a selection.
        if (filtersModels.size() > 0) {
            AppPreference.getInstance().setPreferenceBoolean("key_review_is_refined", true);
        } else AppPreference.getInstance().setPreferenceBoolean("key_review_is_refined", false);


        // The FILTER_CHECK extra is read back from the preference just written, so it equals the
        // refined flag. The caller gets RESULT_OK even when no filter is selected.
        setResult(RESULT_OK, new Intent().putExtra("FILTER_CHECK", AppPreference.getInstance().getPrefrenceBoolean("key_review_is_refined")));
        finish();

    }


    // This method is used to show errors in a dialog.
    protected void showErrorDialog(String strTitle, String strErrorMessage) {
        // Back and outside taps cannot dismiss the dialog. The OK button's listener is empty, so
        // pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ReviewFiltersActivity.this);
        builder.setCancelable(false);
        builder.setTitle(strTitle);
        builder.setMessage(strErrorMessage);
        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

}
