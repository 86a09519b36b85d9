/*
 * Runs the settings screen: it loads localized labels, shows the country, language and version
 * values, and launches sub-screens for each setting. onCreate picks the database by the stored
 * APPLICATION_TYPE and starts AsyncTaskStringHash, which loads the label map in the background and
 * then calls init to bind the views and fill them. Update checks share the jobStr field: a click
 * sets it, connectNetwork is called, and nextjob dispatches on it to show a prompt. The prompt's
 * result comes back through onActivityResult by request code and starts a download. Country and
 * language changes are written to the "PAYBACK" preferences and reported to the caller through the
 * ISCHANGED result extra.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.AppInfo;
import com.lg.smartinverterpayback.inverter.data.NationInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class SettingActivity extends NetWorkActivity {
	private static String TAG = "SettingActivity";
	/**
	 * Request code for the country picker; onActivityResult matches it with RESULT_OK before
	 * reading the NATION_* extras.
	 */
	private static int INT_NATION_RESULT = 11;
	/**
	 * Request code for a language picker result. choiceLang in this class uses plain
	 * startActivity, so this branch runs only if some result arrives with this code.
	 */
	private static int INT_LANG_RESULT = 22;
	private TextView txt_title, txt_country_title, txt_country_value, txt_application_title, txt_version_title, txt_language_pack_title,txt_language, txt_data_title, txt_send_log;
	private TextView txt_license;
	private TextView txt_application_value, txt_language_pack_value;
	private LinearLayout li_setting, btn_application_value, btn_txt_language_pack, btn_data_update;
	private RelativeLayout layout_language, layout_country, layout_log, layout_application_type, layout_license, layout_type_skip, layoutSettingUnit,layoutOfflineMode;
	private LinearLayout progressbar_base, progressbar_arep, layout_progress_start, layout_progress_middle, layout_progress_end, layout_progress_middle_end;
	private TextView txt_application_type, txt_type_selection_screen, txt_efficiency_unit,txt_offline_mode;
	/**
	 * True when APPLICATION_TYPE is "0". It decides whether the server product version goes into
	 * the RAC or the CAC field.
	 */
	private boolean mIsRAC;
	private String strLangCode = "", strLangName = "", strLangPackVersion = "";
	private String strNationName = "", strNationFlag = "", strNationMoney = "", strNationTempOut = "", strNationTempSet = "", strNationBtp = "", strNationMax = "", strTemp = "", strLength = "";
	
	private String sdcardPath;
	private ImageButton pre;
	/**
	 * Set once the country or language actually changes; close returns it as the ISCHANGED extra.
	 */
	private boolean isChanged=false;
	private ButtonListener buttonListener = new ButtonListener();
	/**
	 * Label text keyed by name, such as "string_24", for the current language. getStringHash
	 * replaces it, and every setText and popup extra reads from it.
	 */
	private HashMap<String, String> stringHash = new HashMap<String, String>();
	private String sqlString = "";
	/**
	 * Names the step nextjob runs after connectNetwork: "fisrScreen", "STR_LANGUAGE_RESULT",
	 * "STR_APP_RESULT" or "STR_DATA_RESULT". It must be set before connectNetwork is called.
	 */
	private String jobStr = "";
	/**
	 * Installed versionName, compared in setFisrScreen with the version the server lists for
	 * android.
	 */
	private String vn = "";
	/**
	 * Filled by setFisrScreen from the app list. It stays "" until a network response has been
	 * processed.
	 */
	private String lastestVersion = "";
	private NationInfo pNationInfo = null;
	/**
	 * Copied from the CAC_MODE extra and passed on to the country picker. It defaults to false
	 * when the intent has no extras.
	 */
	private Boolean isCAC = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		Intent intent = getIntent();
		// getExtras is null when the caller added no extras, so the check prevents a
		// NullPointerException.
		if( intent.getExtras() != null ){
			isCAC = intent.getExtras().getBoolean("CAC_MODE");
		}
		
		mActivity = this;

		loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
		// Alpha 60 of 255 makes the loading overlay mostly transparent.
		loading_layout.getBackground().setAlpha(60);
		
		// Hides any overlay before the dialog object is created, so the screen starts without a
		// progress indicator.
		hideProgressDialog();

		loading = new ProgressDialog(mActivity, R.style.LoadingDialog);
		loading.setCancelable(false);
		
		context = this.getBaseContext();
		// Mode 0 is MODE_PRIVATE. Every preference key in this class lives in this "PAYBACK" file.
		prefs = context.getSharedPreferences("PAYBACK", 0);
		strLangCode = prefs.getString("LANG_CODE", "en");
		IMLog.d(TAG, "strLangCode:"+strLangCode);
		
		// sdcard and sdcardPath hold the same folder inside the app's private data directory, not
		// on external storage. sendLog looks for its log files there.
		sdcard = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";
		sdcardPath = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";
		
		File folder = new File(sdcard);
		// mkdirs also creates missing parents. A false return is ignored here.
		if(!folder.exists()){
			folder.mkdirs();
		}
		
		try {
			vn = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}

		// Any value other than "0", including the "" default when the key is missing, selects the
		// "1" database and non-RAC mode.
		if(prefs.getString("APPLICATION_TYPE", "").equals("0")) {
			mIsRAC = true;
			databaeInit("0");
		}else {
			mIsRAC = false;
			databaeInit("1");
		}

		// Labels must be loaded before init runs. AsyncTaskStringHash calls init only from
		// onPostExecute, after getStringHash has finished.
		new AsyncTaskStringHash().execute();
	}
	
	/**
	 * Reads the local product and weather versions for strNationCode. nextjob later compares them
	 * with the server values.
	 */
	private void getNationInfo() {
		sqlString = "SELECT nation_product_version_rac, nation_product_version_cac, nation_weather_version FROM nation_info WHERE code = ?";
		cursor = db.rawQuery(sqlString, new String[]{String.valueOf(strNationCode)});
		IMLog.d(TAG, sqlString);

		// With several matching rows the last one wins. With no rows, the three fields keep their
		// previous values.
		while(cursor.moveToNext()) {
			strLocalProductVersionRac = cursor.getString(0);
			strLocalProductVersionCac = cursor.getString(1);
			strLocalWeatherVersion = cursor.getString(2);
		}
	}
	
	/**
	 * Loads one country with its name in the current language by joining string_info on the
	 * country code. nation_en, nation_temperature and nation_length are not filled by this query.
	 */
	private void getNationInfo_() {
		sqlString  = "SELECT nation_info.code,string_info.value,nation_info.flag,nation_info.money,nation_info.temp_out,nation_info.temp_set,nation_info.btp,nation_info.max FROM nation_info, string_info where nation_info.code = ? and nation_info.code = string_info.name and string_info.code = ? order by nation_info.name";
		cursor = db.rawQuery(sqlString, new String[]{String.valueOf(strNationCode), String.valueOf(strLangCode)});
		IMLog.d(TAG, sqlString);
		
		// A fresh object is created before the loop, so with no matching row pNationInfo exists
		// but holds only its default field values.
		pNationInfo = new NationInfo();
		while(cursor.moveToNext()) {
			pNationInfo.nation_code = cursor.getString(0);
			pNationInfo.nation_name = cursor.getString(1);
			pNationInfo.nation_image = cursor.getString(2);
			pNationInfo.nation_currency = cursor.getString(3);
			pNationInfo.nation_out_temp = cursor.getString(4);
			pNationInfo.nation_set_temp = cursor.getString(5);
			pNationInfo.nation_btp = cursor.getString(6);
			pNationInfo.nation_load = cursor.getString(7);
		}
	}
	
	/**
	 * Writes pNationInfo back to the same NATION_* keys that setCountrySet reads. It depends on
	 * getNationInfo_ having created pNationInfo first.
	 */
	private void setNationInfo_() {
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
		// commit writes synchronously, so later reads of prefs in the same flow see the new
		// values.
		editor.commit();
	}

	/**
	 * Copies the server's versions and file names for strNationCode out of intData.nation_list. If
	 * no entry matches, the fields stay unchanged.
	 */
	private void setNationInfo() {
		NationInfo pNationInfo = new NationInfo();
		int nation_size = intData.nation_list.size();

		for (int i = 0; i < nation_size; i++) {
			pNationInfo = intData.nation_list.get(i);
			// The product version goes to the RAC or CAC field according to mIsRAC. The file and
			// weather fields are shared by both modes.
			if(pNationInfo.nation_code.equals(strNationCode)) {
				if(mIsRAC) {
					nation_product_version_rac = pNationInfo.nation_product_version;
				}else {
					nation_product_version_cac = pNationInfo.nation_product_version;
				}

				nation_product_file = pNationInfo.nation_product_file;
				nation_weather_version = pNationInfo.nation_weather_version;
				nation_weather_file = pNationInfo.nation_weather_file;
			}
		}
	}
	
	/**
	 * Runs on the AsyncTask background thread. It fills stringHash with every row of string_info
	 * for strLangCode and may rewrite LANG_CODE and LANG_NAME.
	 */
	private void getStringHash() {
		sqlString = "SELECT name,value FROM string_info WHERE code = ?";
		cursor = db.rawQuery(sqlString, new String[]{String.valueOf(strLangCode)});
		IMLog.d(TAG, sqlString);

		// A new map is assigned instead of clearing the old one, so readers on the UI thread never
		// see a half-cleared map.
		stringHash = new HashMap<String, String>();
		while(cursor.moveToNext()) {
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		
		// Fall back to English when the selected language has no strings
		if(stringHash.size() <= 0) {
			// Persisting "en" means the next visit starts in English without repeating the failed
			// lookup.
			strLangCode = "en";
			strLangName = "English";
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("LANG_CODE", strLangCode);
			editor.putString("LANG_NAME", strLangName);
			editor.commit();
			
			sqlString = "SELECT name,value FROM string_info WHERE code = ?";
			cursor = db.rawQuery(sqlString, new String[]{String.valueOf(strLangCode)});
			IMLog.d(TAG, sqlString);

			stringHash = new HashMap<String, String>();
			while(cursor.moveToNext()) {
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
		}
		
		IMLog.d(TAG, strLangCode);
		IMLog.d(TAG, "string_30:"+stringHash.get("string_30"));
		
	}

	/**
	 * Binds views through langSetting and fills their texts from stringHash. It then starts the
	 * first network check or, offline, shows the plain version texts. It runs again whenever
	 * AsyncTaskStringHash finishes, for example after a language change.
	 */
	private void init() {
		// Must come first, because it assigns every view field used below. Without it the first
		// setText would fail on a null view.
		langSetting();
		txt_title.setText(stringHash.get("string_24"));
		txt_country_title.setText(stringHash.get("string_96"));
		txt_application_title.setText(stringHash.get("string_98"));
		txt_version_title.setText(stringHash.get("string_97"));
		txt_language_pack_title.setText(stringHash.get("string_99"));
		txt_data_title.setText(stringHash.get("string_100"));
		// This row's label is fixed English text and does not come from stringHash.
		txt_send_log.setText("Electricity Price");
		pre.setOnClickListener(buttonListener);
		layout_log.setOnClickListener(buttonListener);
		layout_application_type.setOnClickListener(buttonListener);
		btn_data_update.setOnClickListener(buttonListener);
		btn_txt_language_pack.setOnClickListener(buttonListener);
		btn_application_value.setOnClickListener(buttonListener);
		layout_country.setOnClickListener(buttonListener);
		layout_license.setOnClickListener(buttonListener);
		layout_language.setOnClickListener(buttonListener);
		layout_type_skip.setOnClickListener(buttonListener);
		layoutSettingUnit.setOnClickListener(buttonListener);
		layoutOfflineMode.setOnClickListener(buttonListener);

		// This local variable hides the field vn, so the field is not updated here.
		String vn = "";
		try {
			vn = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Stores the current-language titles for the language and country rows under *_LNG keys.
		// They are saved from stringHash right after it loads.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LANG_NAME_LNG", stringHash.get("string_95"));
		editor.putString("NATION_NAME_LNG", stringHash.get("string_96"));
		editor.commit();
		
		// Order matters: setCountrySet reloads strNationCode, which choiceLang and the data update
		// use, and setLanguagePackVersion supplies strLangPackVersion for the next line.
		setCountrySet();
		setLanguage();
		setLanguagePackVersion();
		txt_language_pack_value.setText("v "+strLangPackVersion);
		txt_application_value.setText("v "+vn);
		
		if(isAvailNetwork(SettingActivity.this)) {
			viewProgressDialog();
			// jobStr is set before connectNetwork so that nextjob runs setFisrScreen. The update
			// buttons stay in their layout state until that call decides which to show.
			jobStr = "fisrScreen";
			connectNetwork();
		}else {

			// Offline, only the version texts are shown and both update buttons are hidden, so no
			// update can be started from this screen.
			txt_language_pack_value.setVisibility(View.VISIBLE);
			txt_application_value.setVisibility(View.VISIBLE);
		
			btn_txt_language_pack.setVisibility(View.GONE);
			btn_application_value.setVisibility(View.GONE);
		}
		
		// English and the Arabic codes get the English license title. Every other language gets
		// the Spanish one.
		if(strLangCode.equals("en") || strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			txt_license.setText("Open source license");
		}else {
			txt_license.setText("Licencia de fuente abierta");
		}

		txt_application_type.setText(stringHash.get("string_161"));
		txt_type_selection_screen.setText(stringHash.get("string_162"));
		txt_efficiency_unit.setText(stringHash.get("string_163"));
		
		txt_language.setText(stringHash.get("string_164"));
		txt_offline_mode.setText(stringHash.get("string_166"));
	}

	/**
	 * Reloads every NATION_* value from prefs, with Mexico-based defaults when a key is missing.
	 * It then sets the displayed country name.
	 */
	private void setCountrySet() {
		strNationCode = prefs.getString("NATION_CODE", "MEXICO");
		strNationCodeEn = prefs.getString("NATION_EN", "en");
		strNationName = prefs.getString("NATION_NAME", "MEXICO");
		strNationFlag = prefs.getString("NATION_FLAG", "mx_flag");
		strNationMoney = prefs.getString("NATION_MONEY", "MXN");
		strNationTempOut = prefs.getString("NATION_TEMP_OUT", "35");
		strNationTempSet = prefs.getString("NATION_TEMP_SET", "27");
		strNationBtp = prefs.getString("NATION_BTP", "16");
		strNationMax = prefs.getString("NATION_MAX", "80");
		strTemp = prefs.getString("NATION_TEMP", "C");
		strLength = prefs.getString("NATION_LENGTH", "M");

		// This reads the same "PAYBACK" file as prefs, since MODE_PRIVATE equals the 0 used in
		// onCreate.
		SharedPreferences sharedPreferences = getBaseContext().getSharedPreferences(
				"PAYBACK",
				MODE_PRIVATE);

		// In mode "1" the listed country names are shown as the "Select Country" placeholder
		// instead of a name. For example, a stored name "Spain" in mode "1" displays "Select
		// Country", while in mode "0" it displays "Spain".
		if(sharedPreferences.getString("APPLICATION_TYPE","").equals("1")){
			if(strNationName.equals("Albania") ||
			strNationName.equals("Belgium") ||
			strNationName.equals("Bulgaria") ||
			strNationName.equals("Croatia") ||
			strNationName.equals("Czech Republic") ||
			strNationName.equals("France") ||
			strNationName.equals("Germany") ||
			strNationName.equals("Hungary") ||
			strNationName.equals("Italy") ||
			strNationName.equals("Netherlands") ||
			strNationName.equals("Protugal") ||
			strNationName.equals("Serbia") ||
			strNationName.equals("Slovakia") ||
			strNationName.equals("Slovenia") ||
			strNationName.equals("Spain") ||
			strNationName.equals("Burkina Faso") ||
			strNationName.equals("Israel") ||
			strNationName.equals("Jordan") ||
			strNationName.equals("Lebanon") ||
			strNationName.equals("Mali") ||
			strNationName.equals("Mauritius") ||
			strNationName.equals("Mozambique") ||
			strNationName.equals("Palestine State of") ||
			strNationName.equals("Syrian Arab Republic")
			) {
				txt_country_value.setText("Select Country");
				Log.d(TAG,"Appmode : " + strNationName);
			}else {
				txt_country_value.setText(!strNationName.equalsIgnoreCase("Turkey") ? strNationName : "T\u00fcrkiye");
			}
		}else {
			txt_country_value.setText(!strNationName.equalsIgnoreCase("Turkey") ? strNationName : "T\u00fcrkiye");
		}
	}
	
	private void setLanguage() {
		strLangCode = prefs.getString("LANG_CODE", "en");
		strLangName = prefs.getString("LANG_NAME", "English");
		IMLog.d(TAG, "strLangName:"+strLangName);
	}
	
	/**
	 * Same reads as setLanguage, plus a background reload of stringHash. That reload ends in init,
	 * which redraws the whole screen in the new language.
	 */
	private void setLanguageOnResult() {
		strLangCode = prefs.getString("LANG_CODE", "en");
		strLangName = prefs.getString("LANG_NAME", "English");
		IMLog.d(TAG, "strLangName:"+strLangName);
		
		new AsyncTaskStringHash().execute();
	}
	
	private void setLanguagePackVersion() {
		// An empty default means a missing key shows as "v " in init.
		strLangPackVersion = prefs.getString("PACK_VERSION", "");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result Intent, for example when a picker is closed with Back, leaves the settings
		// untouched.
		if(data != null) {
			String result = "";
			// POPUP_RETURN is only set by the popup screens. For picker results, result stays ""
			// and is not used.
			if(data.getStringExtra("POPUP_RETURN") != null) {
				result = data.getStringExtra("POPUP_RETURN");
			}

			if(requestCode == INT_NATION_RESULT && resultCode == RESULT_OK) {
				final String country_code = data.getStringExtra("NATION_CODE");
				final String country_code_en = data.getStringExtra("NATION_EN");
				final String country_name = data.getStringExtra("NATION_NAME");
				final String country_flag = data.getStringExtra("NATION_FLAG");
				final String country_money = data.getStringExtra("NATION_MONEY");
				final String country_temp_out = data.getStringExtra("NATION_TEMP_OUT");
				final String country_temp_set = data.getStringExtra("NATION_TEMP_SET");
				final String country_btp = data.getStringExtra("NATION_BTP");
				final String country_max = data.getStringExtra("NATION_MAX");
				final String country_temp = data.getStringExtra("NATION_TEMP");
				final String country_length = data.getStringExtra("NATION_LENGTH");

				IMLog.d(TAG, "before:"+strNationCode);
				IMLog.d(TAG, "after:"+country_code);
				
				// A change of either the country code or the NATION_EN flag counts as a change.
				// Re-picking the same country with the same flag does nothing and leaves isChanged
				// false.
				if(!country_code.equals(strNationCode) || !strNationCodeEn.equals(country_code_en)){
					isChanged = true;
					strNationCode = country_code;
					strNationCodeEn = country_code_en;
					strNationName = country_name;
					strNationFlag = country_flag;
					strNationMoney = country_money;
					strNationTempOut = country_temp_out;
					strNationTempSet = country_temp_set;
					strNationBtp = country_btp;
					strNationMax = country_max;
					strTemp = country_temp;
					strLength = country_length;

						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("NATION_CODE", strNationCode);
						editor.putString("NATION_EN", strNationCodeEn);
						editor.putString("NATION_NAME", strNationName);
						editor.putString("NATION_FLAG", strNationFlag);
						editor.putString("NATION_MONEY", strNationMoney);
						editor.putString("NATION_TEMP_OUT", strNationTempOut);
						editor.putString("NATION_TEMP_SET", strNationTempSet);
						editor.putString("NATION_BTP", strNationBtp);
						editor.putString("NATION_MAX", strNationMax);
						editor.putString("NATION_TEMP", strTemp);
						editor.putString("NATION_LENGTH", strLength);

						// The language follows the new country. Both LANG_CODE and LANG_NAME get
						// the code itself, for example "es" for "MX", and "" when getLanguageCode
						// knows the country by no rule.
						String langData = getLanguageCode(country_code, country_code_en);
						strLangCode = langData;
						strLangName = langData;
						
						editor.putString("LANG_CODE", strLangCode);
						editor.putString("LANG_NAME", strLangName);
						editor.commit();
						
						// setCountrySet reloads the fields just saved. setLanguageOnResult reloads
						// the labels in the background, and langSetting swaps between the
						// left-to-right and right-to-left view sets right away for the new code.
						setCountrySet();
						setLanguageOnResult();
						langSetting();

				}
			}else if(requestCode == INT_LANG_RESULT && resultCode == RESULT_OK) {
				final String lang_code = data.getStringExtra("LANG_CODE");
				final String lang_name = data.getStringExtra("LANG_NAME");
				
				IMLog.d(TAG, "before:"+strLangCode);
				IMLog.d(TAG, "after:"+lang_code);
				
				// Picking the language that is already active does nothing and leaves isChanged
				// false.
				if(!lang_code.equals(strLangCode)){
					IMLog.d(TAG, "before"+strLangCode);
					isChanged = true;
					strLangCode = lang_code;
					strLangName = lang_name;
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("LANG_CODE", strLangCode);
					editor.putString("LANG_NAME", strLangName);
					editor.commit();
					
					setLanguageOnResult();
				}
			}else if(requestCode == 1 && resultCode == RESULT_OK) {
				IMLog.d(TAG, result);
				
				if(result.equals("OK")){
					getNetwork();
				}
			}else if(requestCode == 3 && resultCode == RESULT_OK) {
				if(result.equals("OK")){
					String packageName = "";
					try {
						packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).packageName;
						IMLog.d(TAG, packageName);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					final Uri uri = Uri.parse("http://market.android.com/details?id=" + packageName);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
					finish();
				}
			}else if(requestCode == 2 && resultCode == RESULT_OK) {
				if(result.equals("OK")){
					layout_progress_start.setVisibility(View.GONE);
					layout_progress_middle.setVisibility(View.VISIBLE);
					layout_progress_middle_end.setVisibility(View.GONE);
					layout_progress_end.setVisibility(View.GONE);
					
					if(txt_infomation != null) {
						txt_infomation.setText(stringHash.get("string_17"));
					}
					
					showProgressDialog();
					
					new AsyncTaskDownloadLanguagePack().execute();
				}
			}else if(requestCode == 4 && resultCode == RESULT_OK) {
				if(result.equals("OK")){
					layout_progress_start.setVisibility(View.GONE);
					layout_progress_middle.setVisibility(View.VISIBLE);
					layout_progress_middle_end.setVisibility(View.GONE);
					layout_progress_end.setVisibility(View.GONE);
					
					showProgressDialog();

					new AsyncTaskDownloadProduct().execute();
				}
			}
		}
	}

	/**
	 * Maps a country code, plus the NATION_EN flag where a country has two languages, to a
	 * language code. The checks run in order and each match overwrites langCode, so a later rule
	 * wins. "TN" matches both the French and the Arabic groups, so it ends as "arb", or "en" when
	 * the flag is "1". An unlisted code returns "".
	 */
	private String getLanguageCode(String country_code, String country_code_en) {
		String langCode = "";

		if (country_code.equals("MX") || country_code.equals("AR") || country_code.equals("BO") || country_code.equals("CR") || country_code.equals("DO") || country_code.equals("SV") || country_code.equals("EC") || country_code.equals("GT") || country_code.equals("HN") || country_code.equals("JM") || country_code.equals("NI") || country_code.equals("PY") || country_code.equals("PR") || country_code.equals("UY")) {
			langCode = "es";
		}
		if (country_code.equals("PE")) {
			langCode = "espe";
		}
		if (country_code.equals("CO")) {
			langCode = "esco";
		}
		if (country_code.equals("IN")) {
			langCode = "ei";
		}
		if (country_code.equals("PA")) {
			langCode = "espa";
		}
		if (country_code.equals("CL")) {
			langCode = "escl";
		}
		if (country_code.equals("BD") || country_code.equals("LK") || country_code.equals("AU") || country_code.equals("PH") || country_code.equals("NG") || country_code.equals("ZA") || country_code.equals("IR") || country_code.equals("KH") || country_code.equals("MU")) {
			langCode = "en";
		}
		if (country_code.equals("TR")) {
			langCode = "tur";
		}
		if (country_code.equals("ID")) {
			langCode = "id";
		}

		if (country_code.equals("MA") || country_code.equals("TN") || country_code.equals("IO") || country_code.equals("SN") || country_code.equals("GH") || country_code.equals("CM") || country_code.equals("CG") || country_code.equals("GA") || country_code.equals("TG") || country_code.equals("ML") || country_code.equals("BF")) {
			// A flag of "1" picks English. Any other value picks the local language.
			if (country_code_en.equals("1")) {
				langCode = "en";
			} else {
				langCode = "fr";
			}
		}
		if (country_code.equals("AO") || country_code.equals("MZ")) {
			if (country_code_en.equals("1")) {
				langCode = "en";
			} else {
				langCode = "port";
			}
		}
		
		if (country_code.equals("VN")) {
			langCode = "vn";
		}
		
		if (country_code.equals("CN")) {
			langCode = "cn";
		}
		
		if (country_code.equals("TH")) {
			langCode = "th";
		}
		
		if (country_code.equals("MM")) {
			// Here the flag chooses between two local codes, "mmr" and "mmru", and never English.
			if (country_code_en.equals("1")) {
				langCode = "mmr";
			} else {
				langCode = "mmru";
			}
		}
		
		if (country_code.equals("SA") || country_code.equals("AE") || country_code.equals("QA") || country_code.equals("KW") || country_code.equals("OM") || country_code.equals("BH") || country_code.equals("IQ") || country_code.equals("KE") || country_code.equals("SD") || country_code.equals("TZ") || country_code.equals("UG") || country_code.equals("ZM") || country_code.equals("RW") || country_code.equals("ET") || country_code.equals("SO") || country_code.equals("EG") || country_code.equals("TN") || country_code.equals("DZ") || country_code.equals("JO") || country_code.equals("LB") || country_code.equals("SY")) {
			if (country_code_en.equals("1")) {
				langCode = "en";
			} else {
				langCode = "ar";
			}

			// Arabic-group countries get the code "arb", never "ar". For example, "SA" with flag
			// "0" gives "ar", which this step turns into "arb".
			if (langCode.equals("ar")) {
				langCode = "arb";
			}
		}

		return langCode;
	}

	@Override
	protected void setMidlleDataDownloadUi() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.VISIBLE);
		layout_progress_end.setVisibility(View.GONE);
	}
	
	@Override
	protected void postDownloadLanguagePackUI() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.VISIBLE);
		layout_progress_end.setVisibility(View.GONE);
		
		if(txt_infomation != null) {
			txt_infomation.setText(stringHash.get("string_18"));
		}
	}

	/**
	 * Retry path for the request-1 popups. Offline, it shows the no-network popup again. Online,
	 * it reconnects, and nextjob runs whatever jobStr still names.
	 */
	private void getNetwork() {
		if(!isAvailNetwork(SettingActivity.this)) {
			showPopup(stringHash.get("string_03"), "STR_NETWORK_RESULT");
		}else {
			viewProgressDialog();
			connectNetwork();
		}
	}

	@Override
	protected void completeLanguageInfoUI() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PACK_VERSION", intData.pack_version);
		editor.commit();
		
		hideProgressDialog();
		txt_language_pack_value.setVisibility(View.VISIBLE);
		
		btn_txt_language_pack.setVisibility(View.GONE);
	}
	
	/**
	 * Decides which update buttons to show from the server data in intData. It then loads the
	 * local data versions in the background.
	 */
	private void setFisrScreen() {
		ArrayList<AppInfo> app_list = intData.app_list;
		AppInfo pAppInfo = new AppInfo();
		int app_list_size = app_list.size();
		// The last entry whose app_os is "android", after trimming, sets lastestVersion. If none
		// matches, it stays "" and differs from any real versionName.
		for (int i = 0; i < app_list_size; i++) {
			pAppInfo = app_list.get(i);
			if ("android".equals(pAppInfo.app_os.trim())) {
				lastestVersion = pAppInfo.app_version;
			}
		}
		
		Log.e("TAG", "app version :0 sharedPreference version : "+prefs.getString("APPLICATION_TYPE", ""));
		// The app update button appears only when the versions differ and APPLICATION_TYPE is not
		// "0". In type "0" the plain version text is shown even when it is out of date.
		if(lastestVersion.equals(vn)) {
			txt_application_value.setVisibility(View.VISIBLE);
			btn_application_value.setVisibility(View.GONE);
		}else {
			if(prefs.getString("APPLICATION_TYPE", "").equals("0")){
				txt_application_value.setVisibility(View.VISIBLE);
				btn_application_value.setVisibility(View.GONE);
			}else {
				txt_application_value.setVisibility(View.GONE);
				btn_application_value.setVisibility(View.VISIBLE);
			}
		}
		
		Log.e("TAG", "pack version :"+intData.pack_version+" sharedPreference version : "+prefs.getString("PACK_VERSION", ""));
		// If the server pack version equals the stored PACK_VERSION, the plain text is shown.
		// Otherwise the pack update button is.
		if (intData.pack_version.equals(prefs.getString("PACK_VERSION", ""))) {
			
			txt_language_pack_value.setVisibility(View.VISIBLE);
			btn_txt_language_pack.setVisibility(View.GONE);
		}else {
			txt_language_pack_value.setVisibility(View.GONE);
			btn_txt_language_pack.setVisibility(View.VISIBLE);
		}

		// Reads the local versions with getNationInfo, then setNationInfo copies the server ones,
		// so both sides are ready for a later data update check.
		new AsyncNationInfo().execute();
	}
	
	@Override
	protected void nextjob() {
		
		goneProgressDialog();
		
		if("fisrScreen".equals(jobStr)) {
			setFisrScreen();
		}else if("STR_LANGUAGE_RESULT".equals(jobStr)) {
			showPopup(stringHash.get("string_16"), "STR_LANGUAGE_RESULT");
		}else if("STR_APP_RESULT".equals(jobStr)) {
			showPopup(stringHash.get("string_13"), "STR_APP_RESULT");
		}else if("STR_DATA_RESULT".equals(jobStr)) {
			// Updates only the server version fields for the current country. File names are not
			// refreshed here, unlike setNationInfo.
			NationInfo pNationInfo = new NationInfo();
			int nation_size = intData.nation_list.size();
	
			for (int i = 0; i < nation_size; i++) {
				pNationInfo = intData.nation_list.get(i);
				if(pNationInfo.nation_code.equals(strNationCode)) {
					if(mIsRAC) {
						nation_product_version_rac = pNationInfo.nation_product_version;
					}else {
						nation_product_version_cac = pNationInfo.nation_product_version;
					}
					nation_weather_version = pNationInfo.nation_weather_version;
				}
			}
	
			String appType = prefs.getString("APPLICATION_TYPE", "");

			// Data counts as current only when both the product version for the active type and
			// the weather version match. Current data gets the confirm popup; otherwise the update
			// popup with request code 4 is shown.
			if(appType.equals("0")){
				if(strLocalProductVersionRac.equals(nation_product_version_rac) && strLocalWeatherVersion.equals(nation_weather_version)) {
					showConFirmPopUp();
				}else {
					showPopup(stringHash.get("string_20"), "STR_DATA_RESULT");
				}
			}else {
				if(strLocalProductVersionCac.equals(nation_product_version_cac) && strLocalWeatherVersion.equals(nation_weather_version)) {
					showConFirmPopUp();
				}else {
					showPopup(stringHash.get("string_20"), "STR_DATA_RESULT");
				}
			}
		}
	}
	
	@Override
	protected void setEndDataDownloadUi() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.GONE);
		layout_progress_end.setVisibility(View.VISIBLE);
		
		// The indicator is hidden 500 ms later so the final step stays visible briefly. The
		// Handler is bound to the current thread's Looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hideProgressDialog();
			}
		}, 500);

		String appType = prefs.getString("APPLICATION_TYPE", "");
		Intent intent = null;
		if(appType.equals("0")){
			intent = new Intent(this, MainActivity.class);
		}else {
			intent = new Intent(this, CacMainActivity.class);
		}
		// CLEAR_TOP reuses an existing instance of the main screen in the task and finishes the
		// activities above it instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		callCloseTransition();
		finish();
	}
	
	/**
	 * Reached when the local data already matches the server. Its request code 1 means an OK
	 * result reconnects through getNetwork.
	 */
	private void showConFirmPopUp() {
		Intent intent = new Intent(this, ConfirmActivity.class);
		intent.putExtra("TITLE", stringHash.get("string_02"));
		intent.putExtra("INFOMATION", stringHash.get("string_103"));
		intent.putExtra("TITLE_OK", stringHash.get("string_52"));
		startActivityForResult(intent, 1);
	}

	@Override
	public void onBackPressed() {
		close();
	}

	/**
	 * Returns ISCHANGED to the caller with RESULT_OK. The Back key and the pre button both end
	 * here.
	 */
	private void close() {
		Intent intent = new Intent();
		intent.putExtra("ISCHANGED", isChanged);
		setResult(RESULT_OK, intent);
		finish();
		
		// overridePendingTransition takes effect when called right after finish.
		callCloseTransition();
	}

	/**
	 * Loads stringHash off the UI thread, then redraws the screen on it through init. It runs once
	 * at creation and once after each language change.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			getStringHash();	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			txt_popup_title = (TextView) findViewById(R.id.txt_popup_title); // views only on the UI thread
			txt_popup_title.setText(stringHash.get("string_23"));
			init();
		}
	}
	
	/**
	 * Queries the local versions in the background, then copies the server versions on the UI
	 * thread. That order fills both sides of the version pair.
	 */
	private class AsyncNationInfo extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			getNationInfo();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setNationInfo();
		}
	}
	
	/**
	 * Loads one localized country record in the background and writes it back to the NATION_*
	 * preferences.
	 */
	private class AsyncNationInfo_ extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			getNationInfo_();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setNationInfo_();
		}
	}

	/**
	 * Collects the monthly log files for the current month and the eleven before it. It attaches
	 * the ones that exist to a mail intent, or shows a toast when none exist.
	 */
	private void sendLog() {
		File file = new File(sdcard);
		
		if(!file.exists()){
			Toast.makeText(this, stringHash.get("string_138"), Toast.LENGTH_LONG).show();
		}else {
			ArrayList<String> templist = new ArrayList<String>();
			ArrayList<String> list = new ArrayList<String>();
			ArrayList daysYearArraylist = new ArrayList();
			ArrayList daysMonArraylist = new ArrayList();
		
			// Log file names for the last 12 months (yyyyMM_a.csv)
			GregorianCalendar calendar = new GregorianCalendar();
			// Each pass starts from the current month and steps back i months. The calendar
			// handles the year change, so stepping back from January gives December of the
			// previous year.
			for(int i = 0; i <12; i++){
				calendar = new GregorianCalendar();
			    calendar.add(Calendar.MONTH, -1 * i);
			    daysYearArraylist.add(calendar.get(Calendar.YEAR));
			    daysMonArraylist.add(calendar.get(Calendar.MONTH));
			}
			for(int j = 0; j <daysMonArraylist.size(); j++){
				// Calendar.MONTH is zero-based, hence +1. Months below 10 get a leading zero, so
				// year Y with month index 2 gives daysMon 3 and the name "Y03_a.csv".
				int daysMon = (Integer)daysMonArraylist.get(j)+1;
				if(daysMon >= 10){
					list.add(daysYearArraylist.get(j) + String.valueOf(daysMon) + "_a.csv");
				}else {
					list.add(daysYearArraylist.get(j) + "0" + String.valueOf(daysMon) + "_a.csv");
				}
			}
			
			for(int i = 0; i < list.size(); i++){
				IMLog.d(TAG, list.get(i));
				File file2 = new File(sdcard,list.get(i));
				// isFile skips names that are missing or are directories, so only existing files
				// are attached.
				if(file2.isFile()){
					templist.add(list.get(i));
				}
			}
			if(templist.size() == 0){
				Toast.makeText(this, stringHash.get("string_138"), Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE); 
				intent.setType("text/html");
				String [] address = {"log-manager@mail.example"};
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, address);

				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "LG SMARTPAYBACK LOGS MAIL TO MANAGER");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "THRER IS LG SMARTPAYBACK LOGS MAIL");
				// setPackage limits the intent to one mail app, so the send depends on that app
				// being installed.
				intent.setPackage("com.google.android.gm");
				ArrayList<Uri> uris = new ArrayList<Uri>();
				
				for(int i = 0; i<templist.size(); i++){
					  Uri u = Uri.fromFile(new File(sdcard,templist.get(i)));
					  IMLog.d(TAG, u.toString());
					  uris.add(u);
				}
				
				intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris); 

				startActivity(Intent.createChooser(intent,"Send Email"));
			}
		}
	}

	private void choiceNation() {
	}
	
	/**
	 * Opens the electricity price screen with a fixed English title. It waits for no result.
	 */
	private void choiceElectricityPrice() {
		String title = "Electricity Price";
		Intent intent = new Intent(this, ElectricityPriceActivity.class);
		intent.putExtra("tData", title);
		startActivity(intent);
		callLeftTransition();
	}

	private void choiceApplicationType() {
		String title = stringHash.get("string_161");
		Intent intent = new Intent(this, ApplicationTypeActivity.class);
		intent.putExtra("tData", title);
		startActivity(intent);
		callLeftTransition();
	}
	
	/**
	 * Passes the current country code and flag so the picker can start from them. The result
	 * returns under INT_NATION_RESULT.
	 */
	private void choice2ndNation() {
		Intent intent = new Intent(this, SettingCountry2ndActivity.class);
		intent.putExtra("NATION",strNationCode);
		intent.putExtra("NATION_EN",strNationCodeEn);
		if(isCAC){
			intent.putExtra("CAC_MODE",true);
		}
		startActivityForResult(intent, INT_NATION_RESULT);
		callLeftTransition();
	}
	
	/**
	 * Passes the current country so the language screen can offer that country's languages.
	 * startActivity is used, so no result comes back here.
	 */
	private void choiceLang() {
		String title = stringHash.get("string_164");
		Intent intent = new Intent(this, LanguageActivity.class);
		intent.putExtra("tData", title);
		intent.putExtra("LOCAL_LANGUAGE_TITLE", stringHash.get("string_165"));
		intent.putExtra("EXTRA_LANGUAGE", strNationCode);
		intent.putExtra("EXTRA_LANGUAGE_EN", strNationCodeEn);

		startActivity(intent);
		callLeftTransition();
	}
	
	private void settingSelectionScreen() {
		String title = stringHash.get("string_162");
		Intent intent = new Intent(this, SettingSelectionScreenActivity.class);
		intent.putExtra("tData", title);
		intent.putExtra("ALWAYS_SHOW", stringHash.get("string_159"));
		intent.putExtra("SKIP", stringHash.get("string_160"));


		startActivity(intent);
		callLeftTransition();
	}
	
	private void layoutSettingUnit() {
		String title = stringHash.get("string_163");
		Intent intent = new Intent(this, EfficiencyUnitActivity.class);
		intent.putExtra("tData", title);
		startActivity(intent);
		callLeftTransition();
	}

	/**
	 * All popup texts come from stringHash, so they follow the current language.
	 */
	private void layoutOfflineMode(){

		String title = stringHash.get("string_166");
		Intent intent = new Intent(this, OfflineActivity.class);

		intent.putExtra("tData", title);
		intent.putExtra("TITLE", stringHash.get("string_02"));
		intent.putExtra("CONTENTS1",stringHash.get("string_170"));
		intent.putExtra("CONTENTS2",stringHash.get("string_171"));
		intent.putExtra("TITLE_OK", stringHash.get("string_178"));
		intent.putExtra("TITLE_CANCEL", stringHash.get("string_53"));

		startActivity(intent);
		callLeftTransition();

	}
	
	private class ButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Read on every click, so a change made on the offline screen applies without
			// restarting this one.
			boolean offlineMode = prefs.getBoolean("OFFLINE_MODE", false);

			if (v == btn_txt_language_pack) {
				// In offline mode the update actions only show a toast and never touch the
				// network.
				if (offlineMode) {
					Toast.makeText(SettingActivity.this, stringHash.get("string_173"), Toast.LENGTH_LONG).show();
				}else {
					jobStr = "STR_LANGUAGE_RESULT";
					if(!isAvailNetwork(SettingActivity.this)) {
						showPopup(stringHash.get("string_03"), "STR_NETWORK_RESULT");
					}else {
						viewProgressDialog();
						connectNetwork();
					}
				}
			}
			if (v == btn_data_update) {
				if (offlineMode) {
					Toast.makeText(SettingActivity.this, stringHash.get("string_173"), Toast.LENGTH_LONG).show();
				}else {
					jobStr = "STR_DATA_RESULT";
					if(!isAvailNetwork(SettingActivity.this)) {
						showPopup(stringHash.get("string_03"), "STR_NETWORK_RESULT");
					}else {
						viewProgressDialog();
						// strNationCode can still be "" if the click comes before setCountrySet
						// runs. The stored code is used then.
						if(strNationCode.equals("")) {
							strNationCode = prefs.getString("NATION_CODE", "");
						}
						// Runs on the UI thread so the local versions are loaded before nextjob
						// compares them with the server's.
						getNationInfo();
						connectNetwork();
					}
				}
			}
			if (v == btn_application_value) {
				if (offlineMode) {
					Toast.makeText(SettingActivity.this, stringHash.get("string_173"), Toast.LENGTH_LONG).show();
				}else {
					jobStr = "STR_APP_RESULT";
					if(!isAvailNetwork(SettingActivity.this)) {
						showPopup(stringHash.get("string_03"), "STR_NETWORK_RESULT");
					}else {
						viewProgressDialog();
						connectNetwork();
					}
				}
			}
			if (v == pre) {
				close();
			}
			if (v == layout_log) {
				choiceElectricityPrice();
			}
			if (v == layout_application_type) {
				choiceApplicationType(); // app Type
			}
			if (v == layout_language) {
				choiceLang(); //language setting
			}
			if (v == layout_type_skip){
				settingSelectionScreen();
			}
			if (v == layoutSettingUnit){
				layoutSettingUnit();
			}

			if (v == layoutOfflineMode){
				layoutOfflineMode();
			}

			if (v == layout_country) {
				choice2ndNation(); // 2nd Nation
			}
			if (v == layout_license) {
				String title = "";
				// Here only "en" gets the English title. The Arabic codes, which get English text
				// in init, get the Spanish title here.
				if(strLangCode.equals("en")) {
					title = "Open source license";
				}else {
					title = "Licencia de fuente abierta";
				}

				Intent intent = new Intent(SettingActivity.this, LicenseActivity.class);
				intent.putExtra("tData", title);
				startActivity(intent);
				callLeftTransition();
			}
		}
	}
	
	/**
	 * Opens the information popup with texts from stringHash. The type picks the button labels and
	 * the request code that onActivityResult matches: network 1, language 2, app 3, data 4. Any
	 * other type starts nothing.
	 */
	private void showPopup(String infomation, String type) {
		Intent intent = new Intent(SettingActivity.this, InformationActivity.class);
		if("STR_NETWORK_RESULT".equals(type)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", infomation);
			intent.putExtra("TITLE_OK", stringHash.get("string_04"));
			intent.putExtra("TITLE_NO", stringHash.get("string_53"));
			startActivityForResult(intent, 1);
		}else if("STR_LANGUAGE_RESULT".equals(type)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", infomation);
			intent.putExtra("TITLE_OK", stringHash.get("string_09"));
			intent.putExtra("TITLE_NO", stringHash.get("string_08"));
			startActivityForResult(intent, 2);
		}else if("STR_APP_RESULT".equals(type)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", infomation);
			intent.putExtra("TITLE_OK", stringHash.get("string_09"));
			intent.putExtra("TITLE_NO", stringHash.get("string_08"));
			startActivityForResult(intent, 3);
		}else if("STR_DATA_RESULT".equals(type)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", infomation);
			intent.putExtra("TITLE_OK", stringHash.get("string_09"));
			intent.putExtra("TITLE_NO", stringHash.get("string_08"));
			startActivityForResult(intent, 4);
		}
	}
	
	public void callLeftTransition() {
		// Sets the animation for opening a sub-screen. It must be called right after startActivity
		// to take effect.
		overridePendingTransition(R.anim.anim_activity_push_out_left, R.anim.anim_activity_zoom_enter);
	}
	
	public void callCloseTransition() {
		overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_left);
	}
	
	/**
	 * Chooses between the right-to-left and left-to-right copies of the layout by language code.
	 * It rebinds every view field to the chosen copy, so it must run before any listener is set or
	 * text is filled.
	 */
	private void langSetting() {
		progressbar_base = (LinearLayout)findViewById(R.id.progressbar_base);
		progressbar_arep = (LinearLayout)findViewById(R.id.progressbar_arep);
		// Hides the previously bound copy before the fields move to the other one. On the first
		// call li_setting is still null.
		if(li_setting != null) {
			li_setting.setVisibility(View.GONE);
		}
		// Arabic languages use the right-to-left layout
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			progressbar_arep.setVisibility(View.VISIBLE);
			progressbar_base.setVisibility(View.GONE);
			layout_progress_start = (LinearLayout)findViewById(R.id.layout_arep_progress_start);
			layout_progress_middle = (LinearLayout)findViewById(R.id.layout_arep_progress_middle);
			layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_arep_progress_middle_end);
			layout_progress_end = (LinearLayout)findViewById(R.id.layout_arep_progress_end);
			
			li_setting = (LinearLayout) findViewById(R.id.li_setting_arep);
			pre = (ImageButton) findViewById(R.id.pre_arep);
			txt_title = (TextView) findViewById(R.id.txt_title_arep);//페이지 제목
			txt_country_title = (TextView) findViewById(R.id.txt_country_title_arep);
			txt_country_value = (TextView) findViewById(R.id.txt_country_value_arep);
			layout_country = (RelativeLayout) findViewById(R.id.layout_country_arep);
			txt_application_title = (TextView) findViewById(R.id.txt_application_title_arep);//설정 앱버전
			btn_application_value = (LinearLayout) findViewById(R.id.btn_application_value_arep);
			txt_version_title = (TextView) findViewById(R.id.txt_version_title_arep);//앱 버전 텍스트 	
			txt_language_pack_title = (TextView) findViewById(R.id.txt_language_pack_title_arep);//언어팩 버전
			txt_data_title = (TextView) findViewById(R.id.txt_data_title_arep);//설정 데이터
			btn_txt_language_pack = (LinearLayout) findViewById(R.id.btn_txt_language_pack_arep);
			txt_send_log = (TextView) findViewById(R.id.txt_send_log_arep);
			layout_log = (RelativeLayout) findViewById(R.id.layout_log_arep);
			layout_application_type = (RelativeLayout) findViewById(R.id.layout_application_type_arep);
			btn_data_update = (LinearLayout) findViewById(R.id.btn_data_update_arep);
			txt_language_pack_value = (TextView) findViewById(R.id.txt_language_pack_value_arep);//버전
			txt_application_value = (TextView) findViewById(R.id.txt_application_value_arep);//버전
			layout_license = (RelativeLayout) findViewById(R.id.layout_license_arep);
			txt_license = (TextView) findViewById(R.id.txt_license_arep);
			layout_language = (RelativeLayout) findViewById(R.id.layout_language_arep);
			layout_type_skip = (RelativeLayout) findViewById(R.id.layout_type_skip_arep);
			layoutSettingUnit = (RelativeLayout) findViewById(R.id.layoutSettingUnitArep);
			layoutOfflineMode = (RelativeLayout) findViewById(R.id.layout_offline_arep);

			txt_application_type  = findViewById(R.id.txt_application_type_arep);
			txt_type_selection_screen = findViewById(R.id.txt_type_selection_screen_arep);
			txt_efficiency_unit = findViewById(R.id.txt_efficiency_unit_arep);
			txt_language = findViewById(R.id.txt_language_arep);
			txt_offline_mode = findViewById(R.id.txt_offline_arep);

		}else {
			progressbar_arep.setVisibility(View.GONE);
			progressbar_base.setVisibility(View.VISIBLE);
			layout_progress_start = (LinearLayout)findViewById(R.id.layout_progress_start);
			layout_progress_middle = (LinearLayout)findViewById(R.id.layout_progress_middle);
			layout_progress_middle_end = (LinearLayout)findViewById(R.id.layout_progress_middle_end);
			layout_progress_end = (LinearLayout)findViewById(R.id.layout_progress_end);
			
			li_setting = (LinearLayout) findViewById(R.id.li_setting_base);
			pre = (ImageButton) findViewById(R.id.pre);
			txt_title = (TextView) findViewById(R.id.txt_title);//페이지 제목
			txt_country_title = (TextView) findViewById(R.id.txt_country_title);
			txt_country_value = (TextView) findViewById(R.id.txt_country_value);
			layout_country = (RelativeLayout) findViewById(R.id.layout_country);
			txt_application_title = (TextView) findViewById(R.id.txt_application_title);//설정 앱버전
			btn_application_value = (LinearLayout) findViewById(R.id.btn_application_value);
			txt_version_title = (TextView) findViewById(R.id.txt_version_title);//앱 버전 텍스트 	
			txt_language_pack_title = (TextView) findViewById(R.id.txt_language_pack_title);//언어팩 버전
			txt_data_title = (TextView) findViewById(R.id.txt_data_title);//설정 데이터
			btn_txt_language_pack = (LinearLayout) findViewById(R.id.btn_txt_language_pack);
			txt_send_log = (TextView) findViewById(R.id.txt_send_log);
			layout_log = (RelativeLayout) findViewById(R.id.layout_log);
			layout_application_type = (RelativeLayout) findViewById(R.id.layout_application_type);
			btn_data_update = (LinearLayout) findViewById(R.id.btn_data_update);
			txt_language_pack_value = (TextView) findViewById(R.id.txt_language_pack_value);//버전
			txt_application_value = (TextView) findViewById(R.id.txt_application_value);//버전
			layout_language = (RelativeLayout) findViewById(R.id.layout_language);
			layout_type_skip = (RelativeLayout) findViewById(R.id.layout_type_skip);
			layoutSettingUnit = (RelativeLayout) findViewById(R.id.layoutSettingUnit);
			layoutOfflineMode = (RelativeLayout) findViewById(R.id.layout_offline);
			layout_license = (RelativeLayout) findViewById(R.id.layout_license);
			txt_license = (TextView) findViewById(R.id.txt_license);

			txt_application_type  = findViewById(R.id.txt_application_type);
			txt_type_selection_screen = findViewById(R.id.txt_type_selection_screen);
			txt_efficiency_unit = findViewById(R.id.txt_efficiency_unit);
			txt_language = findViewById(R.id.txt_language_type);
			txt_offline_mode = findViewById(R.id.txt_offline_type);

		}
		
		// Only the copy just chosen becomes visible, so at most one settings layout shows at a
		// time.
		li_setting.setVisibility(View.VISIBLE);

	}

}
