/*
 * Describes one option with an int Id, a text Description and an ApprovedMaximumCost as a double.
 * The setters store values unchecked, so a negative or zero cost is kept as given.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GlitchRecoveryOption implements Serializable{
	private  int Id ;
	private  String Description;
	private  double ApprovedMaximumCost;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public double getApprovedMaximumCost() {
		return ApprovedMaximumCost;
	}
	public void setApprovedMaximumCost(double approvedMaximumCost) {
		ApprovedMaximumCost = approvedMaximumCost;
	}
	
	
}
