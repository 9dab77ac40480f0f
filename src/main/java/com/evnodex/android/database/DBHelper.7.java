package com.evnodex.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.evnodex.android.apirequest.Items;
import com.evnodex.android.apiresponse.CallCategory;
import com.evnodex.android.apiresponse.CallDescription;
import com.evnodex.android.apiresponse.Location;
import com.evnodex.android.apiresponse.Priority;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GlitchRecoveryModel;
import com.evnodex.android.model.GuestTemperament;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.SingleTextSelectionModel;
import com.evnodex.android.notification.ServiceAlarmReceiver;
import com.evnodex.android.utilities.PropertyUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that read and write the local master and notification tables. Most readers return
 * an empty list or "" when the database handle is null instead of throwing. The caller supplies
 * the handle, and each method closes every cursor it opens.
 */
public class DBHelper {

    /**
     * These names are concatenated straight into SQL, so they must match the table names in the
     * schema exactly.
     */
    public static String DBDepartment = "DBDepartment";
    public static String DBCallReason = "DBCallReason";
    public static String DBRecoveryOption = "DBRecoveryOption";
    public static String DBGuestTemperament = "DBGuestTemperament";
    public static String DBPriority = "DBPriority";
    public static String DBBarItem = "DBBarItem";
    public static String DBCallGlitchDescMapping = "DBCallGlitchDescMapping";

