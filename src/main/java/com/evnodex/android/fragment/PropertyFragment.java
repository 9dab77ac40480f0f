/*
 * Lets the user tick several properties for one of three callers named by the key_from argument:
 * job console, my job console or glitch console. onCreateView reads the caller, and
 * setPropertyRecyclerView builds rows from the matching property list with the caller's theme
 * colour. setAlreadySelectedProperties restores earlier choices from preferences, and the search
 * box filters the adapter as the text changes. Row clicks toggle a flag, and
 * getSelectedPropertyList returns the ids of the ticked rows.
 */
package com.evnodex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.adapter.PropertyDataAdapter;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.PropertyRecyclerViewModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

public class PropertyFragment extends Fragment implements View.OnClickListener, PropertyDataAdapter.IPropertyItemClicked {


    private List<PropertyRecyclerViewModel> propertyList;
    private PropertyDataAdapter mAdapter;
    private SearchView searchView;
    /**
     * The caller key from the arguments, which chooses the property source, the theme colour and
     * the preference set. The arguments must contain key_from, because a null value makes the
     * later equalsIgnoreCase calls throw NullPointerException.
     */
    private String CALLER_FROM = "";
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_properties, container, false);
        CALLER_FROM = getArguments().getString("key_from");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView.setOnClickListener(this);
        setPropertyRecyclerView();
        return view;
    }

    private void setPropertyRecyclerView() {
        propertyList = new ArrayList<>();
        List<PropertyModel> properties = new ArrayList<PropertyModel>();
        // The call theme colour and an empty list are the fallback, so any other caller gets no
        // rows.
        int theme_color = Utils.getKCColor(R.color.call_theme_color);

        if(CALLER_FROM.equalsIgnoreCase("caller_job_console") || CALLER_FROM.equalsIgnoreCase("caller_my_job_console")) {
            properties = PropertyUtils.getPropertiesWithJobKicense();
        } else if(CALLER_FROM.equalsIgnoreCase("caller_glitch_console")) {
            theme_color = Utils.getKCColor(R.color.glitch_theme_color);
            properties = PropertyUtils.getPropertiesWithGlitchConsoleRight();
        }
        for(PropertyModel model : properties) {
            PropertyRecyclerViewModel recyclerViewModel = new PropertyRecyclerViewModel();
            recyclerViewModel.setCode(model.getCode());
            // The description is also set to the code, so both show the same text.
            recyclerViewModel.setDescription(model.getCode());
            recyclerViewModel.setId(model.getId());
            recyclerViewModel.setSelected(model.isSelected());
            propertyList.add(recyclerViewModel);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PropertyDataAdapter(propertyList, this, theme_color);
        // Runs before setAdapter, so the selection flags on propertyList are set when the list is
        // first attached.
        setAlreadySelectedProperties();
        mRecyclerView.setAdapter(mAdapter);

        // Filtering runs on every text change; returning false on submit leaves the submit to the
        // SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view == searchView) {
            // Clicking the collapsed search view expands it for typing.
            searchView.setIconified(false);
        }
    }

    @Override
    public void onItemClicked(PropertyRecyclerViewModel model) {
        // Toggles the row and redraws the whole list, so any number of rows, including none, can
        // be ticked.
        model.setSelected(!model.isSelected());
        mAdapter.notifyDataSetChanged();
    }

    private void setAlreadySelectedProperties() {
        List<String> selectedPropertyIds = new ArrayList<>();

        if(CALLER_FROM.equalsIgnoreCase("caller_job_console")) {
            selectedPropertyIds = Utils.convertSetToList(AppPreference.getInstance().getPreferenceSet("key_sel_props_job_console", null));
        } else if(CALLER_FROM.equalsIgnoreCase("caller_my_job_console")) {
            selectedPropertyIds = Utils.convertSetToList(AppPreference.getInstance().getPreferenceSet("key_sel_props_my_job_console", null));
        } else if(CALLER_FROM.equalsIgnoreCase("caller_glitch_console")) {
            selectedPropertyIds = Utils.convertSetToList(AppPreference.getInstance().getPreferenceSet("key_sel_props_glitch_console", null));
        }

        // With no saved ids, my job console ticks every row, while the other callers tick only the
        // first row matching key_default_selected_property. An empty or non-numeric default makes
        // Integer.parseInt throw here, unless the list has no rows.
        if(selectedPropertyIds.size() <= 0) {
            for(PropertyRecyclerViewModel model : propertyList) {
                if(CALLER_FROM.equalsIgnoreCase("caller_my_job_console")){
                    model.setSelected(true);
                }else {
                    if (model.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_default_selected_property"))) {
                        model.setSelected(true);
                        break;
                    }
                }
            }
        } else {
            // Each saved id ticks every row with that id. Ids missing from the list are ignored,
            // and a non-numeric id throws NumberFormatException.
            for(String propId : selectedPropertyIds) {
                for (PropertyRecyclerViewModel model : propertyList) {
                    if (model.getId() == Integer.parseInt(propId)) {
                        model.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the ids of the ticked rows as strings in list order, or an empty list when nothing
     * is ticked.
     */
    public List<String> getSelectedPropertyList() {
        List<String> selectedProperties = new ArrayList<>();
        if(propertyList.size() > 0) {
            for(PropertyRecyclerViewModel model : propertyList) {
                if(model.isSelected()) {
                    selectedProperties.add(Utils.getNonNullString("" + model.getId()));
                }
            }
        }
        if(Utils.getNonNullString(CALLER_FROM).equalsIgnoreCase("caller_job_console")){
            if(selectedProperties.size() == 0) {
            }
        } else if(Utils.getNonNullString(CALLER_FROM).equalsIgnoreCase("caller_my_job_console")){
            if(selectedProperties.size() == 0) {
            }
        }
        return selectedProperties;
    }
}
