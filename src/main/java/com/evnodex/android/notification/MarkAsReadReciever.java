/*
 * Runs when the broadcast intent attached to a background push notification fires. When the intent
 * carries a non-empty PUSH_MESSAGE_ID and HomeActivity is running, it sends a read request for
 * that message and removes the notification with id 0.
 */
package com.evnodex.android.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.CommonNetworkCalls;

public class MarkAsReadReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // HomeActivity.mHomeActivity is required because it is passed to the read request;
            // without it the broadcast is ignored.
            if (context != null && HomeActivity.mHomeActivity != null && intent != null && intent.hasExtra("PUSH_MESSAGE_ID")) {
                String recdMessageId = Utils.getNonNullString(intent.getStringExtra("PUSH_MESSAGE_ID"));
                if (!TextUtils.isEmpty(recdMessageId)) {
                    //Mark push message as read
                    CommonNetworkCalls.getInstance().sendMessageReadRequest(recdMessageId, HomeActivity.mHomeActivity, "MarkAsRead");

                    //Clear Notification Panel
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Only the notification posted with id 0 is cancelled, and any others stay in
                    // the panel.
                    manager.cancel(0);
                }
            }
        } catch (Exception e){ e.printStackTrace(); }
    }
}
