/*
 * Checks that requests going through the app's shared Volley queue carry the session token stored
 * in preferences, except on authentication paths. An echo route answers with the session ID it
 * received, or with none, and send blocks in waitFor until a callback fills the answer.
 */
package com.evnodex.android.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.evnodex.android.AppTestSupport;
import com.evnodex.android.general.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CustomVolleyRequestQueueTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void sendsWithTheSessionHeaderExceptOnTheLoginCalls() throws Exception {
        Backend backend = AppTestSupport.newInstall();
        // Echoes the session ID the backend saw on the call, or none when the request carried
        // none.
        backend.openRoute("Test/Echo", call -> call.sessionId == null ? "none" : call.sessionId);
        AppPreference.getInstance().setPrefrence("key_session_token", "S-1");
        // The reply comes back JSON-quoted. "S-1" shows that the token from preferences was
        // attached.
        assertEquals("\"S-1\"", send(backend.url() + "Staff/Test/Echo"));
        // The Authentication path gets none even though a token is stored.
        assertEquals("\"none\"", send(backend.url() + "Authentication/Staff_Authenticate/Test/Echo"));
    }

    private static String send(String url) {
        // A one-element array lets the lambdas write the answer. The error callback fills it as
        // well, so a failed request also ends the wait.
        String[] answer = new String[1];
        CustomVolleyRequestQueue.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue()
                .add(new CustomStringRequest(Request.Method.GET, url, response -> answer[0] = response, error -> answer[0] = "error " + error));
        AppTestSupport.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
