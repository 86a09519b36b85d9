package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import java.util.HashMap;

/**
 * Holds the view references, user selections and localized text used to build the payback result
 * screen.
 */
public class MainActivity extends Activity {
    private Context context;

    private ImageButton btn_home;
    private LinearLayout layer_black;
    private LinearLayout layer_step6;

    //STEP 5
    private LinearLayout li_first_ani;
    private LinearLayout li_two_ani;

    // RESULT PAGE
    private TextView content_city_step5;
    private TextView content_temp_step5;
    private TextView content_product_type_step5;
    private TextView content_electricity_price_step5;

    private TextView title_city_step5;
    private TextView title_temp_step5;
    private TextView title_product_type_step5;
    private TextView title_electricity_price_step5;

    private LinearLayout layout_initial_cost;

    // LAYER
    private LinearLayout layer__infomation;
    private LinearLayout layer_result_infomation;

    private LinearLayout layout_youcansave;

    private LinearLayout li_result_first_txt;
    private LinearLayout li_result_three_txt;
    private RelativeLayout li_result_first;
    private RelativeLayout li_result_first2;
    private TextView result_Initial_cost;

    private TextView txt_year_before;
    private TextView txt_year_after;

    // IMAGE
    private LinearLayout layer__result_image;
    private ImageView layer__result_icon;
    private TextView layer__result_title;
    private TextView txt_year_title;

    private TextView txt_result_first_right_1;
    private TextView txt_result_first_right_2;
    private TextView txt_result_first_right_3;
    private TextView txt_result_first_right_4;
    private TextView txt_result_first_title;
    private TextView txt_result_first_percent;

    private TextView txt_year_value;
    private TextView txt_year_value_month;
    private TextView txt_year_title_month;
    private LinearLayout layer__result_image_innner;

    private TextView txt_result_year_value_1;
    private TextView txt_result_year_value_2;
    private TextView txt_result_year_value_3;

    private TextView txt_result_year1;
    private TextView txt_result_year2;
    private TextView txt_result_year3;

    private LinearLayout layer__result_animation_txt;
    private LinearLayout layer__result_animation;
    private ImageView img_result_year1;
    private ImageView img_result_year2;
    private ImageView img_result_year3;

    private TextView txt_result_money1;
    private TextView txt_result_money2;
    private TextView txt_result_money3;

    // INFOMATION
    private ScrollView main_scroll2;
    private CheckBox cb_cooling;
    private CheckBox cb_heating;
    private TextView txt_inverter;
    private TextView txt_result_infomation;
    private TextView txt_result_condition_title;
    private TextView txt_youcansave;
    private TextView txt_result_condition_content;
    private TextView txt_share;

    private final ButtonListener buttonListener = new ButtonListener();

    /**
     * Each flag marks whether the slot at that index was selected. Indices line up with the
     * matching *StringArray, so the two must have at least the same length.
     */
    private final boolean[] timeArray;
    private final String[] timeStringArray;
    private final boolean[] timeArray_heating;
    private final String[] timeStringArray_heating;

    private final boolean[] monthArray;
    private final String[] monthStringArray;
    private final boolean[] monthArray_heating;
    private final String[] monthStringArray_heating;

    /**
     * These fields hold comma-joined 1-based indices of the selected slots, such as "1,3", with no
     * trailing comma.
     */
    private String strSelMonth = "";
    private String strSelMonthHeating = "";
    private String strSelTime = "";
    private String strSelTimeHeating = "";

    private String strLangCode = "";
    private String strNationCode = "";
    private String strNationMoney = "";
    private String strCityName = "";
    private String strElectronicRate = "";
    private String strProductTypeName = "";

    /**
     * Positional name lists in which empty slots mark unselected entries. Time lists end with a
     * comma; month lists do not.
     */
    private String monthString;
    private String timeString;
    private String monthStringHeating;
    private String timeStringHeating;
    private HashMap<String, String> stringHash;
    private String strInvSale_model = "";

    private Animation animImageScale;
    private boolean isHdpi;
    private int sel_pos;

