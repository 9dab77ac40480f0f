/*
 * Bundles a feedback id, a double rating, a comment and the list of FeedbackModel answers; unlike
 * several sibling request classes, it does not implement Serializable.
 */
package com.evnodex.android.apirequest;

import com.evnodex.android.model.FeedbackModel;

import java.util.List;

public class FeedbackRequest {
    /**
     * The list is kept and returned by reference, so later changes the caller makes to it appear
     * in the request.
     */
    private List<FeedbackModel> FeedbackQuestionsAttempted;
    private long FeedbackId;
    /**
     * A double with no range check, so any value, including a negative one, is stored as given.
     */
    private double Rating;
    private String Comment;

    public List<FeedbackModel> getFeedbackQuestionsAttempted() {
        return FeedbackQuestionsAttempted;
    }

    public void setFeedbackQuestionsAttempted(List<FeedbackModel> feedbackQuestionsAttempted) {
        FeedbackQuestionsAttempted = feedbackQuestionsAttempted;
    }

    public long getFeedbackId() {
        return FeedbackId;
    }

    public void setFeedbackId(long feedbackId) {
        FeedbackId = feedbackId;
    }

    public double getRating() {
        return Rating;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
