/*
 * Callback that CommonNetworkCalls uses to hand back a built guest model.
 */
package com.evnodex.android.utilities;

import com.evnodex.android.model.LocationGuestModel;

public interface ICommonNetworkListener {
    void onRecievedResult(LocationGuestModel locationGuestModel);
}
