/*
 * Shows every known property as a single-choice list and lets the user pick the default one.
 * getPropertyModels turns each PropertyModel into a row model, ticking the row whose id matches
 * the stored default preference, and setTextViewTickAdapter binds those rows to the list. A tap,
 * reported back through onItemClicked, writes the new default to the same preference key, clears
 * the cached property image path and closes the host activity.
 */
package com.evnodex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.SinglePropertySelectionAdapter;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.PropertyRecyclerViewModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultPropertySelectionFragment extends Fragment implements SinglePropertySelectionAdapter.ItemClickedListener {

    private ListView listView;
    public DefaultPropertySelectionFragment() { }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The property screen layout is reused here, with its own toolbar and search box hidden so
        // only the list shows.
        View view = inflater.inflate(R.layout.activity_property, container, false);

        listView = (ListView) view.findViewById(R.id.list_view_property);
        view.findViewById(R.id.toolbar_property).setVisibility(View.GONE);
        view.findViewById(R.id.searchView).setVisibility(View.GONE);

        setTextViewTickAdapter(getPropertyModels());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private List<PropertyRecyclerViewModel> getPropertyModels() {

        List<PropertyRecyclerViewModel> propertyRecyclerViewModels = new ArrayList<>();

        for (PropertyModel model : PropertyUtils.getAllPropertyModels()) {

            PropertyRecyclerViewModel propertyRecyclerViewModel = new PropertyRecyclerViewModel();
            propertyRecyclerViewModel.setId(model.getId());
            propertyRecyclerViewModel.setCode(Utils.getNonNullString(model.getCode()));

            // The stored value is a string, so the id is turned into a string before the
            // case-insensitive compare; if nothing is stored, no row is ticked.
            String defaultSelectedPropertyId = AppPreference.getInstance().getPrefrence("key_default_selected_property");
            if (("" + model.getId()).equalsIgnoreCase(defaultSelectedPropertyId)) {
                propertyRecyclerViewModel.setSelected(true);
            } else {
                propertyRecyclerViewModel.setSelected(false);
            }

            propertyRecyclerViewModels.add(propertyRecyclerViewModel);
        }

        return propertyRecyclerViewModels;
    }

    private void setTextViewTickAdapter(List<PropertyRecyclerViewModel> propertyRecyclerViewModels) {
        // If the list already has an adapter, its rows are replaced and refreshed instead of
        // building a new one; otherwise a new adapter is created with this fragment as its click
        // listener.
        SinglePropertySelectionAdapter arrayAdapter = (SinglePropertySelectionAdapter) listView.getAdapter();

        if (arrayAdapter != null) {
            arrayAdapter.setStrings(propertyRecyclerViewModels);
            arrayAdapter.notifyDataSetChanged();
        } else {
            arrayAdapter = new SinglePropertySelectionAdapter(getActivity(), propertyRecyclerViewModels, getResources().getColor(R.color.menu_settings_theme_color), this);
            listView.setAdapter(arrayAdapter);
        }
    }

    @Override
    public void onItemClicked(int postion) {
        // The clicked position, not the property id, is written under the same key that
        // getPropertyModels reads.
        AppPreference.getInstance().setPrefrence("key_default_selected_property", "" + postion);

        if (EvnoDexApplication.mGeneralSettingsModel != null) {
            // The null check guards the case where the general settings model has not been loaded
            // yet.
            EvnoDexApplication.mGeneralSettingsModel.setPropImagePath("");
        }

        // Finishing the host activity sends the user back, so this list is not refreshed after a
        // pick.
        getActivity().finish();
    }
}
