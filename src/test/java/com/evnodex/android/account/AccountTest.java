/*
 * Drives session and account flows end to end through the app's screens under Robolectric, against
 * the backend held in AppTestSupport.backend. The assertions read and edit that backend's data
 * tables, sessions map and hub clients directly. Each test starts from AppTestSupport.newInstall,
 * directly or through a helper, or from loginToHome. It then clicks views, waits for background
 * work with waitFor or settle, and takes the next started intent from the shadows to reach or
 * build the following screen. The private helpers chain these steps: configured returns a login
 * screen ready to sign in, and home/awaitHome pass onboarding and build Home. HostKeyStore is
 * registered before each test because the login uses an AndroidKeyStore provider.
 */
package com.evnodex.android.account;

import static com.evnodex.android.AppTestSupport.DEVICE_ID;
import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.latestDialogText;
import static com.evnodex.android.AppTestSupport.next;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.Settings;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.R;
import com.evnodex.android.ResetPasswordActivity;
import com.evnodex.android.SettingsActivity;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.DefaultFragmentSelectionActivity;
import com.evnodex.android.inneractivity.ImagePerviewWithUploadActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Session and account jobs: from the launcher or Home, through the app's own screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The rule object is shared with StartTest through AppTestSupport.END, so both classes end
     * tests the same way.
     */
    @Rule
    public final TestRule end = AppTestSupport.END;

    /** Robolectric has no AndroidKeyStore, which the login's remember-me uses; the host provides one. */
    @Before
    public void hostKeyStore() {
        // Security providers are global to the JVM, so the check keeps a single registration
        // across all tests in this VM; HostKeyStore.key is static too, so a key generated in one
        // test is still returned in later ones.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new HostKeyStore());
    }

    @Test
    public void settingsRejectEmptyAndDeadServersThenSaveAndClearTheMasters() throws Exception {
        AppTestSupport.newInstall();
        LoginActivity login = AppTestSupport.startApp();
        // The reset-password screen opened from the login has its change-password toolbar hidden;
        // opened from Home's drawer it is visible, as the expiry test checks.
        login.findViewById(R.id.resetPassword).performClick();
        assertEquals(View.GONE, next(login, ResetPasswordActivity.class).findViewById(R.id.toolbar_ChangePassword).getVisibility());
        login.findViewById(R.id.relativeLayout).performClick();
        SettingsActivity settings = next(login, SettingsActivity.class);

        // Tapping the device-id row copies DEVICE_ID to the clipboard and shows a "Copied" toast.
        settings.findViewById(R.id.rldeviceId).performClick();
        ClipboardManager clipboard = settings.getSystemService(ClipboardManager.class);
        assertEquals(DEVICE_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        EditText url = settings.findViewById(R.id.editText_url);
        ((SwitchCompat) settings.findViewById(R.id.switch_usessl)).setChecked(false);
        // An empty URL is refused by a local check, before any connection is tried.
        url.setText("");
        settings.findViewById(R.id.btn_save).performClick();
        assertTrue(latestDialogText().startsWith("Please specify a valid Server IP/URL"));
        ShadowDialog.getLatestDialog().dismiss();
        // Nothing is expected to listen on loopback port 1, so this address passes the format
        // check and fails at the server check instead.
        url.setText("127.0.0.1:1/app");
        settings.findViewById(R.id.btn_save).performClick();
        // The connection check finishes off the main thread, so the failure dialog only appears
        // after polling.
        waitFor(() -> latestDialogText() != null);
        assertTrue(latestDialogText().startsWith("Unable to connect to Server"));
        ShadowDialog.getLatestDialog().dismiss();
        // A failed save leaves the URL preference empty, as it is on a new install.
        assertEquals("", AppPreference.getInstance().getPrefrence("key_setting_url"));

        // Seeds an old location row and a selected default property so the successful save below
        // can be seen clearing both.
        ContentValues old = new ContentValues();
        old.put("sID", 99);
        old.put("sName", "Old server room");
        old.put("sType", "R");
        old.put("sPropertyID", 1);
        old.put("sDeleted", 0);
        DBAdapter.openDataBase().insertOrThrow(DBHelper.DBLocation, null, old);
        AppPreference.getInstance().setPrefrence("key_default_selected_property", "2");
        url.setText(backend.hostAndPort() + "/app");
        ((EditText) settings.findViewById(R.id.editText_propCode)).setText("HBR");
        settings.findViewById(R.id.btn_save).performClick();
        // Settings finishes itself with RESULT_OK once the backend accepts the address and
        // property code.
        waitFor(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("http://" + backend.hostAndPort() + "/app", AppPreference.getInstance().getPrefrence("key_setting_url"));
        assertEquals("http://", AppPreference.getInstance().getPrefrence("key_url_prefix"));
        assertFalse(AppPreference.getInstance().getPrefrenceBoolean("key_use_ssl"));
        assertEquals("HBR", AppPreference.getInstance().getPrefrence("key_prop_code"));
        // The successful save empties the default property selection and deletes the seeded
        // location masters, so property "1" has no "R" locations left.
        assertEquals("", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        assertEquals(0, DBHelper.getLocationList(DBAdapter.openDataBase(), "1", "R").size());
    }

    @Test
    public void elevenQuickTapsOnTheDeviceIdScanAWebSessionAndLogIn() throws Exception {
        // configured leaves a login screen pointed at the backend, with licences granted; a web
        // session for user id "1" is then opened on the backend.
        LoginActivity login = configured();
        String webSession = backend.newSession("1");
        login.findViewById(R.id.relativeLayout).performClick();
        SettingsActivity settings = next(login, SettingsActivity.class);
        View deviceId = settings.findViewById(R.id.rldeviceId);
        // Drops starts already queued, such as the launcher's permission request, which would
        // otherwise end the tap loop before any tap.
        drain(settings);
        // Taps the device id until Settings starts an activity for result (the scanner), at most
        // 20 times; how many taps are needed is left to the app.
        for (int i = 0; i < 20 && shadowOf(settings).peekNextStartedActivityForResult() == null; i++) deviceId.performClick();
        Intent scan = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The taps also switch on the scan-enabled preference.
        assertTrue(AppPreference.getInstance().getPrefrenceBoolean("key_is_scan_enabled"));

        // The scanned payload is JSON with the web session id and an HtmlUrl on the backend.
        JsonObject qr = new JsonObject();
        qr.addProperty("SessionId", webSession);
        qr.addProperty("HtmlUrl", backend.url() + "html");
        // Delivers the scan result as onActivityResult would; Settings then starts a new
        // LoginActivity that signs in with the scanned session.
        shadowOf(settings).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr.toString()));
        LoginActivity scanned = next(settings, LoginActivity.class);
        awaitHome(scanned);
        // The app's user is the session's user id 1, the scanned session becomes the stored token,
        // and no device row for DEVICE_ID is written on the backend in this path.
        assertEquals(1, EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
        assertEquals(webSession, AppPreference.getInstance().getPrefrence("key_session_token"));
        assertNull(backend.find("Devices", "DeviceId", DEVICE_ID));
    }

    @Test
    public void manualLoginRefusesAnEmptyNameAndWrongPasswordThenReachesHome() throws Exception {
        LoginActivity login = configured();
        // Clicking login with empty fields is refused locally with a toast, before any request.
        login.findViewById(R.id.button_login).performClick();
        assertTrue(ShadowToast.showedToast("Invalid username/password"));

        // A wrong password is refused by the backend in a dialog, and the login screen stays open.
        AppTestSupport.logIn(login, "maria", "wrong");
        assertEquals("Invalid user name or password", latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(login.isFinishing());

        home(login, "maria", "maria123");
        String session = AppPreference.getInstance().getPrefrence("key_session_token");
        // backend.sessions maps each session token to the user id as a string; the device row also
        // records that staff id as StaffId.
        assertEquals("2", backend.sessions.get(session));
        assertEquals(2, backend.find("Devices", "DeviceId", DEVICE_ID).get("StaffId").getAsInt());
        assertEquals(2, EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
        assertTrue(DBHelper.getDepartmentList(DBAdapter.openDataBase(), "1").size() > 0);
    }

    @Test
    public void relaunchWithAStoredSessionLogsInAgainOrForcesTheUpdate() throws Exception {
        // The first login stores a session token; the count of backend sessions is kept so the
        // relaunch can be shown to open none.
        HomeActivity first = AppTestSupport.loginToHome("lisa", "lisa123");
        String session = AppPreference.getInstance().getPrefrence("key_session_token");
        int sessions = backend.sessions.size();

        // Clears the starts queued so far so the searches below see only what the relaunch starts.
        drain(first);
        LoginActivity relaunched = AppTestSupport.startApp();
        // With a stored session, the relaunched login finishes on its own, without any input.
        waitFor(relaunched::isFinishing);
        // settle lets follow-up requests finish before the started intents are searched.
        settle();
        // started consumes the queue while it searches: the first call takes the Home intent and
        // the second must find none, so Home was started exactly once.
        Intent home = started(relaunched, HomeActivity.class);
        assertNull(started(relaunched, HomeActivity.class));
        // Building Home from that intent must keep the same session token and add no backend
        // session.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertEquals(session, AppPreference.getInstance().getPrefrence("key_session_token"));
        assertEquals(sessions, backend.sessions.size());

        // Raising MinVersion in the backend's AppVersions data makes the next launch show the
        // new-version dialog instead of signing in.
        backend.data.getAsJsonObject("AppVersions").addProperty("MinVersion", "5.3.0");
        LoginActivity outdated = AppTestSupport.startApp();
        waitFor(() -> latestDialogText() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(Constant.LabelMap.get("NEW_VERSION_AVAILABLE"), latestDialogText());
        // The update dialog can't be cancelled; its yes button finishes the login and clears the
        // stored token, and after settling no Home start is found.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.yes).performClick();
        assertTrue(outdated.isFinishing());
        assertEquals("", AppPreference.getInstance().getPrefrence("key_session_token"));
        settle();
        assertNull(started(outdated, HomeActivity.class));
    }

    @Test
    public void forcedPasswordChangeKeepsTheRememberedPasswordReadable() throws Exception {
        LoginActivity login = configured();
        // ForcePwdWindow on the staff record makes the login open ResetPasswordActivity instead of
        // Home.
        backend.find("Staff", "UserName", "maria").addProperty("ForcePwdWindow", true);
        ((SwitchCompat) login.findViewById(R.id.switch_remember)).setChecked(true);
        // Clears earlier starts so next() below finds the reset screen and not a leftover start.
        drain(login);
        ((EditText) login.findViewById(R.id.editText_username)).setText("maria");
        ((EditText) login.findViewById(R.id.editText_password)).setText("maria123");
        // Remember-me was switched on, so after the change the login must refill its password
        // field with the new password, as checked below.
        login.findViewById(R.id.button_login).performClick();
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        assertEquals(View.GONE, reset.findViewById(R.id.toolbar_ChangePassword).getVisibility());

        // New and confirm passwords differ, so the change is refused locally with a dialog.
        changePassword(reset, "maria123", "Secret1", "Secret2");
        assertEquals(Constant.LabelMap.get("ERR_CONFIRM_NOT_MATCH_NEW_PASSWORD"), latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // A wrong old password reaches the backend and is refused with a toast, which arrives only
        // after the reply.
        changePassword(reset, "nope", "Secret1", "Secret1");
        waitFor(() -> ShadowToast.showedToast("Old password is incorrect"));
        changePassword(reset, "maria123", "Secret1", "Secret1");
        waitFor(reset::isFinishing);
        assertEquals(Constant.LabelMap.get("TS_UPDATE_SUCCESS"), ShadowToast.getTextOfLatestToast());
        // The accepted change is written to the staff record's Password on the backend.
        assertEquals("Secret1", backend.find("Staff", "UserName", "maria").get("Password").getAsString());

        // Hands the reset screen's result back to the login as onActivityResult would; the login
        // then shows the new password, and the backend has removed the force flag.
        shadowOf(login).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals("Secret1", ((EditText) login.findViewById(R.id.editText_password)).getText().toString());
        assertFalse(backend.find("Staff", "UserName", "maria").has("ForcePwdWindow"));
        login.findViewById(R.id.button_login).performClick();
        assertNotNull(awaitHome(login));
    }

    @Test
    public void homeExpiryPromptAndDrawerSettingsChangePasswordPropertyAndSystemSettings() throws Exception {
        LoginActivity login = configured();
        // Sets the password expiry 71 hours ahead in UTC; that is just under 3 days, and the
        // prompt found below is expected to end in "3 ".
        backend.find("Staff", "UserName", "tom").addProperty("PasswordExpiryDate",
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(LocalDateTime.now(ZoneOffset.UTC).plusHours(71)));
        AppTestSupport.logIn(login, "tom", "tom123");
        // Called before Home is built, as awaitHome also does.
        AppTestSupport.hostBoundServices();
        // Home is built from the login's started intent, and the controller is kept so Home's
        // lifecycle can be driven later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        idle();

        // shownDialog finds the expiry prompt by its text prefix; its yes button opens the reset
        // screen.
        shownDialog(Constant.LabelMap.get("EXPIRY_PASSWORD_PROMPT_MOBILE") + "3 ").findViewById(R.id.yes).performClick();
        ResetPasswordActivity reset = next(home, ResetPasswordActivity.class);
        changePassword(reset, "tom123", "NewTom1", "NewTom1");
        waitFor(reset::isFinishing);
        // Returning the reset result to Home completes the expiry flow; the backend now holds the
        // new password.
        shadowOf(home).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals("NewTom1", backend.find("Staff", "UserName", "tom").get("Password").getAsString());

        // Opens the drawer's settings section; its change-password entry opens a reset screen
        // whose toolbar is visible, unlike the one opened from the login.
        home.findViewById(R.id.layout_menu_settings).performClick();
        idle();
        home.findViewById(R.id.tv_change_password).performClick();
        ResetPasswordActivity fromSettings = next(home, ResetPasswordActivity.class);
        assertEquals(View.VISIBLE, fromSettings.findViewById(R.id.toolbar_ChangePassword).getVisibility());

        // The open-settings entry starts the system app-details screen for this app's package.
        home.findViewById(R.id.tv_open_settings).performClick();
        Intent system = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.evnodex.android", system.getDataString());

        // The current property starts at id 1; the property list has two rows, and tapping the
        // tick on the second stores "2" as the default property and finishes the list.
        assertEquals(1, EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getId());
        home.findViewById(R.id.ll_Property).performClick();
        DefaultFragmentSelectionActivity properties = next(home, DefaultFragmentSelectionActivity.class);
        ListView list = properties.findViewById(R.id.list_view_property);
        assertEquals(2, list.getCount());
        list.getChildAt(1).findViewById(R.id.rlTickContainer).performClick();
        assertTrue(properties.isFinishing());
        assertEquals("2", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        // Pausing and resuming Home makes it reload the selection, so the current property becomes
        // id 2.
        controller.pause().resume();
        assertEquals(2, EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getId());
    }

    @Test
    public void logoutKeepsTheShiftWhileJobsAreOpenOrOnNoAndEndsItOtherwise() throws Exception {
        LoginActivity login = configured();
        JsonObject maria = backend.find("Staff", "UserName", "maria");
        // Puts the user on shift, as the JSON array [1] in OnShift.
        maria.add("OnShift", ids(1));
        HomeActivity home = home(login, "maria", "maria123");
        String session = AppPreference.getInstance().getPrefrence("key_session_token");

        // Logout answered yes: the toast names the property code with open jobs, the shift stays,
        // and Home stays open.
        home.findViewById(R.id.layout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("HBR"));
        assertEquals(Constant.LabelMap.get("OPENJOBS_PROPERTY_INFORMATION") + " HBR", ShadowToast.getTextOfLatestToast());
        assertEquals(ids(1), maria.get("OnShift"));
        assertFalse(home.isFinishing());

        // Logout answered no: the shift is left as it is, the backend session is removed, the
        // token is emptied, "key_islogin" becomes "key_no" and the settings model is nulled.
        home.findViewById(R.id.layout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        waitFor(home::isFinishing);
        assertEquals(ids(1), maria.get("OnShift"));
        assertFalse(backend.sessions.containsKey(session));
        assertEquals("", AppPreference.getInstance().getPrefrence("key_session_token"));
        assertEquals("key_no", AppPreference.getInstance().getPrefrence("key_islogin"));
        assertNull(EvnoDexApplication.mGeneralSettingsModel);

        // A second user on shift [2] answers yes, which ends that shift (OnShift becomes an empty
        // array) and starts LoginActivity.
        login = next(home, LoginActivity.class);
        JsonObject omar = backend.find("Staff", "UserName", "omar");
        omar.add("OnShift", ids(2));
        home = home(login, "omar", "omar123");
        home.findViewById(R.id.layout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(home::isFinishing);
        assertEquals(new JsonArray(), omar.get("OnShift"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereEndsThisSessionWithTheInUseMessage() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        String session = AppPreference.getInstance().getPrefrence("key_session_token");
        // Waits until the app's SessionHub connection is registered with this session, so the app
        // is listening before the competing session is opened.
        waitFor(() -> backend.clients("SessionHub").stream().anyMatch(s -> session.equals(s.sessionId)));

        // A new backend session for user id "4" ends this one: Home finishes with the in-use
        // toast.
        backend.newSession("4");
        waitFor(home::isFinishing);
        String inUse = Constant.LabelMap.get("TS_OTHER _USER_LOGIN");
        assertEquals(inUse, ShadowToast.getTextOfLatestToast());
        // The next LoginActivity shows the same message in a dialog, with the token emptied, and
        // stays open.
        LoginActivity login = next(home, LoginActivity.class);
        assertEquals(inUse, latestDialogText());
        assertEquals("", AppPreference.getInstance().getPrefrence("key_session_token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewProfilePhotoFromTheGalleryIsUploaded() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("tom", "tom123");
        home.findViewById(R.id.ivUser).performClick();
        ImagePerviewWithUploadActivity preview = next(home, ImagePerviewWithUploadActivity.class);
        // Drops earlier starts so the pick intent is the next for-result start.
        drain(preview);
        // The gallery button starts an ACTION_PICK activity for result.
        preview.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        // Nine bytes written as the picked file; only their round trip to the backend's Image
        // field is checked.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File picked = new File(preview.getCacheDir(), "me.jpg");
        Files.write(picked.toPath(), photo);
        // The result data is the content URI that AppTestSupport.PickedFiles.serve returns for the
        // file; the preview then finishes with a result for Home.
        shadowOf(preview).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(AppTestSupport.PickedFiles.serve(Uri.parse("content://media/external/images/media/7"), picked)));
        assertTrue(preview.isFinishing());
        // Passing the preview's result to Home starts the upload, which is asynchronous, hence the
        // wait for the Image field.
        shadowOf(home).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        JsonObject tom = backend.find("Staff", "UserName", "tom");
        waitFor(() -> tom.has("Image"));
        assertEquals("me.jpg", tom.get("ImageName").getAsString());
        // Whitespace is removed before comparing, so line breaks inside the uploaded Base64 text
        // don't fail the check.
        assertEquals(Base64.getEncoder().encodeToString(photo), tom.get("Image").getAsString().replaceAll("\\s", ""));
    }

    /** A new install, Settings pointed at the stand-in, licences granted: the login screen before a sign-in. */
    private static LoginActivity configured() throws Exception {
        AppTestSupport.newInstall();
        LoginActivity login = AppTestSupport.startApp();
        AppTestSupport.pointAtBackend(login, "HBR");
        // Licences are granted after the login is pointed at the backend; without them sign-in
        // ends in the licence refusal seen in StartTest.
        AppTestSupport.grantLicences();
        return login;
    }

    /**
     * Logs in and returns Home once the whole login chain has finished.
     */
    private static HomeActivity home(LoginActivity login, String user, String password) {
        AppTestSupport.logIn(login, user, password);
        return awaitHome(login);
    }

    /** Runs the login chain to its end, passing the onboarding pages as a user would, and builds Home. */
    private static HomeActivity awaitHome(LoginActivity login) {
        // clickDone presses the onboarding done button whenever that page shows, and the wait ends
        // once one is pressed or the login has finished; the second wait covers the rest of the
        // chain.
        waitFor(() -> login.isFinishing() || clickDone(login));
        waitFor(login::isFinishing);
        AppTestSupport.hostBoundServices();
        HomeActivity home = next(login, HomeActivity.class);
        idle();
        return home;
    }

    private static boolean clickDone(LoginActivity login) {
        // Returns false while onboarding is hidden, so waitFor keeps polling.
        if (login.findViewById(R.id.rl_user_boarding_content).getVisibility() != View.VISIBLE) return false;
        View done = login.findViewById(R.id.btn_done1);
        // The done button may be missing on the current page; then false is returned and the poll
        // goes on.
        if (done != null) done.performClick();
        return done != null;
    }

    /**
     * Fills old, new and confirm, clicks reset and idles once; backend replies may still be
     * pending, so callers wait afterwards.
     */
    private static void changePassword(ResetPasswordActivity reset, String old, String password, String confirm) {
        ((EditText) reset.findViewById(R.id.editText_old_password)).setText(old);
        ((EditText) reset.findViewById(R.id.editText_new_password)).setText(password);
        ((EditText) reset.findViewById(R.id.editText_confirm_password)).setText(confirm);
        reset.findViewById(R.id.button_reset).performClick();
        idle();
    }

    /** Lets the app's outstanding requests and their follow-ups finish (2 s). */
    private static void settle() {
        // Measures 2000 ms of wall-clock time with repeated idle calls, not looper time, because
        // replies arrive from other threads.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) idle();
    }

    /** Forgets the activities started so far (the launcher's permission request among them). */
    private static void drain(Activity activity) {
        // clearNextStartedActivities covers plain starts only; for-result starts sit in a separate
        // queue, which the loop empties because each call removes one entry.
        shadowOf(activity).clearNextStartedActivities();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
    }

    /** The started intent for the given screen, skipping others; null if none. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // Each call removes one intent, so skipped intents are no longer available to later calls.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents, such as ACTION_PICK, have no component and are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /** The showing dialog whose message starts with the text. */
    private static Dialog shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs that contain R.id.listTextView are considered, and their message is
            // matched by prefix, because the expiry prompt goes on after the day count.
            android.widget.TextView message = d.findViewById(R.id.listTextView);
            if (d.isShowing() && message != null && message.getText().toString().startsWith(text)) return d;
        }
        // Fails the test when no showing dialog matches.
        throw new AssertionError("no dialog " + text);
    }

    /**
     * Builds a JsonArray of ints so OnShift values can be compared with Gson's element-wise
     * equals.
     */
    private static JsonArray ids(int... values) {
        JsonArray a = new JsonArray();
        for (int v : values) a.add(v);
        return a;
    }

    /** The device's AndroidKeyStore, which this host lacks: the app's one AES key ("Key"), kept in memory. */
    public static final class HostKeyStore extends Provider {
        /**
         * One key for the whole VM: every engineGenerateKey call replaces it, and Store returns it
         * for any alias.
         */
        static SecretKey key;

        public HostKeyStore() {
            // Registers under the name AndroidKeyStore, so that lookups of KeyGenerator "AES" and
            // KeyStore "AndroidKeyStore" from this provider resolve to the nested classes.
            super("AndroidKeyStore", "1", "host stand-in for the device key store");
            put("KeyGenerator.AES", Generator.class.getName());
            put("KeyStore.AndroidKeyStore", Store.class.getName());
        }

        /**
         * All init methods ignore size and parameters, so each generated key is 128-bit (16 random
         * bytes).
         */
        public static final class Generator extends KeyGeneratorSpi {
            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            }

            @Override
            protected void engineInit(int size, SecureRandom random) {
            }

            @Override
            protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                // Overwrites the shared key, so only the most recently generated key can be
                // retrieved.
                return key = new SecretKeySpec(bytes, "AES");
            }
        }

        /**
         * Every alias maps to the single shared key; certificate methods return null and writes
         * are ignored, so an entry appears only through the generator.
         */
        public static final class Store extends KeyStoreSpi {
            @Override
            public Key engineGetKey(String alias, char[] password) {
                return key;
            }

            @Override
            public void engineLoad(InputStream stream, char[] password) {
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
            }

            @Override
            public void engineDeleteEntry(String alias) {
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(Collections.singleton("Key"));
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                // Presence follows the shared key: any alias counts as present once a key has been
                // generated.
                return key != null;
            }

            @Override
            public int engineSize() {
                return key == null ? 0 : 1;
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return key != null;
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(OutputStream stream, char[] password) {
            }
        }
    }
}
