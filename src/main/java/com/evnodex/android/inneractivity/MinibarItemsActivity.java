/*
 * Shows the minibar items passed in through the intent, lets the user filter them by description
 * or reset every quantity to zero, and on Done returns the list with a total count. The list from
 * the intent is the single data source: search builds filtered sublists of the same item objects,
 * reset zeroes quantities on it, and Done sends it back. The toolbar title carries the summed
 * quantity, and Done reads the count back out of that title text. The screen closes at startup and
 * on every resume when the app-wide settings lack a user or a current property.
 */
package com.evnodex.android.inneractivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.MinibarItemsAdapter;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.DividerItemDecoration;
import com.evnodex.android.model.MinibarItemModel;

import java.util.ArrayList;
import java.util.List;

public class MinibarItemsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_cancel, tv_done, tv_items;
    private RecyclerView mRecyclerView;
    private MinibarItemsAdapter minibarItemsAdapter;
    /**
     * Item list received from the caller, or null when the intent carries no such extra; every
     * reader below checks for null.
     */
    private List<MinibarItemModel> selectedMinibarItems;
    private SearchView searchView_Minibar;
    private ImageView reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closing here before the layout is inflated skips all the view lookups below, so none of
        // them runs against missing content.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_minibar_items);

        selectedMinibarItems = new ArrayList<>();
        // Done returns this same list, so quantity changes made on its items travel back to the
        // caller.
        selectedMinibarItems = getIntent().getParcelableArrayListExtra("MINIBAR_ITEMS_LIST");

        searchView_Minibar = findViewById(R.id.searchView_Minibar);
        searchView_Minibar.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        setSearchView();
        searchView_Minibar.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.RecyclerViewItems);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        Toolbar toolbar_Minibar = findViewById(R.id.toolbar_minibar);
        // Status bar colouring exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.minibar_theme_color));
        }
        tv_cancel = toolbar_Minibar.findViewById(R.id.tv_cancel);
        tv_items = toolbar_Minibar.findViewById(R.id.tv_items);
        tv_done = toolbar_Minibar.findViewById(R.id.tv_done);
        reset = toolbar_Minibar.findViewById(R.id.reset);

        tv_cancel.setText(Constant.LabelMap.get("BTN_CANCEL"));
        tv_done.setText(Constant.LabelMap.get("BTN_DONE"));
        tv_items.setText(Constant.LabelMap.get("TITLE_ITEMS"));

        tv_cancel.setTextSize(15);
        tv_done.setTextSize(15);
        tv_items.setTextSize(17);

        tv_cancel.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        reset.setOnClickListener(this);

        // tv_items must already be looked up above, because setSelectedCount writes the initial
        // total into it before the list is bound.
        setSelectedCount(getSelectedCount());
        setMinibarItemsRecyclerView(selectedMinibarItems);

    }

    private void setSearchView() {
        searchView_Minibar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List<MinibarItemModel> searchResultItemsList = new ArrayList<>();
                if (selectedMinibarItems != null) {
                    for (MinibarItemModel optionListModel : selectedMinibarItems) {
                        // Case-insensitive substring match on the description: the query "CO"
                        // keeps "Coke" and "Cocoa". An empty query matches every item, so clearing
                        // the search shows the full list again.
                        if (optionListModel.getDescription().toLowerCase().contains(newText.toLowerCase())) {
                            searchResultItemsList.add(optionListModel);
                        }
                    }
                }
                // The adapter gets only the filtered sublist, but its entries are the same objects
                // as in selectedMinibarItems, so Done still returns every item and not just the
                // visible ones.
                setMinibarItemsRecyclerView(searchResultItemsList);
                return true;
            }
        });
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

    /**
     * Public, so it can be called from outside to refresh the title. A positive total is appended
     * after " : " (5 gives "<title> : 5"), while 0 gives the bare title. onClick splits on the
     * same separator, so the two formats must stay in step.
     */
    public void setSelectedCount(int selectedCount) {
        if (selectedCount > 0) {
            tv_items.setText(Constant.LabelMap.get("TITLE_ITEMS") + " : " + selectedCount);
        } else {
            tv_items.setText(Constant.LabelMap.get("TITLE_ITEMS"));
        }
    }

    /**
     * Sums quantities rather than counting items: quantities 2, 0 and 3 give 5. A null list gives
     * 0.
     */
    private int getSelectedCount() {
        int count = 0;
        if (selectedMinibarItems != null) {
            for (MinibarItemModel minibarItemModel : selectedMinibarItems) {
                count = count + minibarItemModel.getQuantity();
            }
        }
        return count;
    }

    /**
     * Creates the adapter on the first call and afterwards only swaps its data, so the
     * RecyclerView keeps a single adapter instance. resetScreen relies on that instance already
     * existing.
     */
    private void setMinibarItemsRecyclerView(List<MinibarItemModel> minibarItems) {
        if (minibarItemsAdapter == null) {
            minibarItemsAdapter = new MinibarItemsAdapter(minibarItems, this);
            mRecyclerView.setAdapter(minibarItemsAdapter);
        } else {
            minibarItemsAdapter.setMinibarItems(minibarItems);
            minibarItemsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tv_cancel) {
            // Leaves without calling setResult, so the caller receives the default cancelled
            // result.
            finish();
        } else if (view == tv_done) {
            Intent intent = new Intent();

            intent.putParcelableArrayListExtra("MINIBAR_ITEMS_LIST", (ArrayList<? extends Parcelable>) selectedMinibarItems);
            // A title equal to "Items", ignoring case, sends 0. Otherwise, when the summed
            // quantity is positive, the number after " : " is parsed: "Items : 5" splits into
            // ["Items", "5"] and 5 is sent.
            if ("Items".equalsIgnoreCase(tv_items.getText().toString())){
                intent.putExtra("MINIBAR_ITEMS_COUNT", 0);
            } else {
                if (getSelectedCount() > 0) {
                    intent.putExtra("MINIBAR_ITEMS_COUNT", Integer.parseInt(tv_items.getText().toString().split(" : ")[1]));
                }else{
                    intent.putExtra("MINIBAR_ITEMS_COUNT", 0);
                }
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (view == reset) {
            resetScreen();
        } else if (view == searchView_Minibar) {
            // Tapping the collapsed search view expands it for typing.
            searchView_Minibar.setIconified(false);
        }
    }

    /**
     * Zeroes quantities in the full list rather than the filtered view, clears the query and drops
     * its focus. The title is set straight to the bare label, which matches a total of zero.
     */
    private void resetScreen() {
        tv_items.setText(Constant.LabelMap.get("TITLE_ITEMS"));
        searchView_Minibar.setQuery("", false);
        searchView_Minibar.clearFocus();
        if (selectedMinibarItems != null) {
            for (MinibarItemModel minibarItemModel : selectedMinibarItems) {
                minibarItemModel.setQuantity(0);
            }
            minibarItemsAdapter.setMinibarItems(selectedMinibarItems);
            minibarItemsAdapter.notifyDataSetChanged();
        }
    }
}
