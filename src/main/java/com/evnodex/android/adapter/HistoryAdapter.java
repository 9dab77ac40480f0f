package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.model.GuestGlitchModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Glitch history rows: "number - description", the log time shifted by the application time
 * offset, and a green check when the status is set.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private ArrayList<GuestGlitchModel> mDataset;
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with English locale. Output uses the application date-time
     * format in the default locale.
     */
    DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH);
    DateFormat targetFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
    private Context ctx;
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        TextView dateTime;
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tv_item_name);
            dateTime = (TextView) itemView.findViewById(R.id.tv_item_time);

            ivCheck = (ImageView) itemView.findViewById(R.id.iv_chk);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public HistoryAdapter(Context ctx, ArrayList<GuestGlitchModel> myDataset) {
        mDataset = myDataset;
        this.ctx = ctx;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        // create a new view
        View v = (View) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_recycler_view_history, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        holder.label.setText(mDataset.get(position).getGlitchNumber()
                + " - " + mDataset.get(position).getGlitchDesc());

        if(mDataset.get(position).isStatus()){
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setColorFilter(ctx.getResources().getColor(R.color.greenPrimary));
        }else{
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        try {
            // An ISO "T" separator is replaced with a space so originalFormat can parse it. The
            // result is written back into the model, so later binds skip this step.
            if(mDataset.get(position).getGlitchLogTime().contains("T")){
                String glitchLogTime = mDataset.get(position).getGlitchLogTime().replace("T", " ");
                mDataset.get(position).setGlitchLogTime(glitchLogTime);
            }

            // If parsing the time or the offset throws, the rest of this block is skipped. The
            // time text is then cleared for this row.
            Date raw_date = originalFormat.parse(mDataset.get(position).getGlitchLogTime());
            // time_offset is read as minutes. For example "330" adds 19,800,000 ms.
            Date date = addMinutesToDate(Integer.parseInt(EvnoDexApplication.time_offset), raw_date);
            String todayAsString = targetFormat.format(date);

            holder.dateTime.setText(todayAsString);
        } catch (Exception e) {
            holder.dateTime.setText("");
        }

    }

    /**
     * Returns getGlitchId for the row at position.
     */
    public int getGlitchNumber(int position){
      return  mDataset.get(position).getGlitchId();
    }


    /**
     * The long constant makes the product long arithmetic. For example -60 minutes gives
     * -3,600,000 ms, moving the time earlier.
     */
    private static Date addMinutesToDate(int minutes, Date beforeTime){
        final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

        long curTimeInMs = beforeTime.getTime();
        Date afterAddingMins = new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
        return afterAddingMins;
    }



    /**
     * The item is always appended at the end. index goes only to notifyItemInserted, so it must
     * equal the list size before the add.
     */
    public void addItem(GuestGlitchModel dataObj, int index) {
        mDataset.add(dataObj);
        notifyItemInserted(index);
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
