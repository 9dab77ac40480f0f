package com.evnodex.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.apiresponse.Section;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.VIPLevelModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Hours;

public class DBHelper {

	public static String DBStaff = "DBStaff";
	public static String DBDepartment = "DBDepartment";
	public static String DBSkills = "DBSkill";
	public static String DBLocation = "DBLocation";
	public static String DBGuest = "DBGuest";
	public static String DBVIPLevels = "DBVIPLevels";
	public static String DBGlitchCategory = "DBGlitchCategory";


	/**
	 * Gets skill map.
	 *
	 * @param db           the db
	 * @param propertyId   the property id
	 * @param LanguageCode the language code
	 * @return the skill map
	 */
	public static HashMap<Integer, Skill> getSkillMap(SQLiteDatabase db, String propertyId, String LanguageCode) {
		HashMap<Integer, Skill> skillMap = new HashMap<Integer, Skill>();
		if (db == null)
			return skillMap;

		Skill skill;

		// String.valueOf turns a null argument into the text "null", which is then bound as a
		// literal value.
		final Cursor c = db.rawQuery("SELECT sId, sName , sDeptId FROM " + DBSkills + " WHERE sPropertyID = ? AND sLanguageID = ?",
				new String[]{String.valueOf(propertyId), String.valueOf(LanguageCode)});
		try {
			if (c.moveToFirst()) {
				do {
					skill = new Skill();
					skill.setId(new Integer(c.getString(0)));
					skill.setDescription(TextUtils.isEmpty(c.getString(1)) ? "" : c.getString(1));
					// The map is keyed by sId, so when rows share an id the last one read wins.
					skillMap.put(new Integer(c.getString(0)), skill);
				} while (c.moveToNext());
			}
		} finally {
			// Any failure while closing is swallowed so it cannot replace the result or an
			// exception already in flight.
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

		List<String> VIPLevels = new ArrayList<String>();
		if (db == null || TextUtils.isEmpty(propertyID))
			return VIPLevels;


		// The constraint is wrapped in % for a substring match. Any % or _ inside it also acts as
		// a wildcard. This query has no language filter.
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

		List<VIPLevelModel> VIPLevels = new ArrayList<VIPLevelModel>();
		if (db == null || chainID == null || chainID.size() == 0)
			return VIPLevels;
		VIPLevelModel Vip;
		final String sql = "SELECT ChainId, Code, Description, DisplayOrder, IsDel, IsEditable, IsNormalGuest, IsSelected, PropertyId, RegionId, SequenceNumber FROM " + DBVIPLevels + " WHERE PropertyId IN ("
				+ TextUtils.join(",", Collections.nCopies(chainID.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";

		// GROUP BY Code collapses rows that share a code across the listed properties into one
		// entry.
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

		List<CallCategorieModel> CategoryList = new ArrayList<CallCategorieModel>();
		if (db == null || propertyIds == null || propertyIds.size() == 0)
			return CategoryList;

		CallCategorieModel cat;

		final String sql = "SELECT sID, sName, sDeptId, sSkillID FROM DBCallCategory WHERE sDeleted=0 AND sPropertyID IN ("
				+ TextUtils.join(",", Collections.nCopies(propertyIds.size(), "?")) + ") ";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";

		// GROUP BY sID keeps one row per id when the same id exists under several properties.
		// NOCASE makes the name ordering ignore letter case.
		final Cursor c = db.rawQuery(sql2 + " GROUP BY sID ORDER BY sName COLLATE NOCASE", queryArgs(propertyIds));
		try {
			if (c.moveToFirst()) {
				do {
					cat = new CallCategorieModel();
					// parseInt throws on a NULL or non-numeric id. The exception leaves this
					// method after the finally block has closed the cursor.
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
		List<CallDescriptionModel> DescriptionList = new ArrayList<CallDescriptionModel>();
		if (db == null || sID == null || sID.size() == 0 || TextUtils.isEmpty(sPropertyId))
			return DescriptionList;

		CallDescriptionModel desc;

		final String sql = "SELECT sID, sName FROM DBCallDescription WHERE sDeleted=0 AND sID IN (" + TextUtils.join(",", Collections.nCopies(sID.size(), "?"))
				+ ") AND sPropertyID = ?";
		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ?";
		// Arguments must follow the placeholder order of sql2: the sID values, then sPropertyID,
		// then the language code, which queryArgs appends last.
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
		List<LocationGuestModel> LocationGuestList = new ArrayList<LocationGuestModel>();
		if (db == null || propertyID == null || propertyID.size() == 0)
			return LocationGuestList;

		LocationGuestModel locGuest;

		// The LEFT OUTER JOIN keeps locations that have no guest. Their guest columns come back
		// NULL and become "" through getNonNullString.
		final String sql = "SELECT l.sID, l.sName, g.sID, g.sName, g.sVIPLevel, g.sReservationID, g.sVIPCode, l.sType, g.sStatus, g.sTaggedStaffs, l.sPropertyID  FROM " + DBLocation + " l LEFT OUTER JOIN "
				+ DBGuest + " g ON l.sID=g.sLocationID AND l.sPropertyID=g.sPropertyID WHERE l.sDeleted=0 AND l.sPropertyID IN (" + TextUtils.join(",", Collections.nCopies(propertyID.size(), "?"))
				+ ")";
		String sql2 = sql;

		if (!TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"))))
			sql2 = sql2 + " AND l.sLanguageId = ?";

		// guestStatus is an int and is inlined rather than bound, so the argument count is
		// unchanged. Because g.sStatus is NULL for locations without a guest, any positive status
		// also drops those locations from the result.
		if (guestStatus > 0)
			sql2 = sql2 + " AND g.sStatus=" + guestStatus;

		// GROUP BY l.SID returns one row per location. When several guests match, SQLite supplies
		// the guest columns from one of them.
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

		List<StaffModel> Stafflist = new ArrayList<StaffModel>();
		if (db == null)
			return Stafflist;

		StaffModel staff;

		final String sql = "SELECT sID, sName, sIsLogin, sDepartmentID, sServiceStaff, sStaffDisabled, sPropertyID FROM " + DBStaff + " WHERE sPropertyID IN ("
				+ TextUtils.join(",", Collections.nCopies(propertyIDs.size(), "?")) + ") ";

		final String sql2 = (TextUtils.isEmpty(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")))) ? sql : sql + " AND sLanguageID = ? AND sDeleted = 0";
		// sDeleted = 0 is always appended, so deleted staff are excluded whether or not the
		// language filter is present.
		final Cursor c = db.rawQuery(sql2 + " AND sDeleted = 0", queryArgs(propertyIDs));
		try {
			if (c.moveToFirst()) {
				do {
					staff = new StaffModel();
					staff.setId(Integer.parseInt(c.getString(0)));
					staff.setDescription(c.getString(1));
					// Only a stored 1 counts as true. NULL or any other value gives false, and the
					// same holds for the next two flags.
					staff.setStatus((c.getInt(2) == 1) ? true : false);
					// An empty or NULL department id maps to 0. Other non-numeric text makes
					// parseInt throw.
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
		// Returns the UTC wall-clock time shifted by time_offset minutes, as a Date read in the
		// device's default time zone.
		return StringDateToDate(GetUTCdatetimeAsString());
	}

	/**
	 * Get utc date time as string.
	 *
	 * @return the string
	 */
	public static String GetUTCdatetimeAsString() {
		// A new SimpleDateFormat is made per call because instances are not thread-safe. Minutes
		// are the finest unit kept.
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
		// Parsed without a time zone, so the offset-adjusted text is read as device-local time.
		// Returns null if parsing fails.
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

		// Formatting and re-parsing "now" drops seconds, so both instants carry minute precision
		// before they are compared.
		final SimpleDateFormat date_format_am_pm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// "Now" here is UTC shifted by time_offset, so dateStart must be written on that same
		// shifted clock for the difference to mean elapsed time.
		final Date d = GetUTCdatetimeAsDate();
		Date d1;
		Date d2;
		try {

			d1 = date_format_am_pm.parse(date_format_am_pm.format(d));
			d2 = date_format_am_pm.parse(dateStart);
			// Calculate the result in hours
			final DateTime time1 = new DateTime(d1);
			final DateTime time2 = new DateTime(d2);
			// hoursBetween counts whole hours and truncates. So 24h59m gives 24, and a dateStart
			// in the future gives a negative count.
			final Hours hours = Hours.hoursBetween(time2, time1);

			// True only after more than 24 whole hours. Exactly 24 returns false, and so does any
			// parse failure below.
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
		final SimpleDateFormat date_format_am_pm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try {

			// Throws if inputDateTime does not match dd/MM/yyyy HH:mm, and the input is then
			// returned unchanged.
			final Date dateObj = date_format_am_pm.parse(inputDateTime);

			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateObj);
			// time_offset is a signed minute count. For example, 10:00 with "330" becomes 15:30,
			// and with "-60" becomes 09:00. Calendar carries the day over, so 23:30 plus 60 gives
			// 00:30 on the next day. A non-numeric offset leaves the input unchanged.
			calendar.add(Calendar.MINUTE, Integer.parseInt(EvnoDexApplication.time_offset));

			return date_format_am_pm.format(calendar.getTime());

		} catch (final Exception e) {
			e.printStackTrace();
		}
		return inputDateTime;
	}

	/**
	 * Builds the bind array in the order the queries place their "?" marks: the IN-list values
	 * first, then any extra values, then the language code last. The language code is added only
	 * when the last_language_code preference is non-empty, the same test the callers use to append
	 * "AND sLanguageID = ?". The placeholder count and argument count match only while both reads
	 * see the same preference value. For example, three property ids with language set give
	 * "?,?,?" plus one more "?", bound as [p1, p2, p3, lang].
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
