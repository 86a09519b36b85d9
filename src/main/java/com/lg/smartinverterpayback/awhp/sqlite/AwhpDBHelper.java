/*
 * Opens the app's SQLite database at schema version 1 and supplies shared table names, column-name
 * arrays and index constants that other code uses to read and write those tables. onCreate and
 * onUpgrade only log, so this helper creates and changes no tables itself. Every open turns
 * write-ahead logging off, and checkDataBase reports whether the awhp.sqlite file exists without
 * opening it.
 */
package com.lg.smartinverterpayback.awhp.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class AwhpDBHelper extends SQLiteOpenHelper {
    static SQLiteDatabase database;
    private Context mContext;
    private static final String TAG = "AwhpDBHelper";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which only reaches the
     * logging onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Positions in COLS_DUAL_FUEL_EBP_LIST: index 6 is "COP" and index 8 is "GF_BLOWER_COST".
     * Reordering that array breaks these constants.
     */
    public static final int IDX_DUAL_FUEL_EBP_REGION = 0;
    public static final int IDX_DUAL_FUEL_EBP_HP_CAPACITY = 1;
    public static final int IDX_DUAL_FUEL_EBP_IDU_TYPE = 2;
    public static final int IDX_DUAL_FUEL_EBP_OUTDOOR_TEMP = 3;
    public static final int IDX_DUAL_FUEL_EBP_HOUR = 4;
    public static final int IDX_DUAL_FUEL_EBP_BUILDING_LOAD = 5;
    public static final int IDX_DUAL_FUEL_EBP_COP = 6;
    public static final int IDX_DUAL_FUEL_EBP_HP_HEATING_COST = 7;
    public static final int IDX_DUAL_FUEL_EBP_GF_BLOWER_COST = 8;

    /**
     * Positions in COLS_DUAL_FUEL_TBP_LIST; for example, index 2 is "TBP" and index 3 is
     * "SET_TBP".
     */
    public static final int IDX_DUAL_FUEL_TBP_REGION = 0;
    public static final int IDX_DUAL_FUEL_TBP_HP_CAPACITY = 1;
    public static final int IDX_DUAL_FUEL_TBP_TBP = 2;
    public static final int IDX_DUAL_FUEL_TBP_SET_TBP = 3;

    /**
     * Positions in COLS_PRODUCT_HEATER_LIST; IDX_HEATER_ELECT (3) points at the column
     * "elect_heater".
     */
    public static final int IDX_HEATER_PRODUCT = 0;
    public static final int IDX_HEATER_REGION = 1;
    public static final int IDX_HEATER_HPWH = 2;
    public static final int IDX_HEATER_ELECT = 3;

    public static final String TABLE_NAME_PRODUCT_HEATER = "product_heater";
    public static final String[] COLS_PRODUCT_HEATER_LIST = {"product", "region", "hpwh", "elect_heater"};

    /**
     * Index 1 of the column array below, country_code, is the column AwhpCSVManager matches when
     * it writes a country's new version.
     */
    public static final String TABLE_COUNTRY_LIST = "country";
    //  Country list
    public static final String[] COLS_COUNTRY_LIST = {"country_name", "country_code"};
    public static final String TABLE_CITY_LIST = "city";
    public static final String[] COLS_CITY_LIST = {"city_code", "city_name", "country_code"};
    public static final String TABLE_PRODUCT_LIST = "product_info";
    //  Product list
    public static final String[] COLS_PRODUCT_LIST = {"product_type", "model_type", "supply_type", "model_name_factory",
            "model_name_buyer", "rated_sound_power", "low_noise_sound_power",
            "eer_1", "eer_2", "cop_1", "cop_2",
            "scop_high",
            "dimension_1", "dimension_2", "product_image"};

    public static final String TABLE_PERFORMANCE_LIST = "product_performance";
    //  Product_performance_data
    public static final String[] COLS_PERFORMANCE_LIST = {"model_name", "model_type", "operation_mode", "value_type", "odu_temp",
            "lwt_1", "lwt_2", "lwt_3", "lwt_4", "lwt_5", "lwt_6", "lwt_7", "lwt_8", "lwt_9", "lwt_10"};

    public static final String TABLE_DUAL_FUEL_EBP_LIST = "dualfuel_economic_balance_point";
    //  Dual fuel economic balance point
    public static final String[] COLS_DUAL_FUEL_EBP_LIST = {"REGION", "HP_CAPACITY", "IDU_TYPE", "OUTDOOR_TEMP", "HOUR", "BUILDING_LOAD", "COP", "HP_HEATING_COST", "GF_BLOWER_COST"};

    public static final String TABLE_DUAL_FUEL_TBP_LIST = "dualfuel_thermal_balance_point";
    //  Dual fuel thermal balance point
    public static final String[] COLS_DUAL_FUEL_TBP_LIST = {"REGION", "HP_CAPACITY", "TBP", "SET_TBP"};

    public AwhpDBHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        mContext = context;
    }


    /**
     * SQLiteOpenHelper calls this only when the database is first created, and it creates nothing.
     */
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "AwhpDBHelper onCreate");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open, so the database always uses SQLite's rollback journal rather than a
        // write-ahead log file.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Log.i(TAG, "AwhpDBHelper onUpgrade" + oldVersion);
        // SQLiteOpenHelper calls onUpgrade only when the stored version is below DATABASE_VERSION,
        // so this check always passes here.
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }

    public boolean checkDataBase() {
        Log.d(TAG, "checkDataBase()");
        // The path is fixed to awhp.sqlite under the app's databases folder and ignores the name
        // passed to the constructor. It tests only that the file exists, not that it is a valid
        // database.
        String dbFile = mContext.getApplicationInfo().dataDir + "/databases" + "/awhp.sqlite";
        File checkFile = new File(dbFile);
        return checkFile.exists();
    }
}
