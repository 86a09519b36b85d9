package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.KHScrollView;
import com.lg.smartinverterpayback.inverter.util.PopupUtil;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for the payback inputs. step3 resets and wires the inverter price, competitor and
 * multi-unit fields. A result button appears once the fields required by the current mode are
 * non-empty.
 */
public class MainActivity extends Activity {

    // Interface //
    private Activity activity;

    // 3.Layer //
    private LinearLayout layoutUnit;
    private TextView txt_none_select_unit_2;
    private TextView txt_none_select_unit_1, txt_none_select_unit_2_1, txt_none_select_unit_2_2, txt_none_select_unit_2_3, txt_none_select_unit5_3_2, txt_none_select_unit_1_1, txt_none_select_unit_1_2, txt_none_select_unit_1_3;
    private EditText edit_none_select_1, edit_none_select_2, edit_none_select5_3_1_2, edit_none_select5_3_2, edit_none_select_1_capacity1, edit_none_select_1_capacity2, edit_none_select_1_capacity3, edit_none_select_1_1, edit_none_select_1_2, edit_none_select_1_3, edit_none_select_2_1, edit_none_select_2_2, edit_none_select_2_3 ;
    private RelativeLayout rl_none_select5_3_1_2;
    private TextView txt_result, txt_result_indo;
    /**
     * Each flag is true while its EditText is non-empty. bCoolingInput tracks edit_none_select_1,
     * bCoolingPrice tracks edit_none_select_2, bHeatingInput tracks edit_none_select5_3_1_2 and
     * bHeatingPrice tracks edit_none_select5_3_2. The numbered flags track the capacity, _1_N and
     * _2_N fields of unit N. Only text watchers change them; setting them directly will not show
     * or hide a button.
     */
    private boolean bCoolingInput, bCoolingInput1, bCoolingInput2, bCoolingInput3, capacity1, capacity2, capacity3, bHeatingInput, bCoolingPrice, bCoolingPrice1, bCoolingPrice2, bCoolingPrice3, bHeatingPrice;
    private CheckBox cb_cooling;
    private CheckBox cb_heating;
    private ImageView ivUnitChange;
    private ImageView ivUnitChange_1;
    private ImageView ivUnitChange_2;
    private ImageView ivUnitChange_3;
    private TextView txt_step5_under_1;
	private TextView txt_step5_under_1_1;
	private TextView txt_step5_under_1_2;
	private TextView txt_step5_under_1_3;
    private TextView txt_step5_under_2;
    private TextView txt_step5_3_1_under_3;
    private ScrollView main_scroll;
    // ************************* 〓〓〓 인버터 제품 Layer 관련 〓〓〓 ************************* //
    private TextView title_inv;
    private TextView title_std;
    private EditText input_inv;
    private TextView txt_inv_money;
    private TextView txt_std_money;
    private TextView txt_Heating_title;
    private TextView txt_cooling_title;
    private LinearLayout btn_inv_left;
    private LinearLayout btn_inv_right;
    private LinearLayout btn_std_left;
    private LinearLayout btn_std_right;
    private KHScrollView invproducthorizontalview;
    private HorizontalScrollView stdproducthorizontalview;
    private LinearLayout invproduct_layout;
    private RelativeLayout rl_layout;
    private LinearLayout stdproduct_layout;
    private LinearLayout stdproduct_layout_left;
    private LinearLayout stdproduct_layout_right;
    /**
     * One listener instance handles both result buttons and the four product scroll arrows.
     */
    private final ButtonListener buttonListener = new ButtonListener();

    private SharedPreferences prefs;
    /**
     * Parsed with Integer.parseInt and Integer.valueOf, so it must always hold a plain integer
     * string. A non-numeric value throws NumberFormatException in step3 and in every unit-toggle
     * click. step3 may round it up to the next value in capacityList.
     */
    private String strBtu = "0";
    private String strNationCode = "";
    private String strNationMoney = "";
    private ArrayList<String> competitorTypeList;
    private ArrayList<ProductInfo> invProductList;

