package com.evnodex.android.apiresponse;

import com.evnodex.android.apirequest.UpdateNotificationSettingsRequest;

/**
 * Reuses the UpdateNotificationSettingsRequest type as the Result payload, so settings come back
 * in the same shape used by that request class.
 */
public class AppSettingsResponse extends BaseResponse {

    private UpdateNotificationSettingsRequest Result;

    public AppSettingsResponse() {
    }

    public UpdateNotificationSettingsRequest getResult() {
        return Result;
    }

    public void setResult(UpdateNotificationSettingsRequest result) {
        Result = result;
    }

}
