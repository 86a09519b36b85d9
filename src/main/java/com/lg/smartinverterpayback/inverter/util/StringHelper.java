package com.lg.smartinverterpayback.inverter.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number text helpers of the payback screens. */
public class StringHelper {

    /** A decimal comma (from String.format in a comma locale) becomes a dot, so the text parses. */
    public static String ChangeComma(String s) {
        return s.replace(',', '.');
    }

    /** A number text with thousands grouping, for display: "12000" gives "12,000", "3.516" stays "3.516". */
    public static String getMoneyFormat(String num) {
        return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US))
                .format(Double.parseDouble(ChangeComma(num.trim())));
    }
}
