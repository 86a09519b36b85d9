package com.lg.smartinverterpayback.inverter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.home.AwhpSplashActivity;
import com.lg.smartinverterpayback.awhp.util.ApkUpgradeTask;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.util.PermissionRequester;
import com.lg.smartinverterpayback.awhp.util.Util;
import com.lg.smartinverterpayback.dualfuel.DualFuelActivity;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;
import com.lg.smartinverterpayback.lcc.LccInitActivity;

import java.util.HashMap;

/**
 * Entry screen for picking the product family. It records APPLICATION_TYPE, loads localized
 * strings and checks a remote "version" value for an upgrade.
 */
public class SelectActivity extends NetWorkActivity {
    private static String TAG = SelectActivity.class.getSimpleName();

    public static final int PERMISSION_REQUEST_CODE = 1000;
    private static final int PERMISSION_WRITE_STORAGE = 1004;

    private ImageView mImageBtn01, mImageBtn02, mImageBtn03, mImageBtn04, mImageBtn05;
    private TextView tvawaysshow, tvawaysshowyes, tvawaysshowno;
    private HashMap<String, String> stringHash = new HashMap<>();
    private AlertDialog mPermissionDlg;
    private boolean mLccFirstEnter;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onResume() {
        super.onResume();

        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // context is this activity itself. The permission-denied branch casts it to
        // AppCompatActivity.
        context = this;
        prefs = context.getSharedPreferences("PAYBACK", 0);

        mImageBtn01 = findViewById(R.id.imageBtn01);
        mImageBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoIntroActivity(1);
            }
        });
        mImageBtn02 = findViewById(R.id.imageBtn02);
        mImageBtn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoIntroActivity(2);
            }
        });
        // When Util.isOnlyThermaV returns true, the first two product buttons are hidden.
        boolean isCentralHeatPump = Util.isOnlyThermaV(SelectActivity.this);
        mImageBtn01.setVisibility(isCentralHeatPump ? View.GONE : View.VISIBLE);
        mImageBtn02.setVisibility(isCentralHeatPump ? View.GONE : View.VISIBLE);
        mImageBtn03 = findViewById(R.id.imageBtn03);
        mImageBtn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectActivity.this, AwhpSplashActivity.class);
                startActivity(i);
                finish();
            }
        });

        mImageBtn04 = findViewById(R.id.imageBtn04);
        mImageBtn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString("ACTIVITY_LOG", "Main > LATS LCC");
                FirebseAnalyticsUtil.sendEvent("LATS_LCC_LOG", params);

                Intent intent = new Intent(SelectActivity.this, LccInitActivity.class);
                startActivity(intent);
            }
        });

        mImageBtn05 = findViewById(R.id.imageBtn05);
        mImageBtn05.setVisibility(Util.isDualFuelVisible(SelectActivity.this) ? View.VISIBLE : View.GONE);
        mImageBtn05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectActivity.this, DualFuelActivity.class));
            }
        });

        tvawaysshow = (TextView) findViewById(R.id.tvawaysshow);
        tvawaysshowyes = (TextView) findViewById(R.id.tvawaysshowyes);
        tvawaysshowno = (TextView) findViewById(R.id.tvawaysshowno);

        final ImageView ivShowCheck = (ImageView) findViewById(R.id.ivShowCheck);
        // The checkbox always starts selected. SHOW_APPLICATION_TYPE is written only when it is
        // tapped.
        ivShowCheck.setSelected(true);
        // One editor is reused for every tap, and each commit writes only the latest value.
        final SharedPreferences.Editor edit = prefs.edit();

        ivShowCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ivShowCheck.setSelected(!ivShowCheck.isSelected());
                edit.putBoolean("SHOW_APPLICATION_TYPE", ivShowCheck.isSelected());

                edit.commit();
            }
        });

        setCheckPermissionAndLogin();

        // Only "0" passes "0". An unset or any other APPLICATION_TYPE passes "1". getStringHash
        // queries db, so it stays after this call.
        if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
            databaeInit("0");
        } else {
            databaeInit("1");
        }

        getStringHash();

        // Keys missing from the table keep the text from the layout.
        if (stringHash.get("string_167") != null) {
            tvawaysshow.setText(stringHash.get("string_167"));
        }
        if (stringHash.get("string_168") != null) {
            tvawaysshowyes.setText(stringHash.get("string_168"));
        }
        if (stringHash.get("string_169") != null) {
            tvawaysshowno.setText(stringHash.get("string_169"));
        }

        ////////////////////////// -- FIREBASE -- ////////////////////////////////////////////
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetches within 60 seconds of the last one reuse the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults supply "version" when no fetched value has been activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Check the remote "version" value and offer an APK upgrade when needed
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // The outcome is only logged. The version is read and the upgrade task runs
                // whether or not the fetch succeeded.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d(TAG, "Config params updated: " + updated);
                    Log.d(TAG, "Fetch Succeeded");
                } else {
                    Log.d(TAG, "Fetch Failed");
                }
                String version = mFirebaseRemoteConfig.getString("version");
                Log.d(TAG, "version : " + version);

                new ApkUpgradeTask(context, version, mOkButtonClickListener).execute();
            }
        });
    }

    /**
     * Closes this screen once the upgrade task reports that OK was pressed.
     */
    private ApkUpgradeTask.OkButtonClickListener mOkButtonClickListener = new ApkUpgradeTask.OkButtonClickListener() {
        @Override
        public void onComplete() {
            Log.d(TAG, "APK update OK");

            finish();
        }
    };

    /**
     * First called with -1 to check. If not granted, it is called again with
     * PERMISSION_REQUEST_CODE, the code handled in onRequestPermissionsResult.
     */
    private void setCheckPermissionAndLogin() {
        boolean permissionRequester = Util.isPermissionGranted(SelectActivity.this, -1);
        Log.d(TAG, "permissionRequester : " + permissionRequester);

        if (!permissionRequester) {
            Util.isPermissionGranted(SelectActivity.this, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Only the first result is examined. An empty array, as when the request is
                // interrupted, counts as a denial and offers the app settings.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the branches below only log. From Android 13 on, nothing is
                    // re-checked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "권한 획득 완료");
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "권한 획득 완료");
                        }
                    }

                } else {
                    Log.d(TAG, "권한 획득 실패");
                    PermissionRequester.Builder permissionRequesterStorage = new PermissionRequester.Builder(SelectActivity.this);
                    PermissionRequester permissionRequester =
                            permissionRequesterStorage
                                    .setTitle(getString(R.string.permission_request))
                                    .setMessage(getString(R.string.permission_request_confirm_message))
                                    .setPositiveButtonName(getString(R.string.permission_request_settings))
                                    .setNegativeButtonName(getString(R.string.permission_request_close))
                                    .create();
                    permissionRequester.showAppDetail();
                }
                break;
            }

            // Any denied WRITE_EXTERNAL_STORAGE result closes the screen. Other permissions in the
            // result are ignored.
            case PERMISSION_WRITE_STORAGE: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];

                        switch (permission) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                    finish();
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    private void endActivity(){
        finish();
    }

    /**
     * nMode 1 stores APPLICATION_TYPE "0", and any other nonzero mode stores "1". Both also set
     * APPLICATION_TYPE_RUN. nMode 0 leaves the preferences untouched. Only mode 2 adds the
     * CAC_MODE extra.
     */
    private void gotoIntroActivity(int nMode) {
        Bundle params = new Bundle();

        if (nMode != 0) {
            SharedPreferences.Editor editor = prefs.edit();
            if (nMode == 1) {
                editor.putString("APPLICATION_TYPE", "0");
                params.putString("ACTIVITY_LOG", "Main > Wall Mounted Product");
                FirebseAnalyticsUtil.sendEvent("WALL_MOUNTED_LOG", params);
            } else {
                editor.putString("APPLICATION_TYPE", "1");
                params.putString("ACTIVITY_LOG", "Main > Single Split & Single Package Product");
                FirebseAnalyticsUtil.sendEvent("SINGLE_PRODUCT_LOG", params);
            }

            editor.putString("APPLICATION_TYPE_RUN", "1");
            editor.commit();
        }

        Intent i = new Intent(SelectActivity.this, IntroActivity.class);

        if (nMode == 2) {
            i.putExtra("CAC_MODE", true);
        }

        startActivity(i);
        finish();
    }

    /**
     * Uses LANG_CODE, or the device locale's language when it is empty. The code is bound as a
     * query argument. For example, LANG_CODE "" on a French device queries code "fr".
     */
    private void getStringHash() {
        prefs = context.getSharedPreferences("PAYBACK", 0);
        String code = prefs.getString("LANG_CODE", "");
        String query = "SELECT name,value FROM string_info WHERE code = ?";
        String langArg;
        if ("".equals(code)) {
            langArg = getResources().getConfiguration().locale.getLanguage();
        } else {
            langArg = code;
        }
        cursor = db.rawQuery(query, new String[]{langArg});
        stringHash = new HashMap<String, String>();

        while (cursor.moveToNext()) {
            stringHash.put(cursor.getString(0), cursor.getString(1));
        }
        // Fall back to English strings when none exist for the chosen language
        if (stringHash.size() <= 0) {
            query = "SELECT name,value FROM string_info WHERE code = 'en'";
            cursor = db.rawQuery(query, null);
            stringHash = new HashMap<String, String>();
            while (cursor.moveToNext()) {
                stringHash.put(cursor.getString(0), cursor.getString(1));
            }
        }
    }
}
