package com.evnodex.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBHelper {
	public static String DBGlitch = "DBGlitch";
	public static String DBGlitchFilters = "DBGlitchFilters";
	public static String DBGuestFilters = "DBGuestFilters";
	public static String DBLocation = "DBLocation";
	public static String DBVIPLevels = "DBVIPLevels";

	/**
	 * method to get Glitch List from Glitch table
	 *
	 * @param mDatabase
	 *            a SQLiteDatabase object
	 * @return object of List<Glitch>
	 */
	public static List<Glitch> getGlitchList(SQLiteDatabase mDatabase, String languageId, String propertyId, String filterId) {
		List<Glitch> list = new ArrayList<Glitch>();
		if (mDatabase == null)
			return list;
		String query = "SELECT  sID, sVIP, sTitle, sDeleted, sDetail, sSource, sStatus, sMobile, "
				+ "sRemarks, sIVRCode, sChainID, sAddress, sStatusID, sLoggedBy, sRegionID, sCategory, sLocation, "
				+ "sSelected, sRoomRate, sGuestName, sIsAudited, sNoOfStays, sCloseDate, sLoggedDate, sGuestTitle, "
				+ "sGuestFName, sGuestLName, sGuestEmail, sActionType, sLocationID, sReportedBy, sPropertyID, sCategoryID, "
				+ "sDepartment, sGlitchType, sAverageGSR, sHeightCell, sIsEditFlag, sCheckInDate, sTaggedStaff, sHeightTime, sHeightTitle, "
				+ "sDescription, sTemperament, sCheckOutDate, sIncidentDate, sGlitchNumber, sDisplayOrder, sPropertyName, sPropertyCode, sDepartmentID, sGuestHouseNo,"
				+ " sIsGlitchOpen, sNoOfGlitches, sInvolvedStaff, sLocationTitle, sDescriptionID, sGlitchGuestID, sGlitchStaffID, sGuestLocation, sTemperamentID,"
				+ " sReservationId, sIsGlitchClose, sRecoveryCount, sSequenceNumber, sIsGlitchReopen, sHeightLocation, sGuestLocationID, sAttachmentsCount, "
				+ "sTotalRecoveryCost, sInvestigationCount, sLanguageID, sIsDuplicate, sHaveRemarks, sUpdationDate, sTaggedStaffsToShow, sInvolvedStaffsToShow" + " FROM " + DBHelper.DBGlitch
				+ " WHERE sPropertyID='" + propertyId + "' AND sLanguageID='"+ languageId +"'";

		if (!("").equalsIgnoreCase(filterId))
			query = query + " AND sStatusID='" + filterId + "'";

		query = query + " AND sDeleted=0 ORDER BY sUpdationDate DESC";
		Cursor cursor = mDatabase.rawQuery(query, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					Glitch glitch = new Glitch();
					glitch.setCode(cursor.getString(0));
					glitch.setVip(cursor.getString(1));
					glitch.setTitle(cursor.getString(2));
					glitch.setIsDel((cursor.getInt(3) == 1) ? "true" : "false");
					glitch.setDetail(cursor.getString(4));
					glitch.setSource(cursor.getString(5));
					glitch.setStatus(cursor.getString(6));
					glitch.setMobileNo(cursor.getString(7));
					glitch.setDescription(cursor.getString(8));
					glitch.setIVRCode(cursor.getString(9));
					glitch.setChainId(cursor.getString(10));
					glitch.setAddress(cursor.getString(11));
					glitch.setStatusId(cursor.getString(12));
					glitch.setLoggedBy(cursor.getString(13));
					glitch.setRegionId(cursor.getString(14));
					glitch.setCategory(cursor.getString(15));
					glitch.setIncidentLocation(cursor.getString(16));
					glitch.setIsSelected((cursor.getInt(17) == 1) ? "true" : "false");
					glitch.setRoomRate(cursor.getString(18));
					glitch.setGuestName(cursor.getString(19));
					glitch.setIsAudited((cursor.getInt(20) == 1) ? "true" : "false");
					glitch.setNoOfStays(cursor.getString(21));
					glitch.setClosedOnDateTime(cursor.getString(22));
					glitch.setLoggedDateTime(cursor.getString(23));
					glitch.setGuestTitle(cursor.getString(24));
					glitch.setFName(cursor.getString(25));
					glitch.setLName(cursor.getString(26));
					glitch.setEmail(cursor.getString(27));
					glitch.setGlitchActionType(cursor.getString(28));
					glitch.setIncLocationID(cursor.getString(29));
					glitch.setReportedBy(cursor.getString(30));
					glitch.setPropertyId(cursor.getString(31));
					glitch.setCategoryId(cursor.getString(32));
					glitch.setDepartment(cursor.getString(33));
					glitch.setGlitchType(cursor.getString(34));
					glitch.setAverageGsr(cursor.getString(35));
					glitch.setEditFlag((cursor.getInt(37) == 1) ? "true" : "false");
					glitch.setCheckedInDateTime(cursor.getString(38));
					glitch.setTaggedStaffIds(Arrays.asList(cursor.getString(39).split(",")));
					glitch.setGlitchDescription(cursor.getString(42));
					glitch.setGuestTemperament(cursor.getString(43));
					glitch.setCheckedOutDateTime(cursor.getString(44));
					glitch.setIncidentDateTime(cursor.getString(45));
					glitch.setGlitchDisplayNo(cursor.getString(46));
					glitch.setDisplayOrder(cursor.getString(47));
					glitch.setPropertyName(cursor.getString(48));
					glitch.setPropertyCode(cursor.getString(49));
					glitch.setDepartmentID(cursor.getString(50));
					glitch.setGuestLocation(cursor.getString(51));
					glitch.setIsGlitchOpen(cursor.getInt(52) == 1 ? "true" : "false");
					glitch.setNoOfGlitches(cursor.getString(53));  
					glitch.setDescriptionID(cursor.getString(56));
					glitch.setGlitchGuestID(cursor.getString(57));
					glitch.setGlitchStaffID(cursor.getString(58));
					glitch.setGuestLocation(cursor.getString(59));
					glitch.setGuestTemperamentID(cursor.getString(60));
					glitch.setTritonReservationId(cursor.getString(61));
					glitch.setRecoveryCount(cursor.getString(63));
					glitch.setSequenceNumber(cursor.getString(64));
					glitch.setGuestLocationID(cursor.getString(67));
					glitch.setAttachment(cursor.getString(68));
					glitch.setTotalRecoveryCost(cursor.getString(69));
					glitch.setInvestigationCount(cursor.getString(70));
					glitch.setLastActionTime(cursor.getString(74));  
					glitch.setTaggedStaffsToShow(cursor.getString(75));
					glitch.setInvolvedStaffsToShow(cursor.getString(76));

					list.add(glitch);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * Update Guest Table
	 * @param db Data base instance , guestID, staffID String
	 * @return number of rows updated, or -1 if db is null
	 * */
	public static int updateStaffForGuest(SQLiteDatabase db, int guestID, String staffId, String propertyId){
		int count = -1;
		if(db==null)
			return count;
		ContentValues values = new ContentValues();
		values.put("sTaggedStaffs", staffId);
		count =db.update("DBGuest",
				values, "sID"+"="+guestID, null);
		return count;
	} 

	/**
	 * get Department Details for a Staff
	 * @param mDatabase Data base instance , staffId 
	 * @return DepartmentModel
	 * */
	public static DepartmentModel getStaffDepartment(SQLiteDatabase mDatabase, String staffid, String propertyId) {
		DepartmentModel  departmentModel = new DepartmentModel();
		if (mDatabase == null)
			return departmentModel;
		Cursor cursor = mDatabase.rawQuery("SELECT DBDepartment.sID, DBDepartment.sName from DBStaff INNER JOIN DBDepartment " +
				"ON DBStaff.sDepartmentID=DBDepartment.sID WHERE DBStaff.sID='"+staffid+"' AND DBStaff.sPropertyID='"+propertyId+"' AND DBDepartment.sDeleted=0", null);
		try {
			if (cursor != null) {
				if(cursor.moveToFirst()){
					departmentModel = new DepartmentModel();
					departmentModel.setId(cursor.getInt(0));
					departmentModel.setDescription(cursor.getString(1));
				}
			}
		}
		finally{
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return departmentModel;
	}

	/**
	 * get Employee Name
	 * @param mDatabase Data base instance , empID String
	 * @return String
	 * */
	public static String getStaffName(SQLiteDatabase mDatabase,
			String employeeId, String propertyId) {
		String staffName = "";
		if (mDatabase == null || TextUtils.isEmpty(employeeId) || TextUtils.isEmpty(propertyId))
			return staffName;
		Cursor cursor = mDatabase.rawQuery("SELECT sName from DBStaff WHERE sID='"+employeeId+"' AND sPropertyID='"+propertyId+"' AND sDeleted=0", null);
		try {
			if (cursor != null) {
				if(cursor.moveToFirst()){
					staffName = cursor.getString(0);
				}
			}
		}
		finally{
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return staffName;
	}

	/**
	 * Update Location Table
	 * 
	 * @param mDataBase
	 *            Data base instance , HKStatus, locationID String
	 * */
	public static void  updateLocation(SQLiteDatabase mDataBase, String hkStatus, String locationID) {
		if(mDataBase==null)
			return;
		ContentValues values = new ContentValues();
		values.put("sHKStatus", hkStatus);
		mDataBase.update("DBLocation", values, "sID ='" + locationID + "'", null);
	}

	/**
	 * method to get VIP Level List from VIP table
	 * @param mDatabase
	 *            a SQLiteDatabase object
	 * @return object of List<VIPLevelModel>
	 */
	public static List<VIPLevelModel> getVIPLevels(SQLiteDatabase mDatabase, String filterId) {
		List<VIPLevelModel> list = new ArrayList<VIPLevelModel>();
		if (mDatabase == null)
			return list;
		String query = "SELECT ChainId, Code, Description, DisplayOrder, IsDel, IsEditable, IsNormalGuest, IsSelected, "
				+ "PropertyId, RegionId, SequenceNumber FROM " + DBHelper.DBVIPLevels + " WHERE PropertyId='" + filterId + "'";

		if(!TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) {
			query = query + " AND " + "sLanguageID" + " ='"+ AppPreference.getInstance().getPrefrence("last_language_code")+"'";	
		}
		Cursor cursor = mDatabase.rawQuery(query, null);
		try {
			if (cursor.moveToFirst()) {
				do {

					VIPLevelModel model = new VIPLevelModel();
					model.setChainId(cursor.getString(0));
					model.setCode(cursor.getString(1));
					model.setDescription(cursor.getString(2));
					model.setDisplayOrder(cursor.getString(3));
					model.setIsDel(cursor.getString(4));
					model.setIsEditable(cursor.getString(5));
					model.setIsNormalGuest(cursor.getString(6));
					model.setIsSelected(cursor.getString(7));
					model.setPropertyId(cursor.getString(8));
					model.setRegionId(cursor.getString(9));
					model.setSequenceNumber(cursor.getString(10));
					list.add(model);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * method to get List of PAX from Guest table
	 * @param mDatabase Data base instance
	 * @return List<ReasonModel>
	 */
	public static List<ReasonModel> getPAXLevels(SQLiteDatabase mDatabase, String filterId){
		List<ReasonModel> list = new ArrayList<ReasonModel>();
		if (mDatabase == null) { 
			return list;
		}
		Cursor cursor = mDatabase.rawQuery("SELECT distinct sPAX from DBGuest order by sPAX", null);
		try {
			if (cursor.moveToFirst()) {
				do {
					ReasonModel model = new ReasonModel();
					model.setReasonId(cursor.getString(0));
					model.setReasonName(cursor.getString(0));
					list.add(model);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * Get List of Filters
	 * @param mDatabase db Data base instance
	 * @param table
	 * @return Map<String, List<String>> List of filters associated with each filter head
	 */
	public static Map<String, List<String>> getFilters(SQLiteDatabase mDatabase, String table){
		Map<String, List<String>>  map = new HashMap<String, List<String>>();
		if (mDatabase == null) { 
			return map;
		}
		Cursor cursor = mDatabase.rawQuery("SELECT Name, Value FROM "+table, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					//Map Already contains the particular key filter head
					if(map.containsKey(cursor.getString(0))){
						List<String> tList = map.get(cursor.getString(0));
						tList.add(cursor.getString(1));
					}else{
						List<String> tList = new ArrayList<String>();
						tList.add(cursor.getString(1));
						map.put(cursor.getString(0), tList);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return map;
	}

	/**
	 * Get List of Guest Filters
	 * @param mDatabase db Data base instance
	 * 
	 * @return Map<String, List<String>> 
	 */
	public static Map<String, List<String>> getGuestFilters(SQLiteDatabase mDatabase, String propertyID){
		Map<String, List<String>>  map = new HashMap<String, List<String>>();
		if (mDatabase == null) { 
			return map;
		}
		String qry = "";
		qry = "SELECT Name, Value FROM " + DBHelper.DBGuestFilters;
		
		Cursor cursor = mDatabase.rawQuery(qry, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					//Map Already contains the particular key filter head
					if(map.containsKey(cursor.getString(0))){
						List<String> tList = map.get(cursor.getString(0));
						tList.add(cursor.getString(1));
					}else{
						List<String> tList = new ArrayList<String>();
						tList.add(cursor.getString(1));
						map.put(cursor.getString(0), tList);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return map;
	}
	
	/**
	 * Get List of Glitch Filters
	 * @param mDatabase db Data base instance
	 * @return Map<String, List<String>> 
	 */
	public static Map<String, List<String>> getGlitchFilters(SQLiteDatabase mDatabase){
		Map<String, List<String>>  map = new HashMap<String, List<String>>();
		if (mDatabase == null) { 
			return map;
		}
		String qry = "SELECT Name, Value FROM " + DBHelper.DBGlitchFilters;
			Cursor cursor = mDatabase.rawQuery(qry, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					//Map Already contains the particular key filter head
					if(map.containsKey(cursor.getString(0))){
						List<String> tList = map.get(cursor.getString(0));
						tList.add(cursor.getString(1));
					}else{
						List<String> tList = new ArrayList<String>();
						tList.add(cursor.getString(1));
						map.put(cursor.getString(0), tList);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return map;
	}
	
	/**
	 * Method to get StaffList from DBStaff table
  	 * @param mDatabase Database instances
	 * @return List of StaffModels
	 */
	public static ArrayList<StaffModel> getStaffList(SQLiteDatabase mDatabase, String list, String propertyId){
		ArrayList<StaffModel> staffList = new ArrayList<StaffModel>();
		if (mDatabase == null) { 
			return staffList;
		}
		String[] st = list.split(",");
		String query = "SELECT  sID,sName,sLanguageID,sDepartmentID FROM DBStaff WHERE sID ='";
		for(int i=0;i<st.length;i++){
		Cursor cursor = mDatabase.rawQuery(query+st[i]+"' AND sPropertyID ='"+Utils.getNonNullString(propertyId)+"'", null);	
		try {
			if (cursor.moveToFirst()) {
				do {
					StaffModel model = new StaffModel();
					model.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sID"))));
					model.setDescription(cursor.getString(1));
					model.setLanguageId(cursor.getString(2));
					model.setDeptId(cursor.getInt(3));
					staffList.add(model);
				} while (cursor.moveToNext());
			} 
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		} 
		}
		return staffList;
	}
	
	/**
	 * Method to get tagged staff list from DBStaff table
  	 * @param mDatabase Database instances
	 * @return List of TagStaffs
	 */
	public static List<TagStaffs> getTaggedStaffList(SQLiteDatabase mDatabase, String list, String propertyId){
		List<TagStaffs> staffList = new ArrayList<TagStaffs>();
		if (mDatabase == null) { 
			return staffList;
		}
		String[] st = list.split(",");
		String query = "SELECT  sID,sName,sLanguageID,sDepartmentID FROM DBStaff WHERE sID ='";
		for(int i=0;i<st.length;i++){
		Cursor cursor = mDatabase.rawQuery(query+st[i]+"'", null);	
		try {
			if (cursor.moveToFirst()) {
				do {
					TagStaffs model = new TagStaffs();
					model.setStaffId(cursor.getString(cursor.getColumnIndex("sID")));
					model.setStaffDesc(cursor.getString(1));
					model.setLanguageCode(cursor.getString(2));
					staffList.add(model);
				} while (cursor.moveToNext());
			} 
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		} 
		}
		return staffList;
	}

	/**
	 * get  value of field "sIsLogin" from DBStaff table
	 * @param mDatabase Data base instance
	 * @return boolean
	 * */

	public static boolean checkStaffLogin(SQLiteDatabase mDatabase, String empid) {

		boolean ifEmpLoggedIn = false;
		int isLogin = 0;
		if (mDatabase == null)
			return false;
		Cursor cursor = mDatabase.rawQuery(
				"SELECT  sIsLogin FROM DBStaff WHERE sID ='" + empid + "'",
				null);

		try {
			if (cursor.moveToFirst()) {
				isLogin = cursor.getInt(0);
				if(isLogin==1){
					ifEmpLoggedIn = true;
				}
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
		return ifEmpLoggedIn;
	}  

	/**
	 * check if a staff with the given ID exists for the property
	 * @param mDatabase Data base instance
	 * @param propertyId 
	 * @return boolean
	 * */
	public static boolean checkIfStaffPresent(SQLiteDatabase mDatabase, int staffId, int propertyId) {

		if (mDatabase == null)
			return false;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DBStaff"
				+ " WHERE sID =" + staffId + " AND sPropertyId="
				+ propertyId, null);
		cursor.moveToFirst();
		try {
			if (cursor.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
	}
	 
	public static List<LocationGuestModel> getLocationList(SQLiteDatabase db, String propertyId, String sType){
		List<LocationGuestModel> locationList = new ArrayList<LocationGuestModel>();
		if(db==null){
			return locationList;
		}
		String qry = "SELECT sID, sName, sType FROM "+DBHelper.DBLocation+" WHERE sPropertyID="+propertyId+" AND sDeleted=0";

		if(!TextUtils.isEmpty(sType)){
			qry += " AND sType ='"+sType+"'";
		}
		if(!TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))){
			qry +=" AND sLanguageId ='"+AppPreference.getInstance().getPrefrence("last_language_code")+"'";
		}

		qry +=" ORDER BY sName ASC, CAST(sName as INTEGER)";

		Cursor cursor = db.rawQuery(qry, null);

		try{
			if(cursor.moveToFirst()){
				do{
					LocationGuestModel model = new LocationGuestModel();
					model.setLocationID(cursor.getString(0));
					model.setLocationName(cursor.getString(1));
					model.setLocationType(cursor.getString(2));
					locationList.add(model);
				} while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try{
				cursor.close();
			} catch(Exception e){
			}
		}
		return locationList;
	}

	/**
	 * @param db of type SQLiteDatabase
 	 * @param propertyId of type String
	 * @return list of RoomSummary models
	 */
	public static List<LocationGuestModel> getRoomSummaryModelsFromDBLocation(
			SQLiteDatabase db, String propertyId) {
		List<LocationGuestModel> roomSummaryModels = new ArrayList<LocationGuestModel>();
    	if(db==null || TextUtils.isEmpty(propertyId)){
    		return roomSummaryModels;
    	}
		String qry = "SELECT sID, sName, sHKStatus FROM "+DBHelper.DBLocation+" WHERE sPropertyID="+Utils.getNonNullString(propertyId)+" AND sDeleted=0 " +
				" AND sType='R'";
		Cursor cursor = db.rawQuery(qry, null);
		try{
			if(cursor.moveToFirst()){
				do{
					LocationGuestModel roomSummaryModel = new LocationGuestModel();
					roomSummaryModel.setLocationID(Utils.getNonNullString(cursor.getString(0)));
					roomSummaryModel.setLocationName(Utils.getNonNullString(cursor.getString(1)));
					roomSummaryModel.setHkStatus(Utils.getNonNullString(cursor.getString(2)));
					roomSummaryModels.add(roomSummaryModel);
				} while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try{
				cursor.close();
			} catch(Exception e){
			}
		}
		return roomSummaryModels;
	}
	
	/**
	 * @param db of type SQLiteDatabase
	 * @param propertyId of type String
     * @param hkStatus of type String
     * @return list of RoomSummary models
	 */
	public static List<LocationGuestModel> getRoomSummaryModelsFromDBLocationBasedOnHKStatus(
			SQLiteDatabase db, String propertyId, String hkStatus) {
		List<LocationGuestModel> roomSummaryModels = new ArrayList<LocationGuestModel>();
    	if(db==null || TextUtils.isEmpty(propertyId) || TextUtils.isEmpty(hkStatus)){
    		return roomSummaryModels;
    	}
		String qry = "SELECT sID, sName, sHKStatus FROM "+DBHelper.DBLocation+" WHERE sHKStatus ='"+Utils.getNonNullString(hkStatus)+"' AND sPropertyID='"+Utils.getNonNullString(propertyId)+"' AND sDeleted=0 " +
				" AND sType='R'";
		Cursor cursor = db.rawQuery(qry, null);
		try{
			if(cursor.moveToFirst()){
				do{
					LocationGuestModel roomSummaryModel = new LocationGuestModel();
					roomSummaryModel.setLocationID(Utils.getNonNullString(cursor.getString(0)));
					roomSummaryModel.setLocationName(Utils.getNonNullString(cursor.getString(1)));
					roomSummaryModel.setHkStatus(Utils.getNonNullString(cursor.getString(2)));
					roomSummaryModels.add(roomSummaryModel);
				} while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try{
				cursor.close();
			} catch(Exception e){
			}
		}
    	return roomSummaryModels;
	}
	
	/**
	 * @param db of type SQLiteDatabase
	 * @param propertyId of type String
     * @return list of RoomSummary models
	 */
	public static List<LocationGuestModel> getAllRoomSummaryModelsFromDBLocation(
			SQLiteDatabase db, String propertyId) {
		List<LocationGuestModel> roomSummaryModels = new ArrayList<LocationGuestModel>();
    	if(db==null || TextUtils.isEmpty(propertyId)){
    		return roomSummaryModels;
    	}
		String qry = "SELECT sID, sName, sHKStatus FROM "+DBHelper.DBLocation+" WHERE sPropertyID='"+Utils.getNonNullString(propertyId)+"' AND sDeleted=0 " +
				" AND sType='R'";
		Cursor cursor = db.rawQuery(qry, null);
		try{
			if(cursor.moveToFirst()){
				do{
					LocationGuestModel roomSummaryModel = new LocationGuestModel();
					roomSummaryModel.setLocationID(Utils.getNonNullString(cursor.getString(0)));
					roomSummaryModel.setLocationName(Utils.getNonNullString(cursor.getString(1)));
					roomSummaryModel.setHkStatus(Utils.getNonNullString(cursor.getString(2)));
					roomSummaryModels.add(roomSummaryModel);
				} while(cursor.moveToNext());
			}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try{
				cursor.close();
			} catch(Exception e){
			}
		}
    	return roomSummaryModels;
	} 

}
