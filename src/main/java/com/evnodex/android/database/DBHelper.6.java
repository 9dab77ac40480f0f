package com.evnodex.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.HKStatusModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.StaffModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Static read-only queries over the local SQLite tables. Every method returns an empty list or a
 * blank model when db is null, never null itself. Each cursor is closed in a finally block.
 */
public class DBHelper {

	/**
	 * These names are joined straight into SQL text. SQLite table names ignore case, so "DBSKill"
	 * in the category queries names the same table as DBSkills.
	 */
	public static String DBCallCategory = "DBCallCategory";
	public static String DBCallDescription = "DBCallDescription";
	public static String DBGuest = "DBGuest";
	public static String DBLocation = "DBLocation";
	public static String DBSkills = "DBSkill";
	public static String DBStaff = "DBStaff";
	public static String DBGlitchCategory = "DBGlitchCategory";

	// get information of location
	public static LocationGuestModel getLocation(final SQLiteDatabase db,
			final String roomNo, final String propertyId) {
		final LocationGuestModel locationGuestModel = new LocationGuestModel();

		// A null db or an empty roomNo gives a blank model rather than null.
		if (db == null || TextUtils.isEmpty(roomNo)) {
			return locationGuestModel;
		}

		// With no propertyId, the room is matched on sID alone across all properties. The second
		// query narrows it to one property and binds two arguments.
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
			// If several rows match, each row overwrites the same model, so the last row wins.
			// With no match, the model comes back blank.
			if (cursor.moveToFirst()) {
				do {
					locationGuestModel.setLocationID(cursor.getString(0));
					locationGuestModel.setLocationName(cursor.getString(1));
					locationGuestModel.setLocationType(cursor.getString(2));
				} while (cursor.moveToNext());
			}
		} finally {
			// A failure to close is swallowed, so it cannot replace the returned value or an
			// exception already in flight.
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
					// Indexes follow the SELECT list order. Adding or removing a column in the
					// query shifts every index after it.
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
		final List<LocationGuestModel> roomList = new ArrayList<LocationGuestModel>();

		if (db == null) {
			return roomList;
		}

		String query = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs FROM "
				+ DBHelper.DBGuest
				+ " g INNER JOIN "
				+ DBHelper.DBLocation
				+ " l ON l.sID=g.sLocationID AND l.sDeleted=0 WHERE g.sPropertyID=?";
		// A status of 0 or less adds no status filter, so guests of every status are returned.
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

		// An empty propertyId returns an empty list without querying.
		if (db == null || TextUtils.isEmpty(propertyId)) {
			return categorylist;
		}

		String mQuery = "";
		String[] args = null;

		// The table name is compared case-insensitively. Only DBCallCategory gets the skill join
		// and the extra columns 2 to 4. Any other table returns just sID and sName. Categories
		// with no DBSKill row in the same property are left out by the join.
		if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
			mQuery = "SELECT c.sID, c.sName, s.sDeptId, c.sSkillID, c.IsKMTCategory FROM "
					+ categoryTable
					+ " c, "
					+ "DBSKill s WHERE c.sSkillId = s.sId  AND c.sPropertyID = s.sPropertyID AND "
					+ "c.sDeleted=0 AND c.sPropertyID = ?";
			args = new String[] { Utils.getNonNullString(propertyId) };
			// A language filter is added only when the last_language_code preference is non-empty.
			// Sorting is case-insensitive only on that path; otherwise sName is sorted in binary
			// order.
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
					// sID must hold integer text. A null or non-numeric value throws
					// NumberFormatException out of the method. The finally block still closes the
					// cursor.
					categoryModel
							.setId(Integer.parseInt(cursor.getString(0)));
					categoryModel.setDescription(cursor.getString(1));

					if (DBCallCategory.equalsIgnoreCase(categoryTable)) {
						categoryModel.setDeptId(cursor.getString(2));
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
		String vipCode = "";

		if (db == null) {
			return "";
		}

		Cursor vipCur = db.rawQuery(
				"SELECT sVIPCode from DBGuest WHERE sReservationID=? AND sPropertyID=?",
				new String[] { String.valueOf(reservationID), String.valueOf(sPropertyID) });

		// On any error while reading, the cursor is closed before the error is rethrown. On
		// success it is closed below. If no row matches, the empty string is returned.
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
		final CallCategorieModel categoryList = new CallCategorieModel();

		if (db == null) {
			return categoryList;
		}
		String mQuery = "";
		// The lookup is by sID alone, with no property or language filter.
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

		// An empty propertyId returns an empty list without querying.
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

		// The call-description query has two placeholders, for d.sPropertyID and c.sPropertyID, so
		// propertyId is bound twice. The other query has one. The array length must match the
		// placeholder count of the query chosen above.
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
						// Only a stored 1 counts as true; 0, any other number and null all give
						// false.
						descriptionModel.setIsQuick(cursor.getInt(2) == 1);
						descriptionModel.setIsRecent(cursor.getInt(3) == 1);
						descriptionModel.setPriority(Integer.parseInt(cursor.getString(4)));
						descriptionModel.setCategoryId(Integer.parseInt(cursor.getString(5)));
						descriptionModel.setDuplicate(cursor.getInt(6) == 1);
					
						descriptionModel.setIsKMTCategory(cursor.getString(7));
					} else {
						descriptionModel.setId(Integer.parseInt(cursor.getString(0)));
						descriptionModel.setDescription(cursor.getString(1));
						descriptionModel.setCategoryId(Integer.parseInt(cursor.getString(2)));
					}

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
		final CallDescriptionModel descriptionModel = new CallDescriptionModel();

		if (db == null) {
			return descriptionModel;
		}

		String query = "";

		if (DBCallDescription.equalsIgnoreCase(descriptionTable)) {
			// This query has no category join, so the duplicate and IsKMTCategory fields of the
			// model are left unset here, unlike in getDescriptionList.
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
		final List<StaffModel> staffList = new ArrayList<StaffModel>();

		if (db == null) {
			return staffList;
		}

		String query = "SELECT sID, sName, sIsLogin, sDepartmentID, sServiceStaff, sStaffDisabled FROM " + DBHelper.DBStaff
				+ " WHERE sPropertyID=?";
		// sDeleted = 0 is appended on both branches, so deleted staff are always excluded. Only
		// the language filter is optional.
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
					// An empty or null department id becomes 0 instead of reaching parseInt, which
					// would throw.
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
		final List<String> staffIds = new ArrayList<String>();

		// skillIds must not be null. An empty list returns here, before the placeholder string is
		// built, so an empty "IN ()" or a negative substring end is never reached.
		if (db == null || skillIds.isEmpty()) {
			return staffIds;
		}

		// One "?" is added per id and the values go into args in the same order. For three ids
		// this gives "?,?,?" once the trailing comma is dropped, with three bound values.
		String ids = "";
		final String[] args = new String[skillIds.size()];
		int index = 0;
		for (final String id : skillIds) {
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
		List<HKStatusModel> status = new ArrayList<HKStatusModel>();

		// An empty propertyId returns an empty list without querying.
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
	
}
