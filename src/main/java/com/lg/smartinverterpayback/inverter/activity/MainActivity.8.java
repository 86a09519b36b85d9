package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import java.util.HashMap;

public class MainActivity extends Activity {

	private final ButtonListener buttonListener = new ButtonListener();
	/**
	 * Starts empty so the equals checks in step4 never hit a null and fall to the base layout.
	 */
	private String strLangCode = "";

	private EditText ed_input_electronic_rate;
	private String strTemp = "";
	private String strElectronicRate = "";

	private String strTmpSymbol;



	// 4단계 냉방
	private RelativeLayout rl_step_2_base, rl_step_2_arep;
	private Button btn_time_all, btn_month_all;
	private TextView tabTime_title_2, tabMonth_title_2;
	private TextView tabTime_title_1, seek_temp_end, seek_temp_middle, seek_temp_start, seek_temp_title;
	private RelativeLayout rl_step_2_base_heating, rl_step_2_arep_heating;
	private Button btn_time_all_heating, btn_month_all_heating;
	private TextView tabTime_title_2_heating, tabMonth_title_2_heating;
	private TextView tabTime_title_1_heating, seek_temp_heating_end, seek_temp_heating_middle, seek_temp_heating_start, seek_temp_heating_title;

	//개선필요
	private final Button[] bt_time_array;
	private final Button[] bt_time_heating_array;
	private final Button[] bt_month_array;
	private final Button[] bt_month_heating_array;
	private final String[] monthNameArray;

	private TextView text_PM_base, text_AM_base, text_PM_arep, text_AM_arep;
	private TextView text_PM_base_heating, text_AM_base_heating, text_PM_arep_heating, text_AM_arep_heating, title_temp_step4_2, title_temp_step4_3;
	private TextView info_txt_standard , tx_choice_switch_mode, tx_standard_switch_mode, tx_switch_title, tx_userinput_switch_mode;
	private TextView info_automode;
	private boolean isStandard, isStandard_heating;
	private LinearLayout info_layer,layer__temp_choice, layer__time_choice, layer__month_choice, layer_switch_mode;
	private LinearLayout layer__time_choice_heating, layer__month_choice_heating, layer_switch_mode_heating;
	private LinearLayout layer_seek_temp_heating, layer_seek_temp_cooling;
	private TextView tx_choice_switch_mode_heating, tx_standard_switch_mode_heating, tx_switch_title_heating, tx_userinput_switch_mode_heating;
////// 냉방
	private SeekBar seek_temp, seek_temp_f;
	private SeekBar seek_temp_heating;
	private String strTempInput;
	private TextView text_temp;
	private TextView text_temp_heating;
	//기준값 표시(18~30)
	//위 상태를 기본데이터로 최소화 연산으로 사용
	private static int INT_TEMP_HEIGHT = 4;

	private final SeekBar.OnSeekBarChangeListener mOnSeekBarTempChangeListener;
	private final SeekBar.OnSeekBarChangeListener mOnSeekBarHeatingTempChangeListener;
	private final SeekBar.OnSeekBarChangeListener mOnSeekBarTempFChangeListener;



	/**
	 * Runs getMaxMinTemp off the UI thread, then setMaxMinTemp on the UI thread in onPostExecute.
	 */
	private class AsyncTaskgetMaxMinTemp extends AsyncTask<Void, Integer, Void>{
		@Override
		protected Void doInBackground(Void... args) {
			getMaxMinTemp();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setMaxMinTemp();
		}
	}

	/**
	 * 4단계 셋팅
	 */

	private HashMap<String, String > stringHash;
	private int sel_pos;
	private CheckBox cb_cooling , cb_heating;

