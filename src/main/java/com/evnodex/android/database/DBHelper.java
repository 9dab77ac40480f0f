/*
 * Static helpers that copy server response models into local SQLite tables and read them back as
 * models for the screens. Each writer compiles one REPLACE INTO statement, binds every row's
 * values by position, and runs the whole list in one transaction, so a row that clashes with a
 * stored key replaces it. Each reader builds a SELECT, walks the cursor, and copies columns,
 * mostly by index, into new models. Many queries add a language filter taken from the stored
 * preference last_language_code, and the private queryArgs appends that same value so placeholders
 * and arguments stay in step. Several methods fall back to DBAdapter.openDataBase() when the
 * database passed in is null or closed, and the date helpers at the end shift UTC times by the
 * application's minute offset when notifications are stored.
 */
package com.evnodex.android.database;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.apirequest.Items;
import com.evnodex.android.apiresponse.CallCategory;
import com.evnodex.android.apiresponse.CallDescription;
import com.evnodex.android.apiresponse.ComplainStatus;
import com.evnodex.android.apiresponse.ComplainType;
import com.evnodex.android.apiresponse.Dept;
import com.evnodex.android.apiresponse.GetHKStatusReportResponse;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.GlitchCategory;
import com.evnodex.android.apiresponse.GlitchConsoleDatas;
import com.evnodex.android.apiresponse.GlitchRecoveryOption;
import com.evnodex.android.apiresponse.Location;
import com.evnodex.android.apiresponse.PrefMappingModel;
import com.evnodex.android.apiresponse.Priority;
import com.evnodex.android.apiresponse.Reason;
import com.evnodex.android.apiresponse.RoomStatusMasterModel;
import com.evnodex.android.apiresponse.Section;
import com.evnodex.android.apiresponse.Staff;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.apiresponse.VIP;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.CallGlitchDescMappingModel;
import com.evnodex.android.model.CallReasonModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.GlitchCategoryModel;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.GlitchReasonModel;
import com.evnodex.android.model.GlitchRecoveryModel;
import com.evnodex.android.model.GuestInnerStaffModel;
import com.evnodex.android.model.GuestModel;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.GuestTemperament;
import com.evnodex.android.model.GuestTemperamentModel;
import com.evnodex.android.model.HKStatusModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.LocationModel;
import com.evnodex.android.model.LoggedInStaffModel;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.RoomGuestModel;
import com.evnodex.android.model.RoomHkStatusModel;
import com.evnodex.android.model.SingleTextSelectionModel;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;
import com.evnodex.android.model.VersionModel;
import com.evnodex.android.notification.ServiceAlarmReceiver;
import com.evnodex.android.utilities.PropertyUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.joda.time.DateTime;
import org.joda.time.Hours;

/**
 * Helper class which performs insertion, open, update, delete, and query operations on database
 */
public class DBHelper
{

	private static final String CLASS_TAG = "[DBHelper]";

	/**
	 * Public, non-final table-name fields. SQL strings are built from them at call time, so a
	 * value assigned elsewhere changes the table that every later query built from that field
	 * uses.
	 */
	public static String DBSkills = "DBSkill";

	/**
	 * Holds one (Name, Value) row per selected filter value, written by insertOrUpdateFilters and
	 * regrouped by getFilters.
	 */
	public static String DBFilters = "DBFilters";

	public static String DBMyJobsFilters = "DBMyJobsFilters";

	/**
	 * Guest filter rows. clearAllTableExceptGuestFilters and clearAllTableData both leave this
	 * table untouched; only removeSavedFiltersFromDB, deleteTable or deleteTableData empty it
	 * here.
	 */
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

	/**
	 * Links glitch descriptions to call descriptions. getCallDescId and getGlitchDescId look up
	 * one side from the other and take the first matching row.
	 */
	public static String DBCallGlitchDescMapping = "DBCallGlitchDescMapping";

	public static String DBComplainTypes = "DBComplainTypes";

	public static String DBVIPLevels = "DBVIPLevels";

