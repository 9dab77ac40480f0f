/*
 * Holds one user's profile and permission flags behind plain getters and setters, and makes them
 * Parcelable so a user can be passed between Android components. writeToParcel and the protected
 * Parcel constructor must handle the same fields in the same order, because a parcel carries no
 * field names. CREATOR is the entry point Android calls to rebuild an instance, and it delegates
 * to that constructor.
 */
package com.evnodex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserDetailModel implements Parcelable {

    private boolean IsNetworkNotificationOn;
    private String LoggedIn;
    private int ChainId;
    private String ChainName;
    private int DeptId;
    private String LanguageCode;

    private String ShortName;
    private String NotificationTone;
    private String FirstName;
    private int UserId;
    private String LastName;
    private int DefaultPropertyId;
    /**
     * The field has the same name as its element type, which Java allows because types and
     * variables are looked up separately.
     */
    private List<ActionsAllowed> ActionsAllowed;
    private boolean IsPropertyAdmin;
    private boolean AdminUser;
    private String departmentName;
    private boolean isServiceStaff;

    public String getChainName() {
        return ChainName;
    }

    public void setChainName(String chainName) {
        ChainName = chainName;
    }

    public int getDefaultPropertyId() {
        return DefaultPropertyId;
    }

    public void setDefaultPropertyId(int defaultPropertyId) {
        this.DefaultPropertyId = defaultPropertyId;
    }

    public int getDeptId() {
        return DeptId;
    }

    public void setDeptId(int deptId) {
        this.DeptId = deptId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    /**
     * This getter is named isNetworkNotificationOn but the setter is setIsNetworkNotificationOn,
     * so bean-style tools that match accessors by name see two different properties.
     */
    public boolean isNetworkNotificationOn() {
        return IsNetworkNotificationOn;
    }

    public void setIsNetworkNotificationOn(boolean isNetworkNotificationOn) {
        this.IsNetworkNotificationOn = isNetworkNotificationOn;
    }


    public String getLanguageCode() {
        return LanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getLoggedIn() {
        return LoggedIn;
    }

    public void setLoggedIn(String loggedIn) {
        this.LoggedIn = loggedIn;
    }

    public String getNotificationTone() {
        return NotificationTone;
    }

    public void setNotificationTone(String notificationTone) {
        NotificationTone = notificationTone;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public List<ActionsAllowed> getActionsAllowed() {
        return ActionsAllowed;
    }

    public void setActionsAllowed(List<ActionsAllowed> actionsAllowed) {
        ActionsAllowed = actionsAllowed;
    }

    public boolean isPropertyAdmin() {
        return IsPropertyAdmin;
    }

    public void setPropertyAdmin(boolean propertyAdmin) {
        IsPropertyAdmin = propertyAdmin;
    }

    public boolean isAdminUser() {
        return AdminUser;
    }

    public void setAdminUser(boolean adminUser) {
        this.AdminUser = adminUser;
    }

    public int getChainId() {
        return ChainId;
    }

    public void setChainId(int chainId) {
        this.ChainId = chainId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * This field sits below the accessors but is written last in the parcel, after departmentName.
     */
    private boolean imageExists;

    public boolean isImageExists() {
        return imageExists;
    }

    public void setImageExists(boolean imageExists) {
        this.imageExists = imageExists;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0. The constructor treats any nonzero byte as
        // true, so the value survives the round trip.
        dest.writeByte(this.IsNetworkNotificationOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.LoggedIn);
        dest.writeInt(this.ChainId);
        dest.writeString(this.ChainName);
        dest.writeInt(this.DeptId);
        dest.writeString(this.LanguageCode);
        dest.writeString(this.ShortName);
        dest.writeString(this.NotificationTone);
        dest.writeString(this.FirstName);
        dest.writeInt(this.UserId);
        dest.writeString(this.LastName);
        dest.writeInt(this.DefaultPropertyId);
        dest.writeByte(this.IsPropertyAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AdminUser ? (byte) 1 : (byte) 0);
        // isServiceStaff is written between AdminUser and departmentName. The constructor reads it
        // at the same position, so moving either write or read alone would make departmentName
        // read a byte slot as a string.
        dest.writeByte(this.isServiceStaff ? (byte) 1 : (byte) 0);
        dest.writeString(this.departmentName);
        dest.writeByte(this.imageExists ? (byte) 1 : (byte) 0);
    }

    /**
     * A default instance has every int at 0, every boolean false and every reference null.
     */
    public UserDetailModel() {
    }

    /**
     * Reads must follow the write order exactly. For example, swapping the ChainId and ChainName
     * reads would take the int slot as a string, and every later field would come back shifted.
     */
    protected UserDetailModel(Parcel in) {
        this.IsNetworkNotificationOn = in.readByte() != 0;
        this.LoggedIn = in.readString();
        this.ChainId = in.readInt();
        this.ChainName = in.readString();
        this.DeptId = in.readInt();
        this.LanguageCode = in.readString();
        this.ShortName = in.readString();
        this.NotificationTone = in.readString();
        this.FirstName = in.readString();
        this.UserId = in.readInt();
        this.LastName = in.readString();
        this.DefaultPropertyId = in.readInt();
        this.IsPropertyAdmin = in.readByte() != 0;
        this.AdminUser = in.readByte() != 0;
        this.isServiceStaff = in.readByte() != 0;
        this.departmentName = in.readString();
        this.imageExists = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name, CREATOR, when unparceling. newArray returns an
     * array whose slots are all null, for the framework to fill.
     */
    public static final Parcelable.Creator<UserDetailModel> CREATOR = new Parcelable.Creator<UserDetailModel>() {
        @Override
        public UserDetailModel createFromParcel(Parcel source) {
            return new UserDetailModel(source);
        }

        @Override
        public UserDetailModel[] newArray(int size) {
            return new UserDetailModel[size];
        }
    };

    public boolean isServiceStaff() {
        return isServiceStaff;
    }

    public void setServiceStaff(boolean serviceStaff) {
        isServiceStaff = serviceStaff;
    }
}
