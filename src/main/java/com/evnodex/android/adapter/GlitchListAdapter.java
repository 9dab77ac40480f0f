/*
 * Lists glitch records as rows showing location, call number, guest or staff name and icon,
 * description, logger, date, status, investigation count and recovery cost. getView reads each
 * field from the record at the given position, passing most strings through
 * Utils.getNonNullString, and sets the shown fields on views held in a ViewHolder. All binding
 * sits in one try block: an exception stops binding at that step, prints the stack trace and
 * returns the row with the remaining views as they were. setStrings only swaps the list reference.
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
import com.evnodex.android.apiresponse.LstGlitchResponse;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

public class GlitchListAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * May be null; getCount and getItem then report an empty list.
	 */
	private List<LstGlitchResponse> lstGlitchResponses;

	public GlitchListAdapter(Context context, List<LstGlitchResponse> lstGlitchResponses)
	{
		this.context = context;
		this.lstGlitchResponses = lstGlitchResponses;
	}

	@Override
	public int getCount()
	{
		return lstGlitchResponses != null ? lstGlitchResponses.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return lstGlitchResponses != null ? lstGlitchResponses.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Swaps only the reference; rows change once the adapter is notified.
	 */
	public void setStrings(List<LstGlitchResponse> lstGlitchResponses)
	{
		this.lstGlitchResponses = lstGlitchResponses;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_glitch_new, parent, false);
			holder = new ViewHolder();
			holder.tvPropertyLocationName = convertView.findViewById(R.id.tvPropertyLocationName);
			holder.tvGlitchNo = convertView.findViewById(R.id.tvGlitchNo);
			holder.tvGuestName = convertView.findViewById(R.id.tvGuestName);
			holder.tvGuestName = convertView.findViewById(R.id.tvGuestName);
			holder.tvGlitchDescription = convertView.findViewById(R.id.tvGlitchDescription);
			holder.tvStaffName = convertView.findViewById(R.id.tvStaffName);
			holder.tvDate = convertView.findViewById(R.id.tvDate);
			holder.tvInvCount = convertView.findViewById(R.id.tvInvCount);
			holder.tvRecoveryAmount = convertView.findViewById(R.id.tvRecoveryAmount);
			holder.ivGuestType = convertView.findViewById(R.id.ivGuestType);
			holder.ivAttachment = convertView.findViewById(R.id.ivAttachment);
			holder.ivGlitchStatus = convertView.findViewById(R.id.ivGlitchStatus);
			holder.ivNotes = convertView.findViewById(R.id.ivNotes);
			holder.rlLeftLocation = convertView.findViewById(R.id.rlLeftLocation);
			holder.rlIvAttachment = convertView.findViewById(R.id.rlIvAttachment);
			holder.rlInvestigation = convertView.findViewById(R.id.rlInvestigation);
			holder.rlLeftInv = convertView.findViewById(R.id.rlLeftInv);
			holder.rlRightRecoveryAmount = convertView.findViewById(R.id.rlRightRecoveryAmount);
			holder.rlIvRecovery = convertView.findViewById(R.id.rlIvRecovery);
			holder.view_divider = convertView.findViewById(R.id.view_staff_divider);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		try
		{
			// Shared users see the property code in front of the incident location
			String location=PropertyUtils.isLoggedInUserShared()&&!TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(lstGlitchResponses.get(position).getPropertyId())).getCode())?Utils.getNonNullString(Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(lstGlitchResponses.get(position).getPropertyId())).getCode()))
					+ " - "+Utils.getNonNullString(Utils.getNonNullString(lstGlitchResponses.get(position).getIncidentLocation())):Utils.getNonNullString(Utils.getNonNullString(lstGlitchResponses.get(position).getIncidentLocation()));
			// For a shared user whose property code is ABC and an incident location of Lobby, this
			// shows "ABC - Lobby"; otherwise it shows "Lobby". The property model from the lookup
			// is used directly, so if the lookup returns null the call throws and the catch ends
			// binding.
			holder.tvPropertyLocationName.setText(location);
			// Prefixes the call number with #, so 123 shows as #123.
			holder.tvGlitchNo.setText("#" + Utils.getNonNullString(lstGlitchResponses.get(position).getGlitchCallNo()));
			
			
			// Source is matched case-insensitively against LabelMap labels. If none matches, the
			// icon is cleared.
			if (Utils.getNonNullString(lstGlitchResponses.get(position).getSource()).equalsIgnoreCase(Constant.LabelMap
					.get(
					"GLITCH_VISITOR")))
			{

				holder.ivGuestType.setImageResource(R.drawable.visitor_glitch);
			} else if (Utils.getNonNullString(lstGlitchResponses.get(position).getSource()).equalsIgnoreCase(Constant.LabelMap
					.get(
					"IN_HOUSE")))
			{

				holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
			} else if (Utils.getNonNullString(lstGlitchResponses.get(position).getSource()).equalsIgnoreCase(
					Constant.LabelMap.get("CHECKED_OUT")))
			{

				holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
			} else if (Utils.getNonNullString(lstGlitchResponses.get(position).getSource()).equalsIgnoreCase(Constant.LabelMap
					.get("PRE_ARRIVAL")))
			{

				holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
			} else if (Utils.getNonNullString(lstGlitchResponses.get(position).getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF")))
			{

				holder.ivGuestType.setImageResource(R.drawable.staff_glitch);
			} else
			{
				holder.ivGuestType.setImageDrawable(null);
			}
			// A non-empty guest id overrides whatever icon the source chose, so any record linked
			// to a guest gets the guest icon.
			if(!TextUtils.isEmpty(lstGlitchResponses.get(position).getGuestId())){
				holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
			}
			holder.tvGuestName.setText(Utils.getNonNullString(lstGlitchResponses.get(position).getGlitchGuestOrStaffName()));
			// The notes icon depends on getDescription, while the text shown below comes from
			// getGlitchDescription.
			holder.ivNotes.setVisibility(TextUtils.isEmpty(lstGlitchResponses.get(position).getDescription()) ? View.GONE : View.VISIBLE);
			holder.tvGlitchDescription.setText(Utils.getNonNullString(lstGlitchResponses.get(position).getGlitchDescription()));

			// The attachment value is parsed as an integer, and any nonzero count shows the
			// attachment icon. A value that does not parse throws NumberFormatException into the
			// catch.
			holder.ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(lstGlitchResponses.get(position).getAttachment())) != 0 ? View.VISIBLE : View.GONE);

			holder.tvStaffName.setText(Utils.getNonNullString(lstGlitchResponses.get(position).getLoggedBy()));
			holder.tvDate.setText(Utils.getNonNullString(lstGlitchResponses.get(position).getIncidentDateTime()));
			
			if (!TextUtils.isEmpty(lstGlitchResponses.get(position).getStatus()))
			{
				// Only the first letter of the status is checked, ignoring case. O gives the open
				// icon, C gives the closed icon, and anything else hides the status icon.
				String status = lstGlitchResponses.get(position).getStatus().substring(0, 1);
				holder.ivGlitchStatus.setVisibility(View.VISIBLE);
				if (status.equalsIgnoreCase("O"))
				{
					holder.ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
				} else if (status.equalsIgnoreCase("C"))
				{
					holder.ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
				} else
				{
					holder.ivGlitchStatus.setVisibility(View.GONE);
				}
			} else
			{
				holder.ivGlitchStatus.setVisibility(View.GONE);
			}

			// A duplicate call replaces any status icon with the duplicate icon and makes it
			// visible, even when the status step hid it.
			if (lstGlitchResponses.get(position).isDuplCall())
			{
				holder.ivGlitchStatus.setVisibility(View.VISIBLE);
				holder.ivGlitchStatus.setImageResource(R.drawable.iv_dup_job);

			}

			// A zero investigation count hides both the investigation block and the divider;
			// otherwise both show along with the count.
			if (lstGlitchResponses.get(position).getInvestigationCount() == 0)
			{
				holder.rlInvestigation.setVisibility(View.GONE);
				holder.view_divider.setVisibility(View.GONE);
			} else
			{
				holder.rlInvestigation.setVisibility(View.VISIBLE);
				holder.view_divider.setVisibility(View.VISIBLE);
				// The count is joined to an empty string because setText with a bare int would be
				// read as a resource id.
				holder.tvInvCount.setText(lstGlitchResponses.get(position).getInvestigationCount() + "");
			}
			// Visibility follows the recovery count, but the text shown is the total recovery
			// cost.
			if (lstGlitchResponses.get(position).getRecoveryCount() == 0)
			{

				holder.rlIvRecovery.setVisibility(View.GONE);
			} else
			{
				holder.rlIvRecovery.setVisibility(View.VISIBLE);
				holder.tvRecoveryAmount.setText(Utils.getNonNullString(lstGlitchResponses.get(position).getTotalRecoveryCost()));
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder
	{
		public TextView tvGuestName;
		public TextView tvStaffName;
		public TextView tvInvCount;
		public TextView tvRecoveryAmount;
		public TextView tvGlitchDescription;
		public TextView tvDate;
		public TextView tvGlitchNo;
		public TextView tvPropertyLocationName;
		public RelativeLayout rlLeftLocation;
		public RelativeLayout rlLeftInv;
		public RelativeLayout rlInvestigation;
		public RelativeLayout rlRightRecoveryAmount;
		public RelativeLayout rlIvRecovery;
		public RelativeLayout rlIvAttachment;
		public ImageView ivGuestType;
		public ImageView ivNotes;
		public ImageView ivAttachment;
		public ImageView ivGlitchStatus;
		private View view_divider;

	}

}
