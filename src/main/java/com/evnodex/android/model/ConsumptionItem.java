/*
 * Holds one consumption posting and its line items as plain values with getters and setters. Every
 * scalar, including amount and quantity, is kept as a String. It implements Serializable, so the
 * record is written by Java default serialization field by field.
 */
package com.evnodex.android.model;

import com.evnodex.android.apirequest.Items;

import java.io.Serializable;
import java.util.List;

public class ConsumptionItem implements Serializable {

	/**
	 * Amount and Quantity are text, so a caller must parse them before doing any arithmetic.
	 * Default serialization keys each field by its name, so renaming a field changes the
	 * serialized form.
	 */
	private String PostingDate, Amount, Staff, Quantity, Location, Status, LocationId, GuestId, GuestName,remarks,chequeNo;
	/**
	 * setItems stores the caller's list by reference and getItems returns that same list, so
	 * changes made through either side are shared.
	 */
	private List<Items> Items;
	
	public String getPostingDate() {
		return PostingDate;
	}
	
	public void setPostingDate(String postingDate) {
		PostingDate = postingDate;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getStaff() {
		return Staff;
	}

	public void setStaff(String staff) {
		Staff = staff;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getLocationId() {
		return LocationId;
	}

	public void setLocationId(String locationId) {
		LocationId = locationId;
	}

	public String getGuestId() {
		return GuestId;
	}
	
	public void setGuestId(String guestId) {
		GuestId = guestId;
	}

	public String getGuestName() {
		return GuestName;
	}

	public void setGuestName(String guestName) {
		GuestName = guestName;
	}

	public List<Items> getItems() {
		return Items;
	}

	public void setItems(List<Items> items) {
		Items = items;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(String chequeNo) {
		this.chequeNo = chequeNo;
	}


}
