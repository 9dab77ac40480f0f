/*
 * Lists tones in a ListView with a name and a tick, and filters the list by a case-insensitive
 * substring of the name. It keeps the full list and a separate filtered list; the count, items,
 * ids and rows all come from the filtered one. setDefaultToneChecked remembers a tone name and
 * ticks the matching entry. After each filter pass that name is applied again, so the tick
 * survives when the visible subset changes.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.model.ToneModel;

import java.util.ArrayList;
import java.util.List;

public class ToneAdapter extends BaseAdapter implements Filterable {
    AssetFileDescriptor afd;
    MediaPlayer player = new MediaPlayer();
    private List<ToneModel> listToneModels;
    private List<ToneModel> filteredData = null;
    private ItemFilter mFilter = new ItemFilter();
    private Context context;
    private String toneName = "";

    public ToneAdapter(Context context, List<ToneModel> listToneModels) {
        this.context = context;
        this.listToneModels = listToneModels;
        // Until the first filter result arrives, the filtered list is the same list object as the
        // full list.
        this.filteredData = listToneModels;

    }

    @Override
    public int getCount() {
        return (filteredData != null) ? filteredData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (filteredData != null) ? (filteredData.get(i)) : null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position within the filtered list, so it changes as the filter changes.
        return i;
    }

    /**
     * Indexes the filtered list, so a position from a click on the filtered view maps to the tone
     * shown there.
     */
    public ToneModel getClickedName(int i) {
        return filteredData.get(i);
    }

    /**
     * Matching ignores case, so "chime" ticks a tone named "Chime". Every other visible tone is
     * unchecked. Only the filtered list is walked, so tones hidden by the current filter keep
     * their old flag.
     */
    public void setDefaultToneChecked(String name) {
        toneName = name;
        for (ToneModel toneModel : filteredData) {
            if (toneModel.getName().equalsIgnoreCase(name))
                toneModel.setIsCheck(true);
            else
                toneModel.setIsCheck(false);
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_tick, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.tv_item = convertView.findViewById(R.id.tv_item);
            viewHolder.select_tick = convertView.findViewById(R.id.select_tick);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text color is forced to black on every bind, whether the row is new or recycled.
        viewHolder.tv_item.setTextColor(Color.parseColor("#000000"));
        viewHolder.tv_item.setText(filteredData.get(position).getName());
        // Both branches set visibility, so recycled rows never keep a stale tick.
        if (filteredData.get(position).isCheck()) {
            viewHolder.select_tick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select_tick.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both the constraint and each name makes the match case-insensitive; for
            // example, "EL" matches "Bell".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always filters from the full list, not the current filtered list, so widening the
            // query brings back tones that were hidden before.
            final List<ToneModel> list = listToneModels;

            int count = list.size();
            // Sized to the full count, the largest possible number of matches.
            final ArrayList<ToneModel> nlist = new ArrayList<>(count);

            ToneModel filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.getName().toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs publishResults on the main thread, so the filtered list is swapped there
            // before the tick is reapplied.
            filteredData = (ArrayList<ToneModel>) results.values;
            // Reapplies the remembered tick to the new subset; that call notifies too, and the
            // notify after it covers the case where no name was remembered.
            if (!TextUtils.isEmpty(toneName)) {
                setDefaultToneChecked(toneName);
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the row's views in the tag so recycled rows skip findViewById.
     */
    static class ViewHolder {

        TextView tv_item;
        ImageView select_tick;
    }
}
