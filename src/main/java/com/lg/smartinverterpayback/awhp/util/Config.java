/*
 * Holds fixed lookup tables from integer values to lwt_N keys, plus static helpers that read and
 * write single values in the app's private SharedPreferences file. That file is named after the
 * package name. The tables are filled once in the static initializer when the class is first used.
 * Every accessor opens the same preferences file, so a key written by set, setInt or setBoolean is
 * read back by the matching get method.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Config {

    /* Setting List */
    public static final Map<Integer, String> COOL_LWT_MAP = new HashMap<>();
    public static final Map<Integer, String> HEAT_LWT_MAP_R410A = new HashMap<>();
    public static final Map<Integer, String> HEAT_LWT_MAP_R32 = new HashMap<>();
    public static final Map<Integer, String> HEAT_LWT_MAP_HIGH = new HashMap<>();

    static {
        // The heating tables step their keys by 5, while the cooling keys are spaced irregularly;
        // in each table the lwt_N values are numbered from 1 in ascending key order. The R32 table
        // extends the R410A table with 60 and 65, and the HIGH table runs from 35 to 80.
        COOL_LWT_MAP.put(7, "lwt_1");
        COOL_LWT_MAP.put(10, "lwt_2");
        COOL_LWT_MAP.put(13, "lwt_3");
        COOL_LWT_MAP.put(15, "lwt_4");
        COOL_LWT_MAP.put(18, "lwt_5");
        COOL_LWT_MAP.put(20, "lwt_6");
        COOL_LWT_MAP.put(22, "lwt_7");

        HEAT_LWT_MAP_R410A.put(30, "lwt_1");
        HEAT_LWT_MAP_R410A.put(35, "lwt_2");
        HEAT_LWT_MAP_R410A.put(40, "lwt_3");
        HEAT_LWT_MAP_R410A.put(45, "lwt_4");
        HEAT_LWT_MAP_R410A.put(50, "lwt_5");
        HEAT_LWT_MAP_R410A.put(55, "lwt_6");

        HEAT_LWT_MAP_R32.put(30, "lwt_1");
        HEAT_LWT_MAP_R32.put(35, "lwt_2");
        HEAT_LWT_MAP_R32.put(40, "lwt_3");
        HEAT_LWT_MAP_R32.put(45, "lwt_4");
        HEAT_LWT_MAP_R32.put(50, "lwt_5");
        HEAT_LWT_MAP_R32.put(55, "lwt_6");
        HEAT_LWT_MAP_R32.put(60, "lwt_7");
        HEAT_LWT_MAP_R32.put(65, "lwt_8");

        HEAT_LWT_MAP_HIGH.put(35, "lwt_1");
        HEAT_LWT_MAP_HIGH.put(40, "lwt_2");
        HEAT_LWT_MAP_HIGH.put(45, "lwt_3");
        HEAT_LWT_MAP_HIGH.put(50, "lwt_4");
        HEAT_LWT_MAP_HIGH.put(55, "lwt_5");
        HEAT_LWT_MAP_HIGH.put(60, "lwt_6");
        HEAT_LWT_MAP_HIGH.put(65, "lwt_7");
        HEAT_LWT_MAP_HIGH.put(70, "lwt_8");
        HEAT_LWT_MAP_HIGH.put(75, "lwt_9");
        HEAT_LWT_MAP_HIGH.put(80, "lwt_10");
    }


    public static String get(String key, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        // A missing key yields an empty string.
        return pref.getString(key, "");
    }

    public static String getVersion(String key, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        // Reads the same file as get, but a missing key yields the fixed default version string
        // instead of an empty one.
        return pref.getString(key, "0.0.9");
    }

    public static void set(String key, String value, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following get in the same process already sees the new value.
        edit.apply();
    }

    public static int getInt(String key, Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                    .MODE_PRIVATE);
            // If the key holds a value of another type, getInt throws ClassCastException, which
            // the catch turns into 0, the same result as a missing key.
            return pref.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setInt(String key, int value, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void setBoolean(String key, boolean value, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBoolean(String key, Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context
                .MODE_PRIVATE);
        // A missing key reads as false.
        return pref.getBoolean(key, false);
    }
}