    /**
     * Pixel value of 60 dp, taken from the system display density. For example, density 3.0 gives
     * 180.
     */
    private int intScrollMargin;
    private final String[] strBtuStringArray;
    /**
     * The round-up at the end of step3 assumes these capacities are in ascending order.
     */
    private final ArrayList<Integer> capacityList;
	private HashMap<String, String> stringHash;
	private TextView layer_step_3_content;
	private TextView layer_step_4_content;
	private TextView txt__capacity;
    /**
     * sel_pos == 1 switches the inputs to the competitor/checkbox modes. A sel_competitor_pos of
     * -1 is treated as "no competitor chosen", and no result is shown then.
     */
    private int sel_pos, sel_competitor_pos;

    /**
     * True while input_inv has text. Every result gate except the single-heating-checkbox ones
     * also requires it.
     */
    private boolean bInv = false;

    /**
     * Binds the input layer, clears every field, then attaches the focus and text listeners. Last,
     * it snaps strBtu to a listed capacity. The listeners are attached with add/set calls each
     * time this runs.
     */
    private void step3(){

        selectProductUi();

        // 3.Layer //
        edit_none_select_1 = (EditText) findViewById(R.id.edit_none_select_1);
        edit_none_select_2 = (EditText) findViewById(R.id.edit_none_select_2);
        txt_step5_under_1 = (TextView) findViewById(R.id.txt_step5_under_1);
        txt_step5_under_2 = (TextView) findViewById(R.id.txt_step5_under_2);
        txt_cooling_title = (TextView) findViewById(R.id.txt_cooling_title);
        txt_cooling_title.setVisibility(View.GONE);
        txt_Heating_title = (TextView) findViewById(R.id.txt_Heating_title);
        txt_Heating_title.setVisibility(View.GONE);

        txt_cooling_title.setText(stringHash.get("string_193"));
        txt_Heating_title.setText(stringHash.get("string_194"));

        txt_none_select_unit_1 = (TextView) findViewById(R.id.txt_none_select_unit_1);
        layoutUnit = (LinearLayout) findViewById(R.id.layoutUnit);

        txt_none_select_unit_2 = (TextView) findViewById(R.id.txt_none_select_unit_2);

        ivUnitChange = (ImageView) findViewById(R.id.ivUnitChange);
        TextView tv_unitChange_right= (TextView) findViewById(R.id.tv_unitChange_right);
        // Capacities under 65000 label the seasonal rating SEER, and 65000 or more label it IEER.
        // The same threshold is repeated in every unit label below.
        tv_unitChange_right.setText(Integer.parseInt(strBtu) < 65000 ? "SEER" : "IEER");

        //multi
        step5_2();

        // txt_step5_under_1_1..3, ivUnitChange_1..3, txt_none_select_unit_1_1..3 and the other
        // multi-unit fields are not looked up in this method. They must already be bound by this
        // point, or the calls below throw NullPointerException.
        txt_step5_under_1.setText(stringHash.get("string_149"));
		txt_step5_under_1_1.setText(stringHash.get("string_149")+" #1");
		txt_step5_under_1_2.setText(stringHash.get("string_149")+" #2");
		txt_step5_under_1_3.setText(stringHash.get("string_149")+" #3");
        // For these nation codes, the first label is replaced by fixed text. The LANG_SETTING
        // preference chooses between the Spanish and English wording, and the default "local"
        // gives Spanish.
        if(strNationCode.equals("CR") ||  strNationCode.equals("DO") ||  strNationCode.equals("EC") ||
                strNationCode.equals("SV") ||  strNationCode.equals("GT") ||  strNationCode.equals("HN") ||
                strNationCode.equals("JM") ||  strNationCode.equals("NI") ||  strNationCode.equals("PA") ||  strNationCode.equals("PR")){

            txt_step5_under_1.setText("Conventional On/Off");
            if(prefs.getString("LANG_SETTING", "local").equals("local")){
                txt_step5_under_1.setText("Constante Otras Marcas");
            } else {
                txt_step5_under_1.setText("Constant Other Brands");
            }

        }
        // The KEY_IS_BTU_UNIT preference picks the ratio unit, and its default false gives
        // "(W/W)". Note the spacing: the EER form reads "EER (W/W)", while the seasonal form has
        // no space, e.g. "SEER(W/W)".
        String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";
        // Each unit label starts in EER mode. The else branch matches the text the click handler
        // shows after the icon is toggled off.
        ivUnitChange.setSelected(true);
        if(ivUnitChange.isSelected()){
            txt_none_select_unit_1.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_1.setSelected(true);
        // The three multi-unit icons start selected together. Their click handlers rely on all
        // three sharing one state.
        if(ivUnitChange_1.isSelected()){
            txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_2.setSelected(true);
        if(ivUnitChange_2.isSelected()){
            txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        //multi
        ivUnitChange_3.setSelected(true);
        if(ivUnitChange_3.isSelected()){
            txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
        } else {
            txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
        }

        // English fallback for when the string table has no string_151 entry.
        if(stringHash.get("string_151")==null){
            txt_step5_under_2.setText("* Input EER value by 0.01");
            txt_step5_3_1_under_3.setText("* Input EER value by 0.01");

        } else{
            txt_step5_under_2.setText("* "+stringHash.get("string_151"));
            txt_step5_3_1_under_3.setText("* "+stringHash.get("string_151"));

        }

        txt_none_select_unit_2.setText(strNationMoney);
        //multi
        txt_none_select_unit_2_1.setText(strNationMoney);
        txt_none_select_unit_2_2.setText(strNationMoney);
        txt_none_select_unit_2_3.setText(strNationMoney);
        txt_none_select_unit5_3_2.setText(strNationMoney);

        // The fields are cleared before any text watcher below is attached, so these resets do not
        // touch the input flags.
        edit_none_select_1.setText("");
        edit_none_select_2.setText("");
        edit_none_select5_3_2.setText("");
        if("BR".equals(strNationCode)){
            // Brazil starts with a prefilled value. It is set before the watcher exists, so
            // bCoolingInput is not set by it. Only a later edit of this field changes that flag.
            edit_none_select_1.setText("3.14");
        }
        edit_none_select_1_capacity1.setText("");
        edit_none_select_1_capacity2.setText("");
        edit_none_select_1_capacity3.setText("");
        edit_none_select_1_1.setText("");
        edit_none_select_1_2.setText("");
        edit_none_select_1_3.setText("");
        edit_none_select_2_1.setText("");
        edit_none_select_2_2.setText("");
        edit_none_select_2_3.setText("");
        // This toggles only the single-unit label. The preference is re-read on each click, so a
        // changed unit setting shows on the next toggle.
        ivUnitChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivUnitChange.setSelected(!ivUnitChange.isSelected());

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange.isSelected()){
                    txt_none_select_unit_1.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

		// Each click sets all three multi-unit icons to the opposite of the clicked icon's state,
		// then relabels all three. This keeps the three units in one rating mode. The handlers for
		// icons 2 and 3 follow the same rule.
		ivUnitChange_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(ivUnitChange_1.isSelected()){
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                    Log.d("MainActivity", "SEER로 변경");
                } else {
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                    Log.d("MainActivity", "EER로 변경");
                }

				String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

				if(ivUnitChange_1.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
				} else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
				}
			}
		});

