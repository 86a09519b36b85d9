package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;

public class MainActivity extends Activity {

    private Cursor                  cursor 			            = null;
    private CheckBox                cb_cooling;
    private CheckBox cb_heating;
    private double                  dConventionalOnOffkWh;
    private double                  dLGInverterkWh;
    private double                  dCLGPecent;
    private double                  dSelectedCapacityVal;
    private SQLiteDatabase 			db;
    private String					sqlString 			        = "";

    private SharedPreferences prefs;
    private String					strSelMonth 			    = "";
    private String					strSelTime 			        = "";
    private String 					strLangCode 			    = "";//언어
    private String 					strNationCode 			    = "";//국가
    private String					strNationTempOut		    = "";//외부온도
    private String					strNationTempSet		    = "";//내부설정
    private String					strNationBtp		        = "";//balance temp
    private String					strNationMax		        = "";//max capacity

    private String 					strTemp 				    = "";//온도
    private String 					strElectronicRate 		    = "";//전기요금

    private String 					strInvFactory_model		    = "";//인버터공장모델명
    private String 					strInvSale_model		    = "";//인버터판매용모델명
    private String 					strInvRatingW			    = "";//인버터용량
    private String 					strInvConsumW			    = "";//인버터소비전력
    private String 					strInvA			            = "";//인버터 a계수
    private String 					strInvB			            = "";//인버터 b계수
    private String 					strInvC			            = "";//인버터 c계수
    private String 					strInvD			            = "";//인버터 d계수
    private String 					strStdFactory_model		    = "";//기준공장모델명
    private String 					strStdSale_model		    = "";//기준판매용모델명
    private String 					strStdRatingW			    = "";//기준용량
    private String 					strStdConsumW			    = "";//기준소비전력
    private String 					strStdA			            = "";//기준 a계수
    private String 					strStdB			            = "";//기준 b계수
    private String 					strStdC			            = "";//기준 c계수
    private String 					strStdD			            = "";//기준 d계수
    private String strPriceInv;
    private String strPriceStd;
    private String strPriceStd1;
    private String strPriceStd2;
    private String strPriceStd3;
    private String strTempInput;
    private String strMaxTemp;
    private String strMinTemp;
    private ArrayList<ProductInfo> invProductList;
    private ArrayList<ProductInfo> stdProductList;
    private int invPosition;
    private int stdPosition;
    private ArrayList<Double> stdList;
    private ArrayList<Double> invList;
    private int sel_pos;
    private EditText edit_none_select5_3_1_2;
    private ImageView ivUnitChange, ivUnitChange_1;
    private EditText edit_none_select_1_capacity1, edit_none_select_1_capacity2, edit_none_select_1_capacity3;
    private EditText edit_none_select_1, edit_none_select_1_1, edit_none_select_1_2, edit_none_select_1_3;
    private String citySeq;
    private TextView layer_step_3_content;
    Double a;
    Double b;
    Double c;

