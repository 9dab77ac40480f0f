/*
 * Holds the outcome of a login: success and verification flags, a session token, the user's full
 * name and type, a region id, and several server and site URLs. Unlike the other models here it is
 * neither Parcelable nor Serializable, so it cannot be put into a Bundle or Intent as is.
 */
package com.evnodex.android.model;

public class LoginModel {
    /**
     * Both flags default to false, so a LoginModel whose fields were never set reads as an
     * unsuccessful, unverified login.
     */
    private boolean IsSuccess;
    private boolean isUserVerified;
    private String MobileUrl;
    private String propertyServiceServer;
    /**
     * regionId and userType are ints and default to 0 when unset; this class attaches no meaning
     * to their values.
     */
    private int regionId;
    private String SessionToken;
    private String SiteURL;
    private String UserFullName;
    private int userType;
    private String WebUrl;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean success) {
        IsSuccess = success;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public void setIsUserVerified(boolean userVerified) {
        isUserVerified = userVerified;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        MobileUrl = mobileUrl;
    }

    public String getPropertyServiceServer() {
        return propertyServiceServer;
    }

    public void setPropertyServiceServer(String propertyServiceServer) {
        this.propertyServiceServer = propertyServiceServer;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public String getSiteURL() {
        return SiteURL;
    }

    public void setSiteURL(String siteURL) {
        SiteURL = siteURL;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }
}
