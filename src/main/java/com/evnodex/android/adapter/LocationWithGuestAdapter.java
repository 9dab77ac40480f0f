/*
 * Renders LocationGuestModel entries as list rows with a location name, an optional stay period, a
 * VIP line and a selection tick, using a ViewHolder cached in each row's tag. The from string
 * picks the mode, and for "Logs" (case-insensitive) only the name is bound. Otherwise the arrival
 * and departure strings are parsed, shifted by the application's minute offset through
 * addMinutesToDate, and reformatted into the application's default date pattern. When both times
 * are present the name moves to the second text view; otherwise it stays in the first.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.LocationGuestModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationWithGuestAdapter extends BaseAdapter {
    private List<LocationGuestModel> locationGuestModels;
    private Context context;
    private int color;
    private String from = "";

    public LocationWithGuestAdapter(Context context, List<LocationGuestModel> locationGuestModel, int color, String from) {
        this.context = context;
        this.locationGuestModels = locationGuestModel;
        this.color = color;
        this.from = from;
    }

    @Override
    public int getCount() {
        return locationGuestModels != null ? locationGuestModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return locationGuestModels != null ? locationGuestModels.get(position) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public void setStrings(List<LocationGuestModel> locationGuestModels) {
        this.locationGuestModels = locationGuestModels;
    }

    /**
     * Shared by all instances; it parses the date-time strings with an English locale, so parsing
     * doesn't depend on the device language.
     */
    private static DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * The output pattern comes from the application setting and is formatted with the device's
     * default locale.
     */
    private static DateFormat targetFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_FORMAT);
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Text and tick tint are applied once per inflated row, since color is fixed for the
            // adapter's life.
            convertView = LayoutInflater.from(context).inflate(R.layout.guest_item_tick, parent, false);
            holder = new ViewHolder();
            holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            holder.tv_item2 = (TextView) convertView.findViewById(R.id.tv_item2);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.tv_item.setTextColor(color);
            holder.tv_item2.setTextColor(color);
            holder.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);
            holder.select_tick = (ImageView) convertView.findViewById(R.id.select_tick);
            holder.select_tick.setColorFilter(color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ("Logs".equalsIgnoreCase(from)) {
            holder.tv_item.setText(locationGuestModels.get(position).getLocationName());
        } else {
            // Both times must be non-empty for the stay period; with either missing, the date is
            // cleared and hidden and the name shows in tv_item.
            if (!TextUtils.isEmpty(locationGuestModels.get(position).getArrivalTime()) && !TextUtils.isEmpty(locationGuestModels.get(position).getDepartureTime())){
                try {
                    Date date = originalFormat.parse(locationGuestModels.get(position).getArrivalTime());
                    Date date1 = originalFormat.parse(locationGuestModels.get(position).getDepartureTime());
                    // time_offset is in minutes and is added to both times; for example, "330"
                    // turns 10:00:00 into 15:30. A parse failure or a non-numeric offset is
                    // caught, and the date view is cleared and hidden.
                    Date date2 = addMinutesToDate(Integer.parseInt(EvnoDexApplication.time_offset), date);
                    Date date3 = addMinutesToDate(Integer.parseInt(EvnoDexApplication.time_offset), date1);
                    holder.tv_date.setText(targetFormat.format(date2) + " - " + targetFormat.format(date3));
                    holder.tv_date.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tv_date.setText("");
                    holder.tv_date.setVisibility(View.GONE);
                }
                // This runs outside the try, so the two-line layout is used even when the date
                // line failed and was hidden.
                holder.tv_item2.setVisibility(View.VISIBLE);
                holder.tv_item.setVisibility(View.GONE);
                holder.tv_item2.setText(locationGuestModels.get(position).getLocationName());
            }else {
                holder.tv_date.setText("");
                holder.tv_date.setVisibility(View.GONE);

                holder.tv_item2.setVisibility(View.GONE);
                holder.tv_item.setVisibility(View.VISIBLE);
                holder.tv_item.setText(locationGuestModels.get(position).getLocationName());
            }

            // A null or empty VIP code hides the line; otherwise it reads the label mapped to
            // "VIP" in Constant.LabelMap, then " : " and the code.
            if (locationGuestModels.get(position).getVIPCode() != null && !"".equalsIgnoreCase(locationGuestModels.get(position).getVIPCode())) {
                holder.tv_vip.setText( Constant.LabelMap.get("VIP") + " : " + locationGuestModels.get(position).getVIPCode());
                holder.tv_vip.setVisibility(View.VISIBLE);
            } else {
                holder.tv_vip.setText("");
                holder.tv_vip.setVisibility(View.GONE);
            }
        }
        // Tick state comes from the model's isTick flag and is applied in every mode.
        if (locationGuestModels.get(position).isTick())
            holder.select_tick.setVisibility(View.VISIBLE);
        else
            holder.select_tick.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Returns a new Date shifted by the given minutes, forward for positive values and back for
     * negative ones. Because ONE_MINUTE_IN_MILLIS is a long, the product is computed in long
     * arithmetic; 330 minutes adds 19,800,000 ms.
     */
    private static Date addMinutesToDate(int minutes, Date beforeTime){
        final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

        long curTimeInMs = beforeTime.getTime();
        Date afterAddingMins = new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
        return afterAddingMins;
    }

    /**
     * Caches the row's views so lookups happen once per inflated row.
     */
    static class ViewHolder {
        TextView tv_item,tv_date, tv_item2, tv_vip;
        ImageView select_tick;
    }
}
