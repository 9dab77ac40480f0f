package com.evnodex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.utilities.KcLogUtils;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubEventListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage;
import com.smartarmenia.dotnetcoresignalrclientjava.WebSocketHubConnectionP2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps a SignalR hub connection to the session service. A session change for this session is
 * rebroadcast so HomeActivity can log out.
 */
public class SessionSignalRService extends Service {
    private static final String TAG = SessionSignalRService.class.getSimpleName();
    private final IBinder mBinder = new LocalBinder();
    private HubConnection connection = null;
    private Timer timer;
    private static volatile int numTries = 0;
    private Runnable restartRunnable;
    private HubConnection startedConnection = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            createConnection();
            restartRunnable = new Runnable() {
                @Override
                public void run() {
                    createConnection();
                    startSignalR();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createConnection() {
        try {
            connection = null;
            connection = new WebSocketHubConnectionP2(AppPreference.getInstance().getPrefrence("URL_Session") + "SessionHub?SessionId=" + AppPreference.getInstance().getPrefrence("key_session_token"), "Origin=" + AppPreference.getInstance().getPrefrence("URL_Session"));
        } catch (Exception e) {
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
        stopReconnecting();
        try {
            connection.disconnect();
        } catch (Exception e) { }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        startSignalR();
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public SessionSignalRService getService() {
            return SessionSignalRService.this;
        }
    }

    private void startSignalR() {
        try {
            if (connection != null && connection == startedConnection) {
                return;
            }
            startedConnection = connection;
            connection.addListener(new HubConnectionListener() {
                @Override
                public void onConnected() {
                    KcLogUtils.logMessage(TAG, "Session SignalR connected");
                    stopReconnecting();
                }

                @Override
                public void onDisconnected() {
                    KcLogUtils.logMessage(TAG, "Session SignalR disconnected");
                    tryToReconnect();
                }

                @Override
                public void onMessage(HubMessage message) {
                }

                @Override
                public void onError(Exception e) {
                    KcLogUtils.logMessage(TAG, "Session SignalR Exception");
                }
            });

            connection.connect();

            // The hub URL carries this session's id, so the event concerns this session.
            connection.subscribeToEvent(Constant.SIGNAL_R_TARGET_NOTIFY_SESSION_CHANGE, new HubEventListener() {
                @Override
                public void onEventMessage(HubMessage message) {
                    KcLogUtils.logMessage(TAG, "Session SignalR session change event");
                    Intent intent = new Intent(Constant.SIGNALR_BROADCAST_SESSION_INVALIDATED);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryToReconnect() {
        try {
            if (HomeActivity.shouldTerminateAllSignalRServices) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
                return;
            }
            if (timer != null) {
                return;
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (numTries <= Constant.MAX_TRIES_SIGNALR && !HomeActivity.shouldTerminateAllSignalRServices) {
                            if (connection == null || !connection.isConnected()) {
                                numTries++;
                                new Handler(Looper.getMainLooper()).postDelayed(restartRunnable, 0);
                            }
                        } else {
                            stopReconnecting();
                        }
                    } catch (Exception e) {
                        connection = null;
                        e.printStackTrace();
                    }
                }
            }, 5 * 1000, 10 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopReconnecting() {
        try {
            numTries = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
