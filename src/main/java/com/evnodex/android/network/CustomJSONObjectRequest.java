/*
 * A Volley request that sends a JSONObject body and parses a JSONObject response. For GET, getUrl
 * rewrites the stored URL once so that the body's keys become query parameters, except for ping
 * URLs. parseNetworkResponse picks a gzip or zlib decoder from Content-Encoding and logs
 * uncompressed bodies. getHeaders always sets JSON Content-Type and Accept headers, asks for
 * compression on every URL except ping, and adds SessionId only outside the authentication,
 * pre-login and ping URLs. getUrl stores the expanded URL in mUrl, which getHeaders checks later.
 */
package com.evnodex.android.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.KcLogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJSONObjectRequest extends JsonRequest<JSONObject> {

    private int mMethod;
    private String mUrl;
    private JSONObject mJsonRequest;

    private Context ctx;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     */
    public CustomJSONObjectRequest(int method, String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);

        mMethod = method;
        mUrl = url;
        mJsonRequest = jsonRequest;


    }

    public String getmUrl() {
        return mUrl;
    }

    @Override
    public String getUrl() {

        if (mMethod == Request.Method.GET) {

            // A URL that already has "?" or "=", is a ping URL, or has a null body is left as it
            // is. After the first rewrite the "?" check makes every later call return the stored
            // URL unchanged.
            if (!mUrl.contains("?") && !mUrl.contains("=") && !mUrl.contains(Constant.METHOD_PING) && mJsonRequest != null) {

                // GET requests carry the JSON body as query parameters
                StringBuilder urlBuilder = new StringBuilder(mUrl);
                Gson gson = new Gson();
                // Only the keys come from the Gson map. Values are read again from the JSONObject,
                // so a number like 5 stays "5" rather than becoming the Gson Double "5.0".
                Map<String, Object> result = gson.fromJson(mJsonRequest.toString(),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                Set entrySet = result.entrySet();
                Iterator itr = entrySet.iterator();
                int i = 1;

                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry) itr.next();

                    if (i == 1) {

                        // Only the value is Uri.encode'd. The key goes into the URL as it is, so a
                        // key holding a space or "&" would appear raw.
                        urlBuilder.append("?" + entry.getKey() + "=" + Uri.encode(String.valueOf(mJsonRequest.opt((String) entry.getKey()))));

                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + Uri.encode(String.valueOf(mJsonRequest.opt((String) entry.getKey()))));

                    }
                    itr.remove();
                    i++;

                }

                mUrl = urlBuilder.toString();
            }
        }

        return mUrl;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {

            String contentEncoding = response.headers.get("Content-Encoding");

            if (contentEncoding != null && (contentEncoding.contains("deflate") || contentEncoding.contains("gzip"))) {
                String data = "";
                try {
                    // If the header contains "gzip" (even together with "deflate"), a
                    // GZIPInputStream is used. Otherwise InflaterInputStream reads zlib-wrapped
                    // deflate data.
                    InputStream gStream = contentEncoding.contains("gzip") ? new GZIPInputStream(new ByteArrayInputStream(response.data)) : new InflaterInputStream(new ByteArrayInputStream(response.data));
                    InputStreamReader reader = new InputStreamReader(gStream);
                    BufferedReader in = new BufferedReader(reader);
                    String read;
                    while ((read = in.readLine()) != null) {
                        data += read;
                    }
                    reader.close();
                    in.close();
                    gStream.close();
                } catch (Exception ex) {
                    // A failed decompression leaves data partly filled or "". The JSONObject parse
                    // below then throws JSONException, and the outer catch returns it as a
                    // ParseError.
                    ex.printStackTrace();
                }

                return Response
                        .success(new JSONObject(data), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                String jsonString = new String(response.data, "UTF-8");
                // Only uncompressed responses are logged. The whole body text is written through
                // KcLogUtils, while the compressed path above logs nothing.
                KcLogUtils.logMessage(Utils.getNonNullString("VolleyResponse"), Utils.getNonNullString("HTTP Request") + " " + Utils.getNonNullString(jsonString));
                return Response
                        .success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));

        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception other than the two parse cases ends here, and the method returns null.
        return null;
    }


    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");

        // Ping URLs are not offered gzip or deflate. For all other URLs the decoding branch in
        // parseNetworkResponse handles either reply.
        if (!mUrl.contains(Constant.METHOD_PING)) {
            headers.put("Accept-Encoding", "gzip, deflate");
        }

        // The outer check already excludes the staff authentication path, pre-login URLs and an
        // empty stored token, so the inner check only adds the ping exclusion.
        if (!mUrl.contains("Authentication/Staff_Authenticate") && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token")) && !mUrl.contains(Constant.METHOD_PRE_LOGIN)) {
            // This reads (token && !ping) && (!preLogin || !forceUpdate). Inside the outer check it
            // reduces to !ping, so ping URLs go without SessionId.
            if ((!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token")) && !mUrl.contains(Constant.METHOD_PING)) && (!mUrl.contains(Constant.METHOD_PRE_LOGIN) || !mUrl.contains(Constant.METHOD_FORCE_UPDATE)))

                headers.put("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));
        }

        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // The retry policy is whatever the base Request holds, unchanged.
        return super.getRetryPolicy();
    }
}
