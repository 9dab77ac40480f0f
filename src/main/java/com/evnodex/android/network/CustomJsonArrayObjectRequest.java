/*
 * A Volley request that sends a JSONArray body and parses a JSONObject response. For GET URLs that
 * have no "?" or "=" and are not ping URLs, getUrl tries to turn the body into query parameters,
 * encoding each value with encodeParam, and stores the result in mUrl. parseNetworkResponse
 * decompresses through gzip when Content-Encoding names gzip or deflate, then parses the text as a
 * JSONObject. getHeaders sends Accept and a SessionId from preferences for every URL except the
 * staff authentication path.
 */
package com.evnodex.android.network;

import android.text.TextUtils;
import android.util.Log;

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

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonArrayObjectRequest extends JsonRequest<JSONObject> {

    private int mMethod;
    private String mUrl;
    /**
     * Unlike the other request classes, the body here is an array, and it is also what getUrl
     * reads from for GET requests.
     */
    private JSONArray mJsonRequest;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     */
    public CustomJsonArrayObjectRequest(int method, String url, JSONArray jsonRequest,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);

        Log.i("=========", "===== url " + url);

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

            // Once a rewrite has added "?", later calls skip it and return the stored URL.
            if (!mUrl.contains("?") && !mUrl.contains("=") && !mUrl.contains(Constant.METHOD_PING)) {

                // GET requests carry the JSON body as query parameters
                StringBuilder urlBuilder = new StringBuilder(mUrl);
                Gson gson = new Gson();
                Map<String, Object> result = gson.fromJson(mJsonRequest.toString(),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                Set entrySet = result.entrySet();
                Iterator itr = entrySet.iterator();
                int i = 1;

                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry) itr.next();

                    if (i == 1) {

                        // The value comes straight from the Gson map entry and goes through
                        // encodeParam. The key is appended without encoding.
                        urlBuilder.append("?" + entry.getKey() + "=" + encodeParam(entry.getValue()));


                    } else {
                        urlBuilder.append("&" + entry.getKey() + "=" + encodeParam(entry.getValue()));

                    }
                    itr.remove();
                    i++;

                }

                mUrl = urlBuilder.toString();
            }
        }

        return mUrl;
    }

    /**
     * URLEncoder uses form encoding. For example, "a b&c" becomes "a+b%26c", where a space turns
     * into "+", not "%20". UTF-8 is always available on the JVM, so the fallback that returns the
     * raw text is not expected to run.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {

            String contentEncoding = response.headers.get("Content-Encoding");

            if (contentEncoding != null && (contentEncoding.contains("deflate") || contentEncoding.contains("gzip"))) {
                String data = "";
                try {
                    // Both gzip and deflate labels go through GZIPInputStream. A failure is
                    // printed below, and the resulting empty or partial text then fails JSON
                    // parsing as a ParseError.
                    GZIPInputStream gStream = new GZIPInputStream(new ByteArrayInputStream(response.data));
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
                    ex.printStackTrace();
                }

                return Response
                        .success(new JSONObject(data), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // An uncompressed body is decoded as UTF-8 no matter what charset the response
                // declares.
                String jsonString = new String(response.data, "UTF-8");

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

        // Returned only after an exception other than encoding or JSON errors.
        return null;
    }


    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        HashMap<String, String> headers = new HashMap<String, String>();
        // The header map is rebuilt on each call, so a token change shows up on the next request.
        headers.put("accept", "application/json");

        // SessionId is set only when the URL lacks the staff authentication path and the stored
        // token is non-empty.
        if (!mUrl.contains("Authentication/Staff_Authenticate") && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token")) && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token"))) {
            headers.put("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));
        }

        return headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // The retry policy is the base one, unchanged.
        return super.getRetryPolicy();
    }
}
