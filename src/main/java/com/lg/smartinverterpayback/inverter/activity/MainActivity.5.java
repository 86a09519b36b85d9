package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.Step5_2Adapter;
import com.lg.smartinverterpayback.inverter.util.PopupUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {

	/** DATA *****************************************************************************************************************************/
	private Activity activity = null;

	private final ButtonListener buttonListener = new ButtonListener();

	private String strNationCode = "";

	private HashMap<String, String> stringHash;

	private LinearLayout layer_step5_2;
	private TextView layer_step_5_2_image, layer_step_5_2_title, layer_step_5_2_content, layer_step_3_content, txt_step5_under_1,
			txt_step5_under_2, txt_cooling_title, txt_Heating_title;
	private TextView txt_result;
	private RelativeLayout rl_none_select5_3_1_2, rl_none_select5_3_2;
	private TextView txt_step5_3_1_under_1, txt_step5_3_1_under_2, txt_step5_3_1_under_3, txt_none_select5_3_1_unit_2,
			txt_step5_3_1_under_4;
	private EditText edit_none_select5_3_1_2, edit_none_select5_3_2;
	private TextView txt_none_select_unit5_3_2;
	private LinearLayout layout5_3_1Unit2;
	private ImageView iv_heating_question;
	private LinearLayout layer_step_5_1;
	private CheckBox cb_cooling, cb_heating;

	// 인도
	private LinearLayout step5_indo, layer_step_5_1_1, layer_step_5_1_2, layer_step_5_1_3;
	private TextView txt_step5_under_1_1, txt_step5_under_1_2, txt_step5_under_1_3, txt_none_select_unit_1_1,
			txt_none_select_unit_2_1, txt_none_select_unit_1_2, txt_none_select_unit_2_2, txt_none_select_unit_1_3,
			txt_none_select_unit_2_3;
	private EditText edit_none_select_1_1, edit_none_select_2_1, edit_none_select_1_2, edit_none_select_2_2,
			edit_none_select_1_3, edit_none_select_2_3, edit_none_select_2, edit_none_select_1_capacity1,
			edit_none_select_1_capacity2, edit_none_select_1_capacity3;
	private ImageView ivUnitChange_1, ivUnitChange_2, ivUnitChange_3;

	private boolean bInv = false;
	private boolean bCoolingInput = false;
	private boolean bCoolingPrice = false;
	private boolean bHeatingInput = false;

	private int sel_pos = 0;

	/** STEP 5.2 -----------------------------------------------------------------------------------------------------------------------------------------------------------*/
	private LinearLayout layer_step_5_2_line;

	private ArrayList<String> competitorTypeList;

	private Step5_2Adapter step5_2Adapter;
	private ListView step5_2listview;
	private int sel_competitor_pos;
	/**
	 * Boxed Boolean, so it is null until the first item click sets it.
	 */
	private Boolean isStep5_2;

	/**
	 * Binds the step 5.2 views, rebuilds the competitor list from sel_pos and the two checkboxes,
	 * and sets which step 5 layers show. cb_cooling, cb_heating, stringHash, txt_result,
	 * edit_none_select_2 and the step 5 title and under texts are read here but bound elsewhere,
	 * so they must be set before this runs.
	 */
	private void step5_2() {

		layer_step_5_1 = (LinearLayout) findViewById(R.id.layer_step_5_1);
		step5_indo = (LinearLayout) findViewById(R.id.step5_indo);

		layer_step_5_2_line = (LinearLayout) findViewById(R.id.layer_step_5_2_line);
		layer_step_5_2_title = (TextView) findViewById(R.id.layer_step_5_2_title);
		layer_step_5_2_title.setText(stringHash.get("string_186"));
		layer_step_5_2_content = (TextView) findViewById(R.id.layer_step_5_2_content);
		layer_step_5_2_content.setText(stringHash.get("string_187"));

		// Shown first, then hidden again below for the "IN" code and for sel_pos 0.
		layer_step_5_2_line.setVisibility(View.VISIBLE);// 무조건 보여지니 강제
		layer_step_5_2_line.setOnClickListener(buttonListener);
		layer_step_5_2_line.setClickable(true);
		layer_step5_2 = (LinearLayout) findViewById(R.id.layer_step5_2);// 업체 리스트 롱
		layer_step_5_2_image = (TextView) findViewById(R.id.layer_step_5_2_image);
		// Stays hidden until a competitor is chosen in the list.
		layer_step_5_2_image.setVisibility(View.INVISIBLE);

		rl_none_select5_3_1_2 = (RelativeLayout) findViewById(R.id.rl_none_select5_3_1_2);
		rl_none_select5_3_2 = (RelativeLayout) findViewById(R.id.rl_none_select5_3_2);
		txt_step5_3_1_under_1 = (TextView) findViewById(R.id.txt_step5_3_1_under_1);
		txt_step5_3_1_under_1.setText(stringHash.get("string_193"));
		txt_step5_3_1_under_2 = (TextView) findViewById(R.id.txt_step5_3_1_under_2);
		txt_step5_3_1_under_2.setText(stringHash.get("string_194"));
		edit_none_select5_3_1_2 = (EditText) findViewById(R.id.edit_none_select5_3_1_2);
		layout5_3_1Unit2 = (LinearLayout) findViewById(R.id.layout5_3_1Unit2);
		iv_heating_question = (ImageView) findViewById(R.id.iv_heating_question);

		// 인도

		layer_step_5_1_1 = (LinearLayout) findViewById(R.id.layer_step_5_1_1);
		txt_step5_under_1_1 = (TextView) findViewById(R.id.txt_step5_under_1_1);
		edit_none_select_1_capacity1 = (EditText) findViewById(R.id.edit_none_select_1_capacity1);
		edit_none_select_1_1 = (EditText) findViewById(R.id.edit_none_select_1_1);
		txt_none_select_unit_1_1 = (TextView) findViewById(R.id.txt_none_select_unit_1_1);
		ivUnitChange_1 = (ImageView) findViewById(R.id.ivUnitChange_1);
		edit_none_select_2_1 = (EditText) findViewById(R.id.edit_none_select_2_1);
		txt_none_select_unit_2_1 = (TextView) findViewById(R.id.txt_none_select_unit_2_1);

		layer_step_5_1_2 = (LinearLayout) findViewById(R.id.layer_step_5_1_2);
		txt_step5_under_1_2 = (TextView) findViewById(R.id.txt_step5_under_1_2);
		edit_none_select_1_capacity2 = (EditText) findViewById(R.id.edit_none_select_1_capacity2);
		edit_none_select_1_2 = (EditText) findViewById(R.id.edit_none_select_1_2);
		txt_none_select_unit_1_2 = (TextView) findViewById(R.id.txt_none_select_unit_1_2);
		ivUnitChange_2 = (ImageView) findViewById(R.id.ivUnitChange_2);
		edit_none_select_2_2 = (EditText) findViewById(R.id.edit_none_select_2_2);
		txt_none_select_unit_2_2 = (TextView) findViewById(R.id.txt_none_select_unit_2_2);

		layer_step_5_1_3 = (LinearLayout) findViewById(R.id.layer_step_5_1_3);
		txt_step5_under_1_3 = (TextView) findViewById(R.id.txt_step5_under_1_3);
		edit_none_select_1_capacity3 = (EditText) findViewById(R.id.edit_none_select_1_capacity3);
		edit_none_select_1_3 = (EditText) findViewById(R.id.edit_none_select_1_3);
		txt_none_select_unit_1_3 = (TextView) findViewById(R.id.txt_none_select_unit_1_3);
		ivUnitChange_3 = (ImageView) findViewById(R.id.ivUnitChange_3);
		edit_none_select_2_3 = (EditText) findViewById(R.id.edit_none_select_2_3);
		txt_none_select_unit_2_3 = (TextView) findViewById(R.id.txt_none_select_unit_2_3);
		layout5_3_1Unit2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Reads the entry at sel_competitor_pos, which is -1 from the reset below until a
				// list item is clicked.
				if (sel_pos == 1 && competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188"))) {
					PopupUtil.showDialog(MainActivity.this, stringHash.get("string_190"), true);
				}

				// Both heating competitor types show the same dialog.
				if (sel_pos == 1 && competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
					PopupUtil.showDialog(MainActivity.this, stringHash.get("string_190"), true);
				}
			}
		});
		txt_none_select5_3_1_unit_2 = (TextView) findViewById(R.id.txt_none_select5_3_1_unit_2);
		txt_step5_3_1_under_3 = (TextView) findViewById(R.id.txt_step5_3_1_under_3);

		txt_step5_3_1_under_4 = (TextView) findViewById(R.id.txt_step5_3_1_under_4);
		txt_step5_3_1_under_4.setText(stringHash.get("string_118"));
		edit_none_select5_3_2 = (EditText) findViewById(R.id.edit_none_select5_3_2);
		txt_none_select_unit5_3_2 = (TextView) findViewById(R.id.txt_none_select_unit5_3_2);


		/** 경쟁 제품 리스트 DATA */
		competitorTypeList = new ArrayList<String>();
		// Parallel to competitorTypeList, index for index, holding a fixed type code per entry (0,
		// 1 or 2); codes keep their value when earlier entries are left out, so with cooling
		// checked and heating unchecked the lists are [string_188, string_189] and [1, 2].
		ArrayList<Integer> competitorTypeList_radio = new ArrayList<Integer>();	/** radio SET/GONE */

		// Entries are only added when sel_pos is 1, so for any other sel_pos the list stays empty.
		if (sel_pos == 1 && (cb_cooling.isChecked() == false)) {/** Cooling Only 선택안되었을때 추가 */
			competitorTypeList.add(stringHash.get("string_149"));
			competitorTypeList_radio.add(0);
		}
		if (sel_pos == 1 && (cb_heating.isChecked() == false)) {
			competitorTypeList.add(stringHash.get("string_188"));
			competitorTypeList.add(stringHash.get("string_189"));
			competitorTypeList_radio.add(1);
			competitorTypeList_radio.add(2);
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layer_step5_2.getLayoutParams();
		// Row height is the system display density times 48, truncated to whole pixels, times the
		// entry count; for example a density of 2.0 with three entries gives 96 * 3 = 288 px, and
		// an empty list gives a height of 0.
		int temp_step5_2_size = (int) (Resources.getSystem().getDisplayMetrics().density * 48.0f) * competitorTypeList.size();
		params.height = temp_step5_2_size;
		layer_step5_2.setLayoutParams(params);

		step5_2listview = (ListView) findViewById(R.id.step5_2listview);

		step5_2Adapter = new Step5_2Adapter(MainActivity.this, competitorTypeList, competitorTypeList_radio, stringHash.get("string_149"), stringHash.get("string_193") + " : ", cb_cooling.isChecked(), cb_heating.isChecked());/** cb_cooling 값 가져오기 */
		step5_2Adapter.notifyDataSetChanged();
		step5_2listview.setAdapter(step5_2Adapter);

		// -1 means no competitor chosen; it is reset every time this method runs.
		sel_competitor_pos = -1;
		((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.VISIBLE);
		// The "IN" nation code uses the separate step5_indo layout and hides steps 5.1 and 5.2.
		if (strNationCode.equals("IN")) {
			step5_indo.setVisibility(View.VISIBLE);
			layer_step_5_1.setVisibility(View.GONE);
			layer_step_5_2_line.setVisibility(View.GONE);

			// The unit count is taken from the displayed step 3 text, so the comparisons below
			// depend on that exact wording.
			String unit_is = layer_step_3_content.getText().toString();
			Log.d("MainActivity", "unit_is : " + unit_is);

			// Any other text leaves the three unit rows with whatever visibility they already had.
			if (unit_is.equals("Multi (1 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.GONE);
				layer_step_5_1_3.setVisibility(View.GONE);
			} else if (unit_is.equals("Multi (2 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.VISIBLE);
				layer_step_5_1_3.setVisibility(View.GONE);
			} else if (unit_is.equals("Multi (3 Unit)")) {
				layer_step_5_1_1.setVisibility(View.VISIBLE);
				layer_step_5_1_2.setVisibility(View.VISIBLE);
				layer_step_5_1_3.setVisibility(View.VISIBLE);
			}

		} else {
			layer_step_5_1.setVisibility(View.VISIBLE);
			step5_indo.setVisibility(View.GONE);

			// Only sel_pos 0 and 1 are handled; any other value keeps the visibility set above.
			if (sel_pos == 0) {
				layer_step_5_2_line.setVisibility(View.GONE);// STEP5.2
				layer_step5_2.setVisibility(View.GONE); // STEP5.2 리스트 가리기
				layer_step_5_1.setVisibility(View.VISIBLE); // STEP5.1 보여주기
				txt_step5_under_1.setVisibility(View.VISIBLE);

				txt_step5_3_1_under_1.setVisibility(View.GONE);
				txt_step5_3_1_under_2.setVisibility(View.GONE);
				txt_step5_3_1_under_4.setVisibility(View.GONE);
				rl_none_select5_3_1_2.setVisibility(View.GONE);
				rl_none_select5_3_2.setVisibility(View.GONE);
				txt_step5_3_1_under_3.setVisibility(View.GONE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
			} else if (sel_pos == 1) {
				layer_step_5_2_line.setVisibility(View.VISIBLE);// STEP5.2
				layer_step5_2.setVisibility(View.VISIBLE); // STEP5.2 리스트 보여주기
				layer_step_5_1.setVisibility(View.GONE); // STEP5.1 가리기
				txt_step5_under_1.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_1.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_2.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_4.setVisibility(View.VISIBLE);
				rl_none_select5_3_1_2.setVisibility(View.VISIBLE);
				txt_step5_3_1_under_3.setVisibility(View.VISIBLE);
				txt_step5_under_2.setVisibility(View.VISIBLE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
			}
		}

		step5_2listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				step5_2Adapter.setSelectedIndex(position);
				step5_2Adapter.notifyDataSetChanged();

				layer_step_5_2_image.setBackgroundResource(R.drawable.ico_comp);
				layer_step_5_2_image.setVisibility(View.VISIBLE);
				isStep5_2 = true;
				sel_competitor_pos = position;
				layer_step_5_2_content.setText(competitorTypeList.get(position));
				txt_step5_under_1.setVisibility(View.GONE);
				txt_cooling_title.setVisibility(View.GONE);
				txt_Heating_title.setVisibility(View.GONE);
				// Accepts digits with a decimal point; the text is cleared in each branch below.
				edit_none_select5_3_1_2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// Entries are matched by their display text from stringHash, so the list must be
				// built from the same strings.
				if (competitorTypeList.get(position).equals(stringHash.get("string_149"))) {
					txt_step5_under_2.setVisibility(View.GONE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.GONE);
					txt_step5_3_1_under_3.setVisibility(View.VISIBLE);
					txt_none_select5_3_1_unit_2.setText("COP (W/W)");
					iv_heating_question.setVisibility(View.INVISIBLE);
					edit_none_select5_3_1_2.setText("");

					// With heating checked, the cooling-only choice needs no second input row, so
					// it is hidden.
					if (sel_pos == 1 && (cb_heating.isChecked() == true)) {
						txt_step5_3_1_under_2.setVisibility(View.GONE);
						rl_none_select5_3_1_2.setVisibility(View.GONE);
						txt_step5_3_1_under_3.setVisibility(View.GONE);
					}

					// The result appears only once every required input is flagged; when heating
					// is checked, bHeatingInput is not required.
					if (sel_pos == 1 && (cb_cooling.isChecked() == false) && (cb_heating.isChecked() == false)) {
						if (bInv && bCoolingInput && bCoolingPrice && bHeatingInput) {
							txt_result.setVisibility(View.VISIBLE);
							txt_result.requestFocus();
						} else {
							txt_result.setVisibility(View.GONE);
						}
					} else if (sel_pos == 1 && (cb_cooling.isChecked() == false) && (cb_heating.isChecked() == true)) {
						if (bInv && bCoolingInput && bCoolingPrice) {
							txt_result.setVisibility(View.VISIBLE);
							txt_result.requestFocus();
						} else {
							txt_result.setVisibility(View.GONE);
						}
					}
				}
				else if (competitorTypeList.get(position).equals(stringHash.get("string_188"))) {
					txt_step5_under_2.setVisibility(View.VISIBLE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.VISIBLE);
					txt_step5_3_1_under_3.setVisibility(View.GONE);
					txt_none_select5_3_1_unit_2.setText("kW (Power Input)");
					iv_heating_question.setVisibility(View.VISIBLE);
					txt_cooling_title.setVisibility(View.VISIBLE);
					txt_Heating_title.setVisibility(View.VISIBLE);
					edit_none_select5_3_1_2.setText("");
					// With cooling checked, the cooling input, switch and price rows are hidden;
					// they are shown again only when step5_2 runs again.
					if (cb_cooling.isChecked()) {
						txt_step5_3_1_under_1.setVisibility(View.GONE);
						txt_step5_under_2.setVisibility(View.GONE);

						((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.GONE);

					}

				}
				else if (competitorTypeList.get(position).equals(stringHash.get("string_189"))) {
					txt_step5_under_2.setVisibility(View.VISIBLE);
					layer_step_5_1.setVisibility(View.VISIBLE);
					rl_none_select5_3_2.setVisibility(View.VISIBLE);
					txt_step5_3_1_under_3.setVisibility(View.GONE);
					txt_none_select5_3_1_unit_2.setText("kW (Power Input)");
					iv_heating_question.setVisibility(View.VISIBLE);
					edit_none_select5_3_1_2.setText("");
					txt_cooling_title.setVisibility(View.VISIBLE);
					txt_Heating_title.setVisibility(View.VISIBLE);
					if (cb_cooling.isChecked()) {
						txt_step5_3_1_under_1.setVisibility(View.GONE);
						txt_step5_under_2.setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_input)).setVisibility(View.GONE);
						((LinearLayout) findViewById(R.id.layer_cooling_switch)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.layer_cooling_price)).setVisibility(View.GONE);
					}

				}

				//냉난방 경쟁제품이 하나라도 있을 경우 입력을 위해 추가
				if (sel_pos == 1 && !competitorTypeList.get(position).equals(stringHash.get("string_149"))) {
					// Any heating competitor adds an input, so edit_none_select_2 moves focus
					// onward instead of finishing.
					edit_none_select_2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				}

				// The list collapses after every choice.
				layer_step5_2.setVisibility(View.GONE);
			}
		});
		
	}


}
