/*
 * Downloads one country's weather CSV over HTTP into an update folder under the app's data
 * directory, loads its rows into the database, then records the new version. readCSVFile drives
 * the whole path: it creates the folder, calls downloadFile, finds each .csv file there, passes
 * each to insertWeatherData with a table name taken from the file name, deletes the folder, and
 * finally writes the version into the country table. downloadFile and insertWeatherData share
 * state through mCSVFileName and mDBManager, so the download must come first. Any exception thrown
 * before the version write leaves the stored version unchanged.
 */
package com.lg.smartinverterpayback.awhp.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.util.Log;

import com.lg.smartinverterpayback.awhp.data.WeatherData;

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

public class AwhpCSVManager{
	
	private static final String TAG = "AwhpCSVManager";
    private static final String EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Size of each chunk copied from the HTTP stream to the file in downloadFile.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Built per instance because it needs the context. It ends with a separator, so file names are
     * appended to it directly, as in readCSVFile's filePath.
     */
    private final String DATA_DIRECTORY;
    private Context mContext = null;
	/**
	 * Set by readCSVFile before any insert; insertWeatherData uses it for the transaction and the
	 * row inserts.
	 */
	private AwhpDBManager mDBManager;
    /**
     * Name of the last file saved by downloadFile after a 200 reply. insertWeatherData opens this
     * file whatever table name it is given.
     */
    private String mCSVFileName = null;

	public AwhpCSVManager(Context context) {
		mContext = context;
		DATA_DIRECTORY = context.getApplicationInfo().dataDir+File.separator+"LGAWHP"+File.separator+"update"+File.separator;
	}
	
	/**
	 * Blocks on the network and on file reads, so it must run off the UI thread, as
	 * WeatherAsyncTask does in doInBackground.
	 */
	public void readCSVFile(AwhpDBManager manager, WeatherData inData){
        Log.d(TAG, "AwhpCSVManager");
        mDBManager = manager;
        try {
            String dbName = DATA_DIRECTORY;
            // Creates the folder and any missing parents, because the FileOutputStream in
            // downloadFile cannot create the folder itself.
            makeUpdateDir(dbName);
            String fileUrl = inData.url;
            // The saved file is <country_code>_weather.csv, so the loop below derives the table
            // name <country_code>_weather from it.
            String fileName = inData.country_code + "_weather.csv";
            downloadFile(fileUrl,dbName,fileName);
            Log.d(TAG, "mCSVFileName: " + mCSVFileName);
            /**
             * 다운로드 받은 파일을 사용후에는 기존의 파일들을 삭제 한다.
             */

            File[] list = searchByFileFilter(new File(dbName));
            String Table_name = null;
            // list is null when the folder cannot be listed, and the loop is then skipped.
            if (list != null){
                Log.d(TAG, "list : " + list.length);
                for(int i = 0; i<list.length;i++){
                    String filePath = DATA_DIRECTORY + list[i].getName();
                    String strBuf = list[i].getName();
                    if(strBuf != null) {
                        // Strips the extension, so DE_weather.csv gives the table DE_weather. The
                        // .csv filter guarantees a '.', so lastIndexOf never returns -1 here.
                        Table_name = strBuf.substring(0, strBuf.lastIndexOf('.'));
                    }
                    Log.d(TAG,"File Direct : " + filePath);
                    Log.d(TAG,"File name : " + strBuf);
                    Log.d(TAG,"Table Name : " + Table_name);
                    // Each call reads the file named by mCSVFileName, not list[i]. When the folder
                    // holds only the downloaded file, the two are the same.
                    insertWeatherData(Table_name);
                }

            }
            // Removes the downloaded CSV so the folder starts empty on the next update. An
            // exception from the download skips this step.
            deleteDir(DATA_DIRECTORY);
            /**
             * 업데이트 완료후 업데이트 된 버전을 갱신한다.
             */
            String weatherWhereInfo = AwhpDBHelper.COLS_COUNTRY_LIST[1]
                    + " =" + DatabaseUtils.sqlEscapeString(inData.country_code);
            // Reached only when the download and the delete complete without throwing.
            // insertWeatherData catches its own read errors, so a failed load does not stop this
            // step. The where clause reads like country_code ='DE', with sqlEscapeString quoting
            // the code and doubling any single quote in it.
            ContentValues cityVersion = new ContentValues();
            cityVersion.put("version",inData.version);
            mDBManager.updateRow(AwhpDBHelper.TABLE_COUNTRY_LIST,weatherWhereInfo,
                    null,cityVersion);
        }catch(Exception e){
            // Any failure, including a non-200 download, ends here, so the version in the country
            // table keeps its old value.
            e.printStackTrace();
            Log.d(TAG,"Exception ");
        }
	}

    /**
     * Accepts only names ending in lower-case .csv. Returns null when path is not a directory or
     * cannot be listed, and an empty array when nothing matches.
     */
    public File[] searchByFileFilter(File path) {
        File[] file = null;

        try {
            file = path.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.endsWith(".csv"); // 확장자가 csv인 파일만 출력
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "searchByFileFilter  Exception : " + e.toString());
        }

