/*
 * Shows a selectable list of properties with a tick on the selected ones and a search filter over
 * their descriptions. Two list fields work together: filteredpropertyList keeps the full list
 * passed to the constructor, and propertyList holds what is currently displayed. The filter always
 * searches the full list and publishes its result into propertyList. Clicks hand the clicked
 * property to the IPropertyItemClicked callback, and colorFilter tints both the text and the tick.
 */
package com.evnodex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

public class PropertyDataAdapter extends RecyclerView.Adapter<PropertyDataAdapter.ViewHolder> implements Filterable {
    /**
     * The list being displayed; publishResults replaces it with each filter result, and binding,
     * counting and clicks all read it.
     */
    private List<PropertyRecyclerViewModel> propertyList;
    /**
     * The full list from the constructor, never replaced, so each search starts from every
     * property and not from the last result.
     */
    private List<PropertyRecyclerViewModel> filteredpropertyList;
    private IPropertyItemClicked iPropertyItemClicked;
    private PropertyFilter mPropertyFilter;
    private int colorFilter;
    public PropertyDataAdapter(List<PropertyRecyclerViewModel> propertyList,
                               IPropertyItemClicked iPropertyItemClicked, int colorFilter) {
        this.propertyList = propertyList;
        this.filteredpropertyList = propertyList;
        this.iPropertyItemClicked = iPropertyItemClicked;
        this.colorFilter = colorFilter;
        // Builds the filter at construction, so later getFilter calls return the same instance.
        getFilter();
    }

    @Override
    public PropertyDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tick_divider, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(PropertyDataAdapter.ViewHolder holder, final int position) {
        holder.tvName.setText(Utils.getNonNullString(propertyList.get(position).getDescription()));
        holder.ivTick.setVisibility(propertyList.get(position).isSelected() ? View.VISIBLE : View.GONE);
        // The tint is applied on every bind, so a recycled holder always carries the adapter's
        // colour.
        holder.ivTick.setColorFilter(colorFilter);
        holder.tvName.setTextColor(colorFilter);
        holder.rlPropertyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound, and the clicked item is taken from
                // the displayed list, so after filtering it is the property shown in that row.
                iPropertyItemClicked.onItemClicked(propertyList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return propertyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        private ImageView ivTick;
        private RelativeLayout rlPropertyItem;
        public ViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_item);
            ivTick = (ImageView) v.findViewById(R.id.select_tick);
            rlPropertyItem = (RelativeLayout) v.findViewById(R.id.rlTickContainer);
        }
    }

    public interface IPropertyItemClicked{
        public void onItemClicked(PropertyRecyclerViewModel property);
    }

    @Override
    public Filter getFilter() {
        if (mPropertyFilter == null) {
            mPropertyFilter = new PropertyFilter();
        }
        return mPropertyFilter;
    }

    private class PropertyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A non-empty query keeps properties whose description contains it, ignoring case;
            // "view" matches "Harbor View", and a null description is treated as an empty string,
            // which never contains a non-empty query.
            if (constraint != null && constraint.length() > 0){
                List<PropertyRecyclerViewModel> tempList=new ArrayList<PropertyRecyclerViewModel>();
                // case-insensitive match on the property description
                for(int i=0;i<filteredpropertyList.size();i++){
                    if(Utils.getNonNullString(filteredpropertyList.get(i).getDescription()).toLowerCase().contains(constraint.toString().toLowerCase()) ){
                        tempList.add(filteredpropertyList.get(i));
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            }else{
                // An empty or null query publishes the full list itself, which restores the
                // unfiltered view; the cast in publishResults then needs that list to be an
                // ArrayList.
                filterResults.count = filteredpropertyList.size();
                filterResults.values = filteredpropertyList;
            }
            return filterResults;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Filter results arrive here on the main thread and become the displayed list before
            // the whole list is redrawn.
            propertyList = (ArrayList<PropertyRecyclerViewModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
