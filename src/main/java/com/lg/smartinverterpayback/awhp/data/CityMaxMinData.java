/*
 * Holds a city's maximum and minimum temperature, taken from cursor columns 0 and 1 in that order.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class CityMaxMinData implements AwhpAppData {
    public double maxTemp;
    public double minTemp;

    @Override
    public void setData(Cursor cursor) {
        maxTemp = cursor.getDouble(0);
        minTemp = cursor.getDouble(1);
    }
}
