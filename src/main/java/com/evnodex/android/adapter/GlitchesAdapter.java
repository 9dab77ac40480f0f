/*
 * Renders each Glitch as a row showing location, number, reporter type, status, notes and
 * attachment markers, and investigation and recovery counts. Taps and long presses go to the
 * owning GlitchTabFragment. Paging works through a shared flag: binding the last row while no page
 * request is pending sets isSearching and calls the IPaginator. The owner must clear the flag with
 * isSearchingGoingOn(false) once the new page is in place, and must swap the list with
 * setGlitchList and notify the adapter itself.
 */
package com.evnodex.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.fragment.GlitchTabFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

/**
 * Lists the glitches of one glitch console tab and asks for the next page when the last row is
 * bound.
 */
public class GlitchesAdapter extends RecyclerView.Adapter<GlitchesAdapter.ViewHolder> {

    private List<Glitch> glitchList;
    private IPaginator iPaginator;
    /**
     * While true, binding the last row requests no page. It starts from the constructor's
     * isFiltering value, so a filtered list does not page until the flag is cleared.
     */
    private boolean isSearching = false;
    private Fragment mFragment;

    public GlitchesAdapter(List<Glitch> glitchList, Fragment fragment, IPaginator iPaginator, boolean isFiltering) {
        this.glitchList = glitchList;
        this.mFragment = fragment;
        this.iPaginator = iPaginator;
        this.isSearching = isFiltering;
    }

    /**
     * Passing false re-arms the last-row page trigger; passing true holds it off.
     */
    public void isSearchingGoingOn(boolean isSearching) {
        this.isSearching = isSearching;
    }

    /**
     * Swaps the list reference without notifying; the caller must call a notify method afterwards.
     */
    public void setGlitchList(List<Glitch> glitchList) {
        this.glitchList = glitchList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glitch_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Glitch glitch = glitchList.get(position);
        // Any exception while filling the row, such as a non-numeric count reaching parseInt, is
        // printed. The remaining views keep whatever a recycled holder last showed, and the
        // listeners below are still set.
        try {
            // Shared users see the property code in front of the incident location
            String code = PropertyUtils.isLoggedInUserShared() ? PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode() : null;
            // Example: code "HTL" and location "Lobby" give "HTL - Lobby"; an empty or null code
            // gives just "Lobby".
            holder.tvPropertyLocationName.setText(TextUtils.isEmpty(code) ? Utils.getNonNullString(glitch.getIncidentLocation()) : code + " - " + Utils.getNonNullString(glitch.getIncidentLocation()));
            holder.tvGlitchNo.setText("#" + Utils.getNonNullString(glitch.getGlitchDisplayNo()));

            String source = Utils.getNonNullString(glitch.getSource());
            // The source is matched case-insensitively against the localized visitor and staff
            // labels; any other source gets the guest icon.
            if (source.equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR"))) {
                holder.ivGuestType.setImageResource(R.drawable.visitor_glitch);
            } else if (source.equalsIgnoreCase(Constant.LabelMap.get("STAFF"))) {
                holder.ivGuestType.setImageResource(R.drawable.staff_glitch);
            } else {
                holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
            }
            // A non-empty glitch guest ID overrides the icon chosen above, even when the source
            // matched visitor or staff.
            if (!TextUtils.isEmpty(glitch.getGlitchGuestID())) {
                holder.ivGuestType.setImageResource(R.drawable.guest_glitch);
            }
            holder.tvGuestName.setText(Utils.getNonNullString(glitch.getReportedBy()));
            holder.ivNotes.setVisibility(TextUtils.isEmpty(glitch.getDetail()) ? View.GONE : View.VISIBLE);
            holder.tvGlitchDescription.setText(Utils.getNonNullString(glitch.getGlitchDescription()));
            // The attachment count arrives as text; zero hides the clip icon and any other number
            // shows it.
            holder.ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(glitch.getAttachment())) == 0 ? View.GONE : View.VISIBLE);
            holder.tvStaffName.setText(Utils.getNonNullString(glitch.getLoggedBy()));
            holder.tvDate.setText(Utils.getNonNullString(glitch.getIncidentDateTime()));

