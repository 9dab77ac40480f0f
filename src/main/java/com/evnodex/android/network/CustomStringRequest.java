/*
 * Extends Volley's StringRequest and replaces only getHeaders. Each call builds a new map with a
 * JSON Accept header, plus the stored session token when the rule below allows it.
 */
package com.evnodex.android.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that hands back the raw response text, with the same SessionId header rule as
 * the other requests here.
 */
public class CustomStringRequest extends StringRequest {

    public CustomStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The check runs against the full request URL as Volley holds it.
        String url = getUrl();
        String token = AppPreference.getInstance().getPrefrence("key_session_token");
        // The token is sent only when one is stored and the URL contains none of the
        // staff-authenticate, pre-login or ping paths. The match uses contains, so a URL holding
        // any of those texts anywhere goes without SessionId.
        if (!TextUtils.isEmpty(token) && !url.contains("Authentication/Staff_Authenticate")
                && !url.contains(Constant.METHOD_PRE_LOGIN) && !url.contains(Constant.METHOD_PING)) {
            headers.put("SessionId", token);
        }
        return headers;
    }
}
