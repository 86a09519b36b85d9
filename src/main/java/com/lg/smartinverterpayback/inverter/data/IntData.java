/*
 * Gson model of the top-level data response: lists of languages, nations and apps, each with its
 * own count string, plus pack data, a language pack response and a pack version. No field has a
 * default, so any key missing from the JSON leaves null. The counts are separate strings and are
 * never checked against the list sizes.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IntData {
    @SerializedName("language_count")
    public String language_count;
    @SerializedName("language_list")
    public ArrayList<LanguageInfo> language_list;
    @SerializedName("nation_count")
    public String nation_count;
    @SerializedName("nation_list")
    public ArrayList<NationInfo> nation_list;
    @SerializedName("app_count")
    public String app_count;
    @SerializedName("app_list")
    public ArrayList<AppInfo> app_list;
    @SerializedName("pack_data")
    public String pack_data;
    @SerializedName("language_pack_response")
    public String language_pack_response;

    @SerializedName("pack_version")
    public String pack_version;


}
