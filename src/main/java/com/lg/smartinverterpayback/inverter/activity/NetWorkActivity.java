/*
 * Fetches a JSON summary from a data server, checks its counts, and turns downloaded CSV files and
 * the parsed JSON lists into rows of a local SQLite database opened through ClientTableHelper.
 * Subclasses must call databaeInit first, because it creates the helper and picks the server URL
 * and the RAC/CAC mode. They must also supply mActivity, context, sdcard, strNationCode, serverErr
 * and the nation_* version and file strings, which this class reads but never assigns. Work runs
 * as chained AsyncTasks whose onPostExecute starts the next task, so downloads and parses run one
 * after another off the UI thread, while overridable hooks such as nextjob fire on the UI thread
 * between steps. State passes between steps only through activity fields such as intData,
 * columCount, iChangeProduct and the version strings.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.IntData;
import com.lg.smartinverterpayback.inverter.data.LanguageInfo;
import com.lg.smartinverterpayback.inverter.data.NationInfo;
import com.lg.smartinverterpayback.inverter.util.AppConfig;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.NetworkManager;
import com.lg.smartinverterpayback.inverter.util.ResponseListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for screens that sync server data. The fields below are shared by the UI thread
 * and the background tasks, and the tasks rely on the chain running one step at a time rather than
 * on any locking.
 */
public class NetWorkActivity extends Activity {
	
	/**
	 * Read by the progress-dialog helpers to skip dialog changes once the activity is finishing;
	 * this class never assigns it, so a subclass must set it before those helpers run.
	 */
	protected Activity mActivity ;
	private static String TAG = "NetWorkActivity";
	/**
	 * Used to open the "PAYBACK" shared preferences in the product download task and the RAC
	 * product parser; it must be set before those run.
	 */
	protected Context context;
	/**
	 * Modal progress dialog. It is shown and hidden through runOnUiThread so that worker-thread
	 * code can call the helpers.
	 */
	protected ProgressDialog loading;	
	protected TextView txt_popup_title;
	protected TextView txt_infomation;
	/**
	 * Inline loading view, toggled directly by showProgressDialog and hideProgressDialog, so those
	 * two must be called on the UI thread.
	 */
	protected LinearLayout loading_layout;
	/**
	 * Reassigned from helper at the start of almost every database step, so no method depends on
	 * the handle an earlier method left behind.
	 */
	protected SQLiteDatabase db;
	/**
	 * Loaded in AsyncTaskDownloadProduct.doInBackground and read again in its onPostExecute and in
	 * parsingBasicInfo. parsingBasicInfo does not load it itself, so it must already be set when
	 * that method runs.
	 */
	protected SharedPreferences prefs;
	protected ClientTableHelper helper;
	/**
	 * Directory that receives languge.txt, product.txt and weather.txt; every download and parse
	 * step builds its File from this path.
	 */
	protected String sdcard;
	protected static final String STR_NETWORK_RESULT = "STR_NETWORK_RESULT";
	protected static final String STR_LANGUAGE_RESULT = "STR_LANGUAGE_RESULT";
	protected static final String STR_APP_RESULT = "STR_APP_RESULT";
	protected static final String STR_DATA_RESULT = "STR_DATA_RESULT";	
	protected static final int NETWORK_RESULT = 1;
	protected static final int LANGUAGE_RESULT = 2;
	protected static final int APP_RESULT = 3;
	protected static final int DATA_RESULT = 4;
	protected static final int NO_COUNTRY_RESULT = 5;
	
	/**
	 * Selected nation code. It is used as the prefix of the weather table name, as the filter for
	 * product rows and as the key of the nation_info updates.
	 */
	protected String strNationCode = "";
	protected String strNationCodeEn = "";
	/**
	 * Server summary decoded in connectNetwork. Later steps read its pack_data, language_list and
	 * nation_list, so no task may start before a successful response has filled it.
	 */
	protected IntData intData = null;
	/**
	 * Single cursor field reused by every count query; each query reassigns it and closes it
	 * before the next one runs.
	 */
	protected Cursor cursor = null;
	/**
	 * The local product and weather versions are compared with the nation_* versions to decide
	 * whether a file is downloaded and parsed. They are advanced to the nation values once a parse
	 * finishes, so a second run with the same versions skips the download.
	 */
	protected String strLocalProductVersionRac = "";
	protected String strLocalProductVersionCac = "";
	protected String strLocalWeatherVersion = "";
	protected String nation_product_version_cac = "";
	protected String nation_product_version_rac = "";
	protected String nation_product_file = "";
	protected String nation_weather_version = "";
	protected String nation_weather_file = "";
	/**
	 * Toast text shown by networkException when the server response is rejected.
	 */
	protected String serverErr = "";
	/**
	 * Set by databaeInit. It stays null until then, so connectNetwork depends on that call having
	 * run.
	 */
	private String strServerURL;
	/**
	 * Number of city value columns in the weather file, taken from its header by
	 * doPreParsingWeather and consumed by parsingWeatherInfo when it builds the table.
	 */
	private int columCount = 0;	
	/**
	 * True for the RAC mode chosen by databaeInit with type "0". It selects the product table, the
	 * parser and which product version column is written.
	 */
	private boolean isRAC = true ;
	private String product_table_name;
	/**
	 * Set to 1 after a product parse. parsingBasicInfo resets it to 0 when it writes the current
	 * nation's row, so only that one row keeps nation_product_file.
	 */
	private int iChangeProduct = 0;
	
