/*
 * Carries the outcome of an authentication call: a success flag, an error message, a session id
 * and a session token. It also holds flags for forcing a password window and for automatic
 * password expiry, plus splash-screen message and title lists. It does not extend BaseResponse, so
 * errors arrive as one string rather than an error list.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.SplashScreenMessagesModel;
import com.evnodex.android.model.SplashScreenTitlesModel;

import java.util.List;

public class AuthenticationResponse {

    /**
     * The boolean flags default to false, so an instance whose flags were never set reads as
     * unsuccessful, with no forced password window and no auto-expiry.
     */
    private boolean IsSuccess;
    private boolean ForcePwdWindow;
    /**
     * SessionId and SessionToken are independent strings; nothing here links them or checks that
     * either is present.
     */
    private String SessionId;
    private List<SplashScreenMessagesModel> SplashScreenMessages;
    private List<SplashScreenTitlesModel> SplashScreenTitles;
    private String ErrorMessage;
    private String SessionToken;
    private boolean IsPswdAutoExpire;

    /**
     * The boolean accessors drop the Is prefix (isSuccess/setSuccess,
     * isPswdAutoExpire/setPswdAutoExpire) while the fields keep it.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public boolean isForcePwdWindow() {
        return ForcePwdWindow;
    }

    public void setForcePwdWindow(boolean forcePwdWindow) {
        ForcePwdWindow = forcePwdWindow;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public List<SplashScreenMessagesModel> getSplashScreenMessages() {
        return SplashScreenMessages;
    }

    public void setSplashScreenMessages(List<SplashScreenMessagesModel> splashScreenMessages) {
        SplashScreenMessages = splashScreenMessages;
    }

    public List<SplashScreenTitlesModel> getSplashScreenTitles() {
        return SplashScreenTitles;
    }

    public void setSplashScreenTitles(List<SplashScreenTitlesModel> splashScreenTitles) {
        SplashScreenTitles = splashScreenTitles;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }

    public boolean isPswdAutoExpire() {
        return IsPswdAutoExpire;
    }

    public void setPswdAutoExpire(boolean pswdAutoExpire) {
        IsPswdAutoExpire = pswdAutoExpire;
    }
}
