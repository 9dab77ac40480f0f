/*
 * Runs as a foreground service whose ongoing notification opens HomeActivity when tapped.
 * onStartCommand builds that notification, registers a channel on Android O and later, and
 * promotes the service to the foreground under ID 1. onDestroy cancels the same ID. Bound clients
 * reach the service instance through LocalBinder.
 */
package com.evnodex.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;

public class EvnoDexCoreService extends Service {

    /**
     * Returned from onBind; it holds no state of its own and only exposes the enclosing service.
     */
    IBinder mBinder = new LocalBinder();

    String CHANNEL_ID = "know_mobile_02";
    int importance = NotificationManager.IMPORTANCE_HIGH;
    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent mIntent = new Intent(this, HomeActivity.class);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent. Request
        // code 0 keeps a single PendingIntent for HomeActivity.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification mNotification;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        mBuilder.setWhen(0).setAutoCancel(false);

        //title of notification bar
        mBuilder.setContentTitle(Constant.LabelMap.get("TS_KNOWMOB_RUNNING"));

        mBuilder.setContentIntent(mPendingIntent);
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // Priority applies only below Android O; from O onward, the channel importance (set to
        // high above) decides how the notification is shown.
        mBuilder.setPriority(Notification.PRIORITY_MIN);
        mBuilder.setOngoing(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted before the foreground notification is
        // shown.
        notificationManager.cancelAll();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "KNOW Mobile", importance);
            mBuilder.setChannelId(CHANNEL_ID);

            // Creating a channel whose ID already exists does not add a second one, so repeated
            // start commands may run this again.
            notificationManager.createNotificationChannel(mChannel);
            mNotification = mBuilder.build();

        }else{
            mNotification=mBuilder.build();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // ID 1 must match the ID that stop() cancels.
            startForeground(1, mNotification);
        }else{
            // 512: remote messaging foreground service type
            startForeground(1, mNotification, 512);
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    private void stop() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    public class LocalBinder extends Binder {
        public EvnoDexCoreService getServerInstance() {
            return EvnoDexCoreService.this;
        }
    }

    private int getNotificationIcon() {
        if(Build.VERSION.SDK_INT >= 21) {
            return R.mipmap.ic_launcher;
        } else {
            return R.mipmap.ic_launcher;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
