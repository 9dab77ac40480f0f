/*
 * Shows housekeeping status choices as RecyclerView rows with a checkbox whose checked state comes
 * from each HKStatusModel's selected flag. The two set methods rewrite that flag across the whole
 * list, leaving only the matching entries selected, and then redraw every row.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.model.HKStatusModel;

import java.util.List;

public class HKRoomStatusChangeAdapter extends RecyclerView.Adapter<HKRoomStatusChangeAdapter.ViewHolder> {
    Context context;
    List<HKStatusModel> HKModelList;


    public HKRoomStatusChangeAdapter(Context context, List<HKStatusModel> HKModelList) {
        this.context = context;
        this.HKModelList = HKModelList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_property_recycler_view_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(HKModelList.get(position).getDescription());
        // The checked state is read from the model on every bind, so a recycled row shows this
        // entry's flag rather than the one it showed before. The tag carries the model, so a
        // listener on the checkbox can reach it without a position.
        holder.chkSelected.setChecked(HKModelList.get(position).isSelected());
        holder.chkSelected.setTag(HKModelList.get(position));

    }

    @Override
    public int getItemCount() {
        return HKModelList.size();
    }

    /**
     * Selects every entry whose description equals the argument ignoring case and clears all
     * others; with no match, nothing stays selected.
     */
    public void setDefaultCheckItemToList(String description) {
        for (int i = 0; i < HKModelList.size(); i++) {
            if (HKModelList.get(i).getDescription().equalsIgnoreCase(description))
                HKModelList.get(i).setSelected(true);
            else
                HKModelList.get(i).setSelected(false);
        }

        notifyDataSetChanged();

    }

    /**
     * Selects only the given index; a position outside 0 to size-1 clears every entry.
     */
    public void setCheckItemToList(int position) {
        for (int i = 0; i < HKModelList.size(); i++) {
            if (i == position)
                HKModelList.get(i).setSelected(true);
            else
                HKModelList.get(i).setSelected(false);
        }
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CheckBox chkSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
        }
    }

}
