/*
 * Downloads CSV files over HTTP into a scratch folder under the app's data directory and imports
 * their rows into SQLite tables through LccDBManager. readCSVFile handles a country's weather file
 * and then stores the country's version. readSystemCSVFile loads one of the system, model or curve
 * tables. Both download first, import each .csv found, and delete the whole update folder in a
 * finally block. downloadFile records the file name in mCSVFileName, and the read methods set
 * mDBManager and mLccCountryData; the insert methods read these fields, so they work only after
 * those calls.
 */
package com.lg.smartinverterpayback.lcc.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lg.smartinverterpayback.awhp.util.FileUtil;
import com.lg.smartinverterpayback.lcc.data.LccCityData;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.util.LccKeyString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LccCSVManager {

	private final static String TAG = "LccCSVManager";
	/**
	 * Placeholder paths; the constructor replaces all three with paths built from the app's real
	 * data directory.
	 */
	private String DATA_PATH = "/data/data/com.lg.smartinverterpayback";
	private String DATA_DIRECTORY = DATA_PATH + File.separator + "LCC" + File.separator + "update" + File.separator;
	/**
	 * A subfolder of DATA_DIRECTORY, so deleting DATA_DIRECTORY also removes it.
	 */
	private String SYSTEM_DATA_DIRECTORY = DATA_DIRECTORY + File.separator + "system" + File.separator;
	private LccDBManager mDBManager;
	private LccCountryData mLccCountryData;
	/**
	 * Name of the most recently downloaded file, set by downloadFile and used by both insert
	 * methods to find the file to parse.
	 */
	private String mCSVFileName = null;
	private Context mContext;
	private LccCSVManagerListener mLccCSVManagerListener;

	private static final int BUFFER_SIZE = 4096;

	public interface LccCSVManagerListener {
		public void onWeatherProgress(int progressValue);
	}

	public LccCSVManager(Context context) {
		super();
		mContext = context;
		DATA_PATH = context.getApplicationInfo().dataDir;
		DATA_DIRECTORY = DATA_PATH + File.separator + "LCC" + File.separator + "update" + File.separator;
		SYSTEM_DATA_DIRECTORY = DATA_DIRECTORY + File.separator + "system" + File.separator;
	}

	public boolean readCSVFile(LccDBManager lccDBManager, LccCountryData countryData, LccCSVManagerListener listener) {
		boolean result = true;

		mDBManager = lccDBManager;
		mLccCountryData = countryData;
		mLccCSVManagerListener = listener;
		try {
			makeUpdateDir(DATA_DIRECTORY);
			// Example: a country_code of XX saves the download as XX_weather.csv.
			String fileName = mLccCountryData.country_code + "_weather.csv";

			result = downloadFile(mLccCountryData.url, DATA_DIRECTORY, fileName);
			if (result) {
				Log.d(TAG, "mCSVFileName: " + mCSVFileName);

				File[] list = searchByFileFilter(new File(DATA_DIRECTORY));
				if (list != null) {
					Log.d(TAG, "list : " + list.length);
					for (int i = 0; i < list.length; i++) {
						String strDir = DATA_DIRECTORY + list[i].getName();
						String fileTitle = list[i].getName();

						if (fileTitle != null) {
							fileTitle.substring(0, fileTitle.lastIndexOf("."));
						}
						Log.d(TAG, "File Direct : " + strDir);
						Log.d(TAG, "File name : " + fileTitle);
						insertWeatherData();
					}
				}

				String whereClause = "country_code = ?";
				String[] whereArgs = new String[] { String.valueOf(mLccCountryData.country_code) };
				ContentValues values = new ContentValues();
				values.put("version", mLccCountryData.version);
				// Records the imported version on the matching country row; this is reached only
				// when the download returned true.
				mDBManager.updateRow("country", whereClause, whereArgs, values);
			}

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
			Log.d(TAG, "Exception ");
		} finally {
			// Runs whether the import finished or threw, removing the downloaded files.
			deleteDir(DATA_DIRECTORY);
		}

		return result;
	}

	public boolean readSystemCSVFile(LccDBManager lccDBManager, String fileURL, String dbTableName) {
		// A null or empty URL returns false before any folder or network work.
		if (TextUtils.isEmpty(fileURL)) {
			return false;
		}
		boolean result = true;
		mDBManager = lccDBManager;
		try {
			makeUpdateDir(SYSTEM_DATA_DIRECTORY);
			String fileName = dbTableName + ".csv";
			result = downloadFile(fileURL, SYSTEM_DATA_DIRECTORY, fileName);
			if (result) {
				Log.d(TAG, "mCSVFileName: " + mCSVFileName);

				File[] list = searchByFileFilter(new File(SYSTEM_DATA_DIRECTORY));
				if (list != null) {
					Log.d(TAG, "list : " + list.length);
					for (int i = 0; i < list.length; i++) {
						String strDir = SYSTEM_DATA_DIRECTORY + list[i].getName();
						String fileTitle = list[i].getName();

						if (fileTitle != null) {
							fileTitle.substring(0, fileTitle.lastIndexOf("."));
						}
						Log.d(TAG, "File Direct : " + strDir);
						Log.d(TAG, "File name : " + fileTitle);
						insertSystemData(dbTableName);
					}
				}
			}

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
			Log.d(TAG, "Exception ");
		} finally {
			// Deletes the parent update folder, which contains SYSTEM_DATA_DIRECTORY.
			deleteDir(DATA_DIRECTORY);
		}

		return result;
	}

	/**
	 * Lists the .csv files directly inside the folder; File.listFiles returns null when the path
	 * isn't a readable directory, which callers check.
	 */
	public File[] searchByFileFilter(File strDir) {
		File[] list = null;

		try {
			list = strDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".csv");
				}
			});
		} catch (Exception e) {
			Log.d(TAG, "searchByFileFilter  Exception : " + e.toString());
		}

		return list;
	}

	/**
	 * mkdirs also creates missing parent folders; its result is ignored.
	 */
	private void makeUpdateDir(String strDir) {
		File saveDir = new File(strDir);
		if (!saveDir.isDirectory()) {
			saveDir.mkdirs();
		}
	}

	public void deleteDir(String strDir) {
		File f = new File(strDir);
		// The folder is first renamed by appending an underscore to its path (…/LCC/update/
		// becomes …/LCC/update_, since File drops the trailing separator), and the renamed folder
		// is the one emptied and removed.
		File to = new File(f.getAbsolutePath() + "_");
		f.renameTo(to);
		f = to;
		// Subfolders are removed depth-first, because File.delete only removes an empty directory.
		for (File temp : f.listFiles()) {
			if (temp.isDirectory()) {
				deleteDir(temp.getAbsolutePath());
			} else
				temp.delete();
		}
		f.delete();
	}

	/**
	 * Returns true only for an HTTP 200 reply whose body was fully copied to saveDir/fileName.
	 * Other codes, and exceptions thrown inside the try, return false. A malformed URL or a failed
	 * openConnection throws IOException to the caller.
	 */
	public boolean downloadFile(String fileURL, String saveDir, String fileName) throws IOException {
		boolean result = false;
		URL url = new URL(fileURL);
		HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			// always check HTTP response code first
			int responseCode = httpConn.getResponseCode();
			Log.d(TAG, "responseCode = " + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// These headers are only logged; the saved name always comes from the fileName
				// argument.
				String disposition = httpConn.getHeaderField("Content-Disposition");
				String contentType = httpConn.getContentType();
				int contentLength = httpConn.getContentLength();
				Log.d(TAG, "Content-Type = " + contentType);
				Log.d(TAG, "Content-Disposition = " + disposition);
				Log.d(TAG, "Content-Length = " + contentLength);

				Log.d(TAG, "fileName = " + fileName);
				// Set before the body is read, so it names the file even if the copy later fails.
				mCSVFileName = fileName;

				// opens input stream from the HTTP connection
				inputStream = httpConn.getInputStream();

				String saveFilePath = saveDir + File.separator + fileName;

				// opens an output stream to save into file
				outputStream = new FileOutputStream(saveFilePath);

				int bytesRead = -1;
				byte[] buffer = new byte[BUFFER_SIZE];
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bytesRead);
				}

				result = true;
				Log.d(TAG, "File downloaded");
			} else {
				Log.d(TAG, "No file to download. Server replied HTTP code: " + responseCode);
			}

		} catch (Exception e) {
			Log.d(TAG, "DownloadFile Exception :" + e.getMessage());
		} finally {
			// Runs on every path, but close can still throw IOException out of this method.
			httpConn.disconnect();
			if (outputStream != null) {
				outputStream.close();
			}

			if (inputStream != null) {
				inputStream.close();
			}
		}

		return result;
	}

	/**
	 * Parses mCSVFileName in DATA_DIRECTORY into one weather row per line, inside a single
	 * transaction, and reports progress after each insert.
	 */
	private void insertWeatherData() {
		File csvFile = new File(DATA_DIRECTORY, mCSVFileName);
		List<LccCityData> mCityList = mLccCountryData.city_list;

		if (csvFile.exists()) {
			Log.d(TAG, "File exists");

			BufferedReader buffer = null;
			try {

				buffer = new BufferedReader(new FileReader(csvFile));
				String str;
				String mm = "";
				String dd = "";
				String tt = "";
				String values[] = {};
				int colNum = 0;
				ContentValues content;
				List<String> removeList;
				String weatherType;

				mDBManager.beginTransactionDB();

				int count = 0;
				int progressCount = 0;

				while ((str = buffer.readLine()) != null) {
					if (count == 0) { // skip first line
						count++;
						continue;
					}

					// The -1 limit keeps trailing empty fields, so column positions stay aligned
					// with cities.
					values = str.split(",", -1);
					removeList = new ArrayList<String>();
					colNum = 0;
					for (String i : values) {
						// The first three columns fill mm, dd and tt, and every later column goes
						// to removeList in order; because mm, dd and tt are declared outside the
						// loop, a line with fewer columns keeps the previous line's values.
						if (colNum > 2) {
							removeList.add(i);
						} else {
							if (colNum == 0) {
								mm = i;
							} else if (colNum == 1) {
								dd = i;
							} else if (colNum == 2) {
								tt = i;
							}
						}
						colNum++;
					}

					content = new ContentValues();
					content.put("mm", mm);
					content.put("dd", dd);
					content.put("tt", tt);

					// two weather columns per city, in city order
					for (int i = 0; i < removeList.size(); i++) {
						// Example: extra columns [a, b, c, d] map to city 0 with WEATHER_TYPE[0]
						// and [1], then city 1 with WEATHER_TYPE[0] and [1]. More than two columns
						// per listed city makes get throw IndexOutOfBoundsException, which escapes
						// these catches to the caller's catch.
						weatherType = LccKeyString.WEATHER_TYPE[i % 2];
						content.put(mCityList.get(i / 2).city_code + weatherType, removeList.get(i));
					}

					mDBManager.insertRow("weather", content);
					// progressCount is the zero-based index of the row just inserted.
					mLccCSVManagerListener.onWeatherProgress(progressCount);
					progressCount++;
				}
				// Reached only when every line was read and inserted without an exception;
				// endTransactionDB runs in the finally either way.
				mDBManager.successfulTransaction();

			} catch (FileNotFoundException e) {
				Log.d(TAG, "Weather DB FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				Log.d(TAG, "Weather DB IOException");
				e.printStackTrace();
			} finally {
				FileUtil.closeQuietly(buffer);
				mDBManager.endTransactionDB();
			}
		}
	}

	/**
	 * Reads mCSVFileName in SYSTEM_DATA_DIRECTORY and inserts one row per data line into
	 * dbTableName, taking column names from the LccDBManager array for that table.
	 */
	private void insertSystemData(String dbTableName) {
		File csvFile = new File(SYSTEM_DATA_DIRECTORY, mCSVFileName);

		if (csvFile.exists()) {
			Log.d(TAG, "File exists");

			BufferedReader buffer = null;
			try {

				buffer = new BufferedReader(new FileReader(csvFile));
				String str;
				String values[] = {};
				ContentValues content;
				List<String> removeList;

				mDBManager.beginTransactionDB();

				int count = 0;

				while ((str = buffer.readLine()) != null) {
					if (count == 0) { // skip first line
						count++;
						continue;
					}

					if (str.trim().isEmpty()) { // skip blank line
						continue;
					}
					values = str.split(",", -1);
					removeList = new ArrayList<String>();

					for (String i : values) {
						removeList.add(i);
					}

					content = new ContentValues();
					if ("system".equals(dbTableName)) {
						// Fields match columns by position, so each line needs at least as many
						// fields as the array; extra fields are ignored, and a short line throws
						// IndexOutOfBoundsException, which reaches readSystemCSVFile's catch.
						for (int i = 0; i < LccDBManager.COL_SYSTEM_TABLE.length; i++) {
							content.put(LccDBManager.COL_SYSTEM_TABLE[i], removeList.get(i));
						}

					} else if ("model".equals(dbTableName)) {
						for (int i = 0; i < LccDBManager.COL_MODEL_TABLE.length; i++) {
							content.put(LccDBManager.COL_MODEL_TABLE[i], removeList.get(i));
						}
					} else if ("curve".equals(dbTableName)) {
						for (int i = 0; i < LccDBManager.COL_CURVE_TABLE.length; i++) {
							content.put(LccDBManager.COL_CURVE_TABLE[i], removeList.get(i));
						}
					}

					mDBManager.insertRow(dbTableName, content);
				}
				mDBManager.successfulTransaction();

			} catch (FileNotFoundException e) {
				Log.d(TAG, "System DB FileNotFoundException");
				e.printStackTrace();
			} catch (IOException e) {
				Log.d(TAG, "System DB IOException");
				e.printStackTrace();
			} finally {
				FileUtil.closeQuietly(buffer);
				mDBManager.endTransactionDB();
			}
		}
	}

}
