/*
 * Posts JSON bodies to server endpoints over HttpURLConnection and turns the reply into a string
 * that callers test against fixed markers. Both sendPostRequest overloads set the same headers and
 * timeouts, write the body as UTF-8 and hand the connection to readInputStreamToString. That
 * method undoes gzip, joins the lines and checks the text. A reply that looks like a
 * background-sync payload is stored in EvnoDexApplication.mBackgroundSyncResponse and written into
 * the local database. It is then replaced by a status word saying whether it carried more
 * notifications than the database had unread.
 */
package com.evnodex.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.apiresponse.BackgroundSyncResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.VersionModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Sends POST requests to the server and reads their responses.
 */
public class RequestHandler {

    /**
     * Returns the reply body, or TIMEOUT_ERROR when a timeout occurs, or java.net.ConnectException
     * when the server can't be reached. Any other failure while building or sending the request
     * returns an empty string. The session token from preferences travels as a SessionId header on
     * every call.
     */
    public String sendPostRequest(String requestURL, JSONObject postData) {
        URL url;
        StringBuilder response = new StringBuilder();
        try {
            url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));

            // Only the room-status endpoint, matched by URL suffix, gets ROOM_POST_TIME_OUT for
            // both connect and read; every other URL uses TIME_OUT.
            if (requestURL.endsWith("PMS/PostRoomStatus")) {
                conn.setReadTimeout(Constant.ROOM_POST_TIME_OUT);
                conn.setConnectTimeout(Constant.ROOM_POST_TIME_OUT);
            } else {
                conn.setReadTimeout(Constant.TIME_OUT);
                conn.setConnectTimeout(Constant.TIME_OUT);
            }

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            // The body is the JSON object's text. A null postData throws here, the generic catch
            // takes it, and an empty string comes back.
            writer.write(postData.toString());

            writer.flush();
            // The request body is flushed and the stream closed before the reply is read.
            writer.close();
            os.close();

