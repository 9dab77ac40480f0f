// Stand-in for the SignalR client's HubConnection: a hub connection the services connect, subscribe and invoke on.
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubConnection {
    void connect();

    void disconnect();

    boolean isConnected();

    void addListener(HubConnectionListener listener);

    void subscribeToEvent(String eventName, HubEventListener listener);

    void invoke(String method, Object... args);
}