	private boolean isHdpi = false;
	private boolean isFirstStep4 = false;
	/**
	 * Rebuilds the step 4 screen and can be called again, so views resolved by an earlier call are
	 * hidden before the language-specific ones are looked up again. The electricity rate is read
	 * from the input field at entry.
	 */
	private void step4() {
		strElectronicRate = ed_input_electronic_rate.getText().toString();
		selectTempUi();
		isFirstStep4 = false;

		info_txt_standard = (TextView) findViewById(R.id.info_txt_standard);
		info_automode = (TextView) findViewById(R.id.info_automode);
		info_automode.setText(stringHash.get("string_157"));
		// Arabic language codes take the separate string_71_1 text for the standard temperature.
		if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
			info_txt_standard.setText(stringHash.get("string_71_1"));			// 기준온도
		} else {
			info_txt_standard.setText(stringHash.get("string_71"));			// 기준온도
		}
		title_temp_step4_2 = (TextView) findViewById(R.id.title_temp_step4_2);
		title_temp_step4_2.setText(stringHash.get("string_74"));
		title_temp_step4_2.setVisibility(View.GONE);
		// On the first call this is still null; on later calls it hides the title found last time,
		// which may belong to the other language layout.
		if(title_temp_step4_3 != null){
			title_temp_step4_3.setVisibility(View.GONE);
		}
		//단가 입력
		rl_step_2_base = (RelativeLayout) findViewById(R.id.rl_step_2_base);
		rl_step_2_arep = (RelativeLayout) findViewById(R.id.rl_step_2_arep);
		rl_step_2_base_heating = (RelativeLayout) findViewById(R.id.rl_step_2_base_heating);
		rl_step_2_arep_heating = (RelativeLayout) findViewById(R.id.rl_step_2_arep_heating);
		text_AM_arep = (TextView) findViewById(R.id.text_AM_arep);
		text_PM_arep = (TextView) findViewById(R.id.text_PM_arep);
		text_AM_base = (TextView) findViewById(R.id.text_AM_base);
		text_PM_base = (TextView) findViewById(R.id.text_PM_base);

