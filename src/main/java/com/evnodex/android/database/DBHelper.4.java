package com.evnodex.android.database;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.apiresponse.GetHKStatusReportResponse;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallGlitchDescMappingModel;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.model.RoomHkStatusModel;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that read and write the local SQLite tables. Write methods batch their rows in a
 * single transaction with one compiled statement. Read methods return an empty list when the
 * database is null.
 */
public class DBHelper {

	public static String DBCallGlitchDescMapping = "DBCallGlitchDescMapping";
	public static String DBFilters = "DBFilters";
	public static String DBJob = "DBJob";
	/**
	 * The table for this constant is named DBSkill, without a trailing s.
	 */
	public static String DBSkills = "DBSkill";
	public static String DBVIPLevels = "DBVIPLevels";
	public static String DBGuestFilters = "DBGuestFilters";
	public static String DBGlitchFilters = "DBGlitchFilters";
	public static String DBMyJobsFilters = "DBMyJobsFilters";
	

	public static void insertOrUpdateCallGlitchDescMapping(SQLiteDatabase db,List<CallGlitchDescMappingModel> items, String userLanguage) {
		if (db == null || items == null) {
			return;
		}

		// REPLACE removes any row that conflicts on a unique key and then inserts the new one, so
		// a repeated sync overwrites rows instead of failing.
		String insertSQL = "REPLACE INTO "
				+ DBCallGlitchDescMapping
				+ " ( "
				+ "GlitchDescId,GlitchCategoryId,CallDesc,GlitchDesc,CallDescId"
				+ " ) VALUES ( ?,?,?,?,? )";

		// setTransactionSuccessful is called before endTransaction, so the whole batch is
		// committed. Without it, endTransaction rolls every insert back.
		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);

		for (CallGlitchDescMappingModel currentItem : items) {
			// bindString rejects null, so every getter here must return a non-null string.
			stmt.bindString(1, currentItem.getGlitchDescId());
			stmt.bindString(2, currentItem.getGlitchCategoryId());
			stmt.bindString(3, currentItem.getCallDesc());
			stmt.bindString(4, currentItem.getGlitchDesc());
			stmt.bindString(5, currentItem.getCallDescId());

			stmt.execute();
			stmt.clearBindings();
		}

		db.setTransactionSuccessful();
		totalRecordCount(db, DBCallGlitchDescMapping);
		db.endTransaction();

