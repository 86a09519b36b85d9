/*
 * Gson model for one language, holding its code and its name; both stay null when the keys are
 * missing.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class LanguageInfo {
    @SerializedName("language_code")
    public String language_code;
    @SerializedName("language_name")
    public String language_name;
}
