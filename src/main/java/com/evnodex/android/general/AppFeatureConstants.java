/*
 * Defines string keys for configurable app features and a default string value for each key, then
 * pairs every key with its default in one shared static map that is filled once, when the class is
 * first initialized. All defaults are strings, whether they look numeric ("3", "20"), boolean
 * ("false") or like a flag ("0", "1"), so anyone reading the map must parse the value into the
 * type they need.
 */
package com.evnodex.android.general;

import java.util.HashMap;

public class AppFeatureConstants {


    //keys
    public static final String AppFeature_PreArrivalDaysLimit = "PreArrivalDaysLimit";
    public static final String AppFeature_CheckOutDaysLimit = "CheckOutDaysLimit";
    public static final String AppFeature_MinibarShowSeekBar = "MinibarShowSeekBar";
    public static final String AppFeature_MinibarShowRepostAlert = "MinibarShowRepostAlert";
    public static final String AppFeature_MinibarHopTime = "MinibarHopTime";
    public static final String AppFeature_MinibarTotalSeekTime = "MinibarTotalSeekTime";
    public static final String AppFeature_MinibarSameRoomRepostTime = "MinibarSameRoomRepostTime";
    /**
     * The stored key text differs from the constant name here and on the next line, so lookups
     * must go through the constant, not a string built from the name.
     */
    public static final String AppFeature_IsAdvanceSecurityEnabled = "AdvanceSecurity";
    public static final String AppFeature_IsMinibarVoidAllowed = "MINIBAR_VOID_ALLOWED";

    /**
     * Each default sits beside its key's name with a _Val suffix; changing one here changes what
     * the static block puts in the map.
     */
    public static final String AppFeature_PreArrivalDaysLimit_Val = "3";
    public static final String AppFeature_CheckOutDaysLimit_Val = "2";
    public static final String AppFeature_MinibarShowSeekBar_Val = "false";
    public static final String AppFeature_MinibarShowRepostAlert_Val = "false";
    public static final String AppFeature_MinibarHopTime_Val = "5";
    public static final String AppFeature_MinibarTotalSeekTime_Val = "20";
    public static final String AppFeature_MinibarSameRoomRepostTime_Val = "5";
    public static final String AppFeature_IsAdvanceSecurityEnabled_Val = "0";
    public static final String AppFeature_IsMinibarVoidAllowed_Val = "1";


    /**
     * A HashMap does not keep insertion order, so iterating it will not follow the order of the
     * puts below.
     */
    public static final HashMap<String, String> AppFeatureMap = new HashMap<String, String>();

    static {
        // This block runs once, when the class is initialized, and puts all nine key/default
        // pairs, one put per key constant above.
        AppFeatureMap.put(AppFeatureConstants.AppFeature_MinibarHopTime, AppFeatureConstants.AppFeature_MinibarHopTime_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_MinibarTotalSeekTime, AppFeatureConstants.AppFeature_MinibarTotalSeekTime_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_MinibarSameRoomRepostTime, AppFeatureConstants.AppFeature_MinibarSameRoomRepostTime_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_MinibarShowRepostAlert, AppFeatureConstants.AppFeature_MinibarShowRepostAlert_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_MinibarShowSeekBar, AppFeatureConstants.AppFeature_MinibarShowSeekBar_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_IsAdvanceSecurityEnabled, AppFeatureConstants.AppFeature_IsAdvanceSecurityEnabled_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_IsMinibarVoidAllowed, AppFeatureConstants.AppFeature_IsMinibarVoidAllowed_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_PreArrivalDaysLimit, AppFeatureConstants.AppFeature_PreArrivalDaysLimit_Val);
        AppFeatureMap.put(AppFeatureConstants.AppFeature_CheckOutDaysLimit, AppFeatureConstants.AppFeature_CheckOutDaysLimit_Val);

    }


}
