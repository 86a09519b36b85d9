/*
 * Lets the user pick a country from a list read out of the local LCC database, then fetches that
 * country's document from the Firestore collection "lcc_country_weather" and hands it to
 * LccWeatherTask together with the open LccDBManager. The highlighted row lives in mSelectCountry;
 * pressing OK copies it into mPendingCountry so the later result callback saves the same row. Only
 * when the task reports success are the country name, code, list position and CO2 factor written
 * to Config. A failed fetch, a missing document or a false result shows a toast and closes the
 * screen. The database is opened in onCreate and closed in onDestroy.
 */
package com.lg.smartinverterpayback.lcc.setting;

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
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.data.LccCityData;
import com.lg.smartinverterpayback.lcc.data.LccCountryData;
import com.lg.smartinverterpayback.lcc.fragment.adapter.LccListAdapter;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.sqlite.LccWeatherTask;

import java.util.ArrayList;

public class LccLocaleActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LccLocaleActivity";

    private Context mContext;
    private LccDBManager mLccDBManager;
    private ListView mListView;
    private Button mOKBtn;

    private ArrayList<LccCountryData> mCountryDataList;

    private LccWeatherTask mLccWeatherTask;
    private LccListAdapter mListAdapter;
    /**
     * Index into mCountryDataList of the highlighted row: setCountryListData sets it to the saved
     * position or 0, and each tap on a row updates it.
     */
    private int mSelectCountry = -1;
    /**
     * Value of mSelectCountry when OK was pressed. onResult saves the country at this index.
     */
    private int mPendingCountry = -1;
    /**
     * Read once in onCreate. When it is false, a successful save goes on to
     * CurrencySettingActivity.
     */
    private boolean mLccFirstEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_locale);

        setActionBar();

        mContext = this;
        // Opened here and closed in onDestroy. The weather task is given this same instance, so it
        // has to stay open until onResult runs.
        mLccDBManager = new LccDBManager(mContext);
        mLccDBManager.openDB();
        mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", mContext);
        mListView = (ListView) findViewById(R.id.locale_list_view);
        mOKBtn = (Button) findViewById(R.id.bottom_button_layout).findViewById(R.id.command_ok);
        mOKBtn.setText(mContext.getResources().getString(R.string.popup_btn_ok));
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);
        // Must run after mListView is looked up, because it attaches the adapter to it.
        setCountryListData();


        //ListItem 선택했을때 이벤트
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mListAdapter.setSelectedIndex(i);
                // Redraws the rows so the selection mark moves to the tapped row.
                mListAdapter.notifyDataSetChanged();
                mSelectCountry = i;
            }
        });
    }

    private void setCountryListData() {
        //ListView Data Setting
        mCountryDataList = mLccDBManager.getCountryList();
        mListAdapter = new LccListAdapter(this, mCountryDataList, 2);
        mListAdapter.makeDefaultCheckList(false);

        //기존 선택된 데이터 있으면 가져오기
        String countryName = Config.get("LCC_COUNTRY_NAME", this);
        String countryCode = Config.get("LCC_COUNTRY_CODE", this);
        int position = Config.getInt("LCC_COUNTRY_POSITION", this);
        // The saved position is used only when both name and code are non-empty; for example, a
        // saved name with an empty code still falls back to row 0.
        if (TextUtils.isEmpty(countryName) || TextUtils.isEmpty(countryCode)) {
            //no saved country: select the first entry
            mListAdapter.setSelectedIndex(0);
            mSelectCountry = 0;
        } else {
            // The stored position is reused as a plain list index, so it depends on getCountryList
            // returning countries in the same order as when it was saved.
            mListAdapter.setSelectedIndex(position);
            mSelectCountry = position;
        }

        mListView.setAdapter(mListAdapter);
    }

    @Override
    protected void onDestroy() {
        if (mLccDBManager != null) {
            mLccDBManager.closeDB();
            // Cleared after closing so that a Firestore success callback arriving later finds null
            // and writes nothing.
            mLccDBManager = null;
        }
        super.onDestroy();
    }


    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        TextView mTitleText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitleText.setText(getString(R.string.title_select_country));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeBtn = toolbar.findViewById(R.id.toolbar_home);
        homeBtn.setVisibility(View.VISIBLE);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setActionBarColor(Toolbar toolbar) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void onClick(View view) {
        //OK Button Click
        if (view.getId() == R.id.command_ok) {
            if (mOKBtn != null) {
                // Disabled so a second tap cannot start another fetch. It is not re-enabled,
                // because each outcome below closes the screen.
                mOKBtn.setEnabled(false);
            }
            // Snapshot of the selection at press time; taps made while loading do not change what
            // onResult saves.
            mPendingCountry = mSelectCountry;
            String countryName = mCountryDataList.get(mPendingCountry).country_name;
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // The document id is the country name itself, taken from the selected row.
            DocumentReference documentReference = db.collection("lcc_country_weather").document(countryName);
            documentReference.get()
                             .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                 @Override
                                 public void onSuccess(DocumentSnapshot documentSnapshot) {
                                     //if success
                                     // The screen may have been closed while the document was on
                                     // its way; its database is closed then, and nothing is saved.
                                     if (mLccDBManager == null) return;
                                     // Maps the document's fields onto LccCountryData; a document
                                     // that does not exist yields null.
                                     LccCountryData countryData = documentSnapshot.toObject(LccCountryData.class);
                                     if (countryData == null) {
                                         // No document for this country name: handled as a failed load.
                                         Toast.makeText(mContext, "Fail to load weather data", Toast.LENGTH_SHORT).show();
                                         finish();
                                         return;
                                     }
                                     Log.d(TAG, " url => " +countryData.url);
                                     Log.d(TAG, " version => " +countryData.version);
                                     Log.d(TAG, " city => " +countryData.country_code);
                                     // Logging only; the city entries are not used here.
                                     for (LccCityData cityData : countryData.city_list){
                                         Log.d(TAG, "" +cityData.city_code);
                                         Log.d(TAG, "" +cityData.city_name);
                                         Log.d(TAG, "" +cityData.co2);
                                         Log.d(TAG, "" +cityData.zone);
                                     }

                                     // The task gets the downloaded data, the open database
                                     // manager and mListener; its outcome arrives in onResult.
                                     mLccWeatherTask = new LccWeatherTask(mContext, countryData, mLccDBManager, mListener);
                                     mLccWeatherTask.execute();
                                 }
                             })
                             .addOnFailureListener(new OnFailureListener() {
                                 @Override
                                 public void onFailure(Exception e) {
                                     Log.d(TAG, " OnFailureListener => "+e.getMessage());
                                     Toast.makeText(mContext, "Fail to load weather data", Toast.LENGTH_SHORT).show();
                                     finish();
                                 }
                             });

        }
    }
    /**
     * Saves the country that was selected when OK was pressed. Nothing is saved when
     * result is false.
     */
    private LccWeatherTask.LccWeatherResultListener mListener = new LccWeatherTask.LccWeatherResultListener() {
        @Override
        public void onResult(boolean result) {
            if (result) {
                //저장 시작 ...
                String countryName = mCountryDataList.get(mPendingCountry).country_name;
                String countryCode = mCountryDataList.get(mPendingCountry).country_code;
                Config.set("LCC_COUNTRY_NAME", countryName, mContext);
                Config.set("LCC_COUNTRY_CODE", countryCode, mContext);
                Config.setInt("LCC_COUNTRY_POSITION", mPendingCountry, mContext);
                //CO2 Emission Factor
                Config.set("LCC_CO2_ELECT", String.valueOf(mLccDBManager.getCo2FactoryByCountryCode(countryCode)), mContext);

                //country CNT0084: no CO2 factors, fixed currency and units
                if ("CNT0084".equals(countryCode)) {
                    // Overwrites the electricity factor written just above and also sets the gas
                    // factor to 0. SettingMainActivity hides the CO2 menu for this same code.
                    Config.set("LCC_CO2_ELECT", String.valueOf(0), mContext);
                    Config.set("LCC_CO2_GAS", String.valueOf(0), mContext);

                    // Forces fixed unit selections, replacing whatever was stored before.
                    Config.setInt("LCC_UNIT_CURRENCY", 34, mContext);
                    Config.setInt("UNIT_TEMPERATURE", 1, mContext);
                    Config.setInt("LCC_UNIT_COOL_CAPACITY", 1, mContext);
                    Config.setInt("LCC_UNIT_HEAT_CAPACITY", 1, mContext);
                    Config.setInt("UNIT_AREA", 1, mContext);
                    Config.setInt("LCC_UNIT_COOL_EFF", 1, mContext);
                }

                // First-time setup skips the chained currency screen.
                if (!mLccFirstEnter) {
                    //continue to the currency setting
                    Intent intent = new Intent(mContext, CurrencySettingActivity.class);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(mContext, "Fail to load weather data please select a country again", Toast.LENGTH_LONG).show();
            }
            // Runs after both outcomes, so the screen always closes once the task reports.
            finish();
        }
    };
}
