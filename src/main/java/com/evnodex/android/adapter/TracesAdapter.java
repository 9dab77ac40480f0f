/*
 * Lists guest traces in a RecyclerView, with the department as title, the trace text, and the
 * trace date converted to local time and shown without its time part. setTraces swaps in a new
 * list and refreshes the whole view.
 */
package com.evnodex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.Traces;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;

public class TracesAdapter extends RecyclerView.Adapter<TracesAdapter.TracesViewHolder> {


    /**
     * Starts empty, so the adapter reports zero rows before any data is set.
     */
    private ArrayList<Traces> traces = new ArrayList<>();

    public void setTraces(ArrayList<Traces> traces) {
        // A null argument is ignored and the previous list is kept, so the list is never null.
        if (traces != null) {
            this.traces = traces;
            notifyDataSetChanged();
        }
    }

    @Override
    public TracesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TracesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_guest_traces, parent, false));
    }

    @Override
    public void onBindViewHolder(TracesViewHolder holder, int position) {
        // Binding is delegated to the holder, which handles null fields and date parsing.
        holder.setData(traces.get(position));
    }

    @Override
    public int getItemCount() {
        return traces.size();
    }

    static class TracesViewHolder extends RecyclerView.ViewHolder {
        TextView tracesTitle;
        TextView tracesDate;
        TextView tracesDescr;

        public TracesViewHolder(View itemView) {
            super(itemView);
            tracesTitle = (TextView) itemView.findViewById(R.id.traces_title_tv);
            tracesDate = (TextView) itemView.findViewById(R.id.daete_text_tv);
            tracesDescr = (TextView) itemView.findViewById(R.id.traces_description_tv);
        }

        /**
         * Null text and department show as whatever getNonNullString returns, so setText never
         * gets null.
         */
        public void setData(Traces trace) {
            tracesDescr.setText(Utils.getNonNullString(trace.getTraceText()));
            tracesTitle.setText(Utils.getNonNullString(trace.getTraceDepartment()));
            // Converts server time to local device time, then drops the time part. On any
            // exception the date view is cleared.
            try {
                tracesDate.setText(TimeUtils.removeTimeFromDate(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(trace.getTraceDate()))));
            } catch (Exception e) {
                tracesDate.setText("");
                e.printStackTrace();
            }
        }
    }
}
