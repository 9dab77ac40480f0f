package com.evnodex.android.apiresponse;

/**
 * Id is the room-status code, so it is text.
 */
public class RoomStatusMasterModel {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
