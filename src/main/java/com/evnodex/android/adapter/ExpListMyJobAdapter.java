/*
 * Shows calls grouped by property in an expandable list, with every group forced open. Each call
 * row shows a status marker, a composed status line, the location with any guest, the assignee,
 * attachment/remark/reset indicators and the escalation level. Rows send clicks and long clicks to
 * the hosting fragment, cast to MyJobTabFragment. Paging runs through the shared isSearching flag.
 * Binding the last row of the last group while the flag is false sets it true and asks the
 * IPaginator for the next page. Another page can be requested only after the caller clears the
 * flag with isSearchingGoingOn(false).
 */
package com.evnodex.android.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnodex.android.R;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.fragment.MyJobTabFragment;
import com.evnodex.android.general.Utils;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.model.PropertyModel;

import java.util.List;
import java.util.Map;

public class ExpListMyJobAdapter extends BaseExpandableListAdapter {

    /**
     * Optional; when it is null, reaching the end of the list requests nothing.
     */
    private IPaginator iPaginator;
    private Activity context;
    private Map<PropertyModel, List<TsCall>> propertyJobMap;
    private List<PropertyModel> propertyModels;
    /**
     * Guards paging: while it is true, binding the final row does not request another page. The
     * constructor can start it as true.
     */
    private boolean isSearching = false;
    /**
     * Optional host; when it is null, rows get no click handlers. When set, it must be a
     * MyJobTabFragment, because the listeners cast to that type.
     */
    private Fragment mFragment;

    public ExpListMyJobAdapter(Activity context, List<PropertyModel> propertyModels,
                               Map<PropertyModel, List<TsCall>> propertycallMap, Fragment mFragment, IPaginator iPaginator, boolean isSearching) {
        this.context = context;
        this.propertyJobMap = propertycallMap;
        this.propertyModels = propertyModels;
        this.mFragment = mFragment;
        this.iPaginator = iPaginator;
        this.isSearching = isSearching;
    }

    /**
     * The only way to clear the flag after a page request. Passing true stops end-of-list paging,
     * for example while search results are shown.
     */
    public void isSearchingGoingOn(boolean isSearching) {
        this.isSearching = isSearching;
    }

    /**
     * Replaces both collections but leaves isSearching unchanged and does not notify the list.
     */
    public void setAdapterContent(List<PropertyModel> propertyModels, Map<PropertyModel, List<TsCall>> propertycallMap) {
        this.propertyJobMap = propertycallMap;
        this.propertyModels = propertyModels;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group position picks a property, which keys the map. Unlike getChildrenCount, this
        // lookup assumes the property has a list.
        return propertyJobMap.get(propertyModels.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        TsCall tsCallData = (TsCall) getChild(groupPosition, childPosition);

        ImageView statusImage;
        ImageView statusImageHalf;
        ImageView attachmentCount;
        ImageView isRemarks;
        ImageView isReset;
        TextView escalation_Level, tv_call_status, tv_location, tv_user;

        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_call, null);
        }

        // statusImage is used to check whether a recycled view came from item_call. If it is
        // missing, a fresh item_call is inflated before the other views are looked up.
        statusImage = (ImageView) convertView.findViewById(R.id.statusImage);

