/*
 * Shows NotificationModel entries in a RecyclerView, one item_inbox row per entry, and reports
 * taps through IInboxItemClicked with the message id and row position. onBindViewHolder fills in
 * the date, subject and message. It picks an icon from Constant.messageIconMap keyed by record id
 * and bolds unread entries. Binding the last row asks the IPaginator for the next page. New data
 * arrives through setData, which swaps the list reference that getItemCount and binding read from.
 */
package com.evnodex.android.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.NotificationModel;

import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    /**
     * The list that getItemCount and onBindViewHolder read. Java assigns it by reference, so
     * changes the owner makes to the same list object appear on the next bind.
     */
    private List<NotificationModel> notificationModelList;
    /**
     * May be null, in which case reaching the last row requests nothing.
     */
    private IPaginator iPaginator;
    private IInboxItemClicked iInboxItemClickListener;


    public InboxAdapter(List<NotificationModel> notificationModelList, IPaginator iPaginator, IInboxItemClicked iInboxItemClickListener) {
        this.notificationModelList = notificationModelList;
        this.iPaginator = iPaginator;
        this.iInboxItemClickListener = iInboxItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the backing list without calling any notify method, so the RecyclerView redraws
     * only when a notify call is made elsewhere.
     */
    public void setData(List<NotificationModel> notificationModelList) {
        this.notificationModelList = notificationModelList;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns before anything is set, so the holder keeps its earlier content and
        // the last-row page request is skipped too.
        final NotificationModel notificationModel = notificationModelList.get(position);

        if (notificationModel == null) {
            return;
        }

        // Each field goes through getNonNullString before display. The sent time is then
        // reformatted by convertTZFormatToLocalFormat.
        holder.tvDate.setText(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(notificationModel.getSentTime())));
        holder.tvEventName.setText(Utils.getNonNullString(notificationModel.getSubject()));
        holder.tvMessage.setText(Utils.getNonNullString(notificationModel.getMessage()));

        // The map is keyed by the record id turned into a String, so id 7 looks up "7". A null map
        // or a missing key falls back to ic_notice_default.
        if (Constant.messageIconMap!=null && Constant.messageIconMap.get(notificationModel.getRecordId() + "") != null) {
            holder.ivEventType.setImageResource(Constant.messageIconMap.get(notificationModel.getRecordId() + ""));
        } else {
            holder.ivEventType.setImageResource(R.mipmap.ic_notice_default);
        }

        // All three typefaces are set on every bind, so a recycled row never keeps an unread row's
        // bold style.
        holder.tvDate.setTypeface(null, notificationModel.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.tvEventName.setTypeface(null, notificationModel.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.tvMessage.setTypeface(null, notificationModel.isRead() ? Typeface.NORMAL : Typeface.BOLD);

        // The listener captures this bind's model and position. The message id passes through
        // getNonNullString before it reaches the callback.
        holder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iInboxItemClickListener.onInboxItemClicked(Utils.getNonNullString(notificationModel.getMessageID()), position);
            }
        });


        // Every bind of the last row calls loadNextPage. This adapter keeps no flag that
        // suppresses repeat calls.
        if (position == notificationModelList.size() - 1) {
            if (iPaginator != null) {
                iPaginator.loadNextPage();
            }
        }

    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    /**
     * Finds the row's views once per inflated item_inbox layout so that each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDate;
        public TextView tvMessage;
        public TextView tvEventName;
        public ImageView ivEventType;
        public RelativeLayout rlMainContainer;

        public ViewHolder(View v) {
            super(v);

            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvMessage = (TextView) v.findViewById(R.id.tvMessage);
            tvEventName = (TextView) v.findViewById(R.id.tvEventName);
            ivEventType = (ImageView) v.findViewById(R.id.idEventType);
            rlMainContainer = v.findViewById(R.id.rlMainContainer);

        }

    }

    /**
     * Receives the tapped row's message id and its adapter position.
     */
    public interface IInboxItemClicked {
        void onInboxItemClicked(String messageId, int position);
    }
}
