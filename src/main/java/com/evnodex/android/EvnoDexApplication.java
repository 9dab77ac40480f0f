/*
 * Sets up process-wide services at startup (Fresco image loading, Firebase with Crashlytics
 * collection turned on), holds static settings and format strings that other classes read and
 * write, and owns one lazily built Volley request queue that every enqueue method shares. It
 * registers itself with ProcessLifecycleOwner so app-level resume and pause events are passed on
 * to whichever IAppLifeCycleListener was last stored through setBackGroundCallBack. Only one
 * listener is kept at a time. getInstance and getContext return null until onCreate has run.
 */
package com.evnodex.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnodex.android.apiresponse.BackgroundSyncResponse;
import com.evnodex.android.general.IAppLifeCycleListener;
import com.evnodex.android.model.GeneralSettingsModel;
import com.evnodex.android.utilities.KcLogUtils;

//LifecycleObserver is required to track the activity status.
public class EvnoDexApplication extends Application implements LifecycleObserver {

    /**
     * Default Volley tag used by both addToRequestQueue overloads, so cancelPendingRequests(TAG)
     * cancels every request that was queued without its own tag.
     */
    public static final String TAG = EvnoDexApplication.class
            .getSimpleName();
    private static EvnoDexApplication mInstance;
    private static Context context;
    public static GeneralSettingsModel mGeneralSettingsModel;
    public static BackgroundSyncResponse mBackgroundSyncResponse;
    private RequestQueue mRequestQueue;
    public static String DEFAULT_DATE_FORMAT = "";
    public static String DEFAULT_DATE_TIME_FORMAT = "";
    public static String time_offset = "";
    // This callback to be initialised inside the Activities(Which needs Call back)
    public static IAppLifeCycleListener iAppLifeCycleListener;


    @Override
    public void onCreate() {
        super.onCreate();
        //@OnLifecycleEvent annotated methods will not be called unless this
        //LifecycleObserver is registered with the ProcessLifecycleOwner
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Both static references are set here, so anything that reads getInstance() or
        // getContext() before the application's onCreate gets null.
        mInstance = this;
        context = getApplicationContext();
        Fresco.initialize( this );
        // Returns the app FirebaseInitProvider made where a host ran it; initialises it where none did.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


    }

    /*
    This code will call on when app in foreground state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        KcLogUtils.logMessage("LifeCycle", "App in Foreground");
        // The null check covers the case where no screen has registered a listener yet, or the
        // listener was removed with removeBackGroundCallBack.
        if (iAppLifeCycleListener!=null){
            iAppLifeCycleListener.onAppForeGround();
        }
    }

    /*
    This code will call on when app in background state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        KcLogUtils.logMessage("LifeCycle", "App in Background");
        if (iAppLifeCycleListener != null) {
            iAppLifeCycleListener.onAppBackGround();
        }
    }

    /**
     * Asks the platform for this process's current importance instead of relying on the lifecycle
     * callbacks; it returns true for foreground or visible importance and false for any lower
     * level.
     */
    public boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance ==  ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }



    public static synchronized EvnoDexApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use with the application context, and every later call
        // returns that same instance.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static Context getContext() {
        return context;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // The queue exists only after getRequestQueue has run, so this does nothing when no
        // request was ever queued.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }

    }

    public static void setBackGroundCallBack(IAppLifeCycleListener iAppLifeCycleListenerCallBack) {
        // Replaces any earlier listener, so only the most recently registered screen gets
        // foreground and background calls.
        iAppLifeCycleListener = iAppLifeCycleListenerCallBack;
    }

    public static void removeBackGroundCallBack() {
        iAppLifeCycleListener = null;
    }
}