    /**
     * This function is used returns the list of departments list for the guest call
     */
    public static List<DepartmentModel> getDepartmentList(SQLiteDatabase database,
                                                            String propertyId) {
        // Returns an empty list when the database is missing or no property id is given.
        List<DepartmentModel> departmentModels = new ArrayList<DepartmentModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return departmentModels;
        StringBuilder strSQL = new StringBuilder("SELECT sID, sName FROM "
                + DBDepartment + " WHERE sPropertyID=?");
        String[] args = new String[]{propertyId};
        // The language filter is added only when a language code is stored. Without one,
        // departments in every language for the property are returned.
        String lastLanguageCode = Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code"));
        if (!TextUtils.isEmpty(lastLanguageCode)) {
            strSQL.append(" AND sLanguageID =? AND sDeleted = 0");
            // The argument array is rebuilt with a second value to match the added placeholder.
            // The number of placeholders and the number of arguments must stay equal, or rawQuery
            // fails.
            args = new String[]{propertyId, String.valueOf(AppPreference.getInstance().getPrefrence("last_language_code"))};
        } else
            strSQL.append(" AND sDeleted = 0");
        Cursor cursor = database.rawQuery(strSQL.toString(), args);
        try {
            if (cursor.moveToFirst()) {
                do {
                    DepartmentModel departmentModel = new DepartmentModel();
                    // sID is read as text and parsed here, so a non-numeric or null value throws
                    // NumberFormatException. The finally block still closes the cursor.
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
        List<ReasonModel> reasonModels = new ArrayList<ReasonModel>();
        if (database == null)
            return reasonModels;
        Cursor cursor;
        // The table name is concatenated into the SQL because a table name cannot be bound as a
        // parameter. tableName therefore has to be one of the table name constants. Only
        // DBCallReason rows carry sEstimatedTime.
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
                    // This check must match the query choice above. Only DBCallReason selects a
                    // third column, so reading index 2 for any other table would go past the
                    // two-column result.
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


    /**
     * Returns the name of the first matching call reason, or "" when there is no match or any
     * exception occurs.
     */
    public static String getCallReasonDesc(SQLiteDatabase database,
                                             String call_reasonId, String propertyId) {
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
            // getCount guards the read, because getString on an empty cursor would throw after
            // moveToFirst fails.
            if (cursor.getCount() > 0) {
                result = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps a glitch description id to its call description id. A null or closed handle is replaced
     * by a freshly opened database. Returns "" when nothing matches.
     */
    public static String getCallDescId(SQLiteDatabase database, String GlitchDescId) {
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

    /**
     * The reverse lookup of getCallDescId: maps a call description id to its glitch description id
     * and returns the first match or "".
     */
    public static String getGlitchDescId(SQLiteDatabase database, String callDescId) {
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
        List<GlitchRecoveryModel> list = new ArrayList<GlitchRecoveryModel>();
        if (database == null)
            return list;
        // A null propertyId is bound as the text "null" and matches no rows.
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
        List<GuestTemperament> guestTemperaments = new ArrayList<GuestTemperament>();
        if (database == null)
            return guestTemperaments;
        // Temperaments are not filtered by property, language or sDeleted, so every stored row is
        // returned.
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


    /**
     * Returns every stored priority regardless of property or language, with null columns replaced
     * by non-null strings and each entry unselected.
     */
    public static List<SingleTextSelectionModel> getPriorityMasters(SQLiteDatabase db) {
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
        String name = "";
        if (db == null || TextUtils.isEmpty(id))
            return name;
        if (TextUtils.isEmpty(id))
            return name;
        // If several rows share the id, the loop keeps the name from the last one.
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
        List<MinibarItemModel> list = new ArrayList<MinibarItemModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return list;
        // Items come back sorted by sName, and only rows not marked deleted are included.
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


    /**
     * Returns null, not "", when no item has this id. The id is an int, so the concatenated SQL
     * can only contain a number. The lookup is not limited to a property or to undeleted rows.
     */
    public static String getMinibarItemImage(SQLiteDatabase db, int ID) {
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
        List<MinibarItemModel> list = new ArrayList<MinibarItemModel>();
        if (database == null || TextUtils.isEmpty(propertyId))
            return list;
        // itemsList must not be null. Output keeps the input order, but an item that is not found
        // for the property or is marked deleted in the table is left out. The result can therefore
        // be shorter than the request.
        for (Items items : itemsList) {
            // Deleted items are built from the request itself and marked with "*"
            if (items.isDel()) {
                MinibarItemModel model = new MinibarItemModel();
                // The id and item count from the request must be numeric strings, or parseInt
                // throws.
                model.setId(Integer.parseInt(items.getId()));
                model.setDescription(items.getItemName() + "*");
                // Category 0 is used because the item is built from the request alone, without a
                // table row.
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
                    // The quantity comes from the request, and the remaining fields come from the
                    // table row.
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


    /**
     * Looks a location up by name alone, across all properties and languages, and returns the
     * first id found or "".
     */
    public static String getLocationId(SQLiteDatabase database, String locationName) {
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


    /**
     * Columns are read by name, so the SELECT * order does not matter. Every call appends to
     * ServiceAlarmReceiver.log, so that text grows with each use.
     */
    public static List<NotificationModel> getNotificationList(SQLiteDatabase db, String currentPropertyId) {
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
                    // sIsRead must parse as an integer. Only 1 counts as read, and any other
                    // number means unread.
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

    /**
     * The query selects on sIsRead=0 alone, so unread rows from every property are returned.
     */
    public static List<NotificationModel> getUnreadNotificationList(SQLiteDatabase db, String mCurrentPorpertyId) {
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
        // Uses the same filter as getUnreadNotificationList, so the count equals that list's size.
        // Any failure, including a null handle, yields 0.
        long count = 0;
        try {
            String query = "SELECT  COUNT(*) FROM DBNotification where sIsRead=0";
            count = DatabaseUtils.longForQuery(db, query, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Marks a notification as read only when both the record id and the property match. When
     * nothing matches, no row changes.
     */
    public static void updateNotificationReadStatus(SQLiteDatabase db, String recordId, String propertyId) {
        if (db == null)
            return;
        ContentValues contentValues = new ContentValues();
        contentValues.put("sIsRead", 1);
        db.update("DBNotification", contentValues, "sID" + "= ? AND sPropertyID "
                + "=?", new String[]{String.valueOf(recordId), String.valueOf(propertyId)});
    }

    /**
     * A row is deleted only when the record id, user id and property all match.
     */
    public static void deleteNotification(SQLiteDatabase db, String recordId, String userParamsID, String mCurrentPorpertyId) {
        if (db == null)
            return;
        db.delete("DBNotification", "sID= ? AND sUserID= ? AND sPropertyID= ?",
                new String[]{String.valueOf(recordId), String.valueOf(userParamsID), String.valueOf(mCurrentPorpertyId)});
    }

    /**
     * This function is used to delete the table
     */
    public static void deleteTable(SQLiteDatabase db, String tableNmae) {
        if (db == null)
            return;
        db.delete(tableNmae, null, null);
    }

    /**
     * This function is used to insert the DBPriority table for the selected property
     */
    public static void insertOrUpdatePriorityMasters(SQLiteDatabase database,
                                                     List<Priority> priorityList) {
        // A null list writes nothing, and an empty list commits an empty transaction.
        if (database == null || priorityList == null)
            return;
        SQLiteStatement updateCallDescription = null;
        StringBuilder sBuilder = new StringBuilder();
        // REPLACE INTO removes any existing row whose key clashes with the new one and then
        // inserts the new row. A repeated sync therefore overwrites a priority instead of adding a
        // second copy.
        sBuilder.append("REPLACE INTO ").append(DBPriority)
                .append(" ( ").append("sId").append(",")
                .append("sName").append(",").append("sPropertyID")
                .append(",").append("sLanguageID")
                .append(" )").append(" VALUES ( ?,?,?,? )");
        // All rows are written in one transaction, and the statement is compiled once and reused
        // for every row.
        database.beginTransaction();
        updateCallDescription = database.compileStatement(sBuilder.toString());
        for (Priority priority : priorityList) {
            updateCallDescription.bindString(1, priority.getId() + "");
            updateCallDescription.bindString(2,
                    Utils.getNonNullString(priority.getName()));
            // Property and language come from the stored preferences, not from arguments. Every
            // row written in one call is tagged with whatever selection is current during the
            // sync.
            updateCallDescription.bindString(3,
                    Utils.getNonNullString(AppPreference.getInstance()
                            .getPrefrence("key_default_selected_property")));
            updateCallDescription.bindString(4,
                    Utils.getNonNullString(AppPreference.getInstance()
                            .getPrefrence("last_language_code")));
            updateCallDescription.execute();
            // Clearing after each execute stops a value bound for one row from carrying over to
            // the next.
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
        // Writes the locations in one transaction. Failures are caught and printed rather than
        // passed to the caller.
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
            // isDeleted never changes, so every location is stored with sDeleted = 0.
            boolean isDeleted = false;
            for (Location location : lstLocations) {
                // Concatenating with "" stores the id as text, so 12 is bound as "12".
                updateTable.bindString(1, location.getId() + "");
                // The description is bound without a null guard, and bindString rejects null, so
                // every location needs a description.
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
        // Writes or overwrites the categories for the given property and language in one
        // transaction.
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
        // isDeleted never changes, so every category is stored with sDeleted = 0.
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
            // The KMT category is stored in lower case, and only for properties with a KMT
            // licence. For other properties the column holds an empty string. For example, "TRUE"
            // is stored as "true".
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
        // Writes or overwrites the call descriptions for the given property and language in one
        // transaction. Each row keeps the deleted flag it arrived with.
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
            // sDeleted follows each description's own flag. sIsQuick and sIsRecent are always
            // written as 0.
            isDeleted = callDescription.isDel();
            updateCallDescription.bindLong(6, isDeleted ? 1 : 0);
            updateCallDescription.bindLong(7, 0);
            updateCallDescription
                    .bindString(8, callDescription.getPriority() + "");
            updateCallDescription.bindLong(9, isIsrecent ? 1 : 0);
            updateCallDescription.bindString(10,
                    callDescription.getComplainType() + "");
            // The duplicate-allowed flag is stored as 1 when Utils.convertBooltoboolean yields
            // true and 0 otherwise.
            updateCallDescription.bindLong(11, Utils.convertBooltoboolean(callDescription.getIsduplicateAllowed()) ? 1 : 0);
            updateCallDescription.execute();
            updateCallDescription.clearBindings();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

}
