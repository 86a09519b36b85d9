/*
 * Gson model for one nation: its name and image, currency, length and temperature settings,
 * version and file names for product and weather data, and its regions. Every value arrives as a
 * string, including counts and versions, so numeric use needs parsing first.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NationInfo {

    @SerializedName("nation_code")
    public String nation_code = "";
    @SerializedName("nation_name")
    public String nation_name = "";
    /**
     * Unlike most fields here, nation_en, nation_length, nation_temperature and region_list have
     * no initializer and stay null when the JSON omits them.
     */
    @SerializedName("nation_en")
    public String nation_en;
    @SerializedName("nation_image")
    public String nation_image = "";
    @SerializedName("nation_currency")
    public String nation_currency = "";
    @SerializedName("nation_data_version")
    public String nation_data_version = "";
    @SerializedName("nation_length")
    public String nation_length;
    @SerializedName("nation_out_temp")
    public String nation_out_temp = "";
    @SerializedName("nation_set_temp")
    public String nation_set_temp = "";
    @SerializedName("nation_temperature")
    public String nation_temperature;
    @SerializedName("nation_btp")
    public String nation_btp = "";
    @SerializedName("nation_load")
    public String nation_load = "";
    @SerializedName("nation_product_version")
    public String nation_product_version = "";
    @SerializedName("nation_product_file")
    public String nation_product_file = "";
    @SerializedName("nation_weather_version")
    public String nation_weather_version = "";
    @SerializedName("nation_weather_file")
    public String nation_weather_file = "";
    /**
     * region_count is a separate string and is not tied to the actual size of region_list.
     */
    @SerializedName("region_count")
    public String region_count = "";
    @SerializedName("region_list")
    public ArrayList<CityInfo> region_list;
}
