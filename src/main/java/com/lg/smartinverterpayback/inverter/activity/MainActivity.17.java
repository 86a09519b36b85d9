package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

public class MainActivity extends Activity {
	private int widthPix;
	private Bitmap capture;

	private boolean isFistInput;
	private View rootView;
	private String sdcard;

	private LinearLayout layer__result_image;
	private LinearLayout layer__result_animation;
	private LinearLayout layer__result_animation_txt;

	private LinearLayout layer_step_1_line;
	private LinearLayout layer_step_2_line;
	private LinearLayout layer_step_3_line;
	private LinearLayout layer_step_4_line;

	private TextView txt__capacity;

	private EditText input_inv;

	private double BtuWidth;
	private double BtuHeight;
	private double BtuLength;
	private String strBtu = "0";
	private final String[] strBtuStringArray;
	private String strPriceInv;
	private String strPriceStd1;
	private String strPriceStd2;
	private String strPriceStd3;
	private String strPriceStd_Heating;
	private String strLangCode = "";
	private String strNationCode = "";
	private String strStep;

	private EditText edit_none_select_1_1;
	private EditText edit_none_select_1_2;
	private EditText edit_none_select_1_3;
	private EditText edit_none_select_2_1;
	private EditText edit_none_select_2_2;

	private boolean isStandard;

	private final Button[] bt_time_array;
	private final Button[] bt_time_heating_array;

	private final Button[] bt_month_array;
	private final Button[] bt_month_heating_array;

	private final boolean[] timeArray;
	private final boolean[] timeArray_heating;

	private final boolean[] monthArray;
	private final boolean[] monthArray_heating;

	private HashMap<String, String> stringHash;



