package com.lg.smartinverterpayback.lcc.data;

/**
 * Mostly string values. Only the pump and ct fields are ints, and they stay 0 until assigned.
 */
public class LccSystemData {
    // CODE
    public String systemCode;

    // NAME
    public String systemName;

    // TYPE
    public String systemType;

    // PI Capacity
    public String piCapacity;

    // Pump CW
    public int pumpCW;

    /**
     * Pump values as int, 0 until set.
     */
    public int pumpCHW;

    public int pumpHot;

    // Ct
    public int ctCW;

    // EER
    public String eer;

    // COP
    public String cop;

    // BOILER_HEAT
    public String boiler_heat;

    // WATER HEAT
    public String water_heat;

    // WATER COOLING
    public String water_cool;

    // EFF
    public String eff;

    // ODU PI/HEAT
    public String odu_pi_heat;

    // VENT ELECT HEAT
    public String vent_elect_heat;

    // VENT GAS HEAT
    public String vent_gas_heat;
}
