/*
 * Serializable holder for a session id and token plus two URLs, a mobile redirect URL and an HTML
 * URL. It only stores and returns the values it is given.
 */
package com.evnodex.android.model;

import java.io.Serializable;

public class ImpersonatedLogin implements Serializable {

    /**
     * No constructor or setter checks values, so each field stays null until its setter runs.
     */
    private String SessionId;
    private String SessionToken;

    private String MobileRedirectUrl;
    private String HtmlUrl;

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public String getMobileRedirectUrl() {
        return MobileRedirectUrl;
    }

    public void setMobileRedirectUrl(String mobileRedirectUrl) {
        MobileRedirectUrl = mobileRedirectUrl;
    }

    public String getHtmlUrl() {
        return HtmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        HtmlUrl = htmlUrl;
    }

}
