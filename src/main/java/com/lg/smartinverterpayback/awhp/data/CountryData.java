/*
 * Holds one country row read from a cursor: name, code, version string, a CO2 value, a flag string
 * and the therma int.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class CountryData implements AwhpAppData {
    public String countryName;
    public String countryCode;
    public String version;
    public double co2;
    public String flag;
    public int therma;

    @Override
    public void setData(Cursor cursor) {
        // Columns 0 to 5 are read by position, so the query must list them in this exact order.
        countryName = cursor.getString(0);
        countryCode = cursor.getString(1);
        version = cursor.getString(2);
        co2 = cursor.getDouble(3);
        flag = cursor.getString(4);
        therma = cursor.getInt(5);
    }
}
