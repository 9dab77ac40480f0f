/*
 * Offers sort options in a RecyclerView, each row with a label, an ascending button and a
 * descending button. Tapping either button marks that item selected, sets its direction, and
 * passes the item to the listener. Only the tapped item is changed, so the listener must deselect
 * the other items and refresh the list. Arrow icons are tinted with the constructor color, and
 * labels always use the grey notification color.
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
import com.evnodex.android.model.SortConsoleItem;

import java.util.List;

public class SortingAdapter extends RecyclerView.Adapter<SortingAdapter.ViewHolder> {

    private List<SortConsoleItem> sortConsoleItemList;
    private SortingAdapter.ISortItemSelected iInboxItemClickListener;
    private int color;

    public SortingAdapter(List<SortConsoleItem> sortConsoleItemList, ISortItemSelected iInboxItemClickListener, int color) {
        this.sortConsoleItemList = sortConsoleItemList;
        this.iInboxItemClickListener = iInboxItemClickListener;
        this.color=color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params, so no
        // manual params are needed.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Replaces the list without notifying; the caller refreshes the view.
     */
    public void setData(List<SortConsoleItem> sortConsoleItemList) {
        this.sortConsoleItemList = sortConsoleItemList;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SortConsoleItem sortConsoleItem = sortConsoleItemList.get(position);
        // A null entry is skipped, so that holder keeps whatever it showed for its previous item.
        if (sortConsoleItem == null) return;
        holder.tvDisplayText.setText(Utils.getNonNullString(sortConsoleItem.getDisplayText()));
        // The selected item shows its direction; an unselected row shows both unselected icons.
        if (sortConsoleItem.isSelected()) {
            // Selected and ascending shows asc_sel with desc_unsel; selected and descending shows
            // desc with asc_unsel.
            if (sortConsoleItem.isAsc()) {
                holder.ivAsc.setImageResource(R.drawable.asc_sel);
                holder.ivDesc.setImageResource(R.drawable.desc_unsel);
            } else {
                holder.ivDesc.setImageResource(R.drawable.desc);
                holder.ivAsc.setImageResource(R.drawable.asc_unsel);
            }

        } else {
            holder.ivAsc.setImageResource(R.drawable.asc_unsel);
            holder.ivDesc.setImageResource(R.drawable.desc_unsel);
        }
        // The tint is reapplied on every bind, after the image resources are set, so each icon
        // variant gets the same color.
        holder.ivDesc.setColorFilter(color);
        holder.ivAsc.setColorFilter(color);
        holder.tvDisplayText.setTextColor(Utils.getKCColor(R.color.grey_notification));
        holder.rlAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is changed in place before the callback, so the listener receives the
                // item already marked selected and ascending.
                sortConsoleItem.setSelected(true);
                sortConsoleItem.setAsc(true);
                iInboxItemClickListener.onSortItemClicked(sortConsoleItem);
            }
        });
        holder.rlDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the ascending handler but sets asc to false, so the listener sees a
                // selected, descending item.
                sortConsoleItem.setSelected(true);
                sortConsoleItem.setAsc(false);
                iInboxItemClickListener.onSortItemClicked(sortConsoleItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; size() is called without a guard.
        return sortConsoleItemList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAsc;
        public ImageView ivDesc;
        public TextView tvDisplayText;
        public RelativeLayout rlMainContainer;
        public RelativeLayout rlAsc;
        public RelativeLayout rlDesc;


        public ViewHolder(View v) {
            super(v);
            tvDisplayText = (TextView) v.findViewById(R.id.tvSortDisplayText);
            ivAsc = (ImageView) v.findViewById(R.id.ivAsc);
            ivDesc = (ImageView) v.findViewById(R.id.ivDesc);
            rlMainContainer = (RelativeLayout) v.findViewById(R.id.rlContainer);
            rlAsc = (RelativeLayout) v.findViewById(R.id.rlAsc);
            rlDesc = (RelativeLayout) v.findViewById(R.id.rlDesc);
        }
    }

    /**
     * Receives the tapped item after its selected and direction flags have been updated.
     */
    public interface ISortItemSelected {
        void onSortItemClicked(SortConsoleItem sortConsoleItem);
    }
}
