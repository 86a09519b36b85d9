/*
 * Gson model that pairs an electricity title with its unit text; both default to empty strings.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class ElectricPriceInfo {
    @SerializedName("electric_title")
    public String electric_title = "";
    @SerializedName("electric_unit")
    public String electric_unit = "";
}
