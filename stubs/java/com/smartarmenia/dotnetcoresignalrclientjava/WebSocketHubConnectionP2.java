// Stand-in for the SignalR client's WebSocketHubConnectionP2: hands on to com.microsoft.signalr over WebSockets.
package com.smartarmenia.dotnetcoresignalrclientjava;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.TransportEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketHubConnectionP2 implements HubConnection {
    private final com.microsoft.signalr.HubConnection hub;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HubConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<HubEventListener>> events = new HashMap<>();
    private volatile boolean open;

    /** authHeader is one header as "Name=value", e.g. "Origin=https://host/". */
    public WebSocketHubConnectionP2(String hubUrl, String authHeader) {
        int i = authHeader.indexOf('=');
        hub = HubConnectionBuilder.create(hubUrl)
                .withTransport(TransportEnum.WEBSOCKETS)
                .shouldSkipNegotiate(true)
                .withHeader(authHeader.substring(0, i), authHeader.substring(i + 1))
                .build();
        hub.onClosed(e -> {
            if (open) {
                open = false;
                handler.post(() -> {
                    for (HubConnectionListener l : listeners) l.onDisconnected();
                });
            }
        });
    }

    @Override
    public void connect() {
        if (hub.getConnectionState() != HubConnectionState.DISCONNECTED) return;
        hub.start().subscribe(() -> {
            open = true;
            handler.post(() -> {
                for (HubConnectionListener l : listeners) l.onConnected();
            });
        }, e -> handler.post(() -> {
            for (HubConnectionListener l : listeners) l.onError(e instanceof Exception ? (Exception) e : new Exception(e));
        }));
    }

    @Override
    public void disconnect() {
        open = false;
        hub.stop().onErrorComplete().subscribe();
    }

    @Override
    public boolean isConnected() {
        return hub.getConnectionState() == HubConnectionState.CONNECTED;
    }

    @Override
    public void addListener(HubConnectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void subscribeToEvent(final String eventName, HubEventListener listener) {
        List<HubEventListener> subscribers = events.get(eventName);
        if (subscribers == null) {
            final List<HubEventListener> list = subscribers = new CopyOnWriteArrayList<>();
            events.put(eventName, list);
            hub.on(eventName, argument -> {
                HubMessage message = new HubMessage(eventName, new JsonElement[]{argument});
                handler.post(() -> {
                    for (HubConnectionListener l : listeners) l.onMessage(message);
                    for (HubEventListener l : list) l.onEventMessage(message);
                });
            }, JsonElement.class);
        }
        subscribers.add(listener);
    }

    @Override
    public void invoke(String method, Object... args) {
        hub.send(method, args);
    }
}
