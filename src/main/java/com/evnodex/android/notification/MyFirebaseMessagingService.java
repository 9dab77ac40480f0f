/*
 * Receives Firebase push messages and device-token refreshes. A new token is posted to the server
 * with the device id and app version, and the listener callbacks used for that request do nothing.
 * Each incoming message yields a text, an optional message id and sometimes a title. These come
 * from the "message" data field read as JSON, from that field rebuilt from loose "key: value"
 * text, or from the notification payload. The notification shown, and the activity or receiver its
 * intent targets, depend on whether the app is in the background and whether HomeActivity and the
 * loaded settings are present.
 */
package com.evnodex.android.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.apirequest.DeviceTokenRequest;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements Response.Listener, Response.ErrorListener {

    private static final String TAG = "MyFirebaseMessaging";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // An empty token is not sent.
        if (!TextUtils.isEmpty(token)) {
            sendUpdatedTokenToServer(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            String messageTitle = "";
            Log.d(TAG, "Received a Push Notification");
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Push Message Notification Body :- " + Utils.getNonNullString(remoteMessage.getNotification().getBody()));
            }
            String pushMessage = "";
            String recdMessageId = "";
            if ((remoteMessage.getData() != null) && (remoteMessage.getData().size() > 0)) {
                Log.d(TAG, "Push Message data payload size :- " + remoteMessage.getData().size());

                String data = remoteMessage.getData().get("message");
                try {
                    // Expects {"Message": ..., "MessageID": ...}. getString throws if either key
                    // is missing and control moves to the fallback, but a Message read before the
                    // failure is kept. A missing "message" field makes data null, and both parses
                    // fail.
                    JSONObject jsonObj = new JSONObject(data);
                    pushMessage = jsonObj.getString("Message");
                    recdMessageId = jsonObj.getString("MessageID");


                } catch (Exception e) {
                    e.printStackTrace();

                    // Payload is not valid JSON: rebuild it as a JSON object from its "key:value" pairs
                    try {
                        StringBuilder sb = new StringBuilder();
                        String jsonData = data;
                        // Example: "Message: Hi, Subject: Alert" becomes
                        // {"Message":"Hi","Subject":"Alert"}. A comma splits only before the next
                        // "key:", so "Message: Hi, all" keeps "Hi, all". A value containing ":"
                        // keeps only its first part. A payload not starting with a key, or a null
                        // one, throws here.
                        String[] spltdata = (jsonData.split(",(?=[^,:]*:)"));

                        sb.append("{");
                        for (int i = 0; i < spltdata.length; i++) {
                            String data1 = spltdata[i];
                            String[] data1Arry = data1.split(":");

                            sb.append('"');
                            sb.append(data1Arry[0].trim());
                            sb.append('"');
                            sb.append(":");
                            sb.append('"');
                            sb.append(data1Arry[1].trim());
                            sb.append('"');
                            if (i == spltdata.length - 1) {
                                sb.append("}");
                            } else {
                                sb.append(",");
                            }
                        }
                        jsonData = sb.toString();
                        jsonData = jsonData.replace("+", "");
                        jsonData = jsonData.replace("'", "");


                        JSONObject jsonObject = new JSONObject(jsonData);
                        // The fallback never sets recdMessageId, so intents built from it carry no
                        // PUSH_MESSAGE_ID.
                        pushMessage = jsonObject.optString("Message");
                        messageTitle = jsonObject.optString("{\n" +
                                "  Subject");
                        Log.i("get meesage", pushMessage);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Push Message data payload size is 0 or get Data is null, returning");
                try {
                    // Without data, the notification body is the text and Firebase's own message
                    // id is used as the id.
                    pushMessage = remoteMessage.getNotification().getBody();
                    recdMessageId = remoteMessage.getMessageId();

                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        pushMessage = remoteMessage.getNotification().getBody();
                        messageTitle = remoteMessage.getNotification().getTitle();
                        Log.i("get meesage", pushMessage);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            Log.d(TAG, "Push Message after parsing is " + Utils.getNonNullString(pushMessage));

            //checking whether app is in foreground or background
            if (NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                //if app is in background
                if ((EvnoDexApplication.mGeneralSettingsModel != null) && (EvnoDexApplication.mGeneralSettingsModel.getUserDetail() != null) && (EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty().getCode() != null)
                        && HomeActivity.mHomeActivity != null) {
                    // This branch needs loaded settings with a user and a current property code,
                    // and a live HomeActivity. Its intent goes to MarkAsReadReciever, which marks
                    // the message read.
                    Log.d(TAG, "The app is alive but in background, sending push notification for mark as read");
                    // app is in background/NOT killed and Home Activity is already running, show
                    // notification in task bar (top)
                    Intent pushNotificationIntent = new Intent(getApplicationContext(), MarkAsReadReciever.class);
                    if (!TextUtils.isEmpty(recdMessageId)) {
                        pushNotificationIntent.putExtra("PUSH_MESSAGE_ID", Utils.getNonNullString(recdMessageId));
                    }
                    // An empty title, which the JSON and notification-body paths leave, gives a
                    // plain notification. A title gives a titled banner and possibly a toast.
                    if (messageTitle.equalsIgnoreCase("")) {
                        NotificationUtils noticutils = new NotificationUtils(getApplicationContext());
                        noticutils.showNotificationMessage(Utils.getNonNullString(pushMessage), pushNotificationIntent);
                    } else {
                        // The title is copied into a local that is never reassigned so the
                        // anonymous Runnable can capture it; messageTitle is reassigned, so it
                        // cannot be captured.
                        String getTitlesm = messageTitle;
                        NotificationUtils noticutils = new NotificationUtils(getApplicationContext());
                        noticutils.showNotificationBanner(Utils.getNonNullString(pushMessage), pushNotificationIntent, Utils.getNonNullString(messageTitle));

                        // Firebase calls onMessageReceived off the main thread, and Toast needs a
                        // Looper, so the toast is posted to the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A title containing "wo" in any letter case gets no toast. Any
                                // other title shows the label stored in LabelMap under
                                // TS_NEW_ALERTS.
                                if (!getTitlesm.toLowerCase().contains("wo")) {
                                    String loademsm = "TS_NEW_ALERTS";
                                    String ReadAlarms = Utils.getNonNullString(Constant.LabelMap.get(loademsm));
                                    Toast.makeText(getApplicationContext(), ReadAlarms, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }
                } else {
                    // Session settings are not loaded or Home Activity is gone, so a tap opens
                    // LoginActivity with the message in its extras.
                    Log.d(TAG, "The app is not alive, sending Push notification");
                    //app is not alive, show notification in task bar (top)
                    Intent pushNotificationIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    pushNotificationIntent.putExtra("OPEN_NOTIFICATION_PANEL", true);
                    pushNotificationIntent.putExtra("OPEN_NOTIFICATION_INTENT_MSG", Utils.getNonNullString(pushMessage));
                    if (!TextUtils.isEmpty(recdMessageId)) {
                        pushNotificationIntent.putExtra("PUSH_MESSAGE_ID", Utils.getNonNullString(recdMessageId));
                    }
                    NotificationUtils noticutils = new NotificationUtils(getApplicationContext());
                    noticutils.showNotificationMessage(Utils.getNonNullString(pushMessage), pushNotificationIntent);
                }
            } else {
                // app is in foreground, check if Home Activity is alive
                if (HomeActivity.mHomeActivity != null) {
                    //Home Activity is alive, refresh unread count and show top notification
                    Log.d(TAG, "The app is foreground, sending Push notification");
                    // In the foreground this only runs when HomeActivity exists, and otherwise no
                    // notification is shown. The tap intent reopens HomeActivity with notification
                    // extras.
                    Intent pushNotificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
                    pushNotificationIntent.putExtra("key_from", "key_notification");
                    pushNotificationIntent.putExtra("OPEN_NOTIFICATION_PANEL", true);
                    if (!TextUtils.isEmpty(recdMessageId)) {
                        pushNotificationIntent.putExtra("PUSH_MESSAGE_ID", Utils.getNonNullString(recdMessageId));
                    }
                    // The running HomeActivity recounts unread messages before the notification is
                    // posted.
                    HomeActivity.mHomeActivity.getUnreadMessagesCount(false);
                    NotificationUtils noticutils = new NotificationUtils(getApplicationContext());
                    noticutils.showNotificationMessage(Utils.getNonNullString(pushMessage), pushNotificationIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the device-token payload, turns it into JSON and queues a POST to the stored
     * user-service base URL. Any failure is only logged.
     */
    private void sendUpdatedTokenToServer(String token) {
        try {
            DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
            // The Android device id is uppercased before it is sent.
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
            deviceTokenRequest.setDeviceId(android_id);
            deviceTokenRequest.setDeviceToken(token);
            deviceTokenRequest.setIos(false);
            try {
                // The installed version name is sent, or an empty string if the package cannot be
                // found.
                deviceTokenRequest.setAppVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                deviceTokenRequest.setAppVersion("");
                e.printStackTrace();
            }
            Gson gson = new Gson();
            String json = gson.toJson(deviceTokenRequest);
            // Gson serializes the request bean and the result is re-parsed into a JSONObject
            // because CustomJSONObjectRequest takes one. Field names follow DeviceTokenRequest's
            // Gson mapping.
            JSONObject jsonObject = new JSONObject(json);

            RequestQueue mRequestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/SaveDeviceToken", jsonObject, this, this);
            // The tag lets pending token uploads be cancelled together with cancelAll(TAG).
            request.setTag(TAG);
            request.setShouldCache(false);
            // Allows 3 retries after the first attempt. With the default backoff multiplier of 1,
            // each retry doubles the timeout: a TIME_OUT of 10000 ms gives waits of 10, 20, 40 and
            // 80 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    Constant.TIME_OUT,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upload results are ignored here. A failed token upload is not repeated beyond the retry
     * policy.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
    }
}
