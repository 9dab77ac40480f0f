/*
 * Holds one remark about a guest: the guest's int id (0 when never set), a comment type and the
 * remark text, each read and written directly.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GuestComment implements Serializable {
	
	private int GuestId;
	private String CommentType;
	private String Remarks;
	
	public int getGuestId() {
		return GuestId;
	}
	public void setGuestId(int guestId) {
		GuestId = guestId;
	}
	public String getCommentType() {
		return CommentType;
	}
	public void setCommentType(String commentType) {
		CommentType = commentType;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
}
