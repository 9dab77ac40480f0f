/*
 * setAlarm schedules a repeating broadcast to this receiver about every fifteen minutes of elapsed
 * time. onReceive does nothing when no session token is stored. Otherwise it runs the sync on a
 * new thread and keeps the broadcast open with goAsync until the finally block calls finish. Only
 * a sync result equal to Constant.NEW_NOTIFICATION leads to reading the unread notifications for
 * the stored property and showing one that opens HomeActivity.
 */
package com.evnodex.android.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.service.RequestHandler;

import org.json.JSONObject;

import java.util.List;

/**
 * Periodic background sync: each alarm posts the sync request through RequestHandler, which
 * stores guests, staff and notifications; new notifications are then shown.
 */
public class ServiceAlarmReceiver extends BroadcastReceiver {

    /**
     * Static text shared across runs, cleared at the start of each sync run.
     */
    public static String log = "";

    public static void setAlarm(Context context) {
        Intent intent = new Intent(context, ServiceAlarmReceiver.class);
        intent.setAction(Constant.BACKGROUND_SYNC_ACTION);
        // Because the request code and intent match on each call, AlarmManager replaces the
        // earlier alarm instead of adding a second one when setAlarm runs again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so an alarm that falls due during sleep is
        // delivered after wake-up. The first alarm fires one interval from now, and the timing is
        // inexact.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Returning before goAsync lets the broadcast finish normally, with no pending result left
        // open.
        if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) return;
        // goAsync keeps the broadcast alive after onReceive returns, which the new thread needs.
        // finish must then run exactly once, so it sits in finally.
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log = "";
                    String propertyId = AppPreference.getInstance().getPrefrence("key_default_selected_property");
                    JSONObject postData = new JSONObject();
                    postData.put("PropertyId", propertyId);
                    String result = new RequestHandler().sendPostRequest(AppPreference.getInstance().getPrefrence("URL_Masters") + "API/BackgroundSync", postData);
                    if (Constant.NEW_NOTIFICATION.equals(result)) {
                        List<NotificationModel> unread = DBHelper.getUnreadNotificationList(DBAdapter.openDataBase(), propertyId);
                        if (unread.size() > 0) {
                            Intent homeIntent = new Intent(context, HomeActivity.class);
                            homeIntent.putExtra("key_from", "key_notification");
                            // Only the message of the last item in the list, in the order DBHelper
                            // returns it, is shown. Other unread items get no notification of
                            // their own here.
                            new NotificationUtils(context).showNotificationMessage(unread.get(unread.size() - 1).getMessage(), homeIntent);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the request or the database read is only logged, and finally
                    // still releases the broadcast.
                    e.printStackTrace();
                } finally {
                    pendingResult.finish();
                }
            }
        }).start();
    }
}
