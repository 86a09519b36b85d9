/*
 * Checks a Firestore version document against locally stored version strings and, when the server
 * is newer, rebuilds the country and product tables in the local database, then reports one
 * combined result. doInBackground blocks on each Firestore query and saves the server versions and
 * the three CSV URLs in fields. It then runs the country step and the product step, in that order.
 * onPostExecute passes the boolean to the listener on the UI thread. A stored version is
 * overwritten only after its own step succeeds, so a failed step leaves the old version in Config
 * for the next comparison.
 */
package com.lg.smartinverterpayback.lcc.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.data.LccVersionData;

import java.util.List;
import java.util.concurrent.ExecutionException;

import static com.lg.smartinverterpayback.lcc.util.LccKeyString.COUNTRY_CURRENT_VERSION;
import static com.lg.smartinverterpayback.lcc.util.LccKeyString.LCC_COUNTRY_WEATHER;
import static com.lg.smartinverterpayback.lcc.util.LccKeyString.LCC_VERSION;
import static com.lg.smartinverterpayback.lcc.util.LccKeyString.PRODUCT_CURRENT_VERSION;

public class LccFireStoreTask extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "LccFireStoreTask";

    /**
     * Used in place of an empty stored version, so on a first run each server version is compared
     * against "1.0.0".
     */
    private static String INITIAL_VERSION = "1.0.0";

    private Context mContext;
    private LccDBManager mLccDBManager;
    private LccFireStoreTaskResultListener mListener;
    private LccCSVManager mLccCSVManager;

    /**
     * Both flags come from Util.shouldUpdate on the server and stored versions, and they are only
     * read within doInBackground.
     */
    private boolean mShouldCountryUpdate = false;
    private boolean mShouldProductUpdate = false;
    private String mCountryUpdateVersion;
    private String mProductUpdateVersion;
    private String mSystemUrl;
    private String mModelUrl;
    private String mCurveUrl;

    /**
     * A step that is skipped counts as success, so after the version query the combined result is
     * false only when a step that actually ran failed.
     */
    private boolean mCountrySuccess = false;
    private boolean mProductSuccess = false;

    /**
     * onResult receives the value returned by doInBackground, delivered through onPostExecute.
     */
    public interface LccFireStoreTaskResultListener {
        void onProgress(int progress);

        void onResult(boolean success);
    }

    public LccFireStoreTask(Context context, LccDBManager lccDBManager, LccFireStoreTaskResultListener listener) {
        mContext = context;
        mLccCSVManager = new LccCSVManager(mContext);
        mLccDBManager = lccDBManager;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... s) {
        Log.v(TAG, "doInBackground start >>>>>>>>>>>>>");

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Tasks.await blocks until the query finishes and must not be called on the main thread,
        // which is why the queries run inside doInBackground.
        Task<QuerySnapshot> task = db.collection(LCC_VERSION).get();

        try {
            QuerySnapshot result = Tasks.await(task);
            List<DocumentSnapshot> listResult = result.getDocuments();

            // Only the first document is read. An empty result ends the task with false before any
            // local table or stored version is touched.
            if (listResult != null && listResult.size() > 0) {
                LccVersionData versionData = listResult.get(0).toObject(LccVersionData.class);

                Log.d(TAG, "====");
                Log.d(TAG, "1 country_version: " + versionData.country_version);
                Log.d(TAG, "2 product_version : " + versionData.product_version);

                mCountryUpdateVersion = versionData.country_version;
                mProductUpdateVersion = versionData.product_version;

                mSystemUrl = versionData.system_url;
                mModelUrl = versionData.model_url;
                mCurveUrl = versionData.curve_url;

            } else {
                return false;
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        String currentCountryVersion = Config.get(COUNTRY_CURRENT_VERSION, mContext);
        String currentProductVersion = Config.get(PRODUCT_CURRENT_VERSION, mContext);

        if (TextUtils.isEmpty(currentCountryVersion)) {
            currentCountryVersion = INITIAL_VERSION;
        }
        if (TextUtils.isEmpty(currentProductVersion)) {
            currentProductVersion = INITIAL_VERSION;
        }

        mShouldCountryUpdate = Util.shouldUpdate(mCountryUpdateVersion, currentCountryVersion);
        mShouldProductUpdate = Util.shouldUpdate(mProductUpdateVersion, currentProductVersion);

        Log.d(TAG, "c serverVersion : " + mCountryUpdateVersion);
        Log.d(TAG, "c currentVersion : " + currentCountryVersion);
        Log.d(TAG, "p serverVersion : " + mProductUpdateVersion);
        Log.d(TAG, "p currentVersion : " + currentProductVersion);

        Log.d(TAG, "mShouldCountryUpdate : " + mShouldCountryUpdate);
        Log.d(TAG, "mShouldProductUpdate : " + mShouldProductUpdate);


        /* 국가 테이블 업데이트 */
        if (mShouldCountryUpdate) {
            // This is called before the country query, so it runs even when the query below fails.
            mLccDBManager.createCountryTable();

            FirebaseFirestore db2 = FirebaseFirestore.getInstance();
            Task<QuerySnapshot> task2 = db2.collection(LCC_COUNTRY_WEATHER).get();

            try {
                QuerySnapshot result2 = Tasks.await(task2);
                List<DocumentSnapshot> listResult2 = result2.getDocuments();

                // Each document is mapped onto LccCountryData and inserted together with its own
                // city list. mCountrySuccess turns true after the first insert, so an empty
                // collection leaves it false and keeps the old country version.
                for (int i = 0; i < listResult2.size(); i++) {
                    LccCountryData lccCountryData = listResult2.get(i).toObject(LccCountryData.class);

                    mLccDBManager.insertCountryTable(lccCountryData, lccCountryData.city_list);
                    mCountrySuccess = true;
                }
                Log.d(TAG, "country db update success");
                if (mCountrySuccess) {
                    Config.set(COUNTRY_CURRENT_VERSION, mCountryUpdateVersion, mContext);
                }

            } catch (ExecutionException e) {
                e.printStackTrace();
                mCountrySuccess = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                mCountrySuccess = false;
            }
        } else {
            mCountrySuccess = true;
            Log.d(TAG, "Don't need to country db update");
        }


        /* 제품 테이블 업데이트 */
        if (mShouldProductUpdate) {
            // DB 테이블 생성
            mLccDBManager.createProductTable();

            // 시스템 및 부가 정보 업데이트
            boolean systemSuccess = mLccCSVManager.readSystemCSVFile(mLccDBManager, mSystemUrl, "system");

            // Model DB 업데이트
            boolean modelSuccess = mLccCSVManager.readSystemCSVFile(mLccDBManager, mModelUrl, "model");

            // Curve DB 업데이트
            boolean curveSuccess = mLccCSVManager.readSystemCSVFile(mLccDBManager, mCurveUrl, "curve");

            Log.d(TAG, "product db update success");
            // The three CSV reads above run one after another, whatever the earlier ones return.
            // The product version is saved only when all three returned true.
            mProductSuccess = systemSuccess && modelSuccess && curveSuccess;
            if (mProductSuccess) {
                Config.set(PRODUCT_CURRENT_VERSION, mProductUpdateVersion, mContext);
            }
        } else {
            Log.d(TAG, "Don't need to product db update");
            mProductSuccess = true;
        }

        return mCountrySuccess && mProductSuccess;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        Log.d(TAG, "onPostExecute");

        // The listener must be non-null, because it is called without a check.
        mListener.onResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
