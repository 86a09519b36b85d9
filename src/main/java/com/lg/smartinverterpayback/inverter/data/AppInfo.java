/*
 * Gson model for one app entry with its id, OS and version; each field stays null when its key is
 * missing.
 */
package com.lg.smartinverterpayback.inverter.data;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("app_id")
    public String  app_id;
    @SerializedName("app_os")
    public String  app_os;
    @SerializedName("app_version")
    public String  app_version;
}
