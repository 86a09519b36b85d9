/*
 * Public-field record for a country with its region, url, version and cities; city_list starts as
 * an empty list.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.util.ArrayList;
import java.util.List;

public class LccCountryData {

    public String country_code;
    public String country_name;
    public String region;
    public String url;
    public String version;

    public List<LccCityData> city_list;

    public LccCountryData() {
        city_list = new ArrayList<>();
    }
}
