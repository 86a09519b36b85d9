/*
 * Mutable holder for the choices of the expense step: operation mode, load strings, efficiency, a
 * selected model, list positions with matching LccSystemData entries, cooling EER, heating COP and
 * state flags. Most fields are public and written directly; selectModel is reached only through
 * its getter and setter.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.util.ArrayList;

public class LccExpendData {

    public int operationMode;
    public String heatLoad, coolLoad;
    public double efficiency;

    private LccModelData selectModel;

    public int systemTypePos, iduPos, heatingPos;
    public double heatingCOP, coolEER;
    public double iduTotalPI;

    public LccSystemData systemTypeData, iduData;
    public LccSystemData heatingData, venData;

    public int venPos;
    public double venTotalPI;
    public ArrayList<LccSystemData> systemDataList;
    public String type;

    /**
     * coolingOnly starts false and the three first-entered flags start true; within this class
     * only setCoolingOnly changes any of them.
     */
    public boolean coolingOnly = false;
    public boolean heatingFirstEntered = true;
    public boolean firstEntered = true;
    public boolean venFirstEntered = true;

    public LccExpendData() {
        systemDataList = new ArrayList<>();
    }

    public LccModelData getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(LccModelData selectModel) {
        this.selectModel = selectModel;
    }

    /**
     * The double overload stores any value, with no "-" check.
     */
    public void setCoolEER(double coolEER) {
        this.coolEER = coolEER;
    }

    public void setHeatingCOP(double heatingCOP) {
        this.heatingCOP = heatingCOP;
    }

    /** The system table holds a number or "-"; "-" keeps the current value. */
    public void setCoolEER(String coolEER) {
        // Any other text goes to Double.valueOf, so "3.2" sets 3.2. A non-numeric string throws
        // NumberFormatException, and null throws NullPointerException from equals.
        if (!coolEER.equals("-")) this.coolEER = Double.valueOf(coolEER);
    }

    /**
     * Same rule for heatingCOP: "-" leaves it unchanged, while "4.1" sets 4.1.
     */
    public void setHeatingCOP(String heatingCOP) {
        if (!heatingCOP.equals("-")) this.heatingCOP = Double.valueOf(heatingCOP);
    }


    public double getHeatingCOP() {
        return heatingCOP;
    }

    public double getCoolEER() {
        return coolEER;
    }



    public void setSystemTypeData(LccSystemData systemTypeData) {
        this.systemTypeData = systemTypeData;
    }

    public void setHeatingData(LccSystemData heatingData) {
        this.heatingData = heatingData;
    }

    public void setIduData(LccSystemData iduData) {
        this.iduData = iduData;
    }

    public void setVenData(LccSystemData venData) {
        this.venData = venData;
    }

    public boolean isCoolingOnly() {
        return coolingOnly;
    }

    public void setCoolingOnly(boolean coolingOnly) {
        this.coolingOnly = coolingOnly;
    }
}
