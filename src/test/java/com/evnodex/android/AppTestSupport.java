package com.evnodex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.service.JobSignalRService;
import com.evnodex.android.service.MessagesSignalRService;
import com.evnodex.android.service.SessionSignalRService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The way every job test reaches its job: a new install, the stand-in, Settings, the login chain, Home. */
public final class AppTestSupport {

    /** This device's ANDROID_ID, as the host would give it. */
    public static final String DEVICE_ID = "5E1F0A2B3C4D5E6F";
    public static final String[] LICENCES = {"TTN_MOB", "TTN_RRESP", "TTN_GLIT", "TTN_GUEST", "KMT_CORE"};

    public static Backend backend;
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** The requests the app has put on its Volley queue whose answers have not yet reached their listeners. */
    private static final Set<Request<?>> unanswered = ConcurrentHashMap.newKeySet();
    /** The app's AsyncTasks begun and not yet ended; an ended task has posted its result to the main looper. */
    private static final Set<Runnable> running = ConcurrentHashMap.newKeySet();

    private AppTestSupport() {
    }

    /** A new install's database: none yet, DBAdapter's static handles cleared. */
    public static void freshDatabase() throws Exception {
        DBAdapter.closeDataBase();
        Field instance = DBAdapter.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Robolectric keeps one VM for all tests: what a new app process would start without is cleared. */
    private static void newProcess() throws Exception {
        for (String[] f : new String[][]{{"com.evnodex.android.general.AppPreference", "INSTANCE"}, {"com.evnodex.android.HomeActivity", "isSessionBroadcastRegistered"},
                {"com.evnodex.android.HomeActivity", "isMessageBroadcastRegistered"}, {"com.evnodex.android.HomeActivity", "shouldTerminateAllSignalRServices"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"}, {"com.evnodex.android.network.CustomVolleyRequestQueue", "mInstance"},
                {"com.evnodex.android.EvnoDexApplication", "mBackgroundSyncResponse"}, {"com.evnodex.android.EvnoDexApplication", "mGeneralSettingsModel"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /** A new install on this device, and a stand-in started afresh from its seed on a free port. */
    public static Backend newInstall() throws Exception {
        newProcess();
        unanswered.clear();
        CustomVolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) unanswered.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) unanswered.remove(request);
        });
        running.clear();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.add(task);
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.remove(task);
                }
            });
        });
        freshDatabase();
        if (backend != null) backend.stop();
        backend = Backend.startOn(0);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        return backend;
    }

    /** Starts the app the way the launcher does: the manifest's MAIN/LAUNCHER activity. */
    public static LoginActivity startApp() throws Exception {
        return launch().get();
    }

    /** {@link #startApp}, keeping the screen's controller, so that a test can end it as Android ends a finished screen. */
    @SuppressWarnings("unchecked")
    public static ActivityController<LoginActivity> launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertNotNull(launch);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<LoginActivity> login = (ActivityController<LoginActivity>) Robolectric.buildActivity(type, launch).setup();
        idle();
        return login;
    }

    /** Login → the settings area → Settings: the stand-in's address, SSL off, the property code; saved after the ping. */
    public static void pointAtBackend(LoginActivity login, String propertyCode) {
        login.findViewById(R.id.relativeLayout).performClick();
        SettingsActivity settings = next(login, SettingsActivity.class);
        ((EditText) settings.findViewById(R.id.editText_url)).setText(backend.hostAndPort() + "/app");
        ((EditText) settings.findViewById(R.id.editText_propCode)).setText(propertyCode);
        ((SwitchCompat) settings.findViewById(R.id.switch_usessl)).setChecked(false);
        settings.findViewById(R.id.btn_save).performClick();
        waitFor(settings::isFinishing);
    }

    /** Test code alone adds this device and the licences to the stand-in's Staff_BasicInfo_Self answer. */
    public static void grantLicences() {
        Backend.Route plain = backend.routeFor("Staff/Staff_BasicInfo_Self");
        backend.route("Staff/Staff_BasicInfo_Self", call -> {
            JsonObject answer = Backend.GSON.toJsonTree(plain.answer(call)).getAsJsonObject();
            JsonArray licences = new JsonArray();
            JsonArray devices = new JsonArray();
            for (JsonElement p : answer.getAsJsonArray("Properties")) {
                int propertyId = p.getAsJsonObject().get("PropertyId").getAsInt();
                for (String code : LICENCES) {
                    JsonObject licence = new JsonObject();
                    licence.addProperty("PropertyId", propertyId);
                    licence.addProperty("MODULE_CODE", code);
                    licences.add(licence);
                }
                JsonObject device = new JsonObject();
                device.addProperty("PropertyID", propertyId);
                device.addProperty("DEVICEID", DEVICE_ID);
                device.addProperty("ACTIVE", true);
                devices.add(device);
            }
            answer.add("ActiveLicences", licences);
            answer.add("LicensedDevices", devices);
            return answer;
        });
    }

    /** Types the credentials and taps Login; the chain runs until it opens Home or stops. */
    public static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.editText_username)).setText(user);
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        awaitLoginEnd(login);
    }

    /** After Login was tapped: the onboarding is passed by its Done button and the chain runs until it opens Home or stops. */
    public static void awaitLoginEnd(LoginActivity login) {
        waitFor(() -> login.isFinishing() || latestDialogText() != null || skipOnboarding(login));
        waitFor(() -> login.isFinishing() || latestDialogText() != null);
    }

    /** From a new install to HomeActivity with the masters stored, as the given licensed user. */
    public static HomeActivity loginToHome(String user, String password) throws Exception {
        newInstall();
        LoginActivity login = startApp();
        pointAtBackend(login, "HBR");
        grantLicences();
        logIn(login, user, password);
        hostBoundServices();
        HomeActivity home = next(login, HomeActivity.class);
        idle();
        return home;
    }

    /** Android creates a bound service and hands its binder to the client; Robolectric is told which. */
    public static void hostBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : List.of(JobSignalRService.class, MessagesSignalRService.class, SessionSignalRService.class)) {
            Intent intent = new Intent(app, type);
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
            services.add(service);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
        }
    }

    /** A test's end is its process's end: the bound services and the stand-in stop, so nothing of it reaches the next test. */
    public static final TestRule END = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            try {
                test.evaluate();
            } finally {
                for (ServiceController<? extends Service> service : services) service.destroy();
                services.clear();
                // Answers still on their way are dropped, or they reach the next test's main looper.
                RequestQueue queue = CustomVolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
                queue.cancelAll(request -> true);
                queue.stop();
                if (backend != null) backend.stop();
                backend = null;
            }
        }
    };

    /** The onboarding pages show for a user's first login; their Done button lets Home open when loading ends. */
    private static boolean skipOnboarding(LoginActivity login) {
        View boarding = login.findViewById(R.id.rl_user_boarding_content);
        if (boarding.getVisibility() != View.VISIBLE) return false;
        ViewGroup pages = login.findViewById(R.id.container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View done = pages.getChildAt(i).findViewById(R.id.btn_done1);
            if (done != null) {
                done.performClick();
                return true;
            }
        }
        return false;
    }

    /** The next activity the given one started (once it has), created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> hasStarted(from));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Whether the activity has started another screen; a permission request is the host's own dialog, not one of the app's screens. */
    public static boolean hasStarted(Activity from) {
        Intent started = shadowOf(from).peekNextStartedActivity();
        if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            shadowOf(from).getNextStartedActivity();
            return hasStarted(from);
        }
        return started != null;
    }

    /** The message of the dialog shown last (the app's pop_up_dialog_ok), or null. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView text = dialog.findViewById(R.id.listTextView);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main looper until every request the app has sent is answered and every AsyncTask of it has ended. */
    public static void idle() {
        waitFor(() -> true);
    }

    /**
     * Runs the main looper while the stand-in and the app's threads work, until the condition holds with every request of
     * the app answered and every AsyncTask's result delivered, so nothing still on its way changes what was read (60 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            boolean ended = running.isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            if (ended && running.isEmpty() && unanswered.isEmpty() && condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting, with unanswered " + unanswered + " and running " + running);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the nearest clickable view around the text shown. */
    public static void clickText(View root, String text) {
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click for " + text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts a view shows, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Stands in for Android's media and document providers: the picked file's path, name, size and bytes. */
    public static class PickedFiles extends ContentProvider {
        static final Map<String, File> FILES = new HashMap<>();

        /** The file is what the picker hands back under the Uri; the provider answers for the Uri's authority. */
        public static Uri serve(Uri uri, File file) {
            FILES.put(uri.toString(), file);
            Robolectric.setupContentProvider(PickedFiles.class, uri.getAuthority());
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File f = FILES.get(uri.toString());
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE});
            cursor.addRow(new Object[]{f.getAbsolutePath(), f.getName(), f.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                return ParcelFileDescriptor.open(FILES.get(uri.toString()), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
