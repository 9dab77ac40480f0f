/*
 * Serializable payload pairing a last-updated date string with a list of RoomRevenueModel rows.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;
import java.util.List;

public class RoomRevenueResponseModel implements Serializable {
    private String LastUpdatedDate;
    /**
     * RoomRevenueModel is itself Serializable, so this object serializes as a whole provided the
     * list instance assigned here is serializable too.
     */
    private List<RoomRevenueModel> RoomRevenues;

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }

    public List<RoomRevenueModel> getRoomRevenues() {
        return RoomRevenues;
    }

    public void setRoomRevenues(List<RoomRevenueModel> roomRevenues) {
        RoomRevenues = roomRevenues;
    }
}
