package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
    private SQLiteDatabase db;
    private Cursor cursor = null;
    private String sqlString = "";

    private SharedPreferences prefs;

    private EditText edit_none_select_1;

    private ArrayList<ProductInfo> invProductList, stdProductList;

    private int invPosition, stdPosition;

    private CheckBox cb_cooling;

    private EditText edit_none_select5_3_1_2;

    private String strSelMonthHeating = "";
    private String strSelTimeHeating = "";

    private String strNationTemoOut_Heating = "";

    private String strNationCode = "";
    private String strNationBtp = "";
    private String strNationMax = "";
    private String strNationTempSet_Heating = "";

    private String strTemp = "";

    private String strElectronicRate = "";

    private String strTempInput_Heating;

    private String strInvFactory_model = "";
    private String strInvSale_model = "";
    private String strInvRating_WHeating = "";
    private String strInvConsumW_Heating = "";
    private String strInvA_Heating = "";
    private String strInvB_Heating = "";
    private String strInvC_Heating = "";
    private String strInvD_Heating = "";

    private String strStdFactory_model = "";
    private String strStdSale_model = "";
    private String strStdRatingW = "";
    private String strStdConsumW = "";
    private String strStdA = "";
    private String strStdB = "";
    private String strStdC = "";
    private String strStdD = "";

    private double dConventionalOnOffkWh_Heating;
    private double dLGInverterkWh_Heating;

    private double dCLGPecent_Heating;

    private String strPriceInv;
    private String strPriceStd;

    private ArrayList<Double> invListHeating;
    private ArrayList<Double> stdListHeating;

    private String strLangCode = "";
    private HashMap<String,String> stringHash;

    private String strCOP_Heating;
    private String strHeatingPowerInput;

    private String strMaxTemp;
    private String strMinTemp;
    private ArrayList<String> competitorTypeList;
    private ImageView ivUnitChange,ivUnitChange_1,ivUnitChange_2,ivUnitChange_3;
    private String citySeq;
    private int sel_pos,sel_competitor_pos;
    private double dSelectedCapacityVal;

    private void getRACPayback_Heating_new()
    {

        // Reads the inverter model at invPosition. The index must be inside invProductList, or get
        // throws before any field is set.
        ProductInfo invData = invProductList.get(invPosition);
        strInvFactory_model = invData.factory_model;
        strInvSale_model = invData.sale_model;
        strInvRating_WHeating = invData.rating_w_heating;

        strInvConsumW_Heating = invData.consum_w_heating;
        strInvA_Heating = invData.a_heating;
        strInvB_Heating = invData.b_heating;
        strInvC_Heating = invData.c_heating;
        strInvD_Heating = invData.d_heating;

        // With no conventional list, the conventional model names fall back to the inverter's. The
        // conventional consumption is always recomputed below from the efficiency entry.
        if(stdProductList!=null && stdProductList.size()>0) {
            ProductInfo stdData = stdProductList.get(stdPosition);
            strStdFactory_model = stdData.factory_model;
            strStdSale_model = stdData.sale_model;
            strStdRatingW = stdData.rating_w_heating;
            strStdConsumW = stdData.consum_w;
            strStdA = stdData.a_heating;
            strStdB = stdData.b_heating;
            strStdC = stdData.c_heating;
            strStdD = stdData.d_heating;
        }else
        {
            strStdFactory_model = invData.factory_model;
            strStdSale_model = invData.sale_model;
            strStdRatingW = invData.rating_w_heating;
        }


        // Whichever branch ran, the conventional rating ends up equal to the inverter heating
        // rating, so flStdRatingW equals flInvRatingW further down.
        strStdRatingW = invData.rating_w_heating;

        IMLog.d("MainActivity","strMaxTemp:"+strMaxTemp);
        IMLog.d("MainActivity","strMinTemp:"+strMinTemp);


        // Only strMaxTemp is checked, but both values get their decimal comma swapped for a dot.
        // Double.valueOf does not accept a comma, and strMinTemp is parsed as a divisor in the
        // loop.
        if(strMaxTemp.contains(",")){
            IMLog.d("MainActivity","yes");
            strMinTemp = strMinTemp.replaceAll(",",".");
            strMaxTemp = strMaxTemp.replaceAll(",",".");
        }else
        {
            IMLog.d("MainActivity","no");

        }
        IMLog.d("MainActivity","strMaxTemp:"+strMaxTemp);
        IMLog.d("MainActivity","strMinTemp:"+strMinTemp);

        // fixed part-load coefficients of the conventional unit
        strStdA = "0.000628571428571423";
        strStdB = "0.705904761904762";
        strStdC = "0.507428571428571";
        strStdD = "-0.213333333333333";

        //스펙 외기온도
        strNationTemoOut_Heating = "-10";


        // With -10 outdoor and 20 set point, iTempDiff is always -30.
        strNationTempSet_Heating = "20";


        // In this case the entered value is taken as a COP as it stands. The other branch converts
        // an EER according to the selected units.
        if(sel_pos ==1 && cb_cooling.isChecked())
        {
            double dSpecCOP = Double.valueOf(edit_none_select5_3_1_2.getText().toString());



            // Arabic locale codes go through getFormatArab. Elsewhere String.format uses the
            // default locale, which may print a decimal comma that the check below removes.
            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab((Double.valueOf(strStdRatingW) / dSpecCOP));
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / dSpecCOP));
            }
        }else {
            /**inverter EER 가져오기**/
            double dSpecEER = Double.valueOf(edit_none_select_1.getText().toString());


            boolean isBTU = prefs.getBoolean("KEY_IS_BTU_UNIT",false);
            boolean isTONG = ivUnitChange.isSelected();
            boolean isTONA = ivUnitChange_1.isSelected();
            boolean isChill = ivUnitChange_2.isSelected();
            boolean isJeong = ivUnitChange_3.isSelected();

            // convert the entered efficiency depending on the selected unit
            if(isTONG && isBTU)
            {
                dSpecEER = ((dSpecEER/3.412));
            }else if(!isTONG && !isBTU)
            {

                dSpecEER = (dSpecEER*3.412);

                double p = 2.00;
                double dd = Math.pow(dSpecEER,p);

                dSpecEER = ((1.12*dSpecEER + (-0.02*dd))/3.412);
            }else if(!isTONG && isBTU)
            {
                double p = 2.00;
                double dd = Math.pow(dSpecEER,p);

                dSpecEER = ((1.12*dSpecEER + (-0.02*dd))/3.412);

            }

            IMLog.d("MainActivity","dEER !!:"+dSpecEER);

            // For the competitor type equal to string_149, strCOP_Heating replaces the converted
            // value, so the unit conversion has no effect.
            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149")))
            {
                dSpecEER = Double.valueOf(strCOP_Heating);
            }

            if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
                strStdConsumW = getFormatArab((Double.valueOf(strStdRatingW) / dSpecEER));
            } else {
                strStdConsumW = String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / dSpecEER));
            }
        }

        if(strStdConsumW.contains(",")){
            strStdConsumW = strStdConsumW.replaceAll(",",".");
        }


        double flInvConsumW, flStdConsumW, flInvRatingW;
        double flStdRatingW;
        double dPerfomRate;
        double dSelectedCapacity;



        // Each value is converted to kW and rounded to three decimals by a string round trip.
        // ChangeComma keeps the result parseable when the formatter emits a comma.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvConsumW_Heating)/1000)));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdConsumW)/1000)));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strInvRating_WHeating)/1000)));
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(getFormatArab(Double.valueOf(strStdRatingW)/1000)));

            dPerfomRate = Double.valueOf(StringHelper.ChangeComma(getFormatArab((flInvRatingW *Integer.valueOf(strNationMax))/100/flStdRatingW))).doubleValue();

            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {
                dSelectedCapacity = (flInvRatingW);
            }
            else
            {
                // Other competitor types take 95% of the entered heating input power as their
                // capacity.
                dSelectedCapacity = Double.valueOf(strHeatingPowerInput) * 0.95;
            }
        } else {
            flInvConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strInvConsumW_Heating) / 1000))));
            flStdConsumW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strStdConsumW) / 1000))));
            flInvRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strInvRating_WHeating) / 1000))));
            flStdRatingW = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",Double.valueOf(Double.valueOf(strStdRatingW) / 1000))));

            dPerfomRate = Double.valueOf(StringHelper.ChangeComma(String.format("%.3f",flInvRatingW*Integer.valueOf(strNationMax)/100/flStdRatingW))).doubleValue();

            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))) {
                dSelectedCapacity = (flInvRatingW);
            }
            else
            {
                dSelectedCapacity = Double.valueOf(strHeatingPowerInput) * 0.95;
            }
        }


        /**required heating capacity relative to the conventional unit's capacity**/
        double dStdLoadRate = dSelectedCapacityVal * 252.0 / 860.0 * 0.66 / 1000.0 / (dSelectedCapacity * 0.66);


        int iMaxTemp;
        // A Fahrenheit input is converted to Celsius and truncated toward zero. For example, 50
        // becomes 10, so iMaxTemp = -10 - 10 = -20 and dLoadRatio = -20 / -30 = 0.667.
        if("C".equals(strTemp))
        {
            iMaxTemp = (Integer.valueOf(strNationTemoOut_Heating) - Integer.valueOf(strTempInput_Heating));
        }
        else
        {
            double dTempC = (Integer.valueOf(strTempInput_Heating) - 32) / 1.8;

            iMaxTemp = (Integer.valueOf(strNationTemoOut_Heating) - (int)dTempC);

            IMLog.d("MainActivity","섭씨:"+(int)dTempC);

        }

        int iTempDiff = (Integer.valueOf(strNationTemoOut_Heating) - Integer.valueOf(strNationTempSet_Heating));

        double dLoadRatio = (iMaxTemp / (double)iTempDiff);

        // The month and time strings are pasted in as the contents of the IN lists, and citySeq
        // picks the VALUE column. The result rows come back in month, day, hour order.
        sqlString = "SELECT mm,dd,tt,VALUE_"+citySeq
                +" FROM "+strNationCode+"_weather"
                +" WHERE mm in ("+strSelMonthHeating+")"
                +" AND tt in ("+strSelTimeHeating+")"
                +" ORDER BY mm,dd,tt";
        IMLog.d("MainActivity","SQL START");
        IMLog.d("MainActivity","flInvConsumW"+flInvConsumW);
        IMLog.d("MainActivity","flStdConsumW"+flStdConsumW);
        IMLog.d("MainActivity","flInvRatingW:"+flInvRatingW);
        IMLog.d("MainActivity","flStdRatingW:"+flStdRatingW);

        IMLog.d("MainActivity",""+dStdLoadRate);
        IMLog.d("MainActivity",""+iMaxTemp);
        IMLog.d("MainActivity",""+iTempDiff);

        IMLog.d("MainActivity",""+dLoadRatio);
        IMLog.d("MainActivity","SQL END");
        IMLog.d("MainActivity",sqlString);
        cursor = db.rawQuery(sqlString, null);

        double dInvPart, dTaePart;


        stdListHeating = new ArrayList<Double>();
        invListHeating = new ArrayList<Double>();


        double dCapacity;
        double dPower;
        double dStdCapacity;

        double dLofLT16;               // '1시간의부하율
        double dLofME16;            //'해당급기온도 부하비율

        double dTaePart_1;
        double dInvPartElec_fix = 0.0;
        double dTaePart_2;

        double dSepcTotalElec = 0;

        while (cursor.moveToNext()) {

            int mm =  cursor.getInt(0);
            int dd =  cursor.getInt(1);
            int tt =  cursor.getInt(2);
            double temp = cursor.getDouble(3);



            // Above 16 degrees the hourly ratio is 1.0; at or below it, dLoadRatio applies.
            dLofLT16 = (double)temp > 16.0 ? 1.0 : dLoadRatio;
            //16도 이하의 외기 부하 비율

            dLofME16 =(double)temp < 16.0 ? (((double)temp -Double.valueOf(strNationBtp))/Double.valueOf(strMinTemp)): 0.0;


            /**********STD 용량계산*********/
            dStdCapacity = (dLofME16) > 0.0 ? dSelectedCapacityVal * dLofME16 * 0.000293071 * 0.66 : 0.0;

            /*************Inverter*******************/
            if (dLofME16 > 0.0) {
                dCapacity = dLofLT16 * dLofME16 * (dSelectedCapacityVal * 252.0 / 860.0 * 0.66 / 1000.0) / (flInvRatingW * 0.66);
                dCapacity = (dCapacity > 1.0) ? 1.0 : dCapacity;

            } else {
                dCapacity = 0.0;
            }

            /******Inverter 1시간 사용량*******/
            dTaePart_1 = (dCapacity > 0.0 ? Double.valueOf(strInvA_Heating) + Double.valueOf(strInvB_Heating) * dCapacity
                    + Double.valueOf(strInvC_Heating) * dCapacity * dCapacity
                    + Double.valueOf(strInvD_Heating) * dCapacity * dCapacity * dCapacity : 0.0) * (double)flInvConsumW;

            // Sum over every returned hour of the curve value times consumption in kW.
            dInvPartElec_fix = dInvPartElec_fix + dTaePart_1;

            /*************Conventional (ON/OFF)************************/
            dInvPart = dLofLT16 * dLofME16;

            if (dInvPart > 0.0) {
                dTaePart = dInvPart * dStdLoadRate;
                dTaePart = (dTaePart > 1.0) ? 1.0 : dTaePart;

            } else {
                dTaePart = 0.0;
            }

            dTaePart_2 = dTaePart > 0.0 ? Double.valueOf(strStdA) + Double.valueOf(strStdB) * dTaePart
                    + Double.valueOf(strStdC) * dTaePart * dTaePart
                    + Double.valueOf(strStdD) * dTaePart * dTaePart * dTaePart : 0.0;

            // For string_149, the fixed conventional curve is scaled by the computed consumption.
            // Other types add either the full entered power or dTaePart of it.
            if(competitorTypeList.get(sel_competitor_pos).equals(stringHash.get("string_149"))){
                dPower = dTaePart_2 * (double)(flStdConsumW);
                dSepcTotalElec = dSepcTotalElec + dPower;
            }else {
                dPower = Double.valueOf(strHeatingPowerInput);

                // full input power only when the load exceeds 95% of it, otherwise the part-load share
                if (0.95 * dPower < dStdCapacity)
                    dSepcTotalElec = dSepcTotalElec + dPower;
                else
                    dSepcTotalElec = dSepcTotalElec + dTaePart * dPower;
            }
        }
        cursor.close();


        dConventionalOnOffkWh_Heating = dSepcTotalElec;
        dLGInverterkWh_Heating = (double)(dInvPartElec_fix);
        // If the query returns no rows, both totals stay 0 and this evaluates 0/0 to NaN.
        dCLGPecent_Heating = (100 * (dLGInverterkWh_Heating / dConventionalOnOffkWh_Heating));

        // Index 0 holds the purchase price, and index 1 holds the price plus the electricity rate
        // times the season's consumption.
        stdListHeating.add(Double.valueOf(strPriceStd));
        stdListHeating.add(Double.valueOf(strPriceStd)+Double.valueOf(strElectronicRate)*dConventionalOnOffkWh_Heating);
        invListHeating.add(Double.valueOf(strPriceInv));
        invListHeating.add(Double.valueOf(strPriceInv)+Double.valueOf(strElectronicRate)*dLGInverterkWh_Heating);
    }

}
