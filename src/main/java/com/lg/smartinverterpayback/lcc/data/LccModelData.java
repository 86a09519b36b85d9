/*
 * Serializable record of one model row, so it can travel in Intent extras between Step5Fragment
 * and LccModelSearchActivity.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.io.Serializable;

public class LccModelData implements LccAppData, Serializable {

    public String region, systemCode, modelName, systemType;
    public double coolCapacity;
    public double heatCapacity;
    public double coolPI, heatPI;
    public int location, oudType;
    public double iduFlow;

    public LccModelData() {}
}
