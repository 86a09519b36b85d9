/*
 * Plain holder of five public string fields, with no behaviour.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccVersionData {
    public String model_url;
    public String system_url;
    public String curve_url;
    public String product_version;
    public String country_version;
}
