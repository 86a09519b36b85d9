/*
 * Holds the figures for one system choice as a plain serializable bean: a selection flag, an int
 * type code, incentive, maintenance, install and material costs, and three arrays of summed energy
 * amounts for cooling, heating and hot water. Each setter stores what it is given and each getter
 * returns it, with no checks and no derived values.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance, its three double arrays included, can be written
 * out with Java serialization.
 */
public class AwhpSystemData implements Serializable {

    /**
     * select system item
     */
    private boolean selected;

    /**
     * select incentive data
     */
    private double incentiveCost;

    /**
     * select system type
     */
    private int systemType;

    /**
     * select sum of cool energy amount
     */
    private double[] coolSumAmount;

    /**
     * select sum of heat energy amount
     */
    private double[] heatSumAmount;

    /**
     * select sum of DHW energy amount
     */
    private double[] dhwSumAmount;

    /**
     * select sum of maintenance cost
     */
    private double maintenanceCost;

    /**
     * select sum of install cost
     */
    private double installCost;

    /**
     * select sum of material cost
     */
    private double materialCost;

    /**
     * select system price
     */
    private double price;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getIncentiveCost() {
        return incentiveCost;
    }

    public void setIncentiveCost(double incentiveCost) {
        this.incentiveCost = incentiveCost;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into it changes this object;
     * it is null until the setter is called.
     */
    public double[] getCoolSumAmount() {
        return coolSumAmount;
    }

    /**
     * Keeps a reference to the caller's array, so later changes the caller makes show through
     * here; its length is not checked against the other two arrays.
     */
    public void setCoolSumAmount(double[] coolSumAmount) {
        this.coolSumAmount = coolSumAmount;
    }

    /**
     * Same sharing as the cooling array: the stored reference is returned.
     */
    public double[] getHeatSumAmount() {
        return heatSumAmount;
    }

    public void setHeatSumAmount(double[] heatSumAmount) {
        this.heatSumAmount = heatSumAmount;
    }

    /**
     * Same sharing as the cooling array: the stored reference is returned.
     */
    public double[] getDhwSumAmount() {
        return dhwSumAmount;
    }

    public void setDhwSumAmount(double[] dhwSumAmount) {
        this.dhwSumAmount = dhwSumAmount;
    }

    public double getMaintenanceCost() {
        return maintenanceCost;
    }

    public void setMaintenanceCost(double maintenanceCost) {
        this.maintenanceCost = maintenanceCost;
    }

    public double getInstallCost() {
        return installCost;
    }

    public void setInstallCost(double installCost) {
        this.installCost = installCost;
    }

    public double getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(double materialCost) {
        this.materialCost = materialCost;
    }
}