	/**
	 * getProductsRACCnt runs off the UI thread. step2 runs in onPostExecute on the UI thread, so
	 * it may touch views.
	 */
	private class AsyncTaskProductsCnt extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			getProductsRACCnt();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			step2();
		}
	}

	/**
	 * 결과에 값을 넣어준다.
	 */
	private void indo_result(String spCode) {

		String strInv = input_inv.getText().toString();
		String strS1 = "0";
		String strS2 = "0";
		String strS3 = "0";
		String S_Heating = "";
		Log.d("MainActivity", "strBtu : " + strBtu);
		// Any code other than "1", "2" or "3" leaves the standard prices at "0" and heating empty.
		if(spCode.equals("1")){
			strS1 = edit_none_select_1_1.getText().toString();
			S_Heating = edit_none_select_2_1.getText().toString();
		} else if(spCode.equals("2")){
			strS1 = edit_none_select_1_1.getText().toString();
			strS2 = edit_none_select_1_2.getText().toString();
			// Integer.valueOf throws NumberFormatException on empty or decimal text, so both
			// heating fields must hold whole numbers.
			S_Heating = String.valueOf(Integer.valueOf(edit_none_select_2_1.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()));
		} else if(spCode.equals("3")){
			strS1 = edit_none_select_1_1.getText().toString();
			strS2 = edit_none_select_1_2.getText().toString();
			strS3 = edit_none_select_1_3.getText().toString();
			S_Heating = String.valueOf(Integer.valueOf(edit_none_select_2_1.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()) + Integer.valueOf(edit_none_select_2_2.getText().toString()));
		}

		// The price must be non-empty, because substring(0, 1) throws on an empty string. A
		// leading "0" or "." is rejected, so "0.5" is refused too.
		if ("0".equals(strInv.substring(0, 1))) {
			warringByToast(stringHash.get("string_118"));
		} else if (".".equals(strInv.substring(0, 1))) {
			warringByToast(stringHash.get("string_118"));
		} else {

			double int_inv = Double.valueOf(strInv);
			double int_s1 = Double.valueOf(strS1);
			double int_s2 = Double.valueOf(strS2);
			double int_s3 = Double.valueOf(strS3);

			if (int_inv <= 0) {
				warringByToast(stringHash.get("string_118"));
			} else {

				strPriceInv = strInv;
				strPriceStd1 = strS1;
				strPriceStd2 = strS2;
				strPriceStd3 = strS3;
				strPriceStd_Heating = S_Heating;

				// Hides the previous result before step5 recalculates, so stale values are not
				// shown.
				if (layer__result_animation_txt != null) {
					layer__result_image.setVisibility(View.GONE);
					layer__result_animation.setVisibility(View.GONE);
					layer__result_animation_txt.setVisibility(View.GONE);
				}

				step5();

			}
		}

	}

	private void warringByToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	private void setOffAllMonth() {
		Arrays.fill(monthArray, false);
		for (Button bt_month : bt_month_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn);
			bt_month.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setOffAllMonthHeating() {
		Arrays.fill(monthArray_heating, false);
		for (Button bt_month : bt_month_heating_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn);
			bt_month.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void step3Process() {

		// Clears the capacity before the product count is fetched, so step2 starts from "0".
		strBtu = "0";
		int timeSelectCnt = 0;
		for (boolean choice : timeArray) {
			if (choice) {
				timeSelectCnt++;
			}
		}
		int monthSelectCnt = 0;
		for (boolean choice : monthArray) {
			if (choice) {
				monthSelectCnt++;
			}
		}

		// Standard mode skips the selection checks. Otherwise at least 4 time slots and 1 month
		// are required, and only the cooling selections are counted.
		if (isStandard) {
			new AsyncTaskProductsCnt().execute();
		} else {
			if (timeSelectCnt < 4) {
				warringByToast(stringHash.get("string_125"));
			} else if (monthSelectCnt < 1) {
				warringByToast(stringHash.get("string_132"));
			} else {
				new AsyncTaskProductsCnt().execute();
			}
		}

	}

	private void setAllMonth() {
		Arrays.fill(monthArray, true);
		for (Button bt_month : bt_month_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn_s);
			bt_month.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private void setAllMonthHeating() {
		Arrays.fill(monthArray_heating, true);
		for (Button bt_month : bt_month_heating_array) {
			bt_month.setBackgroundResource(R.drawable.selbtn_s);
			bt_month.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * Toggles one month and keeps the button look in step with the flag. poi must be a valid index
	 * into monthArray.
	 */
	private void setMonth(Button bt, int poi) {
		monthArray[poi] = !monthArray[poi];
		if (monthArray[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setMonthHeating(Button bt, int poi) {
		monthArray_heating[poi] = !monthArray_heating[poi];
		if (monthArray_heating[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setTime(Button bt, int poi) {
		timeArray[poi] = !timeArray[poi];
		if (timeArray[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setTimeHeating(Button bt, int poi) {
		timeArray_heating[poi] = !timeArray_heating[poi];
		if (timeArray_heating[poi]) {
			bt.setBackgroundResource(R.drawable.selbtn_s);
			bt.setTextColor(Color.parseColor("#ffffff"));
		} else {
			bt.setBackgroundResource(R.drawable.selbtn);
			bt.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}


	private void setOffAllTime() {
		Arrays.fill(timeArray, false);
		for (Button bt_time : bt_time_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn);
			bt_time.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setOffAllTimeHeating() {
		Arrays.fill(timeArray_heating, false);
		for (Button bt_time : bt_time_heating_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn);
			bt_time.setTextColor(Color.parseColor("#5d5c5c"));
		}
	}

	private void setAllTime() {
		Arrays.fill(timeArray, true);
		for (Button bt_time : bt_time_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn_s);
			bt_time.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private void setAllTimeHeating() {
		Arrays.fill(timeArray_heating, true);
		for (Button bt_time : bt_time_heating_array) {
			bt_time.setBackgroundResource(R.drawable.selbtn_s);
			bt_time.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	private float seekterm(int i) {
		// Density is read from the system display metrics, not from this activity's resources.
		Resources r = Resources.getSystem();
		int padding_in_dp = 120;
		final float scale = r.getDisplayMetrics().density;
		int padding_in_px = (int) (padding_in_dp * scale);

		// The division is integer, so the step is truncated before widening to float. Example:
		// width 1080 at density 3 leaves 1080 − 360 = 720, which gives a step of 60, so i = 5
		// returns 300.
		float r1 = (widthPix - padding_in_px) / 12;
		IMLog.d("MainActivity", "term:" + r1);
		IMLog.d("MainActivity", "progress:" + i);
		return r1 * i;
	}

	private float seektermf(int i) {
		Resources r = Resources.getSystem();
		int padding_in_dp = 120;
		final float scale = r.getDisplayMetrics().density;
		int padding_in_px = (int) (padding_in_dp * scale);

		// Same layout as seekterm but with 22 steps. With 720 usable pixels the step truncates to
		// 32.
		float r1 = (widthPix - padding_in_px) / 22;
		IMLog.d("MainActivity", "term:" + r1);
		IMLog.d("MainActivity", "progress:" + i);
		return r1 * i;
	}

	/**
	 * Room load is width × length × 785, scaled by ceiling height relative to 3.2 (each extra 3.2
	 * adds 40%). Example: 4 × 5 at height 3.2 gives 4 × 5 × 785 × 1 = 15700, which rounds up to
	 * 18000.
	 */
	private void calBtu() {
		double arrR = 785;
		double vol = BtuWidth * BtuLength * arrR
				* ((((BtuHeight / 3.2) - 1) * 0.4) + 1);
		IMLog.d("MainActivity", "calBtu:" + vol);

		// Rounds up to the next listed capacity. Zero or negative volume gives 5000, and anything
		// above 240000 gives 300000, so strBtu is never "0" after this chain.
		if (vol <= 5000) {
			strBtu = String.valueOf(5000);
		} else if (vol > 5000 && vol <= 7000) {
			strBtu = String.valueOf(7000);
		} else if (vol > 7000 && vol <= 9000) {
			strBtu = String.valueOf(9000);
		} else if (vol > 9000 && vol <= 12000) {
			strBtu = String.valueOf(12000);
		} else if (vol > 12000 && vol <= 15000) {
			strBtu = String.valueOf(15000);
		} else if (vol > 12000 && vol <= 18000) {
			strBtu = String.valueOf(18000);
		} else if (vol > 18000 && vol <= 22000) {
			strBtu = String.valueOf(22000);
		} else if (vol > 22000 && vol <= 24000) {
			strBtu = String.valueOf(24000);
		} else if (vol > 24000 && vol <= 28000) {
			strBtu = String.valueOf(28000);
		} else if (vol > 28000 && vol <= 30000) {
			strBtu = String.valueOf(30000);
		} else if (vol > 30000 && vol <= 33000) {
			strBtu = String.valueOf(33000);
		} else if (vol > 33000 && vol <= 36000) {
			strBtu = String.valueOf(36000);
		} else if (vol > 36000 && vol <= 42000) {
			strBtu = String.valueOf(42000);
		} else if (vol > 42000 && vol <= 48000) {
			strBtu = String.valueOf(48000);
		} else if (vol > 48000 && vol <= 54000) {
			strBtu = String.valueOf(54000);
		} else if (vol > 54000 && vol <= 60000) {
			strBtu = String.valueOf(60000);
		} else if (vol > 60000 && vol <= 66000) {
			strBtu = String.valueOf(66000);
		} else if (vol > 66000 && vol <= 70000) {
			strBtu = String.valueOf(70000);
		} else if (vol > 70000 && vol <= 78000) {
			strBtu = String.valueOf(78000);
		} else if (vol > 78000 && vol <= 85000) {
			strBtu = String.valueOf(85000);
		} else if (vol > 85000 && vol <= 90000) {
			strBtu = String.valueOf(90000);
		} else if (vol > 90000 && vol <= 97000) {
			strBtu = String.valueOf(97000);
		}else if (vol > 97000 && vol <= 100000) {
			strBtu = String.valueOf(100000);
		}else if (vol > 100000 && vol <= 102000) {
			strBtu = String.valueOf(102000);
		}else if (vol > 102000 && vol <= 120000) {
			strBtu = String.valueOf(120000);
		}else if (vol > 120000 && vol <= 136000) {
			strBtu = String.valueOf(136000);
		}else if (vol > 136000 && vol <= 150000) {
			strBtu = String.valueOf(150000);
		}else if (vol > 150000 && vol <= 180000) {
			strBtu = String.valueOf(180000);
		}else if (vol > 180000 && vol <= 200000) {
			strBtu = String.valueOf(200000);
		}else if (vol > 200000 && vol <= 240000) {
			strBtu = String.valueOf(240000);
		}else {
			strBtu = String.valueOf(300000);
		}


		if (!"0".equals(strBtu)) {
			isFistInput = false;
		}

		// This runs after rounding, so a 22000 result is stored as 24000 for these nations. The
		// label shown is the horsepower text, not the BTU figure.
		if(strNationCode.equals("PH") || strNationCode.equals("MM")){
			if(strBtu.equals(String.valueOf(22000))){
				strBtu = String.valueOf(24000);
			}

			txt__capacity.setText(getRACPHUnit());
		}else{
			txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
		}
	}

	/**
	 * The thresholds match the capacity buckets in calBtu, so each rounded capacity maps to
	 * exactly one label. strBtu must parse as an int; "0" maps to "0.5 HP".
	 */
	private String getRACPHUnit() {
		int mStrBtu = Integer.parseInt(strBtu);
		String strUnit = "";

		if (mStrBtu <= 5000) {
			strUnit = "0.5 HP";
		} else if (mStrBtu <= 7000) {
			strUnit = "0.8 HP";
		} else if (mStrBtu <= 9000) {
			strUnit = "1.0 HP";
		} else if (mStrBtu <= 12000) {
			strUnit = "1.5 HP";
		} else if (mStrBtu <= 15000) {
			strUnit = "1.8 HP";
		} else if (mStrBtu <= 18000) {
			strUnit = "2.0 HP";
		} else if (mStrBtu <= 24000) {
			strUnit = "2.5 HP";
		}else if (mStrBtu <= 30000) {
			strUnit = "3.0 HP";
		}else if (mStrBtu <= 33000) {
			strUnit = "3.5 HP";
		}else if (mStrBtu <= 36000) {
			strUnit = "4.0 HP";
		}else if (mStrBtu <= 42000) {
			strUnit = "4.5 HP";
		}else if (mStrBtu <= 48000) {
			strUnit = "5.0 HP";
		}else if (mStrBtu <= 54000) {
			strUnit = "5.5 HP";
		}else if (mStrBtu <= 60000) {
			strUnit = "6.5 HP";
		}else if (mStrBtu <= 66000) {
			strUnit = "7 HP";
		}else if (mStrBtu <= 70000) {
			strUnit = "7.5 HP";
		}else if (mStrBtu <= 78000) {
			strUnit = "8.5 HP";
		}else if (mStrBtu <= 85000) {
			strUnit = "9.0 HP";
		}else if (mStrBtu <= 90000) {
			strUnit = "9.5 HP";
		}else if (mStrBtu <= 97000) {
			strUnit = "10.0 HP";
		}else if (mStrBtu <= 100000) {
			strUnit = "10.5 HP";
		}else if (mStrBtu <= 102000) {
			strUnit = "11.0 HP";
		}else if (mStrBtu <= 120000) {
			strUnit = "12.5 HP";
		}else if (mStrBtu <= 136000) {
			strUnit = "14.5 HP";
		}else if (mStrBtu <= 150000) {
			strUnit = "16.0 HP";
		}else if (mStrBtu <= 180000) {
			strUnit = "19.0 HP";
		}else if (mStrBtu <= 200000) {
			strUnit = "21.0 HP";
		}else if (mStrBtu <= 240000) {
			strUnit = "25.0 HP";
		}else {
			strUnit = "31.0 HP";
		}

		return strUnit;
	}

	private void popUpBtu() {
		Intent intent = new Intent(this, BtuInputActivity.class);
		// Request code 1 identifies the BTU input result when it returns to this activity.
		startActivityForResult(intent, 1);
	}

	/**
	 * Goes back one step by clicking the previous step's line. A step of "1" or any other value
	 * does nothing.
	 */
	private void processPre() {
		if ("2".equals(strStep)) {
			layer_step_1_line.performClick();
		}
		if ("3".equals(strStep)) {
			layer_step_2_line.performClick();
		}
		if ("4".equals(strStep)) {
			layer_step_3_line.performClick();
		}
		if ("5".equals(strStep)) {
			layer_step_4_line.performClick();
		}
	}

	/**
	 * 이미지를 공유한다.
	 */
	private void share() {
		// capture must already be set by doCapure. The file at sdcard/capture.jpeg is overwritten
		// on each share.
		try {

			FileOutputStream out = new FileOutputStream(sdcard
					+ "/capture.jpeg");
			capture.compress(Bitmap.CompressFormat.JPEG, 100, out);
			File f = new File(sdcard, "capture.jpeg");
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", f);
			} else {
				uri = Uri.fromFile(f);
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpg");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share, stringHash.get("string_139")));

			// The cache built in doCapure is released only after the chooser has been started.
			rootView.destroyDrawingCache();
		} catch (FileNotFoundException e) {
			IMLog.d("FileNotFoundException:", e.getMessage());
		}
	}

	/**
	 * 이미지를 캡쳐한다.
	 */
	private void doCapure() {
		rootView = findViewById(R.id.main_scroll2);
		rootView.buildDrawingCache();

		capture = loadBitmapFromView(rootView);
	}

	private Bitmap loadBitmapFromView(View view) {
		Bitmap returnedBitmap;
		// The bitmap is made taller than the view's current height so content below the visible
		// area is included. These language codes get a larger margin.
		int addtionHeight = 900;
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			addtionHeight = 1700;
		}
		returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight()+addtionHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(returnedBitmap);
		// The view is laid out again at its layout-param size plus the margin before drawing, so
		// the drawing covers the extended height.
		view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height+addtionHeight);
		view.draw(canvas);
		return returnedBitmap;
	}

}
