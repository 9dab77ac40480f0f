/*
 * Feeds a list of LocationGuestModel entries to a RecyclerView as single-select rows. Each row
 * shows the guest name and, when the model is ticked, a check mark, both tinted with the theme
 * color. Taps on a row's container go back through ITextItemClickedListener with that row's model,
 * leaving selection state to the listener's owner. setData replaces the list without notifying the
 * RecyclerView, so the caller must notify it afterwards. The list must not be null, since
 * getItemCount calls size on it.
 */
package com.evnodex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;

import java.util.List;

public class LocationGuestModelAdapter extends RecyclerView.Adapter<LocationGuestModelAdapter.ViewHolder> {
    private List<LocationGuestModel> locationGuestModelList;
    private ITextItemClickedListener iTextItemClickedListener;

    public LocationGuestModelAdapter(List<LocationGuestModel> locationGuestModelList,
                                     ITextItemClickedListener iTextItemClickedListener) {
        this.iTextItemClickedListener = iTextItemClickedListener;
        this.locationGuestModelList = locationGuestModelList;
    }

    public void setData(List<LocationGuestModel> filteredList) {
        this.locationGuestModelList = filteredList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout's root params, so full-width, wrap-height
        // params are set here to keep rows spanning the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_item.setText(Utils.getNonNullString(locationGuestModelList.get(position).getGuestName()));
        // Visibility is set in both cases because holders are recycled between positions.
        holder.ivSelect.setVisibility(locationGuestModelList.get(position).isTick() ? View.VISIBLE : View.GONE);
        holder.tv_item.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
        holder.ivSelect.setColorFilter(Utils.getKCColor(R.color.glitch_theme_color));

        holder.rlMainItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read from the current list when the tap happens, at the position
                // this holder was bound to.
                iTextItemClickedListener.onItemClicked(locationGuestModelList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return locationGuestModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMainItemContainer;
        public TextView tv_item;
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMainItemContainer = itemView.findViewById(R.id.rlTickContainer);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            ivSelect = (ImageView) itemView.findViewById(R.id.select_tick);
        }
    }

    /**
     * Implemented by the screen that owns the adapter, to react to a chosen guest.
     */
    public interface ITextItemClickedListener {
        void onItemClicked(LocationGuestModel locationGuestModel);
    }
}
