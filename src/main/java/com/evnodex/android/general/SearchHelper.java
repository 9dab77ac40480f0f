/*
 * Turns a user's search text into an ordered list of SearchableEntity options, one for each
 * category the text can be searched in, for jobs, glitches or guests. Each of the three static
 * methods checks its inputs and first adds entries that need no lookup: a numeric call number in
 * the first two methods, and a guest name in all three. It then queries DBHelper for each category
 * table with the search text and a status filter, and keeps a category only when its lookup yields
 * at least one id or code. The methods share no state, and each call builds a new list. Any
 * exception stops the remaining lookups, and the entries gathered so far are still returned.
 */
package com.evnodex.android.general;

import android.text.TextUtils;

import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.model.SearchableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static methods. The jobs and glitches methods follow the same steps and
 * differ only in the numeric search type, the description and category tables, and some labels.
 */
public class SearchHelper {
	
	/**
	 * This method prepares list of different categories of searches those will be shown in Search dialog based on search text.
	 * @param searchText text entered by the user
	 * @param statusIdList: list of status ids used for getting records.
	 * @return list of searchable entities
	 */
	public static List<SearchableEntity> prepareSearchableEntitiesFromSearchTextForJobs(String searchText, List<Integer> statusIdList) {
		// This list is returned even when the inputs fail the check below, so callers get an empty
		// list, never null.
		List<SearchableEntity> searchList = new ArrayList<SearchableEntity>();
		// A null or empty search text, or a null or empty status list, yields an empty list
		// without any database access.
		if (!TextUtils.isEmpty(searchText) && statusIdList != null && statusIdList.size() != 0) {
			try {
				// The pattern requires the whole text to be digits, optionally followed by a dot
				// and more digits, so "42" and "3.5" match while "-1", ".5" and "4." do not.
				// Matching text becomes a call-number entry with no id list, placed first in the
				// result.
				if (searchText.matches("\\d+(?:\\.\\d+)?")) { //if string is a number
					SearchableEntity searchableEntity = new SearchableEntity();
					searchableEntity.setSearchText(searchText);
					searchableEntity.setSearchType(Utils.SearchType.SEARCH_COMPLAIN);
					searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_CALLNO"));
					searchList.add(searchableEntity);
				}
				
				// One-character text gets no category lookups: "7" returns only the call-number
				// entry, and "a" returns an empty list.
				if (searchText.length() < 2) return searchList;
				
				//Preparing status id string prior to searching using search text
				String statusIdString = "";
				// Each id is followed by " ,", so [3, 8] builds "3 ,8 ,".
				for (Integer statusId : statusIdList) {
					statusIdString += statusId + " ,";
				}
				// Because the list is non-empty, the string always ends with " ,". Cutting the
				// last two characters leaves "3 ,8" for [3, 8] or "5" for [5], and this is the
				// status filter passed to every lookup below.
				if (statusIdString.endsWith(",")) statusIdString = statusIdString.substring(0, statusIdString.length()-2);
				
				//Start search from here - using statusIdString
				
				{ //Search guest name
					// The guest entry is added without checking whether any guest matches. It
					// follows the call-number entry whenever the text has at least two characters.
					SearchableEntity searchableEntity = new SearchableEntity();
					searchableEntity.setSearchText(searchText);
					searchableEntity.setSearchType(Utils.SearchType.SEARCH_GUEST);
					searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_GUESTS"));
					searchList.add(searchableEntity);
				}
				
				{ //Search Locations
					// Each category calls DBAdapter.openDataBase() again and passes the table
					// name, the raw search text and the status string. The returned ids are stored
					// on the entity for the later search.
					List<Integer> locationList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBLocation", 
							searchText, 
							statusIdString);
					
					// A null or empty id list drops the category, so only categories with matches
					// are offered. The order of the adds in this method fixes the order in which
					// the categories are shown.
					if (locationList != null && locationList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_LOCATION);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_LOCATION"));
						searchableEntity.setIdList(locationList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Description
					List<Integer> descList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBCallDescription", 
							searchText, 
							statusIdString);
					
					if (descList != null && descList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_DESCRIPTION);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_CALLDESCRIPTIONS"));
						searchableEntity.setIdList(descList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Staff
					List<Integer> staffList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBStaff", 
							searchText, 
							statusIdString);
					
					if (staffList != null && staffList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_STAFF);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_STAFF"));
						searchableEntity.setIdList(staffList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Category
					List<Integer> categoryList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBCallCategory", 
							searchText, 
							statusIdString);
					
					if (categoryList != null && categoryList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_CATEGORY);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_CALLCATEGORIES"));
						searchableEntity.setIdList(categoryList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Department
					List<Integer> deptList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBDepartment", 
							searchText, 
							statusIdString);
					
					if (deptList != null && deptList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_DEPT);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_DEPT"));
						searchableEntity.setIdList(deptList);
						searchList.add(searchableEntity);
					}
				}
			} catch (Exception e) {
				// The exception is only printed. Entries added before the failing step stay in the
				// list, so a failure in the staff lookup still returns the number, guest, location
				// and description entries found so far.
				e.printStackTrace();
			}
		} 
		
		// The result is an empty list, a partial list, or the full set of matching categories.
		return searchList;
	}
	
	/**
	 * This method prepares list of different categories of searches those will be shown in Search dialog based on search text.
	 * @param searchText text entered by the user
	 * @param statusIdList: list of status ids used for getting records.
	 * @return list of searchable entities
	 */
	public static List<SearchableEntity> prepareSearchableEntitiesFromSearchTextForGlitches(String searchText, List<Integer> statusIdList) {
		List<SearchableEntity> searchList = new ArrayList<SearchableEntity>();
		if (!TextUtils.isEmpty(searchText) && statusIdList != null && statusIdList.size() != 0) {
			try {
				// Numeric text here becomes a glitch-number entry of type SEARCH_GLITCH, whereas
				// the jobs method uses the complaint type; the pattern and the single-character
				// cutoff below are the same.
				if (searchText.matches("\\d+(?:\\.\\d+)?")) { //if string is a number
					SearchableEntity searchableEntity = new SearchableEntity();
					searchableEntity.setSearchText(searchText);
					searchableEntity.setSearchType(Utils.SearchType.SEARCH_GLITCH);
					searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_GLITCHCALLNO"));
					searchList.add(searchableEntity);
				}
				
				if (searchText.length() < 2) return searchList;
				
				//Preparing status id string prior to searching using search text
				String statusIdString = "";
				for (Integer statusId : statusIdList) {
					statusIdString += statusId + " ,";
				}
				// Given the same status list, this builds the same filter string as the jobs
				// method, for example "3 ,8" from [3, 8].
				if (statusIdString.endsWith(",")) statusIdString = statusIdString.substring(0, statusIdString.length()-2);
				
				//Start search from here - using statusIdString
				
				{ //Search guest name
					SearchableEntity searchableEntity = new SearchableEntity();
					searchableEntity.setSearchText(searchText);
					searchableEntity.setSearchType(Utils.SearchType.SEARCH_GUEST);
					searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_GUESTS"));
					searchList.add(searchableEntity);
				}
				
				{ //Search Locations
					List<Integer> locationList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBLocation", 
							searchText, 
							statusIdString);
					
					if (locationList != null && locationList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_LOCATION);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_LOCATION"));
						searchableEntity.setIdList(locationList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Description
					// Glitch descriptions come from DBGlitchDescription but still use the
					// SEARCH_DESCRIPTION type. The entity's type alone therefore does not tell a
					// job description from a glitch one; only the label and the ids differ.
					List<Integer> descList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBGlitchDescription", 
							searchText, 
							statusIdString);
					
					if (descList != null && descList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_DESCRIPTION);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_GLITCHDESCRIPTIONMASTER"));
						searchableEntity.setIdList(descList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Staff
					List<Integer> staffList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBStaff", 
							searchText, 
							statusIdString);
					
					if (staffList != null && staffList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_STAFF);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_STAFF"));
						searchableEntity.setIdList(staffList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Category
					// Categories are looked up in DBGlitchCategory, and the display label key is
					// the same one the jobs search uses for its categories.
					List<Integer> categoryList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBGlitchCategory", 
							searchText, 
							statusIdString);
					
					if (categoryList != null && categoryList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_CATEGORY);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_CALLCATEGORIES"));
						searchableEntity.setIdList(categoryList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search Department
					List<Integer> deptList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBDepartment", 
							searchText, 
							statusIdString);
					
					// As in the other lookups, the department entry is kept only when at least one
					// id comes back, and it is always the last entry added.
					if (deptList != null && deptList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_DEPT);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_DEPT"));
						searchableEntity.setIdList(deptList);
						searchList.add(searchableEntity);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
		return searchList;
	}

	/**
	 * This method prepares list of different categories of searches those will be shown in Search dialog based on search text.
	 * @param searchText text entered by the user
	 * @param guestStatusIdString comma separated guest status ids used for getting records
	 * @return list of searchable entities
	 */
	public static List<SearchableEntity> prepareSearchableEntitiesFromSearchTextForGuests(String searchText, String guestStatusIdString) {
		// Unlike the other two methods, this one takes the status filter as a ready-made string,
		// so no joining or trimming is done.
		List<SearchableEntity> searchList = new ArrayList<SearchableEntity>();
		// A null or empty search text or status string gives an empty list. There is no numeric
		// entry and no minimum length, so even one character triggers the lookups.
		if (!TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(guestStatusIdString)) {
			try {
				{ //Search guest name
					// The guest entry is added first and unconditionally, so any accepted input
					// returns at least this entry unless an exception occurs before the add.
					SearchableEntity searchableEntity = new SearchableEntity();
					searchableEntity.setSearchText(searchText);
					searchableEntity.setSearchType(Utils.SearchType.SEARCH_GUEST);
					searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_GUESTS"));
					searchList.add(searchableEntity);
				}
				
				{ //Search Locations
					// The location lookup receives the guest status string unchanged as its
					// filter.
					List<Integer> locationList = DBHelper.getIdsFromNames(DBAdapter.openDataBase(), 
							"DBLocation", 
							searchText, 
							guestStatusIdString);
					
					if (locationList != null && locationList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_LOCATION);
						searchableEntity.setDisplayText(Constant.LabelMap.get("ENTITIES_LOCATION"));
						searchableEntity.setIdList(locationList);
						searchList.add(searchableEntity);
					}
				}
				
				{ //Search VIP levels
					// VIP levels come back as strings rather than ids. They are stored with
					// setVipCodeList instead of setIdList, so a consumer must read the code list
					// for this search type.
					List<String> vipLevelList = DBHelper.getVIPLevelsForSearch(DBAdapter.openDataBase(), searchText, guestStatusIdString);
							
					if (vipLevelList != null && vipLevelList.size() > 0) {
						SearchableEntity searchableEntity = new SearchableEntity();
						searchableEntity.setSearchText(searchText);
						searchableEntity.setSearchType(Utils.SearchType.SEARCH_VIP);
						searchableEntity.setDisplayText(Constant.LabelMap.get("VIP"));
						searchableEntity.setVipCodeList(vipLevelList);
						searchList.add(searchableEntity);
					}
				}
				
			} catch (Exception e) {
				// As in the other methods, entries added before a failing lookup remain in the
				// returned list.
				e.printStackTrace();
			}
		} 
		
		return searchList;
	}
}
