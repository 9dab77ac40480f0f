/*
 * Loads the default property's private rooms, each optionally paired with a guest, from the local
 * database, ticks the one the caller passed in, and returns the tapped row as the minibar
 * location. Setup runs in initUI, and the same settings check runs again on resume, closing the
 * screen when user or property data is missing. The full room list is loaded once into
 * locationGuestModels; search builds filtered sublists from it and hands them to the same list
 * adapter. Tapping an unticked row returns that row, and tapping the ticked row returns an empty
 * model, which clears the choice.
 */
package com.evnodex.android.inneractivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.LocationWithGuestAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.LocationGuestModel;

import java.util.ArrayList;
import java.util.List;

public class MinibarLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView_Location;
    private List<LocationGuestModel> locationGuestModels;
    private LinearLayout backBtnLL;
    private LinearLayout selectBtnLL;
    private TextView selectedCount;
    private SearchView toolbarSearchView;
    /**
     * Caller key read from the intent and passed unchanged to the adapter; it is null when the
     * extra is absent.
     */
    private String from = "";
    /**
     * Location the caller already chose. It is replaced by an empty model when none was passed, so
     * prepareList can read its ID without first checking the model for null.
     */
    private LocationGuestModel selectedLocation;

    @Override
    public void initUI() {
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_minibar_location);

        selectedLocation = getIntent().getParcelableExtra("MINIBAR_LOCATION");
        if (selectedLocation == null) {
            selectedLocation = new LocationGuestModel();
        }

        from = getIntent().getStringExtra("key_from");

        Toolbar toolbar_location = findViewById(R.id.toolbar_location);
        toolbar_location.setBackgroundColor(getResources().getColor(R.color.minibar_theme_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.minibar_theme_color));
        }
        backBtnLL = toolbar_location.findViewById(R.id.backBtnLL);
        selectBtnLL = toolbar_location.findViewById(R.id.selectBtnLL);
        toolbarSearchView = findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        // The toolbar shows the search field instead of a select button, because choosing happens
        // by tapping a row.
        selectBtnLL.setVisibility(View.GONE);
        toolbarSearchView.setVisibility(View.VISIBLE);

        // Finds the SearchView's inner text field by its appcompat id, so it can be given the
        // theme background.
        TextView textView = toolbarSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        textView.setBackgroundColor(getResources().getColor(R.color.minibar_theme_color));

        selectedCount = toolbar_location.findViewById(R.id.selectedCount);
        selectedCount.setVisibility(View.VISIBLE);
        selectedCount.setText(Constant.LabelMap.get("LOCATION"));
        selectedCount.setTextSize(17);

        listView_Location = findViewById(R.id.lv_location);
        setSearchView();

        backBtnLL.setOnClickListener(this);
        listView_Location.setOnItemClickListener(this);

        // prepareList replaces this empty list with the database result, and it has to run before
        // the adapter is built from that list.
        locationGuestModels = new ArrayList<>();
        prepareList();
        setTextViewTickAdapter(locationGuestModels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }


    private void setSearchView() {
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                setSearchedTextViewTicks(newText);
                return true;
            }
        });
    }

    private void setTextViewTickAdapter(List<LocationGuestModel> locationGuestModels) {
        // Reuses the adapter already on the ListView when there is one, so a search only swaps
        // data. The first call creates the adapter with the theme colour and the caller key.
        LocationWithGuestAdapter tickCheckedAdapter = (LocationWithGuestAdapter) listView_Location.getAdapter();
        if (tickCheckedAdapter != null) {
            tickCheckedAdapter.setStrings(locationGuestModels);
            tickCheckedAdapter.notifyDataSetChanged();
        } else {
            tickCheckedAdapter = new LocationWithGuestAdapter(this, locationGuestModels, getResources().getColor(R.color.minibar_theme_color), from);
            listView_Location.setAdapter(tickCheckedAdapter);
        }
    }

    private void prepareList() {
        // The property ID comes from stored preferences, not from the settings model checked in
        // initUI.
        String PropertyID = AppPreference.getInstance().getPrefrence("key_default_selected_property");
        locationGuestModels = DBHelper.getPrivateRoomList(DBAdapter.openDataBase(), PropertyID);
        // && binds before ||, so a row is ticked when its location ID matches ignoring case and
        // either no guest was chosen or the guest IDs also match. Chosen location L1 with no guest
        // ticks every L1 row; L1 with guest G2 ticks only the L1/G2 row.
        if (selectedLocation.getLocationID() != null) {
            for (LocationGuestModel locationGuestModel : locationGuestModels) {
                if (selectedLocation.getLocationID().equalsIgnoreCase(locationGuestModel.getLocationID()) && selectedLocation.getGuestID() == null ||
                        selectedLocation.getLocationID().equalsIgnoreCase(locationGuestModel.getLocationID()) && selectedLocation.getGuestID() != null && selectedLocation.getGuestID().equalsIgnoreCase(locationGuestModel.getGuestID())) {
                    locationGuestModel.setTick(true);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read through the adapter, so after a search the position refers to the
        // filtered list.
        LocationGuestModel locationGuestModel = (LocationGuestModel) adapterView.getItemAtPosition(position);
        if (!locationGuestModel.isTick()) {
            setResult(RESULT_OK, new Intent().putExtra("MINIBAR_LOCATION", locationGuestModel));
            finish();
        } else {
            // Tapping the already ticked row returns an empty model in its place, which deselects
            // it.
            setResult(RESULT_OK, new Intent().putExtra("MINIBAR_LOCATION", new LocationGuestModel()));
            finish();
        }
    }

    /**
     * Hides the soft keyboard the search field may have opened before the screen closes.
     */
    private void hideKeyboard() {
        if (toolbarSearchView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toolbarSearchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            hideKeyboard();
            finish();
        }
    }

    /**
     * Matches the query case-insensitively against the room name and, when one is present, the
     * guest name; rows without a guest match only on the room name. An empty query keeps every
     * row.
     */
    private void setSearchedTextViewTicks(String searchItem) {
        List<LocationGuestModel> searchedRooms = new ArrayList<>();

        for (LocationGuestModel locationGuestModel : locationGuestModels) {
            if (locationGuestModel.getLocationName().toLowerCase().contains(searchItem.toLowerCase())
                    || (locationGuestModel.getGuestName() != null && locationGuestModel.getGuestName().toLowerCase().contains(searchItem.toLowerCase()))) {
                searchedRooms.add(locationGuestModel);
            }
        }
        setTextViewTickAdapter(searchedRooms);
    }
}
