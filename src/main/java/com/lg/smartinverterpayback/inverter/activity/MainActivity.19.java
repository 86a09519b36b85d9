package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.FirebseAnalyticsUtil;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;

public class MainActivity extends Activity {
    private Activity activity;
    private ScrollView main_scroll;

    private boolean isbtnCitySwitchOn;

    private LinearLayout layer_step1, layer_step1_2;
    private LinearLayout layer_city_switch_mode;
    private TextView tx_city_choice_switch_mode;
    /**
     * "0" stands for no capacity chosen. The value must stay a parseable integer, because
     * txt_result_indo runs it through Integer.parseInt.
     */
    private String strBtu = "0";
    private String strLangCode = "";
    private String strNationCode = "";
    private String strLength = "";
    private String strCityCode = "";
    private String strCityName = "";
    private String strElectronicRate = "";
    /**
     * strElectronicRateOri and strIndustryElectronicRate are the two rates the city switch
     * alternates between, and strElectronicRate holds the one in use.
     */
    private String strElectronicRateOri = "";
    private String strIndustryElectronicRate = "";

    private String strInvFactory_model = "";
    private String strInvSale_model = "";
    private String strInvRatingW = "";
    private String strInvConsumW = "";
    private String strInvA = "";
    private String strInvB = "";
    private String strInvC = "";
    private String strInvD = "";

    private LinearLayout btn_inv_left;
    private LinearLayout btn_inv_right;

    private String strStdFactory_model = "";
    private String strStdSale_model = "";
    private String strStdRatingW = "";
    private String strStdConsumW = "";
    private String strStdA = "";
    private String strStdB = "";
    private String strStdC = "";
    private String strStdD = "";

    private LinearLayout btn_std_left;
    private LinearLayout btn_std_right;
    private EditText ed_input_electronic_rate;

    private EditText input_inv;
    private EditText edit_none_select_1;
    private EditText edit_none_select_2;
    private EditText edit_none_select5_3_1_2;
    private EditText edit_none_select5_3_2;
    private EditText edit_none_select_1_capacity1;
    private EditText edit_none_select_1_capacity2;
    private EditText edit_none_select_1_capacity3;

    private LinearLayout layer_step2;
    private Button txt_width, txt_height, txt_length;


    private CheckBox cb_cooling, cb_heating;
    private TextView tx_choice_switch_mode, tx_standard_switch_mode, tx_userinput_switch_mode;
    private TextView tx_choice_switch_mode_heating, tx_standard_switch_mode_heating, tx_userinput_switch_mode_heating;
    private TextView tx_cap_choice_switch_mode, tx_direct_switch_mode, tx_input_switch_mode;
    private LinearLayout layer__temp_choice;
    private TextView txt_step2_bottom_infomation;

    /**
     * isStandard (cooling) and isStandard_heating (heating) are true in the mode where the hour
     * and month pickers are hidden.
     */
    private boolean isStandard;
    private boolean isStandard_heating;

    private String strTmpSymbol;

    private LinearLayout layer_step4;
    private LinearLayout layer__show_capacity;
    private TextView txt__capacity;

    private LinearLayout layer__time_choice, layer__month_choice;

    private LinearLayout layer__time_choice_heating;
    private LinearLayout layer__month_choice_heating;

    private Button btn_time_all;
    private Button btn_time_all_heating;
    private Button btn_month_all;
    private Button btn_month_all_heating;

    /**
     * Each bln_*_all flag records whether its "all" button last turned every item on.
     */
    private boolean bln_time_all;
    private boolean bln_time_all_heating;
    private boolean bln_month_all;
    private boolean bln_month_all_heating;

    private final Button[] bt_time_array;
    private final Button[] bt_time_heating_array;

    private LinearLayout info_layer;

    private String strTempInput;
    private String strTempInput_Heating;


    private String strHeatingEfficiency;
    private String strHeatingPowerInput;
    private String strCOP_Heating;

    private String strPriceInv;
    private String strPriceStd;
    private String strPriceStd_Heating;

    private ArrayList<ProductInfo> invProductList;
    private ArrayList<ProductInfo> stdProductList;

    /**
     * These index invProductList and stdProductList; the arrow buttons keep them between 0 and
     * size - 1.
     */
    private int invPosition;
    private int stdPosition;

    private boolean blnCap;
    private boolean isFistInput;

    private final String[] strBtuStringArray;

    private LinearLayout layer_step_1_line;
    private LinearLayout layer_step_1_2_line;

    private LinearLayout layer_step_2_line;
    private LinearLayout layer_step_3_line;
    private LinearLayout layer_step_4_line;
    private LinearLayout layer_step_5_line;
    private LinearLayout layer_step_5_2_line;

    private TextView layer_step_1_content;
    private TextView layer_step_1_image;

