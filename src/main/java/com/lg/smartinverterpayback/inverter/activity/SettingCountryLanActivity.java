/*
 * Runs a setup screen where the user picks a country. It lists nations from the local database
 * under region headers, saves the chosen nation to the PAYBACK preferences, and then continues.
 * When online it downloads that nation's data; when offline it reuses product rows already stored.
 * Either way it then opens the main screen. onCreate builds the nation step and starts two
 * background loads: one for the nation list and one for UI strings keyed like string_28. The
 * string loader also acts as the exit gate: its first run only fills stringHash and sets iMode to
 * 1, and every later run posts goMain. The APPLICATION_TYPE preference ("0" or anything else)
 * picks the product table, the version column, whether Europe is listed and which main activity
 * opens.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.CountryRadioListAdapter;
import com.lg.smartinverterpayback.inverter.adapter.LanguageListRadioAdapter;
import com.lg.smartinverterpayback.inverter.data.LanguageInfo;
import com.lg.smartinverterpayback.inverter.data.NationInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SettingCountryLanActivity extends NetWorkActivity {
	private static String TAG = "SettingCountryLanActivity";
	private ListView languageListview;
	private ListView nationListview;

	private CountryRadioListAdapter countryRadioListAdapter;

	private LanguageListRadioAdapter languageListAdapter;
	private RelativeLayout layer_step_language_line;
	private TextView layer_step_language_image;
	private TextView layer_step_language_title;
	private TextView layer_step_language_content;

	private RelativeLayout layer_step_nation_line;
	private TextView layer_step_nation_image;
	private TextView layer_step_nation_title;
	private TextView layer_step_nation_content;

	private SharedPreferences prefs;

	/**
	 * Shared scratch for the SQL text of whichever query ran last; each query method overwrites it
	 * before use.
	 */
	private String sqlString = "";

	/**
	 * Rows of language_info in name order, rebuilt by getLanguageList.
	 */
	private ArrayList<LanguageInfo> languageInfoList = new ArrayList<LanguageInfo>();

	/**
	 * Flat list the nation ListView shows: header rows whose nation_code is "SECTION", each
	 * followed by that region's nations, assembled at the end of getNationList.
	 */
	private ArrayList<NationInfo> nationInfoList = new ArrayList<NationInfo>();
	/**
	 * Regional buckets filled while scanning nation_info: 1 Central & South America, 2 Asia, 3
	 * Middle East Asia & Africa, 4 Europe. They are recreated on each scan and serve only to build
	 * nationInfoList.
	 */
	private ArrayList<NationInfo> nationInfoList1 = new ArrayList<NationInfo>();
	private ArrayList<NationInfo> nationInfoList2 = new ArrayList<NationInfo>();
	private ArrayList<NationInfo> nationInfoList3 = new ArrayList<NationInfo>();
	private ArrayList<NationInfo> nationInfoList4 = new ArrayList<NationInfo>();

	private String intentLangCode = "";

	private ScrollView nation_scroll;
	/**
	 * Back-press state: blnBackPress marks that a first press was seen, and beforeTime holds when
	 * it happened, in milliseconds.
	 */
	private boolean blnBackPress = false;
	/**
	 * Text for strLangCode, mapping string_info.name to value. Each getStringHash run replaces the
	 * whole map, so lookups made before the first load return null.
	 */
	private HashMap<String, String> stringHash = new HashMap<String, String>();
	/**
	 * Language code for string lookups; empty means the device locale's language is used on the
	 * next lookup.
	 */
	private String strLangCode = "";
	private long beforeTime = 0;

	private LinearLayout layer_step_language;
	private LinearLayout layer_step_nation;

	private TextView txt_setting_title;
	private TextView txt_start;

	private ButtonListener buttonListener = new ButtonListener();

	/**
	 * Colours for the step currently being worked on; the Done values are colour-state-list
	 * resources for a finished step.
	 */
	private String titleColorPresent = "#9a9a9a";
	private int titleColorDone = R.color.selector_step_title_02;

	private String contentColorPresent = "#5d5c5c";
	private int contentColorDone = R.color.selector_step_content_02;

	/**
	 * Nation picked in the list. sendNation sets it, and getNetwork, getLanguageCode and
	 * setEndDataDownloadUi read it, so those three need a selection to have been made first.
	 */
	private NationInfo pNationInfo = null;

	private LinearLayout progressbar_base;
	private LinearLayout progressbar_arep;

	/**
	 * Four stages of the download progress bar, bound in onCreate to either the base or the
	 * alternate layout; the stage setters below show one stage at a time.
	 */
	private LinearLayout layout_progress_start;
	private LinearLayout layout_progress_middle;
	private LinearLayout layout_progress_middle_end;
	private LinearLayout layout_progress_end;
	/**
	 * Product table counted in getNetwork to decide whether offline use is possible.
	 */
	private String product_table_name;
	/**
	 * True when APPLICATION_TYPE is "0"; nextjob uses it to pick which product version field to
	 * fill.
	 */
	private boolean mIsRAC;

	/**
	 * 0 until the first getStringHash run ends, 1 afterwards; a run that starts with 1 also opens
	 * the main screen.
	 */
	private int iMode = 0;
	private int iApplicationTypeSkip = 0;

	/**
	 * Created together with the activity, so it posts to the main thread; getStringHash uses it to
	 * reach views from its background thread.
	 */
	Handler g_handler = new Handler();

	private boolean isCAC = false;

	/**
	 * Sets up the loading overlay, picks the progress bar variant, prepares the data folder and
	 * database, and builds the nation step. It then starts the first string load, which has to
	 * finish once before any later load can navigate away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting_country_lang);

		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			isCAC = intent.getExtras().getBoolean("CAC_MODE");
		}

		mActivity = this;

		loading_layout = (LinearLayout)findViewById(R.id.loading_layout);
		// Drawable alpha runs from 0 to 255, so 60 leaves the overlay background mostly
		// transparent.
		loading_layout.getBackground().setAlpha(60);
		hideProgressDialog();

		loading = new ProgressDialog(mActivity, R.style.LoadingDialog);
		loading.setCancelable(false);

		progressbar_base = (LinearLayout)findViewById(R.id.progressbar_base);
		progressbar_arep = (LinearLayout)findViewById(R.id.progressbar_arep);

		// strLangCode still holds its empty initializer here, so a newly created activity takes
		// the else branch and binds the base progress bar stages.
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			progressbar_arep.setVisibility(View.VISIBLE);
			layout_progress_start = (LinearLayout)findViewById(R.id.layout_arep_progress_start);
			layout_progress_middle = (LinearLayout)findViewById(R.id.layout_arep_progress_middle);
			layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_arep_progress_middle_end);
			layout_progress_end = (LinearLayout)findViewById(R.id.layout_arep_progress_end);
		} else {
			progressbar_base.setVisibility(View.VISIBLE);
			layout_progress_start = (LinearLayout)findViewById(R.id.layout_progress_start);
			layout_progress_middle = (LinearLayout)findViewById(R.id.layout_progress_middle);
			layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_progress_middle_end);
			layout_progress_end = (LinearLayout)findViewById(R.id.layout_progress_end);
		}

		context = getBaseContext();
		prefs = context.getSharedPreferences("PAYBACK", Context.MODE_PRIVATE);
		// Only the value "0" selects the RAC table; a missing preference reads as "" and falls
		// through to the CAC table.
		if(prefs.getString("APPLICATION_TYPE", "").equals("0")){
			product_table_name = "product_info_rac";
		} else {
			product_table_name = "product_info_cac";
		}

		if (getIntent().getStringExtra("LANG") == null) {
			intentLangCode = "";
		} else {
			IMLog.d(TAG, intentLangCode);
			iApplicationTypeSkip = 1;
		}

		// Working folder under the app's private data directory, created on first run.
		sdcard = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";
		File dir = new File(sdcard);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// databaeInit receives the same "0"/"1" choice and runs before showNation queues the
		// nation query.
		if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
			mIsRAC = true;
			databaeInit("0");
		} else {
			mIsRAC = false;
			databaeInit("1");
		}

		// Builds the nation step and queues its list query. The string query below runs on its own
		// task, so getStringHash refreshes the labels set here later.
		showNation();

		// First string load: iMode is 0, so it only fills stringHash and arms later loads to
		// navigate.
		new AsyncTaskStringHash().execute();
	}

	/**
	 * Handles the reply from the popup that showPopup opens with request code 1. Only RESULT_OK
	 * with POPUP_RETURN equal to "OK" retries getNetwork; any other reply, or no data at all,
	 * leaves the screen as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					String result = "";
					if (data.getStringExtra("POPUP_RETURN") != null) {
						result = data.getStringExtra("POPUP_RETURN");
					}
					IMLog.d(TAG, result);

					if (result.equals("OK")) {
						getNetwork();
					}
				}
			}
		}
	}

	/**
	 * Runs on the AsyncTaskStringHash background thread. It loads every name/value pair for
	 * strLangCode, falls back to "en" when that code has no rows, and then posts view updates to
	 * the main thread. Example: a locale with no string_info rows gives an empty first result, so
	 * strLangCode becomes "en" and the "en" rows are loaded instead.
	 */
	private void getStringHash() {
		// An empty code means no language has been stored yet, so the device locale's language is
		// used.
		if ("".equals(strLangCode)) {
			strLangCode = getResources().getConfiguration().locale.getLanguage();
		}

		sqlString = "SELECT name,value FROM string_info WHERE code = '" + strLangCode + "'";
		cursor = db.rawQuery(sqlString, null);
		IMLog.d(TAG, sqlString);
		// A fresh map per run, so keys from a previous language never carry over.
		stringHash = new HashMap<String, String>();

		while (cursor.moveToNext()) {
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();

		// The fallback replaces the field itself, so later readers of strLangCode also see "en".
		if (stringHash.size() <= 0) {
			strLangCode = "en";
			sqlString = "SELECT name,value FROM string_info WHERE code = '" + strLangCode + "'";
			cursor = db.rawQuery(sqlString, null);
			IMLog.d(TAG, sqlString);
			stringHash = new HashMap<String, String>();

			while (cursor.moveToNext()) {
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// Views may only be changed on the main thread. This delayed post overwrites the labels
		// showNation set before the strings existed. Each null check skips a view that has not
		// been bound yet.
		g_handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (layer_step_nation_title != null)
					layer_step_nation_title.setText(stringHash.get("string_28"));
				if (layer_step_nation_content != null)
					layer_step_nation_content.setText(stringHash.get("string_29"));
				if (txt_start != null)
					txt_start.setText(stringHash.get("string_137"));
				if (txt_setting_title != null)
					txt_setting_title.setText(stringHash.get("string_96"));
			}
		}, 100);

		// Only the second and later loads reach goMain here. sendData, the offline branch of
		// getNetwork and setEndDataDownloadUi each start a load after storing a language, and that
		// load ends by opening the main screen.
		if (iMode == 1) {
			g_handler.post(new Runnable() { @Override public void run() { goMain(); } }); // not from doInBackground
		}

		// Set after the check, so the very first load never navigates.
		iMode = 1;
	}

	/**
	 * Two presses within 2000 ms leave the setup: the second press clears the saved language and
	 * nation preferences and finishes. Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms
	 * and 2500 ms only reset the flag on the second press, and a third press shows the toast
	 * again.
	 */
	@Override
	public void onBackPressed() {
		// Read from stringHash, so the toast is in the currently loaded language.
		String backMessage = stringHash.get("string_105");
		if (blnBackPress) {
			long afterTime = System.currentTimeMillis();
			long secDiffTime = (afterTime - beforeTime);
			IMLog.d(TAG, "" + secDiffTime);
			// Too late to count as a second press, so the state resets and the next press starts
			// over.
			if (secDiffTime > 2000) {
				blnBackPress = false;
			} else {
				// Stores empty strings for every language and nation key this screen writes, then
				// commits synchronously before finishing.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("LANG_CODE", "");
				editor.putString("LANG_NAME", "");

				editor.putString("NATION_CODE", "");
				editor.putString("NATION_EN", "");
				editor.putString("NATION_NAME", "");
				editor.putString("NATION_FLAG", "");
				editor.putString("NATION_MONEY", "");
				editor.putString("NATION_TEMP_OUT", "");
				editor.putString("NATION_TEMP_SET", "");
				editor.putString("NATION_BTP", "");
				editor.putString("NATION_MAX", "");
				editor.putString("NATION_TEMP", "");
				editor.putString("NATION_LENGTH", "");

				editor.commit();
				finish();
			}
		} else {
			beforeTime = System.currentTimeMillis();
			blnBackPress = true;
			Toast.makeText(this, backMessage, Toast.LENGTH_LONG).show();
		}
	}

	private void init() {
		txt_setting_title = (TextView)findViewById(R.id.txt_setting_title);
		txt_setting_title.setText(stringHash.get("string_96"));

		layer_step_language = (LinearLayout)findViewById(R.id.layer_step_language);

		layer_step_language_image = (TextView)findViewById(R.id.layer_step_language_image);

		layer_step_language_title = (TextView)findViewById(R.id.layer_step_language_title);
		layer_step_language_content = (TextView)findViewById(R.id.layer_step_language_content);
		layer_step_language_title.setText(stringHash.get("string_25"));
		layer_step_language_content.setText(stringHash.get("string_26"));
		layer_step_language_title.setTextColor(Color.parseColor(titleColorPresent));
		layer_step_language_content.setTextColor(Color.parseColor(contentColorPresent));
		languageListview = (ListView)findViewById(R.id.languagelistview);
		languageListview.setVisibility(View.VISIBLE);

		layer_step_nation_title.setText(stringHash.get("string_28"));
		layer_step_nation_content.setText(stringHash.get("string_29"));

		layer_step_nation_title.setTextColor(getResources().getColorStateList(titleColorDone));
		layer_step_nation_content.setTextColor(getResources().getColorStateList(contentColorDone));
	}

	/**
	 * Binds the nation step views, marks that step as active, and hides the start button until a
	 * nation is chosen. It also writes some step titles to preferences and queues
	 * AsyncTaskNationList. ButtonListener calls it again to rebuild the list, which rebinds the
	 * same views and reruns the query.
	 */
	private void showNation() {
		if ("".equals(strLangCode)) {
			strLangCode = getResources().getConfiguration().locale.getLanguage();
		}

		txt_setting_title = (TextView)findViewById(R.id.txt_setting_title);

		layer_step_nation_line = (RelativeLayout)findViewById(R.id.layer_step_nation_line);
		layer_step_nation_line.setOnClickListener(buttonListener);
		layer_step_nation_image = (TextView)findViewById(R.id.layer_step_nation_image);
		layer_step_nation_title = (TextView)findViewById(R.id.layer_step_nation_title);
		layer_step_nation_content = (TextView)findViewById(R.id.layer_step_nation_content);
		layer_step_nation = (LinearLayout)findViewById(R.id.layer_step_nation);
		nation_scroll = (ScrollView)findViewById(R.id.nation_scroll);
		nationListview = (ListView)findViewById(R.id.nationlistview);
		layer_step_nation_image.setVisibility(View.INVISIBLE);
		layer_step_nation_title.setTextColor(Color.parseColor(titleColorPresent));
		layer_step_nation_content.setTextColor(Color.parseColor(contentColorPresent));
		layer_step_nation_line.setBackgroundResource(R.drawable.list_now_bg);

		txt_start = (TextView)findViewById(R.id.txt_start);
		txt_start.setOnClickListener(buttonListener);
		// Hidden until sendNation records a choice, so getNetwork cannot be started from here
		// before pNationInfo is set.
		txt_start.setVisibility(View.GONE);

		txt_infomation = (TextView)findViewById(R.id.txt_infomation);
		txt_infomation.setText(stringHash.get("string_21"));

		// On the call from onCreate stringHash is still empty, so these lookups return null.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("FIRST_STEP2_TITLE_1", stringHash.get("string_41"));
		editor.putString("FIRST_STEP2_TITLE_2", stringHash.get("string_28"));
		editor.putString("FIRST_STEP2_TITLE_3", stringHash.get("string_29"));
		editor.putString("FIRST_STEP2_TITLE_4", stringHash.get("string_105"));
		editor.commit();

		// The query runs off the main thread; onPostExecute then binds the result through
		// setNationList on the main thread.
		new AsyncTaskNationList().execute();
	}

	private void showLanguage() {
		new AsyncTaskLanguageList().execute();

		layer_step_language_image.setVisibility(View.INVISIBLE);
		layer_step_language_title.setTextColor(Color.parseColor(titleColorPresent));
		layer_step_language_content.setTextColor(Color.parseColor(contentColorPresent));
		layer_step_language_content.setText(stringHash.get("string_26"));

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LANG_CODE", "");
		editor.putString("LANG_NAME", "");
		editor.commit();

		layer_step_language.setVisibility(View.VISIBLE);
		layer_step_nation_image.setBackgroundResource(R.drawable.ico_nextstep);
		layer_step_nation_image.setVisibility(View.VISIBLE);
		layer_step_nation_title.setTextColor(getResources().getColorStateList(titleColorDone));
		layer_step_nation_content.setTextColor(getResources().getColorStateList(contentColorDone));
		layer_step_nation.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Binds nationInfoList to the list and sizes the nation container so every row fits without
	 * the ListView scrolling inside the ScrollView.
	 */
	private void setNationList() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layer_step_nation.getLayoutParams();
		// Height is 48 dp per row, truncated to whole pixels before multiplying, using the system
		// display density. Example: density 1.5 gives 72 px, so 40 rows make 2880 px; density 1.33
		// gives 63 px per row. Section header rows count like nations.
		params.height = ((int)(48 * Resources.getSystem().getDisplayMetrics().density)) * (nationInfoList.size());
		layer_step_nation.setLayoutParams(params);
		
		countryRadioListAdapter = new CountryRadioListAdapter(this, nationInfoList, strLangCode);
		countryRadioListAdapter.notifyDataSetChanged();
		nationListview.setAdapter(countryRadioListAdapter);

		nationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NationInfo nationInfo = new NationInfo();
				nationInfo = nationInfoList.get(position);

				// Marks the tapped row in the adapter and redraws it, then records it as the
				// current nation, which also shows the start button.
				countryRadioListAdapter.setSelectedIndex(position);
				countryRadioListAdapter.notifyDataSetChanged();
				sendNation(nationInfo);

				// Deferred by 100 ms so the scroll to the bottom runs after the click and the
				// start button's visibility change have been handled.
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						nation_scroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				}, 100);
			}
		});

		IMLog.d(TAG, "" + nationInfoList.size());
	}

	/**
	 * Runs on a background thread. It reads every nation_info row in name order and splits the
	 * rows into regional buckets by nation_code. It adds a second Myanmar entry, then flattens the
	 * buckets into nationInfoList with a "SECTION" header before each region. A code that matches
	 * no region set is left out of the list.
	 */
	private void getNationList() {
		db = helper.getReadableDatabase();
		// Only column 10 differs by application type, so nation_product_version holds the RAC or
		// CAC version; every other column index is the same in both queries.
		if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
			sqlString = "SELECT " +
					"nation_info.code," +
					"nation_info.name, " +
					"nation_info.flag," +
					"nation_info.money," +
					"nation_info.temp_out," +
					"nation_info.temp_set," +
					"nation_info.btp," +
					"nation_info.max, " +
					"nation_info.nation_weather_version, " +
					"nation_info.nation_weather_file, " +
					"nation_info.nation_product_version_rac, " +
					"nation_info.nation_product_file," +
					"nation_info.nation_temperature," +
					"nation_info.nation_length " +
					"FROM nation_info " +
					"order by nation_info.name";
		} else {
			sqlString = "SELECT " +
					"nation_info.code," +
					"nation_info.name, " +
					"nation_info.flag," +
					"nation_info.money," +
					"nation_info.temp_out," +
					"nation_info.temp_set," +
					"nation_info.btp," +
					"nation_info.max, " +
					"nation_info.nation_weather_version, " +
					"nation_info.nation_weather_file, " +
					"nation_info.nation_product_version_cac, " +
					"nation_info.nation_product_file," +
					"nation_info.nation_temperature," +
					"nation_info.nation_length " +
					"FROM nation_info " +
					"order by nation_info.name";
		}

		cursor = db.rawQuery(sqlString, null);
		IMLog.d(TAG, sqlString);
		NationInfo nationInfo = new NationInfo();
		NationInfo nationInfoForDel = new NationInfo();

		// All five lists are replaced, so a rescan triggered by showNation never duplicates rows.
		nationInfoList = new ArrayList<NationInfo>();
		nationInfoList1 = new ArrayList<NationInfo>();
		nationInfoList2 = new ArrayList<NationInfo>();
		nationInfoList3 = new ArrayList<NationInfo>();
		nationInfoList4 = new ArrayList<NationInfo>();

		while (cursor.moveToNext()) {
			nationInfo = new NationInfo();
			nationInfo.nation_code = cursor.getString(0);
			nationInfo.nation_name = cursor.getString(1);
			// MM is kept here as the Unicode entry with nation_en "0"; its Zawgyi twin is built
			// further down.
			if (cursor.getString(0).equals("MM")) {
				nationInfo.nation_name = nationInfo.nation_name + " (Unicode)";
			}
			nationInfo.nation_image = cursor.getString(2);
			nationInfo.nation_currency = cursor.getString(3);
			nationInfo.nation_out_temp = cursor.getString(4);
			nationInfo.nation_set_temp = cursor.getString(5);
			nationInfo.nation_btp = cursor.getString(6);
			nationInfo.nation_load = cursor.getString(7);

			nationInfo.nation_weather_version = cursor.getString(8);
			nationInfo.nation_weather_file = cursor.getString(9);
			nationInfo.nation_product_version = cursor.getString(10);
			nationInfo.nation_product_file = cursor.getString(11);
			nationInfo.nation_temperature = cursor.getString(12);
			nationInfo.nation_length = cursor.getString(13);
			nationInfo.nation_en = "0";

			// The region checks run in order as an else-if chain, so each code lands in at most
			// one bucket.
			if (cursor.getString(0).equals("MX") || cursor.getString(0).equals("PE") || cursor.getString(0).equals("CO") || cursor.getString(0).equals("CL") || cursor.getString(0).equals("PA") ||

					 cursor.getString(0).equals("AR") || cursor.getString(0).equals("CR") || cursor.getString(0).equals("DO") || cursor.getString(0).equals("SV") || cursor.getString(0).equals("GT") || cursor.getString(0).equals("HN") || cursor.getString(0).equals("NI") || cursor.getString(0).equals("UY") || cursor.getString(0).equals("PR") ||
					 cursor.getString(0).equals("JM") || cursor.getString(0).equals("EC") || cursor.getString(0).equals("BO") || cursor.getString(0).equals("PY") || cursor.getString(0).equals("BR")) {
				// Central & South America
				if (cursor.getString(0).equals("PA")) {
					// PA is inserted at index 0, so it heads its region instead of keeping its
					// place in name order.
					nationInfoList1.add(0, nationInfo);
				} else {
					nationInfoList1.add(nationInfo);
				}
			} else if (cursor.getString(0).equals("AU") || cursor.getString(0).equals("PH") || cursor.getString(0).equals("IN") || cursor.getString(0).equals("ID") || cursor.getString(0).equals("VN") || cursor.getString(0).equals("TH") || cursor.getString(0).equals("MM") || cursor.getString(0).equals("KH") || cursor.getString(0).equals("CN") || cursor.getString(0).equals("BD") || cursor.getString(0).equals("LK") || cursor.getString(0).equals("NP") || cursor.getString(0).equals("SG") || cursor.getString(0).equals("IN")) {
				//Asia
				nationInfoList2.add(nationInfo);
			} else if (cursor.getString(0).equals("NG") || cursor.getString(0).equals("ZA") || cursor.getString(0).equals("MA") || cursor.getString(0).equals("TN") || cursor.getString(0).equals("DZ") ||

					cursor.getString(0).equals("EG") || cursor.getString(0).equals("CM") || cursor.getString(0).equals("AO") || cursor.getString(0).equals("CG") || cursor.getString(0).equals("GH") || cursor.getString(0).equals("IO") || cursor.getString(0).equals("SN") ||

					cursor.getString(0).equals("SA") || cursor.getString(0).equals("IR") || cursor.getString(0).equals("IQ") || cursor.getString(0).equals("AE") || cursor.getString(0).equals("QA") || cursor.getString(0).equals("KW") || cursor.getString(0).equals("OM") || cursor.getString(0).equals("BH") ||

					cursor.getString(0).equals("KE") || cursor.getString(0).equals("SD") || cursor.getString(0).equals("TZ") || cursor.getString(0).equals("UG") || cursor.getString(0).equals("ZM") || cursor.getString(0).equals("RW") || cursor.getString(0).equals("ET") || cursor.getString(0).equals("SO") || cursor.getString(0).equals("GA") ||

					cursor.getString(0).equals("TG") || cursor.getString(0).equals("MZ") || cursor.getString(0).equals("TN") || cursor.getString(0).equals("DZ") || cursor.getString(0).equals("MU") || cursor.getString(0).equals("ML") ||

					cursor.getString(0).equals("BF") || cursor.getString(0).equals("TR") ||  cursor.getString(0).equals("JO") || cursor.getString(0).equals("LB") || cursor.getString(0).equals("SY") || cursor.getString(0).equals("IL") || cursor.getString(0).equals("PS")) {
				// Middle East Asia & Africa
				nationInfoList3.add(nationInfo);
			} else if (cursor.getString(0).equals("DE") || cursor.getString(0).equals("CZ") || cursor.getString(0).equals("SK") || cursor.getString(0).equals("HU") || cursor.getString(0).equals("SI") || cursor.getString(0).equals("HR")  || cursor.getString(0).equals("RS") || cursor.getString(0).equals("BG") || cursor.getString(0).equals("PT") || cursor.getString(0).equals("FR") || cursor.getString(0).equals("IT") || cursor.getString(0).equals("ES") || cursor.getString(0).equals("NL") || cursor.getString(0).equals("BE") || cursor.getString(0).equals("AL") || cursor.getString(0).equals("PL")) {
				//Europe
				nationInfoList4.add(nationInfo);
			}

			// Second pass over the same row. For the listed codes a separate NationInfo is copied
			// from the cursor, but only the MM copy is added to a list.
			if (cursor.getString(0).equals("SA") || cursor.getString(0).equals("AE") || cursor.getString(0).equals("QA") || cursor.getString(0).equals("KW") || cursor.getString(0).equals("OM") || cursor.getString(0).equals("BH") ||
					cursor.getString(0).equals("KE") || cursor.getString(0).equals("SD") || cursor.getString(0).equals("TZ") || cursor.getString(0).equals("UG") || cursor.getString(0).equals("ZM") || cursor.getString(0).equals("RW") || cursor.getString(0).equals("ET") || cursor.getString(0).equals("SO") ||

					cursor.getString(0).equals("EG") || cursor.getString(0).equals("MM") || cursor.getString(0).equals("GH") || cursor.getString(0).equals("IO") || cursor.getString(0).equals("SN") || cursor.getString(0).equals("CM") || cursor.getString(0).equals("CG") || cursor.getString(0).equals("AO") || cursor.getString(0).equals("MA") ||

					cursor.getString(0).equals("GA") || cursor.getString(0).equals("TG") || cursor.getString(0).equals("TN") || cursor.getString(0).equals("DZ") || cursor.getString(0).equals("MZ") || cursor.getString(0).equals("ML") ||

					cursor.getString(0).equals("BF")) {

				nationInfoForDel = new NationInfo();
				nationInfoForDel.nation_code = cursor.getString(0);
				nationInfoForDel.nation_name = cursor.getString(1);
				// The twin differs from the Unicode entry only in its name suffix and in nation_en
				// "1", which getLanguageCode reads to pick the language.
				if (cursor.getString(0).equals("MM")) {
					nationInfoForDel.nation_name = cursor.getString(1) + " (Zawgyi)";
					nationInfoForDel.nation_en = "1";
				}
				nationInfoForDel.nation_image = cursor.getString(2);
				nationInfoForDel.nation_currency = cursor.getString(3);
				nationInfoForDel.nation_out_temp = cursor.getString(4);
				nationInfoForDel.nation_set_temp = cursor.getString(5);
				nationInfoForDel.nation_btp = cursor.getString(6);
				nationInfoForDel.nation_load = cursor.getString(7);

				nationInfoForDel.nation_weather_version = cursor.getString(8);
				nationInfoForDel.nation_weather_file = cursor.getString(9);
				nationInfoForDel.nation_product_version = cursor.getString(10);
				nationInfoForDel.nation_product_file = cursor.getString(11);
				nationInfoForDel.nation_temperature = cursor.getString(12);
				nationInfoForDel.nation_length = cursor.getString(13);

				// Myanmar is listed a second time in Asia, as the Zawgyi variant
				if (cursor.getString(0).equals("MM")) {
					// Added straight after the Unicode MM entry in the same bucket, so the two
					// appear next to each other.
					nationInfoList2.add(nationInfoForDel);
				}

				if (!(cursor.getString(0).equals("SA") || cursor.getString(0).equals("AE") || cursor.getString(0).equals("QA") || cursor.getString(0).equals("KW") || cursor.getString(0).equals("OM") || cursor.getString(0).equals("BH") ||
						cursor.getString(0).equals("KE") || cursor.getString(0).equals("SD") || cursor.getString(0).equals("TZ") || cursor.getString(0).equals("UG") || cursor.getString(0).equals("ZM") || cursor.getString(0).equals("RW") || cursor.getString(0).equals("ET") || cursor.getString(0).equals("SO") ||

						cursor.getString(0).equals("EG") || cursor.getString(0).equals("GH") || cursor.getString(0).equals("IO") || cursor.getString(0).equals("SN") || cursor.getString(0).equals("CM") || cursor.getString(0).equals("CG") || cursor.getString(0).equals("AO") || cursor.getString(0).equals("MA") ||

						cursor.getString(0).equals("GA") || cursor.getString(0).equals("TG") || cursor.getString(0).equals("TN") || cursor.getString(0).equals("DZ") || cursor.getString(0).equals("MZ") || cursor.getString(0).equals("ML") ||

						cursor.getString(0).equals("BF"))) {
				}
			}
		}

		// Reads the same PAYBACK file that prefs points to.
		String pMode = getBaseContext().getSharedPreferences("PAYBACK", Context.MODE_PRIVATE).getString("APPLICATION_TYPE", "");

		// Header rows carry nation_code "SECTION" and a name only.
		nationInfo = new NationInfo();
		nationInfo.nation_code = "SECTION";
		nationInfo.nation_name = "Central & South America";

		nationInfoList.add(nationInfo);
		nationInfoList.addAll(nationInfoList1);

		nationInfo = new NationInfo();
		nationInfo.nation_name = "Asia";
		nationInfo.nation_code = "SECTION";

		nationInfoList.add(nationInfo);
		nationInfoList.addAll(nationInfoList2);
		
		nationInfo = new NationInfo();
		nationInfo.nation_name = "Middle East Asia & Africa";
		nationInfo.nation_code = "SECTION";

		nationInfoList.add(nationInfo);
		nationInfoList.addAll(nationInfoList3);

		// Europe is listed only when APPLICATION_TYPE is "0"; otherwise its bucket is filled but
		// dropped.
		if (pMode.equals("0")) {
			nationInfo = new NationInfo();
			nationInfo.nation_name = "Europe";
			nationInfo.nation_code = "SECTION";

			nationInfoList.add(nationInfo);
			nationInfoList.addAll(nationInfoList4);
		}


		IMLog.d(TAG, "" + nationInfoList.size());
	}

	/**
	 * Loads the code and name of every language_info row, in name order, into a fresh
	 * languageInfoList.
	 */
	private void getLanguageList() {
		sqlString = "SELECT code,name FROM language_info order by name";
		cursor = db.rawQuery(sqlString, null);
		IMLog.d(TAG, sqlString);
		LanguageInfo languageInfo = new LanguageInfo();
		languageInfoList = new ArrayList<LanguageInfo>();
		while (cursor.moveToNext()) {
			languageInfo = new LanguageInfo();
			languageInfo.language_code = cursor.getString(0);
			languageInfo.language_name = cursor.getString(1);

			languageInfoList.add(languageInfo);
		}
		cursor.close();

		IMLog.d(TAG, "" + languageInfoList.size());
	}

	/**
	 * Sets the enter and exit animations; Android applies them only when this is called right
	 * after starting or finishing an activity.
	 */
	public void callCloseTransition() {
		overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
	}

	/**
	 * Handles taps on the nation step header and the start button.
	 */
	private class ButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == layer_step_nation_line) {
				// No saved LANG_CODE means no language has been stored yet, so a toast asks for it
				// instead of reopening the nation list.
				if ("".equals(prefs.getString("LANG_CODE", ""))) {
					warringByToast(stringHash.get("string_26"));
				} else if (txt_start.isShown()) {
				} else {
					// Reached only when a language is saved and the start button is hidden; while
					// the start button is on screen, a tap on the header does nothing.
					showNation();
				}
			}

			if (v == layer_step_language_line) {
				layer_step_language_line.setBackgroundResource(R.drawable.list_now_bg);
				layer_step_nation_line.setBackgroundResource(R.drawable.list_bg);

				txt_start.setVisibility(View.GONE);
				showLanguage();
			}

			// Continues with pNationInfo, which the earlier list tap set.
			if (v == txt_start) {
				getNetwork();
			}
		}
	}

	/**
	 * Saves the chosen language and reloads the strings for it; because iMode is already 1, that
	 * load also opens the main screen.
	 */
	private void sendData(String language_code, String language_name) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LANG_CODE", language_code);
		editor.putString("LANG_NAME", language_name);
		editor.commit();
		strLangCode = language_code;
		intentLangCode = language_code;
		new AsyncTaskStringHash().execute();
	}

	/**
	 * Records the tapped nation. The product version goes to the RAC or CAC field, the weather
	 * version goes to strLocalWeatherVersion, and the code, nation_en and name are committed at
	 * once. The remaining nation fields are saved later, by getNetwork's offline branch or by
	 * setEndDataDownloadUi.
	 */
	private void sendNation(NationInfo nationInfo) {
		pNationInfo = nationInfo;

		if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
			nation_product_version_rac = pNationInfo.nation_product_version;
		} else {
			nation_product_version_cac = pNationInfo.nation_product_version;
		}

		strLocalWeatherVersion = pNationInfo.nation_weather_version;

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("NATION_CODE", pNationInfo.nation_code);
		editor.putString("NATION_EN", pNationInfo.nation_en);
		editor.putString("NATION_NAME", pNationInfo.nation_name);
		editor.commit();

		txt_start.setVisibility(View.VISIBLE);
	}

	/**
	 * Same pattern as setNationList, for languages: 48 dp per row, and a tap marks the row and
	 * passes its code and name to sendData.
	 */
	private void setLanguageList() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layer_step_language.getLayoutParams();
		params.height = ((int)(48 * Resources.getSystem().getDisplayMetrics().density)) * (languageInfoList.size());
		layer_step_language.setLayoutParams(params);

		languageListAdapter = new LanguageListRadioAdapter(this, languageInfoList);
		languageListAdapter.notifyDataSetChanged();

		languageListview.setAdapter(languageListAdapter);
		languageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LanguageInfo languageInfo = new LanguageInfo();
				languageInfo = languageInfoList.get(position);
				languageListAdapter.setSelectedIndex(position);
				languageListAdapter.notifyDataSetChanged();
				sendData(languageInfo.language_code, languageInfo.language_name);
			}
		});

		IMLog.d(TAG, languageInfoList.size() + "");
	}
	
	/**
	 * Queries languages on a background thread and binds them on the main thread.
	 */
	private class AsyncTaskLanguageList extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPostExecute(Void result) {
			setLanguageList();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getLanguageList();
			return null;
		}
	}
	
	/**
	 * Queries nations in doInBackground and hands the result to setNationList on the main thread
	 * once the task ends.
	 */
	private class AsyncTaskNationList extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPostExecute(Void result) {
			setNationList();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getNationList();
			return null;
		}
	}

	/**
	 * Runs getStringHash off the main thread; completion adds nothing, because the view updates
	 * and any navigation are posted from inside getStringHash.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			getStringHash();
			return null;
		}
	}

	/**
	 * Decides how to continue after Start, and needs pNationInfo to be set. It counts the product
	 * rows already stored for the chosen nation. Offline with rows, it saves the nation and its
	 * derived language and reloads strings, which opens the main screen. Offline with no rows, it
	 * shows the popup. Online, it starts the network exchange behind a progress dialog.
	 */
	private void getNetwork() {
		db = helper.getReadableDatabase();

		sqlString = "SELECT count(*) FROM " + product_table_name + " WHERE nation_code = '" + pNationInfo.nation_code + "'";

		cursor = db.rawQuery(sqlString, null);
		int recCnt = 0;
		// count(*) yields a single row; recCnt stays 0 only if the cursor is empty.
		while (cursor.moveToNext()) {
			recCnt = cursor.getInt(0);
		}
		cursor.close();

		IMLog.d(TAG, "sqlString:" + sqlString);
		IMLog.d(TAG, "recCnt:" + recCnt);

		// Network state is checked first; the stored row count matters only when offline.
		if (!isAvailNetwork(this)) {
			if (recCnt > 0) {
				SharedPreferences.Editor editor = prefs.edit();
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

				// getLanguageCode maps the nation to a language code. If language_info has no
				// matching row, both values stay empty, and the empty code makes the next string
				// load use the device locale.
				sqlString = "SELECT code, name FROM language_info WHERE code = '" + getLanguageCode(pNationInfo.nation_code, pNationInfo.nation_en) + "'";
				cursor = db.rawQuery(sqlString, null);

				String languageCode = "";
				String languageName = "";

				while (cursor.moveToNext()) {
					languageCode = cursor.getString(0);
					languageName = cursor.getString(1);
				}
				cursor.close();

				editor.putString("LANG_CODE", languageCode);
				editor.putString("LANG_NAME", languageName);
				strLangCode = languageCode;
				intentLangCode = languageCode;
				editor.commit();
				// iMode is 1 by now, so this load ends with goMain.
				new AsyncTaskStringHash().execute();
			} else {
				// Nothing stored and no network: the popup's reply comes back through
				// onActivityResult.
				showPopup();
			}
		} else {
			// strNationCode is the code nextjob looks for when the server's nation list arrives.
			strNationCode = pNationInfo.nation_code;
			viewProgressDialog();
			connectNetwork();
		}
	}

	/**
	 * Called after the network exchange. It scans intData.nation_list for strNationCode and copies
	 * that nation's product and weather versions and files into the shared fields. It then swaps
	 * dialogs and starts the product download. With no match the fields keep their earlier values;
	 * with several matches the last one wins.
	 */
	@Override
	protected void nextjob() {
		NationInfo nationInfo = new NationInfo();
		for (int i = 0; i < intData.nation_list.size(); i++) {
			nationInfo = new NationInfo();
			nationInfo = intData.nation_list.get(i);
			if (nationInfo.nation_code.equals(strNationCode)) {
				if (mIsRAC) {
					nation_product_version_rac = nationInfo.nation_product_version;
				} else {
					nation_product_version_cac = nationInfo.nation_product_version;
				}
				nation_product_file = nationInfo.nation_product_file;

				nation_weather_version = nationInfo.nation_weather_version;
				nation_weather_file = nationInfo.nation_weather_file;
			}
		}

		goneProgressDialog();
		showProgressDialog();
		new AsyncTaskDownloadProduct().execute();
	}

	/**
	 * Shows only the third progress stage and its info text.
	 */
	@Override
	protected void setMidlleDataDownloadUi() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.VISIBLE);
		layout_progress_end.setVisibility(View.GONE);
		txt_infomation.setText(stringHash.get("string_22"));
	}

	/**
	 * Maps pNationInfo's nation code to a language code through a chain of reassignments; each
	 * later line overrides earlier ones, and a code in no set returns "". Examples: "PE" gives
	 * "espe", and "TN" first becomes "fr" before a later line overwrites it with "arb". "MM" gives
	 * "mmr" when nation_en is "1" and "mmru" otherwise, and "DE" gives "".
	 */
	private String getLanguageCode(String nation_code, String nation_en) {
		String nation_code_compare = "";

		nation_code_compare = "";
		nation_code_compare = (pNationInfo.nation_code.equals("MX") || pNationInfo.nation_code.equals("AR") ||
						pNationInfo.nation_code.equals("BO") || pNationInfo.nation_code.equals("CR") ||
						pNationInfo.nation_code.equals("DO") || pNationInfo.nation_code.equals("SV") ||
						pNationInfo.nation_code.equals("EC") || pNationInfo.nation_code.equals("GT") ||
						pNationInfo.nation_code.equals("HN") || pNationInfo.nation_code.equals("JM") ||
						pNationInfo.nation_code.equals("NI") || pNationInfo.nation_code.equals("PY") ||
						pNationInfo.nation_code.equals("PR") || pNationInfo.nation_code.equals("UY") ? "es" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("PE") ? "espe" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("CO") ? "esco" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("CL") ? "escl" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("PA") ? "espa" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("IN") ? "ei" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("BD") || pNationInfo.nation_code.equals("LK") || pNationInfo.nation_code.equals("AU") || pNationInfo.nation_code.equals("PH") ||
				pNationInfo.nation_code.equals("NG") || pNationInfo.nation_code.equals("ZA") || pNationInfo.nation_code.equals("IR") || pNationInfo.nation_code.equals("MU") ? "en" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("KH") ? "kh" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("TR") ? "tur" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("ID") ? "id" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("MA") || pNationInfo.nation_code.equals("TN") || pNationInfo.nation_code.equals("GH") || pNationInfo.nation_code.equals("IO") ||
				pNationInfo.nation_code.equals("SN") || pNationInfo.nation_code.equals("CM") || pNationInfo.nation_code.equals("CG") ||
				pNationInfo.nation_code.equals("GA") || pNationInfo.nation_code.equals("TG") || pNationInfo.nation_code.equals("ML") ||
				pNationInfo.nation_code.equals("BF")? "fr" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("AO") || pNationInfo.nation_code.equals("MZ") ? "port" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("DZ") ? "fr" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("VN") ? "vn" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("CN") || pNationInfo.nation_code.equals("SG") ? "cn" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("TH") ? "th" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("MM") ? (nation_en.equals("1") ? "mmr" : "mmru") : nation_code_compare);
		nation_code_compare = ("PL".equals(pNationInfo.nation_code) ? "pl" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("IL") ? "he" : nation_code_compare);
		nation_code_compare = (pNationInfo.nation_code.equals("SA") || pNationInfo.nation_code.equals("AE") || pNationInfo.nation_code.equals("QA") ||
				pNationInfo.nation_code.equals("KW") || pNationInfo.nation_code.equals("OM") || pNationInfo.nation_code.equals("BH") || pNationInfo.nation_code.equals("IQ") ||
				pNationInfo.nation_code.equals("KE") || pNationInfo.nation_code.equals("SD") || pNationInfo.nation_code.equals("TZ") || pNationInfo.nation_code.equals("UG") ||
				pNationInfo.nation_code.equals("ZM") || pNationInfo.nation_code.equals("RW") || pNationInfo.nation_code.equals("ET") || pNationInfo.nation_code.equals("SO") ||
				pNationInfo.nation_code.equals("EG") || pNationInfo.nation_code.equals("TN") ||(pNationInfo.nation_code.equals("JO") || pNationInfo.nation_code.equals("LB") || pNationInfo.nation_code.equals("SY") || pNationInfo.nation_code.equals("PS")) ?
				"arb" : nation_code_compare);

		nation_code_compare = (pNationInfo.nation_code.equals("BR") ? "ptbr" : nation_code_compare);

		return nation_code_compare;
	}

	/**
	 * Final download stage. It shows the last progress step, hides the dialog after 500 ms, and
	 * saves every nation field. It then resolves and saves the language and reloads strings, which
	 * opens the main screen because iMode is 1.
	 */
	@Override
	protected void setEndDataDownloadUi() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.GONE);
		layout_progress_end.setVisibility(View.VISIBLE);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hideProgressDialog();
			}
		}, 500);

		SharedPreferences mPrefs = getBaseContext().getSharedPreferences("PAYBACK", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPrefs.edit();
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

		sqlString = "SELECT code, name FROM language_info WHERE code = '" + getLanguageCode(pNationInfo.nation_code, pNationInfo.nation_en) + "'";
		cursor = db.rawQuery(sqlString, null);

		String languageCode = "";
		String languageName = "";

		while (cursor.moveToNext()) {
			languageCode = cursor.getString(0);
			languageName = cursor.getString(1);
		}
		cursor.close();

		// No language row for the nation, so the code falls back to "en" with a fixed display
		// name.
		if (languageCode.equals("")) {
			languageName = "English (standard)";
			languageCode = "en";
		}

		// LANG_SETTING defaults to "local". Any other value stores "en" as LANG_CODE, while
		// LANG_NAME and strLangCode still take the resolved language.
		if (mPrefs.getString("LANG_SETTING", "local").equals("local")) {
			editor.putString("LANG_CODE", languageCode);
		} else {
			editor.putString("LANG_CODE", "en");
		}

		editor.putString("LANG_NAME", languageName);
		strLangCode = languageCode;
		intentLangCode = languageCode;
		// Committed synchronously before the string load that leads to goMain.
		editor.commit();
		new AsyncTaskStringHash().execute();
	}

	/**
	 * Opens MainActivity when APPLICATION_TYPE is "0" and CacMainActivity otherwise, then finishes
	 * this screen so Back does not return to it, with a fade transition.
	 */
	private void goMain() {
		Intent intent;
		String applicationType = prefs.getString("APPLICATION_TYPE", "");
		if (applicationType.equals("0")) {
			intent = new Intent(this, MainActivity.class);
		} else {
			intent = new Intent(this, CacMainActivity.class);
		}
		startActivity(intent);
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * Shows the given text as a long toast.
	 */
	private void warringByToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens InformationActivity with title, message and button labels from stringHash under
	 * request code 1; onActivityResult retries getNetwork on an "OK" reply.
	 */
	private void showPopup() {
		Intent intent = new Intent(this, InformationActivity.class);
		intent.putExtra("TITLE", stringHash.get("string_02"));
		intent.putExtra("INFOMATION", stringHash.get("string_03"));
		intent.putExtra("TITLE_OK", stringHash.get("string_04"));
		intent.putExtra("TITLE_NO", stringHash.get("string_53"));
		startActivityForResult(intent, 1);
	}
}
