/*
 * Holds one description record linked to a category by CategoryId, with a priority, a type and two
 * flags, all through accessors that validate nothing.
 */
package com.evnodex.android.apiresponse;

public class CallDescription {
	private int Id;
	private int CategoryId;
	private String Description;
	/**
	 * Unset int fields read as 0, so a 0 here cannot be told apart from a value that was never
	 * set.
	 */
	private int Priority;
	private int ComplainType;
	private boolean IsDel;
	/**
	 * Unlike IsDel, which defaults to false, this Boolean stays null until set and throws
	 * NullPointerException if it is unboxed before then.
	 */
	private Boolean IsduplicateAllowed;
	
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getPriority() {
		return Priority;
	}
	public void setPriority(int priority) {
		Priority = priority;
	}
	public int getComplainType() {
		return ComplainType;
	}
	public void setComplainType(int complainType) {
		ComplainType = complainType;
	}
	public boolean isDel() {
		return IsDel;
	}
	public void setDel(boolean isDel) {
		IsDel = isDel;
	}
	public Boolean getIsduplicateAllowed() {
		return IsduplicateAllowed;
	}
	public void setIsduplicateAllowed(Boolean isduplicateAllowed) {
		IsduplicateAllowed = isduplicateAllowed;
	}
	
}
