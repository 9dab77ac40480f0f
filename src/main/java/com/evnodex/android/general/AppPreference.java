/*
 * Wraps a single SharedPreferences file, named after this class's simple name, behind a singleton
 * that is created on the first getInstance call from the application context. Every setter writes
 * through one shared Editor and calls commit, so each value is written to storage before the
 * setter returns. Getters supply their own defaults: an empty string for strings, false for most
 * booleans and true for getPrefrenceBooleanForDB. Login state is kept as a string under
 * KEY_ISLOGIN, whose value is one of the KEY_YES or KEY_NO constants. The two clear methods remove
 * fixed groups of keys one at a time and swallow any exception.
 */
package com.evnodex.android.general;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnodex.android.EvnoDexApplication;

import java.util.Set;

public class AppPreference {

    /**
     * When setPrefrenceBooleanForService sets this flag to false, it also sets the login state to
     * logged out.
     */
    public static final String KEY_IS_BACKGROUND_SERVICE_RUNNING = "key_is_background_service_running";
    public static final String KEY_NOTIFICATION_NETWORK_OUTAGE = "key_notification_network_outage";
    public static final String KEY_NOTIFICATION_MUTE = "key_notification_mute";
    public static final String KEY_SETTING_URL = "key_setting_url";
    public static final String KEY_HTML_URL = "key_html_url";
    public static final String KEY_NOTIFICATION_TONE_PATH = "key_notification_tone_path";
    public static final String KEY_NOTIFICATION_TONE_NAME = "key_notification_tone_name";
    public static final String KEY_OUTAGE_TONE_PATH = "key_outage_tone_path";
    public static final String KEY_LAST_LANGUAGE_CODE = "last_language_code";
    public static final String KEY_BG_IMAGE = "key_bg_image";
    public static final String KEY_GLITCH_CONSOLE_IS_REFINED = "key_glitch_console_is_refined";
    public static final String KEY_GLITCH_CONSOLE_IS_SORTED = "key_glitch_console_is_sorted";
    public static final String KEY_JOB_CONSOLE_IS_REFINED = "key_job_console_is_refined";
    public static final String KEY_JOB_CONSOLE_IS_SORTED = "key_job_console_is_sorted";
    public static final String KEY_MY_JOB_CONSOLE_IS_REFINED = "key_my_job_console_is_refined";
    public static final String KEY_MY_JOBS_IS_SORTED = "key_my_jobs_is_sorted";
    public static final String KEY_GUEST_IS_REFINED = "key_guest_is_refined";
    public static final String KEY_GUEST_IS_SORTED = "key_guest_is_sorted";
    public static final String KEY_REVIEWS_IS_REFINED = "key_review_is_refined";
    public static final String KEY_REVIEWS_IS_SORTED = "key_review_is_sorted";
    public static final String KEY_DO_LOGIN_AUTO_SHIFT_START = "key_do_login_auto_shift_start";
    public static final String KEY_START_SHIFT = "key_start_shift";
    /**
     * Holds a string, not a boolean: the KEY_YES or KEY_NO constant text itself is stored as the
     * value.
     */
    public static final String KEY_ISLOGIN = "key_islogin";
    public static final String KEY_YES = "key_yes";
    public static final String KEY_NO = "key_no";
    public static final String KEY_REMEMBER_ME = "key_remember_me";
    public static final String KEY_MOBILE_URL = "key_mobile_url";
    public static final String KEY_PROPERTY_CODE = "key_prop_code";
    public static final String KEY_PROPERTY_CODE_PRELOGIN = "key_prop_code_pre_login";
    public static final String KEY_PROPERTY_ID_PRELOGIN = "key_prop_id";
    public static final String KEY_USERNAME = "key_user_name";
    public static final String KEY_URL_PREFIX = "key_url_prefix";
    public static final String KEY_URL_Masters = "URL_Masters";
    public static final String KEY_URL_Session = "URL_Session";
    public static final String KEY_URL_GlitchService = "URL_GlitchService";
    public static final String KEY_URL_PMSService = "URL_PMSService";
    public static final String KEY_URL_Users = "URL_Users";
    public static final String KEY_USER_PASSWORD = "key_user_password";
    public static final String KEY_USE_SSL = "key_use_ssl";
    public static final String KEY_AD_ENABLED = "key_ad_enabled"; //AD(Active directory)
    public static final String KEY_SCAN_ENABLED = "key_is_scan_enabled";
    public static final String KEY_AD_DOMAIN_PRELOGIN = "key_ad_domain_pre_login"; //AD(Active directory)
    public static final String KEY_VIBRATE = "key_vibrate";
    public static final String SAVED_USERNAME = "saved_user_name";
    public static final String USER_LOGGED_IN_LIST = "user_logged_in_list";
    public static final String KEY_SESSION_TOKEN = "key_session_token";
    public static final String KEY_PWD_EXPIRE_MESG = "key_pwd_expire_msg";
    public static final String KEY_URL_ComplainService = "URL_ComplainService";
    public static final String KEY_URL_Messaging = "URL_Messaging";
    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static AppPreference INSTANCE = null;
    public static final String KEY_DEFAULT_SELECTED_PROPERTY = "key_default_selected_property";
    public static final String KEY_SELECTED_PROPS_JOB_CONSOLE = "key_sel_props_job_console";
    public static final String KEY_SELECTED_PROP_MBR_MY_POSTING = "key_sel_prop_minibar_my_post";
    public static final String KEY_SELECTED_PROP_MBR_LOGS = "key_sel_prop_minibar_logs";
    public static final String KEY_SELECTED_PROPS_GLIT_CONSOLE = "key_sel_props_glitch_console";
    public static final String KEY_SELECTED_PROPS_My_JOB_CONSOLE = "key_sel_props_my_job_console";
    public static final String KEY_SELECTED_PROPS_GUEST_CONSOLE = "key_sel_props_guest_console";
    public static final String KEY_SELECTED_PROP_NEW_JOB = "key_sel_prop_new_job";
    public static final String KEY_SELECTED_PROP_NEW_GLITCH = "key_sel_prop_new_glitch";
    public static final String KEY_SELECTED_PROP_ROOMS = "key_sel_prop_rooms";
    public static final String KEY_SELECTED_PROP_MBR_POST = "key_sel_prop_minibar_post";
    public static final String KEY_SELECTED_PROP_REVIEWS = "key_sel_prop_reviews";
    public static final String KEY_SELECTED_PROP_REVENUE_REPORTS = "key_sel_prop_revenue";
    public static final String KEY_SELECTED_PROP_WEB_AUTH = "key_sel_prop_web_auth";
    public static final String KEY_APP_RUN_EARLIER = "key_app_run_earlier";
    public static final String KEY_IS_ROOM_API_HIT = "key_is_room_api_hit";
    public static final String KEY_HAS_FETCHED_PROP_IMAGE = "key_has_fetched_prop_image";
    private SharedPreferences mPrefs;
    /**
     * One editor is shared by every setter; each setter commits right after its put or remove, so
     * no edit is left pending between calls.
     */
    private SharedPreferences.Editor mPrefsEditor;
    /**
     * The simple class name doubles as the preferences file name, so renaming the class would open
     * a new, empty file.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Private so that instances only come from getInstance.
     */
    private AppPreference(Context context) {
        mPrefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mPrefsEditor = mPrefs.edit();
    }

