/*
 * Serializable holder for one comment: remark text, a guest id and a comment type, all kept as
 * Strings exactly as set, with no validation and null as the only default.
 */
package com.evnodex.android.apirequest;

import java.io.Serializable;

public class GuestComments implements Serializable {

    private String Remarks;
    private String GuestId;
    private String CommentType;


    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getCommentType() {
        return CommentType;
    }

    public void setCommentType(String commentType) {
        CommentType = commentType;
    }
}
