/*
 * Extends BaseResponse with a GSRData list of GSRHistoryItemV2 entries, stored and returned by
 * reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class GSRHistoryResponseV2 extends BaseResponse  {

    private List<GSRHistoryItemV2> GSRData;

    public List<GSRHistoryItemV2> getGSRData() {
        return GSRData;
    }

    public void setGSRData(List<GSRHistoryItemV2> GSRData) {
        this.GSRData = GSRData;
    }

}
