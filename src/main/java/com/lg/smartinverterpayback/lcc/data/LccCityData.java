/*
 * Public-field record for one city: state and city codes and names, zone, co2.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccCityData {

    public String state_code, state_name;
    public String city_code, city_name;
    public long zone;
    public double co2;

    public LccCityData() {}
}
