/*
 * Serializable holder for the load inputs, passed as an Intent extra to LccModelSearchActivity.
 * Loads, area and units are strings that default to "0", the two ints default to 0, and no setter
 * checks its input.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.io.Serializable;

public class LccStep2Data implements Serializable {

    /**
     * LccModelSearchActivity reads 1 as heating and any other value as cooling.
     */
    private int operationMode = 0;
    private int inputLoadType = 0;
    /**
     * Kept as text; LccModelSearchActivity converts it with LccUnit and Double.parseDouble, so
     * text that is not numeric after conversion fails there.
     */
    private String coolLoad = "0";
    private String heatLoad = "0";
    private String area = "0";
    private String coolUnit = "0";
    private String heatUnit = "0";

    public LccStep2Data() {}

    public int getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(int p_operationMode) {
        this.operationMode = p_operationMode;
    }

    public int getInputLoadType() {
        return inputLoadType;
    }

    public void setInputLoadType(int p_inputLoadType) {
        this.inputLoadType = p_inputLoadType;
    }

    public String getCoolLoad() {
        return coolLoad;
    }

    public void setCoolLoad(String coolLoad) {
        this.coolLoad = coolLoad;
    }

    public String getHeatLoad() {
        return heatLoad;
    }

    public void setHeatLoad(String heatLoad) {
        this.heatLoad = heatLoad;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCoolUnit() {
        return coolUnit;
    }

    public void setCoolUnit(String coolUnit) {
        this.coolUnit = coolUnit;
    }

    public String getHeatUnit() {
        return heatUnit;
    }

    public void setHeatUnit(String heatUnit) {
        this.heatUnit = heatUnit;
    }
}
