/*
 * Turns each RevenueModel into one row of daily figures: day name, date, ADR, RevPAR, occupancy
 * and room revenue. The values arrive as strings and are parsed and rounded here. A value that
 * fails to parse leaves its field empty instead of stopping the row from drawing. Row views are
 * reused through a tag-held ViewHolder.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.RevenueModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RevenueReportsDataViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RevenueModel> revenueList;
    private Date date;

    public RevenueReportsDataViewAdapter(Context context,
            ArrayList<RevenueModel> revenueList) {
        this.context = context;
        this.revenueList = revenueList;
    }

    @Override
    public int getCount() {
        return revenueList.size();
    }

    @Override
    public RevenueModel getItem(int position) {
        return revenueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.inflate_data_view_into_listview, parent, false);
            holder = new ViewHolder();
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_adr = (TextView) convertView.findViewById(R.id.tv_adr);
            holder.tv_revpar = (TextView) convertView
                    .findViewById(R.id.tv_revpar);
            holder.tv_occ = (TextView) convertView.findViewById(R.id.tv_occ);
            holder.tv_roomrev = (TextView) convertView
                    .findViewById(R.id.tv_roomrev);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try{
            // Rounds to two decimals by scaling: "12.345" becomes 1234.5, rounds to 1235, and
            // divides back to 12.35; a null or non-numeric value lands in the catch and leaves the
            // field blank.
            holder.tv_adr.setText(""+(double)Math.round(Double.parseDouble(revenueList.get(position).getAdrValue())*100)/100);
        }
        catch (Exception e){
            holder.tv_adr.setText("");
        }
        try {
            holder.tv_revpar.setText(""+(double)Math.round(Double.parseDouble(revenueList.get(position).getParValue())*100)/100);
        }
        catch (Exception e){
            holder.tv_revpar.setText("");
        }
        try {
            // Occupancy is rounded to two places and shown with a percent sign, so "72.456" shows
            // as "72.46%".
            String occ=""+DecimalUtils.round(Double.
                    parseDouble(revenueList.get(position).getOccValue()), 2);
            holder.tv_occ.setText(Utils.getNonNullString(occ) + "%");
        }
        catch (Exception e){
            holder.tv_occ.setText("");
        }
        try {
            // Room revenue is shown in thousands with one decimal: "45678" becomes 45.678, rounded
            // to 45.7, and shown as "45.7K".
            holder.tv_roomrev.setText(""+DecimalUtils.round(Double.parseDouble(revenueList.get(position).getRoomRev())/1000, 1)+"K");
        }catch (Exception e){
            holder.tv_roomrev.setText("");
        }

        try {
            // The business date is parsed with the app's default date-time pattern and written out
            // in English, once as a short day name such as "Mon" and once as month and day such as
            // "Mar 05"; if parsing fails, both fields keep whatever text they had.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE",Locale.ENGLISH
            );
            Date date = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT)
                    .parse(revenueList.get(position).
                            getBusinessDate());
            String day = formatter.format(date);
            holder.tv_day.setText(day);
            SimpleDateFormat formatter2 = new SimpleDateFormat("MMM dd",Locale.ENGLISH
            );
            date = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT)
                    .parse(revenueList.get(
                    position).getBusinessDate());
            String dayDate = formatter2.format(date);
            holder.tv_date.setText(dayDate);
        }catch (Exception e){
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_day, tv_date, tv_adr, tv_revpar, tv_occ, tv_roomrev;

    }

    /**
     * Half-up rounding through BigDecimal; the double is converted exactly, so the rounding works
     * on its true binary value, and round(2.345, 2) gives whichever side that stored value falls
     * on.
     */
    static class DecimalUtils {
        public static double round(double value, int places) {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue();
        }
    }
}