        return file;
    }

    private void makeUpdateDir(String dirString){
        File dbName = new File(dirString);
        if (!dbName.isDirectory()) {
            dbName.mkdirs();
        }
    }
    // 디렉토리 삭제.
    //
    // dir: 삭제할 디렉토리
    public void deleteDir(String dir) {
        // Renames the folder to the same path plus '_' before emptying it: .../update/ becomes
        // .../update_ because getAbsolutePath drops the trailing separator. Subfolders recurse
        // through this method and are renamed the same way.
        File openDir = new File(dir);
        File deleteDir = new File(openDir.getAbsolutePath() + "_");
        openDir.renameTo(deleteDir);

        File[] subFiles = deleteDir.listFiles();

        for (File file : subFiles) {
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }

        // File.delete removes only an empty folder, so this works only after the loop above has
        // cleared it.
        deleteDir.delete();
    }
    /**
     * A non-200 response writes no file and leaves mCSVFileName unchanged. Both it and connection
     * and copy errors are logged and thrown to the caller, so the version is not recorded.
     */
    public void downloadFile(String fileURL, String directory, String fileName)
            throws IOException {

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        URL url;
        HttpURLConnection httpURLConnection = null;
        try {
            url = new URL(fileURL);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode opens the connection and sends the GET request; no body is read
            // until the code has been checked.
            int responseCode = httpURLConnection.getResponseCode();

            // check HTTP response code to see if things are ok
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // response headers, logged below
                String disposition = httpURLConnection.getHeaderField("Content-Disposition");
                String contentType = httpURLConnection.getContentType();
                int contentLength = httpURLConnection.getContentLength();

                Log.d(TAG, "Content-Type = " + contentType);
                Log.d(TAG, "Content-Disposition = " + disposition);
                Log.d(TAG, "Content-Length = " + contentLength);
                Log.d(TAG, "fileName = " + fileName);
                // Set before the copy. If the copy fails, the file is deleted and the exception
                // skips insertWeatherData, so the name is not used.
                mCSVFileName = fileName;
                // opens input stream from the HTTP connection
                inputStream = httpURLConnection.getInputStream();
                // directory already ends with a separator, so the path has two in a row, which the
                // file system treats as one.
                String saveFilePath = directory  + File.separator + fileName;

                // opens an output stream to save into file
                outputStream = new FileOutputStream(saveFilePath);

                int bytesRead = -1;
                byte[] buffer = new byte[BUFFER_SIZE];
                // read returns up to BUFFER_SIZE bytes and -1 at the end of the stream. Only
                // bytesRead bytes of each chunk are written, so a short last chunk adds no stale
                // bytes from the buffer.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                Log.d(TAG,"File downloaded");
            } else {
                Log.d(TAG, "No file to download. Server replied HTTP code: " + responseCode);
                throw new IOException("Server replied HTTP code: " + responseCode);
            }
            // Reached only on a 200 reply whose body copied without error.
            httpURLConnection.disconnect();
        } catch (Exception e) {
            Log.d(TAG, "Exception :" + e.getMessage());
            // A partial body is not left for the next update to load.
            new File(directory, fileName).delete();
            throw e;
        }finally {
            // close streams
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * 다운로드 받은 csv file을 parsing해서 데이터를 만들고
     * 이 데이터를 update용 테이블에 저장하는 함수
     * @param tableName 데이터를 저장할 테이블 이름
     */
    private void insertWeatherData(String tableName){
        // Opens DATA_DIRECTORY/mCSVFileName. If the file is missing, the method does nothing and
        // begins no transaction.
        File file = new File(DATA_DIRECTORY,mCSVFileName);
        if(file.exists()){
            Log.d(TAG,"File exists");
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                String line = "";
                int i = 0;
                ArrayList<String> contentsList = null;
                // mm, dd and tt live outside the loop, so a row with fewer than three fields keeps
                // the previous row's values for the missing ones.
                String mm = "";
                String dd = "";
                String tt = "";
                // All rows of the file go into one transaction, so they appear in the table
                // together or not at all.
                mDBManager.beginTransactionDB();
                while ((line = bufferedReader.readLine()) != null) {
                    if(i == 0){     // 컬럼값은 제외시킨다.
                        i++;
                        continue;
                    }
                    int j= 0;
                    String[] split = null;
                    contentsList = new ArrayList<String>();
                    // The -1 limit keeps trailing empty fields, so "1,2,3,4," yields five items
                    // and the last city gets an empty string instead of being dropped.
                    split = line.split(",", -1);          // 변수 split에 담기기
                    // 앞의 세 칸은 mm, dd, tt이고 나머지는 도시별 값이다.
                    for (String item : split) {
                        if (j > 2) {
                            contentsList.add(item);
                        }else if (j == 0) {
                            mm = item;
                        } else if (j == 1) {
                            dd = item;
                        } else if (j == 2) {
                            tt = item;
                        }
                        j++;
                    }
                    // db에 insert하기 위한 변수
                    ContentValues contentValue = new ContentValues();
                    contentValue.put("mm", mm);
                    contentValue.put("dd", dd);
                    contentValue.put("tt", tt);

                    for (int k = 0; k < contentsList.size(); k++) {
                        // Cities are numbered from 1 in file order. The row 1,15,12,4.5,-2.0
                        // stores mm=1, dd=15, tt=12, city_1=4.5 and city_2=-2.0, all as strings.
                        contentValue.put("city_" + (k + 1),contentsList.get(k));
                    }
                    mDBManager.insertRow(tableName, contentValue);
                }
                // Marked successful only after every line has been read and inserted, so the end
                // call that follows commits.
                mDBManager.successfulTransaction();
                mDBManager.endTransactionDB();
                bufferedReader.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG,"Weather DB FileNotFoundException");
                e.printStackTrace();
            } catch (IOException e) {
                Log.d(TAG,"Weather DB IOException");
                e.printStackTrace();
            } finally {
                // Ends a transaction that a read or insert error left open; it rolls back.
                mDBManager.endTransactionDB();
            }
        }
    }
}