    /**
     * 선택된 인버터/기준 제품과 날씨 데이터로 소비전력량과 비용을 계산
     */
    private void getRACPayback_new() {

        // invPosition must be a valid index into invProductList. Every field is a string that is
        // parsed further down.
        strInvFactory_model  = invProductList.get(invPosition).factory_model;
        strInvSale_model     = invProductList.get(invPosition).sale_model;
        strInvRatingW        = invProductList.get(invPosition).rating_w;
        strInvConsumW        = invProductList.get(invPosition).consum_w;
        strInvA              = invProductList.get(invPosition).a;
        strInvB              = invProductList.get(invPosition).b;
        strInvC              = invProductList.get(invPosition).c;
        strInvD              = invProductList.get(invPosition).d;
        // With no standard list, the inverter model and fixed coefficients stand in. strStdConsumW
        // is not set here, because both branches below always assign it.
        if(stdProductList != null && stdProductList.size() > 0) {
            strStdFactory_model  = stdProductList.get(stdPosition).factory_model;
            strStdSale_model     = stdProductList.get(stdPosition).sale_model;
            strStdRatingW        = invProductList.get(invPosition).rating_w;
            strStdConsumW        = stdProductList.get(stdPosition).consum_w;
            strStdA             = stdProductList.get(stdPosition).a;
            strStdB             = stdProductList.get(stdPosition).b;
            strStdC             = stdProductList.get(stdPosition).c;
            strStdD             = stdProductList.get(stdPosition).d;
        }else{
            strStdFactory_model  = invProductList.get(invPosition).factory_model;
            strStdSale_model     = invProductList.get(invPosition).sale_model;
            strStdRatingW        = invProductList.get(invPosition).rating_w;
            strStdA             = "0.000628571";
            strStdB             = "0.705904762";
            strStdC             = "0.507428571";
            strStdD             = "-0.213333333";
        }

        IMLog.d("MainActivity", "strMaxTemp:" + strMaxTemp);
        IMLog.d("MainActivity", "strMinTemp:" + strMinTemp);
        // Only strMaxTemp is tested for a comma, but both limits are rewritten with dots so that
        // Double.valueOf can parse them further down.
        if(strMaxTemp.contains(",")){
            IMLog.d("MainActivity","yes");
            strMinTemp = strMinTemp.replaceAll(",",".");
            strMaxTemp= strMaxTemp.replaceAll(",",".");
        }else{
            IMLog.d("MainActivity","no");
        }

        IMLog.d("MainActivity", "strMaxTemp:" + strMaxTemp);
        IMLog.d("MainActivity", "strMinTemp:" + strMinTemp);


        double flStdRatingW = 0;

        /** 인버터로 선택된 제품정보를 이용하여 기준제품의 소비전력  */
        double flUnit = 1;
        // Cooling with sel_pos 1 takes the divisor straight from the field, with no unit handling.
        // Example: rating 3500 / 3.2 = 1093.750.
        if(sel_pos == 1 && cb_cooling.isChecked()){
            flUnit = Double.valueOf(edit_none_select5_3_1_2.getText().toString());
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab(Double.valueOf(strStdRatingW)/flUnit);
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(strStdRatingW)/flUnit);
            }
        }else{
            double edit_capacity = 0;
            double edit_capacity1 = 0;
            double edit_capacity2 = 0;
            double edit_capacity3 = 0;

            boolean isBtu = prefs.getBoolean("KEY_IS_BTU_UNIT", false);
            boolean isBtuTmp = ivUnitChange.isSelected();
            boolean isBtuTmp2 = ivUnitChange_1.isSelected();

            String string = layer_step_3_content.getText().toString();
           // For IN, the layer text decides how many unit fields are read. Text that matches none
           // of the three leaves every capacity at 0. Other nations read the single field.
           if(strNationCode.equals("IN")){
               if(string.equals("Multi (1 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
               }else if(string.equals("Multi (2 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
                   edit_capacity2 = Double.valueOf(edit_none_select_1_2.getText().toString());
               }else if(string.equals("Multi (3 Unit)")){
                   edit_capacity1 = Double.valueOf(edit_none_select_1_1.getText().toString());
                   edit_capacity2 = Double.valueOf(edit_none_select_1_2.getText().toString());
                   edit_capacity3 = Double.valueOf(edit_none_select_1_3.getText().toString());
               }
           }else{
                edit_capacity = Double.valueOf(edit_none_select_1.getText().toString());
           }

            /** 입력받은 값을 단위에 따라 Wh 로 바꿔준다 */
            if(strNationCode.equals("IN")){
                if(isBtuTmp2 && isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = edit_capacity1 / 3.412;
                        edit_capacity2 = edit_capacity2 / 3.412;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }else if(!isBtuTmp2 && !isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = edit_capacity2 * 3.412;
                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = edit_capacity1 * 3.412;
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = edit_capacity2 * 3.412;
                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;

                        edit_capacity3 = edit_capacity3 * 3.412;
                        edit_capacity3 = Math.pow(edit_capacity3, 2) * -0.02 + edit_capacity3 * 1.12;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }else if(!isBtuTmp2 && isBtu) {
                    if(string.equals("Multi (1 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;
                    }else if(string.equals("Multi (2 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;
                    }else if(string.equals("Multi (3 Unit)")){
                        edit_capacity1 = Math.pow(edit_capacity1, 2) * -0.02 + edit_capacity1 * 1.12;
                        edit_capacity1 = edit_capacity1 / 3.412;

                        edit_capacity2 = Math.pow(edit_capacity2, 2) * -0.02 + edit_capacity2 * 1.12;
                        edit_capacity2 = edit_capacity2 / 3.412;

                        edit_capacity3 = Math.pow(edit_capacity3, 2) * -0.02 + edit_capacity3 * 1.12;
                        edit_capacity3 = edit_capacity3 / 3.412;
                    }
                }
                edit_capacity = edit_capacity1 + edit_capacity2 + edit_capacity3;
            }else if(isBtuTmp && isBtu) {
                // For the fourth combination, isBtuTmp set and isBtu clear, the entered value is
                // kept unchanged. The same holds for the IN branch.
                edit_capacity = edit_capacity / 3.412;
            }else if(!isBtuTmp && !isBtu) {
                // The value is scaled up, bent by the quadratic, then scaled back. Example: 3.0
                // becomes 10.236, then 9.369, then 2.746.
                edit_capacity = edit_capacity * 3.412;
                edit_capacity = Math.pow(edit_capacity, 2) * -0.02 + edit_capacity * 1.12;
                edit_capacity = edit_capacity / 3.412;
            }else if(!isBtuTmp && isBtu) {
                // Here the quadratic is applied to the raw input before dividing. Example: 10.0
                // becomes 9.2, then 2.696.
                edit_capacity = Math.pow(edit_capacity, 2) * -0.02 + edit_capacity * 1.12;
                edit_capacity = edit_capacity / 3.412;
            }

            /**
             * 기준 소비전력 소수점 계산
             */
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab(Double.valueOf(strStdRatingW)/edit_capacity  );
            } else {
                // For IN, the standard consumption is summed per unit from fixed ratings keyed by
                // the unit field text, not from strStdRatingW. Any text other than 12000, 18000 or
                // 24000 leaves that rating at 0.
                if(strNationCode.equals("IN")) {
                    String strunit1 = edit_none_select_1_capacity1.getText().toString();
                    String strunit2 = edit_none_select_1_capacity2.getText().toString();
                    String strunit3 = edit_none_select_1_capacity3.getText().toString();
                    Double edit_std_capacity = 0.0;
                    Double edit_std_capacity1 = 0.0;
                    Double edit_std_capacity2 = 0.0;
                    Double edit_std_capacity3 = 0.0;
                    Double consum_unit1 = 0.0;
                    Double consum_unit2 = 0.0;
                    Double consum_unit3 = 0.0;
                    if(strunit1.equals("12000"))
                        edit_std_capacity1 = 3500.0;
                    else if(strunit1.equals("18000"))
                        edit_std_capacity1 = 5200.0;
                    else if(strunit1.equals("24000"))
                        edit_std_capacity1 = 7000.0;
                    if(strunit2.equals("12000"))
                        edit_std_capacity2 = 3500.0;
                    else if(strunit2.equals("18000"))
                        edit_std_capacity2 = 5200.0;
                    else if(strunit2.equals("24000"))
                        edit_std_capacity2 = 7000.0;
                    if(strunit3.equals("12000"))
                        edit_std_capacity3 = 3500.0;
                    else if(strunit3.equals("18000"))
                        edit_std_capacity3 = 5200.0;
                    else if(strunit3.equals("24000"))
                        edit_std_capacity3 = 7000.0;
                    // Units beyond the selected count are never divided and add 0. Example: 3500 /
                    // 3517.0 is about 0.995.
                    if(string.equals("Multi (1 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                    }else if(string.equals("Multi (2 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                        consum_unit2 = edit_std_capacity2/edit_capacity2;
                    }else if(string.equals("Multi (3 Unit)")){
                        consum_unit1 = edit_std_capacity1/edit_capacity1;
                        consum_unit2 = edit_std_capacity2/edit_capacity2;
                        consum_unit3 = edit_std_capacity3/edit_capacity3;
                    }
                    Log.d("MainActivity", "unit1 : "+consum_unit1);
                    Log.d("MainActivity", "unit2 : "+consum_unit2);
                    Log.d("MainActivity", "unit3 : "+consum_unit3);

                    edit_std_capacity = consum_unit1 + consum_unit2 + consum_unit3;
                    strStdConsumW = String.format("%.3f",edit_std_capacity);
                    Log.d("MainActivity", "strStdConsumW : "+strStdConsumW);
                }else
                    strStdConsumW = String.format("%.3f",Double.valueOf(strStdRatingW)/edit_capacity  );
            }
        }

        // String.format uses the default locale and may write a comma decimal separator.
        // Double.valueOf only accepts a dot.
        if(strStdConsumW.contains(",")){
            strStdConsumW = strStdConsumW.replaceAll(",",".");
        }
        /**
         * 인버터 관련 변수들을 Kw 단위로 바꿔준다.
         */
        double flInvConsumW = 0.0f;
        double flStdConsumW = 0.0f;
        double flInvRatingW = 0.0f;
        double flStdRatingW1 = 0.0f;
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvConsumW)/1000)));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdConsumW)/1000)));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvRatingW)/1000)));
            flStdRatingW1 = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdRatingW)/1000)));
            // Example: max 120 with inverter and standard both at 3.5 kW gives 1.2. The result is
            // rounded to three places.
            flStdRatingW = Integer.valueOf(strNationMax)*flInvRatingW/100/flStdRatingW1;
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(flStdRatingW)));
        } else {
            // Each watt value is divided by 1000 and rounded to three places before use. Example:
            // 1150 becomes 1.150.
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strInvConsumW)/1000 )));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strStdConsumW)/1000 )));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strInvRatingW)/1000 )));
            flStdRatingW1 = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(strStdRatingW)/1000 )));
            flStdRatingW = Integer.valueOf(strNationMax)*flInvRatingW/100/flStdRatingW1;
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f", flStdRatingW )));
        }

        // This scales the selected capacity against the inverter rating in kW. Example: 12000 *
        // 0.000293071 * 0.8 = 2.8135, and divided by 3.5 gives 0.804.
        double capcacity = dSelectedCapacityVal*0.000293071*0.8 / flInvRatingW;

        /**
         * 입력 온도와 외부온도의 차이를 기준 온도차에 대한 비율로 계산
         */
        double ratio = 0.0f;
        int temp = 0;
        int mNationTempOut = 0;
        int tmpTemp;
        if("C".equals(strTemp)) {
            tmpTemp = Integer.valueOf(strTempInput);
            temp = Integer.valueOf(strNationTempOut) - tmpTemp;
        }else {
            // The Fahrenheit input is converted to Celsius, and the int cast truncates toward
            // zero. Example: 75 becomes 43 / 1.8 = 23.89, which becomes 23.
            tmpTemp = (int) ((Integer.valueOf(strTempInput)-32)/1.8);
            mNationTempOut = Integer.valueOf(strNationTempOut);
            IMLog.d("MainActivity", "섭씨:"+tmpTemp);
            temp = mNationTempOut - tmpTemp;
        }
        // The ratio compares the user's temperature gap with the nation's reference gap. Example:
        // out 35 and set 27 give 8, and an input of 24 gives 11 / 8 = 1.375. Because this is
        // double division, a zero gap gives Infinity or NaN rather than an exception.
        int standardTempVal = Integer.valueOf(strNationTempOut)-Integer.valueOf(strNationTempSet);
        ratio = (double)temp/standardTempVal;

        IMLog.d("MainActivity","SQL START");
        IMLog.d("MainActivity","flInvConsumW"+flInvConsumW);
        IMLog.d("MainActivity","flStdConsumW"+flStdConsumW);
        IMLog.d("MainActivity","flInvRatingW:"+flInvRatingW);
        IMLog.d("MainActivity","flStdRatingW:"+flStdRatingW1);
        IMLog.d("MainActivity",""+capcacity);
        IMLog.d("MainActivity",""+temp);
        IMLog.d("MainActivity",""+standardTempVal);
        IMLog.d("MainActivity",""+ratio);
        IMLog.d("MainActivity","SQL END");

        // strSelMonth and strSelTime are spliced into IN (...) and must already be comma-separated
        // lists. citySeq picks the VALUE_ column, and the nation code picks the table.
        sqlString = new StringBuffer()
                .append("SELECT mm,dd,tt,VALUE_" + citySeq)
                .append(" FROM "+strNationCode+"_weather")
                .append(" WHERE mm in (" + strSelMonth + ") AND tt in ("+strSelTime+")")
                .append(" ORDER BY mm,dd,tt")
                .toString();
        IMLog.d("MainActivity",sqlString);
        cursor = db.rawQuery(sqlString, null);

        double sumStdKW = 0.0f;
        double sumInvKW = 0.0f;

        // The lists are rebuilt on every call, so values from earlier runs are dropped.
        stdList = new ArrayList<Double>();
        invList = new ArrayList<Double>();
        while(cursor.moveToNext()) {
            int m = cursor.getInt(0);
            int d = cursor.getInt(1);
            int st = cursor.getInt(2);
            double temperature = cursor.getDouble(3);
            // Rows below 16 degrees use a factor of 1 and the rest use the temperature ratio. A
            // row at exactly 16 takes the ratio here but falls into the lower branch of the load
            // formula below.
            double t = temperature<16?1:ratio;
            double v = 0;

            if(temperature>16) {
                // Load is measured from the balance temperature, scaled by the max temperature
                // above 16 and by the min temperature at or below it. The sign is flipped below so
                // that readings under the balance temperature give a positive load. Example:
                // balance 24, max 11, reading 35 gives 1.0.
                v = (temperature-Double.valueOf(strNationBtp))/Double.valueOf(strMaxTemp);
            } else {
                v = -(temperature- Double.valueOf(strNationBtp))/Double.valueOf(strMinTemp);
            }

            // 인버터 부하율
            double invLoad = 0;
            if(v>0) {
                // Load is a percentage of strNationMax and is capped at 1. Example: t 1, v 0.5,
                // max 120 gives 0.6. A load that is not positive stays 0, so that row adds
                // nothing.
                invLoad = t*v*Double.valueOf(strNationMax)/100;
                if(invLoad>1) invLoad = 1;
            } else {
                invLoad = 0;
            }

            double invKWh = 0.0f;
            if(invLoad>0) {
                // The cubic uses the product's a to d coefficients. The result is multiplied by
                // consumption in kW and summed once per cursor row.
                invKWh = Double.valueOf(strInvA) + Double.valueOf(strInvB)*invLoad + Double.valueOf(strInvC)*invLoad*invLoad + Double.valueOf(strInvD)*invLoad*invLoad*invLoad;
            }
            invKWh = invKWh*flInvConsumW;
            sumInvKW = sumInvKW + invKWh;

            double stdKWh = 0.0f;

            // 기준제품 부하율
            v = t*v;
            if(v>0) {
                v = v*capcacity;
                if(v>1) v = 1;
            } else {
                v = 0;
            }

            if(v>0) {
                stdKWh = Double.valueOf(strStdA) + Double.valueOf(strStdB)*v + Double.valueOf(strStdC)*v*v + Double.valueOf(strStdD)*v*v*v;
            }
            stdKWh = stdKWh*flStdConsumW;
            sumStdKW = sumStdKW + stdKWh;
        }
        cursor.close();
        dConventionalOnOffkWh = sumStdKW;
        dLGInverterkWh = sumInvKW;
        // Inverter energy is shown as a percent of conventional energy. A zero conventional sum
        // gives Infinity or NaN.
        dCLGPecent = (sumInvKW / sumStdKW) * 100;
        if(strNationCode.equals("IN")){
            // IN starts its cost line at 0.0 instead of a purchase price. Every unit's term adds
            // the same total conventional energy cost.
            stdList.add(Double.valueOf("0.0"));
            String string = layer_step_3_content.getText().toString();
            if(string.equals("Multi (1 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }else if(string.equals("Multi (2 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                b = Double.valueOf(strPriceStd2) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }else if(string.equals("Multi (3 Unit)")){
                a = Double.valueOf(strPriceStd1) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                b = Double.valueOf(strPriceStd2) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
                c = Double.valueOf(strPriceStd3) + Double.valueOf(strElectronicRate) * dConventionalOnOffkWh;
            }

            stdList.add(a+b+c);
        }else{
            stdList.add(Double.valueOf(strPriceStd));
            stdList.add(Double.valueOf(strPriceStd)+Double.valueOf(strElectronicRate)* dConventionalOnOffkWh);
        }
        // Each list holds two points, the purchase price and then the price plus energy cost.
        // Example: 500 + 0.2 * 1000 = 700.
        invList.add(Double.valueOf(strPriceInv));
        invList.add(Double.valueOf(strPriceInv)+Double.valueOf(strElectronicRate)* dLGInverterkWh);

        // The heating calculation runs after this one only for sel_pos 1 with heating unchecked.
        if(sel_pos == 1 && !cb_heating.isChecked()){
            getRACPayback_Heating_new();
        }

    }

}
