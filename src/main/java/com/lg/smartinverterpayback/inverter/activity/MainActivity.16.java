package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MainActivity extends Activity {

	private String sdcard;

	private String strBtu = "0";
	private String strNationCode = "";
	private String strNationName = "";
	private String strNationMoney = "";
	private String strCityName = "";
	private int sel_pos;
	private int sel_competitor_pos;
	private ArrayList<String> competitorTypeList;
	private HashMap<String, String> stringHash;
	private LinearLayout layer_black;

	private CheckBox cb_cooling, cb_heating;

	/* LG 인버터 Payback */
	private String strInvSale_model = "";
	private double invProductPrice;
	private String strPriceStd;
	private String strPriceStd1, strPriceStd2, strPriceStd3;
	Double a;
	Double b;
	Double c;

	/* Competitor's Payback */
	private String strStdSale_model = "";
	private double stdProductPrice;

	private TextView layer_step_3_content;
	private EditText edit_none_select_2_1, edit_none_select_2_2, edit_none_select_2_3;
	private double stdProductPriceHeating;
	private double dConventionalOnOffkWh_Heating;
	private double dLGInverterkWh_Heating;
	private String strPriceStd_Heating;
	int iConventionalOnOffkWh;
	int iLGInverterkWh;
	int iCLGPecent;

	private String strLangCode = "";

	private String timeString;
	private String monthString;

	private String strTempInput;

	// data list
	private ArrayList<Double> stdList, invList;
	private ArrayList<Double> stdListHeating, invListHeating;

	private TextView txt_result_first_title, txt_result_first_percent;

	private TextView txt_result_first_right_1, txt_result_first_right_2, txt_result_first_right_3,
			txt_result_first_right_4;

	private TextView txt_year_value, txt_year_title, txt_year_value_month, txt_year_title_month;

	private TextView txt_result_year_value_1, txt_result_year_value_2, txt_result_year_value_3;
	private TextView txt_result_year1, txt_result_year2, txt_result_year3;
	private TextView txt_result_money1, txt_result_money2, txt_result_money3;

	private SharedPreferences prefs;

	private double dConventionalOnOffkWh, dLGInverterkWh;
	private double dCLGPecent;

	/**
	 * Fills the result screen with yearly kWh, saving percent and payback time, logs the run to
	 * CSV and draws the chart. It then shows either the confirmation screen or the animation.
	 */
	private void setPayback() {

		IMLog.d("MainActivity", "정속데이타");

		for (int i = 0; i < stdList.size(); i++) {
			IMLog.d("MainActivity", String.valueOf(stdList.get(i)));
		}

		IMLog.d("MainActivity", "인버터 데이타");

		String tempInvList="";
		for (int i = 0; i < invList.size(); i++) {
			IMLog.d("MainActivity", String.valueOf(invList.get(i)));
			tempInvList += Math.round(invList.get(i))+",";
		}

		iConventionalOnOffkWh = (int) Math.round(dConventionalOnOffkWh);
		iLGInverterkWh = (int) Math.round(dLGInverterkWh);
		// dCLGPecent is inverter use as a percent of the conventional unit, so the shown figure is
		// the saving: 62.4 rounds to 62 and shows 38.
		iCLGPecent = 100 - (int) Math.round(dCLGPecent);

		boolean bool = true;

		/* AC 모델 기능 */
		if (sel_pos == 1) {

			// With cb_cooling checked, the heating figures replace the cooling ones; unchecked,
			// both are summed. The percentage below is recomputed from the same choice.
			if (!cb_cooling.isChecked()) {
				bool = false;
			}

			if (bool) {

				iConventionalOnOffkWh = (int) Math.round(dConventionalOnOffkWh_Heating);
				iLGInverterkWh = (int) Math.round(dLGInverterkWh_Heating);

				dCLGPecent = (dLGInverterkWh_Heating / dConventionalOnOffkWh_Heating) * 100;

			}
			else {

				iConventionalOnOffkWh += (int) Math.round(dConventionalOnOffkWh_Heating);
				iLGInverterkWh += (int) Math.round(dLGInverterkWh_Heating);

				dCLGPecent = ((dLGInverterkWh + dLGInverterkWh_Heating)
						/ (dConventionalOnOffkWh + dConventionalOnOffkWh_Heating)) * 100;

			}

			iCLGPecent = 100 - (int) Math.round(dCLGPecent);
		}

		if ((sel_pos == 1)
				&& (!competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
			if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188"))) {
				txt_result_first_right_1.setText(stringHash.get("string_188"));

			} else if (competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
				txt_result_first_right_1.setText(stringHash.get("string_189"));
			}
		} else {

			txt_result_first_right_1.setText(stringHash.get("string_60"));

			// These nation codes get a fixed label, in Spanish when LANG_SETTING is "local" or
			// unset, otherwise in English.
			if (strNationCode.equals("CR") || strNationCode.equals("DO") || strNationCode.equals("EC")
					|| strNationCode.equals("SV") || strNationCode.equals("GT") || strNationCode.equals("HN")
					|| strNationCode.equals("JM") || strNationCode.equals("NI") || strNationCode.equals("PA")
					|| strNationCode.equals("PR")) {
				if (prefs.getString("LANG_SETTING", "local").equals("local")) {
					txt_result_first_right_1.setText("Constante Otras Marcas");
				} else {
					txt_result_first_right_1.setText("Constant Other Brands");
				}
			} else {
				txt_result_first_right_1.setText(stringHash.get("string_149"));
			}

		}

		txt_result_first_right_3.setText(stringHash.get("string_155"));

		txt_result_first_right_2.setText(
				StringHelper.getMoneyFormat(String.valueOf(iConventionalOnOffkWh)) + " kWh/year");
		txt_result_first_right_4
				.setText(StringHelper.getMoneyFormat(String.valueOf(iLGInverterkWh)) + " kWh/year");

		if (strNationCode.equals("ID") || strNationCode.equals("VN")) { // 인도네시아 및 베트남 처리
			txt_result_first_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(11));

		}

		if (strNationCode.equals("MM")) {

			txt_result_first_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(14));
		}

		txt_result_first_title.setText(stringHash.get("string_154"));

		txt_result_first_percent.setText(String.valueOf(iCLGPecent));

		double dStdPowerCost = 0;
		double dInvPowerCost = 0;
		// For Arabic language codes the values are cut with getFormatArab instead of
		// String.format, which depends on the default locale.
		if ((strLangCode.equals("ar")) || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			// Index 0 of each list is the purchase price, since invProductPrice is read from it.
			// Index 1 minus index 0 is therefore one year of power cost, and each list needs at
			// least two entries.
			dStdPowerCost = Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdList.get(1))))
					- Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdList.get(0))));
			dInvPowerCost = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(1))))
					- Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(0))));
			stdProductPrice = Double.valueOf(strPriceStd);
			invProductPrice = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invList.get(0))));

			// 난방 사용 시 전력 비용 및 가격 처리
			if (sel_pos == 1) {

				// Heating costs enter only while cb_heating is unchecked. cb_cooling then decides
				// between replacing and adding, as for the kWh figures above.
				if (!cb_heating.isChecked()) {
					double dInvPowerCostHeating = Double.valueOf(StringHelper.ChangeComma(getFormatArab(invListHeating.get(1))))
							- Double.valueOf(StringHelper.ChangeComma(getFormatArab(invListHeating.get(0))));
					double dStdPowerCostHeating = Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdListHeating.get(1))))
							- Double.valueOf(StringHelper.ChangeComma(getFormatArab(stdListHeating.get(0))));
					if (cb_cooling.isChecked()) {
						dInvPowerCost = dInvPowerCostHeating;
						dStdPowerCost = dStdPowerCostHeating;
					} else {
						dInvPowerCost += dInvPowerCostHeating;
						dStdPowerCost += dStdPowerCostHeating;
					}
				}

				// The competitor heating price is used only when the chosen competitor type
				// differs from string_149. strPriceStd_Heating must parse as a number.
				if (!(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
					stdProductPriceHeating = Double.valueOf(strPriceStd_Heating);
					if (cb_cooling.isChecked()) {
						stdProductPrice = stdProductPriceHeating;
					} else {
						stdProductPrice += stdProductPriceHeating;
					}
				}
			}

		} else {
			if (strNationCode.equals("IN")) {
				// For IN the conventional yearly cost is the sum of three per-unit differences: a
				// minus strPriceStd1, b minus strPriceStd2 and c minus strPriceStd3.
				dStdPowerCost = (double) Double.valueOf(a)
						- (double) Double.valueOf(strPriceStd1)
						+ ((double) Double.valueOf(b)
								- (double) Double.valueOf(strPriceStd2))
						+ ((double) Double.valueOf(c)
								- (double) Double.valueOf(strPriceStd3));

				dInvPowerCost = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(1))))
						- Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));

				// 정속 모델 가격은 선택한 멀티 유닛 수만큼 입력 값을 합산
				String layerText = layer_step_3_content.getText().toString();

				int oneUnitPrice = 0;
				int twoUnitPrice = 0;
				int threeUnitPrice = 0;

				// The label must match exactly; any other text leaves all three prices at 0. Each
				// field that is read must hold an integer, or parseInt throws.
				if (layerText.equals("Multi (1 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
				} else if (layerText.equals("Multi (2 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
					twoUnitPrice = Integer.parseInt(edit_none_select_2_2.getText().toString());
				} else if (layerText.equals("Multi (3 Unit)")) {
					oneUnitPrice = Integer.parseInt(edit_none_select_2_1.getText().toString());
					twoUnitPrice = Integer.parseInt(edit_none_select_2_2.getText().toString());
					threeUnitPrice = Integer.parseInt(edit_none_select_2_3.getText().toString());
				}

				stdProductPrice = Double.valueOf(oneUnitPrice)
						+ Double.valueOf(twoUnitPrice)
						+ Double.valueOf(threeUnitPrice);
				invProductPrice = Double
						.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));
			} else {
				dStdPowerCost = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", stdList.get(1)))) - Double
								.valueOf(StringHelper.ChangeComma(String.format("%.3f", stdList.get(0))));
				dInvPowerCost = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", invList.get(1)))) - Double
								.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));

				stdProductPrice = Double.valueOf(strPriceStd);
				invProductPrice = Double
						.valueOf(StringHelper.ChangeComma(String.format("%.3f", invList.get(0))));
			}

			// 난방 사용 시 전력 비용 및 가격 처리
			if (sel_pos == 1 && !cb_heating.isChecked()) {
				double dInvPowerCostHeating = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", invListHeating.get(1))))
						- Double.valueOf(StringHelper
								.ChangeComma(String.format("%.3f", invListHeating.get(0))));
				double dStdPowerCostHeating = Double.valueOf(
						StringHelper.ChangeComma(String.format("%.3f", stdListHeating.get(1))))
						- Double.valueOf(StringHelper
								.ChangeComma(String.format("%.3f", stdListHeating.get(0))));
				if (cb_cooling.isChecked()) {
					dInvPowerCost = dInvPowerCostHeating;
					dStdPowerCost = dStdPowerCostHeating;
				} else {
					dInvPowerCost += dInvPowerCostHeating;
					dStdPowerCost += dStdPowerCostHeating;
				}

				if (!(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))) {
					stdProductPriceHeating = Double.valueOf(strPriceStd_Heating);
					if (cb_cooling.isChecked()) {
						stdProductPrice = stdProductPriceHeating;
					} else {
						stdProductPrice += stdProductPriceHeating;
					}
				}
			}
		}

		// 회수 년 수 판별 부분
		int comparing = -1; // 0 이면 년 단위, 1 이면 1년 미만(개월 단위)
		double temp = -1.0;
		int resultYear = -1;
		int whatYear = -1;

		// Payback applies only when the inverter costs more, and is the extra price divided by the
		// yearly saving. 600 extra and 400 saved per year gives 1.5 years.
		if (stdProductPrice < invProductPrice) {
			// 회수년 = (인버터 추가 비용) / (정속 년 전기료 - 인버터 년 전기료)
			temp = (invProductPrice - stdProductPrice) / (dStdPowerCost - dInvPowerCost);

			if (temp < 1.0) {
				comparing = 1;

				txt_year_value_month.setVisibility(View.GONE);
				txt_year_title_month.setVisibility(View.GONE);

				// Under a year the result is shown in months, rounded up, so 0.25 years becomes 3.
				temp = temp * 12;
				temp = Math.ceil(temp);
				resultYear = (int) Math.ceil(temp);

				txt_year_value.setText(resultYear + "");

				txt_year_title.setText(stringHash.get("string_141"));
			}

			else {
				comparing = 0;
				txt_year_value_month.setVisibility(View.VISIBLE);
				txt_year_title_month.setVisibility(View.VISIBLE);

				resultYear = (int) Math.floor(temp);
				txt_year_value.setText(resultYear + "");

				// The fraction of a year becomes months, rounded up, so 2.1 shows 2 years and 2
				// months. A fraction above 11/12 shows 12 months.
				double tmp = temp - (int) Math.floor(temp);
				tmp = tmp * 12;
				tmp = Math.ceil(tmp);
				txt_year_value_month.setText((int) tmp + "");

				if (Integer.valueOf((int) tmp + "") > 1) {
					txt_year_title.setText(stringHash.get("string_86"));
				} else {
					txt_year_title.setText(stringHash.get("string_86_1"));
				}

				txt_year_title_month.setText(stringHash.get("string_141"));
			}

			// String.format follows the default locale and may write a comma as the decimal
			// separator, which parseDouble rejects, so it is swapped back to a dot. The value is
			// rounded to two places before the ceiling, so 2.004 gives 2 while 2.1 gives 3. In the
			// month branch temp already holds months, and whatYear is then not shown.
			String errorCheck = String.format("%.2f", temp);

			if (errorCheck.contains(",")) {
				errorCheck = errorCheck.replace(",", ".");
			}

			errorCheck = (int) Math.ceil(Double.parseDouble(errorCheck)) + "";

			whatYear = Integer.parseInt(errorCheck);
		} else {
			// 인버터 가격이 더 비싸지 않으면 회수 기간은 0
			comparing = 0;
			temp = 0.0;
			whatYear = 0;

			txt_year_value_month.setVisibility(View.GONE);
			txt_year_title_month.setVisibility(View.GONE);
			txt_year_value.setText(0 + "");

			if (0 > 1) {
				txt_year_title.setText(stringHash.get("string_86"));

			} else {

				txt_year_title.setText(stringHash.get("string_86_1"));

			}
		}

		// Year mode labels the next three years starting from whatYear; month mode always labels
		// 1, 2 and 3.
		if (comparing == 0) {

			txt_result_year_value_1.setText(whatYear + "");
			txt_result_year_value_2.setText((whatYear + 1) + "");
			txt_result_year_value_3.setText((whatYear + 2) + "");

			if (whatYear > 1) {
				txt_result_year1.setText(stringHash.get("string_86"));
			} else {
				txt_result_year1.setText(stringHash.get("string_86_1"));
			}

			if ((whatYear + 1) > 1) {
				txt_result_year2.setText(stringHash.get("string_86"));
			} else {
				txt_result_year2.setText(stringHash.get("string_86_1"));
			}
			txt_result_year3.setText(stringHash.get("string_86"));

		} else {

			txt_result_year_value_1.setText("1");
			txt_result_year_value_2.setText("2");
			txt_result_year_value_3.setText("3");

			txt_result_year1.setText(stringHash.get("string_86_1"));
			txt_result_year2.setText(stringHash.get("string_86"));
			txt_result_year3.setText(stringHash.get("string_86"));
		}

		// All three money fields always show 0.
		txt_result_money1.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);
		txt_result_money2.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);
		txt_result_money3.setText(
				StringHelper.getMoneyFormat(String.valueOf((double) 0)) + "\n" + strNationMoney);

		writeLog();
		chart();

		boolean b;

		// A payback of five years or more in year mode shows the overlay and the confirmation
		// screen instead of the result animation.
		if ((temp >= 5.0) && comparing == 0) {
			layer_black.setVisibility(View.VISIBLE);

			b = true;
		} else {
			layer_black.setVisibility(View.GONE);

			b = false;
		}

		if (b) {
			showConFirmPopUp();

		} else {

			new AsyncTaskAnimationOneStep().execute();
		}
	}

	/**
	 * Truncates rather than rounds to three decimals, using the locale-independent String.valueOf,
	 * so 12.34567 gives "12.345". A shorter value such as 12.5 is returned whole.
	 */
	private String getFormatArab(double value) {
		String temp = String.valueOf(value);
		int idx = temp.indexOf(".") + 4;
		if (idx <= temp.length()) {
			return temp.substring(0, idx);
		}

		return temp;
	}

	private void showConFirmPopUp() {
		Intent intent = new Intent(MainActivity.this, ConfirmActivity.class);
		intent.putExtra("TITLE", stringHash.get("string_02"));
		intent.putExtra("INFOMATION", stringHash.get("string_140"));
		intent.putExtra("TITLE_OK", stringHash.get("string_04"));

		// Request code 3 identifies this screen's reply.
		startActivityForResult(intent, 3);
	}

	private void writeLog() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", getResources().getConfiguration().locale);
		String currentTime = formatter.format(new Date());

		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMM", getResources().getConfiguration().locale);
		String currentTime2 = formatter2.format(new Date());

		// One CSV per month, named by yyyyMM, so all runs of the same month append to it.
		String fileName = currentTime2 + "_a.csv";

		IMLog.d("MainActivity", "yyyyMMddHHmmss:" + currentTime);
		IMLog.d("MainActivity", "fileName:" + fileName);

		StringBuffer sb = new StringBuffer();
		sb.append(currentTime + ",");
		sb.append(strNationName + ",");
		sb.append(strCityName + ",");
		sb.append(strBtu + ",");
		sb.append(strInvSale_model + ",");
		sb.append(invProductPrice + ",");
		sb.append(strStdSale_model + ",");
		sb.append(stdProductPrice + ",");
		sb.append(strTempInput + ",");
		// The last field joins timeString and monthString with no separator between them. The
		// order of fields must follow the header below.
		sb.append(timeString + monthString);

		IMLog.d("MainActivity", "StringBuffer:" + sb);

		/* 해당 경로에 csv 파일이 존재하는지 확인하고,없으면 신규파일,있으면 마지막행에 추가 */
		File f = new File(sdcard, fileName);

		// 파일이 없으면 맨 앞에 쓸 헤더
		StringBuffer sb1 = new StringBuffer();
		sb1.append("yyyyMMddHHmmss,");
		sb1.append("Nation Name,");
		sb1.append("City Name,");
		sb1.append("BTU,");
		sb1.append("inverter Sale model,");
		sb1.append("inverter Product Pric,");
		sb1.append("non inverter Sale_model,");
		sb1.append("non inverterProductPrice,");
		sb1.append("Temperature,");
		sb1.append("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,");
		sb1.append("Jan,Feb,Mar,Apr,May,June,July,Aug,Sep,Oct,Nov,Dec");

		try {
			boolean flag = false;
			// The header is written only when the file does not yet exist. Every record starts
			// with a newline, so the file never ends with one.
			if (!f.isFile()) {
				flag = true;

				f = new File(sdcard + "/" + fileName);
			}

			// 추가 모드로 연다
			FileWriter writer = new FileWriter(f, true);
			// 맨처음 파일 생성시

			if (flag) {
				writer.write(sb1.toString());
				writer.write("\n" + sb);
			}
			// 마지막라인 끝,
			else {
				writer.write("\n" + sb);
			}

			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.getStackTrace();
		}

	};

	/**
	 * Waits half a second off the UI thread. onPostExecute then runs on the UI thread, reveals the
	 * result and starts the second step.
	 */
	private class AsyncTaskAnimationOneStep extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			li_first_ani.setVisibility(View.VISIBLE);
			layer__result_image.setVisibility(View.VISIBLE);

			layer__result_icon.startAnimation(animImageScale);

			new AsyncTaskAnimationTwoStep().execute();
		}
	}

}
