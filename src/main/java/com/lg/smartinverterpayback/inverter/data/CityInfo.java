/*
 * Gson model for one region with its code, name and two electricity charges, all held as strings.
 * Each field starts empty and stays that way when the JSON omits its key.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class CityInfo {
    @SerializedName("region_code")
    public String  region_code = "";
    @SerializedName("region_name")
    public String  region_name = "";

    @SerializedName("region_electric_charge")
    public String  region_electric_charge = "";
    @SerializedName("region_industry_electric_charge")
    public String  region_industry_electric_charge = "";
}
