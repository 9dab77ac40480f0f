/*
 * Converts minibar API response objects into the app's request, response and model objects, and
 * reads per-property minibar timing settings. Each converter builds a fresh output and returns an
 * empty list or bare object when the input is null or empty. It then copies fields one at a time,
 * passing most text through Utils.getNonNullString. The location merger replaces master locations
 * with matching sharer locations, and the hop-time reader calls the total-seek-time reader to cap
 * its value.
 */
package com.evnodex.android.wrappers;

import android.text.TextUtils;

import com.evnodex.android.apiresponse.GetMinibarConsumptionItem;
import com.evnodex.android.apiresponse.GetMinibarItemResponseModel;
import com.evnodex.android.apiresponse.GuestConsumptionResponse;
import com.evnodex.android.apiresponse.Items;
import com.evnodex.android.apiresponse.MinibarGroupingItem;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.MinibarChequeItem;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This is Wrapper Class. Used in Minibar Flow to convert from one Object to
 * another...
 */
public class MinibarModelWrapper {

	/**
	 * Builds one Items entry per consumption record, converting the posting date from server time
	 * to device time. The quantity is cast to int, so any fractional part is dropped, and loggedBy
	 * is always set to an empty string.
	 */
	public static GuestConsumptionResponse convertGetMinibarResponseKSV5toGuestConsumptionResponse(
			List<GetMinibarConsumptionItem> items) {
		GuestConsumptionResponse model = new GuestConsumptionResponse();
		List<Items> itemsList = new ArrayList<Items>();
		// Null or empty input still yields a model whose items list is empty rather than null.
		if (items == null || items.size() == 0) {
			model.setItems(itemsList);
			return model;
		}
		for (GetMinibarConsumptionItem data : items) {
			Items items2 = new Items();
			items2.setGuestName(Utils.getNonNullString(data.getGuestName()));
			items2.setPostingDate(TimeUtils
					.convertServerTimeToLocalDeviceTimeInKCFormat(data
							.getPostingDate()));
			items2.setAmount(Utils.convertDoubleToString(data.getAmount()));
			items2.setStaff(Utils.getNonNullString(data.getStaff()));
			items2.setQuantity("" + (int) data.getQuantity());
			items2.setItem(Utils.getNonNullString(data.getItem()));
			items2.setLoggedBy("");
			items2.setRatePlusTax(Utils.convertDoubleToString(data
					.getRatePlusTax()));
			items2.setLocation(Utils.getNonNullString(data.getLocation()));
			items2.setId("" + data.getID());
			items2.setDel(Utils.convertBooltoboolean(data.getDel()));
			items2.setStatus(Utils.getNonNullString(data.getStatus()));
			items2.setLocationId(Utils.getNonNullString("" + data.getLocationId()));
			items2.setGuestId(Utils.getNonNullString(data.getGuestId()));
			items2.setChequeNo(Utils.convertIntToString(data.getChequeNo()));
			items2.setRemarks(Utils.getNonNullString(data.getRemarks()));
			itemsList.add(items2);
		}
		model.setItems(itemsList);

		return model;
	}

	/**
	 * Keeps only the id, count and name of each record, with the count cast to int as above. Every
	 * entry gets del set to false, whatever the source record's del value was.
	 */
	public static List<com.evnodex.android.apirequest.Items> convertMinibarItemsResponseToItems(
			List<GetMinibarConsumptionItem> items) {
		List<com.evnodex.android.apirequest.Items> itemsList = new ArrayList<com.evnodex.android.apirequest.Items>();
		if (items == null || items.size() == 0) {
			return itemsList;
		}
		for (GetMinibarConsumptionItem data : items) {
			com.evnodex.android.apirequest.Items items2 = new com.evnodex.android.apirequest.Items();
			items2.setId("" + data.getID());
			items2.setItemCount("" + (int) data.getQuantity());
			items2.setItemName(Utils.getNonNullString(data.getItem()));
			items2.setDel(false);
			itemsList.add(items2);
		}
		return itemsList;
	}

	/**
	 * The totals, record count and ID come from the group itself, while the cheque, guest,
	 * location, date, staff, remarks and status come from its first item. A null group returns an
	 * empty cheque item, and a null first item leaves those fields unset.
	 */
	public static MinibarChequeItem getminibarChequeItemFromMinibarGroupResponseItem(
			MinibarGroupingItem e) {
		MinibarChequeItem item = new MinibarChequeItem();
		if (e == null) {
			return item;
		}
		GetMinibarConsumptionItem temp = e.getFirstItem();

		item.setTotalAmount(
				Utils.convertDoubleToString(Utils.convertDoubleTodouble(e.getTotalAmount())));
		item.setUniqueChequeNoMonthID(Utils.getNonNullString(e.getId()));
		item.setRecordCount(e.getRecordCount());
		item.setTotalQuantity(e.getTotalQuantity());
		
		if (temp != null) {
			item.setChequeNo(Utils.convertIntToString(temp.getChequeNo()));
			item.setGuestId(Utils.getNonNullString(temp.getGuestId()));
			item.setGuestName(Utils.getNonNullString(temp.getGuestName()));
			item.setLocation(Utils.getNonNullString(temp.getLocation()));
			item.setLocationId(temp.getLocationId());
			// The date is made non-null before the server-to-device time conversion is applied.
			item.setPostingDate(TimeUtils
					.convertServerTimeToLocalDeviceTimeInKCFormat(Utils
							.getNonNullString(temp.getPostingDate())));
			item.setStaff(Utils.getNonNullString(temp.getStaff()));
			item.setRemarks(Utils.getNonNullString(temp.getRemarks()));
			item.setStatus(Utils.getNonNullString(temp.getStatus()));	
		}
		return item;
	}

