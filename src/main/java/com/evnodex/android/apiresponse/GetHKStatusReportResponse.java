/*
 * Wraps a Summary list of RoomHkStatusModel entries and, unlike its neighbours, extends no base
 * response type.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.RoomHkStatusModel;

import java.util.List;

public class GetHKStatusReportResponse {

    /**
     * Summary has package-private access, so code in this package can read or replace it without
     * the accessors.
     */
    List<RoomHkStatusModel> Summary;

    public List<RoomHkStatusModel> getSummary() {
        return Summary;
    }

    public void setSummary(List<RoomHkStatusModel> summary) {
        Summary = summary;
    }
}
