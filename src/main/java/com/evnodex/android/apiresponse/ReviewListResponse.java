/*
 * Extends BaseResponse with a Result list of ReviewsModel entries; the getter hands back the
 * stored list itself, not a copy.
 */
package com.evnodex.android.apiresponse;

import com.evnodex.android.model.ReviewsModel;

import java.util.List;

public class ReviewListResponse extends BaseResponse {

    private List<ReviewsModel> Result;

    public List<ReviewsModel> getResult() {
        return Result;
    }

    public void setResult(List<ReviewsModel> result) {
        Result = result;
    }
}
