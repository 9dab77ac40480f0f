package com.evnodex.android;

import com.evnodex.android.database.DBAdapter;

import java.io.File;
import java.lang.reflect.Field;

/** What every test shares: a clean app database where DBAdapter looks for it. */
public final class AppTestSupport {

    /** DBAdapter opens the database by this device path; on this host the test makes it. */
    public static final File DB_FILE = new File("/data/data/com.evnodex.android/databases/db_EvnoDex.sqlite");

    private AppTestSupport() {
    }

    /** Removes the copied database and DBAdapter's static handles, as on a new install. */
    public static void freshDatabase() throws Exception {
        DBAdapter.closeDataBase();
        Field instance = DBAdapter.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        DB_FILE.getParentFile().mkdirs();
        DB_FILE.delete();
    }
}
