/*
 * Serializable holder for one heating result, pairing a region and product name with an
 * electricity rate, an investment return, an annual saving and two energy consumption figures. It
 * only stores and returns values, with no checks.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.io.Serializable;

public class AwhpHeatResultData implements Serializable {

    private String installationRegion;
    private String productName;
    private double electRate;
    /**
     * The two whole-number results are int, so callers must convert before setting; casting 4.7 to
     * int, for example, stores 4.
     */
    private int investmentReturn;
    private int annulEnergySaving;
    /**
     * HPWH and electric-heater consumption are kept side by side as doubles, so both can be
     * compared from one object.
     */
    private double energyConsumpitonHPWH;
    private double energyConsumpitonElectHeater;

    /**
     * An unset region or product name returns null, and unset numbers return 0.
     */
    public String getInstallationRegion() {
        return installationRegion;
    }

    public void setInstallationRegion(String installationRegion) {
        this.installationRegion = installationRegion;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getElectRate() {
        return electRate;
    }

    public void setElectRate(double electRate) {
        this.electRate = electRate;
    }

    public int getInvestmentReturn() {
        return investmentReturn;
    }

    public void setInvestmentReturn(int investmentReturn) {
        this.investmentReturn = investmentReturn;
    }

    public int getAnnulEnergySaving() {
        return annulEnergySaving;
    }

    public void setAnnulEnergySaving(int annulEnergySaving) {
        this.annulEnergySaving = annulEnergySaving;
    }

    public double getEnergyConsumpitonHPWH() {
        return energyConsumpitonHPWH;
    }

    public void setEnergyConsumpitonHPWH(double energyConsumpitonHPWH) {
        this.energyConsumpitonHPWH = energyConsumpitonHPWH;
    }

    public double getEnergyConsumpitonElectHeater() {
        return energyConsumpitonElectHeater;
    }

    public void setEnergyConsumpitonElectHeater(double energyConsumpitonElectHeater) {
        this.energyConsumpitonElectHeater = energyConsumpitonElectHeater;
    }

}
