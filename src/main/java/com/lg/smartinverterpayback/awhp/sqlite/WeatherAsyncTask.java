/*
 * Refreshes locally stored heater-product and weather data on a background thread while a progress
 * dialog is shown. onPreExecute runs on the UI thread and compares the incoming WeatherData
 * version with the stored country version. doInBackground then fetches the heater product list
 * from Firestore, rewrites the heater table if its version changed, and runs the weather refresh
 * only if the earlier check called for it. onPostExecute dismisses the dialog and calls the
 * listener whether or not anything was updated.
 */
package com.lg.smartinverterpayback.awhp.sqlite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.AwhpHeaterData;
import com.lg.smartinverterpayback.awhp.data.AwhpHeaterProductData;
import com.lg.smartinverterpayback.awhp.data.WeatherData;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class WeatherAsyncTask extends AsyncTask<String, String, String> {
    private static final String TAG = "WeatherAsyncTask";
    private ProgressDialog mProgressDialog = null;
    private Context mContext = null;
    private AwhpDBManager mAwhpDBManager = null;
    private AwhpCSVManager mAwhpCSVManager = null;
    private WeatherData mWeatherData = null;
    /**
     * Written in onPreExecute and read in doInBackground; AsyncTask always runs the first before
     * the second.
     */
    private boolean mShouldWeatherUpdate = false;
    private boolean mShouldHeaterUpdate = false;

    public interface WeatherAsyncTaskResultListener{
        void onResult();
    }

    private WeatherAsyncTaskResultListener mListener = null;

    /**
     * listener must not be null, because onPostExecute calls it unconditionally.
     */
    public WeatherAsyncTask(Context context, WeatherData inData, AwhpDBManager dbManager, WeatherAsyncTaskResultListener listener){
        mContext = context;
        mAwhpCSVManager = new AwhpCSVManager(mContext);
        mWeatherData = inData;
        mAwhpDBManager = dbManager;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        String version = mAwhpDBManager.getCountryData(mWeatherData.country_code).version;
        // The remote version is passed first and the stored version second; the heater check below
        // uses the same order.
        mShouldWeatherUpdate = Util.shouldUpdate(mWeatherData.version,version);
        mProgressDialog = Util.showProgress(mContext, mContext.getResources().getString(R.string.data_load_msg));
    }

    @Override
    protected String doInBackground(String... strings) {
        Log.v(TAG,"doInBackground start >>>>>>>>>>>>>");

        // Tasks.await below blocks this worker thread until the query completes, which Tasks.await
        // refuses to do on the main thread.
        Task<QuerySnapshot> ref = FirebaseFirestore.getInstance().collection("awhp_heater_product").get();

        try {
            List<DocumentSnapshot> documents = Tasks.await(ref).getDocuments();
            if(documents!= null && documents.size() > 0){
                // Only the first document in the collection is used; its version and product_list
                // drive the heater update.
                DocumentSnapshot doc = documents.get(0);
                AwhpHeaterData data = doc.toObject(AwhpHeaterData.class);
                List<AwhpHeaterProductData> product_list = data.product_list;


                // The saved heater version comes from Config under HEATER_DB_VERSION, not from the
                // database.
                String saved_version = Config.getVersion("HEATER_DB_VERSION", mContext);
                String version = data.version;
                mShouldHeaterUpdate = Util.shouldUpdate(version, saved_version);

                if(mShouldHeaterUpdate){
                    mAwhpDBManager.updateHeaterTable(product_list, version);

                }
            }


        } catch (ExecutionException e) {
            // A failed or interrupted Firestore fetch skips only the heater update; the weather
            // update below still runs.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(mShouldWeatherUpdate){
            Log.d(TAG,"Do DB update!!");
            // The country, city and weather-table steps run before the CSV load. readCSVFile
            // writes the new country version only after its rows load, so a failed download leaves
            // the old version stored.
            mAwhpDBManager.updateThermaCountry(mWeatherData);
            mAwhpDBManager.updateCityTable(mWeatherData.country_code, mWeatherData.city_list);
            mAwhpDBManager.createWeatherTable(mWeatherData.country_code, mWeatherData.city_list);
            mAwhpCSVManager.readCSVFile(mAwhpDBManager,mWeatherData);
        }else{
            Log.d(TAG,"Do not DB update !!");
        }


        // The result is unused; onPostExecute only forwards it to super.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.v(TAG, "onPostExecute");

        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
        mListener.onResult();
    }
}
