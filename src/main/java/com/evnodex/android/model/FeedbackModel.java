/*
 * Holds one feedback answer: the feedback and question ids as longs, the question text, a
 * free-text comment and a float rating, with plain getters and setters and no serialization
 * support of its own.
 */
package com.evnodex.android.model;

public class FeedbackModel {

	
	private long FeedbackId,QuestionId;
	private String QuestionName,Comment;
	private float Rating;
	
	public long getFeedbackId() {
		return FeedbackId;
	}
	public void setFeedbackId(long feedbackId) {
		FeedbackId = feedbackId;
	}
	public long getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(long questionId) {
		QuestionId = questionId;
	}
	public String getQuestionName() {
		return QuestionName;
	}
	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}
	public float getRating() {
		return Rating;
	}
	public void setRating(float rating) {
		Rating = rating;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	
	
	
	
}
