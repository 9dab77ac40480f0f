/*
 * Gathers the app's static helpers. Permission checks read the shared settings on
 * EvnoDexApplication: an admin user passes every right check, module rights are looked up in a
 * property's rights list, and licenses in its license list. The class also checks the network and
 * the core service, shows popup dialogs, plays the notification tone, refreshes the home-screen
 * widget, and converts null wrappers and date strings to display values. Version checks must first
 * run each string through formatVersion, which always yields three parts, so the comparison loops
 * can index both lists safely. The only shared mutable state is the lazily created SoundPool and
 * the id of its last loaded tone.
 */
package com.evnodex.android.general;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.model.Licenses;
import com.evnodex.android.model.ModuleRights;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.service.EvnoDexCoreService;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.widget.CollectionWidget;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Has only static members. The two SoundPool fields below are its only fields.
 */
public class Utils {

    /**
     * An admin user (a non-null user detail with isPropertyAdmin) is allowed every action. Anyone
     * else is allowed only when the settings' action-rights collection contains actionCode.
     */
    public static boolean isActionAllowed(String actionCode) {
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
            return true;
        } else {
            return EvnoDexApplication.mGeneralSettingsModel.getActionAllowedRights().contains(actionCode);
        }
    }

    /**
     * Admins pass at once. Otherwise the current property's module rights are scanned, and the
     * first entry whose code matches moduleCode (ignoring case) decides the result, so later
     * duplicates are never read. No current property, no list, an empty list or no match all give
     * false.
     */
    public static boolean isModuleRightAllowed(String moduleCode) {
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
            return true;
        } else {
            if (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getModuleRights() != null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getModuleRights().size() != 0) {
                for (ModuleRights tempModule : EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getModuleRights()) {
                    if (tempModule.getModuleCode().equalsIgnoreCase(moduleCode)) {

                        return tempModule.getIsValid();

                    }
                }
            }
        }
        return false;
    }

    /**
     * Same rule as isModuleRightAllowed, but it checks the given property instead of the current
     * one. A null model gives false for non-admins.
     */
    public static boolean isModuleRightAllowedForProperty(String moduleCode, PropertyModel model) {
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
            return true;
        } else {
            if (model != null && model.getModuleRights() != null && model.getModuleRights().size() != 0) {
                for (ModuleRights tempModule : model.getModuleRights()) {
                    if (tempModule.getModuleCode().equalsIgnoreCase(moduleCode)) {

                        return tempModule.getIsValid();

                    }
                }
            }
        }
        return false;
    }

    /**
     * Resolves propertyId to a model through PropertyUtils and then applies the same first-match
     * rule. An id that resolves to no model gives false for non-admins.
     */
    public static boolean isModuleRightAllowedForProperty(String moduleCode, String propertyId) {
        if (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail().isPropertyAdmin()) {
            return true;
        } else {
            PropertyModel model = PropertyUtils.getPropertyModelFromPropertyId(propertyId);
            if (model != null && model.getModuleRights() != null && model.getModuleRights().size() != 0) {
                for (ModuleRights tempModule : model.getModuleRights()) {
                    if (tempModule.getModuleCode().equalsIgnoreCase(moduleCode)) {

                        return tempModule.getIsValid();

                    }
                }
            }
        }
        return false;
    }



    /**
     * Delegates to the overload that takes the current property from the general settings.
     */
    public static boolean isLicenseAllowed(String moduleCode) {
        return isLicenseAllowed(moduleCode, EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty());
    }

    /**
     * Unlike the right checks, license checks have no admin bypass. An admin is refused a module
     * whose license entry is invalid or missing.
     */
    public static boolean isLicenseAllowed(String moduleCode,String propertyId) {
        PropertyModel model = PropertyUtils.getPropertyModelFromPropertyId(propertyId);
        if (model != null && model.getLicenses() != null && model.getLicenses().size() != 0) {
            for (Licenses tempLicense : model.getLicenses()) {
                if (tempLicense.getModuleCode().equalsIgnoreCase(moduleCode)) {

                    return tempLicense.getIsValid();

                }
            }
        }
        return false;
    }

    /**
     * The first license entry whose module code matches (ignoring case) decides the result. A null
     * model, a missing or empty list, or no match gives false.
     */
    public static boolean isLicenseAllowed(String moduleCode,PropertyModel model) {
        if (model != null && model.getLicenses() != null && model.getLicenses().size() != 0) {
            for (Licenses tempLicense : model.getLicenses()) {
                if (tempLicense.getModuleCode().equalsIgnoreCase(moduleCode)) {

                    return tempLicense.getIsValid();

                }
            }
        }
        return false;
    }


    /**
     * True only when an active network exists and reports both connected and available. With no
     * active network the result is false.
     */
    public static boolean isInternetConnected(Context ctx) {

        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null or finishing activity, because showing a dialog on a finishing
     * window can throw.
     */
    public static void showDialog(String title, String msg, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        TextView titleTextView = dialog.findViewById(R.id.headerTV);
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
        TextView message = (TextView) dialog.findViewById(R.id.listTextView);
        message.setText(msg);
        TextView okMsg = (TextView) dialog.findViewById(R.id.ok);
        okMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A touch outside the dialog doesn't close it, so the OK button is the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Works like showDialog, but uses a left-aligned layout with a date line in the corner and a
     * localized OK label.
     */
    public static void displayNotificationMessage(String title, String msg, String date, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_left_alligned);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        TextView titleTextView = dialog.findViewById(R.id.headerTV);
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
        TextView message = (TextView) dialog.findViewById(R.id.mainMessage);
        message.setText(msg);
        TextView bottomTxt = dialog.findViewById(R.id.tvBottomRight);
        bottomTxt.setVisibility(View.VISIBLE);
        // The date is expected as a UTC "yyyy-MM-ddTHH:mm:ss" string. A null, empty or unparsable
        // value shows as an empty line.
        bottomTxt.setText(convertTZFormatToLocalFormat(getNonNullString(date)));
        TextView okMsg = (TextView) dialog.findViewById(R.id.ok);
        okMsg.setText(Constant.LabelMap.get("BTN_OK"));
        okMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stays silent while a call is ringing or active. Otherwise it streams the asset file named by
     * the "key_notification_tone_path" preference through a new MediaPlayer.
     */
    public static void playNotificationSound(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephony.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return;
            default:
                break;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            AssetManager assetManager = EvnoDexApplication.getInstance().getApplicationContext().getAssets();
            // The preference value must be a path inside the app's assets. A missing asset throws
            // and is caught below, so no sound plays.
            AssetFileDescriptor afd = assetManager.openFd(AppPreference.getInstance().getPrefrence("key_notification_tone_path"));
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Each call creates its own player, and the player releases itself when playback ends.
            // Overlapping calls therefore play side by side instead of cutting each other off.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every running service for one whose class name equals EvnoDexCoreService. The activity
     * argument isn't read; the application context is used.
     */
    public static boolean isCoreServiceRunning(Activity activity) {
        ActivityManager manager = (ActivityManager) EvnoDexApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (EvnoDexCoreService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created on first use by playNotificationSoundBySoundPool and kept for the life of the
     * process.
     */
    private static SoundPool sounds;

    /**
     * Sample id of the tone loaded last, so the next call can unload it and keep only one tone in
     * the pool. The initial 0 means nothing has been loaded yet.
     */
    private static int lastSoundId;

    /**
     * Picks the SoundPool builder on Lollipop and later, and the older constructor before that.
     */
    protected static void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    /**
     * Marks the tone as sonification content on the media usage.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected static void createNewSoundPool() {
        AudioAttributes attributes;
        attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sounds = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    /**
     * Loads the preference-named asset into the shared pool and plays it once loading ends. This
     * goes through a callback because SoundPool.load returns before the sample is ready.
     */
    @SuppressWarnings("deprecation")
    public static void playNotificationSoundBySoundPool(Context context) {
        if (sounds == null) {
            createSoundPool();
        }
        try {
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            AssetManager assetManager = EvnoDexApplication.getInstance().getApplicationContext().getAssets();
            AssetFileDescriptor afd = assetManager.openFd(AppPreference.getInstance().getPrefrence("key_notification_tone_path"));
            // Unloads the previous tone before loading a new one, so repeated notifications don't
            // pile up samples in the pool.
            if (lastSoundId != 0) {
                sounds.unload(lastSoundId);
            }
            // Priority 1. lastSoundId is updated at once, so a fast second call unloads this
            // sample even if it hasn't played yet.
            final int soundId = sounds.load(afd, 1);
            lastSoundId = soundId;
            afd.close();
            // Setting the listener replaces the one from any earlier call. It plays the soundId
            // captured here, not the sampleId passed to the callback.
            sounds.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Scales the tone to the notification stream's level. For example, volume 5 of
                    // a maximum 7 gives 5/7, about 0.71. If that stream is muted the tone plays at
                    // 0.
                    float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                    soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    protected static void createOldSoundPool() {
        // At most 5 streams at once on the music stream. The last argument is the sample-rate
        // quality, which is 0 here.
        sounds = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Broadcasts a widget update to CollectionWidget that carries the ids of all its placed
     * instances, so each one refreshes.
     */
    public static void updateAppWidget(Context context) {
        Intent intent = new Intent(context, CollectionWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The ids come from the application instance rather than the passed context, so the list
        // covers every placed CollectionWidget.
        int[] idArray = AppWidgetManager.getInstance(EvnoDexApplication.getInstance()).getAppWidgetIds(new ComponentName(EvnoDexApplication.getInstance(), CollectionWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);
        context.sendBroadcast(intent);
    }

    // Returns 1 when an update is required, 0 otherwise
    public static int checkForAppUpdate(String versionName, String latestVersion, String minVersion) {
        // Each string is normalised to three parts first. The result becomes 1 when
        // isVersionSmaller(current, minimum) holds, or when latest equals minimum. For example,
        // current "2.1" with minimum "1.9.5" gives [2,1,0] against [1,9,5]: at the first part 1 <
        // 2, so the result is 1.
        int checkUpdate = 0;
        List<Integer> currentVersion = formatVersion(versionName);
        List<Integer> minAllowedVersion = formatVersion(minVersion);
        List<Integer> latestUpdateVersion = formatVersion(latestVersion);
        // By the loop in isVersionSmaller, this holds when the minimum is lower than the current
        // version at their first differing part.
        if (isVersionSmaller(currentVersion, minAllowedVersion)) {
            checkUpdate = 1;
        }
        // Equal latest and minimum versions also set 1, whatever the current version is.
        if (isVersionEqual(latestUpdateVersion, minAllowedVersion)) {
            checkUpdate = 1;
        }
        return checkUpdate;
    }

    /**
     * Walks the parts in order. At the first position that differs, the result is true if
     * invertCode's part is the lower one and false if it is the higher. All parts equal gives
     * false. mainCode must have at least as many parts as invertCode.
     */
    public static boolean isVersionSmaller(List<Integer> mainCode, List<Integer> invertCode) {
        boolean matchCheck = false;
        for (int i = 0; i < invertCode.size(); i++) {
            if (invertCode.get(i) < mainCode.get(i)) {
                matchCheck = true;
                break;
            } else if (invertCode.get(i) > mainCode.get(i)) {
                break;
            }
        }
        return matchCheck;
    }

    /**
     * Compares part by part using Integer.equals and stops at the first mismatch. It looks only at
     * as many parts as invertCode has, so extra parts in mainCode are ignored.
     */
    public static boolean isVersionEqual(List<Integer> mainCode, List<Integer> invertCode) {
        boolean matchCheck = true;
        for (int i = 0; i < invertCode.size(); i++) {
            if (invertCode.get(i).equals(mainCode.get(i))) {
                matchCheck = true;
            } else {
                matchCheck = false;
                break;
            }
        }
        return matchCheck;
    }

    public static List<Integer> formatVersion(String versionNumber) {
        List<Integer> version = new ArrayList<>();
        try {
            String[] version_array = versionNumber.split("\\.");
            List<String> number_version = Arrays.asList(version_array);
            for (String s : number_version) {
                version.add(Integer.valueOf(s));
                if (version.size() == 3)
                    break;
            }
            // Pads short versions, so "5" becomes [5,0,0]. The comparison helpers can then index
            // three parts on both lists.
            int diff = 3 - version.size();
            if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    version.add(0);
                }
            }
            return version;
        } catch (Exception e) {
            // unparsable version: keep the parts read so far, padded with zeros
            while (version.size() < 3) {
                version.add(0);
            }
        }
        return version;
    }

    /**
     * Returns a new bitmap rotated about its origin. The bounds grow to fit, so a 90-degree turn
     * swaps width and height. Filtering is on to smooth the result.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Resolves the colour through the application context's resources.
     */
    public static int getKCColor(int id) {
        return EvnoDexApplication.getContext().getResources().getColor(id);
    }

    public static Drawable getKCDrawable(int id) {
        return ContextCompat.getDrawable(EvnoDexApplication.getContext(), id);
    }

    /**
     * Maps both null and "" to "", so callers can call methods on the result without a null check.
     */
    public static String getNonNullString(String data) {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            result = data;
        }
        return result;
    }

    /**
     * Parses and re-prints the value, so "007" becomes "7" and "+5" becomes "5". Empty, null or
     * non-numeric input falls back to "0".
     */
    public static String getNonNullIntegerString(String data) {
        String result = "0";
        try {
            if (!TextUtils.isEmpty(data)) {
                result = Integer.parseInt(data) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Case-sensitive comparison. first must be non-null, or the call throws NullPointerException;
     * second may be null and then gives false.
     */
    public static boolean areStringsEqualWithCase(String first, String second) {
        return first.equals(second);
    }

    public static String convertBoolToString(Boolean value) {
        // A null Boolean is treated as false.
        return (value == null) ? "false" : (value ? "true" : "false");
    }

    public static boolean convertBooltoboolean(Boolean value) {
        return (value == null) ? false : value;
    }

    public static int convertDoubleToInt(Double value) {
        // Rounds half up before narrowing to int, so 2.5 gives 3 and -2.5 gives -2. Null gives 0.
        return (value == null) ? 0 : (int) Math.round(value);
    }

    /**
     * A null date is replaced by the current time, and the result is Date.toString's fixed English
     * form.
     */
    private static String getNonNullDate(Date value) {
        if (value == null) {
            value = new Date();
        }
        return value.toString();
    }

    public static String convertIntToString(Integer value) {
        return (value == null) ? "" : (value + "");
    }

    public static int convertIntToint(Integer value) {
        return (value == null) ? 0 : value;
    }

    public static String convertDoubleToString(Double value) {
        return (value == null) ? "" : (value + "");
    }

    public static double convertDoubleTodouble(Double value) {
        return (value == null) ? 0.0 : value;
    }

    /**
     * Despite its name this takes a Double. Null gives "", and 3.0 gives "3.0".
     */
    public static String convertFloatToString(Double value) {
        return (value == null) ? "" : (value + "");
    }

    /**
     * Reads the string as a UTC time and re-prints it in the device's default zone using the app's
     * default date-time pattern. For example, 10:00 UTC shows as 12:00 on a device at UTC+2.
     */
    public static String convertTZFormatToLocalFormat(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Parsing stops after the seconds field and ignores any trailing text such as fractions or
        // a zone letter. The time is always taken as UTC.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone("UTC");
        dateTimeFormat.setTimeZone(tz);
        // A parse failure leaves listDate null, and the method returns "" instead of throwing.
        SimpleDateFormat targetFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
        targetFormat.setTimeZone(TimeZone.getDefault());
        Date listDate = null;
        try {
            listDate = dateTimeFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (listDate == null) {
            return "";
        } else {
            return targetFormat.format(listDate);
        }
    }

    /**
     * Same UTC parse as convertTZFormatToLocalFormat, but the output is just the local day. A time
     * of 23:30 UTC falls on the next day on a device at UTC+1.
     */
    public static String convertTZFormatToDDMMYYFormat(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone("UTC");
        dateTimeFormat.setTimeZone(tz);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Formatting in the default zone is what can move the day across midnight.
        targetFormat.setTimeZone(TimeZone.getDefault());
        Date listDate = null;
        try {
            listDate = dateTimeFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (listDate == null) {
            return "";
        } else {
            return targetFormat.format(listDate);
        }
    }


    /**
     * Returns the local time, shifted by the given minutes, as "yyyy-MM-ddTHH:mm:ss" with no zone
     * suffix. For example, 90 with isAdd true gives a time one hour thirty minutes ahead.
     */
    public static String addAndConvertLocalTimeToTFormatDate(int minutesToAddOrSubtract, boolean isAdd) {
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        try {
            // Formatting to whole seconds and parsing back drops the current milliseconds before
            // the shift.
            String localTime = datetimeFormat.format(Calendar.getInstance().getTime());
            Date date = datetimeFormat.parse(localTime);
            long timeInMilliSeconds = date.getTime();
            // The product is computed in int arithmetic, so it is exact only up to 35791 minutes.
            // A negative count reverses the direction.
            Date modifiedTime = isAdd ? new Date(timeInMilliSeconds + (minutesToAddOrSubtract * 60000)) : new Date(timeInMilliSeconds - (minutesToAddOrSubtract * 60000));
            formattedDate = targetFormat.format(datetimeFormat.parse(datetimeFormat.format(modifiedTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    /**
     * Both strings must be "dd/MM/yyyy". The result is fromDate minus endDate in whole days, so it
     * is positive when fromDate is later. Either string failing to parse gives 0.
     */
    public static int getDaysDifferenceBetweenDate(String fromDate, String endDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date fromDateValue = null, endDateValue = null;
        try {
            fromDateValue = formatter.parse(fromDate);
            endDateValue = formatter.parse(endDate);
            // Both dates parse to local midnight, and the conversion truncates. A span shortened
            // to 23 hours by a daylight-saving change counts one day less.
            long diff = fromDateValue.getTime() - endDateValue.getTime();
            return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses a long multiplier, so large minute counts don't wrap before being added.
     */
    private static Date addMinutesToDate(int minutes, Date beforeTime) {
        long curTimeInMs = beforeTime.getTime();
        Date afterAddingMins = new Date(curTimeInMs + (minutes * 60000L));
        return afterAddingMins;
    }

    /**
     * Drops duplicates and returns a raw Set with no order kept. A null or empty list gives an
     * empty set.
     */
    public static Set convertListToSet(List<String> restaurantItems) {
        Set<String> listItems = new HashSet<>();
        if (restaurantItems != null && restaurantItems.size() > 0) {
            listItems.addAll(restaurantItems);
        }
        return listItems;
    }

    /**
     * Element order follows the set's iteration order. A null or empty set gives an empty list,
     * and any copy failure is printed with the list returned as it stands.
     */
    public static List<String> convertSetToList(Set restaurantItems) {
        List<String> listItems = new ArrayList<>();
        try {
            if (restaurantItems != null && restaurantItems.size() > 0) {
                listItems.addAll(restaurantItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItems;
    }

    /**
     * Reads the session token from preferences on each call and sends it as a "SessionId" header
     * on Glide's image request.
     */
    public static GlideUrl getGlideURL(String imagePath) {
        return new GlideUrl(imagePath, new LazyHeaders.Builder()
                .addHeader("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"))
                .addHeader("key2", "")
                .build());
    }

    /**
     * Truncates toward zero, so 1500 ms gives 1 and -1500 ms gives -1. It is negative when endTime
     * is before startTime.
     */
    public static long getSecondsDifference(long startTime, long endTime) {
        long differenceInMillis = endTime - startTime;
        return TimeUnit.MILLISECONDS.toSeconds(differenceInMillis);
    }

    /**
     * Each fade lasts 500 ms and the reverse mode fades back in, so one full blink takes one
     * second. The caller must clear the animation, since it never ends on its own.
     */
    public static Animation getBlinkAnimation() {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
        return animation;
    }

    /**
     * Pads to at least two digits using the default locale: 5 gives "05", 123 gives "123" and -5
     * gives "-5".
     */
    public static String formatString(int number) {
        String formattedNumber = "";
        try {
            formattedNumber = String.format("%02d", number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedNumber;
    }

    /**
     * Parses the string with the app's default date-time pattern in the device zone, then asks
     * DateUtils whether that day is today. An unparsable string gives false.
     */
    public static boolean isToday(String date) {
        boolean isToday = false;
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
            dateTimeFormat.setTimeZone(TimeZone.getDefault());
            Date dateValue = dateTimeFormat.parse(date);
            SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String dateValue1 = currentDateFormat.format(dateValue);
            // Formatting to "dd/MM/yyyy" and parsing back reduces the value to local midnight of
            // that day.
            Date d = currentDateFormat.parse(dateValue1);
            Log.i("UtilsClass", "check this date is today " + dateValue1);
            isToday = DateUtils.isToday(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToday;
    }

    /**
     * Declaration order fixes each constant's ordinal().
     */
    public enum SearchType {
        SEARCH_COMPLAIN,
        SEARCH_GUEST,
        SEARCH_LOCATION,
        SEARCH_DESCRIPTION,
        SEARCH_STAFF,
        SEARCH_CATEGORY,
        SEARCH_DEPT,
        SEARCH_GLITCH,
        SEARCH_VIP,
        SEARCH_REMARKS
    }
}
