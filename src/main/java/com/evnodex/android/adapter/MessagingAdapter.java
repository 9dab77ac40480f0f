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

/**
 * Inbox list of notifications. Unread titles are bold and black, read ones grey. A further page is
 * requested when the last row is bound.
 */
public class MessagingAdapter extends RecyclerView.Adapter<MessagingAdapter.ViewHolder> {
    private List<NotificationModel> notificationModelList;
    private IPaginator iPaginator;
    private IInboxItemClicked iInboxItemClickListener;

    public MessagingAdapter(List<NotificationModel> messages, IPaginator iPaginator, IInboxItemClicked iInboxItemClickListener) {
        this.notificationModelList = messages;
        this.iPaginator = iPaginator;
        this.iInboxItemClickListener = iInboxItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_notification_list_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setData(List<NotificationModel> messages) {
        notificationModelList = messages;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NotificationModel notificationModel = notificationModelList.get(position);
        // A null entry returns early, leaving the recycled holder's earlier text and click
        // listener in place.
        if (notificationModel == null)
            return;

        holder.tvDate.setText(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(notificationModel.getSentTime())));
        holder.tvEventName.setText(Utils.getNonNullString(notificationModel.getSubject()));
        holder.tvMessage.setText(Utils.getNonNullString(notificationModel.getMessage()));

        // Icons are looked up by record id as a string. A missing key falls back to the default
        // notice icon.
        if (Constant.messageIconMap != null && Constant.messageIconMap.get("" + notificationModel.getRecordId()) != null) {
            holder.ivEventType.setImageResource(Constant.messageIconMap.get("" + notificationModel.getRecordId()));
        } else {
            holder.ivEventType.setImageResource(R.mipmap.ic_notice_default);
        }

        holder.ivEventType.setColorFilter(holder.ivEventType.getContext().getResources().getColor(R.color.color_1B738B));

        // Typeface and colours are reset on every bind because holders move between read and
        // unread items.
        holder.tvDate.setTypeface(null, Typeface.NORMAL);
        holder.tvEventName.setTypeface(null, !notificationModel.isRead()
                ? Typeface.BOLD
                : Typeface.NORMAL);
        holder.tvMessage.setTypeface(null, Typeface.NORMAL);

        int titleColor = notificationModel.isRead()
                ? Utils.getKCColor(R.color.grey_notification)
                : Utils.getKCColor(R.color.black);
        holder.tvDate.setTextColor(Utils.getKCColor(R.color.grey_notification));
        holder.tvEventName.setTextColor( titleColor);
        holder.tvMessage.setTextColor(Utils.getKCColor(R.color.grey_notification));

        holder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iInboxItemClickListener.onInboxItemClicked(notificationModel);
            }
        });

        // Each bind of the last row calls loadNextPage, including rebinds after scrolling back, so
        // the paginator sees repeat calls. An empty list never triggers it.
        if (position == notificationModelList.size() - 1 && iPaginator != null) {
            iPaginator.loadNextPage();
        }
    }

    /**
     * Returns the live list, so changes made by the caller show up in this adapter.
     */
    public List<NotificationModel> getAttachedData() {
        return notificationModelList;
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate,tvEventName, tvMessage;
        public ImageView ivEventType;
        public RelativeLayout rlMainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_notification_time);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_notification_details);
            tvEventName = (TextView) itemView.findViewById(R.id.tv_notification_title);
            ivEventType  = (ImageView) itemView.findViewById(R.id.iv_notification_icon);
            rlMainContainer = (RelativeLayout) itemView.findViewById(R.id.layout_notification);
        }
    }

    public interface IInboxItemClicked {
        void onInboxItemClicked(NotificationModel notificationModel);
    }
}
