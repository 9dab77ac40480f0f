/*
 * Holds one category record: two int identifiers, a description and a flag, each set and read
 * through accessors that check nothing.
 */
package com.evnodex.android.apiresponse;

public class CallCategory {
	private int Id;
	private int SkillId;
	private String Description;
	/**
	 * A Boolean wrapper, so it stays null until set, and unboxing an unset value into a boolean
	 * throws NullPointerException.
	 */
	private Boolean IsKMTCategory;
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getSkillId() {
		return SkillId;
	}
	public void setSkillId(int skillId) {
		SkillId = skillId;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public Boolean getKMTCategory() {
		return IsKMTCategory;
	}
	public void setKMTCategory(Boolean kMTCategory) {
		IsKMTCategory = kMTCategory;
	}
	
	
	
}
