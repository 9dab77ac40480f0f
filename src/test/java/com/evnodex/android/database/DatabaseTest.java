/*
 * Exercises the database layer under Robolectric. Before each test the database is created and
 * opened through DBAdapter. DBHelper then writes master rows, and its lookups read them back,
 * including from empty tables.
 */
package com.evnodex.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.apiresponse.Dept;
import com.evnodex.android.apiresponse.Location;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.LocationGuestModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private SQLiteDatabase db;

    @Before
    public void firstStart() throws Exception {
        AppTestSupport.freshDatabase();
        DBAdapter.getInstance(RuntimeEnvironment.getApplication()).createDataBase();
        // db is the handle that every DBHelper call below is given.
        db = DBAdapter.openDataBase();
    }

    @Test
    public void firstOpenCopiesTheAssetAndAddsTheKmtColumn() {
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("db_EvnoDex.sqlite").length() > 0);
        // Selecting the KMT column would throw if the column were absent. A cursor with zero rows
        // therefore shows that the column exists and that the table starts empty.
        Cursor cursor = db.rawQuery("SELECT " + DBAdapter.TABLE_CALL_CATEOGRY_COLUMN_KMT_CATEGORY + " FROM " + DBAdapter.TABLE_CALL_CATEOGRY, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void loginMastersAreReadBackByTheJobLookups() {
        Gson gson = new Gson();
        // Gson's fromJson accepts the unquoted names and single-quoted strings here. Of the two
        // locations, only Room 101 has type code R.
        List<Location> locations = Arrays.asList(gson.fromJson(
                "[{Id:12,ZoneId:1,Description:'Room 101',LocationTypeCode:'R'},{Id:13,ZoneId:1,Description:'Lobby',LocationTypeCode:'P'}]", Location[].class));
        List<Dept> departments = Arrays.asList(gson.fromJson("[{Id:4,Name:'Housekeeping'}]", Dept[].class));
        // The "1" passed on insert is the same value the lookups below filter on.
        DBHelper.insertOrUpdateLocationMaster(db, locations, "1", "");
        DBHelper.insertOrUpdateDepartmentMasters(db, departments, "1", "");

        List<LocationGuestModel> rooms = DBHelper.getLocationList(db, "1", "R");
        assertEquals(1, rooms.size());
        assertEquals("12", rooms.get(0).getLocationID());
        assertEquals("Room 101", rooms.get(0).getLocationName());
        List<DepartmentModel> depts = DBHelper.getDepartmentList(db, "1");
        assertEquals(1, depts.size());
        assertEquals("Housekeeping", depts.get(0).getDescription());
        // An empty type code returns both locations, against one for R.
        assertEquals(2, DBHelper.getLocationList(db, "1", "").size());
    }

    @Test
    public void anEmptyTableGivesAnEmptyList() {
        // Nothing is inserted in this test, so both lookups return empty lists rather than null.
        assertTrue(DBHelper.getDepartmentList(db, "1").isEmpty());
        assertTrue(DBHelper.getLocationList(db, "2", "R").isEmpty());
    }
}