        ivUnitChange_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ivUnitChange_2.isSelected()){
                    Log.d("MainActivity", "EER로 변경");
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                } else {
                    Log.d("MainActivity", "SEER로 변경");
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                }

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange_2.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

        ivUnitChange_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(ivUnitChange_3.isSelected()){
                    Log.d("MainActivity", "EER로 변경");
                    ivUnitChange_1.setSelected(false);
                    ivUnitChange_2.setSelected(false);
                    ivUnitChange_3.setSelected(false);
                } else {
                    Log.d("MainActivity", "SEER로 변경");
                    ivUnitChange_1.setSelected(true);
                    ivUnitChange_2.setSelected(true);
                    ivUnitChange_3.setSelected(true);
                }

                String strCommonBtuUnit = prefs.getBoolean("KEY_IS_BTU_UNIT", false) ? "(Btu/h-W)" : "(W/W)";

                if(ivUnitChange_3.isSelected()){
                    txt_none_select_unit_1_1.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText("EER "+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText("EER "+strCommonBtuUnit);
                } else {
                    txt_none_select_unit_1_1.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_2.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                    txt_none_select_unit_1_3.setText((Integer.parseInt(strBtu)<65000 ? "SEER" : "IEER")+strCommonBtuUnit);
                }
            }
        });

        // Tapping the unit row opens a popup with the string_158 text for the current nation code.
        layoutUnit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupUtil.showDialog(MainActivity.this, stringHash.get("string_158"), strNationCode);
            }
        });

        // =====================================
        //      Cooling Input Event 			//
        // =====================================
        edit_none_select_1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true below consumes every editor action. Focus moves only where this
                // code sends it, and the keyboard's default "next" behaviour never runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    // In competitor mode with neither checkbox checked, "next" skips the cooling
                    // price and goes to the heating input. In every other case it goes to the
                    // cooling price.
                    if(sel_pos == 1){

                        edit_none_select_1.clearFocus();

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            edit_none_select_2.requestFocus();
                        } else {
                            edit_none_select5_3_1_2.requestFocus();
                        }
                    } else {
                        edit_none_select_1.clearFocus();

                        edit_none_select_2.requestFocus();
                    }
                }
                return true;
            }
        });

        edit_none_select5_3_1_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    edit_none_select5_3_1_2.clearFocus();

                    // After the heating input, focus goes to the heating price when cb_cooling is
                    // checked, and otherwise to the cooling price.
                    if (cb_cooling.isChecked()) {
                         edit_none_select5_3_2.requestFocus();
                    } else {
                        edit_none_select_2.requestFocus();
                    }
                }
                return true;
            }
        });

        edit_none_select_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // When sel_pos is 1, sel_competitor_pos must be a valid index into
                    // competitorTypeList. For any competitor type other than string_149, done and
                    // next both continue to the heating price. Otherwise the keyboard is hidden.
                    if (sel_pos == 1 && !competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {

                        edit_none_select_2.clearFocus();
                        edit_none_select5_3_2.requestFocus();

                    } else {
                        hideKeyboard();
                    }

                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    if (sel_pos == 1 && !competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {

                        edit_none_select_2.clearFocus();

                        edit_none_select5_3_2.requestFocus();

                    } else {
                        hideKeyboard();
                    }
                }

                return true;
            }
        });
        edit_none_select5_3_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The last field in the chain, so only "done" does anything, and that is to hide
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return true;
            }
        });
        // =====================================
        //			Cooling Text Change			//
        // =====================================
        edit_none_select_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // All single-unit watchers follow one pattern. A non-empty field sets its flag and
                // may show txt_result if the mode's other flags are set. An empty field clears the
                // flag and hides txt_result with INVISIBLE, which keeps its layout space. Only
                // emptiness is checked, not whether the text is a number.
                if(s.toString().length() > 0){

                    bCoolingInput = true;

                    // Gates for this field are as follows. With sel_pos not 1, it needs the
                    // cooling input and price. With sel_pos 1 and only cb_heating checked, it
                    // needs the same pair. With only cb_cooling checked, this field never shows
                    // the button. With neither checked, the rule depends on the competitor type.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                                if (bCoolingInput && bCoolingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            // Competitor types are matched by equality against localized strings
                            // from stringHash. The entries in competitorTypeList must equal those
                            // strings exactly. string_149 needs the inverter price, cooling price
                            // and heating input. string_188 or string_189 also need the heating
                            // price. Any other type shows nothing.
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingPrice && bHeatingInput) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
                                    if (bInv && bHeatingInput && bCoolingPrice && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if(bCoolingInput && bCoolingPrice){
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bCoolingInput = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_capacity1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Multi-unit gate, shared by all nine capacity, input and price watchers. The unit
                // count is read from the exact text of layer_step_3_content. "Multi (N Unit)"
                // requires bInv plus the capacity, input and price flags of units 1 to N. Any
                // other text never shows the button.
                if(s.toString().length() > 0){
                    capacity1 = true;

                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            // Multi mode uses txt_result_indo. txt_result is set to GONE so only
                            // one result button is visible.
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity1 = false;
                    // An emptied field hides the multi-unit result button whatever the unit count.
                    // Refilling a field re-runs the gate.
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }


            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_capacity2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    capacity2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        edit_none_select_1_capacity3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    capacity3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    capacity3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput1 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result.setVisibility(View.GONE);
                            txt_result_indo.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    bCoolingInput1 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingInput2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_1_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingInput3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingInput3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice1 = true;
                    String strUnit = layer_step_3_content.getText().toString();
                    Log.d("MainActivity", "bInv!" + bInv);
                    Log.d("MainActivity", "capacity1!" + capacity1);
                    Log.d("MainActivity", "bCoolingInput1!" + bCoolingInput1);
                    Log.d("MainActivity", "bCoolingPrice1!" + bCoolingPrice1);
                    Log.d("MainActivity", "unit_is!" + strUnit);
                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            Log.d("MainActivity", "호출!");
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice1 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice2 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice2 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        edit_none_select_2_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice3 = true;
                    String strUnit = layer_step_3_content.getText().toString();

                    // 멀티인경우
                    if(strUnit.equals("Multi (1 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (2 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }else if(strUnit.equals("Multi (3 Unit)")) {
                        if (bInv && capacity1 && bCoolingInput1 && bCoolingPrice1 && capacity2 && bCoolingInput2 && bCoolingPrice2 && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                            txt_result_indo.setVisibility(View.VISIBLE);
                            txt_result.setVisibility(View.GONE);
                        }
                    }

                } else {
                    bCoolingPrice3 = false;
                    txt_result_indo.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // =====================================
        //      Heating Input Event 			//
        // =====================================
        edit_none_select5_3_1_2.addTextChangedListener(new TextWatcher() {
            // Heating input watcher. The only-cb_cooling mode mirrors the cooling watcher's
            // only-cb_heating mode: the heating input and price alone are enough there.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){

                    bHeatingInput = true;
                    if(sel_pos == 1){

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                                if (bHeatingInput && bHeatingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingInput && bCoolingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {

                                    // Competitor types string_188 and string_189 need all four
                                    // single-unit fields plus the inverter price.
                                    if (bInv && bCoolingInput && bCoolingPrice && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if (bCoolingInput && bCoolingPrice) {
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bHeatingInput = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // =====================================
        //			Cooling Price Text Change			//
        // =====================================
        edit_none_select_2.addTextChangedListener(new TextWatcher() {
            // Cooling price watcher. Its gates match the cooling input watcher, with this field's
            // own flag required in place of the other's.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bCoolingPrice = true;
                    if(sel_pos == 1){

                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                                if (bInv && bCoolingInput && bCoolingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    // Other Brand
                                    if (bInv && bCoolingInput && bHeatingInput) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))) {
                                    if (bInv && bCoolingInput && bHeatingInput && bHeatingPrice) {
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if (bCoolingInput && bCoolingPrice) {
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bCoolingPrice = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });


        edit_none_select5_3_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bHeatingPrice = true;
                    // The heating price can show the result only in competitor mode. With sel_pos
                    // not 1, filling it changes only bHeatingPrice.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                                if (bInv && bHeatingInput && bHeatingPrice) {
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            // With neither checkbox checked, any chosen competitor type is
                            // accepted here. This differs from the other watchers, which branch on
                            // string_149 versus string_188 and string_189.
                            if(sel_competitor_pos != -1 && bInv && bCoolingInput && bCoolingPrice && bHeatingInput){
                                txt_result.setVisibility(View.VISIBLE);
                                txt_result.requestFocus();
                            }
                        }
                    }
                } else {
                    bHeatingPrice = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // txt_result is bound after the watchers that use it. This works because those watchers
        // run only on later edits, not when they are registered.
        txt_result = (TextView) findViewById(R.id.txt_result);
        txt_result.setText(stringHash.get("string_36"));
        txt_result.setOnClickListener(buttonListener);

        // Result button for the multi-unit mode. It shares the click listener and label with
        // txt_result.
        txt_result_indo = (TextView) findViewById(R.id.txt_result_indo);
        txt_result_indo.setText(stringHash.get("string_36"));
        txt_result_indo.setOnClickListener(buttonListener);


        // ************************* 〓〓〓 인버터 제품 Layer 관련 〓〓〓 ************************* //
        btn_inv_left = (LinearLayout) findViewById(R.id.btn_inv_left);
        btn_inv_left.setOnClickListener(buttonListener);

        btn_inv_right = (LinearLayout) findViewById(R.id.btn_inv_right);
        btn_inv_right.setOnClickListener(buttonListener);

        btn_std_left = (LinearLayout) findViewById(R.id.btn_std_left);
        btn_std_left.setOnClickListener(buttonListener);

        btn_std_right = (LinearLayout) findViewById(R.id.btn_std_right);
        btn_std_right.setOnClickListener(buttonListener);

        invproducthorizontalview = (KHScrollView) findViewById(R.id.invproducthorizontalview);

        stdproducthorizontalview = (HorizontalScrollView) findViewById(R.id.stdproducthorizontalview);
        // When a fling ends, the product under the scroll position is selected. Nothing is
        // selected while the view is still moving.
        invproducthorizontalview.setOnFlingListener(new KHScrollView.OnFlingListener() {
            @Override
            public void onFlingStarted() {
                Log.e("MainActivity", "움직인다아아아아 : " + invproducthorizontalview.getScrollX());
            }

            @Override
            public void onFlingStopped() {
                Log.e("MainActivity", "멈춘다아아아 : " + invproducthorizontalview.getScrollX());
                // Width of one product's scroll segment; selects the product under the current scroll position
                int intOneValue = (int) Math.ceil((invproducthorizontalview.getChildAt(0).getMeasuredWidth() - getResources().getDisplayMetrics().widthPixels) / (float) invProductList.size());
                // Worked example: child width 3000, screen 1080 and 4 products give ceil(1920 / 4)
                // = 480 per product. A scrollX of 1000 then selects index 2, since 960 <= 1000 <=
                // 1440. At an exact boundary such as 480, both ranges match and the loop breaks on
                // the first, index 0. With an empty list the loop never runs.
                int intCurrentX = invproducthorizontalview.getScrollX();
                for (int i = 0, iNum = (0 * intOneValue); i < invProductList.size(); i++, iNum = (i * intOneValue)) {
                    if ((iNum <= intCurrentX) && (((i + 1) * intOneValue) >= intCurrentX)) {
                        invProductInit(i);
                        break;
                    }
                }
            }
        });

        // 해상도에 따른 여백 60 추가
        intScrollMargin = (int) (((float) 60 * Resources.getSystem().getDisplayMetrics().density));
        IMLog.d("MainActivity", "intScrollMargin:" + intScrollMargin);
        IMLog.d("MainActivity", "width:" + (int) (((float) 150 * Resources.getSystem().getDisplayMetrics().density)));


        // Jumps the page to the bottom so the product and input layers are in view.
        main_scroll.fullScroll(ScrollView.FOCUS_DOWN);

        invproduct_layout = (LinearLayout) findViewById(R.id.invproduct_layout);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        stdproduct_layout = (LinearLayout) findViewById(R.id.stdproduct_layout);
        stdproduct_layout_left = (LinearLayout) findViewById(R.id.stdproduct_layout_left);
        stdproduct_layout_right = (LinearLayout) findViewById(R.id.stdproduct_layout_right);

        // Input Inv

        input_inv = (EditText) findViewById(R.id.input_inv);
        // Cleared before its watcher is attached, so this reset does not change bInv.
        input_inv.setText("");

        title_inv = (TextView) findViewById(R.id.title_inv);
        title_inv.setText(stringHash.get("string_155"));
        
        txt_inv_money = (TextView) findViewById(R.id.txt_inv_money);
        txt_inv_money.setText(strNationMoney);

        title_std = (TextView) findViewById(R.id.title_std);
        title_std.setText(stringHash.get("string_60"));

        txt_std_money = (TextView) findViewById(R.id.txt_std_money);
        txt_std_money.setText(strNationMoney);


        // Keypad "next" on the inverter price moves focus to the next input field
        input_inv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // India uses the multi-unit fields. "Next" goes to the first capacity only
                    // once a price is entered, and otherwise the action is consumed and focus
                    // stays.
                    if(strNationCode.equals("IN")){
                        // 제품의 금액이 입력되어있을때
                        if (bInv) {
                            input_inv.clearFocus();
                            edit_none_select_1_capacity1.requestFocus();
                        }
                    } else {
                        // In competitor mode without a chosen competitor, there is no next field,
                        // so the keyboard is hidden instead.
                        if(sel_pos == 1){
                            if(sel_competitor_pos != -1){
                                input_inv.clearFocus();

                                if(!cb_cooling.isChecked()){
                                    edit_none_select_1.requestFocus();
                                } else {
                                    rl_none_select5_3_1_2.requestFocus();
                                }
                            } else {
                                hideKeyboard();
                            }
                        } else {
                            input_inv.clearFocus();

                            edit_none_select_1.requestFocus();
                        }
                    }
                }

                return true;

            }
        });

        // Shows the result button once all required inputs are filled in
        input_inv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.toString().length() > 0){
                    bInv = true;
                    // This repeats the gates of the other single-unit watchers with bInv just set
                    // true. Filling the price last therefore shows the button once the mode's
                    // other flags are already set.
                    if(sel_pos == 1){
                        if(cb_cooling.isChecked() || cb_heating.isChecked()){
                            if(!cb_cooling.isChecked() && cb_heating.isChecked()){
                                if(bCoolingInput && bCoolingPrice){
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            } else if(cb_cooling.isChecked() && !cb_heating.isChecked()){
                                if(bHeatingInput && bHeatingPrice){
                                    txt_result.setVisibility(View.VISIBLE);
                                    txt_result.requestFocus();
                                }
                            }
                        } else {
                            if(sel_competitor_pos != -1){
                                if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                                    if(bCoolingInput && bCoolingPrice && bHeatingInput){
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                } else if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_188")) ||
                                        competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_189"))){
                                    if(bCoolingInput && bCoolingPrice && bHeatingInput && bHeatingPrice){
                                        txt_result.setVisibility(View.VISIBLE);
                                        txt_result.requestFocus();
                                    }
                                }
                            }
                        }
                    } else {
                        if(bCoolingInput && bCoolingPrice){
                            txt_result.setVisibility(View.VISIBLE);
                            txt_result.requestFocus();
                        }
                    }
                } else {
                    bInv = false;
                    txt_result.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The inverter price is the first field filled, so it takes the initial focus.
        input_inv.requestFocus();

        // 저장된 용량 번호에 따라서 달라짐.
        boolean isExist =false;
        // Snaps strBtu to capacityList (Integer.valueOf throws on non-numeric text). An exact
        // match keeps the value and only relabels for PH and MM. Otherwise the value is rounded up
        // to the first listed capacity at or above it. Example: with [9000, 12000, 18000], 5000
        // becomes 9000 and 10000 becomes 12000. 20000 matches no range, so strBtu and the labels
        // stay unchanged.
        int intBtu= Integer.valueOf(strBtu);
        for(int i=0; i<capacityList.size();i++){
            if (intBtu== capacityList.get(i)) {
                isExist=true;
                break;
            }
        }
        if(isExist){
            // PH and MM show the label from getRACPHUnit instead of a formatted number, whether or
            // not the value was rounded.
            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                txt__capacity.setText(getRACPHUnit());
                layer_step_4_content.setText(getRACPHUnit());
            }
        }else{
            if(capacityList.size() > 0) {
                for (int i = 0; i < capacityList.size(); i++) {
                    int intCurrent = capacityList.get(i);
                    if (i == 0) {
                        if (intBtu < intCurrent) {
                            strBtu = String.valueOf(intCurrent);
                            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                                txt__capacity.setText(getRACPHUnit());
                                layer_step_4_content.setText(getRACPHUnit());
                            } else {
                                // The label is the formatted capacity followed by the first unit
                                // string, so strBtuStringArray needs at least one element. Both
                                // capacity labels always get the same text.
                                txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                                layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                            }
                            // Stops at the first matching range so strBtu is rounded only once.
                            return;
                        }
                    } else {
                        int intCurrent_before = capacityList.get(i - 1);
                        if (intCurrent_before < intBtu && intBtu <= intCurrent) {
                            strBtu = String.valueOf(intCurrent);
                            if(strNationCode.equals("PH") || strNationCode.equals("MM")){
                                txt__capacity.setText(getRACPHUnit());
                                layer_step_4_content.setText(getRACPHUnit());
                            } else {
                                txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                                layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
                            }
                            return;
                        }
                    }
                }
            }
        }


    }
}
