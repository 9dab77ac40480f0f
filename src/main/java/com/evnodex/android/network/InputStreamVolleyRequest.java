/*
 * Downloads a response body as raw bytes and passes them unchanged to the listener, with caching
 * off. The response headers are stored in the public responseHeaders field during parsing, so the
 * listener can read them when the bytes arrive. The parameter map from the constructor becomes the
 * form body for methods that send one. Every request carries the stored session token as
 * SessionId.
 */
package com.evnodex.android.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evnodex.android.general.AppPreference;

import java.util.HashMap;
import java.util.Map;

public class InputStreamVolleyRequest extends Request<byte[]> {
	private final Response.Listener<byte[]> mListener;
	private Map<String, String> mParams;
	/**
	 * This is null until a response has been parsed. It is written on Volley's network thread
	 * before delivery.
	 */
	public Map<String, String> responseHeaders;
	private String mUrls;

	public InputStreamVolleyRequest(int method, String mUrl,
									Response.Listener<byte[]> listener,
									Response.ErrorListener errorListener, HashMap<String, String> params) {
		super(method, mUrl, errorListener);
		// this request would never use cache.
		setShouldCache(false);
		mListener = listener;
		mParams = params;
		mUrls = mUrl;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley form-encodes this map as the body, and a null or empty map means no body.
		return mParams;
	}

	public String getmUrls() {
		return mUrls;
	}

	@Override
	protected void deliverResponse(byte[] response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// this function is override in order to get the response headers
		responseHeaders = response.headers;
		try
		{
			return Response.success(response.data,
					HttpHeaderParser.parseCacheHeaders(response));
		}
		catch (Exception e)
		{

			return Response.error(new ParseError(e));
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> headers = new HashMap<String, String>();
		// The SessionId header is set on every call to whatever value the preference holds, with
		// no endpoint or empty-token checks.
		headers.put("accept", "text/plain");
		headers.put("SessionId", AppPreference.getInstance().getPrefrence("key_session_token"));
		return headers;
	}

}
