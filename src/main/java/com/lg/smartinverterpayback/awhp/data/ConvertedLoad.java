/*
 * Holds converted cooling, heating and hot-water load values as plain public fields.
 */
package com.lg.smartinverterpayback.awhp.data;

public class ConvertedLoad {

    /**
     * Cooling
     */
    public double convertCoolLoad;

    /**
     * Heating
     */
    public double convertHeatLoad;

    /**
     * DHW
     */
    public double convertDHWLoad;
}
