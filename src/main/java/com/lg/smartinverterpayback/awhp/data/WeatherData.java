/*
 * Firestore's toObject fills these public fields from a country document: url, code, version,
 * therma and the city list.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.util.List;

public class WeatherData {
    public String url;
    public String country_code;
    public String version;
    public int therma;
    public List<CityData> city_list;
}