        if (statusImage == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_call, null);
            statusImage = (ImageView) convertView.findViewById(R.id.statusImage);
        }

        statusImageHalf = (ImageView) convertView.findViewById(R.id.statusImageHalf);
        escalation_Level = (TextView) convertView.findViewById(R.id.escalation_Level);
        attachmentCount = (ImageView) convertView.findViewById(R.id.attachment_count);
        isReset = (ImageView) convertView.findViewById(R.id.is_reset);
        isRemarks = (ImageView) convertView.findViewById(R.id.is_remarks);
        tv_call_status = (TextView) convertView.findViewById(R.id.tv_call_status);
        tv_location = (TextView) convertView.findViewById(R.id.tv_location);
        tv_user = (TextView) convertView.findViewById(R.id.tv_user);


        // The status marker appears only when the status code starts with O in either case. For
        // example, "Open" shows a marker, while an empty code or "Closed" hides both images.
        if (!TextUtils.isEmpty(tsCallData.getStatusCode()) && "O".equalsIgnoreCase(tsCallData.getStatusCode().substring(0, 1))) {
            // A null SMSReceived gives a grey full marker. R, G and O (any case) give red, green
            // and a fixed hex colour. GB and OB use the half marker in green or that same colour,
            // and any other value falls back to grey. Each branch sets both images' visibility, so
            // exactly one shows.
            if (tsCallData.getSMSReceived() == null) {
                statusImage.setColorFilter(Color.GRAY);
                statusImage.setVisibility(View.VISIBLE);
                statusImageHalf.setVisibility(View.GONE);
            } else if (tsCallData.getSMSReceived().equalsIgnoreCase("R")) {
                statusImage.setColorFilter(Color.RED);
                statusImage.setVisibility(View.VISIBLE);
                statusImageHalf.setVisibility(View.GONE);
            } else if (tsCallData.getSMSReceived().equalsIgnoreCase("G")) {
                statusImage.setColorFilter(Color.GREEN);
                statusImage.setVisibility(View.VISIBLE);
                statusImageHalf.setVisibility(View.GONE);
            } else if (tsCallData.getSMSReceived().equalsIgnoreCase("O")) {
                statusImage.setColorFilter(Color.parseColor("#F68E56"));
                statusImage.setVisibility(View.VISIBLE);
                statusImageHalf.setVisibility(View.GONE);
            } else if (tsCallData.getSMSReceived().equalsIgnoreCase("GB")) {
                statusImageHalf.setColorFilter(Color.GREEN);
                statusImageHalf.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.GONE);
            } else if (tsCallData.getSMSReceived().equalsIgnoreCase("OB")) {
                statusImageHalf.setColorFilter(Color.parseColor("#F68E56"));
                statusImageHalf.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.GONE);
            } else {
                statusImage.setColorFilter(Color.GRAY);
                statusImage.setVisibility(View.VISIBLE);
                statusImageHalf.setVisibility(View.GONE);
            }
        } else {
            statusImage.setVisibility(View.GONE);
            statusImageHalf.setVisibility(View.GONE);
        }


        // A null or empty status code leaves the first part blank. Example: status
        // "Open", call "123", guest "Ann", description "Leak" gives "O-123-G Leak". With no guest
        // it gives "O-123-S Leak".
        tv_call_status.setText((TextUtils.isEmpty(tsCallData.getStatusCode()) ? "" : tsCallData.getStatusCode().substring(0, 1)) + "-" +
                tsCallData.getCallNumberToDisplay() + "-" +
                ( (tsCallData.getGuestName() == null || "".equalsIgnoreCase(tsCallData.getGuestName())) ? "S" : "G" )
                + " " + tsCallData.getCallDescription());

        // The guest name is appended only when it is non-empty, matching the S/G letter above. For
        // example, location "Lobby" with guest "Ann" gives "Lobby - Ann".
        if (tsCallData.getGuestName() != null && !"".equalsIgnoreCase(tsCallData.getGuestName())) {
            tv_location.setText(tsCallData.getLocationName() + " - " + tsCallData.getGuestName());
        } else {
            tv_location.setText(tsCallData.getLocationName());
        }

        tv_user.setText(tsCallData.getAssignToName());

        // The attachment count is parsed as an int. Above zero the icon is fully opaque, otherwise
        // it is dimmed to 0.3; for example, "2" gives 1.0 and "0" gives 0.3.
        if (Integer.parseInt(Utils.getNonNullIntegerString(tsCallData.getAttachmentCount())) > 0) {
            attachmentCount.setAlpha(1.0f);
        } else {
            attachmentCount.setAlpha(0.3f);
        }
        // Remark and reset flags are compared case-insensitively with "true", so null or any other
        // text dims the icon.
        if ("true".equalsIgnoreCase(tsCallData.getIsRemarkAdded())) {
            isRemarks.setAlpha(1.0f);
        } else {
            isRemarks.setAlpha(0.3f);
        }
        if ("true".equalsIgnoreCase(tsCallData.getIsReset())) {
            isReset.setAlpha(1.0f);
        } else {
            isReset.setAlpha(0.3f);
        }

        // A level of 0 or less uses INVISIBLE rather than GONE, so the badge keeps its space and
        // the row layout does not shift. For example, "2" shows the text 2.
        if (Integer.parseInt(tsCallData.getEscalationLevel()) > 0) {
            escalation_Level.setVisibility(View.VISIBLE);
            escalation_Level.setText(tsCallData.getEscalationLevel());
        } else {
            escalation_Level.setVisibility(View.INVISIBLE);
        }
        // Index 0 of getCompoundDrawables is the left drawable. It is tinted only when the layout
        // supplies one.
        if (tv_location.getCompoundDrawables()[0] != null) {
            LightingColorFilter blueFilter = new LightingColorFilter(Color.parseColor("#1B738B"), Color.parseColor("#1B738B"));
            tv_location.getCompoundDrawables()[0].setColorFilter(blueFilter);
        }

        // These tints are the same for every row and do not depend on call state; state shows only
        // through the alpha set above.
        isReset.setColorFilter(Color.parseColor("#1B738B"));
        isRemarks.setColorFilter(Color.parseColor("#1B738B"));
        attachmentCount.setColorFilter(Color.parseColor("#1B738B"));

        // Listeners are replaced on every bind, so a recycled view acts on the call it currently
        // shows. The long-click handler returns true to consume the event.
        if (mFragment != null) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((MyJobTabFragment) mFragment).onItemLongClicked(tsCallData);
                    return true;
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyJobTabFragment) mFragment).onItemClicked(tsCallData.getCallNumber(), tsCallData.getAssignedTo(), tsCallData.getSkillID(), tsCallData);
                }
            });
        }


        // Paging fires only for the last child of the last group, and only when no request is
        // pending. isSearching is set before loadNextPage, so rebinding this row, for example on
        // re-layout, does not request the same page twice.
        if (groupPosition == getGroupCount() - 1 && !isSearching) {
            if (isLastChild == true && iPaginator != null) {
                isSearching = true;
                iPaginator.loadNextPage();
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A property with no list in the map counts as an empty group.
        if (propertyJobMap.get(propertyModels.get(groupPosition)) != null) {
            return propertyJobMap.get(propertyModels.get(groupPosition)).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return propertyModels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return propertyModels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ExpandableListView expandableListView = (ExpandableListView) parent;

        // Every group is expanded whenever its header binds, so all calls stay visible and the
        // user cannot keep a group collapsed.
        expandableListView.expandGroup(groupPosition);

        final PropertyModel group = (PropertyModel) getGroup(groupPosition);

        TextView groupName;

        if (convertView == null) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns
            // the activity's LayoutInflater.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.my_jobs_group_item, null);
        }

        groupName = (TextView) convertView.findViewById(R.id.groupName);


        // A recycled header without groupName is replaced by a fresh my_jobs_group_item.
        if (groupName == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.my_jobs_group_item, null);
            groupName = (TextView) convertView.findViewById(R.id.groupName);
        }

        // The header shows the property code, not a description.
        groupName.setText(group.getCode());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    //**************************************interfaces****************************************//
    public interface OnItemLongClickListener {
        boolean onItemLongClicked(TsCall call);
    }

    public interface OnItemClickListener {
        /**
         * Carries the call number, assignee, skill id and the full call object.
         */
        void onItemClicked(String callNumber, String AssignedTo, String skillId, TsCall callForSendData);
    }

}
