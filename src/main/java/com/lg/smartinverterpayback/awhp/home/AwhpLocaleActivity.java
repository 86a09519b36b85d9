/*
 * Lets the user pick a country from the local database, showing only therma countries in heat
 * mode, with the previously saved country preselected. Pressing OK saves the choice to Config,
 * then fetches the Firestore document named after the country and hands its WeatherData, together
 * with this screen's open database manager, to a WeatherAsyncTask. When that task reports back,
 * the listener may open unit settings and then closes this screen; a missing document or failed
 * fetch also closes it. The database is opened in onCreate and closed in onDestroy, and the
 * success callback checks for that before starting the task.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.data.CityData;
import com.lg.smartinverterpayback.awhp.data.CountryData;
import com.lg.smartinverterpayback.awhp.data.WeatherData;
import com.lg.smartinverterpayback.awhp.settings.UnitSettingActivity;
import com.lg.smartinverterpayback.awhp.sqlite.AwhpDBManager;
import com.lg.smartinverterpayback.awhp.sqlite.WeatherAsyncTask;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.awhp.widget.AwhpAppListAdapter;

import java.util.ArrayList;

/**
 * Serves as click listener for the OK button only; back is handled by its own listener in
 * setActionBar.
 */
public class AwhpLocaleActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "AwhpLocaleActivity";

    private Context mContext;
    private AwhpDBManager mAwhpDBManager;
    /**
     * Created anew on each successful document load and given the shared database manager.
     */
    private WeatherAsyncTask mWeatherAsyncTask;

    private ArrayList<CountryData> mCountryDataList;
    private AwhpAppListAdapter mListAdapter;
    private ListView mListView;
    private Button mOKBtn;

    /**
     * Read once in onCreate; when false, the weather result opens unit settings before this screen
     * closes.
     */
    private boolean mFirstEnter;
    private boolean mSimpleFirstEnter;

    /**
     * Row index into mCountryDataList; setCountryListData replaces the -1 with a real row during
     * onCreate, before OK can be pressed.
     */
    private int mSelectCountry = -1;

    /**
     * Picks the therma country list and is passed on to unit settings.
     */
    private boolean mHeatMode;

    /**
     * Only passed on to UnitSettingActivity; this screen does not otherwise use it.
     */
    private boolean mSimpleMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_locale);

        setActionBar();

        // Both extras fall back to false when the caller does not set them.
        mSimpleMode = getIntent().getBooleanExtra("SIMPLE_MODE", false);
        mHeatMode = getIntent().getBooleanExtra("HEATMODE_RESULT", false);
        mContext = this;
        mAwhpDBManager = new AwhpDBManager(mContext);
        // Stays open for the whole life of the activity, because the weather task is given this
        // same manager.
        mAwhpDBManager.openDB();
        mFirstEnter = Config.getBoolean("FIRST_ENTER", mContext);
        mSimpleFirstEnter = Config.getBoolean("SIMPLE_FIRST_ENTER", mContext);

        mListView = findViewById(R.id.locale_list_view);

        // OK
        mOKBtn = findViewById(R.id.bottom_button_layout).findViewById(R.id.command_ok);
        mOKBtn.setText(mContext.getResources().getString(R.string.popup_btn_ok));
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        // Must run after mListView is found, as it attaches the adapter to that view.
        setCountryListData();
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only highlights and records the row; nothing is saved until OK is pressed.
                mListAdapter.setSelectedIndex(position);
                mListAdapter.notifyDataSetChanged();

                mSelectCountry = position;
            }
        });
    }

    private void setCountryListData() {
        if (mHeatMode) {
            mCountryDataList = mAwhpDBManager.getCountryListTherma();
        } else {
            mCountryDataList = mAwhpDBManager.getCountryList();
        }
        mListAdapter = new AwhpAppListAdapter(this, mCountryDataList, 1);
        mListAdapter.makeDefaultCheckList(false);

        String countryName = Config.get("COUNTRY_NAME", this);
        String countryCode = Config.get("COUNTRY_CODE", this);
        int countryPos = Config.getInt("COUNTRY_POSITION", this);
        // The saved position counts rows of the list shown when it was saved, and the therma list
        // and the full list differ. Unless it still points at the saved code, the row is looked up
        // by the code, and a country that this list lacks gives the first row.
        if (countryPos >= mCountryDataList.size() || !mCountryDataList.get(countryPos).countryCode.equals(countryCode)) {
            countryPos = 0;
            for (int i = 0; i < mCountryDataList.size(); i++) {
                // The loop does not stop at a match, so if a code appears twice the last row with
                // it wins.
                if (mCountryDataList.get(i).countryCode.equals(countryCode)) countryPos = i;
            }
        }

        // Without both a saved name and a saved code, row 0 is used; e.g. with both saved and the
        // code found at row 5, row 5 is highlighted.
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryCode)) {
            mListAdapter.setSelectedIndex(countryPos);
            mSelectCountry = countryPos;
        } else {
            mListAdapter.setSelectedIndex(0);
            mSelectCountry = 0;
        }

        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field is what the success callback checks to tell that the screen is gone.
        if (mAwhpDBManager != null) {
            mAwhpDBManager.closeDB();
            mAwhpDBManager = null;
        }

        super.onDestroy();
    }

    private void setActionBar() {
        Toolbar titleToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(titleToolbar);
        setActionBarColor(titleToolbar);

        TextView readyText = titleToolbar.findViewById(R.id.toolbar_title);
        readyText.setText(getString(R.string.title_select_country));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View backView = titleToolbar.findViewById(R.id.toolbar_home);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setActionBarColor(Toolbar toolbar) {
        // The light status bar flag needs API 23; older devices keep the theme's colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Runs when the weather task reports back. If FIRST_ENTER was false at onCreate, it marks
     * SIMPLE_FIRST_ENTER and opens unit settings with the same two mode flags; either way this
     * screen then closes.
     */
    private WeatherAsyncTask.WeatherAsyncTaskResultListener mListener = new WeatherAsyncTask.WeatherAsyncTaskResultListener() {
        @Override
        public void onResult() {
            if (!mFirstEnter) {
                Config.setBoolean("SIMPLE_FIRST_ENTER", true, mContext);
                Intent intent = new Intent(mContext, UnitSettingActivity.class);
                intent.putExtra("SIMPLE_MODE", mSimpleMode);
                intent.putExtra("HEATMODE_RESULT", mHeatMode);
                startActivity(intent);
            }
            finish();
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.command_ok) {
            if (mOKBtn != null) {
                // Disabled so further taps cannot start a second load while this one runs; nothing
                // here enables it again.
                mOKBtn.setEnabled(false);
            }

            // Saved before the download starts, so the choice persists whatever the load's
            // outcome; COUNTRY_POSITION is what setCountryListData later checks against
            // COUNTRY_CODE.
            Config.set("COUNTRY_NAME", mCountryDataList.get(mSelectCountry).countryName, mContext);
            Config.set("COUNTRY_CODE", mCountryDataList.get(mSelectCountry).countryCode, mContext);
            Config.setInt("COUNTRY_THERMA", mCountryDataList.get(mSelectCountry).therma, mContext);
            Config.setInt("COUNTRY_POSITION", mSelectCountry, mContext);
            // Stored as the double's string form, e.g. 0.45 becomes "0.45".
            Config.set("CO2_ELECTRIC", String.valueOf(mCountryDataList.get(mSelectCountry).co2), mContext);

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The document id is the country's display name, not its code, so the collection's ids
            // must match those names exactly.
            DocumentReference docRef = db.collection("awhp_country").document(mCountryDataList.get(mSelectCountry).countryName);

            // Firestore delivers these listeners on the main thread, so they can show toasts,
            // finish and start the task directly.
            docRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // The screen may have been closed while the document was on its way; its
                    // database is closed then, and the choice stays saved as after a failure.
                    if (mAwhpDBManager == null) return;
                    WeatherData weatherData = documentSnapshot.toObject(WeatherData.class);
                    if (weatherData == null) {
                        // No document for this country name: handled as a failed load.
                        Toast.makeText(mContext, "Fail to load weather data", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    Log.d(TAG, " url => " + weatherData.url);
                    Log.d(TAG, " version => " + weatherData.version);
                    Log.d(TAG, " city => " + weatherData.city_list.size());
                    for (CityData cityData : weatherData.city_list) {
                        Log.d(TAG, " city name => " + cityData.city_name);
                    }

                    // The task's completion, reported through mListener, is what moves on to unit
                    // settings and closes this screen.
                    mWeatherAsyncTask = new WeatherAsyncTask(mContext, weatherData, mAwhpDBManager, mListener);
                    mWeatherAsyncTask.execute();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Any fetch error closes the screen with the country already saved but no
                    // weather data loaded.
                    Log.d(TAG, " OnFailureListener => " + e.getMessage());
                    Toast.makeText(mContext, "Fail to load weather data", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }
}
