/*
 * Binds a list of call records to recycled rows of a RecyclerView and sends row taps and long
 * presses back through IItemCliked. onBindViewHolder reads one TsCall and, from its string fields,
 * sets the text, the colours and the visibility of every optional part of the row. The first
 * letter of the status code drives most of the choices: a crisis highlight, the message-status
 * icon, the call-status icon and the "UNASSIGNED" label. Each branch sets its views on every bind,
 * both when showing and when hiding them, so a reused holder does not keep settings from an
 * earlier row.
 */
package com.evnodex.android.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

public class CrisisJobAdapter extends RecyclerView.Adapter<CrisisJobAdapter.ViewHolder> {

    /**
     * Backing list that is shared by binding, the item count and the click listeners; it must not
     * be null, because getItemCount calls size() on it.
     */
    private List<TsCall> jobList;
    private IPaginator iPaginator;
    /**
     * Receives row clicks and long clicks, along with the record bound at that position.
     */
    private IItemCliked iItemCliked;

    public CrisisJobAdapter(List<TsCall> list, IPaginator paginator, IItemCliked itemCliked) {
        this.jobList = list;
        this.iPaginator = paginator;
        this.iItemCliked = itemCliked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_newer, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Only swaps the list reference; no notify call is made here, so the rows change only when the
     * caller triggers a refresh.
     */
    public void setData(List<TsCall> items) {
        this.jobList = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A crisis call is highlighted in red only while its status code is present and does not
        // start with "C". For example, a crisis call with status "O..." turns red and one with
        // "C..." gets the normal style. Every other case resets to the normal style, which clears
        // a red border left on a reused row.
        if (Utils.getNonNullString(jobList.get(position).getIsCrisis()).equalsIgnoreCase("true")) {
            if (!TextUtils.isEmpty(jobList.get(position).getStatusCode()) && !"C".equalsIgnoreCase(jobList.get(position).getStatusCode().substring(0, 1))) {
                holder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
                holder.tvDescription.setTextColor(Utils.getKCColor(R.color.red));
            } else {
                holder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
                holder.tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            }
        } else {
            holder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
            holder.tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
        }

        // A shared logged-in user with a property code sees "code - location", for example "P01 -
        // Lobby"; every other user sees the location name alone.
        String location = PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(jobList.get(position).getPropertyCode()) ?
                         Utils.getNonNullString(jobList.get(position).getPropertyCode()) + " - "
                         + Utils.getNonNullString(jobList.get(position).getLocationName())
                         : Utils.getNonNullString(jobList.get(position).getLocationName());

        holder.tvPropertyLocationName.setText(location);
        holder.tvCallNumber.setText("#" + Utils.getNonNullString(jobList.get(position).getCallNumberToDisplay()));

        // Escalation level "0", an empty value or null all hide the badge.
        if (TextUtils.isEmpty(jobList.get(position).getEscalationLevel())
                || jobList.get(position).getEscalationLevel().equalsIgnoreCase("0")) {
            holder.rlLeftEscalation.setVisibility(View.GONE);
        } else {
            holder.rlLeftEscalation.setVisibility(View.VISIBLE);
            holder.tvEscalation.setText(Utils.getNonNullString(jobList.get(position).getEscalationLevel()));
        }
        holder.tvDescription.setText(Utils.getNonNullString(jobList.get(position).getCallDescription()));

        if ("true".equalsIgnoreCase(jobList.get(position).getIsReset())) {
            holder.rlReset.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the reset icon's space stays reserved and the layout
            // does not shift between rows.
            holder.rlReset.setVisibility(View.INVISIBLE);
        }

        // A null or non-numeric attachment count counts as none.
        holder.ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(jobList.get(position).getAttachmentCount())) > 0 ? View.VISIBLE : View.GONE);
        // The message-status area starts hidden and shows only for calls whose status code starts
        // with "O".
        holder.rlMsgStatus.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(jobList.get(position).getStatusCode()) && "O".equalsIgnoreCase(jobList.get(position).getStatusCode().substring(0, 1))) {
            holder.rlMsgStatus.setVisibility(View.VISIBLE);
            String smsStatus = Utils.getNonNullString(jobList.get(position).getSMSReceived());
            // Clears any animation the reused ImageView may carry before a new icon is set.
            holder.ivMessageReceivedStatus.setAnimation(null);
            if (!TextUtils.isEmpty(smsStatus)) {
                holder.ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }

            // Codes R, G, O, GB and OB each get the double-check icon, with a tint chosen per
            // code. An empty value or any other code falls back to the grey circle.
            if (smsStatus.equalsIgnoreCase("R")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsStatus.equalsIgnoreCase("G")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsStatus.equalsIgnoreCase("O")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            } else if (smsStatus.equalsIgnoreCase("GB")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsStatus.equalsIgnoreCase("OB")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
            } else {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }
        } else {
            holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
            holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            holder.ivMessageReceivedStatus.setAnimation(null);
        }

        holder.tvStaffName.setText(Utils.getNonNullString(jobList.get(position).getAssignToName()));
        // Resets the name colour on every bind, because the status checks below may turn it red
        // for an unassigned call.
        holder.tvStaffName.setTextColor(Color.parseColor("#1B738B"));

        holder.rlGuest.setVisibility(TextUtils.isEmpty(jobList.get(position).getGuestName()) ? View.GONE : View.VISIBLE);
        holder.tvGuest.setText(Utils.getNonNullString(jobList.get(position).getGuestName()));

        String statusCode;
        if (!TextUtils.isEmpty(jobList.get(position).getStatusCode())) {

            // Only the first character is compared, so a status such as "Open" is handled the same
            // as "O".
            statusCode = jobList.get(position).getStatusCode().substring(0, 1);

            holder.rlIvCallStatus.setVisibility(View.VISIBLE);
            if (statusCode.equalsIgnoreCase("O")) {
                holder.ivCallStatus.setImageResource(R.drawable.opened_job_cell);
                // For O, C and P, the red "UNASSIGNED" label appears only when there is no
                // assignee name; a "U" status shows it whatever the name is, and "S" keeps the
                // name.
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (statusCode.equalsIgnoreCase("C")) {
                holder.ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (statusCode.equalsIgnoreCase("P")) {
                holder.ivCallStatus.setImageResource(R.drawable.park_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (statusCode.equalsIgnoreCase("S")) {
                holder.ivCallStatus.setImageResource(R.drawable.snl_job_cell);
            } else if (statusCode.equalsIgnoreCase("U")) {
                holder.ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                holder.tvStaffName.setTextColor(Color.RED);
            } else {
                // Unknown status letters keep the icon slot's space but hide it.
                holder.rlIvCallStatus.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.rlIvCallStatus.setVisibility(View.INVISIBLE);
        }

        // The date goes through the local-format converter; getNonNullString guards against a null
        // result.
        holder.tvDate.setText(Utils.getNonNullString(Utils.convertTZFormatToLocalFormat(jobList.get(position).getDateTimeIn())));

        if (!TextUtils.isEmpty(jobList.get(position).getOpenRemark())) {
            holder.rlRemarks.setVisibility(View.VISIBLE);
            holder.tvRemarks.setText(Utils.getNonNullString(jobList.get(position).getOpenRemark()));
        } else {
            holder.rlRemarks.setVisibility(View.GONE);
        }

        // Each listener captures the position used for this bind and reads jobList at click time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iItemCliked.onItemClicked(jobList.get(position).getCallNumber(), jobList.get(position).getAssignedTo(), jobList.get(position).getSkillID(), jobList.get(position));
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                iItemCliked.onItemLongClicked(jobList.get(position).getCallNumber(), jobList.get(position).getAssignedTo(), jobList.get(position).getSkillID(), jobList.get(position));
                // Returning true consumes the long press, so a plain click does not follow it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    /**
     * Callback for row interactions. It gets the call number, the assignee, the skill ID and the
     * whole record, so the receiver does not need to look the row up again.
     */
    public interface IItemCliked {
        void onItemClicked (String callNumber, String userID, String skillID, TsCall tsCall);
        void onItemLongClicked (String callNumber, String userID, String skillID, TsCall tsCall);
    }

    /**
     * Holds the row's views, looked up once per inflated layout. These views are reused for every
     * record later bound to the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlMainContainer, rlLeftEscalation, rlDescriptionContainer, rlMsgStatus, rlReset, rlIvCallStatus, rlRemarks, rlGuest;
        public TextView tvPropertyLocationName, tvEscalation, tvCallNumber, tvStaffName, tvDate, tvDescription, tvRemarks, tvGuest;
        public ImageView ivMessageReceivedStatus, ivAttachment, ivCallStatus;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);

            ivMessageReceivedStatus = (ImageView) itemView.findViewById(R.id.statusImage);
            tvPropertyLocationName = (TextView) itemView.findViewById(R.id.tvPropertyLocationName);
            tvCallNumber = (TextView) itemView.findViewById(R.id.tvCallNo);
            rlLeftEscalation = (RelativeLayout) itemView.findViewById(R.id.rlLeftEscalation);
            tvEscalation = (TextView) itemView.findViewById(R.id.tvEscLevel);
            tvDescription = (TextView) itemView.findViewById(R.id.tvJobDescription);
            rlReset = (RelativeLayout) itemView.findViewById(R.id.rlIvReset);
            ivAttachment = (ImageView) itemView.findViewById(R.id.ivAttachment);
            tvStaffName = (TextView) itemView.findViewById(R.id.tvStaffName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            rlMsgStatus = (RelativeLayout) itemView.findViewById(R.id.rlMsgStatus);
            ivCallStatus = (ImageView) itemView.findViewById(R.id.ivCallStatus);
            rlIvCallStatus = (RelativeLayout) itemView.findViewById(R.id.rlIvCallStatus);
            rlRemarks = (RelativeLayout) itemView.findViewById(R.id.rlRemarks);
            tvRemarks = (TextView) itemView.findViewById(R.id.tvRemarks);
            rlMainContainer = (RelativeLayout) itemView.findViewById(R.id.rlMainContainer);
            rlGuest = (RelativeLayout) itemView.findViewById(R.id.rlGuest);
            tvGuest = (TextView) itemView.findViewById(R.id.tvGuestName);
            rlDescriptionContainer = (RelativeLayout) itemView.findViewById(R.id.rlDescriptionContainer);

            // Keeps the root view, so that onBindViewHolder can attach click listeners to the
            // whole row.
            view = itemView;
        }
    }
}