	/**
	 * Empties the synced master, job, glitch, notification and skill tables, plus DBFilters and
	 * DBMyJobsFilters. DBGuestFilters and DBGlitchFilters keep their rows. Unlike
	 * clearAllTableData, this leaves DBSection, DBComplainStatus and DBComplainTypes alone and has
	 * no try/catch, so the first delete that throws (for example on a missing table) goes straight
	 * to the caller. The deletes listed after it then do not run. A null or read-only database is
	 * a no-op.
	 */
	public static void clearAllTableExceptGuestFilters(SQLiteDatabase database) {
		if (database == null || database.isReadOnly())
			return;
		// Each execSQL runs on its own with no enclosing transaction, so every delete that
		// finished before a failure stays done.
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
		// Read-only or null databases are skipped before any delete is attempted.
		if (database == null || database.isReadOnly())
			return;
		// Clears every synced data table, including sections, complaint statuses and complaint
		// types, but keeps all four saved filter tables; removeSavedFiltersFromDB empties those.
		// An exception stops at the failing delete, is printed and is not passed on, so the tables
		// after it keep their rows.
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
		// Empties DBFilters, DBMyJobsFilters, DBGuestFilters and DBGlitchFilters and leaves all
		// master and data tables as they are. It uses the same null or read-only guard and
		// print-and-continue error handling as clearAllTableData.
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
	 * Writes one DBMaxVersion row per model in a single transaction. Rows are later looked up by
	 * sName and sPropertyID in getSingleVersion. bindString rejects null, so a null name, version,
	 * property id or language id throws IllegalArgumentException and the loop stops.
	 */
	public static void insertOrUpdateVersionData(SQLiteDatabase database,
			ArrayList<VersionModel> listData) {
		if (database == null || listData == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBMaxVersion"
				+ " ( sName,sCount,sVersion,sPropertyID,sLanguageID ) VALUES"
				+ " ( ?,?,?,?,? )";
		// The statement is compiled once and reused. Each pass binds all five positions, executes,
		// and then clearBindings resets them so no value leaks into the next row.
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (VersionModel model : listData) {
			stmt.bindString(1, model.getName());
			// sCount is parsed with Integer.parseInt, so a null or non-numeric count such as "12a"
			// throws NumberFormatException out of the method. getSingleVersion turns the stored
			// integer back into text, so 12 reads back as "12".
			stmt.bindLong(2, Integer.parseInt(model.getCount()));
			stmt.bindString(3, model.getVersion());
			stmt.bindString(4, model.getPropertyId());
			stmt.bindString(5, model.getLanguageId());
			stmt.execute();
			stmt.clearBindings();
		}
		// Marking the transaction successful before endTransaction is what makes the REPLACE
		// statements commit. endTransaction without this call would roll them back.
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBMaxVersion");
		database.endTransaction();

	}

	/**
	 * Returns the version row for a name and property as a VersionModel. When several rows match,
	 * for example one per language, only the first row the cursor returns is read. It returns null
	 * when nothing matches and also after any exception, which is printed. The passed database is
	 * used when open; otherwise one is opened through DBAdapter.
	 */
	public static VersionModel getSingleVersion(SQLiteDatabase database,
			String sName, String propertyId) {
		try {
			String countQuery = "SELECT * FROM DBMaxVersion WHERE sName=? AND sPropertyID=?";
			// String.valueOf keeps null inputs matching the text 'null' instead of failing to bind
			String[] args = new String[] { String.valueOf(sName), String.valueOf(propertyId) };
			Cursor cursor = null;
			if (database != null && database.isOpen())
				cursor = database.rawQuery(countQuery, args);
			else
				cursor = DBAdapter.openDataBase().rawQuery(countQuery, args);
			if (cursor != null && !cursor.isClosed()) {
				cursor.moveToFirst();
				// moveToFirst on an empty cursor returns false and leaves getCount at 0, so the
				// model is built only when at least one row exists.
				if (cursor.getCount() > 0) {
					VersionModel model = new VersionModel();
					model.setName(cursor.getString(cursor
							.getColumnIndex("sName")));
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
		return null;

	}

	/**
	 * Writes glitch descriptions with id and category id as text and isDel as 1 or 0 in sDeleted.
	 * Readers such as getGlitchDescriptionListUnion filter on sDeleted=0, so a deleted description
	 * stays in the table but is hidden. The property and language come from the arguments, not
	 * from the model.
	 */
	public static void insertOrUpdateGlitchDescription(SQLiteDatabase database,
			List<GlitchDescriptionModel> list, String propertyId,
			String languageId) {

		if (database == null || list == null)
			return;
		database.beginTransaction();
		String sqlString = "REPLACE INTO DBGlitchDescription ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted ) VALUES ( ?, ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(sqlString);
		for (GlitchDescriptionModel model : list) {
			stmt.bindString(1, "" + model.getId());
			stmt.bindString(2, model.getDescription());
			stmt.bindString(3, propertyId);
			stmt.bindString(4, "" + model.getCategoryId());
			stmt.bindString(5, languageId);
			stmt.bindLong(6, model.isDel() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGlitchDescription");
		database.endTransaction();
	}

	/**
	 * Same batch pattern for DBBarItem. Tax and rate are bound as doubles and read back with
	 * getDouble by getMinibarItems. That list query does not select sImageData, so images are
	 * fetched per item through getMinibarItemImage.
	 */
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
			// bindString rejects null, so a missing image is stored as the empty string.
			// getMinibarItemImage then returns "" for such items rather than null.
			stmt.bindString(9, model.getImage() == null ? "" : model.getImage());

			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBBarItem");
		database.endTransaction();
	}

	/**
	 * sPriority is stored as text made from the priority value; getDescriptionList and
	 * getDescription parse it back with Integer.parseInt. sIsQuick and sIsRecent are stored as 1
	 * or 0 and read back with getInt(...) == 1.
	 */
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
			stmt.bindString(8 , model.getPriority() + "");
			stmt.bindLong(9, model.isRecent() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallDescription");
		database.endTransaction();
	}

	/**
	 * Category rows carry the department id from the model and the skill id as text.
	 * getCategoryList and getCategory join DBCallCategory.sSkillId to the skill table within the
	 * same property, so a category whose skill row is missing is left out of those results.
	 */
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

	/**
	 * Departments are written with the property and language from the arguments; getDepartmentList
	 * later shows only rows with sDeleted 0.
	 */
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

	/**
	 * sType holds the reason type string. getTypeReasons selects reasons by this value together
	 * with property and sDeleted=0.
	 */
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

	/**
	 * Besides name and department, three 1/0 flags are stored: sServiceStaff, sStaffDisabled from
	 * isAccountDisabled, and sIsLogin from isStatus. updateStaffFromBackgroundSync later
	 * overwrites sIsLogin, checkStaffLogin reads it, and getStaffList maps it back through
	 * setStatus.
	 */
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
			stmt.bindLong(9, model.isStatus() ? 1 : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBStaff");
		database.endTransaction();
	}

	/**
	 * Only id and name are stored, with no property or language value. getTemperaments reads the
	 * whole table with no filter. Both values pass through Utils.getNonNullString before binding.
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
			stmt.bindString(1, Utils.getNonNullString("" + model.getId()));
			stmt.bindString(2, Utils.getNonNullString(model.getName()));
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBGuestTemperament");
		database.endTransaction();
	}

	/**
	 * sType is the location type code; the room queries further down select sType='R'. REPLACE
	 * removes a clashing row and inserts a new one, so a column not listed here, such as
	 * sHKStatus, takes its default value on a replaced row. The stored HK status comes back only
	 * when updateLocationHkStatusForRooms or updateLocation sets it again.
	 */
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

	/**
	 * Unlike the simpler writers, this method returns early on an empty list, opens a database
	 * through DBAdapter when the one given is null or closed, and wraps everything in a try/catch.
	 * On any exception it prints the error and ends the transaction without marking it successful,
	 * so none of the guests in this call are kept.
	 */
	public static void insertOrUpdateGuest(SQLiteDatabase database,
			List<GuestModel> list, String propertyId, String languageId) {

		try {
			if (list == null || list.size() == 0)
				return;
			if (database == null || !database.isOpen())
				database = DBAdapter.openDataBase();
			database.beginTransaction();
			String sqlString = "REPLACE INTO DBGuest"
					+ " ( sID,sName,sPropertyID,sStatus,sLocationID,sVIPLevel,sReservationID,sArrivalTime,sDepartureTime,sVIPCode,sTaggedStaffs,sFirstName,sLastName,sHasMembership,sHasGlitches,sHasJobs,sPAX,sExternalDescription,sReservationVersion ) VALUES"
					+ " ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
			SQLiteStatement stmt = database.compileStatement(sqlString);
			for (GuestModel model : list) {
				// Builds a comma-separated list of tagged staff ids, keeping only entries whose
				// language code equals the stored last_language_code, compared case-insensitively.
				// Each id is added with a leading comma: ids 4 and 9 give ",4,9", and the first
				// comma is removed when binding, giving "4,9". Duplicate ids are kept.
				List<GuestInnerStaffModel> tagged = model.getTagStaffs();
				String tagStaffs = "";
				if (tagged != null) {
					for (Iterator<GuestInnerStaffModel> iterator = model.getTagStaffs()
							.iterator(); iterator.hasNext();) {
						GuestInnerStaffModel guestInnerStaffModel = iterator.next();
						if (AppPreference.getInstance().getPrefrence("last_language_code").equalsIgnoreCase(guestInnerStaffModel.getLanguageCode()))
							tagStaffs = tagStaffs + "," + guestInnerStaffModel.getStaffId();
					}
				}
				stmt.bindString(1, "" + model.getId());
				stmt.bindString(2, model.getDescription());
				stmt.bindString(3, propertyId);
				// The reservation status goes into sStatus as an integer. getGuestList,
				// getRoomGuestData and the guest-for-job queries filter on this column.
				stmt.bindLong(4, model.getReservationStatus());
				stmt.bindString(5, "" + model.getLocationId());
				stmt.bindString(6, !TextUtils.isEmpty(model.getVIPDescription())?model.getVIPDescription():"");
				stmt.bindString(7, "" + model.getTritonReservationId());
				// Arrival and departure have every 'T' replaced by a space, so a date and time
				// joined by a T are stored with a space between them. getGuestList sorts
				// departures as text, newest first.
				String arriDate = !TextUtils.isEmpty(model.getArrival())? model.getArrival().replace("T", " "):"";
				stmt.bindString(8, arriDate);
				String depDate = !TextUtils.isEmpty(model.getDeparture())?model.getDeparture().replace("T", " "):"";
				stmt.bindString(9, depDate);
				
				stmt.bindString(10, !TextUtils.isEmpty(model.getVIPCode())?model.getVIPCode():"");
				// tagStaffs is never null here, and it starts with a comma whenever it is
				// non-empty, so the first branch strips that comma. The else branch only sees the
				// empty string.
				if (tagStaffs != null && tagStaffs.startsWith(",")) {
					stmt.bindString(11, !TextUtils.isEmpty(tagStaffs)?tagStaffs.substring(1):"");
				} else {
					stmt.bindString(11, !TextUtils.isEmpty(tagStaffs)?tagStaffs:"");
				}
				stmt.bindString(12, !TextUtils.isEmpty(model.getFirstName())?
						model.getFirstName():"");
				stmt.bindString(13, !TextUtils.isEmpty(model.getLastName())?
						model.getLastName():"");
				stmt.bindLong(14, model.isGuestMembership() ? 1 : 0);
				// sHasGlitches and sHasJobs fall back to "n" when the model gives an empty value.
				// getGuestList copies them back unchanged into the glitch and call flags.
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
			// endTransaction without setTransactionSuccessful rolls back every guest written in
			// this call, so a single bad row discards the whole batch.
			if (database != null && database.inTransaction())
				database.endTransaction();
		}

	}


    /**
     * Writes jobs into DBJob with 73 columns bound by position. The column list, the bind indexes
     * and the read indexes in getJobList must stay aligned: getJobList reads cursor column n-1 for
     * bind index n. A null list returns at once. Any exception, such as a failed number parse, is
     * printed, and the open transaction is ended unmarked, which rolls back the whole batch.
     */
    public static void insertOrUpdateJobs(SQLiteDatabase database, List<TsCall> mlstCall,
                                             String strStaffID, String strLanguageID) {
        if (mlstCall == null) {
            return;
        }
        try {
            final String insertJob = "REPLACE INTO " + DBJob + " " +
                    "( sID, sTitle, sVipID, sStatus, sSource, sVipDesc, sGuestID, sStaffID, sSkillID," +
                    "sVersion, sPriority, sLoggerID, sSectionID, sGuestName, sStaffName, sCallNumber," +
                    "sStatusCode, sAssignToID, sLocationID, sCallDescID, sCategoryID, sPropertyID, sLanguageID," +
                    "sLoggerName, sAverageGSR, sSectionName, sOpenRemarks, sCloseRemarks, sReportedByID," +
                    "sDepartmentID, sPropertyCode, sPropertyName, sAssignToName, sLocationName, sLocationType," +
                    "sCallDescName, sCategoryName, sLocationTitle, sRequestedByID, sDepartmentName, sReportedByName, sResolutionTime, " +
                    "sRequestedByName, sDeliveryStatus, sCallStatus, sAttachmentCount, sEscalationLevel, sIsReset, sCanPark," +
                    " sCanClose, sCanReset,sIsCrisis, sIsReopend, sCanReopen, sIsAudited, sCanSendMsg, sCanReassign, sHaveRemarks,sCanAuditGSR, sCanSyncToEms, sCanAddRemarks, " +
                    " sIsDuplicateCall, sDateTimeIn, sDateTimeOut, sUpdationDate, sNextEscalationDate, sFirstEscalationDate," +
                    "sHeightCell,sHeightStaff, sHeightTitle, sHeightLocation, sTaggedStaff, sTaggedStaffsToShow)" +
                    " VALUES " +
                    "( ?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?," +
                    "?,?,? )";

            if (database == null || !database.isOpen()) {
                database = DBAdapter.openDataBase();
            }
            database.beginTransaction();
            SQLiteStatement insertJobStmt = database.compileStatement(insertJob);

            for (TsCall objTsCall : mlstCall) {
                String strTagStaff = "";
                String strTagStaffToShow = "";
                // Collects distinct tagged staff ids together with their display names. The check
                // wraps the list in commas and searches for ",id,", so id 1 is not mistaken for
                // 12. Ids 12, 1, 12 give ",12,1", and the names are taken from the first 12 and
                // the 1. Null entries are skipped.
                if (objTsCall.getTagStaffs() != null) {
                    for (TagStaffs objTag : objTsCall.getTagStaffs()) {
                        if (objTag != null && !(strTagStaff + ",").contains("," + objTag.getStaffId() + ",")) {
                            strTagStaff += "," + objTag.getStaffId();
                            strTagStaffToShow += "," + objTag.getStaffDesc();
                        }
                    }
                }

                // The call number fills sID, which is the first column getJobList reads back into
                // setCallNumber.
                insertJobStmt.bindString(1, objTsCall.getCallNumber());
                // The title joins the first letter of the status, the display call number, G when
                // a guest name is present or S otherwise, and the call description. Status "Open",
                // number "7", guest "A" and description "Towels" give "O-7-G Towels". substring(0,
                // 1) throws on a null or empty status, which rolls back the whole batch through
                // the catch below.
                insertJobStmt.bindString(2, (objTsCall.getStatus().substring(0, 1) + "-" + objTsCall.getCallNumberToDisplay()+ "-" + ((objTsCall.getGuestName() != null && !"".equalsIgnoreCase(objTsCall.getGuestName())) ? "G" : "S") + " " + objTsCall.getCallDescription()));
                insertJobStmt.bindString(3, !TextUtils.isEmpty(objTsCall.getVIPCode()) ? objTsCall.getVIPCode() : "");
                insertJobStmt.bindString(4, !TextUtils.isEmpty(objTsCall.getStatus()) ? objTsCall.getStatus() : "");
                insertJobStmt.bindString(5, !TextUtils.isEmpty(objTsCall.getSource()) ? objTsCall.getSource() : "");
                insertJobStmt.bindString(6, !TextUtils.isEmpty(objTsCall.getVIP()) ? objTsCall.getVIP() : "");
                insertJobStmt.bindString(7, !TextUtils.isEmpty(objTsCall.getGuestId()) ? objTsCall.getGuestId() : "");
                insertJobStmt.bindString(8, !TextUtils.isEmpty(objTsCall.getStaffId()) ? objTsCall.getStaffId() : "");
                insertJobStmt.bindString(9, !TextUtils.isEmpty(objTsCall.getSkillID()) ? objTsCall.getSkillID() : "");

                insertJobStmt.bindString(10, !TextUtils.isEmpty(objTsCall.getVersion()) ? objTsCall.getVersion() : "");
                insertJobStmt.bindString(11, !TextUtils.isEmpty(objTsCall.getPriority()) ? objTsCall.getPriority() : "");
                insertJobStmt.bindString(12, !TextUtils.isEmpty(objTsCall.getLoggerCode()) ? objTsCall.getLoggerCode() : "");
                insertJobStmt.bindString(13, !TextUtils.isEmpty(objTsCall.getSectionID()) ? objTsCall.getSectionID() : "");
                insertJobStmt.bindString(14, !TextUtils.isEmpty(objTsCall.getGuestName()) ? objTsCall.getGuestName() : "");
                insertJobStmt.bindString(15, !TextUtils.isEmpty(objTsCall.getStaffName()) ? objTsCall.getStaffName() : "");
                insertJobStmt.bindString(16, !TextUtils.isEmpty(objTsCall.getCallNumberToDisplay()) ? objTsCall.getCallNumberToDisplay() : "");
                insertJobStmt.bindString(17, !TextUtils.isEmpty(objTsCall.getStatusCode()) ? objTsCall.getStatusCode() : "");
                insertJobStmt.bindString(18, !TextUtils.isEmpty(objTsCall.getAssignedTo()) ? objTsCall.getAssignedTo() : "");
                insertJobStmt.bindString(19, !TextUtils.isEmpty(objTsCall.getLocationId()) ? objTsCall.getLocationId() : "");
                insertJobStmt.bindString(20, !TextUtils.isEmpty(objTsCall.getCallDescriptionId()) ? objTsCall.getCallDescriptionId() : "");
                insertJobStmt.bindString(21, !TextUtils.isEmpty(objTsCall.getCategoryCode()) ? objTsCall.getCategoryCode() : "");
                insertJobStmt.bindString(22, !TextUtils.isEmpty(objTsCall.getPropertyId()) ? objTsCall.getPropertyId() : "");
                // The language id from the argument is bound as is. A null value makes bindString
                // throw and rolls back the batch.
                insertJobStmt.bindString(23, strLanguageID);

                insertJobStmt.bindString(24, !TextUtils.isEmpty(objTsCall.getLogger()) ? objTsCall.getLogger() : "");
                insertJobStmt.bindString(25, !TextUtils.isEmpty(objTsCall.getAgvGSR()) ? objTsCall.getAgvGSR() : "");
                insertJobStmt.bindString(26, !TextUtils.isEmpty(objTsCall.getSection()) ? objTsCall.getSection() : "");
                insertJobStmt.bindString(27, !TextUtils.isEmpty(objTsCall.getOpenRemark()) ? objTsCall.getOpenRemark() : "");
                insertJobStmt.bindString(28, !TextUtils.isEmpty(objTsCall.getCloseRemark()) ? objTsCall.getCloseRemark() : "");
                insertJobStmt.bindString(29, !TextUtils.isEmpty(objTsCall.getReportedByCode()) ? objTsCall.getReportedByCode() : "");
                insertJobStmt.bindString(30, !TextUtils.isEmpty(objTsCall.getDepartmentCode()) ? objTsCall.getDepartmentCode() : "");
                insertJobStmt.bindString(31, !TextUtils.isEmpty(objTsCall.getPropertyCode()) ? objTsCall.getPropertyCode() : "");
                insertJobStmt.bindString(32, !TextUtils.isEmpty(objTsCall.getPropertyName()) ? objTsCall.getPropertyName() : "");
                insertJobStmt.bindString(33, !TextUtils.isEmpty(objTsCall.getAssignToName()) ? objTsCall.getAssignToName() : "");
                insertJobStmt.bindString(34, !TextUtils.isEmpty(objTsCall.getLocationName()) ? objTsCall.getLocationName() : "");
                insertJobStmt.bindString(35, !TextUtils.isEmpty(objTsCall.getLocationType()) ? objTsCall.getLocationType() : "");

                insertJobStmt.bindString(36, !TextUtils.isEmpty(objTsCall.getCallDescription()) ? objTsCall.getCallDescription() : "");
                insertJobStmt.bindString(37, !TextUtils.isEmpty(objTsCall.getCategory()) ? objTsCall.getCategory() : "");
                // sLocationTitle receives the same location name as sLocationName. getJobList
                // copies both into setLocationName, the title last.
                insertJobStmt.bindString(38, !TextUtils.isEmpty(objTsCall.getLocationName()) ? objTsCall.getLocationName() : "");

                insertJobStmt.bindString(39, !TextUtils.isEmpty(objTsCall.getRequestedByCode()) ? objTsCall.getRequestedByCode() : "");
                insertJobStmt.bindString(40, !TextUtils.isEmpty(objTsCall.getDepartment()) ? objTsCall.getDepartment() : "");
                insertJobStmt.bindString(41, !TextUtils.isEmpty(objTsCall.getReportedBy()) ? objTsCall.getReportedBy() : "");

                // MRT Flag
                insertJobStmt.bindString(42, !TextUtils.isEmpty(objTsCall.getMRT()) ? objTsCall.getMRT() : "");
                insertJobStmt.bindString(43, !TextUtils.isEmpty(objTsCall.getRequestedBy()) ? objTsCall.getRequestedBy() : "");

                //Delivery Status
                insertJobStmt.bindString(44, !TextUtils.isEmpty(objTsCall.getSMSReceived()) ? objTsCall.getSMSReceived() : "");
                // Call status, attachment count and escalation level are parsed as longs, and
                // empty text counts as 0. A non-numeric value such as "2b" throws
                // NumberFormatException and rolls back the batch.
                insertJobStmt.bindLong(45, Long.parseLong(!TextUtils.isEmpty(objTsCall.getCallStatus()) ? objTsCall.getCallStatus() : "0"));
                insertJobStmt.bindLong(46, Long.parseLong(!TextUtils.isEmpty(objTsCall.getAttachmentCount()) ? objTsCall.getAttachmentCount() : "0"));
                insertJobStmt.bindLong(47, Long.parseLong(!TextUtils.isEmpty(objTsCall.getEscalationLevel()) ? objTsCall.getEscalationLevel() : "0"));
                // Every permission flag arrives as a string. Only "true", in any letter case,
                // becomes 1; null and all other text become 0. getJobList turns 1 back into "true"
                // and anything else into "false".
                insertJobStmt.bindLong(48, ((objTsCall.getIsReset() != null && "true".equalsIgnoreCase(objTsCall.getIsReset())) ? 1 : 0));
                insertJobStmt.bindLong(49, ((objTsCall.getIsParkAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsParkAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(50, ((objTsCall.getIsCloseAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsCloseAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(51, ((objTsCall.getIsResetAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsResetAllowed())) ? 1 : 0));
                
                insertJobStmt.bindLong(52, ((objTsCall.getIsCrisis() != null && "true".equalsIgnoreCase(objTsCall.getIsCrisis())) ? 1 : 0));
                insertJobStmt.bindLong(53, ((objTsCall.getIsReopend() != null && "true".equalsIgnoreCase(objTsCall.getIsReopend())) ? 1 : 0));
                insertJobStmt.bindLong(54, ((objTsCall.getIsReopenAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsReopenAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(55, ((objTsCall.getIsAudited() != null && "true".equalsIgnoreCase(objTsCall.getIsAudited())) ? 1 : 0));
                insertJobStmt.bindLong(56, ((objTsCall.getIsSendMessageAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsSendMessageAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(57, ((objTsCall.getIsReassignAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsReassignAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(58, ((objTsCall.getIsRemarkAdded() != null && "true".equalsIgnoreCase(objTsCall.getIsRemarkAdded())) ? 1 : 0));
                insertJobStmt.bindLong(59, ((objTsCall.getIsGsrAuditAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsGsrAuditAllowed())) ? 1 : 0));
                
                // Sync to EMS flag
                insertJobStmt.bindLong(60, ((objTsCall.getIsSyncToEmsAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsSyncToEmsAllowed())) ? 1 : 0));
                insertJobStmt.bindLong(61, ((objTsCall.getIsAddRemarkAllowed() != null && "true".equalsIgnoreCase(objTsCall.getIsAddRemarkAllowed())) ? 1 : 0));
                // sIsDuplicateCall is written as 0 for every job.
                insertJobStmt.bindLong(62, 0);
                
                // Date Time
                insertJobStmt.bindString(63, objTsCall.getDateTimeIn() != null ? objTsCall.getDateTimeIn().replace("T", " ") : "");
                insertJobStmt.bindString(64, objTsCall.getDateTimeOut() != null ? objTsCall.getDateTimeOut().replace("T", " ") : "");
                insertJobStmt.bindString(65, objTsCall.getLastUpdateDate() != null ? objTsCall.getLastUpdateDate().replace("T", " ") : "");
                insertJobStmt.bindString(66, objTsCall.getNextEscalationTime() != null ? objTsCall.getNextEscalationTime().replace("T", " ") : "");
                insertJobStmt.bindString(67, objTsCall.getFirstEscalationTime() != null ? objTsCall.getFirstEscalationTime().replace("T", " ") : "");
                // The four sHeight columns are written as 0 for every job.
                insertJobStmt.bindDouble(68, 0);
                insertJobStmt.bindDouble(69, 0);
                insertJobStmt.bindDouble(70, 0);
                insertJobStmt.bindDouble(71, 0);

                // strTagStaff and strTagStaffToShow start with a comma whenever they are
                // non-empty, so the comma is stripped before binding. getJobList splits the stored
                // id list on commas.
                if (strTagStaff.startsWith(",")) {
                    insertJobStmt.bindString(72, !TextUtils.isEmpty(strTagStaff) ? strTagStaff.substring(1) : "");
                } else {
                    insertJobStmt.bindString(72, !TextUtils.isEmpty(strTagStaff) ? strTagStaff : "");
                }

                if (strTagStaffToShow.startsWith(",")) {
                    insertJobStmt.bindString(73, !TextUtils.isEmpty(strTagStaffToShow) ? strTagStaffToShow.substring(1) : "");
                } else {
                    insertJobStmt.bindString(73, !TextUtils.isEmpty(strTagStaffToShow) ? strTagStaffToShow : "");
                }
                insertJobStmt.execute();
                insertJobStmt.clearBindings();
            }

            database.setTransactionSuccessful();
            totalRecordCount(database, DBJob);
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // inTransaction is checked because the exception may come before beginTransaction, for
            // example when openDataBase fails.
            if (database != null && database.inTransaction())
                database.endTransaction();
        }
    }


    /**
     * Deletes every job whose sAssignToID equals the given staff id, across all properties and
     * languages. The id is an int, so the built SQL compares against a plain number. A null
     * database throws NullPointerException, which the catch prints and swallows.
     */
    public static void deleteMyJobs(SQLiteDatabase database, int strStaffID) {
        try {
            final String sqlDeleteMyJobs = "delete from " + DBJob + " WHERE sAssignToID=" + strStaffID;
            database.execSQL(sqlDeleteMyJobs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the number of jobs assigned to the given staff.
     *
     * @return job count, or 0 if the query fails
     */
    public static long getMyJobsCount(SQLiteDatabase database, int strStaffID) {
        // DatabaseUtils.longForQuery returns the single COUNT value. Any failure, including a null
        // database, is printed and the method returns 0.
        long recordCount = 0;
        try {
            recordCount = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM " + DBJob + " WHERE sAssignToID=" + strStaffID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordCount;
    }



	// --------------------------------
	// --------------------------------
	// START ::: INSERT TABLE VALUES
	// --------------------------------
	// --------------------------------

	public static void insertOrUpdateGlitches(SQLiteDatabase database,
                                              List<GlitchConsoleDatas> glitchConsoleDatasList,
                                              String propertyId, String languageID) {
		// Writes glitch console rows into DBGlitch: 77 columns bound by position, with the tagged
		// and involved staff lists flattened into comma-separated ids and names. getGlitchList
		// reads cursor column n-1 for bind index n, so the column list, the bind indexes and the
		// read indexes must change together. The local sqliteDataBase is the passed database when
		// it is open and a DBAdapter one otherwise. Any failure rolls back the whole batch.
		if (glitchConsoleDatasList == null)
			return;

		SQLiteDatabase sqliteDataBase = null;

		try {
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

			if (database == null || !database.isOpen()) {
				sqliteDataBase = DBAdapter.openDataBase();
			} else {
				sqliteDataBase = database;
			}

			sqliteDataBase.beginTransaction();

			SQLiteStatement stmt = sqliteDataBase.compileStatement(insertQuery);

			for (GlitchConsoleDatas req : glitchConsoleDatasList) {

				// comma-separated staff ids and descriptions, without duplicates
				String taggedStaffs = "", taggedStaffsToShow = "";
				if (req.getTagStaffs() != null) {
					for (TagStaffs staff : req.getTagStaffs()) {
						if (staff != null) {
							if (!(taggedStaffs + ",").contains("," + staff.getStaffId() + ",")) {
								taggedStaffs += "," + staff.getStaffId();
								taggedStaffsToShow += "," + staff.getStaffDesc();
							}
						}
					}
				}

				// Involved staff use the same ",id," duplicate check but are kept apart from the
				// tagged list, so one staff member can appear in both columns.
				String involvedStaffs = "", involvedStaffsToShow = "";
				if (req.getStaffInvolved() != null) {
					for (TagStaffs staff : req.getStaffInvolved()) {
						if (staff != null) {
							if (!(involvedStaffs + ",").contains("," + staff.getStaffId() + ",")) {
								involvedStaffs += "," + staff.getStaffId();
								involvedStaffsToShow += "," + staff.getStaffDesc();
							}
						}
					}
				}

                stmt.bindString(1, req.getCode());
                stmt.bindString(2, TextUtils.isEmpty(req.getVip()) ? "" : req.getVip());
                // Status must be non-empty, because substring(0, 1) throws on null or "". An
                // empty source leaves its letter blank. The exception is caught below and the
                // remaining rows are not written. For
                // example, status "Open", display no "12", source "Phone" and description "Leak"
                // give "O-12-P Leak".
                stmt.bindString(3, req.getStatus().substring(0, 1) + "-" + req.getGlitchDisplayNo() + "-" + (TextUtils.isEmpty(req.getSource()) ? "" : req.getSource().substring(0, 1)) + " " + req.getGlitchDescription());
                // Like every string flag here, only "true" in any letter case is stored as 1; null
                // or other text is stored as 0.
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
                // sHeightCell, sHeightTime and sHeightTitle are written as 0 for every glitch.
                stmt.bindDouble(37, 0);
                stmt.bindLong(38, ((req.getEditFlag() != null && "true".equalsIgnoreCase(req.getEditFlag()))) ? 1 : 0);
                stmt.bindString(39, TextUtils.isEmpty(req.getCheckedInDateTime()) ? "" : req.getCheckedInDateTime());
                // Strips the leading comma from the tagged ids, so ",5,8" is stored as "5,8" and
                // an empty list stays "". getGlitchList splits this column on commas again.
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
                // sLocationTitle receives the incident location, the same value as sLocation.
                stmt.bindString(56, TextUtils.isEmpty(req.getIncidentLocation()) ? "" : req.getIncidentLocation());
                stmt.bindString(57, TextUtils.isEmpty(req.getDescriptionID()) ? "" : req.getDescriptionID());
                stmt.bindString(58, TextUtils.isEmpty(req.getGlitchGuestID()) ? "" : req.getGlitchGuestID());
                stmt.bindString(59, TextUtils.isEmpty(req.getGlitchStaffID()) ? "" : req.getGlitchStaffID());
                // sGuestLocation receives the same guest location as sGuestHouseNo. getGlitchList
                // sets the guest location from both columns, the later one last.
                stmt.bindString(60, TextUtils.isEmpty(req.getGuestLocation()) ? "" : req.getGuestLocation());
                stmt.bindString(61, TextUtils.isEmpty(req.getGuestTemperamentID()) ? "" : req.getGuestTemperamentID());
                stmt.bindString(62, TextUtils.isEmpty(req.getTritonReservationId()) ? "" : req.getTritonReservationId());
                // sIsGlitchClose and sIsGlitchReopen hold the inverse of the open flag: 0 when
                // IsGlitchOpen is "true" and 1 otherwise, including when it is null.
                stmt.bindLong(63, ((req.getIsGlitchOpen() != null && "true".equalsIgnoreCase(req.getIsGlitchOpen()))) ? 0 : 1);
                stmt.bindString(64, TextUtils.isEmpty(req.getRecoveryCount()) ? "" : req.getRecoveryCount());
                stmt.bindString(65, TextUtils.isEmpty(req.getSequenceNumber()) ? "" : req.getSequenceNumber());
                stmt.bindLong(66, ((req.getIsGlitchOpen() != null && "true".equalsIgnoreCase(req.getIsGlitchOpen()))) ? 0 : 1);
                stmt.bindString(67, "");
                stmt.bindString(68, TextUtils.isEmpty(req.getGuestLocationID()) ? "" : req.getGuestLocationID());
                stmt.bindString(69, TextUtils.isEmpty(req.getAttachment()) ? "" : req.getAttachment());
                stmt.bindString(70, TextUtils.isEmpty(req.getTotalRecoveryCost()) ? "" : req.getTotalRecoveryCost());
                stmt.bindString(71, TextUtils.isEmpty(req.getInvestigationCount()) ? "" : req.getInvestigationCount());
                // The language comes from the argument; a null value makes bindString throw and
                // rolls back the batch.
                stmt.bindString(72, languageID);
                // sIsDuplicate and sHaveRemarks are written as empty strings for every glitch.
                stmt.bindString(73, "");
                stmt.bindString(74, "");
                // The last action time becomes sUpdationDate, the column getGlitchList sorts on,
                // newest first.
                stmt.bindString(75, TextUtils.isEmpty(req.getLastActionTime()) ? "" : req.getLastActionTime());
                stmt.bindString(76, taggedStaffsToShow.startsWith(",") ? (TextUtils.isEmpty(taggedStaffsToShow) ? "" : taggedStaffsToShow.substring(1)) : (TextUtils.isEmpty(taggedStaffsToShow) ? "" : taggedStaffsToShow));
                stmt.bindString(77, involvedStaffsToShow.startsWith(",") ? (TextUtils.isEmpty(involvedStaffsToShow) ? "" : involvedStaffsToShow.substring(1)) : (TextUtils.isEmpty(involvedStaffsToShow) ? "" : involvedStaffsToShow));

				stmt.execute();
				stmt.clearBindings();

			}

			sqliteDataBase.setTransactionSuccessful();
			totalRecordCount(sqliteDataBase, DBGlitch);
			sqliteDataBase.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			if (sqliteDataBase != null && sqliteDataBase.inTransaction())
				sqliteDataBase.endTransaction();
		}
	}

	/**
	 * Glitch categories are stored with the property and language from the arguments. A null
	 * database or list returns before the transaction starts.
	 */
	public static void insertOrUpdateGlitchCategory(SQLiteDatabase database, List<GlitchCategoryModel> glitchCategoryModels,
                                                    String propertyId, String languageID) {
		if (database == null)
			return;

		if (glitchCategoryModels == null)
			return;

		database.beginTransaction();
		String insertQuery = "REPLACE INTO DBGlitchCategory ( sID,sName,sPropertyID,sLanguageID,sDeleted ) VALUES ( ?,?,?,?,? )";
		SQLiteStatement stmt = database.compileStatement(insertQuery);
		for (GlitchCategoryModel req : glitchCategoryModels) {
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

	/**
	 * Stores call reasons along with an estimated time in sEstimatedTime. getTypeReasons later
	 * returns the time for the DBCallReason table only.
	 */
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
			// The time period text is parsed with Double.valueOf: "1.5" is stored as 1.5 and empty
			// text as 0. Non-numeric text throws NumberFormatException out of the loop.
			// getTypeReasons reads the value back with getInt, which truncates 1.5 to 1.
			stmt.bindDouble(7, !TextUtils.isEmpty(req.getTimePeriod()) ? Double.valueOf(req.getTimePeriod()) : 0);
			stmt.execute();
			stmt.clearBindings();
		}
		database.setTransactionSuccessful();
		totalRecordCount(database, "DBCallReason");
		database.endTransaction();
	}

	/**
	 * Recovery options are keyed on the model's code and keep the approved maximum cost as text in
	 * sMaxCost. getRecoveryReasons returns that text unchanged.
	 */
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
		// A null or empty list returns before the reset below, so the stored login flags stay as
		// they were.
		if(loggedInStaffModelList == null || loggedInStaffModelList.size() == 0 )
			return;

		// The reset and each update run with no transaction, so each update commits on its own. A
		// failing update is printed and skipped while the rest continue.
		if (database == null || !database.isOpen()) {
			database = DBAdapter.openDataBase();
		}	

		// reset the login flag of every staff before applying the synced states
		ContentValues cv = new ContentValues( );
		// The reset touches every DBStaff row of every property. Staff missing from the synced
		// list therefore end up with sIsLogin 0.
		cv.put("sIsLogin",0);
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
				// The match is on sID alone, so a staff id stored for several properties or
				// languages is updated in every one of its rows.
				database.update("DBStaff", cv1, "sID = ?", new String[]{String.valueOf(loggedInStaffModel.getStaffId())});
			} catch (Exception e) {
				System.out.print(e.getMessage());
			}
		}
	}

	/**
	 * Writes a single DBMaxVersion row, like one pass of insertOrUpdateVersionData, but the
	 * property and language come from the arguments, not from the model. A null versionModel, or a
	 * count that Integer.parseInt cannot read, throws out of the method.
	 */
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

	/**
	 * Stores notifications, skipping any that dateTimeDifference finds more than 24 whole hours
	 * older than now. The sent time has its 'T' replaced and the minute offset added, and the same
	 * shifted string is both checked and stored. With offset 60, a time sent at 08:00 is stored as
	 * 09:00, and it is skipped once the shifted current time reaches 10:00 two days later.
	 */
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
            stmt.bindString(5, addTimeOffsetToUTCTime(req.getSentTime().replace("T", " ")));
            stmt.bindString(6, req.getPropertyId());
            stmt.bindString(7, req.getMessageType());
            // The read flag is copied from the row already stored under this id before REPLACE
            // overwrites it, so a notification the user has read stays read after a re-sync. A new
            // id gets 0.
            stmt.bindLong(8, getReadStatusOfNotification(datbase, "" + req.getRecordId()));
            stmt.bindString(9, req.getMessageID());
            stmt.execute();
            stmt.clearBindings();

		}

		datbase.setTransactionSuccessful();
		totalRecordCount(datbase, "DBNotification");
		datbase.endTransaction();
	}

	/**
	 * Housekeeping status options are keyed on the model's code and tagged with the property only.
	 * getHKStatusList reads them back for one property.
	 */
	public static void insertOrUpdateHKStatus(SQLiteDatabase database, List<HKStatusModel> hkStatusModels, String propertyId) {
		if (database == null)
			return;

		if (hkStatusModels == null)
			return;

		database.beginTransaction();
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



	

	public static void insertOrUpdateCallGlitchDescMapping(SQLiteDatabase db,List<CallGlitchDescMappingModel> items, String userLanguage) {
		// Each row ties a glitch description id and category to a call description id, with both
		// descriptions as text. bindString rejects null, so every getter must return a value. A
		// null database or list returns before the transaction starts.
		if (db == null || items == null) {
			return;
		}

		String insertSQL = "REPLACE INTO "
				+ DBCallGlitchDescMapping
				+ " ( "
				+ "GlitchDescId,GlitchCategoryId,CallDesc,GlitchDesc,CallDescId"
				+ " ) VALUES ( ?,?,?,?,? )";

		db.beginTransaction();

		SQLiteStatement stmt = db.compileStatement(insertSQL);

		for (CallGlitchDescMappingModel currentItem : items) {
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
	
	/**
	 * All eleven VIP values are bound as strings, flags included. getVIPLevels returns exactly
	 * those strings, so IsDel or IsSelected come back in whatever text the server sent. bindString
	 * rejects null, so every getter must return a value.
	 */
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
	
	
	/**
	 * Flattens each staff member's skills into skill-table rows of skill id, description, deleted
	 * flag and owning staff id. Staff with a null or empty skill list add nothing.
	 * getStaffIdsBySkill reads the staffId column back to find staff by skill.
	 */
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
			if(currentItem.getSkills()!= null && currentItem.getSkills().size()>0){
				for (Skill skill: currentItem.getSkills()) {
					stmt.bindString(1, ""+skill.getId());
					stmt.bindString(2, skill.getDescription());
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
		
		// Stores each filter as one (Name, Value) row per selected value: a model named Status
		// with values Open and Closed gives two rows. An empty list returns before touching the
		// table, so rows already stored are kept. Here they are removed by
		// removeSavedFiltersFromDB, deleteTable or the clear methods.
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

			// getValues must not be null, since the inner loop iterates it directly; a model with
			// no values adds no rows.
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
		
		// Same (Name, Value) layout for DBMyJobsFilters, read back by getFilters with that table
		// name. clearAllTableExceptGuestFilters empties this table too.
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
		
		// Same (Name, Value) layout for guest filters, read by getGuestFilters. Neither
		// clearAllTableData nor clearAllTableExceptGuestFilters removes these rows.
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
		
		// Same (Name, Value) layout for glitch filters, read by getGlitchFilters. Only
		// removeSavedFiltersFromDB or a direct table delete clears them here.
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
			String propertyId) {
		
		// Returns without writing when db is null, when the summary list is null or empty, or when
		// propertyId is empty. A null response itself throws NullPointerException at getSummary.
		if (db == null) {
			return;
		} 
		
		if (response.getSummary() == null || response.getSummary().size() == 0) {
			return;
		}
		
		if (TextUtils.isEmpty(propertyId)) {
			return;
		}

		// All status updates run in one transaction, so a room that fails to bind, for example one
		// with a null HK status, stops the loop before the commit.
		db.beginTransaction();
		
		// A room is matched on its location code and on sPropertyID, which is bound to the
		// propertyId argument. Rooms missing from the summary keep their current status.
		String query  = "UPDATE DBLocation set sHKStatus=? WHERE sID=? AND sPropertyID=?";
		
		SQLiteStatement statement = db.compileStatement(query);
		
		for(RoomHkStatusModel item : response.getSummary()){
			statement.bindString(1, item.getHkStatus());
			statement.bindString(2, item.getLocationCode());
			statement.bindString(3, Utils.getNonNullString(propertyId));
			statement.execute();
			statement.clearBindings();
		}
		
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}
	/**
	 * Returns the stored sIsRead value for a notification id, or 0 when no row exists, so a new
	 * notification starts unread. It falls back to DBAdapter when db is null or closed.
	 * insertOrUpdateNotification calls it inside its open transaction.
	 */
	private static long getReadStatusOfNotification(SQLiteDatabase db, String notificationId) {

		SQLiteDatabase readStatusDB = null;
		long result = 0;
		if (db == null || !db.isOpen()) {
			readStatusDB = DBAdapter.openDataBase();
		} else {
			readStatusDB = db;
		}
		Cursor c = readStatusDB.rawQuery(
				"select sIsRead from DBNotification where sID=?", new String[]{String.valueOf(notificationId)});
		c.moveToFirst();
		if(c.getCount()>0){
			result = c.getLong(c.getColumnIndex("sIsRead"));
		}
		
		c.close();
		return result;
	}
	
	public static int getRecordCount(SQLiteDatabase calendarDB, String table,String propertyId,String side) {
		boolean isGuest = false;
		// DBGuest is matched case-insensitively and counted by property alone, matching
		// insertOrUpdateGuest, which writes no sLanguageID. Every other table is also filtered by
		// the side argument as sLanguageID.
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
		// longForQuery throws on failure, for example a missing table, instead of returning. The
		// long count is narrowed to int.
		return (int) count;
	}
	
	
	public static void deleteTableData(SQLiteDatabase calendarDB, String table,String propertyId) {
		
		if (calendarDB == null) {
			return;
		}
		
		// Removes only the rows of the given property; rows of other properties stay.
		calendarDB.delete(table, "sPropertyID= ?", new String[]{String.valueOf(propertyId)});

	}
	
	
	public static void deleteTableData(SQLiteDatabase calendarDB, String table) {
		
		if (calendarDB == null) {
			return;
		}
		
		// A null where clause deletes every row of the table.
		calendarDB.delete(table, null, null);

	}
	
	/**
	 * Returns the stored departure text of the first guest row with this id, already carrying a
	 * space in place of the T from insertOrUpdateGuest. It returns "" when nothing matches or when
	 * an exception occurs, which is printed.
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

	/**
	 * Lists guests of a property, each with its room name from DBLocation in the given language.
	 * The LEFT JOIN keeps guests whose location is missing or stored only in another language,
	 * with a null room name. Type selects filter and order: 0 gives all guests by last then first
	 * name; 1, 6 or 7 that status by name; 2 that status by room; 3 that status by latest
	 * departure. Any other type adds no status filter and no ORDER BY.
	 */
	public static List<GuestModel_ToShow> getGuestList(SQLiteDatabase database, String language, String property, int type){

		List<GuestModel_ToShow> guestList = new ArrayList<GuestModel_ToShow>();

		if (database == null) {
			return guestList;
		}

		String sql = "SELECT  DBGuest.sID,DBGuest.sName,DBGuest.sPropertyID,sStatus,sLocationID,sVIPLevel,sReservationID,sArrivalTime,sDepartureTime,sVIPCode,sTaggedStaffs,sPAX,DBLocation.sName,sHasMembership,sHasGlitches,sHasJobs,sExternalDescription,sFirstName,sLastName,sReservationVersion FROM DBGuest LEFT JOIN DBLocation ON sLocationID =DBLocation.sID AND DBLocation.sLanguageID =?"
				+ " WHERE DBGuest.sPropertyID =?";

		switch(type){
		case 0:
			sql +=" ORDER BY DBGuest.sLastName, DBGuest.sFirstName";
			break;
		case 1:
		case 6:
		case 7:
			sql +=" AND sStatus = "+type+" ORDER BY DBGuest.sLastName, DBGuest.sFirstName";
			break;
		case 2:
			// CAST to INTEGER sorts room names as numbers, so 101, 205, 1001 rather than the text
			// order 1001, 101, 205. A name with no leading digits casts to 0 and sorts first.
			sql +=" AND sStatus = "+type+" ORDER BY CAST(DBLocation.sName AS INTEGER)";
			break;
		case 3:
			sql +=" AND sStatus = "+type+" ORDER BY DBGuest.sDepartureTime DESC";
			break;
		}

		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(language), String.valueOf(property)});

		try{
			if (cursor.moveToFirst()) {

				do {
					GuestModel_ToShow item = new GuestModel_ToShow();
					// Columns 0, 1, 2 and 12 are read by position. Column 1 is the guest's sName
					// and column 12 the location's, since both tables use the name sName.
					// Integer.parseInt on the id, location id and reservation id throws for
					// non-numeric text; the finally block still closes the cursor.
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
					item.setLocation_name(cursor.getString(12));
					item.setPAX(cursor.getString(cursor.getColumnIndex("sPAX")));
					item.setCallRegistered(cursor.getString(cursor.getColumnIndex("sHasJobs")));
					item.setGlitchRegistered(cursor.getString(cursor.getColumnIndex("sHasGlitches")));
					// sHasMembership is stored as 1 or 0 by insertOrUpdateGuest, so only 1 becomes
					// true.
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

	/**
	 * Returns one entry per undeleted location of the property. Guest fields are filled when a
	 * guest with status 1, 6, 7 or 2 is linked to that location, and are null when none is. A
	 * location with two such guests appears twice. An empty or null hkStatus applies no
	 * housekeeping filter, and results are sorted by room number through the CAST.
	 */
	public static List<RoomGuestModel> getRoomGuestData(SQLiteDatabase database, String propertyId, String hkStatus, String language) {

		List<RoomGuestModel> itemsList = new ArrayList<RoomGuestModel>();
		if(database == null) {
			return itemsList;
		}

		List<String> args = new ArrayList<String>();

		String query = "SELECT DBLocation.sID, DBLocation.sName, DBLocation.sType, DBLocation.sHKStatus, " +
				"DBGuest.sID, DBGuest.sName, DBGuest.sStatus, DBGuest.sReservationID, DBGuest.sDepartureTime," +
				" DBGuest.sArrivalTime, DBGuest.sPAX " +
				"FROM DBLocation LEFT JOIN DBGuest ON DBLocation.sID " +
				"= DBGuest.sLocationID AND DBGuest.sStatus in ('1','6','7','2') " +
				"WHERE DBLocation.sPropertyID =? AND DBLocation.sDeleted = 0";
		args.add(String.valueOf(propertyId));


		if (hkStatus != null && !"".equalsIgnoreCase(hkStatus)) {
			query = query + " AND DBLocation.sHKStatus=?";
			args.add(hkStatus);
		}

		query = query + " ORDER BY CAST(DBLocation.sName as INTEGER)";
		Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

		if (cursor.moveToFirst()) {
			do {
				RoomGuestModel item = new RoomGuestModel();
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
		cursor.close();

		return itemsList;
	}

	/**
	 * Reads DBJob rows for one language, newest sUpdationDate first. Property, status code and
	 * assignee filters are added only when their argument is not the empty string. A null argument
	 * also adds its filter, because equalsIgnoreCase(null) is false and String.valueOf turns null
	 * into the text "null".
	 */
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
					// Columns are read by position in select-list order, which matches
					// insertOrUpdateJobs. Indexes 22 (language), 61 (duplicate flag) and 67 to 70
					// (heights) are not copied into the TsCall.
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
					// Overwrites the location name set from column 33 with sLocationTitle.
					// insertOrUpdateJobs fills both columns with the same value.
					item.setLocationName(cursor.getString(37));
					item.setRequestedByCode(cursor.getString(38));
					item.setDepartment(cursor.getString(39));
					item.setReportedBy(cursor.getString(40));
					item.setMRT(cursor.getString(41));
					item.setRequestedBy(cursor.getString(42));
					item.setSMSReceived(cursor.getString(43));
					item.setCallStatus(cursor.getInt(44)+"");
					item.setAttachmentCount(cursor.getInt(45)+"");
					item.setEscalationLevel(cursor.getInt(46)	+"");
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
					// Splits the stored comma list into ids. An empty column gives a one-element
					// list holding "" rather than an empty list, and a null column throws
					// NullPointerException.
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
		// Selects non-deleted glitches of one property and language, in the same column order that
		// insertOrUpdateGlitches writes. An empty filterId adds no status filter. A null filterId
		// adds the condition sStatusID='null', because ("").equalsIgnoreCase(null) is false and
		// concatenation writes "null".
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
					// Cursor column n-1 holds bind index n from insertOrUpdateGlitches. The
					// heights, involved staff ids, close and reopen flags, and the duplicate and
					// remarks columns are selected but not copied.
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
					// The tagged id column is split on commas. An empty value gives a list holding
					// one empty string.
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
					// Overwrites the guest location set from column 51. Both columns are written
					// from the same getter by insertOrUpdateGlitches.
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
		// Replaces sTaggedStaffs on every DBGuest row whose sID equals guestID; the WHERE clause
		// uses only the guest id. It returns the row count from SQLiteDatabase.update, which is 0
		// when no guest matches, or -1 when db is null.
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
		// Joins the staff row to its department and returns the id and name from the first match.
		// When db is null, the staff member or department is missing, or the department is
		// deleted, an unset DepartmentModel is returned instead of null.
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
		// Returns the name of a non-deleted staff member of the property, or "" when db is null,
		// either id is empty, or no row matches.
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
		// Sets sHKStatus on every DBLocation row with this id, in all properties and languages. A
		// null db returns without change.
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
		// Returns VIP levels whose PropertyId equals filterId. When last_language_code is set,
		// only rows with that sLanguageID are returned. Every value comes back as the string
		// stored by insertOrUpdateVIPLevels or insertOrUpdateVIPLevelMasters.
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
		// Returns the distinct sPAX values of every guest in every property, sorted as text, so
		// "10" comes before "2". Each value becomes a ReasonModel whose id and name are the same
		// PAX text. Guests stored with empty PAX add a "" entry.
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
		// Regroups (Name, Value) rows into a map from filter name to its values, in cursor order.
		// A name with no rows is simply absent from the map. The table name is joined into the SQL
		// as given.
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
		// Same regrouping over every row of DBGuestFilters; the query has no property condition.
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
		// Same regrouping over every row of DBGlitchFilters.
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
		// Splits the comma list and runs one query per id, so the result follows the order of the
		// input ids. An id listed twice returns its staff member twice. An empty list string still
		// runs one query with an empty id. A null list throws NullPointerException at split.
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
					// The department id is read with getInt, so the empty department that
					// insertOrUpdateStaffMasters stores comes back as 0.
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
		// Same per-id queries as getStaffList, but with no property condition. Each id therefore
		// matches its rows in every property and language, one TagStaffs entry per row, carrying
		// that row's language code.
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

		// Returns true only when the first DBStaff row with this id has sIsLogin equal to 1. No
		// matching row, or a null database, gives false.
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

		// Returns true when any DBStaff row has this sID and property. Both values are ints joined
		// into the SQL as numbers. The finally block closes the cursor after either return.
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
		// Returns non-deleted locations of the property, optionally of one type, and in the stored
		// language when one is set. propertyId is joined into the SQL without quotes, so it must
		// be a plain number.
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

		// Rows are ordered by sName as text first, so "10" comes before "9". The CAST term only
		// orders names that are equal as text.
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
		// Returns rooms (sType 'R') of the property with their housekeeping status, with null
		// columns turned into "". propertyId is joined without quotes and must be a plain number.
		// There is no language condition, so a room stored in two languages appears twice.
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
		// Same room summary, narrowed to one housekeeping status, with both values quoted. An
		// empty property id or status returns an empty list.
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
		// Same room summary as getRoomSummaryModelsFromDBLocation, with the property id quoted and
		// no status condition.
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




	// get information of location
	public static LocationGuestModel getLocation(final SQLiteDatabase db,
			final String roomNo, final String propertyId) {
		// Looks up a location by id: roomNo is compared with sID, not with sName. The lookup is
		// narrowed to the property when one is given. When several rows match, for example one per
		// language, the loop leaves the values of the last row. A null db, an empty roomNo or no
		// match returns an unset model.
		final LocationGuestModel locationGuestModel = new LocationGuestModel();

		if (db == null || TextUtils.isEmpty(roomNo)) {
			return locationGuestModel;
		}

		String Query = "SELECT sID, sName, sType FROM " + DBHelper.DBLocation
				+ " WHERE sID=? AND sDeleted=0";
		String[] args = new String[] { roomNo };
		if (!TextUtils.isEmpty(propertyId)) {
			Query = "SELECT sID, sName, sType FROM " + DBHelper.DBLocation
					+ " WHERE sID=? AND sDeleted=0 AND sPropertyID = ?";
			args = new String[] { roomNo, propertyId };
		}
		final Cursor cursor = db.rawQuery(Query, args);
		try {
			if (cursor.moveToFirst()) {
				do {
					locationGuestModel.setLocationID(cursor.getString(0));
					locationGuestModel.setLocationName(cursor.getString(1));
					locationGuestModel.setLocationType(cursor.getString(2));
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return locationGuestModel;
	}
	
	// get room list of hotel
	public static List<LocationGuestModel> getPrivateRoomList(
			final SQLiteDatabase db, final String propertyId) {
		// Returns rooms of the property in the language from the application's general settings
		// model, not the stored preference, so that model and its user detail must be set. Each
		// room carries the guest with status 2 linked to it. Rooms with none have null guest
		// fields, and a room with two such guests appears twice.
		List<LocationGuestModel> roomList = new ArrayList<LocationGuestModel>();

		if (db == null) {
			return roomList;
		}

		final Cursor cursor = db
				.rawQuery(
						"SELECT DBLocation.sID, DBLocation.sName, DBLocation.sType, DBLocation.sHKStatus, "
								+ "DBGuest.sID, DBGuest.sName, DBGuest.sStatus, DBLocation.sPropertyID, DBGuest.sReservationID, DBGuest.sArrivalTime, DBGuest.sDepartureTime FROM DBLocation LEFT JOIN DBGuest "
								+ "ON DBLocation.sID = DBGuest.sLocationID AND DBGuest.sStatus in ('2') "
								+ "WHERE DBLocation.sPropertyID = ? AND DBLocation.sLanguageID = ? AND "
								+ "DBLocation.sType='R' AND DBLocation.sDeleted = 0 ORDER BY CAST(DBLocation.sName AS INTEGER)",
						new String[] {
								String.valueOf(propertyId),
								String.valueOf(EvnoDexApplication.mGeneralSettingsModel
										.getUserDetail().getLanguageCode()) });

		try {
			if (cursor.moveToFirst()) {
				do {
					final LocationGuestModel roomInfo = new LocationGuestModel();
					roomInfo.setLocationID(cursor.getString(0));
					roomInfo.setLocationName(cursor.getString(1));
					roomInfo.setGuestID(cursor.getString(4));
					roomInfo.setGuestName(cursor.getString(5));
					roomInfo.setLocationType(cursor.getString(2));
					roomInfo.setGuestStatus(cursor.getString(6));
					roomInfo.setArrivalTime(cursor.getString(9));
					roomInfo.setDepartureTime(cursor.getString(10));
					roomList.add(roomInfo);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return roomList;

	}
	


	// get guests with their locations for jobs
	public static List<LocationGuestModel> getGuestListForJobs(
			final SQLiteDatabase db, final String propertyId, final int status) {
		// Guests of the property joined to their non-deleted location. The INNER JOIN drops guests
		// without one. A status above 0 adds an sStatus condition, and 0 or less returns all
		// statuses. The join has no language condition, so a location stored in several languages
		// returns its guest once per language row.
		final List<LocationGuestModel> roomList = new ArrayList<LocationGuestModel>();

		if (db == null) {
			return roomList;
		}

		String query = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs FROM "
				+ DBHelper.DBGuest
				+ " g INNER JOIN "
				+ DBHelper.DBLocation
				+ " l ON l.sID=g.sLocationID AND l.sDeleted=0 WHERE g.sPropertyID=?";
		if (status > 0)
			query += " AND sStatus = " + status;

		final Cursor cursor = db.rawQuery(query
				+ " ORDER BY CAST(l.sName AS INTEGER)",
				new String[] { String.valueOf(propertyId) });

		try {
			if (cursor.moveToFirst()) {
				do {
					final LocationGuestModel roomInfo = new LocationGuestModel();
					roomInfo.setLocationID(cursor.getString(0));
					roomInfo.setLocationName(cursor.getString(1));
					roomInfo.setGuestID(cursor.getString(2));
					roomInfo.setGuestName(cursor.getString(3));
					roomInfo.setVIPLevel(cursor.getString(4));
					roomInfo.setReservationID(cursor.getString(5));
					roomInfo.setVIPCode(cursor.getString(6));
					roomInfo.setLocationType(cursor.getString(7));
					roomInfo.setGuestStatus(cursor.getString(8));
					roomInfo.setTaggedStaff(cursor.getString(9));
					roomList.add(roomInfo);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return roomList;
	}

	// get guests for glitches, including guests without a location
	public static List<LocationGuestModel> getGuestListForGlitch(
			final SQLiteDatabase db, final String propertyId, final int status) {
		// The LEFT OUTER JOIN keeps guests whose location is missing or deleted, with null
		// location fields. Rows are sorted by room name and then guest name as text, and SQLite
		// puts null room names first.
		final List<LocationGuestModel> roomList = new ArrayList<LocationGuestModel>();

		if (db == null) {
			return roomList;
		}

		String query = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs FROM "
				+ DBHelper.DBGuest
				+ " g LEFT OUTER JOIN "
				+ DBHelper.DBLocation
				+ " l ON l.sID=g.sLocationID AND l.sDeleted=0 WHERE g.sPropertyID=?";
		if (status > 0)
			query += " AND sStatus = " + status;

		final Cursor cursor = db.rawQuery(query
				+ " ORDER BY l.sName, g.sName",
				new String[] { String.valueOf(propertyId) });

		try {
			if (cursor.moveToFirst()) {
				do {
					final LocationGuestModel roomInfo = new LocationGuestModel();
					roomInfo.setLocationID(cursor.getString(0));
					roomInfo.setLocationName(cursor.getString(1));
					roomInfo.setGuestID(cursor.getString(2));
					roomInfo.setGuestName(cursor.getString(3));
					roomInfo.setVIPLevel(cursor.getString(4));
					roomInfo.setReservationID(cursor.getString(5));
					roomInfo.setVIPCode(cursor.getString(6));
					roomInfo.setLocationType(cursor.getString(7));
					roomInfo.setGuestStatus(cursor.getString(8));
					roomInfo.setTaggedStaff(cursor.getString(9));
					roomList.add(roomInfo);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return roomList;
	}

	// get guest information
	public static LocationGuestModel getGuest(
			final SQLiteDatabase db, final String reservationId, final int status) {
		// The reservationId argument is compared with g.sID. The guest must have an undeleted
		// location to match. When several rows match, the model keeps the values of the last row,
		// and no match leaves it unset.
		final LocationGuestModel roomInfo = new LocationGuestModel();

		if (db == null) {
			return roomInfo;
		}

		String query = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs FROM "
				+ DBHelper.DBGuest
				+ " g INNER JOIN "
				+ DBHelper.DBLocation
				+ " l ON l.sID=g.sLocationID AND g.sID=?"
				+ " AND l.sDeleted=0";
		if (status > 0)
			query += " AND sStatus = " + status;

		final Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(reservationId) });

		try {
			if (cursor.moveToFirst()) {
				do {
					roomInfo.setLocationID(cursor.getString(0));
					roomInfo.setLocationName(cursor.getString(1));
					roomInfo.setGuestID(cursor.getString(2));
					roomInfo.setGuestName(cursor.getString(3));
					roomInfo.setVIPLevel(cursor.getString(4));
					roomInfo.setReservationID(cursor.getString(5));
					roomInfo.setVIPCode(cursor.getString(6));
					roomInfo.setLocationType(cursor.getString(7));
					roomInfo.setGuestStatus(cursor.getString(8));
					roomInfo.setTaggedStaff(cursor.getString(9));
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return roomInfo;
	}

	public static List<CallCategorieModel> getCategoryList(
			final SQLiteDatabase db, final String propertyId, String categoryTable) {
		final List<CallCategorieModel> categorylist = new ArrayList<CallCategorieModel>();

		// A null db or empty propertyId returns an empty list without querying.
		if (db == null || TextUtils.isEmpty(propertyId)) {
			return categorylist;
		}

		String mQuery = "";
		String[] args = null;

		// For DBCallCategory, each category is joined to its skill in the same property. The
		// department id is taken from the skill row, not from the category's own sDeptId, and a
		// category whose skill is missing is left out. Any other table returns id and name only.
		if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
			mQuery = "SELECT c.sID, c.sName, s.sDeptId, c.sSkillID, c.IsKMTCategory FROM "
					+ categoryTable
					+ " c, "
					+ "DBSKill s WHERE c.sSkillId = s.sId  AND c.sPropertyID = s.sPropertyID AND "
					+ "c.sDeleted=0 AND c.sPropertyID = ?";
			args = new String[] { Utils.getNonNullString(propertyId) };
			// With a stored language, the query is limited to it and sorted ignoring case. Without
			// one, the sort is case-sensitive, so "Zebra" comes before "apple".
			if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference
					.getInstance().getPrefrence("last_language_code")))) {
				mQuery += " AND c.sLanguageID =?"
						+ " ORDER BY c.sName COLLATE NOCASE";
				args = new String[] { Utils.getNonNullString(propertyId),
						String.valueOf(AppPreference.getInstance()
						.getPrefrence("last_language_code")) };
			} else {
				mQuery += " ORDER BY c.sName";
			}
		} else {

			mQuery = "SELECT sID, sName FROM " + categoryTable
					+ " WHERE sDeleted=0 AND sPropertyID=?";
			args = new String[] { Utils.getNonNullString(propertyId) };

			if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference
					.getInstance().getPrefrence("last_language_code")))) {
				mQuery += " AND sLanguageID =?"
						+ " ORDER BY sName COLLATE NOCASE";
				args = new String[] { Utils.getNonNullString(propertyId),
						String.valueOf(AppPreference.getInstance()
						.getPrefrence("last_language_code")) };
			} else {
				mQuery += " ORDER BY sName";
			}
		}

		final Cursor cursor = db.rawQuery(mQuery, args);
		try {
			if (cursor.moveToFirst()) {
				do {
					final CallCategorieModel categoryModel = new CallCategorieModel();
					categoryModel
							.setId(Integer.parseInt(cursor.getString(0)));
					categoryModel.setDescription(cursor.getString(1));

					if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
						categoryModel.setDeptId(cursor.getString(2));
						// Integer.parseInt on the skill id throws for empty or non-numeric text;
						// the finally block still closes the cursor.
						categoryModel.setSkillId(Integer.parseInt(cursor.getString(3)));
						categoryModel.setIsKMTCategory(cursor.getString(4));
					}

					categorylist.add(categoryModel);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return categorylist;
	}
	
	public static List<CallCategorieModel> getGlitchCategoryList(
			final SQLiteDatabase db, final String propertyId) {
		// Glitch categories of the property, limited to the stored language when one is set. Both
		// branches sort by name case-sensitively, and a non-numeric sID makes Integer.parseInt
		// throw.
		final List<CallCategorieModel> categorylist = new ArrayList<CallCategorieModel>();

		if (db == null) {
			return categorylist;
		}

		String mQuery = "SELECT sID, sName FROM " + DBGlitchCategory
				+ " WHERE sDeleted=0 AND sPropertyID=?";
		String[] args = new String[] { String.valueOf(propertyId) };

		if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference
				.getInstance().getPrefrence("last_language_code")))) {
			mQuery += " AND sLanguageID =?"
					+ " ORDER BY sName";
			args = new String[] { String.valueOf(propertyId),
					String.valueOf(AppPreference.getInstance()
					.getPrefrence("last_language_code")) };
		} else {
			mQuery += " ORDER BY sName";
		}
		final Cursor cursor = db.rawQuery(mQuery, args);

		try {
			if (cursor.moveToFirst()) {
				do {
					final CallCategorieModel categoryModel = new CallCategorieModel();
					categoryModel
							.setId(Integer.parseInt(cursor.getString(0)));
					categoryModel.setDescription(cursor.getString(1));
					categorylist.add(categoryModel);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return categorylist;
	}

	
	public static String getVIPCodeFromReservationId(final SQLiteDatabase db,
			final String reservationID, final String sPropertyID) {
		// Returns the sVIPCode of the first guest with this reservation id in the property, or ""
		// when db is null or nothing matches. If reading throws, the cursor is closed and the same
		// throwable is rethrown. Otherwise the cursor is closed after the block.
		String vipCode = "";

		if (db == null) {
			return "";
		}

		Cursor vipCur = db.rawQuery(
				"SELECT sVIPCode from DBGuest WHERE sReservationID=? AND sPropertyID=?",
				new String[] { String.valueOf(reservationID), String.valueOf(sPropertyID) });

		if (vipCur != null) {
			try {
				if (vipCur.moveToFirst()) {
					vipCode = vipCur.getString(0);
				}
			} catch (Throwable t) {
				try {
					vipCur.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				throw t;
			}
		}
		try {
			vipCur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vipCode;
	}

	
	public static CallCategorieModel getCategory(
			final SQLiteDatabase db, final String callCategoryId, String categoryTable) {
		// Returns a single category by id, in any property or language. When several rows match,
		// the model keeps the values of the last one. The DBCallCategory branch needs a matching
		// skill row, as in getCategoryList.
		final CallCategorieModel categoryList = new CallCategorieModel();

		if (db == null) {
			return categoryList;
		}
		String mQuery = "";
		if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
			mQuery = "SELECT c.sID, c.sName, s.sDeptId, c.sSkillID, c.IsKMTCategory FROM "
					+ categoryTable
					+ " c, "
					+ "DBSKill s WHERE c.sSkillId = s.sId  AND c.sPropertyID = s.sPropertyID "
					+ "AND c.sDeleted=0 AND c.sID = ?";

		} else {
			mQuery = "SELECT sID, sName FROM " + categoryTable
					+ " WHERE sDeleted=0 AND sID=?";

		}
		final Cursor cursor = db.rawQuery(mQuery,
				new String[] { String.valueOf(callCategoryId) });

		try {
			if (cursor.moveToFirst()) {
				do {
					categoryList.setId(Integer.parseInt(cursor.getString(0)));
					categoryList.setDescription(cursor.getString(1));

					if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
						categoryList.setDeptId(cursor.getString(2));
						categoryList.setSkillId(Integer.parseInt(cursor.getString(3)));
						categoryList.setIsKMTCategory(cursor.getString(4));
					}

				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return categoryList;
	}

	public static List<CallDescriptionModel> getDescriptionList(
			final SQLiteDatabase db, final String propertyId, String descriptionTable) {
		final List<CallDescriptionModel> descriptionlist = new ArrayList<CallDescriptionModel>();

		// For DBCallDescription, each description is joined to its category, both in the same
		// property, with no language condition. If descriptions or categories are stored once per
		// language, each matching pair comes back as its own row. Other tables return id, name and
		// category id.
		if (db == null || TextUtils.isEmpty(propertyId)) {
			return descriptionlist;
		}
		String query = "";
		if (DBCallDescription.equalsIgnoreCase(descriptionTable)) {
			query = "SELECT d.sID, d.sName, d.sISQuick, d.sIsRecent, d.sPriority, c.sID, d.sDuplicate, c.IsKMTCategory FROM "
					+ descriptionTable
					+ " d, DBCallCategory c "
					+ "WHERE d.sCategoryID = c.sID AND d.sDeleted=0 AND "
					+ "d.sPropertyID=?"
					+ " AND c.sPropertyID=?"
					+ " ORDER BY d.sName";
		} else {
			query = "SELECT sID, sName, sCategoryID FROM " + descriptionTable
					+ " WHERE sDeleted=0 AND sPropertyID=?"
					+ " ORDER BY sName";
		}

		final String[] args = DBCallDescription.equalsIgnoreCase(descriptionTable)
				? new String[] { propertyId, propertyId }
				: new String[] { propertyId };
		final Cursor cursor = db.rawQuery(query, args);

		try {
			if (cursor.moveToFirst()) {
				do {
					final CallDescriptionModel descriptionModel = new CallDescriptionModel();

					if (DBCallDescription.equalsIgnoreCase(descriptionTable)) {
						descriptionModel.setId(Integer.parseInt(cursor.getString(0)));
						descriptionModel.setDescription(cursor.getString(1));
						descriptionModel.setIsQuick(cursor.getInt(2) == 1);
						descriptionModel.setIsRecent(cursor.getInt(3) == 1);
						// sPriority is stored as text made from an int, so Integer.parseInt reads
						// it back; empty text throws.
						descriptionModel.setPriority(Integer.parseInt(cursor.getString(4)));
						descriptionModel.setCategoryId(Integer.parseInt(cursor.getString(5)));
						descriptionModel.setDuplicate(cursor.getInt(6) == 1);
					
						descriptionModel.setIsKMTCategory(cursor.getString(7));
					} else {
						descriptionModel.setId(Integer.parseInt(cursor.getString(0)));
						descriptionModel.setDescription(cursor.getString(1));
						descriptionModel.setCategoryId(Integer.parseInt(cursor.getString(2)));
					}

					// The property id comes from the argument through
					// Utils.getNonNullIntegerString, not from the row.
					descriptionModel.setPropertyId(Utils
							.getNonNullIntegerString(propertyId));
					descriptionlist.add(descriptionModel);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return descriptionlist;
	}

	public static CallDescriptionModel getDescription(
			final SQLiteDatabase db, final String callDescriptionId,
			String descriptionTable) {
		// Returns a single description by id, in any property or language, and the last matching
		// row wins. It has no join, so IsKMTCategory and the duplicate flag are not filled.
		final CallDescriptionModel descriptionModel = new CallDescriptionModel();

		if (db == null) {
			return descriptionModel;
		}

		String query = "";

		if (DBCallDescription.equalsIgnoreCase(descriptionTable)) {
			query = "SELECT sID, sName, sIsQuick, sIsRecent, sPriority, sCategoryID FROM "
					+ descriptionTable + " WHERE sDeleted=0 AND sID=?";
		} else {
			query = "SELECT sID, sName, sCategoryID FROM " + descriptionTable
					+ " WHERE sDeleted=0 AND sID=?";
		}

		final Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(callDescriptionId) });

		try {
			if (cursor.moveToFirst()) {
				do {

					if (DBCallDescription.equalsIgnoreCase(descriptionTable)) {
						descriptionModel
								.setId(Integer.parseInt(cursor.getString(0)));
						descriptionModel.setDescription(cursor.getString(1));
						descriptionModel.setIsQuick(cursor.getInt(2) == 1);
						descriptionModel.setIsRecent(cursor.getInt(3) == 1);
						descriptionModel.setPriority(Integer.parseInt(cursor.getString(4)));
						descriptionModel.setCategoryId(Integer.parseInt(cursor.getString(5)));

					} else {
						descriptionModel
								.setId(Integer.parseInt(cursor.getString(0)));
						descriptionModel.setDescription(cursor.getString(1));
						descriptionModel.setCategoryId(Integer
								.parseInt(cursor.getString(2)));
					}

				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return descriptionModel;
	}

	public static List<StaffModel> getStaffList(final SQLiteDatabase db,
			final String propertyId) {
		// Returns non-deleted staff of the property, in the stored language when one is set. An
		// empty department id becomes 0, and sIsLogin, sServiceStaff and sStaffDisabled become
		// booleans through getInt(...) == 1.
		final List<StaffModel> staffList = new ArrayList<StaffModel>();

		if (db == null) {
			return staffList;
		}

		String query = "SELECT sID, sName, sIsLogin, sDepartmentID, sServiceStaff, sStaffDisabled FROM " + DBHelper.DBStaff
				+ " WHERE sPropertyID=?";
		String[] args = new String[] { String.valueOf(propertyId) };
		if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference
				.getInstance().getPrefrence("last_language_code")))) {
			query += " AND sLanguageID =?"
					+ " AND sDeleted = 0";
			args = new String[] { String.valueOf(propertyId),
					String.valueOf(AppPreference.getInstance()
					.getPrefrence("last_language_code")) };

		} else {
			query += " AND sDeleted = 0";
		}

		final Cursor cursor = db.rawQuery(query, args);

		try {
			if (cursor.moveToFirst()) {
				do {
					final StaffModel model = new StaffModel();
					model.setId(Integer.parseInt(cursor.getString(0)));
					model.setDescription(cursor.getString(1));
					model.setStatus(cursor.getInt(2) == 1);
					model.setDeptId(TextUtils.isEmpty(cursor.getString(3)) ? 0 : Integer
							.parseInt(cursor.getString(3)));
					model.setServiceStaff(cursor.getInt(4) == 1);
					
					model.setAccountDisabled(cursor.getInt(5) == 1);

					staffList.add(model);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return staffList;
	}

	// get staff ids for the given skill ids
	public static List<String> getStaffIdsBySkill(final SQLiteDatabase db,
			final List<String> skillIds) {
		// A null skillIds list throws at isEmpty. An empty list returns before any query is built.
		final List<String> staffIds = new ArrayList<String>();

		if (db == null || skillIds.isEmpty()) {
			return staffIds;
		}

		String ids = "";
		final String[] args = new String[skillIds.size()];
		int index = 0;
		for (final String id : skillIds) {
			// Adds one ? per skill id so the IN list and args have the same length: ids a, b, c
			// give "?,?," before trimming. A staff member holding several of the skills is
			// returned once per skill.
			ids += "?" + ",";
			args[index++] = String.valueOf(id);
		}

		// drop the trailing comma
		ids = ids.substring(0, ids.length() - 1);

		final Cursor cursor = db
				.rawQuery("SELECT staffId FROM " + DBSkills + " WHERE sId IN (" + ids + ")",
						args);

		try {
			if (cursor.moveToFirst()) {
				do {
					staffIds.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return staffIds;
	}

	// get housekeeping status options
	public static ArrayList<HKStatusModel> getHKStatusList(
			final SQLiteDatabase db, final String propertyId) {
		// Housekeeping status options for one property, in the order the cursor returns them, each
		// with code, description and property.
		final ArrayList<HKStatusModel> status = new ArrayList<HKStatusModel>();

		if (db == null) {
			return status;
		}

		final Cursor cursor = db
				.rawQuery(
						"SELECT sID,sDescription,sPropertyID FROM DBRoomHKStatusOption WHERE sPropertyID=?",
						new String[] { String.valueOf(propertyId) });

		try {
			if (cursor.moveToFirst()) {
				do {
					final HKStatusModel hkstatus = new HKStatusModel();
					hkstatus.setCode(cursor.getString(0));
					hkstatus.setDescription(cursor.getString(1));
					hkstatus.setPropertyId(cursor.getString(2));

					status.add(hkstatus);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return status;
	}

	// get room status list
	public static List<HKStatusModel> getRoomStatusMasterList(
			final SQLiteDatabase db, final String propertyId) {
		// Room status masters of the property, with null columns turned into "". The rows reuse
		// HKStatusModel, so the name lands in the description field. An empty propertyId returns
		// an empty list.
		List<HKStatusModel> status = new ArrayList<HKStatusModel>();

		if (db == null || TextUtils.isEmpty(propertyId)) {
			return status;
		}

		final Cursor cursor = db
				.rawQuery(
						"SELECT sID,sName,sPropertyID FROM DBRoomStatusMasters WHERE sPropertyID=?",
						new String[] { propertyId });

		try {
			if (cursor.moveToFirst()) {
				do {
					final HKStatusModel hkstatus = new HKStatusModel();
					hkstatus.setCode(Utils.getNonNullString(cursor.getString(0)));
					hkstatus.setDescription(Utils.getNonNullString(cursor
							.getString(1)));
					hkstatus.setPropertyId(Utils.getNonNullString(cursor.getString(2)));

					status.add(hkstatus);
				} while (cursor.moveToNext());
			}
		} finally {
			try {
				cursor.close();
			} catch (final Exception e) {
			}
		}

		return status;
	}
	



    /**
     * This function is used returns the list of departments list for the guest call
     */
    public static List<DepartmentModel> getDepartmentList(SQLiteDatabase database,
                                                            String propertyId) {
        // Returns non-deleted departments of the property, limited to the stored language when one
        // is set. Integer.parseInt on sID throws for non-numeric ids.
        List<DepartmentModel> departmentModels = new ArrayList<DepartmentModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return departmentModels;
        StringBuilder strSQL = new StringBuilder("SELECT sID, sName FROM "
                + DBDepartment + " WHERE sPropertyID=?");
        String[] args = new String[]{propertyId};
        String lastLanguageCode = Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"));
        if (!TextUtils.isEmpty(lastLanguageCode)) {
            strSQL.append(" AND sLanguageID =? AND sDeleted = 0");
            args = new String[]{propertyId, String.valueOf(AppPreference.getInstance().getPrefrence("last_language_code"))};
        } else
            strSQL.append(" AND sDeleted = 0");
        Cursor cursor = database.rawQuery(strSQL.toString(), args);
        try {
            if (cursor.moveToFirst()) {
                do {
                    DepartmentModel departmentModel = new DepartmentModel();
                    departmentModel.setId(Integer.parseInt(cursor.getString(0)));
                    departmentModel.setDescription(cursor.getString(1));
                    departmentModels.add(departmentModel);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return departmentModels;
    }

    /**
     * This function is used to return the reasons of the given type from the given table
     */
    public static List<ReasonModel> getTypeReasons(SQLiteDatabase database,
                                                     String propertyId, String tableName, String type) {
        // Reasons of one type for the property, with no language condition, so a reason stored
        // once per language appears once per language. For DBCallReason, sEstimatedTime is also
        // read, with getInt truncating a stored 1.5 to 1.
        List<ReasonModel> reasonModels = new ArrayList<ReasonModel>();
        if (database == null)
            return reasonModels;
        Cursor cursor;
        if (DBCallReason.equalsIgnoreCase(tableName))
            cursor = database.rawQuery("SELECT sID, sName, sEstimatedTime FROM "
                    + tableName
                    + " WHERE sPropertyID=?"
                    + " AND " + "sDeleted=0 AND sType=?",
                    new String[]{String.valueOf(propertyId), String.valueOf(type)});
        else
            cursor = database.rawQuery("SELECT sID, sName FROM " + tableName
                    + " WHERE sPropertyID=? AND "
                    + "sDeleted=0 AND sType=?",
                    new String[]{String.valueOf(propertyId), String.valueOf(type)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    ReasonModel reasonModel = new ReasonModel();
                    reasonModel.setReasonId(cursor.getString(0));
                    reasonModel.setReasonName(cursor.getString(1));
                    if (DBCallReason.equalsIgnoreCase(tableName)) {
                        reasonModel.setEstimatedTime(cursor.getInt(2));
                    }
                    reasonModels.add(reasonModel);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return reasonModels;
    }


    public static String getCallReasonDesc(SQLiteDatabase database,
                                             String call_reasonId, String propertyId) {
        // Returns the name of the first call reason with this id in the property, or "" when an
        // argument is empty, nothing matches, or an exception occurs, which is printed.
        String result = "";
        if (database == null || TextUtils.isEmpty(call_reasonId) || TextUtils.isEmpty(propertyId))
            return result;
        try {
            String Query = "SELECT sName FROM "
                    + DBCallReason
                    + " WHERE sID=? AND sPropertyID = ?";
            Cursor cursor = database.rawQuery(Query, new String[]{call_reasonId, propertyId});
            if (cursor == null || cursor.isClosed())
                return result;
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                result = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCallDescId(SQLiteDatabase database, String GlitchDescId) {
        // Returns the call description id of the first mapping row for this glitch description id,
        // or "" when none exists or an exception is printed. It opens a database through DBAdapter
        // when the given one is null or closed.
        String result = "";
        try {
            String Query = "SELECT CallDescId FROM "
                    + DBCallGlitchDescMapping
                    + " WHERE GlitchDescId=?";
            if (database == null || !database.isOpen())
                database = DBAdapter.openDataBase();
            Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(GlitchDescId)});
            if (cursor == null || cursor.isClosed())
                return result;
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                result = cursor.getString(0);
                cursor.close();
                return result;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getGlitchDescId(SQLiteDatabase database, String callDescId) {
        // The reverse of getCallDescId: returns the glitch description id of the first mapping row
        // for this call description id, or "".
        String result = "";
        try {
            String Query = "SELECT GlitchDescId FROM "
                    + DBCallGlitchDescMapping
                    + " WHERE CallDescId=?";
            if (database == null || !database.isOpen())
                database = DBAdapter.openDataBase();
            Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(callDescId)});
            if (cursor == null || cursor.isClosed())
                return result;
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                result = cursor.getString(0);
                cursor.close();
                return result;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * This function is used to return the recovery options with their approved
     * max cost for the property
     */
    public static List<GlitchRecoveryModel> getRecoveryReasons(SQLiteDatabase database,
                                                                 String propertyId) {
        // Non-deleted recovery options of the property, with the approved maximum cost returned as
        // the text stored in sMaxCost.
        List<GlitchRecoveryModel> list = new ArrayList<GlitchRecoveryModel>();
        if (database == null)
            return list;
        Cursor cursor = database.rawQuery("SELECT sID, sName, sMaxCost FROM "
                + DBRecoveryOption + " WHERE sPropertyID=?"
                + " " + "AND sDeleted=0", new String[]{String.valueOf(propertyId)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    GlitchRecoveryModel galaxyRecoveryCost = new GlitchRecoveryModel();
                    galaxyRecoveryCost.setCode(cursor.getString(0));
                    galaxyRecoveryCost.setDescription(cursor.getString(1));
                    galaxyRecoveryCost.setApprovedMaxCost(cursor.getString(2));

                    list.add(galaxyRecoveryCost);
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
     * This function is used to return all the guest temperaments
     */
    public static List<GuestTemperament> getTemperaments(SQLiteDatabase database) {
        // Every stored guest temperament as id and name. The table holds no property or language
        // value, so nothing narrows the list.
        List<GuestTemperament> guestTemperaments = new ArrayList<GuestTemperament>();
        if (database == null)
            return guestTemperaments;
        Cursor cursor = database.rawQuery("SELECT sID, sName FROM "
                + DBGuestTemperament, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    GuestTemperament guestTemperament = new GuestTemperament();
                    guestTemperament.setId(cursor.getString(0));
                    guestTemperament.setName(cursor.getString(1));
                    guestTemperaments.add(guestTemperament);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return guestTemperaments;
    }


    public static List<SingleTextSelectionModel> getPriorityMasters(SQLiteDatabase db) {
        // Every DBPriority row of every property and language, with nulls turned into "", each
        // marked unselected. Any exception while reading is swallowed, and the rows read before it
        // are returned.
        List<SingleTextSelectionModel> list = new ArrayList<SingleTextSelectionModel>();
        if (db == null)
            return list;
        Cursor cursor = db.rawQuery("SELECT sID, sName FROM " + DBPriority, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    SingleTextSelectionModel room = new SingleTextSelectionModel();
                    room.setId(Utils.getNonNullString(cursor.getString(0)));
                    room.setText(Utils.getNonNullString(cursor.getString(1)));
                    room.setSelected(false);
                    list.add(room);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return list;
    }


    public static String getPriorityNameFromId(SQLiteDatabase db, String id) {
        // Returns the name of the last row with this sId, in any property or language, or "" when
        // db is null or the id is empty.
        String name = "";
        if (db == null || TextUtils.isEmpty(id))
            return name;
        if (TextUtils.isEmpty(id))
            return name;
        Cursor cursor = db.rawQuery("SELECT sName FROM DBPriority  WHERE sId = ?", new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return name;
    }


    /**
     * This function is used to return the Minibar items of the property
     */
    public static List<MinibarItemModel> getMinibarItems(SQLiteDatabase database, String propertyId) {
        // Non-deleted minibar items of the property, sorted by name, without image data.
        // Integer.parseInt on the id and category id throws for non-numeric text.
        List<MinibarItemModel> list = new ArrayList<MinibarItemModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return list;
        Cursor cursor = database.rawQuery("SELECT sID, sTax, sRate, sName, sCategoryID  FROM "
                + DBBarItem + " WHERE sPropertyID=? AND "
                + "sDeleted=0" + " ORDER BY sName", new String[]{propertyId});
        try {
            if (cursor.moveToFirst()) {
                do {
                    MinibarItemModel minibarItemModel = new MinibarItemModel();
                    minibarItemModel.setId(Integer.parseInt(cursor.getString(0)));
                    minibarItemModel.setTax(cursor.getDouble(1));
                    minibarItemModel.setRate(cursor.getDouble(2));
                    minibarItemModel.setDescription(cursor.getString(3));
                    minibarItemModel.setCategory(Integer.parseInt(cursor.getString(4)));
                    minibarItemModel.setPropertyId(Utils.getNonNullString(propertyId));
                    list.add(minibarItemModel);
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


    public static String getMinibarItemImage(SQLiteDatabase db, int ID) {
        // Returns the image text of the item, or null when no row matches. A null db throws
        // NullPointerException at rawQuery.
        Cursor cursor = db.rawQuery("SELECT sImageData FROM "
                + DBBarItem + " WHERE sID=" + ID, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * This function gets the minibar items for the given items list
     */
    public static List<MinibarItemModel> getMinibarItems(SQLiteDatabase database, List<Items> itemsList,
                                                           String propertyId) {
        // Keeps the order of itemsList. Items that are not deleted are looked up by id among the
        // non-deleted stored items of the property, and an id with no match is left out.
        // Integer.parseInt on the item count throws for empty or non-numeric counts.
        List<MinibarItemModel> list = new ArrayList<MinibarItemModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return list;
        for (Items items : itemsList) {
            // Deleted items are built from the request itself and marked with "*"
            if (items.isDel()) {
                // Deleted items are not looked up: the request's id, name and count are used
                // directly, with category 0.
                MinibarItemModel model = new MinibarItemModel();
                model.setId(Integer.parseInt(items.getId()));
                model.setDescription(items.getItemName() + "*");
                model.setCategory(0);
                model.setQuantity(Integer.parseInt(items.getItemCount()));
                model.setIsDel(true);
                model.setPropertyId(Utils.getNonNullString(propertyId));
                list.add(model);
                continue;
            }
            Cursor cursor = database.rawQuery("SELECT sID, sTax, sRate, sName, sCategoryID  FROM "
                    + DBBarItem + " WHERE sPropertyID=? AND "
                    + "sDeleted=0 AND sID=?",
                    new String[]{propertyId, String.valueOf(items.getId())});
            try {
                if (cursor.moveToFirst()) {
                    MinibarItemModel minibarItemModel = new MinibarItemModel();
                    minibarItemModel.setId(Integer.parseInt(cursor.getString(0)));
                    minibarItemModel.setTax(cursor.getDouble(1));
                    minibarItemModel.setRate(cursor.getDouble(2));
                    minibarItemModel.setDescription(cursor.getString(3));
                    minibarItemModel.setCategory(Integer.parseInt(cursor.getString(4)));
                    minibarItemModel.setQuantity(Integer.parseInt(items.getItemCount()));
                    minibarItemModel.setPropertyId(Utils.getNonNullString(propertyId));
                    list.add(minibarItemModel);
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return list;
    }


    public static String getLocationId(SQLiteDatabase database, String locationName) {
        // Returns the id of the first location whose name matches exactly, in any property or
        // language, or "" when none matches.
        String result = "";
        try {
            String Query = "SELECT sID FROM "
                    + "DBLocation"
                    + " WHERE sName=?";
            if (database == null || !database.isOpen())
                database = DBAdapter.openDataBase();
            Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(locationName)});
            if (cursor == null || cursor.isClosed())
                return result;
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                result = cursor.getString(0);
                cursor.close();
                return result;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static List<NotificationModel> getNotificationList(SQLiteDatabase db, String currentPropertyId) {
        // Returns every notification of the property in cursor order, with sIsRead parsed from
        // text into a boolean. Each call appends the row count and per-row details to the static
        // ServiceAlarmReceiver.log string, so that string grows with every call.
        List<NotificationModel> list = new ArrayList<NotificationModel>();

        if (db == null)
            return list;

        String query = "SELECT  * FROM DBNotification where sPropertyID=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(currentPropertyId)});
        try {
            ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getNotificationList size of list : " + cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    NotificationModel notification = new NotificationModel();
                    notification.setRecordId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sID"))));
                    notification.setSubject(cursor.getString(cursor.getColumnIndex("sTitle")));
                    notification.setUserID(cursor.getString(cursor.getColumnIndex("sUserID")));
                    notification.setMessage(cursor.getString(cursor.getColumnIndex("sMessage")));
                    notification.setSentTime(cursor.getString(cursor.getColumnIndex("sSentTime")));
                    notification.setPropertyId(cursor.getString(cursor.getColumnIndex("sPropertyID")));
                    notification.setMessageType(cursor.getString(cursor.getColumnIndex("sMessageType")));
                    notification.setMessageID(cursor.getString(cursor.getColumnIndex("sMessageID")));
                    int isRead = Integer.parseInt(cursor.getString(cursor.getColumnIndex("sIsRead")));
                    notification.setRead(isRead == 1);
                    list.add(notification);
                    ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getNotificationList subject : " + notification.getSubject();
                    ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getNotificationList sent time: " + notification.getSentTime();
                    ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getNotificationList is Read: " + notification.getMessageType();
                    ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getNotificationList is Read: " + notification.getMessage();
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

    public static List<NotificationModel> getUnreadNotificationList(SQLiteDatabase db, String mCurrentPorpertyId) {
        // Returns unread notifications of every property; the query has no property condition.
        List<NotificationModel> list = new ArrayList<NotificationModel>();
        if (db == null)
            return list;

        String query = "SELECT  * FROM DBNotification where sIsRead=0";
        Cursor cursor = db.rawQuery(query, null);
        try {
            ServiceAlarmReceiver.log = ServiceAlarmReceiver.log + "getUnreadNotificationList size of list : " + cursor.getCount();
            if (cursor.moveToFirst()) {
                do {
                    NotificationModel notification = new NotificationModel();
                    notification.setRecordId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("sID"))));
                    notification.setSubject(cursor.getString(cursor.getColumnIndex("sTitle")));
                    notification.setUserID(cursor.getString(cursor.getColumnIndex("sUserID")));
                    notification.setMessage(cursor.getString(cursor.getColumnIndex("sMessage")));
                    notification.setSentTime(cursor.getString(cursor.getColumnIndex("sSentTime")));
                    notification.setPropertyId(cursor.getString(cursor.getColumnIndex("sPropertyID")));
                    notification.setMessageType(cursor.getString(cursor.getColumnIndex("sMessageType")));
                    notification.setMessageID(cursor.getString(cursor.getColumnIndex("sMessageID")));
                    int isRead = Integer.parseInt(cursor.getString(cursor.getColumnIndex("sIsRead")));
                    notification.setRead(isRead == 1);
                    list.add(notification);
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
     * This function is used to get the count of unread notifications
     */
    public static long getUnreadNotificationListCount(SQLiteDatabase db, String mCurrentPorpertyId) {
        // Counts unread notifications of every property. A null db makes longForQuery throw, which
        // is printed, and the method returns 0.
        long count = 0;
        try {
            String query = "SELECT  COUNT(*) FROM DBNotification where sIsRead=0";
            count = DatabaseUtils.longForQuery(db, query, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    public static void updateNotificationReadStatus(SQLiteDatabase db, String recordId, String propertyId) {
        // Marks one notification as read in its property. insertOrUpdateNotification copies this
        // flag forward, so a later re-sync keeps the notification read.
        if (db == null)
            return;
        ContentValues contentValues = new ContentValues();
        contentValues.put("sIsRead", 1);
        db.update("DBNotification", contentValues, "sID" + "= ? AND sPropertyID "
                + "=?", new String[]{String.valueOf(recordId), String.valueOf(propertyId)});
    }

    public static void deleteNotification(SQLiteDatabase db, String recordId, String userParamsID, String mCurrentPorpertyId) {
        // Deletes the notification only when id, user and property all match.
        if (db == null)
            return;
        db.delete("DBNotification", "sID= ? AND sUserID= ? AND sPropertyID= ?",
                new String[]{String.valueOf(recordId), String.valueOf(userParamsID), String.valueOf(mCurrentPorpertyId)});
    }

    /**
     * This function is used to delete the table
     */
    public static void deleteTable(SQLiteDatabase db, String tableNmae) {
        // A null where clause removes every row of the named table.
        if (db == null)
            return;
        db.delete(tableNmae, null, null);
    }

    /**
     * This function is used to insert the DBPriority table for the selected property
     */
    public static void insertOrUpdatePriorityMasters(SQLiteDatabase database,
                                                     List<Priority> priorityList) {
        // The property and language stored for each priority come from the preferences
        // key_default_selected_property and last_language_code, not from the priority model. A
        // null database or list returns before the transaction starts.
        if (database == null || priorityList == null)
            return;
        SQLiteStatement updateCallDescription = null;
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("REPLACE INTO ").append(DBPriority)
                .append(" ( ").append("sId").append(",")
                .append("sName").append(",").append("sPropertyID")
                .append(",").append("sLanguageID")
                .append(" )").append(" VALUES ( ?,?,?,? )");
        database.beginTransaction();
        updateCallDescription = database.compileStatement(sBuilder.toString());
        for (Priority priority : priorityList) {
            updateCallDescription.bindString(1, priority.getId() + "");
            updateCallDescription.bindString(2,
                    Utils.getNonNullString(priority.getName()));
            updateCallDescription.bindString(3,
                    Utils.getNonNullString(AppPreference.getInstance()
                            .getPrefrence("key_default_selected_property")));
            updateCallDescription.bindString(4,
                    Utils.getNonNullString(AppPreference.getInstance()
                            .getPrefrence("last_language_code")));
            updateCallDescription.execute();
            updateCallDescription.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * This function is used insert DBLocation master  table for  property id
     */
    public static void insertOrUpdateLocationMaster(SQLiteDatabase database,
                                                    List<Location> lstLocations, String currentPropertyId,
                                                    String currentLanguageID) {
        // Every location is written with sDeleted 0 and its zone id. Errors are printed and not
        // passed on. REPLACE resets columns not listed, such as sHKStatus, on replaced rows.
        if (database == null || lstLocations == null)
            return;
        try {
            database.beginTransaction();
            SQLiteStatement updateTable = null;
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("REPLACE INTO ").append("DBLocation").append(" ( ")
                    .append("sID").append(",").append("sName").append(",")
                    .append("sPropertyID").append(",").append("sLanguageID")
                    .append(",").append("sDeleted").append(",").append("sType")
                    .append(",").append("sZoneId").append(" )")
                    .append(" VALUES ( ?,?,?,?,?,?,? )");
            updateTable = database.compileStatement(sBuilder.toString());
            boolean isDeleted = false;
            for (Location location : lstLocations) {
                updateTable.bindString(1, location.getId() + "");
                updateTable.bindString(2, location.getDescription());
                updateTable.bindString(3,
                        Utils.getNonNullString(currentPropertyId));
                updateTable.bindString(4,
                        Utils.getNonNullString(currentLanguageID));
                updateTable.bindLong(5, isDeleted ? 1 : 0);
                updateTable.bindString(6,
                        Utils.getNonNullString(location.getLocationTypeCode()));
                updateTable.bindString(7, location.getZoneId() + "");
                updateTable.execute();
                updateTable.clearBindings();
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function is used to insert the call categories into the database
     */
    public static void insertOrUpdateCallCategoryMasters(SQLiteDatabase database,
                                                         List<CallCategory> lstCategories, String currentPropertyId,
                                                         String currentLanguageID) {
        // Categories are written with sDeleted 0 and the skill id as text. sDeptId is not in the
        // column list, so a replaced row gets the column default. getCallCategoryListUnion reads
        // that column.
        if (database == null || lstCategories == null)
            return;
        database.beginTransaction();
        SQLiteStatement updateCallCategory = null;
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("REPLACE INTO ").append("DBCallCategory").append(" ( ")
                .append("sID").append(",").append("sName").append(",")
                .append("sPropertyID").append(",").append("sLanguageID")
                .append(",").append("sDeleted")
                .append(",").append("sSkillID")
                .append(",").append("IsKMTCategory").append(" )")
                .append(" VALUES ( ?,?,?,?,?,?,? )");
        updateCallCategory = database.compileStatement(sBuilder.toString());
        boolean isDeleted = false;
        for (CallCategory callCategory : lstCategories) {
            updateCallCategory.bindString(1, callCategory.getId() + "");
            updateCallCategory.bindString(2,
                    Utils.getNonNullString(callCategory.getDescription()));
            updateCallCategory.bindString(3,
                    Utils.getNonNullString(currentPropertyId));
            updateCallCategory.bindString(4,
                    Utils.getNonNullString(currentLanguageID));
            updateCallCategory.bindLong(5, isDeleted ? 1 : 0);
            updateCallCategory.bindString(6,
                    Utils.getNonNullString(callCategory.getSkillId() + ""));
            // IsKMTCategory gets the lowercased category flag text, so "TRUE" is stored as "true",
            // only when PropertyUtils reports the property as licensed. Otherwise an empty string
            // is stored.
            if (PropertyUtils.isPropertyWithKMTLicense(currentPropertyId))
                updateCallCategory.bindString(7, Utils.getNonNullString(callCategory.getKMTCategory() + "").toLowerCase());
            else
                updateCallCategory.bindString(7, Utils.getNonNullString("").toLowerCase());
            updateCallCategory.execute();
            updateCallCategory.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBCallCategory");
        database.endTransaction();
    }

    /**
     * This method is used insert description list
     */
    public static void insertOrUpdateCallDescriptionMasters(SQLiteDatabase database,
                                                            List<CallDescription> callDescriptionLst, String currentPropertyId,
                                                            String currentLanguageID) {
        // Descriptions are written with sIsQuick and sIsRecent set to 0, sDeleted taken from
        // isDel, the complaint type as text, and sDuplicate set to 1 when
        // Utils.convertBooltoboolean reports duplicates allowed.
        if (database == null || callDescriptionLst == null)
            return;
        database.beginTransaction();
        SQLiteStatement updateCallDescription = null;
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("REPLACE INTO ").append("DBCallDescription")
                .append(" ( ").append("sID").append(",").append("sName")
                .append(",").append("sPropertyID").append(",")
                .append("sCategoryID").append(",").append("sLanguageID")
                .append(",").append("sDeleted").append(",").append("sIsQuick")
                .append(",").append("sPriority").append(",")
                .append("sIsRecent").append(",").append("sComplainType")
                .append(",").append("sDuplicate").append(" )")
                .append(" VALUES ( ?,?,?,?,?,?,?,?,?,?,? )");
        updateCallDescription = database.compileStatement(sBuilder.toString());
        boolean isDeleted = false;
        boolean isIsrecent = false;
        for (CallDescription callDescription : callDescriptionLst) {
            updateCallDescription.bindString(1, callDescription.getId() + "");
            updateCallDescription.bindString(2,
                    Utils.getNonNullString(callDescription.getDescription()));
            updateCallDescription.bindString(3,
                    Utils.getNonNullString(currentPropertyId));
            updateCallDescription.bindString(4, callDescription.getCategoryId()
                    + "");
            updateCallDescription.bindString(5,
                    Utils.getNonNullString(currentLanguageID));
            isDeleted = callDescription.isDel();
            updateCallDescription.bindLong(6, isDeleted ? 1 : 0);
            updateCallDescription.bindLong(7, 0);
            updateCallDescription
                    .bindString(8, callDescription.getPriority() + "");
            updateCallDescription.bindLong(9, isIsrecent ? 1 : 0);
            updateCallDescription.bindString(10,
                    callDescription.getComplainType() + "");
            updateCallDescription.bindLong(11, Utils.convertBooltoboolean(callDescription.getIsduplicateAllowed()) ? 1 : 0);
            updateCallDescription.execute();
            updateCallDescription.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }







    /**
     * Sections are stored with their department id as text and the property and language from the
     * arguments; getSectionUnion reads them across several properties.
     */
    public static void insertOrUpdateSectionMasters(SQLiteDatabase database, List<Section> listSection, String propertyIds, String langId) {
        if (database == null || listSection == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBSection ( sID,sName,sDeptId,sPropertyID,sLanguageID ) VALUES ( ?,?,?,?,? )");
        for (Section model : listSection) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, "" + model.getDeptId());
            insert_queary.bindString(4, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(5, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateStaffMasters(SQLiteDatabase database, List<Staff> listCategory, String propertyIds,
                                                  String langId) {

        // Every staff member is written with the deleted, service-staff, disabled and login flags
        // at 0 and an empty department id. getStaffList reads that empty department as 0, and
        // sIsLogin changes only through updateStaffFromBackgroundSync.
        if (database == null || listCategory == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBStaff ( sID,sName,sPropertyID,sLanguageID,sDeleted,sDepartmentID,sServiceStaff,sStaffDisabled,sIsLogin ) " +
                "VALUES ( ?,?,?,?,?,?,?,?,? )");

        for (Staff model : listCategory) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, 0);
            insert_queary.bindString(6, "");
            insert_queary.bindLong(7, 0);
            insert_queary.bindLong(8, 0);
            insert_queary.bindLong(9, 0);
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBStaff");
        database.endTransaction();
    }

    public static void insertOrUpdateCallReasonMasters(SQLiteDatabase database,
                                                       List<Reason> listReason, String propertyIds, String langId) {
        // Stores reasons with sDeleted 0. A null time period is stored as 0.0, and any other value
        // through doubleValue. getReasonType is bound without a null guard, so a null type makes
        // bindString throw.
        if (database == null || listReason == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database
                .compileStatement("REPLACE INTO DBCallReason ( sID,sName,sPropertyID,sLanguageID,sDeleted,sType,sEstimatedTime ) VALUES ( ?,?,?,?,?,?,? )");

        for (Reason model : listReason) {
            insert_queary.bindString(1, "" + model.getID());
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, 0);
            insert_queary.bindString(6, model.getReasonType());

            double time_period = 0.0;

            if (model.getTimePeriod() != null) {
                time_period = model.getTimePeriod().doubleValue();
            }
            insert_queary.bindDouble(7, time_period);

            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBCallReason");
        database.endTransaction();

    }

    public static void insertOrUpdateDepartmentMasters(SQLiteDatabase database, List<Dept> listDepartment, String propertyIds,
                                                       String langId) {
        // Departments are written with sDeleted 0 and the property and language from the
        // arguments.
        if (database == null || listDepartment == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database
                .compileStatement("REPLACE INTO DBDepartment ( sID,sName,sPropertyID,sLanguageID,sDeleted ) VALUES ( ?,?,?,?,? )");

        for (Dept model : listDepartment) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, 0);
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateComplainStatusMasters(SQLiteDatabase database,
                                                           List<ComplainStatus> listStatus, String propertyIds,
                                                           String langId) {
        // Complaint statuses are stored as id and name per property and language.
        // clearAllTableData empties this table.
        if (database == null || listStatus == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database
                .compileStatement("REPLACE INTO DBComplainStatus ( sId,sName,sPropertyID,sLanguageID ) VALUES ( ?,?,?,? )");

        for (ComplainStatus model : listStatus) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateSkillMasters(SQLiteDatabase DB,
                                                  List<com.evnodex.android.apiresponse.Skill> skillList, String propertyIds,
                                                  String langId) {
        // Skill rows are written with an empty staffId, so getStaffIdsBySkill returns "" for them.
        // Department, language and property are also stored, and getSkillMap and getCategoryList's
        // skill join use them.
        if (DB == null || skillList == null) {
            return;
        }

        String Q = "REPLACE INTO " + DBSkills + " ( sId,staffId,sName,sDeptId,sLanguageID,sPropertyID ) VALUES ( ?,?,?,?,?,? )";

        DB.beginTransaction();

        SQLiteStatement insert_queary = DB.compileStatement(Q);

        for (com.evnodex.android.apiresponse.Skill model : skillList) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, "");
            insert_queary.bindString(3, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(4, "" + model.getDeptId());
            insert_queary.bindString(5, Utils.getNonNullString(langId));
            insert_queary.bindString(6, Utils.getNonNullString(propertyIds));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        DB.setTransactionSuccessful();
        DB.endTransaction();
    }

    public static void insertOrUpdateComplainTypeMasters(SQLiteDatabase DB,
                                                         List<ComplainType> complaintTypeList,
                                                         String propertyIds,
                                                         String langId) {
        // Complaint types are stored as id and name per property and language.
        if (DB == null || complaintTypeList == null) {
            return;
        }

        String Q = "REPLACE INTO " + DBComplainTypes + " ( sId,sName,sPropertyID,sLanguageID ) VALUES ( ?,?,?,? )";

        DB.beginTransaction();

        SQLiteStatement insert_queary = DB.compileStatement(Q);

        for (ComplainType model : complaintTypeList) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        DB.setTransactionSuccessful();
        DB.endTransaction();
    }

    public static void insertOrUpdateVIPLevelMasters(SQLiteDatabase database,
                                                     List<VIP> vipLevelsList, String propertyIds,
                                                     String langId) {
        // Writes id, code, description, the normal-guest flag as "1" or "0", property and
        // language. The other VIP columns are not listed, so REPLACE leaves them at their defaults
        // on replaced rows.
        if (database == null || vipLevelsList == null) {
            return;
        }

        String Q = "REPLACE INTO " + DBVIPLevels + " ( sId,Code,Description,IsNormalGuest,PropertyId,sLanguageId ) VALUES ( ?,?,?,?,?,? )";

        database.beginTransaction();

        SQLiteStatement insert_queary = database.compileStatement(Q);

        for (VIP model : vipLevelsList) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getCode()));
            insert_queary.bindString(3, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(4, model.getNormalGuest() ? "1" : "0");
            insert_queary.bindString(5, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(6, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateGlitchCategoryMasters(SQLiteDatabase database, List<GlitchCategory> listServices,
                                                           String propertyIds, String langId) {
        // Glitch categories from this source are always written with sDeleted 0, so none are
        // hidden by the sDeleted=0 readers.
        if (database == null || listServices == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBGlitchCategory ( sID,sName,sPropertyID,sLanguageID,sDeleted ) " +
                "VALUES ( ?,?,?,?,? )");

        for (GlitchCategory model : listServices) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, 0);
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBGlitchCategory");
        database.endTransaction();
    }

    public static void insertOrUpdateGlitchDescriptionMasters(SQLiteDatabase database, List<GlitchDescriptionModel> listDescription,
                                                              String propertyIds, String langId) {
        // Glitch descriptions are written with sDeleted taken from isDel;
        // getGlitchDescriptionListUnion hides the deleted ones.
        if (database == null || listDescription == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBGlitchDescription ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted ) " +
                "VALUES ( ?, ?,?,?,?,? )");

        for (GlitchDescriptionModel model : listDescription) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, model.getCategoryId() + "");
            insert_queary.bindString(5, Utils.getNonNullString(langId));
            insert_queary.bindLong(6, model.isDel() ? 1 : 0);
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBGlitchDescription");
        database.endTransaction();
    }

    public static void insertOrUpdateGlitchRecoveryOptionMasters(SQLiteDatabase database, List<GlitchRecoveryOption> listServices,
                                                                 String propertyIds, String langId) {
        // Recovery options are written with sDeleted 0 and the approved maximum cost turned into
        // text by concatenation, which getRecoveryReasons returns unchanged.
        if (database == null || listServices == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBRecoveryOption ( sID,sName,sPropertyID,sLanguageID,sDeleted,sMaxCost ) " +
                "VALUES ( ?,?,?,?,?,? )");

        for (GlitchRecoveryOption model : listServices) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, model.getDescription());
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, 0);
            insert_queary.bindString(6, model.getApprovedMaximumCost() + "");
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateGlitchReasonMasters(SQLiteDatabase database, List<GlitchReasonModel> listRoomNo,
                                                         String propertyIds, String langId) {

        // Glitch reasons are written with sDeleted from isDel and a non-null type from
        // Utils.getNonNullString.
        if (database == null || listRoomNo == null) {
            return;
        }

        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBGlitchReason ( sID,sName,sPropertyID,sLanguageID,sDeleted,sType ) " +
                "VALUES ( ?,?,?,?,?,? )");
        for (GlitchReasonModel model : listRoomNo) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.bindLong(5, model.isDel() ? 1 : 0);
            insert_queary.bindString(6, Utils.getNonNullString(model.getType()));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        totalRecordCount(database, "DBGlitchReason");
        database.endTransaction();
    }

    public static void insertOrUpdateRoomStatusMasters(SQLiteDatabase database, List<RoomStatusMasterModel> listRoomNo,
                                                       String propertyIds, String langId) {

        // Room status masters are written as id and name per property and language;
        // getRoomStatusMasterList filters them by property only.
        if (database == null || listRoomNo == null) {
            return;
        }
        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBRoomStatusMasters ( sID,sName,sPropertyID,sLanguageID ) " +
                "VALUES ( ?,?,?,? )");
        for (RoomStatusMasterModel model : listRoomNo) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(4, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateGuestPreferences(SQLiteDatabase database, List<PrefMappingModel> listPrefModel,
                                                      String propertyIds, String langId) {
        // Guest preferences keep the code, description, type and preference type per property and
        // language; getGuestPreferences reads them back by code.
        if (database == null || listPrefModel == null) {
            return;
        }
        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBGuestPrefs ( sID,sName,sType,sPrefType,sPropertyID,sLanguageID ) VALUES ( ?,?,?,?,?,? )");
        for (PrefMappingModel model : listPrefModel) {

            insert_queary.bindString(1, Utils.getNonNullString(model.getCode()));
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescr()));
            insert_queary.bindString(3, Utils.getNonNullString(model.getType()));
            insert_queary.bindString(4, Utils.getNonNullString(model.getPrefType()));
            insert_queary.bindString(5, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(6, Utils.getNonNullString(langId));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static List<PrefMappingModel> getGuestPreferences(SQLiteDatabase DB, String lang, List<String> id_list) {
        // Returns stored preferences whose sID is in id_list, from any property or language. lang
        // must be non-empty but does not filter the rows. A requested id with no stored row still
        // gets an entry with empty fields.
        List<PrefMappingModel> listPrefModel = new ArrayList<>();

        if (DB == null || TextUtils.isEmpty(lang) || id_list == null || id_list.size() == 0) {
            return listPrefModel;
        }

        String selectIDs = TextUtils.join(",", Collections.nCopies(id_list.size(), "?"));

        String strQuery = "SELECT sID,sName,sType,sPrefType FROM DBGuestPrefs WHERE sID IN (" + selectIDs + ") ";

        Cursor cursor = DB.rawQuery(strQuery, id_list.toArray(new String[0]));

        try {
            if (cursor.moveToFirst()) {
                do {
                    PrefMappingModel model = new PrefMappingModel();
                    model.setCode(Utils.getNonNullString(cursor.getString(0)));
                    model.setDescr(Utils.getNonNullString(cursor.getString(1)));
                    model.setType(Utils.getNonNullString(cursor.getString(2)));
                    model.setPrefType(Utils.getNonNullString(cursor.getString(3)));
                    listPrefModel.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {

            }
        }

        // add an empty entry for every requested id that has no stored preference
        try {
            // Rows that were found come first in cursor order, followed by the missing ids in
            // request order. With ids A and B where only B is stored, the result is B with its
            // data and then A with empty fields. A missing id listed twice is appended twice, and
            // ids are compared ignoring case.
            for (String id : id_list) {
                boolean flag = false;
                for (PrefMappingModel model : listPrefModel) {
                    if (Utils.getNonNullString(id).equalsIgnoreCase(Utils.getNonNullString(model.getCode()))) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    PrefMappingModel model = new PrefMappingModel();
                    model.setCode(Utils.getNonNullString(id));
                    model.setDescr("");
                    model.setType("");
                    model.setPrefType("");
                    listPrefModel.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPrefModel;
    }

    public static void insertOrUpdateMiniBarMasters(SQLiteDatabase database, List<MinibarItemModel> minibarItemList) {
        // Each item carries its own property and language, unlike insertOrUpdateMiniBar, which
        // takes them as arguments. A null property id makes bindString throw.
        if (database == null || minibarItemList == null) {
            return;
        }
        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBBarItem ( sID,sName,sPropertyID,sCategoryID,sLanguageID,sDeleted,sTax,sRate,sImageData ) " +
                "VALUES ( ?,?,?,?,?,?,?,?,? )");
        for (MinibarItemModel model : minibarItemList) {
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getDescription()));
            insert_queary.bindString(3, model.getPropertyId());
            insert_queary.bindString(4, Utils.getNonNullString("" + model.getCategory()));
            insert_queary.bindString(5, Utils.getNonNullString(model.getLanguageId()));
            insert_queary.bindLong(6, model.isDel() ? 1 : 0);
            insert_queary.bindDouble(7, (double) model.getTax());
            insert_queary.bindDouble(8, (double) model.getRate());
            insert_queary.bindString(9, Utils.getNonNullString(model.getImage()));
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static boolean hasRecords(SQLiteDatabase DB, String Tbale) {
        // Returns true when count(*) is anything other than "0". A query that throws, for example
        // on a missing table, returns false, since str is still "0".
        if (DB == null || TextUtils.isEmpty(Tbale)) {
            return false;
        }

        Cursor cursor;
        String str = "0";
        try {
            cursor = DB.rawQuery("SELECT count(*) FROM " + Tbale, null);
        } catch (Exception ignore) {
            return !Utils.getNonNullString(str).equalsIgnoreCase("0");
        }

        try {
            if (cursor.moveToFirst()) {
                do {
                    str = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception ignore) {
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return !Utils.getNonNullString(str).equalsIgnoreCase("0");
    }

    public static List<TagStaffs> getTaggedStaffList_V2(SQLiteDatabase DB, List<Integer> taggedEmpListIDs, String property_IDs) {
        List<TagStaffs> listTagStaff = new ArrayList<TagStaffs>();

        // A null id list throws at isEmpty; an empty list returns before any query.
        if (DB == null || taggedEmpListIDs.isEmpty()) {
            return listTagStaff;
        }
        String temp = "";
        // Builds a quoted IN list from the integer ids: 3 and 7 give '3','7', and the trailing
        // comma is cut off below. Staff come back in cursor order rather than input order, one
        // entry per matching row.
        for (Integer id : taggedEmpListIDs) {
            temp += "'" + id + "',";
        }

        Cursor cursor = DB.rawQuery("SELECT  sID,sName FROM DBStaff WHERE sID IN (" +
                temp.substring(0, temp.length() - 1) + ") " +
                "AND sPropertyID = ?", new String[]{"" + property_IDs});
        try {
            if (cursor.moveToFirst()) {
                do {
                    TagStaffs model = new TagStaffs();
                    model.setStaffId(cursor.getString(cursor.getColumnIndex("sID")));
                    model.setStaffDesc(cursor.getString(1));
                    listTagStaff.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return listTagStaff;
    }

    public static List<Integer> getIdsFromNames(SQLiteDatabase DB, String DBTableName, String prefName, String propertyId) {
        List<Integer> pref_ids = new ArrayList<>();

        // Returns ids of rows whose name contains prefName anywhere. SQLite's LIKE ignores case
        // for ASCII letters. propertyId is pasted inside IN ( ) as is, so it can list several ids,
        // such as "3,5". Integer.parseInt on each sID throws for non-numeric ids.
        if (DB == null || TextUtils.isEmpty(propertyId)) {
            return pref_ids;
        }
        String strQuery = "SELECT sID FROM " + DBTableName + " WHERE sName LIKE ? AND sPropertyID IN ( " + propertyId + " )";
        Cursor cursor = DB.rawQuery(strQuery, new String[]{"%" + prefName + "%"});
        try {
            if (cursor.moveToFirst()) {
                do {
                    pref_ids.add(Integer.parseInt(cursor.getString(0)));
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return pref_ids;
    }

    public static String getNameFromId(SQLiteDatabase DB, String DBTableName, String prefId, String property_IDs) {
        String name = new String();

        // Returns the name of the last row with this id in the property, limited to the stored
        // language when one is set, or "" when an argument is empty or nothing matches.
        if (DB == null || TextUtils.isEmpty(prefId) || TextUtils.isEmpty(property_IDs)) {
            return name;
        }
        String strQuery = "SELECT sName FROM " + DBTableName + " WHERE sID = ? AND sPropertyID = ?";
        String[] args;

        String langId = AppPreference.getInstance().getPrefrence("last_language_code");
        if (!TextUtils.isEmpty(Utils.getNonNullString(langId))) {
            // add language code also
            strQuery = strQuery + " AND sLanguageID = ?";
            args = new String[]{prefId, property_IDs, "" + AppPreference.getInstance().getPrefrence("last_language_code")};
        } else {
            args = new String[]{prefId, property_IDs};
        }

        Cursor cursor = DB.rawQuery(strQuery, args);
        try {
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return name;
    }

    public static String getGuestTemperament(SQLiteDatabase DB, String prefId) {
        String name = new String();

        // Returns the name of the last temperament row with this id, or "" when db is null, the id
        // is empty or nothing matches.
        if (DB == null || TextUtils.isEmpty(prefId)) {
            return name;
        }
        String strQuery = "SELECT sName FROM " + DBGuestTemperament + " WHERE sID = ?";

        Cursor cursor = DB.rawQuery(strQuery, new String[]{prefId});
        try {
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return name;
    }





	/**
	 * Gets skill map.
	 *
	 * @param db           the db
	 * @param propertyId   the property id
	 * @param LanguageCode the language code
	 * @return the skill map
	 */
	public static HashMap<Integer, Skill> getSkillMap(SQLiteDatabase db, String propertyId, String LanguageCode) {
		// Maps each skill id of the property and language to a Skill with id and description.
		// sDeptId is selected but not copied. When an id repeats, the last row replaces the
		// earlier entry in the map.
		HashMap<Integer, Skill> skillMap = new HashMap<Integer, Skill>();
		if (db == null)
			return skillMap;

		Skill skill;

		final Cursor c = db.rawQuery("SELECT sId, sName , sDeptId FROM " + DBSkills + " WHERE sPropertyID = ? AND sLanguageID = ?",
				new String[]{String.valueOf(propertyId), String.valueOf(LanguageCode)});
		try {
			if (c.moveToFirst()) {
				do {
					skill = new Skill();
					skill.setId(new Integer(c.getString(0)));
					skill.setDescription(TextUtils.isEmpty(c.getString(1)) ? "" : c.getString(1));
					skillMap.put(new Integer(c.getString(0)), skill);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}
		return skillMap;
	}


	/**
	 * Gets vip levels for search.
	 *
	 * @param db         the db
	 * @param constraint the constraint
	 * @return the vip levels for search
	 */
	public static List<String> getVIPLevelsForSearch(SQLiteDatabase db, String constraint, String propertyID) {

		// Returns VIP codes of the property whose description contains constraint. A null
		// constraint is joined as "%null%", so it matches only descriptions containing that text.
		List<String> VIPLevels = new ArrayList<String>();
		if (db == null || TextUtils.isEmpty(propertyID))
			return VIPLevels;


		final Cursor c = db.rawQuery("SELECT Code FROM DBVIPLevels WHERE Description LIKE ? AND PropertyID = ?",
				new String[]{"%" + constraint + "%", propertyID});
		try {
			if (c.moveToFirst()) {
				do {
					VIPLevels.add(c.getString(0));
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return VIPLevels;
	}

	/**
	 * Gets vip levels union.
	 *
	 * @param db      the db
	 * @param chainID the chain id
	 * @return the vip levels union
	 */
	public static List<VIPLevelModel> getVIPLevelsUnion(SQLiteDatabase db, List<String> chainID) {

		// Combines VIP levels of several properties: one ? per id, and queryArgs appends the
		// language when one is set, in the same order as the SQL. GROUP BY Code keeps one row per
		// code, and SQLite chooses which row supplies the other columns. Results are sorted by
		// description ignoring case.
		List<VIPLevelModel> VIPLevels = new ArrayList<VIPLevelModel>();
		if (db == null || chainID == null || chainID.size() == 0)
			return VIPLevels;
		VIPLevelModel Vip;
		final String sql = "SELECT ChainId, Code, Description, DisplayOrder, IsDel, IsEditable, IsNormalGuest, IsSelected, PropertyId, RegionId, SequenceNumber FROM " + DBVIPLevels + " WHERE PropertyId IN ("
				+ TextUtils.join(",", Collections.nCopies(chainID.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";

		final Cursor c = db.rawQuery(sql2 + " GROUP BY Code ORDER BY Description  COLLATE NOCASE", queryArgs(chainID));
		try {
			if (c.moveToFirst()) {
				do {
					Vip = new VIPLevelModel();
					Vip.setChainId(Utils.getNonNullString(c.getString(0)));
					Vip.setCode(Utils.getNonNullString(c.getString(1)));
					Vip.setDescription(Utils.getNonNullString(c.getString(2)));
					Vip.setDisplayOrder(Utils.getNonNullString(c.getString(3)));
					Vip.setIsDel(Utils.getNonNullString(c.getString(4)));
					Vip.setIsEditable(Utils.getNonNullString(c.getString(5)));
					Vip.setIsNormalGuest(Utils.getNonNullString(c.getString(6)));
					Vip.setIsSelected(Utils.getNonNullString(c.getString(7)));
					Vip.setPropertyId(Utils.getNonNullString(c.getString(8)));
					Vip.setRegionId(Utils.getNonNullString(c.getString(9)));
					Vip.setSequenceNumber(Utils.getNonNullString(c.getString(10)));
					VIPLevels.add(Vip);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return VIPLevels;
	}

	/**
	 * Gets call category list union.
	 *
	 * @param db           the db
	 * @param propertyIds  the property ids
	 *
	 * @return the call category list union
	 */
	public static List<CallCategorieModel> getCallCategoryListUnion(SQLiteDatabase db, List<String> propertyIds) {

		// Non-deleted call categories of several properties, one row per sID through GROUP BY,
		// sorted by name ignoring case. Integer.parseInt on the id and skill id throws for
		// non-numeric text.
		List<CallCategorieModel> CategoryList = new ArrayList<CallCategorieModel>();
		if (db == null || propertyIds == null || propertyIds.size() == 0)
			return CategoryList;

		CallCategorieModel cat;

		final String sql = "SELECT sID, sName, sDeptId, sSkillID FROM DBCallCategory WHERE sDeleted=0 AND sPropertyID IN ("
				+ TextUtils.join(",", Collections.nCopies(propertyIds.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";

		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName COLLATE NOCASE", queryArgs(propertyIds));
		try {
			if (c.moveToFirst()) {
				do {
					cat = new CallCategorieModel();
					cat.setId(Integer.parseInt(c.getString(0)));
					cat.setDescription(Utils.getNonNullString(c.getString(1)));
					cat.setDeptId(Utils.getNonNullString(c.getString(2)));
					cat.setSkillId(Integer.parseInt(c.getString(3)));
					CategoryList.add(cat);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return CategoryList;
	}

	/**
	 * Gets call description list union.
	 *
	 * @param db              the db
	 * @param propertyId      the property id
	 *
	 * @return the call description list union
	 */
	public static List<CallDescriptionModel> getCallDescriptionListUnion(SQLiteDatabase db, List<String> propertyId) {
		// Non-deleted call descriptions of several properties, one row per sID, sorted by name
		// ignoring case, each with only id and description filled.
		List<CallDescriptionModel> DescriptionList = new ArrayList<CallDescriptionModel>();
		if (db == null || propertyId == null || propertyId.size() == 0)
			return DescriptionList;

		CallDescriptionModel desc;

		final String sql = "SELECT sID, sName FROM DBCallDescription WHERE sDeleted=0 AND sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyId.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName COLLATE NOCASE ", queryArgs(propertyId));
		try {
			if (c.moveToFirst()) {
				do {
					desc = new CallDescriptionModel();
					desc.setId(Integer.parseInt(c.getString(0)));
					desc.setDescription(Utils.getNonNullString(c.getString(1)));
					DescriptionList.add(desc);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return DescriptionList;
	}

	/**
	 * Gets call description by ids.
	 *
	 * @param db              the db
	 * @param sID             the s id
	 * @param sPropertyId     the s property id
	 *
	 * @return the call description by ids
	 */
	public static List<CallDescriptionModel> getCallDescriptionByIds(SQLiteDatabase db, List<String> sID, String sPropertyId) {
		// queryArgs(sID, property) places the property after the ids and the language last,
		// matching the placeholders. Ids 4 and 9, property 2 and language en give the arguments 4,
		// 9, 2, en. Sorting is by name and case-sensitive.
		List<CallDescriptionModel> DescriptionList = new ArrayList<CallDescriptionModel>();
		if (db == null || sID == null || sID.size() == 0 || TextUtils.isEmpty(sPropertyId))
			return DescriptionList;

		CallDescriptionModel desc;

		final String sql = "SELECT sID, sName FROM DBCallDescription WHERE sDeleted=0 AND sID IN (" + TextUtils.join(",", Collections.nCopies(sID.size(), "?"))
				+ ") AND sPropertyID = ?";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName ", queryArgs(sID, Utils.getNonNullString(sPropertyId)));
		try {
			if (c.moveToFirst()) {
				do {
					desc = new CallDescriptionModel();
					desc.setId(Integer.parseInt(c.getString(0)));
					desc.setDescription(Utils.getNonNullString(c.getString(1)));
					DescriptionList.add(desc);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return DescriptionList;
	}

	/**
	 * Gets section union.
	 *
	 * @param db       the db
	 * @param chainIds the chain ids
	 * @return the section union
	 */
	public static List<Section> getSectionUnion(SQLiteDatabase db, List<String> chainIds) {
		// Sections of several properties, one row per sID, each with id, name and property. The
		// sort by name is case-sensitive.
		List<Section> DescriptionList = new ArrayList<Section>();
		if (db == null || chainIds == null || chainIds.size() == 0)
			return DescriptionList;

		Section desc;

		final String sql = "SELECT sID, sName, sPropertyID FROM DBSection WHERE sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(chainIds.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName ", queryArgs(chainIds));
		try {
			if (c.moveToFirst()) {
				do {
					desc = new Section();
					desc.setId(Integer.parseInt(c.getString(0)));
					desc.setName(Utils.getNonNullString(c.getString(1)));
					desc.setPropertyId(Utils.getNonNullString(c.getString(2)));
					DescriptionList.add(desc);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return DescriptionList;
	}

	/**
	 * Gets location list union.
	 *
	 * @param db          the db
	 * @param propertyID  the property id
	 * @param guestStatus the guest status
	 * @return the location list union
	 */
	public static List<LocationGuestModel> getLocationListUnion(SQLiteDatabase db, List<String> propertyID, int guestStatus) {
		// The language condition applies to locations only. A status above 0 is tested on g in the
		// WHERE clause, which drops locations with no matching guest despite the LEFT JOIN. GROUP
		// BY l.SID keeps one row per location id, and with several guests SQLite picks which guest
		// is shown. Exceptions while reading are printed, and the rows read so far are returned.
		List<LocationGuestModel> LocationGuestList = new ArrayList<LocationGuestModel>();
		if (db == null || propertyID == null || propertyID.size() == 0)
			return LocationGuestList;

		LocationGuestModel locGuest;

		final String sql = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs, l.sPropertyID  FROM " + DBLocation + " l LEFT OUTER JOIN "
				+ DBGuest + " g ON l.sID=g.sLocationID AND l.sPropertyID=g.sPropertyID WHERE l.sDeleted=0 AND l.sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyID.size(), "?"))
				+ ")";
		String sql2 = sql;

		if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"))))
			sql2 = sql2 + " AND l.sLanguageId = ?";

		if (guestStatus > 0)
			sql2 = sql2 + " AND g.sStatus=" + guestStatus;

		final Cursor c = db.rawQuery(sql2 + " GROUP BY l.SID ORDER BY l.sName ", queryArgs(propertyID));
		try {
			if (c.moveToFirst()) {
				do {
					locGuest = new LocationGuestModel();
					locGuest.setLocationID(Utils.getNonNullString(c.getString(0)));
					locGuest.setLocationName(Utils.getNonNullString(c.getString(1)));
					locGuest.setGuestID(Utils.getNonNullString(c.getString(2)));
					locGuest.setGuestName(Utils.getNonNullString(c.getString(3)));
					locGuest.setVIPLevel(Utils.getNonNullString(c.getString(4)));
					locGuest.setReservationID(Utils.getNonNullString(c.getString(5)));
					locGuest.setVIPCode(Utils.getNonNullString(c.getString(6)));
					locGuest.setLocationType(Utils.getNonNullString(c.getString(7)));
					locGuest.setGuestStatus(Utils.getNonNullString(c.getString(8)));
					locGuest.setTaggedStaff(Utils.getNonNullString(c.getString(9)));
					locGuest.setPropertyIdOnlyForFilters(Utils.getNonNullString(c.getString(10)));
					LocationGuestList.add(locGuest);
				} while (c.moveToNext());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return LocationGuestList;
	}

	/**
	 * Gets department list union.
	 *
	 * @param db          the db
	 * @param propertyIDs the property ids
	 * @return the department list union
	 */
	public static List<DepartmentModel> getDepartmentListUnion(SQLiteDatabase db, List<String> propertyIDs) {
		// Non-deleted departments of several properties, one row per sID, sorted by name. The
		// sDeleted condition is appended after the optional language placeholder, so the argument
		// order from queryArgs still matches.
		List<DepartmentModel> DepartmentList = new ArrayList<DepartmentModel>();
		if (db == null || propertyIDs == null || propertyIDs.size() == 0)
			return DepartmentList;

		DepartmentModel dept;

		final String sql = "SELECT sID, sName FROM " + DBDepartment + " WHERE sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyIDs.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		final Cursor c = db.rawQuery(sql2 + " AND sDeleted = 0 GROUP BY sID ORDER BY sName", queryArgs(propertyIDs));
		try {
			if (c.moveToFirst()) {
				do {
					dept = new DepartmentModel();
					dept.setId(Integer.parseInt(c.getString(0)));
					dept.setDescription(Utils.getNonNullString(c.getString(1)));
					DepartmentList.add(dept);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return DepartmentList;
	}

	/**
	 * Gets staff list union.
	 *
	 * @param db          the db
	 * @param propertyIDs the property ids
	 * @return the staff list union
	 */
	public static List<StaffModel> getStaffListUnion(SQLiteDatabase db, List<String> propertyIDs) {

		// Staff of several properties with no GROUP BY, so a staff member stored in two properties
		// appears twice. A null list throws at size. An empty list yields IN (), which SQLite
		// treats as matching nothing.
		List<StaffModel> Stafflist = new ArrayList<StaffModel>();
		if (db == null)
			return Stafflist;

		StaffModel staff;

		final String sql = "SELECT sID, sName, sIsLogin, sDepartmentID, sServiceStaff, sStaffDisabled, sPropertyID FROM " + DBStaff + " WHERE sPropertyID IN ("
				+ TextUtils.join(",", Collections.nCopies(propertyIDs.size(), "?")) + ") ";

		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ? AND sDeleted = 0";
		final Cursor c = db.rawQuery(sql2 + " AND sDeleted = 0", queryArgs(propertyIDs));
		try {
			if (c.moveToFirst()) {
				do {
					staff = new StaffModel();
					staff.setId(Integer.parseInt(c.getString(0)));
					staff.setDescription(c.getString(1));
					staff.setStatus((c.getInt(2) == 1) ? true : false);
					staff.setDeptId((!TextUtils.isEmpty(c.getString(3))) ? Integer.parseInt(c.getString(3)) : 0);
					staff.setServiceStaff((c.getInt(4) == 1) ? true : false);
					staff.setAccountDisabled((c.getInt(5) == 1) ? true : false);
					staff.setPropertyId(Utils.getNonNullString(c.getString(6)));

					Stafflist.add(staff);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return Stafflist;
	}

	/**
	 * Gets glitch category list union.
	 *
	 * @param db          the db
	 * @param propertyIDs the property ids
	 * @return the glitch category list union
	 */
	public static List<CallCategorieModel> getGlitchCategoryListUnion(SQLiteDatabase db, List<String> propertyIDs) {
		// Non-deleted glitch categories of several properties, one row per sID, sorted by name
		// ignoring case. A null list throws at size.
		List<CallCategorieModel> CategoryList = new ArrayList<CallCategorieModel>();
		if (db == null)
			return CategoryList;

		CallCategorieModel cat;

		final String sql = "SELECT sID, sName FROM " + DBGlitchCategory + " WHERE sDeleted=0 AND sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyIDs.size(), "?")) + ") ";

		String sql2 = sql;
		if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"))))
			sql2 = sql2 + " AND sLanguageID = ?";

		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName COLLATE NOCASE", queryArgs(propertyIDs));
		try {
			if (c.moveToFirst()) {
				do {
					cat = new CallCategorieModel();
					cat.setId(Integer.parseInt(c.getString(0)));
					cat.setDescription(c.getString(1));
					CategoryList.add(cat);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return CategoryList;
	}

	/**
	 * Gets glitch description list union.
	 *
	 * @param db              the db
	 * @param propertyListIDs the property ids
	 * @return the glitch description list union
	 */
	public static List<GlitchDescriptionModel> getGlitchDescriptionListUnion(SQLiteDatabase db, List<String> propertyListIDs) {
		// Non-deleted glitch descriptions of several properties, one row per sID, sorted by name
		// ignoring case, with only id and description filled.
		List<GlitchDescriptionModel> DescriptionList = new ArrayList<GlitchDescriptionModel>();
		if (db == null || propertyListIDs == null || propertyListIDs.size() == 0)
			return DescriptionList;

		GlitchDescriptionModel desc;

		final String sql = "SELECT sID, sName FROM DBGlitchDescription WHERE sDeleted=0 AND sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyListIDs.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName COLLATE NOCASE", queryArgs(propertyListIDs));
		try {
			if (c.moveToFirst()) {
				do {
					desc = new GlitchDescriptionModel();
					desc.setId(Integer.parseInt(c.getString(0)));
					desc.setDescription(Utils.getNonNullString(c.getString(1)));
					DescriptionList.add(desc);
				} while (c.moveToNext());
			}
		} finally {
			try {
				c.close();
			} catch (final Exception ignore) {
			}
		}

		return DescriptionList;
	}

	/**
	 * Get utc date time as date.
	 *
	 * @return the date
	 */
	public static Date GetUTCdatetimeAsDate() {
		// Current UTC time, cut to the minute and then moved by the application's minute offset,
		// because StringDateToDate adds that offset before parsing. The wall-clock result is read
		// in the device time zone: UTC 10:15 with offset 330 becomes a Date at 15:45 local.
		return StringDateToDate(GetUTCdatetimeAsString());
	}

	/**
	 * Get utc date time as string.
	 *
	 * @return the string
	 */
	public static String GetUTCdatetimeAsString() {
		// Formats the current time in UTC as dd/MM/yyyy HH:mm, which drops seconds.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		final String utcTime = sdf.format(new Date());
		return utcTime;
	}

	//MM - month, mm - mins
	/**
	 * String date to date date.
	 *
	 * @param myDate the my date
	 * @return the date
	 */
	public static Date StringDateToDate(String myDate) {
		// Adds the minute offset and then parses in the device time zone. It returns null when the
		// text does not match dd/MM/yyyy HH:mm, because an unparseable input passes through the
		// offset step unchanged and then fails here.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date date = null;
		try {
			date = sdf.parse(addTimeOffsetToUTCTime(myDate));
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Date time difference boolean.
	 *
	 * @param dateStart the date start
	 * @return the boolean
	 */
	public static boolean dateTimeDifference(String dateStart) {

		// Returns true when dateStart lies more than 24 whole hours before the offset-adjusted
		// current time. d1 passes the current time through the same pattern, dropping seconds.
		// Hours.hoursBetween counts whole hours, so a gap of 24 h 59 min gives 24 and false, while
		// 25 h gives true. A future dateStart gives a negative count, and an unparseable one
		// returns false.
		final SimpleDateFormat date_format_am_pm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		final Date d = GetUTCdatetimeAsDate();
		Date d1;
		Date d2;
		try {

			d1 = date_format_am_pm.parse(date_format_am_pm.format(d));
			d2 = date_format_am_pm.parse(dateStart);
			// Calculate the result in hours
			final DateTime time1 = new DateTime(d1);
			final DateTime time2 = new DateTime(d2);
			final Hours hours = Hours.hoursBetween(time2, time1);

			return (hours.getHours() > 24) ? true : false;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Add time offset to utc time string.
	 *
	 * @param inputDateTime the input date time
	 * @return the string
	 */
	public static String addTimeOffsetToUTCTime(String inputDateTime) {
		// Parses dd/MM/yyyy HH:mm, adds EvnoDexApplication.time_offset minutes through Calendar,
		// and formats with the same pattern. Calendar carries over into the date, so 23:50 with
		// offset 20 becomes 00:10 on the next day, and a negative offset moves back. A parse
		// failure or a non-numeric offset returns the input unchanged.
		final SimpleDateFormat date_format_am_pm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try {

			final Date dateObj = date_format_am_pm.parse(inputDateTime);

			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateObj);
			calendar.add(Calendar.MINUTE, Integer.parseInt(EvnoDexApplication.time_offset));

			return date_format_am_pm.format(calendar.getTime());

		} catch (final Exception e) {
			e.printStackTrace();
		}
		return inputDateTime;
	}

	/**
	 * Builds the argument array for the multi-property queries: the values in order, then any
	 * extra values, then the stored language code when it is non-empty. Callers append " AND
	 * sLanguageID = ?" under the same non-empty test, so placeholders and arguments match only
	 * while that language placeholder stays last in the SQL.
	 */
	private static String[] queryArgs(List<String> values, String... extra) {
		final List<String> args = new ArrayList<String>(values);
		Collections.addAll(args, extra);
		final String languageCode = Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"));
		if (!TextUtils.isEmpty(languageCode))
			args.add(languageCode);
		return args.toArray(new String[args.size()]);
	}

	private static void totalRecordCount(SQLiteDatabase db, String tableName) {
	}

}
