/*
 * Supplies the rows of the widget's job list from the local database. onCreate and
 * onDataSetChanged both reload jobList through initData. initData queries DBHelper.getJobList with
 * the user's language code, an empty string, "OPN" and the user id. getCount and getViewAt then
 * read that cached list. Each row carries a fill-in intent that Android merges into the list
 * template set by CollectionWidget.
 */
package com.evnodex.android.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Utils;

import java.util.ArrayList;
import java.util.List;

public class WidgetDataProvider implements RemoteViewsService.RemoteViewsFactory {
    private static final String TAG = "WidgetDataProvider";
    /**
     * Stays null until initData runs; getCount reports 0 in that case.
     */
    List<TsCall> jobList;
    Context mContext = null;

    public WidgetDataProvider(Context context, Intent intent) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        initData();
    }

    @Override
    public void onDataSetChanged() {
        initData();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        if (jobList == null )
            return 0;
        else
            return jobList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final RemoteViews rv= new RemoteViews(mContext.getPackageName(), R.layout.item_call_widget);
        // The title joins the first letter of the status, the display number, the first letter of
        // the source and the description. For example, status "Open", number "42", source "Phone"
        // and description "Leak" give "O-42-P Leak".
        rv.setTextViewText(R.id.tv_call_status, jobList.get(position).getStatus().substring(0, 1) + "-" + jobList.get(position).getCallNumberToDisplay() + "-" + jobList.get(position).getSource().substring(0, 1) + " " + jobList.get(position).getCallDescription());

        // The guest name is appended only when it is neither null nor empty.
        if (jobList.get(position).getGuestName() != null && !"".equalsIgnoreCase(jobList.get(position).getGuestName())) {
            rv.setTextViewText(R.id.tv_location, jobList.get(position).getLocationName() + " - " + jobList.get(position).getGuestName());
        } else {
            rv.setTextViewText(R.id.tv_location, jobList.get(position).getLocationName());
        }

        rv.setTextViewText(R.id.tv_user, jobList.get(position).getAssignToName());
        // Icons are dimmed to alpha 30 of 255 instead of hidden, so the row layout never shifts.
        // The attachment count passes through Utils.getNonNullIntegerString before parsing.
        if (Integer.parseInt(Utils.getNonNullIntegerString(jobList.get(position).getAttachmentCount())) > 0) {
            rv.setInt(R.id.attachment_count, "setAlpha",255);
        } else {
            rv.setInt(R.id.attachment_count, "setAlpha",30);
        }

        // Only a case-insensitive "true" lights the icon; null or any other text dims it.
        if ("true".equalsIgnoreCase(jobList.get(position).getIsRemarkAdded())) {
            rv.setInt(R.id.is_remarks, "setAlpha",255);
        } else {
            rv.setInt(R.id.is_remarks, "setAlpha",30);
        }

        if ("true".equalsIgnoreCase(jobList.get(position).getIsReset())) {
            rv.setInt(R.id.is_reset, "setAlpha",255);
        } else {
            rv.setInt(R.id.is_reset, "setAlpha",30);
        }

        // A positive level is shown as text. INVISIBLE, unlike GONE, keeps the badge's space in
        // the row.
        if (Integer.parseInt(jobList.get(position).getEscalationLevel()) > 0) {
            rv.setViewVisibility(R.id.escalation_Level, View.VISIBLE);
            rv.setTextViewText(R.id.escalation_Level,jobList.get(position).getEscalationLevel());
        } else {
            rv.setViewVisibility(R.id.escalation_Level, View.INVISIBLE);
        }

        Intent intent=new Intent(mContext, HomeActivity.class);
        intent.putExtra("IS_KEY_WIDGET_CLICKED", true);
        // Click event 2 plus JOB_NUMBER lets HomeActivity open the tapped job.
        intent.putExtra("KEY_CLICK_EVENT", 2);
        intent.putExtra("JOB_NUMBER", jobList.get(position).getCallNumber());
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setOnClickFillInIntent(R.id.parentRLClick, intent);

        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the list use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, and hasStableIds is false because the whole list is reloaded on
        // every data change.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Falls back to an empty list when the settings model or its user detail is missing, so the
     * widget then shows no rows.
     */
    private void initData() {
        if(EvnoDexApplication.mGeneralSettingsModel!=null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail()!=null) {
            jobList = DBHelper.getJobList(DBAdapter.openDataBase(), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode(), "", "OPN", EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() + "");
        }else{
            jobList = new ArrayList<>();
        }
        
    }
}
