/*
 * Value holder for one database row keyed by region and heat-pump capacity. setData reads the two
 * balance-point values by position from columns 2 and 3.
 */
package com.lg.smartinverterpayback.dualfuel.data;

import android.database.Cursor;

import com.lg.smartinverterpayback.awhp.data.AwhpAppData;

public class DualFuelTBPData implements AwhpAppData {

    public String region = null;
    public String hpCapacity = null;
    public double thermalBalancePoint = 0;
    public double setThermalBalancePoint = 0;

    @Override
    public void setData(Cursor data) {

        region = data.getString(0);
        hpCapacity = data.getString(1);
        thermalBalancePoint = data.getDouble(2);
        setThermalBalancePoint = data.getDouble(3);
    }
}
