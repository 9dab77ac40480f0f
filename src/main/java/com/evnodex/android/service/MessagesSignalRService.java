/*
 * Keeps a SignalR hub connection to the messaging server open while the service lives, and merges
 * pushed message notifications into the list held statically by HomeActivity. createConnection
 * builds a connection object from stored preferences. startSignalR attaches the lifecycle
 * listener, connects and subscribes to the notify event, but only once per connection object. A
 * disconnect starts a timer that posts restartRunnable to the main thread to build and start a
 * fresh connection; it keeps doing so until a connect succeeds, the retry limit is passed or the
 * termination flag is raised. Incoming messages are added or updated in place, and a broadcast
 * tells listeners when anything changed.
 */
package com.evnodex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.apiresponse.GetInboxResponseModel;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.utilities.KcLogUtils;
import com.evnodex.android.wrappers.MessagingModelWrapper;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnection;
import com.smartarmenia.dotnetcoresignalrclientjava.HubConnectionListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubEventListener;
import com.smartarmenia.dotnetcoresignalrclientjava.HubMessage;
import com.smartarmenia.dotnetcoresignalrclientjava.WebSocketHubConnectionP2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessagesSignalRService extends Service {

    private static final String TAG = MessagesSignalRService.class.getSimpleName();

    private final IBinder mBinder = new LocalBinder();
    /**
     * The connection currently in use. createConnection replaces it on every restart, and a retry
     * tick that throws sets it to null so the next tick treats the link as down.
     */
    private HubConnection connection = null;
    /**
     * The connection that startSignalR has already wired up and connected. Comparing it with
     * connection lets onStartCommand, onBind and each restart call startSignalR freely, since only
     * a connection object not yet started gets listeners and a connect call.
     */
    private HubConnection startedConnection = null;

    /**
     * Counts retry ticks that found the link down. It is static, so every instance of the service
     * shares it. It is volatile because the timer thread writes it while stopReconnecting may
     * reset it from other threads.
     */
    private static volatile int numTries = 0;

    /**
     * Non-null while a retry schedule is active; tryToReconnect uses it as the flag that prevents
     * a second schedule.
     */
    private Timer timer;
    /**
     * Built once in onCreate and reused for every retry; it runs on the main looper, where it
     * swaps in a new connection and starts it.
     */
    private Runnable restartRunnable;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // If this leaves connection null, the first startSignalR sees connection equal to the
            // still-null startedConnection and returns, so nothing connects until a restart.
            createConnection();

            restartRunnable = new Runnable() {
                @Override
                public void run() {
                    KcLogUtils.logMessage(TAG, "Message SignalR Restart Runnable run in Thread : "
                            + Thread.currentThread().getName());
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
            // Cleared first so that a failing constructor leaves null rather than the previous
            // connection.
            connection = null;
            // The hub URL is the messaging base URL from preferences, followed by MessagingHub and
            // the session token as the SessionId query parameter; the second argument passes the
            // same base URL as an Origin value.
            connection = new WebSocketHubConnectionP2(
                    AppPreference.getInstance().getPrefrence("URL_Messaging")
                            +"MessagingHub?SessionId="
                            +AppPreference.getInstance().getPrefrence("key_session_token"),
                    "Origin=" + AppPreference.getInstance().getPrefrence("URL_Messaging"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final int superReturn = super.onStartCommand(intent, flags, startId);

        // Repeated start commands are harmless because startSignalR returns early for a connection
        // it has already started.
        startSignalR();

        return superReturn;
    }

    @Override
    public void onDestroy() {
        try {
            if (connection != null) {
                // Disconnect happens before stopReconnecting, so a retry timer existing at that
                // point is cancelled and numTries is reset after the link is closed.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopReconnecting();
        super.onDestroy();
    }

    /**
     * Gives clients that bind in the same process direct access to this service instance.
     */
    public class LocalBinder extends Binder {
        public MessagesSignalRService getService() {
            // Return this instance so clients can call public methods in the service.
            return MessagesSignalRService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also starts the connection, so a client that only binds, without a start
        // command, still gets one.
        startSignalR();

        return mBinder;
    }

    /**
     * Invokes RegisterUser on the hub with the list's contents as the argument array; onConnected
     * calls it after every successful connect, reconnects included.
     */
    public void invokeServer() {
        try {
            List<Integer> userIdList = new ArrayList<>();
            userIdList.add(6);
            connection.invoke("RegisterUser",userIdList.toArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSignalR() {
        try {
            // Prevents attaching a second listener and connecting twice on the same connection
            // object; a new object from createConnection differs from startedConnection and
            // passes.
            if (connection == startedConnection) {
                return;
            }
            // Marked as started before connect, so any call that arrives while this one is still
            // connecting returns early.
            startedConnection = connection;
            connection.addListener(new HubConnectionListener() {
                @Override
                public void onConnected() {
                    KcLogUtils.logMessage(TAG, "Messaging SignalR connected");
                    invokeServer();
                    // A successful connect cancels any retry timer and resets numTries, so the
                    // next disconnect starts counting from zero.
                    stopReconnecting();
                }

                @Override
                public void onDisconnected() {
                    KcLogUtils.logMessage(TAG, "Messaging SignalR disconnected");
                    // Each disconnect asks for a retry schedule; tryToReconnect ignores the
                    // request when one is already running.
                    tryToReconnect();
                }

                @Override
                public void onMessage(HubMessage message) {
                    KcLogUtils.logMessage(TAG, "Messaging SignalR message received - " + message);
                }

                @Override
                public void onError(Exception exception) {
                    KcLogUtils.logMessage(TAG, "Messaging SignalR exception" + Utils.getNonNullString(exception.getMessage()));
                }
            });

            connection.connect();

            // Only events named Message_Notify reach handleHubMessages from here, and that method
            // checks the target again before parsing.
            connection.subscribeToEvent("Message_Notify", new HubEventListener() {
                @Override
                public void onEventMessage(HubMessage message) {
                    KcLogUtils.logMessage(TAG, "Messaging SignalR subscription" + message);
                    handleHubMessages(message);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each argument of the message is parsed as a JSON array of inbox entries and converted to
     * NotificationModel; an argument whose conversion returns null adds nothing. Each converted
     * message is then inserted at the front of the global list, skipped as a duplicate, or copied
     * onto the stored entry with the same id. One broadcast follows if anything was inserted or
     * updated.
     */
    private void handleHubMessages(HubMessage message) {

        try {
            // A null message or one with another target ends handling with no broadcast.
            if(message == null || !Utils.getNonNullString(message.getTarget()).equalsIgnoreCase("Message_Notify"))
                return;

            // Handle the Message
            if(message.getArguments() != null) {
                JsonElement[] messageArguments = message.getArguments();
                List<NotificationModel> newReceivedMessageList = new ArrayList<>();
                for (JsonElement messageArgument : messageArguments) {
                    // Handle the message
                    List<GetInboxResponseModel> tempNotificationList = new Gson()
                            .fromJson(messageArgument.toString(),
                                    new TypeToken<List<GetInboxResponseModel>>() {
                                    }.getType());
                    List<NotificationModel> convertedList = MessagingModelWrapper.getNotificationModelFromNotificationList(tempNotificationList);
                    if (convertedList != null) {
                        newReceivedMessageList.addAll(convertedList);
                    }
                }

                // adding the messages to the global list
                int count = 0;
                // count tallies inserts and real updates only. Duplicates and dropped entries
                // leave it unchanged, so a batch of pure duplicates sends no broadcast.
                // existingMessageUpdated records whether an update lowered the unread count.
                boolean existingMessageUpdated = false;
                if(newReceivedMessageList != null) {
                    for (NotificationModel notificationModel : newReceivedMessageList) {
                        // Entries are dropped without counting while HomeActivity or its list is
                        // not set, or when the message id is empty, because the id is the only key
                        // used to match entries.
                        if(HomeActivity.mHomeActivity != null && HomeActivity.notificationModelList != null
                                && !TextUtils.isEmpty(notificationModel.getMessageID())) {
                            if(!doesMessageExists(Utils.getNonNullString(notificationModel.getMessageID()))) {
                                // adding new message
                                KcLogUtils.logMessage(TAG, "New message has arrived  - "
                                        + Utils.getNonNullString(notificationModel.getMessage()));
                                // Index 0 keeps the newest arrivals first. A second entry with the
                                // same id later in the same batch is then found and treated as an
                                // update or a duplicate.
                                HomeActivity.notificationModelList.add(0, notificationModel);
                            } else {
                                // replacing existing message
                                NotificationModel exitingNotificationModel =
                                        getExistingMessage(Utils.getNonNullString(notificationModel.getMessageID()));
                                // Same id, sent time and status, compared ignoring case, means
                                // nothing changed. For example, a repeat whose time and status
                                // equal the stored copy is logged and skipped without counting.
                                if (Utils.getNonNullString(exitingNotificationModel.getSentTime()).equalsIgnoreCase(Utils.getNonNullString(notificationModel.getSentTime()))
                                        && Utils.getNonNullString(exitingNotificationModel.getStatus()).equalsIgnoreCase(Utils.getNonNullString(notificationModel.getStatus()))) {
                                    KcLogUtils.logMessage(TAG, "Duplicate Message  - "
                                            + Utils.getNonNullString(notificationModel.getMessage()));
                                    continue;
                                }

                                KcLogUtils.logMessage(TAG, "An existing message has been updated  - "
                                        + Utils.getNonNullString(notificationModel.getMessage()));

                                // check if the existing notification is being read
                                if (notificationModel.isRead() && !exitingNotificationModel.isRead()
                                        && HomeActivity.unreadMessageCount > 0) {
                                    // Decrements only when this update turns the entry from unread
                                    // to read and the count is still positive, so the count never
                                    // drops below zero. For example, with a stored unread entry,
                                    // an incoming read copy and a count of 4, the count becomes 3
                                    // and the broadcast carries the extra flag.
                                    HomeActivity.unreadMessageCount--;
                                    existingMessageUpdated = true;
                                }

                                // Updates the stored object in place, so its position in the list
                                // and any references to it stay the same.
                                replaceExitingMessage(exitingNotificationModel, notificationModel);
                            }
                            count ++;
                        }
                    }
                }

                if(count > 0) {
                    // notifying listeners
                    Intent intent = new Intent("android.intent.signalr.message");
                    if (existingMessageUpdated) {
                        // Receivers can read this extra to tell that an existing message was
                        // marked read, not just that messages arrived.
                        intent.putExtra("EXISTING_NOTIF_INTENT", true);
                    }
                    sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryToReconnect() {
        try {
            KcLogUtils.logMessage(TAG, "Messages SignalR trying for reconnection");

            // Don't retry once all SignalR services are to be terminated
            if(HomeActivity.shouldTerminateAllSignalRServices) {
                KcLogUtils.logMessage(TAG, "SignalR reconnection stopped as HomeActivity is null");
                // Cancels any running timer and resets the counter, so no further restarts are
                // posted.
                stopReconnecting();
                return;
            }

            // A disconnect while the timer exists leaves its one repeating task running.
            if(timer != null) {
                return;
            }
            timer = new Timer();

            // The first run comes after 5 s, then one every 10 s. A restart is posted only while
            // the link is down and numTries is at most the limit, so with a limit of N at most N+1
            // restarts are posted. The tick after that finds numTries above N and cancels the
            // timer.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    KcLogUtils.logMessage(TAG, "Messages SignalR Timer Task Thread " + Thread.currentThread().getName());
                    KcLogUtils.logMessage(TAG, "Message SignalR Timer Retry for time " + numTries);
                    try {
                        // Stop SignalR if any one event occurs:
                        // 1: Thread has exceeded the MAX_TRIES count
                        // OR
                        // 2: All SignalR services are to be terminated
                        if(numTries <= Constant.MAX_TRIES_SIGNALR && !HomeActivity.shouldTerminateAllSignalRServices) {
                            // A tick that finds the connection up does nothing and does not count;
                            // the timer keeps running until onConnected calls stopReconnecting.
                            if (connection == null
                                    || (connection != null && !connection.isConnected())) {
                                numTries++;
                                KcLogUtils.logMessage(TAG, "Creating a new thread for job timer :- " + Thread.currentThread().getName());
                                Handler handler = new Handler(Looper.getMainLooper());
                                // Posting to the main looper runs restartRunnable on the main
                                // thread instead of the timer thread. The timer does not wait for
                                // it, so a slow restart can overlap the next tick.
                                handler.postDelayed(restartRunnable, 0);
                            }
                        } else {
                            KcLogUtils.logMessage(TAG, "Termination Job Signal R Retries Timer");
                            // Timer allows cancelling from inside its own task, so this tick is
                            // the last one, and numTries returns to zero for any later disconnect.
                            stopReconnecting();
                        }
                    } catch (Exception e) {
                        // Clearing the connection makes the next tick take the null branch and
                        // post a restart.
                        connection = null;
                        e.printStackTrace();
                    }
                }

            }, 5*1000,10*1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on connect, on destroy and when retries end. Calling it with no timer running only
     * resets the counter.
     */
    public void stopReconnecting() {
        try {
            numTries = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks whether a message with the given id is already in the global list.
     */
    private boolean doesMessageExists(String messageId) {
        // An empty id never matches, so such a message would count as new; handleHubMessages
        // already drops empty ids before calling this.
        if (TextUtils.isEmpty(messageId)) return false;

        for (NotificationModel notificationModel : HomeActivity.notificationModelList) {
            if (Utils.getNonNullString(notificationModel.getMessageID()).equalsIgnoreCase(messageId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the message with the given id from the global list, or an empty model if none matches.
     */
    private NotificationModel getExistingMessage(String messageId) {
        // The caller never receives null; it gets a fresh model, not in the list, when no id
        // matches.
        NotificationModel notificationModel = new NotificationModel();
        try {
            if (TextUtils.isEmpty(messageId)) return notificationModel;

            for (NotificationModel tempNotification : HomeActivity.notificationModelList) {
                if (Utils.getNonNullString(tempNotification.getMessageID()).equalsIgnoreCase(messageId)) {
                    return tempNotification;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationModel;
    }

    /**
     * Copies each listed field except the id from the incoming message onto the stored one; string
     * fields pass through Utils.getNonNullString, as elsewhere in this class.
     */
    private void replaceExitingMessage(NotificationModel oldMessageModel, NotificationModel newMessageModel) {
        try {
            oldMessageModel.setDelivered(newMessageModel.isDelivered());
            oldMessageModel.setRead(newMessageModel.isRead());
            oldMessageModel.setMessage(Utils.getNonNullString(newMessageModel.getMessage()));
            oldMessageModel.setMessageType(Utils.getNonNullString(newMessageModel.getMessageType()));
            oldMessageModel.setPropertyHeader(newMessageModel.isPropertyHeader());
            oldMessageModel.setPropertyId(newMessageModel.getPropertyId());
            oldMessageModel.setRecordId(newMessageModel.getRecordId());
            oldMessageModel.setSentTime(Utils.getNonNullString(newMessageModel.getSentTime()));
            oldMessageModel.setStatus(Utils.getNonNullString(newMessageModel.getStatus()));
            oldMessageModel.setUserID(Utils.getNonNullString(newMessageModel.getUserID()));
            oldMessageModel.setSubject(Utils.getNonNullString(newMessageModel.getSubject()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
