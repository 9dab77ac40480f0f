/*
 * Holds one profile note as two strings, CommentType and Comment, stored and returned without
 * checks. GuestProfileNotesResponse keeps a list of these.
 */
package com.evnodex.android.apiresponse;

public class GuestProfleNotesItem {
    private String CommentType;
    private String Comment;

    public String getCommentType() {
        return CommentType;
    }

    public void setCommentType(String commentType) {
        CommentType = commentType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
