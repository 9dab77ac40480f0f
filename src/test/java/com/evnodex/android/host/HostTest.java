/*
 * Covers what the system starts rather than the user: FCM pushes in each process state, the
 * home-screen widget, the live hub connections, the foreground core service and the alarm-driven
 * background sync. Each test logs in first, then steers the app through the Robolectric shadows of
 * ActivityManager, AppWidgetManager, AlarmManager and NotificationManager, and checks both the
 * notifications shown and what reached the backend. The private helpers create backend messages,
 * deliver them as FCM intents, set the process importance, and read notifications, broadcasts and
 * started activities.
 */
package com.evnodex.android.host;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.R;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.MyJobsFragment;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.notification.MarkAsReadReciever;
import com.evnodex.android.notification.MyFirebaseMessagingService;
import com.evnodex.android.notification.ServiceAlarmReceiver;
import com.evnodex.android.service.EvnoDexCoreService;
import com.evnodex.android.widget.CollectionWidget;
import com.evnodex.android.widget.WidgetService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

import backend.Backend;
import fi.iki.elonen.NanoWSD.WebSocketFrame.CloseCode;

/** The parts Android itself starts: push, notifications, the widget, the live services and the background sync. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    /**
     * The one Robolectric application every helper uses for system services and started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushInForegroundBackgroundAndNotRunningAndATokenChange() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        // Home's first unread count posts its summary ("1 alerts") on the id the pushes use.
        waitFor(() -> shadowOf(notifications()).getNotification(0) != null);

        JsonObject first = message("Room 101: towels");
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        fcm(first);
        // In the foreground the tap goes straight to HomeActivity. Delivering it as a new intent
        // and letting the drawer animate must leave the right-hand drawer open.
        Intent tap = shadowOf(shown(first).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tap);
        frames(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer)).isDrawerOpen(Gravity.RIGHT));

        JsonObject second = message("Room 102: pillows");
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        fcm(second);
        // When the process is cached, tapping the notification sends a broadcast to the
        // mark-as-read receiver instead of opening a screen. Sending it must mark the backend's
        // message read and cancel notification id 0.
        PendingIntent markAsRead = shown(second).contentIntent;
        assertEquals(MarkAsReadReciever.class.getName(), shadowOf(markAsRead).getSavedIntent().getComponent().getClassName());
        markAsRead.send();
        waitFor(() -> second.get("IsRead").getAsBoolean());
        assertNull(shadowOf(notifications()).getNotification(0));

        JsonObject third = message("Room 103: iron");
        // Clearing these statics stands for a killed process: the push must then route its tap
        // through LoginActivity.
        EvnoDexApplication.mGeneralSettingsModel = null;
        HomeActivity.mHomeActivity = null;
        fcm(third);
        tap = shadowOf(shown(third).contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        waitFor(login::isFinishing);
        // The login screen finishes itself once it has restored the session; home is then started
        // and shows the pushed text in its message dialog.
        AppTestSupport.hostBoundServices();
        AppTestSupport.next(login, HomeActivity.class);
        assertTrue(dialogShows("Room 103: iron"));

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        waitFor(() -> backend.data.toString().contains("fcm-token-2"));
    }

    @Test
    public void aPlainTextPushKeepsTheCommasOfItsMessage() throws Exception {
        AppTestSupport.loginToHome("maria", "maria123");
        waitFor(() -> shadowOf(notifications()).getNotification(0) != null);
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:plain").putExtra("from", "1234567890").putExtra("message", "Message: Room 101, two towels, Subject: New job"));
        AppTestSupport.idle();
        assertEquals("Room 101, two towels", text(shadowOf(notifications()).getNotification(0)));
    }

    @Test
    public void aPushInTheBackgroundAfterHomeIsGoneIsStillShown() throws Exception {
        AppTestSupport.loginToHome("maria", "maria123");
        waitFor(() -> shadowOf(notifications()).getNotification(0) != null);
        JsonObject m = message("Room 106: blanket");
        // FCM drops a message id that this process has had before, and earlier tests' pushes used the stand-in's ids.
        m.addProperty("MessageId", "MSG-after-home");
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Home is gone but the application statics are not, so the tap still opens LoginActivity.
        HomeActivity.mHomeActivity = null;
        fcm(m);
        assertEquals(LoginActivity.class.getName(), shadowOf(shown(m).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void widgetListsMyOpenJobsRefreshesAndItsTapsOpenNewJobAndMyJobsAfterAReLogin() throws Exception {
        AppTestSupport.loginToHome("maria", "maria123");
        // Places a widget while the user is logged in; its login prompt must be hidden.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(CollectionWidget.class, R.layout.collection_widget);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.loginApp).getVisibility());

        widget.findViewById(R.id.refresh_jobs).performClick();
        // The refresh button must send an explicit broadcast to the widget provider, then the
        // local job list fills with one open job.
        assertTrue(sentTo(CollectionWidget.class, "android.appwidget.action.MYJOBS_WIDGET_REFRESH_ACTION"));
        waitFor(() -> DBHelper.getJobList(DBAdapter.openDataBase(), "en", "", "OPN", "2").size() == 1);
        // The job is read back from the database to check that its reporter is the full name of
        // staff 4 as the backend holds it.
        TsCall job = DBHelper.getJobList(DBAdapter.openDataBase(), "en", "", "OPN", "2").get(0);
        JsonObject lisa = backend.staff("4");
        assertEquals(lisa.get("FName").getAsString() + " " + lisa.get("LName").getAsString(), job.getReportedBy());
        ListView list = widget.findViewById(R.id.widget_list);
        // Robolectric does not fill a collection widget's list, so the adapter below builds rows
        // from WidgetService's factory. Measuring and laying out at 480 by 800 makes the list
        // attach its single row.
        RemoteViewsFactoryAdapter rows = new RemoteViewsFactoryAdapter(new Intent(app, WidgetService.class));
        list.setAdapter(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_call_status)).getText().toString().startsWith("O-1-G"));

        widget.findViewById(R.id.new_job).performClick();
        // The widget's new-job button starts home, which must open the new-job fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        AppTestSupport.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewCallFragment);

        // With the settings model cleared, the row tap still starts home, but the next widget
        // update must swap the list for the login prompt. Logging in from that prompt lands on My
        // Jobs.
        EvnoDexApplication.mGeneralSettingsModel = null;
        list.performItemClick(row, 0, 0);
        HomeActivity dead = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        update(id);
        assertEquals(View.VISIBLE, shadowOf(manager).getViewFor(id).findViewById(R.id.loginApp).getVisibility());
        assertEquals(View.GONE, shadowOf(manager).getViewFor(id).findViewById(R.id.widget_list).getVisibility());
        shadowOf(manager).getViewFor(id).findViewById(R.id.loginApp).performClick();
        assertNotNull(started(LoginActivity.class));
        LoginActivity login = AppTestSupport.next(dead, LoginActivity.class);
        waitFor(login::isFinishing);
        AppTestSupport.hostBoundServices();
        home = AppTestSupport.next(login, HomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MyJobsFragment);
    }

    /** The launcher's periodic update of a placed widget (updatePeriodMillis). */
    private void update(int id) {
        // Only the provider class is targeted, with just this widget's id, so only it receives the
        // update.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, CollectionWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppTestSupport.idle();
    }

    @Test
    public void liveServicesFollowTheHubsAndTheCoreServiceRunsInTheForeground() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        waitFor(() -> registered("KSHub", "RegisterForProperties") && registered("MessagingHub", "RegisterUser") && !backend.clients("SessionHub").isEmpty());

        JsonObject job = new JsonObject();
        job.addProperty("ComplainId", 1);
        job.addProperty("AssignedTo", 2);
        // A complaint assigned to staff 2 on KSHub must come out as the app's myjobs broadcast.
        backend.push("KSHub", "Complain_Added", job);
        waitFor(() -> broadcast("android.intent.signalr.myjobs"));

        JsonObject live = message("Room 104: kettle");
        JsonArray list = new JsonArray();
        list.add(live);
        backend.push("MessagingHub", "Message_Notify", list);
        // The message object itself is in the backend list, so the app's delivery report is seen
        // as its Status changing to Delivered.
        waitFor(() -> "Delivered".equals(live.get("Status").getAsString()));

        List<Backend.HubSocket> dropped = backend.clients("KSHub");
        // Closing every KSHub socket must produce a new socket, not one of those dropped, that
        // registers for properties again.
        for (Backend.HubSocket s : dropped) s.close(CloseCode.GoingAway, "restart", false);
        waitFor(() -> backend.clients("KSHub").stream().anyMatch(s -> !dropped.contains(s) && s.registered.containsKey("RegisterForProperties")));

        EvnoDexApplication application = (EvnoDexApplication) app;
        // Pausing the application must close all three hubs, and resuming must reconnect and
        // re-register them.
        application.appInPauseState();
        waitFor(() -> backend.clients("KSHub").isEmpty() && backend.clients("MessagingHub").isEmpty() && backend.clients("SessionHub").isEmpty());
        AppTestSupport.hostBoundServices();
        application.appInResumeState();
        waitFor(() -> registered("KSHub", "RegisterForProperties") && registered("MessagingHub", "RegisterUser") && !backend.clients("SessionHub").isEmpty());

        // A new session for staff 2 opened elsewhere must end this one: home finishes and the
        // login screen is started.
        backend.newSession("2");
        waitFor(home::isFinishing);
        assertNotNull(started(LoginActivity.class));

        Intent core;
        // Started services are consumed until the core service's intent is found. Starting it must
        // put it in the foreground with notification id 1, whose tap opens home.
        do core = shadowOf(app).getNextStartedService(); while (!EvnoDexCoreService.class.getName().equals(core.getComponent().getClassName()));
        EvnoDexCoreService service = Robolectric.buildService(EvnoDexCoreService.class, core).create().startCommand(0, 1).get();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals(HomeActivity.class.getName(), shadowOf(running.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backgroundSyncRunsOnItsAlarmAndFillsTheSyncResponse() throws Exception {
        AppTestSupport.loginToHome("maria", "maria123");
        JsonObject unread = message("Room 105: late checkout");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals(ServiceAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarms.fireAlarm(alarm);
        waitFor(() -> EvnoDexApplication.mBackgroundSyncResponse.getInHouseGuest() != null && "Room 105: late checkout".equals(text(shadowOf(notifications()).getNotification(0))));
        assertTrue(EvnoDexApplication.mBackgroundSyncResponse.getLoggedInStaff().size() > 0);
        assertTrue(EvnoDexApplication.mBackgroundSyncResponse.getAvailableFeedbackId() > 0);
        // The unread message must also be stored in the local database for property 1.
        assertTrue(DBHelper.getUnreadNotificationList(DBAdapter.openDataBase(), "1").size() > 0);
    }

    /** The frames Android draws while the drawer slides open. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Three rounds of 400 ms of looper time, 1200 ms in all, each followed by drawing the
        // whole window into a new bitmap of its size.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static boolean dialogShows(String text) {
        // Every dialog shown so far is checked, but only one still showing with a listTextView
        // whose text is equal counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.listTextView);
            if (d.isShowing() && t != null && text.equals(t.getText().toString())) return true;
        }
        return false;
    }

    /** The last activity of the type that the app or the launcher started. */
    private Intent started(Class<?> type) {
        Intent intent;
        // Each call consumes the started activities before the match, so a later call only sees
        // starts after this one.
        do intent = shadowOf(app).getNextStartedActivity(); while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** A new process: HomeActivity's static receiver flags start cleared, as Android gives them. */
    /** A new unread message to maria in the stand-in, as its server side would file one. */
    private static JsonObject message(String text) {
        // The id comes from the backend's next free Num, so the MessageId "MSG-" plus that number
        // is new to each message. Tests keep the returned object because the backend updates it in
        // place (IsRead, Status).
        JsonObject m = new JsonObject();
        int num = backend.nextId("Messages", "Num");
        m.addProperty("Num", num);
        m.addProperty("MessageId", "MSG-" + num);
        m.addProperty("StaffId", 2);
        m.addProperty("PropertyId", 1);
        m.addProperty("EventId", 1003);
        m.addProperty("MessageType", 1);
        m.addProperty("Subject", "New job");
        m.addProperty("Message", text);
        // Sent time is UTC with nanoseconds dropped, so it prints as whole seconds.
        m.addProperty("SentTime", LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString());
        m.add("DelivereDt", null);
        m.addProperty("IsRead", false);
        m.addProperty("Status", "Sent");
        backend.list("Messages").add(m);
        return m;
    }

    /** FCM hands a data message to the service as the intent its receiver forwards. */
    private static void fcm(JsonObject m) {
        // Only the text and the id go into the data JSON, under the key MessageID; the
        // google.message_id extra adds a "0:" prefix to the same id.
        JsonObject data = new JsonObject();
        data.add("Message", m.get("Message"));
        data.add("MessageID", m.get("MessageId"));
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:" + m.get("MessageId").getAsString())
                .putExtra("from", "1234567890")
                .putExtra("message", data.toString());
        // A new service instance handles each push, and the idle afterwards lets the notification
        // be posted before the caller checks it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(intent);
        AppTestSupport.idle();
    }

    private void process(int importance) {
        // Replaces the shadow process list with this app alone at the given importance, which is
        // what the push tests switch between.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(info));
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private Notification shown(JsonObject m) {
        // Every push is expected at id 0, and its text must equal the message text.
        Notification n = shadowOf(notifications()).getNotification(0);
        assertNotNull(n);
        assertEquals(m.get("Message").getAsString(), text(n));
        return n;
    }

    private static String text(Notification n) {
        // String.valueOf turns a missing text into "null", so a comparison fails instead of
        // throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static boolean registered(String hub, String target) {
        // True once any socket connected to the hub has registered the given method.
        for (Backend.HubSocket s : backend.clients(hub)) if (s.registered.containsKey(target)) return true;
        return false;
    }

    private boolean broadcast(String action) {
        // Matches on action alone, whether or not the broadcast names a component.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    /** Android 8+ hands a manifest receiver only a broadcast that names it. */
    private boolean sentTo(Class<?> receiver, String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction()) && i.getComponent() != null && receiver.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    /** What the launcher does with a collection widget (Android's RemoteViewsAdapter): binds its RemoteViewsService and lays out the factory's rows. */
    private final class RemoteViewsFactoryAdapter extends BaseAdapter {
        private final RemoteViewsService.RemoteViewsFactory factory;

        RemoteViewsFactoryAdapter(Intent intent) {
            // The service is built with the same intent the widget uses, and the factory's
            // onCreate runs before any count or row is asked for.
            factory = Robolectric.buildService(WidgetService.class, intent).create().get().onGetViewFactory(intent);
            factory.onCreate();
        }

        @Override
        public int getCount() {
            return factory.getCount();
        }

        @Override
        public Object getItem(int position) {
            // No item object is needed; the list only asks for views and ids.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return factory.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RemoteViews views = factory.getViewAt(position);
            // The collection-child flag is set through reflection on each row so apply() inflates
            // it the way the launcher inflates collection rows.
            ReflectionHelpers.callInstanceMethod(views, "addFlags",
                    ReflectionHelpers.ClassParameter.from(int.class, ReflectionHelpers.getStaticField(RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD")));
            return views.apply(app, parent);
        }
    }
}