    public static AppPreference getInstance() {
        if (INSTANCE == null) {
			// Built from the application context, so the singleton lives as long as the
			// application rather than holding on to any one screen.
			INSTANCE = new AppPreference(EvnoDexApplication.getInstance().getApplicationContext());
		}
		return INSTANCE;
	}

    public void setPrefrence(String key, String value) {
        mPrefsEditor.putString(key, value);
        // commit writes synchronously and blocks the calling thread; its success result is
        // ignored.
        mPrefsEditor.commit();
    }

    public void removePreference(String key) {
        mPrefsEditor.remove(key);
        mPrefsEditor.commit();
    }

    /**
     * Stores the boolean; when the background service is marked as not running,
     * the user is also marked as logged out.
     */
    public void setPrefrenceBooleanForService(String key, Boolean value) {
        mPrefsEditor.putBoolean(key, value);
        // Comparing with equalsIgnoreCase also matches a key that differs only in letter case; a
        // null value fails with NullPointerException when it is unboxed on the line above.
        if (key.equalsIgnoreCase(KEY_IS_BACKGROUND_SERVICE_RUNNING) && value == false) {
            // Both edits go into the same commit, so the service flag and the logged-out state are
            // stored together.
            mPrefsEditor.putString(KEY_ISLOGIN, KEY_NO);
        }
        mPrefsEditor.commit();
    }

    /**
     * Same as setPreferenceBoolean: stores the boolean with no change to the login state.
     */
    public void setPrefrenceBooleanNoLogin(String key, Boolean value) {
        mPrefsEditor.putBoolean(key, value);
        mPrefsEditor.commit();
    }

    public String getPrefrence(String key) {
        // A missing key returns an empty string, never null.
        return mPrefs.getString(key, "");
    }

