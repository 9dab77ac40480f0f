/*
 * Binds a list of LocationGuestModel entries into recycled list rows for an AdapterView. Each row
 * shows the location name, an optional arrival–departure line with a pax count, an in-house guest
 * icon and a selection tick. getView inflates a row once and caches its child views in a
 * ViewHolder stored as the row's tag. On every call it resets each optional part's visibility from
 * the current model, so a recycled row carries nothing over from the item it last showed.
 * setStrings swaps the list, after which the owner must call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private List<LocationGuestModel> locationGuestModels;
    private Context context;
    private int color;
    private String from = "";

    public LocationAdapter(Context context, List<LocationGuestModel> locationGuestModel, int color, String from) {
        this.context = context;
        this.locationGuestModels = locationGuestModel;
        this.color = color;
        this.from = from;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Child views are looked up and the fixed tint is applied only when a row is first
            // inflated; later calls reuse the holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.temp_layout, parent, false);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_guest_date);
            holder.tvPax= (TextView) convertView.findViewById(R.id.tv_pax);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_guest);

            holder.tvLocation.setTextColor(color);
            holder.rlDate =  convertView.findViewById(R.id.rlDate);
            holder.rlIvGuest =  convertView.findViewById(R.id.rlIvGuest);
            holder.ivGuest = convertView.findViewById(R.id.iv_guest_img);
            holder.select_tick = (ImageView) convertView.findViewById(R.id.select_tick);
            holder.select_tick.setColorFilter(color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvLocation.setText(Utils.getNonNullString(locationGuestModels.get(position).getLocationName()));
        // The date block needs both times; with either missing, the whole rlDate container is
        // hidden. The times are shown as stored, joined as "arrival - departure".
        if (!TextUtils.isEmpty(locationGuestModels.get(position).getArrivalTime()) && !TextUtils.isEmpty(locationGuestModels.get(position).getDepartureTime())){
            try {
                holder.tv_date.setText(Utils.getNonNullString(locationGuestModels.get(position).getArrivalTime()) + " - " +
                        Utils.getNonNullString(locationGuestModels.get(position).getDepartureTime()));
                holder.tv_date.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.rlDate.setVisibility(View.VISIBLE);
            // Pax is only checked while the date block is shown, and it is hidden when empty so a
            // reused row doesn't keep another item's count.
            if (!TextUtils.isEmpty(locationGuestModels.get(position).getPax())){
                holder.tvPax.setVisibility(View.VISIBLE);
                holder.tvPax.setText(Utils.getNonNullString(locationGuestModels.get(position).getPax()));
            }else {
                holder.tvPax.setVisibility(View.GONE);
            }
        }else {
            holder.rlDate.setVisibility(View.GONE);
        }

        // The icon container appears only when the status string parses to the in-house status
        // value; any other value hides it, as an empty status does.
        if (!TextUtils.isEmpty(locationGuestModels.get(position).getGuestStatus())){
            holder.rlIvGuest.setVisibility(View.VISIBLE);
           if (Integer.parseInt(locationGuestModels.get(position).getGuestStatus()) == Constant.ReservationStatusType.IN_HOUSE.getValue()){
               holder.ivGuest.setImageResource(R.drawable.guest_inhouse);
           } else {
               holder.rlIvGuest.setVisibility(View.GONE);
           }
        } else {
            holder.rlIvGuest.setVisibility(View.GONE);
        }

        // The tick mirrors the model's isTick flag; both states are set explicitly because rows
        // are reused.
        if (locationGuestModels.get(position).isTick())
            holder.select_tick.setVisibility(View.VISIBLE);
        else
            holder.select_tick.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        TextView tv_date,tvPax, tvLocation;
        RelativeLayout rlDate, rlIvGuest;
        ImageView ivGuest,select_tick;
    }
}
