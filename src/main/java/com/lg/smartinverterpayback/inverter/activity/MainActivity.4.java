package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.HashMap;

/*
 * Step-by-step wizard views: switching which step panel is shown, updating step
 * titles, contents and colours, and showing the result screen, plus the handlers
 * that record a selected capacity and refresh the capacity display.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {

	/**
	 * This is shown and logged by the click handlers, which never set it. It defaults to "0".
	 */
	private String strBtu = "0";

	private String strNationCode = "";

	/**
	 * This is set to "1", "1_2", "2", "4", "5" or "6" by the panel methods below. "1_2" is the
	 * condition step, shown between step 1 and step 2.
	 */
	private String strStep;

	@SuppressWarnings("unused")
	private double dSelectedCapacityVal;

	private LinearLayout layer_city_switch_mode;

	/**
	 * This is indexed by the raw selected position for nations PH and MM, one entry per option.
	 */
	private final String[] btuPHMMArray;

	private ScrollView main_scroll;

	private LinearLayout layer_step1;

	private LinearLayout layer_step1_2;
	private TextView layer_step_1_2_image;
	private LinearLayout layer_step_1_2_line;
	private TextView layer_step_1_2_title;
	private TextView layer_step_1_2_content;

	private LinearLayout layer_step2;
	private LinearLayout layer_step3;
	private LinearLayout layer_step4;
	private LinearLayout layer_step5;
	private LinearLayout layer_step6;

	private LinearLayout txt_result_condition_layout;

	private TextView layer_step_1_title;
	private TextView layer_step_1_content;
	private TextView layer_step_1_image;
	private LinearLayout layer_step_1_line;

	private TextView layer_step_2_title;
	private TextView layer_step_2_content;
	private TextView layer_step_2_image;
	private LinearLayout layer_step_2_line;

	private TextView layer_step_3_title;
	private TextView layer_step_3_content;
	private TextView layer_step_3_image;
	private LinearLayout layer_step_3_line;

	private TextView layer_step_4_title;
	private TextView layer_step_4_content;
	private TextView layer_step_4_image;
	private LinearLayout layer_step_4_line;

	private TextView layer_step_5_title;
	private TextView layer_step_5_content;
	private TextView layer_step_5_image;
	private LinearLayout layer_step_5_line;

	private TextView txt__capacity;

	private HashMap<String, String> stringHash;

	/**
	 * This is indexed by selected position + 1, so entry 0 is never read by the click handlers.
	 * For example, position 2 reads entry 3.
	 */
	private final String strBtuStringArray[];

	/**
	 * Only btn_click stores the chosen value. It reads strBtu as it stands and never assigns it,
	 * so strBtu must already hold the chosen capacity before this call, or the default "0" is
	 * shown.
	 */
	private void btn_click(double selectValue, int selectPosition) {
		dSelectedCapacityVal = selectValue;
		// The checked index is one past selectPosition. strBtuStringArray below uses the same +1
		// offset, while btuPHMMArray uses selectPosition itself, so selectPosition + 1 must stay
		// within strBtuStringArray.
		btn_clickChecked(selectPosition + 1);

		IMLog.d("MainActivity", "BTU:" + strBtu);

		// The equals checks are case-sensitive. With the default empty nation code, the formatted
		// strBtu branch is taken.
		if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
			txt__capacity.setText(btuPHMMArray[selectPosition]);
			layer_step_4_content.setText(btuPHMMArray[selectPosition]);
		} else {
			// The header and the step-4 row format the same strBtu through different StringHelper
			// calls, ChangeComma here and getMoneyFormat below. Changing one does not change the
			// other.
			txt__capacity.setText(StringHelper.ChangeComma(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
			layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
		}

		// This marks step 4 as done. selectCapUi and selectCityUi set it back to ico_nextstep.
		layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
	}

	private void btn_click2(String selectString, int selectPosition) {
		// This does the same display update as btn_click, but it leaves dSelectedCapacityVal
		// unchanged and ignores selectString.
		btn_clickChecked(selectPosition + 1);

		IMLog.d("MainActivity", "BTU:" + strBtu);

		if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
			txt__capacity.setText(btuPHMMArray[selectPosition]);
			layer_step_4_content.setText(btuPHMMArray[selectPosition]);
		} else {
			txt__capacity.setText(StringHelper.ChangeComma(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
			layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu)
					+ strBtuStringArray[selectPosition + 1]);
		}

		layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
	}

	/**
	 * This shows the capacity panel and restyles steps 1 to 5. Steps 1 to 2 and 5 stay reachable,
	 * and step 3 stays coloured but is made unclickable.
	 */
	private void selectCapUi() {
		strStep = "4";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.VISIBLE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		// The deprecated getColorStateList call is what the class-level deprecation suppression
		// covers. It is used for every reachable row.
		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_4_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_5_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_5_image.setVisibility(View.VISIBLE);
		layer_step_5_line.setClickable(true);

		// Re-entering this step clears any previously chosen capacity text and the done icon that
		// btn_click set. Only step 4 and step 5 texts are reset, and earlier steps keep their
		// summaries.
		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);
	}

	/**
	 * Every earlier row stays clickable, so the user can go back to any step from the product
	 * panel. Only the step 5 summary is reset here.
	 */
	private void selectProductUi() {
		strStep = "5";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_now_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.VISIBLE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(true);

		layer_step_4_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_4_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_4_image.setVisibility(View.VISIBLE);
		layer_step_4_line.setClickable(true);

		layer_step_5_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_5_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_5_image.setVisibility(View.VISIBLE);
		layer_step_5_line.setClickable(true);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);
	}

	/**
	 * Only the rows are hidden here, and their backgrounds, colours and texts are left as they
	 * were. selectCityUi relies on making them visible again.
	 */
	private void showResultUi() {
		strStep = "6";

		layer_step1.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.VISIBLE);
		txt_result_condition_layout.setVisibility(View.VISIBLE);

		layer_step_1_line.setVisibility(View.GONE);
		layer_step_1_2_line.setVisibility(View.GONE);
		layer_step_2_line.setVisibility(View.GONE);
		layer_step_4_line.setVisibility(View.GONE);
		layer_step_5_line.setVisibility(View.GONE);
	}

	/**
	 * The condition step is the current row, yet it keeps its click enabled. Unlike selectCityUi,
	 * this method does not reset any row text, so the summaries already shown stay in place.
	 */
	private void selectConditionUi() {
		strStep = "1_2";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.VISIBLE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_1_2_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_1_2_image.setVisibility(View.INVISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_2_image.setVisibility(View.VISIBLE);
		layer_step_2_line.setClickable(true);

		layer_step_3_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_3_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_3_image.setVisibility(View.INVISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(true);

	}

	private void selectCityUi() {
		strStep = "1";

		// showResultUi hides these rows with GONE, so they must be made visible again before the
		// list is restyled. Without this, returning from the result screen leaves the step list
		// empty.
		layer_step_1_line.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setVisibility(View.VISIBLE);
		layer_step_2_line.setVisibility(View.VISIBLE);
		layer_step_3_line.setVisibility(View.VISIBLE);
		layer_step_4_line.setVisibility(View.VISIBLE);
		layer_step_5_line.setVisibility(View.VISIBLE);

		// The row styles follow one pattern across all panel methods. The current step gets
		// list_now_bg, fixed #9a9a9a/#5d5c5c text, a hidden image and no click. Reachable steps
		// get the selector colours, a visible image and clicks. Unreached steps get
		// #CACACA/#ABABAB text, a hidden image and no click.
		layer_step_1_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.VISIBLE);
		layer_city_switch_mode.setVisibility(View.VISIBLE);
		layer_step1_2.setVisibility(View.GONE);
		layer_step2.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_1_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_1_image.setVisibility(View.INVISIBLE);
		layer_step_1_line.setClickable(false);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_2_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_2_image.setVisibility(View.INVISIBLE);
		layer_step_2_line.setClickable(false);

		layer_step_3_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_3_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_3_image.setVisibility(View.INVISIBLE);
		layer_step_3_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(false);

		// Starting over resets every row's summary text and icon to its prompt. This wipes any
		// selections shown by the other steps.
		layer_step_1_content.setText(stringHash.get("string_38"));
		layer_step_1_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_1_2_content.setText(stringHash.get("string_195"));
		layer_step_1_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_2_content.setText(stringHash.get("string_64"));
		layer_step_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_3_content.setText(stringHash.get("string_143"));
		layer_step_3_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);

		// The panel above may have been scrolled away while a longer step was shown, so jump back
		// to the top.
		main_scroll.fullScroll(View.FOCUS_UP);

	}

	/**
	 * This shows the step-2 panel. Step 3 is left reachable with selector colours, while steps 4
	 * and 5 are greyed out and locked. The summaries for steps 2 to 5 are reset, and those for
	 * steps 1 and 1_2 are kept.
	 */
	@SuppressWarnings("unused")
	private void selectTempUi() {
		strStep = "2";

		layer_step_1_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_1_2_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_2_line.setBackgroundResource(R.drawable.list_now_bg);
		layer_step_4_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_5_line.setBackgroundResource(R.drawable.list_bg);
		layer_step_3_line.setBackgroundResource(R.drawable.list_bg);

		layer_step1.setVisibility(View.GONE);
		layer_step1_2.setVisibility(View.GONE);
		layer_city_switch_mode.setVisibility(View.GONE);
		layer_step2.setVisibility(View.VISIBLE);
		layer_step4.setVisibility(View.GONE);
		layer_step5.setVisibility(View.GONE);
		layer_step6.setVisibility(View.GONE);
		layer_step3.setVisibility(View.GONE);
		txt_result_condition_layout.setVisibility(View.GONE);

		layer_step_1_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_image.setVisibility(View.VISIBLE);
		layer_step_1_line.setClickable(true);

		layer_step_1_2_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_1_2_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_1_2_image.setVisibility(View.VISIBLE);
		layer_step_1_2_line.setClickable(true);

		layer_step_2_title.setTextColor(Color.parseColor("#9a9a9a"));
		layer_step_2_content.setTextColor(Color.parseColor("#5d5c5c"));
		layer_step_2_image.setVisibility(View.INVISIBLE);
		layer_step_2_line.setClickable(false);

		layer_step_4_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_4_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_4_image.setVisibility(View.INVISIBLE);
		layer_step_4_line.setClickable(false);

		layer_step_5_title.setTextColor(Color.parseColor("#CACACA"));
		layer_step_5_content.setTextColor(Color.parseColor("#ABABAB"));
		layer_step_5_image.setVisibility(View.INVISIBLE);
		layer_step_5_line.setClickable(false);

		layer_step_3_title.setTextColor(getResources().getColorStateList(
				R.color.selector_step_title_02));
		layer_step_3_content.setTextColor(getResources().getColorStateList(
				R.color.selector_step_content_02));
		layer_step_3_image.setVisibility(View.VISIBLE);
		layer_step_3_line.setClickable(true);

		layer_step_2_content.setText(stringHash.get("string_64"));
		layer_step_2_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_4_content.setText(stringHash.get("string_42"));
		layer_step_4_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_5_content.setText(stringHash.get("string_57"));
		layer_step_5_image.setBackgroundResource(R.drawable.ico_nextstep);

		layer_step_3_content.setText(stringHash.get("string_143"));
		layer_step_3_image.setBackgroundResource(R.drawable.ico_nextstep);

	}

}
