package com.evnodex.android.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.GlitchReasonModel;
import com.evnodex.android.model.GuestInnerStaffModel;
import com.evnodex.android.model.GuestModel;
import com.evnodex.android.model.GuestTemperamentModel;
import com.evnodex.android.model.LocationModel;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VersionModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class which performs insertion, open, update, delete, and query operations on database
 */
public class DBHelper
{

	private static final String CLASS_TAG = "[DBHelper]";

	public static String DBSkills = "DBSkill";

	public static String DBFilters = "DBFilters";

	public static String DBMyJobsFilters = "DBMyJobsFilters";

	public static String DBGuestFilters = "DBGuestFilters";

	public static String DBGlitchFilters = "DBGlitchFilters";

	public static String DBJob = "DBJob";

	public static String DBGlitch = "DBGlitch";

	public static String DBRecoveryOption = "DBRecoveryOption";

	public static String DBGlitchDescription = "DBGlitchDescription";

	public static String DBGlitchCategory = "DBGlitchCategory";

	public static String DBGlitchReason = "DBGlitchReason";

	public static String DBCallCategory = "DBCallCategory";

	public static String DBDepartment = "DBDepartment";

	public static String DBCallDescription = "DBCallDescription";

	public static String DBCallReason = "DBCallReason";

	public static String DBStaff = "DBStaff";

	public static String DBGuestTemperament = "DBGuestTemperament";

	public static String DBLocation = "DBLocation";

	public static String DBGuest = "DBGuest";

	public static String DBPriority = "DBPriority";

	public static String DBBarItem = "DBBarItem";

	public static String DBNotification = "DBNotification";

	public static String DBCallGlitchDescMapping = "DBCallGlitchDescMapping";

	public static String DBComplainTypes = "DBComplainTypes";

	public static String DBVIPLevels = "DBVIPLevels";

	/**
	 * Unlike clearAllTableData, this keeps DBGuestFilters and DBGlitchFilters but empties
	 * DBFilters and DBMyJobsFilters, and leaves DBSection, DBComplainStatus and DBComplainTypes
	 * untouched.
	 */
	public static void clearAllTableExceptGuestFilters(SQLiteDatabase database) {
		// A read-only database is skipped because a delete on it would throw.
		if (database == null || database.isReadOnly())
			return;
		// No try block surrounds these deletes, so the first failing statement stops the rest and
		// the exception reaches the caller.
		database.execSQL("delete from DBMaxVersion");
		database.execSQL("delete from DBGlitchDescription");
		database.execSQL("delete from DBBarItem");
		database.execSQL("delete from DBCallDescription");
		database.execSQL("delete from DBCallCategory");
		database.execSQL("delete from DBDepartment");
		database.execSQL("delete from DBGlitchReason");
		database.execSQL("delete from DBStaff");
		database.execSQL("delete from DBGuestTemperament");
		database.execSQL("delete from DBLocation");
		database.execSQL("delete from DBGuest");
		database.execSQL("delete from DBGlitchCategory");
		database.execSQL("delete from DBCallReason");
		database.execSQL("delete from DBNotification");
		database.execSQL("delete from " + DBJob);
		database.execSQL("delete from " + DBGlitch);
		database.execSQL("delete from " + DBRecoveryOption);
		database.execSQL("delete from " + DBBarItem);
		database.execSQL("delete from " + DBGuestTemperament);
		database.execSQL("delete from " + DBCallGlitchDescMapping);
		database.execSQL("delete from " + DBVIPLevels);
		database.execSQL("delete from " + DBFilters);
		database.execSQL("delete from " + DBMyJobsFilters);
		database.execSQL("delete from " + DBSkills);
		database.execSQL("delete from DBRoomHKStatusOption");
		database.execSQL("delete from " + DBPriority);
		database.execSQL("delete from DBRoomStatusMasters");
		database.execSQL("delete from DBGuestPrefs");
	}

