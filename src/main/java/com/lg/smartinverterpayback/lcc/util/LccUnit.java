/*
 * Turns the unit choices stored through Config into display labels, and converts user-entered
 * capacities and temperatures. Each label method reads one int under a LccKeyString key. It then
 * either switches on the LccKeyString codes or uses the int directly as an index into a
 * string-array resource, so the stored int must lie within that array. coolUnitLoad and
 * heatUnitLoad append the area label from unitArea. The capacity converters return strings, and
 * the temperature converters use BigDecimal arithmetic.
 */
package com.lg.smartinverterpayback.lcc.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;

import java.math.BigDecimal;
import java.math.MathContext;

import static com.lg.smartinverterpayback.lcc.util.LccKeyString.*;

public class LccUnit {
    private static final String TAG = "LccUnit";

    /**
     * Returned by the capacity converters for empty input, before any parsing happens.
     */
    private static final String ZERO = "0";

    // outdoor temperature unit
    public static String C(Context context) {
        // Returns the label for code 0 or 1, and an empty string for any other stored value.
        int unit_list = Config.getInt(LCC_UNIT_TEMPERATURE, context);

        switch (unit_list) {
            case LCC_UNIT_TEMPERATURE_C:
                return context.getString(R.string.title_unit_temp_sub1);
            case LCC_UNIT_TEMPERATURE_F:
                return context.getString(R.string.title_unit_temp_sub2);

            default:
                return "";
        }
    }

    public static String LccCurrency(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_CURRENCY, context);

        String[] lcc_currency_list = context.getResources().getStringArray(R.array.lcc_currency_list);

