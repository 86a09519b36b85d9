/*
 * Shows the heat pump mode selector screen and holds its four mode buttons disabled until local
 * data is ready. onCreate asks for storage permission or opens the DB right away; opening goes
 * through mHandler. When the DB manager reports completion, the saved country's weather document
 * is loaded from Firestore and written to the DB by WeatherAsyncTask, and only then are the
 * buttons enabled. In parallel, a Remote Config "version" value is passed to ApkUpgradeTask. A
 * two-press pattern on back, with a 2-second window, closes the screen.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.WeatherData;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.sqlite.WeatherAsyncTask;
import com.lg.smartinverterpayback.awhp.util.ApkUpgradeTask;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.PermissionDlg;
import com.lg.smartinverterpayback.awhp.util.PermissionRequester;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.awhp.util.WifiSetting;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

public class AwhpModeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AwhpModeActivity";
    private TextView mActionBarModeTitle;
    private View mEasy;
    private View mHeat;
    private View mNormal;
    private View mSound;
    private Context mContext;
    /**
     * True while a first back press is awaiting its second press; cleared by mRunnable after 2000
     * ms or consumed by finishCheck.
     */
    private boolean mFinishFlag;
    private AwhpDBManager mAwhpDBManager;
    private PermissionRequester mPermissionRequester;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Read in onResume rather than onCreate, so a value saved while another screen was open is
     * picked up when the user returns here; false routes the network modes through
     * AwhpLocaleActivity first.
     */
    private boolean mFirstEnter;
    private boolean mSimpleFirstEnter;
    private PermissionDlg mPermissionDlg;
    /**
     * Held only so the task started from the Firestore success callback has a field reference; a
     * new task replaces it on each successful load.
     */
    private WeatherAsyncTask mWeatherAsyncTask;

    /**
     * Passed to ApkUpgradeTask; when the user confirms the upgrade prompt, this screen is closed.
     */
    private ApkUpgradeTask.OkButtonClickListener mOkButtonClickListener = new ApkUpgradeTask.OkButtonClickListener() {
        @Override
        public void onComplete() {
            Log.d(TAG, "APK update OK");
            finish();
        }
    };

    /**
     * Posted by finishCheck with a 2000 ms delay to reset the back-press window, so a second press
     * after that delay only shows the toast again.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            mFinishFlag = false;
        }
    };

    /**
     * What codes for mHandler: the first opens the DB, the second is sent once DB work finishes
     * and is only logged.
     */
    private static final int MSG_DB_SQL_CREATE = 1;
    private static final int MSG_FINISH = 2;

    @Override
    protected void onResume() {
        super.onResume();
        // Config lookups need mContext, which onCreate sets before the first onResume runs.
        mFirstEnter = Config.getBoolean("FIRST_ENTER", mContext);
        mSimpleFirstEnter = Config.getBoolean("SIMPLE_FIRST_ENTER", mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_mode);
        // Must be set before setActionBar, which reads resources through mContext.
        mContext = this;
        Config.setBoolean("KEY_VALUE_INITIAL", true, AwhpModeActivity.this);
        setActionBar();
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_LOG", "Main > LG Therma V Selector");
        FirebseAnalyticsUtil.sendEvent("THERMA_V_LOG", bundle);

        mHeat = findViewById(R.id.heat_mode_view);
        mEasy = findViewById(R.id.simple_mode_view);
        mNormal = findViewById(R.id.advanced_mode_view);
        mSound = findViewById(R.id.sound_mode_view);

        mHeat.setOnClickListener(this);
        mEasy.setOnClickListener(this);
        mNormal.setOnClickListener(this);
        mSound.setOnClickListener(this);

        // Mode buttons stay disabled until the DB and weather data are ready
        mHeat.setEnabled(false);
        mEasy.setEnabled(false);
        mNormal.setEnabled(false);
        mSound.setEnabled(false);

        mPermissionDlg = new PermissionDlg(mContext);
        mPermissionDlg.addListener(mPermissionClick);
        mPermissionRequester = new PermissionRequester(this);

        mAwhpDBManager = new AwhpDBManager(mContext);
        mAwhpDBManager.addListener(mCreateDBListener);
        // Registering the listener before checkDBVersion ensures no completion callback from the
        // manager is missed.
        mAwhpDBManager.checkDBVersion(mContext);

        // With -1 the call is used only for its boolean result; a request code of 1000 is used by
        // the permission dialog's OK button.
        boolean permissionRequester = Util.isPermissionGranted(this, -1);
        Log.d(TAG, "permissionRequester : " + permissionRequester);

        if (permissionRequester) {
            mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
        } else {
            //권한을 요청한다.
            mPermissionDlg.showPermissionDlg();
        }

        // Initialised once with the application context before any PDF work; Util.getFont() is
        // then called on a worker thread so its cost stays off the UI thread, and its result is
        // only logged.
        PDFBoxResourceLoader.init(getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "advanced make Font " + Util.getFont().toString());
            }
        }).start();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetches made within 1000 seconds of the last successful one are served from the cached
        // values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1000)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults from the XML resource are what getString returns when no fetched value exists.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // Success and failure are only logged; the version is read either way, so
                        // on failure the last activated or default value is used.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d(TAG, "Config params updated: " + updated);
                            Log.d(TAG, "Fetch Succeeded");
                        } else {
                            Log.d(TAG, "Fetch Failed");
                        }

                        // Get latest info from Remote Config
                        String version = mFirebaseRemoteConfig.getString("version");
                        Log.d(TAG, "version : " + version);
                        // Created on every completed fetch; the OK listener finishes this activity
                        // if the user accepts the upgrade.
                        ApkUpgradeTask apkUpgradeTask = new ApkUpgradeTask(AwhpModeActivity.this, version, mOkButtonClickListener);
                        apkUpgradeTask.execute();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finishCheck();
    }

    /**
     * Example: press at 0 s shows the toast and sets the flag; a press at 1.5 s removes the
     * pending reset and finishes; a press at 2.5 s finds the flag already cleared and shows the
     * toast again.
     */
    private void finishCheck() {
        if (!mFinishFlag) {
            Toast.makeText(this, getResources().getString(R.string.end_message), Toast.LENGTH_SHORT).show();
            mFinishFlag = true;
            mHandler.postDelayed(mRunnable, 2000);
        } else {
            // Removing the pending reset avoids it running after finish() has been called.
            mHandler.removeCallbacks(mRunnable);
            finish();
        }
    }

    /**
     * Builds the title from two coloured spans: the brand title plus a trailing space in
     * colorPrimary, followed by the main title in main_title_color; the default title is hidden so
     * only this styled TextView shows.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        mActionBarModeTitle = toolbar.findViewById(R.id.toolbar_title);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String actionTitle = mContext.getResources().getString(R.string.lg_action_bar_title);

        String standardTitle = actionTitle + " ";
        SpannableString standard = new SpannableString(standardTitle);
        standard.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 0, standardTitle.length(), 0);
        stringBuilder.append(standard);

        String mainTitle = mContext.getResources().getString(R.string.main_action_bar_title);
        SpannableString main = new SpannableString(mainTitle);
        main.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_title_color)), 0, mainTitle.length(), 0);
        stringBuilder.append(main);
        mActionBarModeTitle.setText(stringBuilder, TextView.BufferType.SPANNABLE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.findViewById(R.id.toolbar_home).setVisibility(View.GONE);
    }

    private void setActionBarColor(Toolbar toolbar) {
        // getColor(int) and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR both need API 23; older devices keep
        // the theme's default toolbar and status bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            // Light status bar makes the icons dark so they stay visible on the white background
            // set just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving its window when the activity is
        // destroyed while it is showing.
        if (mPermissionDlg != null) {
            mPermissionDlg.dismiss();
        }

        if (mAwhpDBManager != null) {
            // The manager is nulled after closing so later callbacks see it released.
            mAwhpDBManager.closeDB();
            mAwhpDBManager = null;
        }

        super.onDestroy();
    }

    /**
     * Runs on the thread that created the activity, so DB opening requested from permission
     * callbacks and onCreate is serialised on the UI thread's queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DB_SQL_CREATE:
                    mAwhpDBManager.openDB();
                    break;
                case MSG_FINISH:
                    Log.d(TAG, "MSG_FINISH ");
                    break;
            }
        }
    };

    /**
     * Called when WeatherAsyncTask has finished writing the country's weather data; this is the
     * normal path that unlocks the mode buttons.
     */
    private WeatherAsyncTask.WeatherAsyncTaskResultListener mListener = new WeatherAsyncTask.WeatherAsyncTaskResultListener() {

        @Override
        public void onResult() {
            Log.d(TAG, "Weather DB update Finish ");
            mHeat.setEnabled(true);
            mEasy.setEnabled(true);
            mNormal.setEnabled(true);
            mSound.setEnabled(true);

        }
    };

    /**
     * Invoked by the DB manager once its DB work completes; which path follows depends on whether
     * a country has been saved under COUNTRY_NAME.
     */
    private AwhpDBManager.CreateDBListener mCreateDBListener = new AwhpDBManager.CreateDBListener() {

        @Override
        public void onPostExecuteDB() {
            mHandler.sendEmptyMessage(MSG_FINISH);

            String countryCode = Config.get("COUNTRY_NAME", AwhpModeActivity.this);

            // With no saved country there is no weather document to load, so the buttons are
            // enabled immediately.
            if (TextUtils.isEmpty(countryCode)) {
                mHeat.setEnabled(true);
                mEasy.setEnabled(true);
                mNormal.setEnabled(true);
                mSound.setEnabled(true);
            } else {
                // Load the selected country's weather data and store it in the local DB
                FirebaseFirestore.getInstance().collection("awhp_country")
                        .document(countryCode)
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                Log.d(TAG, " onSuccess Load data");
                                // The Firestore document is mapped onto WeatherData and handed,
                                // with the shared DB manager, to the task that stores it and calls
                                // mListener when done.
                                WeatherData weatherData = documentSnapshot.toObject(WeatherData.class);
                                mWeatherAsyncTask = new WeatherAsyncTask(mContext, weatherData, mAwhpDBManager, mListener);
                                mWeatherAsyncTask.execute();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d(TAG, " OnFailureListener => " + e.getMessage());
                                Toast.makeText(mContext, "Fail to load weather data", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 is the request code passed to Util.isPermissionGranted by the dialog's OK button;
        // other codes are ignored.
        if (requestCode == 1000) {
            // Only the first grant result is examined, even when several permissions were
            // requested.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // From API 33 the first grant alone opens the DB; on 30–32 READ_EXTERNAL_STORAGE
                // must also be granted, and below 30 WRITE_EXTERNAL_STORAGE; if that extra check
                // fails nothing is sent and the buttons stay disabled.
                if (Build.VERSION.SDK_INT >= 33) {
                    mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                } else {
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "Permissions require success");
                            mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "Permissions require success");
                            mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                        }
                    }

                }

            } else {
                Log.d(TAG, "권한 획득 실패");

                // On denial, a dialog with settings and close buttons is shown, and showAppDetail
                // is called to send the user toward the app's system settings page.
                PermissionRequester.Builder builder = new PermissionRequester.Builder(this)
                        .setTitle(getString(R.string.permission_request))
                        .setMessage(getString(R.string.permission_request_confirm_message))
                        .setPositiveButtonName(getString(R.string.permission_request_settings))
                        .setNegativeButtonName(getString(R.string.permission_request_close));
                builder.create().showAppDetail();
            }
        }
    }

    private PermissionDlg.onPermissionClick mPermissionClick = new PermissionDlg.onPermissionClick() {

        @Override
        public void okBtn() {
            // The explanation dialog is closed first, then the permission state is checked again,
            // because it may have changed while the dialog was open.
            if (mPermissionDlg != null) {
                mPermissionDlg.dismiss();
            }
            if (Util.isPermissionGranted(AwhpModeActivity.this, -1)) {
                mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
            } else {
                // Here the boolean result is ignored; the outcome is handled in
                // onRequestPermissionsResult under request code 1000.
                Util.isPermissionGranted(AwhpModeActivity.this, 1000);
            }
        }

        @Override
        public void endBtn() {
            // Declining the explanation closes the screen, since the DB is never opened without
            // the permission.
            finish();
        }
    };



    @Override
    public void onClick(View view) {
        // The heat, simple and advanced modes need a network connection; sound mode opens without
        // one.
        Intent intent = null;
        int id = view.getId();
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.heat_mode_view:
                if (!WifiSetting.checkNetworkState(mContext)) {
                    Toast.makeText(mContext, R.string.toast_internet_check, Toast.LENGTH_SHORT).show();
                    // Returning here also skips the analytics event at the end, so only screens
                    // that were opened are logged.
                    return;
                } else {
                    // Before the first entry is recorded, the user is sent to AwhpLocaleActivity,
                    // and the extra records which mode was chosen; advanced mode passes no extra.
                    if (!mFirstEnter) {
                        intent = new Intent(mContext, AwhpLocaleActivity.class);
                        intent.putExtra("HEATMODE_RESULT", true);

                    } else {
                        intent = new Intent(mContext, AwhpHeatModeActivity.class);

                    }
                    startActivity(intent);
                }
                bundle.putString("ACTIVITY_LOG", "Therma V > Quick");
                break;
            case R.id.simple_mode_view:
                if (!WifiSetting.checkNetworkState(mContext)) {
                    Toast.makeText(mContext, R.string.toast_internet_check, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!mFirstEnter) {
                        intent = new Intent(mContext, AwhpLocaleActivity.class);
                        intent.putExtra("SIMPLE_MODE", true);
                    } else {
                        intent = new Intent(mContext, AwhpSimpleModeActivity.class);
                    }
                    startActivity(intent);
                }
                bundle.putString("ACTIVITY_LOG", "Therma V > Simple");
                break;
            case R.id.advanced_mode_view:

                if (!WifiSetting.checkNetworkState(mContext)) {
                    Toast.makeText(mContext, R.string.toast_internet_check, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (!mFirstEnter) {
                        intent = new Intent(mContext, AwhpLocaleActivity.class);
                    } else {

                        intent = new Intent(mContext, AwhpAdvancedActivity.class);
                    }
                    startActivity(intent);
                }
                bundle.putString("ACTIVITY_LOG", "Therma V > Advanced");
                break;

            case R.id.sound_mode_view:
                intent = new Intent(mContext, AwhpSoundActivity.class);
                startActivity(intent);
                bundle.putString("ACTIVITY_LOG", "Therma V > Sound");
                break;
        }
        // Sent for every click that reaches this point; a view id outside the four cases would
        // send an empty bundle.
        FirebseAnalyticsUtil.sendEvent(bundle);
    }
}
