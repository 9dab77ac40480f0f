/*
 * Describes one file attachment as its name, its content as a Base64 string, an optional id and a
 * deleted flag, and is Serializable.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class AttachmentV2 implements Serializable {
	
	private String FileName;
	private String Base64String;
	/**
	 * Integer rather than int, so the id can be null when none has been assigned.
	 */
	private Integer CallRegAttachmentId;
	/**
	 * Defaults to false; the accessors are named isDeleted/setDeleted, without the Is prefix.
	 */
	private boolean IsDeleted;


	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		this.FileName = fileName;
	}

	public String getBase64String() {
		return Base64String;
	}

	public void setBase64String(String base64String) {
		this.Base64String = base64String;
	}

	public Integer getCallRegAttachmentId() {
		return CallRegAttachmentId;
	}

	public void setCallRegAttachmentId(Integer callRegAttachmentId) {
		this.CallRegAttachmentId = callRegAttachmentId;
	}

	public boolean isDeleted() {
		return IsDeleted;
	}

	public void setDeleted(boolean deleted) {
		IsDeleted = deleted;
	}
}
