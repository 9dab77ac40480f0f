/*
 * Two no-argument callbacks for moving to the foreground and the background.
 */
package com.evnodex.android.general;

public interface IAppLifeCycleListener {
    void onAppForeGround();
    void onAppBackGround();
}
