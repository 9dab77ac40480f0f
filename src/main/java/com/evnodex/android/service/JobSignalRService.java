/*
 * Keeps a SignalR hub connection open for job events, relays them as app broadcasts, and retries
 * when the connection drops. onCreate builds the connection from stored preferences and prepares a
 * restart runnable. onStartCommand and onBind both call startSignalR, which attaches a listener,
 * connects and subscribes to the complaint added and updated events. On connect the service
 * registers property IDs and stops retrying; on disconnect, a Timer periodically posts the restart
 * runnable to the main thread, which replaces the connection and starts the new one. connection,
 * startedConnection, timer and the static numTries are shared between the main thread, the timer
 * thread and the hub callbacks.
 */
package com.evnodex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.utilities.KcLogUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubEventListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage;
import com.smartarmenia.dotnetcoresignalrclientjava.WebSocketHubConnectionP2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JobSignalRService extends Service {
    private static final String TAG = JobSignalRService.class.getSimpleName();
    private final IBinder mBinder = new LocalBinder();
    private HubConnection  connection = null;
    private Timer          timer;
    /**
     * Static and volatile, so the retry count is shared across instances and visible to the timer
     * thread. stopReconnecting resets it to 0.
     */
    private static volatile int numTries = 0;
    private Runnable restartRunnable;
    /**
     * Records which connection already has listeners attached and connect called, because
     * onStartCommand and onBind both call startSignalR.
     */
    private HubConnection startedConnection = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            createConnection();
            // The retry timer posts this to the main thread. It builds a fresh connection object,
            // so startSignalR's guard lets listeners be wired and connect run on the new one.
            restartRunnable = new Runnable() {
                @Override
                public void run() {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job Restart Runnable run in Thread : " + Thread.currentThread().getName());
                    createConnection();
                    startSignalR();
                }
            };
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void createConnection() {
        try {
            connection = null;
            // The hub address is the stored service URL followed by "KSHub?SessionId=" and the
            // session token. The second argument carries "Origin=" plus the same URL. If
            // construction throws, connection stays null.
            connection  =  new WebSocketHubConnectionP2(AppPreference.getInstance().getPrefrence("URL_ComplainService")+"KSHub?SessionId="+AppPreference.getInstance().getPrefrence("key_session_token"), "Origin=" +AppPreference.getInstance().getPrefrence("URL_ComplainService"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startSignalR();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            stopReconnecting();
            // Any failure here, including a null connection, is swallowed so that super.onDestroy
            // still runs.
            connection.disconnect();
        }catch (Exception e){}
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        startSignalR();
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public JobSignalRService getService() {
            return JobSignalRService.this;
        }
    }

    /**
     * Called from onConnected. It sends the IDs of properties that carry the job console right to
     * the hub method RegisterForProperties, with 0 as the second argument. Any exception aborts
     * the call and is only printed.
     */
    public void invokeServer(){

        try {
            KcLogUtils.logMessage(TAG, "Job Thread name" + Thread.currentThread().getName());
            List<Integer> propList = new ArrayList<>();
            for (PropertyModel model : PropertyUtils.getPropertiesWithJobConsoleRight()) {
                propList.add(Integer.valueOf(model.getId()));
            }

            if (connection != null)
                connection.invoke("RegisterForProperties",
                        propList.toArray(),
                        Integer.parseInt("0"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startSignalR() {

        try {
            // A connection that has already been started is not wired a second time; a newly
            // created one passes this check.
            if (connection != null && connection == startedConnection) {
                return;
            }
            startedConnection = connection;
            // The listener is added before connect so the connected callback cannot be missed.
            // onConnected registers properties and stops the retry timer; onDisconnected starts
            // the timer.
            connection.addListener(new HubConnectionListener() {

                @Override
                public void onConnected() {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR connected");
                    invokeServer();
                    stopReconnecting();
                }

                @Override
                public void onDisconnected() {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR disconnected");
                    tryToReconnect();
                }

                @Override
                public void onMessage(HubMessage message) {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR onMessage recived");
                }

                @Override
                public void onError(Exception e) {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR Exception");
                }
            });


            if (connection != null)
                connection.connect();

            // Both hub events send the job-list refresh broadcast first and then parse the
            // payload. Added events read AssignedTo at the top level; updated events read it
            // inside OLTPData.
            connection.subscribeToEvent("Complain_Added", new HubEventListener() {
                @Override
                public void onEventMessage(HubMessage message) {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR complain added event");
                    // Broadcast for Joblist
                    sendBroadcast(new Intent("android.intent.signalr.jobs"));
                    checkMyJobsAdded(message, true); //true if job IsAdded
                }
            });


            connection.subscribeToEvent("Complain_Updated", new HubEventListener() {
                @Override
                public void onEventMessage(HubMessage message) {
                    KcLogUtils.logMessage(JobSignalRService.TAG, "Job SignalR complain updated event");
                    // Broadcast for Joblist
                    sendBroadcast(new Intent("android.intent.signalr.jobs"));
                    checkMyJobsAdded(message, false);    //false if jobs updated
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Each argument is cast to JsonObject; a non-object argument throws, and the catch stops
     * processing of the remaining arguments. The assignee check compares the primitive's JSON text
     * with the user ID: AssignedTo 42 gives "42", which matches user ID 42 and sends the my-jobs
     * broadcast.
     */
    private void checkMyJobsAdded(HubMessage message, boolean isJobAdded){
        try {
            JsonElement[] jsonElClass = message.getArguments();

            for (JsonElement je : jsonElClass) {
                Object object = je;
                JsonObject val = (JsonObject) object;
                if(isJobAdded){
                if (val != null && val.has("AssignedTo") && val.get("AssignedTo").isJsonPrimitive()) {
                    if (val.getAsJsonPrimitive("AssignedTo").toString().equalsIgnoreCase("" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                        sendBroadcast(new Intent("android.intent.signalr.myjobs"));
                    }
                }

                }else{
                    if (val != null && val.has("OLTPData")) {
                        JsonObject oltpVal = ((JsonObject)object).getAsJsonObject("OLTPData");
                        if(oltpVal != null && oltpVal.has("AssignedTo") && oltpVal.get("AssignedTo").isJsonPrimitive()){
                            if (oltpVal.getAsJsonPrimitive("AssignedTo").toString().equalsIgnoreCase("" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                                sendBroadcast(new Intent("android.intent.signalr.myjobs"));
                            }
                        }
                    }
                }
                // Pass the job payload on to the details screen
                if(val != null){
                    // Sent for every object argument, whether or not it is assigned to this user,
                    // and limited to this app's package.
                    Intent intent = new Intent("android.intent.signalr.details");
                    intent.setPackage(getPackageName());
                    intent.putExtra("SIGNALR_JD_PAYLOAD",val.toString());
                    sendBroadcast(intent);
                }



            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If the global termination flag is set, any timer is cancelled. Otherwise a timer starts only
     * when none exists, so repeated disconnects do not stack timers.
     */
    private void tryToReconnect() {
        try {
            KcLogUtils.logMessage(TAG, "Job SignalR Job trying for reconnection");
            if (HomeActivity.shouldTerminateAllSignalRServices) {
                KcLogUtils.logMessage(TAG, "SignalR reconnection stopped as HomeActivity is null");
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
                return;
            }
            if (timer == null) {
                timer = new Timer();
                // The first retry tick comes after 5 s, then one every 10 s until stopReconnecting
                // cancels the timer.
                timer.scheduleAtFixedRate(new JobSignalRService.mainTask(), 5 * 1000, 10 * 1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Called after a successful connect and when retries run out. It also resets the shared retry
     * counter.
     */
    public void stopReconnecting() {
        try{
        numTries = 0;
        if (timer != null) {
            timer.cancel();
            timer = null; // Terminates this timer,discarding any currently scheduled tasks.
        }
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    /**
     * Runs on the Timer's own thread, so the restart itself is handed to the main looper. Retries
     * go on while numTries is not above MAX_TRIES_SIGNALR: with a limit of 3, counts 0 to 3 pass,
     * giving four restarts, and the tick that sees 4 stops the timer. Ticks where the connection
     * is up do not count.
     */
    private class mainTask extends TimerTask {

        @Override
        public void run() {

            KcLogUtils.logMessage(TAG, "Job SignalR Timer Task Thread " + Thread.currentThread().getName());
            KcLogUtils.logMessage(TAG, "Job SignalR Timer Retry for time " + numTries);
            try {
                if (!((numTries > Constant.MAX_TRIES_SIGNALR) || HomeActivity.shouldTerminateAllSignalRServices)) {
                    if (connection == null || (connection != null && !connection.isConnected())) {
                        numTries++;
                        KcLogUtils.logMessage(TAG, "Creating a new thread for job timer :- " + Thread.currentThread().getName());
                        new Handler(Looper.getMainLooper()).postDelayed(restartRunnable, 0);
                    }
                } else {
                    KcLogUtils.logMessage(TAG, "Termination Job Signal R Retries Timer");
                    stopReconnecting();
                }
            }catch (Exception e){
                // Clearing connection makes the next tick treat it as disconnected and schedule a
                // restart.
                connection = null;
                e.printStackTrace();
            }
        }
    }
}
