/*
 * Holds one model's factory and buyer names and its material, install and maintenance costs, read
 * from a cursor row.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class ModelPriceData implements AwhpAppData {
    public String factoryModelName;
    public String buyerModelName;
    public double materialCost;
    public double installCost;
    public double maintainCost;

    @Override
    public void setData(Cursor cursor) {
        // Column order is fixed: the two name strings at 0 and 1, then the three costs at 2 to 4.
        factoryModelName = cursor.getString(0);
        buyerModelName = cursor.getString(1);
        materialCost = cursor.getDouble(2);
        installCost = cursor.getDouble(3);
        maintainCost = cursor.getDouble(4);
    }
}
