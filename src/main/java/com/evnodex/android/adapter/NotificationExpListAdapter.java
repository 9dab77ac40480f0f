/*
 * Drives an expandable list of notifications, where each group is a category name and its children
 * come from the map entry under that name. Each child row uses one of two layouts, picked by
 * whether the message is read. Rows flagged as property headers are drawn as plain grey labels
 * that cannot be tapped. Tapping a message opens a dialog with its full text and, only for unread
 * messages, reports the message id through OnMessageTapListener. Drawing the last child of the
 * last group asks the paginator for the next page, and setAdapterContent lets the caller swap in
 * new data.
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.NotificationModel;

import java.util.List;
import java.util.Map;

public class NotificationExpListAdapter extends BaseExpandableListAdapter {

	private final String TAG = "NotificationExpListAdapter";
	private Activity context;
	/**
	 * Group order; each name here must also be a key in the notification map, since every child
	 * lookup goes from this list into the map.
	 */
	private List<String> categorieList;
	private Map<String, List<NotificationModel>> NotificationList;
    /**
     * One-shot flag: the first group drawn while it is true is expanded, and the flag is then
     * cleared, so later redraws do not force groups open again.
     */
    private boolean expand;
    private OnMessageTapListener onMessageTapListener;
	private IPaginator iPaginator;

    public NotificationExpListAdapter(Activity context,
                                      List<String> categorieList,
									  Map<String, List<NotificationModel>> NotificationList,
									  boolean expand, OnMessageTapListener onMessageTapListener, IPaginator iPaginator) {
		this.context = context;
		this.NotificationList = NotificationList;
		this.categorieList = categorieList;
		this.expand = expand;
		this.onMessageTapListener = onMessageTapListener;
		this.iPaginator = iPaginator;
	}

	/**
	 * Only replaces the data and the expand flag; the list shows the change after the caller
	 * notifies the adapter.
	 */
	public void setAdapterContent (List<String> categorieList,
								   Map<String, List<NotificationModel>> NotificationList, boolean expand) {
		this.NotificationList = NotificationList;
		this.categorieList = categorieList;
		this.expand = expand;
	}
	
	public Object getChild(int groupPosition, int childPosition) {
		
		return NotificationList.get(categorieList.get(groupPosition)).get(
				childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		
		return childPosition;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A new view is inflated on every call instead of reusing convertView, so a row never
		// keeps styling (padding, visibility, colours) set for a different message or header.
		final NotificationModel notificationModel = (NotificationModel) getChild(groupPosition, childPosition);
		LayoutInflater inflater = context.getLayoutInflater();
		// Read messages use the read layout unless they are headers; headers always use the
		// regular layout.
		convertView = (notificationModel.isRead() && !notificationModel.isPropertyHeader()) ?
				inflater.inflate(R.layout.inflate_notification_list_view_read, null) :
				inflater.inflate(R.layout.inflate_notification_list_view, null);
		if(!notificationModel.isPropertyHeader()) {
			RelativeLayout layout_notification = (RelativeLayout) convertView
					.findViewById(R.id.layout_notification);
			layout_notification.setBackgroundColor(context.getResources().getColor(R.color.white));
			TextView tvTitle = (TextView) convertView
					.findViewById(R.id.tv_notification_title);
			tvTitle.setPadding(0, 0, 0, 0);
			TextView tvTime = (TextView) convertView
					.findViewById(R.id.tv_notification_time);
			TextView tvDescription = (TextView) convertView
					.findViewById(R.id.tv_notification_details);
			tvDescription.setVisibility(View.VISIBLE);
			ImageView ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_notification_icon);
			ivIcon.setVisibility(View.VISIBLE);

			tvTitle.setText(notificationModel.getSubject());
			// Icons are looked up by the record id turned into a string; a missing map or a
			// missing entry falls back to the default icon.
			if (Constant.messageIconMap == null ||
					Constant.messageIconMap.get("" + notificationModel.getRecordId()) == null) {
				ivIcon.setImageResource(R.mipmap.ic_notice_default);
			} else {
				ivIcon.setImageResource(Constant.messageIconMap.get("" + notificationModel.getRecordId()));
			}
			tvTime.setText(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(notificationModel.getSentTime())));

			// Only the first line of the message is shown in the row; "Line one\nLine two" appears
			// as "Line one", and the full text is left for the dialog.
			if (notificationModel.getMessage().contains("\n")) {
				tvDescription.setText(notificationModel.getMessage().substring(
						0, notificationModel.getMessage().indexOf("\n")));
			} else {
				tvDescription.setText(notificationModel.getMessage());
			}
			// The tap handler is set only on message rows, so header rows open no dialog.
			layout_notification.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							showDialog(groupPosition, childPosition, Utils.getNonNullString(notificationModel.getMessageID()));

						}
					});
		}else {
			RelativeLayout layout_notification = (RelativeLayout) convertView
					.findViewById(R.id.layout_notification);
			layout_notification.setBackgroundColor(Color.parseColor("#7dc8c7cc"));
			TextView tvTitle = (TextView) convertView
					.findViewById(R.id.tv_notification_title);
			tvTitle.setText(notificationModel.getSubject());
			tvTitle.setTextColor(Color.parseColor("#7F7F7F"));
			// Headers get left padding, and message rows reset it to zero above, because their
			// text starts next to the icon while headers have none.
			tvTitle.setPadding(15, 0, 0, 0);
			TextView tvDescription = (TextView) convertView
					.findViewById(R.id.tv_notification_details);
			tvDescription.setVisibility(View.GONE);
			ImageView ivIcon = (ImageView) convertView
					.findViewById(R.id.iv_notification_icon);
			ivIcon.setVisibility(View.GONE);
		}
		// Fires when the last child of the group at index size-1 is drawn, and again whenever that
		// row is redrawn.
		if(groupPosition == NotificationList.size()-1 && isLastChild){
			if(iPaginator != null){
				iPaginator.loadNextPage();
			}
		}

		return convertView;
	}

	private void showDialog(int groupPosition, int childPosition, final String messageId) {
		final Dialog dialog = new Dialog(context);
		// The title feature has to be requested before setContentView, since Android rejects
		// feature requests once content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_notification_details);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		List<NotificationModel> childLists = NotificationList
				.get(categorieList.get(groupPosition));
		TextView tv_title = (TextView) dialog
				.findViewById(R.id.tv_title);
		tv_title.setText(childLists.get(childPosition).getSubject());
		TextView tv_description = (TextView) dialog
				.findViewById(R.id.tv_details);
		tv_description.setText(childLists.get(childPosition).getMessage());
		TextView tv_Ok = (TextView) dialog
				.findViewById(R.id.tv_Ok);
		tv_Ok.setText(Constant.LabelMap.get("BTN_DISMISS"));
		tv_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// The tap is reported only for unread messages, and the dialog itself does not mark the
		// message read; the listener receives the message id and handles that.
		if(!childLists.get(childPosition).isRead()) {
			if (onMessageTapListener != null)
				onMessageTapListener.onMessageTapListener(messageId);
		}
	}

	/**
	 * A category with no map entry makes this lookup return null, so each category in the list
	 * needs a list in the map, even if it is empty.
	 */
	public int getChildrenCount(int groupPosition) {

		return NotificationList.get(categorieList.get(groupPosition)).size();

	}

	public Object getGroup(int groupPosition) {
		return categorieList.get(groupPosition);
	}

	public int getGroupCount() {
		return categorieList.size();
	}

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The parent is cast to ExpandableListView so the pending expansion can be applied while the
     * group is being drawn.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        if (expand) {
            mExpandableListView.expandGroup(groupPosition);
            expand=false;
        }

        String groupTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        }
        TextView groupName = (TextView) convertView
                .findViewById(R.id.groupName);
        groupName.setTextColor(Color.parseColor("#000000"));
        groupName.setBackgroundColor(Color.parseColor("#FFFFFF"));
        groupName.setText(groupTitle);
        return convertView;
    }

    /**
     * Ids are plain group and child positions, so they stay tied to the same item only while the
     * data is not reordered.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

	public interface OnMessageTapListener {
		 void onMessageTapListener (String messageId);
	 }
}