	/**
	 * Maps catalogue entries to MinibarItemModel. The response name becomes the description, and
	 * the property ID is turned into text by string concatenation.
	 */
	public static List<MinibarItemModel> getMinibarItemsListFromKSVMinibarList(
			List<GetMinibarItemResponseModel> list) {
		List<MinibarItemModel> newList = new ArrayList<MinibarItemModel>();
		if (list == null || list.size() == 0) {
			return newList;
		}
		for (GetMinibarItemResponseModel e : list) {
			MinibarItemModel item = new MinibarItemModel();
			item.setId(e.getId());
			item.setCategory(e.getCategory());
			item.setRate(Utils.convertDoubleTodouble(e.getRate()));
			item.setTax(Utils.convertDoubleTodouble(e.getTax()));
			item.setDescription(Utils.getNonNullString(e.getName()));
			item.setPropertyId("" + e.getPropertyId());
			// Sets the image only when the response has one; otherwise the model keeps whatever
			// image value it started with.
			if (e.getImage() != null) {
				item.setImage(Utils.getNonNullString(e.getImage()));
			}
			
			item.setQuantity((e.getQuantity()));
			
			newList.add(item);
		}

		return newList;
	}

	/**
	 * Walks the master locations in order and outputs all sharers whose location ID matches,
	 * ignoring case, in place of the master. Masters with no match are kept. For example, masters
	 * A and B with sharers B1 and B2 (both ID B) give A, B1, B2. Null masters give an empty list.
	 */
	public static List<LocationGuestModel> getSharerLocationFromMasterLocations(List<LocationGuestModel> masterLocations,List<LocationGuestModel> sharerLocations)
	{
		
		List<LocationGuestModel>    finalLocations = new ArrayList<LocationGuestModel>();
		if(masterLocations==null)
		{
			return finalLocations;
		}
		
		try {
			// Each master location is replaced by the matching sharer locations, if any
			for(LocationGuestModel master:masterLocations)
			  {
				boolean     addedToLocation=false;
				// A null sharer list is treated as empty, so every master passes through
				// unchanged.
				for(LocationGuestModel sharer:(sharerLocations == null ? new ArrayList<LocationGuestModel>() : sharerLocations))
				{
					if(Utils.getNonNullString(master.getLocationID()).equalsIgnoreCase(sharer.getLocationID()))
					{
						// Modifies the caller's sharer object in place: a sharer with a guest name
						// has its location name overwritten by that name.
						if (!TextUtils.isEmpty(sharer.getGuestName())) {
							sharer.setLocationName(Utils
									.getNonNullString(sharer.getGuestName()));	
						}
						finalLocations.add(sharer);
						addedToLocation=true;
					}
				}
				if(addedToLocation==false)
				{
					finalLocations.add(master);
				}
			  }
			
			
		} catch (Exception e) {
			// Any exception stops the loop, and the partial list built so far is returned.
			e.printStackTrace();
		}
	  
		
		
		return finalLocations;
	}
	
	/**
	 * Reads the "MinibarTotalSeekTime" app feature for the property, with a default of 20. An
	 * empty property number returns 20 at once. Any failure in the lookup, cast or parse, such as
	 * a missing key or the value "abc", also keeps 20.
	 */
	public static int getMinibarTotalSeekTime(String propertyNo) {
		int totalTime = Integer.parseInt("20");
		if (TextUtils.isEmpty(propertyNo)) {
			return totalTime;
		}
		try {
			totalTime = Integer.parseInt((String) PropertyUtils
					.getPropertyModelFromPropertyId(propertyNo).getAppFeatures().get(
					"MinibarTotalSeekTime"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return totalTime;
	}	
	
	/**
	 * Works like the seek-time reader, using the "MinibarHopTime" feature and a default of 5.
	 */
	public static int getMinibarHopTime(String propertyNo) {
		int hopTime = Integer.parseInt("5");
		if (TextUtils.isEmpty(propertyNo)) {
			return hopTime;
		}
		try {
			hopTime = Integer.parseInt((String) PropertyUtils
					.getPropertyModelFromPropertyId(propertyNo).getAppFeatures().get(
					"MinibarHopTime"));

			// Hop time may not exceed the total seek time
			if (hopTime > getMinibarTotalSeekTime(propertyNo)) {
				// A hop time above the total seek time falls back to 5; for example, a hop of 30
				// with a seek of 20 becomes 5.
				hopTime = Integer.parseInt("5");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hopTime;
	}
}
