/*
 * Shows guest temperaments in a ListView, one row per item with its name and a tick that is
 * visible only when the item is selected. Text and tick are tinted with the color passed to the
 * constructor. setStrings swaps the backing list without calling notifyDataSetChanged, so the
 * caller has to refresh the list view itself.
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
import com.evnodex.android.model.GuestTemperament;

import java.util.List;

public class SelectTemperamentAdapter extends BaseAdapter {

    private Context context;
    private List<GuestTemperament> guestTemperaments;
    private int color;

    public SelectTemperamentAdapter(Context context, List<GuestTemperament> guestTemperaments,int color) {
        this.context = context;
        this.guestTemperaments = guestTemperaments;
        this.color=color;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position and the unguarded
        // get calls below are not reached.
        return (guestTemperaments != null) ? guestTemperaments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (guestTemperaments != null) ? (guestTemperaments.get(i)) : null;
    }

    public void setStrings(List<GuestTemperament> guestTemperaments) {
        this.guestTemperaments = guestTemperaments;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    static class ViewHolder {

        TextView tv_item;
        ImageView select_tick;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // The color is applied only when a row is first inflated, because a recycled view keeps
        // both its tint and its holder, which is stored in the tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.list_item_tick, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_item=view.findViewById(R.id.tv_item);
            viewHolder.tv_item.setTextColor(color);
            viewHolder.select_tick=view.findViewById(R.id.select_tick);
            viewHolder.select_tick.setColorFilter(color);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_item.setText(guestTemperaments.get(i).getName());
        // Both branches set visibility, because a recycled row may still show the tick from the
        // item it displayed before.
        if(guestTemperaments.get(i).isSelected()){
            viewHolder.select_tick.setVisibility(View.VISIBLE);
        }else{
            viewHolder.select_tick.setVisibility(View.GONE);
        }
        return view;
    }
}
