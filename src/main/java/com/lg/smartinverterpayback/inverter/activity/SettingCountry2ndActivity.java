/*
 * Lets the user pick a country from a region-grouped list and then applies it. With no network it
 * either returns the choice from local product rows or shows a popup; with a network it starts a
 * download and saves the nation and its language. Startup runs in two background steps:
 * AsyncTaskStringHash loads the UI strings, and its onPostExecute calls init, which starts
 * AsyncTaskNationList. That task reads nation_info into region lists, and setNationList binds them
 * to a grouped list and a flat list. A tap stores the row in pNationInfo and calls goYnNetWork;
 * the NetWorkActivity hooks nextjob and postParsingBasicInfoUI then start AsyncNationInfo, and
 * setEndDataDownloadUi writes the preferences and reopens the main screen.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.BaseExpandableAdapter;
import com.lg.smartinverterpayback.inverter.adapter.CountryRadioListAdapter;
import com.lg.smartinverterpayback.inverter.data.NationInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingCountry2ndActivity extends NetWorkActivity {
    /**
     * Log tag passed to every IMLog call in this class.
     */
    private static String TAG = "SettingCountry2ndActivity";

    private ExpandableListView mListView;
    private ListView nationListview;
    private BaseExpandableAdapter  baseExpandableAdapter;
    private CountryRadioListAdapter countryRadioListAdapter;
    private LinearLayout progressbar_base;
    private LinearLayout progressbar_arep;
    private RelativeLayout setting_title_base;
    private RelativeLayout setting_title_arep;
    private ImageButton btn_prev;
    private TextView txt_title;
    private LinearLayout layout_progress_start;
    private LinearLayout layout_progress_middle;
    private LinearLayout layout_progress_middle_end;
    private LinearLayout layout_progress_end;
    /**
     * True when APPLICATION_TYPE is "0"; setNationInfo uses it to decide whether the fetched
     * product version goes into the RAC or the CAC field.
     */
    private boolean mIsRAC;
    /**
     * Table that goYnNetWork counts local product rows in for the chosen nation: product_info_rac
     * or product_info_cac, set together with mIsRAC in onCreate.
     */
    private String product_table_name;
    /**
     * Code and en flag of the nation passed in by the caller; getNationList looks for the row
     * matching both to preselect it. When the extra is absent the value is null and simply matches
     * no row.
     */
    private String intentNationCode = "";
    private String intentNationCodeEn = "";
    /**
     * Flat list for the ListView: a "SECTION" header row precedes each region's entries, so its
     * indexes are shifted by the headers before them.
     */
    private ArrayList<NationInfo> nationInfoList = new ArrayList<NationInfo>();
    /**
     * Region lists in group order (0 Central & South America, 1 Asia, 2 Middle East Asia & Africa,
     * 3 Europe); onChildClick indexes them by groupPosition and mChildList holds them in the same
     * order.
     */
    private ArrayList<NationInfo> nationInfoList1 = new ArrayList<NationInfo>();
    private ArrayList<NationInfo> nationInfoList2 = new ArrayList<NationInfo>();
    private ArrayList<NationInfo> nationInfoList3 = new ArrayList<NationInfo>();
    private ArrayList<NationInfo> nationInfoList4 = new ArrayList<NationInfo>();
    private String sqlString = "";
    /**
     * Row the user last tapped. The product count, the language code, the result intent and the
     * saved preferences all read it, so it must be set before goYnNetWork runs.
     */
    private NationInfo pNationInfo = null;
    /**
     * Language of the UI strings; getStringHash may replace it with "en", and init and both
     * adapters use the final value.
     */
    private String strLangCode = "";
    /**
     * UI strings keyed by the name column of string_info and read by keys such as string_22; a key
     * that is absent gives null.
     */
    private HashMap<String, String> stringHash = new HashMap<String, String>();

    /**
     * Group titles and child lists for the expandable adapter; entry i of mGroupList pairs with
     * entry i of mChildList.
     */
    private ArrayList<String> mGroupList = null;
    private ArrayList<ArrayList<NationInfo>> mChildList = null;
    /**
     * Preselected position in nationInfoList, counting header rows; stays 0 when nothing matched.
     */
    private int intNationOrder = 0;
    /**
     * Group and child of the preselected or last tapped row in the expandable list; both start at
     * 0.
     */
    private int intNationOrderGroup = 0;
    private int intNationOrderChild = 0;
    private Boolean isCAC = false;

    /**
     * Reads the caller's extras and saved language, creates the working folder, and picks the
     * product database and table from APPLICATION_TYPE. It then starts the string load; everything
     * that needs strings or the final language waits for that task.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_country_2nd);
        mActivity = this;

        Intent intent = getIntent();
        if(intent.getExtras()!=null){
            isCAC = intent.getExtras().getBoolean("CAC_MODE");
        }


        loading_layout = (LinearLayout)findViewById(R.id.loading_layout);
        // Drawable alpha runs from 0 to 255, so 60 leaves the loading backdrop about a quarter
        // opaque.
        loading_layout.getBackground().setAlpha(60);
        hideProgressDialog();
        loading = new ProgressDialog(mActivity, R.style.LoadingDialog);
        // Not cancelable, so the back key does not dismiss the dialog while it is shown.
        loading.setCancelable(false);
        context = getBaseContext();
        // The PAYBACK preferences hold the settings this screen reads and writes: LANG_CODE,
        // LANG_SETTING, APPLICATION_TYPE, OFFLINE_MODE, NATION_NAME_LNG and the NATION_* values.
        prefs = context.getSharedPreferences("PAYBACK",MODE_PRIVATE);
        strLangCode = prefs.getString("LANG_CODE", "en");
        intentNationCode = getIntent().getStringExtra("NATION");
        intentNationCodeEn = getIntent().getStringExtra("NATION_EN");
        IMLog.d(TAG, intentNationCode);
        // Working folder under the app's private data directory, created on the first run when it
        // does not exist yet.
        sdcard = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";
        File file = new File(sdcard);
        if (!file.exists()) {
            file.mkdirs();
        }

        // APPLICATION_TYPE "0" selects the RAC product data. Any other value, including a missing
        // key (default ""), selects CAC.
        if(prefs.getString("APPLICATION_TYPE", "").equals("0"))
        {
            mIsRAC = true;
            this.databaeInit("0");
            product_table_name = "product_info_rac";
        }else{
            mIsRAC = false;
            this.databaeInit("1");
            product_table_name = "product_info_cac";
        }

        // Strings load off the UI thread, and init runs only from the task's onPostExecute, so its
        // layout choice sees the final strLangCode.
        new AsyncTaskStringHash().execute();
    }

    /**
     * Fills stringHash from string_info for strLangCode. When that language has no rows, it falls
     * back to English and also switches strLangCode to "en", so later layout and adapter choices
     * follow the strings actually loaded. Example: LANG_CODE "ar" with no rows in string_info ends
     * with English strings and the left-to-right layout in init.
     */
    private void getStringHash()
    {
        sqlString = "SELECT name,value FROM string_info WHERE code = '"+strLangCode+"'";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d(TAG, sqlString);

        // A fresh map on each query, so strings from an earlier language never mix with the new
        // ones.
        stringHash = new HashMap<String, String>();

        while (cursor.moveToNext()) {
            stringHash.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        // An empty result means the language has no rows in string_info.
        if(stringHash.size() <= 0)
        {
            strLangCode = "en";
            sqlString = "SELECT name,value FROM string_info WHERE code = '"+strLangCode+"'";
            cursor = db.rawQuery(sqlString, null);
            IMLog.d(TAG, sqlString);

            stringHash = new HashMap<String, String>();

            while (cursor.moveToNext()) {
                stringHash.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        IMLog.d(TAG, strLangCode);
        IMLog.d(TAG, "string_30:"+stringHash.get("string_30"));
    }

    /**
     * Handles the InformationActivity popup opened by showPopup under request code 1. Only
     * RESULT_OK with POPUP_RETURN equal to "OK" retries through getNetwork; any other answer, or
     * null data, leaves the user on the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            switch(requestCode){
                case 1:

                    if(resultCode == RESULT_OK){
                        String sReturn_DATA = "";
                        // A missing extra leaves sReturn_DATA as "", so the equals check below
                        // never runs on null.
                        if(data.getStringExtra("POPUP_RETURN") != null)
                        {
                            sReturn_DATA = data.getStringExtra("POPUP_RETURN");
                        }
                        IMLog.d(TAG, sReturn_DATA);
                        if (sReturn_DATA.equals("OK")) {
                            getNetwork();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens InformationActivity with localized title, text and button labels, and its answer
     * returns to onActivityResult under request code 1. goYnNetWork and getNetwork call it when
     * there is no network, and goYnNetWork does so only when the nation also has no local product
     * rows.
     */
    private void showPopup() {
        Intent intent = new Intent(this, InformationActivity.class);

        intent.putExtra("TITLE", stringHash.get("string_02"));
        intent.putExtra("INFOMATION", stringHash.get("string_03"));
        intent.putExtra("TITLE_OK", stringHash.get("string_04"));
        intent.putExtra("TITLE_NO", stringHash.get("string_53"));
        startActivityForResult(intent,1);
    }

    /**
     * Binds views after the strings are loaded and ends by loading the nation list off the UI
     * thread. Both branches assign the same four progress-step fields plus btn_prev and txt_title.
     * Later code can therefore drive the steps without knowing which set is visible.
     */
    private void init() {

        setLayout();
        nationListview = (ListView) findViewById(R.id.nationlistview);
        progressbar_base = (LinearLayout) findViewById(R.id.progressbar_base);
        progressbar_arep = (LinearLayout) findViewById(R.id.progressbar_arep);
        setting_title_base = (RelativeLayout) findViewById(R.id.setting_title_base);
        setting_title_arep = (RelativeLayout) findViewById(R.id.setting_title_arep);
        // The language codes ar, areg and arb switch to the mirrored title bar and progress steps.
        if( strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb"))
        {
            progressbar_arep.setVisibility(View.VISIBLE);
            layout_progress_start = (LinearLayout)findViewById(R.id.layout_arep_progress_start);
            layout_progress_middle = (LinearLayout)findViewById(R.id.layout_arep_progress_middle);
            layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_arep_progress_middle_end);
            layout_progress_end = (LinearLayout)findViewById(R.id.layout_arep_progress_end);
            setting_title_arep.setVisibility(View.VISIBLE);
            btn_prev = (ImageButton)findViewById(R.id.arep_pre);
            txt_title = (TextView)findViewById(R.id.txt_arep_title);
        }
        else
        {
            progressbar_base.setVisibility(View.VISIBLE);
            layout_progress_start = (LinearLayout)findViewById(R.id.layout_progress_start);
            layout_progress_middle = (LinearLayout)findViewById(R.id.layout_progress_middle);
            layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_progress_middle_end);
            layout_progress_end = (LinearLayout)findViewById(R.id.layout_progress_end);
            setting_title_base.setVisibility(View.VISIBLE);
            btn_prev = (ImageButton)findViewById(R.id.pre);
            txt_title = (TextView)findViewById(R.id.txt_title);
        }

        // The title falls back to "Country" when NATION_NAME_LNG is unset.
        txt_title.setText(prefs.getString("NATION_NAME_LNG", "Country"));
        btn_prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                close();

            }
        });
        new AsyncTaskNationList().execute();

    }

    /**
     * finish comes first because overridePendingTransition applies to the transition that was just
     * started.
     */
    private void close() {
        finish();
        callCloseTransition();
    }

    /**
     * Runs on the UI thread after getNationList. It builds the grouped adapter from mGroupList and
     * mChildList and the flat adapter from nationInfoList, then marks the preselected rows. The
     * click handlers it wires on both lists end in goYnNetWork.
     */
    private void setNationList() {
        baseExpandableAdapter = new BaseExpandableAdapter(this, mGroupList, mChildList, strLangCode );
        // Highlights the row that matched the caller's nation; with no match the highlight stays
        // on group 0, child 0.
        baseExpandableAdapter.setSelectedIndex(intNationOrderGroup, intNationOrderChild);
        mListView.setAdapter(baseExpandableAdapter);

        // Returning false leaves the event unconsumed, so the list does its default expand or
        // collapse.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // In offline mode no nation can be chosen: the toast shows string_173, and the
                // selection and pNationInfo are left unchanged.
                if(prefs.getBoolean("OFFLINE_MODE",false)) {
                    Toast.makeText(SettingCountry2ndActivity.this, stringHash.get("string_173"), Toast.LENGTH_LONG).show();
                    return false;
                }else {

                    NationInfo info = new NationInfo();
                    // groupPosition maps straight to a region list, in the same order that
                    // mChildList was filled.
                    switch (groupPosition) {
                        case 0: {
                            info = nationInfoList1.get(childPosition);
                        }
                        break;
                        case 1: {
                            info = nationInfoList2.get(childPosition);
                        }
                        break;
                        case 2: {
                            info = nationInfoList3.get(childPosition);
                        }
                        break;
                        case 3: {
                            info = nationInfoList4.get(childPosition);
                        }
                        break;
                    }

                    // The selection is stored and redrawn before goYnNetWork, because that call
                    // may finish the activity or start a download.
                    intNationOrderGroup = groupPosition;
                    intNationOrderChild = childPosition;
                    baseExpandableAdapter.setSelectedIndex(intNationOrderGroup, intNationOrderChild);
                    baseExpandableAdapter.notifyDataSetChanged();
                    pNationInfo = info;
                    goYnNetWork();

                    return false;
                }
            }
        });
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // The flat list includes section header rows, so its positions match intNationOrder as
        // computed in getNationList.
        countryRadioListAdapter = new CountryRadioListAdapter(this, nationInfoList, strLangCode);
        countryRadioListAdapter.notifyDataSetChanged();
        nationListview.setAdapter(countryRadioListAdapter);

        nationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                NationInfo info = new NationInfo();
                // position counts header rows too, the same way nationInfoList is laid out.
                info = nationInfoList.get(position);

                countryRadioListAdapter.setSelectedIndex(position);
                countryRadioListAdapter.notifyDataSetChanged();
                pNationInfo = info;
                goYnNetWork();
            }
        });

        IMLog.d(TAG, "" + nationInfoList.size());
        countryRadioListAdapter.setSelectedIndex(intNationOrder);
    }

    /**
     * Decides how to apply pNationInfo by first counting its product rows in product_table_name.
     * With no network and at least one row, it returns the nation to the caller through setResult
     * and stores its language. With no network and no rows it shows the popup. With a network it
     * records strNationCode and hands off to connectNetwork.
     */
    private void goYnNetWork()
    {
        int recCnt = 0;
        // Takes the readable database from helper, replacing db before the count query.
        db = helper.getReadableDatabase();

        sqlString = "SELECT count(*) FROM "+product_table_name+" WHERE nation_code = '" + pNationInfo.nation_code + "'";

        cursor = db.rawQuery(sqlString, null);

        // count(*) yields a single row; recCnt keeps its initial 0 if the cursor had none.
        while (cursor.moveToNext()) {
            recCnt = cursor.getInt(0);

        }
        cursor.close();
        IMLog.d(TAG, "sqlString:" + sqlString);

        IMLog.d(TAG, "recCnt:" + recCnt);
        if (!isAvailNetwork(this)) {

            if (recCnt > 0) {
                // The result intent carries every field of the chosen row under the same NATION_*
                // keys that setEndDataDownloadUi writes to preferences.
                Intent intent = new Intent();
                intent.putExtra("NATION_CODE", pNationInfo.nation_code);
                intent.putExtra("NATION_EN", pNationInfo.nation_en);
                intent.putExtra("NATION_NAME", pNationInfo.nation_name);
                intent.putExtra("NATION_FLAG", pNationInfo.nation_image);
                intent.putExtra("NATION_MONEY", pNationInfo.nation_currency);
                intent.putExtra("NATION_TEMP_OUT", pNationInfo.nation_out_temp);
                intent.putExtra("NATION_TEMP_SET", pNationInfo.nation_set_temp);
                intent.putExtra("NATION_BTP", pNationInfo.nation_btp);
                intent.putExtra("NATION_MAX", pNationInfo.nation_load);
                intent.putExtra("NATION_TEMP", pNationInfo.nation_temperature);
                intent.putExtra("NATION_LENGTH", pNationInfo.nation_length);

                // Looks up the nation's language code; for example "CL" gives "escl". The
                // language_info row found supplies LANG_CODE and LANG_NAME. When no row matches,
                // both preferences keep their old values; when several match, the last one wins.
                sqlString = "SELECT code, name FROM language_info WHERE code = '"+getLanguageCode(pNationInfo.nation_code, pNationInfo.nation_en)+"'";
                cursor = db.rawQuery(sqlString, null);
                SharedPreferences sp = getBaseContext().getSharedPreferences("PAYBACK", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                while (cursor.moveToNext()) {
                    editor.putString("LANG_CODE",cursor.getString(0));
                    editor.putString("LANG_NAME",cursor.getString(1));
                }
                // commit writes synchronously, so the language is stored before the activity
                // finishes.
                editor.commit();
                setResult(RESULT_OK, intent);
                finish();
                callCloseTransition();
            } else {
                showPopup();
            }
        } else {
            // getNationInfo and setNationInfo later match on strNationCode, so it is set before
            // the network call starts.
            strNationCode = pNationInfo.nation_code;
            viewProgressDialog();
            connectNetwork();
        }
    }

    /**
     * Same exit as close: finish and then the close animation, without calling setResult.
     */
    @Override
    public void onBackPressed() {
        finish();
        callCloseTransition();
    }

    /**
     * Reads all nations ordered by name and sorts each into a region list by its two-letter code;
     * a code in none of the sets ends up in no list. It then builds the group titles, the child
     * lists and the flat list with headers. Finally it finds where the caller's nation sits in
     * both views. It runs off the UI thread and touches only data, not views.
     */
    private void getNationList() {
        sqlString = "SELECT nation_info.code,nation_info.name,nation_info.flag,nation_info.money,nation_info.temp_out,nation_info.temp_set,nation_info.btp,nation_info.max,nation_info.nation_temperature,nation_info.nation_length FROM nation_info order by nation_info.name";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d(TAG, sqlString);

        NationInfo info = new NationInfo();
        NationInfo tmpInfo = new NationInfo();

        nationInfoList  = new ArrayList<NationInfo>();

        nationInfoList1 = new ArrayList<NationInfo>();
        nationInfoList2 = new ArrayList<NationInfo>();
        nationInfoList3 = new ArrayList<NationInfo>();

        mGroupList = new ArrayList<String>();
        mChildList = new ArrayList<ArrayList<NationInfo>>();

        while (cursor.moveToNext()) {
            info = new NationInfo();
            info.nation_code = cursor.getString(0);
            info.nation_name = cursor.getString(1);
            // MM gets two rows. This one is marked " (Unicode)" with nation_en "0", and a "
            // (Zawgyi)" copy with nation_en "1" is added further down; getLanguageCode tells them
            // apart by that flag.
            if(cursor.getString(0).equals("MM")){
                info.nation_name = info.nation_name+ " (Unicode)";
            }
            info.nation_image = cursor.getString(2);
            info.nation_currency = cursor.getString(3);
            info.nation_out_temp = cursor.getString(4);
            info.nation_set_temp = cursor.getString(5);
            info.nation_btp = cursor.getString(6);
            info.nation_load = cursor.getString(7);
            info.nation_temperature = cursor.getString(8);
            info.nation_length = cursor.getString(9);
            // nation_en "0" marks the default entry of a code; only the extra MM row uses "1".
            info.nation_en = "0";

            if(cursor.getString(0).equals("MX") || cursor.getString(0).equals("PE") || cursor.getString(0).equals("CO") || cursor.getString(0).equals("CL") || cursor.getString(0).equals("PA") ||
                    cursor.getString(0).equals("AR") || cursor.getString(0).equals("CR") || cursor.getString(0).equals("DO") || cursor.getString(0).equals("SV")|| cursor.getString(0).equals("GT")||
                    cursor.getString(0).equals("HN")|| cursor.getString(0).equals("NI")|| cursor.getString(0).equals("UY")|| cursor.getString(0).equals("PR")|| cursor.getString(0).equals("JM")||
                    cursor.getString(0).equals("EC")|| cursor.getString(0).equals("BO")|| cursor.getString(0).equals("PY")|| cursor.getString(0).equals("BR"))
            {
                // PA is inserted at the front, so it heads group 0 even though the query sorts by
                // name; every other code keeps name order.
                if(cursor.getString(0).equals("PA")) {
                    nationInfoList1.add(0, info);
                }else{
                    nationInfoList1.add(info);
                }
            }else if(cursor.getString(0).equals("AU") || cursor.getString(0).equals("PH") || cursor.getString(0).equals("IN") || cursor.getString(0).equals("ID") || cursor.getString(0).equals("VN") ||
                     cursor.getString(0).equals("TH") || cursor.getString(0).equals("MM") || cursor.getString(0).equals("KH") || cursor.getString(0).equals("CN") || cursor.getString(0).equals("BD")||
                     cursor.getString(0).equals("LK") || cursor.getString(0).equals("NP") || cursor.getString(0).equals("SG") || cursor.getString(0).equals("IN"))
            {
                // Asia group, which includes the Unicode MM row.
                nationInfoList2.add(info);
            }else if(cursor.getString(0).equals("NG") || cursor.getString(0).equals("ZA") || cursor.getString(0).equals("MA") || cursor.getString(0).equals("TN") || cursor.getString(0).equals("DZ") ||
                cursor.getString(0).equals("EG") || cursor.getString(0).equals("CM") || cursor.getString(0).equals("AO") || cursor.getString(0).equals("CG")|| cursor.getString(0).equals("GH")||
                cursor.getString(0).equals("IO")|| cursor.getString(0).equals("SN")|| cursor.getString(0).equals("SA")|| cursor.getString(0).equals("IR")|| cursor.getString(0).equals("IQ")||
                cursor.getString(0).equals("AE")|| cursor.getString(0).equals("QA")|| cursor.getString(0).equals("KW")|| cursor.getString(0).equals("OM")|| cursor.getString(0).equals("BH")||
                cursor.getString(0).equals("KE")|| cursor.getString(0).equals("SD")|| cursor.getString(0).equals("TZ")|| cursor.getString(0).equals("UG")|| cursor.getString(0).equals("ZM")||

                cursor.getString(0).equals("RW")||cursor.getString(0).equals("ET")||cursor.getString(0).equals("SO")||cursor.getString(0).equals("GA")||cursor.getString(0).equals("TG")||
                cursor.getString(0).equals("ZA")||cursor.getString(0).equals("TN")||cursor.getString(0).equals("DZ")||cursor.getString(0).equals("MU")||cursor.getString(0).equals("ML")||
                cursor.getString(0).equals("BF")||cursor.getString(0).equals("MZ")||cursor.getString(0).equals("TR")||

                cursor.getString(0).equals("JO")||cursor.getString(0).equals("LB")||cursor.getString(0).equals("SY")||cursor.getString(0).equals("IL")||cursor.getString(0).equals("PS")
                )
            {
                // Middle East Asia & Africa group. The conditions are ORed, so a code listed twice
                // still adds its row only once.
                nationInfoList3.add(info);
            }else if(cursor.getString(0).equals("DE") || cursor.getString(0).equals("CZ") || cursor.getString(0).equals("SK") || cursor.getString(0).equals("HU") || cursor.getString(0).equals("SI")||
                cursor.getString(0).equals("HR") || cursor.getString(0).equals("RS") || cursor.getString(0).equals("BG")|| cursor.getString(0).equals("PT")|| cursor.getString(0).equals("FR")||
                cursor.getString(0).equals("IT") || cursor.getString(0).equals("ES") || cursor.getString(0).equals("NL")|| cursor.getString(0).equals("BE")|| cursor.getString(0).equals("AL")||
                cursor.getString(0).equals("PL")
                )
            {
                // Europe group; its title and flat-list section are added only when
                // APPLICATION_TYPE is "0".
                nationInfoList4.add(info);
            }

            if(cursor.getString(0).equals("SA") || cursor.getString(0).equals("AE") || cursor.getString(0).equals("QA") || cursor.getString(0).equals("KW") || cursor.getString(0).equals("OM")||
                cursor.getString(0).equals("BH") || cursor.getString(0).equals("KE") || cursor.getString(0).equals("SD")|| cursor.getString(0).equals("TZ")|| cursor.getString(0).equals("UG")||
                cursor.getString(0).equals("ZM") || cursor.getString(0).equals("RW") || cursor.getString(0).equals("ET")|| cursor.getString(0).equals("SO")|| cursor.getString(0).equals("EG")||
                        cursor.getString(0).equals("MM") ||
                cursor.getString(0).equals("GH") || cursor.getString(0).equals("IO") || cursor.getString(0).equals("SN")|| cursor.getString(0).equals("CM")|| cursor.getString(0).equals("CG")||
                cursor.getString(0).equals("AO") || cursor.getString(0).equals("MA") || cursor.getString(0).equals("GA")|| cursor.getString(0).equals("TG")|| cursor.getString(0).equals("TN")||
                cursor.getString(0).equals("DZ") || cursor.getString(0).equals("ML") || cursor.getString(0).equals("BF")|| cursor.getString(0).equals("MZ"))
            {

                // Copies the cursor row into a second NationInfo, which for MM gets the Zawgyi
                // suffix and nation_en "1".
                tmpInfo = new NationInfo();
                tmpInfo.nation_code = cursor.getString(0);
                tmpInfo.nation_name = cursor.getString(1);
                if(cursor.getString(0).equals("MM")) {
                    tmpInfo.nation_name = cursor.getString(1) + " (Zawgyi)";
                    tmpInfo.nation_en = "1";
                }
                tmpInfo.nation_image = cursor.getString(2);
                tmpInfo.nation_currency = cursor.getString(3);
                tmpInfo.nation_out_temp = cursor.getString(4);
                tmpInfo.nation_set_temp = cursor.getString(5);
                tmpInfo.nation_btp = cursor.getString(6);
                tmpInfo.nation_load = cursor.getString(7);
                tmpInfo.nation_temperature = cursor.getString(8);
                tmpInfo.nation_length = cursor.getString(9);
                // The copy is appended in the same iteration as the Unicode row, so the two MM
                // entries sit next to each other in Asia.
                if( cursor.getString(0).equals("MM")) {
                    nationInfoList2.add(tmpInfo);
                }
                if(cursor.getString(0).equals("SA") || cursor.getString(0).equals("AE") || cursor.getString(0).equals("QA") || cursor.getString(0).equals("KW") || cursor.getString(0).equals("OM")||
                        cursor.getString(0).equals("BH") || cursor.getString(0).equals("KE") || cursor.getString(0).equals("SD")|| cursor.getString(0).equals("TZ")|| cursor.getString(0).equals("UG")||
                        cursor.getString(0).equals("ZM") || cursor.getString(0).equals("RW") || cursor.getString(0).equals("ET")|| cursor.getString(0).equals("SO")|| cursor.getString(0).equals("EG")||
                        cursor.getString(0).equals("GH") || cursor.getString(0).equals("IO") || cursor.getString(0).equals("SN")|| cursor.getString(0).equals("CM")|| cursor.getString(0).equals("CG")||
                        cursor.getString(0).equals("AO") || cursor.getString(0).equals("MA") || cursor.getString(0).equals("GA")|| cursor.getString(0).equals("TG")|| cursor.getString(0).equals("TN")||
                        cursor.getString(0).equals("DZ") || cursor.getString(0).equals("ML") || cursor.getString(0).equals("BF")|| cursor.getString(0).equals("MZ"))
                {

                }
            }

        }
        cursor.close();

        // Read again from the preferences: only "0" adds Europe, while the other three group
        // titles are added unconditionally.
        String strApptype = getBaseContext().getSharedPreferences("PAYBACK",MODE_PRIVATE).getString("APPLICATION_TYPE", "");
        mGroupList.add("Central & South America");
        mGroupList.add("Asia");
        mGroupList.add("Middle East Asia & Africa");

        if(strApptype.equals("0")) {

            mGroupList.add("Europe");
        }

        // Child lists go in the same order as the group titles, since the expandable adapter pairs
        // them by index.
        mChildList.add(nationInfoList1);
        mChildList.add(nationInfoList2);
        mChildList.add(nationInfoList3);
        mChildList.add(nationInfoList4);

        // Headers in the flat list are NationInfo rows with code "SECTION" and the group title as
        // name. For example, with 19 rows in group 0 the Asia header lands at index 20.
        info      = new NationInfo();
        info.nation_code = "SECTION";
        info.nation_name = "Central & South America";
        nationInfoList.add(info);

        nationInfoList.addAll(nationInfoList1);

        info      = new NationInfo();
        info.nation_name = "Asia";
        info.nation_code = "SECTION";
        nationInfoList.add(info);

        nationInfoList.addAll(nationInfoList2);

        info      = new NationInfo();
        info.nation_name = "Middle East Asia & Africa";
        info.nation_code = "SECTION";
        nationInfoList.add(info);

        nationInfoList.addAll(nationInfoList3);

        if(strApptype.equals("0")) {
            info = new NationInfo();
            info.nation_name = "Europe";
            info.nation_code = "SECTION";
            nationInfoList.add(info);

            nationInfoList.addAll(nationInfoList4);
        }

        // The loop has no break, so the last row matching both code and en flag sets
        // intNationOrder; with no match it keeps its previous value.
        for (int i = 0; i < nationInfoList.size(); i++) {
            info = nationInfoList.get(i);

            if (info.nation_code.equals(intentNationCode)&& info.nation_en.equals(intentNationCodeEn)) {
                intNationOrder = i;

            }
        }

        // isnext stops the search at the first group that holds a match, and within a group the
        // last matching index is kept. Example: the Zawgyi MM row (nation_en "1") matches only in
        // group 1, at the index right after the Unicode row.
        boolean isnext = false;
        for (int i = 0; i < nationInfoList1.size(); i++) {
            info = nationInfoList1.get(i);
            if (info.nation_code.equals(intentNationCode) && info.nation_en.equals(intentNationCodeEn)) {
                intNationOrderGroup = 0;
                intNationOrderChild = i;
                isnext = true;
            }
        }
        if(!isnext) {
            for (int i = 0; i < nationInfoList2.size(); i++) {
                info = nationInfoList2.get(i);
                if (info.nation_code.equals(intentNationCode) && info.nation_en.equals(intentNationCodeEn)) {
                    intNationOrderGroup = 1;
                    intNationOrderChild = i;
                    isnext = true;
                }
            }
        }
        if(!isnext) {
            for (int i = 0; i < nationInfoList3.size(); i++) {
                info = nationInfoList3.get(i);
                if (info.nation_code.equals(intentNationCode) && info.nation_en.equals(intentNationCodeEn)) {
                    intNationOrderGroup = 2;
                    intNationOrderChild = i;
                    isnext = true;
                }
            }
        }
        if(!isnext) {
            for (int i = 0; i < nationInfoList4.size(); i++) {
                info = nationInfoList4.get(i);
                if (info.nation_code.equals(intentNationCode) && info.nation_en.equals(intentNationCodeEn)) {
                    intNationOrderGroup = 3;
                    intNationOrderChild = i;
                }
            }
        }
        IMLog.d(TAG, ""+nationInfoList.size());
    }

    /**
     * NetWorkActivity hook: hides the network progress dialog and starts AsyncNationInfo, which
     * reads the local versions and applies those from intData.
     */
    @Override
    protected void nextjob() {
        goneProgressDialog();
        new AsyncNationInfo().execute();
    }

    /**
     * Hook that shows the third of the four progress steps along with the string_22 message.
     */
    @Override
    protected  void setMidlleDataDownloadUi()
    {
        layout_progress_start.setVisibility(View.GONE);
        layout_progress_middle.setVisibility(View.GONE);
        layout_progress_middle_end.setVisibility(View.VISIBLE);
        layout_progress_end.setVisibility(View.GONE);
        txt_infomation.setText(stringHash.get("string_22"));
    }

    /**
     * Final hook: shows the last step, saves pNationInfo and its language to preferences, and
     * opens the main screen for the current product type. The dialog is hidden 500 ms later
     * through a Handler, so the finished step stays visible briefly.
     */
    @Override
    protected  void setEndDataDownloadUi()
    {
        layout_progress_start.setVisibility(View.GONE);
        layout_progress_middle.setVisibility(View.GONE);
        layout_progress_middle_end.setVisibility(View.GONE);
        layout_progress_end.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideProgressDialog();
            }
        }, 500);

        sqlString = "SELECT code, name FROM language_info WHERE code = '"+getLanguageCode(pNationInfo.nation_code, pNationInfo.nation_en)+"'";

        cursor = db.rawQuery(sqlString, null);
        SharedPreferences sp = getBaseContext().getSharedPreferences("PAYBACK", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the full chosen row under the NATION_* keys, the same keys goYnNetWork sends back
        // as intent extras.
        editor.putString("NATION_CODE", pNationInfo.nation_code);
        editor.putString("NATION_EN", pNationInfo.nation_en);
        editor.putString("NATION_NAME", pNationInfo.nation_name);
        editor.putString("NATION_FLAG", pNationInfo.nation_image);
        editor.putString("NATION_MONEY", pNationInfo.nation_currency);
        editor.putString("NATION_TEMP_OUT", pNationInfo.nation_out_temp);
        editor.putString("NATION_TEMP_SET", pNationInfo.nation_set_temp);
        editor.putString("NATION_BTP", pNationInfo.nation_btp);
        editor.putString("NATION_MAX", pNationInfo.nation_load);
        editor.putString("NATION_TEMP", pNationInfo.nation_temperature);
        editor.putString("NATION_LENGTH", pNationInfo.nation_length);
        String strLangcode = getLanguageCode(pNationInfo.nation_code, pNationInfo.nation_en);
        // LANG_SETTING "local", which is also the default, takes the nation's language; any other
        // value forces "en". LANG_NAME gets the mapped code in either case.
        if(sp.getString("LANG_SETTING","local").equals("local")){
            editor.putString("LANG_CODE",strLangcode);
        }else{
            editor.putString("LANG_CODE","en");
        }
        editor.putString("LANG_NAME",strLangcode);
        editor.commit();
        Intent intent;
        // APPLICATION_TYPE "0" opens MainActivity and any other value opens CacMainActivity.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target.
        if(sp.getString("APPLICATION_TYPE", "").equals("0"))
        {
            intent = new Intent(this, MainActivity.class);
        }else {
            intent = new Intent(this, CacMainActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        callCloseTransition();
        finish();

    }

    /**
     * Maps a nation to a language code through a chain of independent ifs, so a later match
     * overwrites an earlier one and the last matching block decides. The code is read from
     * pNationInfo, and only the MM case consults the nation_en argument. A code matched by no
     * block, such as "NP", returns the initial langCode.
     */
    private String getLanguageCode(String nation_code, String nation_en) {
        String langCode = "";
        if(pNationInfo.nation_code.equals("MX"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("AR"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("BO"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("CR"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("DO"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("SV"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("EC"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("GT"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("HN"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("JM"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("NI"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("PY"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("PR"))
        {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("UY"))
        {
            langCode = "es";
        }
        // PE, CO, CL and PA get their own codes instead of the plain "es" used above.
        if(pNationInfo.nation_code.equals("PE"))
        {
            langCode = "espe";
        }
        if(pNationInfo.nation_code.equals("CO"))
        {
            langCode = "esco";
        }
        if(pNationInfo.nation_code.equals("CL"))
        {
            langCode = "escl";
        }
        if(pNationInfo.nation_code.equals("PA"))
        {
            langCode = "espa";
        }
        if(pNationInfo.nation_code.equals("IN"))
        {
            langCode = "ei";
        }
        if(pNationInfo.nation_code.equals("BD")||pNationInfo.nation_code.equals("LK")) {
            langCode = "en";
        }
        if(pNationInfo.nation_code.equals("AU")||pNationInfo.nation_code.equals("PH")) {
            langCode = "en";
        }
        if(pNationInfo.nation_code.equals("NG")||pNationInfo.nation_code.equals("ZA")) {
            langCode = "en";
        }
        if(pNationInfo.nation_code.equals("IR")) {
            langCode = "en";
        }
        if(pNationInfo.nation_code.equals("MU")) {
            langCode = "en";
        }
        if(pNationInfo.nation_code.equals("KH")) {
            langCode = "kh";
        }
        if(pNationInfo.nation_code.equals("TR")) {
            langCode = "tur";
        }
        if(pNationInfo.nation_code.equals("ID")) {
            langCode = "id";
        }
        // TN is also in the larger set further down, which comes later, so TN ends up as "arb",
        // while MA and DZ stay "fr".
        if(pNationInfo.nation_code.equals("MA")||pNationInfo.nation_code.equals("TN")||pNationInfo.nation_code.equals("GH")||pNationInfo.nation_code.equals("IO")||pNationInfo.nation_code.equals("SN")||pNationInfo.nation_code.equals("CM")||pNationInfo.nation_code.equals("CG")||pNationInfo.nation_code.equals("GA")||
           pNationInfo.nation_code.equals("TG")||pNationInfo.nation_code.equals("ML")||pNationInfo.nation_code.equals("BF")){
            langCode = "fr";
        }
        if(pNationInfo.nation_code.equals("AO")||pNationInfo.nation_code.equals("MZ")) {
            langCode = "port";
        }
        if(pNationInfo.nation_code.equals("DZ")) {
            langCode = "fr";
        }
        if(pNationInfo.nation_code.equals("VN")) {
            langCode = "vn";
        }
        if(pNationInfo.nation_code.equals("CN")||pNationInfo.nation_code.equals("SG")) {
            langCode = "cn";
        }
        if(pNationInfo.nation_code.equals("TH")) {
            langCode = "th";
        }
        // The Zawgyi row (nation_en "1") gets "mmr" and the Unicode row gets "mmru".
        if(pNationInfo.nation_code.equals("MM")) {
            if(nation_en.equals("1")) {
                langCode = "mmr";
            }else{
                langCode = "mmru";
            }
        }
        if(pNationInfo.nation_code.equals("IL")) {
            langCode = "he";
        }
        // Any code in this set ends as "arb", one of the codes that makes init choose the mirrored
        // layout.
        if(pNationInfo.nation_code.equals("SA") || pNationInfo.nation_code.equals("AE") || pNationInfo.nation_code.equals("QA") || pNationInfo.nation_code.equals("KW") || pNationInfo.nation_code.equals("OM")||
                pNationInfo.nation_code.equals("BH") || pNationInfo.nation_code.equals("IQ") || pNationInfo.nation_code.equals("KE")|| pNationInfo.nation_code.equals("SD")|| pNationInfo.nation_code.equals("TZ")||
                pNationInfo.nation_code.equals("UG") || pNationInfo.nation_code.equals("ZM")|| pNationInfo.nation_code.equals("RW") || pNationInfo.nation_code.equals("ET") || pNationInfo.nation_code.equals("SO")|| pNationInfo.nation_code.equals("EG")||
                pNationInfo.nation_code.equals("TN") || pNationInfo.nation_code.equals("JO") || pNationInfo.nation_code.equals("LB")|| pNationInfo.nation_code.equals("SY")|| pNationInfo.nation_code.equals("PS"))
        {
            langCode = "arb";
        }

        if(pNationInfo.nation_code.equals("PT")) {
            langCode = "port";
        }
        if(pNationInfo.nation_code.equals("DE")) {
            langCode = "de";
        }
        if(pNationInfo.nation_code.equals("PL")) {
            langCode = "pl";
        }
        if(pNationInfo.nation_code.equals("CZ")) {
            langCode = "cz";
        }
        if(pNationInfo.nation_code.equals("SK")) {
            langCode = "sk";
        }
        if(pNationInfo.nation_code.equals("HU")) {
            langCode = "hu";
        }
        if(pNationInfo.nation_code.equals("SL") || pNationInfo.nation_code.equals("SI")) {
            langCode = "sl";
        }
        if(pNationInfo.nation_code.equals("HR")) {
            langCode = "hr";
        }
        if(pNationInfo.nation_code.equals("SP")) {
            langCode = "sp";
        }
        if(pNationInfo.nation_code.equals("BG")) {
            langCode = "bg";
        }
        if(pNationInfo.nation_code.equals("AL")) {
            langCode = "al";
        }
        if(pNationInfo.nation_code.equals("PORT")) {
            langCode = "port";
        }
        if(pNationInfo.nation_code.equals("FR")) {
            langCode = "fr";
        }
        if(pNationInfo.nation_code.equals("IT")) {
            langCode = "it";
        }
        if(pNationInfo.nation_code.equals("ES")) {
            langCode = "es";
        }
        if(pNationInfo.nation_code.equals("NL")) {
            langCode = "nl";
        }
        if(pNationInfo.nation_code.equals("BE")) {
            langCode = "fr";
        }
        if(pNationInfo.nation_code.equals("BR")) {
            langCode = "ptbr";
        }
        return langCode;
    }

    /**
     * First startup step: getStringHash runs in the background, then the popup texts are set and
     * init runs on the UI thread.
     */
    private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {

        private AsyncTaskStringHash() {
            super();
        }

        /**
         * Only database work happens here; no views are touched.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            getStringHash();

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            txt_popup_title = (TextView)findViewById(R.id.txt_popup_title); // views only on the UI thread
            txt_popup_title.setText(stringHash.get("string_23"));
            txt_infomation = (TextView)findViewById(R.id.txt_infomation);
            txt_infomation.setText(stringHash.get("string_22"));
            init();
        }
    }

    /**
     * Second startup step, started by init: getNationList runs in the background, and
     * setNationList runs on the UI thread once all lists are complete.
     */
    private class AsyncTaskNationList extends AsyncTask<Void, Integer, Void> {

        private AsyncTaskNationList() {
            super();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            getNationList();

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            setNationList();
        }
    }

    /**
     * Reads the nation's local versions in the background, then on the UI thread applies the
     * values from intData and starts the product download.
     */
    private class AsyncNationInfo extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            getNationInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            setNationInfo();
        }
    }

    /**
     * Loads the local RAC and CAC product versions and the local weather version for
     * strNationCode. With several matching rows the last one wins; with none, the fields keep
     * their earlier values.
     */
    private void getNationInfo()
    {
        sqlString = "SELECT nation_product_version_rac, nation_product_version_cac, nation_weather_version FROM nation_info WHERE code = '"+strNationCode+"'";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d(TAG, sqlString);

        while (cursor.moveToNext()) {
            nation_product_version_rac = cursor.getString(0);
            nation_product_version_cac = cursor.getString(1);
            strLocalWeatherVersion = cursor.getString(2);
        }
        cursor.close();
    }

    /**
     * Scans intData.nation_list for strNationCode and copies that entry's product version into the
     * RAC or CAC field, chosen by mIsRAC. It also copies the product file name and the weather
     * version and file name, and the last matching entry wins. It then shows the second progress
     * step with string_21, shows the dialog and starts AsyncTaskDownloadProduct.
     */
    private void setNationInfo(){
        NationInfo info = new NationInfo();
        for(int i = 0; i < intData.nation_list.size(); i++){
            info = new NationInfo();
            info = intData.nation_list.get(i);
            if(info.nation_code.equals(strNationCode)) {
                if(mIsRAC) {
                    nation_product_version_rac = info.nation_product_version;
                }else{
                    nation_product_version_cac = info.nation_product_version;
                }
                nation_product_file = info.nation_product_file;
                nation_weather_version = info.nation_weather_version;
                nation_weather_file = info.nation_weather_file;
            }
        }

        // Second of four steps: only the middle view is visible.
        layout_progress_start.setVisibility(View.GONE);
        layout_progress_middle.setVisibility(View.VISIBLE);
        layout_progress_middle_end.setVisibility(View.GONE);
        layout_progress_end.setVisibility(View.GONE);
        txt_infomation.setText(stringHash.get("string_21"));
        showProgressDialog();

        new AsyncTaskDownloadProduct().execute();

    }

    // 网络
    private void getNetwork() {
        // Retry path after the popup: it checks connectivity again, so answering OK while still
        // offline reopens the popup. Otherwise it starts the same network flow as goYnNetWork,
        // without the local product count.
        if (!isAvailNetwork(this)) { // off line
            showPopup();
        } else { // on line
            strNationCode = pNationInfo.nation_code;
            viewProgressDialog();
            connectNetwork();
        }
    }



    /**
     * Exit animation pair; it is called right after finish so it applies to that transition.
     */
    public void callCloseTransition() {
        overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
    }

    /**
     * After the base class handling, starts AsyncNationInfo just as nextjob does, so either hook
     * leads into the product download.
     */
    @Override
    protected void postParsingBasicInfoUI() {
        super.postParsingBasicInfoUI();
        new AsyncNationInfo().execute();
    }

    /**
     * Looks up the expandable list; init calls this first, before setNationList uses mListView.
     */
    private void setLayout(){
        mListView = (ExpandableListView) findViewById(R.id.elv_list);
    }
}
