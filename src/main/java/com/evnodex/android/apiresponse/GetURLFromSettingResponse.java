/*
 * Holds seven service base addresses, each a String with its own getter and setter. Setters store
 * whatever they are given, so a null or malformed address passes through unchanged and shows up
 * only where a caller builds a request from it. Nothing here supplies a default, and the class
 * does not extend BaseResponse.
 */
package com.evnodex.android.apiresponse;

public class GetURLFromSettingResponse {
    /**
     * All seven fields come from this single private String declaration. Adding another address
     * means extending this list and writing a matching accessor pair; the accessor names keep the
     * fields' underscore form.
     */
    private String
            URL_Users,
            URL_Session,
            URL_PMSService,
            URL_Masters,
            URL_ComplainService,
            URL_GlitchService,
            URL_Messaging;

    /**
     * Returns null until setURL_Users is called, because no default address is filled in.
     */
    public String getURL_Users() {
        return URL_Users;
    }

    public void setURL_Users(String URL_Users) {
        this.URL_Users = URL_Users;
    }

    public String getURL_Session() {
        return URL_Session;
    }

    public void setURL_Session(String URL_Session) {
        this.URL_Session = URL_Session;
    }

    public String getURL_PMSService() {
        return URL_PMSService;
    }

    public void setURL_PMSService(String URL_PMSService) {
        this.URL_PMSService = URL_PMSService;
    }

    public String getURL_Masters() {
        return URL_Masters;
    }

    public void setURL_Masters(String URL_Masters) {
        this.URL_Masters = URL_Masters;
    }

    public String getURL_ComplainService() {
        return URL_ComplainService;
    }

    public void setURL_ComplainService(String URL_ComplainService) {
        this.URL_ComplainService = URL_ComplainService;
    }

    public String getURL_GlitchService() {
        return URL_GlitchService;
    }

    public void setURL_GlitchService(String URL_GlitchService) {
        this.URL_GlitchService = URL_GlitchService;
    }

    public String getURL_Messaging() {
        return URL_Messaging;
    }

    public void setURL_Messaging(String URL_Messaging) {
        this.URL_Messaging = URL_Messaging;
    }
}
