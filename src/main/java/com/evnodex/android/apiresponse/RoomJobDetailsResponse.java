/*
 * Groups the details of one room job: a single RoomTsCall plus lists of GSRHistory,
 * RoomAttachmentObjects and RoomCallHistory entries, each with a plain getter and setter.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.RoomAttachmentObjects;
import com.evnodex.android.model.RoomCallHistory;
import com.evnodex.android.model.RoomTsCall;

import java.util.List;

public class RoomJobDetailsResponse {
    /**
     * Fields are package-private, so code in this package can read or replace them without the
     * accessors.
     */
    RoomTsCall TsCall;
    /**
     * The field shares its name with its element type; Java reads GSRHistory as the type in type
     * positions and as this field in expressions, so the accessors resolve both correctly.
     */
    List<GSRHistory> GSRHistory;
    List<RoomAttachmentObjects> AttachmentObjects;
    List<RoomCallHistory> CallHistory;

    public RoomTsCall getTsCall() {
        return TsCall;
    }

    public void setTsCall(RoomTsCall tsCall) {
        TsCall = tsCall;
    }

    public List<GSRHistory> getGSRHistory() {
        return GSRHistory;
    }

    public void setGSRHistory(List<GSRHistory> gsrHistory) {
        GSRHistory = gsrHistory;
    }

    public List<RoomAttachmentObjects> getAttachmentObjects() {
        return AttachmentObjects;
    }

    public void setAttachmentObjects(List<RoomAttachmentObjects> attachmentObjects) {
        AttachmentObjects = attachmentObjects;
    }

    public List<RoomCallHistory> getCallHistory() {
        return CallHistory;
    }

    public void setCallHistory(List<RoomCallHistory> callHistory) {
        CallHistory = callHistory;
    }
}
