/*
 * Holds one boolean mode flag plus cooling and heating data, each both as an LccPeriodData and as
 * a list of boolean arrays. Every getter returns the stored reference itself, so a caller that
 * changes a returned list changes this object's state too.
 */
package com.lg.smartinverterpayback.lcc.data;

import java.util.ArrayList;

public class LccStep4Data {
    /**
     * Read through getMode rather than an is-prefixed getter.
     */
    private boolean mode;
    private LccPeriodData coolingPeriodData;
    private LccPeriodData heatingPeriodData;
    /**
     * The class neither sizes nor checks these arrays, so their length and meaning are set by
     * whoever fills the list.
     */
    private ArrayList<boolean[]> coolingPeriodArrayList;
    private ArrayList<boolean[]> heatingPeriodArrayList;

    public boolean getMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public LccPeriodData getCoolingPeriodData() {
        return coolingPeriodData;
    }

    public void setCoolingPeriodData(LccPeriodData coolingPeriodData) {
        this.coolingPeriodData = coolingPeriodData;
    }

    public LccPeriodData getHeatingPeriodData() {
        return heatingPeriodData;
    }

    public void setHeatingPeriodData(LccPeriodData heatingPeriodData) {
        this.heatingPeriodData = heatingPeriodData;
    }

    public ArrayList<boolean[]> getCoolingPeriodArrayList() {
        return coolingPeriodArrayList;
    }

    public void setCoolingPeriodArrayList(ArrayList<boolean[]> coolingPeriodArrayList) {
        this.coolingPeriodArrayList = coolingPeriodArrayList;
    }

    public ArrayList<boolean[]> getHeatingPeriodArrayList() {
        return heatingPeriodArrayList;
    }

    public void setHeatingPeriodArrayList(ArrayList<boolean[]> heatingPeriodArrayList) {
        this.heatingPeriodArrayList = heatingPeriodArrayList;
    }

}
