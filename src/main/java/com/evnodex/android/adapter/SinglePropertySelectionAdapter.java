/*
 * Shows properties in a ListView by code, with a tick on the selected ones and a click handler on
 * each row's tick container. The click passes the property's id to the listener. The adapter never
 * changes the selected flags itself, so the listener has to update the models and refresh the list
 * for the tick to move. setStrings swaps the list without notifying.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyRecyclerViewModel;

import java.util.List;

public class SinglePropertySelectionAdapter extends BaseAdapter {

    private Context context;
    private List<PropertyRecyclerViewModel> propertyModels;
    private int color;
    private SinglePropertySelectionAdapter.ItemClickedListener itemClickedListener;

    public SinglePropertySelectionAdapter(Context context, List<PropertyRecyclerViewModel> propertyModels, int color, SinglePropertySelectionAdapter.ItemClickedListener itemClickedListener) {
        this.context = context;
        this.propertyModels = propertyModels;
        this.color = color;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never indexes into a null list.
        return (propertyModels != null) ? propertyModels.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (propertyModels != null) ? (propertyModels.get(i)) : null;
    }

    public void setStrings(List<PropertyRecyclerViewModel> propertyModels) {
        this.propertyModels = propertyModels;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    static class ViewHolder {

        TextView tv_item;
        ImageView select_tick;
        RelativeLayout rlTickContainer;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_tick, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_item = view.findViewById(R.id.tv_item);
            // Tinting happens only at inflation; recycled views keep their color.
            viewHolder.tv_item.setTextColor(color);
            viewHolder.select_tick = view.findViewById(R.id.select_tick);
            viewHolder.select_tick.setColorFilter(color);
            viewHolder.rlTickContainer = view.findViewById(R.id.rlTickContainer);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null code is passed through getNonNullString, so it never reaches setText as null.
        viewHolder.tv_item.setText(Utils.getNonNullString(propertyModels.get(i).getCode()));
        // Both branches set visibility, so a recycled row cannot keep a stale tick.
        if (propertyModels.get(i).isSelected()) {
            viewHolder.select_tick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select_tick.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind so it captures this bind's position; a
        // recycled row replaces the old one.
        viewHolder.rlTickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value passed is the model's id, not the row position, despite the
                // interface's parameter name.
                itemClickedListener.onItemClicked(propertyModels.get(i).getId());
            }
        });

        return view;
    }

    /**
     * Implemented by the screen that owns the selection state; it receives a property id.
     */
    public interface ItemClickedListener {
        void onItemClicked(int pos);
    }
}
