/*
 * Provides the app's data access over one SQLite file, awhp.sqlite in the app's databases
 * directory, which is copied from the APK assets on first use and then opened through
 * AwhpDBHelper. openDB checks whether that file exists, copies it in a background task if not,
 * then builds the helper, opens a writable handle kept in mDatabase, and notifies the registered
 * CreateDBListener. Every read and write method shares that handle; the guarded ones give an empty
 * list, a default object, false or null when it is not open. Calling checkDBVersion before openDB
 * makes a version change produce a fresh copy, because it deletes the very file openDB tests for.
 * Read methods build SQL, walk the cursor into data objects or primitives, and close the cursor
 * before returning.
 */
package com.lg.smartinverterpayback.awhp.sqlite;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.util.Log;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpHeaterProductData;
import com.lg.smartinverterpayback.awhp.data.CityData;
import com.lg.smartinverterpayback.awhp.data.CityMaxMinData;
import com.lg.smartinverterpayback.awhp.data.CountryData;
import com.lg.smartinverterpayback.awhp.data.ModelPriceData;
import com.lg.smartinverterpayback.awhp.data.PerformanceData;
import com.lg.smartinverterpayback.awhp.data.ProductInfoData;
import com.lg.smartinverterpayback.awhp.data.WeatherData;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.dualfuel.data.DualFuelEBPData;
import com.lg.smartinverterpayback.dualfuel.data.DualFuelTBPData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps its own helper and handle, so a newly built manager sees no open database
 * until its own openDB has finished.
 */
public class AwhpDBManager {
	final static private String TAG = "AwhpDBManager";

	private Context mContext = null;
	private AwhpDBHelper mDBHelper = null;

	/**
	 * Single writable handle used by all queries; it stays null if getWritableDatabase throws in
	 * CreateDBHelper.
	 */
	private SQLiteDatabase mDatabase = null;

	/**
	 * Callback fired once the database is usable: synchronously inside openDB when the file
	 * already exists, or on the main thread after the asset copy finishes.
	 */
	public interface CreateDBListener {
		public void onPostExecuteDB();
	}

	/**
	 * Only one listener is held; a second addListener call replaces the first.
	 */
	private CreateDBListener mCreateDBListener = null;

	public AwhpDBManager(Context context) {
		mContext = context;
	}

	public void addListener(CreateDBListener listener) {
		mCreateDBListener = listener;
	}

	/**
	 * Created in DBRunTask.onPreExecute and dismissed in openDB's onPostExecute, so it is only set
	 * on the copy path.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Runs only while mDBHelper is null; once the helper exists, further calls do nothing and the
	 * listener is not fired again.
	 */
	public void openDB() {
	    Log.i(TAG, " openDB");

		if (mDBHelper == null) {
		    boolean copyDB = false;

		    // The same path is built in CreateDBHelper, checkDBVersion and DBRunTask; all four
		    // must agree or the existence check and the copy would target different files.
		    final File file = new File(mContext.getApplicationInfo().dataDir + "/databases/awhp.sqlite");

		    if (file.exists() == false) {
		        copyDB = true;
                Log.e(TAG, "Not Exist DB..!!");
            }

		    if(copyDB == true) {
                // The helper is built in onPostExecute, which runs on the main thread only after
                // doInBackground has finished writing the copy.
                new DBRunTask() {
                    @Override
                    protected void onPostExecute(Integer result) {
                        super.onPostExecute(result);

                        // result is always null here, because doInBackground returns null; the
                        // value carries no outcome of the copy.
                        Log.i(TAG, "getSelectedTimeMonth : " + result);

                        // Runs whether or not the copy succeeded; on an IOException the partial
                        // file has already been deleted in doInBackground.
                        CreateDBHelper();

                        mProgressDialog.dismiss();

                        if (mCreateDBListener != null) {
                            mCreateDBListener.onPostExecuteDB();
                        }
                    }
                    // onPostExecute END
                }.execute( );

            } else {
                // Existing file: the helper opens it at once and the listener fires before openDB
                // returns.
                CreateDBHelper();
                if (mCreateDBListener != null) {
                    mCreateDBListener.onPostExecuteDB();
                }
            }
		}
	}

	/**
	 * Returns false before openDB has built the helper, even if the file is already on disk.
	 */
	public boolean isExistDB() {
		if(mDBHelper != null)
			return mDBHelper.checkDataBase();
		return false;
	}

