/*
 * Binds a list of TsCall jobs into item_call_newer rows. Each row's status icon, assignee label,
 * message-delivery tick, escalation badge, remark, guest, crisis styling and KMT marker are
 * derived from the call's string fields. Clicks and long clicks go to the owning fragment when it
 * is a JobConsoleTabFragment or MyJobTabFragment. Two list references are kept: jobList is what
 * rows and counts read, and filteredJobList holds the full list that JobListFilter searches before
 * writing its result into jobList. Binding the last row requests the next page through IPaginator,
 * but only while isSearching is false.
 */
package com.evnodex.android.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.fragment.JobConsoleTabFragment;
import com.evnodex.android.fragment.MyJobTabFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.ViewHolder> implements Filterable {

    /**
     * The list being displayed. publishResults replaces it with the filter output, so bind
     * positions, getItem and the click handlers all index the filtered view.
     */
    private List<TsCall> jobList;
    /**
     * Holds the full list set by the constructor or setJobList. Each filter pass searches this
     * list, so a new query never narrows an earlier result.
     */
    private List<TsCall> filteredJobList;
    private IPaginator iPaginator;
    /**
     * Blocks the last-row page request while true. It starts as the constructor's isJobsFiltering
     * value and is set true when a page is requested. It returns to false only through
     * isSearchingGoingOn.
     */
    private boolean isSearching = false;
    private Fragment mFragment;
    /**
     * Created lazily by getFilter. The constructor calls getFilter, so the filter exists from the
     * start.
     */
    private JobListFilter jobListFilter;


    public JobsAdapter(List<TsCall> jobList, Fragment fragment, IPaginator iPaginator, boolean isJobsFiltering) {
        this.jobList = jobList;
        this.filteredJobList = jobList;
        this.mFragment = fragment;
        this.iPaginator = iPaginator;
        this.isSearching = isJobsFiltering;
        getFilter();
    }

    /**
     * Setting false re-enables the last-row page request, and setting true suppresses it.
     */
    public void isSearchingGoingOn(boolean isSearching) {
        this.isSearching = isSearching;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_newer, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Points both references at the new list, which drops any applied filter. It neither notifies
     * the RecyclerView nor changes isSearching.
     */
    public void setJobList(List<TsCall> jobList) {
        this.jobList = jobList;
        this.filteredJobList = jobList;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String propertyCode = "";

        // Shared-login users see "code - location" when the call has a property code: code "HQ"
        // and location "Lobby" give "HQ - Lobby". In every other case only the location name is
        // shown.
        if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(jobList.get(position).getPropertyCode())) {
            propertyCode = Utils.getNonNullString(jobList.get(position).getPropertyCode()) + " - " + Utils.getNonNullString(jobList.get(position).getLocationName());
        } else {
            propertyCode = Utils.getNonNullString(jobList.get(position).getLocationName());
        }

        holder.tvPropertyLocationName.setText(propertyCode);
        holder.tvCallNumber.setText("#" + Utils.getNonNullString(jobList.get(position).getCallNumberToDisplay()));

        // The escalation badge shows for any non-empty level other than "0". An empty level or "0"
        // hides it with GONE, so it takes no space.
        if (!TextUtils.isEmpty(jobList.get(position).getEscalationLevel()) && !jobList.get(position).getEscalationLevel().equalsIgnoreCase("0")) {
            holder.rlLeftEscalation.setVisibility(View.VISIBLE);
            holder.tvEscalation.setText(Utils.getNonNullString(jobList.get(position).getEscalationLevel()));
        } else {
            holder.rlLeftEscalation.setVisibility(View.GONE);
        }

        holder.tvDescription.setText(Utils.getNonNullString(jobList.get(position).getCallDescription()));

        //Set visibility for Reset Icon
        holder.rlReset.setVisibility("true".equalsIgnoreCase(jobList.get(position).getIsReset()) ? View.VISIBLE : View.INVISIBLE);

        //Set attachment icon
        holder.ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(jobList.get(position).getAttachmentCount())) > 0 ? View.VISIBLE : View.GONE);

        //Set for sent message status
        holder.rlMsgStatus.setVisibility(View.GONE);
        // The delivery-status block, hidden just above, is shown only for calls whose status code
        // starts with O in either case. Its tick then depends on getSMSReceived.
        if (!TextUtils.isEmpty(jobList.get(position).getStatusCode()) && "O".equalsIgnoreCase(jobList.get(position).getStatusCode().substring(0, 1))) {
            holder.rlMsgStatus.setVisibility(View.VISIBLE);
            String msgStatus = Utils.getNonNullString(jobList.get(position).getSMSReceived());

            // Clears any animation a recycled view may still carry.
            holder.ivMessageReceivedStatus.setAnimation(null);

            // A non-empty status makes the icon visible. With an empty status the icon keeps the
            // visibility the view already had.
            if (!TextUtils.isEmpty(msgStatus)) {
                holder.ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }

            // R, G and GB give double_check tinted #34B7F1. O gives double_check tinted #83807C,
            // and OB tints it #FFA500. An empty or other value gives grey_circle tinted #83807C.
            // Comparison ignores case, so "gb" matches GB.
            if (msgStatus.equalsIgnoreCase("R")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (msgStatus.equalsIgnoreCase("G")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (msgStatus.equalsIgnoreCase("O")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            } else if (msgStatus.equalsIgnoreCase("GB")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (msgStatus.equalsIgnoreCase("OB")) {
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
            } else {//No or unknown message status
                holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }
        } else {
            // Calls whose status does not start with O still get the grey circle and a cleared
            // animation, although the container hidden above keeps them off screen.
            holder.ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
            holder.ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            holder.ivMessageReceivedStatus.setAnimation(null);
        }

        // The name and its default colour are set before the status checks, so the branches below
        // can override them with the red UNASSIGNED label. A recycled row that was red earlier
        // gets the default colour back.
        holder.tvStaffName.setText(Utils.getNonNullString(jobList.get(position).getAssignToName()));
        holder.tvStaffName.setTextColor(Color.parseColor("#1B738B"));

        if (!TextUtils.isEmpty(jobList.get(position).getStatusCode())) {
            // Only the first character of the status code chooses the icon, so "O1" and "O" are
            // treated alike.
            String tsCallStatus = jobList.get(position).getStatusCode().substring(0, 1);
            holder.rlIvCallStatus.setVisibility(View.VISIBLE);

            // For O, C and P, an empty assignee is replaced by the UNASSIGNED label in red. S
            // keeps the name as set. U always shows UNASSIGNED in red. An unknown letter hides the
            // icon with INVISIBLE, which keeps its space in the layout.
            if (tsCallStatus.equalsIgnoreCase("O")) {
                holder.ivCallStatus.setImageResource(R.drawable.opened_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (tsCallStatus.equalsIgnoreCase("C")) {
                holder.ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (tsCallStatus.equalsIgnoreCase("P")) {
                holder.ivCallStatus.setImageResource(R.drawable.park_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(jobList.get(position).getAssignToName()))) {
                    holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    holder.tvStaffName.setTextColor(Color.RED);
                }
            } else if (tsCallStatus.equalsIgnoreCase("S")) {
                holder.ivCallStatus.setImageResource(R.drawable.snl_job_cell);
            } else if (tsCallStatus.equalsIgnoreCase("U")) {
                holder.ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                holder.tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                holder.tvStaffName.setTextColor(Color.RED);
            } else {
                holder.rlIvCallStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.rlIvCallStatus.setVisibility(View.INVISIBLE);
        }
        // The server date/time goes through getNonNullString, is converted to device-local time in
        // KC format, and is then reformatted for console display.
        holder.tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(jobList.get(position).getDateTimeIn()))));

        //Set for open remark
        if (!TextUtils.isEmpty(jobList.get(position).getOpenRemark())) {
            holder.rlRemarks.setVisibility(View.VISIBLE);
            holder.tvRemarks.setText(Utils.getNonNullString(jobList.get(position).getOpenRemark()));
        } else {
            holder.rlRemarks.setVisibility(View.GONE);
        }

        // The guest row is hidden for an empty name, but its text is always set, so a recycled row
        // drops an old guest name.
        holder.rlGuest.setVisibility(!TextUtils.isEmpty(jobList.get(position).getGuestName()) ? View.VISIBLE : View.GONE);
        holder.tvGuest.setText(Utils.getNonNullString(jobList.get(position).getGuestName()));

        // Crisis styling requires isCrisis equal to "true" in any case and a non-empty status code
        // that does not start with C. A closed crisis call therefore looks normal. Every other
        // case restores the default border and text colour.
        if (Utils.getNonNullString(jobList.get(position).getIsCrisis()).equalsIgnoreCase("true") && !TextUtils.isEmpty(jobList.get(position).getStatusCode()) && !"C".equalsIgnoreCase(jobList.get(position).getStatusCode().substring(0, 1))) {
            holder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
            holder.tvDescription.setTextColor(Utils.getKCColor(R.color.red));
        } else {
            holder.rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
            holder.tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
        }

        //Set for the KMT send
        holder.rlIvKMT.setVisibility(jobList.get(position).isSentToKMT() ? View.VISIBLE : View.GONE);

        //Set for the KMT Category
        if (PropertyUtils.isPropertyWithKMTLicense(jobList.get(position).getPropertyId())) {
            // Applies only to properties with a KMT licence. "true" shows the marker in red,
            // "false" shows it in black, and "null" hides it. Any other value leaves the
            // visibility set from isSentToKMT just above.
            switch (jobList.get(position).getIsKMTCategory().toLowerCase()) {
                case "true":
                    holder.rlIvKMT.setVisibility(View.VISIBLE);
                    holder.ivKMT.setColorFilter(ContextCompat.getColor(mFragment.getContext(), R.color.red));
                    break;
                case "false":
                    holder.rlIvKMT.setVisibility(View.VISIBLE);
                    holder.ivKMT.setColorFilter(ContextCompat.getColor(mFragment.getContext(), R.color.black));
                    break;
                case "null":
                    holder.rlIvKMT.setVisibility(View.GONE);
                    break;

            }
        } else {
            holder.rlIvKMT.setVisibility(View.GONE);
        }

        // Handlers are attached only when a fragment was given, and they act only for the two
        // fragment types checked. Both capture this bind's position and index jobList, so they
        // read the currently displayed, possibly filtered, list.
        if (mFragment != null) {
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mFragment instanceof JobConsoleTabFragment) {
                        ((JobConsoleTabFragment) mFragment).onItemLongClicked(jobList.get(position));
                    } else if (mFragment instanceof MyJobTabFragment) {
                        ((MyJobTabFragment) mFragment).onItemLongClicked(jobList.get(position));
                    }
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mFragment instanceof JobConsoleTabFragment) {
                        ((JobConsoleTabFragment) mFragment).onItemClicked(jobList.get(position).getCallNumber(), jobList.get(position).getAssignedTo(), jobList.get(position).getSkillID(), jobList.get(position));
                    } else if (mFragment instanceof MyJobTabFragment) {
                        ((MyJobTabFragment) mFragment).onItemClicked(jobList.get(position).getCallNumber(), jobList.get(position).getAssignedTo(), jobList.get(position).getSkillID(), jobList.get(position));
                    }
                }
            });
        }


        // With 20 rows and isSearching false, binding position 19 sets the flag and requests one
        // page. Later binds of the last row do nothing until isSearchingGoingOn(false) is called.
        if (!isSearching && position == jobList.size() - 1) {
            if (iPaginator != null) {
                isSearching = true;
                iPaginator.loadNextPage();
            }
        }


    }

    /**
     * Indexes the displayed, possibly filtered, list rather than the full one.
     */
    public TsCall getItem(int position) {
        return jobList.get(position);
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    @Override
    public Filter getFilter() {
        if (jobListFilter == null) {
            jobListFilter = new JobListFilter();
        }

        return jobListFilter;
    }

    /**
     * Holds every view a bind touches, found once per inflation. The view field keeps the row
     * root, which the click listeners are attached to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivMessageReceivedStatus;
        public TextView tvPropertyLocationName;
        public TextView tvCallNumber;
        public TextView tvDescription;
        public TextView tvStaffName;
        public TextView tvDate;
        public RelativeLayout rlReset;
        public RelativeLayout rlLeftEscalation;
        public TextView tvEscalation;
        public ImageView ivAttachment;
        public RelativeLayout rlMsgStatus;
        public RelativeLayout rlRemarks;
        public TextView tvRemarks;
        public RelativeLayout rlIvCallStatus;
        public ImageView ivCallStatus;
        public RelativeLayout rlMainContainer;
        public RelativeLayout rlGuest;
        public TextView tvGuest;
        public RelativeLayout rlDescriptionContainer;
        public RelativeLayout rlIvKMT;
        public ImageView ivKMT;
        public View view;

        public ViewHolder(View v) {
            super(v);

            ivMessageReceivedStatus = (ImageView) v.findViewById(R.id.statusImage);
            tvPropertyLocationName = (TextView) v.findViewById(R.id.tvPropertyLocationName);
            tvCallNumber = (TextView) v.findViewById(R.id.tvCallNo);
            rlLeftEscalation = (RelativeLayout) v.findViewById(R.id.rlLeftEscalation);
            tvEscalation = v.findViewById(R.id.tvEscLevel);
            tvDescription = v.findViewById(R.id.tvJobDescription);
            rlReset = v.findViewById(R.id.rlIvReset);
            ivAttachment = v.findViewById(R.id.ivAttachment);
            tvStaffName = v.findViewById(R.id.tvStaffName);
            tvDate = v.findViewById(R.id.tvDate);
            rlMsgStatus = v.findViewById(R.id.rlMsgStatus);
            ivCallStatus = v.findViewById(R.id.ivCallStatus);
            rlIvCallStatus = v.findViewById(R.id.rlIvCallStatus);
            rlRemarks = v.findViewById(R.id.rlRemarks);
            tvRemarks = v.findViewById(R.id.tvRemarks);
            rlMainContainer = v.findViewById(R.id.rlMainContainer);
            rlGuest = v.findViewById(R.id.rlGuest);
            tvGuest = v.findViewById(R.id.tvGuestName);
            rlDescriptionContainer = v.findViewById(R.id.rlDescriptionContainer);
            rlIvKMT = v.findViewById(R.id.rlIvKMT);
            ivKMT = v.findViewById(R.id.ivKMT);
            view = v;
        }

    }

    private class JobListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence chars) {
            FilterResults result = new FilterResults();
            // A null or empty query returns the full list unchanged. Otherwise a call is kept if
            // the lower-cased query appears in its title, location name, guest name or staff name.
            // The else-if chain adds each call at most once, so query "lob" keeps a call whose
            // location is "Lobby".
            if (chars != null && chars.length() > 0) {
                List<TsCall> tempList = new ArrayList<TsCall>();

                for (int i = 0; i < filteredJobList.size(); i++) {
                    if (filteredJobList.get(i).getTitle().toLowerCase().contains(chars.toString().toLowerCase())) {
                        tempList.add(filteredJobList.get(i));
                    } else if (filteredJobList.get(i).getLocationName().toLowerCase().contains(chars.toString().toLowerCase())) {
                        tempList.add(filteredJobList.get(i));
                    } else if (!TextUtils.isEmpty(filteredJobList.get(i).getGuestName()) && (filteredJobList.get(i).getGuestName().toLowerCase().contains(chars.toString().toLowerCase()))) {
                        tempList.add(filteredJobList.get(i));
                    } else if (!TextUtils.isEmpty(filteredJobList.get(i).getStaffName()) && (filteredJobList.get(i).getStaffName().toLowerCase().contains(chars.toString().toLowerCase()))) {
                        tempList.add(filteredJobList.get(i));
                    }
                }

                result.count = tempList.size();
                result.values = tempList;
            } else {
                result.count = filteredJobList.size();
                result.values = filteredJobList;
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Swaps the displayed list for the filter output and redraws every row.
            // filteredJobList stays the full list.
            jobList = (List<TsCall>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Its parameters match what the click handler passes: call number, assignee, skill id and the
     * call itself.
     */
    public interface OnItemClickListener {
        void onItemClicked(String id, String assignedTo, String skillId, TsCall tsCall);
    }

    /**
     * Takes the long-pressed call and returns a boolean.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClicked(TsCall tsCall);
    }
}
