/*
 * Shows the settings screen: localized labels, the current notification tone, the default
 * property, and three switches whose state is stored in AppPreference as "key_yes" or "key_no".
 * Views are bound in onCreateView, and onResume reads the preferences again each time the screen
 * comes back to the front. Toggling any switch posts the outage and mute flags to the server. On a
 * successful response all three switch states are copied into preferences; on a failed, empty or
 * erroring request the switches are reset from preferences. Each clickable row opens its own
 * screen.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.ResetPasswordActivity;
import com.evnodex.android.apirequest.UpdateNotificationSettingsRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.DefaultFragmentSelectionActivity;
import com.evnodex.android.inneractivity.TonesActivity;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "SettingsFragment";
    private TextView mTxtChangePwd, mTxtOpenSettings, mTxtToneName, tv_network_outage, tv_mute_notification, tv_property_name;
    private TextView mLabelAccount, mLabelTone, mLabelOpenSettings, mLabelInAppNotifications;
    private SwitchCompat mSwitchMuteNotification, mSwitchMuteVibration, mSwitchNetworkOutage;
    private SettingsFragment settingsFragment;
    private View mViewChangePassword, mViewSettings;
    private LinearLayout ll_Property;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a reference to this fragment so onCreateView can register it as the click listener
        // for several rows.
        settingsFragment = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so these views are already bound. Reading the
        // preferences here makes any change made while the fragment was paused show up when the
        // user returns.
        mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));
        tv_property_name.setText(PropertyUtils.getPropertyCode(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_default_selected_property"))));
        // setChecked only notifies a listener when the checked state actually changes. If the
        // preferences still match the switches, no server request is sent from here.
        setSwitches();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // The host activity must be a HomeActivity, because the cast fails otherwise; the toolbar
        // it owns is shared with the activity.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        mViewSettings = rootView.findViewById(R.id.layout_settings);
        mViewChangePassword = rootView.findViewById(R.id.layout_change_password);
        mLabelAccount = (TextView) mViewChangePassword.findViewById(R.id.tv_account);
        mLabelAccount.setText(Constant.LabelMap.get("LBL_ACCOUNT"));
        mTxtChangePwd = (TextView) mViewChangePassword.findViewById(R.id.tv_change_password);
        //colour for icon
        if (mTxtChangePwd.getCompoundDrawables().length > 0) {
            if (mTxtChangePwd.getCompoundDrawables()[0] != null) {
                mTxtChangePwd.getCompoundDrawables()[0].mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(),
                        R.color.settings_color), PorterDuff.Mode.SRC_IN));
            }
        }
        mTxtChangePwd.setText(Constant.LabelMap.get("BTN_CHANGE_PASSWORD"));

        // The change-password row is made visible only when "key_ad_enabled" is false. Otherwise
        // it keeps whatever visibility the layout gives it.
        if(!AppPreference.getInstance().getPrefrenceBoolean("key_ad_enabled"))
            mViewChangePassword.setVisibility(View.VISIBLE);

        mLabelTone = (TextView) mViewSettings.findViewById(R.id.tv_tone1);
        mLabelTone.setText(Constant.LabelMap.get("LBL_NOTIFICATION_TONE"));
        mTxtToneName = (TextView) mViewSettings.findViewById(R.id.tv_default);
        mTxtOpenSettings = (TextView) mViewSettings.findViewById(R.id.tv_open_settings);
        mLabelOpenSettings = (TextView) mViewSettings.findViewById(R.id.tv_device);
        mLabelOpenSettings.setText(Constant.LabelMap.get("LBL_DEVICE"));
        mLabelInAppNotifications = (TextView) mViewSettings.findViewById(R.id.tv_notification_on_off1);
        mLabelInAppNotifications.setText(Constant.LabelMap.get("LBL_APP_NOTIFICATION"));
        mTxtOpenSettings.setText(Constant.LabelMap.get("BTN_SETTING"));
        tv_network_outage = (TextView) mViewSettings.findViewById(R.id.network_outage_lbl);
        tv_mute_notification = (TextView) mViewSettings.findViewById(R.id.mute_notification_lbl);
        tv_network_outage.setText(Constant.LabelMap.get("LBL_NW_OUTAGE_TONE"));
        tv_mute_notification.setText(Constant.LabelMap.get("LBL_MUTE_NOTIFICATION"));
        ll_Property = mViewSettings.findViewById(R.id.ll_Property);
        TextView label_property = mViewSettings.findViewById(R.id.tv_property);
        label_property.setText(Constant.LabelMap.get("TITLE_PROPERTY"));
        tv_property_name = mViewSettings.findViewById(R.id.tv_property_name);
        ll_Property.setOnClickListener(this);

        // The property row is shown only for a shared logged-in user, as reported by
        // PropertyUtils.isLoggedInUserShared.
        if(!PropertyUtils.isLoggedInUserShared()){
            mViewSettings.findViewById(R.id.llPropertyContainer).setVisibility(View.GONE);
        }

        mSwitchNetworkOutage = mViewSettings.findViewById(R.id.switch_network_outage);
        mSwitchMuteNotification = mViewSettings.findViewById(R.id.switch_mute_notification);
        mSwitchMuteVibration = mViewSettings.findViewById(R.id.switch_mute_vibration);
        // A single listener serves every clickable row, and onClick tells them apart by view
        // identity.
        mTxtToneName.setOnClickListener(settingsFragment);
        mTxtChangePwd.setOnClickListener(settingsFragment);
        mTxtOpenSettings.setOnClickListener(settingsFragment);

        // This runs before the change listeners are attached, so setting the initial states here
        // does not send any request.
        setSwitches();
        mTxtToneName.setText(AppPreference.getInstance().getPrefrence("key_notification_tone_name"));

        // Each switch listener ignores isChecked and sends the current state of the switches
        // together. For example, turning mute on while outage is off sends a mute flag of 1 and
        // leaves the network flag unset.
        mSwitchMuteNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNotificationToneRequest();
            }
        });
        mSwitchMuteVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNotificationToneRequest();
            }
        });

        // The network-outage switch follows the same path as the other two, through
        // updateNotificationToneRequest.
        mSwitchNetworkOutage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNotificationToneRequest();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void setToolbar(Toolbar toolbar) {

        // Android 5.0 compatibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // TaskDescription with a bitmap icon needs API 21. It sets the label, icon and header
            // color shown for this task in the recent-apps list.
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.light_black));
            getActivity().setTaskDescription(taskDescription);
        }

        // Clearing the built-in title leaves only the custom toolbar_title text visible. The
        // subtitle, search view and right-hand icon are hidden for this screen.
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_SETTINGS"));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        ((ImageView) toolbar.findViewById(R.id.imageViewRight1)).setImageResource(R.drawable.back);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by comparing view references against the bound fields; any other view
        // falls through and does nothing.
        if (v == mTxtChangePwd) {
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            // The "MENU_SETTING" extra is set to true on the intent that opens
            // ResetPasswordActivity from this screen.
            intent.putExtra("MENU_SETTING", true);
            startActivity(intent);
        } else if (mTxtToneName == v) {
            startActivity(new Intent(getActivity(), TonesActivity.class));
        } else if (mTxtOpenSettings == v) {
            // Opens the system app-details page for this app's own package. FLAG_ACTIVITY_NEW_TASK
            // starts it in a separate task.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (ll_Property == v) {
            startActivity(new Intent(getActivity(), DefaultFragmentSelectionActivity.class));
        }

    }

    private void setSwitches(){
        // The comparison ignores case, and any stored value other than "key_yes", including
        // "key_no", leaves the switch off.
        if(AppPreference.getInstance().getPrefrence("key_notification_network_outage").equalsIgnoreCase("key_yes")){
            mSwitchNetworkOutage.setChecked(true);
        }else{
            mSwitchNetworkOutage.setChecked(false);
        }

        if(AppPreference.getInstance().getPrefrence("key_notification_mute").equalsIgnoreCase("key_yes")){
            mSwitchMuteNotification.setChecked(true);
        }else{
            mSwitchMuteNotification.setChecked(false);
        }

        if(AppPreference.getInstance().getPrefrence("key_vibrate").equalsIgnoreCase("key_yes")){
            mSwitchMuteVibration.setChecked(true);
        }else{
            mSwitchMuteVibration.setChecked(false);
        }
    }

    /**
     * Called only after the server reports success, so preferences record a state the server has
     * accepted. The vibration state is saved here even though it is never sent in the request.
     */
    private void saveSwitchesState(){
        if(mSwitchNetworkOutage.isChecked()){
            AppPreference.getInstance().setPrefrence("key_notification_network_outage", "key_yes");
        }else{
            AppPreference.getInstance().setPrefrence("key_notification_network_outage", "key_no");
        }

        if(mSwitchMuteNotification.isChecked()){
            AppPreference.getInstance().setPrefrence("key_notification_mute", "key_yes");
        }else{
            AppPreference.getInstance().setPrefrence("key_notification_mute", "key_no");
        }

        if(mSwitchMuteVibration.isChecked()){
            AppPreference.getInstance().setPrefrence("key_vibrate", "key_yes");
        }else{
            AppPreference.getInstance().setPrefrence("key_vibrate", "key_no");
        }
    }

    private void updateNotificationToneRequest() {
        try {
            // Only the outage and mute switches feed the request; fields for unchecked switches
            // are left at the request object's defaults.
            UpdateNotificationSettingsRequest objReq = new UpdateNotificationSettingsRequest();
            if(mSwitchNetworkOutage.isChecked()){
                objReq.setIsNetworkNotificationOn(1);
            }
            if(mSwitchMuteNotification.isChecked()){
                objReq.setIsNotificationMute(1);
            }
            Gson gson = new Gson();
            // The request object is turned into JSON text by Gson, then parsed into a JSONObject,
            // which is the body type CustomJSONObjectRequest takes.
            JSONObject jsonRequest = new JSONObject(gson.toJson(objReq));
            // The endpoint is the stored "URL_Users" base with "Staff/UpdateStaff_Settings"
            // appended, so the base value must end in a way that suits that suffix.
            String userNotificationsURL = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/UpdateStaff_Settings";
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(
                    Request.Method.POST, userNotificationsURL, jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The response can arrive after the fragment has left its activity. In
                            // that case nothing is saved and no view is touched.
                            if (getActivity() == null) {
                                return;
                            }
                            // If this check fails, the switches are restored from preferences.
                            if (((BaseActivity)getActivity()).checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                // The response is parsed into BaseResponse only so the activity
                                // can judge success; its other fields are not used here.
                                BaseResponse objResponse = gson.fromJson(response.toString(), BaseResponse.class);
                                if (((BaseActivity)getActivity()).isResponseSuccess(objResponse)) {
                                    saveSwitchesState();
                                } else {
                                    // When the server rejects the change, the switches go back to
                                    // the last saved state, so the screen does not show a state
                                    // that was never stored.
                                    setSwitches();
                                }
                            } else {
                                setSwitches();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or server errors roll the switches back to the saved
                            // preferences, the same as a rejected response.
                            setSwitches();
                        }
                    });

            ((BaseActivity)getActivity()).hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception e) {
            // Any exception while building or queuing the request, such as a JSON parse failure or
            // a host that is not a BaseActivity, also restores the switches from preferences.
            setSwitches();
            e.printStackTrace();
        }
    }
}
