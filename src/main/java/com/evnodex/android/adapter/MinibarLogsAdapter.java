/*
 * Shows minibar consumption grouped by date, one row per map entry, each row holding its own
 * nested list of cheque items. Each date row is inflated here, and its nested list gets a new
 * MinibarLogItemsAdapter on every bind. The isMyPostings flag, passed in once, decides both how
 * the date label is trimmed and whether the item order is reversed. Binding the final row calls
 * the paginator so the caller can load the next page and grow the map.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CustomLinearLayoutManager;
import com.evnodex.android.model.MinibarChequeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MinibarLogsAdapter extends RecyclerView.Adapter<MinibarLogsAdapter.ViewHolder> {

    /**
     * Row order is the map's iteration order, so a map with a fixed order (such as an
     * insertion-ordered one) keeps rows stable between binds.
     */
    private Map<String, List<MinibarChequeItem>> itemsListMap;
    private Activity activity;
    private boolean isMyPostings;
    private IPaginator iPaginator;

    public MinibarLogsAdapter(Map<String, List<MinibarChequeItem>> itemsListMap, Activity activity,
                              boolean isMyPostings, IPaginator iPaginator) {
        this.activity = activity;
        this.itemsListMap = itemsListMap;
        this.isMyPostings = isMyPostings;
        this.iPaginator = iPaginator;
    }

    @Override
    public MinibarLogsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption_date, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(MinibarLogsAdapter.ViewHolder holder, int position) {

        // Maps have no index, so the entry for this position is found by stepping through the
        // entries and counting down until the counter reaches zero; for position 2 the first two
        // entries are skipped and the third is bound.
        int index = position;
        for (Map.Entry<String, List<MinibarChequeItem>> entry : itemsListMap.entrySet()) {
            if (index-- != 0) continue;
            String consumptionDate;
            // For my postings the key may carry a suffix after a dash, and only the text before
            // the first dash is shown; a key "A-B-C" is shown as "A", while a key without a dash
            // is shown whole.
            if(isMyPostings && entry.getKey().contains("-")){
                consumptionDate = entry.getKey().substring(0, entry.getKey().indexOf("-"));
            }else {
                consumptionDate = entry.getKey();
            }
            holder.consumptionDate.setText(Utils.getNonNullString(consumptionDate));
            // Lists that are not my postings are shown in reverse stored order. The reverse is
            // done on a copy, so the list held in the map keeps its stored order.
            List<MinibarChequeItem> items = entry.getValue();
            if (!isMyPostings) {
                items = new ArrayList<>(items);
                Collections.reverse(items);
            }
            // A fresh inner adapter and layout manager are attached on every bind, so a recycled
            // holder never shows the previous date's items.
            MinibarLogItemsAdapter minibarLogItemsAdapter = new MinibarLogItemsAdapter(items, activity, isMyPostings);
            holder.ConsumptionItems.setAdapter(minibarLogItemsAdapter);
            holder.ConsumptionItems.setHasFixedSize(true);
            holder.ConsumptionItems.setLayoutManager(new CustomLinearLayoutManager(activity));
            break;
        }

        // binding the last item requests the next page
        if(position == itemsListMap.size()-1){
            if(iPaginator != null){
                iPaginator.loadNextPage();
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemsListMap != null ? itemsListMap.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView consumptionDate;
        public RecyclerView ConsumptionItems;
        public View view;

        public ViewHolder(View v) {
            super(v);
            consumptionDate = (TextView) v.findViewById(R.id.consumptionDate);
            ConsumptionItems = (RecyclerView) v.findViewById(R.id.ConsumptionItems);
            view = v;
        }
    }
}
