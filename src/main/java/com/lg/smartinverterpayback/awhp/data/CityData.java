/*
 * Holds one city row read from a database cursor, with its electricity cost, and is also the
 * element type of the city list in WeatherData.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class CityData implements AwhpAppData {
    public String city_code;
    public String city_name;
    public String country_code;
    public String region;
    public double elect_cost;

    @Override
    public void setData(Cursor cursor) {
        // Columns are read by position, so the query must return code, name, country code, region
        // and cost in this order.
        city_code = cursor.getString(0);
        city_name = cursor.getString(1);
        country_code = cursor.getString(2);
        region = cursor.getString(3);
        elect_cost = cursor.getDouble(4);
    }
}
