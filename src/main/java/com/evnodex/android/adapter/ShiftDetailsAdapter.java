/*
 * Lists a staff member's shift per property in a RecyclerView. Each row shows the property code,
 * the sum of guest and staff calls, a checkbox image driven by the selected flag, and a green or
 * red status dot driven by the logged-in flag. Text is green when logged in and black otherwise.
 * Tapping a row passes that property's id to the listener given at construction. setShiftData
 * replaces the list without notifying, so the caller must trigger the refresh.
 */
package com.evnodex.android.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.StaffShiftDetails;
import com.evnodex.android.general.Utils;

import java.util.List;

public class ShiftDetailsAdapter extends RecyclerView.Adapter<ShiftDetailsAdapter.ViewHolder> {

    private PropertyShiftClickListener propertyShiftClickListener;
    private List<StaffShiftDetails> staffShiftDetailsList;

    public ShiftDetailsAdapter(List<StaffShiftDetails> staffShiftDetailsList, PropertyShiftClickListener propertyShiftClickListener) {
        this.propertyShiftClickListener = propertyShiftClickListener;
        this.staffShiftDetailsList = staffShiftDetailsList;
    }

    public void setShiftData(List<StaffShiftDetails> staffShiftDetailsList) {
        this.staffShiftDetailsList = staffShiftDetailsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout params from the XML root are
        // dropped. The next line sets a match-parent width and wrap-content height explicitly to
        // make up for this.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift_detail, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPropName.setText(Utils.getNonNullString(staffShiftDetailsList.get(position).getPropertyCode()));
        int guestJobCount = 0;
        // The job count is guest calls plus staff calls, so 3 guest calls and 2 staff calls show
        // "5". The 0 assigned above is always overwritten.
        guestJobCount = staffShiftDetailsList.get(position).getGuestCalls() + staffShiftDetailsList.get(position).getStaffCalls();
        holder.tvGuestJobs.setText(Utils.convertIntToString(guestJobCount));
        // Name and count share one color rule: green when the property is logged in, black
        // otherwise.
        holder.tvPropName.setTextColor(staffShiftDetailsList.get(position).isLoggedIn() ? Utils.getKCColor(R.color.green) : Utils.getKCColor(R.color.black));
        holder.tvGuestJobs.setTextColor(staffShiftDetailsList.get(position).isLoggedIn() ? Utils.getKCColor(R.color.green) : Utils.getKCColor(R.color.black));
        holder.tvGuestJobs.setGravity(Gravity.CENTER);
        holder.llMainItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the entry at the position captured when the row was bound,
                // taken from the list as it stands at click time, and passes the property id, not
                // the position.
                propertyShiftClickListener.onItemClicked(staffShiftDetailsList.get(position).getPropertyId());
            }
        });
        holder.ivCheckBox.setImageResource(staffShiftDetailsList.get(position).isSelected() ? R.drawable.checkbox_fill : R.drawable.checkbox_blank);
        holder.ivStatus.setImageResource(staffShiftDetailsList.get(position).isLoggedIn() ? R.drawable.circle_green : R.drawable.circle_red);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; there is no null guard here, unlike the ListView adapters.
        return staffShiftDetailsList.size();
    }


    /**
     * Looks up the row's views once per holder, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMainItemContainer;
        public TextView tvPropName;
        public TextView tvGuestJobs;
        public ImageView ivCheckBox;
        public ImageView ivStatus;

        public ViewHolder(View v) {
            super(v);
            llMainItemContainer = (LinearLayout) v.findViewById(R.id.llMainItemContainer);
            tvPropName = (TextView) v.findViewById(R.id.tvPropertyName);
            tvGuestJobs = (TextView) v.findViewById(R.id.tvGuestJobCount);
            ivCheckBox = (ImageView) v.findViewById(R.id.ivChkBox);
            ivStatus = (ImageView) v.findViewById(R.id.ivStatus);
        }
    }

    /**
     * Receives the clicked row's property id.
     */
    public interface PropertyShiftClickListener {
        void onItemClicked(int propertyId);
    }

}
