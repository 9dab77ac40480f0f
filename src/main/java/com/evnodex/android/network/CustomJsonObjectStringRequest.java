/*
 * Sends a JSON body with Volley and hands the raw response text, not a parsed object, to the
 * listener. For GET requests the body is moved into the query string the first time getUrl runs,
 * and the rewritten address is kept in mUrl, which getHeaders also reads to choose its headers.
 * Responses marked gzip or deflate are decompressed before being returned as text, and others are
 * decoded as UTF-8. A stored session token goes out as a SessionId header except on the staff
 * authentication, pre-login and ping endpoints.
 */
package com.evnodex.android.network;

import android.content.Context;
import android.net.Uri;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONObject;

public class CustomJsonObjectStringRequest extends JsonRequest<String> {
	/**
	 * The method and body are kept here so getUrl can pick out GET requests and rebuild the
	 * address; mUrl is overwritten with the rebuilt address.
	 */
	private int mMethod;
	private String mUrl;
	private JSONObject mJsonRequest;
	private Context ctx;

	/**
	 * Creates a new request.
	 *
	 * @param method       the HTTP method to use
	 * @param url          URL to fetch the JSON at
	 * @param jsonRequest  A {@link JSONObject} to post with the request. Null is allowed and
	 *                     indicates no parameters will be posted along with request.
	 * @param listener     Listener to receive the JSON response
	 * @param errorListener Error listener, or null to ignore errors
	 */
	public CustomJsonObjectStringRequest(int method, String url, JSONObject jsonRequest,
										 Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// A null body is passed on as null, so Volley sends no body for it.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
				errorListener);
		Log.i("=========","===== url "+url);
		mMethod = method;
		mUrl = url;
		mJsonRequest = jsonRequest;
	}

	public String getmUrl() {
		return mUrl;
	}

	@Override
	public String getUrl() {
		// The rewrite happens once: after the first call mUrl contains "?", so later calls return
		// the stored value. URLs that already carry a query, and the ping endpoint, are returned
		// unchanged.
		if (Request.Method.GET == mMethod && mJsonRequest != null && !mUrl.contains("?") && !mUrl.contains("=") && !mUrl.contains(Constant.METHOD_PING)) {
			StringBuilder builder = new StringBuilder();
			builder.append(mUrl);

			// Append the request body fields as query parameters
			HashMap<String, Object> map = new Gson().fromJson(mJsonRequest.toString(),
					new TypeToken<HashMap<String, Object>>() {
					}.getType());
			// The Gson map supplies only the key set; each value is read back from the JSONObject.
			Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();

			int i = 1;
			while (it.hasNext()) {
				Map.Entry<String, Object> pair = it.next();

				// Values come from the JSONObject because Gson reads numbers as doubles, so 5
				// would become 5.0. Example: body {"id":5,"q":"a b"} gives url?id=5&q=a%20b. The
				// first field gets "?" and later fields get "&", in HashMap iteration order. Keys
				// are appended as they are.
				if (i == 1) {
					builder.append("?" + pair.getKey() + "=" + Uri.encode(String.valueOf(mJsonRequest.opt(pair.getKey()))));
				} else {
					builder.append("&" + pair.getKey() + "=" + Uri.encode(String.valueOf(mJsonRequest.opt(pair.getKey()))));
				}
				it.remove();
				i++;
			}
			mUrl = builder.toString();
		}
		return mUrl;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			String encoding = response.headers.get("Content-Encoding");
			String jsonString = "";
			// Compressed bodies are read line by line, so line breaks are dropped from the text.
			// If decompression throws, a parse error is delivered instead.
			if (encoding != null && (encoding.contains("deflate") || (encoding.contains("gzip")))) {
				try {
					// If the header names both encodings, gzip is chosen. Deflate is read as a
					// zlib-wrapped stream by InflaterInputStream.
					InputStream gzipInputStream = encoding.contains("gzip") ? new GZIPInputStream(new ByteArrayInputStream(response.data)) : new InflaterInputStream(new ByteArrayInputStream(response.data));
					// Uses the platform default charset, which is UTF-8 on Android.
					InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						jsonString += line;
					}
					inputStreamReader.close();
					bufferedReader.close();
					gzipInputStream.close();
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
				// Cache metadata is taken from the response headers so Volley's cache entry
				// follows them.
				return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
			}

			// Uncompressed bodies are always decoded as UTF-8, whatever charset the Content-Type
			// names.
			String jsonString2 = new String(response.data, "UTF-8");
			return Response.success(jsonString2, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (Exception e) {
			// Any other failure is only logged, and the method returns null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		// A new map is built on each call, so the session token is read when Volley sends the
		// request.
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		headers.put("Accept", "application/json");
		// The ping endpoint is not offered compression.
		if(!mUrl.contains(Constant.METHOD_PING) ) {
			headers.put("Accept-Encoding", "gzip, deflate");
		}
		// SessionId is sent only when a token is stored and the URL contains none of the staff
		// authentication, pre-login or ping paths. These are substring tests, and after getUrl
		// they also see the query string.
		if (!mUrl.contains("Authentication/Staff_Authenticate") &&
				!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token")) &&
				!mUrl.contains(Constant.METHOD_PRE_LOGIN) &&
				!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_session_token")) && !mUrl.contains(Constant.METHOD_PING) && !mUrl.contains(Constant.METHOD_PRE_LOGIN)) {
			headers.put("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));
		}
		Log.i("=========","===== headers "+headers.keySet());
		return headers;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return super.getRetryPolicy();
	}
}
