/*
 * Lazy singleton. getInstance creates the holder on its first call and ignores the context
 * argument after that, and getRequestQueue builds the Volley queue on first use. Both methods are
 * synchronized, so concurrent first calls still create a single instance and a single queue.
 */
package com.evnodex.android.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app; every request is added to it.
 */
public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue mInstance;
    private final Context mContext;
    private RequestQueue mRequestQueue;

    private CustomVolleyRequestQueue(Context context) {
        // The application context is kept, so the static instance does not hold on to whichever
        // Activity first called getInstance.
        mContext = context.getApplicationContext();
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }
}
