package com.lg.smartinverterpayback.inverter.util;

/**
 * Holds the current language code in one static field shared across the process; it is null until
 * setStrLangCode is called.
 */
public class Globals {

    public static String strLangCode;

    public static String getStrLangCode() {
        return strLangCode;
    }

    public static void setStrLangCode(String strLangCode) {
        Globals.strLangCode = strLangCode;
    }
}