    private TextView layer_step_2_content;
    private TextView layer_step_2_image;


    private TextView layer_step_3_content;

    private ImageButton btn_setting;
    private ImageButton btn_home;
    private ScrollView main_scroll2;

    private TextView title_temp_step4_2, txt_result_indo;

    private LinearLayout layer_step5, layer_step5_2;

    private TextView tabTime_title_1, tabTime_title_1_heating;


    private LinearLayout layer__input, layer__direct;

    private LinearLayout layer_step6;

    private boolean bInv;

    private TextView txt_result;

    private LinearLayout txt_result_condition_layout;
    private TextView txt_result_condition_title;
    private TextView txt_result_condition_content;

    private LinearLayout layer__result_image;
    private LinearLayout layer__result_animation;
    private LinearLayout layer__result_animation_txt;

    private TextView txt_share;

    /**
     * One listener serves every clickable view. Its checks are separate ifs rather than else-ifs,
     * and a return inside a branch, as in layer_step_3_line, ends the whole handler.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Tapping the step 5 area only hides the keyboard; it does not change the step.
            if (view == layer_step5) {
                IMLog.d("MainActivity", "hello");
                hideKeyboard();
            }


            if (view == btn_setting) {
                processSetting();

            }

            // reset() runs first; then the home button and the second scroll view are hidden and
            // city selection reopens.
            if (view == btn_home) {
                reset();

                btn_home.setVisibility(View.GONE);
                main_scroll2.setVisibility(View.GONE);
                selectCity();


            }

            if (view == txt_width || view == txt_length || view == txt_height) {
                popUpBtu();
            }



            // The flag holds the state before the tap. When true it is cleared, the label switches
            // to string_80 and setOffAllTime() turns every hour off; otherwise every hour is
            // turned on. The heating and month toggles below follow the same pattern.
            if (view == btn_time_all) {
                if (bln_time_all) {
                    bln_time_all = false;
                    btn_time_all.setText(stringHash.get("string_80"));
                    btn_time_all.setBackgroundResource(R.drawable.selbtn_s);
                    btn_time_all.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllTime();
                } else {
                    bln_time_all = true;
                    btn_time_all.setText(stringHash.get("string_80_1"));
                    btn_time_all.setBackgroundResource(R.drawable.selbtn);
                    btn_time_all.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllTime();
                }
            }
            if (view == btn_time_all_heating) {
                if (bln_time_all_heating) {
                    bln_time_all_heating = false;
                    btn_time_all_heating.setText(stringHash.get("string_80"));
                    btn_time_all_heating.setBackgroundResource(R.drawable.selbtn_s);
                    btn_time_all_heating.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllTimeHeating();
                } else {
                    bln_time_all_heating = true;
                    btn_time_all_heating.setText(stringHash.get("string_80_1"));
                    btn_time_all_heating.setBackgroundResource(R.drawable.selbtn);
                    btn_time_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllTimeHeating();
                }
            }

            if (view != null) {
                switch (view.getId()) {
                    case R.id.bt_time_01:
                    case R.id.bt_time_02:
                    case R.id.bt_time_03:
                    case R.id.bt_time_04:
                    case R.id.bt_time_05:
                    case R.id.bt_time_06:
                    case R.id.bt_time_07:
                    case R.id.bt_time_08:
                    case R.id.bt_time_09:
                    case R.id.bt_time_10:
                    case R.id.bt_time_11:
                    case R.id.bt_time_12:
                    case R.id.bt_time_13:
                    case R.id.bt_time_14:
                    case R.id.bt_time_15:
                    case R.id.bt_time_16:
                    case R.id.bt_time_17:
                    case R.id.bt_time_18:
                    case R.id.bt_time_19:
                    case R.id.bt_time_20:
                    case R.id.bt_time_21:
                    case R.id.bt_time_22:
                    case R.id.bt_time_23:
                    case R.id.bt_time_24: {
                        // The button's hour is taken from the digits of its resource name
                        int timeIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // Example: "bt_time_07" gives the digits "07", so timeIndex is 6. This
                        // only works while the entry names carry no other digits. bt_time_array
                        // must hold the 24 buttons in hour order, indexes 0 to 23.
                        setTime(bt_time_array[timeIndex], timeIndex);
                    }
                    break;
                    case R.id.bt_time_01_heating:
                    case R.id.bt_time_02_heating:
                    case R.id.bt_time_03_heating:
                    case R.id.bt_time_04_heating:
                    case R.id.bt_time_05_heating:
                    case R.id.bt_time_06_heating:
                    case R.id.bt_time_07_heating:
                    case R.id.bt_time_08_heating:
                    case R.id.bt_time_09_heating:
                    case R.id.bt_time_10_heating:
                    case R.id.bt_time_11_heating:
                    case R.id.bt_time_12_heating:
                    case R.id.bt_time_13_heating:
                    case R.id.bt_time_14_heating:
                    case R.id.bt_time_15_heating:
                    case R.id.bt_time_16_heating:
                    case R.id.bt_time_17_heating:
                    case R.id.bt_time_18_heating:
                    case R.id.bt_time_19_heating:
                    case R.id.bt_time_20_heating:
                    case R.id.bt_time_21_heating:
                    case R.id.bt_time_22_heating:
                    case R.id.bt_time_23_heating:
                    case R.id.bt_time_24_heating: {
                        int timeIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // The "_heating" suffix adds no digits, so "bt_time_24_heating" yields 24
                        // and index 23 in bt_time_heating_array.
                        setTimeHeating(bt_time_heating_array[timeIndex], timeIndex);
                    }
                    break;
                    default:
                        break;
                }
            }
            if (view == btn_month_all) {
                if (bln_month_all) {
                    bln_month_all = false;
                    btn_month_all.setText(stringHash.get("string_80"));
                    btn_month_all.setBackgroundResource(R.drawable.selbtn_s);
                    btn_month_all.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllMonth();
                } else {
                    bln_month_all = true;
                    btn_month_all.setText(stringHash.get("string_80_1"));
                    btn_month_all.setBackgroundResource(R.drawable.selbtn);
                    btn_month_all.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllMonth();
                }
            }

            if (view == btn_month_all_heating) {
                if (bln_month_all_heating) {
                    bln_month_all_heating = false;
                    btn_month_all_heating.setText(stringHash.get("string_80"));
                    btn_month_all_heating.setBackgroundResource(R.drawable.selbtn_s);
                    btn_month_all_heating.setTextColor(Color.parseColor("#ffffff"));
                    setOffAllMonthHeating();
                } else {
                    bln_month_all_heating = true;
                    btn_month_all_heating.setText(stringHash.get("string_80_1"));
                    btn_month_all_heating.setBackgroundResource(R.drawable.selbtn);
                    btn_month_all_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    setAllMonthHeating();
                }
            }

            if (view != null) {
                switch (view.getId()) {
                    case R.id.bt_month_01:
                    case R.id.bt_month_02:
                    case R.id.bt_month_03:
                    case R.id.bt_month_04:
                    case R.id.bt_month_05:
                    case R.id.bt_month_06:
                    case R.id.bt_month_07:
                    case R.id.bt_month_08:
                    case R.id.bt_month_09:
                    case R.id.bt_month_10:
                    case R.id.bt_month_11:
                    case R.id.bt_month_12: {
                        int monthIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // Months map the same way: "bt_month_12" gives index 11, so the array must
                        // hold the twelve buttons in calendar order.
                        setMonth(bt_month_array[monthIndex], monthIndex);
                    }
                    break;
                    case R.id.bt_month_01_heating:
                    case R.id.bt_month_02_heating:
                    case R.id.bt_month_03_heating:
                    case R.id.bt_month_04_heating:
                    case R.id.bt_month_05_heating:
                    case R.id.bt_month_06_heating:
                    case R.id.bt_month_07_heating:
                    case R.id.bt_month_08_heating:
                    case R.id.bt_month_09_heating:
                    case R.id.bt_month_10_heating:
                    case R.id.bt_month_11_heating:
                    case R.id.bt_month_12_heating: {
                        int monthIndex = Integer.parseInt(getResources().getResourceEntryName(view.getId())
                                .replaceAll("[^0-9]", "")) - 1;
                        // The heating month buttons parse the same way, from 0 for "_01_heating"
                        // to 11 for "_12_heating".
                        setMonthHeating(bt_month_heating_array[monthIndex], monthIndex);
                    }
                    break;
                    default:
                        break;
                }
            }

            if (view == btn_inv_left) {
                IMLog.d("MainActivity", "btn_inv_left");
                IMLog.d("MainActivity", "btn_inv_left" + invPosition);
                // Left stops at index 0 and right at the last index, which keeps invPosition
                // inside invProductList. Fields are cleared before invProductInit so the new
                // product starts blank, and the "BR" default is written afterwards.
                if (invPosition != 0) {

                    // input_inv is cleared only when the inverter product changes; the
                    // standard-product buttons below leave it alone.
                    input_inv.setText("");
                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    invPosition--;
                    invProductInit(invPosition);


                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }
                }
            }

            if (view == btn_inv_right) {

                IMLog.d("MainActivity", "btn_inv_right");
                IMLog.d("MainActivity", "btn_inv_right" + invPosition);

                // The upper bound mirrors the left button: the position never moves past
                // invProductList.size() - 1.
                if (invPosition != invProductList.size() - 1) {

                    input_inv.setText("");
                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    invPosition++;
                    invProductInit(invPosition);


                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }
                }
            }

            if (view == btn_std_left) {

                IMLog.d("MainActivity", "btn_std_left");
                IMLog.d("MainActivity", "btn_std_left" + stdPosition);
                if (stdPosition != 0) {

                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    // For standard products the "BR" default is written before stdProductInit, the
                    // reverse of the order used by the inverter buttons.
                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }

                    stdPosition--;
                    stdProductInit(stdPosition);
                }
            }

            if (view == btn_std_right) {

                IMLog.d("MainActivity", "btn_std_right");
                IMLog.d("MainActivity", "btn_std_right" + stdPosition);

                // stdPosition is kept within 0 and stdProductList.size() - 1 in the same way.
                if (stdPosition != stdProductList.size() - 1) {

                    edit_none_select_1.setText("");
                    edit_none_select_2.setText("");
                    edit_none_select5_3_1_2.setText("");
                    edit_none_select5_3_2.setText("");

                    if ("BR".equals(strNationCode)) {
                        edit_none_select_1.setText("3.14");
                    }

                    stdPosition++;
                    stdProductInit(stdPosition);
                }
            }

            if (view == layer_step_1_line) {
                layer_step1.setVisibility(View.VISIBLE);
                layer_city_switch_mode.setVisibility(View.VISIBLE);

                layer_step1_2.setVisibility(View.GONE);
                layer_step2.setVisibility(View.GONE);
                layer_step4.setVisibility(View.GONE);
                layer_step5.setVisibility(View.GONE);
                layer_step6.setVisibility(View.GONE);
                selectCityUi();
            }

            if (view == layer_step_1_2_line) {
                // An empty strCityCode means no city is picked, so the step does not change and
                // the string_116 warning shows.
                if ("".equals(strCityCode)) {
                    String strNoSelect = stringHash.get("string_116");
                    warringByToast(strNoSelect);
                } else {
                    // The fixed Arabic-script label replaces strCityName only when the name is
                    // exactly "Saudi Arabia" and the language code is not "en".
                    if(strCityName.equals("Saudi Arabia") && !strLangCode.equals("en")) {
                        layer_step_1_content.setText("السعودية");
                    }else {
                        layer_step_1_content.setText(strCityName);
                    }
                    layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);

                    IMLog.d("MainActivity", "명칭:" + strCityName + ",코드:" + strCityCode + ",전기요율:" + strElectronicRate);
                    layer_step1.setVisibility(View.GONE);
                    layer_city_switch_mode.setVisibility(View.GONE);

                    layer_step1_2.setVisibility(View.VISIBLE);
                    layer_step2.setVisibility(View.GONE);
                    layer_step4.setVisibility(View.GONE);
                    layer_step5.setVisibility(View.GONE);
                    layer_step6.setVisibility(View.GONE);
                    selectConditionUi();
                }
            }

            if (view == layer_step_2_line) {

                // strBtu is reset to "0" before any check, so even a rejected tap here makes
                // layer_step_5_line refuse until a capacity is chosen again.
                strBtu = "0";
                // A sel_pos of -1 blocks the move with the string_195 warning.
                if (sel_pos == -1) {

                    String strNoSelect = stringHash.get("string_195");
                    warringByToast(strNoSelect);

                } else {
                    // The rate is read from the field before the city check, so a hand-edited rate
                    // is kept even when the city warning appears.
                    strElectronicRate = ed_input_electronic_rate.getText().toString();

                    if ("".equals(strCityCode)) {
                        String strNoSelect = stringHash.get("string_116");
                        warringByToast(strNoSelect);
                    } else {
                        if(strCityName.equals("Saudi Arabia") && !strLangCode.equals("en")) {
                            layer_step_1_content.setText("السعودية");
                        }else {
                            layer_step_1_content.setText(strCityName);
                        }

                        layer_step_1_image.setBackgroundResource(R.drawable.ico_comp);
                        IMLog.d("MainActivity", "명칭:" + strCityName + ",코드:" + strCityCode + ",전기요율:" + strElectronicRate);

                        layer_step1.setVisibility(View.GONE);
                        layer_city_switch_mode.setVisibility(View.GONE);
                        layer_step2.setVisibility(View.VISIBLE);
                        layer_step4.setVisibility(View.GONE);
                        layer_step5.setVisibility(View.GONE);
                        layer_step6.setVisibility(View.GONE);

                        selectTempUi();
                    }
                }
            }
            if (view == layer_step_3_line) {

                int timeSize = 0, monthSize = 0;
                for (boolean enableTime : timeArray) {
                    if (enableTime)
                        timeSize++;
                }
                for (boolean enableMonth : monthArray) {
                    if (enableMonth)
                        monthSize++;
                }
                // The hour and month minimums apply only when isStandard is false. At least 4
                // timeArray entries and at least 1 monthArray entry must be on. isStandard_heating
                // plays no part in this check.
                if (!isStandard) {
                    if (timeSize < 4) {
                        String strNoTimeSelect = stringHash.get("string_125");
                        warringByToast(strNoTimeSelect);
                        return;
                    }
                    if (monthSize < 1) {
                        String strNoMonthSelect = stringHash.get("string_132");
                        warringByToast(strNoMonthSelect);
                        return;
                    }

                }

                // Only the three Arabic language codes get this wording and order; every other
                // code uses strTmpSymbol.
                if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                    if (sel_pos == 0) {
                        String strTempUnity = stringHash.get("string_193");
                        layer_step_2_content.setText(strTempUnity + "درجة " + strTempInput);
                    } else if (sel_pos == 1) {
                        // This uses the same exclusion logic as the branch below. Here a fixed
                        // Arabic word goes before each temperature instead of strTmpSymbol after
                        // it.
                        if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strCooling + "درجة " + strTempInput + " / " + strHeating + "درجة " + strTempInput_Heating);
                        } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");

                            layer_step_2_content.setText(strCooling + "درجة " + strTempInput);
                        } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strHeating = stringHash.get("string_194");

                            layer_step_2_content.setText(strHeating + "درجة " + strTempInput_Heating);
                        }
                    }
                } else {
                    if (sel_pos == 0) {
                        String strTempUnity = stringHash.get("string_193");

                        layer_step_2_content.setText(strTempUnity + " " + strTempInput + " " + strTmpSymbol);
                    } else if (sel_pos == 1) {
                        // With sel_pos 1 the checkboxes work as exclusions. Both unchecked shows
                        // the cooling and heating temperatures. A checked heating box leaves only
                        // the cooling text, and a checked cooling box leaves only the heating
                        // text. With both checked no branch runs, and the previous text stays.
                        if(!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strCooling + " " + strTempInput + " " + strTmpSymbol + " / " + strHeating + " " + strTempInput_Heating + " " + strTmpSymbol);
                        } else if(!cb_cooling.isChecked() && cb_heating.isChecked()) {
                            String strCooling = stringHash.get("string_193");
                            layer_step_2_content.setText(strCooling + " " + strTempInput + " " + strTmpSymbol);
                        } else if(cb_cooling.isChecked() && !cb_heating.isChecked()) {
                            String strHeating = stringHash.get("string_194");
                            layer_step_2_content.setText(strHeating + " " + strTempInput_Heating + " " + strTmpSymbol);
                        }


                    }
                }
                layer_step_2_image.setBackgroundResource(R.drawable.ico_comp);
                step6Ui();

                main_scroll.scrollTo(0, 10);
                main_scroll.fullScroll(ScrollView.FOCUS_UP);
            }


            if (view == layer_step_4_line) {
                    // step3Process runs only once isStep3 is set; before that the string_117
                    // warning shows.
                    if (isStep3) {
                        step3Process();
                    } else {
                        String strNoSelect = stringHash.get("string_117");
                        warringByToast(strNoSelect);
                    }
                }


            if (view == layer_step_5_line) {
                IMLog.d("MainActivity", "BTU:" + strBtu);
                // "0" in strBtu means no capacity is chosen yet. Within this listener, the only
                // non-"0" value set is the 5000 seed in the capacity switch.
                if ("0".equals(strBtu)) {
                    String strNoSelect = stringHash.get("string_117");
                    warringByToast(strNoSelect);
                } else {
                    // Products load on a background task, and nothing after this call waits for
                    // it.
                    new AsyncTaskInvProducts().execute();

                }
            }

            // Opening the competitor section clears its four fields but keeps input_inv.
            if (view == layer_step_5_2_line) {
                IMLog.d("MainActivity", ": Competitor");
                edit_none_select_1.setText("");
                edit_none_select_2.setText("");
                edit_none_select5_3_1_2.setText("");
                edit_none_select5_3_2.setText("");

                if ("BR".equals(strNationCode)) {
                    edit_none_select_1.setText("3.14");
                }


                layer_step5_2.setVisibility(View.VISIBLE);
            }


            if (view == txt_result) {

                // When heating is not excluded, the single value in edit_none_select5_3_1_2 is
                // stored as heating efficiency, power input and COP alike.
                if (sel_pos == 1 && !cb_heating.isChecked()) {
                    strHeatingEfficiency = edit_none_select5_3_1_2.getText().toString();
                    strHeatingPowerInput = strHeatingEfficiency;
                    strCOP_Heating = strHeatingPowerInput;
                }
                // A checked cooling box means only heating is costed. No competitor cooling price
                // is asked for, strPriceStd is forced to "0", and only the inverter price has to
                // be above zero.
                if (sel_pos == 1 && cb_cooling.isChecked()) {
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select5_3_1_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_1_2.getText().toString()) &&
                            !edit_none_select5_3_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        // The emptiness check above keeps substring(0, 1) in range. A leading "0"
                        // or "." is rejected before any parsing, so "0.8", ".8" and "05" all get
                        // the string_118 warning.
                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf("0");

                            if (inv <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = "0";
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                IMLog.d("MainActivity", "START");

                                IMLog.d("MainActivity", strStdFactory_model);
                                IMLog.d("MainActivity", strStdSale_model);
                                IMLog.d("MainActivity", strStdRatingW);
                                IMLog.d("MainActivity", strStdConsumW);
                                IMLog.d("MainActivity", strStdA);
                                IMLog.d("MainActivity", strStdB);
                                IMLog.d("MainActivity", strStdC);
                                IMLog.d("MainActivity", strStdD);
                                IMLog.d("MainActivity", strInvFactory_model);
                                IMLog.d("MainActivity", strInvSale_model);
                                IMLog.d("MainActivity", strInvRatingW);
                                IMLog.d("MainActivity", strInvConsumW);
                                IMLog.d("MainActivity", strInvA);
                                IMLog.d("MainActivity", strInvB);
                                IMLog.d("MainActivity", strInvC);
                                IMLog.d("MainActivity", strInvD);

                                // Only layer__result_animation_txt is null-checked. The image and
                                // animation views are hidden on the expectation that they exist
                                // whenever it does.
                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                IMLog.d("MainActivity", "END");
                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                } else {
                    // Both prices and edit_none_select_1 must be filled in, although
                    // edit_none_select_1 is only checked here, not read. strPriceStd_Heating is
                    // taken from edit_none_select5_3_2 even when that field is empty.
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select_1.getText().toString().isEmpty() && !"".equals(edit_none_select_1.getText().toString()) &&
                            !edit_none_select_2.getText().toString().isEmpty() && !"".equals(edit_none_select_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_String = edit_none_select_2.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else if ("0".equals(strPriceStd_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else if (".".equals(strPriceStd_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf(strPriceStd_String);

                            // The price fields are written only once both values parse above zero,
                            // so a rejected tap leaves the previous strPriceInv and strPriceStd in
                            // place.
                            if (inv <= 0 || std <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = strPriceStd_String;
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                IMLog.d("MainActivity", "START");

                                IMLog.d("MainActivity", strStdFactory_model);
                                IMLog.d("MainActivity", strStdSale_model);
                                IMLog.d("MainActivity", strStdRatingW);
                                IMLog.d("MainActivity", strStdConsumW);
                                IMLog.d("MainActivity", strStdA);
                                IMLog.d("MainActivity", strStdB);
                                IMLog.d("MainActivity", strStdC);
                                IMLog.d("MainActivity", strStdD);
                                IMLog.d("MainActivity", strInvFactory_model);
                                IMLog.d("MainActivity", strInvSale_model);
                                IMLog.d("MainActivity", strInvRatingW);
                                IMLog.d("MainActivity", strInvConsumW);
                                IMLog.d("MainActivity", strInvA);
                                IMLog.d("MainActivity", strInvB);
                                IMLog.d("MainActivity", strInvC);
                                IMLog.d("MainActivity", strInvD);

                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                IMLog.d("MainActivity", "END");
                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                }
            }

            if (view == txt_result_indo) {
                if (sel_pos == 1 && !cb_heating.isChecked()) {
                    strHeatingEfficiency = edit_none_select5_3_1_2.getText().toString();
                    strHeatingPowerInput = strHeatingEfficiency;
                    strCOP_Heating = strHeatingPowerInput;
                }
                if (sel_pos == 1 && cb_cooling.isChecked()) {
                    if (!input_inv.getText().toString().isEmpty() && !"".equals(input_inv.getText().toString()) &&
                            !edit_none_select5_3_1_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_1_2.getText().toString()) &&
                            !edit_none_select5_3_2.getText().toString().isEmpty() && !"".equals(edit_none_select5_3_2.getText().toString())) {
                        String strPriceInv_String = input_inv.getText().toString();
                        String strPriceStd_Heating_String = edit_none_select5_3_2.getText().toString();

                        if ("0".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        }
                        else if (".".equals(strPriceInv_String.substring(0, 1))) {
                            String strNoSelect = stringHash.get("string_118");
                            warringByToast(strNoSelect);
                        } else {
                            double inv = Double.valueOf(strPriceInv_String);
                            double std = Double.valueOf("0");

                            if (inv <= 0) {
                                String strNoSelect = stringHash.get("string_118");
                                warringByToast(strNoSelect);
                            } else {

                                strPriceInv = strPriceInv_String;
                                strPriceStd = "0";
                                strPriceStd_Heating = strPriceStd_Heating_String;

                                if(layer__result_animation_txt != null) {
                                    layer__result_image.setVisibility(View.GONE);
                                    layer__result_animation.setVisibility(View.GONE);
                                    layer__result_animation_txt.setVisibility(View.GONE);
                                }

                                step5();
                            }
                        }
                    } else {
                        String strNoSelect = stringHash.get("string_118");
                        warringByToast(strNoSelect);
                    }
                } else {
                    String sel = layer_step_3_content.getText().toString();
                    int first = 0;
                    int scnd = 0;
                    int thrd = 0;

                    // The unit count comes from the displayed text of layer_step_3_content, so the
                    // labels must match these English literals exactly. Any other text leaves all
                    // three capacities at 0.
                    if (sel.equals("Multi (1 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                    } else if (sel.equals("Multi (2 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                        scnd = Integer.parseInt(edit_none_select_1_capacity2.getText().toString());
                    } else if (sel.equals("Multi (3 Unit)")) {
                        first = Integer.parseInt(edit_none_select_1_capacity1.getText().toString());
                        scnd = Integer.parseInt(edit_none_select_1_capacity2.getText().toString());
                        thrd = Integer.parseInt(edit_none_select_1_capacity3.getText().toString());
                    }

                    // The unit capacities must add up to the selected BTU
                    if (Integer.parseInt(strBtu) == (first + scnd + thrd)) {

                        // If no label matched, the sum is 0. A strBtu of "0" then passes the check
                        // above, but none of these branches runs, so no result and no warning
                        // appear.
                        if (sel.equals("Multi (1 Unit)")) {

                            // Each unit must be 12000, 18000 or 24000, and the units must add up
                            // to strBtu. For example, a strBtu of 36000 on two units is accepted
                            // as 12000 + 24000 or as 18000 + 18000. The string passed to
                            // indo_result is the unit count.
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (bInv) {
                                    // Besides the capacity checks, bInv must be set, and so must
                                    // capacityN, bCoolingInputN and bCoolingPriceN for every unit
                                    // in use.
                                    if (capacity1 && bCoolingInput1 && bCoolingPrice1) {
                                        indo_result("1");

                                    } else {
                                        warringByToast("insert info");
                                    }
                                } else {
                                    warringByToast("insert info");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }

                        } else if (sel.equals("Multi (2 Unit)")) {
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (scnd == 12000 || scnd == 18000 || scnd == 24000) {
                                    if (bInv) {
                                        if (capacity1 && bCoolingInput1 && bCoolingPrice1
                                                && capacity2 && bCoolingInput2 && bCoolingPrice2) {
                                            indo_result("2");

                                        } else {
                                            warringByToast("insert info");
                                        }

                                    } else {
                                        warringByToast("insert info");
                                    }
                                } else {
                                    warringByToast("Please check the capacity of the Conventional On/Off");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }
                        } else if (sel.equals("Multi (3 Unit)")) {
                            if (first == 12000 || first == 18000 || first == 24000) {
                                if (scnd == 12000 || scnd == 18000 || scnd == 24000) {
                                    if (thrd == 12000 || thrd == 18000 || thrd == 24000) {
                                        if (bInv) {
                                            if (capacity1 && bCoolingInput1 && bCoolingPrice1
                                                    && capacity2 && bCoolingInput2 && bCoolingPrice2
                                                    && capacity3 && bCoolingInput3 && bCoolingPrice3) {
                                                indo_result("3");
                                            } else {
                                                warringByToast("insert info");
                                            }

                                        } else {
                                            warringByToast("insert info");
                                        }
                                    } else {
                                        warringByToast("Please check the capacity of the Conventional On/Off");
                                    }
                                } else {
                                    warringByToast("Please check the capacity of the Conventional On/Off");
                                }
                            } else {
                                warringByToast("Please check the capacity of the Conventional On/Off");
                            }
                        }

                    } else {
                        warringByToast("Please check the capacity of the Conventional On/Off");
                    }

                }

            }

            // The share event is sent to analytics before the screen capture starts on a
            // background task.
            if (view == txt_share) {

                FirebseAnalyticsUtil.sendEvent("share", null);
                new AsyncTaskCapture().execute();

            }

            if (view == tx_city_choice_switch_mode) {

                // A true isbtnCitySwitchOn selects strIndustryElectronicRate, and false restores
                // strElectronicRateOri. Writing the rate back into ed_input_electronic_rate
                // replaces whatever was typed there.
                isbtnCitySwitchOn = !isbtnCitySwitchOn;

                if (isbtnCitySwitchOn) {
                    tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    strElectronicRate = strIndustryElectronicRate;

                } else {
                    tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    strElectronicRate = strElectronicRateOri;

                }

                ed_input_electronic_rate.setText(strElectronicRate);

            }

            if (view == tx_choice_switch_mode) {

                // When isStandard is true the hour and month pickers are hidden, so the minimum
                // counts in layer_step_3_line are skipped. The temperature picker stays visible in
                // both modes.
                isStandard = !isStandard;

                if (isStandard) {
                    layer__time_choice.setVisibility(View.GONE);
                    layer__month_choice.setVisibility(View.GONE);
                    layer__temp_choice.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.VISIBLE);
                    tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));

                    title_temp_step4_2.setVisibility(View.GONE);

                } else {
                    layer__time_choice.setVisibility(View.VISIBLE);
                    layer__month_choice.setVisibility(View.VISIBLE);
                    layer__temp_choice.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.GONE);
                    tx_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
                    tx_userinput_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));

                    title_temp_step4_2.setVisibility(View.GONE);
                    tabTime_title_1.setVisibility(View.GONE);

                }

            }

            if (view == tx_choice_switch_mode_heating) {
                layer__temp_choice.setVisibility(View.VISIBLE);
                title_temp_step4_2.setVisibility(View.GONE);
                tabTime_title_1_heating.setVisibility(View.GONE);

                isStandard_heating = !isStandard_heating;
                if (isStandard_heating) {
                    layer__time_choice_heating.setVisibility(View.GONE);
                    layer__month_choice_heating.setVisibility(View.GONE);


                    // info_layer is shared with the cooling switch, so its visibility follows
                    // whichever switch was toggled last.
                    info_layer.setVisibility(View.VISIBLE);
                    tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_left);
                    tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
                } else {
                    layer__time_choice_heating.setVisibility(View.VISIBLE);
                    layer__month_choice_heating.setVisibility(View.VISIBLE);

                    info_layer.setVisibility(View.GONE);
                    tx_choice_switch_mode_heating.setBackgroundResource(R.drawable.switch_right);
                    tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
                    tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));


                }


            }

            if (view == tx_cap_choice_switch_mode) {
                // A true blnCap hides the capacity display and the input layer; false shows the
                // capacity display.
                blnCap = !blnCap;

                if (blnCap) {

                    layer__show_capacity.setVisibility(View.GONE);
                    layer__input.setVisibility(View.GONE);

                    txt_step2_bottom_infomation.setVisibility(View.GONE);
                    tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
                    tx_direct_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
                    tx_input_switch_mode.setTextColor(Color.parseColor("#CACACA"));

                } else {


                    // Only the "M" length unit shows layer__input. layer__direct is hidden in both
                    // cases.
                    if ("M".equals(strLength)) {
                        layer__show_capacity.setVisibility(View.VISIBLE);
                        layer__direct.setVisibility(View.GONE);
                        layer__input.setVisibility(View.VISIBLE);

                        txt_step2_bottom_infomation.setVisibility(View.VISIBLE);
                    } else {
                        layer__show_capacity.setVisibility(View.VISIBLE);
                        layer__direct.setVisibility(View.GONE);
                        layer__input.setVisibility(View.GONE);
                        txt_step2_bottom_infomation.setVisibility(View.VISIBLE);
                    }


                    tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
                    tx_direct_switch_mode.setTextColor(Color.parseColor("#CACACA"));
                    tx_input_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));

                    // The first-input seed sets strBtu to 5000, which is enough to pass the "0"
                    // check on layer_step_5_line. For "PH" and "MM" the formatted label is then
                    // replaced by a fixed HP text.
                    if (isFistInput) {
                        strBtu = String.valueOf(5000);

                        txt__capacity.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);

                        if (strNationCode.equals("PH") || strNationCode.equals("MM")) {
                            txt__capacity.setText("0.5 HP");
                        }

                    }
                }
            }


            if (view == txt_result_condition_layout) {

                // isShown() is false when this view or any ancestor is not visible, so a hidden
                // parent makes the next tap expand rather than collapse.
                if (txt_result_condition_content.isShown()) {
                    txt_result_condition_layout.setBackgroundResource(R.drawable.condition_up);
                    txt_result_condition_content.setVisibility(View.GONE);
                    // Sizes go through dpTopx and are then set in pixels, so the density scaling
                    // is applied once. The collapsed title is 38 dp high, with a 7 dp top margin
                    // and 12 dp text.
                    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(38));
                    lay.setMargins(0, dpTopx(7), 0, 0);
                    txt_result_condition_title.setLayoutParams(lay);
                    txt_result_condition_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(12));
                    txt_result_condition_title.setTypeface(Typeface.DEFAULT);
                } else {
                    txt_result_condition_layout.setBackgroundResource(R.drawable.condition_down);
                    txt_result_condition_content.setVisibility(View.VISIBLE);
                    // The expanded title wraps its content, with a 20 dp top margin and 16 dp bold
                    // text.
                    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lay.setMargins(0, dpTopx(20), 0, 0);
                    txt_result_condition_title.setLayoutParams(lay);
                    txt_result_condition_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(16));
                    txt_result_condition_title.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }
    }

}