    private String strTempInput;
    private String strTempInput_Heating;
    private String strMaxTemp;
    private boolean isStandard;
    private String strTmpSymbol;

    /**
     * Builds the result screen from the stored selections, then starts the payback calculation. It
     * expects stringHash, strLangCode, the selection arrays and the view fields bound elsewhere
     * (btn_home, li_two_ani, cb_cooling, cb_heating, layer_black) to be set already.
     */
    private void step5() {
        main_scroll2.setVisibility(View.VISIBLE);

        IMLog.d("MainActivity", isStandard + "");
        IMLog.d("MainActivity", strCityName + "");
        IMLog.d("MainActivity", strMaxTemp + "");
        IMLog.d("MainActivity", strElectronicRate + " " + strNationMoney);

        // The animation is reloaded on every call, replacing any previous instance.
        animImageScale = AnimationUtils.loadAnimation(this, R.anim.anim_image_scale);

        txt_share = (TextView) findViewById(R.id.txt_share);
        txt_share.setText(stringHash.get("string_126"));
        // The share button is wired up here but starts invisible. It is not shown anywhere in this
        // method.
        txt_share.setVisibility(View.INVISIBLE);
        txt_share.setOnClickListener(buttonListener);

        btn_home.setVisibility(View.VISIBLE);

        showResultUi();
        txt_inverter = (TextView) findViewById(R.id.txt_inverter);
        // The gravity is changed on this params object, but it is only applied at the
        // setLayoutParams call further down. That call must stay before params is reassigned for
        // li_first_ani, or txt_inverter would receive the wrong params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt_inverter.getLayoutParams();
        // These Arabic language codes bind the same fields to the alternate "_arep"/"_areg" view
        // ids and a mirrored arrow. Every field used later must be assigned in both branches, or
        // it stays null.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            params.gravity = Gravity.RIGHT;
            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image_arep);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon_arep);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title_arep);
            txt_year_before = (TextView) findViewById(R.id.txt_year_before_arep);
            txt_year_after = (TextView) findViewById(R.id.txt_year_after_areg);
            txt_year_title = (TextView) findViewById(R.id.txt_year_title_arep);
            txt_result_first_right_1 = (TextView) findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = (TextView) findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = (TextView) findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = (TextView) findViewById(R.id.txt_result_first_right_4);
            txt_result_first_title = (TextView) findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = (TextView) findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value_arep);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month_areg);

            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month_areg);
            layer__result_image_innner = (LinearLayout) findViewById(R.id.layer__result_image_innner_arep);

            li_two_ani.setBackgroundResource(R.drawable.rtl_result_arrow);
            layer__result_animation = (LinearLayout) findViewById(R.id.layer__result_animation_arep);

            img_result_year1 = (ImageView) findViewById(R.id.img_result_year1_arep);
            img_result_year2 = (ImageView) findViewById(R.id.img_result_year2_arep);
            img_result_year3 = (ImageView) findViewById(R.id.img_result_year3_arep);
            txt_result_year_value_1 = (TextView) findViewById(R.id.txt_result_year_value_1_arep);
            txt_result_year_value_2 = (TextView) findViewById(R.id.txt_result_year_value_2_arep);
            txt_result_year_value_3 = (TextView) findViewById(R.id.txt_result_year_value_3_arep);
            txt_result_money1 = (TextView) findViewById(R.id.txt_result_money1_arep);
            txt_result_money2 = (TextView) findViewById(R.id.txt_result_money2_arep);
            txt_result_money3 = (TextView) findViewById(R.id.txt_result_money3_arep);

            txt_result_year1 = (TextView) findViewById(R.id.txt_result_year1_arep);
            txt_result_year2 = (TextView) findViewById(R.id.txt_result_year2_arep);
            txt_result_year3 = (TextView) findViewById(R.id.txt_result_year3_arep);

            li_result_first_txt = (LinearLayout) findViewById(R.id.li_result_first_txt_arep);
            li_result_three_txt = (LinearLayout) findViewById(R.id.li_result_three_txt_arep);
            layer__result_animation_txt = (LinearLayout) findViewById(R.id.layer__result_animation_txt_arep);
        } else {
            params.gravity = Gravity.LEFT;
            layer__result_image = (LinearLayout) findViewById(R.id.layer__result_image);
            layer__result_icon = (ImageView) findViewById(R.id.layer__result_icon);
            layer__result_title = (TextView) findViewById(R.id.layer__result_title);
            txt_year_before = (TextView) findViewById(R.id.txt_year_before);
            txt_year_after = (TextView) findViewById(R.id.txt_year_after);
            txt_year_title = (TextView) findViewById(R.id.txt_year_title);
            txt_result_first_right_1 = (TextView) findViewById(R.id.txt_result_first_right_1);
            txt_result_first_right_2 = (TextView) findViewById(R.id.txt_result_first_right_2);
            txt_result_first_right_3 = (TextView) findViewById(R.id.txt_result_first_right_3);
            txt_result_first_right_4 = (TextView) findViewById(R.id.txt_result_first_right_4);
            txt_result_first_title = (TextView) findViewById(R.id.txt_result_first_title);
            txt_result_first_percent = (TextView) findViewById(R.id.txt_result_first_percent);

            txt_year_value = (TextView) findViewById(R.id.txt_year_value);
            txt_year_value_month = (TextView) findViewById(R.id.txt_year_value_month);

            txt_year_title_month = (TextView) findViewById(R.id.txt_year_title_month);
            layer__result_image_innner = (LinearLayout) findViewById(R.id.layer__result_image_innner);

            li_two_ani.setBackgroundResource(R.drawable.result_arrow);
            layer__result_animation = (LinearLayout) findViewById(R.id.layer__result_animation);


            img_result_year1 = (ImageView) findViewById(R.id.img_result_year1);
            img_result_year2 = (ImageView) findViewById(R.id.img_result_year2);
            img_result_year3 = (ImageView) findViewById(R.id.img_result_year3);
            txt_result_year_value_1 = (TextView) findViewById(R.id.txt_result_year_value_1);
            txt_result_year_value_2 = (TextView) findViewById(R.id.txt_result_year_value_2);
            txt_result_year_value_3 = (TextView) findViewById(R.id.txt_result_year_value_3);
            txt_result_money1 = (TextView) findViewById(R.id.txt_result_money1);
            txt_result_money2 = (TextView) findViewById(R.id.txt_result_money2);
            txt_result_money3 = (TextView) findViewById(R.id.txt_result_money3);

            txt_result_year1 = (TextView) findViewById(R.id.txt_result_year1);
            txt_result_year2 = (TextView) findViewById(R.id.txt_result_year2);
            txt_result_year3 = (TextView) findViewById(R.id.txt_result_year3);

            li_result_first_txt = (LinearLayout) findViewById(R.id.li_result_first_txt);
            li_result_three_txt = (LinearLayout) findViewById(R.id.li_result_three_txt);
            layer__result_animation_txt = (LinearLayout) findViewById(R.id.layer__result_animation_txt);
        }

        layer__result_animation_txt.setVisibility(View.GONE);

        li_result_first_txt.setVisibility(View.INVISIBLE);
        li_result_three_txt.setVisibility(View.INVISIBLE);
        li_result_first = (RelativeLayout) findViewById(R.id.li_result_first);
        layout_initial_cost = (LinearLayout) findViewById(R.id.layout_initial_cost);
        li_result_first2 = (RelativeLayout) findViewById(R.id.li_result_first2);
        result_Initial_cost = (TextView) findViewById(R.id.result_Initial_cost);
        result_Initial_cost.setText(stringHash.get("string_196"));
        li_result_first.setVisibility(View.INVISIBLE);
        layout_initial_cost.setVisibility(View.INVISIBLE);
        li_result_first2.setVisibility(View.INVISIBLE);

        txt_inverter.setLayoutParams(params);

        layer__infomation = (LinearLayout) findViewById(R.id.layer__infomation);
        layer__infomation.setVisibility(View.VISIBLE);
        layout_youcansave = (LinearLayout) findViewById(R.id.layout_youcansave);
        layout_youcansave.setVisibility(View.GONE);
        layer_result_infomation = (LinearLayout) findViewById(R.id.layer_result_infomation);
        layer_result_infomation.setVisibility(View.GONE);

        title_city_step5 = (TextView) findViewById(R.id.title_city_step5);
        title_city_step5.setText(stringHash.get("string_65"));

        title_temp_step5 = (TextView) findViewById(R.id.title_temp_step5);
        title_temp_step5.setText(stringHash.get("string_136"));

        title_product_type_step5 = (TextView) findViewById(R.id.title_product_type_step5);
        title_product_type_step5.setText(context.getString(R.string.string_156));

        title_electricity_price_step5 = (TextView) findViewById(R.id.title_electricity_price_step5);
        title_electricity_price_step5.setText(stringHash.get("string_67"));

        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            txt_year_before.setText(stringHash.get("string_85_5"));
            txt_year_after.setText(stringHash.get("string_85_6"));
        }

        // All three year captions use the same string_86 text.
        txt_result_year1.setText(stringHash.get("string_86"));
        txt_result_year2.setText(stringHash.get("string_86"));
        txt_result_year3.setText(stringHash.get("string_86"));

        // 선택결과
        content_city_step5 = (TextView) findViewById(R.id.content_city_step5);
        // For any language other than "en", this city name is replaced by a fixed Arabic-script
        // label instead of strCityName.
        if (strCityName.equals("Saudi Arabia") && !strLangCode.equals("en")) {
            content_city_step5.setText("السعودية");
        } else {
            content_city_step5.setText(strCityName);
        }

        content_temp_step5 = (TextView) findViewById(R.id.content_temp_step5);

        // sel_pos 0 shows a single temperature. sel_pos 1 depends on the checkboxes: both
        // unchecked shows both values; only heating checked shows string_193 with strTempInput;
        // only cooling checked shows string_194 with strTempInput_Heating. With both checked, or
        // any other sel_pos, the text is left unchanged.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            if (sel_pos == 0) {
                content_temp_step5.setText("درجة " + strTempInput);
            } else if (sel_pos == 1) {
                if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + "درجة " + strTempInput + " / " +
                            stringHash.get("string_194") + "درجة " + strTempInput_Heating);
                } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + "درجة " + strTempInput);
                } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_194") + "درجة " + strTempInput_Heating);
                }
            }
        } else {
            if (sel_pos == 0) {
                content_temp_step5.setText(strTempInput + " " + strTmpSymbol);
            } else if (sel_pos == 1) {
                if (!cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + " " + strTempInput + " " + strTmpSymbol + " / " +
                            stringHash.get("string_194") + " " + strTempInput_Heating + " " + strTmpSymbol);
                } else if (!cb_cooling.isChecked() && cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_193") + " " + strTempInput + " " + strTmpSymbol);
                } else if (cb_cooling.isChecked() && !cb_heating.isChecked()) {
                    content_temp_step5.setText(stringHash.get("string_194") + " " + strTempInput_Heating + " " + strTmpSymbol);
                }
            }
        }

        content_product_type_step5 = (TextView) findViewById(R.id.content_product_type_step5);
        content_product_type_step5.setText(strProductTypeName);

        // For "Wall mounted" in these nation codes, only the displayed label changes.
        // strProductTypeName itself keeps its value.
        if (strProductTypeName.equals("Wall mounted") && (strNationCode.equals("CR") || strNationCode.equals("DO") || strNationCode.equals("EC") || strNationCode.equals("SV") || strNationCode.equals("GT") || strNationCode.equals("HN") || strNationCode.equals("JM") || strNationCode.equals("NI") || strNationCode.equals("PA") || strNationCode.equals("PR"))) {
            content_product_type_step5.setText("Split Inverter");
        }
        content_electricity_price_step5 = (TextView) findViewById(R.id.content_electricity_price_step5);
        // The price is shown as the rate, then the currency, then "/kWh". Both values are used as
        // given, with no formatting.
        content_electricity_price_step5.setText(strElectronicRate + " " + strNationMoney + "/kWh");

        txt_inverter.setText(strInvSale_model);

        ////////////////////////////////////////////////////// Output /////////////////////////////////////////////////////////////////////

        txt_result_infomation = (TextView) findViewById(R.id.txt_result_infomation);
        txt_result_infomation.setText(stringHash.get("string_88"));

        layer__result_title.setText(stringHash.get("string_85"));

        // COMPLEX_UNIT_PX expects pixels, so the 13dp size is converted with dpTopx first.
        if (strNationCode.equals("MM"))
            layer__result_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTopx(13));

        txt_result_condition_title = (TextView) findViewById(R.id.txt_result_condition_title);
        txt_result_condition_title.setText(stringHash.get("string_133"));

        txt_youcansave = (TextView) findViewById(R.id.txt_youcansave);
        txt_youcansave.setText(stringHash.get("string_87"));

        txt_result_condition_content = (TextView) findViewById(R.id.txt_result_condition_content);
        // The string_91 text is parsed as HTML, then the view is hidden immediately.
        txt_result_condition_content.setText(Html.fromHtml(stringHash.get("string_91")));
        txt_result_condition_content.setVisibility(View.GONE);

        {
            // The heights are given in dp and converted to pixels, so they scale with screen
            // density: 84dp for li_first_ani and 700dp for layer_step6.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(84));
            params.height = dpTopx(84);
            li_first_ani.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(700));
            layer_step6.setLayoutParams(params);

            txt_year_before.setVisibility(View.GONE);
            txt_year_after.setVisibility(View.GONE);

            // setHdpiLayers runs after the default sizes are set here, so any sizes it sets are
            // not overwritten by this block.
            if (isHdpi)
                setHdpiLayers();
        }

        // The output fields are reset on each call so that a repeated step5 does not append to the
        // previous run's lists.
        timeString = "";
        timeStringHeating = "";
        monthString = "";
        monthStringHeating = "";
        String strTmpTime = "";
        String strTmpTime_Heating = "";
        String strTmpMonth = "";
        String strTmpMonth_Heating = "";

        if (!isStandard) {
            IMLog.d("MainActivity", "not isStandard");
            // CheckTime
            for (int nTmpIndex = 0; nTmpIndex < timeArray.length; nTmpIndex++) {
                // Time text works differently from month text: every slot, including the last, is
                // followed by a comma. For example, {true,false,true} with names X,Y,Z gives
                // timeString "X,,Z," and strTmpTime "1,3,". Indices are reported 1-based.
                if (timeArray[nTmpIndex]) {
                    strTmpTime += String.valueOf(nTmpIndex + 1) + ",";
                    timeString += timeStringArray[nTmpIndex] + ",";
                } else {
                    timeString += ",";
                }
            }
            for (int nTmpIndex = 0; nTmpIndex < timeArray_heating.length; nTmpIndex++) {
                if (timeArray_heating[nTmpIndex]) {
                    strTmpTime_Heating += String.valueOf(nTmpIndex + 1) + ",";
                    timeStringHeating += timeStringArray_heating[nTmpIndex] + ",";
                } else {
                    timeStringHeating += ",";
                }
            }

            // Checkmonth
            for (int nTmpIndex = 0; nTmpIndex < monthArray.length; nTmpIndex++) {
                // Month text keeps one slot per month, and empty slots mark unselected months.
                // Only the last month gets no trailing comma, so there are always length-1
                // separators. With names A,B,C: {true,false,true} gives "A,,C" and
                // {true,true,false} gives "A,B,".
                if (monthArray[nTmpIndex]) {
                    strTmpMonth += String.valueOf(nTmpIndex + 1) + ",";
                    if (nTmpIndex == monthArray.length - 1) {
                        monthString += monthStringArray[nTmpIndex];
                    } else {
                        monthString += monthStringArray[nTmpIndex] + ",";
                    }
                } else {
                    if (nTmpIndex != monthArray.length - 1)
                        monthString += ",";
                }
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray_heating.length; nTmpIndex++) {
                if (monthArray_heating[nTmpIndex]) {
                    strTmpMonth_Heating += String.valueOf(nTmpIndex + 1) + ",";
                    if (nTmpIndex == monthArray_heating.length - 1) {
                        monthStringHeating += monthStringArray_heating[nTmpIndex];
                    } else {
                        monthStringHeating += monthStringArray_heating[nTmpIndex] + ",";
                    }

                } else {
                    if (nTmpIndex != monthArray_heating.length - 1)
                        monthStringHeating += ",";
                }
            }
        } else {
            IMLog.d("MainActivity", "isStandard");
            // In standard mode the selection arrays are ignored. Every index counts as selected,
            // so strSelTime becomes "1,2,...,n" and every name appears.
            for (int nTmpIndex = 0; nTmpIndex < timeArray.length; nTmpIndex++) {
                strTmpTime += String.valueOf(nTmpIndex + 1) + ",";
                timeString += timeStringArray[nTmpIndex] + ",";
            }

            for (int nTmpIndex = 0; nTmpIndex < timeArray_heating.length; nTmpIndex++) {
                strTmpTime_Heating += String.valueOf(nTmpIndex + 1) + ",";
                timeStringHeating += timeStringArray_heating[nTmpIndex] + ",";
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray.length; nTmpIndex++) {
                strTmpMonth += String.valueOf(nTmpIndex + 1) + ",";
                if (nTmpIndex == monthArray.length - 1) {
                    monthString += monthStringArray[nTmpIndex];
                } else {
                    monthString += monthStringArray[nTmpIndex] + ",";
                }
            }

            for (int nTmpIndex = 0; nTmpIndex < monthArray_heating.length; nTmpIndex++) {
                strTmpMonth_Heating += String.valueOf(nTmpIndex + 1) + ",";
                if (nTmpIndex == monthArray_heating.length - 1) {
                    monthStringHeating += monthStringArray_heating[nTmpIndex];
                } else {
                    monthStringHeating += monthStringArray_heating[nTmpIndex] + ",";
                }
            }
        }
        // Each collected list ends with a comma, which this cuts off, so "1,3," becomes "1,3". If
        // no entry was selected, or an array is empty, the list is "" and substring(0, -1) throws
        // StringIndexOutOfBoundsException. In the non-standard branch, at least one time and one
        // month must therefore be selected for both cooling and heating before this runs.
        strSelTime = strTmpTime.substring(0, strTmpTime.length() - 1);
        strSelTimeHeating = strTmpTime_Heating.substring(0, strTmpTime_Heating.length() - 1);
        strSelMonth = strTmpMonth.substring(0, strTmpMonth.length() - 1);
        strSelMonthHeating = strTmpMonth_Heating.substring(0, strTmpMonth_Heating.length() - 1);

        IMLog.d("MainActivity", strSelTime);
        IMLog.d("MainActivity", strSelTimeHeating);
        IMLog.d("MainActivity", strSelMonth);
        IMLog.d("MainActivity", strSelMonthHeating);

        // Result views are hidden before the calculation starts, so nothing partial shows while
        // the task runs. layer_black is shown for the duration of the calculation.
        layer__result_image.setVisibility(View.INVISIBLE);
        layer__result_image_innner.setVisibility(View.INVISIBLE);
        txt_youcansave.setVisibility(View.INVISIBLE);
        li_two_ani.setVisibility(View.GONE);
        img_result_year1.setVisibility(View.INVISIBLE);
        txt_result_year_value_2.setVisibility(View.INVISIBLE);
        txt_result_year2.setVisibility(View.INVISIBLE);
        txt_result_money2.setVisibility(View.INVISIBLE);
        img_result_year2.setVisibility(View.INVISIBLE);
        img_result_year3.setVisibility(View.INVISIBLE);

        layer_black.setVisibility(View.VISIBLE);

        // The selection strings above are computed before execute, so they are in place when the
        // task starts. A task instance can only be executed once, so a new one is created for each
        // call.
        new AsyncTaskPayback().execute();
    }

    /**
     * getRACPayback_new runs on a background thread. setPayback runs afterwards in onPostExecute,
     * on the UI thread, so it is the place where views may be touched with the results.
     */
    private class AsyncTaskPayback extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setPayback();
        }

        @Override
        protected Void doInBackground(Void... values) {
            getRACPayback_new();
            return null;
        }

    }
}