	/**
	 * Builds a new helper on each call, but opens a handle only when mDatabase is still null, so
	 * an existing handle is reused.
	 */
	private void CreateDBHelper() {
        Log.i(TAG, "AwhpDBManager CreateDBHelper");

        mDBHelper = new AwhpDBHelper(mContext, mContext.getApplicationInfo().dataDir + "/databases/awhp.sqlite");

        try {
            if(mDatabase == null)
                mDatabase = mDBHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            // The exception is swallowed; mDatabase stays null and the guarded methods return
            // their empty results.
            Log.e(TAG, "AwhpDBManager catch SQLiteException e = " + e);
        }
    }

	/**
	 * mDatabase and mDBHelper are left set, so later guarded calls see isOpen() false and return
	 * empty, and openDB will not reopen.
	 */
	public void closeDB() {
		Log.e(TAG, "AwhpDBManager closeDB");
		if(mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
	}

	/**
	 * Skipped when a transaction is already active on this handle, so nested begin calls become
	 * one transaction.
	 */
	public void beginTransactionDB() {
		if( mDatabase != null && !mDatabase.inTransaction() ) {
			mDatabase.beginTransaction();
		}
	}

	/**
	 * Ends the transaction only if one is active; without a prior successfulTransaction call, the
	 * work since begin is rolled back.
	 */
	public void endTransactionDB() {
		if( mDatabase != null && mDatabase.inTransaction() ) {
			mDatabase.endTransaction();
		}
	}

	/**
	 * Must come after the writes and before endTransactionDB for the transaction to commit.
	 */
	public void successfulTransaction() {
		if( mDatabase != null ) {
			mDatabase.setTransactionSuccessful();
		}
	}

	/**
	 * insert returns the new row ID, or -1 on failure, so a failed insert gives false instead of
	 * throwing.
	 */
	public boolean insertRow(String table, ContentValues values) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.insert(table, null, values) > 0;
		}
		return false;
	}
	/**
	 * where is used verbatim with no bound arguments; zero matching rows also yields false.
	 */
	public boolean deleteRow(String table, String where) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.delete(table, where, null) > 0;
		}
		return false;
	}
	/**
	 * Bound-argument variant used by updateCityTable, where "?" placeholders take values from
	 * whereArgs.
	 */
	private boolean deleteRow(String table, String where, String[] whereArgs) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.delete(table, where, whereArgs) > 0;
		}
		return false;
	}
	/**
	 * A null where clause deletes every row; an already empty table returns false.
	 */
	public boolean deleteAll(String table ) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.delete(table, null, null) > 0;
		}
		return false;
	}

	/**
	 * True only if at least one row changed; where is used verbatim.
	 */
	public boolean updateRow(String table, String where, ContentValues values) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.update(table, values, where, null) > 0;
		}
		return false;
	}

	/**
	 * Same as above, with "?" placeholders in where filled from whereArgs.
	 */
	public boolean updateRow(String table, String where, String[] whereArgs, ContentValues values) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.update(table, values, where, whereArgs) > 0;
		}
		return false;
	}

	/**
	 * selection is literal SQL with no bound arguments; the caller owns the returned cursor and
	 * must close it.
	 */
	public Cursor selectRow(String table, String[] columns, String selection, String orderBy) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.query(table, columns, selection, null, null, null, orderBy);
		}
		return null;
	}

	/**
	 * limit is a SQL LIMIT clause as text, for example "10" for at most ten rows.
	 */
	public Cursor selectRowlimit(String table, String[] columns, String selection, String orderBy, String limit) {
        if (mDatabase != null && mDatabase.isOpen() == true) {
            return mDatabase.query(table, columns, selection, null, null, null, orderBy, limit);
        }
        return null;
    }

	public Cursor selectRawQuery(String query) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.rawQuery(query, null);
		}
		return null;
	}

	/**
	 * Bound-argument form used by most read methods below; each "?" in query takes the matching
	 * selectionArgs entry.
	 */
	private Cursor selectRawQuery(String query, String[] selectionArgs) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.rawQuery(query, selectionArgs);
		}
		return null;
	}

	/**
	 * The SQL names the first two selectionArgs entries as its columns, so the array must hold at
	 * least two; rows come in rowid order.
	 */
	public Cursor distinct(String tablename, String[] columns, String selection, String[] selectionArgs, String groupBy
	, String limit) {
		if (mDatabase != null && mDatabase.isOpen() == true) {
			return mDatabase.rawQuery("select DISTINCT " + selectionArgs[0] + "," + selectionArgs[1] + " from " + tablename
					+ " ORDER BY rowid", null);
		}
		return null;
	}

	/**
	 * Compares the version text in the asset dbVer.txt with the value stored under DB_INITIAL,
	 * ignoring case. Example: stored "3", asset "4" deletes the database file and stores "4" under
	 * DB_INITIAL and DB_VERSION, so the next openDB copies the asset again. An empty stored value,
	 * as on first run or after a failed copy, takes the same path.
	 */
	public void checkDBVersion(Context context){
		String dbver = Util.readAssetManager(context, "dbVer.txt");
		String db_version = Config.get("DB_INITIAL", context);

		Log.d(TAG, "DB Version: [" + dbver + "]");
		Log.d(TAG, "KEY_DB_INITIAL: [" + db_version + "]");
		if(Config.get("DB_INITIAL", context).equals("") ||
				db_version.equalsIgnoreCase(dbver) == false) {
		    Log.d(TAG, "deleteFileExists ");
			FileUtil.deleteFileExists(context.getApplicationInfo().dataDir + "/databases/awhp.sqlite");
            // Also removes the write-ahead log file, so none from the old database remains next to
            // the new copy.
            FileUtil.deleteFileExists(context.getApplicationInfo().dataDir + "/databases/awhp.sqlite-wal");
			Config.set("DB_INITIAL", dbver, context);
		    Config.set("DB_VERSION", dbver, context);
		}
	}

	/**
	 * Returns every country sorted by name; the list is empty when the handle is closed or the
	 * table has no rows.
	 */
	public ArrayList<CountryData> getCountryList() {
		String query = "SELECT * FROM country" +
				" ORDER BY country_name ASC";
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		ArrayList<CountryData> countryList = new ArrayList<CountryData>();

		CountryData countryData;

		// The count check is needed because the do-while reads the current row before calling
		// moveToNext, and an empty cursor has no first row.
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				countryData = new CountryData();
				countryData.setData(cursor);
				countryList.add(countryData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		// Covers the paths that skipped the block above, such as an empty cursor that was never
		// closed.
		if (cursor != null && !cursor.isClosed()) cursor.close();
		return countryList;
	}

	/**
	 * Same as getCountryList, but only rows whose therma column equals 1.
	 */
	public ArrayList<CountryData> getCountryListTherma() {
        String query = "SELECT * FROM country" +
                " WHERE therma=1" +
                " ORDER BY country_name ASC";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query);
        ArrayList<CountryData> countryList = new ArrayList<CountryData>();

        CountryData countryData;

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                countryData = new CountryData();
                countryData.setData(cursor);
                countryList.add(countryData);
            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return countryList;
    }

	/**
	 * setData is called on one object for each row, so with several matches the last row wins; no
	 * match returns a new CountryData, not null.
	 */
	public CountryData getCountryData(String country_code) {
		String whereQuery = " where country_code = ?";

		String query = "SELECT * FROM country" + whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { country_code });

		CountryData countryData = new CountryData();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				countryData.setData(cursor);

			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return countryData;
	}

	/**
	 * No ORDER BY clause, so cities come back in whatever order SQLite returns them.
	 */
	public ArrayList<CityData> getCityList(String country_code) {
		String whereQuery = " where country_code = ?";

		String query = "SELECT * FROM city" + whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { country_code });
		ArrayList<CityData> cityList = new ArrayList<CityData>();

		CityData cityData;

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				cityData = new CityData();
				cityData.setData(cursor);
				cityList.add(cityData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return cityList;
	}

	/**
	 * Adds therma=1 to the country filter used by getCityList.
	 */
	public ArrayList<CityData> getCityListHeatPump(String country_code) {
        String whereQuery = " where country_code = ? and therma=1";

        String query = "SELECT * FROM city" + whereQuery;
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query, new String[] { country_code });
        ArrayList<CityData> cityList = new ArrayList<CityData>();

        CityData cityData;

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                cityData = new CityData();
                cityData.setData(cursor);
                cityList.add(cityData);
            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return cityList;
    }

	/**
	 * Distinct product_type values ordered by model_type, read as text from column 0.
	 */
	public ArrayList<String> getProductInfoList() {
		String query = "SELECT DISTINCT product_type FROM product_info" +
                " ORDER BY model_type";
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);
		ArrayList<String> productList = new ArrayList<String>();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				String result = cursor.getString(0);
				productList.add(result);

			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return productList;
	}

	/**
	 * model_type values are read with getString, so numeric codes are returned as text.
	 */
	public ArrayList<String> getProductModelTypeList() {
        String query = "SELECT DISTINCT model_type FROM product_info" +
                " ORDER BY model_type";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query);
        ArrayList<String> modelTypeList = new ArrayList<String>();

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                String result = cursor.getString(0);
                modelTypeList.add(result);

            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return modelTypeList;
    }

	/**
	 * Defaults to 1 when no row matches; with several rows, the last row's model_type is returned.
	 */
	public int getModelType(String productType) {
        String query = "select model_type from product_info"
                + " where product_type = ?";
        Cursor cursor = selectRawQuery(query, new String[] { productType });
        int modelType = 1;

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                modelType = cursor.getInt(0);
            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return modelType;
    }

	/**
	 * The CASE turns supply_type 100 and 200 into display labels; any other code has no ELSE
	 * branch and yields SQL NULL, which getString returns as null in the list. DISTINCT merges
	 * models that share a label.
	 */
	public ArrayList<String> getSupplyTypeList(String productType) {
        String query = "SELECT DISTINCT CASE WHEN supply_type = 100 then '220-240, 1, 50' WHEN supply_type = 200 then " +
                "'380-415, 3, 50' END as supply_type" +
                " FROM product_info" +
                " where product_type = ?";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query, new String[] { productType });
        ArrayList<String> supplyTypeList = new ArrayList<String>();

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                String result = cursor.getString(0);
                supplyTypeList.add(result);

            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return supplyTypeList;
    }

	/**
	 * Distinct buyer model names for one product type, in SQLite's return order.
	 */
	public ArrayList<String> getModelNameList(String productType) {
        String query = "SELECT DISTINCT model_name_buyer FROM product_info" +
                " where product_type = ?";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query, new String[] { productType });
        ArrayList<String> modelNameList = new ArrayList<String>();

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                String result = cursor.getString(0);
                modelNameList.add(result);

            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return modelNameList;
    }

	/**
	 * Matches on product type and buyer model name together; last row wins, and no match returns
	 * an empty ProductInfoData.
	 */
	public ProductInfoData getSelectedProduct(String product_type, String model_name_buyer) {
		String whereQuery = " where product_type = ?" +
				" and model_name_buyer = ?";

		String query = "SELECT * FROM product_info" + whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { product_type, model_name_buyer });

		ProductInfoData productData = new ProductInfoData();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				productData.setData(cursor);

			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return productData;
	}

	/**
	 * The int filters are bound as text because rawQuery accepts only String arguments.
	 */
	public ArrayList<ProductInfoData> getSelectedModelList(String product_type, int model_type, int supply_type) {
    String whereQuery = " where product_type = ?" +
        " and model_type = ?" +
        " and supply_type = ?";

    String query = "SELECT * FROM product_info" + whereQuery;
    Log.d(TAG, "query : " + query);

    Cursor cursor = selectRawQuery(query, new String[] { product_type, String.valueOf(model_type),
        String.valueOf(supply_type) });
    ArrayList<ProductInfoData> productList = new ArrayList<ProductInfoData>();

	ProductInfoData productData;

    if(cursor != null && cursor.getCount() > 0) {
      cursor.moveToFirst();

      do {
				productData = new ProductInfoData();
				productData.setData(cursor);
		    productList.add(productData);
      } while(cursor.moveToNext());

      cursor.close();
    }

    if (cursor != null && !cursor.isClosed()) cursor.close();
    return productList;
  }

	/**
	 * column is pasted into the SELECT as a column name and cannot be bound, so callers must pass
	 * a real column of product_performance. odu_temp is bound via String.valueOf, so -7 becomes
	 * "-7.0". Returns 0 when nothing matches; with several matches the last row's value wins.
	 */
	public double getProductPerformance(String column, String model_name_buyer, String operation_mode,
	  String value_type, int model_type, double odu_temp) {
		String selectQuery = "SELECT " + column + " FROM product_performance";

		String whereQuery = " where model_name = ?" +
				" and operation_mode = ?" +
				" and value_type = ?" +
				" and model_type = ?" +
        " and odu_temp = ?";

		Cursor cursor = selectRawQuery(selectQuery+whereQuery, new String[] { model_name_buyer, operation_mode,
				value_type, String.valueOf(model_type), String.valueOf(odu_temp) });
		double capacity = 0;

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				capacity = cursor.getDouble(0);

			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return capacity;
	}

	/**
	 * The array is sized from cursor.getCount(), so index++ fills it exactly; a null cursor gives
	 * a zero-length array.
	 */
	public double[] getPerformanceDataArray(String column, String model_name_buyer, String operation_mode, String value_type, int model_type) {
    String selectQuery = "SELECT " + column + " FROM product_performance";

    String whereQuery = " where model_name = ?" +
        " and operation_mode = ?" +
        " and value_type = ?" +
				" and model_type = ?";

    Cursor cursor = selectRawQuery(selectQuery+whereQuery, new String[] { model_name_buyer, operation_mode,
        value_type, String.valueOf(model_type) });
    double data_array[] = new double[cursor != null ? cursor.getCount() : 0];
    int index = 0;

    if(cursor != null && cursor.getCount() > 0) {
      cursor.moveToFirst();

      do {
        data_array[index++] = cursor.getDouble(0);
      } while(cursor.moveToNext());

      cursor.close();
    }

    if (cursor != null && !cursor.isClosed()) cursor.close();
    return data_array;
  }

	/**
	 * Distinct outdoor temperatures for the given mode, value type and model type; no ORDER BY, so
	 * the order is SQLite's.
	 */
	public double[] getOduTempList(String operation_mode, String value_type, int model_type) {
        String whereQuery = " where operation_mode = ?" +
          " and value_type = ?" +
          " and model_type = ?";

        String query = "SELECT Distinct odu_temp FROM product_performance" + whereQuery;
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query, new String[] { operation_mode, value_type,
          String.valueOf(model_type) });
        double oduList[] = new double[cursor != null ? cursor.getCount() : 0];
        int index = 0;

        if(cursor != null && cursor.getCount() > 0) {
          cursor.moveToFirst();

          do
          {
            oduList[index++] = cursor.getDouble(0);
          } while(cursor.moveToNext());

          cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return oduList;
    }

	/**
	 * The table name is city_code plus "_weather", so "abc" with column "city_2" reads MAX and MIN
	 * of city_2 from abc_weather, rounded to one decimal. An aggregate with no GROUP BY returns
	 * one row even on an empty table.
	 */
	public CityMaxMinData getCityMaxMinTemp(String city_code, String column) {
        String query = "SELECT ROUND(MAX(" + column + "),1) AS MAX, ROUND(MIN(" + column + "),1) AS MIN FROM " + city_code + "_weather";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query);

        CityMaxMinData maxminData = new CityMaxMinData();

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                maxminData.setData(cursor);

            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return maxminData;
    }

	/**
	 * Returns every hour of the table, each flagged "1" when its month is in months_query and its
	 * hour in hour_query, else "0". Both arguments are pasted into IN (...) lists, so they must be
	 * comma-separated values such as "1,2,12".
	 */
	public ArrayList<PerformanceData> getAllPeriodList(String city_code, String column, String months_query, String hour_query) {
        String query = "SELECT mm, dd, tt," + column +
                ", CASE WHEN mm in (" + months_query + ")" +
                " AND tt in (" + hour_query + ")" +
                " THEN '1' ELSE '0' END AS use" +
                " FROM " + city_code + "_weather ORDER BY mm,dd,tt";
        Log.d(TAG, "query : " + query);

        Cursor cursor = selectRawQuery(query);

        ArrayList<PerformanceData> selectedPeriodList = new ArrayList<PerformanceData>();
        PerformanceData periodData;

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do
            {
                periodData = new PerformanceData();
                periodData.setData(cursor);

                selectedPeriodList.add(periodData);
            } while(cursor.moveToNext());

            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) cursor.close();
        return selectedPeriodList;
    }

	/**
	 * Unlike getAllPeriodList, only the matching rows are returned, each with use fixed at "1";
	 * rows are sorted by month, day and hour.
	 */
	public ArrayList<PerformanceData> getSelectedPeriodList(String city_code, String column, String months_query, String hour_query) {
		String selectQuery = "SELECT mm, dd, tt," + column +
				", '1' AS use" +
				" FROM " + city_code + "_weather";

		String whereQuery = " WHERE mm in (" + months_query + ")" +
				" AND tt in (" + hour_query + ")" +
				" ORDER BY mm,dd,tt";

		String query = selectQuery+whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query);

		ArrayList<PerformanceData> selectedPeriodList = new ArrayList<PerformanceData>();
		PerformanceData periodData;

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				periodData = new PerformanceData();
				periodData.setData(cursor);

        selectedPeriodList.add(periodData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return selectedPeriodList;
	}

	/**
	 * column is pasted into the WHERE as a name, while value is bound as an argument.
	 */
	public ArrayList<ModelPriceData> getModelPriceInfoList(String column, String value) {
		String where = "WHERE " + column + "= ?";
		String query = "SELECT model_name_factory, " +
				" model_name_buyer," +
				" material_cost," +
				" install_cost," +
				" maintain_cost " +
				" FROM product_info " + where;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { value });
		ArrayList<ModelPriceData> modelPriceList = new ArrayList<ModelPriceData>();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			ModelPriceData modelPriceData;

			do
			{
				modelPriceData = new ModelPriceData();
				modelPriceData.setData(cursor);
				modelPriceList.add(modelPriceData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return modelPriceList;
	}

	/**
	 * Replaces all cities of one country. city_code comes from list position, not from the items:
	 * three entries become city_1, city_2 and city_3. These match the column names
	 * createWeatherTable adds for a list in the same order. Any exception is logged and ends the
	 * loop; rows written before it stay unless a caller's transaction rolls back.
	 */
	public void updateCityTable(String countryCode, List<CityData> cityList) {
        try {
            deleteRow("city", "country_code = ?", new String[] { countryCode });

            for (int i = 0; i < cityList.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("city_code", "city_" + (i + 1));
                cv.put("city_name", cityList.get(i).city_name);
                cv.put("country_code", countryCode);
                cv.put("region", cityList.get(i).region);
                cv.put("elect_cost", Double.valueOf(cityList.get(i).elect_cost));

                insertRow("city", cv);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateCityTable Exception : " + e.getMessage());
        }
    }

	/**
	 * Drops and recreates the table city_code plus "_weather" with mm, dd and tt, then adds one
	 * REAL column per city, named by position. Example: two cities give columns mm, dd, tt, city_1
	 * and city_2. The new table has no rows. A closed or null handle throws inside the try, and
	 * the exception is only logged.
	 */
	public void createWeatherTable(String city_code, List<CityData> cityList) {
		try{
            String tableName = city_code + "_weather";
            String query;

			mDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);

			query = "CREATE TABLE IF NOT EXISTS " + tableName + "(" +
					"mm INTEGER," +
					"dd INTEGER," +
					"tt INTEGER" +
					");";
			mDatabase.execSQL(query);

			for(int i = 0; i < cityList.size(); i++) {
                String columnName = "city_" + (i + 1);
                query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " REAL";
                mDatabase.execSQL(query);
            }
		} catch (Exception e) {
			Log.d(TAG, "createWeatherTable Exception : " + e.getMessage());
		}
	}

  /**
   * Example: select_mode 3, heating 8.0, cooling 9.5 compares 9.5; if the largest lwt value is
   * 9.0, the result is true. An exception is logged and the method returns false.
   */
  public boolean isMaxCapacityOverLoad(int model_type, int select_mode, double heating_load, double cooling_load) {
    double max_load = cooling_load;

    if(heating_load > cooling_load)
      max_load = heating_load;

    // Starts as the heating load; the else branch below widens it to the larger of the two loads
    // for modes other than 0, 1 and 2.
    double load = heating_load;

    boolean isOverVal = false;

    try {
      String heating_query = " WHERE value_type='TC' AND model_type=?";

      // Modes 0-2 compare only the heating load against heating capacity
      if (select_mode == 0 || select_mode == 1 || select_mode == 2) {
        heating_query += " AND operation_mode ='Heating'";
      } else {
        load = max_load;
      }

      // Takes the maximum of each of the ten lwt columns over the matching TC rows; being an
      // aggregate, it returns one row.
      String query = "SELECT " +
          "MAX(lwt_1),MAX(lwt_2),MAX(lwt_3),MAX(lwt_4),MAX(lwt_5),MAX(lwt_6),MAX(lwt_7),MAX(lwt_8),MAX(lwt_9),MAX(lwt_10)" +
          " FROM product_performance" +
          heating_query;
      Log.d(TAG, "query : " + query);

      Cursor cursor = selectRawQuery(query, new String[] { String.valueOf(model_type) });
      double max_capa = 0;

      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();

        do {
          // Ten matches the ten MAX columns in the query; the loop keeps the largest of them as
          // max_capa.
          for (int i = 0; i < 10; i++) {
            double value = cursor.getDouble(i);

            if (value > max_capa)
              max_capa = value;
          }
        } while (cursor.moveToNext());

        cursor.close();
      }

      Log.d(TAG, "compareLoad : " + load);
      Log.d(TAG, "maxTC : " + max_capa);

      if (load > max_capa)
        isOverVal = true;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return isOverVal;
  }

	/**
	 * Reads the column names from a query over the whole table; it uses mDatabase directly, so the
	 * database must be open first.
	 */
	public String[] getTableColumns(String tablename) {
		Cursor cursor = mDatabase.query(tablename,  null, null, null, null, null, null);
		String[] columnNames = cursor.getColumnNames();
		cursor.close();

		Log.d(TAG, "columnNames : " + columnNames.length);

		return columnNames;
	}

	/**
	 * The column name comes from index 12 of AwhpDBHelper.COLS_PRODUCT_LIST; returns "" when no
	 * model matches, and the last row's value when several do.
	 */
	public String getProductDimensionFirst(String modelNameBuyer) {
		String selectQuery = "SELECT " + AwhpDBHelper.COLS_PRODUCT_LIST[12] + " FROM product_info";

		String whereQuery = " where model_name_buyer = ?";
		Cursor cursor = selectRawQuery(selectQuery+whereQuery, new String[] { modelNameBuyer });
		String value = "";

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
        value = cursor.getString(0);

			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return value;
	}

  /**
   * Same lookup as getProductDimensionFirst, using index 13 of COLS_PRODUCT_LIST.
   */
  public String getProductDimensionSecond(String modelNameBuyer) {
    String selectQuery = "SELECT " + AwhpDBHelper.COLS_PRODUCT_LIST[13] + " FROM product_info";
    String whereQuery = " where model_name_buyer = ?";

    Cursor cursor = selectRawQuery(selectQuery+whereQuery, new String[] { modelNameBuyer });
    String value = "";

    if(cursor != null && cursor.getCount() > 0) {
      cursor.moveToFirst();

      do
      {
        value = cursor.getString(0);
      } while(cursor.moveToNext());

      cursor.close();
    }

    if (cursor != null && !cursor.isClosed()) cursor.close();
    return value;
  }

  /**
   * Same lookup, using index 14 of COLS_PRODUCT_LIST.
   */
  public String getProductImage(String modelNameBuyer) {
		String selectQuery = "SELECT " + AwhpDBHelper.COLS_PRODUCT_LIST[14] + " FROM product_info";
		String whereQuery = " where model_name_buyer = ?";

		Cursor cursor = selectRawQuery(selectQuery+whereQuery, new String[] { modelNameBuyer });
		String value = "";

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			do
			{
				value = cursor.getString(0);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return value;
	}

	/**
	 * Filters on the first three names in COLS_DUAL_FUEL_EBP_LIST, which must line up with the
	 * electricity, gas and oil arguments in that order.
	 */
	public ArrayList<DualFuelEBPData> getDualFuelEBPData(String elec_price, String gas_price, String oil_price) {
		String whereQuery = " where " + AwhpDBHelper.COLS_DUAL_FUEL_EBP_LIST[0] + "= ?" +
				" and " + AwhpDBHelper.COLS_DUAL_FUEL_EBP_LIST[1] + "= ?" +
				" and " + AwhpDBHelper.COLS_DUAL_FUEL_EBP_LIST[2] + "= ?";
		String query = "SELECT * FROM dualfuel_economic_balance_point" + whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { elec_price, gas_price, oil_price });
		ArrayList<DualFuelEBPData> edbList = new ArrayList<DualFuelEBPData>();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			DualFuelEBPData edbData;

			do
			{
				edbData = new DualFuelEBPData();
				edbData.setData(cursor);
				edbList.add(edbData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return edbList;
	}

	/**
	 * Filters on the first two names in COLS_DUAL_FUEL_TBP_LIST, paired with the electricity and
	 * gas arguments in that order.
	 */
	public ArrayList<DualFuelTBPData> getDualFuelTBPData(String elec_price, String gas_price) {
		String whereQuery = " where " + AwhpDBHelper.COLS_DUAL_FUEL_TBP_LIST[0] + "= ?" +
				" and " + AwhpDBHelper.COLS_DUAL_FUEL_TBP_LIST[1] + "= ?";
		String query = "SELECT * FROM dualfuel_thermal_balance_point" + whereQuery;
		Log.d(TAG, "query : " + query);

		Cursor cursor = selectRawQuery(query, new String[] { elec_price, gas_price });
		ArrayList<DualFuelTBPData> tbpList = new ArrayList<DualFuelTBPData>();

		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			DualFuelTBPData tbpData;

			do
			{
				tbpData = new DualFuelTBPData();
				tbpData.setData(cursor);
				tbpList.add(tbpData);
			} while(cursor.moveToNext());

			cursor.close();
		}

		if (cursor != null && !cursor.isClosed()) cursor.close();
		return tbpList;
	}

	/**
	 * Rebuilds product_heater inside one transaction: drop, create, insert each item, store dbver
	 * under HEATER_DB_VERSION, then commit. If an exception occurs, endTransactionDB ends the
	 * transaction without the success mark, so the drop and inserts are rolled back. A failed
	 * insertRow returns false without throwing, so it does not stop the loop.
	 */
	public void updateHeaterTable(List<AwhpHeaterProductData> heaterList, String dbver) {
		try {
			mDatabase.beginTransaction();

			mDatabase.execSQL("DROP TABLE IF EXISTS product_heater");
			mDatabase.execSQL("CREATE TABLE product_heater(" +
                    "product TEXT, " +
                    "region TEXT," +
                    "hpwh INTEGER," +
                    "elect_heater REAL" +
                    ")");
			Log.d(TAG, "HeaterTable create success");

			for(int i = 0; i < heaterList.size(); i++) {
				ContentValues cv = new ContentValues();
				cv.put(AwhpDBHelper.COLS_PRODUCT_HEATER_LIST[0], heaterList.get(i).product);
				cv.put(AwhpDBHelper.COLS_PRODUCT_HEATER_LIST[1], heaterList.get(i).region);
				cv.put(AwhpDBHelper.COLS_PRODUCT_HEATER_LIST[2], Double.valueOf(heaterList.get(i).hpwh));
				cv.put(AwhpDBHelper.COLS_PRODUCT_HEATER_LIST[3], Double.valueOf(heaterList.get(i).elect_heater));

				insertRow("product_heater", cv);
			}

			Log.d(TAG, "HeaterTable update success");

			Config.set("HEATER_DB_VERSION", dbver, mContext);

			mDatabase.setTransactionSuccessful();
			mDatabase.endTransaction();
		} catch (Exception e) {
			Log.d(TAG, "createHeaterTable Exception : " + e.getMessage());
			endTransactionDB();
		}
	}

  /**
   * Sets therma on the country row with the given code; the updateRow result is discarded.
   */
  public void updateThermaCountry(WeatherData weatherData) {
    String whereClause = "country_code=?";

    ContentValues values = new ContentValues();
    values.put("therma", Integer.valueOf(weatherData.therma));

    updateRow("country", whereClause, new String[] { weatherData.country_code }, values);
  }

    /**
     * Copies the bundled awhp.sqlite asset into the databases directory off the main thread;
     * openDB supplies onPostExecute.
     */
    private class DBRunTask extends AsyncTask<String, Void, Integer> {

            @Override
            protected Integer doInBackground(String... params) {
                String databases_path = mContext.getApplicationInfo().dataDir + "/databases/";

                File file = new File(databases_path);
                // FileOutputStream cannot create missing parent directories, so they are created
                // first.
                if(file.exists() == false){
                    file.mkdirs();
                }

                File db_file = new File(databases_path+"awhp.sqlite");
                // length() of a missing file is 0, so in effect this copies only when the file
                // does not exist.
                if( db_file.exists() == false && db_file.length() <= 0 ) {

                    AssetManager assetManager = mContext.getResources().getAssets();
                    InputStream in_s = null;
                    FileOutputStream fo = null;

                    try {
                        in_s = assetManager.open("awhp.sqlite", AssetManager.ACCESS_BUFFER);

                        Log.e(TAG, "Database copy Run..." + in_s.available() );

                        // Copies 1 MiB at a time; read returns -1 at end of stream, which ends the
                        // loop.
                        byte[] buffer = new byte[1024*1024];
                        int size = 0;

                        fo = new FileOutputStream(db_file);

                        while (  (size = in_s.read(buffer)) > 0 ){
                            fo.write(buffer,0,size);
                        }

                        Log.e(TAG, "Database copy Finish...");
                        in_s.close();
                        fo.close();

                    } catch (IOException e) {
                        Log.e(TAG, "Database copy error");
                        e.printStackTrace();
                        db_file.delete();
                        Config.set("DB_INITIAL", "", mContext);
                    } finally {
                        // Closes the streams on the exception path, where the explicit close calls
                        // above were skipped.
                        FileUtil.closeQuietly(in_s);
                        FileUtil.closeQuietly(fo);
                    }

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
             * Runs on the main thread before doInBackground; the dialog shown here is dismissed in
             * openDB's onPostExecute.
             */
            @Override
            protected void onPreExecute() {
                Log.v( TAG, "onPreExecute >>>>>>>>>>>>>" );

                mProgressDialog = Util.showProgress( mContext,
                        mContext.getResources().getString(R.string.login_db_create_msg) );

                super.onPreExecute();
            }

            @Override
            protected void onProgressUpdate(Void... values) {

                super.onProgressUpdate(values);
            }
        }
}