        // A stored index outside lcc_currency_list throws ArrayIndexOutOfBoundsException instead
        // of falling back to a default.
        return lcc_currency_list[unit_list];
    }

    public static String coolLoad(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_COOL_CAPACITY, context);

        String[] lcc_cool_capacity_list = context.getResources().getStringArray(R.array.lcc_cool_capacity_list);

        return lcc_cool_capacity_list[unit_list];
    }

    // 냉방 용량 및 단위
    public static String coolUnitLoad(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_COOL_CAPACITY, context);

        String[] lcc_cool_capacity_list = context.getResources().getStringArray(R.array.lcc_cool_capacity_list);

        String area = unitArea(context);

        // KW and RT join the capacity label and the area label with "/", while KB and KC use the
        // lcc_comma string. An unknown code gives "".
        switch (unit_list) {
            case LCC_UNIT_COOL_CAPACITY_KW:
            case LCC_UNIT_COOL_CAPACITY_RT:
                return lcc_cool_capacity_list[unit_list] + "/" + area;
            case LCC_UNIT_COOL_CAPACITY_KB:
            case LCC_UNIT_COOL_CAPACITY_KC:
                return lcc_cool_capacity_list[unit_list] + context.getString(R.string.lcc_comma) + area;

            default:
                return "";
        }
    }

    public static String coolLoadTokW(Context context, String coolCap) {
        String coolValue;

        int unit_list = Config.getInt(LCC_UNIT_COOL_CAPACITY, context);

        // Null or empty input returns "0". Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(coolCap)) {
            Log.d(TAG, "coolLoadTokW empty");
            return ZERO;
        }

        double capacity = Double.valueOf(coolCap);

        switch (unit_list) {
            case LCC_UNIT_COOL_CAPACITY_KW:
                break;
            case LCC_UNIT_COOL_CAPACITY_KB:
                // Example: 10 becomes 10 * 252 / 860 = 2520 / 860, about 2.9302.
                capacity = (capacity * 252) / 860;
                break;
            case LCC_UNIT_COOL_CAPACITY_RT:
                // Example: 1 becomes 3024 / 860, about 3.5163.
                capacity = (capacity * 3024) / 860;
                break;
            case LCC_UNIT_COOL_CAPACITY_KC:
                // Example: 8600 gives 8600 / 860 = 10.0.
                capacity = capacity / 860;
                break;

            // Kilowatts and unknown codes return the parsed value unchanged, so "5" comes back as
            // "5.0".
            default:
                break;
        }

        // No rounding is applied, so results look like "2.9302325581395348" or "10.0".
        coolValue = String.valueOf(capacity);

        return coolValue;
    }

    public static String heatLoad(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_HEAT_CAPACITY, context);

        String[] lcc_heat_capacity_list = context.getResources().getStringArray(R.array.lcc_heat_capacity_list);

        return lcc_heat_capacity_list[unit_list];
    }

    public static String heatUnitLoad(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_HEAT_CAPACITY, context);

        String[] lcc_heat_capacity_list = context.getResources().getStringArray(R.array.lcc_heat_capacity_list);

        String area = unitArea(context);

        switch (unit_list) {
            case LCC_UNIT_HEAT_CAPACITY_KW:
            case LCC_UNIT_HEAT_CAPACITY_HP:
                return lcc_heat_capacity_list[unit_list] + "/" + area;
            case LCC_UNIT_HEAT_CAPACITY_KB:
            case LCC_UNIT_HEAT_CAPACITY_KC:
                return lcc_heat_capacity_list[unit_list] + context.getString(R.string.lcc_comma) + area;

            default:
                return "";
        }
    }

    public static String heatLoadTokW(Context context, String heatCap) {
        String heatValue;

        int unit_list = Config.getInt(LCC_UNIT_HEAT_CAPACITY, context);

        if (TextUtils.isEmpty(heatCap)) {
            Log.d(TAG, "heatLoadTokW empty");
            return ZERO;
        }

        double capacity = Double.valueOf(heatCap);

        switch (unit_list) {
            case LCC_UNIT_HEAT_CAPACITY_KW:
                break;
            case LCC_UNIT_HEAT_CAPACITY_KB:
                // This uses the same factor as the cooling KB case, so 10 gives about 2.9302.
                capacity = (capacity * 252) / 860;
                break;
            case LCC_UNIT_HEAT_CAPACITY_HP:
                // Example: 5 gives 14.0.
                capacity = capacity * 2.8;
                break;
            case LCC_UNIT_HEAT_CAPACITY_KC:
                capacity = capacity / 860;
                break;

            default:
                break;
        }

        heatValue = String.valueOf(capacity);

        return heatValue;
    }

    /**
     * Shared by coolUnitLoad and heatUnitLoad for the text that follows the capacity label.
     */
    public static String unitArea(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_AREA, context);

        String[] lcc_unit_area_list = context.getResources().getStringArray(R.array.lcc_unit_area_list);

        return lcc_unit_area_list[unit_list];
    }

    public static String unitCoolEff(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_COOL_EFF, context);

        String[] lcc_unit_COOLEFF = context.getResources().getStringArray(R.array.lcc_unit_cool_eff);

        return lcc_unit_COOLEFF[unit_list];
    }

    public static String unitGasLng(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_GAS_LNG, context);

        String[] lcc_gas_lng_list = context.getResources().getStringArray(R.array.lcc_gas_lng_list);

        return lcc_gas_lng_list[unit_list];
    }

    public static String unitGasLpg(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_GAS_LPG, context);

        String[] lcc_gas_lpg_list = context.getResources().getStringArray(R.array.lcc_gas_lpg_list);

        return lcc_gas_lpg_list[unit_list];
    }

    public static String unitOil(Context context) {
        int unit_list = Config.getInt(LCC_UNIT_OIL, context);

        String[] lcc_oil_list = context.getResources().getStringArray(R.array.lcc_oil_list);

        return lcc_oil_list[unit_list];
    }

    public static boolean isStateCountry(String countryCode) {
        // Only one code is listed. A null countryCode returns false, because equals(null) is
        // false.
        String[] countryCodeList = new String[]{USA_COUNTRY_CODE};
        for (int i = 0; i < countryCodeList.length; i++) {
            if (countryCodeList[i].equals(countryCode)) {
                return true;
            }
        }
        return false;
    }

    public static double convertFtoC(double temperature) {
        // new BigDecimal(double) keeps the full binary value, and the division rounds to seven
        // significant digits. So 98.6 gives 37.0, and 212 gives 100.0.
        double cTemp = new BigDecimal(temperature).subtract(BigDecimal.valueOf(32.0)).divide(BigDecimal.valueOf(1.8), MathContext.DECIMAL32).doubleValue();
        return cTemp;
    }

    public static double convertCtoF(double temperature) {
        // BigDecimal.valueOf uses the double's shortest string form, and no rounding context is
        // applied. So 37 gives 37 * 1.8 + 32 = 98.6 exactly.
        double fTemp = BigDecimal.valueOf(temperature).multiply(BigDecimal.valueOf(1.8)).add(BigDecimal.valueOf(32.0)).doubleValue();
        return fTemp;
    }

    public static String lccYear(Context context) {

        int unit_list = Config.getInt(LCC_YEAR, context);

        // A stored 0 gives "10" and 1 gives "15". Any other value, including a negative one,
        // yields "20".
        return (unit_list == 0 ? "10" : (unit_list == 1 ? "15" : "20"));
    }

}
