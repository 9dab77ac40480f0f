/*
 * Stores the result of a pre-authentication call: success and AD flags, several URLs, a property
 * code and id, ADDomainName and an error message. Nothing here checks that the URLs are filled
 * when IsSuccess is true, or that ADDomainName is set when IsAdEnabled is true.
 */
package com.evnodex.android.apiresponse;

public class PreAuthenticationResponse {

    /**
     * Primitive, so this flag and IsAdEnabled both read false until set, and a never-filled object
     * therefore reads as failed with AD off.
     */
    private boolean IsSuccess;
    private boolean IsAdEnabled;
    private String MobileUrl;
    /**
     * These two fields start lowercase, unlike the rest of the class. Also, propertyId is a String
     * here, while Property stores its id as an int.
     */
    private String propertyCode;
    private String propertyId;
    private String WebUrl;
    private String ADDomainName;
    private String HtmlUrl;
    private String ErrorMessage;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public boolean isAdEnabled() {
        return IsAdEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        IsAdEnabled = adEnabled;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        MobileUrl = mobileUrl;
    }

    public String getPropertyCode() {
        return propertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getADDomainName() {
        return ADDomainName;
    }

    public void setADDomainName(String ADDomainName) {
        this.ADDomainName = ADDomainName;
    }

    public String getHtmlUrl() {
        return HtmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        HtmlUrl = htmlUrl;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