		text_AM_arep_heating = (TextView) findViewById(R.id.text_AM_arep_heating);
		text_PM_arep_heating = (TextView) findViewById(R.id.text_PM_arep_heating);
		text_AM_base_heating = (TextView) findViewById(R.id.text_AM_base_heating);
		text_PM_base_heating = (TextView) findViewById(R.id.text_PM_base_heating);
		// Hides the month controls of the previous call before the fields are reassigned below.
		// tabMonth_title_2 is assumed non-null whenever btn_month_all is, because both are set
		// together in either branch.
		if(btn_month_all != null){
			btn_month_all.setVisibility(View.GONE);
			tabMonth_title_2.setVisibility(View.GONE);
		}
		if(btn_month_all_heating != null){
			btn_month_all_heating.setVisibility(View.GONE);
		}
		if(tabMonth_title_2_heating != null){
			tabMonth_title_2_heating.setVisibility(View.GONE);
		}
		// The codes "ar", "areg" and "arb" select the _arep views and hide the base ones; any
		// other code, including the empty default, selects the base views.
		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){				// 아랍어
			this.title_temp_step4_3 = (TextView) findViewById(R.id.title_temp_step4_3_arep);
			tabTime_title_2 = (TextView) findViewById(R.id.tabTime_title_2_arep);
			tabTime_title_2_heating = (TextView) findViewById(R.id.tabTime_title_2_arep_heating);
			btn_time_all  = (Button) findViewById(R.id.btn_time_all_arep);
			btn_time_all_heating  = (Button) findViewById(R.id.btn_time_all_arep_heating);
			btn_month_all = (Button) findViewById(R.id.btn_month_all_arep);
			btn_month_all_heating = (Button) findViewById(R.id.btn_month_all_arep_heating);

			tabMonth_title_2 = (TextView) findViewById(R.id.tabMonth_title_2_arep);
			tabMonth_title_2_heating = (TextView) findViewById(R.id.tabMonth_title_2_arep_heating);


			rl_step_2_arep.setVisibility(View.VISIBLE);
			rl_step_2_base.setVisibility(View.GONE);

			text_AM_arep.setVisibility(View.VISIBLE);
			text_PM_arep.setVisibility(View.VISIBLE);

			text_AM_base.setVisibility(View.GONE);
			text_PM_base.setVisibility(View.GONE);

			//히터 활성 상태
			rl_step_2_arep_heating.setVisibility(View.VISIBLE);
			rl_step_2_base_heating.setVisibility(View.GONE);
			text_AM_arep_heating.setVisibility(View.VISIBLE);
			text_PM_arep_heating.setVisibility(View.VISIBLE);
			text_AM_base_heating.setVisibility(View.GONE);
			text_PM_base_heating.setVisibility(View.GONE);
		}else{
			this.title_temp_step4_3 = (TextView) findViewById(R.id.title_temp_step4_3_base);
			tabTime_title_2 = (TextView) findViewById(R.id.tabTime_title_2);
			tabTime_title_2_heating = (TextView) findViewById(R.id.tabTime_title_2_heating);
			btn_time_all  = (Button) findViewById(R.id.btn_time_all);
			btn_time_all_heating  = (Button) findViewById(R.id.btn_time_all_heating);
			btn_month_all = (Button) findViewById(R.id.btn_month_all);
			btn_month_all_heating = (Button) findViewById(R.id.btn_month_all_heating);
			tabMonth_title_2 = (TextView) findViewById(R.id.tabMonth_title_2);
			tabMonth_title_2_heating = (TextView) findViewById(R.id.tabMonth_title_2_heating);


			rl_step_2_base.setVisibility(View.VISIBLE);
			rl_step_2_arep.setVisibility(View.GONE);

			text_AM_base.setVisibility(View.VISIBLE);
			text_PM_base.setVisibility(View.VISIBLE);

			text_AM_arep.setVisibility(View.GONE);
			text_PM_arep.setVisibility(View.GONE);

			//히터 활성 상태
			rl_step_2_base_heating.setVisibility(View.VISIBLE);
			rl_step_2_arep_heating.setVisibility(View.GONE);
			text_AM_base_heating.setVisibility(View.VISIBLE);
			text_PM_base_heating.setVisibility(View.VISIBLE);
			text_AM_arep_heating.setVisibility(View.GONE);
			text_PM_arep_heating.setVisibility(View.GONE);
		}
		// Only the views just resolved are shown again, so exactly one of the base and _arep
		// variants stays visible.
		btn_month_all.setVisibility(View.VISIBLE);
		btn_month_all_heating.setVisibility(View.VISIBLE);
		tabMonth_title_2.setVisibility(View.VISIBLE);
		tabMonth_title_2_heating.setVisibility(View.VISIBLE);
		this.title_temp_step4_3.setVisibility(View.VISIBLE);
		tabTime_title_1 = (TextView) findViewById(R.id.tabTime_title_1);
		tabTime_title_1.setText(stringHash.get("string_75"));
		tabTime_title_1_heating = (TextView) findViewById(R.id.tabTime_title_1_heating);
		tabTime_title_1_heating.setText(stringHash.get("string_75"));
		tabTime_title_2.setText(stringHash.get("string_78"));
		tabTime_title_2_heating.setText(stringHash.get("string_78"));
		tabMonth_title_2.setText(stringHash.get("string_79"));
		tabMonth_title_2_heating.setText(stringHash.get("string_79"));

		/////////////////냉방///////////////////

		//2단계 온도
		text_temp = (TextView) findViewById(R.id.text_temp);
		seek_temp_start = (TextView) findViewById(R.id.seek_temp_start);
		seek_temp_middle = (TextView) findViewById(R.id.seek_temp_middle);
		seek_temp_end = (TextView) findViewById(R.id.seek_temp_end);

		layer_seek_temp_cooling = (LinearLayout)findViewById(R.id.layer_seek_temp_cooling);
		layer_seek_temp_heating = (LinearLayout)findViewById(R.id.layer_seek_temp_heating);
		text_temp_heating = (TextView) findViewById(R.id.text_temp_heating);
		seek_temp_heating_start = (TextView) findViewById(R.id.seek_temp_heating_start);
		seek_temp_heating_middle = (TextView) findViewById(R.id.seek_temp_heating_middle);
		seek_temp_heating_end = (TextView) findViewById(R.id.seek_temp_heating_end);

		seek_temp_title = (TextView)findViewById(R.id.seek_temp_title);
		seek_temp_heating_title = (TextView)findViewById(R.id.seek_temp_heating_title);

		seek_temp_title.setText(stringHash.get("string_193"));
		seek_temp_heating_title.setText(stringHash.get("string_194"));

		IMLog.d("MainActivity", "DstrTemp:"+strTemp);
		// Only the exact value "C" selects Celsius; anything else, including an empty strTemp,
		// falls through to Fahrenheit labels and ranges.
		if ("C".equals(strTemp)) {
			seek_temp_start.setText("18");
			seek_temp_middle.setText("24");
			seek_temp_end.setText("30");

			// Only the Celsius branch sets the heating labels; heating runs from 16 to 28 while
			// cooling runs from 18 to 30.
			seek_temp_heating_start.setText("16");
			seek_temp_heating_middle.setText("22");
			seek_temp_heating_end.setText("28");

			strTmpSymbol = "℃";

		} else {
			seek_temp_start.setText("64");
			seek_temp_middle.setText("75");
			seek_temp_end.setText("86");

			strTmpSymbol = "℉";
		}
		// Appends the unit symbol picked above, for example " (℃) ".
		title_temp_step4_3.setText((String) stringHash.get("string_77") + " (" + strTmpSymbol + ") ");

		// INT_TEMP_HEIGHT is static and is overwritten here on every call. It is the initial seek
		// bar progress and the offset from the range start. For example, Celsius is 4 + 18 = 22
		// and Fahrenheit is 8 + 64 = 72.
		if ("C".equals(strTemp)) {
			//CONVERSION
			INT_TEMP_HEIGHT = 4;
			strTempInput = String.valueOf(INT_TEMP_HEIGHT + 18);
		} else {
			//CONVERSION
			INT_TEMP_HEIGHT = 8;
			strTempInput = String.valueOf(INT_TEMP_HEIGHT + 64);
		}
		text_temp.setText(strTempInput);
		if ("C".equals(strTemp)) {
			// The listener is attached before setProgress, so a change callback raised by
			// setProgress reaches it. The heating seek bar is bound only in this branch, with the
			// same progress value.
			seek_temp = (SeekBar) findViewById(R.id.seek_temp);
			seek_temp.setOnSeekBarChangeListener(mOnSeekBarTempChangeListener);
			seek_temp.setProgress(INT_TEMP_HEIGHT);

			//heating seek
			seek_temp_heating = (SeekBar) findViewById(R.id.seek_temp_heating);
			seek_temp_heating.setOnSeekBarChangeListener(mOnSeekBarHeatingTempChangeListener);
			seek_temp_heating.setProgress(INT_TEMP_HEIGHT);
			seek_temp.setVisibility(View.VISIBLE);

			seek_temp_f = (SeekBar) findViewById(R.id.seek_temp_f);
			seek_temp_f.setVisibility(View.GONE);
			// Places the temperature label horizontally from the same progress that was just set,
			// using seekterm for Celsius and seektermf for Fahrenheit.
			text_temp.setX(seekterm(INT_TEMP_HEIGHT));
		} else {
			seek_temp_f = (SeekBar) findViewById(R.id.seek_temp_f);
			seek_temp_f.setOnSeekBarChangeListener(mOnSeekBarTempFChangeListener);
			seek_temp_f.setProgress(INT_TEMP_HEIGHT);
			seek_temp = (SeekBar) findViewById(R.id.seek_temp);
			seek_temp.setVisibility(View.GONE);
			seek_temp_f.setVisibility(View.VISIBLE);
			text_temp.setX(seektermf(INT_TEMP_HEIGHT));
		}

		info_layer = (LinearLayout)findViewById(R.id.info_layer);

		layer__temp_choice = (LinearLayout)findViewById(R.id.layer__temp_choice);
		layer__time_choice  = (LinearLayout)findViewById(R.id.layer__time_choice);
		layer__month_choice = (LinearLayout)findViewById(R.id.layer__month_choice);
		layer__time_choice_heating  = (LinearLayout)findViewById(R.id.layer__time_choice_heating);
		layer__month_choice_heating = (LinearLayout)findViewById(R.id.layer__month_choice_heating);


		// Step 4 opens on the temperature choice, with the time and month panels of both modes
		// hidden.
		layer__temp_choice.setVisibility(View.VISIBLE);
		layer__time_choice.setVisibility(View.GONE);
		layer__month_choice.setVisibility(View.GONE);

		layer__time_choice_heating.setVisibility(View.GONE);
		layer__month_choice_heating.setVisibility(View.GONE);

		btn_time_all.setText(stringHash.get("string_80_1")); 		// 전체
		btn_time_all.setBackgroundResource(R.drawable.selbtn);
		btn_time_all.setTextColor(Color.parseColor("#5d5c5c"));
		btn_time_all.setOnClickListener(buttonListener);

		btn_time_all_heating.setText(stringHash.get("string_80_1")); 		// 전체
		btn_time_all_heating.setBackgroundResource(R.drawable.selbtn);
		btn_time_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
		btn_time_all_heating.setOnClickListener(buttonListener);



		String  sBtnTime= null;
		// Builds zero-padded ids: i = 0 gives bt_time_01, i = 8 gives bt_time_09 and i = 9 gives
		// bt_time_10, up to bt_time_24. Heating ids add "_heating". Every name must exist in the
		// layout, because the looked-up button is dereferenced at once. bt_time_array and
		// bt_time_heating_array must hold at least 24 entries.
		for(int i = 0; i < 24; i++){
			if(i < 9){
				sBtnTime = "bt_time_0";
			}else{
				sBtnTime = "bt_time_";
			}
			int btnSelectedControl = this.getResources().getIdentifier(sBtnTime+(i+1), "id", this.getPackageName());
			bt_time_array[i] = (Button) findViewById(btnSelectedControl);
			bt_time_array[i].setOnClickListener(buttonListener);

			int btnSelectedControlheating = this.getResources().getIdentifier(sBtnTime+(i+1)+"_heating", "id", this.getPackageName());
			bt_time_heating_array[i] = (Button) findViewById(btnSelectedControlheating);
			bt_time_heating_array[i].setOnClickListener(buttonListener);
		}

		btn_month_all.setText(stringHash.get("string_80_1")); 		// 전체
		btn_month_all.setBackgroundResource(R.drawable.selbtn);
		btn_month_all.setTextColor(Color.parseColor("#5d5c5c"));
		btn_month_all.setOnClickListener(buttonListener);

		btn_month_all_heating.setText(stringHash.get("string_80_1")); 		// 전체
		btn_month_all_heating.setBackgroundResource(R.drawable.selbtn);
		btn_month_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
		btn_month_all_heating.setOnClickListener(buttonListener);

		String sBtnMonth = null;
		// Uses the same padding scheme for bt_month_01 to bt_month_12. Both month arrays must hold
		// at least 12 entries.
		for(int i = 0; i < 12; i++){
			if(i < 9){
				sBtnMonth = "bt_month_0";
			}else{
				sBtnMonth = "bt_month_";
			}
			int btnSelectedControl = this.getResources().getIdentifier(sBtnMonth+(i+1), "id", this.getPackageName());
			bt_month_array[i] = (Button) findViewById(btnSelectedControl);
			bt_month_array[i].setOnClickListener(buttonListener);

			int btnSelectedControlheating = this.getResources().getIdentifier(sBtnMonth+(i+1)+"_heating", "id", this.getPackageName());
			bt_month_heating_array[i] = (Button) findViewById(btnSelectedControlheating);
			bt_month_heating_array[i].setOnClickListener(buttonListener);
		}

		// Arabic month names come from string_141_1 to string_141_12. Other languages take
		// monthNameArray, which must have at least 12 names.
		if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){				// 아랍어
			for(int i = 0; i < 12; i++){
				bt_month_array[i].setText(stringHash.get("string_141_"+(i+1)));
				bt_month_heating_array[i].setText(stringHash.get("string_141_"+(i+1)));
			}
		}else{
			for(int i = 0; i < 12; i++){
				bt_month_array[i].setText(monthNameArray[i]);
				bt_month_heating_array[i].setText(monthNameArray[i]);
			}
		}

		layer__time_choice.setVisibility(View.GONE);
		layer__month_choice.setVisibility(View.GONE);
		layer__time_choice_heating.setVisibility(View.GONE);
		layer__month_choice_heating.setVisibility(View.GONE);


		//tablet规格 btn重新设置
		if (isHdpi) {
			setHdpiButtons();
		}
		// Each call resets both modes to standard, which shows the switch on its left background
		// with the standard label dark and the user-input label grey.
		isStandard = true;
		isStandard_heating = true;
		layer_switch_mode = (LinearLayout) findViewById(R.id.layer_switch_mode);
		layer_switch_mode_heating = (LinearLayout) findViewById(R.id.layer_switch_mode_heating);
		tx_choice_switch_mode = (TextView) findViewById(R.id.tx_choice_switch_mode);
		tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
		tx_choice_switch_mode.setOnClickListener(buttonListener);
		tx_standard_switch_mode = (TextView) findViewById(R.id.tx_standard_switch_mode);
		tx_standard_switch_mode.setText(stringHash.get("string_68"));
		tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
		tx_userinput_switch_mode = (TextView) findViewById(R.id.tx_userinput_switch_mode);
		tx_userinput_switch_mode.setText(stringHash.get("string_69"));
		tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
		tx_switch_title = (TextView) findViewById(R.id.tx_switch_title);
		tx_switch_title.setText(stringHash.get("string_193"));
