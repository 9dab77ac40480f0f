package com.evnodex.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.apiresponse.ComplainStatus;
import com.evnodex.android.apiresponse.ComplainType;
import com.evnodex.android.apiresponse.Dept;
import com.evnodex.android.apiresponse.GlitchCategory;
import com.evnodex.android.apiresponse.GlitchRecoveryOption;
import com.evnodex.android.apiresponse.PrefMappingModel;
import com.evnodex.android.apiresponse.Reason;
import com.evnodex.android.apiresponse.RoomStatusMasterModel;
import com.evnodex.android.apiresponse.Section;
import com.evnodex.android.apiresponse.Staff;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.apiresponse.VIP;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GlitchDescriptionModel;
import com.evnodex.android.model.GlitchReasonModel;
import com.evnodex.android.model.MinibarItemModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that cache master lists in local SQLite tables and read them back. Every writer
 * returns without touching the database when the database or the list is null. An empty list still
 * opens and commits a transaction, just with no rows.
 */
public class DBHelper {

    /**
     * These table names are concatenated into SQL text, not bound as parameters. Changing one
     * changes which table every related query hits.
     */
    public static String DBSkills = "DBSkill";

    public static String DBVIPLevels = "DBVIPLevels";

    public static String DBComplainTypes = "DBComplainTypes";

    public static String DBGuestTemperament = "DBGuestTemperament";

