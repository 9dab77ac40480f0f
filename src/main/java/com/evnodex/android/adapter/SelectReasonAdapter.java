/*
 * Lists selectable reasons and shows a tick beside each one whose isSelected is true. Row styling
 * depends on the colour passed in: three specific theme colours set the text size to 12 and use a
 * fixed tick tint, while any other colour tints both the text and the tick. Styling is applied
 * only when a row is first inflated; text and tick visibility are rebound on every getView call,
 * and setStrings swaps the backing list.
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
import com.evnodex.android.model.ReasonModel;

import java.util.List;

public class SelectReasonAdapter extends BaseAdapter {

    private List<ReasonModel> reasonModels;
    private Context context;
    private int color;

    public SelectReasonAdapter(Context context, List<ReasonModel> reasonModels,int color) {
        this.context = context;
        this.reasonModels = reasonModels;
        this.color = color;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return reasonModels != null ? reasonModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reasonModels != null ? reasonModels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged for
     * the list to redraw.
     */
    public void setStrings(List<ReasonModel> reasonModels) {
        this.reasonModels = reasonModels;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_tick, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_item =  view.findViewById(R.id.tv_item);
            // Set first as the default; the greenPrimary and glitch_theme_color branches below
            // override it with text_default_color.
            holder.tv_item.setTextColor(color);
            holder.select_tick =  view.findViewById(R.id.select_tick);
            // Compared as resolved ARGB ints, so the constructor must receive a resolved colour
            // rather than a resource id for any branch to match.
            if(color == context.getResources().getColor(R.color.text_default_color)){
                // The single-argument setTextSize interprets 12 as scaled pixels (sp).
                holder.tv_item.setTextSize(12);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.call_theme_color));
            }else if(color == context.getResources().getColor(R.color.greenPrimary)){
                holder.tv_item.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.tv_item.setTextSize(12);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.greenPrimary));
            }else if(color == context.getResources().getColor(R.color.glitch_theme_color)){
                holder.tv_item.setTextColor(context.getResources().getColor(R.color.text_default_color));
                holder.tv_item.setTextSize(12);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.glitch_theme_color));
            }else{
                holder.select_tick.setColorFilter(color);
            }
            view.setTag(holder);
        }  else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_item.setText(reasonModels.get(position).getReasonName());
        // Both branches are needed because a recycled row keeps the tick state of the item it last
        // showed; GONE also removes the tick's space.
        if (reasonModels.get(position).isSelected()) {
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
