/*
 * Lists rooms with their guests for housekeeping, showing the guest or room name, a pax count,
 * stay dates, a colored room status badge and a guest-state icon, and lets a text search narrow
 * the list. Two lists share the work: filteredroomGuestList keeps the full list passed to the
 * constructor, and roomGuestList is what getCount, getItem and getView read. RoomListerFilter
 * always searches the full list, and its result replaces roomGuestList before the list is told to
 * redraw. A row's views are looked up once and kept in a ViewHolder tag, so getView resets every
 * field each time a row is recycled.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HKRoomStatusAdapter extends BaseAdapter implements Filterable {

	/**
	 * Rows currently shown; every filter result replaces this list.
	 */
	private List<RoomGuestModel> roomGuestList;
	private Context context;
	private RoomListerFilter mRoomFilter;
	/**
	 * Holds the unfiltered list from the constructor, so clearing the search restores every row.
	 */
	private List<RoomGuestModel> filteredroomGuestList;

	@Override
	public int getCount() {
		if (roomGuestList != null)
			return roomGuestList.size();
		else
			return 0;
	}

	@Override
	public RoomGuestModel getItem(int position) {
		if (roomGuestList != null)
			return roomGuestList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public HKRoomStatusAdapter(Context context,
			List<RoomGuestModel> roomGuestList) {
		this.context = context;
		this.roomGuestList = roomGuestList;
		this.filteredroomGuestList = roomGuestList;
		// Creates the filter up front, so every later getFilter call returns this same
		// RoomListerFilter.
		getFilter();
	}

	private static Date addMinutesToDate(int minutes, Date beforeTime) {
		final long ONE_MINUTE_IN_MILLIS = 60000;

		long curTimeInMs = beforeTime.getTime();
		Date afterAddingMins = new Date(curTimeInMs
				+ (minutes * ONE_MINUTE_IN_MILLIS));
		return afterAddingMins;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.inflate_list_room_rooms, parent, false);
			holder = new ViewHolder();
			holder.tv_guest = (TextView) convertView
					.findViewById(R.id.tv_guest);

			holder.tv_pax = (TextView) convertView.findViewById(R.id.tv_pax);

			holder.tv_guest_date = (TextView) convertView
					.findViewById(R.id.tv_guest_date);
			holder.iv_guest_img = (ImageView) convertView
					.findViewById(R.id.iv_guest_img);
			holder.iv_room_status = (TextView) convertView
					.findViewById(R.id.iv_room_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A PAX of "2" shows as "x2"; an empty or null value clears the text so a recycled row
		// does not keep the old count.
		if (!TextUtils.isEmpty(roomGuestList.get(position).getPAX()))
			holder.tv_pax.setText("x" + roomGuestList.get(position).getPAX());
		else
			holder.tv_pax.setText("");
		// Statuses are compared ignoring case. Each known status gives the badge its own
		// background drawable and makes it visible, while any other value, null included, hides
		// the badge but keeps its space. The status text is set afterwards in every case.
		if ("CLEAN".equalsIgnoreCase(roomGuestList.get(position).getLocationHkStatus())) {
			setImageViewVisiblity(holder.iv_room_status, context.getResources()
					.getDrawable(R.drawable.circle_blue_solid));
		} else if ("DIRTY".equalsIgnoreCase((roomGuestList.get(position).getLocationHkStatus()))) {
			setImageViewVisiblity(holder.iv_room_status, context.getResources()
					.getDrawable(R.drawable.circle_red_solid));
		} else if ("INSPECTED".equalsIgnoreCase((roomGuestList.get(position).getLocationHkStatus()))) {
			setImageViewVisiblity(holder.iv_room_status, context.getResources()
					.getDrawable(R.drawable.circle_green_solid));
		} else if ("OUT OF ORDER".equalsIgnoreCase((roomGuestList.get(position).getLocationHkStatus()))
				|| "OUT OF SERVICE".equalsIgnoreCase((roomGuestList.get(position).getLocationHkStatus()))) {
			setImageViewVisiblity(holder.iv_room_status, context.getResources()
					.getDrawable(R.drawable.circle_red_border_white_solid));
		} else if ("PICKUP".equalsIgnoreCase((roomGuestList.get(position).getLocationHkStatus()))) {
			setImageViewVisiblity(holder.iv_room_status, context.getResources()
					.getDrawable(R.drawable.circle_yellow_solid));
		} else {
			holder.iv_room_status.setVisibility(View.INVISIBLE);
		}

		holder.iv_room_status.setText(roomGuestList.get(position).getLocationHkStatus());
		String name;
		// Rooms without a guest name show the location name instead.
		if (TextUtils.isEmpty(roomGuestList.get(position).getGuestName())) {
			name = Utils.getNonNullString(roomGuestList.get(position).getLocationName());
		} else {
			name = Utils.getNonNullString(roomGuestList.get(position).getGuestName());
		}
		holder.tv_guest.setText(name);

		try {
			// Both arrival and departure must be present to show a range like "<arrival> -
			// <departure>"; otherwise the row shows the "VACANT" label.
			if (!TextUtils.isEmpty(roomGuestList.get(position).getArrival())
					&& !TextUtils.isEmpty(roomGuestList.get(position).getDeparture())) {
				holder.tv_guest_date.setText(roomGuestList.get(position).getArrival() + " " + "-" + " "
						+ roomGuestList.get(position).getDeparture());
			} else {
				holder.tv_guest_date.setText(Constant.LabelMap.get("VACANT"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The due-out pre-arrival flag wins over the status code.
		if (roomGuestList.get(position).isDueOutPreArrival()) {
			holder.iv_guest_img
					.setImageResource(R.drawable.ic_guest_dueout_prearrival);
		} else if (roomGuestList.get(position).getGuestStatus() != null
				&& !"".equalsIgnoreCase(roomGuestList.get(position).getGuestStatus())) {
			// Status codes are matched by substring, so a status of "12" contains "2" and takes
			// one of these two branches, never the "1" branch below. Which of the two is chosen
			// depends on whether TimeUtils treats the departure as due out.
			if (roomGuestList.get(position).getGuestStatus().contains("2")
					&& !TimeUtils.isGuestADueOutGuest(roomGuestList
							.get(position).getDeparture())) {		// DO NO REMOVE !ISGUESTADUEOUT CONDITION		
				holder.iv_guest_img.setImageResource(R.drawable.ic_guest_stayed);
			} else if (roomGuestList.get(position).getGuestStatus().contains("2")
					&& TimeUtils.isGuestADueOutGuest(roomGuestList.get(position).getDeparture())) {
				holder.iv_guest_img.setImageResource(R.drawable.ic_guest_dueout);
			} else if (roomGuestList.get(position).getGuestStatus().contains("1")
					|| roomGuestList.get(position).getGuestStatus().contains("6")
					|| roomGuestList.get(position).getGuestStatus().contains("7")) {
				// A null arrival counts as not today. An arrival of today shows the pre-arrival
				// icon; any other arrival treats the room as vacant and overwrites the name, dates
				// and pax already filled in above.
				if(roomGuestList.get(position).getArrival()==null?false:Utils.isToday(roomGuestList.get(position).getArrival())){
					holder.iv_guest_img.setImageResource(R.drawable.ic_guest_prearrival);
				}else{
					 holder.iv_guest_img.setImageResource(R.drawable.ic_guest_vacant_room);
					//******************** vacant
					 if (TextUtils.isEmpty(roomGuestList.get(position).getGuestName())) {
							name = Utils.getNonNullString(roomGuestList.get(position).getLocationName());
						} else {
							name = Utils.getNonNullString(roomGuestList.get(position).getLocationName());
						}
					holder.tv_guest.setText(name);
					holder.tv_guest_date.setText(Constant.LabelMap.get("VACANT"));
					holder.tv_pax.setText("");
				}
			}
		} else {
			// A null or empty status shows the vacant icon.
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.ic_guest_vacant_room);
			holder.iv_guest_img.setImageDrawable(drawable);
		}
		return convertView;
	}

	/**
	 * Makes the badge visible again, since an earlier row that used this recycled view may have
	 * left it INVISIBLE.
	 */
	private void setImageViewVisiblity(TextView view,
			Drawable backgroundDrawable) {
		view.setVisibility(View.VISIBLE);
		view.setBackground(backgroundDrawable);
	}

	static class ViewHolder {
		TextView tv_guest, tv_guest_date, iv_room_status, tv_pax;
		ImageView iv_guest_img;
	}

	@Override
	public Filter getFilter() {
		if (mRoomFilter == null)
			mRoomFilter = new RoomListerFilter();

		return mRoomFilter;
	}

	/**
	 * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
	 * thread, so only publishResults touches roomGuestList.
	 */
	private class RoomListerFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Matching is a case-insensitive substring test: the query "10" keeps a room whose
			// location name is "1012". When a guest name is present, either the name or the
			// location may match; without one, only the location name is checked. A null or empty
			// query returns the full list.
			if (constraint != null && constraint.length() > 0) {

				ArrayList<RoomGuestModel> tempList = new ArrayList<RoomGuestModel>();

				for (int i = 0; i < filteredroomGuestList.size(); i++) {
					if (!TextUtils.isEmpty(filteredroomGuestList.get(i)
							.getGuestName())) {
						if (filteredroomGuestList
								.get(i)
								.getGuestName()
								.toLowerCase()
								.contains(
										constraint.toString().toLowerCase())
								|| Utils.getNonNullString(filteredroomGuestList
										.get(i)
										.getLocationName())
										.toLowerCase()
										.contains(
												constraint.toString()
														.toLowerCase())) {
							tempList.add(filteredroomGuestList.get(i));
						}
					} else {
						if (Utils.getNonNullString(filteredroomGuestList
								.get(i)
								.getLocationName())
								.toLowerCase()
								.contains(
										constraint.toString().toLowerCase()))
							tempList.add(filteredroomGuestList.get(i));
					}
				}
				results.count = tempList.size();
				results.values = tempList;

			} else {
				results.count = filteredroomGuestList.size();
				results.values = filteredroomGuestList;
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			roomGuestList = (ArrayList<RoomGuestModel>) results.values;
			// Makes the list re-read getCount and redraw from the new roomGuestList.
			notifyDataSetChanged();

		}
	}
}
