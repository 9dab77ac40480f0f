/*
 * Plain holder for one room summary: an int Id that reads 0 until set, plus description and room
 * status strings that stay null until set.
 */
package com.evnodex.android.apiresponse;

public class RoomSummaryResponseModel {
    private int Id;
    private String Description, RoomStatus;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRoomStatus() {
        return RoomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        RoomStatus = roomStatus;
    }
}
