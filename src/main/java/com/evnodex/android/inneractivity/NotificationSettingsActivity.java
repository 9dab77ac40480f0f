/*
 * Lets the user set notification preferences and pick a notification tone on one screen that
 * switches between a settings view and a tone list, tracked by screenStatus. Switch states and the
 * tone name are kept in AppPreference: setSwitches loads them into the switches and
 * saveSwitchesState writes them back. Tapping the tone label opens the list, where a tap plays a
 * preview and records selectedToneModel. Confirming in the list returns to settings, and
 * confirming in settings stores the choices and posts them to the server, closing the screen on
 * success. The preview MediaPlayer is replaced each time the list is rebuilt and released on
 * destroy.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ToneAdapter;
import com.evnodex.android.apirequest.UpdateNotificationSettingsRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.ToneModel;
import com.evnodex.android.network.CustomJSONObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationSettingsActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "NotificationSettingsActivity";
    /**
     * Refilled each time the tone list opens, and handed to the adapter that displays and filters
     * it.
     */
    private List<ToneModel> toneList = new ArrayList<>();
    private ToneAdapter mToneAdapter;
    private LinearLayout backBtnLL, selectBtnLL;
    private TextView screenTitle;
    /**
     * The back and select buttons act differently depending on which of the two views this marks
     * as showing.
     */
    private ScreenStatus screenStatus = ScreenStatus.SETTING;
    /**
     * Null until a list item is tapped. It survives leaving the list by either button, so a later
     * save in settings still stores it.
     */
    private ToneModel selectedToneModel;

    private SwitchCompat mSwitchNetworkOutage;
    private SwitchCompat mSwitchMuteNotification;
    private SwitchCompat mSwitchMuteVibration;

    private View mViewSettings;
    private View mViewTones;

    private TextView mTxtToneName;
    private ListView mListViewTones;
    private SearchView mSearchViewTones;
    private MediaPlayer mPlayer;

    @Override
    public void initUI() {

        // leave the screen when the general settings are no longer available
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        // The layout is inflated only after the guard passes, so a finishing activity never sets
        // up views.
        setContentView(R.layout.activity_notification_settings);

        // Status bar color and task description are applied only from Lollipop on. The task
        // description sets the label, icon and color shown in recent tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.menu_settings_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.menu_settings_theme_color));
            setTaskDescription(taskDesc);
        }

        mViewSettings = findViewById(R.id.layout_settings);
        mViewTones = findViewById(R.id.layout_tones);

        // Switches and the tone label belong to the settings view, while the list and search box
        // belong to the tone view.
        mTxtToneName = mViewSettings.findViewById(R.id.tv_default);
        mSwitchNetworkOutage = mViewSettings.findViewById(R.id.switch_network_outage);
        mSwitchMuteNotification = mViewSettings.findViewById(R.id.switch_mute_notification);
        mSwitchMuteVibration = mViewSettings.findViewById(R.id.switch_mute_vibration);

        mListViewTones = mViewTones.findViewById(R.id.lv_Tone);
        mSearchViewTones = mViewTones.findViewById(R.id.searchView_Tones);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_notification_settings);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.menu_settings_theme_color));
        screenTitle = (TextView) mToolbar.findViewById(R.id.selectedCount);
        screenTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
        backBtnLL = (LinearLayout) mToolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) mToolbar.findViewById(R.id.selectBtnLL);

        backBtnLL.setOnClickListener(this);
        selectBtnLL.setOnClickListener(this);
        mTxtToneName.setOnClickListener(this);
        // Switches show the stored states before the user sees the screen.
        setSwitches();

        mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));
    }

    @Override
    protected void onResume() {
        // The guard runs again on every resume, so returning to this screen after the general
        // settings are cleared closes it.
        super.onResume();
        // leave the screen when the general settings are no longer available
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // The preview player is released before super and nulled, so its resources are freed and
        // it is not reused.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (v == backBtnLL) {
            if (screenStatus == ScreenStatus.SETTING) {
                finish();
            } else if (screenStatus == ScreenStatus.TONE) {
                screenTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
                screenStatus = ScreenStatus.SETTING;
                mViewSettings.setVisibility(View.VISIBLE);
                mViewTones.setVisibility(View.GONE);
                setSwitches();
            }
        } else if (v == selectBtnLL) {
            if (screenStatus == ScreenStatus.SETTING) {
                // Order matters here. The tone preferences must be written before
                // updateNotificationToneRequest, because the request reads the tone name back from
                // preferences.
                saveSwitchesState();
                // With no tone picked, the stored tone is sent with the switches.
                if (selectedToneModel != null) {
                    AppPreference.getInstance().setPrefrence("key_notification_tone_name", selectedToneModel.getName());
                    AppPreference.getInstance().setPrefrence("key_notification_tone_path", selectedToneModel.getPath());
                }
                updateNotificationToneRequest();
            } else if (screenStatus == ScreenStatus.TONE) {
                screenTitle.setText(Constant.LabelMap.get("NAV_SETTINGS"));
                screenStatus = ScreenStatus.SETTING;
                mViewSettings.setVisibility(View.VISIBLE);
                mViewTones.setVisibility(View.GONE);
                // Confirming in the list only updates the label. Nothing is stored until the
                // settings view is confirmed.
                if (selectedToneModel != null && selectedToneModel.getName() != null) {
                    mTxtToneName.setText(selectedToneModel.getName());
                } else {
                    mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));
                }
                // The switches are re-read from preferences, so toggles not yet saved are
                // reverted.
                setSwitches();
            }
        } else if (mTxtToneName == v) {
            screenTitle.setText(Constant.LabelMap.get("TITLE_NOTIFICATION_TONE"));
            screenStatus = ScreenStatus.TONE;
            mViewSettings.setVisibility(View.GONE);
            mViewTones.setVisibility(View.VISIBLE);
            // The list is rebuilt from scratch each time it opens, so check marks reflect the
            // stored tone, not an earlier unsaved tap.
            setupToneList();
            setSearchView();
        } else if (mSearchViewTones == v) {
            mSearchViewTones.setIconified(false);
        }

    }

    public enum ScreenStatus {
        SETTING,
        TONE
    }

    /**
     * Without a picked tone, the stored tone name is sent. Only switched-on flags are set to 1; the
     * others keep the request's defaults. The vibration switch is not sent.
     */
    private void updateNotificationToneRequest() {
        try {
            UpdateNotificationSettingsRequest request = new UpdateNotificationSettingsRequest();
            if (mSwitchNetworkOutage.isChecked()) {
                request.setIsNetworkNotificationOn(1);
            }
            if (mSwitchMuteNotification.isChecked()) {
                request.setIsNotificationMute(1);
            }
            // The stored name gets ".mp3" appended; for example, "chord" is sent as "chord.mp3".
            // The stored asset path is not sent.
            request.setNotificationTone(AppPreference.getInstance().getPrefrence("key_notification_tone_name") + ".mp3");
            Gson gson = new Gson();
            // Gson serializes the request object, so the JSON field names come from the request
            // class.
            JSONObject requestParams = new JSONObject(gson.toJson(request));
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/UpdateStaff_Settings";

            CustomJSONObjectRequest request2 = new CustomJSONObjectRequest(Request.Method.POST, url,
                    requestParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        BaseResponse responseContainer = gson.fromJson(response.toString(), BaseResponse.class);
                        if (isResponseSuccess(responseContainer)) {
                            // The tone preferences were written before the request.
                            finish();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(request2, TAG);

        } catch (Exception e) {
            // If building the request fails, the exception is printed and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * A switch is turned on only when its stored value equals "key_yes", ignoring case. Any other
     * value, including "key_no", leaves it off.
     */
    private void setSwitches() {
        if (AppPreference.getInstance().getPrefrence("key_notification_network_outage").equalsIgnoreCase("key_yes")) {
            mSwitchNetworkOutage.setChecked(true);
        } else {
            mSwitchNetworkOutage.setChecked(false);
        }
        if (AppPreference.getInstance().getPrefrence("key_notification_mute").equalsIgnoreCase("key_yes")) {
            mSwitchMuteNotification.setChecked(true);
        } else {
            mSwitchMuteNotification.setChecked(false);
        }
        if (AppPreference.getInstance().getPrefrence("key_vibrate").equalsIgnoreCase("key_yes")) {
            mSwitchMuteVibration.setChecked(true);
        } else {
            mSwitchMuteVibration.setChecked(false);
        }
    }

    /**
     * Each switch is written as "key_yes" or "key_no", the values setSwitches reads back. The
     * vibration setting is stored only here and never posted.
     */
    private void saveSwitchesState() {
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

    /**
     * Thirteen fixed entries, each marked selected when its name matches the stored tone name,
     * ignoring case. The "default" entry plays the apex file. Paths are asset paths opened through
     * getAssets.
     */
    private void setupToneList() {
        toneList.clear();
        toneList.add(new ToneModel("apex", "raw/apex.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("apex")));
        toneList.add(new ToneModel("apexlong", "raw/apexlong.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("apexlong")));
        toneList.add(new ToneModel("aurora", "raw/aurora.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("aurora")));
        toneList.add(new ToneModel("bamboo", "raw/bamboo.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("bamboo")));
        toneList.add(new ToneModel("chord", "raw/chord.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("chord")));
        toneList.add(new ToneModel("default", "raw/apex.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("default")));
        toneList.add(new ToneModel("illuminate", "raw/illuminate.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("illuminate")));
        toneList.add(new ToneModel("input", "raw/input.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("input")));
        toneList.add(new ToneModel("keys", "raw/keys.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("keys")));
        toneList.add(new ToneModel("note", "raw/note.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("note")));
        toneList.add(new ToneModel("stargaze", "raw/stargaze.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("stargaze")));
        toneList.add(new ToneModel("stargazelong", "raw/stargazelong.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("stargazelong")));
        toneList.add(new ToneModel("synth", "raw/synth.mp3", AppPreference.getInstance().getPrefrence("key_notification_tone_name").equalsIgnoreCase("synth")));
        mToneAdapter = new ToneAdapter(this, toneList);
        mListViewTones.setAdapter(mToneAdapter);

        // The previous player is released before a new one is created, since the list can be
        // opened many times.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        mListViewTones.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A tap records the tone, moves the check mark in the adapter, then plays a
                // preview. Playback errors are swallowed, so the selection stands even when the
                // preview fails.
                selectedToneModel = null;
                selectedToneModel = mToneAdapter.getClickedName(position);
                mToneAdapter.setDefaultToneChecked(selectedToneModel.getName());
                AssetFileDescriptor afd = null;
                try {
                    afd = getAssets().openFd(selectedToneModel.getPath());
                    // reset returns the player to its idle state, so a new data source can be set
                    // after an earlier preview.
                    mPlayer.reset();
                    mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mPlayer.prepare();
                    mPlayer.start();
                } catch (Exception ex) {
                } finally {
                    // The descriptor is closed whether or not playback started.
                    if (afd != null) {
                        try {
                            afd.close();
                        } catch (Exception ignored) {}
                    }
                }
            }
        });
    }

    /*Search View*/
    private void setSearchView() {
        // Each text change filters the adapter's list. Submit returns false, leaving the search
        // view's default handling.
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
}
