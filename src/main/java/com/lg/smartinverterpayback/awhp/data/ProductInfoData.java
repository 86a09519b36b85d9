/*
 * Holds one product row read from a cursor: type codes, factory and buyer model names, sound
 * figures, eer, cop and scop values, and material, install and maintenance costs.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class ProductInfoData implements AwhpAppData {
    public String productType;
    public int modelType;
    public int supplyType;
    public String factoryModelName;
    /**
     * designCoolTC, designHeatTC and the two suitable flags are not filled by setData, so they
     * stay 0.0 and false until assigned directly.
     */
    public double designCoolTC;
    public double designHeatTC;
    public boolean suitableCoolCap;
    public boolean suitableHeatCap;
    public int ratedSound;
    public int noiseSound;
    public double eer_1;
    public double eer_2;
    public double cop_1;
    public double cop_2;
    public double scop;
    public String buyerModelName;
    public double materialCost;
    public double installCost;
    public double maintainCost;

    @Override
    public void setData(Cursor cursor) {
        // Column order differs from field order: buyerModelName follows factoryModelName at column
        // 4, and the three costs take columns 12 to 14.
        productType = cursor.getString(0);
        modelType = cursor.getInt(1);
        supplyType = cursor.getInt(2);
        factoryModelName = cursor.getString(3);
        buyerModelName = cursor.getString(4);
        ratedSound = cursor.getInt(5);
        noiseSound = cursor.getInt(6);
        eer_1 = cursor.getDouble(7);
        eer_2 = cursor.getDouble(8);
        cop_1 = cursor.getDouble(9);
        cop_2 = cursor.getDouble(10);
        scop = cursor.getDouble(11);
        materialCost = cursor.getDouble(12);
        installCost = cursor.getDouble(13);
        maintainCost = cursor.getDouble(14);
    }
}
