/*
 * Wraps a list of RevenueModel under ListRevenue; unlike several sibling responses it does not
 * extend BaseResponse, and its field is package-private.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.RevenueModel;

import java.util.List;

public class RevenueListResponse {

    List<RevenueModel> ListRevenue;

    public List<RevenueModel> getListRevenue() {
        return ListRevenue;
    }

    public void setListRevenue(List<RevenueModel> listRevenue) {
        ListRevenue = listRevenue;
    }
}
