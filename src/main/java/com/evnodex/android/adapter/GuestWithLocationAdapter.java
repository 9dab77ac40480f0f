/*
 * Fills a list of guests, one row per LocationGuestModel, showing the guest name, an optional VIP
 * line and a tick mark. The constructor fixes one color that tints the name and the tick on every
 * row. Each row's views are found once, when the row is inflated, and kept in a ViewHolder stored
 * as the view's tag, so recycled rows only get their text and visibility reset in getView.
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
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;

import java.util.List;

public class GuestWithLocationAdapter extends BaseAdapter {

	private List<LocationGuestModel> locationGuestModels;

	private Context context;

	private int color;

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks getView for no rows and getView can
		// index the list without its own null check.
		if (locationGuestModels != null)
			return locationGuestModels.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (locationGuestModels != null)
			return locationGuestModels.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public GuestWithLocationAdapter(Context context,
			List<LocationGuestModel> locationGuestModels, int color) {
		this.context = context;
		this.locationGuestModels = locationGuestModels;
		this.color = color;
	}

	/**
	 * Only swaps the reference; rows already on screen change only after notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setStrings(List<LocationGuestModel> locationGuestModels) {
		this.locationGuestModels = locationGuestModels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.guest_item_tick, parent, false);
			holder = new ViewHolder();
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			// The color is applied only at inflation, which is enough because it is fixed for the
			// adapter's lifetime and recycled rows keep it.
			holder.tv_item.setTextColor(color);
			holder.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);

			holder.select_tick = (ImageView) convertView
					.findViewById(R.id.select_tick);
			holder.select_tick.setColorFilter(color);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_item.setText(Utils.getNonNullString(locationGuestModels.get(
				position).getGuestName()));

		// A null or empty VIP code hides the line; a code such as "G1" shows as the "VIP" label
		// from Constant.LabelMap followed by " : G1".
		if (locationGuestModels.get(position).getVIPCode() != null
				&& !"".equalsIgnoreCase(locationGuestModels.get(position)
						.getVIPCode())) {
			holder.tv_vip.setText(Constant.LabelMap.get("VIP") + " : "
					+ locationGuestModels.get(position).getVIPCode());
			holder.tv_vip.setVisibility(View.VISIBLE);
		} else {
			holder.tv_vip.setText("");
			holder.tv_vip.setVisibility(View.GONE);
		}

		// Visibility is set in both branches because a recycled row may still show the tick of the
		// guest it showed before.
		if (locationGuestModels.get(position).isTick()) {
			holder.select_tick.setVisibility(View.VISIBLE);
		} else {
			holder.select_tick.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_item, tv_vip;
		ImageView select_tick;
	}
}
