package com.evnodex.android.database;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.apiresponse.TsCall;
import java.util.List;

/**
 * Static helpers that read and write the job table.
 */
public class DBHelper {

    /**
     * Name of the job table, built into every SQL statement in this class.
     */
    public static String DBJob = "DBJob";
    /**
     * Writes each call in the list as one row of the job table, all in a single transaction. Any
     * exception is printed, and the method returns without rethrowing.
     */
    public static void insertOrUpdateJobs(SQLiteDatabase database, List<TsCall> mlstCall,
                                             String strStaffID, String strLanguageID) {
        // A null list returns before the database is touched. An empty list still runs an empty
        // transaction.
        if (mlstCall == null) {
            return;
        }
        try {
            // REPLACE INTO deletes any existing row that clashes on a unique key and inserts the
            // new one, so re-syncing a call overwrites it. The 73 columns map in order to bind
            // indexes 1 to 73. Adding a column means adding a placeholder and a bind at the
            // matching index.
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

            // A null or closed handle is replaced with a freshly opened database before use.
            if (database == null || !database.isOpen()) {
                database = DBAdapter.openDataBase();
            }
            // One transaction covers the whole batch, so one commit at the end writes every row.
            // Nothing is committed unless the loop finishes.
            database.beginTransaction();
            SQLiteStatement insertJobStmt = database.compileStatement(insertJob);

            for (TsCall objTsCall : mlstCall) {
                String strTagStaff = "";
                String strTagStaffToShow = "";
                if (objTsCall.getTagStaffs() != null) {
                    for (TagStaffs objTag : objTsCall.getTagStaffs()) {
                        // Null tags are skipped, and so is a staff ID already in the list. The ID
                        // and its description are appended together, so both lists keep the same
                        // order and length.
                        if (objTag != null && !strTagStaff.contains(objTag.getStaffId())) {
                            strTagStaff += "," + objTag.getStaffId();
                            strTagStaffToShow += "," + objTag.getStaffDesc();
                        }
                    }
                }

                insertJobStmt.bindString(1, objTsCall.getCallNumber());
                // The title is the status's first letter, the display number, G if a guest name is
                // set or S otherwise, then the description. For example, status "Open", display
                // number "42" and a guest name give "O-42-G " followed by the description.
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
                // The language ID is bound as given, with no empty-string fallback.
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
                // sLocationTitle takes the same location name as sLocationName.
                insertJobStmt.bindString(38, !TextUtils.isEmpty(objTsCall.getLocationName()) ? objTsCall.getLocationName() : "");

                insertJobStmt.bindString(39, !TextUtils.isEmpty(objTsCall.getRequestedByCode()) ? objTsCall.getRequestedByCode() : "");
                insertJobStmt.bindString(40, !TextUtils.isEmpty(objTsCall.getDepartment()) ? objTsCall.getDepartment() : "");
                insertJobStmt.bindString(41, !TextUtils.isEmpty(objTsCall.getReportedBy()) ? objTsCall.getReportedBy() : "");

                // MRT Flag
                insertJobStmt.bindString(42, !TextUtils.isEmpty(objTsCall.getMRT()) ? objTsCall.getMRT() : "");
                insertJobStmt.bindString(43, !TextUtils.isEmpty(objTsCall.getRequestedBy()) ? objTsCall.getRequestedBy() : "");

                //Delivery Status
                insertJobStmt.bindString(44, !TextUtils.isEmpty(objTsCall.getSMSReceived()) ? objTsCall.getSMSReceived() : "");
                // Empty or null values become 0 before parsing. A non-numeric value throws, and
                // the outer catch stops the remaining rows.
                insertJobStmt.bindLong(45, Long.parseLong(!TextUtils.isEmpty(objTsCall.getCallStatus()) ? objTsCall.getCallStatus() : "0"));
                insertJobStmt.bindLong(46, Long.parseLong(!TextUtils.isEmpty(objTsCall.getAttachmentCount()) ? objTsCall.getAttachmentCount() : "0"));
                insertJobStmt.bindLong(47, Long.parseLong(!TextUtils.isEmpty(objTsCall.getEscalationLevel()) ? objTsCall.getEscalationLevel() : "0"));
                // A flag is stored as 1 only when the text is "true" in any letter case. Null or
                // any other text stores 0.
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
                // sIsDuplicateCall is always written as 0 here.
                insertJobStmt.bindLong(62, 0);
                
                // Date Time
                insertJobStmt.bindString(63, objTsCall.getDateTimeIn() != null ? objTsCall.getDateTimeIn().replace("T", " ") : "");
                insertJobStmt.bindString(64, objTsCall.getDateTimeOut() != null ? objTsCall.getDateTimeOut().replace("T", " ") : "");
                insertJobStmt.bindString(65, objTsCall.getLastUpdateDate() != null ? objTsCall.getLastUpdateDate().replace("T", " ") : "");
                insertJobStmt.bindString(66, objTsCall.getNextEscalationTime() != null ? objTsCall.getNextEscalationTime().replace("T", " ") : "");
                insertJobStmt.bindString(67, objTsCall.getFirstEscalationTime() != null ? objTsCall.getFirstEscalationTime().replace("T", " ") : "");
                // The four height columns always start at 0 on every write.
                insertJobStmt.bindDouble(68, 0);
                insertJobStmt.bindDouble(69, 0);
                insertJobStmt.bindDouble(70, 0);
                insertJobStmt.bindDouble(71, 0);

                // The loop puts a comma before every entry, so the first one is dropped here. For
                // example, ",12,15" is stored as "12,15", and no tags are stored as "".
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
                // Bindings are cleared after each row so no value carries over to the next call.
                insertJobStmt.clearBindings();
            }

            // The transaction must be marked successful before endTransaction, or all rows in the
            // batch are rolled back.
            database.setTransactionSuccessful();
            totalRecordCount(database, DBJob);
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes every job whose sAssignToID equals the given staff ID. Errors are printed, not
     * thrown.
     */
    public static void deleteMyJobs(SQLiteDatabase database, int strStaffID) {
        try {
            // The ID is an int, so the condition only ever contains digits.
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
        long recordCount = 0;
        try {
            // This counts rows whose sAssignToID matches the given ID.
            recordCount = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM " + DBJob + " WHERE sAssignToID=" + strStaffID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordCount;
    }
}
