/*
 * Supplies an AdapterView with one row per Complain record. getView inflates the row layout once,
 * caches its child views in a ViewHolder stored as the row's tag, and on every call rebinds every
 * field from the record at that position: location, call number, guest, escalation, description,
 * flags, seen status, assignee, status icon, date, remarks, crisis styling, KMT badge and ETA.
 * Because rows are recycled, most branches set visibility and colours explicitly rather than
 * relying on layout defaults. The list is held by reference and may be null, which yields an empty
 * list.
 */
package com.evnodex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.List;

public class CallListAdapter extends BaseAdapter {

	private List<Complain> callLists;
	private Context context;
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the widget asks getView for no positions.
		if(callLists != null) {
			return callLists.size();
		}
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no list has been set.
		if(callLists!= null)
		return callLists.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) { 
		// Every row reports id 0, so ids cannot be used to tell rows apart.
		return 0;
	}
	
	public CallListAdapter(Context context, List<Complain> callLists) {
		this.context = context;
	    this.callLists = callLists;
	}
	
	/**
	 * Replaces the backing list reference only; the widget shows the new data once
	 * notifyDataSetChanged or a fresh layout pass runs.
	 */
	public void setStrings(List<Complain> callLists) {
		this.callLists = callLists;
	}
	/**
	 * Caches one row's child views so that recycled rows skip the findViewById lookups; it is
	 * stored as the row view's tag.
	 */
	static class ViewHolder {
	       public TextView   tvPropertyLocationName;
	       public TextView   tvCallNumber;
	       public TextView   tvDate;
	       public TextView   tvEscalation;
	       public TextView   tvStaffName;
	       public TextView   tvDescription;
	       public RelativeLayout   rlReset;
	       public RelativeLayout rlLeftEscalation;
	       public ImageView ivCallStatus;
	       public ImageView ivAttachment;
	       public ImageView ivMessageReceivedStatus;
	       public RelativeLayout rlMsgStatus;
	       public RelativeLayout rlIvCallStatus;
	       public TextView   tvRemarks;
	       public RelativeLayout rlRemarks;
	       public RelativeLayout rlETA, rlGuest;
	       public TextView tvETA , tvGuest;
		   public RelativeLayout rlDescriptionContainer;
		   public RelativeLayout rlIvKMT;
		   public ImageView ivKMT;
	    }

	    @Override
	    public View getView(final int position, View view, ViewGroup viewGroup)
		{
	        View rowView = view;
			ViewHolder viewHolder;
			// A null view means there is no row to recycle, so the layout is inflated against the
			// parent without attaching it, and each child view is looked up once.
			if (rowView == null) {
	            LayoutInflater layoutInflater = LayoutInflater.from(context);
	            rowView = layoutInflater.inflate(R.layout.item_call_newer, viewGroup, false);
	            viewHolder = new ViewHolder();
				viewHolder.ivAttachment = (ImageView) rowView.findViewById(R.id.ivAttachment);
				viewHolder.tvPropertyLocationName = (TextView) rowView.findViewById(R.id.tvPropertyLocationName);
				viewHolder.tvCallNumber = (TextView) rowView.findViewById(R.id.tvCallNo);
				viewHolder.rlLeftEscalation = (RelativeLayout) rowView.findViewById(R.id.rlLeftEscalation);
				viewHolder.tvEscalation = (TextView) rowView.findViewById(R.id.tvEscLevel);
				viewHolder.tvDescription = (TextView) rowView.findViewById(R.id.tvJobDescription);
				viewHolder.rlReset = (RelativeLayout) rowView.findViewById(R.id.rlIvReset);
				viewHolder.ivAttachment = (ImageView) rowView.findViewById(R.id.ivAttachment);
				viewHolder.tvStaffName = (TextView) rowView.findViewById(R.id.tvStaffName);
				viewHolder.tvDate = (TextView) rowView.findViewById(R.id.tvDate);
				viewHolder.rlMsgStatus = (RelativeLayout) rowView.findViewById(R.id.rlMsgStatus);
				viewHolder.ivCallStatus = (ImageView) rowView.findViewById(R.id.ivCallStatus);
				viewHolder.rlIvCallStatus = (RelativeLayout) rowView.findViewById(R.id.rlIvCallStatus);
				viewHolder.ivMessageReceivedStatus = (ImageView) rowView.findViewById(R.id.statusImage);
				viewHolder.rlRemarks = (RelativeLayout) rowView.findViewById(R.id.rlRemarks);
				viewHolder.tvRemarks = (TextView) rowView.findViewById(R.id.tvRemarks);
				viewHolder.rlETA = (RelativeLayout) rowView.findViewById(R.id.rlETA);
				viewHolder.tvETA = (TextView) rowView.findViewById(R.id.tvETA);
				viewHolder.rlGuest = (RelativeLayout)rowView.findViewById(R.id.rlGuest);
				viewHolder.tvGuest =(TextView) rowView.findViewById(R.id.tvGuestName);
				viewHolder.rlDescriptionContainer = (RelativeLayout)rowView.findViewById(R.id.rlDescriptionContainer);
				viewHolder.rlIvKMT=(RelativeLayout)rowView.findViewById(R.id.rlIvKMT);
				viewHolder.ivKMT=(ImageView)rowView.findViewById(R.id.ivKMT);
				rowView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) rowView.getTag();
	        }
			// Shared users see the property code as a prefix, e.g. code A1 and location Lobby give
			// "A1 - Lobby"; otherwise, or when the code is empty, only the location name is shown.
			String propertyLocationName = "";

			if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(callLists.get(position).getPropertyCode())) {
				propertyLocationName = Utils.getNonNullString(callLists.get(position).getPropertyCode()) + " - "+Utils.getNonNullString(callLists.get(position).getLocationName());
			} else {
				propertyLocationName = Utils.getNonNullString(callLists.get(position).getLocationName());
			}
	        viewHolder.tvPropertyLocationName.setText(propertyLocationName);
			viewHolder.tvCallNumber.setText("#"+ Utils.convertIntToString(callLists.get(position).getDisplayCallNo()));
			// The guest row is hidden when no guest name is present, but the text is still set so
			// a recycled row doesn't keep another call's name.
			viewHolder.rlGuest.setVisibility((!TextUtils.isEmpty(callLists.get(position).getRequestedByGuestName()))?View.VISIBLE:View.GONE);
	        viewHolder.tvGuest.setText(Utils.getNonNullString(callLists.get(position).getRequestedByGuestName()));
			// The escalation badge appears only for a non-zero level; level 0 hides it.
			if(!TextUtils.isEmpty(Utils.convertIntToString(callLists.get(position).getCurrEscLevel())) && callLists.get(position).getCurrEscLevel()!=0) {
				viewHolder.rlLeftEscalation.setVisibility(View.VISIBLE);
				viewHolder.tvEscalation.setText(Utils.convertIntToString(callLists.get(position).getCurrEscLevel()));
			} else
				viewHolder.rlLeftEscalation.setVisibility(View.GONE);

	        viewHolder.tvDescription.setText(Utils.getNonNullString(callLists.get(position).getCallDescription()));
	        
	        // INVISIBLE rather than GONE keeps the reset icon's space, so the row layout doesn't
	        // shift between reset and non-reset calls.
	        if(Utils.convertBooltoboolean(callLists.get(position).getReset())) {
	        	viewHolder.rlReset.setVisibility(View.VISIBLE);
	        } else {
				viewHolder.rlReset.setVisibility(View.INVISIBLE);
			}
	        	
	        // The attachment icon is shown for one or more attachments; zero or a negative count
	        // hides it.
	        if(!(callLists.get(position).getNoOfAttachments() > 0)) {
	        	viewHolder.ivAttachment.setVisibility(View.GONE);
	        } else {
				viewHolder.ivAttachment.setVisibility(View.VISIBLE);
			}
	        
	        
			// Hidden first so that every status other than open ends with the seen-status area
			// gone; the first-character test is safe because the empty check short-circuits before
			// substring runs.
			viewHolder.rlMsgStatus.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(callLists.get(position).getCurrentStatus()) && "O".equalsIgnoreCase(callLists.get(position).getCurrentStatus().substring(0,1))) {
				viewHolder.rlMsgStatus.setVisibility(View.VISIBLE);
				 String type=Utils.getNonNullString(callLists.get(position).getSeen());
				 viewHolder.ivMessageReceivedStatus.setAnimation(null);
					 // A non-empty seen code makes the icon visible with the default circle, and
					 // the chain below then overrides it by code: R, G and GB get the double check
					 // in one shared tint, O gets the double check in the circle's tint, OB gets
					 // the double check in a third tint, and anything else, including an empty
					 // code, gets the circle.
					 if(!TextUtils.isEmpty(type)){
						 viewHolder.ivMessageReceivedStatus.setVisibility(View.VISIBLE);
						 viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
						 viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
					 }
					if (type.equalsIgnoreCase("R")) {
						viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
						viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
					}else if (type.equalsIgnoreCase("G")) {
						viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
						viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
					}
					 else if (type.equalsIgnoreCase("O")) {
						 viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
						 viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
					 }
					else if (type.equalsIgnoreCase("GB")) {
						viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
						viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
					}else if (type.equalsIgnoreCase("OB")) {
						viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
						viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
					}
					 else {
						 viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
						 viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
					}
			}else {
				// Non-open rows still reset the icon and clear any animation, since the view may
				// be reused from an open row.
				viewHolder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
				viewHolder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				viewHolder.ivMessageReceivedStatus.setAnimation(null);
			}
	        
	        viewHolder.tvStaffName.setText(Utils.getNonNullString(callLists.get(position).getAssignToName()));

			// The colour is reset on every bind because the status branches below may turn it red,
			// and a recycled row would otherwise keep that colour.
			viewHolder.tvStaffName.setTextColor(context.getResources().getColor(R.color.call_theme_color));
			// Complaint type 1 hides the ETA row; a closed status below hides it again for any
			// type.
			if(callLists.get(position).getComplainTypeId() == 1) {
				viewHolder.rlETA.setVisibility(View.GONE);
			} else {
				viewHolder.rlETA.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(callLists.get(position).getCurrentStatus())) {
				// Only the first character of the status picks the icon. O, C, D and P show the
				// unassigned label in red when no assignee name is set, S never does, and U always
				// does regardless of the assignee; any other letter leaves the icon slot
				// INVISIBLE.
				String currentStatus = callLists.get(position).getCurrentStatus().substring(0, 1);
				viewHolder.rlIvCallStatus.setVisibility(View.VISIBLE);
				if (currentStatus.equalsIgnoreCase("O")) {
					viewHolder.ivCallStatus.setImageResource(R.drawable.opened_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(callLists.get(position).getAssignToName())))
					{
						viewHolder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						viewHolder.tvStaffName.setTextColor(Color.RED);
					}
				} else if (currentStatus.equalsIgnoreCase("C")) {
					viewHolder.rlETA.setVisibility(View.GONE);
					viewHolder.ivCallStatus.setImageResource(R.drawable.closed_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(callLists.get(position).getAssignToName())))
					{
						viewHolder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						viewHolder.tvStaffName.setTextColor(Color.RED);
					}
				} else if (currentStatus.equalsIgnoreCase("D")) {
					viewHolder.ivCallStatus.setImageResource(R.drawable.iv_dup_job);

					if (TextUtils.isEmpty(Utils.getNonNullString(callLists.get(position).getAssignToName())))
					{
						viewHolder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						viewHolder.tvStaffName.setTextColor(Color.RED);
					}
				} else if (currentStatus.equalsIgnoreCase("P")) {
					viewHolder.ivCallStatus.setImageResource(R.drawable.park_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(callLists.get(position).getAssignToName())))
					{
						viewHolder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						viewHolder.tvStaffName.setTextColor(Color.RED);
					}
				} else if (currentStatus.equalsIgnoreCase("S")) {
					viewHolder.ivCallStatus.setImageResource(R.drawable.snl_job_cell);
				} else if (currentStatus.equalsIgnoreCase("U")) {
					viewHolder.ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
					viewHolder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
					viewHolder.tvStaffName.setTextColor(Color.RED);
				} else {
					viewHolder.rlIvCallStatus.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.rlIvCallStatus.setVisibility(View.INVISIBLE);
			}
	        
	        // The registration time is first converted from server time to the device's local time
	        // and then reformatted for display.
	        viewHolder.tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(callLists.get(position).getRegisteredAt()))));

	        // The remarks row appears only when the last remarks are non-empty.
	        if(!TextUtils.isEmpty(callLists.get(position).getLastRemarks())) {
	        	viewHolder.rlRemarks.setVisibility(View.VISIBLE);
				viewHolder.tvRemarks.setText(Utils.getNonNullString(callLists.get(position).getLastRemarks()));
			} else {
				viewHolder.rlRemarks.setVisibility(View.GONE);
			}

			// Crisis styling applies only while the call is not closed, e.g. a crisis call whose
			// status starts with C gets the normal border and text colour.
			if(Utils.convertBooltoboolean(callLists.get(position).IsCrisis) && !TextUtils.isEmpty(callLists.get(position).getCurrentStatus()) && !"C".equalsIgnoreCase(callLists.get(position).getCurrentStatus().substring(0,1))) {
				viewHolder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
				viewHolder.tvDescription.setTextColor(Utils.getKCColor(R.color.red));
			}else {
				viewHolder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
				viewHolder.tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
			}

			viewHolder.rlIvKMT.setVisibility(Utils.convertBooltoboolean(callLists.get(position).getKMTCategory()) ? View.VISIBLE : View.GONE);
			// Final badge visibility is decided here: for a property with the license, a null
			// category hides the badge, true shows it tinted red and false shows it tinted black;
			// without the license it is hidden.
			if(PropertyUtils.isPropertyWithKMTLicense(Utils.convertIntToString(callLists.get(position).getPropertyId()))){
				if(callLists.get(position).getKMTCategory()==null){
					viewHolder.rlIvKMT.setVisibility(View.GONE);
				}else if(callLists.get(position).getKMTCategory()) {
					viewHolder.rlIvKMT.setVisibility(View.VISIBLE);
					viewHolder.ivKMT.setColorFilter(ContextCompat.getColor(context, R.color.red));
				}else if(!callLists.get(position).getKMTCategory()) {
					viewHolder.rlIvKMT.setVisibility(View.VISIBLE);
					viewHolder.ivKMT.setColorFilter(ContextCompat.getColor(context, R.color.black));
				}
			}else{
				viewHolder.rlIvKMT.setVisibility(View.GONE);
			}


			// ETA is in minutes: -1 means immediate, a positive value is split into DD:HH:MM, and
			// zero or any other negative keeps the unknown label. For example, 1565 minutes gives
			// 1 day (1565 / 1440), 2 hours (26 % 24) and 5 minutes (1565 % 60), shown as 01:02:05;
			// %02d only pads, so 100 or more days print three digits.
			String timeText= Constant.LabelMap.get("UNKNOWN");
			if(Utils.convertIntToint(callLists.get(position).getEstimatedTimeToAttend())==-1)
				timeText= Constant.LabelMap.get("lbl_immediate");
			else if(Utils.convertIntToint(callLists.get(position).getEstimatedTimeToAttend())>0) {
				try {
					int totalETA=Utils.convertIntToint(callLists.get(position).getEstimatedTimeToAttend());
					int getDays = totalETA / (24 * 60); // Gives days
					// Gives hours
					int getHours = (totalETA / 60) % 24;
					// Gives minutes
					int getMinutes = totalETA % 60;
					timeText = String.format("%02d", getDays) + ":" +
							String.format("%02d", getHours) + ":" +
							String.format("%02d", getMinutes);
				}catch (Exception e){e.printStackTrace();}
			}

			viewHolder.tvETA.setText(Constant.LabelMap.get("ETA") +" "+ Utils.getNonNullString(timeText));

	        return rowView;
		}
	    
	    }