		return;
	}
	
	public static void insertOrUpdateVIPLevels(SQLiteDatabase db,List<VIPLevelModel> vipLevels, String userLanguage) {
		if (db == null || vipLevels == null) {
			return;
		}

		String insertSQL = "REPLACE INTO "
				+ DBVIPLevels
				+ " ( "
				+ "ChainId,Code,Description,DisplayOrder,IsDel,IsEditable,IsNormalGuest,IsSelected,PropertyId,RegionId,SequenceNumber"
				+ " ) VALUES ( ?,?,?,?,?,?,?,?,?,?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);

		for (VIPLevelModel vipLevel : vipLevels) {
			// All eleven values are stored as text, including the flag and order fields, because
			// each one is bound with bindString.
			stmt.bindString(1, vipLevel.getChainId());
			stmt.bindString(2, vipLevel.getCode());
			stmt.bindString(3, vipLevel.getDescription());
			stmt.bindString(4, vipLevel.getDisplayOrder());
			stmt.bindString(5, vipLevel.getIsDel());
			stmt.bindString(6, vipLevel.getIsEditable());
			stmt.bindString(7, vipLevel.getIsNormalGuest());
			stmt.bindString(8, vipLevel.getIsSelected());
			stmt.bindString(9, vipLevel.getPropertyId());
			stmt.bindString(10, vipLevel.getRegionId());
			stmt.bindString(11, vipLevel.getSequenceNumber());
			stmt.execute();
			stmt.clearBindings();
		}

		db.setTransactionSuccessful();
		totalRecordCount(db, DBVIPLevels);
		db.endTransaction();

		return;
	}
	
	
	public static void insertOrUpdateSkills(SQLiteDatabase db, List<StaffModel> items) {
		
		if (db == null||items==null) {
			return;
		}
		
		String insertSkillSQL = "REPLACE INTO "
				+ DBSkills
				+ " ( "
				+ "sId,sDesc,isDel,staffId"
				+ " ) VALUES ( ?,?,?,? )";

		db.beginTransaction();
		SQLiteStatement stmt = db.compileStatement(insertSkillSQL);
			
		for (StaffModel currentItem : items) {
			// Staff with a null or empty skill list add no rows. Each remaining staff member
			// writes one row per skill, keyed by its own id.
			if(currentItem.getSkills()!= null && currentItem.getSkills().size()>0){
				for (Skill skill: currentItem.getSkills()) {
					stmt.bindString(1, ""+skill.getId());
					stmt.bindString(2, skill.getDescription());
					// The flag is stored as 1 or 0.
					stmt.bindLong(3, skill.isDel()?1:0);
					stmt.bindString(4, ""+currentItem.getId());
					stmt.execute();
					stmt.clearBindings();
				}
			}

		}
		db.setTransactionSuccessful();
		db.endTransaction();

		return;
	}
	
	public static void insertOrUpdateFilters(SQLiteDatabase db, List<FiltersModel> filters,String userLanguage) {
		
		// An empty list returns before a transaction is opened.
		if(filters==null||filters.size()==0){
			return;
		}

		if (db == null||filters==null) {
			return;
		}
		String insertSQL = "REPLACE INTO "
				+ DBFilters
				+ " ( "
				+ "Name,Value"
				+ " ) VALUES ( ?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);
		for (FiltersModel filtersModel : filters) {

			// Each filter is flattened into one (Name, Value) row per value. A filter with no
			// values writes nothing.
			for (String item : filtersModel.getValues()) {
				stmt.bindString(1, filtersModel.getName());
				stmt.bindString(2, item);
				stmt.execute();
				stmt.clearBindings();
			}
		}
		db.setTransactionSuccessful();
		totalRecordCount(db, DBFilters);
		db.endTransaction();

		return;
	}
	
	public static void insertOrUpdateMyJobsFilters(SQLiteDatabase db, List<FiltersModel> filters,String userLanguage) {
		
		if(filters==null||filters.size()==0){
			return;
		}

		if (db == null||filters==null) {
			return;
		}
		String insertSQL = "REPLACE INTO "
				+ DBMyJobsFilters
				+ " ( "
				+ "Name,Value"
				+ " ) VALUES ( ?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);
		for (FiltersModel filtersModel : filters) {

			for (String item : filtersModel.getValues()) {
				stmt.bindString(1, filtersModel.getName());
				stmt.bindString(2, item);
				stmt.execute();
				stmt.clearBindings();
			}
		}
		db.setTransactionSuccessful();
		totalRecordCount(db, DBMyJobsFilters);
		db.endTransaction();

		return;
	}
	
	public static void insertOrUpdateGuestFilters(SQLiteDatabase db, List<FiltersModel> filters,String userLanguage) {
		
		if(filters==null||filters.size()==0){
			return;
		}

		if (db == null) {
			return;
		}
		String insertSQL = "REPLACE INTO "
				+ DBGuestFilters
				+ " ( "
				+ "Name,Value"
				+ " ) VALUES ( ?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);
		for (FiltersModel filtersModel : filters) {

			for (String item : filtersModel.getValues()) {
				stmt.bindString(1, filtersModel.getName());
				stmt.bindString(2, item);
				stmt.execute();
				stmt.clearBindings();
			}
		}
		db.setTransactionSuccessful();
		totalRecordCount(db, DBGuestFilters);
		db.endTransaction();

		return;
	}
	
	public static void insertOrUpdateGlitchFilters(SQLiteDatabase db, List<FiltersModel> filters,String userLanguage) {
		
		if(filters==null||filters.size()==0){
			return;
		}

		if (db == null) {
			return;
		}
		String insertSQL = "REPLACE INTO "
				+ DBGlitchFilters
				+ " ( "
				+ "Name,Value"
				+ " ) VALUES ( ?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);
		for (FiltersModel filtersModel : filters) {

			for (String item : filtersModel.getValues()) {
				stmt.bindString(1, filtersModel.getName());
				stmt.bindString(2, item);
				stmt.execute();
				stmt.clearBindings();
			}
		}
		db.setTransactionSuccessful();
		totalRecordCount(db, DBGlitchFilters);
		db.endTransaction();

		return;
	}
	

	public static void updateLocationHkStatusForRooms(
			SQLiteDatabase db,
			GetHKStatusReportResponse response, 
			String language) {
		
		if (db == null) {
			return;
		} 
		
		// response must be non-null. An empty summary returns before any transaction is opened.
		if (response.getSummary() == null || response.getSummary().size() == 0) {
			return;
		}
		
		if (TextUtils.isEmpty(language)) {
			return;
		}

		db.beginTransaction();
		
		// A room is matched on its location code and on sPropertyID, which is bound to the
		// language argument. Rooms missing from the summary keep their current status.
		String query  = "UPDATE DBLocation set sHKStatus=? WHERE sID=? AND sPropertyID=?";
		
		SQLiteStatement statement = db.compileStatement(query);
		
		for(RoomHkStatusModel item : response.getSummary()){
			statement.bindString(1, item.getHkStatus());
			statement.bindString(2, item.getLocationCode());
			statement.bindString(3, Utils.getNonNullString(language));
			statement.execute();
			statement.clearBindings();
		}
		
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}
	private static long getReadStatusOfNotification(SQLiteDatabase db, String notificationId) {

		SQLiteDatabase readStatusDB = null;
		long result = 0;
		// A null or closed handle falls back to DBAdapter.openDataBase.
		if (db == null || !db.isOpen()) {
			readStatusDB = DBAdapter.openDataBase();
		} else {
			readStatusDB = db;
		}
		Cursor c = readStatusDB.rawQuery(
				"select sIsRead from DBNotification where sID=?", new String[]{String.valueOf(notificationId)});
		c.moveToFirst();
		// Returns 0 when no notification has this id.
		if(c.getCount()>0){
			result = c.getLong(c.getColumnIndex("sIsRead"));
		}
		
		c.close();
		return result;
	}
	
	public static int getRecordCount(SQLiteDatabase calendarDB, String table,String propertyId,String side) {
		boolean isGuest = false;
		// DBGuest rows are counted by property only. Every other table is also filtered by
		// sLanguageID, which is bound from side.
		if(table.equalsIgnoreCase("DBGuest")){
			isGuest  =true;
		}
		SQLiteDatabase databaseObj = null;
		long count = -1;
		if (calendarDB == null || !calendarDB.isOpen()) {

			databaseObj = DBAdapter.openDataBase();

		} else {

			databaseObj = calendarDB;

		}
		if(isGuest){
			count  = DatabaseUtils.longForQuery(databaseObj,
					"select count(*) from " + table +
					" where sPropertyID= ?", new String[]{String.valueOf(propertyId)});
		}else{
			count  = DatabaseUtils.longForQuery(databaseObj,
					"select count(*) from " + table +
					" where sPropertyID= ? and sLanguageID= ?",
					new String[]{String.valueOf(propertyId), String.valueOf(side)});
		}
		// The count is narrowed to int.
		return (int) count;
	}
	
	
	public static void deleteTableData(SQLiteDatabase calendarDB, String table,String propertyId) {
		
		if (calendarDB == null) {
			return;
		}
		
		calendarDB.delete(table, "sPropertyID= ?", new String[]{String.valueOf(propertyId)});

	}
	
	
	public static void deleteTableData(SQLiteDatabase calendarDB, String table) {
		
		if (calendarDB == null) {
			return;
		}
		
		// Passing null as the where clause deletes every row in the table.
		calendarDB.delete(table, null, null);

	}
	
	/**
	 * Returns "" when no guest matches or when the query throws.
	 */
	public static String getCheckOutTime(SQLiteDatabase database, String guestid) {
		String checkOutTime = "";
		try {
			final String selectQuery =
					"SELECT sDepartureTime FROM DBGuest WHERE sID=?";
			SQLiteDatabase db = null;
			if (database == null || !database.isOpen()) {
				db = DBAdapter.openDataBase();
			} else {
				db = database;
			}
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(guestid)});
			if (cursor != null && !cursor.isClosed()) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					checkOutTime = cursor.getString(0);
					cursor.close();
				} else {
					cursor.close();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkOutTime;
	}

	public static List<GuestModel_ToShow> getGuestList(SQLiteDatabase database, String language, String property, int type){

		List<GuestModel_ToShow> guestList = new ArrayList<GuestModel_ToShow>();

		if (database == null) {
			return guestList;
		}

		String sql = "SELECT  DBGuest.sID,DBGuest.sName,DBGuest.sPropertyID,sStatus,sLocationID,sVIPLevel,sReservationID,sArrivalTime,sDepartureTime,sVIPCode,sTaggedStaffs,sPAX,DBLocation.sName,sHasMembership,sHasGlitches,sHasJobs,sExternalDescription,sFirstName,sLastName,sReservationVersion FROM DBGuest LEFT JOIN DBLocation ON sLocationID =DBLocation.sID AND DBLocation.sLanguageID =?"
				+ " WHERE DBGuest.sPropertyID =?";

		// Type 0 lists every status. Types 1, 6, 7, 2 and 3 add a status filter. Any other type
		// adds neither a filter nor an ORDER BY.
		switch(type){
		case 0:
			sql +=" ORDER BY DBGuest.sLastName, DBGuest.sFirstName";
			break;
		case 1:
		case 6:
		case 7:
			// type is an int, so only digits are concatenated into the SQL here.
			sql +=" AND sStatus = "+type+" ORDER BY DBGuest.sLastName, DBGuest.sFirstName";
			break;
		case 2:
			// The CAST sorts room names numerically, so "9" comes before "10". Names with no
			// leading digits cast to 0 and sort first.
			sql +=" AND sStatus = "+type+" ORDER BY CAST(DBLocation.sName AS INTEGER)";
			break;
		case 3:
			sql +=" AND sStatus = "+type+" ORDER BY DBGuest.sDepartureTime DESC";
			break;
		}

		// Arguments bind in placeholder order. The language placeholder sits in the JOIN clause,
		// before the property placeholder in WHERE, so language must come first.
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(language), String.valueOf(property)});

		try{
			if (cursor.moveToFirst()) {

				do {
					GuestModel_ToShow item = new GuestModel_ToShow();
					item.setId(Integer.parseInt(cursor.getString(0)));
					item.setDescription(cursor.getString(1));
					item.setPropertyId(cursor.getString(2));
					item.setReservationStatus(cursor.getInt(cursor.getColumnIndex("sStatus")));
					item.setLocationId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sLocationID"))));
					item.setVIPDescription(cursor.getString(cursor.getColumnIndex("sVIPLevel")));
					item.setTritonReservationId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sReservationID"))));
					item.setArrival(cursor.getString(cursor.getColumnIndex("sArrivalTime")));
					item.setDeparture(cursor.getString(cursor.getColumnIndex("sDepartureTime")));
					item.setVIPCode(cursor.getString(cursor.getColumnIndex("sVIPCode")));
					item.setTaggedStaff(cursor.getString(cursor.getColumnIndex("sTaggedStaffs")));
					// DBGuest.sName and DBLocation.sName share the column name sName, so
					// getColumnIndex cannot tell them apart. Both are read by position instead: 1
					// is the guest and 12 is the location.
					item.setLocation_name(cursor.getString(12));
					item.setPAX(cursor.getString(cursor.getColumnIndex("sPAX")));
					item.setCallRegistered(cursor.getString(cursor.getColumnIndex("sHasJobs")));
					item.setGlitchRegistered(cursor.getString(cursor.getColumnIndex("sHasGlitches")));
					// Membership is true only when the stored value is exactly 1.
					item.setGuestMembership(cursor.getLong(cursor.getColumnIndex("sHasMembership"))==1?true:false);
					item.setExternalDesc(cursor.getString(cursor.getColumnIndex("sExternalDescription")));
					item.setFirstName(cursor.getString(cursor.getColumnIndex("sFirstName")));
					item.setLastName(cursor.getString(cursor.getColumnIndex("sLastName")));
					item.setReservationVersion(cursor.getString(cursor.getColumnIndex("sReservationVersion")));
					guestList.add(item);
				} while (cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return guestList;

	}

	public static List<RoomGuestModel> getRoomGuestData(SQLiteDatabase database, String propertyId, String hkStatus, String language) {

		List<RoomGuestModel> itemsList = new ArrayList<RoomGuestModel>();
		if(database == null) {
			return itemsList;
		}

		List<String> args = new ArrayList<String>();

		// The LEFT JOIN keeps rooms that have no guest, and their guest columns come back null. A
		// room joined to several guests in statuses 1, 6, 7 or 2 appears once per guest.
		String query = "SELECT DBLocation.sID, DBLocation.sName, DBLocation.sType, DBLocation.sHKStatus, " +
				"DBGuest.sID, DBGuest.sName, DBGuest.sStatus, DBGuest.sReservationID, DBGuest.sDepartureTime," +
				" DBGuest.sArrivalTime, DBGuest.sPAX " +
				"FROM DBLocation LEFT JOIN DBGuest ON DBLocation.sID " +
				"= DBGuest.sLocationID AND DBGuest.sStatus in ('1','6','7','2') " +
				"WHERE DBLocation.sPropertyID =? AND DBLocation.sDeleted = 0";
		args.add(String.valueOf(propertyId));


		// A null or empty hkStatus means no status filter. The extra argument is appended after
		// propertyId to match the placeholder order.
		if (hkStatus != null && !"".equalsIgnoreCase(hkStatus)) {
			query = query + " AND DBLocation.sHKStatus=?";
			args.add(hkStatus);
		}

		query = query + " ORDER BY CAST(DBLocation.sName as INTEGER)";
		Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

		if (cursor.moveToFirst()) {
			do {
				RoomGuestModel item = new RoomGuestModel();
				// Both tables have sID and sName, so every column is read by position in SELECT
				// order.
				item.setLocationId(cursor.getString(0));
				item.setLocationName(cursor.getString(1));
				item.setLocationType(cursor.getString(2));
				item.setLocationHkStatus(cursor.getString(3));
				item.setGuestId(cursor.getString(4));
				item.setGuestName(cursor.getString(5));
				item.setGuestStatus(cursor.getString(6));
				item.setGuestReservationId(cursor.getString(7));
				item.setDeparture(cursor.getString(8));
				item.setArrival(cursor.getString(9));
				item.setPAX(cursor.getString(10));

				itemsList.add(item);
			} while (cursor.moveToNext());
		}

		return itemsList;
	}

	public static List<TsCall> getJobList(SQLiteDatabase database, String language, String property, String status, String assignTo){

		List<TsCall> jobList = new ArrayList<TsCall>();

		if (database == null) {
			return jobList;
		}

		List<String> args = new ArrayList<String>();

		String sql = "SELECT  sID, sTitle, sVipID, sStatus, sSource,"
				+ " sVipDesc, sGuestID, sStaffID, sSkillID,"
				+ "sVersion, sPriority, sLoggerID, sSectionID,"
				+ " sGuestName, sStaffName, sCallNumber,sStatusCode,"
				+ " sAssignToID, sLocationID, sCallDescID, sCategoryID,"
				+ " sPropertyID, sLanguageID,sLoggerName, sAverageGSR,"
				+ " sSectionName, sOpenRemarks, sCloseRemarks, sReportedByID,"
				+ "sDepartmentID, sPropertyCode, sPropertyName, sAssignToName,"
				+ " sLocationName, sLocationType,"
				+ "sCallDescName, sCategoryName, sLocationTitle, sRequestedByID, sDepartmentName, "
				+ "sReportedByName, sResolutionTime, sRequestedByName, "
				+ "sDeliveryStatus, sCallStatus, sAttachmentCount, sEscalationLevel, sIsReset,"
				+ " sCanPark, sCanClose, sCanReset,"
				+ "sIsCrisis, sIsReopend, sCanReopen, sIsAudited, sCanSendMsg, sCanReassign, sHaveRemarks,"
				+ "sCanAuditGSR, sCanSyncToEms, sCanAddRemarks, sIsDuplicateCall, sDateTimeIn,"
				+ "sDateTimeOut, sUpdationDate, sNextEscalationDate, sFirstEscalationDate,"
				+ " sHeightCell, sHeightStaff, sHeightTitle, sHeightLocation, sTaggedStaff, sTaggedStaffsToShow FROM "
				+ DBJob +" WHERE sLanguageID=?";
		args.add(String.valueOf(language));

		// An empty string for property, status or assignTo skips that filter. Each added
		// placeholder is paired with one argument, in the same order.
		if(!"".equalsIgnoreCase(property)){
			sql +=" AND sPropertyID=?";
			args.add(String.valueOf(property));
		}

		if(!"".equalsIgnoreCase(status)){
			sql +=" AND sStatusCode=?";
			args.add(String.valueOf(status));
		}

		if(!"".equalsIgnoreCase(assignTo)){
			sql +=" AND sAssignToID=?";
			args.add(String.valueOf(assignTo));
		}
		sql+=" ORDER BY sUpdationDate DESC";
		Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]));

		try{
			if (cursor.moveToFirst()) {

				do {
					TsCall item = new TsCall();
					item.setCallNumber(cursor.getString(0));
					item.setTitle(cursor.getString(1));
					item.setVIPCode(cursor.getString(2));
					item.setStatus(cursor.getString(3));
					item.setSource(cursor.getString(4));
					item.setVIP(cursor.getString(5));
					item.setGuestId(cursor.getString(6));
					item.setStaffId(cursor.getString(7));
					item.setSkillID(cursor.getString(8));
					item.setVersion(cursor.getString(9));
					item.setPriority(cursor.getString(10));
					item.setLoggerCode(cursor.getString(11));
					item.setSectionID(cursor.getString(12));
					item.setGuestName(cursor.getString(13));
					item.setStaffName(cursor.getString(14));
					item.setCallNumberToDisplay(cursor.getString(15));
					item.setStatusCode(cursor.getString(16));
					item.setAssignedTo(cursor.getString(17));
					item.setLocationId(cursor.getString(18));
					item.setCallDescriptionId(cursor.getString(19));
					item.setCategoryCode(cursor.getString(20));
					item.setPropertyId(cursor.getString(21));
					// Columns are read by position, so the SELECT list and these indexes must
					// change together. Index 22 (sLanguageID), 61 (sIsDuplicateCall) and 67 to 70
					// (the sHeight columns) are selected but never read.
					item.setLogger(cursor.getString(23));
					item.setAgvGSR(cursor.getString(24));
					item.setSection(cursor.getString(25));
					item.setOpenRemark(cursor.getString(26));
					item.setCloseRemark(cursor.getString(27));
					item.setReportedByCode(cursor.getString(28));
					item.setDepartmentCode(cursor.getString(29));
					item.setPropertyCode(cursor.getString(30));
					item.setPropertyName(cursor.getString(31));
					item.setAssignToName(cursor.getString(32));
					item.setLocationName(cursor.getString(33));
					item.setLocationType(cursor.getString(34));
					item.setCallDescription(cursor.getString(35));
					item.setCategory(cursor.getString(36));
					// This reads column 37 (sLocationTitle) into the same setter as column 33, so
					// the title is the value kept.
					item.setLocationName(cursor.getString(37));
					item.setRequestedByCode(cursor.getString(38));
					item.setDepartment(cursor.getString(39));
					item.setRequestedBy(cursor.getString(40));
					item.setMRT(cursor.getString(41));
					// Column 42 (sRequestedByName) goes into the same setter as column 40
					// (sReportedByName), so the later value is kept.
					item.setRequestedBy(cursor.getString(42));
					item.setSMSReceived(cursor.getString(43));
					item.setCallStatus(cursor.getInt(44)+"");
					item.setAttachmentCount(cursor.getInt(45)+"");
					item.setEscalationLevel(cursor.getInt(46)	+"");
					// Flag columns hold 1 for true. Any other value, including null (read as 0),
					// becomes "false".
					item.setIsReset(cursor.getInt(47)==1?"true":"false");
					item.setIsParkAllowed(cursor.getInt(48)==1?"true":"false");
					item.setIsCloseAllowed(cursor.getInt(49)==1?"true":"false");
					item.setIsResetAllowed(cursor.getInt(50)==1?"true":"false");
					item.setIsCrisis(cursor.getInt(51)==1?"true":"false");
					item.setIsReopend(cursor.getInt(52)==1?"true":"false");
					item.setIsReopenAllowed(cursor.getInt(53)==1?"true":"false");
					item.setIsAudited(cursor.getInt(54)==1?"true":"false");
					item.setIsSendMessageAllowed(cursor.getInt(55)==1?"true":"false");
					item.setIsReassignAllowed(cursor.getInt(56)==1?"true":"false");
					item.setIsRemarkAdded(cursor.getInt(57)==1?"true":"false");
					item.setIsGsrAuditAllowed(cursor.getInt(58)==1?"true":"false");
					item.setIsSyncToEmsAllowed(cursor.getInt(59)==1?"true":"false");
					item.setIsAddRemarkAllowed(cursor.getInt(60)==1?"true":"false");
					item.setDateTimeIn(cursor.getString(62));
					item.setDateTimeOut(cursor.getString(63));
					item.setLastUpdateDate(cursor.getString(64));
					item.setNextEscalationTime(cursor.getString(65));
					item.setFirstEscalationTime(cursor.getString(66));
					// The index math assumes sTaggedStaff is column 71 of the SELECT above.
					// Splitting on commas turns "3,7" into ["3","7"], and an empty string gives a
					// one-element list holding "".
					item.setTaggedStaffIds(Arrays.asList(cursor.getString(71).split(",")));
					item.setTaggedStaffsToShow(cursor.getString(72));

					jobList.add(item);
				} while (cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return jobList;

	}

}
