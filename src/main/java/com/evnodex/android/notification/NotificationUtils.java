/*
 * The three public show methods differ only in title and priority: the app label at default
 * priority, a caller's title at high priority, and a caller's title at default priority.
 * showNotification picks a broadcast or activity PendingIntent from the intent's target and builds
 * an expandable text notification. It makes sure the silent channel exists on Android 8 and later,
 * posts the notification, and then plays the tone unless the mute preference is set.
 * isAppIsInBackground is a separate static check on the running processes.
 */
package com.evnodex.android.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evnodex.android.R;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;

import java.util.List;

/**
 * Posts the app's message notifications, always with id 0 (MarkAsReadReciever cancels that id).
 */
public class NotificationUtils {

    /**
     * Once a channel with this id exists on a device, Android keeps its first sound and
     * importance. Changing those in code would need a new id.
     */
    private static final String CHANNEL_ID = "know_mobile_01";
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String message, Intent intent) {
        showNotification(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), message, intent, NotificationCompat.PRIORITY_DEFAULT);
    }

    public void showNotificationBanner(String message, Intent intent, String title) {
        showNotification(title, message, intent, NotificationCompat.PRIORITY_HIGH);
    }

    public void showNotificationMessageLocal(String message, Intent intent, String title) {
        showNotification(title, message, intent, NotificationCompat.PRIORITY_DEFAULT);
    }

    private void showNotification(String title, String message, Intent intent, int priority) {
        PendingIntent pendingIntent;
        // A tap on a push shown while HomeActivity runs goes to MarkAsReadReciever; others open a screen.
        if (intent.getComponent() != null && MarkAsReadReciever.class.getName().equals(intent.getComponent().getClassName())) {
            // Request code 0 with FLAG_UPDATE_CURRENT means each new notification overwrites the
            // extras of the earlier pending intent of the same kind. FLAG_IMMUTABLE meets the
            // platform rule that newer Android versions require an explicit mutability flag.
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // This changes the caller's intent. If the target activity is already in the task, the
            // activities above it are cleared and the existing instance gets the intent through
            // onNewIntent instead of a new copy being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(priority)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this on every notification is harmless: createNotificationChannel with an
        // existing id does not reset the sound or importance the user already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user's tone is played by the app, so the channel itself is silent.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "KNOW Mobile Alerts", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Using the same id replaces any earlier notification from this class, so only the latest
        // message stays in the shade.
        notificationManager.notify(0, mBuilder.build());

        // The check ignores case and compares against "key_yes". Any other value, including none
        // at all, plays the tone.
        if (!"key_yes".equalsIgnoreCase(AppPreference.getInstance().getPrefrence("key_notification_mute"))) {
            Utils.playNotificationSoundBySoundPool(mContext);
        }
    }

    /**
     * True when no foreground process of this app is running.
     */
    public static boolean isAppIsInBackground(Context context) {
        // When getRunningAppProcesses returns null, no process is checked and the method reports
        // background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // A process counts only when its name equals the package name exactly, so other
                // processes of the app with a different name are not counted.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(processInfo.processName)) {
                    return false;
                }
            }
        }
        return true;
    }
}
