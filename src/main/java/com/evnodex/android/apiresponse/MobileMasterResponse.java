/*
 * Wraps a Response list of per-property MobileMasterListResponse entries; the list is null until
 * set and is returned by reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class MobileMasterResponse {
    List<MobileMasterListResponse> Response;

    public List<MobileMasterListResponse> getResponse() {
        return Response;
    }

    public void setResponse(List<MobileMasterListResponse> response) {
        Response = response;
    }
}