	/**
	 * Posts to the UI thread so that background code may call it. The finishing check keeps the
	 * dialog from being shown on an activity that is going away.
	 */
	protected void viewProgressDialog() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (loading != null && !mActivity.isFinishing()) {
					loading.show();
				}
			}
		});
	}

	/**
	 * Dismisses only a dialog that is currently showing and whose activity is not finishing;
	 * otherwise it does nothing.
	 */
	protected void goneProgressDialog() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (loading != null && loading.isShowing() && !mActivity.isFinishing()) {
					loading.dismiss();
				}
				
			}
		});
	}
	
	protected void showProgressDialog() {
		loading_layout.setVisibility(View.VISIBLE);
	}

	protected void hideProgressDialog() {
		loading_layout.setVisibility(View.GONE);
	}
	
	/**
	 * Sends the summary request with no parameters. On a response, the text is URL-decoded as
	 * UTF-8, parsed as JSON, mapped to IntData by Gson and then validated. Only when every check
	 * passes is nextjob called. Every rejected response and every transport error calls
	 * networkException, which shows a toast and finishes the activity.
	 */
	protected void connectNetwork() {
		NetworkManager.getInstance(this).sendAPI(strServerURL, null,
				new ResponseListener() {
					@Override
					public void onResponse(Object response) {
						IMLog.d(TAG, "response start");
						try {
							// URL-decoding turns percent escapes and '+' signs in the body into
							// characters before the JSON parser sees it.
							String strResponse = URLDecoder.decode(
									response.toString(), "UTF-8");	
	
							// Building a JSONObject first means malformed text throws
							// JSONException here and ends in networkException instead of reaching
							// Gson.
							JSONObject jsonObj = new JSONObject(strResponse
									.toString());

							Gson gson = new Gson();
							intData = gson.fromJson(jsonObj.toString(),
									IntData.class);
							
							if (intData == null){
								networkException();
							}else{
								// The checks run in order: pack response, then languages, apps and
								// nations. A null or literal "0"/"false" field finishes the
								// activity; for example, a language_count of "0" exits before
								// app_count is looked at.
								if (intData.language_pack_response == null
										|| intData.language_pack_response.equals("false")) {
									networkException();
								} else if (intData.language_count == null
										|| intData.language_count.equals("0")) {
									networkException(); 
									
								} else if (intData.app_count == null
										|| intData.app_count.equals("0")) {
									networkException(); 
									
								} else if (intData.nation_count == null
										|| intData.nation_count.equals("0")) {
									networkException(); 
									
								} else {									
									nextjob();
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
							IMLog.d(TAG, "JSONException");
							networkException();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							IMLog.d(TAG, "UnsupportedEncodingException");
						}
					}

					@Override
					public void onError(String message) {
						IMLog.d(TAG, message);
						networkException();
						
						// 서버와 통신 에러
					}
				});
	}
	
	/**
	 * Hook called after a valid server response. Subclasses override it to start the next step;
	 * the default only logs.
	 */
	protected void nextjob(){
		IMLog.d(TAG, "nextjob");
	}
	
	/**
	 * UI hooks called from the tasks' onPostExecute, and therefore on the UI thread. The defaults
	 * only log.
	 */
	protected void postDownloadLanguagePackUI() {
		IMLog.d(TAG, "postDownloadLanguagePackUI");
	}
	
	protected void completeLanguageInfoUI() {
		IMLog.d(TAG, "completeLanguageInfoUI");
	}
	
	protected void postParsingBasicInfoUI() {
		IMLog.d(TAG, "postParsingBasicInfoUI");
	}
	
	protected void setMidlleDataDownloadUi(){
		IMLog.d(TAG, "setMidlleDataDownloadUi");
	}
	
	protected void setEndDataDownloadUi() {
		IMLog.d(TAG, "setEndDataDownloadUi");
	}
	
	/**
	 * Shows serverErr and closes the activity. It is the single exit path for a rejected or failed
	 * server response.
	 */
	private void networkException(){
		Toast.makeText(this, serverErr, Toast.LENGTH_SHORT).show();
		this.finish();
	}
	
	/**
	 * Returns false when the system reports no active network, and otherwise whether that network
	 * is connected.
	 */
	protected static boolean isAvailNetwork(Context context) {

		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = conn.getActiveNetworkInfo();

		if (networkInfo == null) {
			return false;
		}

		return networkInfo.isConnected();
	}
	
	/**
	 * Must run before connectNetwork and before any task, because it creates helper and sets
	 * strServerURL and isRAC. A failure in createDatabase is only logged, and the readable
	 * database is opened regardless. A type of "0" selects the payback endpoint and RAC mode; any
	 * other value selects payback2 and CAC mode.
	 */
	protected void databaeInit(String applicationType){
		helper = new ClientTableHelper(this, "inverter_cac.db", null, 0);
		try {				
			helper.createDatabase();										
		} catch (IOException e) {
			e.printStackTrace();
		}	
		db = helper.getReadableDatabase();
		if (applicationType.equals("0")) {
			strServerURL = AppConfig.dataServerUrl() + "/payback/api/data_call.php";
			isRAC = true;	
		}else{
			strServerURL = AppConfig.dataServerUrl() + "/payback2/api/data_call.php";
			isRAC = false;
		}
	}
	
	/**
	 * Blocking GET that streams the body into sdcard/fileName in 1 KB chunks, so it must be called
	 * off the UI thread. The callers' onPostExecute methods decide whether to parse by checking
	 * whether the file exists.
	 */
	private void fileDownload(String fileUrl, String fileName){
		URL url;
		int count;
		InputStream input = null;
		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		boolean complete = false;
		// Errors are only logged; the caller is not told, and it learns the outcome only from
		// whether the file is left on disk.
		try {
		 	url = new URL(fileUrl);
		 	conn = (HttpURLConnection)url.openConnection();
		 	conn.setRequestMethod("GET");
		 	conn.setDoOutput(false);
		 	conn.connect();
		 	File file = new File(sdcard, fileName);
	        fos = new FileOutputStream(file);
	        input = conn.getInputStream();
	        byte[] buffer = new byte[1024];
	        while ((count = input.read(buffer)) > 0) {
	        	fos.write(buffer, 0, count);
	        }
	        fos.close();
	        complete = true;
		 	
		}  catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.closeQuietly(fos);
			FileUtil.closeQuietly(input);
			if (conn != null) {
				conn.disconnect();
			}
			if (!complete) {
				new File(sdcard, fileName).delete();
			}
		}		
	}
	
	/**
	 * Starts the language chain: download the pack to languge.txt, which is the name
	 * parsingLanguageInfo opens, then call the hook and run the parse task.
	 */
	protected class AsyncTaskDownloadLanguagePack extends  AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			fileDownload(intData.pack_data, "languge.txt");
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			postDownloadLanguagePackUI();
			new AsyncTaskParsingLanguagePack().execute(new Void[] {});
		}
	
	}
	
	/**
	 * Rebuilds nation and city rows from intData on a background thread and then calls
	 * postParsingBasicInfoUI. Subclasses start it directly.
	 */
	protected class AsyncTaskParsingBasicInfo extends AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			parsingBasicInfo();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			postParsingBasicInfoUI();
		}
	
	}
	
	/**
	 * Must finish before AsyncTaskParsingWeather, because the table built there needs the
	 * columCount this step reads from the weather header.
	 */
	private class AsyncTaskPreParsingWeather extends AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			doPreParsingWeather();		
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			new AsyncTaskParsingWeather().execute(new Void[] {});
		}
	
	}
	
	private class AsyncTaskParsingLanguagePack extends AsyncTask<Void, Integer, Void>{
		@Override
		protected Void doInBackground(Void... arg0) {
			parsingLanguageInfo();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			completeLanguageInfoUI();
		}
	
	}
	
	/**
	 * Downloads weather.txt only when the local weather version differs from the nation's. When
	 * the versions match, or when the download left no file, the chain ends with
	 * setEndDataDownloadUi and skips parsing. For example, with local "3" and nation "4", a failed
	 * download ends the chain and the local version stays "3".
	 */
	private class AsyncTaskDownloadWeather extends AsyncTask<Void, Integer, Void>{
		@Override
		protected Void doInBackground(Void... arg0) {
			if (!strLocalWeatherVersion.equals(nation_weather_version)) {
				fileDownload(nation_weather_file, "weather.txt");
			}				
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (strLocalWeatherVersion.equals(nation_weather_version) || !new File(sdcard, "weather.txt").exists()) {
				setEndDataDownloadUi();			
			}else{
				new AsyncTaskPreParsingWeather().execute(new Void[] {});				
			}
		}
	
	}
	
	/**
	 * After the table is rebuilt, the local weather version is advanced so that the next run with
	 * an unchanged nation version skips the download.
	 */
	private class AsyncTaskParsingWeather extends AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			parsingWeatherInfo();		
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			strLocalWeatherVersion = nation_weather_version;	
			setEndDataDownloadUi();
		}
	
	}
	
	/**
	 * Entry of the data chain. The background step compares the product version for the mode in
	 * isRAC and downloads product.txt on a mismatch. onPostExecute instead branches on the stored
	 * APPLICATION_TYPE: on a version match or a missing file it goes straight to the weather
	 * download, and otherwise it parses first.
	 */
	protected class AsyncTaskDownloadProduct extends AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			IMLog.d(TAG, nation_product_file);
			IMLog.d(TAG, strLocalWeatherVersion);
			IMLog.d(TAG, nation_weather_version);
			IMLog.d(TAG, nation_weather_file);		
			// prefs is loaded here on the worker thread because onPostExecute and parsingBasicInfo
			// read it afterwards.
			prefs = context.getSharedPreferences("PAYBACK", 0);	
			if (isRAC){			
				if (!strLocalProductVersionRac.equals(nation_product_version_rac)) {
					fileDownload(nation_product_file, "product.txt");
				}
			}else{		
				if (!strLocalProductVersionCac.equals(nation_product_version_cac)) {
					fileDownload(nation_product_file, "product.txt");
				}
			}	
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
				if (strLocalProductVersionRac.equals(nation_product_version_rac) || !new File(sdcard, "product.txt").exists()) {
					setMidlleDataDownloadUi();
					new AsyncTaskDownloadWeather().execute(new Void[] {});
				}else{
					new AsyncTaskParsingProduct().execute(new Void[] {});
				}
			}else{
				if (strLocalProductVersionCac.equals(nation_product_version_cac) || !new File(sdcard, "product.txt").exists()) {
					setMidlleDataDownloadUi();
					new AsyncTaskDownloadWeather().execute(new Void[] {});
				}else{
					new AsyncTaskParsingProduct().execute(new Void[] {});
				}
			}
			
		}
	
	}
	
	/**
	 * RAC mode uses parsingProductRACInfo and CAC mode uses parsingProductInfo, which also
	 * converts package capacities. Afterwards both local product versions are advanced,
	 * iChangeProduct is raised so that parsingBasicInfo keeps the product file for this nation,
	 * and the weather download starts.
	 */
	private class AsyncTaskParsingProduct extends AsyncTask<Void, Integer, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			if (isRAC) {
				parsingProductRACInfo();	
			}else{
				parsingProductInfo();	
			}
				
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setMidlleDataDownloadUi();
			strLocalProductVersionRac = nation_product_version_rac;
			strLocalProductVersionCac = nation_product_version_cac;
			iChangeProduct = 1;
			new AsyncTaskDownloadWeather().execute(new Void[] {});
		}
	
	}
	
	/**
	 * Rebuilds the table named after the nation code plus "_weather": it drops the table if
	 * sqlite_master lists it, creates it with columCount value columns, loads every data row of
	 * weather.txt, records the weather version and file in nation_info and deletes the file. The
	 * table name cannot be bound as a parameter, so it goes through quoteIdentifier.
	 */
	private void parsingWeatherInfo(){
		db = helper.getReadableDatabase();
		String sql = "select count(*) from sqlite_master Where Name = ?";
		int nCount = 0 ;
		cursor = db.rawQuery(sql, new String[] {strNationCode+"_weather"});
		IMLog.d(TAG, sql);
		while(cursor.moveToNext()){
			nCount = cursor.getInt(0);
		}
		cursor.close();
		if(nCount !=0){
			IMLog.d(TAG, strNationCode+"_weather 테이블 Drop");
			db = helper.getWritableDatabase();
			sql = "DROP TABLE "+quoteIdentifier(strNationCode+"_weather");
			IMLog.d(TAG, sql);
			db.execSQL(sql);
		}
		
		IMLog.d(TAG, strNationCode+"_weather 테이블 만들기");
		// one REAL column per city in the weather file
		String strTmp = "";
		for (int i = 1; i  <=columCount; i++) {
			strTmp+="value_"+i+" REAL, ";
		}
		// Removes the trailing ", " of the last column. For example, columCount 3 gives "value_1
		// REAL, value_2 REAL, value_3 REAL".
		strTmp=strTmp.substring(0, strTmp.length()-2);
		IMLog.d(TAG, strTmp);
		db = helper.getWritableDatabase();
		sql = "CREATE TABLE "+quoteIdentifier(strNationCode+"_weather")+" (mm INTEGER," +
						" dd INTEGER NOT NULL , tt INTEGER, city_code VARCHAR, "+strTmp+")";
		IMLog.d(TAG, sql);
		db.execSQL(sql);
		
		
		IMLog.d(TAG, "날씨 데이타  파일 파싱 시작");
		db = helper.getWritableDatabase();
		ContentValues addrowvalues = new ContentValues();
		File file = new File(sdcard, "weather.txt");
		if (file.exists()) {
			IMLog.d(TAG, "파일 있음");
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line = null;
				int i = 0;
				String mm = "";
				String dd = "";
				String tt = "";
				// All inserts share one transaction, so the rows are committed together rather
				// than one commit per row.
				db.beginTransaction();
				while ((line = br.readLine()) != null) {
					if (i == 0) {					
						i++;
					} else {						
						// A limit of -1 keeps trailing empty fields, so each value stays at its
						// column position; "1,2,3,,5" yields five fields, the fourth one empty.
						String[] arr = line.split(",",-1);
						ArrayList<String> temp_list = new ArrayList<>();
						int j = 0;
						// The first three fields fill mm, dd and tt, and the rest map in order to
						// value_1, value_2 and so on. For example, "1,15,12,20.5,18.0" stores mm
						// 1, dd 15, tt 12, value_1 20.5 and value_2 18.0.
						for (String string : arr) {		
							if (j>2) {
								temp_list.add(string);											
							}else if (j == 0) {
								mm = string;
							}else if (j == 1) {
								dd = string;
							}else if (j == 2) {
								tt = string;
							}
							j++;
						}
						ContentValues cal_row = new ContentValues();
						cal_row.put("mm", mm);
						cal_row.put("dd", dd);
						cal_row.put("tt", tt);
						cal_row.put("city_code", "");
						 for (int k = 0; k < temp_list.size(); k++) {
							 cal_row.put("value_"+(k+1), temp_list.get(k));
						}
						
						db.insert(quoteIdentifier(strNationCode+"_weather"), null, cal_row);
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				br.close();
			} catch (FileNotFoundException e) {
				IMLog.d(TAG,"파일 없음-FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				IMLog.d(TAG,"파일 없음-IOException");
				e.printStackTrace();
			}
				
			db = helper.getWritableDatabase();
			// The weather version and file are written back here because parsingBasicInfo, run
			// just before in doPreParsingWeather, resets both to "" for every nation.
			sql = "UPDATE nation_info SET nation_weather_version=?,nation_weather_file=? WHERE code = ?";
			db.execSQL(sql, new Object[] {nation_weather_version, nation_weather_file, strNationCode});
			
			String countQuery = "SELECT count(*) FROM "+quoteIdentifier(strNationCode+"_weather");
			cursor = db.rawQuery(countQuery, null);			
			int count = 0;
			while(cursor.moveToNext()){
		 		count = cursor.getInt(0);			
		 	}
			cursor.close();
			IMLog.d(TAG, "weather_info count"+count);
			
			IMLog.d(TAG, "날씨 데이타  파싱종료");
			// The source file is deleted after a parse, so a missing weather.txt on a later run
			// means nothing is waiting to be parsed.
			file.delete();
			IMLog.d(TAG, "날씨 데이타  파일 삭제");
		}else{
			IMLog.d(TAG, "날씨 데이타 없음");
		}
		
	}
	
	/**
	 * Despite its name, this method picks the RAC or CAC table from isRAC. It first deletes every
	 * row for this nation, so a re-parse replaces that nation's products instead of adding
	 * duplicates; if product.txt is missing, the nation is simply left with no product rows.
	 */
	private void parsingProductRACInfo(){
		if (isRAC) {
			product_table_name = "product_info_rac";
		}else{
			product_table_name = "product_info_cac";
		}
		IMLog.d(TAG, "제품정보 파싱");
		db = helper.getWritableDatabase();
		String sql = "DELETE from "+product_table_name+" WHERE nation_code = ?";
		db.execSQL(sql, new Object[] {strNationCode});
		
		ContentValues cal_row = new ContentValues();
		File file = new File(sdcard, "product.txt");
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			final String packageName = getApplicationContext().getPackageName();
			
			uri = FileProvider.getUriForFile(NetWorkActivity.this, packageName + ".fileprovider", file);
		}else{
			uri = Uri.fromFile(file);
		}
		if (file.exists()) {
			IMLog.d(TAG, "파일 있음");
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				db.beginTransaction();
				String line = null;
				int i = 0;
				String nation_code = "";
				String product_type = "";
				String factory_model = "";
				String sale_model = "";
				String type = "";
				String btu ="";
				String rating_w = "";
				String consum_w = "";
				String a = "";
				String b = "";
				String c = "";
				String d = "";
				String match = "";
				String price="";
				String iseeep ="";
				String seer = "";
				String rating_w_heating = "";
				String consum_w_heating = "";
				String a_heating = "";
				String b_heating = "";
				String c_heating = "";
				String d_heating = "";
				String cop_heating = "";
				
				
				// The header line is skipped, and each data field is assigned by position 0 to 22;
				// fields past index 22 are ignored. The holders are declared outside the loop, so
				// a row with fewer than 23 fields keeps the trailing values of the row before it.
				while ((line = br.readLine()) != null) {
					if (i == 0) {					
						i++;
					} else {						
						String[] arr = line.split(",",-1);
						int j = 0;
						for (String string : arr) {
							if (j == 0) {							
								nation_code= string;
								j++;
							}else if (j ==1) {
								product_type = string;
								j++;
							}else if (j ==2) {								
								factory_model = string;
								j++;
							}else if (j ==3) {
								sale_model = string;
								j++;
							}else if (j ==4) {
								type = string;
								j++;
							}else if (j ==5) {
								btu = string;
								j++;
							}else if (j ==6) {
								rating_w = string;
								j++;
							}else if (j ==7) {
								consum_w = string;
								j++;								
							}else if (j ==8) {								
								a = string;
								j++;
							}else if (j ==9) {								
								b = string;
								j++;
							}else if (j ==10) {	
								c = string;
								j++;
							}else if (j ==11) {								
								d = string;
								j++;
							}else if (j ==12) {		
								if (string == null || "".equals(string)) {
									string = "";
								}
								match = string;
								j++;
							}else if (j ==13) {								
								if (string == null || "".equals(string)) {
									string = "";
								}
								price = string;
								j++;
							}else if (j ==14) {								
								iseeep= string;
								j++;
							}else if (j ==15) {								
								seer = string;
								j++;
							}else if (j ==16) {	
								rating_w_heating= string;
								j++;
							}else if (j ==17) {	
								consum_w_heating= string;
								j++;
							}else if (j ==18) {	
								a_heating= string;
								j++;
							}else if (j ==19) {	
								b_heating= string;
								j++;
							}else if (j ==20) {	
								c_heating= string;
								j++;
							}else if (j ==21) {	
								d_heating= string;
								j++;
							}else if (j ==22) {	
								cop_heating= string;
								j++;
							}
							
						}
						cal_row = new ContentValues();
						cal_row.put("nation_code", nation_code);
						cal_row.put("product_type", product_type);
						cal_row.put("factory_model", factory_model);
						cal_row.put("sale_model", sale_model);
						cal_row.put("type", type);
						cal_row.put("btu", btu);
						cal_row.put("rating_w", rating_w);
						cal_row.put("consum_w", consum_w);
						cal_row.put("a", a);
						cal_row.put("b", b);
						cal_row.put("c", c);
						cal_row.put("d", d);
						cal_row.put("match", match);
						cal_row.put("price", price);
						cal_row.put("iseeep", iseeep);
						cal_row.put("seer", seer);
						cal_row.put("rating_w_heating", rating_w_heating);
						cal_row.put("consum_w_heating", consum_w_heating);
						cal_row.put("a_heating", a_heating);
						cal_row.put("b_heating", b_heating);
						cal_row.put("c_heating", c_heating);
						cal_row.put("d_heating", d_heating);
						cal_row.put("COP_heating", cop_heating);
						
						 
						// Each row goes into the table chosen above, inside the transaction opened
						// before the read loop.
						db.insert(product_table_name, null, cal_row);
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				br.close();
			} catch (FileNotFoundException e) {
				IMLog.d(TAG,"파일 없음-FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				IMLog.d(TAG,"파일 없음-IOException");
				e.printStackTrace();
			}
				
			db = helper.getWritableDatabase();
			prefs = context.getSharedPreferences("PAYBACK", 0);		
			String version;
			// Only the product version column for the current mode is updated, together with the
			// file name, for this nation's nation_info row.
			if (isRAC) {
				sql = "UPDATE nation_info SET nation_product_version_rac=?,nation_product_file=? WHERE code = ?";
				version = nation_product_version_rac;
			}else{
				sql = "UPDATE nation_info SET nation_product_version_cac=?,nation_product_file=? WHERE code = ?";
				version = nation_product_version_cac;
			}
			db.execSQL(sql, new Object[] {version, nation_product_file, strNationCode});		
			
			
			String countQuery = "SELECT count(*) FROM "+product_table_name+" where nation_code = ?";
			cursor = db.rawQuery(countQuery, new String[] {strNationCode});			
			int count = 0;
			while(cursor.moveToNext()){
		 		count = cursor.getInt(0);		
		 	}
			cursor.close();
			
			IMLog.d(TAG, "product_info count"+count);
			
			IMLog.d(TAG, "제품정보  파싱종료");
			file.delete();
			IMLog.d(TAG, "제품정보  파일 삭제");
		}else{
			IMLog.d(TAG, "파일 없음");			
		}
	}
	
	
	/**
	 * CAC product parser. It works like parsingProductRACInfo, with the same delete, positional
	 * mapping, version update and file removal, and also rewrites package-unit capacities from RT
	 * to BTU before inserting.
	 */
	private void parsingProductInfo(){
		IMLog.d(TAG, "제품정보 파싱");
		if (isRAC) {
			product_table_name = "product_info_rac";
		}else{
			product_table_name = "product_info_cac";
		}
		db = helper.getWritableDatabase();
		String sql = "DELETE from "+product_table_name+" WHERE nation_code = ?";
		db.execSQL(sql, new Object[] {strNationCode});
		ContentValues cal_row = new ContentValues();
		File file = new File(sdcard, "product.txt");
		
		if (file.exists()) {
			IMLog.d(TAG, "파일 있음");
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				db.beginTransaction();
				String line = null;
				int i = 0;
				String nation_code = "";
				String product_type = "";
				String factory_model = "";
				String sale_model = "";
				String type = "";
				String btu ="";
				String rating_w = "";
				String consum_w = "";
				String a = "";
				String b = "";
				String c = "";
				String d = "";
				String match = "";
				String price="";
				String iseeep ="";
				String seer = "";
				String rating_w_heating = "";
				String consum_w_heating = "";
				String a_heating = "";
				String b_heating = "";
				String c_heating = "";
				String d_heating = "";
				String cop_heating = "";
				
				
				while ((line = br.readLine()) != null) {
					if (i == 0) {					
						i++;
					} else {						
						String[] arr = line.split(",",-1);
						int j = 0;
						for (String string : arr) {
							if (j == 0) {							
								nation_code= string;
								j++;
							}else if (j ==1) {
								product_type = string;
								j++;
							}else if (j ==2) {								
								factory_model = string;
								j++;
							}else if (j ==3) {
								sale_model = string;
								j++;
							}else if (j ==4) {
								type = string;
								j++;
							}else if (j ==5) {
								btu = string;
								j++;
							}else if (j ==6) {
								rating_w = string;
								j++;
							}else if (j ==7) {
								consum_w = string;
								j++;								
							}else if (j ==8) {								
								a = string;
								j++;
							}else if (j ==9) {								
								b = string;
								j++;
							}else if (j ==10) {	
								c = string;
								j++;
							}else if (j ==11) {								
								d = string;
								j++;
							}else if (j ==12) {		
								if (string == null || "".equals(string)) {
									string = "";
								}
								match = string;
								j++;
							}else if (j ==13) {								
								if (string == null || "".equals(string)) {
									string = "";
								}
								price = string;
								j++;
							}else if (j ==14) {								
								iseeep= string;
								j++;
							}else if (j ==15) {								
								seer = string;
								j++;
							}else if (j ==16) {	
								rating_w_heating= string;
								j++;
							}else if (j ==17) {	
								consum_w_heating= string;
								j++;
							}else if (j ==18) {	
								a_heating= string;
								j++;
							}else if (j ==19) {	
								b_heating= string;
								j++;
							}else if (j ==20) {	
								c_heating= string;
								j++;
							}else if (j ==21) {	
								d_heating= string;
								j++;
							}else if (j ==22) {	
								cop_heating= string;
								j++;
							}
							
						}
						cal_row = new ContentValues();
						cal_row.put("nation_code", nation_code);
						cal_row.put("product_type", product_type);
						cal_row.put("factory_model", factory_model);
						cal_row.put("sale_model", sale_model);
						cal_row.put("type", type);
						
						// package units give capacity in RT; store it as BTU
						if (product_type.equals("Single Package") || product_type.equals("Unidad Paquete")) {
							// Only exact strings listed here are converted, and only for the two
							// package product types. For example, "2.5 RT" becomes "30000", while
							// "2.5RT" or an unlisted size is stored unchanged.
							if (btu.equals("0.4 RT")) {btu = "5000";}
							if (btu.equals("0.6 RT")) {btu = "7000";}
							if (btu.equals("0.8 RT")) {btu = "9000";}
							if (btu.equals("1 RT") || btu.equals("1.0 RT")) {btu = "12000";}
							if (btu.equals("1.3 RT")) {btu = "15000";}
							if (btu.equals("1.5 RT")) {btu = "18000";}
							if (btu.equals("2 RT") || btu.equals("2.0 RT")) {btu = "24000";}
							if (btu.equals("2.3 RT")) {btu = "28000";}
							if (btu.equals("2.5 RT")) {btu = "30000";}
							if (btu.equals("3 RT") || btu.equals("3.0 RT")) {btu = "36000";}
							if (btu.equals("3.5 RT")) {btu = "42000";}
							if (btu.equals("4 RT") || btu.equals("4.0 RT")) {btu = "48000";}
							if (btu.equals("4.5 RT")) {btu = "54000";}
							if (btu.equals("5 RT") || btu.equals("5.0 RT")) {btu = "60000";}
							if (btu.equals("6.5 RT")) {btu = "78000";}
							if (btu.equals("7 RT") || btu.equals("7.0 RT")) {btu = "85000";}
							if (btu.equals("7.5 RT")) {btu = "90000";}
							if (btu.equals("8 RT") || btu.equals("8.0 RT")) {btu = "97000";}
							if (btu.equals("8.5 RT")) {btu = "100000";}
							if (btu.equals("10 RT") || btu.equals("10.0 RT")) {btu = "120000";}
							if (btu.equals("11.5 RT")) {btu = "136000";}
							if (btu.equals("12.5 RT")) {btu = "150000";}
							if (btu.equals("15 RT") || btu.equals("15.0 RT")) {btu = "180000";}
							if (btu.equals("17.5 RT")) {btu = "200000";}
							if (btu.equals("20 RT") || btu.equals("20.0 RT")) {btu = "240000";}
							if (btu.equals("25 RT") || btu.equals("25.0 RT")) {btu = "300000";}
						}
						cal_row.put("btu", btu);
						cal_row.put("rating_w", rating_w);
						cal_row.put("consum_w", consum_w);
						cal_row.put("a", a);
						cal_row.put("b", b);
						cal_row.put("c", c);
						cal_row.put("d", d);
						cal_row.put("match", match);
						cal_row.put("price", price);
						cal_row.put("iseeep", iseeep);
						cal_row.put("seer", seer);
						cal_row.put("rating_w_heating", rating_w_heating);
						cal_row.put("consum_w_heating", consum_w_heating);
						cal_row.put("a_heating", a_heating);
						cal_row.put("b_heating", b_heating);
						cal_row.put("c_heating", c_heating);
						cal_row.put("d_heating", d_heating);
						cal_row.put("COP_heating", cop_heating);
						db.insert(product_table_name, null, cal_row);
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				br.close();
			} catch (FileNotFoundException e) {
				IMLog.d(TAG,"파일 없음-FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				IMLog.d(TAG,"파일 없음-IOException");
				e.printStackTrace();
			}
				
			db = helper.getWritableDatabase();		
			String version;
			if (isRAC) {
				sql = "UPDATE nation_info SET nation_product_version_rac=?,nation_product_file=? WHERE code = ?";
				version = nation_product_version_rac;
			}else{
				sql = "UPDATE nation_info SET nation_product_version_cac=?,nation_product_file=? WHERE code = ?";
				version = nation_product_version_cac;
			}
			
			db.execSQL(sql, new Object[] {version, nation_product_file, strNationCode});			
			
			String countQuery = "SELECT count(*) FROM "+product_table_name+" where nation_code = ?";
			cursor = db.rawQuery(countQuery, new String[] {strNationCode});			
			int count = 0;
			while(cursor.moveToNext()){
		 		count = cursor.getInt(0);		
		 	}
			cursor.close();
			
			IMLog.d(TAG, "product_info count"+count);
			
			IMLog.d(TAG, "제품정보  파싱종료");
			file.delete();
			IMLog.d(TAG, "제품정보  파일 삭제");
		}else{
			IMLog.d(TAG, "파일 없음");			
		}
	}
	
	/**
	 * Empties string_info before checking for the file, so a missing languge.txt leaves the table
	 * empty. language_info is rebuilt only when the file exists.
	 */
	private void parsingLanguageInfo(){
		IMLog.d(TAG, "언어팩  파일 파싱");
		db = helper.getWritableDatabase();
		db.delete("string_info", null, null);
		ContentValues cal_row = new ContentValues();
		File file = new File(sdcard, "languge.txt");
		if (file.exists()) {
			IMLog.d(TAG, "파일 있음");
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line = null;
				int i = 0;
				String code = "";
				String name = "";
				String value = "";
				db.beginTransaction();
				while ((line = br.readLine()) != null) {
					if (i == 0) {					
						i++;
					} else {						
						// A line such as "en,greeting,Hello, world" splits into four fields; the
						// fourth is joined back onto the third, giving the value "Hello, world".
						String[] arr = line.split(",",-1);
						int j = 0;
						for (String string : arr) {
							if (j == 0) {	
								code= string;
								j++;
							}else if (j ==1) {
								name = string;
								j++;
							}else if (j ==2) {								
								value = string;
								j++;
							}else{
								// the value itself may contain commas
								value=value+","+string;
								j++;
							}
							
						}
						cal_row = new ContentValues();
						cal_row.put("code", code);
						cal_row.put("name", name);
						cal_row.put("value", value);
						db.insert("string_info", null, cal_row);
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				br.close();
			} catch (FileNotFoundException e) {
				IMLog.d(TAG,"파일 없음-FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				IMLog.d(TAG,"파일 없음-IOException");
				e.printStackTrace();
			}
			
			// language_info is rebuilt from the server's language list rather than from the file.
			db.delete("language_info", null, null);
			cal_row = new ContentValues();
			IMLog.d(TAG, "언어정보 파싱시작");
			ArrayList<LanguageInfo> language_list = new ArrayList<LanguageInfo>();
			LanguageInfo infogInfo = new LanguageInfo();
			// connectNetwork has already rejected a null or "0" count. A count that is not numeric
			// would throw NumberFormatException here, on the background thread.
			if (Integer.valueOf(intData.language_count) > 0) {
				language_list = intData.language_list;
				ContentValues addrowvalues = new ContentValues();
				for (int j = 0; j < language_list.size(); j++) {
					LanguageInfo tInfogInfo = new LanguageInfo();
					tInfogInfo = language_list.get(j);
					IMLog.d(TAG, tInfogInfo.language_code);
					IMLog.d(TAG, tInfogInfo.language_name);
					
					addrowvalues = new ContentValues();
					// Code "ar" is stored as "arb", and every other code is stored as received.
					if (tInfogInfo.language_code.equals("ar")) {
						addrowvalues.put("code", "arb");
					}else{
						addrowvalues.put("code", tInfogInfo.language_code);
					}	
					addrowvalues.put("name",  tInfogInfo.language_name);
					db.insert("language_info", null, addrowvalues);
					
				}

			}
					
			String countQuery = "SELECT count(*) FROM language_info";
			cursor = db.rawQuery(countQuery, null);
			int count = 0;
			while(cursor.moveToNext()){
		 		count = cursor.getInt(0);
		 		
		 	}
			IMLog.d(TAG, "language_info count"+count);
			
			
			IMLog.d(TAG, "언어정보 파싱 종료");
			
			
			int cnt = 0;
			
			while (cursor.moveToNext()) {
				cnt = cursor.getInt(0);
				
			}
			cursor.close();
			IMLog.d(TAG, "language_info count"+cnt);
			
			
			IMLog.d(TAG, "언어팩  파싱종료");
			file.delete();
			IMLog.d(TAG, "언어팩  파일 삭제");
			
		}else{
			IMLog.d(TAG, "파일 없음");
		}		
	}
	
	
	/**
	 * Empties city_info and nation_info, then writes one nation row per entry of
	 * intData.nation_list, followed by that nation's cities. It reads prefs for the mode, so prefs
	 * must already be loaded. It also runs inside doPreParsingWeather, which is why weather
	 * versions are reset here and written back afterwards by parsingWeatherInfo.
	 */
	private void parsingBasicInfo() {
		IMLog.d(TAG, "도시 삭제 시작");
		db = helper.getWritableDatabase();
		db.delete("city_info", null, null);
		db.delete("nation_info", null, null);
		IMLog.d(TAG, "도시 삭제  종료");

		IMLog.d(TAG,
				"-----------------------------------------------------------------------------");
		IMLog.d(TAG, "국가정보 파싱 시작");

		ArrayList<NationInfo> nation_list = new ArrayList<NationInfo>();
		NationInfo nationInfo = new NationInfo();
		nation_list = intData.nation_list;
		ArrayList<CityInfo> region_list = new ArrayList<CityInfo>();
		CityInfo regionInfo = new CityInfo();
		db = helper.getWritableDatabase();
		ContentValues addrowvalues = new ContentValues();
		for (int i = 0; i < nation_list.size(); i++) {

			NationInfo tNationInfo = new NationInfo();
			tNationInfo = nation_list.get(i);
			IMLog.d(TAG, "nation count:" + i);
			IMLog.d(TAG, tNationInfo.nation_code);
			IMLog.d(TAG, tNationInfo.nation_name);
			IMLog.d(TAG, tNationInfo.nation_image);
			IMLog.d(TAG, tNationInfo.nation_currency);
			IMLog.d(TAG, tNationInfo.nation_out_temp);
			IMLog.d(TAG, tNationInfo.nation_set_temp);
			IMLog.d(TAG, tNationInfo.nation_btp);
			IMLog.d(TAG, tNationInfo.nation_load);
			IMLog.d(TAG, tNationInfo.nation_data_version);
			IMLog.d(TAG, tNationInfo.nation_product_version);
			IMLog.d(TAG, tNationInfo.nation_product_file);
			IMLog.d(TAG, tNationInfo.nation_weather_version);
			IMLog.d(TAG, tNationInfo.nation_weather_file);
			IMLog.d(TAG, tNationInfo.region_count);
			IMLog.d(TAG, tNationInfo.nation_temperature);
			IMLog.d(TAG, tNationInfo.nation_length);

			addrowvalues = new ContentValues();
			addrowvalues.put("code", tNationInfo.nation_code);
			addrowvalues.put("name", tNationInfo.nation_name);
			addrowvalues.put("flag", tNationInfo.nation_image);
			addrowvalues.put("money", tNationInfo.nation_currency);
			addrowvalues.put("temp_out", tNationInfo.nation_out_temp);
			addrowvalues.put("temp_set", tNationInfo.nation_set_temp);
			addrowvalues.put("btp", tNationInfo.nation_btp);
			addrowvalues.put("max", tNationInfo.nation_load);
			addrowvalues.put("nation_temperature",
					tNationInfo.nation_temperature);
			addrowvalues.put("nation_length", tNationInfo.nation_length);
			
			addrowvalues.put("nation_data_version", tNationInfo.nation_data_version);
			// Right after a product parse, only the first entry matching the current nation keeps
			// nation_product_file; every other nation gets "". The product version goes into the
			// RAC or CAC column according to the stored APPLICATION_TYPE.
			if (iChangeProduct==1 && tNationInfo.nation_code.equals(strNationCode)) {
				iChangeProduct=0;
				if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
					addrowvalues.put("nation_product_version_rac", tNationInfo.nation_product_version);
				}else{
					addrowvalues.put("nation_product_version_cac", tNationInfo.nation_product_version);
				}
				addrowvalues.put("nation_product_file", nation_product_file);
			}else {
				if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
					addrowvalues.put("nation_product_version_rac", tNationInfo.nation_product_version);
				}else{
					addrowvalues.put("nation_product_version_cac", tNationInfo.nation_product_version);
				}
				addrowvalues.put("nation_product_file", "");
			}
			addrowvalues.put("nation_weather_version", "");
			addrowvalues.put("nation_weather_file", "");
			
			addrowvalues.put("region_count", tNationInfo.region_count);
			// nation_info was emptied above, so a row exists only when the same code appeared
			// earlier in nation_list. The UPDATE then overwrites the descriptive fields and the
			// product version, while flag, nation_data_version and region_count keep the first
			// entry's values.
			if (existNation(tNationInfo.nation_code) == 0) {
				IMLog.d(						TAG,
						"existNation(nationInfo.nation_code)==0");
				db = helper.getWritableDatabase();		
				db.insert("nation_info", null, addrowvalues);		
			}else{
				IMLog.d(TAG,
						"existNation(nationInfo.nation_code)!=0");
				String sql = "";
				db = helper.getWritableDatabase();
				if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
					sql = "UPDATE nation_info SET name=?,money=?,temp_out=?,temp_set=?,btp=?,max=?,nation_temperature=?,"+
							"nation_length=?,nation_product_version_rac=? WHERE code = ?";
				}else{
					sql = "UPDATE nation_info SET name=?,money=?,temp_out=?,temp_set=?,btp=?,max=?,nation_temperature=?,"+
							"nation_length=?,nation_product_version_cac=? WHERE code = ?";
				}
				
				
				db.execSQL(sql, new Object[] {tNationInfo.nation_name, tNationInfo.nation_currency, tNationInfo.nation_out_temp,
						tNationInfo.nation_set_temp, tNationInfo.nation_btp, tNationInfo.nation_load, tNationInfo.nation_temperature,
						tNationInfo.nation_length, tNationInfo.nation_product_version, tNationInfo.nation_code});
			}
			
			
			// Cities are inserted with seq set to their 1-based position in the list; for example,
			// the third city gets seq "3".
			if (Integer
					.valueOf(tNationInfo.region_count) > 0) {
				region_list = new ArrayList<CityInfo>();
				region_list = tNationInfo.region_list;
				for (int j = 0; j < region_list.size(); j++) {
					CityInfo tRegionInfo = new CityInfo();
					tRegionInfo = region_list.get(j);
					IMLog.d(TAG, tNationInfo.nation_code);
					IMLog.d(TAG, tRegionInfo.region_code);
					IMLog.d(TAG, tRegionInfo.region_name);
					IMLog.d(TAG, tRegionInfo.region_electric_charge);
					IMLog.d(TAG,
							tRegionInfo.region_industry_electric_charge);
					addrowvalues = new ContentValues();
					addrowvalues.put("code", tRegionInfo.region_code);
					addrowvalues.put("name", tRegionInfo.region_name);
					addrowvalues.put("nation_code", tNationInfo.nation_code);
					addrowvalues.put("electronic_rate", tRegionInfo.region_electric_charge);
					addrowvalues.put("region_industry_electric_charge", tRegionInfo.region_industry_electric_charge);
					addrowvalues.put("seq", String.valueOf(j + 1));
					db.insert("city_info", null,
							addrowvalues);
					
				}
			}

		}

		String countQuery = "SELECT count(*) FROM city_info";
		cursor = db.rawQuery(countQuery, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		IMLog.d(TAG, "city_info count" + count);

		// count is reused. Each query's loop overwrites it with that table's single count(*)
		// value.
		countQuery = "SELECT count(*) FROM nation_info";
		cursor = db.rawQuery(countQuery, null);
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		IMLog.d(TAG, "nation_info count" + count);
		IMLog.d(TAG, "국가정보 파싱 종료");
	}
	
	/**
	 * The header has three leading fields (mm, dd, tt) before one field per city, so the city
	 * count is the field count minus three. For example, "mm,dd,tt,A,B" gives 2. Only the first
	 * line is read; parsingBasicInfo then refreshes the nation rows before the weather table is
	 * rebuilt.
	 */
	private void doPreParsingWeather(){
		File file = new File(sdcard, "weather.txt");
		String[] arr = null;
		if (file.exists()) {
			IMLog.d(TAG, "파일 분석 시작");
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line = null;
				int i = 0;
				// only the header line is needed to count the city columns
				while ((line = br.readLine()) != null) {
					if (i == 0) {
						IMLog.d(TAG, "line:"+line);
						arr = line.split(",", -1);
						i++;
						break;
					}
				}
				br.close();
				
			} catch (FileNotFoundException e) {
				IMLog.d(TAG,"파일 없음-FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				IMLog.d(TAG,"파일 없음-IOException");
				e.printStackTrace();
			}
			IMLog.d(TAG, "파일 분석 마침");
		}
		columCount = arr.length-3;
		IMLog.d(TAG, "등록된 도시 수:"+columCount);
		parsingBasicInfo();
	}
	
	/**
	 * Returns the number of nation_info rows with this code, which is 0 when there are none.
	 */
	private int existNation(String pCode) {
		db = helper.getReadableDatabase();
		String countQuery = "SELECT count(*) FROM nation_info WHERE code = ?";
		cursor = db.rawQuery(countQuery, new String[] {pCode});
		IMLog.d(TAG, countQuery);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
	
	/**
	 * Wraps the name in double quotes and doubles any quote inside it, so the nation-based name is
	 * read as a single SQL identifier. For example, KR_weather becomes "KR_weather", and a"b
	 * becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
