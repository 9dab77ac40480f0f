/*
 * Runs the staff sign-in screen: it takes a username and password, runs a chain of Volley
 * requests, caches reference data in SQLite and then opens HomeActivity. A login click enters at
 * doPreLogin, then goes through getAPIEndpoints, doAuthenticateStaff, doAddDeviceForActivation and
 * initiateAutoLogin. A stored session token or a scanned code joins the same chain part-way along.
 * From there doGetStaffBasicInfoSelf, doGetUILabels, doGetAllStaticMasters and
 * doGetAllPropertyMaster run in turn, each started from the previous response. A background task
 * then writes property masters and either starts a shift or goes home. Steps pass state through
 * AppPreference keys, not return values.
 */
package com.evnodex.android;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.apirequest.AddDeviceRequest;
import com.evnodex.android.apirequest.AuthenticateStaffRequest;
import com.evnodex.android.apirequest.Client;
import com.evnodex.android.apirequest.ShiftLoginLogoutRequest;
import com.evnodex.android.apirequest.ShiftLoginRequestLogoutModel;
import com.evnodex.android.apiresponse.AddDeviceResponse;
import com.evnodex.android.apiresponse.AllPropertyMasterResponse;
import com.evnodex.android.apiresponse.AllStaticMasterResponse;
import com.evnodex.android.apiresponse.AuthenticationResponse;
import com.evnodex.android.apiresponse.ForceUpdateResponse;
import com.evnodex.android.apiresponse.GetSelectedLanguageLabelsResponse;
import com.evnodex.android.apiresponse.GetStaffBasicInfoResponse;
import com.evnodex.android.apiresponse.GetURLFromSettingResponse;
import com.evnodex.android.apiresponse.PreAuthenticationResponse;
import com.evnodex.android.apiresponse.ShiftLoginLogoutResponse;
import com.evnodex.android.customwidget.ClearableEditText;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ImpersonatedLogin;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.responsehandlers.LoginResponseHandler;
import com.evnodex.android.utilities.BackgroundImageUtils;
import com.evnodex.android.utilities.CurrentLocationProvider;
import com.evnodex.android.utilities.KcLogUtils;
import com.evnodex.android.utilities.LabelUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import me.pushy.sdk.Pushy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the inherited initUI as its setup entry point and relies on inherited helpers used
 * throughout: hitVolleyRequest, checkIfResponseNotNull, isResponseSuccess,
 * handleGenericVolleyErrors, dismissProgressDialog, showGenericErrorToast and the request queue
 * field that hideLoaderScreen cancels. Every network step here answers through Volley callbacks on
 * the main thread. So the chain moves forward only from inside those callbacks, never by a method
 * returning a value.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAG is also the Volley tag passed to every hitVolleyRequest call in this class. That lets
     * hideLoaderScreen's cancelAll(TAG) drop whatever request of this screen is still in flight
     * when a login attempt is abandoned.
     */
    private final String TAG = "LoginActivity";
    /**
     * Set to true by failed pre-login, failed authentication and their network errors, and reset
     * to false on each login click before doPreLogin starts.
     */
    private boolean isErrorOccurred = false;
    /**
     * Holds the push token that prepareAuthenticateStaffRequest sends as DeviceToken. Both the
     * Firebase token callback and RegisterForPushNotificationsAsync write it, so the last one to
     * finish wins. A login sent before either has finished carries the initial value.
     */
    private String pushyRegistrationID = "";
    private String current_url = "";
    /**
     * Set by the onboarding Done or Skip buttons. navigateToHome reads it so the home screen can
     * open once loading ends, even if the user dismissed onboarding before the data arrived.
     */
    private boolean isDoneClicked = false;
    /**
     * Request code for the ResetPasswordActivity that callResetPasswordActivity starts for result.
     * onActivityResult matches on it to reload the stored password into the field.
     */
    private final int CHANGE_PASSWORD_REQ = 11;
    /**
     * onRequestPermissionsResult inspects only this request code. The notification permission
     * request in initUI uses code 0 instead, so its result goes only to the superclass.
     */
    private final int ACCESS_COARSE_LOC = 22;
    private RelativeLayout mLayoutSettings;
    private RelativeLayout mLayoutUserBoarding;
    private RelativeLayout mLayoutProgressDialog;
    private ProgressBar mProgressBar;
    private ProgressDialog loginProgressBar;
    private SwitchCompat switchRememberMe, switchStartShift;
    private Button mBtnLogin;
    private ClearableEditText mEdtUsername, mEdtPassword;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private ViewFlipper viewFlipper;
    private ImageView iv_Next, iv_Previous;
    CirclePageIndicator mIndicator;
    private CurrentLocationProvider currentLocationProvider;
    /**
     * Name of the preference key under which encryptTextPassword stores the Base64 IV of the
     * remembered password. decryptTextUserPassword reads it back and pairs it with the ciphertext
     * kept in key_user_password.
     */
    private String EncryDecryUserPassword = "EncryUserPassword";

    /**
     * Setup entry point, and the order of its steps matters: window features come before init()
     * sets content, and the QR-code branch runs only after init() has already checked for a stored
     * session token.
     */
    @Override
    public void initUI() {
        // Turns on Firebase Messaging auto-init and starts an asynchronous token fetch. The token
        // reaches pushyRegistrationID later in a callback, not before this method returns, so an
        // immediate login may send the initial value.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        getFirebaseToken();
        // On API 33 and up, requests notification permission together with storage, under request
        // code 0, only when notifications are not yet granted. The user's answer reaches
        // onRequestPermissionsResult, which passes code 0 to super and nothing more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                        getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            String[] notificationPermissions = new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, notificationPermissions, 0);
        }
        // Gives the recents-screen entry the app label, launcher icon and theme color.
        // ActivityManager.TaskDescription and setTaskDescription exist only from Lollipop, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
                    getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    getResources().getColor(R.color.home_fragment_theme_color));
            setTaskDescription(td);
        }
        // Must run before init() calls setContentView, because a window feature cannot be
        // requested once content has been set; moving init() above this line would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_104553));
        // Modal, non-cancelable wait dialog for the network steps before the full-screen loader
        // appears. Only paths that call dismissLoginProgressDialog close it. The message falls
        // back to a fixed English text whenever LBL_WAIT has no label yet.
        loginProgressBar = new ProgressDialog(LoginActivity.this);
        loginProgressBar.setCancelable(false);
        loginProgressBar.setMessage(TextUtils.isEmpty(Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT"))) ? "Please wait" : Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT")));
        init();
        // A caller sets SHOW_INVALID_SESSION_DIALOG to have the "ID in use" message shown on
        // arrival. The label key is looked up exactly as spelled here, with an English fallback
        // when the key is missing or empty.
        if (getIntent().getBooleanExtra("SHOW_INVALID_SESSION_DIALOG", false)) {
            Utils.showDialog(!TextUtils.isEmpty(Constant.LabelMap.get("INFORMATION")) ? Constant.LabelMap.get("INFORMATION") : "Information", !TextUtils.isEmpty(Constant.LabelMap.get("TS_OTHER _USER_LOGIN")) ? Constant.LabelMap.get("TS_OTHER _USER_LOGIN") : "Your ID is in use", this);
        }
        // Deletes the app-private ImageDir directory, if it exists, each time this screen is set
        // up.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ImageDir", MODE_PRIVATE);
        if (directory.exists()) {
            directory.delete();
        }
        // A scanned code arrives as an ImpersonatedLogin: its session id is stored and its HTML
        // URL is normalized, then used for getAPIEndpoints. Any other launch turns scan mode off,
        // so the chain authenticates with the typed credentials. Because this runs after init(),
        // the auto-login check inside init() saw the token stored before this intent, not the
        // scanned one.
        if (getIntent() != null) {
            if (getIntent().hasExtra("qr_code_scan")) {
                ImpersonatedLogin model = (ImpersonatedLogin) getIntent().getSerializableExtra("qr_code_scan");
                AppPreference.getInstance().setPrefrence("key_session_token", model.getSessionId());
                setDetailsForImpersonation(model);
            } else {
                AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled", false);
            }
        } else {
            AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled", false);
        }
        // Runs last and independently of the login chain. If the server demands an update, the
        // blocking dialog appears over whatever step is running, and hideLoaderScreen cancels this
        // screen's requests.
        checkForForceUpdate();
    }

    /**
     * A failed task only logs a warning and leaves pushyRegistrationID as it was. A successful one
     * overwrites it even if a Pushy registration wrote a value first.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        String token = task.getResult();
                        pushyRegistrationID = token;
                        Log.i(TAG, "Device token ==>" + pushyRegistrationID);

                    }
                });
    }

    /**
     * Shows the wait dialog only when it is not already showing, refreshing the message first so
     * labels loaded since creation take effect. Any exception from showing is printed and
     * swallowed, so callers never need their own guard.
     */
    public void showLoginProgressDialog() {
        try {
            if (loginProgressBar != null) {
                if (!loginProgressBar.isShowing()) {
                    loginProgressBar.setMessage(TextUtils.isEmpty(Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT"))) ? "Please wait" : Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT")));
                    loginProgressBar.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counterpart of showLoginProgressDialog, called on nearly every exit of the login chain and
     * by hideLoaderScreen and showErrorDialog. It checks isShowing first, so repeated calls are
     * harmless, and it swallows exceptions.
     */
    public void dismissLoginProgressDialog() {
        try {
            if (loginProgressBar != null) {
                if (loginProgressBar.isShowing()) {
                    loginProgressBar.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setBackGroundOfLoginScreen() {
        BackgroundImageUtils.populateLocationImageMap();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlContainer);
    }

    /**
     * Only ACCESS_COARSE_LOC is inspected, and a grant of its first permission is only logged.
     * Empty result arrays, which Android delivers when a request is interrupted, fall through
     * untouched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("CurrentLocProvider", "onRequestPermissionsResult");
        switch (requestCode) {
            case ACCESS_COARSE_LOC: {
                if (grantResults != null && grantResults.length != 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (requestCode == ACCESS_COARSE_LOC) {
                            if (permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                Log.d("CurrentLocProvider", "Access granted for Coarse Location");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier provider in the field with a new CurrentLocationProvider and calls
     * setUp on it.
     */
    private void updateLocation() {
        currentLocationProvider = new CurrentLocationProvider();
        currentLocationProvider.setUp();
    }

    /**
     * Binds the login layout and wires its listeners. It restores remembered credentials, prepares
     * the local database and the onboarding pager, and starts auto-login when a session token is
     * stored. Default labels are loaded before any view text is read, so dialogs shown from here
     * have texts.
     */
    private void init() {
        setContentView(R.layout.activity_login);
        // load default labels to make sure dialog and other ui gets labels
        LabelUtils.loadDefaultLabels();
        viewFlipper = findViewById(R.id.viewflipper);
        mEdtUsername = (ClearableEditText) findViewById(R.id.editText_username);
        mEdtPassword = (ClearableEditText) findViewById(R.id.editText_password);
        switchRememberMe = (SwitchCompat) findViewById(R.id.switch_remember);
        // Turning remember-me off wipes the stored password ciphertext at once. Turning it on only
        // sets the flag; the password itself is encrypted and saved later by doAuthenticateStaff,
        // and only after a successful login.
        switchRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppPreference.getInstance().setPrefrenceBooleanForService("key_remember_me", true);
                } else {
                    AppPreference.getInstance().setPrefrenceBooleanForService("key_remember_me", false);
                    AppPreference.getInstance().setPrefrence("key_user_password", "");
                }
            }
        });
        switchStartShift = (SwitchCompat) findViewById(R.id.switch_shift);
        mBtnLogin = (Button) findViewById(R.id.button_login);
        mLayoutSettings = (RelativeLayout) findViewById(R.id.relativeLayout);
        mLayoutUserBoarding = (RelativeLayout) findViewById(R.id.rl_user_boarding_content);
        mLayoutProgressDialog = (RelativeLayout) findViewById(R.id.relativeLayoutwaiting);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        iv_Next = (ImageView) findViewById(R.id.iv_next);
        iv_Previous = (ImageView) findViewById(R.id.iv_previous);

        // Create the adapter that returns the onboarding pages.
        mSectionsPagerAdapter = new SectionsPagerAdapter(LoginActivity.this);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // Onboarding starts at page 0. The indicator follows swipes through setViewPager, while
        // the arrow buttons in onClick also set it explicitly after moving the pager.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(0);

        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);

        findViewById(R.id.resetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        mBtnLogin.setOnClickListener(LoginActivity.this);
        mLayoutSettings.setOnClickListener(LoginActivity.this);
        iv_Next.setOnClickListener(this);
        iv_Previous.setOnClickListener(this);
        // Refills the form from preferences. key_user_name is saved on every login click. The
        // password is the Base64 ciphertext in key_user_password, decrypted with the IV under
        // EncryDecryUserPassword. decryptTextUserPassword yields an empty string when either value
        // is empty or decryption fails, so the field is simply left blank.
        mEdtUsername.setText(AppPreference.getInstance().getPrefrence("key_user_name"));
        String userPassword = AppPreference.getInstance().getPrefrence("key_user_password");
        userPassword = decryptTextUserPassword(AppPreference.getInstance().getPrefrence(EncryDecryUserPassword), userPassword);
        mEdtPassword.setText(userPassword);
        // Resets key_is_room_api_hit to key_no every time this screen is set up.
        AppPreference.getInstance().setPrefrence("key_is_room_api_hit", "key_no");
        // Creates the local database through DBAdapter before any master data is written. An
        // IOException is only printed, and setup carries on.
        DBAdapter adapter = DBAdapter.getInstance(getApplicationContext());
        try {
            adapter.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Restoring the switch fires the listener registered above, which writes key_remember_me
        // as true again; it does not touch the stored password.
        if (AppPreference.getInstance().getPrefrenceBoolean("key_remember_me")) {
            switchRememberMe.setChecked(true);
        }

        // The "ID in use" dialog appears only when the caller reports a FAILURE status and
        // openHomeScreen had earlier marked key_islogin as key_yes.
        String isSessionMaintained = getIntent().getStringExtra("KEY_REQUEST_STATUS");
        if (isSessionMaintained != null && isSessionMaintained.equalsIgnoreCase("FAILURE")) {
            String islogin = AppPreference.getInstance().getPrefrence("key_islogin");
            if (islogin.equalsIgnoreCase("key_yes")) {
                Utils.showDialog(!TextUtils.isEmpty(Constant.LabelMap.get("INFORMATION")) ? Constant.LabelMap.get("INFORMATION") : "Information", !TextUtils.isEmpty(Constant.LabelMap.get("TS_OTHER _USER_LOGIN")) ? Constant.LabelMap.get("TS_OTHER _USER_LOGIN") : "Your ID is in use", this);
            }
        }
        // A stored session token skips the credential steps. initiateAutoLogin resumes the chain
        // at doGetStaffBasicInfoSelf without a login click.
        if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) {
            initiateAutoLogin();
        }
    }

    /**
     * Creates a symmetric key in the Android Key Store which can only be used in the app that has created it.
     */
    private static SecretKey createKey() {
        // Generates an AES key in AndroidKeyStore under the alias Key for CBC with PKCS7 padding,
        // the transformation both cipher methods request. Generating under an existing alias
        // replaces the old key, so only the most recent IV and ciphertext pair written by
        // encryptTextPassword can be decrypted. Every failure is rethrown as a RuntimeException,
        // which encryptTextPassword catches.
        try {
            // Generate a symmetric key.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        "Key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
            }
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to crate a symmentric key", e);
        } catch (Exception e) {
            throw new RuntimeException("Failed to crate a symmentric key", e);
        }
    }

    /**
     * Swaps the modal dialog for the full-screen loader with flipping images. Onboarding pages
     * appear only the first time a username is seen: the trimmed name is compared
     * case-insensitively with user_logged_in_list, so "ann" after " Ann " counts as seen. A new
     * name is added to a freshly built set, which is then saved back.
     */
    private void showLoaderScreen() {
        mLayoutProgressDialog.setVisibility(View.VISIBLE);
        Set<String> set = AppPreference.getInstance().getPreferenceSet("user_logged_in_list", null);
        boolean isFound = false;
        if (set != null) {
            for (String str : set) {
                if (mEdtUsername.getText().toString().trim().equalsIgnoreCase(str)) {
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound) {
            mLayoutUserBoarding.setVisibility(View.VISIBLE);
            Set<String> seenSet = set == null ? new HashSet<String>() : new HashSet<>(set);
            seenSet.add(mEdtUsername.getText().toString().trim());
            AppPreference.getInstance().setPreferenceSet("user_logged_in_list", seenSet);
        }
        viewFlipper.startFlipping();
        // The clickable overlay consumes touches so the login form beneath cannot be used. Hiding
        // the login button keeps a second chain from starting while this one runs.
        mLayoutProgressDialog.setClickable(true);
        mBtnLogin.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared entry for the post-authentication half of the chain. init, getAPIEndpoints in scan
     * mode, doAddDeviceForActivation and the recommended-update dialog all call it.
     */
    private void initiateAutoLogin() {
        showLoginProgressDialog();
        doGetStaffBasicInfoSelf();
    }


    /**
     * Reads this build's versionName, falling back to 0.0.0 if the package lookup throws, and lets
     * Utils.checkForAppUpdate compare it with the server's minimum and faulty versions. Only a
     * result of 1 acts: it shows the blocking upgrade dialog and calls hideLoaderScreen. Results 0
     * and -1 leave the login flow untouched.
     */
    private void handleGetSupportedVersionResponse(String minVersion, String faultyVersion) {
        String currentVersion = "";
        try {
            currentVersion = (getPackageManager().getPackageInfo(getPackageName(), 0)).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            currentVersion = "0.0.0";
        }
        int isForceUpdateRequired = Utils.checkForAppUpdate(minVersion, faultyVersion, currentVersion);
        switch (isForceUpdateRequired) {
            case 0: {
                break;
            }
            case -1: {
                break;
            }
            case 1: {
                showForceUpgradeDialog(Constant.LabelMap.get("UPDATE_REQUIRED"), Constant.LabelMap.get("NEW_VERSION_AVAILABLE"));
                hideLoaderScreen();
                break;
            }
        }

    }


    /**
     * Starts the password change for result so onActivityResult can refill the password field. The
     * token goes as SESSION_TOKEN, and the caller has already stored it as key_session_token.
     */
    private void callResetPasswordActivity(String token) {
        Intent intent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
        intent.putExtra("SESSION_TOKEN", token);
        startActivityForResult(intent, CHANGE_PASSWORD_REQ);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled password change leaves the field
     * as it was. On OK the password is reloaded and decrypted from the same two preferences init
     * uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHANGE_PASSWORD_REQ) {
            String userPassword = AppPreference.getInstance().getPrefrence("key_user_password");
            userPassword = decryptTextUserPassword(AppPreference.getInstance().getPrefrence(EncryDecryUserPassword), userPassword);
            mEdtPassword.setText(userPassword);
        }
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the default charset (UTF-8 on Android),
     * giving 32 lowercase characters. Each byte is masked with 0xFF so a negative byte prints as
     * two digits: byte -1 gives ff, and byte 0x0A gives a, padded to 0a. It returns an empty
     * string if MD5 is unavailable and throws on a null input.
     */
    public static final String md5(final String s) {
        try {
            //Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Dispatches by comparing the clicked view with the fields bound in init. A login needs only a
     * non-empty username; an empty password still goes to the server, which decides.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnLogin) {
            if (!TextUtils.isEmpty(mEdtUsername.getText().toString())) {
                // A manual login always clears scan mode, so getAPIEndpoints later calls
                // doAuthenticateStaff rather than resuming a scanned session.
                AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled", false);
                if (Utils.isInternetConnected(LoginActivity.this)) {
                    // The username is saved before any request, so it is refilled next time even
                    // if login fails or remember-me is off.
                    AppPreference.getInstance().setPrefrence("key_user_name", mEdtUsername.getText().toString());
                    isErrorOccurred = false;
                    doPreLogin(mEdtUsername.getText().toString(), mEdtPassword.getText().toString());
                } else {
                    Utils.showDialog("Error !", "The internet connection appears to be offline", LoginActivity.this);
                }
            } else {

                Toast.makeText(LoginActivity.this, !TextUtils.isEmpty(Constant.LabelMap.get("ERR_INVALID_USERNAME_PASSWORD")) ? Constant.LabelMap.get("ERR_INVALID_USERNAME_PASSWORD") : "Invalid username/password", Toast.LENGTH_SHORT).show();
            }
        } else if (v == mLayoutSettings) {
            // Opens SettingsActivity. doPreLogin and checkForForceUpdate read key_setting_url from
            // preferences when they run, so a changed value takes effect on the next login click.
            current_url = "";
            startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
        } else if (v == iv_Next) {
            // The arrows move one page within 0 to getCount() - 1, which is pages 0 to 5. At
            // either end a click does nothing.
            if (mViewPager.getCurrentItem() < (mSectionsPagerAdapter.getCount() - 1)) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1));
                mIndicator.setCurrentItem(mViewPager.getCurrentItem());
            }
        } else if (v == iv_Previous) {
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() - 1));
                mIndicator.setCurrentItem(mViewPager.getCurrentItem());
            }
        }
    }

    /**
     * Pings key_setting_url plus METHOD_PING and goes on to doPreLogin with the typed credentials
     * only when the reply is a JSON object with IsSuccess true. A false flag or any other reply
     * shows a communication error, and network errors are ignored.
     */
    private void doSetting() {
        try {
            String settingURICompelete = AppPreference.getInstance().getPrefrence("key_setting_url") + Constant.METHOD_PING;
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, settingURICompelete, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        // The reply's text must start with an opening brace followed by a quote,
                        // i.e. an object with at least one key. An empty object prints as {} and
                        // is reported as a communication error.
                        if (response.toString().startsWith("{\"")) {
                            if (response.optBoolean("IsSuccess")) {
                                doPreLogin(mEdtUsername.getText().toString(), mEdtPassword.getText().toString());
                            } else {
                                showErrorDialog(getString(R.string.action_settings), getString(R.string.alert_error_in_communication));
                            }
                        } else {
                            showErrorDialog(getString(R.string.action_settings), getString(R.string.alert_error_in_communication));
                        }
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            hitVolleyRequest(request, TAG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This API is used to check if a force update is required for this version of the app or not
     */
    private void checkForForceUpdate() {
        // Skips entirely until a settings URL is stored. A trailing /app is stripped before
        // METHOD_FORCE_UPDATE is appended: a 20-character value ending in /app becomes its first
        // 16 characters. A value that is exactly /app stays unchanged because of the length check.
        // The platform is posted, and parse and network errors are swallowed, so login does not
        // depend on this request.
        try {
            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_setting_url"))) {
                return;
            }
            //Exclude "/app" if it ends the URL
            String base_url = Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_setting_url"));
            if (base_url.endsWith("/app")) {
                if (base_url.length() > 4) {
                    base_url = base_url.substring(0, base_url.length() - 4);
                }
            }
            Map<String, String> params = new HashMap<>();
            //Setting Platform
            params.put("platform", "Android");
            String url = Utils.getNonNullString(base_url) + Constant.METHOD_FORCE_UPDATE;
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        try {
                            Gson gson = new Gson();
                            ForceUpdateResponse forceUpdateResponse = gson.fromJson(response.toString(), ForceUpdateResponse.class);
                            // Only a response without an error flag and with a result reaches the
                            // version check. Missing version fields become empty strings via
                            // getNonNullString before the comparison.
                            if (!forceUpdateResponse.isHasError()) {
                                if (forceUpdateResponse.getResult() != null) {
                                    handleGetSupportedVersionResponse(Utils.getNonNullString(forceUpdateResponse.getResult().getMinVersion()), Utils.getNonNullString(forceUpdateResponse.getResult().getFaultyVersion()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            hitVolleyRequest(request, TAG, false);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * First network step: posts the typed credentials and stored key_prop_code to key_setting_url
     * plus METHOD_PRE_LOGIN. The password goes as typed here; doAuthenticateStaff is where it is
     * hashed for non-AD properties. Volley delivers on the main thread after this method returns,
     * so showing the dialog after queueing still comes before the response.
     */
    private void doPreLogin(final String userName, String passWord) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("username", userName);
            params.put("password", passWord);
            params.put("propertyCode", AppPreference.getInstance().getPrefrence("key_prop_code"));
            JSONObject object = new JSONObject(params);
            String settingURICompelete = AppPreference.getInstance().getPrefrence("key_setting_url") + Constant.METHOD_PRE_LOGIN;
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, settingURICompelete, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        PreAuthenticationResponse authenticationResponse = new Gson().fromJson(response.toString(), PreAuthenticationResponse.class);
                        // handlePreAuthResponse stores the pre-login values. The chain continues
                        // only when both key_mobile_url and key_html_url are then set; otherwise
                        // it stops with just the dialog dismissed and no message.
                        if (authenticationResponse.isSuccess()) {
                            LoginResponseHandler.handlePreAuthResponse(authenticationResponse, LoginActivity.this);
                            if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_mobile_url")) && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_html_url"))) {
                                getAPIEndpoints();
                            } else {
                                dismissLoginProgressDialog();
                            }
                        } else {
                            // A rejected pre-login shows the server message and clears the four
                            // pre-login keys, so the next attempt starts without property or
                            // domain values from this one.
                            hideLoaderScreen();
                            dismissProgressDialog();
                            isErrorOccurred = true;
                            Toast.makeText(LoginActivity.this, Utils.getNonNullString(authenticationResponse.getErrorMessage()), Toast.LENGTH_SHORT).show();
                            AppPreference.getInstance().removePreference("key_prop_id");
                            AppPreference.getInstance().removePreference("key_prop_code_pre_login");
                            AppPreference.getInstance().removePreference("key_mobile_url");
                            AppPreference.getInstance().removePreference("key_ad_domain_pre_login");
                        }
                    } else {
                        dismissLoginProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {
                // Same cleanup as a rejected pre-login, plus the generic Volley error handling and
                // re-enabling the login button.
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    hideLoaderScreen();
                    dismissProgressDialog();
                    mBtnLogin.setClickable(true);
                    isErrorOccurred = true;
                    AppPreference.getInstance().removePreference("key_prop_id");
                    AppPreference.getInstance().removePreference("key_prop_code_pre_login");
                    AppPreference.getInstance().removePreference("key_mobile_url");
                    AppPreference.getInstance().removePreference("key_ad_domain_pre_login");
                }
            });
            hitVolleyRequest(request, TAG, false);
            showLoginProgressDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches key_html_url plus Settings, and handleGetAPIEndpointsResponse processes it. The
     * following steps build their URLs from preference keys such as URL_Session, URL_Users,
     * URL_Masters and URL_ComplainService. A null or unparsable body dismisses the dialog and
     * stops.
     */
    private void getAPIEndpoints() {
        try {
            String settingURICompelete = AppPreference.getInstance().getPrefrence("key_html_url") + "Settings";
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, settingURICompelete, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetURLFromSettingResponse authenticationResponse = new Gson().fromJson(response.toString(), GetURLFromSettingResponse.class);
                        if (authenticationResponse != null) {
                            LoginResponseHandler.handleGetAPIEndpointsResponse(authenticationResponse);
                            // Without URL_Session, doAuthenticateStaff would have no base URL, so
                            // the chain ends here with both dialogs dismissed and no message.
                            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("URL_Session"))) {
                                dismissProgressDialog();
                                dismissLoginProgressDialog();
                                return;
                            }
                            // Marks the property image as not fetched and blanks the cached image
                            // path in the application-wide settings model before the new login
                            // continues.
                            AppPreference.getInstance().setPreferenceBoolean("key_has_fetched_prop_image", false);
                            if (EvnoDexApplication.mGeneralSettingsModel != null) {
                                EvnoDexApplication.mGeneralSettingsModel.setPropImagePath("");
                            }
                            // In scan mode the session token stored from the scanned code is used
                            // as it is: credential authentication is skipped and the chain resumes
                            // at initiateAutoLogin.
                            if (!AppPreference.getInstance().getPrefrenceBoolean("key_is_scan_enabled")) {
                                doAuthenticateStaff();
                            } else {
                                initiateAutoLogin();
                            }
                        } else {
                            dismissLoginProgressDialog();
                        }
                    } else {
                        dismissLoginProgressDialog();
                    }
                }

            }, new Response.ErrorListener() {
                // Any Volley failure ends the attempt with a fixed English error. hideLoaderScreen
                // also makes the login button usable again.
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    hideLoaderScreen();
                    showErrorDialog("Login", "Unable to login. Please try again");
                }
            });
            hitVolleyRequest(request, TAG, false);
            showLoginProgressDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the AuthenticateStaffRequest built from preferences and the form. Gson serializes it
     * to text, which is parsed back into a JSONObject because the Volley request takes one. Only
     * JSONException is caught around building and queueing.
     */
    private void doAuthenticateStaff() {
        try {
            JSONObject mJsonObject = new JSONObject(new Gson().toJson(prepareAuthenticateStaffRequest()));
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, AppPreference.getInstance().getPrefrence("URL_Session") + "Authentication/Staff_Authenticate", mJsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        AuthenticationResponse authenticationResponse = new Gson().fromJson(response.toString(), AuthenticationResponse.class);
                        if (authenticationResponse.isSuccess()) {
                            // Non-AD accounts can be diverted. A forced password change that
                            // carries a server message shows that message. One without a message
                            // stores the session and opens ResetPasswordActivity. A normal success
                            // that still carries a message is shown as an error and stops. AD
                            // accounts skip all three checks.
                            if (!AppPreference.getInstance().getPrefrenceBoolean("key_ad_enabled")) {
                                if (authenticationResponse.isForcePwdWindow()) {
                                    if (!TextUtils.isEmpty(authenticationResponse.getErrorMessage())) {
                                        showErrorDialog("Login", authenticationResponse.getErrorMessage());

                                    } else {
                                        dismissProgressDialog();
                                        dismissLoginProgressDialog();
                                        AppPreference.getInstance().setPrefrence("key_session_token", authenticationResponse.getSessionId());
                                        callResetPasswordActivity(authenticationResponse.getSessionId());
                                    }
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(authenticationResponse.getErrorMessage())) {
                                        showErrorDialog("Login", authenticationResponse.getErrorMessage());
                                        return;
                                    }
                                }
                            }
                            // On success the auto-shift flag is raised for
                            // AlPropertyMasterDBInsertTask and the session token is saved. Then
                            // executeTasksForNewLogin wipes cached tables, saved filters and
                            // user-related preferences, before device registration continues the
                            // chain.
                            AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", true);
                            AppPreference.getInstance().setPrefrence("key_session_token", authenticationResponse.getSessionId());
                            executeTasksForNewLogin();
                            // With remember-me on, the username is saved under two keys and the
                            // password is encrypted. encryptTextPassword also writes the matching
                            // IV under EncryDecryUserPassword. With it off, the stored ciphertext
                            // is cleared.
                            if (switchRememberMe.isChecked()) {
                                AppPreference.getInstance().setPrefrence("key_user_name", mEdtUsername.getText().toString());
                                AppPreference.getInstance().setPrefrence("saved_user_name", mEdtUsername.getText().toString());
                                String encrytedPassword = encryptTextPassword(EncryDecryUserPassword, mEdtPassword.getText().toString());
                                AppPreference.getInstance().setPrefrence("key_user_password", encrytedPassword);
                            } else {
                                AppPreference.getInstance().setPrefrence("key_user_password", "");
                            }
                            doAddDeviceForActivation();
                        } else {
                            dismissProgressDialog();
                            hideLoaderScreen();
                            isErrorOccurred = true;
                            showErrorDialog("Login", !TextUtils.isEmpty(authenticationResponse.getErrorMessage()) ? Utils.getNonNullString(authenticationResponse.getErrorMessage()) : "Unable to login. Please try again");
                        }
                    } else {
                        dismissLoginProgressDialog();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    isErrorOccurred = true;
                    hideLoaderScreen();
                    showErrorDialog("Login", "Unable to login. Please try again");
                }
            });
            hitVolleyRequest(request, TAG, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void setDetailsForImpersonation(ImpersonatedLogin login) {
        try {
            if (TextUtils.isEmpty(login.getHtmlUrl())) {
                dismissProgressDialog();
                dismissLoginProgressDialog();
                showErrorDialog("Login", "Mobile URL not found.");
                return;
            }
            if (login.getHtmlUrl().contains("://")) {
                String url = login.getHtmlUrl();
                if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
                    url += "/";
                }
                AppPreference.getInstance().setPrefrence("key_html_url", Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_url_prefix")) + url.substring(url.lastIndexOf("://") + 3, url.length()));
            } else {
                if (login.getHtmlUrl().length() > 0 && login.getHtmlUrl().charAt(login.getHtmlUrl().length() - 1) != '/') {
                    AppPreference.getInstance().setPrefrence("key_html_url", login.getHtmlUrl() + "/");
                } else {
                    AppPreference.getInstance().setPrefrence("key_html_url", login.getHtmlUrl());
                }
            }
            getAPIEndpoints();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembles the authentication body from pre-login preferences, the form and device details.
     * The password is sent raw for AD properties and otherwise as the md5 hex of the typed text, a
     * 32-character lowercase string.
     */
    private AuthenticateStaffRequest prepareAuthenticateStaffRequest() {
        AuthenticateStaffRequest request = new AuthenticateStaffRequest();
        Client c = new Client();
        c.setPropertCode(AppPreference.getInstance().getPrefrence("key_prop_code_pre_login"));
        c.setPropertyId(AppPreference.getInstance().getPrefrence("key_prop_id"));
        request.setClient(c);
        request.setOSName("android");
        request.setUserName(Utils.getNonNullString(mEdtUsername.getText().toString()));
        request.setPassword(AppPreference.getInstance().getPrefrenceBoolean("key_ad_enabled") ? Utils.getNonNullString(mEdtPassword.getText().toString()) : md5(Utils.getNonNullString(mEdtPassword.getText().toString())));
        // The device id is Settings.Secure.ANDROID_ID in upper case. doAddDeviceForActivation
        // sends the same upper-cased value.
        request.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
        request.setDeviceType("MOB");
        try {
            // A missing package entry sends an empty app version instead of failing the login.
            request.setAppVersion((getPackageManager().getPackageInfo(getPackageName(), 0)).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            request.setAppVersion("");
            e.printStackTrace();
        }
        Log.i(TAG, "Send Device token ==>" + pushyRegistrationID);
        // The token may still be the initial value if neither the Firebase callback nor the Pushy
        // task has finished yet.
        request.setDeviceToken(Utils.getNonNullString(pushyRegistrationID));
        request.setAdProperty(AppPreference.getInstance().getPrefrenceBoolean("key_ad_enabled"));
        request.setAdDomainName(AppPreference.getInstance().getPrefrence("key_ad_domain_pre_login"));
        return request;
    }

    /**
     * Registers the upper-cased device id, with type ANDROID, at URL_Users plus Staff/AddDevice.
     * Network errors and exceptions still continue to initiateAutoLogin, so a failed registration
     * does not stop login. Only a null or unsuccessful response ends the chain, dismissing the
     * dialog.
     */
    private void doAddDeviceForActivation() {
        try {
            AddDeviceRequest request = new AddDeviceRequest();
            request.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
            request.setDeviceType("ANDROID");
            JSONObject object = new JSONObject(new Gson().toJson(request));
            CustomJSONObjectRequest stringRequest = new CustomJSONObjectRequest(Request.Method.POST, AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/AddDevice", object
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        AddDeviceResponse addDeviceResponse = new Gson().fromJson(response.toString(), AddDeviceResponse.class);
                        if (isResponseSuccess(addDeviceResponse)) {
                            initiateAutoLogin();
                        } else {
                            dismissLoginProgressDialog();
                        }
                    } else {
                        dismissLoginProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    initiateAutoLogin();
                }
            });
            hitVolleyRequest(stringRequest, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
            initiateAutoLogin();
        }
    }

    /**
     * Loads the signed-in staff member's basic info, checks that this device may be used, and only
     * then moves on to labels. A thrown exception or network error returns to the login form.
     */
    private void doGetStaffBasicInfoSelf() {
        try {
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/Staff_BasicInfo_Self", new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetStaffBasicInfoResponse basicInfoResponse = new Gson().fromJson(response.toString(), GetStaffBasicInfoResponse.class);
                        if (isResponseSuccess(basicInfoResponse)) {
                            String defaultText = "Either your license has expired or your device is not activated yet. Please check and try again";
                            // Scan logins skip the device activation check
                            boolean isDeviceAllowed = AppPreference.getInstance().getPrefrenceBoolean("key_is_scan_enabled") ? true : basicInfoResponse.getLicensedDevices() != null && LoginResponseHandler.isYourDeviceActiveInAtleaseOneProperty(basicInfoResponse.getLicensedDevices());
                            if (isDeviceAllowed) {
                                LoginResponseHandler.handleGetStaffBasicInfoResponse(basicInfoResponse);
                                // Even with an allowed device, at least one property model must
                                // exist after handleGetStaffBasicInfoResponse. With none, the
                                // license error is shown and user-related preferences are cleared
                                // before returning to the form.
                                if (PropertyUtils.getAllPropertyModels() != null && PropertyUtils.getAllPropertyModels().size() != 0) {
                                    LoginResponseHandler.handlePassWordExpiryPrompt(basicInfoResponse);
                                    doGetUILabels();
                                } else {
                                    showErrorDialog("Login", !TextUtils.isEmpty(Constant.LabelMap.get("ERR_LICENSE_EXPIRED")) ? Constant.LabelMap.get("ERR_LICENSE_EXPIRED") : defaultText);
                                    AppPreference.getInstance().clearAllUserRelatedSharedPrefs(true);
                                    hideLoaderScreen();
                                }
                            } else {
                                showErrorDialog("Login", !TextUtils.isEmpty(Constant.LabelMap.get("ERR_LICENSE_EXPIRED")) ? Constant.LabelMap.get("ERR_LICENSE_EXPIRED") : defaultText);
                                hideLoaderScreen();
                            }
                        } else {
                            hideLoaderScreen();
                        }
                    } else {
                        dismissLoginProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    hideLoaderScreen();
                }
            });
            hitVolleyRequest(request, TAG, false);
        } catch (Exception ex) {
            hideLoaderScreen();
            ex.printStackTrace();
        }
    }

    /**
     * Requests labels for the property in key_default_selected_property and the language in
     * last_language_code. Both are read from preferences while the URL is built, so they must be
     * stored before this runs.
     */
    private void doGetUILabels() {
        String url = AppPreference.getInstance().getPrefrence("URL_Masters")
                + "OpenAPI/GetStaticUILabelsForWeb?PropertyID=" + AppPreference.getInstance().getPrefrence("key_default_selected_property") + "&LanguageCode=" +
                AppPreference.getInstance().getPrefrence("last_language_code");
        try {
            CustomJSONObjectRequest labelRequest = new CustomJSONObjectRequest(Request.Method.GET, url
                    , new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetSelectedLanguageLabelsResponse languageLabelsResponse = new Gson().fromJson(response.toString(), GetSelectedLanguageLabelsResponse.class);
                        if (languageLabelsResponse != null) {
                            LabelUtils.handleLabelResponse(languageLabelsResponse);
                        }
                        // Labels are applied before the loader appears. From here the modal dialog
                        // gives way to the full-screen loader and, for new usernames, the
                        // onboarding pages, which stay until navigateToHome, openHomeScreen or
                        // hideLoaderScreen.
                        dismissLoginProgressDialog();
                        showLoaderScreen();
                        doGetAllStaticMasters();
                    } else {
                        dismissLoginProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showGenericErrorToast();
                    hideLoaderScreen();
                }
            });
            hitVolleyRequest(labelRequest, TAG, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoaderScreen();
        }

    }

    private void doGetAllStaticMasters() {
        try {
            // Points the inherited queue field at the shared CustomVolleyRequestQueue, so
            // hideLoaderScreen can cancel this screen's tagged requests from here on.
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, AppPreference.getInstance().getPrefrence("URL_Masters") + "API/GetAllStaticMasters", new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        // Progress milestones run 20 here, 50 on property masters, 90 after the
                        // database task and 100 in navigateToHome. The Done button checks for 99
                        // or more.
                        setProgressInProgressBar(20);
                        AllStaticMasterResponse allStaticMasterResponse = new Gson().fromJson(response.toString(), AllStaticMasterResponse.class);
                        if (isResponseSuccess(allStaticMasterResponse)) {
                            // Clears the cached tables through DBHelper before inserting the
                            // priority and guest-temperament rows, so the property masters written
                            // next go into tables emptied for this login.
                            SQLiteDatabase database = DBAdapter.openDataBase();
                            DBHelper.clearAllTableData(database);
                            DBHelper.insertOrUpdatePriorityMasters(database, allStaticMasterResponse.getPriority());
                            DBHelper.insertOrUpdateGuestTemperament(database, allStaticMasterResponse.getGuestTemperamentMaster());
                            doGetAllPropertyMaster();
                        } else {
                            hideLoaderScreen();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    hideLoaderScreen();
                }
            });
            hitVolleyRequest(request, TAG, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoaderScreen();
        }

    }

    private void doGetAllPropertyMaster() {
        try {
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            // Receives a JSON array with one entry per property and language. Parsing and
            // inserting go to AlPropertyMasterDBInsertTask, so that work runs off the main thread.
            // A null array shows a generic error and returns to the form.
            CustomJSONArrayRequest request = new CustomJSONArrayRequest(Request.Method.GET, AppPreference.getInstance().getPrefrence("URL_Masters") + "API/GetAllPropertyMaster"
                    , new JSONObject(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (response != null) {
                                setProgressInProgressBar(50);
                                KcLogUtils.logMessage(TAG, "Master data received");
                                final AlPropertyMasterDBInsertTask insertTask = new AlPropertyMasterDBInsertTask(response);
                                insertTask.execute();
                            } else {
                                showGenericErrorToast();
                                hideLoaderScreen();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoaderScreen();
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(request, TAG, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoaderScreen();
        }

    }

    /**
     * Background step that turns the property-master array into database rows. doInBackground
     * returns S on success and F when the list is empty or an insert throws. onPostExecute runs on
     * the main thread and branches on that status.
     */
    public class AlPropertyMasterDBInsertTask extends AsyncTask<Void, String, String> {
        private List<AllPropertyMasterResponse> allPropertyMasterResponseList;
        private JSONArray jsonArray;

        public AlPropertyMasterDBInsertTask(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        protected String doInBackground(Void... params) {
            KcLogUtils.logMessage(TAG, "Master DB Task : do InBackground");
            // The TypeToken keeps the generic List type past erasure, so Gson builds
            // AllPropertyMasterResponse elements instead of plain maps.
            allPropertyMasterResponseList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AllPropertyMasterResponse>>() {
            }.getType());
            KcLogUtils.logMessage(TAG, "Json Parsing done");
            if (allPropertyMasterResponseList != null && allPropertyMasterResponseList.size() > 0) {
                SQLiteDatabase database = DBAdapter.openDataBase();
                try {
                    // Entries whose property is not among the licensed properties are skipped. The
                    // id and language code become strings by concatenation, so a null value
                    // becomes the text null.
                    for (AllPropertyMasterResponse response : allPropertyMasterResponseList) {
                        String propertyID = "" + response.getPropertyID();
                        if (!PropertyUtils.isPropertyPresentInLicensedProperties(propertyID)) {
                            KcLogUtils.logMessage(TAG, "Not Licensed : " + Utils.getNonNullString(propertyID));
                            continue;
                        }
                        String languageCode = "" + response.getLanguageCode();

                        // Seventeen master sets are written for each licensed entry, all keyed by
                        // the same propertyID and languageCode. A throwing insert ends the loop,
                        // and the task returns F.
                        DBHelper.insertOrUpdateLocationMaster(database, response.getLocation(), propertyID, languageCode);
                        DBHelper.insertOrUpdateCallCategoryMasters(database, response.getCallCategories(), propertyID, languageCode);
                        DBHelper.insertOrUpdateCallDescriptionMasters(database, response.getCallDescriptions(), propertyID, languageCode);
                        DBHelper.insertOrUpdateSectionMasters(database, response.getSections(), propertyID, languageCode);
                        DBHelper.insertOrUpdateStaffMasters(database, response.getStaff(), propertyID, languageCode);
                        DBHelper.insertOrUpdateCallReasonMasters(database, response.getReason(), propertyID, languageCode);
                        DBHelper.insertOrUpdateDepartmentMasters(database, response.getDept(), propertyID, languageCode);
                        DBHelper.insertOrUpdateComplainStatusMasters(database, response.getComplainStatus(), propertyID, languageCode);
                        DBHelper.insertOrUpdateSkillMasters(database, response.getSkill(), propertyID, languageCode);
                        DBHelper.insertOrUpdateComplainTypeMasters(database, response.getComplainTypes(), propertyID, languageCode);
                        DBHelper.insertOrUpdateVIPLevelMasters(database, response.getVIPs(), propertyID, languageCode);
                        DBHelper.insertOrUpdateGlitchCategoryMasters(database, response.getGlitchCategories(), propertyID, languageCode);
                        DBHelper.insertOrUpdateGlitchDescriptionMasters(database, response.getGlitchDescriptionMaster(), propertyID, languageCode);
                        DBHelper.insertOrUpdateGlitchRecoveryOptionMasters(database, response.getGlitchRecoveryOptionMaster(), propertyID, languageCode);
                        DBHelper.insertOrUpdateGlitchReasonMasters(database, response.getGlitchActionReason(), propertyID, languageCode);
                        DBHelper.insertOrUpdateRoomStatusMasters(database, response.getRoomStatusMaster(), propertyID, languageCode);
                        DBHelper.insertOrUpdateGuestPreferences(database, response.getPreferenceMapping(), propertyID, languageCode);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    KcLogUtils.logMessage(TAG, Utils.getNonNullString(ex.getMessage()));
                    return "F";
                }
            } else {
                return "F";
            }
            return "S";
        }

        @Override
        protected void onPostExecute(String status) {
            // F shows a generic toast and hides the loader, putting the user back on the login
            // form with the button enabled.
            if (Utils.getNonNullString(status).equalsIgnoreCase("F")) {
                showGenericErrorToast();
                hideLoaderScreen();
                return;
            }
            KcLogUtils.logMessage(TAG, "Master DB Task : omPostExecute");
            super.onPostExecute(status);
            setProgressInProgressBar(90);
            // A shift start is considered only when the settings model and user detail exist, the
            // user is not a property admin and the start-shift switch is on. Both inner branches
            // start the shift whenever key_do_login_auto_shift_start is true, whether or not the
            // user is shared, so that flag alone decides. A Done or Skip tap on onboarding clears
            // it.
            if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && !EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin() && switchStartShift != null && switchStartShift.isChecked()) {
                Log.e("fdsfsdf", "" + AppPreference.getInstance().getPrefrenceBoolean("key_do_login_auto_shift_start"));
                Log.e("fdsfsdf", "" + !PropertyUtils.isLoggedInUserShared());
                if (PropertyUtils.isLoggedInUserShared() && AppPreference.getInstance().getPrefrenceBoolean("key_do_login_auto_shift_start")) {
                    startShiftForAllProperties();
                } else if (AppPreference.getInstance().getPrefrenceBoolean("key_do_login_auto_shift_start")) {
                    startShiftForAllProperties();
                } else {
                    navigateToHome();
                }
            } else {
                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                navigateToHome();
            }
        }
    }

    /**
     * Posts a one-element JSON array holding a login record: every property id, the current user's
     * id and an empty logout list. It goes to URL_ComplainService plus ShiftSetup/LoginLogout. A
     * non-null answer, a network error or a thrown exception all continue to navigateToHome.
     */
    private void startShiftForAllProperties() {
        try {
            List<Integer> propertyIDList = PropertyUtils.getAllPropertyIds();
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "ShiftSetup/LoginLogout";
            ShiftLoginLogoutRequest request = new ShiftLoginLogoutRequest();
            List<ShiftLoginRequestLogoutModel> list = new ArrayList<>();
            ShiftLoginRequestLogoutModel m = new ShiftLoginRequestLogoutModel();
            m.setProperties(propertyIDList);
            m.setLogin(true);
            m.setStaffId(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
            m.setLogoutOptionComplain(new ArrayList<>());
            list.add(m);
            request.setShiftLoginRequestLogoutModelList(list);
            JSONArray array = new JSONArray(new Gson().toJson(list));
            CustomJsonArrayObjectRequest jsonArrayRequest = new CustomJsonArrayObjectRequest(Request.Method.POST, url, array, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {

                        ShiftLoginLogoutResponse shiftLoginLogoutResponse = new Gson().fromJson(response.toString(), ShiftLoginLogoutResponse.class);
                        isResponseSuccess(shiftLoginLogoutResponse);
                        Constant.isLogout = false;
                        navigateToHome();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    navigateToHome();
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(jsonArrayRequest, TAG, false);
        } catch (Exception ex) {
            navigateToHome();
            ex.printStackTrace();
        }
    }

    /**
     * Final step of the chain. Home opens at once unless the onboarding overlay is visible; in
     * that case it waits for a Done or Skip tap, whose handler opens home once progress reaches
     * 99. A tap made earlier hides the overlay and sets isDoneClicked, so home opens here.
     */
    private void navigateToHome() {
        setProgressInProgressBar(100);
        if (mLayoutUserBoarding != null && mLayoutUserBoarding.getVisibility() != View.VISIBLE) {
            openHomeScreen();
        } else if (isDoneClicked) {
            openHomeScreen();
        }
    }

    /**
     * Closes both wait dialogs before showing the message, so the message is not left under a
     * progress dialog. The full-screen loader is left as it is; callers hide it separately when
     * needed.
     */
    protected void showErrorDialog(final String header,
                                   final String message) {
        dismissProgressDialog();
        dismissLoginProgressDialog();
        Utils.showDialog(header, message, LoginActivity.this);
    }

    /**
     * Needs the application-wide settings model with a current property; otherwise the license
     * error shows and the user stays here. It sets key_islogin, which init later checks for the
     * ID-in-use dialog, and forwards notification and widget extras. It finishes this activity, so
     * back does not return to login.
     */
    private void openHomeScreen() {
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
            AppPreference.getInstance().setPrefrence("key_islogin", "key_yes");
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            // OPEN_NOTIFICATION_PANEL is copied as false when the incoming intent lacks it.
            intent.putExtra("OPEN_NOTIFICATION_PANEL", getIntent().getBooleanExtra("OPEN_NOTIFICATION_PANEL", false));
            if (getIntent() != null && getIntent().hasExtra("OPEN_NOTIFICATION_INTENT_MSG")) {
                intent.putExtra("OPEN_NOTIFICATION_INTENT_MSG", getIntent().getStringExtra("OPEN_NOTIFICATION_INTENT_MSG"));
            }
            //Push Widget Checking
            if (getIntent().getBooleanExtra("IS_KEY_WIDGET_CLICKED", false)) {
                intent.putExtra("IS_KEY_WIDGET_CLICKED", true);
                // getExtras() is non-null here because IS_KEY_WIDGET_CLICKED was just read as true
                // from those extras.
                intent.putExtra("KEY_CLICK_EVENT", getIntent().getExtras().getInt("KEY_CLICK_EVENT"));
                intent.putExtra("JOB_NUMBER", getIntent().getExtras().getString("JOB_NUMBER"));
            }
            startActivity(intent);
            finish();
        } else {
            showErrorDialog("Login", TextUtils.isEmpty(Constant.LabelMap.get("ERR_LICENSE_EXPIRED")) ? "Either your license has expired or your device is not activated yet. Please check and try again" : Constant.LabelMap.get("ERR_LICENSE_EXPIRED"));
        }
    }

    /**
     * Animates the bar from its current value to the target over 500 ms with deceleration.
     * getProgress() read in the Done handler can therefore trail the last target until the
     * animation ends.
     */
    private void setProgressInProgressBar(int progress) {
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Wipes cached table data, saved filters and user-related preferences through DBHelper and
     * AppPreference. Failures are printed and login proceeds.
     */
    public void executeTasksForNewLogin() {
        try {
            SQLiteDatabase db = DBAdapter.getInstance(getApplicationContext()).getWritableDatabase();
            DBHelper.clearAllTableData(db);
            DBHelper.removeSavedFiltersFromDB(db);
            AppPreference.getInstance().clearAllUserRelatedSharedPrefs(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Blocking dialog: neither back nor an outside touch closes it. QUIT removes the session
     * token, so the next start does not auto-login from init(), then finishes. The store button
     * leaves the dialog open, so it is still there when the user returns.
     */
    private void showForceUpgradeDialog(String title, String description) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerTextView = dialog.findViewById(R.id.headerTV);
        headerTextView.setText(title);
        headerTextView.setVisibility(View.VISIBLE);
        TextView descTextView = dialog.findViewById(R.id.listTextView);
        descTextView.setText(description);
        TextView yesTv = dialog.findViewById(R.id.yes);
        yesTv.setText(Constant.LabelMap.get("QUIT"));
        yesTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppPreference.getInstance().removePreference("key_session_token");
                finish();
            }
        });
        TextView noTv = dialog.findViewById(R.id.no);
        noTv.setText(Constant.LabelMap.get("GOTO_STORE"));
        noTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the store app's details page for this package and falls back to the web
                // store page when no app handles that URI.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After
                // pressing back button,
                // to taken back to our application, we need to
                // add following flags to
                // intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Optional-update variant of the dialog. Later closes it and resumes with initiateAutoLogin,
     * and install opens the store as the forced dialog does. An outside touch cannot close it, but
     * back still can, and then login does not resume.
     */
    private void showRecommenUpgradeDialog(String title, String description) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerTextView = dialog.findViewById(R.id.headerTV);
        headerTextView.setText(title);
        headerTextView.setVisibility(View.VISIBLE);
        TextView descTextView = dialog.findViewById(R.id.listTextView);
        descTextView.setText(description);
        TextView yesTv = dialog.findViewById(R.id.yes);
        yesTv.setText(getString(R.string.lbl_later));
        yesTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initiateAutoLogin();
            }
        });
        TextView noTv = dialog.findViewById(R.id.no);
        noTv.setText(getString(R.string.lbl_install_now));
        noTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After
                // pressing back button,
                // to taken back to our application, we need to
                // add following flags to
                // intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns the screen to the login form: closes the wait dialog, hides whichever of loader and
     * onboarding is visible, and shows and re-enables the login button. It then cancels this
     * screen's queued requests by TAG, skipping the cancel when the queue field is null.
     */
    public void hideLoaderScreen() {
        try {
            dismissLoginProgressDialog();
            if (mLayoutProgressDialog != null && mLayoutProgressDialog.getVisibility() == View.VISIBLE) {
                mLayoutProgressDialog.setVisibility(View.GONE);
                mLayoutUserBoarding.setVisibility(View.GONE);
                mBtnLogin.setVisibility(View.VISIBLE);
            } else if (mLayoutUserBoarding != null && mLayoutUserBoarding.getVisibility() == View.VISIBLE) {
                mLayoutProgressDialog.setVisibility(View.GONE);
                mLayoutUserBoarding.setVisibility(View.GONE);
                mBtnLogin.setVisibility(View.VISIBLE);
            }
            mBtnLogin.setClickable(true);
            if (mQueue != null) {
                mQueue.cancelAll(TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter for the onboarding pages shown while login data is loading.
     */
    private class SectionsPagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public SectionsPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Must match the cases in getView: positions 0 to 5 each inflate one page layout.
         */
        @Override
        public int getCount() {
            return 6;
        }

        /**
         * Inflates a new view each time ViewPager asks for a position, with no caching, and
         * returns the view itself as the page key. isViewFromObject compares that key by identity,
         * and destroyItem removes the same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page sets a heading and up to ten detail lines. A line is made visible only when
         * its label, numbered 1 to 10, is non-empty; lines without a label keep the visibility the
         * layout gives them. Pages 0 to 4 label the button BTN_SKIP_ONB and page 5 BTN_DONE, but
         * all six buttons run the same handler.
         */
        private View getView(int position) {
            View rootView = null;
            switch (position) {
                case 0: {
                    rootView = mInflater.inflate(R.layout.view_banner_technology, null);
                    ((TextView) rootView.findViewById(R.id.tv_tech)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_TECHNOLOGY_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_TECHNOLOGY_10")));
                    }

                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_SKIP_ONB")));
                    // Done or Skip handler. It clears the auto-shift flag, so
                    // AlPropertyMasterDBInsertTask does not start a shift if it has not reached
                    // that check yet. It records the tap and hides onboarding, then opens home
                    // only if progress is 99 or more; otherwise navigateToHome opens it when
                    // loading ends.
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
                case 1: {
                    rootView = mInflater.inflate(R.layout.view_banner_ease, null);
                    ((TextView) rootView.findViewById(R.id.tv_ease)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_EASE_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_EASE_10")));
                    }
                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_SKIP_ONB")));
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
                // The job, glitch and guest pages also fill a LBL_ONB_NEW badge above the heading;
                // otherwise they follow page 0.
                case 2: {
                    rootView = mInflater.inflate(R.layout.view_banner_job, null);
                    ((TextView) rootView.findViewById(R.id.newInJobs)).setText(Utils.getNonNullString(Constant.LabelMap.get("LBL_ONB_NEW")));
                    ((TextView) rootView.findViewById(R.id.tv_jobs)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_JOBS_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_JOBS_10")));
                    }
                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_SKIP_ONB")));
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
                case 3: {
                    rootView = mInflater.inflate(R.layout.view_banner_glitch, null);
                    ((TextView) rootView.findViewById(R.id.newInGlitches)).setText(Utils.getNonNullString(Constant.LabelMap.get("LBL_ONB_NEW")));
                    ((TextView) rootView.findViewById(R.id.tv_glitches)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GLITCH_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GLITCH_10")));
                    }
                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_SKIP_ONB")));
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
                case 4: {
                    rootView = mInflater.inflate(R.layout.view_banner_guest, null);
                    ((TextView) rootView.findViewById(R.id.newInGuests)).setText(Utils.getNonNullString(Constant.LabelMap.get("LBL_ONB_NEW")));
                    ((TextView) rootView.findViewById(R.id.tv_guests)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_GUESTS_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_GUESTS_10")));
                    }
                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_SKIP_ONB")));
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
                // Last page: the button reads BTN_DONE instead of BTN_SKIP_ONB and runs the same
                // handler as the other pages.
                case 5: {
                    rootView = mInflater.inflate(R.layout.view_banner_minibar, null);
                    ((TextView) rootView.findViewById(R.id.moreEnrichedTV)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED")));
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_1"))) {
                        ((TextView) rootView.findViewById(R.id.textView9)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView9)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_1")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_2"))) {
                        ((TextView) rootView.findViewById(R.id.textView10)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView10)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_2")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_3"))) {
                        ((TextView) rootView.findViewById(R.id.textView11)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView11)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_3")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_4"))) {
                        ((TextView) rootView.findViewById(R.id.textView12)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView12)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_4")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_5"))) {
                        ((TextView) rootView.findViewById(R.id.textView13)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView13)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_5")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_6"))) {
                        ((TextView) rootView.findViewById(R.id.textView14)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView14)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_6")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_7"))) {
                        ((TextView) rootView.findViewById(R.id.textView15)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView15)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_7")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_8"))) {
                        ((TextView) rootView.findViewById(R.id.textView16)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView16)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_8")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_9"))) {
                        ((TextView) rootView.findViewById(R.id.textView17)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView17)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_9")));
                    }
                    if (!TextUtils.isEmpty(Constant.LabelMap.get("ONB_MORE_ENRICHED_10"))) {
                        ((TextView) rootView.findViewById(R.id.textView18)).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.textView18)).setText(Utils.getNonNullString(Constant.LabelMap.get("ONB_MORE_ENRICHED_10")));
                    }

                    ((Button) rootView.findViewById(R.id.btn_done1)).setText(Utils.getNonNullString(Constant.LabelMap.get("BTN_DONE")));
                    if (rootView.findViewById(R.id.btn_done1) != null) {
                        rootView.findViewById(R.id.btn_done1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                                isDoneClicked = true;
                                mLayoutUserBoarding.setVisibility(View.GONE);
                                if (mProgressBar.getProgress() >= 99) {
                                    openHomeScreen();
                                }
                            }
                        });
                    }
                    break;
                }
            }
            return rootView;
        }
    }

    /**
     * Registers with Pushy off the main thread and writes the token into pushyRegistrationID, the
     * field the Firebase callback also writes. An exception is returned rather than thrown, so
     * onPostExecute can show it in a toast on the main thread.
     */
    private class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {
        @Override
        protected Exception doInBackground(Void... params) {
            try {
                Log.i(TAG, "Pushy Device Token" + Pushy.register(getApplicationContext()));
                String deviceToken = Pushy.register(getApplicationContext());
                pushyRegistrationID = deviceToken;
            } catch (Exception exc) {
                return exc;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            if (exc != null) {
                Toast.makeText(getApplicationContext(), exc.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reverses encryptTextPassword. Both arguments are Base64 text, decoded and decrypted with the
     * AndroidKeyStore key under the alias Key using AES/CBC/PKCS7. It returns an empty string when
     * either input is empty or any step fails, including a missing key, where getKey yields null
     * and init throws, or a ciphertext made under a key since replaced.
     */
    private String decryptTextUserPassword(String iv, String encryptedText) {

        String value = "";
        try {
            if (iv.equals("") || encryptedText.equals("")) {
                return value;
            }
            byte[] encrypt = Base64.decode(iv, Base64.DEFAULT);
            byte[] encrypted = Base64.decode(encryptedText, Base64.DEFAULT);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded with a null parameter before getKey can return
            // entries.
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey("Key", null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(encrypt));
            byte[] decryptBytes = cipher.doFinal(encrypted);
            // The bytes are decoded as UTF-8, matching the encoding encryptTextPassword used on
            // the plaintext.
            String decryptString = new String(decryptBytes, "UTF-8");
            value = decryptString;
            Log.i(TAG, "Decrypted String => " + iv);
        } catch (UserNotAuthenticatedException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException |
                 InvalidAlgorithmParameterException | UnrecoverableKeyException | KeyStoreException | CertificateException | IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Creates a new keystore key and lets the cipher choose a random IV, then returns the Base64
     * ciphertext. The IV is not returned; it is stored as Base64 under the preference named by
     * administrationKey. On any failure it returns an empty string and leaves the stored IV
     * unchanged, since that write comes last.
     */
    static String encryptTextPassword(String administrationKey, String inputText) {

        String encryptedText = "";
        try {
            SecretKey secretKey = createKey();
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] iv = cipher.getIV();
            byte[] bytes = cipher.doFinal(inputText.getBytes("UTF-8"));
            encryptedText = Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            AppPreference.getInstance().setPrefrence(administrationKey, android.util.Base64.encodeToString(iv, android.util.Base64.DEFAULT));
        } catch (UserNotAuthenticatedException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException |
                 UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("LoginActivity", "Decrypted String => " + administrationKey);
        return encryptedText;
    }
}
