/*
 * Makes sure weather data for a selected country is in the local database, downloading it from CSV
 * only when it is missing. onPreExecute runs on the UI thread. It clears the weather table when
 * the country differs from the one stored under LCC_COUNTRY_CODE, checks for rows for the first
 * city, and shows a progress dialog only when a download is needed. doInBackground then creates
 * the table and reads the CSV. onPostExecute dismisses the dialog and reports the result.
 */
package com.lg.smartinverterpayback.lcc.sqlite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;

import static com.lg.smartinverterpayback.lcc.util.LccKeyString.LCC_COUNTRY_CODE;

public class LccWeatherTask extends AsyncTask<String, String, Boolean> {

    private static final String TAG = "LccWeatherAsyncTask";

    private Context mContext;
    private LccCSVManager mLccCSVManager;
    private LccCountryData mLccCountryData;
    private LccDBManager mLccDBManager;
    private ProgressDialog mProgressDialog;
    private LccWeatherResultListener mListener;

    /**
     * Set in onPreExecute and read in doInBackground. AsyncTask always runs onPreExecute first, so
     * the value is ready when doInBackground reads it.
     */
    private boolean mExistData = false;

    /**
     * Forwards CSV read progress to the dialog. It is passed to readCSVFile only when mExistData
     * is false, which is also the only case in which mProgressDialog is created.
     */
    private LccCSVManager.LccCSVManagerListener mCSVListener = new LccCSVManager.LccCSVManagerListener() {
        @Override
        public void onWeatherProgress(int progress) {
            mProgressDialog.setProgress(progress);
        }
    };

    public interface LccWeatherResultListener {
        void onResult(boolean success);
    }

    public LccWeatherTask(Context context, LccCountryData countryData, LccDBManager lccDBManager, LccWeatherResultListener listener) {
        mContext = context;
        mLccCSVManager = new LccCSVManager(mContext);
        mLccCountryData = countryData;
        mLccDBManager = lccDBManager;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String country_code = mLccCountryData.country_code;
        String beforeCountryCode = Config.get(LCC_COUNTRY_CODE, mContext);

        Log.d(TAG, "selectCountry : " + country_code);
        Log.d(TAG, "beforeCountry : " + beforeCountryCode);

        // country_code must be non-null here. A missing stored code also counts as a different
        // country, because equals(null) is false.
        if (!country_code.equals(beforeCountryCode)) {
            Log.d(TAG, "select other country clear weather");
            // 기존 DB 를 초기화 하고 다시 생성한다.
            mLccDBManager.deleteWeatherTable();
        }


        // 도시 리스트 중 첫번째 기준으로 지정
        String city_code = mLccCountryData.city_list.get(0).city_code;

        // 대상 도시의 날씨정보가 있는지 확인
        // 없으면 weather 테이블 생성 후 날씨정보 다운로드
        // 있으면 skip
        // country 변경시 초기화
        mExistData = mLccDBManager.isExistWeatherByCityCode(city_code);
        // Only the first city is checked, so city_list must contain at least one entry or get(0)
        // throws.
        Log.d(TAG, "Exist weather data by cityCode : " + mExistData);

        if (!mExistData) {
            mProgressDialog = Util.showProgressBar(mContext, mContext.getResources().getString(R.string.weather_db_create_msg), 8760);
        }

    }

    @Override
    protected Boolean doInBackground(String... strings) {
        Log.d(TAG, "doInBackground start >>>>>>>>>>>>>");

        boolean result;

        // 날씨정보가 없는 경우에만 업데이트
        if (!mExistData) {
            Log.d(TAG, "Do weather db update");

            mLccDBManager.createWeatherTable(mLccCountryData.city_list);

            boolean csvResult = mLccCSVManager.readCSVFile(mLccDBManager, mLccCountryData, mCSVListener);

            Log.d(TAG, "success : " + csvResult);

            if (csvResult) {
                result = true;
            } else {
                // Deleting the table on failure means the next run finds no rows for the first
                // city and downloads again.
                Log.d(TAG, "weather csv file download fail");
                // download fail 인경우
                mLccDBManager.deleteWeatherTable();
                result = false;
            }

        } else {
            // 업데이트 skip
            Log.d(TAG, "Don't need to weather db update");
            result = true;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        Log.v(TAG, "onPostExecute");

        // The dialog is null when weather data already existed.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        mListener.onResult(result);
    }
}
