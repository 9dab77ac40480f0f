// Stand-in for the SignalR client's HubEventListener: the messages of one subscribed event.
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubEventListener {
    void onEventMessage(HubMessage message);
}
