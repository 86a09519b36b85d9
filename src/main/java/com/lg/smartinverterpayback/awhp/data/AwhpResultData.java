/*
 * Serializable result bundle holding a list of AwhpSystemData, five named system slots (gas, oil,
 * electric, pellet and LG), heating and cooling temperatures, heat and cool hours, a selected
 * model name and three LWT integers. Getters and setters pass values straight through with no
 * checks. Unset objects read null and unset numbers read 0.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes the list and the five system objects, so AwhpSystemData must
 * be Serializable, or writeObject throws NotSerializableException.
 */
public class AwhpResultData implements Serializable {

    /**
     * The setter stores the caller's list itself, not a copy, so later changes the caller makes to
     * that list show up here too.
     */
    private ArrayList<AwhpSystemData> AwhpSystemDataList;

    /**
     * These five slots sit next to the list, but nothing in this class links them to its entries,
     * so each one must be set separately.
     */
    private AwhpSystemData systemGas;
    private AwhpSystemData systemOil;
    private AwhpSystemData systemElectric;
    private AwhpSystemData systemPellet;
    private AwhpSystemData systemLG;

    /**
     * Temperatures are doubles, unlike the int LWT fields and hour counts, so fractional values
     * such as 7.5 are kept exactly.
     */
    private double heatOutdoorTemp;
    private double heatNoHeatingTemp;
    private double coolOutdoorTemp;
    private double coolNoCoolingTemp;

    /**
     * Hour counts are int, so a fractional hour total has to be rounded or cast by the caller
     * before it is passed to setHeatHours or setCoolHours.
     */
    private int heatHours;
    private int coolHours;

    /**
     * Null until setSelectModel is called.
     */
    private String selectModel;
    private int heatLWT;
    private int coolLWT;
    private int dhwLWT;

    public ArrayList<AwhpSystemData> getAwhpSystemDataList() {
        return AwhpSystemDataList;
    }

    public void setAwhpSystemDataList(ArrayList<AwhpSystemData> arrayList) {
        this.AwhpSystemDataList = arrayList;
    }

    public AwhpSystemData getSystemGas() {
        return systemGas;
    }

    public void setSystemGas(AwhpSystemData systemGas) {
        this.systemGas = systemGas;
    }

    public AwhpSystemData getSystemOil() {
        return systemOil;
    }

    public void setSystemOil(AwhpSystemData systemOil) {
        this.systemOil = systemOil;
    }

    public AwhpSystemData getSystemElectric() {
        return systemElectric;
    }

    public void setSystemElectric(AwhpSystemData systemElectric) {
        this.systemElectric = systemElectric;
    }

    public AwhpSystemData getSystemPellet() {
        return systemPellet;
    }

    public void setSystemPellet(AwhpSystemData systemPellet) {
        this.systemPellet = systemPellet;
    }

    public AwhpSystemData getSystemLG() {
        return systemLG;
    }

    public void setSystemLG(AwhpSystemData systemLG) {
        this.systemLG = systemLG;
    }

    public int getCoolHours() {
        return coolHours;
    }

    public void setCoolHours(int coolHours) {
        this.coolHours = coolHours;
    }

    public int getHeatHours() {
        return heatHours;
    }

    public void setHeatHours(int heatHours) {
        this.heatHours = heatHours;
    }

    public String getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(String selectModel) {
        this.selectModel = selectModel;
    }

    public int getHeatLWT() {
        return heatLWT;
    }

    public void setHeatLWT(int heatLWT) {
        this.heatLWT = heatLWT;
    }

    public int getCoolLWT() {
        return coolLWT;
    }

    public void setCoolLWT(int coolLWT) {
        this.coolLWT = coolLWT;
    }

    public int getDhwLWT() {
        return dhwLWT;
    }

    public void setDhwLWT(int dhwLWT) {
        this.dhwLWT = dhwLWT;
    }

    public double getHeatOutdoorTemp() {
        return heatOutdoorTemp;
    }

    public double getHeatNoHeatingTemp() {
        return heatNoHeatingTemp;
    }

    public double getCoolOutdoorTemp() {
        return coolOutdoorTemp;
    }

    public double getCoolNoCoolingTemp() {
        return coolNoCoolingTemp;
    }

    public void setHeatOutdoorTemp(double heatOutdoorTemp) {
        this.heatOutdoorTemp = heatOutdoorTemp;
    }

    public void setHeatNoHeatingTemp(double heatNoHeatingTemp) {
        this.heatNoHeatingTemp = heatNoHeatingTemp;
    }

    public void setCoolOutdoorTemp(double coolOutdoorTemp) {
        this.coolOutdoorTemp = coolOutdoorTemp;
    }

    public void setCoolNoCoolingTemp(double coolNoCoolingTemp) {
        this.coolNoCoolingTemp = coolNoCoolingTemp;
    }

}