    /**
     * Stores sections for one property and language. The same propertyIds and langId are written
     * to every row of the batch.
     */
    public static void insertOrUpdateSectionMasters(SQLiteDatabase database, List<Section> listSection, String propertyIds, String langId) {
        if (database == null || listSection == null) {
            return;
        }

        // One transaction for the whole list gives a single commit instead of one per row. Readers
        // never see the list half written.
        database.beginTransaction();
        // REPLACE deletes any existing row that conflicts on a unique or primary key and then
        // inserts the new one. Re-sending the same list therefore overwrites rows instead of
        // duplicating them, as long as the table declares such a key.
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBSection ( sID,sName,sDeptId,sPropertyID,sLanguageID ) VALUES ( ?,?,?,?,? )");
        for (Section model : listSection) {
            // Ids are bound as text, so an id of 42 becomes "42". The lookups further down compare
            // sID against string arguments.
            insert_queary.bindString(1, "" + model.getId());
            insert_queary.bindString(2, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(3, "" + model.getDeptId());
            insert_queary.bindString(4, Utils.getNonNullString(propertyIds));
            insert_queary.bindString(5, Utils.getNonNullString(langId));
            insert_queary.execute();
            // Clearing bindings after each execute stops a value from one row from carrying into
            // the next if a bind is ever skipped.
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateStaffMasters(SQLiteDatabase database, List<Staff> listCategory, String propertyIds,
                                                  String langId) {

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
            // The five trailing columns are always written as 0 or empty, so replacing an existing
            // staff row resets sDeleted, sDepartmentID, sServiceStaff, sStaffDisabled and sIsLogin
            // no matter what was stored in them before.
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

            // A missing time period is stored as 0.0 rather than NULL.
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
        if (DB == null || skillList == null) {
            return;
        }

        // Built from DBSkills at call time, so the statement follows any reassignment of that
        // field.
        String Q = "REPLACE INTO " + DBSkills + " ( sId,staffId,sName,sDeptId,sLanguageID,sPropertyID ) VALUES ( ?,?,?,?,?,? )";

        DB.beginTransaction();

        SQLiteStatement insert_queary = DB.compileStatement(Q);

        for (com.evnodex.android.apiresponse.Skill model : skillList) {
            insert_queary.bindString(1, "" + model.getId());
            // staffId is always written empty for skills loaded here.
            insert_queary.bindString(2, "");
            insert_queary.bindString(3, Utils.getNonNullString(model.getName()));
            insert_queary.bindString(4, "" + model.getDeptId());
            // Here language is bound before property, matching this table's column order in Q.
            // Bind positions must follow each statement's own column list, not the order used by
            // the other tables.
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
            // The flag is stored as the text "1" or "0".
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
            // The category id is stored in its string form, so 7 becomes "7".
            insert_queary.bindString(4, model.getCategoryId() + "");
            insert_queary.bindString(5, Utils.getNonNullString(langId));
            // Description and reason rows keep the server's deleted flag, while the category and
            // recovery tables always write 0.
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
            // The maximum cost is stored as text, in the form Java string concatenation gives it.
            insert_queary.bindString(6, model.getApprovedMaximumCost() + "");
            insert_queary.execute();
            insert_queary.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void insertOrUpdateGlitchReasonMasters(SQLiteDatabase database, List<GlitchReasonModel> listRoomNo,
                                                         String propertyIds, String langId) {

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
        if (database == null || listPrefModel == null) {
            return;
        }
        database.beginTransaction();
        SQLiteStatement insert_queary = database.compileStatement("REPLACE INTO DBGuestPrefs ( sID,sName,sType,sPrefType,sPropertyID,sLanguageID ) VALUES ( ?,?,?,?,?,? )");
        for (PrefMappingModel model : listPrefModel) {

            // Preferences are keyed by their code string, not a numeric id. getGuestPreferences
            // matches requested ids against this column.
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

    /**
     * Returns the stored rows for the requested codes, followed by a blank entry (empty
     * description, type and pref type) for each requested code that has no stored row. A null or
     * empty lang, or a null or empty id list, gives an empty list.
     */
    public static List<PrefMappingModel> getGuestPreferences(SQLiteDatabase DB, String lang, List<String> id_list) {
        List<PrefMappingModel> listPrefModel = new ArrayList<>();

        if (DB == null || TextUtils.isEmpty(lang) || id_list == null || id_list.size() == 0) {
            return listPrefModel;
        }

        // One placeholder per id, so every id is bound as an argument rather than spliced into the
        // SQL; for example, three ids give "?,?,?". SQLite caps the number of bound variables in
        // one statement, which bounds how many ids a single call can pass.
        String selectIDs = TextUtils.join(",", Collections.nCopies(id_list.size(), "?"));

        // There is no property or language filter, so a code can come back more than once if the
        // table holds several rows with that sID.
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
            // Errors from close are swallowed, so they cannot replace the result or an earlier
            // exception.
            try {
                cursor.close();
            } catch (Exception ignore) {

            }
        }

        // add an empty entry for every requested id that has no stored preference
        try {
            for (String id : id_list) {
                // The comparison ignores case and treats null as empty. A requested id that
                // appears twice gets only one blank entry, because the blank added for its first
                // occurrence matches the later ones.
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

    /**
     * Property and language come from each item rather than from parameters, so one batch can mix
     * properties and languages.
     */
    public static void insertOrUpdateMiniBarMasters(SQLiteDatabase database, List<MinibarItemModel> minibarItemList) {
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
            // Tax and rate are widened to double for binding.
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
        if (DB == null || TextUtils.isEmpty(Tbale)) {
            return false;
        }

        Cursor cursor;
        String str = "0";
        try {
            cursor = DB.rawQuery("SELECT count(*) FROM " + Tbale, null);
        } catch (Exception ignore) {
            return Utils.getNonNullString(str).equalsIgnoreCase("0");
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
        return Utils.getNonNullString(str).equalsIgnoreCase("0");
    }

    /**
     * Returns the id and name of staff in the given property whose id is in the list. Ids are
     * quoted into the SQL as text, so [3, 8] gives IN ('3','8').
     */
    public static List<TagStaffs> getTaggedStaffList_V2(SQLiteDatabase DB, List<Integer> taggedEmpListIDs, String property_IDs) {
        List<TagStaffs> listTagStaff = new ArrayList<TagStaffs>();

        if (DB == null) {
            return listTagStaff;
        }
        String temp = "";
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

    /**
     * Matches names that contain prefName anywhere; SQLite LIKE ignores case for ASCII letters by
     * default. propertyId is placed into the IN list exactly as given, so it must already be a
     * comma-separated list of SQL literals, for example "1,2".
     */
    public static List<Integer> getIdsFromNames(SQLiteDatabase DB, String DBTableName, String prefName, String propertyId) {
        List<Integer> pref_ids = new ArrayList<>();

        if (DB == null || TextUtils.isEmpty(propertyId)) {
            return pref_ids;
        }
        String strQuery = "SELECT sID FROM " + DBTableName + " WHERE sName LIKE ? AND sPropertyID IN ( " + propertyId + " )";
        Cursor cursor = DB.rawQuery(strQuery, new String[]{"%" + prefName + "%"});
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Integer.parseInt throws NumberFormatException if a stored sID is not
                    // numeric.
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

    /**
     * Returns an empty string when an input is missing or nothing matches. If several rows match,
     * the last one read wins.
     */
    public static String getNameFromId(SQLiteDatabase DB, String DBTableName, String prefId, String property_IDs) {
        String name = new String();

        if (DB == null || TextUtils.isEmpty(prefId) || TextUtils.isEmpty(property_IDs)) {
            return name;
        }
        String strQuery = "SELECT sName FROM " + DBTableName + " WHERE sID = ? AND sPropertyID = ?";
        String[] args;

        // The language filter is added only when a language code has been saved. Otherwise rows of
        // every language match, and the last one read is returned.
        String langId = AppPreference.getInstance().getPrefrence("last_language_code");
        if (!TextUtils.isEmpty(Utils.getNonNullString(langId))) {
            // add language code also
            strQuery = strQuery + " AND sLanguageID = ?";
            // Arguments must follow placeholder order: id, property, then language.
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

    /**
     * Looks up by id alone, with no property or language filter. An empty string comes back when
     * nothing matches, and the last matching row wins when there are several.
     */
    public static String getGuestTemperament(SQLiteDatabase DB, String prefId) {
        String name = new String();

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

}
