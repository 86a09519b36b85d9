/*
 * Copies a bundled SQLite database from the app assets into the app's databases directory, then
 * keeps one writable SQLiteDatabase handle that the query and write methods share. openDB copies
 * the asset on a background AsyncTask only when the file is missing, then opens it through
 * LccDBHelper and fires the CreateDBListener. checkDBVersion deletes an outdated copy, so it only
 * affects the file if it runs before openDB. Reads run raw SQL and map cursor columns by position
 * onto the lcc data objects. Writes rebuild the country, system, model, curve and weather tables.
 */
package com.lg.smartinverterpayback.lcc.sqlite;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.data.LccCityData;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.data.LccCurveData;
import com.lg.smartinverterpayback.lcc.data.LccModelData;
import com.lg.smartinverterpayback.lcc.data.LccSystemData;
import com.lg.smartinverterpayback.lcc.data.LccWeatherData;
import com.lg.smartinverterpayback.lcc.util.LccKeyString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LccDBManager {

	/**
	 * Column names for the system table, in the same order as its CREATE TABLE in
	 * createProductTable and the positional reads in getSystemData; all three must change
	 * together.
	 */
	public static final String COL_SYSTEM_TABLE[] = { "SYSTEM_CODE", "SYSTEM_NAME", "TYPE", "EER", "COP",
			"PI_CAPA",
			"PUMP_CW",
			"PUMP_CHW",
			"PUMP_HOT",
			"CT_CW",
			"EFF",
			"WATER_COOL",
			"WATER_HEAT",
			"ODU_PI_HEAT",
			"BOILER_HEAT",
			"VENT_ELECT_HEAT",
			"VENT_GAS_HEAT" };

	/**
	 * Column names for the model table, matching the CREATE TABLE order and the cursor indexes 0
	 * to 10 read in getModelListByRegion.
	 */
	public static final String COL_MODEL_TABLE[] = { "SYSTEM_CODE", "MODEL", "DESCRIPTION", "TYPE_ODU", "LOCATION",
			"REGION",
			"COOLING_CAPA",
			"HEATING_CAPA",
			"COOLING_PI",
			"HEATING_PI",
			"IDU_FLOW" };

	/**
	 * Column names for the curve table, matching the CREATE TABLE order and the cursor indexes 0
	 * to 13 read in getCurveData.
	 */
	public static final String COL_CURVE_TABLE[] = { "SYSTEM_CODE", "TYPE", "IA_a", "IA_b", "IA_c", "IA_d", "OA_a",
			"OA_b",
			"OA_c",
			"OA_d",
			"PLR_a",
			"PLR_b",
			"PLR_c", "PLR_d" };

	/**
	 * Table names are concatenated straight into SQL strings throughout this class.
	 */
	public static final String SYSTEM_TABLE_NAME = "system";
	public static final String MODEL_TABLE_NAME = "model";
	public static final String CURVE_TABLE_NAME = "curve";
	public static final String WEATHER_TABLE_NAME = "weather";

	public static final String COUNTRY_TABLE_NAME = "country";

	private static final String TAG    = "LccDBManager";

	// assets lcc db
	private final String ASSET_PATH = "lcc/";
	/**
	 * Used both as the asset file name under ASSET_PATH and as the name of the copy under DB_PATH.
	 */
	private final String DB_NAME = "lcc.db";
	/**
	 * Placeholder defaults; the constructor replaces both with paths built from the real
	 * application data directory.
	 */
	private String LCC_PATH = "/data/data/com.lg.smartinverterpayback";
	private String DB_PATH = "/data/data/com.lg.smartinverterpayback/databases/";

	private LccDBHelper mDBHelper = null;
	private SQLiteDatabase mDatabase = null;
	private Context mContext = null;

	/**
	 * Set in DBRunTask.onPreExecute and dismissed in openDB's onPostExecute; it stays null when
	 * the database file already exists.
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Holds one listener only; a second addListener call replaces the first.
	 */
	private CreateDBListener mCreateDBListener;

	public interface CreateDBListener{
		public void onPostExecuteDB();
	}

	/**
	 * Must be called before openDB, because when the file already exists the callback fires before
	 * openDB returns.
	 */
	public void addListener(CreateDBListener l){
		mCreateDBListener = l;
	}

	/**
	 * Derives DB_PATH from the data directory, so the database lives at dataDir +
	 * "/databases/lcc.db".
	 */
	public LccDBManager(Context context) {
		mContext = context;
		LCC_PATH = context.getApplicationInfo().dataDir;
		DB_PATH = LCC_PATH + "/databases/";
	}

	/**
	 * Does nothing once mDBHelper is set, so repeated calls neither reopen the database nor fire
	 * the listener again.
	 */
	public void openDB() {
		Log.i(TAG, " openDB");

		if (mDBHelper == null) {
			if (!new File(DB_PATH + DB_NAME).exists()) {
				Log.e(TAG, "Not Exist DB..!!");

				// Missing file: the asset is copied off the main thread, and the helper is created
				// and the listener fired in onPostExecute on the main thread after the copy.
				new DBRunTask() {
					@Override
					protected void onPostExecute(Integer integer) {
						super.onPostExecute(integer);
						CreateDBHelper();

						mProgressDialog.dismiss();

						if (mCreateDBListener != null) {
							mCreateDBListener.onPostExecuteDB();
						}
					}
				}.execute();

			} else {
				// Existing file: helper creation and the listener callback both run synchronously
				// here.
				CreateDBHelper();

				if (mCreateDBListener != null) {
					mCreateDBListener.onPostExecuteDB();
				}
			}
		}
	}

	/**
	 * Open failures are only logged and leave mDatabase null, so selectRawQuery returns null and
	 * the list readers return empty results.
	 */
	private void CreateDBHelper() {
		Log.i(TAG, "LccDBManager CreateDBHelper");

		mDBHelper = new LccDBHelper(mContext, DB_PATH + DB_NAME);
		try {
			if (mDatabase == null) {
				mDatabase = mDBHelper.getWritableDatabase();
			}
		} catch (SQLiteException e) {
			Log.e(TAG, "LccDBManager catch SQLiteException e = " + e);
		}
	}

	/**
	 * Closes the handle but leaves mDatabase and mDBHelper set, so a later openDB skips reopening
	 * and the isOpen checks make queries return null.
	 */
	public void closeDB() {
		Log.e(TAG, "LccDBManager closeDB");
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
	}

	/**
	 * Returns null instead of throwing when there is no open database; callers treat null as no
	 * rows and must close any returned cursor.
	 */
	public Cursor selectRawQuery(String query) {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase.rawQuery(query, null);
		} else {
			return null;
		}
	}

	// Runs a query whose values are bound as selection arguments
	private Cursor selectRawQuery(String query, String[] args) {
		// Binding values through args keeps them out of the SQL text; the table and column names
		// are still concatenated.
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase.rawQuery(query, args);
		} else {
			return null;
		}
	}

	public boolean insertRow(String tableName, ContentValues conValues) {
		// SQLiteDatabase.insert returns -1 on failure, so this is true only when a row id was
		// produced.
		return mDatabase != null && mDatabase.isOpen() && (mDatabase.insert(tableName, null, conValues) > 0);
	}

	public boolean deleteRow(String tableName, String whereClause) {
		// The where clause is used as written with no bound arguments; true only when at least one
		// row was deleted.
		return mDatabase != null && mDatabase.isOpen() && (mDatabase.delete(tableName, whereClause, null) > 0);
	}

	public boolean updateRow(String tableName, String whereClause, String[] whereArgs, ContentValues conValues) {
		// True only when at least one row matched and was updated.
		return mDatabase != null && mDatabase.isOpen()
		       && (mDatabase.update(tableName, conValues, whereClause, whereArgs) > 0);
	}

	public void beginTransactionDB() {
		// Skips if a transaction is already open, so calls do not nest and whoever opened the
		// transaction also ends it.
		if (mDatabase != null && !mDatabase.inTransaction()) {
			mDatabase.beginTransaction();
		}
	}

	public void endTransactionDB() {
		if (mDatabase != null && mDatabase.inTransaction()) {
			mDatabase.endTransaction();
		}
	}

	public void successfulTransaction() {
		if (mDatabase != null) {
			// Only marks a transaction begun through beginTransactionDB; endTransactionDB then
			// commits it, otherwise ending rolls back.
			mDatabase.setTransactionSuccessful();
		}
	}

	/**
	 * Compares the version text in the asset file with the one stored in Config. When the stored
	 * value is empty or differs (ignoring case), it deletes the copied database and records the
	 * asset version, so the next openDB copies a fresh file. DBRunTask clears LCC_DB_INITIAL after
	 * a failed copy, which makes this check delete and retry on the next run.
	 */
	public void checkDBVersion(Context context) {
		String ver_from_file = Util.readAssetManager(context, ASSET_PATH + "LccDB.txt");
		String ver_from_db = Config.get("LCC_DB_INITIAL", context);

		Log.d(TAG, "DB Version: [" + ver_from_file + "]");
		Log.d(TAG, "KEY_DB_INITIAL: [" + ver_from_db + "]");

		if (Config.get("LCC_DB_INITIAL", context).equals("")
			|| !ver_from_db.equalsIgnoreCase(ver_from_file)) {

			Log.d(TAG, "deleteFileExists ");

			/* assets 에서 복사한 lcc.db 삭제 */
			FileUtil.deleteFileExists(DB_PATH + DB_NAME);
			// The write-ahead log is deleted too, so a leftover log is not applied to the newly
			// copied database.
			FileUtil.deleteFileExists(DB_PATH + DB_NAME + "-wal");

			/* LCC DB 버전 체크 후 데이터를 교체하기 위한 Config */
			Config.set("LCC_DB_INITIAL", ver_from_file, context);
			// Both keys receive the same asset version string.
			Config.set("LCC_DB_VERSION", ver_from_file, context);
		}
	}

	public ArrayList<LccCountryData> getCountryList() {

		// DISTINCT covers all three columns, so a country can appear once for each distinct
		// co2_factor value, though only code and name are copied.
		String query = "SELECT DISTINCT country_code,country_name,co2_factor FROM " + COUNTRY_TABLE_NAME
				+ " ORDER BY country_name ASC";
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		ArrayList<LccCountryData> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				LccCountryData data = new LccCountryData();
				data.country_code = cursor.getString(0);
				data.country_name = cursor.getString(1);
				list.add(data);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * SELECT * is read by position, following the createCountryTable column order: 2 city_name, 3
	 * city_code, 5 zone, 6 co2_factor, 8 state_name, 9 state_code.
	 */
	public ArrayList<LccCityData> getCityListByState(String stateName) {
		String where = " where state_name =?";
		String query = "SELECT * FROM " + COUNTRY_TABLE_NAME + where;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(stateName) });
		ArrayList<LccCityData> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				LccCityData data = new LccCityData();
				data.city_name = cursor.getString(2);
				data.city_code = cursor.getString(3);
				data.zone = cursor.getInt(5);
				data.co2 = cursor.getDouble(6);
				data.state_name = cursor.getString(8);
				data.state_code = cursor.getString(9);

				list.add(data);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * The table has one row per city, so each row overwrites the same country fields and adds one
	 * city to city_list. When nothing matches it returns an empty LccCountryData, never null.
	 */
	public LccCountryData getCountryData(String country) {
		String where = " where country_code =?";
		String query = "SELECT * FROM " + COUNTRY_TABLE_NAME + where;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(country) });
		LccCountryData data = new LccCountryData();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				data.country_name = cursor.getString(0);
				data.country_code = cursor.getString(1);
				data.region = cursor.getString(4);
				LccCityData city = new LccCityData();
				city.city_name = cursor.getString(2);
				city.city_code = cursor.getString(3);
				city.zone = cursor.getInt(5);
				city.co2 = cursor.getDouble(6);
				city.state_name = cursor.getString(8);
				city.state_code = cursor.getString(9);

				data.city_list.add(city);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return data;
	}

	/**
	 * Queries mDatabase directly rather than through selectRawQuery, so openDB must have completed
	 * first.
	 */
	public boolean isModelExist(String systemCode) {
		String modelWhere = " where SYSTEM_CODE =?";
		String query = "SELECT * FROM " + MODEL_TABLE_NAME + modelWhere;
		try (Cursor cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(systemCode) })) {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					return true;
				}
			}
		}

		return false;
	}

	public ArrayList<LccModelData> getModelListByRegion(String region, String systemCode, String order) {
		// LIKE with % on both sides matches a substring, so region "EU" also matches a REGION
		// value such as "EU,ASIA".
		String modelWhere = " where SYSTEM_CODE =? and REGION like ?";
		if (!TextUtils.isEmpty(order)) {
			// order is inserted as a column name with ASC; if order is empty, rows come back in
			// table order.
			modelWhere = modelWhere + " ORDER BY " + order + " ASC";
		}
		String query = "SELECT * FROM " + MODEL_TABLE_NAME + modelWhere;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(systemCode), "%" + region + "%" });
		ArrayList<LccModelData> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				LccModelData data = new LccModelData();
				/*
				 * SYSTEM_CODE, MODEL DESCRIPTION TYPE_ODU LOCATION REGION COOLING_CAPA
				 * HEATING_CAPA COOLING_PI HEATING_PI IDU_FLOW
				 */
				data.systemCode = cursor.getString(0);
				data.modelName = cursor.getString(1);
				data.systemType = cursor.getString(2);
				data.oudType = cursor.getInt(3);
				data.location = cursor.getInt(4);
				data.region = cursor.getString(5);

				// Capacity and PI columns are declared TEXT, and getDouble converts their numeric
				// text.
				data.coolCapacity = cursor.getDouble(6);
				data.heatCapacity = cursor.getDouble(7);
				data.coolPI = cursor.getDouble(8);
				data.heatPI = cursor.getDouble(9);
				data.iduFlow = cursor.getDouble(10);
				list.add(data);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	public double getCo2FactoryByCountryCode(String country) {

		// LIMIT 1 means the loop runs at most once; 0.0 is returned when the country code is not
		// found.
		String where = " where country_code =?" + " LIMIT 1";
		String query = "SELECT co2_factor FROM " + COUNTRY_TABLE_NAME + where;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(country) });
		double co2 = 0.0;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				co2 = cursor.getDouble(0);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return co2;
	}

	public String getRegionByCountryName(String country) {

		// Returns an empty string when no country has that name.
		String where = " where country_name =?" + " LIMIT 1";
		String query = "SELECT region FROM " + COUNTRY_TABLE_NAME + where;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(country) });
		String region = "";
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				region = cursor.getString(0);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return region;
	}

	public ArrayList<String> getRegionList() {
		ArrayList<String> regionList = new ArrayList<String>();

		// Each distinct region appears once, sorted ascending.
		String query = "select DISTINCT region from country ORDER BY region ASC";
		Cursor cursor = selectRawQuery(query);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				regionList.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return regionList;
	}

	/*
	 * *****************************************************
	 * 
	 * country 테이블 drop 후 생성
	 * 
	 * country_name TEXT, country_code TEXT,city_name TEXT,city_code TEXT,region
	 * TEXT,zone NUMERIC,co2_factor REAL,version TEXT,state_name TEXT,state_code TEXT
	 * 
	 * *****************************************************
	 */
	public void createCountryTable() {

		// Drops and recreates the country table inside one transaction, removing every row;
		// insertCountryTable refills it. The column order here must match the positional reads in
		// getCityListByState and getCountryData.
		try {
			mDatabase.beginTransaction();

			mDatabase.execSQL("DROP TABLE IF EXISTS " + COUNTRY_TABLE_NAME);
			mDatabase
					.execSQL("CREATE TABLE "
							+ COUNTRY_TABLE_NAME
							+ " (country_name TEXT, country_code TEXT,city_name TEXT,city_code TEXT,region TEXT,zone NUMERIC,co2_factor REAL,version TEXT,state_name TEXT,state_code TEXT)");

			mDatabase.setTransactionSuccessful();
			mDatabase.endTransaction();

			Log.d(TAG, "deleteAllTable success");

		} catch (Exception e) {
			Log.d(TAG, "deleteAllTable Exception : " + e.getMessage());
		}
	}

	/*
	 * **************************************************************
	 * 
	 * 대수 정보 DB 생성 SYSTEM MODEL CURVE
	 * 
	 * **************************************************************
	 */
	public void createProductTable() {
		// Drops and recreates the system, model and curve tables inside one transaction, leaving
		// them empty. Most numeric columns are declared TEXT and are converted when read with
		// getDouble.
		try {
			mDatabase.beginTransaction();

			mDatabase.execSQL("DROP TABLE IF EXISTS " + SYSTEM_TABLE_NAME);
			mDatabase.execSQL("DROP TABLE IF EXISTS " + MODEL_TABLE_NAME);
			mDatabase.execSQL("DROP TABLE IF EXISTS " + CURVE_TABLE_NAME);

			mDatabase.execSQL("CREATE TABLE " + SYSTEM_TABLE_NAME
					+ "(SYSTEM_CODE TEXT, SYSTEM_NAME TEXT,"
					+ "TYPE TEXT,"
					+ "EER TEXT,"
					+ "COP TEXT,"
					+ "PI_CAPA TEXT,"
					+ "PUMP_CW INTEGER,"
					+ "PUMP_CHW INTEGER,"
					+ "PUMP_HOT INTEGER,"
					+ "CT_CW INTEGER,"
					+ "EFF TEXT,"
					+ "WATER_COOL TEXT,"
					+ "WATER_HEAT TEXT,"
					+ "ODU_PI_HEAT TEXT,"
					+ "BOILER_HEAT TEXT,"
					+ "VENT_ELECT_HEAT TEXT,"
					+ "VENT_GAS_HEAT TEXT)");

			mDatabase.execSQL("CREATE TABLE " + MODEL_TABLE_NAME
					+ "(SYSTEM_CODE TEXT, MODEL TEXT,"
					+ "DESCRIPTION TEXT,"
					+ "TYPE_ODU INTEGER,"
					+ "LOCATION TEXT,"
					+ "REGION TEXT,"
					+ "COOLING_CAPA TEXT,"
					+ "HEATING_CAPA TEXT,"
					+ "COOLING_PI TEXT,"
					+ "HEATING_PI TEXT,"
					+ "IDU_FLOW TEXT)");

			mDatabase.execSQL("CREATE TABLE " + CURVE_TABLE_NAME
					+ "(SYSTEM_CODE TEXT, TYPE TEXT, IA_a TEXT, "
					+ "IA_b TEXT, IA_c TEXT, IA_d TEXT, "
					+ "OA_a TEXT, OA_b TEXT, "
					+ "OA_c TEXT, OA_d TEXT, "
					+ "PLR_a TEXT, PLR_b TEXT, PLR_c TEXT, PLR_d TEXT)");

			mDatabase.setTransactionSuccessful();
			mDatabase.endTransaction();

			Log.d(TAG, "deleteAllTable success");

		} catch (Exception e) {
			Log.d(TAG, "deleteAllTable Exception : " + e.getMessage());
		}
	}

	/*
	 * **************************************************************
	 * 
	 * Weather 테이블 삭제
	 * 
	 * **************************************************************
	 */
	public void deleteWeatherTable() {
		// Dropping the table also removes every per-city weather column, so createWeatherTable has
		// to rebuild them.
		try {
			mDatabase.beginTransaction();
			mDatabase.execSQL("DROP TABLE IF EXISTS " + WEATHER_TABLE_NAME);
			mDatabase.setTransactionSuccessful();
			mDatabase.endTransaction();

			Log.d(TAG, "deleteWeatherTable success");

		} catch (Exception e) {
			Log.d(TAG, "deleteWeatherTable Exception : " + e.getMessage());
		}
	}

	/**
	 * Writes one row per city and repeats the country-level name, code, version and region on each
	 * row, with the city's co2 stored as co2_factor. If a transaction is already open, it is
	 * reused, marked successful and ended here. A failed insertRow is ignored, and the remaining
	 * cities are still written.
	 */
	public void insertCountryTable(LccCountryData data, List<LccCityData> city) {

		try {
			beginTransactionDB();
			for (int i = 0; i < city.size(); i++) {

				ContentValues values = new ContentValues();
				values.put("country_name", data.country_name);
				values.put("country_code", data.country_code);
				values.put("version", data.version);
				values.put("city_name", city.get(i).city_name);
				values.put("city_code", city.get(i).city_code);
				values.put("region", data.region);
				values.put("zone", city.get(i).zone);
				values.put("co2_factor", city.get(i).co2);
				values.put("state_code", city.get(i).state_code);
				values.put("state_name", city.get(i).state_name);
				insertRow(COUNTRY_TABLE_NAME, values);
			}

			successfulTransaction();
			endTransactionDB();

		} catch (Exception e) {
			Log.d(TAG, "updateCityTable Exception : " + e.getMessage());
		}
	}

	/**
	 * Checks for a weather column named cityCode plus the literal suffix "_DB" among the weather
	 * table's column names. The query selects the whole table but only its column names are read.
	 */
	public boolean isExistWeatherByCityCode(String cityCode) {

        if (!isTableExist(WEATHER_TABLE_NAME)) {
            return false;
        }

        Cursor cursor = mDatabase.query(WEATHER_TABLE_NAME, null, null, null, null, null, null);

		String columnNames[] = cursor.getColumnNames();
		Log.d(TAG, "columnNames : " + columnNames.length);
		boolean isExist = false;

		String compareCityDB = cityCode + "_DB";
		for (String item : columnNames) {
			Log.d(TAG, "column item : " + item);
			if (compareCityDB.equals(item)) {
				isExist = true;
				break;
			}
		}
		Log.d(TAG, "columnNames exist : " + isExist);
		cursor.close();

		return isExist;
	}

	public boolean isTableExist(String tableName) {
		// Looks the name up in sqlite_master; the default BINARY comparison makes the match
		// case-sensitive.
		String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
		try (Cursor cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(tableName) })) {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Adds one REAL column per city per WEATHER_TYPE suffix in a single transaction. ALTER fails
	 * on a column that already exists; success is then never marked, so endTransactionDB in
	 * finally rolls back the whole batch.
	 */
	public void addColWeatherTable(List<LccCityData> city) {

		try {
			beginTransactionDB();

			for (int i = 0; i < city.size(); i++) {
				for (String item : LccKeyString.WEATHER_TYPE) {
					String colName = city.get(i).city_code + item;
					String alterQuery = "ALTER TABLE weather ADD COLUMN " + colName + " REAL";
					mDatabase.execSQL(alterQuery);
				}
			}
			successfulTransaction();

			Log.d(TAG, "addColWeatherTable success");

		} catch (Exception e) {
			Log.d(TAG, "addColWeatherTable Exception : " + e.getMessage());
		} finally {
			endTransactionDB();
		}
	}

	/**
	 * Drops and recreates the weather table with mm, dd and tt key columns, then adds cityCode +
	 * suffix REAL columns. No transaction is used, so an exception partway through leaves only the
	 * columns added before it.
	 */
	public void createWeatherTable(List<LccCityData> city) {

		try {
			mDatabase.execSQL("DROP TABLE IF EXISTS " + WEATHER_TABLE_NAME);
			mDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + WEATHER_TABLE_NAME + "(mm INTEGER,dd INTEGER,tt INTEGER);");

			for (int i = 0; i < city.size(); i++) {

				for (String item : LccKeyString.WEATHER_TYPE) {
					String colName = city.get(i).city_code + item;
					String alterQuery = "ALTER TABLE weather ADD COLUMN " + colName + " REAL";
					mDatabase.execSQL(alterQuery);
				}
			}
		} catch (Exception e) {
			Log.d(TAG, "createWeatherTable Exception : " + e.getMessage());
		}
	}

	public ArrayList<LccWeatherData> getWeatherDataByCityCode(String cityCode) {

		String query;
		// With an empty city code only the date and hour keys are read, and tempDB and tempWB keep
		// their defaults.
		if (TextUtils.isEmpty(cityCode)) {
			query = "SELECT mm,dd,tt FROM " + WEATHER_TABLE_NAME;
		} else {

			// Reads the first two WEATHER_TYPE suffix columns for the city and maps them to tempDB
			// and tempWB, at cursor indexes 3 and 4.
			query = "SELECT mm,dd,tt," + cityCode + LccKeyString.WEATHER_TYPE[0] + "," + cityCode
					+ LccKeyString.WEATHER_TYPE[1] + " FROM " + WEATHER_TABLE_NAME;
		}
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		ArrayList<LccWeatherData> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				LccWeatherData data = new LccWeatherData();

				data.mm = cursor.getInt(0);
				data.dd = cursor.getInt(1);
				data.tt = cursor.getInt(2);

				if (!TextUtils.isEmpty(cityCode)) {
					data.tempDB = cursor.getDouble(3);
					data.tempWB = cursor.getDouble(4);
				}

				list.add(data);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return list;
	}

	/**
	 * tempList holds two values per city in city order: index i goes to city i / 2 with suffix i %
	 * 2. For cities A and B and four values, indexes 0 and 1 fill A's two columns and 2 and 3 fill
	 * B's. tempList must therefore have at most twice as many entries as cityList.
	 */
	public void updateWeatherByCityCode(List<LccCityData> cityList, ArrayList<String> tempList, LccWeatherData data) {

		ContentValues values = new ContentValues();

		for (int i = 0; i < tempList.size(); i++) {
			String type = LccKeyString.WEATHER_TYPE[i % 2];
			String code = cityList.get(i / 2).city_code;
			String key = code + type;
			values.put(key, tempList.get(i));
		}
		// The values are quoted, but they still match the INTEGER columns because SQLite applies
		// the column's affinity to the compared text.
		String where = "mm='" + data.mm + "'" + " AND " + "dd='" + data.dd + "'" + " AND " + "tt='" + data.tt + "'";
		// Each call updates the row for that date and hour.
		updateRow(WEATHER_TABLE_NAME, where, null, values);
	}

	public double[] getMinMaxWeatherDataByCityCode(String cityCode) {

		// Aggregates the first WEATHER_TYPE column for the city over every weather row; an
		// aggregate query always returns one row.
		String query = "SELECT min(" + cityCode + LccKeyString.WEATHER_TYPE[0] + ")," + " max(" + cityCode
				+ LccKeyString.WEATHER_TYPE[0] + ")" + " FROM " + WEATHER_TABLE_NAME;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		double[] minMax = new double[2];
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				double min = cursor.getDouble(0);
				double max = cursor.getDouble(1);

				// Rounds to one decimal place: 12.34 gives round(123.4) = 123, so 12.3, and -3.46
				// gives round(-34.6) = -35, so -3.5.
				minMax[0] = Math.round(min * 10) / 10.0;
				minMax[1] = Math.round(max * 10) / 10.0;

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return minMax;
	}

	/**
	 * Columns are read by position in the createProductTable order; PUMP_CW, PUMP_CHW, PUMP_HOT
	 * and CT_CW are the INTEGER columns.
	 */
	public ArrayList<LccSystemData> getSystemData() {
		String query = "SELECT * FROM " + SYSTEM_TABLE_NAME;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		ArrayList<LccSystemData> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				LccSystemData data = new LccSystemData();
				/*
				 * SYSTEM_CODE, SYSTEM_NAME TYPE EER COP PI_CAPA PUMP_CW PUMP_CHW PUMP_HOT
				 * CT_CW EFF WATER_COOL WATER_HEAT ODU_PI_HEAT BOILER_HEAT VENT_ELECT_HEAT VENT_GAS_HEAT
				 */
				data.systemCode = cursor.getString(0);
				data.systemName = cursor.getString(1);
				data.systemType = cursor.getString(2);
				data.eer = cursor.getString(3);
				data.cop = cursor.getString(4);
				data.piCapacity = cursor.getString(5);
				data.pumpCW = cursor.getInt(6);
				data.pumpCHW = cursor.getInt(7);
				data.pumpHot = cursor.getInt(8);
				data.ctCW = cursor.getInt(9);
				data.eff = cursor.getString(10);
				data.water_cool = cursor.getString(11);
				data.water_heat = cursor.getString(12);
				data.odu_pi_heat = cursor.getString(13);
				data.boiler_heat = cursor.getString(14);
				data.vent_elect_heat = cursor.getString(15);
				data.vent_gas_heat = cursor.getString(16);
				list.add(data);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * If several rows share the system code and type, the last row read wins; if none match, a
	 * default LccCurveData is returned.
	 */
	public LccCurveData getCurveData(String sysCode, String type) {
		String query = "SELECT * FROM " + CURVE_TABLE_NAME + " WHERE SYSTEM_CODE=? AND TYPE=?";
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(sysCode), String.valueOf(type) });
		LccCurveData data = new LccCurveData();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				/*
				 * SYSTEM_CODE, TYPE IA_a IA_b IA_c IA_d OA_a OA_b OA_c OA_d
				 * PLR_a PLR_b PLR_c PLR_d
				 */
				data.systemCode = cursor.getString(0);
				data.type = cursor.getString(1);
				data.iaA = cursor.getDouble(2);
				data.iaB = cursor.getDouble(3);
				data.iaC = cursor.getDouble(4);
				data.iaD = cursor.getDouble(5);
				data.oaA = cursor.getDouble(6);
				data.oaB = cursor.getDouble(7);
				data.oaC = cursor.getDouble(8);
				data.oaD = cursor.getDouble(9);
				data.plrA = cursor.getDouble(10);
				data.plrB = cursor.getDouble(11);
				data.plrC = cursor.getDouble(12);
				data.plrD = cursor.getDouble(13);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return data;
	}

	/**
	 * Copies the asset lcc/lcc.db into DB_PATH in 1 MiB chunks on a worker thread. The Integer
	 * result is always null, and openDB's onPostExecute ignores it.
	 */
	private class DBRunTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... strings) {
			AssetManager assetManager;
			InputStream inputStream = null;
			byte[] buffer;

			int nReadBytes;

			// Check folder for db exist
			File folder = new File(DB_PATH);
			// The databases directory may not exist yet on first launch, and FileOutputStream
			// cannot create missing parent directories.
			if (!folder.exists()) {
				folder.mkdirs();
			}

			File file = new File(DB_PATH + DB_NAME);
			// A missing file reports length 0, so in practice this returns early whenever the file
			// already exists.
			if (file.exists() || (!file.exists() && file.length() > 0)) {
				return null;
			}

			assetManager = mContext.getResources().getAssets();

			FileOutputStream fileOutputStream = null;
			try {
				inputStream = assetManager.open(ASSET_PATH + DB_NAME, AssetManager.ACCESS_BUFFER);
				Log.e(TAG, "Database copy Run..." + inputStream.available());

				buffer = new byte[1024 * 1024];

				fileOutputStream = new FileOutputStream(file);
				// read returns -1 at end of stream, so the loop stops at the end of the asset.
				while ((nReadBytes = inputStream.read(buffer)) > 0) {
					fileOutputStream.write(buffer, 0, nReadBytes);
				}
				Log.e(TAG, "Database copy Finish...");

				inputStream.close();
				fileOutputStream.close();

			} catch (IOException e) {
				Log.e(TAG, "Database copy error");
				e.printStackTrace();
				FileUtil.closeQuietly(fileOutputStream);
				// The partial file is deleted and the stored version cleared, so the next
				// checkDBVersion and openDB start the copy again.
				file.delete();
				Config.set("LCC_DB_INITIAL", "", mContext);
			} finally {
				FileUtil.closeQuietly(inputStream);
				FileUtil.closeQuietly(fileOutputStream);
			}

			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onCancelled(Integer integer) {
			super.onCancelled(integer);
		}

		/**
		 * Runs on the main thread before doInBackground; the dialog is kept in mProgressDialog so
		 * openDB's onPostExecute can dismiss it.
		 */
		@Override
		protected void onPreExecute() {
			Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");
			mProgressDialog = Util.showProgress(mContext,
					mContext.getResources().getString(R.string.login_db_create_msg));
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}
}