            // A null result from the reader leaves the response empty, so callers see an empty
            // string rather than null.
            String body = readInputStreamToString(conn);
            if (body != null) {
                response.append(body);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "TIMEOUT_ERROR";
        } catch (ConnectException e) {
            e.printStackTrace();
            return "java.net.ConnectException";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Sends the same request as the JSONObject overload, but the map is first turned into a flat
     * JSON object of string values.
     */
    public String sendPostRequest(String requestURL,
                                  HashMap<String, String> postDataParams) {

        URL url;
        StringBuilder response = new StringBuilder();
        try {
            url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));

            if (requestURL.endsWith("PMS/PostRoomStatus")) {
                conn.setReadTimeout(Constant.ROOM_POST_TIME_OUT);
                conn.setConnectTimeout(Constant.ROOM_POST_TIME_OUT);
            } else {
                conn.setReadTimeout(Constant.TIME_OUT);
                conn.setConnectTimeout(Constant.TIME_OUT);
            }

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));

            writer.flush();
            writer.close();
            os.close();

            String body = readInputStreamToString(conn);
            if (body != null) {
                response.append(body);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "TIMEOUT_ERROR";
        } catch (ConnectException e) {
            e.printStackTrace();
            return "java.net.ConnectException";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    private String getPostDataString(HashMap<String, String> params)
            throws UnsupportedEncodingException {
        // Each map entry becomes one string property; for example, a map holding a=1 is sent as
        // {"a":"1"}.
        JSONObject object = new JSONObject(params);

        return object.toString();
    }

    private String readInputStreamToString(HttpURLConnection connection) {
        String result = null;
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        BufferedInputStream bin = null;

        try {
            boolean isGzipEncoded = false;
            // The gzip check is case-insensitive and accepts any Content-Encoding value that
            // contains gzip.
            String encodingHeader = connection.getHeaderField("Content-Encoding");
            if (encodingHeader != null && encodingHeader.toLowerCase().contains("gzip")) {
                isGzipEncoded = true;
            }

            is = connection.getInputStream();
            // For HTTP error statuses getInputStream throws an IOException, which the generic
            // catch below turns into a null result.
            if (isGzipEncoded) {
                bin = new BufferedInputStream(new GZIPInputStream(is));
            } else {
                bin = new BufferedInputStream(is);
            }

            String inputLine = "";
            // Lines are joined with no separator, so line breaks in the reply are dropped; the
            // reader decodes with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(bin));
            while ((inputLine = br.readLine()) != null) {
                sb.append(inputLine);
            }

            result = sb.toString();

            // The token error marker anywhere in the body overrides everything else and returns
            // FAILURE.
            if (result != null && result.contains("ERR_INVALID_USER_TOKEN")) {
                return "FAILURE";
            }

            // A body containing both property names is treated as a background-sync payload; any
            // other body is returned unchanged.
            if (result != null && result.contains("InHouseGuest") && result.contains("LoggedInStaff")) {

                int notificationCount = 0;
                try {
                    EvnoDexApplication.mBackgroundSyncResponse = new Gson().fromJson(result, BackgroundSyncResponse.class);
                    SQLiteDatabase database = DBAdapter.openDataBase();

                    VersionModel versionModel = new VersionModel();
                    versionModel.setName(DBHelper.DBGuest);
                    versionModel.setVersion(EvnoDexApplication.mBackgroundSyncResponse.getMaxInHouseGuestVersion());
                    versionModel.setCount(EvnoDexApplication.mBackgroundSyncResponse.getInhouseGuestCount() + "");
                    // The unread count is read before the notification rows are written, so it
                    // reflects the database state from before this sync and can be compared with
                    // the payload afterwards.
                    notificationCount = (int) DBHelper.getUnreadNotificationListCount(database, AppPreference.getInstance().getPrefrence("key_default_selected_property"));

                    //clear guest data when the server asks for a reset
                    if (EvnoDexApplication.mBackgroundSyncResponse.isGuestReset()) {
                        // Guest rows for the selected property are removed before the insert, so a
                        // reset replaces them rather than merging into them.
                        DBHelper.deleteTableData(database, "DBGuest", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
                    }

                    //insert or update guest data
                    DBHelper.insertOrUpdateGuest(database, EvnoDexApplication.mBackgroundSyncResponse.getInHouseGuest(),
                            AppPreference.getInstance().getPrefrence("key_default_selected_property"), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());

                    //update or insert staff data
                    DBHelper.updateStaffFromBackgroundSync(database, EvnoDexApplication.mBackgroundSyncResponse.getLoggedInStaff());
                    // Staff rows are written in two steps: first from the logged-in staff entry,
                    // then from the full staff list for the selected property.
                    DBHelper.insertOrUpdateStaff(database, EvnoDexApplication.mBackgroundSyncResponse.getStaff(), AppPreference.getInstance().getPrefrence("key_default_selected_property"), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());

                    //notification
                    DBHelper.insertOrUpdateNotification(database, EvnoDexApplication.mBackgroundSyncResponse.getNotification(),
                            AppPreference.getInstance().getPrefrence("key_default_selected_property"), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());
                    //database version
                    DBHelper.updateVersionFromBackgroundSync(database, versionModel, AppPreference.getInstance().getPrefrence("key_default_selected_property"), EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());
                } catch (Exception e) {
                    // A parse or database error returns null, like any other failure.
                    e.printStackTrace();
                    return null;
                }

                // More notifications in the payload than unread ones stored before the sync yields
                // NEW_NOTIFICATION. With 3 unread stored and 5 in the payload the result is
                // NEW_NOTIFICATION; with 3 and 3 it is SUCCESS.
                if (EvnoDexApplication.mBackgroundSyncResponse.getNotification().size() > notificationCount) {
                    result = "NEW_NOTIFICATION";
                } else {
                    result = "SUCCESS";
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // A read timeout reports the same TIMEOUT_ERROR string as a timeout caught in
            // sendPostRequest.
            return "TIMEOUT_ERROR";
        } catch (Exception e) {
            // Any other read or decode failure returns null, which sendPostRequest turns into an
            // empty string.
            result = null;
            e.printStackTrace();
        } finally {
            // Closing the buffered stream also closes the gzip and connection streams it wraps.
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
