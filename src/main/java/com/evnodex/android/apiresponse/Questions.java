/*
 * Stores one question, made up of its text, a long id, an int type id and a boolean QuestionIntent
 * flag, with no logic of its own.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class Questions implements Serializable {

    private String QuestionText;
    /**
     * A long, unlike QuestionTypeId, so copying it into an int can overflow for large ids.
     */
    private long QuestionId;
    private int QuestionTypeId;
    /**
     * Primitive, so it reads false until set. Its getter is named getQuestionIntent, not
     * isQuestionIntent.
     */
    private boolean QuestionIntent;

    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        QuestionTypeId = questionTypeId;
    }

    public boolean getQuestionIntent() {
        return QuestionIntent;
    }

    public void setQuestionIntent(boolean questionIntent) {
        QuestionIntent = questionIntent;
    }
}
