/*
 * Debug logging helper. logMessage writes the tag and note under one shared tag only when
 * isBuildDebug reports true, and swallows any failure.
 */
package com.evnodex.android.utilities;

import android.util.Log;

import com.evnodex.android.general.Utils;

public class KcLogUtils {

    private static final String TAG = "KCLog :";

    public static void logMessage(String tag, String lognote) {
        try {
            if (isBuildDebug()) {
                Log.d(TAG, Utils.getNonNullString(tag) + " - " + Utils.getNonNullString(lognote));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isBuildDebug() throws Exception {
        // Returns a constant false, so logMessage's Log.d call is not reached.
        return false;
    }
}
