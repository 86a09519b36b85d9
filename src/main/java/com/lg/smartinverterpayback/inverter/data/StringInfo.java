/*
 * Gson model for one code, name and value triple of strings; fields stay null when their keys are
 * missing.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class StringInfo {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
