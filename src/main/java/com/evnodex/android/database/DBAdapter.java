/*
 * Provides one shared SQLite database that ships as an asset instead of being built with SQL.
 * getInstance creates a single helper and records the context and the databases directory;
 * createDataBase then copies the asset in when the file is missing and, after a version increase,
 * lets onUpgrade clear the tables and flag the file so it is deleted and copied again. After each
 * copy a column is added to the call category table. openDataBase and closeDataBase share one
 * static connection, and the constants name tables and columns for SQL text.
 */
package com.evnodex.android.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter extends SQLiteOpenHelper {

    /**
     * The same name is used for the asset and for the database file, so the two must match.
     */
    private static final String DB_NAME = "db_EvnoDex.sqlite";
    /**
     * Raising this makes the helper call onUpgrade the next time an older existing file is opened,
     * which leads to a fresh copy of the asset.
     */
    private static final int DATABASE_VERSION = 28;
    /**
     * Created lazily by getInstance and never cleared in this class.
     */
    private static DBAdapter mInstance = null;
    /**
     * Set by the first getInstance call; before that, openDataBase returns null because the
     * resulting NullPointerException is caught.
     */
    private static Context myContext;
    /**
     * Default path. The constructor rebuilds it from the context's database path.
     */
    private static String DB_PATH = "/data/data/com.evnodex.android/databases/";
    /**
     * Shared connection for openDataBase and closeDataBase; it may reference a closed database,
     * which openDataBase detects and reopens.
     */
    static SQLiteDatabase db;
    /**
     * Set by onUpgrade during getReadableDatabase and consumed by createDataBase right after the
     * helper closes the file.
     */
    private boolean mUpgradePending = false;

    /**
     * The first context passed is the one kept; later calls return the same instance and ignore
     * their argument.
     */
    public static DBAdapter getInstance(Context ctx) {
        if (mInstance == null) {

            mInstance = new DBAdapter(ctx);

        }

        return mInstance;
    }

    private DBAdapter(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);

        myContext = context;
        // The parent of the context's database path plus a slash is the directory that
        // checkDataBase and copyDataBase build the file path from.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

    }

    /**
     * If the file exists, opening it through the helper lets onUpgrade run when the version is
     * older. If not, the asset is copied in. Any Exception is rethrown as an IOException, and the
     * Error thrown on a failed copy propagates too.
     */
    public void createDataBase() throws IOException, SQLiteException {
        try {
            // Existing file: the helper opens it, possibly running onUpgrade; if that flagged the
            // file, it is deleted and this method calls itself once, now taking the missing-file
            // branch.
            if (checkDataBase()) {
                SQLiteDatabase ab = this.getReadableDatabase();
                ab.close();
                if (mUpgradePending) {
                    // The helper has closed the file, so it is replaced now as on a first start,
                    // and a failed copy throws the same Error.
                    mUpgradePending = false;
                    myContext.deleteDatabase(DB_NAME);
                    // The flag was cleared first and the file is gone, so the nested call copies
                    // the asset and does not recurse again.
                    createDataBase();
                }
            } else {
                // Opening through the helper creates an empty file, and its directory if needed,
                // and runs the empty onCreate; copyDataBase then writes the asset over that file.
                SQLiteDatabase ab = this.getReadableDatabase();
                ab.close();
                try {
                    copyDataBase();
                } catch (IOException e) {

                    throw new Error("Error copying database");

                }
            }
        }catch (Exception e){
            // Any Exception, including one from the nested call, is printed and wrapped, so
            // callers see an IOException whose cause is the original.
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * Only tests whether a file exists at DB_PATH plus DB_NAME, without opening or checking it;
     * false means a first start or a file just deleted on upgrade.
     */
    private boolean checkDataBase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);

            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            e.printStackTrace();


        }
        return checkdb;
    }

    /**
     * Streams the asset over the database file, then opens it through the shared connection to add
     * a column.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        try {
            String outFileName = DB_PATH + DB_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024];
                int length;

                // Reads 1024-byte chunks until read returns -1 at the end of the asset; each chunk
                // is written with its real length, so a short final read of, say, 300 bytes is not
                // padded.
                while ((length = myInput.read(buffer)) > 0) {

                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                // The nested finally blocks close the output and then the input even when a read
                // or write throws.
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
        // Opens through the static connection; a null result, such as when the file cannot be
        // opened, skips the ALTER.
        db = openDataBase();
        if(db!=null){
            if(db.isOpen()) {
                // Existing rows read the empty-string default. The asset must not already contain
                // this column, since SQLite rejects a duplicate column name and the SQLException
                // then reaches createDataBase's catch as an IOException.
                db.execSQL("ALTER TABLE "+ TABLE_CALL_CATEOGRY + " ADD COLUMN " + TABLE_CALL_CATEOGRY_COLUMN_KMT_CATEGORY + " DEFAULT ''");
                // Closing leaves db referencing a closed database, which openDataBase treats as a
                // reason to reopen.
                db.close();
                Log.i("dbadpter","alter table with kmt category");
            }
        }

    }


    /**
     * Synchronized on the class together with closeDataBase, so the shared handle is not opened
     * and closed at the same time. It reuses an open handle, otherwise opens the existing file
     * read-write without localized collators, and returns null on any Exception, including a
     * missing file or no context yet.
     */
    public  static synchronized SQLiteDatabase openDataBase() {
        try {
            if (db == null || !db.isOpen()) {
                db = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
            return db;
        }
        catch (Exception e){

        }
        return null;
    }

    /**
     * Closes the shared handle if it is open and always clears the reference, so the next
     * openDataBase opens a new one.
     */
    public static synchronized void closeDataBase() throws SQLException {


            if (db != null) {
                if (db.isOpen()) {
                    db.close();
                }
            }

           db = null;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Clears all table data through the helper's own connection and closes the shared one. Then,
     * on a version increase, it marks the file so that createDataBase deletes it and copies the
     * asset again, including the ALTER, once the helper has closed it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Runs on the connection the helper passes in, not on the static one.
            DBHelper.clearAllTableData(db);
            // Drops the static connection, so the next openDataBase opens the file anew, which
            // after an upgrade is the fresh copy.
            closeDataBase();


        if (newVersion > oldVersion) {

            // The file is still open here inside the helper's transaction, so createDataBase
            // replaces it after the helper has closed it.
            Log.i("DbHelper class", "Calling on upgrade method");
            mUpgradePending = true;
        }


    }

    /**
     * Notification Table
     */
    public static final String TABLE_NOTIFICATION = "DBNotification";
    /**
     * Many tables share column names such as sID, sName, sLanguageID and sPropertyID; only the
     * table constant tells them apart in a query.
     */
    public static final String TABLE_NOTIFICATION_COLUMN_ID = "sID";
    public static final String TABLE_NOTIFICATION_COLUMN_MESSAGEID = "sMessageID";
    public static final String TABLE_NOTIFICATION_COLUMN_USERID = "sUserID";
    public static final String TABLE_NOTIFICATION_COLUMN_PROPERTYID = "sPropertyID";
    public static final String TABLE_NOTIFICATION_COLUMN_MESSAGE_TYPE = "sMessageType";
    public static final String TABLE_NOTIFICATION_COLUMN_TITLE = "sTitle";
    public static final String TABLE_NOTIFICATION_COLUMN_MESSAGE = "sMessage";
    public static final String TABLE_NOTIFICATION_COLUMN_ISREAD = "sIsRead";
    public static final String TABLE_NOTIFICATION_COLUMN_SENT_TIME = "sSentTime";


    /**
     * Complain Status Table
     */

    public static final String TABLE_COMPLAIN_STATUS = "DBComplainStatus";
    /**
     * sId here differs in case from the sID of the other tables; SQLite compares column names
     * without regard to case.
     */
    public static final String TABLE_COMPLAIN_STATUS_ID = "sId";
    public static final String TABLE_COMPLAIN_STATUS_NAME = "sName";
    public static final String TABLE_COMPLAIN_STATUS_PROP_ID = "sPropertyID";
    public static final String TABLE_COMPLAIN_STATUS_LANG_ID = "sLanguageID";


    /**
     * Department Table
     */

    public static final String TABLE_DEPARTMENT = "DBDepartment";

    public static final String TABLE_DEPARTMENT_COLUMN_ID = "sID";
    public static final String TABLE_DEPARTMENT_COLUMN_NAME = "sName";
    public static final String TABLE_DEPARTMENT_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_DEPARTMENT_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_DEPARTMENT_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Guest PRefs Table
     */

    public static final String TABLE_GUEST_PREFS = "DBGuestPrefs";
    /**
     * The GENERIC constants carry no table in their names; their values match the sID, sName,
     * sLanguageID and sPropertyID columns shared by many tables.
     */
    public static final String TABLE_COL_GUEST_PREFS_TYPE = "sType";
    public static final String TABLE_COL_GUEST_PREFS_PREFTYPE = "sPrefType";
    public static final String TABLE_COL_GENERIC_ID = "sID";
    public static final String TABLE_COL_GENERIC_NAME = "sName";
    public static final String TABLE_COL_GENERIC_LANG_ID = "sLanguageID";
    public static final String TABLE_COL_GENERIC_PROP_ID = "sPropertyID";

    /**
     * Room Status Master
     */
    public static final String TABLE_ROOM_STATUS_MASTER = "DBRoomStatusMasters";


    /**
     * Room Status
     */
    public static final String TABLE_HKSTATUS = "DBRoomHKStatusOption";
    public static final String TABLE_HKSTATUS_COLUMN_ID = "sID";
    /**
     * The constant called NAME holds sDescription, so the text column of this table is
     * sDescription.
     */
    public static final String TABLE_HKSTATUS_COLUMN_NAME = "sDescription";
    public static final String TABLE_HKSTATUS_PROPERTY_ID = "sPropertyID";

    /**
     * These four constants follow the HK status block, but their names tie them to no table
     * constant.
     */
    public static final String TABLE_COL_ROOM_STATUS_ID = "sID";
    public static final String TABLE_COL_ROOM_STATUS_NAME = "sName";
    public static final String TABLE_COL_ROOM_STATUS_LANG_ID = "sLanguageID";
    public static final String TABLE_COL_ROOM_STATUS_PROP_ID = "sPropertyID";

    /**
     * Reservation
     */

    public static final String TABLE_GUEST = "DBGuest";

    public static final String TABLE_GUEST_COLUMN_ID = "sID";
    public static final String TABLE_GUEST_COLUMN_RESERVATION_ID = "sReservationID";
    public static final String TABLE_GUEST_COLUMN_RESERVATION_VERSION = "sReservationVersion";
    public static final String TABLE_GUEST_COLUMN_NAME = "sName";
    public static final String TABLE_GUEST_COLUMN_FIRST_NAME = "sFirstName";
    public static final String TABLE_GUEST_COLUMN_LAST_NAME = "sLastName";
    public static final String TABLE_GUEST_COLUMN_ARRIVAL_TIME = "sArrivalTime";
    public static final String TABLE_GUEST_COLUMN_DEPARTURE_TIME = "sDepartureTime";
    public static final String TABLE_GUEST_COLUMN_LOCATION_ID = "sLocationID";
    public static final String TABLE_GUEST_COLUMN_STATUS = "sStatus";
    public static final String TABLE_GUEST_COLUMN_HAS_MEMBERSHIP = "sHasMembership";
    public static final String TABLE_GUEST_COLUMN_VTP_LEVEL = "sVIPLevel";
    public static final String TABLE_GUEST_COLUMN_HAS_JOBS = "sHasJobs";
    public static final String TABLE_GUEST_COLUMN_HAS_OPEN_JOBS = "sHasOpenJobs";
    public static final String TABLE_GUEST_COLUMN_HAS_GLITCHES = "sHasGlitches";
    public static final String TABLE_GUEST_COLUMN_HAS_OPEN_GLITCHES = "sHasOpenGlitches";
    public static final String TABLE_GUEST_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_GUEST_COLUMN_VIP_CODE = "sVIPCode";
    public static final String TABLE_GUEST_COLUMN_PAX = "sPAX";
    public static final String TABLE_GUEST_COLUMN_EXTERNAL_DESCRIPTION = "sExternalDescription";
    public static final String TABLE_GUEST_COLUMN_TAGGED_STAFF = "sTaggedStaffs";

    /**
     * Section
     */

    public static final String TABLE_SECTION = "DBSection";

    public static final String TABLE_SECTION_ID = "sID";
    public static final String TABLE_SECTION_NAME = "sName";
    /**
     * sDeptId is used here and in the call category table, while the staff table uses
     * sDepartmentID, so a join must take each table's own constant.
     */
    public static final String TABLE_SECTION_DEPT_ID = "sDeptId";
    public static final String TABLE_SECTION_PROP_ID = "sPropertyID";
    public static final String TABLE_SECTION_LANG_ID = "sLanguageID";

    /**
     * Location
     */

    public static final String TABLE_LOCATION = "DBLocation";

    public static final String TABLE_LOCATION_COLUMN_ID = "sID";
    public static final String TABLE_LOCATION_COLUMN_NAME = "sName";
    public static final String TABLE_LOCATION_COLUMN_TYPE = "sType";
    public static final String TABLE_LOCATION_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_LOCATION_COLUMN_ZONE_ID = "sZoneId";
    public static final String TABLE_LOCATION_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_LOCATION_COLUMN_HK_STATUS = "sHKStatus";
    public static final String TABLE_LOCATION_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Guest Temperament
     */

    public static final String TABLE_GUEST_TEMPERAMENT = "DBGuestTemperament";

    public static final String TABLE_GUEST_TEMPERAMENT_COLUMN_ID = "sID";
    public static final String TABLE_GUEST_TEMPERAMENT_COLUMN_NAME = "sName";
    public static final String TABLE_GUEST_TEMPERAMENT_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_GUEST_TEMPERAMENT_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_GUEST_TEMPERAMENT_COLUMN_PROPERTY_ID = "sPropertyID";


    /**
     * Glitch Category
     */
    public static final String TABLE_GLITCH_CATEGORY = "DBGlitchCategory";

    public static final String TABLE_GLITCH_CATEGORY_COLUMN_ID = "sID";
    public static final String TABLE_GLITCH_CATEGORY_COLUMN_NAME = "sName";
    public static final String TABLE_GLITCH_CATEGORY_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_GLITCH_CATEGORY_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_GLITCH_CATEGORY_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Glitch Description
     */

    public static final String TABLE_GLITCH_DESCRPITION = "DBGlitchDescription";

    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_ID = "sID";
    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_NAME = "sName";
    /**
     * sCategoryID appears in the glitch description, call description and bar item tables, so each
     * constant belongs with its own table.
     */
    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_CATEOGRY_ID = "sCategoryID";
    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_GLITCH_DESCRPITION_COLUMN_PROPERTY_ID = "sPropertyID";
    /**
     * Glitch Reason
     */


    public static final String TABLE_GLITCH_REASON = "DBGlitchReason";

    public static final String TABLE_GLITCH_REASON_COLUMN_ID = "sID";
    public static final String TABLE_GLITCH_REASON_COLUMN_NAME = "sName";
    public static final String TABLE_GLITCH_REASON_COLUMN_TYPE = "sType";
    public static final String TABLE_GLITCH_REASON_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_GLITCH_REASON_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_GLITCH_REASON_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Call Reason
     */

    public static final String TABLE_CALLREASON = "DBCallReason";

    public static final String TABLE_CALLREASON_COLUMN_ID = "sID";
    public static final String TABLE_CALLREASON_COLUMN_NAME = "sName";
    public static final String TABLE_CALLREASON_COLUMN_TYPE = "sType";
    public static final String TABLE_CALLREASON_COLUMN_ESTIMATED_TIME = "sEstimatedTime";
    public static final String TABLE_CALLREASON_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_CALLREASON_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_CALLREASON_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Call Category
     */

    public static final String TABLE_CALL_CATEOGRY = "DBCallCategory";

    public static final String TABLE_CALL_CATEOGRY_COLUMN_ID = "sID";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_NAME = "sName";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_DEPTID = "sDeptId";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_CALL_CATEOGRY_COLUMN_SKILL_ID = "sSkillID";
    /**
     * copyDataBase adds this column to every fresh copy with an empty-string default; changing
     * this value also changes the column that the ALTER creates.
     */
    public static final String TABLE_CALL_CATEOGRY_COLUMN_KMT_CATEGORY = "IsKMTCategory";
    /**
     * Recovery Option
     */

    public static final String TABLE_RECOVERYOPTION = "DBRecoveryOption";

    public static final String TABLE_RECOVERYOPTION_COLUMN_ID = "sID";
    public static final String TABLE_RECOVERYOPTION_COLUMN_NAME = "sName";
    public static final String TABLE_RECOVERYOPTION_COLUMN_MAX_COST = "sMaxCost";
    public static final String TABLE_RECOVERYOPTION_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_RECOVERYOPTION_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_RECOVERYOPTION_COLUMN_PROPERTY_ID = "sPropertyID";

    /**
     * Staff
     */

    public static final String TABLE_STAFF = "DBStaff";

    public static final String TABLE_STAFF_COLUMN_ID = "sID";
    public static final String TABLE_STAFF_COLUMN_NAME = "sName";
    public static final String TABLE_STAFF_COLUMN_DEPARTMENT_ID = "sDepartmentID";
    public static final String TABLE_STAFF_COLUMN_IS_SERVICE_STAFF = "sServiceStaff";
    public static final String TABLE_STAFF_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_STAFF_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_STAFF_COLUMN_IS_LOGIN = "sIsLogin";
    public static final String TABLE_STAFF_COLUMN_IS_STAFF_DISABLED = "sStaffDisabled";
    public static final String TABLE_STAFF_COLUMN_ISDELETED = "sDeleted";


    /**
     * Call Description
     */

    public static final String TABLE_CALL_DESCRPTION = "DBCallDescription";

    public static final String TABLE_CALL_DESCRPTION_COLUMN_ID = "sID";
    public static final String TABLE_CALL_DESCRPTION_COLUMN_NAME = "sName";
    public static final String TABLE_CALL_DESCRPTION_COLUMN_CATEOGRY_ID = "sCategoryID";
    public static final String TABLE_CALL_DESCRPTION_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_CALL_DESCRPTION_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_CALL_DESCRPTION_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_CALL_DESCRPTION_COMPLAIN_TYPE = "sComplainType";
    public static final String TABLE_CALL_DESCRPTION_PRIORITY = "sPriority";
    public static final String TABLE_CALL_DESCRPTION_ISQUICK = "sIsQuick";
    public static final String TABLE_CALL_DESCRPTION_ISDUP = "sDuplicate";
    public static final String TABLE_CALL_DESCRPTION_ISRECENT="sIsRecent";

    /**
     * Version
     */
    public static final String TABLE_VERSION = "DBMaxVersion";

    /**
     * The version table has no sID column; its rows are described only by these five columns.
     */
    public static final String TABLE_VERSION_COLUMN_NAME = "sName";
    public static final String TABLE_VERSION_COLUMN_VERSION = "sVersion";
    public static final String TABLE_VERSION_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_VERSION_COLUMN_LANGUAGE_ID = "sLanguageID";
    public static final String TABLE_VERSION_COLUMN_COUNT = "sCount";

    /**
     * Mini Bar
     */
    public static final String TABLE_MINIBAR = "DBBarItem";

    /**
     * TABLE_MINIBAR names the DBBarItem table, so the constant and the table differ in name.
     */
    public static final String TABLE_MINIBAR_COLUMN_ID = "sID";
    public static final String TABLE_MINIBAR_COLUMN_NAME = "sName";
    public static final String TABLE_MINIBAR_COLUMN_RATE = "sRate";
    public static final String TABLE_MINIBAR_COLUMN_TAX = "sTax";
    public static final String TABLE_MINIBAR_COLUMN_CATEOGRY_ID = "sCategoryID";
    public static final String TABLE_MINIBAR_COLUMN_IMAGE_DATA = "sImageData";
    public static final String TABLE_MINIBAR_COLUMN_ISDELETED = "sDeleted";
    public static final String TABLE_MINIBAR_COLUMN_PROPERTY_ID = "sPropertyID";
    public static final String TABLE_MINIBAR_COLUMN_LANGUAGE_ID = "sLanguageID";

}
