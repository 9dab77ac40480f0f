/*
 * Serializable record of one audit entry: five numbered ratings, an overall rating, an auditor, an
 * audit date and remarks, all held as strings with plain accessors.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GSRHistory implements Serializable{

	/**
	 * The ratings are text, not numbers, so any arithmetic or ordering on them needs parsing
	 * first. The fields are declared out of numeric order, but each getRatingN and setRatingN pair
	 * reads and writes the field with the same number.
	 */
	private String Rating1;
	private String Rating3;

	private String Rating2;
	private String Auditor;
	private String Rating5;
	private String Rating4;
	private String OverallRating;
	/**
	 * AuditDate stays an unparsed string.
	 */
	private String AuditDate;
	private String Remarks;

	public String getRating1() {
		return Rating1;
	}
	public void setRating1(String rating1) {
		Rating1 = rating1;
	}
	public String getRating2() {
		return Rating2;
	}
	public void setRating2(String rating2) {
		Rating2 = rating2;
	}
	public String getRating3() {
		return Rating3;
	}
	public void setRating3(String rating3) {
		Rating3 = rating3;
	}
	public String getRating4() {
		return Rating4;
	}
	public void setRating4(String rating4) {
		Rating4 = rating4;
	}
	public String getRating5() {
		return Rating5;
	}
	public void setRating5(String rating5) {
		Rating5 = rating5;
	}
	public String getAuditor() {
		return Auditor;
	}
	public void setAuditor(String auditor) {
		Auditor = auditor;
	}

	public String getOverallRating() {
		return OverallRating;
	}
	/**
	 * OverallRating is stored exactly as given; it is not computed from Rating1 to Rating5.
	 */
	public void setOverallRating(String ovrallRating) {
		this.OverallRating = ovrallRating;
	}
	
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}
	
	public String getAuditDate() {
		return AuditDate;
	}
	public void setAuditDate(String auditDate) {
		this.AuditDate = auditDate;
	}
}
