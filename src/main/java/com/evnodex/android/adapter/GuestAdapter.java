/*
 * Renders each GuestModel_ToShow as a row with name, VIP text, room, stay dates and a reservation
 * status icon. Taps and long presses go to the owning GuestTabFragment. Paging uses a flag
 * handshake: the last-row bind sets isSearching and calls the IPaginator. The owner must reset the
 * flag with isSearchingGoingOn(false), and must notify the adapter after setGuestList.
 */
package com.evnodex.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.fragment.GuestTabFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.utilities.TimeUtils;

import java.util.List;

/**
 * Lists the guests of one guest console tab and asks for the next page when the last row is
 * bound.
 */
public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ViewHolder> {

    private List<GuestModel_ToShow> guestList;
    private IPaginator iPaginator;
    /**
     * While true, binding the last row requests no page; it starts from the constructor's
     * isFiltering value.
     */
    private boolean isSearching = false;
    private Fragment mFragment;

    public GuestAdapter(List<GuestModel_ToShow> guestList, Fragment fragment, IPaginator iPaginator, boolean isFiltering) {
        this.guestList = guestList;
        this.mFragment = fragment;
        this.iPaginator = iPaginator;
        this.isSearching = isFiltering;
    }

    public void isSearchingGoingOn(boolean isSearching) {
        this.isSearching = isSearching;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter.
     */
    public void setGuestList(List<GuestModel_ToShow> guestList) {
        this.guestList = guestList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_console, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GuestModel_ToShow guest = guestList.get(position);
        holder.tvGuestName.setText(Utils.getNonNullString(guest.getDescription()));
        holder.tvGuestVip.setText(Utils.getNonNullString(guest.getVIPDescription()));
        // Visibility is set on every bind because a recycled row may still carry the previous
        // guest's state.
        holder.tvGuestVip.setVisibility(TextUtils.isEmpty(guest.getVIPDescription()) ? View.GONE : View.VISIBLE);
        holder.tvGuestRoom.setText(Utils.getNonNullString(guest.getLocation_name()));
        // Both ends go through the same conversion and are joined as "arrival - departure".
        holder.tvGuestDates.setText(TimeUtils.convertKCFormatDateToConsoleFormat(Utils.getNonNullString(guest.getArrival()))
                + " - " + TimeUtils.convertKCFormatDateToConsoleFormat(Utils.getNonNullString(guest.getDeparture())));

        int status = guest.getReservationStatus();
        // An in-house guest whose departure TimeUtils judges due out gets the due-out icon.
        // Statuses not listed below fall back to the pre-arrival icon.
        if (status == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
            holder.ivGuestStatus.setImageResource(TimeUtils.isGuestADueOutGuest(guest.getDeparture()) ? R.drawable.ic_guest_dueout : R.drawable.guest_inhouse);
        } else if (status == Constant.ReservationStatusType.DUE_OUT.getValue()) {
            holder.ivGuestStatus.setImageResource(R.drawable.ic_guest_dueout);
        } else if (status == Constant.ReservationStatusType.CHECKED_OUT.getValue()) {
            holder.ivGuestStatus.setImageResource(R.drawable.check_out);
        } else {
            holder.ivGuestStatus.setImageResource(R.drawable.guest_pre_arrival_uns);
        }

        // The fragment given to the constructor must be a GuestTabFragment, or this cast throws on
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GuestTabFragment) mFragment).onItemClicked(guest);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((GuestTabFragment) mFragment).onItemLongClicked(guest);
                // True marks the long press as handled, so the tap listener does not also fire.
                return true;
            }
        });

        // With 30 rows, binding position 29 sets the flag and requests the next page once. Later
        // binds of that row do nothing until the owner clears the flag. A null paginator disables
        // paging.
        if (!isSearching && position == guestList.size() - 1 && iPaginator != null) {
            isSearching = true;
            iPaginator.loadNextPage();
        }
    }

    @Override
    public int getItemCount() {
        return guestList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGuestName, tvGuestVip, tvGuestRoom, tvGuestDates;
        ImageView ivGuestStatus;

        public ViewHolder(View v) {
            super(v);
            tvGuestName = v.findViewById(R.id.tvGuestName);
            tvGuestVip = v.findViewById(R.id.tvGuestVip);
            tvGuestRoom = v.findViewById(R.id.tvGuestRoom);
            tvGuestDates = v.findViewById(R.id.tvGuestDates);
            ivGuestStatus = v.findViewById(R.id.ivGuestStatus);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(GuestModel_ToShow item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(GuestModel_ToShow item);
    }
}
