/*
 * Extends BaseResponse with one feedback form: an id, a title, an availability flag and two
 * separate question lists, positive and negative, each stored and returned by reference.
 */
package com.evnodex.android.apiresponse;

import java.util.List;

public class FeedbackDataResponse extends BaseResponse{

	private List<Questions> NegativeQuestions;
	/**
	 * FeedbackId is a primitive long, so an unset id reads 0.
	 */
	private long FeedbackId;
	private List<Questions> PositiveQuestions;
	private boolean FeedbackAvailabilityStatus;
	private String Title;
	public List<Questions> getNegativeQuestions() {
		return NegativeQuestions;
	}
	public void setNegativeQuestions(List<Questions> negativeQuestions) {
		NegativeQuestions = negativeQuestions;
	}
	public long getFeedbackId() {
		return FeedbackId;
	}
	public void setFeedbackId(long feedbackId) {
		FeedbackId = feedbackId;
	}
	public List<Questions> getPositiveQuestions() {
		return PositiveQuestions;
	}
	public void setPositiveQuestions(List<Questions> positiveQuestions) {
		PositiveQuestions = positiveQuestions;
	}
	/**
	 * The flag is a primitive boolean that defaults to false, and its getter uses the get prefix
	 * rather than is.
	 */
	public boolean getFeedbackAvailabilityStatus() {
		return FeedbackAvailabilityStatus;
	}
	public void setFeedbackAvailabilityStatus(boolean feedbackAvailabilityStatus) {
		FeedbackAvailabilityStatus = feedbackAvailabilityStatus;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	
	
	
}