	/**
	 * This is to clear all the table data.
	 * 
	 * @param database
	 *            - SQLiteDatabase object for current
	 */
	public static void clearAllTableData(SQLiteDatabase database) {
		if (database == null || database.isReadOnly())
			return;
		// The deletes are not in a transaction, so each one is applied on its own; if one throws,
		// the tables before it stay cleared and those after it keep their rows.
		try {
			database.execSQL("delete from DBMaxVersion");
			database.execSQL("delete from DBGlitchDescription");
			database.execSQL("delete from DBBarItem");
			database.execSQL("delete from DBCallDescription");
			database.execSQL("delete from DBCallCategory");
			database.execSQL("delete from DBDepartment");
			database.execSQL("delete from DBGlitchReason");
			database.execSQL("delete from DBStaff");
			database.execSQL("delete from DBGuestTemperament");
			database.execSQL("delete from DBLocation");
			database.execSQL("delete from DBGuest");
			database.execSQL("delete from DBGlitchCategory");
			database.execSQL("delete from DBCallReason");
			database.execSQL("delete from DBNotification");
			database.execSQL("delete from " + DBJob);
			database.execSQL("delete from " + DBGlitch);
			database.execSQL("delete from " + DBRecoveryOption);
			database.execSQL("delete from " + DBBarItem);
			database.execSQL("delete from " + DBGuestTemperament);
			database.execSQL("delete from " + DBCallGlitchDescMapping);
			database.execSQL("delete from " + DBVIPLevels);
			database.execSQL("delete from DBSection");
			database.execSQL("delete from DBComplainStatus");
			database.execSQL("delete from " + DBSkills);
			database.execSQL("delete from " + DBComplainTypes);
			database.execSQL("delete from DBRoomHKStatusOption");
			database.execSQL("delete from "+ DBPriority);
			database.execSQL("delete from DBRoomStatusMasters");
			database.execSQL("delete from DBGuestPrefs");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is to clear all the user filters saved in local database.
	 */
	public static void removeSavedFiltersFromDB(SQLiteDatabase database) {
		if (database == null || database.isReadOnly())
			return;
		try {

			database.execSQL("delete from " + DBFilters);
			database.execSQL("delete from " + DBMyJobsFilters);
			database.execSQL("delete from " + DBGuestFilters);
			database.execSQL("delete from " + DBGlitchFilters);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null database or list returns without writing anything; an empty list still opens and
	 * commits a transaction.
	 */
	public static void insertOrUpdateVersionData(SQLiteDatabase database,
			ArrayList<VersionModel> listData) {
		if (database == null || listData == null)
			return;
		database.beginTransaction();
		// REPLACE deletes any existing row that clashes on the table's unique key and inserts the
		// new one, so sending the same key again updates rather than duplicates.
		String sqlString = "REPLACE INTO DBMaxVersion"
				+ " ( sName,sCount,sVersion,sPropertyID,sLanguageID ) VALUES"
				+ " ( ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (VersionModel model : listData) {
			// SQLiteStatement.bindString rejects null with IllegalArgumentException, so every
			// value bound directly from the model must be non-null; values built with "" + x
			// become the text "null" instead.
			stmt.bindString(1, model.getName());
			// The count must be numeric text; a value such as "" or "abc" makes Integer.parseInt
			// throw NumberFormatException out of this method, and rows bound before it are not
			// committed.
			stmt.bindLong(2, Integer.parseInt(model.getCount()));
			stmt.bindString(3, model.getVersion());
			stmt.bindString(4, model.getPropertyId());
			stmt.bindString(5, model.getLanguageId());
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		// The count runs after the transaction is marked successful but before it ends, so it runs
		// inside the same transaction and sees the rows just written.
		totalRecordCount(database, "DBMaxVersion");
		database.endTransaction();

	}

	public static VersionModel getSingleVersion(SQLiteDatabase database,
			String sName, String propertyId) {
		try {
			String countQuery = "SELECT * FROM DBMaxVersion WHERE sName=? AND sPropertyID=?";
			// String.valueOf keeps null inputs matching the text 'null' instead of failing to bind
			String[] args = new String[] { String.valueOf(sName), String.valueOf(propertyId) };
			Cursor cursor = null;
			// A null or closed handle falls back to a handle from DBAdapter, so callers may pass
			// null.
			if (database != null && database.isOpen())
				cursor = database.rawQuery(countQuery, args);
			else
				cursor = DBAdapter.openDataBase().rawQuery(countQuery, args);
			if (cursor != null && !cursor.isClosed()) {
				// Only the first matching row is read; if more than one row matches the name and
				// property, the rest are ignored.
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					VersionModel model = new VersionModel();
					model.setName(cursor.getString(cursor
							.getColumnIndex("sName")));
					// The count is read as an integer and turned back into text to match the
					// String field on the model.
					model.setCount("" + cursor.getInt(cursor
							.getColumnIndex("sCount")));
					model.setVersion(cursor.getString(cursor
							.getColumnIndex("sVersion")));
					model.setPropertyId(cursor.getString(cursor
							.getColumnIndex("sPropertyID")));
					model.setLanguageId(cursor.getString(cursor
							.getColumnIndex("sLanguageID")));
					cursor.close();
					return model;
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means no matching row or an exception while querying; callers must handle both the
		// same way.
		return null;

	}

	public static void insertOrUpdateGlitchDescription(SQLiteDatabase database,
			List<GlitchDescriptionModel> list, String propertyId,
			String languageId) {

		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBGlitchDescription ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted ) VALUES ( ?, ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (GlitchDescriptionModel model : list) {
			// The id and category id are converted to text, so they are stored as strings even
			// when the model holds numbers.
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, "" + model.getCategoryId());
			stmt.bindString(5, languageId);
			// Booleans are stored as 1 or 0 because SQLite has no boolean type.
			stmt.bindLong(6, model.isDel() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGlitchDescription");
		database.endTransaction();
	}

	public static void insertOrUpdateMiniBar(SQLiteDatabase database,
			List<MinibarItemModel> list, String propertyId, String languageId) {

		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBBarItem"
				+ " ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted,sTax,sRate,sImageData ) VALUES"
				+ " ( ?,?,?,?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (MinibarItemModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, "" + model.getCategory());
			stmt.bindString(5, languageId);
			stmt.bindLong(6, model.isDel() ? 1 : 0);
			stmt.bindDouble(7, model.getTax());
			stmt.bindDouble(8, model.getRate());
			// A missing image is stored as an empty string so the bind never receives null.
			stmt.bindString(9, model.getImage() == null ? "" : model.getImage());

			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBBarItem");
		database.endTransaction();
	}

	public static void insertOrUpdateCallDescription(SQLiteDatabase database,
			List<CallDescriptionModel> list, String propertyId,
			String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBCallDescription ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted,sIsQuick,sPriority,sIsRecent ) VALUES ( ?,?,?,?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (CallDescriptionModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, "" + model.getCategoryId());
			stmt.bindString(5, languageId);
			stmt.bindLong(6, model.isDel() ? 1 : 0);
			stmt.bindLong(7, model.isQuick() ? 1 : 0);
			// The priority is stored as text, not as an integer.
			stmt.bindString(8 , model.getPriority() + "");
			stmt.bindLong(9, model.isRecent() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallDescription");
		database.endTransaction();
	}

	public static void insertOrUpdateCallCategory(SQLiteDatabase database,
			List<CallCategorieModel> list, String propertyId, String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBCallCategory"
				+ " ( sID,sDeptId,sName,sPropertyID,sLanguageID,sDeleted,sSkillID ) VALUES"
				+ " ( ?,?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (CallCategorieModel model : list) {
			stmt.bindString(1, "" + model.getId());
			// The department id is bound as it comes from the model and must not be null, while
			// the skill id below is converted with + "".
			stmt.bindString(2, model.getDeptId());
			stmt.bindString(3, model.getDescription());
			stmt.bindString(4, propertyId);
			stmt.bindString(5, languageId);
			stmt.bindLong(6, model.isDel() ? 1 : 0);
			stmt.bindString(7, model.getSkillId() + "");

			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallCategory");
		database.endTransaction();

	}

	public static void insertOrUpdateDepartment(SQLiteDatabase database,
			List<DepartmentModel> list, String propertyId, String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBDepartment"
				+ " ( sID,sName,sPropertyID,sLanguageID,sDeleted ) VALUES"
				+ " ( ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (DepartmentModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageId);
			stmt.bindLong(5, model.isDel() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBDepartment");
		database.endTransaction();
	}

	public static void insertOrUpdateGlitchReason(SQLiteDatabase database,
			List<GlitchReasonModel> list, String propertyId, String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBGlitchReason"
				+ " ( sID,sName,sPropertyID,sLanguageID,sDeleted,sType ) VALUES"
				+ " ( ?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (GlitchReasonModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageId);
			stmt.bindLong(5, model.isDel() ? 1 : 0);
			stmt.bindString(6, model.getType());
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGlitchReason");
		database.endTransaction();
	}

	public static void insertOrUpdateStaff(SQLiteDatabase database,
			List<StaffModel> list, String propertyId, String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBStaff"
				+ " ( sID,sName,sPropertyID,sLanguageID,sDeleted,sDepartmentID,sServiceStaff,sStaffDisabled,sIsLogin ) VALUES"
				+ " ( ?,?,?,?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (StaffModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageId);
			stmt.bindLong(5, model.isDel() ? 1 : 0);
			stmt.bindString(6, "" + model.getDeptId());
			stmt.bindLong(7, model.isServiceStaff() ? 1 : 0);
			stmt.bindLong(8, model.isAccountDisabled() ? 1 : 0);
			// The sIsLogin column takes its value from isStatus on the model.
			stmt.bindLong(9, model.isStatus() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBStaff");
		database.endTransaction();
	}

	/**
	 * Temperaments carry no property or language id, so a row is keyed only by its own columns.
	 */
	public static void insertOrUpdateGuestTemperament(SQLiteDatabase database,
			List<GuestTemperamentModel> list) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBGuestTemperament"
				+ " ( sID,sName ) VALUES" + " ( ?,?)";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (GuestTemperamentModel model : list) {
			// The id is made into a string before the null guard, so it is never null at this
			// point.
			stmt.bindString(1, Utils.getNonNullString("" + model.getId()));
			stmt.bindString(2, Utils.getNonNullString(model.getName()));
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGuestTemperament");
		database.endTransaction();
	}

	public static void insertOrUpdateLocation(SQLiteDatabase database,
			List<LocationModel> list, String propertyId, String languageId) {
		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBLocation"
				+ " ( sID,sName,sPropertyID,sLanguageID,sDeleted,sType ) VALUES"
				+ " ( ?,?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (LocationModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, languageId);
			stmt.bindLong(5, model.isDel() ? 1 : 0);
			stmt.bindString(6, model.getType());

			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBLocation");
		database.endTransaction();
	}

	public static void insertOrUpdateGuest(SQLiteDatabase database,
			List<GuestModel> list, String propertyId, String languageId) {

		// Any exception, including a null bind or a failing statement, is caught and printed here,
		// so a caller gets no signal that the guest rows were not written.
		try {
			// An empty list returns before a transaction is opened; the other insert methods open
			// and commit an empty transaction instead.
			if (list == null || list.size() == 0)
				return;
			// Unlike the other insert methods, a null or closed handle is replaced by a fresh one
			// from DBAdapter instead of returning early.
			if (database == null || !database.isOpen())
				database = DBAdapter.openDataBase();
			database.beginTransaction();
			String sqlString = "REPLACE INTO DBGuest"
					+ " ( sID,sName,sPropertyID,sStatus,sLocationID,sVIPLevel,sReservationID,sArrivalTime,sDepartureTime,sVIPCode,sTaggedStaffs,sFirstName,sLastName,sHasMembership,sHasGlitches,sHasJobs,sPAX,sExternalDescription,sReservationVersion ) VALUES"
					+ " ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
			SQLiteStatement stmt = database.compileStatement(sqlString);
			for (GuestModel model : list) {
				List<GuestInnerStaffModel> tagged = model.getTagStaffs();
				String tagStaffs = "";
				if (tagged != null) {
					for (Iterator<GuestInnerStaffModel> iterator = model.getTagStaffs()
							.iterator(); iterator.hasNext();) {
						GuestInnerStaffModel guestInnerStaffModel = iterator.next();
						// Only tagged staff whose language code matches the saved
						// "last_language_code" preference are kept, joined with a leading comma
						// each; staff 12 and 40 matching give ",12,40".
						if (AppPreference.getInstance().getPrefrence("last_language_code").equalsIgnoreCase(guestInnerStaffModel.getLanguageCode()))
							tagStaffs = tagStaffs + "," + guestInnerStaffModel.getStaffId();
					}
				}
				stmt.bindString(1, "" + model.getId());
				stmt.bindString(2, model.getDescription());
				stmt.bindString(3, propertyId);
				stmt.bindLong(4, model.getReservationStatus());
				stmt.bindString(5, "" + model.getLocationId());
				// Empty and null values are both stored as an empty string, which keeps the bind
				// from receiving null.
				stmt.bindString(6, !TextUtils.isEmpty(model.getVIPDescription())?model.getVIPDescription():"");
				stmt.bindString(7, "" + model.getTritonReservationId());
				// A 'T' between date and time is replaced by a space, so the stored text uses a
				// space separator; a missing value is stored as an empty string.
				String arriDate = !TextUtils.isEmpty(model.getArrival())? model.getArrival().replace("T", " "):"";
				stmt.bindString(8, arriDate);
				String depDate = !TextUtils.isEmpty(model.getDeparture())?model.getDeparture().replace("T", " "):"";
				stmt.bindString(9, depDate);
				
				stmt.bindString(10, !TextUtils.isEmpty(model.getVIPCode())?model.getVIPCode():"");
				// The leading comma from the join is dropped here, so ",12,40" is stored as
				// "12,40"; with no matching staff an empty string is stored.
				if (tagStaffs != null && tagStaffs.startsWith(",")) {
					stmt.bindString(11, !TextUtils.isEmpty(tagStaffs)?tagStaffs.substring(1):"");
				} else {
					stmt.bindString(11, !TextUtils.isEmpty(tagStaffs)?tagStaffs:"");
				}
				stmt.bindString(12, !TextUtils.isEmpty(model.getFirstName())?
						model.getFirstName():"");
				stmt.bindString(13, !TextUtils.isEmpty(model.getLastName())?
						model.getLastName():"");
				// Membership is stored as 1 or 0, while the glitch and job flags below are stored
				// as text.
				stmt.bindLong(14, model.isGuestMembership() ? 1 : 0);
				// A missing glitch or call flag is stored as "n" rather than an empty string.
				stmt.bindString(15, !TextUtils.isEmpty(model.getGlitchRegistered())?
						model.getGlitchRegistered(): "n");
				stmt.bindString(16, !TextUtils.isEmpty(model.getCallRegistered())?
						model.getCallRegistered(): "n");
				stmt.bindString(17, !TextUtils.isEmpty(model.getPax())?model.getPax():"");
				stmt.bindString(18, !TextUtils.isEmpty(model.getExternalDesc())?model.
						getExternalDesc():"");
				stmt.bindString(19, !TextUtils.isEmpty(model.getReservationVersion())?model.
						getReservationVersion():"");
				stmt.execute();
				stmt.clearBindings();
			}
			database.setTransactionSuccessful();
			totalRecordCount(database, "DBGuest");
			database.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
