/*
 * Hosts the signed-in staff screen: a left navigation drawer whose entries swap fragments into one
 * frame, and a right drawer that holds the message inbox, the notification settings and a tone
 * picker. initUI first checks the global settings model, then binds three SignalR-named services,
 * registers broadcast receivers, fetches staff settings, minibar items and messages, and may show
 * a password-expiry or feedback prompt. Messages live in the static notificationModelList and
 * unreadMessageCount, which Volley callbacks, the message receiver and the inbox adapter all read
 * and change. Network changes, the app's background and foreground callbacks and logout tear down
 * or rebuild the service bindings and receivers through disconnectSocketConnections and
 * setUpSignalRServiceConnections.
 */
package com.evnodex.android;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnodex.android.adapter.MessagingAdapter;
import com.evnodex.android.adapter.ToneAdapter;
import com.evnodex.android.apirequest.MessageSearchRequest;
import com.evnodex.android.apirequest.ShiftLoginLogoutRequest;
import com.evnodex.android.apirequest.ShiftLoginRequestLogoutModel;
import com.evnodex.android.apirequest.UpdateNotificationSettingsRequest;
import com.evnodex.android.apirequest.UploadImageRequest;
import com.evnodex.android.apiresponse.AppSettingsResponse;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.FeedbackDataResponse;
import com.evnodex.android.apiresponse.GetInboxResponse;
import com.evnodex.android.apiresponse.GetMinibarItemResponse;
import com.evnodex.android.apiresponse.GetStaffComplainCountResponse;
import com.evnodex.android.apiresponse.GetStaffComplainCountResponseModel;
import com.evnodex.android.apiresponse.GetStaffShiftDetailsResponse;
import com.evnodex.android.apiresponse.MessageOperationRequest;
import com.evnodex.android.apiresponse.MessageOperationResponse;
import com.evnodex.android.apiresponse.ShiftLoginLogoutResponse;
import com.evnodex.android.apiresponse.StaffShiftDetails;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.AuthorizationFragment;
import com.evnodex.android.fragment.DefaultPropertySelectionFragment;
import com.evnodex.android.fragment.GlitchConsoleFragment;
import com.evnodex.android.fragment.GuestFragment;
import com.evnodex.android.fragment.HomeFragment;
import com.evnodex.android.fragment.JobConsoleFragment;
import com.evnodex.android.fragment.Minibar_LogsFragment;
import com.evnodex.android.fragment.Minibar_MyPostingsFragment;
import com.evnodex.android.fragment.Minibar_PostFragment;
import com.evnodex.android.fragment.MyJobsFragment;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.fragment.RevenueReportFragment;
import com.evnodex.android.fragment.ReviewsFragmentNew;
import com.evnodex.android.fragment.RoomFragment;
import com.evnodex.android.fragment.SettingsFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IAppLifeCycleListener;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.ImagePerviewWithUploadActivity;
import com.evnodex.android.inneractivity.InboxActivity;
import com.evnodex.android.inneractivity.NPSRatingActivity;
import com.evnodex.android.inneractivity.ShiftDetailActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.ToneModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.notification.NotificationUtils;
import com.evnodex.android.notification.ServiceAlarmReceiver;
import com.evnodex.android.service.JobSignalRService;
import com.evnodex.android.service.EvnoDexCoreService;
import com.evnodex.android.service.MessagesSignalRService;
import com.evnodex.android.service.SessionSignalRService;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.KcLogUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.MessagingModelWrapper;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the inbox item click target for MessagingAdapter and as the IPaginator that loads
 * further inbox pages. Many fields are static, so a later instance of this activity sees the
 * message list, counters and flags left behind by an earlier one.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MessagingAdapter.IInboxItemClicked, IPaginator {

    /**
     * Set to a value from 1 to 5 by the new job, job console, my jobs, new glitch and glitch
     * console entries and broadcasts. This class only writes it; being public static, other
     * classes can read it.
     */
    public static int WHICH_FRAGMENT = -1;
    /**
     * Replaced with an empty map on every init(), so anything stored in it does not survive the
     * activity being set up again.
     */
    public static Map<Integer, Object> integerObjectMap;
    /**
     * These public static values are reset to 1, 1, 2, 0 and 1 in init(). This class only writes
     * them, and volatile makes a write on one thread visible to readers on other threads.
     */
    public static volatile int JobConsoleCP = 1;
    public static volatile int GlitchConsoleCP = 1;
    public static volatile int GuestCP = 2;
    public static volatile int RoomCP = 0;
    public static volatile int MyJobsCP = 1;
    /**
     * Shared inbox rows. getAllMessages replaces the list on page 1 and appends on later pages,
     * updateMessagesMap edits rows in place, and executeLogoutTasks clears it. The
     * Collections.synchronizedList wrapper makes each single add or clear call synchronized.
     */
    public static List<NotificationModel> notificationModelList = null;
    /**
     * Unread count shown on the badge: set from the server total by getUnreadMessagesCount, raised
     * by one for each new undelivered message, and lowered by the size of each successful read
     * batch.
     */
    public static int unreadMessageCount = 0;
    /**
     * Set to the running instance in initUI; the foreground callback checks that it is non-null
     * before reconnecting.
     */
    public static HomeActivity mHomeActivity;
    /**
     * Set true by disconnectSocketConnections and false by setUpSignalRServiceConnections. The
     * foreground callback reconnects only while it is true, so a return to the foreground does not
     * rebind services that were never torn down.
     */
    public static volatile boolean shouldTerminateAllSignalRServices = false;
    /**
     * Server total for the current inbox search; loadNextPage derives the page count from it.
     */
    private static int totalRecordsMessaging = 0;
    /**
     * Last requested inbox page. getAllMessagesFetchPayload reads it, so it must be set before the
     * payload is built.
     */
    private static int pageNumberMessaging = 1;
    private final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Request code for the profile image screen; onActivityResult matches it to upload the chosen
     * image.
     */
    private final int UPDATE_IMAGE_INTENT = 5719;
    public DrawerLayout drawerLayout;
    private ImageView mImgProperty;
    private TextView mTxtPropertyName;
    private View jobConsoleSL, newJobSL, newGlitchSL, minibarPostSL, minibarMyLogsSL;
    /**
     * Asset descriptor of the tone being previewed; it is closed right after the player takes its
     * source.
     */
    private AssetFileDescriptor afd;
    /**
     * The single MediaPlayer used for tone previews. setupToneList releases the old one before
     * creating a new one, and onDestroy releases the last one.
     */
    private MediaPlayer tonePreviewPlayer;
    private MessagingAdapter messagingAdapter;
    /**
     * Tone picked in the tone list but not yet saved. setDefaultNotificationView discards it, and
     * confirming the settings panel writes it to preferences.
     */
    private ToneModel selectedToneModel;
    private TextView txtBadgeCount;
    private ToneAdapter mToneAdapter;
    private TextView mTxtJobs,
            mTxtGlitch,
            mTxtNewJobs,
            mTxtNewGlitch,
            mTxtGlitchConsole,
            tvAllMessages,
            tvUnreadMessages,
            mTxtReviews,
            mTxtRevenueReports,
            mTxtToneName, mTxtLogs, mTxtMyLogs,
            mTxtKnowChat, mTxtPost, mTxtScan, mTextSettings, mTxtTitle, tv_userName, mTxtMyJobs, mTxtRoom, mTxtShift, mTxtGuest, mTxtJobConsole, mTxtMinibar, mTxtRightMenuTitle;
    private RelativeLayout mLayoutBadge, titleAndUserLL;
    private RelativeLayout mLayoutRightMenuLeftIcon, mLayoutRightMenuRightIcon;
    private ImageView mImgRightMenuLeftIcon, mImgRightMenuRightIcon, iv_shift;
    private LinearLayout mLayoutLogout, mLayoutProperty, mLayoutSettings, mLayoutScan, mLayoutShift, glitchLL, glitchConsoleLL, jobsLL, myJobsLL, newJobLL, newGlitchLL,
            jobConsoleLL, roomsLL, guestsLL, minibarLL, minibarPostLL, minibarLogsLL, minibarMyLogsLL, revenueReportLL;
    private View mViewNotification, mViewSettings, mViewTones;
    private SearchView mSearchViewTones, mSearchViewNotification;
    private SwitchCompat mSwitchNetworkOutage, mSwitchMuteNotification, mSwitchMuteVibration;
    private ListView mListViewTones;
    private ArrayList<ToneModel> toneList = new ArrayList<ToneModel>();
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayoutMessaging;
    private RecyclerView rvMessaging;
    private ImageView ivUserProfileImage;
    private Fragment currentFragment;
    private NewCallFragment newCallFragment;
    private NewGlitchFragment newGlitchFragment;
    private AuthorizationFragment mAuthFragment;
    private DefaultPropertySelectionFragment mPropertyFragment;
    private SettingsFragment mSettingsFragment;
    private HomeFragment mHomeFragment;
    private GuestFragment mGuestFragment;
    private RoomFragment mRoomFragment;
    private RevenueReportFragment mRevenueReportFragment;
    private ReviewsFragmentNew mReviewsFragment;
    private Minibar_PostFragment minibarPostFragment;
    private Minibar_LogsFragment minibarLogsFragment;
    private Minibar_MyPostingsFragment minibarMyPostingsFragment;
    private JobConsoleFragment jobConsoleFragment;
    private MyJobsFragment myJobsFragment;
    private GlitchConsoleFragment glitchConsoleFragment;
    private String current_url = "";
    /**
     * State of the right drawer panel: NOTIFICATION shows the inbox, SETTING the switches and TONE
     * the tone list. The header icon branches in onClick move between these states, and each state
     * gives the left and right icons a different meaning.
     */
    private RightMenuStatus mRightMenuStatus = RightMenuStatus.NOTIFICATION;
    /**
     * The left icon branch sets this to DISABLE before asking to mark all messages read; the
     * settings confirm branch reads it to pick the left icon image.
     */
    private NotificationStatus mNotificationStatus = NotificationStatus.DISABLE;

    /**
     * True only between the session service's onServiceConnected and its unbinding or
     * disconnection; disconnectSocketConnections unbinds only while it is true.
     */
    private boolean mSessionServiceBound;
    private SessionSignalRService mSessionSignalRService;

    @Override
    public void initUI() {
        // Without a settings model, user detail or current property nothing on this screen can be
        // built, so the fragment in the frame is removed and the user is sent to login. The same
        // guard repeats in onResume and onNewIntent.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.frame)).commit();
            }
            // callLoginActivity finishes this activity, and the return keeps the rest of setup
            // from running on it.
            callLoginActivity(0);
            return;
        }

        // Walks every property once: the one whose ID equals the stored default becomes the
        // current property, and every ID is collected into the selection. A non-empty stored
        // default must parse as an int, since Integer.parseInt throws otherwise. Example:
        // properties 4 and 9 with stored default 9 make property 9 current and the selection ["4",
        // "9"].
        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getProperties() != null
                && EvnoDexApplication.mGeneralSettingsModel.getProperties().size() > 0) {
            List<String> selectedPropertyIDs = new ArrayList<>();
            for (PropertyModel model : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                if (!"".equalsIgnoreCase(AppPreference.getInstance().getPrefrence("key_default_selected_property")) &&
                        model.getId() == (Integer.parseInt(AppPreference.getInstance().getPrefrence("key_default_selected_property")))) {
                    EvnoDexApplication.mGeneralSettingsModel.setCurrentProperty(model);
                }
                selectedPropertyIDs.add(model.getId() + "");
            }
            // Unlike onResume, this always overwrites the selection with every property ID.
            EvnoDexApplication.mGeneralSettingsModel.setSelectedProperties(selectedPropertyIDs);
        }

        // Starts the core service only when it is not already running; a failure to start is
        // printed and setup continues.
        if (!Utils.isCoreServiceRunning(this)) {
            try {
                startService(new Intent(this, EvnoDexCoreService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ServiceAlarmReceiver.setAlarm(this);

        // Tags crash reports with the current property code, passed through getNonNullString
        // before it reaches setCustomKey.
        if (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("PropertyCode", Utils.getNonNullString(EvnoDexApplication.mGeneralSettingsModel.
                    getCurrentProperty().getCode()));
        }

        // init() must run before everything below, because it calls setContentView and looks up
        // every view the later steps touch, such as drawerLayout and the inbox search view.
        init();
        mHomeActivity = this;
        // Registers app-wide background and foreground callbacks that drop and rebuild the service
        // bindings; executeLogoutTasks removes this callback.
        EvnoDexApplication.setBackGroundCallBack(new IAppLifeCycleListener() {
            @Override
            public void onAppBackGround() {
                try {
                    KcLogUtils.logMessage("LifeCycle", "stopping signalR as app is in background");
                    // Tears down bindings and receivers and sets
                    // shouldTerminateAllSignalRServices, which the foreground callback checks.
                    disconnectSocketConnections();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAppForeGround() {
                try {
                    KcLogUtils.logMessage("LifeCycle", "restarting signalR as app is in forground");
                    // Reconnects only when this activity exists, the services were torn down
                    // earlier and a session token is still stored; after logout the token is
                    // empty, so nothing is rebound.
                    if (mHomeActivity != null && shouldTerminateAllSignalRServices && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) {
                        // Refreshes the unread count and the first inbox page before rebinding,
                        // without posting the startup summary notification.
                        reloadMessages(false);
                        setUpSignalRServiceConnections();
                        registerSignalRBroadcastReceivers();
                        // Tells an open job console or my jobs screen to refresh, since updates
                        // may have been missed while the services were unbound.
                        if (currentFragment != null) {
                            if (jobConsoleFragment != null && currentFragment == jobConsoleFragment) {
                                sendBroadcast(new Intent("android.intent.signalr.jobs"));
                            } else if (myJobsFragment != null && currentFragment == myJobsFragment) {
                                sendBroadcast(new Intent("android.intent.signalr.myjobs"));
                            }
                        }
                    }
                    KcLogUtils.logMessage("LifeCycle", "aborting signalR connection trial as token is expired or some other kill reason");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        // Defaults are written first so the switches and tone preview have values before
        // getSavedStaffSettings answers and overwrites them with the server's.
        setDefaultNotificationsSettings();
        getSavedStaffSettings();
        // Each setup starts with an empty shared list; the first getAllMessages response fills it.
        notificationModelList = Collections.synchronizedList(new ArrayList<>());
        setSearchViewNotification();

        displayNotificationList();
        // Connectivity changes drive reconnection and the outage sound. This receiver and the two
        // local ones below are unregistered in onDestroy.
        registerReceiver(networkMonitoringReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The same receiver handles both job console actions and tells them apart by action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mJobRegisterReceiver, new IntentFilter("BROADCAST_JOB_CONSOLE_OPEN"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mJobRegisterReceiver, new IntentFilter("BROADCAST_MY_JOB_CONSOLE_OPEN"));
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.new.call");
        filter.addAction("android.intent.call.console");
        filter.addAction("android.intent.my.jobs");
        filter.addAction("android.intent.new.glitch");
        filter.addAction("android.intent.glitch.console");
        filter.addAction("OPEN_ACTIVITY_1");
        // Local broadcasts from other screens ask this activity to open a job or glitch fragment
        // or return home.
        LocalBroadcastManager.getInstance(this).registerReceiver(fragmentOpenReceiver, filter);

        if (getIntent() != null) {
            // A launch from a notification shows the message carried in the launch intent, if it
            // has one.
            if (getIntent().getBooleanExtra("OPEN_NOTIFICATION_PANEL", false)) {
                showNotificationDialog();
            }
        }

        // A widget tap picks the screen by KEY_CLICK_EVENT: 0, which is also the default when the
        // key is missing, opens a new job; 2 opens my jobs with the intent extras as arguments;
        // any other value leaves the home screen.
        if (getIntent().getBooleanExtra("IS_KEY_WIDGET_CLICKED", false)) {
            Bundle b = getIntent().getExtras();
            if (b.getInt("KEY_CLICK_EVENT", 0) == 0) {
                openNewCallFragment(null);
            } else if (b.getInt("KEY_CLICK_EVENT", 0) == 2) {
                openMyJobsFragment(b);
            }
        }

        // OPEN_ACTIVITY_1 opens home with the right drawer showing the inbox and the left drawer
        // closed.
        if (getIntent() != null && "OPEN_ACTIVITY_1".equalsIgnoreCase(getIntent().getAction())) {
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
            setNormalTypeFaceToAll();
            currentFragment = mHomeFragment;
            replaceFragment(mHomeFragment);
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.closeDrawer(Gravity.LEFT);
            setDefaultNotificationView();
        } else if (getIntent() != null && getIntent().getBooleanExtra("OPEN_NOTIFICATION_PANEL", false)) {
            showNotificationDialog();
        }
        // A pending expiry message is shown once and then removed, and the feedback prompt waits
        // until that dialog is answered; without a message, feedback collection starts now.
        if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_pwd_expire_msg"))) {
            showPasswordExpiryDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("EXPIRY_PASSWORD_PROMPT_MOBILE") + AppPreference.getInstance()
                    .getPrefrence("key_pwd_expire_msg") + Constant.LabelMap.get("DAY(S)"));
            AppPreference.getInstance().removePreference("key_pwd_expire_msg");
        } else {
            startCollectingFeedbackData();
        }
        // Pull to refresh hides the spinner at once and reloads the count and first page; the
        // requests manage their own progress display.
        swipeRefreshLayoutMessaging = findViewById(R.id.swipeRefresh);
        swipeRefreshLayoutMessaging.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutMessaging.setRefreshing(false);
                reloadMessages(false);
            }
        });
        // These run after the views and the message list exist, because the receivers they
        // register redraw the inbox.
        setUpSignalRServiceConnections();
        registerSignalRBroadcastReceivers();
        getMinibarItemsAndSaveInDb();
        // true asks getUnreadMessagesCount to post a summary notification when unread messages
        // exist; in this file only this startup call passes true.
        reloadMessages(true);
    }

    private void startCollectingFeedbackData() {
        // Feedback is fetched only when the background sync reported a positive feedback ID; zero
        // or less means nothing is pending.
        if (EvnoDexApplication.mBackgroundSyncResponse.getAvailableFeedbackId() > 0) {
            doGetFeedbackData();
        }
    }

    public void callLoginActivity(int resultCode) {
        // Marks the user as logged out and forwards notification and widget extras to
        // LoginActivity so the same target can open after login, then finishes this activity.
        // resultCode is not read.
        AppPreference.getInstance().setPrefrence("key_islogin", "key_no");
        Intent intent = new Intent(this, LoginActivity.class);
        // Either the OPEN_ACTIVITY_1 action or key_from equal to key_notification means the launch
        // came from a notification.
        if ("OPEN_ACTIVITY_1".equalsIgnoreCase(getIntent().getAction())
                || (getIntent().getStringExtra("key_from") != null && "key_notification".equalsIgnoreCase(getIntent().getStringExtra("key_from")))) {
            intent.putExtra("OPEN_NOTIFICATION_PANEL", true);
        }

        if (getIntent().getBooleanExtra("IS_KEY_WIDGET_CLICKED", false)) {
            intent.putExtra("IS_KEY_WIDGET_CLICKED", true);
            intent.putExtra("KEY_CLICK_EVENT", getIntent().getExtras().getInt("KEY_CLICK_EVENT"));
            intent.putExtra("JOB_NUMBER", getIntent().getExtras().getString("JOB_NUMBER"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initUI guard so a return to this screen without settings goes to login
        // instead.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.frame)).commit();
            }
            callLoginActivity(0);
            return;
        }

        if (EvnoDexApplication.mGeneralSettingsModel != null && EvnoDexApplication.mGeneralSettingsModel.getProperties() != null
                && EvnoDexApplication.mGeneralSettingsModel.getProperties().size() > 0) {
            List<String> selectedPropertyIDs = new ArrayList<>();
            for (PropertyModel model : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
                if (!"".equalsIgnoreCase(AppPreference.getInstance().getPrefrence("key_default_selected_property")) &&
                        model.getId() == (Integer.parseInt(AppPreference.getInstance().getPrefrence("key_default_selected_property")))) {
                    EvnoDexApplication.mGeneralSettingsModel.setCurrentProperty(model);
                }
                selectedPropertyIDs.add(model.getId() + "");
            }
            // Fills the selection only when the existing list is empty, so a narrowed selection
            // survives a resume; a null list is left null here.
            if (EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties() != null && EvnoDexApplication.mGeneralSettingsModel.getSelectedProperties().size() == 0) {
                EvnoDexApplication.mGeneralSettingsModel.setSelectedProperties(selectedPropertyIDs);
            }
        }
    }

    private void init() {
        // init() builds the whole view tree; running it again resets every view reference, the
        // fragment shown and the static page values below.
        setContentView(R.layout.activity_home);
        integerObjectMap = new HashMap<>();
        JobConsoleCP = 1;
        MyJobsCP = 1;
        GlitchConsoleCP = 1;
        GuestCP = 2;
        RoomCP = 0;
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer);
        this.getResources().getConfiguration().locale.getCountry();


        txtBadgeCount = toolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = toolbar.findViewById(R.id.layout_badge);
        // The default navigation icon is removed; the custom navIcon view shows online or offline
        // state and opens the left drawer.
        toolbar.setNavigationIcon(null);
        toolbar.findViewById(R.id.navIcon).setBackgroundResource(R.drawable.icon_online);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        toolbar.findViewById(R.id.navIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left drawer opens only while none of the right drawer's three panels is on
                // screen.
                if (!mViewNotification.isShown() && !mViewSettings.isShown() && !mViewTones.isShown()) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        SearchView toolbarSearchView = toolbar.findViewById(R.id.toolbarSearchView);
        // While the toolbar search is expanded the nav icon and badge are hidden; closing the
        // search or calling getToolbar shows them again.
        toolbarSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.findViewById(R.id.navIcon).setVisibility(View.GONE);
                toolbar.findViewById(R.id.layout_badge).setVisibility(View.GONE);
            }
        });
        toolbarSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                toolbar.findViewById(R.id.navIcon).setVisibility(View.VISIBLE);
                toolbar.findViewById(R.id.layout_badge).setVisibility(View.VISIBLE);
                return false;
            }
        });
        titleAndUserLL = findViewById(R.id.titleAndUserLL);
        mTxtTitle = findViewById(R.id.tv_Title);
        tv_userName = findViewById(R.id.tv_userName);
        mLayoutShift = findViewById(R.id.layout_shift);
        // Property admins see the shift entry dimmed and disabled; setVisibilityForLicenses can
        // disable it too when no property has a job licence.
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null &&
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
            mLayoutShift.setAlpha(0.3f);
            mLayoutShift.setClickable(false);
            mLayoutShift.setEnabled(false);
        }

        mLayoutLogout = findViewById(R.id.layout_logout);
        mLayoutProperty = findViewById(R.id.layout_property);
        mLayoutSettings = findViewById(R.id.layout_menu_settings);
        mLayoutScan = findViewById(R.id.layout_scan);
        iv_shift = findViewById(R.id.iv_shift);
        mImgProperty = findViewById(R.id.iv_property_icon);
        mTxtPropertyName = findViewById(R.id.tv_property_name);
        mTxtScan = findViewById(R.id.tv_scan);
        mTextSettings = findViewById(R.id.tv_settings_name);

        mTxtJobs = findViewById(R.id.tv_jobs);
        mTxtNewJobs = findViewById(R.id.tv_new_job);
        jobsLL = findViewById(R.id.jobsLL);
        newJobLL = findViewById(R.id.newJobLL);
        newJobSL = findViewById(R.id.newJobSL);
        jobConsoleLL = findViewById(R.id.jobConsoleLL);
        jobConsoleSL = findViewById(R.id.jobConsoleSL);
        myJobsLL = findViewById(R.id.myJobsLL);

        glitchLL = findViewById(R.id.glitchLL);
        newGlitchLL = findViewById(R.id.newGlitchLL);
        newGlitchSL = findViewById(R.id.newGlitchSL);
        glitchConsoleLL = findViewById(R.id.glitchConsoleLL);

        minibarLL = findViewById(R.id.minibarLL);
        minibarPostLL = findViewById(R.id.minibarPostLL);
        minibarPostSL = findViewById(R.id.minibarPostSL);
        minibarLogsLL = findViewById(R.id.minibarLogsLL);
        minibarMyLogsLL = findViewById(R.id.minibarMyLogsLL);
        minibarMyLogsSL = findViewById(R.id.minibarMyLogsSL);

        guestsLL = findViewById(R.id.guestsLL);
        roomsLL = findViewById(R.id.roomsLL);
        revenueReportLL = findViewById(R.id.revenueReportLL);
        // Must run after the section layouts and mLayoutShift are found above, since it shows or
        // hides them and may register the click listener on mLayoutScan.
        setVisibilityForLicenses();

        mTxtJobConsole = findViewById(R.id.tv_job_console);
        mTxtMyJobs = findViewById(R.id.tv_my_jobs);
        mTxtGlitch = findViewById(R.id.tv_glitch);
        mTxtNewGlitch = findViewById(R.id.tv_new_glitch);
        mTxtGlitchConsole = findViewById(R.id.tv_glitch_console);

        mTxtGuest = findViewById(R.id.tv_guests);
        mTxtRoom = findViewById(R.id.tv_rooms);
        mTxtMinibar = findViewById(R.id.tv_minibar);
        mTxtKnowChat = findViewById(R.id.tv_knowchat);
        mTxtPost = findViewById(R.id.tv_knowpost);
        mTxtLogs = findViewById(R.id.tv_knowlog);
        mTxtMyLogs = findViewById(R.id.tv_knowMyLog);
        mTxtRevenueReports = findViewById(R.id.tv_knowrevenue_reports);
        mTxtReviews = findViewById(R.id.tv_reviews);
        mTxtShift = findViewById(R.id.tv_shift);

        tvAllMessages = findViewById(R.id.allMessage);
        tvUnreadMessages = findViewById(R.id.unreadMessage);

        // Prefers the staff name stored in the local database for this user and default property;
        // an empty result falls back to first name and last name.
        String nonNullString = DBHelper.getStaffName(DBAdapter.openDataBase(), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId() + "",
                AppPreference.getInstance().getPrefrence(
                        "key_default_selected_property"));
        tv_userName.setText(TextUtils.isEmpty(nonNullString) ? EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getFirstName() + " " + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLastName() : nonNullString);
        mTxtTitle.setText(Utils.getNonNullString(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getDepartmentName()));
        ivUserProfileImage = findViewById(R.id.ivUser);
        ivUserProfileImage.setOnClickListener(this);
        // The profile image is loaded only when the server reports one exists, leaving the
        // layout's default image otherwise.
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isImageExists()) {
            setUserProfileImage();
        }
        mTxtPropertyName.setText(Constant.LabelMap.get("NAV_CHANGE_PROPERTY"));
        mTxtScan.setText(Constant.LabelMap.get("NAV_AUTHORIZE_WEB"));
        mTextSettings.setText(Constant.LabelMap.get("NAV_SETTINGS"));
        mTxtJobs.setText("Service");
        mTxtNewJobs.setText(Constant.LabelMap.get("NAV_NEW_JOB"));
        mTxtJobConsole.setText(Constant.LabelMap.get("NAV_JOB_CONSOLE"));
        mTxtMyJobs.setText(Constant.LabelMap.get("NAV_MY_JOBS"));
        mTxtGlitch.setText("Glitch");
        mTxtNewGlitch.setText(Constant.LabelMap.get("NAV_NEW_GLITCH"));
        mTxtGlitchConsole.setText(Constant.LabelMap.get("NAV_GLITCH_CONSOLE"));
        mTxtGuest.setText(Constant.LabelMap.get("NAV_GUESTS"));
        mTxtRoom.setText(Constant.LabelMap.get("NAV_ROOMS"));
        mTxtMinibar.setText(Constant.LabelMap.get("NAV_MINIBAR"));
        mTxtKnowChat.setText(Constant.LabelMap.get("LABEL_KNOWCHAT"));
        mTxtPost.setText(Constant.LabelMap.get("NAV_MINIBAR_POST"));
        mTxtLogs.setText(Constant.LabelMap.get("NAV_LOGS"));
        mTxtMyLogs.setText(Constant.LabelMap.get("NAV_MY_POSTINGS"));
        mTxtRevenueReports.setText(Constant.LabelMap.get("NAV_REVENUE_REPORTS"));
        mTxtReviews.setText(Constant.LabelMap.get("NAV_REVIEWS"));
        mTxtShift.setText(Constant.LabelMap.get("BTN_SHIFT_DETAILS"));
        ((TextView) findViewById(R.id.tv_logout)).setText(Constant.LabelMap.get("BTN_LOGOUT"));

        tvAllMessages.setText(Constant.LabelMap.get("ALL"));
        tvUnreadMessages.setText(Constant.LabelMap.get("BTN_UNREAD"));
        // The All tab starts selected, matching the default false value of
        // isUnreadMessageSelected.
        tvAllMessages.setSelected(true);
        tvUnreadMessages.setSelected(false);
        tvAllMessages.setOnClickListener(this);
        tvUnreadMessages.setOnClickListener(this);

        mImgRightMenuLeftIcon = findViewById(R.id.tv_icon_left);
        mImgRightMenuRightIcon = findViewById(R.id.tv_icon_right);
        mTxtRightMenuTitle = findViewById(R.id.tv_Right_Title);
        mLayoutRightMenuLeftIcon = findViewById(R.id.layout_icon_left);
        mLayoutRightMenuRightIcon = findViewById(R.id.layout_icon_right);
        mViewNotification = findViewById(R.id.layout_notification);
        mViewSettings = findViewById(R.id.layout_settings);
        mViewTones = findViewById(R.id.layout_tones);
        mTxtToneName = mViewSettings.findViewById(R.id.tv_default);
        mSwitchNetworkOutage = mViewSettings.findViewById(R.id.switch_network_outage);
        mSwitchMuteNotification = mViewSettings.findViewById(R.id.switch_mute_notification);
        mSwitchMuteVibration = mViewSettings.findViewById(R.id.switch_mute_vibration);

        mListViewTones = mViewTones.findViewById(R.id.lv_Tone);
        mSearchViewTones = mViewTones.findViewById(R.id.searchView_Tones);
        rvMessaging = mViewNotification.findViewById(R.id.rv_messagin);
        mSearchViewNotification = mViewNotification.findViewById(R.id.SearchNotification);
        ((TextView) mViewNotification.findViewById(R.id.tvInbox)).setText(Constant.LabelMap.get("NAV_INBOX"));
        mViewNotification.findViewById(R.id.rlBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToInboxScreen();
            }
        });
        mImgProperty.setColorFilter(Color.parseColor("#760B0B"));

        ((TextView) findViewById(R.id.tv_tone1)).setText(Constant.LabelMap.get("LBL_NOTIFICATION_TONE"));
        ((TextView) findViewById(R.id.tv_notification_on_off1)).setText(Constant.LabelMap.get("LBL_APP_NOTIFICATION"));
        ((TextView) findViewById(R.id.network_outage_lbl)).setText(Constant.LabelMap.get("LBL_NW_OUTAGE_TONE"));
        ((TextView) findViewById(R.id.mute_notification_lbl)).setText(Constant.LabelMap.get("LBL_MUTE_NOTIFICATION"));
        ((TextView) findViewById(R.id.mute_vibration_lbl)).setText(Constant.LabelMap.get("LBL_MUTE_VIBRATION"));
        mSearchViewNotification.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        mSearchViewTones.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));

        if (mHomeFragment == null)
            mHomeFragment = new HomeFragment();
        // Home is the starting fragment. currentFragment must mirror what is in the frame, because
        // onBackPressed and the foreground callback compare against it.
        replaceFragment(currentFragment = mHomeFragment);

        titleAndUserLL.setOnClickListener(this);
        mLayoutShift.setOnClickListener(this);
        mLayoutLogout.setOnClickListener(this);
        mTxtNewJobs.setOnClickListener(this);
        mTxtJobConsole.setOnClickListener(this);
        mTxtMyJobs.setOnClickListener(this);
        mTxtNewGlitch.setOnClickListener(this);
        mTxtGlitchConsole.setOnClickListener(this);
        mTxtGuest.setOnClickListener(this);
        mTxtRoom.setOnClickListener(this);
        mTxtMinibar.setOnClickListener(this);
        mTxtKnowChat.setOnClickListener(this);
        mTxtReviews.setOnClickListener(this);
        mImgRightMenuLeftIcon.setOnClickListener(this);
        mImgRightMenuRightIcon.setOnClickListener(this);
        mLayoutRightMenuLeftIcon.setOnClickListener(this);
        mLayoutRightMenuRightIcon.setOnClickListener(this);
        mTxtRightMenuTitle.setOnClickListener(this);

        mTxtToneName.setOnClickListener(this);
        mTxtPost.setOnClickListener(this);
        mTxtLogs.setOnClickListener(this);
        mTxtMyLogs.setOnClickListener(this);
        mTxtRevenueReports.setOnClickListener(this);
        mSearchViewTones.setOnClickListener(this);
        mSearchViewNotification.setOnClickListener(this);
        mLayoutSettings.setOnClickListener(this);

        // Any drawer opening while a right panel is on screen resets that panel to the inbox,
        // which also drops any unsaved tone choice.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (mViewNotification.isShown() || mViewSettings.isShown() || mViewTones.isShown()) {
                    setDefaultNotificationView();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        // The badge opens the right drawer straight to the inbox.
        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT);
                setDefaultNotificationView();
            }
        });
        // Shift state is fetched only for service staff who are not property admins; the answer
        // sets the shift button to start or end.
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null &&
                !EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin() && EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isServiceStaff()) {
            getShiftDetailsOfStaff();
        }
    }

    private void setVisibilityForLicenses() {
        // Decides which drawer sections appear from licences and module rights across all
        // properties, so an entry shows when at least one property allows it.
        boolean isThereAnyPropertyWithJobLicense = PropertyUtils.isThereAnyPropertyWithJobLicense();
        int vis = View.GONE;
        if (isThereAnyPropertyWithJobLicense) {
            vis = View.VISIBLE;
        }

        jobsLL.setVisibility(vis);
        newJobLL.setVisibility(vis);
        newJobSL.setVisibility(vis);
        jobConsoleLL.setVisibility(vis);
        jobConsoleSL.setVisibility(vis);

        // Without any job licence the shift entry is dimmed and disabled, as for property admins.
        if (!isThereAnyPropertyWithJobLicense) {
            mLayoutShift.setAlpha(0.3f);
            mLayoutShift.setClickable(false);
            mLayoutShift.setEnabled(false);
        }

        // My jobs needs the user to be service staff as well as a job licence on some property.
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isServiceStaff() && PropertyUtils.isThereAnyPropertyWithJobLicense()) {
            myJobsLL.setVisibility(View.VISIBLE);
        } else {
            myJobsLL.setVisibility(View.GONE);
        }

        vis = View.GONE;
        // New job is then decided by module rights alone, replacing the licence-based value set
        // above.
        if (PropertyUtils.isThereAnyPropertyWithNewJobModuleRights()) {
            vis = View.VISIBLE;
        }
        newJobLL.setVisibility(vis);
        newJobSL.setVisibility(vis);

        PropertyUtils.isThereAnyPropertyWithJobConsoleModuleRight();

        if (newJobLL.getVisibility() == View.VISIBLE || jobConsoleLL.getVisibility() == View.VISIBLE) {
            jobsLL.setVisibility(View.VISIBLE);
            findViewById(R.id.llJobsContainer).setVisibility(View.VISIBLE);
        } else {
            jobsLL.setVisibility(View.GONE);
            findViewById(R.id.llJobsContainer).setVisibility(View.GONE);
        }

        // This second check sets the final state of the Jobs header and container: hidden only
        // when both my jobs and the job console separator are hidden, whatever the check just
        // above decided.
        if (myJobsLL.getVisibility() == View.GONE && jobConsoleSL.getVisibility() == View.GONE) {
            jobsLL.setVisibility(View.GONE);
            findViewById(R.id.llJobsContainer).setVisibility(View.GONE);
        } else {
            jobsLL.setVisibility(View.VISIBLE);
            findViewById(R.id.llJobsContainer).setVisibility(View.VISIBLE);
        }

        // Glitch entries start from the licence; new glitch also needs the new glitch action right
        // on some property.
        boolean isThereAnyPropertyWithGlitchLicense = PropertyUtils.isThereAnyPropertyWithGlitchLicense();
        vis = View.GONE;
        if (isThereAnyPropertyWithGlitchLicense) {
            vis = View.VISIBLE;
        }

        glitchLL.setVisibility(vis);
        newGlitchLL.setVisibility(vis);
        newGlitchSL.setVisibility(vis);
        glitchConsoleLL.setVisibility(vis);

        vis = View.GONE;
        boolean isThereAnyPropertyWithGlitchModuleRightAndNewGlitchAction = PropertyUtils.isThereAnyPropertyWithGlitchModuleRightAndNewGlitchAction();
        if (isThereAnyPropertyWithGlitchLicense && isThereAnyPropertyWithGlitchModuleRightAndNewGlitchAction) {
            vis = View.VISIBLE;
        }

        newGlitchLL.setVisibility(vis);
        newGlitchSL.setVisibility(vis);

        // The console entry shows as soon as one property has the GLITCH_CONSOLE right; with no
        // properties the loop does nothing and the licence-based value stays.
        for (PropertyModel model : PropertyUtils.getAllPropertyModels()) {
            if (Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE", model)) {
                glitchConsoleLL.setVisibility(View.VISIBLE);
                break;
            } else {
                glitchConsoleLL.setVisibility(View.GONE);
            }
        }

        // The Glitch header and container follow their children: hidden only when both new glitch
        // and the console are hidden.
        if (newGlitchLL.getVisibility() == View.VISIBLE || glitchConsoleLL.getVisibility() == View.VISIBLE) {
            glitchLL.setVisibility(View.VISIBLE);
            findViewById(R.id.llGlitchContainer).setVisibility(View.VISIBLE);
        } else {
            glitchLL.setVisibility(View.GONE);
            findViewById(R.id.llGlitchContainer).setVisibility(View.GONE);
        }

        List<PropertyModel> propertyServiceModelList = PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules();

        // All minibar entries show together when at least one property has the minibar licence and
        // modules; a null or empty list hides the section.
        if (propertyServiceModelList == null || propertyServiceModelList.size() == 0) {
            minibarLL.setVisibility(View.GONE);
            findViewById(R.id.llMinibarContainer).setVisibility(View.GONE);
        } else {
            minibarLL.setVisibility(View.VISIBLE);
            findViewById(R.id.llMinibarContainer).setVisibility(View.VISIBLE);

            minibarPostLL.setVisibility(View.VISIBLE);
            minibarPostSL.setVisibility(View.VISIBLE);
            minibarMyLogsSL.setVisibility(View.VISIBLE);
            minibarLogsLL.setVisibility(View.VISIBLE);
            minibarMyLogsLL.setVisibility(View.VISIBLE);
        }

        propertyServiceModelList = PropertyUtils.getPropertiesWithGuestLicenseAndModules();
        if (propertyServiceModelList == null || propertyServiceModelList.size() == 0) {
            guestsLL.setVisibility(View.GONE);
        } else {
            guestsLL.setVisibility(View.VISIBLE);
        }

        propertyServiceModelList = PropertyUtils.getPropertiesWithRevenueReportModule();
        if (propertyServiceModelList == null || propertyServiceModelList.size() == 0) {
            revenueReportLL.setVisibility(View.GONE);
        } else {
            revenueReportLL.setVisibility(View.VISIBLE);
        }

        propertyServiceModelList = PropertyUtils.getPropertiesWithRoomsModule();
        if (propertyServiceModelList == null || propertyServiceModelList.size() == 0) {
            roomsLL.setVisibility(View.GONE);
        } else {
            roomsLL.setVisibility(View.VISIBLE);
        }

        // The authorize web entry gets its click listener here, only when it is visible; init()
        // does not set one for it.
        propertyServiceModelList = PropertyUtils.getPropertiesWithWebAuthModule();
        if (propertyServiceModelList == null || propertyServiceModelList.size() == 0) {
            mLayoutScan.setVisibility(View.GONE);
        } else {
            mLayoutScan.setVisibility(View.VISIBLE);
            mLayoutScan.setOnClickListener(this);
        }

        PropertyUtils.isLoggedInUserShared();
        // The change property entry is hidden for every user.
        mLayoutProperty.setVisibility(View.GONE);
        mLayoutProperty.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when the activity receives a new launch while it exists; the same settings guard as
        // initUI sends the user to login when needed.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.frame)).commit();
            }
            callLoginActivity(0);
            return;
        }

        // A notification launch resets to home with the inbox open in the right drawer and the
        // left drawer closed.
        if (intent.getStringExtra("key_from") != null && "key_notification".equalsIgnoreCase(intent.getStringExtra("key_from"))) {
            if (mHomeFragment == null)
                mHomeFragment = new HomeFragment();
            setNormalTypeFaceToAll();
            currentFragment = mHomeFragment;
            replaceFragment(mHomeFragment);
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.closeDrawer(Gravity.LEFT);
            setDefaultNotificationView();
        }

        if ("OPEN_ACTIVITY_1".equalsIgnoreCase(intent.getAction())) {
            if (mHomeFragment == null)
                mHomeFragment = new HomeFragment();
            setNormalTypeFaceToAll();
            currentFragment = mHomeFragment;
            replaceFragment(mHomeFragment);
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.closeDrawer(Gravity.LEFT);
            setDefaultNotificationView();
        } else if (intent.getBooleanExtra("OPEN_NOTIFICATION_PANEL", false)) {
            showNotificationDialog();
        }

        // Same widget routing as initUI, read from the new intent.
        if (intent.getBooleanExtra("IS_KEY_WIDGET_CLICKED", false)) {
            Bundle b = intent.getExtras();
            if (b.getInt("KEY_CLICK_EVENT", 0) == 0) {
                openNewCallFragment(null);
            } else if (b.getInt("KEY_CLICK_EVENT", 0) == 2) {
                openMyJobsFragment(b);
            }
        }
    }

    private void setUserProfileImage() {
        try {
            // The URL depends only on the staff ID, so both memory and disk caching are off;
            // otherwise a newly uploaded image would keep showing the old one. A failed load shows
            // guest_def.
            String imageUrl = AppPreference.getInstance().getPrefrence("URL_Users")
                    + "Staff/Staff_Image?StaffID=" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
            Glide.with(this)
                    .load(Utils.getGlideURL(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .error(R.drawable.guest_def)
                    .into(ivUserProfileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives the result first, whatever the result code, so
        // fragments see results even for codes this activity handles below.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Only RESULT_OK continues. Request code 12 comes from the reset password screen started
        // by the expiry dialog, and UPDATE_IMAGE_INTENT from the profile image screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 12) {
            startCollectingFeedbackData();
        } else if (requestCode == UPDATE_IMAGE_INTENT && data != null) {
            // The image screen returns attachment details that AttachmentUtils later splits into a
            // file name and base64 content; an empty string uploads nothing.
            if (data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                String attachmentDetails = data.getStringExtra("INTENT_ATTACHMENT_DETAILS");
                if (!TextUtils.isEmpty(attachmentDetails)) {
                    sendUploadStaffImageRequest(attachmentDetails);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Single handler for drawer entries, right panel icons, inbox tabs and the profile image,
        // matched by identity. Most drawer entries reset all labels to normal, bold their own
        // label, swap the fragment and close the drawers.
        if (titleAndUserLL == view) {
            setNormalTypeFaceToAll();
            currentFragment = mHomeFragment;
            replaceFragment(mHomeFragment);
            drawerLayout.closeDrawers();
        } else if (mLayoutShift == view) {
            // Shared logins open ShiftDetailActivity. Otherwise key_start_shift decides: an open
            // shift is ended only after getStaffComplainCounts finds no open jobs, and a closed
            // one is started on all properties.
            setNormalTypeFaceToAll();
            drawerLayout.closeDrawers();
            if (PropertyUtils.isLoggedInUserShared()) {
                startActivity(new Intent(this, ShiftDetailActivity.class));
            } else if (AppPreference.getInstance().getPrefrenceBoolean("key_start_shift")) {
                getStaffComplainCounts(false);
            } else {
                startOrEndShiftOnProperties(true, PropertyUtils.getAllPropertyIds(), false);
            }
        } else if (mLayoutLogout == view) {
            try {
                setNormalTypeFaceToAll();
                drawerLayout.closeDrawers();
                // Admins and non-service staff get a plain yes/no logout; service staff get the
                // three-button dialog that can end the shift first. If reading the user detail
                // throws, the shift dialog is used.
                if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && (EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin() || !EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isServiceStaff())) {
                    showLogoutDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("LOGOUT_CONFIRM"), false);
                } else {
                    showLogoutDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CONFIRM_END_SHIFT_WITH_LOGOUT"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLogoutDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CONFIRM_END_SHIFT_WITH_LOGOUT"), true);
            }
        } else if (mTxtNewJobs == view) {
            // WHICH_FRAGMENT records which job or glitch screen is opening; the replace method
            // sets the label fonts and swaps the fragment.
            WHICH_FRAGMENT = 1;
            replaceNewJob();
            drawerLayout.closeDrawers();
        } else if (mTxtJobConsole == view) {
            WHICH_FRAGMENT = 2;
            replaceJobConsoleFragment();
            drawerLayout.closeDrawers();
        } else if (mTxtMyJobs == view) {
            WHICH_FRAGMENT = 3;
            replaceMyJobs();
            drawerLayout.closeDrawers();
        } else if (mTxtNewGlitch == view) {
            WHICH_FRAGMENT = 4;
            replaceNewGlitch();
            drawerLayout.closeDrawers();
        } else if (mTxtGlitchConsole == view) {
            WHICH_FRAGMENT = 5;
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtGlitchConsole);
            replaceGlitchConsole();
            drawerLayout.closeDrawers();
        } else if (mTxtGuest == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtGuest);
            replaceGuest();
            drawerLayout.closeDrawers();
        } else if (mTxtRoom == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtRoom);
            replaceRooms();
            drawerLayout.closeDrawers();
        } else if (mTxtKnowChat == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtKnowChat);
            drawerLayout.closeDrawers();
        } else if (mTxtReviews == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtReviews);
            // Reviews, logs, my postings, authorize web, property and settings create a new
            // fragment on every tap, so no screen state carries over between visits.
            mReviewsFragment = new ReviewsFragmentNew();
            currentFragment = mReviewsFragment;
            replaceFragment(mReviewsFragment);
            drawerLayout.closeDrawers();
        } else if (mTxtPost == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtPost);

            replaceMinibarPost();
            drawerLayout.closeDrawers();
        } else if (mTxtLogs == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtLogs);
            minibarLogsFragment = new Minibar_LogsFragment();
            currentFragment = minibarLogsFragment;
            replaceFragment(minibarLogsFragment);
            drawerLayout.closeDrawers();
        } else if (mTxtMyLogs == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtMyLogs);
            minibarMyPostingsFragment = new Minibar_MyPostingsFragment();
            currentFragment = minibarMyPostingsFragment;
            replaceFragment(minibarMyPostingsFragment);
            drawerLayout.closeDrawers();
        } else if (mTxtRevenueReports == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtRevenueReports);
            replaceRevenueReport();
            drawerLayout.closeDrawers();
        } else if (mLayoutScan == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtScan);
            mAuthFragment = new AuthorizationFragment();
            currentFragment = mAuthFragment;
            replaceFragment(mAuthFragment);
            drawerLayout.closeDrawers();
        } else if (mLayoutProperty == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTxtPropertyName);
            mPropertyFragment = new DefaultPropertySelectionFragment();
            currentFragment = mPropertyFragment;
            replaceFragment(mPropertyFragment);
            drawerLayout.closeDrawers();
        } else if (mLayoutSettings == view) {
            setNormalTypeFaceToAll();
            setBoldTypeFace(mTextSettings);
            mSettingsFragment = new SettingsFragment();
            currentFragment = mSettingsFragment;
            replaceFragment(mSettingsFragment);
            drawerLayout.closeDrawers();
        } else if (mImgRightMenuLeftIcon == view || mLayoutRightMenuLeftIcon == view) {

            // The left icon's meaning depends on the panel: in the inbox it asks to mark all read,
            // in settings it discards changes and returns to the inbox, and in the tone list it
            // returns to settings without showing the picked tone.
            if (mRightMenuStatus == RightMenuStatus.NOTIFICATION) {
                mNotificationStatus = NotificationStatus.DISABLE;
                showReadMesageDialog(Constant.LabelMap.get("INFO"), Constant.LabelMap.get("LBL_MARK_ALL_READ"));
            } else if (mRightMenuStatus == RightMenuStatus.SETTING) {
                setDefaultNotificationView();
            } else if (mRightMenuStatus == RightMenuStatus.TONE) {
                mTxtRightMenuTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
                mRightMenuStatus = RightMenuStatus.SETTING;

                mViewNotification.setVisibility(View.GONE);
                mViewSettings.setVisibility(View.VISIBLE);
                mViewTones.setVisibility(View.GONE);
                setSwitches();

            }
        } else if (mImgRightMenuRightIcon == view || mLayoutRightMenuRightIcon == view) {
            // The right icon is the confirm action: inbox goes to settings, settings are saved and
            // the inbox returns, and the tone list goes back to settings.
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow_r_to_l, Gravity.END);
            if (mRightMenuStatus == RightMenuStatus.NOTIFICATION) {
                // Entering settings shows the stored tone name and loads switch states from
                // preferences, so unsaved edits from an earlier visit are not kept.
                mTxtRightMenuTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
                mRightMenuStatus = RightMenuStatus.SETTING;
                mImgRightMenuRightIcon.setBackgroundResource(R.drawable.check_white);
                mImgRightMenuLeftIcon.setBackgroundResource(R.drawable.cross_white);
                mViewNotification.setVisibility(View.GONE);
                mViewSettings.setVisibility(View.VISIBLE);
                mViewTones.setVisibility(View.GONE);
                mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));
                setSwitches();
            } else if (mRightMenuStatus == RightMenuStatus.SETTING) {
                // Confirming settings stores the picked tone and switch states in preferences
                // first, then redraws the list and sends the server update; the server callback
                // stores the tone again on success.
                mTxtRightMenuTitle.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_INBOX"));
                mRightMenuStatus = RightMenuStatus.NOTIFICATION;
                mImgRightMenuRightIcon.setBackgroundResource(R.mipmap.ic_setting);

                if (mNotificationStatus == NotificationStatus.DISABLE) {
                    disableReadNotification();
                } else {
                    mImgRightMenuLeftIcon.setBackgroundResource(R.mipmap.mark_read);
                }

                if (selectedToneModel != null) {
                    AppPreference.getInstance().setPrefrence("key_notification_tone_name", selectedToneModel.getName());
                    AppPreference.getInstance().setPrefrence("key_notification_tone_path", selectedToneModel.getPath());
                }
                saveSwitchesState();
                displayNotificationList();

                updateStaffSettingsForApp();

                mViewNotification.setVisibility(View.VISIBLE);
                mViewSettings.setVisibility(View.GONE);
                mViewTones.setVisibility(View.GONE);

            } else if (mRightMenuStatus == RightMenuStatus.TONE) {
                mTxtRightMenuTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
                mRightMenuStatus = RightMenuStatus.SETTING;

                mViewNotification.setVisibility(View.GONE);
                mViewSettings.setVisibility(View.VISIBLE);
                mViewTones.setVisibility(View.GONE);

                // The picked tone stays in selectedToneModel and is stored only when settings are
                // confirmed; here it only changes the label.
                if (selectedToneModel != null && selectedToneModel.getName() != null) {
                    mTxtToneName.setText(selectedToneModel.getName());
                } else {
                    mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));
                }

                setSwitches();
            }
        } else if (mTxtToneName == view) {
            // Opens the tone list with check and cross icons; setupToneList rebuilds the list and
            // the preview player on each visit.
            mTxtRightMenuTitle.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_TONE"));
            mRightMenuStatus = RightMenuStatus.TONE;

            mImgRightMenuRightIcon.setBackgroundResource(R.drawable.check_white);
            mImgRightMenuLeftIcon.setBackgroundResource(R.drawable.cross_white);
            mViewNotification.setVisibility(View.GONE);
            mViewSettings.setVisibility(View.GONE);
            mViewTones.setVisibility(View.VISIBLE);

            setupToneList();
            setSearchView();
        } else if (mSearchViewTones == view) {
            // Tapping a collapsed search view expands it for typing.
            mSearchViewTones.setIconified(false);
        } else if (mSearchViewNotification == view) {
            mSearchViewNotification.setIconified(false);
        } else if (tvAllMessages == view) {
            // Switching tabs reloads page 1 with or without the unread filter.
            isUnreadMessageSelected = false;
            setUpMessagingTabsUIandGetMessages();
        } else if (tvUnreadMessages == view) {
            isUnreadMessageSelected = true;
            setUpMessagingTabsUIandGetMessages();
        } else if (ivUserProfileImage == view) {
            // The image screen's result returns to onActivityResult under UPDATE_IMAGE_INTENT.
            navigateToUserProfileImageActivity();
        }
    }

    /**
     * Sends the tone and the two server-side switches. A switch flag is set to 1 only when
     * checked, otherwise it keeps the request's default. The vibration switch stays local. Without
     * a selected tone, the stored tone name is sent.
     */
    private void updateStaffSettingsForApp() {
        UpdateNotificationSettingsRequest updateNotificationSettingsRequest = new UpdateNotificationSettingsRequest();
        if (mSwitchNetworkOutage.isChecked()) {
            updateNotificationSettingsRequest.setIsNetworkNotificationOn(1);
        }
        if (mSwitchMuteNotification.isChecked()) {
            updateNotificationSettingsRequest.setIsNotificationMute(1);
        }

        // The tone is captured in a final local so the callback stores the tone that was sent,
        // even if selectedToneModel changes or is cleared before the response arrives.
        final ToneModel toneModel = selectedToneModel;
        String toneName = toneModel != null ? toneModel.getName() : AppPreference.getInstance().getPrefrence("key_notification_tone_name");
        // The server keeps a file name, so ".mp3" is appended and getSavedStaffSettings strips it
        // again: "chord" is sent as "chord.mp3".
        updateNotificationSettingsRequest.setNotificationTone(toneName + ".mp3");
        try {
            JSONObject obj = new JSONObject(new Gson().toJson(updateNotificationSettingsRequest));
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/UpdateStaff_Settings";
            // Preferences change only when the server reports success and a tone was picked;
            // errors go to the shared Volley error handling.
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                    if (isResponseSuccess(baseResponse) && toneModel != null) {
                        AppPreference.getInstance().setPrefrence("key_notification_tone_name", toneModel.getName());
                        AppPreference.getInstance().setPrefrence("key_notification_tone_path", toneModel.getPath());
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleGenericVolleyErrors(error);
                        }
                    }
            ), TAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getSavedStaffSettings() {
        try {
            // mQueue is the shared request queue; onStop cancels requests tagged with TAG on it.
            mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext())
                    .getRequestQueue();

            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.GET, AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/GetStaff_Settings", new JSONObject()
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Server settings replace the local ones: a non-empty tone updates the stored
                    // name and path, each flag becomes key_yes only when it equals 1, and
                    // setSwitches shows the result. An empty tone leaves the stored tone
                    // untouched.
                    if (checkIfResponseNotNull(response)) {
                        AppSettingsResponse baseResponse = new Gson().fromJson(response.toString(), AppSettingsResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            UpdateNotificationSettingsRequest settingsRequest = baseResponse.getResult();
                            if (!TextUtils.isEmpty(settingsRequest.getNotificationTone())) {
                                String toneName = settingsRequest.getNotificationTone();
                                // The extension check ignores case, so "CHORD.MP3" also loses its
                                // last four characters.
                                if (toneName.toLowerCase().endsWith(".mp3")) {
                                    toneName = toneName.substring(0, toneName.length() - ".mp3".length());
                                }
                                AppPreference.getInstance().setPrefrence("key_notification_tone_name", toneName);
                                // The name is stored without the ".mp3" extension, and the asset
                                // path is "raw/" plus the name and extension. For example,
                                // "chord.mp3" gives "chord" and "raw/chord.mp3"; "default" plays
                                // "raw/apex.mp3".
                                String toneModelPath = "raw/" + ("default".equalsIgnoreCase(toneName) ? "apex" : toneName) + ".mp3";
                                AppPreference.getInstance().setPrefrence("key_notification_tone_path", toneModelPath);
                            }
                            AppPreference.getInstance().setPrefrence("key_notification_network_outage", settingsRequest.getIsNetworkNotificationOn() == 1 ? "key_yes" : "key_no");
                            AppPreference.getInstance().setPrefrence("key_notification_mute", settingsRequest.getIsNotificationMute() == 1 ? "key_yes" : "key_no");
                            setSwitches();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);

        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private void setDefaultNotificationsSettings() {
        try {
            // The outage tone path is overwritten on every start; the other keys get defaults only
            // when empty, so saved choices survive. Defaults: tone apex, outage sound on, mute
            // off.
            AppPreference.getInstance().setPrefrence("key_outage_tone_path", "raw/stargaze.mp3");
            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_notification_tone_name"))) {
                AppPreference.getInstance().setPrefrence("key_notification_tone_name", "apex");
            }

            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_notification_tone_path"))) {
                AppPreference.getInstance().setPrefrence("key_notification_tone_path", "raw/apex.mp3");
            }

            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_notification_network_outage"))) {
                AppPreference.getInstance().setPrefrence("key_notification_network_outage", "key_yes");
            }
            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_notification_mute"))) {
                AppPreference.getInstance().setPrefrence("key_notification_mute", "key_no");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDefaultNotificationView() {
        // Resets the right drawer to the inbox; called from the badge, drawer openings,
        // notification launches and the settings cancel path.
        mTxtRightMenuTitle.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_INBOX"));
        mRightMenuStatus = RightMenuStatus.NOTIFICATION;
        mImgRightMenuRightIcon.setBackgroundResource(R.mipmap.ic_setting);
        if (mNotificationStatus == NotificationStatus.DISABLE) {
            mImgRightMenuLeftIcon.setBackgroundResource(R.mipmap.mark_read);
        } else {
            mImgRightMenuLeftIcon.setBackgroundResource(R.mipmap.mark_read);
        }

        mViewNotification.setVisibility(View.VISIBLE);
        mViewSettings.setVisibility(View.GONE);
        mViewTones.setVisibility(View.GONE);

        // Clearing the picked tone here is what makes the cancel paths discard it.
        selectedToneModel = null;
        displayNotificationList();

    }

    private void disableReadNotification() {
        mImgRightMenuLeftIcon.setBackgroundResource(R.mipmap.mark_read);
    }

    private void displayNotificationList() {
        try {
            // A null list is replaced by an empty one so the adapter always gets a list; with no
            // rows the mark-read icon is reset.
            if (notificationModelList == null)
                notificationModelList = Collections.synchronizedList(new ArrayList<>());

            if (notificationModelList.size() == 0) {
                disableReadNotification();
                setMessagingAdapter(notificationModelList);
            } else {
                // The search bar is shown once rows exist; this method does not hide it again.
                mSearchViewNotification.setVisibility(View.VISIBLE);
                setMessagingAdapter(notificationModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMessagingAdapter(List<NotificationModel> messageListView) {
        // The adapter is created once; later calls hand it the new list and redraw, keeping the
        // same adapter and layout manager.
        if (messagingAdapter != null) {
            messagingAdapter.setData(messageListView);
            messagingAdapter.notifyDataSetChanged();
            return;
        }
        messagingAdapter = new MessagingAdapter(messageListView, this, this);
        rvMessaging.setAdapter(messagingAdapter);
        rvMessaging.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setSwitches() {
        try {
            // Each switch is checked only for key_yes, compared ignoring case; any other value
            // unchecks it. An exception stops the remaining switches from being set.
            String switch1Value = AppPreference.getInstance().getPrefrence("key_notification_network_outage");
            if (switch1Value.equalsIgnoreCase("key_yes")) {
                mSwitchNetworkOutage.setChecked(true);
            } else {
                mSwitchNetworkOutage.setChecked(false);
            }

            String switch2Value = AppPreference.getInstance().getPrefrence("key_notification_mute");
            if (switch2Value.equalsIgnoreCase("key_yes")) {
                mSwitchMuteNotification.setChecked(true);
            } else {
                mSwitchMuteNotification.setChecked(false);
            }

            String switch3Value = AppPreference.getInstance().getPrefrence("key_vibrate");
            if (switch3Value.equalsIgnoreCase("key_yes")) {
                mSwitchMuteVibration.setChecked(true);
            } else {
                mSwitchMuteVibration.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSwitchesState() {

        // Mirror of setSwitches: each switch writes key_yes or key_no, including the vibration
        // switch, which is not sent to the server.
        if (mSwitchNetworkOutage.isChecked()) {
            AppPreference.getInstance().setPrefrence("key_notification_network_outage", "key_yes");
        } else {
            AppPreference.getInstance().setPrefrence("key_notification_network_outage", "key_no");
        }

        if (mSwitchMuteNotification.isChecked()) {
            AppPreference.getInstance().setPrefrence("key_notification_mute", "key_yes");
        } else {
            AppPreference.getInstance().setPrefrence("key_notification_mute", "key_no");
        }

        if (mSwitchMuteVibration.isChecked()) {
            AppPreference.getInstance().setPrefrence("key_vibrate", "key_yes");
        } else {
            AppPreference.getInstance().setPrefrence("key_vibrate", "key_no");
        }
    }

    private void setupToneList() {
        // Rebuilds the 13 fixed tones each time, marking as checked the one whose name equals the
        // stored tone name, ignoring case; "default" plays the same asset as apex.
        toneList.clear();
        toneList.add(new ToneModel("apex", "raw/apex.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("apex")));
        toneList.add(new ToneModel("apexlong", "raw/apexlong.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("apexlong")));
        toneList.add(new ToneModel("aurora", "raw/aurora.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("aurora")));
        toneList.add(new ToneModel("bamboo", "raw/bamboo.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("bamboo")));
        toneList.add(new ToneModel("chord", "raw/chord.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("chord")));
        toneList.add(new ToneModel("default", "raw/apex.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("default")));
        toneList.add(new ToneModel("illuminate", "raw/illuminate.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("illuminate")));
        toneList.add(new ToneModel("input", "raw/input.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("input")));
        toneList.add(new ToneModel("keys", "raw/keys.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("keys")));
        toneList.add(new ToneModel("note", "raw/note.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("note")));

        toneList.add(new ToneModel("stargaze", "raw/stargaze.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("stargaze")));
        toneList.add(new ToneModel("stargazelong", "raw/stargazelong.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("stargazelong")));
        toneList.add(new ToneModel("synth", "raw/synth.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name")
                .equalsIgnoreCase("synth")));

        mToneAdapter = new ToneAdapter(this, toneList);
        mListViewTones.setAdapter(mToneAdapter);

        // Only one preview player exists at a time: the old one is released before the new one is
        // assigned, and the click listener holds the new one.
        if (tonePreviewPlayer != null) {
            tonePreviewPlayer.release();
        }
        final MediaPlayer player = new MediaPlayer();
        tonePreviewPlayer = player;
        mListViewTones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                selectedToneModel = null;
                // The adapter maps the list position to a tone, and the check mark then moves to
                // that tone's name.
                selectedToneModel = mToneAdapter.getClickedName(position);
                mToneAdapter.setDefaultToneChecked(selectedToneModel.getName());
                try {
                    // Each tap resets the player and loads the tone from the assets; MediaPlayer
                    // allows the descriptor to be closed once setDataSource returns. Any error,
                    // such as a missing asset, is ignored and nothing plays.
                    afd = getAssets().openFd(selectedToneModel.getPath());
                    player.reset();
                    player.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                    afd.close();
                    player.prepare();
                    player.start();
                } catch (Exception e) {
                }

            }
        });
    }

    private void setSearchView() {
        // Typing filters the tone adapter live; submitting adds nothing. It must be set after
        // setupToneList, whose adapter it filters.
        mSearchViewTones.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mToneAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void setSearchViewNotification() {
        // The text is cleared before the listener is attached, so no fetch fires here. Submitting
        // searches page 1 with the query as keyword; clearing the text reloads page 1 unfiltered;
        // other edits do not fetch.
        mSearchViewNotification.setQuery("", false);
        mSearchViewNotification.clearFocus();
        mSearchViewNotification.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                pageNumberMessaging = 1;
                getAllMessages(pageNumberMessaging);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    pageNumberMessaging = 1;
                    getAllMessages(pageNumberMessaging);
                }
                return false;
            }
        });

    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Callers keep currentFragment in step with this swap. commitAllowingStateLoss lets the
        // swap happen even after the activity state was saved, at the cost of the change being
        // lost if the activity is later restored.
        transaction.replace(R.id.frame, fragment);
        transaction.commitAllowingStateLoss();
    }

    public Toolbar getToolbar() {
        // Fragments that take the toolbar also get the nav icon and badge shown again, undoing the
        // hiding done while toolbar search is expanded.
        toolbar.findViewById(R.id.navIcon).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.layout_badge).setVisibility(View.VISIBLE);
        return toolbar;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping drops the progress dialog and cancels requests tagged with TAG; mQueue may
        // still be null, which is checked.
        try {
            dismissProgressDialog();
            if (mQueue != null)
                mQueue.cancelAll(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageShiftButtonUI(boolean isItSet) {
        // Shared logins keep their shift UI unchanged.
        if (PropertyUtils.isLoggedInUserShared()) return;
        //End shift should be shown in case of true and it is false when user is ending the shift then start shift should be visible.
        if (!isItSet) {
            AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
        }
        // key_start_shift is what onClick reads to choose between ending and starting a shift.
        AppPreference.getInstance().setPreferenceBoolean("key_start_shift", isItSet);
        String name = Constant.LabelMap.get(isItSet ? "BTN_END_SHIFT" : "BTN_START_SHIFT");
        mTxtShift.setText(Utils.getNonNullString(name));
        iv_shift.setImageResource(isItSet ? R.mipmap.ic_endshift : R.mipmap.ic_startshift);
    }

    /**
     * Replacing NewCallFragment.
     */
    public void replaceNewJob() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtNewJobs);
        // A new instance is made on each call, and no arguments are passed.
        newCallFragment = new NewCallFragment();
        currentFragment = newCallFragment;
        replaceFragment(newCallFragment);
    }

    /**
     * Replacing MyJobsFragment.
     */
    public void replaceMyJobs() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtMyJobs);

        myJobsFragment = new MyJobsFragment();
        currentFragment = myJobsFragment;
        replaceFragment(myJobsFragment);
    }

    /**
     * Replacing JobConsoleFragment.
     */
    public void replaceJobConsoleFragment() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtJobConsole);
        jobConsoleFragment = new JobConsoleFragment();
        currentFragment = jobConsoleFragment;
        replaceFragment(jobConsoleFragment);
    }

    /**
     * Replacing NewGlitchFragment.
     */
    public void replaceNewGlitch() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtNewGlitch);
        newGlitchFragment = new NewGlitchFragment();
        currentFragment = newGlitchFragment;
        replaceFragment(newGlitchFragment);
    }

    /**
     * Replacing GlitchConsoleFragment.
     */
    public void replaceGlitchConsole() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtGlitchConsole);
        glitchConsoleFragment = new GlitchConsoleFragment();
        currentFragment = glitchConsoleFragment;
        replaceFragment(glitchConsoleFragment);
    }

    public void replaceHome() {
        setNormalTypeFaceToAll();
        // Unlike the drawer title, which reuses mHomeFragment, this always builds a new home
        // fragment.
        mHomeFragment = new HomeFragment();
        currentFragment = mHomeFragment;
        replaceFragment(mHomeFragment);
    }

    /**
     * Replacing Minibar_PostFragment.
     */
    public void replaceMinibarPost() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtPost);
        minibarPostFragment = new Minibar_PostFragment();
        currentFragment = minibarPostFragment;
        replaceFragment(minibarPostFragment);
    }

    public void replaceGuest() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtGuest);
        mGuestFragment = new GuestFragment();
        currentFragment = mGuestFragment;
        replaceFragment(mGuestFragment);
    }

    public void replaceRevenueReport() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtRevenueReports);
        mRevenueReportFragment = new RevenueReportFragment();
        currentFragment = mRevenueReportFragment;
        replaceFragment(mRevenueReportFragment);
    }

    public void replaceRooms() {
        setNormalTypeFaceToAll();
        setBoldTypeFace(mTxtRoom);
        mRoomFragment = new RoomFragment();
        currentFragment = mRoomFragment;
        replaceFragment(mRoomFragment);
    }

    public void manageShiftStart() {
        // Shared logins go home and open ShiftDetailActivity; others start a shift on all
        // properties, and the response handler replaces home. mHomeFragment is rebuilt before
        // either path.
        setNormalTypeFaceToAll();
        mHomeFragment = new HomeFragment();
        currentFragment = mHomeFragment;
        if (PropertyUtils.isLoggedInUserShared()) {
            replaceHome();
            startActivity(new Intent(this, ShiftDetailActivity.class));
        } else {
            startOrEndShiftOnProperties(true, PropertyUtils.getAllPropertyIds(), false);
        }
    }

    private void navigateToUserProfileImageActivity() {
        // Passes the staff ID, theme color and shown name; the result returns to onActivityResult
        // under UPDATE_IMAGE_INTENT.
        Intent intent = new Intent(this, ImagePerviewWithUploadActivity.class);
        intent.putExtra("STAFF_ID", EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
        intent.putExtra("INTENT_COLOR_ID", Utils.getKCColor(R.color.home_fragment_theme_color));
        intent.putExtra("INTENT_STAFF_NAME", Utils.getNonNullString(tv_userName.getText().toString()));
        intent.putExtra("CALLER_TYPE", "caller_home");
        startActivityForResult(intent, UPDATE_IMAGE_INTENT);
    }

    private void setNormalTypeFaceToAll() {
        // Resets every drawer menu label to normal weight before a caller bolds one; the shift,
        // logout and inbox tab labels are not touched.
        mTxtPropertyName.setTypeface(null, Typeface.NORMAL);
        mTxtScan.setTypeface(null, Typeface.NORMAL);
        mTextSettings.setTypeface(null, Typeface.NORMAL);
        mTxtGlitch.setTypeface(null, Typeface.NORMAL);
        mTxtNewGlitch.setTypeface(null, Typeface.NORMAL);
        mTxtGlitchConsole.setTypeface(null, Typeface.NORMAL);
        mTxtReviews.setTypeface(null, Typeface.NORMAL);
        mTxtKnowChat.setTypeface(null, Typeface.NORMAL);
        mTxtMinibar.setTypeface(null, Typeface.NORMAL);
        mTxtRoom.setTypeface(null, Typeface.NORMAL);
        mTxtGuest.setTypeface(null, Typeface.NORMAL);
        mTxtJobs.setTypeface(null, Typeface.NORMAL);
        mTxtNewJobs.setTypeface(null, Typeface.NORMAL);
        mTxtJobConsole.setTypeface(null, Typeface.NORMAL);
        mTxtMyJobs.setTypeface(null, Typeface.NORMAL);
        mTxtPost.setTypeface(null, Typeface.NORMAL);
        mTxtLogs.setTypeface(null, Typeface.NORMAL);
        mTxtMyLogs.setTypeface(null, Typeface.NORMAL);
        mTxtRevenueReports.setTypeface(null, Typeface.NORMAL);
    }

    private void setBoldTypeFace(TextView textView) {
        textView.setTypeface(null, Typeface.BOLD);
    }

    /**
     * States of the right drawer panel; see mRightMenuStatus.
     */
    public enum RightMenuStatus {
        NOTIFICATION, SETTING, TONE
    }

    public enum NotificationStatus {
        ENABLE, DISABLE
    }

    /**
     * Chosen inbox tab; getAllMessagesFetchPayload adds the unread filter while it is true.
     */
    private boolean isUnreadMessageSelected;

    private void setUpMessagingTabsUIandGetMessages() {
        // Colors and selection swap between the two tabs, then page 1 is fetched so the list
        // matches the tab.
        if (isUnreadMessageSelected) {
            tvAllMessages.setTextColor(Utils.getKCColor(R.color.color_1B738B));
            tvAllMessages.setSelected(false);
            tvUnreadMessages.setTextColor(Utils.getKCColor(R.color.white));
            tvUnreadMessages.setSelected(true);
        } else {
            tvUnreadMessages.setTextColor(Utils.getKCColor(R.color.color_1B738B));
            tvUnreadMessages.setSelected(false);
            tvAllMessages.setTextColor(Utils.getKCColor(R.color.white));
            tvAllMessages.setSelected(true);
        }
        pageNumberMessaging = 1;
        getAllMessages(pageNumberMessaging);
    }

    private void doGetFeedbackData() {
        try {
            // Asks for the form of the pending feedback ID; the rating screen opens only when the
            // call succeeds and the form is reported available. The response object travels as an
            // intent extra, which requires FeedbackDataResponse to be Serializable or Parcelable.
            String url = AppPreference.getInstance().getPrefrence("URL_Masters") + "API/GetFeedbackDetails";
            Map<String, String> map = new HashMap<>();
            map.put("FeedbackId", EvnoDexApplication.mBackgroundSyncResponse.getAvailableFeedbackId() + "");
            map.put("Platform", "MOBILE");
            map.put("Module", "EVNODEX");
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        FeedbackDataResponse baseResponse = new Gson().fromJson(response.toString(), FeedbackDataResponse.class);
                        if (isResponseSuccess(baseResponse) && baseResponse.getFeedbackAvailabilityStatus()) {
                            Intent intent = new Intent(HomeActivity.this, NPSRatingActivity.class);
                            intent.putExtra("FEEDBACK_DATA", baseResponse);
                            startActivity(intent);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPasswordExpiryDialog(String header, String message) {
        // Two-button dialog: Reset opens ResetPasswordActivity with request code 12, whose OK
        // result starts feedback collection, and Cancel starts it at once. Touching outside does
        // not close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        final TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(header);
        headerTV.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.listTextView)).setText(message);

        final TextView yesTV = (TextView) dialog.findViewById(R.id.yes);
        yesTV.setText(Constant.LabelMap.get("BTN_RESET"));
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(HomeActivity.this, ResetPasswordActivity.class), 12);

            }
        });

        final TextView noTV = (TextView) dialog.findViewById(R.id.no);
        noTV.setText(Constant.LabelMap.get("BTN_CANCEL"));
        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startCollectingFeedbackData();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showLogoutDialog(String header, String message, boolean isItForShift) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With isItForShift the three-button layout is used: Yes checks for open jobs and ends the
        // shift before logout, No logs out without ending the shift, and Cancel only closes.
        // Without it, Yes logs out and No closes.
        dialog.setContentView(isItForShift ? R.layout.pop_up_dialog_yes_no_cancel : R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        final TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(header);
        headerTV.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.listTextView)).setText(message);

        final TextView yesTV = (TextView) dialog.findViewById(R.id.yes);
        yesTV.setText(Constant.LabelMap.get("BTN_YES"));
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isItForShift)
                    getStaffComplainCounts(true);
                else
                    doLogout();
            }
        });

        final TextView noTV = (TextView) dialog.findViewById(R.id.no);
        noTV.setText(Constant.LabelMap.get("BTN_NO"));
        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isItForShift)
                    doLogout();
                else
                    dialog.dismiss();
            }
        });

        if (isItForShift) {
            final TextView cancelTV = (TextView) dialog.findViewById(R.id.cancel);
            cancelTV.setText(Constant.LabelMap.get("BTN_CANCEL"));
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showReadMesageDialog(String header, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        final TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(header);
        headerTV.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.listTextView)).setText(message);

        final TextView yesTV = (TextView) dialog.findViewById(R.id.yes);
        yesTV.setText(Constant.LabelMap.get("BTN_YES"));
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty list with isItForAll set marks every unread row; the list only has to
                // be non-null.
                markMessagesAsRead(new ArrayList<>(), true);
            }
        });

        final TextView noTV = (TextView) dialog.findViewById(R.id.no);
        noTV.setText(Constant.LabelMap.get("BTN_NO"));
        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void getStaffComplainCounts(final boolean isItForLogout) {
        try {
            // Sums open jobs per property and lists the codes of properties that have any. With
            // zero open jobs the shift ends on all properties, passing isItForLogout along;
            // otherwise a toast names the blocking properties and nothing else happens. Example:
            // counts 2, 0 and 3 for P1, P2 and P3 give a total of 5 and the text "P1, P3".
            current_url = AppPreference.getInstance().getPrefrence("URL_Users")
                    + "Staff/Staff_GetComplainCount";

            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.GET, current_url, new JSONObject()
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetStaffComplainCountResponse baseResponse = new Gson().fromJson(response.toString(), GetStaffComplainCountResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            int totalOpenJobsAcrossAllowedProperties = 0;
                            String listOfPropsWithOpenJobs = "";
                            for (GetStaffComplainCountResponseModel model : baseResponse.getResult()) {
                                totalOpenJobsAcrossAllowedProperties = totalOpenJobsAcrossAllowedProperties + model.getCount();
                                if (model.getCount() > 0) {
                                    // A property with an empty code still counts towards the total
                                    // but is left out of the text.
                                    String propCode = Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(model.getPropertyId() + "").getCode());
                                    if (!TextUtils.isEmpty(propCode))
                                        listOfPropsWithOpenJobs = listOfPropsWithOpenJobs + propCode + ", ";
                                }
                            }
                            if (totalOpenJobsAcrossAllowedProperties == 0)
                                startOrEndShiftOnProperties(false, PropertyUtils.getAllPropertyIds(), isItForLogout);
                            else {
                                // Drops the trailing ", " left by the loop: "P1, P3, " becomes
                                // "P1, P3".
                                if (!TextUtils.isEmpty(listOfPropsWithOpenJobs) && listOfPropsWithOpenJobs.length() > 2)
                                    listOfPropsWithOpenJobs = listOfPropsWithOpenJobs.substring(0, listOfPropsWithOpenJobs.length() - 2);
                                Toast.makeText(HomeActivity.this, Constant.LabelMap.get("OPENJOBS_PROPERTY_INFORMATION") + " " + listOfPropsWithOpenJobs, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startShift true starts a shift on the given properties, false ends it. An empty or null
     * list only shows a toast. The body is a JSON array holding one entry for the logged-in staff
     * member.
     */
    private void startOrEndShiftOnProperties(boolean startShift, List<Integer> properties, boolean forLogout) {
        try {
            if (properties == null || properties != null && properties.size() == 0) {
                Toast.makeText(HomeActivity.this, Constant.LabelMap.get("lbl_please_select_atlease_one_prop"), Toast.LENGTH_SHORT).show();
                return;
            }

            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "ShiftSetup/LoginLogout";

            // The single entry carries the property IDs, the start or end flag, the staff ID and
            // an empty logout option list.
            ShiftLoginLogoutRequest shiftLoginLogoutRequest = new ShiftLoginLogoutRequest();
            List<ShiftLoginRequestLogoutModel> staffWiseShiftLoginLogoutList = new ArrayList<>();
            ShiftLoginRequestLogoutModel shiftLoginRequestLogoutModel = new ShiftLoginRequestLogoutModel();
            shiftLoginRequestLogoutModel.setProperties(properties);
            shiftLoginRequestLogoutModel.setLogin(startShift);
            shiftLoginRequestLogoutModel.setStaffId(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
            shiftLoginRequestLogoutModel.setLogoutOptionComplain(new ArrayList<>());
            staffWiseShiftLoginLogoutList.add(shiftLoginRequestLogoutModel);
            shiftLoginLogoutRequest.setShiftLoginRequestLogoutModelList(staffWiseShiftLoginLogoutList);
            JSONArray arr = new JSONArray(new Gson().toJson(staffWiseShiftLoginLogoutList));

            hitVolleyRequest(new CustomJsonArrayObjectRequest(Request.Method.POST, url, arr
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        ShiftLoginLogoutResponse baseResponse = new Gson().fromJson(response.toString(), ShiftLoginLogoutResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            // On success a logout path continues to doLogout; otherwise the shift
                            // button is updated and home is rebuilt.
                            if (forLogout)
                                doLogout();
                            else {
                                manageShiftButtonUI(startShift);
                                replaceHome();
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    // A failed end-of-shift call still logs out when it was part of logout, so an
                    // error does not keep the user signed in.
                    if (forLogout)
                        doLogout();
                }
            }), TAG, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShiftDetailsOfStaff() {
        try {
            // The button shows end shift when any property detail reports a logged-in shift and
            // start shift otherwise; null details are skipped.
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/Staff_GetShiftDetails?StaffId=" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.GET, url, new JSONObject()
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("HomwActivity", response.toString());
                    if (checkIfResponseNotNull(response)) {
                        GetStaffShiftDetailsResponse baseResponse = new Gson().fromJson(response.toString(), GetStaffShiftDetailsResponse.class);
                        if (isResponseSuccess(baseResponse) && baseResponse.getResult() != null && baseResponse.getResult() != null &&
                                baseResponse.getResult().getListShiftDetails() != null) {
                            boolean isItSet = false;
                            for (StaffShiftDetails details : baseResponse.getResult().getListShiftDetails()) {
                                if (details != null && details.isLoggedIn()) {
                                    isItSet = true;
                                    break;
                                }
                            }
                            if (!isItSet && mHomeFragment != null && currentFragment != null
                                    && currentFragment == mHomeFragment) {
                                manageShiftButtonUI(false);
                            } else {
                                manageShiftButtonUI(isItSet);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doLogout() {
        try {
            // Deletes the server session, then runs executeLogoutTasks after success, after a
            // failure, and after an exception while building the request, so the server's answer
            // never blocks local logout.
            current_url = AppPreference.getInstance().getPrefrence("URL_Session")
                    + "Session/Delete_LoggedInUser";

            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, current_url, new JSONObject()
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        isResponseSuccess(baseResponse);
                    }
                    executeLogoutTasks();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                    executeLogoutTasks();
                }
            }), TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
            executeLogoutTasks();
        }
    }

    private void executeLogoutTasks() {
        try {
            // Clears local session state before leaving. The token is emptied first, which also
            // stops the foreground callback from reconnecting, and the global settings model
            // becomes null, so the guard in initUI, onResume and onNewIntent sends any later entry
            // back to login.
            if (notificationModelList != null)
                notificationModelList.clear();
            AppPreference.getInstance().setPrefrence("key_session_token", "");
            AppPreference.getInstance().removePreference("key_ad_enabled");
            AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled", false);
            AppPreference.getInstance().setPrefrence("key_islogin", "key_no");
            AppPreference.getInstance().setPreferenceBoolean("key_has_fetched_prop_image", false);

            DBHelper.removeSavedFiltersFromDB(DBAdapter.openDataBase());
            EvnoDexApplication.mGeneralSettingsModel = null;
            EvnoDexApplication.mBackgroundSyncResponse = null;
            if (Utils.isCoreServiceRunning(this)) {
                stopService(new Intent(this, EvnoDexCoreService.class));
            }
            // The lifecycle callback is removed before the disconnect so a later foreground event
            // does not rebind the services.
            EvnoDexApplication.removeBackGroundCallBack();
            disconnectSocketConnections();
            deregisterSignalRBroadcastReceiver();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showErrorDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        // Back and outside taps do not close this dialog; OK does nothing beyond the dialog
        // closing itself.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(Constant.LabelMap.get("BTN_OK")
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    BroadcastReceiver networkMonitoringReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Online: show the online icon, reload messages and rebind services and receivers.
            // Offline: play the outage tone if enabled, show the offline icon and tear down the
            // bindings.
            if (isNetworkAvailable(context)) {
                toolbar.findViewById(R.id.navIcon).setBackgroundResource(R.drawable.icon_online);
                reloadMessages(false);
                setUpSignalRServiceConnections();
                registerSignalRBroadcastReceivers();
            } else {
                playNoNetworkSound();
                toolbar.findViewById(R.id.navIcon).setBackgroundResource(R.drawable.icon_offline);
                disconnectSocketConnections();
            }
        }

        private boolean isNetworkAvailable(Context ctx) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Counts as online only with an active network that is both connected and available;
            // no active network means offline.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        }
    };

    BroadcastReceiver mJobRegisterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BROADCAST_JOB_CONSOLE_OPEN".equalsIgnoreCase(intent.getAction())) {
                // The job console opens only when some property has both the licence and the
                // rights; otherwise this falls back to home.
                if (PropertyUtils.isThereAnyPropetyWithJobConsoleLicenseAndRights()) {
                    WHICH_FRAGMENT = 2;
                    replaceJobConsoleFragment();
                } else {
                    replaceHome();
                }
            } else if ("BROADCAST_MY_JOB_CONSOLE_OPEN".equalsIgnoreCase(intent.getAction())) {
                WHICH_FRAGMENT = 3;
                replaceMyJobs();
            }
        }
    };

    BroadcastReceiver fragmentOpenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Maps local actions to screens; the new job and new glitch actions pass the
            // COPY_JOB_GLITCH bundle, which may be null, as fragment arguments.
            if (intent.getAction().equalsIgnoreCase("android.intent.new.call")) {
                Bundle jobGlitchDetail = intent.getBundleExtra("COPY_JOB_GLITCH");
                openNewCallFragment(jobGlitchDetail);
            } else if (intent.getAction().equalsIgnoreCase("android.intent.call.console")) {
                WHICH_FRAGMENT = 2;
                replaceJobConsoleFragment();
                drawerLayout.closeDrawers();
            } else if (intent.getAction().equalsIgnoreCase("android.intent.my.jobs")) {
                WHICH_FRAGMENT = 3;
                replaceMyJobs();
                drawerLayout.closeDrawers();
            } else if (intent.getAction().equalsIgnoreCase("android.intent.new.glitch")) {
                WHICH_FRAGMENT = 4;
                Bundle jobGlitchDetail = intent.getBundleExtra("COPY_JOB_GLITCH");
                openNewGlitchFragment(jobGlitchDetail);
                drawerLayout.closeDrawers();
            } else if (intent.getAction().equalsIgnoreCase("android.intent.glitch.console")) {
                WHICH_FRAGMENT = 5;
                replaceGlitchConsole();
                drawerLayout.closeDrawers();
            } else if (intent.getAction().equalsIgnoreCase("OPEN_ACTIVITY_1")) {
                // Returns to the existing mHomeFragment instance rather than building a new one.
                setNormalTypeFaceToAll();
                currentFragment = mHomeFragment;
                replaceFragment(mHomeFragment);
                drawerLayout.closeDrawers();
            }
        }
    };

    public void playNoNetworkSound() {
        try {
            // Skips the sound during a phone call, then plays the outage tone only when the outage
            // switch is on. Each call makes its own player, released when playback completes.
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (manager.getCallState() != TelephonyManager.CALL_STATE_IDLE)
                return;
            if (AppPreference.getInstance().getPrefrence("key_notification_network_outage").equalsIgnoreCase("key_yes")) {
                final MediaPlayer player = new MediaPlayer();
                AssetFileDescriptor descriptor = EvnoDexApplication.getInstance().getApplicationContext().getAssets()
                        .openFd(AppPreference.getInstance().getPrefrence("key_outage_tone_path"));
                player.reset();
                player.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Home sends the task to the background instead of closing; any other screen goes back to
        // a new home fragment. The guest screen's static search view is reset first so its query
        // and hint do not carry over.
        if (currentFragment instanceof HomeFragment) {
            moveTaskToBack(true);
        } else {
            if (currentFragment instanceof GuestFragment) {
                GuestFragment.toolbarSearchView.setQuery("", false);
                GuestFragment.toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
                GuestFragment.toolbarSearchView.setVisibility(View.VISIBLE);
                GuestFragment.toolbarSearchView.setIconified(true);
            }
            mHomeFragment = new HomeFragment();
            currentFragment = mHomeFragment;
            replaceFragment(mHomeFragment);
            setNormalTypeFaceToAll();
        }
    }

    private void openNewCallFragment(Bundle jobGlitchDetail) {
        setNormalTypeFaceToAll();
        // Bolds both the Service header and New job; the bundle may be null.
        mTxtJobs.setTypeface(null, Typeface.BOLD);
        mTxtNewJobs.setTypeface(null, Typeface.BOLD);
        newCallFragment = new NewCallFragment();
        currentFragment = newCallFragment;
        newCallFragment.setArguments(jobGlitchDetail);
        replaceFragment(newCallFragment);
    }

    public void openNewCallFragmentFromGuestOrRoom(String locID, String reservationID, LocationGuestModel guestModel, String propertyHeader) {
        setNormalTypeFaceToAll();
        mTxtJobs.setTypeface(null, Typeface.BOLD);
        mTxtNewJobs.setTypeface(null, Typeface.BOLD);
        // Arguments tell the new job form the location, reservation, guest and property it starts
        // from; propertyHeader is passed through getNonNullString.
        Bundle b = new Bundle();
        b.putString("INTENT_LOC_ID", locID);
        b.putString("INTENT_RESERVATION_ID", reservationID);
        b.putParcelable("INTENT_LOCATION_MODEL", guestModel);
        b.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(propertyHeader));
        newCallFragment = new NewCallFragment();
        currentFragment = newCallFragment;
        newCallFragment.setArguments(b);
        replaceFragment(newCallFragment);
    }

    private void openMyJobsFragment(Bundle data) {
        setNormalTypeFaceToAll();
        mTxtJobs.setTypeface(null, Typeface.BOLD);
        mTxtMyJobs.setTypeface(null, Typeface.BOLD);
        myJobsFragment = new MyJobsFragment();
        currentFragment = myJobsFragment;
        myJobsFragment.setArguments(data);
        replaceFragment(myJobsFragment);
    }

    private void openNewGlitchFragment(Bundle jobGlitchDetail) {
        setNormalTypeFaceToAll();
        mTxtNewGlitch.setTypeface(null, Typeface.BOLD);
        mTxtNewGlitch.setTypeface(null, Typeface.BOLD);
        newGlitchFragment = new NewGlitchFragment();
        currentFragment = newGlitchFragment;
        newGlitchFragment.setArguments(jobGlitchDetail);
        replaceFragment(newGlitchFragment);
    }

    public void openNewGlitchFragmentFromGuestOrRooms(String locID, String complainID, LocationGuestModel guestModel, String propertyHeader) {
        setNormalTypeFaceToAll();
        mTxtGlitch.setTypeface(null, Typeface.BOLD);
        mTxtNewGlitch.setTypeface(null, Typeface.BOLD);
        // Same keys as the new job variant, except the complain ID goes under
        // staff_data_from_rooms.
        Bundle b = new Bundle();
        b.putString("INTENT_LOC_ID", locID);
        b.putString("staff_data_from_rooms", complainID);
        b.putParcelable("INTENT_LOCATION_MODEL", guestModel);
        b.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(propertyHeader));
        newGlitchFragment = new NewGlitchFragment();
        currentFragment = newGlitchFragment;
        newGlitchFragment.setArguments(b);
        replaceFragment(newGlitchFragment);
    }

    private void navigateToInboxScreen() {
        startActivity(new Intent(this, InboxActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught so the tone player release and super.onDestroy still run.
        try {
            unregisterReceiver(networkMonitoringReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mJobRegisterReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fragmentOpenReceiver);
            disconnectSocketConnections();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (tonePreviewPlayer != null) {
            tonePreviewPlayer.release();
            tonePreviewPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at density
     * 1.5 gives 4.5 + 0.5 = 5.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    @Override
    public void onInboxItemClicked(NotificationModel notificationModel) {
        // Shows the tapped message in a dialog, then asks the server to mark only that message
        // read; the badge changes when the response arrives.
        if (notificationModel == null)
            return;
        List<String> singleMessage = new ArrayList<>();
        singleMessage.add(Utils.getNonNullString(notificationModel.getMessageID()));
        if (notificationModelList != null) {
            Utils.displayNotificationMessage(Utils.getNonNullString(Utils.getNonNullString((notificationModel.getSubject()))),
                    Utils.getNonNullString(Utils.getNonNullString((notificationModel.getMessage()))),
                    Utils.getNonNullString(notificationModel.getSentTime()), this);
        }
        markMessagesAsRead(singleMessage, false);
    }

    private void getMinibarItemsAndSaveInDb() {
        try {
            // Posts every property ID as a JSON array and inserts or updates the returned minibar
            // items in the local database.
            JSONArray array = new JSONArray(new Gson().toJson(PropertyUtils.getAllPropertyIds()));
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMinibarItems";
            hitVolleyRequest(new CustomJsonArrayObjectRequest(Request.Method.POST, url, array, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetMinibarItemResponse baseResponse = new Gson().fromJson(response.toString(), GetMinibarItemResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            List<MinibarItemModel> minibarItemModels = MinibarModelWrapper.getMinibarItemsListFromKSVMinibarList(baseResponse.getResult());
                            DBHelper.insertOrUpdateMiniBarMasters(DBAdapter.openDataBase(), minibarItemModels);
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error, false);
                }
            }), TAG, false);
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private void sendUploadStaffImageRequest(final String attachmentDetails) {
        try {
            // AttachmentUtils splits the attachment string into a file name and base64 content for
            // the current staff ID; on success the profile image reloads from the server.
            UploadImageRequest model = new UploadImageRequest();
            model.setEntityId((EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()));
            model.setFileName(AttachmentUtils.getFileName(attachmentDetails));
            model.setBase64String(AttachmentUtils.getBase64String(attachmentDetails));
            JSONObject obj = new JSONObject(new Gson().toJson(model, UploadImageRequest.class));
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/Staff_UploadImage";
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            setUserProfileImage();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error);
                }
            }), TAG);
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        try {
            // Hides the soft keyboard attached to the inbox search view's window.
            if (mSearchViewNotification != null)
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(mSearchViewNotification.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only between onServiceConnected and unbinding or disconnection; guards the unbind in
     * disconnectSocketConnections.
     */
    private boolean mJobSRSBound;

    private JobSignalRService mJobSignalRService;
    private final ServiceConnection mJobSRSConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            try {
                // The binder is cast to the service's LocalBinder to reach the instance; the bound
                // flag is set only after that succeeds.
                JobSignalRService.LocalBinder localBinder = (JobSignalRService.LocalBinder) binder;
                mJobSignalRService = localBinder.getService();
                mJobSRSBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mJobSRSBound = false;
        }
    };

    private final ServiceConnection mSessionServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0,
                                       IBinder binder) {
            try {
                SessionSignalRService.LocalBinder localBinder = (SessionSignalRService.LocalBinder) binder;
                mSessionSignalRService = localBinder.getService();
                mSessionServiceBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mSessionServiceBound = false;
        }
    };

    private void setUpSignalRServiceConnections() {
        try {
            // Binds only while the app is in the foreground, otherwise leaving
            // shouldTerminateAllSignalRServices unchanged. Bound flags and service fields are set
            // later in onServiceConnected, so a disconnect before those callbacks has nothing to
            // unbind.
            if (!EvnoDexApplication.getInstance().foregrounded()) return;
            shouldTerminateAllSignalRServices = false;
            Intent jobIntent = new Intent();
            jobIntent.setClass(getApplicationContext(), JobSignalRService.class);
            bindService(jobIntent, mJobSRSConnection, Context.BIND_AUTO_CREATE);

            Intent sessionIntent = new Intent();
            sessionIntent.setClass(getApplicationContext(), SessionSignalRService.class);
            bindService(sessionIntent, mSessionServiceConnection, Context.BIND_AUTO_CREATE);

            Intent alertIntent = new Intent();
            alertIntent.setClass(getApplicationContext(), MessagesSignalRService.class);
            bindService(alertIntent, mMessageServiceConnection, Context.BIND_AUTO_CREATE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the flag is shared by every instance; it keeps sessionUpdateReceiver from being
     * registered twice.
     */
    private static boolean isSessionBroadcastRegistered;

    protected void registerSignalRBroadcastReceivers() {
        try {
            // Receivers are registered only while a session token exists and at most once each,
            // tracked by the static flags. RECEIVER_NOT_EXPORTED limits them to broadcasts from
            // this app.
            if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) {
                if (!isSessionBroadcastRegistered) {
                    isSessionBroadcastRegistered = true;
                    registerReceiver(sessionUpdateReceiver, new IntentFilter("android.intent.signalr.session"), Context.RECEIVER_NOT_EXPORTED);
                }
            }

            if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) {
                if (!isMessageBroadcastRegistered) {
                    isMessageBroadcastRegistered = true;
                    registerReceiver(messageUpdateReceiver, new IntentFilter("android.intent.signalr.message"), Context.RECEIVER_NOT_EXPORTED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void deregisterSignalRBroadcastReceiver() {
        try {
            // Flags are cleared before unregistering, and again in the catch, so a failed
            // unregister still lets the next register call run.
            if (sessionUpdateReceiver != null) {
                isSessionBroadcastRegistered = false;
                unregisterReceiver(sessionUpdateReceiver);
            }
            if (messageUpdateReceiver != null) {
                isMessageBroadcastRegistered = false;
                unregisterReceiver(messageUpdateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSessionBroadcastRegistered = false;
            isMessageBroadcastRegistered = false;
        }
    }

    private void disconnectSocketConnections() {
        try {
            // The terminate flag is set first so the foreground callback knows a rebind is needed.
            // For each bound service it unbinds, clears the flag, calls the service's onDestroy
            // directly and drops the reference.
            shouldTerminateAllSignalRServices = true;
            deregisterSignalRBroadcastReceiver();
            if (mJobSRSBound) {
                unbindService(mJobSRSConnection);
                mJobSRSBound = false;
                mJobSignalRService.onDestroy();
                mJobSignalRService = null;
            }

            if (mSessionServiceBound) {
                unbindService(mSessionServiceConnection);
                mSessionServiceBound = false;
                mSessionSignalRService.onDestroy();
                mSessionSignalRService = null;
            }
            if (mMessageServiceBound) {
                unbindService(mMessageServiceConnection);
                mMessageServiceBound = false;
                mMessageSignalRService.onDestroy();
                mMessageSignalRService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BroadcastReceiver sessionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A session broadcast means another login took over: the user is told and sent to the
            // login screen.
            if (intent.getAction().equalsIgnoreCase("android.intent.signalr.session")) {
                Toast.makeText(HomeActivity.this, Constant.LabelMap.get("TS_OTHER _USER_LOGIN"), Toast.LENGTH_SHORT).show();
                navigateToLoginScreen();
            }
        }
    };

    private void handleNotificationOnNewJobOrAlert() {
        try {
            // Picks the first undelivered row and raises the unread count by one. If no row is
            // undelivered, latestNewItem stays the fresh model, and the check below returns when
            // the picked row has no message ID.
            NotificationModel latestNewItem = new NotificationModel();
            for (NotificationModel model : notificationModelList) {
                if (model.isDelivered())
                    continue;

                latestNewItem = model;
                unreadMessageCount = unreadMessageCount + 1;
                break;
            }

            if (TextUtils.isEmpty(Utils.getNonNullString(latestNewItem.getMessageID()))) {
                return;
            }

            String notificationTitle = Constant.LabelMap.get("TS_NEW_ALERTS");
            // In the foreground a local notification reopens this activity with key_from set; in
            // the background it opens login if settings are gone, otherwise this activity. Record
            // IDs in the listed set switch the title to the new jobs label.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.putExtra("key_from", "key_notification");
                if (Arrays.asList("1003", "1012", "1013", "1015", "1016", "1107", "1112", "1113").contains("" + latestNewItem.getRecordId())) {
                    notificationTitle = Constant.LabelMap.get("TS_NEW_JOBS");
                }
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.showNotificationMessageLocal(Utils.getNonNullString(latestNewItem.getMessage()), intent, Utils.getNonNullString(notificationTitle));
            } else {
                if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                        EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getCode() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("OPEN_NOTIFICATION_PANEL", true);
                    NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                    notificationUtils.showNotificationMessage(Utils.getNonNullString(latestNewItem.getMessage()), intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.putExtra("key_from", "key_notification");
                    if (Arrays.asList("1003", "1012", "1013", "1015", "1016", "1107", "1112", "1113").contains("" + latestNewItem.getRecordId())) {
                        notificationTitle = Constant.LabelMap.get("TS_NEW_JOBS");
                    }
                    NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                    notificationUtils.showNotificationMessageLocal(Utils.getNonNullString(latestNewItem.getMessage()), intent, Utils.getNonNullString(notificationTitle));
                }
            }

            // A toast with the title follows in either case, and the badge is redrawn.
            if (!TextUtils.isEmpty(notificationTitle)) {
                Toast.makeText(this, Utils.getNonNullString(notificationTitle), Toast.LENGTH_SHORT).show();
            }
            setUnReadNotificationCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markReceivedMessagesAsDelievered() {
        if (notificationModelList == null) return;
        // Sends one Delivered operation for each row that is neither delivered nor read; nothing
        // is sent when there are none. Local flags change only when the response comes back
        // through updateMessagesMap.
        List<MessageOperationRequest> operationList = new ArrayList<>();
        for (NotificationModel notificationModel : notificationModelList) {
            if (notificationModel == null) continue;
            if (notificationModel.isDelivered() || notificationModel.isRead()) continue;

            MessageOperationRequest request = new MessageOperationRequest();
            request.setMessageId(Utils.getNonNullString(notificationModel.getMessageID()));
            request.setOperation(Constant.MessageOperations.Delivered.getValue());
            operationList.add(request);
        }

        if (operationList.size() > 0) {
            sendMessageOperationRequest(operationList);
        }
    }

    private void markMessagesAsRead(List<String> messageIDs, boolean isItForAll) {
        if (messageIDs == null || notificationModelList == null) return;
        List<MessageOperationRequest> operationList = new ArrayList<>();
        // isItForAll sends Read for every unread row and ignores messageIDs. Otherwise each
        // non-empty ID is matched, ignoring case, to its first row, and only unread rows are sent.
        // Example: IDs [a, b] where b is already read send one request, for a.
        if (isItForAll) {
            for (NotificationModel notificationModel : notificationModelList) {
                if (notificationModel == null) continue;
                if (notificationModel.isRead()) continue;

                MessageOperationRequest request = new MessageOperationRequest();
                request.setMessageId(Utils.getNonNullString(notificationModel.getMessageID()));
                request.setOperation(Constant.MessageOperations.Read.getValue());
                operationList.add(request);
            }
        } else {
            for (String messageID : messageIDs) {
                if (TextUtils.isEmpty(messageID)) continue;
                for (NotificationModel notificationModel : notificationModelList) {
                    if (!Utils.getNonNullString(notificationModel.getMessageID()).equalsIgnoreCase(messageID)) continue;
                    if (notificationModel == null) continue;
                    if (notificationModel.isRead()) continue;

                    MessageOperationRequest request = new MessageOperationRequest();
                    request.setMessageId(Utils.getNonNullString(notificationModel.getMessageID()));
                    request.setOperation(Constant.MessageOperations.Read.getValue());
                    operationList.add(request);
                    break;
                }
            }
        }

        if (operationList.size() > 0) {
            sendMessageOperationRequest(operationList);
        }
    }

    private void sendMessageOperationRequest(List<MessageOperationRequest> messageOperationRequests) {
        if (messageOperationRequests == null) return;
        try {
            JSONArray array = new JSONArray(new Gson().toJson(messageOperationRequests));
            String url = AppPreference.getInstance().getPrefrence("URL_Messaging") + "Messaging/Message_Operation";
            hitVolleyRequest(new CustomJsonArrayObjectRequest(Request.Method.POST, url, array, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        MessageOperationResponse baseResponse = new Gson().fromJson(response.toString(), MessageOperationResponse.class);
                        if (isResponseSuccess(baseResponse) && baseResponse.getResult() != null) {
                            // The batch counts as a read batch when its first operation is Read,
                            // and the unread count drops by the batch size: 3 reads with a count
                            // of 10 leave 7. The returned rows are then merged into the shared
                            // list.
                            if(messageOperationRequests.size() > 0 && messageOperationRequests.get(0).getOperation() == Constant.MessageOperations.Read.getValue()){
                                //messages were marked as read
                                int operationCount = messageOperationRequests.size();
                                unreadMessageCount = unreadMessageCount - operationCount;
                            }
                            List<NotificationModel> notificationModelList = MessagingModelWrapper.getNotificationModelFromNotificationList(baseResponse.getResult());
                            updateMessagesMap(notificationModelList);
                        }
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMessagesMap(List<NotificationModel> alreadyClickedModels) {
        if (alreadyClickedModels == null || alreadyClickedModels != null && alreadyClickedModels.size() == 0)
            return;
        if (notificationModelList == null || (notificationModelList != null && notificationModelList.size() == 0)) return;
        // Copies the server's state onto each row with the same message ID, compared ignoring
        // case; returned rows with no match are ignored. Null or empty inputs return early, and
        // the list and badge are redrawn afterwards.
        for (NotificationModel clickedNotification : alreadyClickedModels) {
            for (NotificationModel dbNotification : notificationModelList) {
                if (Utils.getNonNullString(dbNotification.getMessageID()).equalsIgnoreCase(Utils.getNonNullString(clickedNotification.getMessageID()))) {
                    dbNotification.setDelivered(clickedNotification.isDelivered());
                    dbNotification.setRead(clickedNotification.isRead());
                    dbNotification.setMessage(Utils.getNonNullString((clickedNotification.getMessage())));
                    dbNotification.setMessageType(Utils.getNonNullString((clickedNotification.getMessageType())));
                    dbNotification.setPropertyHeader(clickedNotification.isPropertyHeader());
                    dbNotification.setPropertyId(clickedNotification.getPropertyId());
                    dbNotification.setRecordId(clickedNotification.getRecordId());
                    dbNotification.setSentTime(Utils.getNonNullString(clickedNotification.getSentTime()));
                    dbNotification.setStatus(Utils.getNonNullString(clickedNotification.getStatus()));
                    dbNotification.setUserID(Utils.getNonNullString(clickedNotification.getUserID()));
                    dbNotification.setSubject(Utils.getNonNullString((clickedNotification.getSubject())));
                }
            }
        }
        displayNotificationList();
        setUnReadNotificationCount();
    }

    private void getAllMessages(int pageNo) {
        try {
            String url = AppPreference.getInstance().getPrefrence("URL_Messaging") + "Messaging/Message_Search";
            // The page field is set before the payload is built because getAllMessagesFetchPayload
            // reads it. Page 1 replaces the shared list and later pages append; a null result
            // leaves the list as it was. New rows are then reported as delivered.
            pageNumberMessaging = pageNo;
            MessageSearchRequest searchMsgRequest = getAllMessagesFetchPayload();
            JSONObject payload = new JSONObject(new Gson().toJson(searchMsgRequest));
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, payload, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetInboxResponse baseResponse = new Gson().fromJson(response.toString(), GetInboxResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            // The total feeds the page count in loadNextPage.
                            totalRecordsMessaging = baseResponse.getTotalRecords();
                            List<NotificationModel> notificationModelList = MessagingModelWrapper.getNotificationModelFromNotificationList(baseResponse.getResult());
                            if (notificationModelList != null) {
                                if (HomeActivity.notificationModelList == null || pageNo == 1) {
                                    HomeActivity.notificationModelList = Collections.synchronizedList(new ArrayList<NotificationModel>());
                                }

                                for (NotificationModel notificationModel : notificationModelList) {
                                    HomeActivity.notificationModelList.add(notificationModel);
                                }
                                displayNotificationList();
                                markReceivedMessagesAsDelievered();
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    handleGenericVolleyErrors(error);
                }
            }), TAG, true);

        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    public void getUnreadMessagesCount(boolean itIsFirstMessageFetch) {
        try {
            // Fetches page 1 with the unread filter and takes the server's total record count, not
            // the page length, as the unread count; with itIsFirstMessageFetch and a positive
            // count a summary notification is posted.
            String url = AppPreference.getInstance().getPrefrence("URL_Messaging") + "Messaging/Message_Search";
            MessageSearchRequest searchMsgRequest = getUnreadMessagesPayload();
            JSONObject payload = new JSONObject(new Gson().toJson(searchMsgRequest));
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, payload, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetInboxResponse baseResponse = new Gson().fromJson(response.toString(), GetInboxResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            unreadMessageCount = baseResponse.getTotalRecords();
                            if (unreadMessageCount > 0) {
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.putExtra("key_from", "key_notification");
                                if (itIsFirstMessageFetch) {
                                    NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                                    notificationUtils.showNotificationMessageLocal(unreadMessageCount + " alerts", intent, Constant.LabelMap.get("TS_NEW_JOBS_ALERTS"));
                                }
                            }
                            setUnReadNotificationCount();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), TAG, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadMessages(boolean itIsFirstMessageFetch) {
        // Count and first page are separate requests, and their responses can arrive in either
        // order.
        getUnreadMessagesCount(itIsFirstMessageFetch);
        getAllMessages(1);
    }

    private MessageSearchRequest getAllMessagesFetchPayload() {
        // Builds the inbox search: current page, home page size, all properties, messages up to
        // now in UTC, the search text as keyword, and the Sent operation filter only on the unread
        // tab.
        MessageSearchRequest messageSearchRequest = new MessageSearchRequest();
        messageSearchRequest.setPageNumber(pageNumberMessaging);
        messageSearchRequest.setPageSize(Constant.pageSize_Messages_Home);
        messageSearchRequest.setDeviceTypeId(6);
        messageSearchRequest.setProperties(PropertyUtils.getAllPropertyIds());
        messageSearchRequest.setFetchUntil(TimeUtils.getCurrentUTCTimeStringInTZFormat());
        if (mSearchViewNotification != null) {
            messageSearchRequest.setKeyword(Utils.getNonNullString(mSearchViewNotification.getQuery().toString()));
        }
        if (isUnreadMessageSelected)
            messageSearchRequest.setOperation(Constant.MessageOperations.Sent.getValue());

        return messageSearchRequest;
    }

    private MessageSearchRequest getUnreadMessagesPayload() {
        // Same search fixed to page 1 with the Sent filter and no keyword, used only for counting
        // unread messages.
        MessageSearchRequest messageSearchRequest = new MessageSearchRequest();
        messageSearchRequest.setPageNumber(1);
        messageSearchRequest.setPageSize(Constant.pageSize_Messages_Home);
        messageSearchRequest.setDeviceTypeId(6);
        messageSearchRequest.setProperties(PropertyUtils.getAllPropertyIds());
        messageSearchRequest.setOperation(Constant.MessageOperations.Sent.getValue());
        messageSearchRequest.setFetchUntil(TimeUtils.getCurrentUTCTimeStringInTZFormat());
        return messageSearchRequest;
    }

    private void setUnReadNotificationCount() {
        Log.e("HomeActivity", "" + unreadMessageCount);
        // A positive count shows the badge and the unread tab suffix, capped as "1k+" above 999:
        // 42 shows "42", 1000 shows "1k+". Zero or less clears and hides the badge.
        if (unreadMessageCount > 0) {
            txtBadgeCount.setVisibility(View.VISIBLE);
            String unreadCount = "";
            if (unreadMessageCount > 999)
                unreadCount = "1k+";
            else
                unreadCount = unreadMessageCount + "";
            txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
            txtBadgeCount.setText(Utils.getNonNullString(unreadCount));
            tvUnreadMessages.setText(Constant.LabelMap.get("BTN_UNREAD") + " (" + Utils.getNonNullString(unreadCount) + ")");
        } else {
            txtBadgeCount.setText("");
            txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
            tvUnreadMessages.setText(Constant.LabelMap.get("BTN_UNREAD"));
            txtBadgeCount.setVisibility(View.INVISIBLE);
        }
    }

    BroadcastReceiver messageUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.signalr.message")) {
                // Every message broadcast redraws the list. One carrying EXISTING_NOTIF_INTENT
                // only refreshes the badge; any other is treated as new, so a notification is
                // raised for the first undelivered row before delivery is reported.
                displayNotificationList();
                if (intent.hasExtra("EXISTING_NOTIF_INTENT")) {
                    setUnReadNotificationCount();
                } else {
                    if (notificationModelList != null) {
                        handleNotificationOnNewJobOrAlert();
                        markReceivedMessagesAsDelievered();
                    }
                }
            }
        }
    };

    private final ServiceConnection mMessageServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            try {
                MessagesSignalRService.LocalBinder localBinder = (MessagesSignalRService.LocalBinder) binder;
                mMessageSignalRService = localBinder.getService();
                mMessageServiceBound = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mMessageServiceBound = false;
        }
    };

    /**
     * Static like isSessionBroadcastRegistered, keeping messageUpdateReceiver from being
     * registered twice.
     */
    private static boolean isMessageBroadcastRegistered;
    private MessagesSignalRService mMessageSignalRService;
    private boolean mMessageServiceBound;

    private void showNotificationDialog() {
        // Shows the message carried in the activity's intent in a single-button dialog; a missing
        // or empty message shows nothing.
        if (getIntent() != null && getIntent().hasExtra("OPEN_NOTIFICATION_INTENT_MSG")) {
            String message = getIntent().getStringExtra("OPEN_NOTIFICATION_INTENT_MSG");
            if (TextUtils.isEmpty(message))
                return;
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pop_up_dialog_ok);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));

            final TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
            headerTV.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_INBOX"));
            headerTV.setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.listTextView)).setText(message);

            final TextView yesTV = (TextView) dialog.findViewById(R.id.ok);
            yesTV.setText(Constant.LabelMap.get("BTN_DISMISS"));
            yesTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void loadNextPage() {
        // IPaginator callback for the next inbox page. Pages are counted by ceiling division with
        // 100 per page: 250 records give (250 + 99) / 100 = 3, so pages 2 and 3 load and then
        // nothing more. Zero records load nothing.
        if (totalRecordsMessaging > 0) {
            int totalPages = ((totalRecordsMessaging + 100) - 1) / 100;
            if (pageNumberMessaging < totalPages) {
                getAllMessages(++pageNumberMessaging);
            }
        }
    }
}
