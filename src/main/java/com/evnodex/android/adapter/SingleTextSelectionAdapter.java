/*
 * Renders text options in a RecyclerView, each row with its text and a tick shown only for
 * selected models. A tap on the container passes the model's String id to the listener. The
 * adapter does not change selection itself, and setStringData replaces the list without notifying,
 * so the caller updates the models and refreshes.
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
import com.evnodex.android.model.SingleTextSelectionModel;

import java.util.List;

public class SingleTextSelectionAdapter extends RecyclerView.Adapter<SingleTextSelectionAdapter.ViewHolder> {

    private SingleTextSelectionAdapter.ITextItemClickedListener iTextItemClickedListener;
    private List<SingleTextSelectionModel> stringList;

    public SingleTextSelectionAdapter(List<SingleTextSelectionModel> stringList, SingleTextSelectionAdapter.ITextItemClickedListener iTextItemClickedListener) {
        this.iTextItemClickedListener = iTextItemClickedListener;
        this.stringList = stringList;
    }

    public void setStringData(List<SingleTextSelectionModel> stringList) {
        this.stringList = stringList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the XML root's layout params are lost. The
        // next line sets match-parent width and wrap-content height to restore a full-width row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_item.setText(Utils.getNonNullString(stringList.get(position).getText()));
        // Setting visibility in both cases clears any tick left on a recycled holder from an
        // earlier item.
        holder.ivSelect.setVisibility(stringList.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.rlMainItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the bound position from the current list when clicked and
                // passes its id, not its index.
                iTextItemClickedListener.onItemClicked(stringList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null check before size().
        return stringList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMainItemContainer;
        public TextView tv_item;
        public ImageView ivSelect;

        public ViewHolder(View v) {
            super(v);
            // The clickable container is the view with id rlTickContainer in the item layout.
            rlMainItemContainer = (RelativeLayout) v.findViewById(R.id.rlTickContainer);
            tv_item = (TextView) v.findViewById(R.id.tv_item);
            ivSelect = (ImageView) v.findViewById(R.id.select_tick);
        }
    }

    /**
     * Receives the clicked model's String id.
     */
    public interface ITextItemClickedListener {
        void onItemClicked(String pos);
    }
}
