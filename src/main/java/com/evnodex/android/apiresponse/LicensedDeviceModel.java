/*
 * Describes one licensed device for a property: its identifiers, name, type, active state and a
 * set of feature switches such as minibar posting, room status update and view permissions. All
 * members are plain getters and setters, and the class is Serializable.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class LicensedDeviceModel implements Serializable {
    /**
     * CODE and PropertyID are primitive ints, so they read 0 when never set.
     */
    private int CODE;
    private int PropertyID;
    private String DEVICENAME;
    /**
     * DEVICEID and DeviceCode are separate strings; nothing here links them or checks one against
     * the other.
     */
    private String DEVICEID;
    /**
     * ACTIVE and EnabledLogs are primitive booleans that default to false, while the feature
     * switches below are boxed Booleans that stay null when unset.
     */
    private boolean ACTIVE;
    /**
     * Unboxing a null switch, e.g. if (device.getMinibarPosting()), throws NullPointerException;
     * Boolean.TRUE.equals(device.getMinibarPosting()) treats null as off.
     */
    private Boolean MinibarPosting;
    private Boolean RoomStatusUpdate;
    private Boolean HouseView;
    private Boolean FOView;
    private String DeviceType;
    private String DeviceCode;
    private Boolean WhiteBoard;
    private boolean EnabledLogs;

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int propertyID) {
        PropertyID = propertyID;
    }

    public String getDEVICENAME() {
        return DEVICENAME;
    }

    public void setDEVICENAME(String DEVICENAME) {
        this.DEVICENAME = DEVICENAME;
    }

    public String getDEVICEID() {
        return DEVICEID;
    }

    public void setDEVICEID(String DEVICEID) {
        this.DEVICEID = DEVICEID;
    }

    public boolean isACTIVE() {
        return ACTIVE;
    }

    public void setACTIVE(boolean ACTIVE) {
        this.ACTIVE = ACTIVE;
    }

    public Boolean getMinibarPosting() {
        return MinibarPosting;
    }

    public void setMinibarPosting(Boolean minibarPosting) {
        MinibarPosting = minibarPosting;
    }

    public Boolean getRoomStatusUpdate() {
        return RoomStatusUpdate;
    }

    public void setRoomStatusUpdate(Boolean roomStatusUpdate) {
        RoomStatusUpdate = roomStatusUpdate;
    }

    public Boolean getHouseView() {
        return HouseView;
    }

    public void setHouseView(Boolean houseView) {
        HouseView = houseView;
    }

    public Boolean getFOView() {
        return FOView;
    }

    public void setFOView(Boolean FOView) {
        this.FOView = FOView;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public Boolean getWhiteBoard() {
        return WhiteBoard;
    }

    public void setWhiteBoard(Boolean whiteBoard) {
        WhiteBoard = whiteBoard;
    }

    public boolean isEnabledLogs() {
        return EnabledLogs;
    }

    public void setEnabledLogs(boolean enabledLogs) {
        EnabledLogs = enabledLogs;
    }
}
