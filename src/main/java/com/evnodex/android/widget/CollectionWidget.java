/*
 * Shows a home-screen widget listing the signed-in user's jobs and refreshes them from the server
 * on request. onUpdate calls updateAppWidget for each widget id. That method shows either a login
 * button, or the job list with new-job and refresh buttons, and binds the list to WidgetService.
 * Tapping refresh sends a custom broadcast back to this provider; onReceive stores the context and
 * queues a GET request on the shared Volley queue. A successful response replaces the user's
 * stored jobs in the local database and then calls Utils.updateAppWidget, but only when the
 * context field was set by onReceive.
 */
package com.evnodex.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.JobsResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CollectionWidget extends AppWidgetProvider implements Response.Listener,Response.ErrorListener  {

    private RequestQueue mQueue;
    private final String TAG = "CollectionWidget";

    /**
     * Builds one widget's views from scratch on every call. The header uses the "NAV_MY_JOBS"
     * label only when Constant.LabelMap exists and the label is non-empty; otherwise the layout's
     * own header text stays.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.collection_widget);
        if (Constant.LabelMap != null && !TextUtils.isEmpty(Constant.LabelMap.get("NAV_MY_JOBS"))) {
            views.setTextViewText(R.id.widgetHeader,Constant.LabelMap.get("NAV_MY_JOBS"));
        }

        // Any stored value other than "key_yes", compared ignoring case, counts as logged out. In
        // that state only the login button is visible, and it opens LoginActivity.
        if(!AppPreference.getInstance().getPrefrence("key_islogin").equalsIgnoreCase("key_yes")) {
            views.setViewVisibility(R.id.loginApp, View.VISIBLE);
            views.setViewVisibility(R.id.widget_list, View.GONE);
            views.setViewVisibility(R.id.new_job, View.GONE);
            views.setViewVisibility(R.id.refresh_jobs, View.GONE);
            views.setOnClickPendingIntent(R.id.loginApp, PendingIntent.getActivity(context, 0,
                    new Intent(context, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE));
        }else{
            views.setViewVisibility(R.id.loginApp, View.GONE);
            views.setViewVisibility(R.id.widget_list, View.VISIBLE);
            views.setViewVisibility(R.id.new_job, View.VISIBLE);
            views.setViewVisibility(R.id.refresh_jobs, View.VISIBLE);

            // The template must be mutable so that each row's fill-in intent from
            // WidgetDataProvider.getViewAt can merge its extras into this HomeActivity intent.
            PendingIntent template = PendingIntent.getActivity(context, 0,
                    new Intent(context, HomeActivity.class),PendingIntent.FLAG_MUTABLE);
            views.setPendingIntentTemplate(R.id.widget_list, template);

            Intent openJobViewIntent = new Intent(context, HomeActivity.class);
            // KEY_CLICK_EVENT 0 marks the new-job button; list rows send 2 along with a job
            // number.
            openJobViewIntent.putExtra("IS_KEY_WIDGET_CLICKED", true);
            openJobViewIntent.putExtra("KEY_CLICK_EVENT", 0);
            // Using the intent's own URI as its data makes it unequal to the row template, which
            // has no data. Without it, getActivity with the same request code 0 would match the
            // template's PendingIntent instead of creating a separate one with these extras.
            openJobViewIntent.setData(Uri.parse(openJobViewIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setOnClickPendingIntent(R.id.new_job,PendingIntent.getActivity(context,0,openJobViewIntent,PendingIntent.FLAG_IMMUTABLE));

            Intent intent1=new Intent(context, CollectionWidget.class);
            // This custom action has no system meaning; it only comes back to onReceive below.
            intent1.setAction("android.appwidget.action.MYJOBS_WIDGET_REFRESH_ACTION");
            views.setOnClickPendingIntent(R.id.refresh_jobs,PendingIntent.getBroadcast(context,0,intent1,PendingIntent.FLAG_IMMUTABLE));

            setRemoteAdapter(context,views,appWidgetId);
        }

        // Runs in both login states, so the list factory reloads from the database through
        // onDataSetChanged before the views are applied.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId,R.id.widget_list);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget actions, such as update to onUpdate;
        // only the refresh action is handled here as well.
        super.onReceive(context, intent);
        final String action = intent.getAction();

        if ("android.appwidget.action.MYJOBS_WIDGET_REFRESH_ACTION".equalsIgnoreCase(action)) {
            // Saved for onResponse, which gets no context. This is the only place the field is
            // assigned.
            this.context=context;
            sendCallConsoleRequest(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
    @Override
    public void onEnabled(Context context) {
    }
    @Override
    public void onDisabled(Context context) {
    }
    /**
     * appWidgetId is unused; every widget gets the same WidgetService intent.
     */
    private static void setRemoteAdapter(Context context, final RemoteViews views,int appWidgetId) {
        views.setRemoteAdapter(R.id.widget_list,
                new Intent(context, WidgetService.class));
    }

    /**
     * Returns silently when offline. Otherwise it sends the params as a JSON body to the
     * preference URL prefix + mobile URL + METHOD_GET_MY_CALLS. The params are an empty toDate,
     * seqNum "0" and noOfDays "1". This object is both the success and the error listener.
     */
    private void sendCallConsoleRequest(Context context) {
        if(!Utils.isInternetConnected(context)){
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("toDate", "");
            params.put("seqNum", "0");
            params.put("noOfDays", "1");
            mQueue = CustomVolleyRequestQueue.getInstance(context.getApplicationContext()).getRequestQueue();
            String urlStr = AppPreference.getInstance().getPrefrence("key_url_prefix") + AppPreference.getInstance().getPrefrence("key_mobile_url") + Constant.METHOD_GET_MY_CALLS;

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, urlStr, new JSONObject(params), this, this);

            request.setTag(TAG);
            request.setShouldCache(false);
            // A retry count of 0 gives a single attempt bounded by Constant.TIME_OUT. Caching is
            // off, so each tap reaches the server.
            request.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        try {
            // Token errors are detected by a plain text search of the response and dropped, which
            // leaves the stored jobs unchanged.
            if (response.toString().contains("ERR_INVALID_USER_TOKEN")) {
                return;
            }
            JSONObject result = (JSONObject) response;
            // optBoolean returns false when IsSuccess is missing, so such responses also leave the
            // database untouched.
            boolean isSuccess = result.optBoolean("IsSuccess");

            if (isSuccess) {
                JobsResponse jobList = new Gson().fromJson(result.toString(), JobsResponse.class);
                SQLiteDatabase db = DBAdapter.openDataBase();
                // The user's jobs are deleted before the parsed call list is inserted. The user id
                // and language code come from the application's settings model.
                DBHelper.deleteMyJobs(db, EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
                DBHelper.insertOrUpdateJobs(db, jobList.getCallList(), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() + "", EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());
                if (context != null) {
                    Utils.updateAppWidget(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
