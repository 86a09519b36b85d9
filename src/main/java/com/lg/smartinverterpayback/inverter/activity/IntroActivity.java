/*
 * Runs the startup screen: it chooses a layout, loads the UI strings for the saved or device
 * language from the local database in the background, and then routes the user. The route is
 * either straight to the main screen or through the network steps inherited from NetWorkActivity.
 * Those steps report back through overridden hooks, which check the app version, compare
 * language-pack versions, validate the saved nation against the server's nation list and may
 * download data. The run ends by opening the main, language or nation settings screen. The hooks
 * share prefs, stringHash, strLangCode and strNationCode, and every popup reads its labels from
 * stringHash, so the string load has to finish first.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.AppInfo;
import com.lg.smartinverterpayback.inverter.data.NationInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class IntroActivity extends NetWorkActivity {

	private static String TAG = "IntroActivity";
	private String sqlString = "";

	/**
	 * Maps keys such as "string_23" to localized text; getStringHash swaps in a new map instead of
	 * merging into the old one.
	 */
	private HashMap<String, String> stringHash = new HashMap<String, String>();
	/**
	 * An empty value means no language has been chosen yet, which sends routing to the language
	 * screen.
	 */
	private String strLangCode = "";
	private String strNationEn = "";
	private String versionName = "";
	private String lastestVersion = "";

	private int iApplicationTypeSkip = 0;
	/**
	 * True when APPLICATION_TYPE is "0"; decides whether a nation's product version is stored in
	 * the RAC field or the CAC field.
	 */
	private boolean mIsRAC;
	/**
	 * Comes from the CAC_MODE intent extra; it picks the layout and is passed on to the settings
	 * screen.
	 */
	private boolean isCAC = false;

	private LinearLayout layout_progress_start;
	private LinearLayout layout_progress_middle;
	private LinearLayout layout_progress_middle_end;
	private LinearLayout layout_progress_end;
	private LinearLayout progressbar_arep, progressbar_base;
	private TextView progress_title;

	/**
	 * Reads the "_data" column of the first row for the URI; with no cursor it falls back to the
	 * URI's own path, and a failed column read leaves the result as "".
	 */
	public String getRealPathFromURI(Uri contentUri) {

		Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);

		String path = "";

		if (cursor == null) {
			path = contentUri.getPath();
		} else {
			cursor.moveToFirst();
			try {
				path = cursor.getString(cursor.getColumnIndex("_data"));
			} catch (Exception e) {
			}
			cursor.close();
		}

		return path;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			isCAC = intent.getExtras().getBoolean("CAC_MODE");
		}

		// Screens at density 240 use their own layout whatever the CAC mode; other densities
		// choose the layout by isCAC.
		if (dm.densityDpi == 240) {
			setContentView(R.layout.activity_intro_hdpi);
		} else {
			if (isCAC) {

				setContentView(R.layout.activity_intro);
			} else {

				setContentView(R.layout.activity_intro_dual);
			}
		}

		// A working folder under the app's private data directory, created on first launch.
		sdcard = getApplicationInfo().dataDir + "/LGSMARTPAYBACK";

		File file = new File(sdcard);
		if (!file.exists())
			file.mkdirs();

		context = getBaseContext();
		prefs = context.getSharedPreferences("PAYBACK", Activity.MODE_PRIVATE);
		strNationCode = prefs.getString("NATION_CODE", "");
		strNationEn = prefs.getString("NATION_EN", "");
		strLangCode = prefs.getString("LANG_CODE", "");

		progressbar_base = (LinearLayout) findViewById(R.id.progressbar_base);
		progressbar_arep = (LinearLayout) findViewById(R.id.progressbar_arep);

		progress_title = (TextView) findViewById(R.id.progress_title);

		// Arabic language codes use the mirrored progress bar; both branches bind the same four
		// stage fields, so later visibility changes work without knowing which bar is showing.
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			progressbar_arep.setVisibility(View.VISIBLE);

			layout_progress_start = (LinearLayout) findViewById(R.id.layout_arep_progress_start);
			layout_progress_middle = (LinearLayout) findViewById(R.id.layout_arep_progress_middle);
			layout_progress_middle_end = (LinearLayout) findViewById(R.id.layout_arep_progress_middle_end);
			layout_progress_end = (LinearLayout) findViewById(R.id.layout_arep_progress_end);
		} else {
			progressbar_base.setVisibility(View.VISIBLE);

			layout_progress_start = (LinearLayout) findViewById(R.id.layout_progress_start);
			layout_progress_middle = (LinearLayout) findViewById(R.id.layout_progress_middle);
			layout_progress_middle_end = (LinearLayout) findViewById(R.id.layout_progress_middle_end);
			layout_progress_end = (LinearLayout) findViewById(R.id.layout_progress_end);
		}

		// An empty ELECTRICITY_PRICE marks a first run: seed the price with "0" and set the flag
		// that asks for the application type.
		if ("".equals(prefs.getString("ELECTRICITY_PRICE", ""))) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("SHOW_APPLICATION_TYPE", true);
			editor.putString("ELECTRICITY_PRICE", "0");
			editor.commit();
		}

		IMLog.setLogLevel(Log.VERBOSE);

		try {
			// If the lookup fails, versionName stays "".
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Only the value "0" selects RAC; any other value, including an unset one, opens the
		// database with "1".
		if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
			mIsRAC = true;

			databaeInit("0");
		} else {
			mIsRAC = false;
			databaeInit("1");
		}
		// Strings load off the UI thread; the rest of startup continues in
		// AsyncTaskStringHash.onPostExecute.
		new AsyncTaskStringHash().execute();
	}

	@Override
	protected void nextjob() {
		versionCheck();
	}

	@Override
	protected void postDownloadLanguagePackUI() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.VISIBLE);
		layout_progress_end.setVisibility(View.GONE);
		progress_title.setText(stringHash.get("string_18"));
	}

	@Override
	protected void completeLanguageInfoUI() {
		completeLanguageInfo();
	}

	@Override
	protected void postParsingBasicInfoUI() {
		progress_title.setText(stringHash.get("string_23"));
		appVersionCheck();
	}

	/**
	 * Saves the server's pack version so the next appVersionCheck finds it matching, then routes
	 * after 500 ms. Both codes set goes to the main screen. An empty language goes to the language
	 * screen even if the nation is also empty. Otherwise an empty nation goes to the nation
	 * screen.
	 */
	private void completeLanguageInfo() {
		if (!"".equals(intData.pack_version)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PACK_VERSION", intData.pack_version);
			editor.commit();
		}

		if ("".equals(strLangCode) == false && "".equals(strNationCode) == false) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					goMainActivity();
				}
			}, 500);
		} else if ("".equals(strLangCode)) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					goLanguageActivity();
				}
			}, 500);

		} else if ("".equals(strNationCode)) {

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					goNationActivity();
				}
			}, 500);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			String popup_return = data.getStringExtra("POPUP_RETURN");
			IMLog.d(TAG, popup_return);

			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				// OK runs the network check again; any other answer closes the screen.
				if (popup_return.equals("OK")) {
					getNetwork();
				} else {
					finishApp();
				}
			}

			if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
				String packagename = "";
				if (popup_return.equals("OK")) {
					try {
						packagename = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).packageName;
						IMLog.d(TAG, packagename);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// Opens the store listing for this package and leaves the intro.
					Uri URI = Uri.parse("http://market.android.com/details?id=" + packagename);
					startActivity(new Intent(Intent.ACTION_VIEW, URI));
					finish();
				} else {
					// When the update is declined, startup continues with the same three-way
					// routing as completeLanguageInfo.
					if ("".equals(strLangCode) == false && "".equals(strNationCode) == false) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goMainActivity();
							}
						}, 500);
					} else if ("".equals(strLangCode)) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goLanguageActivity();
							}
						}, 500);

					} else if ("".equals(strNationCode)) {

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goNationActivity();
							}
						}, 500);
					}
				}
			}

			if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
				goLanguageActivity();
			}

			// OK moves the bar to its middle stage and downloads the pack;
			// postDownloadLanguagePackUI then takes it to the next stage.
			if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				if (popup_return.equals("OK")) {
					layout_progress_start.setVisibility(View.GONE);
					layout_progress_middle.setVisibility(View.VISIBLE);
					layout_progress_middle_end.setVisibility(View.GONE);
					layout_progress_end.setVisibility(View.GONE);
					progress_title.setText(stringHash.get("string_17"));
					new AsyncTaskDownloadLanguagePack().execute();
				} else {

					if ("".equals(strLangCode) == false && "".equals(strNationCode) == false) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goMainActivity();
							}
						}, 500);
					} else if ("".equals(strLangCode)) {
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goLanguageActivity();
							}
						}, 500);

					} else if ("".equals(strNationCode)) {

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								goNationActivity();
							}
						}, 500);
					}
				}
			}

		}

	}

	/**
	 * If the network is still down the network popup opens again, so the user loops here until
	 * they connect or choose not to retry.
	 */
	private void getNetwork() {
		if (isAvailNetwork(this) == false) {
			showPopup(stringHash.get("string_03"), "network");
		} else {
			progress_title.setText(stringHash.get("string_23"));
			connectNetwork();
		}
	}

	private void finishApp() {
		this.finish();
	}

	/**
	 * Runs on the AsyncTask worker thread. With no saved language it queries the device locale's
	 * language code, so a device set to French queries code 'fr'.
	 */
	private void getStringHash() {
		if ("".equals(strLangCode)) {
			sqlString = "SELECT name,value FROM string_info WHERE code = '" + getResources().getConfiguration().locale.getLanguage() + "'";
		} else {
			sqlString = "SELECT name,value FROM string_info WHERE code = '" + strLangCode + "'";
			IMLog.d(TAG, strLangCode);
		}

		cursor = db.rawQuery(sqlString, null);
		IMLog.d(TAG, sqlString);

		stringHash = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();

		// fall back to the English strings when the language has none
		if (stringHash.size() <= 0) {
			sqlString = "SELECT name,value FROM string_info WHERE code = 'en'";
			cursor = db.rawQuery(sqlString, null);
			IMLog.d(TAG, sqlString);

			stringHash = new HashMap<String, String>();
			while (cursor.moveToNext()) {
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		IMLog.d(TAG, "string_30:" + stringHash.get("string_30"));

		// Writes the four popup-related strings into prefs.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("", stringHash.get("string_02"));
		editor.putString("", stringHash.get("string_03"));
		editor.putString("", stringHash.get("string_04"));
		editor.putString("", stringHash.get("string_05"));

		editor.commit();

	}

	/**
	 * Scans app_list for entries whose trimmed app_os is "android"; the last match wins, and with
	 * no match lastestVersion keeps its previous value.
	 */
	private void versionCheck() {
		ArrayList<AppInfo> items = intData.app_list;
		AppInfo item = new AppInfo();
		for (int i = 0; i < items.size(); i++) {
			item = new AppInfo();
			item = items.get(i);
			if ("android".equals(item.app_os.trim())) {
				lastestVersion = item.app_version;
			}
		}

		// Basic-info parsing runs asynchronously and comes back through postParsingBasicInfoUI.
		progress_title.setText(stringHash.get("string_11"));
		new AsyncTaskParsingBasicInfo().execute();
	}

	/**
	 * The mode picks both the button labels and the request code that onActivityResult later
	 * checks; an unknown mode starts nothing.
	 */
	private void showPopup(String str, String mode) {
		String INFORMATION = str;

		Intent intent = new Intent(this, InformationActivity.class);
		if ("network".equals(mode)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", INFORMATION);
			intent.putExtra("TITLE_OK", stringHash.get("string_04"));
			intent.putExtra("TITLE_NO", stringHash.get("string_05"));
			this.startActivityForResult(intent, 1);
		} else if ("language".equals(mode)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", INFORMATION);
			intent.putExtra("TITLE_OK", stringHash.get("string_09"));
			intent.putExtra("TITLE_NO", stringHash.get("string_08"));
			this.startActivityForResult(intent, 2);
		} else if ("app".equals(mode)) {
			intent.putExtra("TITLE", stringHash.get("string_02"));
			intent.putExtra("INFOMATION", INFORMATION);
			intent.putExtra("TITLE_OK", stringHash.get("string_09"));
			intent.putExtra("TITLE_NO", stringHash.get("string_08"));
			this.startActivityForResult(intent, 3);
		}
	}

	/**
	 * Shows the final stage, opens the settings screen with an empty NATION extra, and finishes so
	 * the intro is not left on the back stack; the fade replaces the default transition.
	 */
	private void goNationActivity() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.GONE);
		layout_progress_end.setVisibility(View.VISIBLE);
		Intent nextintent = new Intent(this, SettingCountryLanActivity.class);
		nextintent.putExtra("NATION", "");
		nextintent.putExtra("CAC_MODE", isCAC);
		startActivity(nextintent);
		finish();

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	/**
	 * Same as goNationActivity, but passes an empty LANG extra instead of NATION.
	 */
	private void goLanguageActivity() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.GONE);
		layout_progress_end.setVisibility(View.VISIBLE);
		Intent nextintent = new Intent(this, SettingCountryLanActivity.class);

		nextintent.putExtra("CAC_MODE", isCAC);
		nextintent.putExtra("LANG", "");
		startActivity(nextintent);
		finish();

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void goMainActivity() {
		layout_progress_start.setVisibility(View.GONE);
		layout_progress_middle.setVisibility(View.GONE);
		layout_progress_middle_end.setVisibility(View.GONE);
		layout_progress_end.setVisibility(View.VISIBLE);
		Intent nextintent;
		// APPLICATION_TYPE "0" opens MainActivity; any other value opens CacMainActivity.
		if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {

			nextintent = new Intent(this, MainActivity.class);
		} else {

			nextintent = new Intent(this, CacMainActivity.class);
		}

		startActivity(nextintent);

		finish();

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * A server pack_version that matches the stored PACK_VERSION means the language data is
	 * current, so the next step is to check the nation. A mismatch asks the user to download the
	 * pack (request 2).
	 */
	private void appVersionCheck() {
		IMLog.d(TAG, "appVersionCheck");

		Log.e("TAG", "intData.pack_version" + intData.pack_version + " Pack version : " + prefs.getString("PACK_VERSION", ""));
		if (intData.pack_version.equals(prefs.getString("PACK_VERSION", ""))) {

			boolean isCountryCheck = false;
			int i = 0;
			boolean bCheckCountry = false;
			// APPLICATION_TYPE_RUN is cleared right away, so this branch runs only once per
			// setting. It looks up the saved nation and copies that nation's product version,
			// product file and weather file for the later download.
			if ("".equals(prefs.getString("APPLICATION_TYPE_RUN", "")) == false) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("APPLICATION_TYPE_RUN", "");
				edit.commit();
				bCheckCountry = false;
				for (i = 0; i < intData.nation_list.size(); i++) {
					NationInfo item = new NationInfo();
					item = intData.nation_list.get(i);
					if (item.nation_code.equals(strNationCode)) {
						if (mIsRAC) {
							nation_product_version_rac = item.nation_product_version;
						} else {
							nation_product_version_cac = item.nation_product_version;
						}
						nation_product_file = item.nation_product_file;
						nation_weather_file = item.nation_weather_file;
						bCheckCountry = true;
					}
				}

				// The saved nation is no longer offered: both codes are cleared and a confirmation
				// (request 5) leads to the language screen.
				if (bCheckCountry == false) {
					strLangCode = "";
					strNationCode = "";
					String INFORMATION = stringHash.get("string_172");

					Intent intent = new Intent(this, ConfirmActivity.class);
					intent.putExtra("TITLE", stringHash.get("string_02"));
					intent.putExtra("INFOMATION", INFORMATION);
					intent.putExtra("TITLE_OK", stringHash.get("string_178"));
					intent.putExtra("NO_COUNTRY", "NO_COUNTRY");

					this.startActivityForResult(intent, 5);
					return;
				}
			}

			// This second scan only tests membership. It rejects the saved nation only when both
			// codes are set, so a user with no nation yet still reaches the routing below.
			for (i = 0; i < intData.nation_list.size(); i++) {
				NationInfo item = new NationInfo();
				item = intData.nation_list.get(i);
				if (item.nation_code.equals(strNationCode)) {

					isCountryCheck = true;
				}
			}
			if (isCountryCheck == false && "".equals(strLangCode) == false && "".equals(strNationCode) == false) {
				strLangCode = "";
				strNationCode = "";
				String INFORMATION = stringHash.get("string_172");

				Intent intent = new Intent(this, ConfirmActivity.class);
				intent.putExtra("TITLE", stringHash.get("string_02"));
				intent.putExtra("INFOMATION", INFORMATION);
				intent.putExtra("TITLE_OK", stringHash.get("string_178"));
				intent.putExtra("NO_COUNTRY", "NO_COUNTRY");

				this.startActivityForResult(intent, 5);
				return;
			}

			// bCheckCountry is true only when the APPLICATION_TYPE_RUN branch ran and found the
			// nation; then product data is downloaded, otherwise the main screen opens directly.
			if ("".equals(strLangCode) == false && "".equals(strNationCode) == false) {

				Handler handler = new Handler();
				if (bCheckCountry) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							new AsyncTaskDownloadProduct().execute();
						}
					}, 500);
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							goMainActivity();
						}
					}, 500);
				}

			} else if ("".equals(strLangCode)) {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Set just before the language screen is opened.
						iApplicationTypeSkip = 1;
						goLanguageActivity();
					}
				}, 500);
			} else if ("".equals(strNationCode)) {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						goNationActivity();
					}
				}, 500);
			}
		} else {

			showPopup(stringHash.get("string_16"), "language");
		}
	}

	/**
	 * Loads the string table in the background and then starts the network or offline path on the
	 * UI thread.
	 */
	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			getStringHash();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Gives the superclass its localized server-error text.
			serverErr = stringHash.get("string_124");

			progress_title.setText(stringHash.get("string_23"));
			boolean isOfflineMode = prefs.getBoolean("OFFLINE_MODE", false);
			// With language and nation already set, having no network or having offline mode on
			// goes to the main screen after 1.5 seconds using local data; otherwise it connects.
			if ("".equals(strLangCode) == false && "".equals(strNationCode) == false) {
				if (isAvailNetwork(IntroActivity.this) == false || isOfflineMode) {

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							goMainActivity();
						}
					}, 1500);
				} else {
					progress_title.setText(stringHash.get("string_23"));
					connectNetwork();
				}

			} else {
				// Without saved settings the network is required, so its absence brings up the
				// retry popup (request 1).
				if (isAvailNetwork(IntroActivity.this) == false) {

					showPopup(stringHash.get("string_03"), "network");
				} else {
					progress_title.setText(stringHash.get("string_23"));
					connectNetwork();
				}
			}
		}

	}

	@Override
	protected void setEndDataDownloadUi() {
		
		strLocalProductVersionRac = nation_product_version_rac;
		strLocalProductVersionCac = nation_product_version_cac;

		strLocalWeatherVersion = nation_weather_version;
		goMainActivity();

	}

}
