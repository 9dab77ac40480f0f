/*
 * Shows the priority masters from the local database as a searchable single-choice list and
 * returns the tapped priority id to the caller. initUI builds the RecyclerView and its adapter
 * first; populateData then replaces the backing list and pushes it to the adapter. Search filters
 * that list by display text and pushes a subset of the same objects. Tapping an item marks it,
 * returns its id as a String extra under the same key that preselected it, and finishes.
 */
package com.evnodex.android.inneractivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.SingleTextSelectionAdapter;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.SingleTextSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class SingleTextSelectionActivity extends BaseActivity implements SingleTextSelectionAdapter.ITextItemClickedListener {
    private RecyclerView rvPriority;
    private SingleTextSelectionAdapter singleTextSelectionAdapter;
    private List<SingleTextSelectionModel> singleTextSelectionModelList;
    private SearchView searchView;

    @Override
    public void initUI() {
        // Closes the screen before any layout is set when settings, user or current property are
        // missing.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_priority);
        rvPriority = findViewById(R.id.rv_priority);
        rvPriority.setLayoutManager(new LinearLayoutManager(this));
        singleTextSelectionModelList = new ArrayList<>();
        // The adapter starts with an empty list; real rows arrive later through setStringData in
        // displayItems.
        singleTextSelectionAdapter = new SingleTextSelectionAdapter(singleTextSelectionModelList,this);
        rvPriority.setAdapter(singleTextSelectionAdapter);
        setToolbar();

        searchView = findViewById(R.id.searchView_priority);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        setSearchView();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        }); // show search option
        // An empty string preselects nothing, because no row id is expected to equal it.
        String prioritySelected="";
        if(getIntent()!=null && getIntent().hasExtra("INTENT_PRIORITY_ID")){
            prioritySelected=Utils.getNonNullString(getIntent().getStringExtra("INTENT_PRIORITY_ID"));
        }
        populateData(prioritySelected);
    }

    private void setSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                setSearchedTextViewTicks(s);
                return true;
            }
        });

    }
    private void populateData(String selectedPriority) {
        List<SingleTextSelectionModel> list = DBHelper.getPriorityMasters(DBAdapter.openDataBase());
        // The field is replaced with a fresh list, so the list first handed to the adapter is no
        // longer the master list.
        singleTextSelectionModelList = new ArrayList<>();
        for (SingleTextSelectionModel model : list) {
            // Priority id 4 is left out of the list
            if(!Utils.getNonNullString(model.getId()).equals("4")) {
                singleTextSelectionModelList.add(model);
            }
                // The flag is set on every database row, including the one left out. This
                // comparison ignores case, while displaySelected uses an exact match.
                model.setSelected(Utils.getNonNullString(model.getId()).equalsIgnoreCase(selectedPriority));
        }
        displayItems(singleTextSelectionModelList);

    }
    private void displayItems(List<SingleTextSelectionModel> list) {
        // A null list is ignored and the rows on screen stay as they are.
        if (list != null) {
            singleTextSelectionAdapter.setStringData(list);
            singleTextSelectionAdapter.notifyDataSetChanged();
        }
    }
    private void setToolbar() {
        Toolbar toolbar=findViewById(R.id.toolbar_priority);
        LinearLayout back=toolbar.findViewById(R.id.backBtnLL);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        toolbar.findViewById(R.id.selectBtnLL).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("TITLE_PRIORITY"));
    }
    @Override
    public void onItemClicked(String priorityId) {
        displaySelected(priorityId);
        Intent intent = new Intent();
        // Returned as a String extra, the same type initUI reads under this key.
        intent.putExtra("INTENT_PRIORITY_ID", Utils.getNonNullString(priorityId));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void displaySelected(String priorityId) {
        for (SingleTextSelectionModel model : singleTextSelectionModelList) {
            // Flags are updated on the master list, so the choice also applies to rows hidden by
            // the current filter.
            model.setSelected((Utils.getNonNullString(model.getId())).equals(Utils.getNonNullString(priorityId)));
        }
        singleTextSelectionAdapter.notifyDataSetChanged();
    }
    private void setSearchedTextViewTicks(String s) {
        List<SingleTextSelectionModel> list = new ArrayList<>();
        // Skips filtering if no adapter exists yet.
        if (singleTextSelectionAdapter == null) {
            return;
        }
        for (SingleTextSelectionModel textModel : singleTextSelectionModelList) {
            // Matches the query case-insensitively as a substring of the display text. An empty
            // query matches every row.
            if (Utils.getNonNullString(textModel.getText().toLowerCase()).contains(s.toLowerCase())) {
                list.add(textModel);
            }
        }
        displayItems(list);
    }
}