    public long getPrefrenceLong(String key) {
        // The number is stored as a string; a missing key reads as "0" and gives 0, "1500" gives
        // 1500, while an empty or non-numeric string throws NumberFormatException.
        return Long.valueOf(mPrefs.getString(key, "0"));
    }

    public void setPreferenceBoolean(String key, Boolean value) {
        mPrefsEditor.putBoolean(key, value);
        mPrefsEditor.commit();
    }

    public Boolean getPrefrenceBoolean(String key) {
        // A missing key reads as false.
        return mPrefs.getBoolean(key, false);
    }

    public Boolean getPrefrenceBooleanForDB(String key) {
        // Unlike getPrefrenceBoolean, a missing key reads as true.
        return mPrefs.getBoolean(key, true);
    }

    public int getPreferenceInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public void setPreferenceInt(String key, int value) {
        mPrefsEditor.putInt(key, value);
        mPrefsEditor.commit();
    }

    public Set<String> getPreferenceSet(String key, Set<String> defaultValue) {
        return mPrefs.getStringSet(key, defaultValue);
    }

    public void setPreferenceSet(String key, Set<String> value) {
        mPrefsEditor.putStringSet(key, value);
        mPrefsEditor.commit();
    }

    public void clearAllData() {
        // Wipes every key in the file, including URLs, credentials and login state, not just user
        // settings.
        mPrefsEditor.clear();
        mPrefsEditor.commit();
    }

    /**
     * Clears per-screen property selections, the language code, the password expiry message and
     * notification settings. Keys not listed here, such as the URLs, the username, the remember-me
     * flag and the session token, are kept. Each removal commits on its own, so if one throws, the
     * removals before it stay saved.
     */
    public void clearAllUserRelatedSharedPrefs(boolean clearFilterPrefs) {
        // Removing the selected properties of every screen

        try {

            // getInstance returns the same object as this one once the singleton exists, so these
            // calls act on this same file.
            AppPreference.getInstance().removePreference(AppPreference.KEY_DEFAULT_SELECTED_PROPERTY);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROPS_JOB_CONSOLE);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROPS_GLIT_CONSOLE);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROPS_My_JOB_CONSOLE);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_NEW_JOB);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_NEW_GLITCH);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROPS_GUEST_CONSOLE);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_ROOMS);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_MBR_POST);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_MBR_LOGS);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_MBR_MY_POSTING);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_REVIEWS);
            AppPreference.getInstance().removePreference(AppPreference.KEY_SELECTED_PROP_REVENUE_REPORTS);

            // Removing the selected language code
            AppPreference.getInstance().removePreference(KEY_LAST_LANGUAGE_CODE);

            // Removing the password expiry message and notifications configuration data
            AppPreference.getInstance().removePreference(KEY_PWD_EXPIRE_MESG);
            AppPreference.getInstance().removePreference(KEY_NOTIFICATION_TONE_NAME);
            AppPreference.getInstance().removePreference(KEY_NOTIFICATION_TONE_PATH);
            AppPreference.getInstance().removePreference(KEY_NOTIFICATION_NETWORK_OUTAGE);
            AppPreference.getInstance().removePreference(KEY_NOTIFICATION_MUTE);

            // Saved sort and refine filters are removed only when the caller asks for it.
            if (clearFilterPrefs)
                clearUserSavedFilterPrefs();

        } catch (Exception ex) {
            // Any exception is printed and swallowed, so callers get no sign that the clearing
            // stopped partway.
            ex.printStackTrace();
        }
    }

    /**
     * Removes the sort and refine flags of the job, my-jobs, glitch, guest and review screens, ten
     * keys in all; callable on its own or from clearAllUserRelatedSharedPrefs.
     */
    public void clearUserSavedFilterPrefs() {
        try {
            // Removing the saved sort and refine filters
            AppPreference.getInstance().removePreference(AppPreference.KEY_JOB_CONSOLE_IS_SORTED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_JOB_CONSOLE_IS_REFINED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_MY_JOBS_IS_SORTED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_MY_JOB_CONSOLE_IS_REFINED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_GLITCH_CONSOLE_IS_SORTED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_GLITCH_CONSOLE_IS_REFINED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_GUEST_IS_SORTED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_GUEST_IS_REFINED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_REVIEWS_IS_SORTED);
            AppPreference.getInstance().removePreference(AppPreference.KEY_REVIEWS_IS_REFINED);
        } catch (Exception ex) {
            // As above, a failure is printed and not passed on to the caller.
            ex.printStackTrace();
        }
    }
}