            // Only the first letter counts: "Open" gives O and "Closed" gives C. An empty status
            // or any other letter hides the icon. The icon is made visible first because a
            // recycled row may have it hidden.
            String status = TextUtils.isEmpty(glitch.getStatus()) ? "" : glitch.getStatus().substring(0, 1);
            holder.ivGlitchStatus.setVisibility(View.VISIBLE);
            if (status.equalsIgnoreCase("O")) {
                holder.ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
            } else if (status.equalsIgnoreCase("C")) {
                holder.ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
            } else {
                holder.ivGlitchStatus.setVisibility(View.GONE);
            }

            int invCount = Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount()));
            int recoveryCount = Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount()));
            // The strip shows when either count is nonzero, and each of its parts follows its own
            // count. Example: 0 investigations and 2 recoveries show the strip with only the
            // recovery part, and the divider hidden.
            holder.rlInvestigation.setVisibility(invCount == 0 && recoveryCount == 0 ? View.GONE : View.VISIBLE);
            holder.view_divider.setVisibility(invCount == 0 ? View.GONE : View.VISIBLE);
            holder.rlLeftInv.setVisibility(invCount == 0 ? View.GONE : View.VISIBLE);
            // Concatenating with an empty string passes text; setText with a bare int would be
            // read as a string resource id.
            holder.tvInvCount.setText("" + invCount);
            holder.rlIvRecovery.setVisibility(recoveryCount == 0 ? View.GONE : View.VISIBLE);
            holder.tvRecoveryAmount.setText(Utils.getNonNullString(glitch.getTotalRecoveryCost()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try so rows stay tappable even if binding failed. The fragment passed in
        // must be a GlitchTabFragment, or the cast throws on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GlitchTabFragment) mFragment).onItemClicked(glitch);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((GlitchTabFragment) mFragment).onItemLongClicked(glitch);
                // Consumes the long press, so no click follows it.
                return true;
            }
        });

        // Fires once per page. With 20 rows, binding position 19 sets the flag before calling
        // loadNextPage, so rebinding row 19 while scrolling does not request again. A null
        // paginator turns paging off.
        if (!isSearching && position == glitchList.size() - 1 && iPaginator != null) {
            isSearching = true;
            iPaginator.loadNextPage();
        }
    }

    @Override
    public int getItemCount() {
        return glitchList.size();
    }

    /**
     * Looks each view up once when a row is inflated, so binding makes no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPropertyLocationName, tvGlitchNo, tvGuestName, tvGlitchDescription, tvStaffName, tvDate, tvInvCount, tvRecoveryAmount;
        ImageView ivGuestType, ivNotes, ivAttachment, ivGlitchStatus;
        RelativeLayout rlInvestigation, rlLeftInv, rlIvRecovery;
        View view_divider;

        public ViewHolder(View v) {
            super(v);
            tvPropertyLocationName = v.findViewById(R.id.tvPropertyLocationName);
            tvGlitchNo = v.findViewById(R.id.tvGlitchNo);
            tvGuestName = v.findViewById(R.id.tvGuestName);
            tvGlitchDescription = v.findViewById(R.id.tvGlitchDescription);
            tvStaffName = v.findViewById(R.id.tvStaffName);
            tvDate = v.findViewById(R.id.tvDate);
            tvInvCount = v.findViewById(R.id.tvInvCount);
            tvRecoveryAmount = v.findViewById(R.id.tvRecoveryAmount);
            ivGuestType = v.findViewById(R.id.ivGuestType);
            ivNotes = v.findViewById(R.id.ivNotes);
            ivAttachment = v.findViewById(R.id.ivAttachment);
            ivGlitchStatus = v.findViewById(R.id.ivGlitchStatus);
            rlInvestigation = v.findViewById(R.id.rlInvestigation);
            rlLeftInv = v.findViewById(R.id.rlLeftInv);
            rlIvRecovery = v.findViewById(R.id.rlIvRecovery);
            view_divider = v.findViewById(R.id.view_staff_divider);
        }
    }

    /**
     * The adapter calls these methods through a GlitchTabFragment cast rather than through these
     * interface types.
     */
    public interface OnItemClickListener {
        void onItemClicked(Glitch glitch);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(Glitch glitch);
    }
}
