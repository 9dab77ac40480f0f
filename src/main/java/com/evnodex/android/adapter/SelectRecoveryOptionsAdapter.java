/*
 * Lists glitch recovery options as tick rows: each row shows the option's description, and its
 * tick is visible when getIsSelected is true. The colour passed at construction tints both the
 * text and the tick when a row is inflated; recycled rows keep that styling and only have their
 * text and tick visibility rebound.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.model.GlitchRecoveryModel;

import java.util.List;

public class SelectRecoveryOptionsAdapter extends BaseAdapter {

    private List<GlitchRecoveryModel> glitchRecoveryModels;
    private Context context;
    private int color;

    public SelectRecoveryOptionsAdapter(Context context, List<GlitchRecoveryModel> glitchRecoveryModels,int color) {
        this.context = context;
        this.glitchRecoveryModels = glitchRecoveryModels;
        this.color = color;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return glitchRecoveryModels != null ? glitchRecoveryModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return glitchRecoveryModels != null ? glitchRecoveryModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards for the
     * view to redraw.
     */
    public void setStrings(List<GlitchRecoveryModel> glitchRecoveryModels) {
        this.glitchRecoveryModels = glitchRecoveryModels;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_tick, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_item =  view.findViewById(R.id.tv_item);
            holder.tv_item.setTextColor(color);
            holder.select_tick =  view.findViewById(R.id.select_tick);
            // The tint is applied once per inflated row, since the colour is fixed for the
            // adapter's lifetime.
            holder.select_tick.setColorFilter(color);
            view.setTag(holder);
        }  else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_item.setText(glitchRecoveryModels.get(position).getDescription());
        // Visibility is set in both branches because a recycled row carries the previous item's
        // tick state.
        if (glitchRecoveryModels.get(position).getIsSelected()) {
            holder.select_tick.setVisibility(View.VISIBLE);
        } else {
            holder.select_tick.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView tv_item;
        ImageView select_tick;
    }
}
