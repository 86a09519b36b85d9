/*
 * Value holder for one database row, filled by setData from a Cursor by column position. Four text
 * columns identify the row, and five numeric ones hold the hours, building load, COP and the two
 * costs.
 */
package com.lg.smartinverterpayback.dualfuel.data;

import android.database.Cursor;

import com.lg.smartinverterpayback.awhp.data.AwhpAppData;

public class DualFuelEBPData implements AwhpAppData{

    public String region = null;
    public String hpCapacity = null;
    public String iduType = null;
    public String outdoorTemp = null;
    public double hour = 0;
    public double cop = 0;
    public double buildingLoad = 0;
    public double hpHeatingCost = 0;
    public double gfBlowerCost = 0;

    @Override
    public void setData(Cursor data) {
        region = data.getString(0);
        hpCapacity = data.getString(1);
        iduType = data.getString(2);
        outdoorTemp = data.getString(3);
        hour = data.getDouble(4);
        // Column 5 goes to buildingLoad and column 6 to cop, the reverse of the field order. The
        // query's column order must follow this.
        buildingLoad = data.getDouble(5);
        cop = data.getDouble(6);
        hpHeatingCost = data.getDouble(7);
        gfBlowerCost = data.getDouble(8);
    }
}