//heating
		tx_switch_title_heating = (TextView) findViewById(R.id.tx_switch_title_heating);
		tx_switch_title_heating.setText(stringHash.get("string_194"));

		tx_choice_switch_mode_heating = (TextView) findViewById(R.id.tx_choice_switch_mode_heating);
		tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_left);
		tx_choice_switch_mode_heating.setOnClickListener(buttonListener);
		tx_standard_switch_mode_heating = (TextView) findViewById(R.id.tx_standard_switch_mode_heating);
		tx_standard_switch_mode_heating.setText(stringHash.get("string_68"));
		tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
		tx_userinput_switch_mode_heating = (TextView) findViewById(R.id.tx_userinput_switch_mode_heating);
		tx_userinput_switch_mode_heating.setText(stringHash.get("string_69"));
		tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));


		cb_cooling = (CheckBox) findViewById(R.id.cb_cooling);
		cb_heating = (CheckBox) findViewById(R.id.cb_heating);
		TextView tv_cooling = (TextView) findViewById(R.id.tv_cooling_checkbox);
		TextView tv_heating = (TextView) findViewById(R.id.tv_heating_checkbox);
		// 0 hides the heating controls, 1 shows both cooling and heating
		if(sel_pos == 0){
			cb_cooling.setVisibility(View.GONE);
			cb_heating.setVisibility(View.GONE);
			tv_cooling.setVisibility(View.GONE);
			tv_heating.setVisibility(View.GONE);
			layer_seek_temp_heating.setVisibility(View.GONE);
			layer_switch_mode_heating.setVisibility(View.GONE);

			this.findViewById(R.id.tv_cooling_checkbox).setVisibility(View.GONE);
			this.findViewById(R.id.tv_heating_checkbox).setVisibility(View.GONE);
		}else if(sel_pos == 1){
			cb_cooling.setVisibility(View.VISIBLE);
			cb_heating.setVisibility(View.VISIBLE);
			tv_cooling.setVisibility(View.VISIBLE);
			tv_heating.setVisibility(View.VISIBLE);

			tv_cooling.setText(stringHash.get("string_198"));
			tv_heating.setText(stringHash.get("string_198"));

			layer_seek_temp_heating.setVisibility(View.VISIBLE);
			layer_switch_mode_heating.setVisibility(View.VISIBLE);

		}

		layer_switch_mode.setVisibility(View.VISIBLE);

		// Started last, after all views above are bound. A new task is created each call because
		// an AsyncTask instance can execute only once.
		AsyncTaskgetMaxMinTemp atask = new AsyncTaskgetMaxMinTemp();
		atask.execute();
	};

}
