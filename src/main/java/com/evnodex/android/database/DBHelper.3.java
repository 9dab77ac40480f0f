package com.evnodex.android.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.apiresponse.GlitchConsoleDatas;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.model.CallReasonModel;
import com.evnodex.android.model.GlitchCategoryModel;
import com.evnodex.android.model.GlitchRecoveryModel;
import com.evnodex.android.model.HKStatusModel;
import com.evnodex.android.model.LoggedInStaffModel;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.model.VersionModel;
import java.util.List;

/**
 * Static writers that copy API models into local SQLite tables. Each writer uses REPLACE INTO, so
 * a row that conflicts on a unique or primary key is removed and the new row is inserted.
 */
public class DBHelper {

	/**
	 * Table name shared by the glitch REPLACE statement and its record count.
	 */
	public static String DBGlitch = "DBGlitch";

	// --------------------------------
	// --------------------------------
	// START ::: INSERT TABLE VALUES
	// --------------------------------
	// --------------------------------

	public static void insertOrUpdateGlitches(SQLiteDatabase database,
                                              List<GlitchConsoleDatas> glitchConsoleDatasList,
                                              String propertyId, String languageID) {
		// A null list returns before any database is opened or any transaction is begun.
		if (glitchConsoleDatasList == null)
			return;

		try {
			// The column list and the placeholders must stay the same length and in the same
			// order. There are 77 columns and 77 placeholders (seven rows of ten plus seven), and
			// every bindX index below refers to a column's position in this list.
			String insertQuery = "REPLACE INTO "

					+ DBGlitch
					+ " ( sID, sVIP, sTitle"
					+ ", sDeleted, sDetail, sSource"
					+ ", sStatus, sMobile, sRemarks"
					+ ", sIVRCode, sChainID, sAddress"
					+ ", sStatusID, sLoggedBy, sRegionID"
					+ ", sCategory, sLocation, sSelected"
					+ ", sRoomRate, sGuestName, sIsAudited"
					+ ", sNoOfStays, sCloseDate, sLoggedDate"
					+ ", sGuestTitle, sGuestFName, sGuestLName"
					+ ", sGuestEmail, sActionType, sLocationID"
					+ ", sReportedBy, sPropertyID, sCategoryID"
					+ ", sDepartment, sGlitchType, sAverageGSR"
					+ ", sHeightCell, sIsEditFlag, sCheckInDate"
					+ ", sTaggedStaff, sHeightTime, sHeightTitle"
					+ ", sDescription, sTemperament, sCheckOutDate"
					+ ", sIncidentDate, sGlitchNumber, sDisplayOrder"
					+ ", sPropertyName, sPropertyCode, sDepartmentID"
					+ ", sGuestHouseNo, sIsGlitchOpen, sNoOfGlitches"
					+ ", sInvolvedStaff, sLocationTitle, sDescriptionID"
					+ ", sGlitchGuestID, sGlitchStaffID, sGuestLocation"
					+ ", sTemperamentID, sReservationId, sIsGlitchClose"
					+ ", sRecoveryCount, sSequenceNumber, sIsGlitchReopen"
					+ ", sHeightLocation, sGuestLocationID, sAttachmentsCount"
					+ ", sTotalRecoveryCost, sInvestigationCount, sLanguageID"
					+ ", sIsDuplicate, sHaveRemarks, sUpdationDate"
					+ ", sTaggedStaffsToShow, sInvolvedStaffsToShow"

					+ " ) VALUES ( "
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?,?,?,?,"
					+ " ?,?,?,?,?,?,?"
					+ " )";

			SQLiteDatabase sqliteDataBase = null;
			// Falls back to DBAdapter.openDataBase() when the caller passes null or a closed
			// database. This makes the method usable from code that holds no connection.
			if (database == null || !database.isOpen()) {
				sqliteDataBase = DBAdapter.openDataBase();
			} else {
				sqliteDataBase = database;
			}

			// One transaction covers all rows, so the rows become visible together when
			// endTransaction commits, and the statement is compiled only once.
			sqliteDataBase.beginTransaction();

			SQLiteStatement stmt = sqliteDataBase.compileStatement(insertQuery);

			for (GlitchConsoleDatas req : glitchConsoleDatasList) {

				// comma-separated staff ids and descriptions, without duplicates
				String taggedStaffs = "", taggedStaffsToShow = "";
				if (req.getTagStaffs() != null) {
					for (TagStaffs staff : req.getTagStaffs()) {
						if (staff != null) {
							// The id and its description are appended together or not at all, so
							// the ids column and the shown-names column list their entries in the
							// same order.
							if (!taggedStaffs.contains(staff.getStaffId())) {
								taggedStaffs += "," + staff.getStaffId();
								taggedStaffsToShow += "," + staff.getStaffDesc();
							}
						}
					}
				}

				String involvedStaffs = "", involvedStaffsToShow = "";
				if (req.getStaffInvolved() != null) {
					for (TagStaffs staff : req.getStaffInvolved()) {
						if (staff != null) {
							if (!involvedStaffs.contains(staff.getStaffId())) {
								involvedStaffs += "," + staff.getStaffId();
								involvedStaffsToShow += "," + staff.getStaffDesc();
							}
						}
					}
				}

                stmt.bindString(1, req.getCode());
                stmt.bindString(2, TextUtils.isEmpty(req.getVip()) ? "" : req.getVip());
                // Status and source must be non-empty, because substring(0, 1) throws on null or
                // "". The exception is caught below and the remaining rows are not written. For
                // example, status "Open", display no "12", source "Phone" and description "Leak"
                // give "O-12-P Leak".
                stmt.bindString(3, req.getStatus().substring(0, 1) + "-" + req.getGlitchDisplayNo() + "-" + req.getSource().substring(0, 1) + " " + req.getGlitchDescription());
                // A flag counts as set only for the text "true" in any case. Null or any other
                // value is stored as 0.
                stmt.bindLong(4, ((req.getIsDel() != null && "true".equalsIgnoreCase(req.getIsDel()))) ? 1 : 0);
                stmt.bindString(5, TextUtils.isEmpty(req.getDetail()) ? "" : req.getDetail());
                stmt.bindString(6, TextUtils.isEmpty(req.getSource()) ? "" : req.getSource());
                stmt.bindString(7, TextUtils.isEmpty(req.getStatus()) ? "" : req.getStatus());
                stmt.bindString(8, TextUtils.isEmpty(req.getMobileNo()) ? "" : req.getMobileNo());
                stmt.bindString(9, TextUtils.isEmpty(req.getDescription()) ? "" : req.getDescription());
                stmt.bindString(10, TextUtils.isEmpty(req.getIVRCode()) ? "" : req.getIVRCode());
                stmt.bindString(11, TextUtils.isEmpty(req.getChainId()) ? "" : req.getChainId());
                stmt.bindString(12, TextUtils.isEmpty(req.getAddress()) ? "" : req.getAddress());
                stmt.bindString(13, TextUtils.isEmpty(req.getStatusId()) ? "" : req.getStatusId());
                stmt.bindString(14, TextUtils.isEmpty(req.getLoggedBy()) ? "" : req.getLoggedBy());
                stmt.bindString(15, TextUtils.isEmpty(req.getRegionId()) ? "" : req.getRegionId());
                stmt.bindString(16, TextUtils.isEmpty(req.getCategory()) ? "" : req.getCategory());
                stmt.bindString(17, TextUtils.isEmpty(req.getIncidentLocation()) ? "" : req.getIncidentLocation());
                stmt.bindLong(18, ((req.getIsSelected() != null && "true".equalsIgnoreCase(req.getIsSelected()))) ? 1 : 0);
                stmt.bindString(19, TextUtils.isEmpty(req.getRoomRate()) ? "" : req.getRoomRate());
                stmt.bindString(20, TextUtils.isEmpty(req.getGuestName()) ? "" : req.getGuestName());
                stmt.bindLong(21, ((req.getIsAudited() != null && "true".equalsIgnoreCase(req.getIsAudited()))) ? 1 : 0);
                stmt.bindString(22, TextUtils.isEmpty(req.getNoOfStays()) ? "" : req.getNoOfStays());
                stmt.bindString(23, TextUtils.isEmpty(req.getClosedOnDateTime()) ? "" : req.getClosedOnDateTime());
                stmt.bindString(24, TextUtils.isEmpty(req.getLoggedDateTime()) ? "" : req.getLoggedDateTime());
                stmt.bindString(25, TextUtils.isEmpty(req.getTitle()) ? "" : req.getTitle());
                stmt.bindString(26, TextUtils.isEmpty(req.getFName()) ? "" : req.getFName());
                stmt.bindString(27, TextUtils.isEmpty(req.getLName()) ? "" : req.getLName());
                stmt.bindString(28, TextUtils.isEmpty(req.getEmail()) ? "" : req.getEmail());
                stmt.bindString(29, TextUtils.isEmpty(req.getGlitchActionType()) ? "" : req.getGlitchActionType());
                stmt.bindString(30, TextUtils.isEmpty(req.getIncLocationID()) ? "" : req.getIncLocationID());
                stmt.bindString(31, TextUtils.isEmpty(req.getReportedBy()) ? "" : req.getReportedBy());
                stmt.bindString(32, TextUtils.isEmpty(req.getPropertyId()) ? "" : req.getPropertyId());
                stmt.bindString(33, TextUtils.isEmpty(req.getCategoryId()) ? "" : req.getCategoryId());
                stmt.bindString(34, TextUtils.isEmpty(req.getDepartment()) ? "" : req.getDepartment());
                stmt.bindString(35, TextUtils.isEmpty(req.getGlitchType()) ? "" : req.getGlitchType());
                stmt.bindString(36, TextUtils.isEmpty(req.getAverageGsr()) ? "" : req.getAverageGsr());
                stmt.bindDouble(37, 0);
                stmt.bindLong(38, ((req.getEditFlag() != null && "true".equalsIgnoreCase(req.getEditFlag()))) ? 1 : 0);
                stmt.bindString(39, TextUtils.isEmpty(req.getCheckedInDateTime()) ? "" : req.getCheckedInDateTime());
                // Every entry is added with a leading comma, so that first comma is stripped. Ids
                // "5" and "7" give ",5,7", which is stored as "5,7". With no staff, "" is stored.
                stmt.bindString(40, taggedStaffs.startsWith(",") ? (TextUtils.isEmpty(taggedStaffs) ? "" : taggedStaffs.substring(1)) : (TextUtils.isEmpty(taggedStaffs) ? "" : taggedStaffs));
                stmt.bindDouble(41, 0);
                stmt.bindDouble(42, 0);
                stmt.bindString(43, TextUtils.isEmpty(req.getGlitchDescription()) ? "" : req.getGlitchDescription());
                stmt.bindString(44, TextUtils.isEmpty(req.getGuestTemperament()) ? "" : req.getGuestTemperament());
                stmt.bindString(45, TextUtils.isEmpty(req.getCheckedOutDateTime()) ? "" : req.getCheckedOutDateTime());
                stmt.bindString(46, TextUtils.isEmpty(req.getIncidentDateTime()) ? "" : req.getIncidentDateTime());
                stmt.bindString(47, TextUtils.isEmpty(req.getGlitchDisplayNo()) ? "" : req.getGlitchDisplayNo());
                stmt.bindString(48, TextUtils.isEmpty(req.getDisplayOrder()) ? "" : req.getDisplayOrder());
                stmt.bindString(49, TextUtils.isEmpty(req.getPropertyName()) ? "" : req.getPropertyName());
                stmt.bindString(50, TextUtils.isEmpty(req.getPropertyCode()) ? "" : req.getPropertyCode());
                stmt.bindString(51, TextUtils.isEmpty(req.getDepartmentID()) ? "" : req.getDepartmentID());
                stmt.bindString(52, TextUtils.isEmpty(req.getGuestLocation()) ? "" : req.getGuestLocation());
                stmt.bindLong(53, ((req.getIsGlitchOpen() != null && "true".equalsIgnoreCase(req.getIsGlitchOpen()))) ? 1 : 0);
                stmt.bindString(54, TextUtils.isEmpty(req.getNoOfGlitches()) ? "" : req.getNoOfGlitches());
                stmt.bindString(55, involvedStaffs.startsWith(",") ? (TextUtils.isEmpty(involvedStaffs) ? "" : involvedStaffs.substring(1)) : (TextUtils.isEmpty(involvedStaffs) ? "" : involvedStaffs));
                stmt.bindString(56, TextUtils.isEmpty(req.getIncidentLocation()) ? "" : req.getIncidentLocation());
                stmt.bindString(57, TextUtils.isEmpty(req.getDescriptionID()) ? "" : req.getDescriptionID());
                stmt.bindString(58, TextUtils.isEmpty(req.getGlitchGuestID()) ? "" : req.getGlitchGuestID());
                stmt.bindString(59, TextUtils.isEmpty(req.getGlitchStaffID()) ? "" : req.getGlitchStaffID());
                stmt.bindString(60, TextUtils.isEmpty(req.getGuestLocation()) ? "" : req.getGuestLocation());
                stmt.bindString(61, TextUtils.isEmpty(req.getGuestTemperamentID()) ? "" : req.getGuestTemperamentID());
                stmt.bindString(62, TextUtils.isEmpty(req.getTritonReservationId()) ? "" : req.getTritonReservationId());
                // Both sIsGlitchClose here and sIsGlitchReopen below are the inverse of the open
                // flag. They are 1 whenever the flag is anything but "true", including null.
                stmt.bindLong(63, ((req.getIsGlitchOpen() != null && "true".equalsIgnoreCase(req.getIsGlitchOpen()))) ? 0 : 1);
                stmt.bindString(64, TextUtils.isEmpty(req.getRecoveryCount()) ? "" : req.getRecoveryCount());
                stmt.bindString(65, TextUtils.isEmpty(req.getSequenceNumber()) ? "" : req.getSequenceNumber());
                stmt.bindLong(66, ((req.getIsGlitchOpen() != null && "true".equalsIgnoreCase(req.getIsGlitchOpen()))) ? 0 : 1);
                stmt.bindString(67, "");
                stmt.bindString(68, TextUtils.isEmpty(req.getGuestLocationID()) ? "" : req.getGuestLocationID());
                stmt.bindString(69, TextUtils.isEmpty(req.getAttachment()) ? "" : req.getAttachment());
                stmt.bindString(70, TextUtils.isEmpty(req.getTotalRecoveryCost()) ? "" : req.getTotalRecoveryCost());
                stmt.bindString(71, TextUtils.isEmpty(req.getInvestigationCount()) ? "" : req.getInvestigationCount());
                // Bound as given. bindString rejects null, so languageID must be non-null.
                stmt.bindString(72, languageID);
                stmt.bindString(73, "");
                stmt.bindString(74, "");
                stmt.bindString(75, TextUtils.isEmpty(req.getLastActionTime()) ? "" : req.getLastActionTime());
                stmt.bindString(76, taggedStaffsToShow.startsWith(",") ? (TextUtils.isEmpty(taggedStaffsToShow) ? "" : taggedStaffsToShow.substring(1)) : (TextUtils.isEmpty(taggedStaffsToShow) ? "" : taggedStaffsToShow));
                stmt.bindString(77, involvedStaffsToShow.startsWith(",") ? (TextUtils.isEmpty(involvedStaffsToShow) ? "" : involvedStaffsToShow.substring(1)) : (TextUtils.isEmpty(involvedStaffsToShow) ? "" : involvedStaffsToShow));

				stmt.execute();
				// Clears the bound values so nothing from this row carries into the next one.
				stmt.clearBindings();

			}

			sqliteDataBase.setTransactionSuccessful();
			// Runs after the transaction is marked successful but before it ends. The count
			// therefore includes the rows just written on this connection.
			totalRecordCount(sqliteDataBase, DBGlitch);
			sqliteDataBase.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void insertOrUpdateGlitchCategory(SQLiteDatabase database, List<GlitchCategoryModel> glitchCategoryModels,
                                                    String propertyId, String languageID) {
		// Unlike the glitch writer, this method does not reopen a null or closed database. A null
		// database just returns.
		if (database == null)
			return;

		if (glitchCategoryModels == null)
			return;

		database.beginTransaction();
		String insertQuery = "REPLACE INTO DBGlitchCategory ( sID,sName,sPropertyID,sLanguageID,sDeleted ) VALUES ( ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);
		for (GlitchCategoryModel req : glitchCategoryModels) {
			// The id is concatenated into a string before binding. Description, propertyId and
			// languageID are bound directly, so they must be non-null.
			stmt.bindString(1, "" + req.getId());
			stmt.bindString(2, req.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageID);
			stmt.bindLong(5, req.isDel() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGlitchCategory");
		database.endTransaction();
	}

	public static void insertOrUpdateCallReason(SQLiteDatabase database, List<CallReasonModel> callReasonModels, String propertyId, String languageID) {
		if (database == null)
			return;

		if (callReasonModels == null)
			return;

		database.beginTransaction();
		String insertQuery = "REPLACE INTO DBCallReason ( sID,sName,sPropertyID,"
				+ "sLanguageID,sDeleted,sType,sEstimatedTime ) VALUES ( ?,?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);
		for (CallReasonModel req : callReasonModels) {
			stmt.bindString(1, "" + req.getId());
			stmt.bindString(2, req.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageID);
			stmt.bindLong(5, req.isDel() ? 1 : 0);
			stmt.bindString(6, req.getType());
			// The time period must parse as a number, and Double.valueOf throws otherwise. An
			// empty or null period is stored as 0.
			stmt.bindDouble(7, !TextUtils.isEmpty(req.getTimePeriod()) ? Double.valueOf(req.getTimePeriod()) : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallReason");
		database.endTransaction();
	}

	public static void insertOrUpdateRecoveryReason(SQLiteDatabase database, List<GlitchRecoveryModel> glitchRecoveryModels,
                                                    String propertyId, String languageID) {
		if (database == null)
			return;

		if (glitchRecoveryModels == null)
			return;

		database.beginTransaction();
		String insertQuery = "REPLACE INTO DBRecoveryOption ( sID,sName,sPropertyID,"
				+ "sLanguageID,sDeleted,sMaxCost ) VALUES ( ?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);
		for (GlitchRecoveryModel req : glitchRecoveryModels) {
			stmt.bindString(1, "" + req.getCode());
			stmt.bindString(2, req.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageID);
			// The max cost is bound as text without conversion, so it must be non-null.
			stmt.bindLong(5, req.getIsDel() ? 1 : 0);
			stmt.bindString(6, req.getApprovedMaxCost());
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallReason");
		database.endTransaction();
	}

	public static void updateStaffFromBackgroundSync(SQLiteDatabase database,List<LoggedInStaffModel> loggedInStaffModelList)
	{
		// A null or empty list returns before the reset. In that case every stored login flag
		// keeps its current value.
		if(loggedInStaffModelList == null || loggedInStaffModelList.size() == 0 )
			return;

		if (database == null || !database.isOpen()) {
			database = DBAdapter.openDataBase();
		}	

		// reset the login flag of every staff before applying the synced states
		ContentValues cv = new ContentValues( );
		// Clears the login flag on every staff row first, then sets it again per listed staff.
		// Staff absent from the list end up logged out. Reversing these two steps would wipe the
		// synced values.
		cv.put("sIsLogin",0);
		// There is no transaction here, so each update commits on its own. A failed update is
		// printed and the loop moves on to the next staff.
		try{
			database.update("DBStaff", cv, null, null);
		}
		catch(Exception ex)
		{
			System.out.print(ex.getMessage());
		}

		for(LoggedInStaffModel loggedInStaffModel:loggedInStaffModelList)
		{
			ContentValues cv1 = new ContentValues( );
			cv1.put("sIsLogin", loggedInStaffModel.isLoggedInStatus() ? 1 : 0);

			try {
				// A staff id with no matching sID row changes nothing.
				database.update("DBStaff", cv1, "sID = ?", new String[]{String.valueOf(loggedInStaffModel.getStaffId())});
			} catch (Exception e) {
				System.out.print(e.getMessage());
			}
		}
	}

	public static void updateVersionFromBackgroundSync(SQLiteDatabase database,VersionModel versionModel,String sPropertyId,String sLanguageID)
	{
		if (database == null || !database.isOpen()) {
			database = DBAdapter.openDataBase();
		}

		database.beginTransaction();
		String insertQuery = "REPLACE INTO DBMaxVersion ( sName,sCount,sVersion,"
				+ "sPropertyID,sLanguageID ) VALUES ( ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);


		stmt.bindString(1, versionModel.getName());
		// The count must be an integer string. Integer.parseInt throws on null, empty or
		// non-numeric text.
		stmt.bindLong(2, Integer.parseInt(versionModel.getCount()));
		stmt.bindString(3, versionModel.getVersion());
		stmt.bindString(4, sPropertyId);
		stmt.bindString(5, sLanguageID);
		stmt.execute();
		stmt.clearBindings();

		database.setTransactionSuccessful();
		totalRecordCount(database, "DBMaxVersion");
		database.endTransaction();
	}

	public static void insertOrUpdateNotification(SQLiteDatabase datbase,List<NotificationModel> notificationModels,String sPropertyId,String sLanguageID) {

		if (notificationModels == null)
			return;

		if (datbase == null || !datbase.isOpen()) {
			datbase = DBAdapter.openDataBase();
		}

		datbase.beginTransaction();

		String insertQuery = "REPLACE INTO DBNotification ( "
				+ "sID"
				+ ",sTitle"
				+ ",sUserID"
				+ ",sMessage"
				+ ",sSentTime"
				+ ",sPropertyID"
				+ ",sMessageType"
				+ ",sIsRead"
				+ ",sMessageID"


				+ " ) VALUES ( ?,?,?,?,?,?,?,?,? )";

		SQLiteStatement stmt = datbase.compileStatement(insertQuery);
		for (NotificationModel req : notificationModels) {

			// skip notifications rejected by the sent-time check
			if (dateTimeDifference(addTimeOffsetToUTCTime(req.getSentTime()
					.replace("T", " ")))) {
				continue;
			}

            stmt.bindString(1, "" + req.getRecordId());
            stmt.bindString(2, req.getSubject());
            stmt.bindString(3, req.getUserID());
            stmt.bindString(4, req.getMessage());
            // Stores the same offset-adjusted time that the skip check above used.
            stmt.bindString(5, addTimeOffsetToUTCTime(req.getSentTime().replace("T", " ")));
            stmt.bindString(6, req.getPropertyId());
            stmt.bindString(7, req.getMessageType());
            // The read status is looked up by record id on the same connection before this REPLACE
            // executes, so the lookup sees the stored row as it was before the overwrite.
            stmt.bindLong(8, getReadStatusOfNotification(datbase, "" + req.getRecordId()));
            stmt.bindString(9, req.getMessageID());
            stmt.execute();
            stmt.clearBindings();

		}

		datbase.setTransactionSuccessful();
		totalRecordCount(datbase, "DBNotification");
		datbase.endTransaction();
	}

	public static void insertOrUpdateHKStatus(SQLiteDatabase database, List<HKStatusModel> hkStatusModels, String propertyId) {
		if (database == null)
			return;

		if (hkStatusModels == null)
			return;

		database.beginTransaction();
		// Only id, description and property are written. The list must hold no null entries, and
		// descriptions must be non-null.
		String insertQuery = "REPLACE INTO DBRoomHKStatusOption ( sID,sDescription,sPropertyID"
				+ " ) VALUES ( ?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);
		for (HKStatusModel req : hkStatusModels) {
			stmt.bindString(1, "" + req.getCode());
			stmt.bindString(2, req.getDescription());
			stmt.bindString(3, propertyId);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBRoomHKStatusOption");
		database.endTransaction();
	}
	// --------------------------------
	// --------------------------------
	// END ::: INSERT TABLE VALUES
	// --------------------------------
	// --------------------------------

}
