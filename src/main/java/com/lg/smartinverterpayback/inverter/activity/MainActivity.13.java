package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.CityListAdapter;
import com.lg.smartinverterpayback.inverter.data.CityInfo;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.data.ProductTypeInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
	// DB
	private SQLiteDatabase db;
	private Cursor cursor = null;
	private String product_table_name;
	private SharedPreferences prefs;

	// =========================================================================
	// Views and view state
	// =========================================================================
	private LinearLayout layer_step1;
	private TextView layer_step_1_content;
	private TextView layer_step_1_image;
	private ScrollView main_scroll;
	private EditText ed_input_electronic_rate;
	private TextView tx_residential_switch_mode;
	private TextView tx_commercial_switch_mode;
	private boolean isbtnCitySwitchOn;
	private ArrayList<ProductInfo> invProductList;

	// =========================================================================
	// SQL
	// =========================================================================
	private String sqlString = "";
	// =========================================================================
	// Select Info Variable. Strings for reuse
	// =========================================================================
	private String strBtu = "0";
	private String strLangCode = "";
	private String strNationCode = "";
	private String strNationMoney = "";
	private String strNationTempOut = "";
	private String strNationTempSet = "";
	private String strNationBtp = "";
	private String strNationMax = "";
	private String strTemp = "";
	private String strLength = "";
	private String strCityCode = "";
	private String strCityName = "";
	private String strElectronicRate = "";
	private String strElectronicRateOri = "";
	private String strIndustryElectronicRate = "";
	private class AsyncTaskgetMaxMinTemp extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPostExecute (Void result) {
			super.onPostExecute(result);
			setMaxMinTemp();
		}
		@Override
		protected Void doInBackground(Void... params) {
			getMaxMinTemp();
            return null;
		}
	}
	private void setInvProducts () {
		// No inverter products: the BTU selection is reset to "0", a message is shown, and the
		// flow goes back to step2. Otherwise the first product is selected.
		if (invProductList.size() == 0) {
			strBtu = "0";
			String msg = stringHash.get("string_131");
			Toast.makeText(MainActivity.this,msg,Toast.LENGTH_LONG).show();
			IMLog.d("MainActivity","msg:" + msg);
			step2 ();
		} else {
			invProductInit (0);
		}
		IMLog.d("MainActivity","invProductList : " + invProductList.size());
	}

	private void backSetup() {
		Toast.makeText(MainActivity.this,stringHash.get("string_135"),Toast.LENGTH_LONG).show();
		Intent intentSetup = new Intent(MainActivity.this,SettingActivity.class);
		// Request code 2 is shared with the empty-city path in setCityList.
		startActivityForResult(intentSetup, 2);
		callRightTransition();
	}
	// =========================================================================
	// Select Language Info
	// =========================================================================
	private HashMap<String, String> stringHash;

	private void getStringHash() {
		/////////////////////////////////////////////////
		// 0.Prepare
		/////////////////////////////////////////////////
		sqlString = "SELECT name,value FROM string_info WHERE code = ?";
		// Binds the current language code; if it has no rows in string_info, the block below
		// retries with "en".
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strLangCode) });
		IMLog.d("MainActivity",sqlString);

		/////////////////////////////////////////////////
		// 1.Get String Hsah
		/////////////////////////////////////////////////
		stringHash = new HashMap<String, String>();
		while (cursor.moveToNext()) {
			stringHash.put(cursor.getString(0), cursor.getString(1));
		}
		IMLog.d("MainActivity",strLangCode);
		IMLog.d("MainActivity","string_30:" + stringHash.get("string_30"));

		/////////////////////////////////////////////////
		// 1-1.Get String Hsah(Lang Defualt En)
		/////////////////////////////////////////////////
		if (stringHash.size() <= 0) {
			strLangCode = "en";

			sqlString = "SELECT name,value FROM string_info WHERE code = ?";
			cursor = db.rawQuery(sqlString, new String[] { strLangCode });
			IMLog.d("MainActivity",sqlString);

			stringHash = new HashMap<String, String>();
			while (cursor.moveToNext()) {
				stringHash.put(cursor.getString(0), cursor.getString(1));
			}
		}

		/////////////////////////////////////////////////
		// 2.Get Nation Info
		/////////////////////////////////////////////////
		sqlString = "select "
				+ "money,"
				+ "temp_out,"
				+ "temp_set,"
				+ "btp,"
				+ "max,"
				+ "nation_temperature,"
				+ "nation_length"
		+ " from nation_info "
		+ " where code = ?";

		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		String money = "";
		int temp_set = 0;
		int temp_out = 0;
		int btp = 0;
		int max = 0;
		String temp = "";
		String length = "";
		// If several rows match the nation code, the last row wins. If none match, the defaults
		// ("" and 0) are what gets stored and cached below.
		while (cursor.moveToNext()) {
			money = cursor.getString(0);
			temp_out = cursor.getInt(1);
			temp_set = cursor.getInt(2);
			btp = cursor.getInt(3);
			max = cursor.getInt(4);
			temp = cursor.getString(5);
			length = cursor.getString(6);
		}

		// Store the select country information by SharedPreferences
		SharedPreferences.Editor prefs_tmp = prefs.edit();
		prefs_tmp.putString("NATION_MONEY", money);
		prefs_tmp.putString("NATION_TEMP_OUT", String.valueOf(temp_out));
		prefs_tmp.putString("NATION_TEMP_SET", String.valueOf(temp_set));
		prefs_tmp.putString("NATION_BTP", String.valueOf(btp));
		prefs_tmp.putString("NATION_MAX", String.valueOf(max));
		prefs_tmp.putString("NATION_TEMP", temp);
		prefs_tmp.putString("NATION_LENGTH", length);
		prefs_tmp.commit();

		strNationMoney = money;
		strNationTempOut = String.valueOf(temp_out);
		strNationTempSet = String.valueOf(temp_set);
		strNationBtp = String.valueOf(btp);
		strNationMax = String.valueOf(max);
		strTemp = temp;
		strLength = length;
		IMLog.d("MainActivity","strTemp:" + strTemp);
		IMLog.d("MainActivity","strLength:" + strLength);
	}
	// =========================================================================
	// (0.3) Setp 1 City List
	// =========================================================================
	private ListView cityListView;
	private CityListAdapter cityListAdapter;
	private ArrayList<CityInfo> cityList;
	private void getCityList() {
		// city_info
		sqlString = "SELECT city_info.code,city_info.name,city_info.electronic_rate,city_info.region_industry_electric_charge FROM city_info WHERE city_info.nation_code = ?";
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		IMLog.d("MainActivity",sqlString);

		CityInfo cityInfo = new CityInfo();
		cityList = new ArrayList();

		String electricityPrice = prefs.getString("ELECTRICITY_PRICE", "0");
		while (cursor.moveToNext()) {
			cityInfo = new CityInfo();
			cityInfo.region_code = cursor.getString(0);
			cityInfo.region_name = cursor.getString(1);
			cityInfo.region_electric_charge = cursor.getString(2);
			cityInfo.region_industry_electric_charge = cursor.getString(3);
			cityList.add(cityInfo);
		}
	}
	// (0.4) Setp 1-0 Product Type List
	private ArrayList<ProductTypeInfo> productTypeList;
	private void getProductTypeList() {
		// The table name is concatenated because SQL placeholders can only bind values, not
		// identifiers. DISTINCT makes each product type appear once.
		sqlString = "SELECT DISTINCT product_type FROM "+ product_table_name + " WHERE nation_code = ? and type = 'INV'";
		cursor = db.rawQuery(sqlString, new String[] { String.valueOf(strNationCode) });
		IMLog.d("MainActivity",sqlString);

		ProductTypeInfo productTypeInfo = new ProductTypeInfo();
		productTypeList = new ArrayList();

		while (cursor.moveToNext()) {
			boolean isRemove = false;
			// Types whose name equals one of the localized strings string_144 to string_147_1 are
			// left out of the list.
			if(stringHash.get("string_144").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_145").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_146").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_147").equals(cursor.getString(0))) isRemove = true;
			if(stringHash.get("string_147_1").equals(cursor.getString(0))) isRemove = true;
			if (!isRemove) {
				productTypeInfo = new ProductTypeInfo();
				productTypeInfo.product_type_name = cursor.getString(0);
				productTypeInfo.product_type_name_lang = cursor.getString(0);
				productTypeList.add(productTypeInfo);
			}
		}
	}
	private void setCityList() {
		// With no cities for this nation, the user is sent to SettingActivity with request code 2,
		// the same code backSetup uses.
		if (cityList.size() == 0) {
			Toast.makeText(MainActivity.this,stringHash.get("string_134"),Toast.LENGTH_LONG).show();
			Intent intentSetup = new Intent(MainActivity.this,SettingActivity.class);
			startActivityForResult(intentSetup, 2);
			callRightTransition();
		} else {
			LinearLayout.LayoutParams layerParams = (LinearLayout.LayoutParams) layer_step1.getLayoutParams();
			// The list is sized to show every row with no inner scrolling: 48dp per row times the
			// row count. The int cast comes before the multiply, so each row is truncated on its
			// own. At density 1.5 that is 72 px per row, so 5 cities give 360 px.
			layerParams.height = (int) (48 * Resources.getSystem().getDisplayMetrics().density) * cityList.size();
			layer_step1.setLayoutParams(layerParams);

			cityListAdapter = new CityListAdapter(MainActivity.this, cityList, strLangCode);
			cityListAdapter.notifyDataSetChanged();
			cityListView.setAdapter(cityListAdapter);

			/////////////////////////////////////////////////
			// ElectronicRate
			/////////////////////////////////////////////////
			CityInfo cityInfo = new CityInfo();
			// The first city's rates are the defaults before any click. strCityCode and
			// strCityName stay unset until a row is tapped.
			cityInfo = cityList.get(0);
			strElectronicRate = cityInfo.region_electric_charge;
			strElectronicRateOri = cityInfo.region_electric_charge;
			strIndustryElectronicRate = cityInfo.region_industry_electric_charge;
			tx_residential_switch_mode.setText(stringHash.get("string_174")+"\n"+strElectronicRate + " " + strNationMoney + "/kWh");
			tx_commercial_switch_mode.setText(stringHash.get("string_175")+"\n"+strIndustryElectronicRate + " " + strNationMoney + "/kWh");

			/////////////////////////////////////////////////
			// OnClickListener
			/////////////////////////////////////////////////
			cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					CityInfo cityInfo = new CityInfo();
					cityInfo = cityList.get(position);
					strCityCode = cityInfo.region_code;
					strCityName = cityInfo.region_name;
					strElectronicRate = cityInfo.region_electric_charge;
					// strElectronicRateOri keeps the residential rate even when the switch below
					// replaces strElectronicRate.
					strElectronicRateOri = cityInfo.region_electric_charge;
					strIndustryElectronicRate = cityInfo.region_industry_electric_charge;
					tx_residential_switch_mode.setText(stringHash.get("string_174")+"\n"+strElectronicRate + " " + strNationMoney + "/kWh");
					tx_commercial_switch_mode.setText(stringHash.get("string_175")+"\n"+strIndustryElectronicRate + " " + strNationMoney + "/kWh");
					
					/////////////////////////////////////////////////
					// btnCitySwitch
					/////////////////////////////////////////////////
					if (isbtnCitySwitchOn) {
						strElectronicRate = cityInfo.region_industry_electric_charge;
					}
					
					ed_input_electronic_rate.setText(strElectronicRate);
					
					cityListAdapter.setSelectedIndex(position);
					cityListAdapter.notifyDataSetChanged();

					// A city named "Saudi Arabia" shows a fixed Arabic label in every language
					// except English.
					if(strCityName.equals("Saudi Arabia") && !strLangCode.equals("en")) {
						layer_step_1_content.setText("السعودية");
					} else {
						layer_step_1_content.setText(strCityName);
					}

					layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);

					IMLog.d("MainActivity","명칭:"+strCityName+",코드:"+strCityCode+",전기요율:"+strElectronicRate);

					// The temperature range is reloaded only while isFirstStep4 is false.
					// getMaxMinTemp runs off the UI thread, and setMaxMinTemp runs on it after
					// that.
					if(!isFirstStep4) {
						(new AsyncTaskgetMaxMinTemp()).execute();
					}

					/////////////////////////////////////////////////
					step1_2();
					/////////////////////////////////////////////////

					main_scroll.scrollTo(0, 10);
					// The scroll is nudged to 10 and then sent to the top, so the view always ends
					// at the first step.
					main_scroll.fullScroll(View.FOCUS_UP);
				}
			});

			IMLog.d("MainActivity",cityList.size()+"");
		}
	}
	// =========================================================================
	// Setp 4 temp
	// =========================================================================
	private boolean isFirstStep4 = false;
}
