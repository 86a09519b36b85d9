/*
 * Holds the results of an energy calculation as plain fields. These are one-dimensional and
 * monthly two-dimensional arrays for cooling and heating, their sums, boiler and ventilation
 * totals, two balance points, and overall electricity and gas totals. No method computes anything:
 * each getter returns its field and each setter replaces it. The code that fills the object
 * therefore decides array lengths, units and how the sums relate to the arrays. With no declared
 * constructor, a new instance starts with every array null and every number 0.0.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccEnergyData {

    /**
     * Each cooling series is a separate array, and nothing here makes them share a length. Code
     * that indexes them together must get matching sizes from whatever filled them.
     */
    private double[] coolingSumLoad, coolingOduCOP, coolingOduPI, coolingIduPI, coolingCT, coolingPump, coolingVentilation, coolingTotalPI;
    /**
     * The class does not fix which index is the month, and since Java arrays of arrays need not be
     * rectangular, rows may differ in length.
     */
    private double[][] coolingMonthly;
    /**
     * Not recomputed from coolingTotalPI, so the two agree only if the code that sets them keeps
     * them in step.
     */
    private double coolingPISum;

    /**
     * Unlike cooling, heating adds a boiler array and splits ventilation into electric and gas
     * arrays.
     */
    private double[] heatingSumLoad, heatingOduCOP, heatingOduPI, heatingIduPI, heatingBoiler;
    private double[] heatingPump, heatingTotalPI, heatingVentilationElect, heatingVentilationGas;
    private double[][] heatingMonthly;
    /**
     * Like coolingPISum, heatingPISum is not derived from heatingTotalPI; a caller changing one
     * must update the other itself.
     */
    private double heatingPISum;

    /**
     * These scalars are stored apart from the boiler and ventilation arrays, and no method here
     * adds those arrays up.
     */
    private double heatingBoilerSum, ventilationElectSum, ventilationGasSum;

    /**
     * No range check; both stay 0.0 until set, which a reader cannot tell apart from a real zero.
     */
    private double thermalBalancePoint, economicBalancePoint;
    private double totalElect, totalGas;
    /**
     * Like every array field, it defaults to null, so reading it before setTotalMonthlySum gives
     * null rather than an empty array.
     */
    private double[] totalMonthlySum;


    public double[] getCoolingSumLoad() {
        return coolingSumLoad;
    }

    /**
     * Stores the caller's array reference without copying, so later writes by the caller change
     * what the getter returns. Every array setter here behaves the same way.
     */
    public void setCoolingSumLoad(double[] coolingSumLoad) {
        this.coolingSumLoad = coolingSumLoad;
    }


    public double[] getCoolingOduCOP() {
        return coolingOduCOP;
    }

    public void setCoolingOduCOP(double[] coolingOduCOP) {
        this.coolingOduCOP = coolingOduCOP;
    }

    public double[] getCoolingOduPI() {
        return coolingOduPI;
    }

    public void setCoolingOduPI(double[] coolingOduPI) {
        this.coolingOduPI = coolingOduPI;
    }

    public double[] getCoolingIduPI() {
        return coolingIduPI;
    }

    public void setCoolingIduPI(double[] coolingIduPI) {
        this.coolingIduPI = coolingIduPI;
    }

    public double[] getCoolingCT() {
        return coolingCT;
    }

    public void setCoolingCT(double[] coolingCT) {
        this.coolingCT = coolingCT;
    }

    public double[] getCoolingPump() {
        return coolingPump;
    }

    public void setCoolingPump(double[] coolingPump) {
        this.coolingPump = coolingPump;
    }

    public double[] getCoolingVentilation() {
        return coolingVentilation;
    }

    public void setCoolingVentilation(double[] coolingVentilation) {
        this.coolingVentilation = coolingVentilation;
    }

    public double[] getCoolingTotalPI() {
        return coolingTotalPI;
    }

    public void setCoolingTotalPI(double[] coolingTotalPI) {
        this.coolingTotalPI = coolingTotalPI;
    }

    public double[][] getCoolingMonthly() {
        return coolingMonthly;
    }

    /**
     * Only the outer reference is stored; the inner rows stay shared with the caller as well.
     */
    public void setCoolingMonthly(double[][] coolingMonthly) {
        this.coolingMonthly = coolingMonthly;
    }

    public double getCoolingPISum() {
        return coolingPISum;
    }

    public void setCoolingPISum(double coolingPISum) {
        this.coolingPISum = coolingPISum;
    }


    public double[] getHeatingSumLoad() {
        return heatingSumLoad;
    }

    public void setHeatingSumLoad(double[] heatingSumLoad) {
        this.heatingSumLoad = heatingSumLoad;
    }


    public double[] getHeatingOduCOP() {
        return heatingOduCOP;
    }

    public void setHeatingOduCOP(double[] heatingOduCOP) {
        this.heatingOduCOP = heatingOduCOP;
    }

    public double[] getHeatingOduPI() {
        return heatingOduPI;
    }

    public void setHeatingOduPI(double[] heatingOduPI) {
        this.heatingOduPI = heatingOduPI;
    }

    public double[] getHeatingIduPI() {
        return heatingIduPI;
    }

    public void setHeatingIduPI(double[] heatingIduPI) {
        this.heatingIduPI = heatingIduPI;
    }


    public double[] getHeatingBoiler() {
        return heatingBoiler;
    }

    public void setHeatingBoiler(double[] heatingBoiler) {
        this.heatingBoiler = heatingBoiler;
    }

    public double[] getHeatingPump() {
        return heatingPump;
    }

    public void setHeatingPump(double[] heatingPump) {
        this.heatingPump = heatingPump;
    }

    public double[] getHeatingTotalPI() {
        return heatingTotalPI;
    }

    public void setHeatingTotalPI(double[] heatingTotalPI) {
        this.heatingTotalPI = heatingTotalPI;
    }

    public double[] getHeatingVentilationElect() {
        return heatingVentilationElect;
    }

    public void setHeatingVentilationElect(double[] heatingVentilationElect) {
        this.heatingVentilationElect = heatingVentilationElect;
    }

    public double[] getHeatingVentilationGas() {
        return heatingVentilationGas;
    }

    public void setHeatingVentilationGas(double[] heatingVentilationGas) {
        this.heatingVentilationGas = heatingVentilationGas;
    }

    public double[][] getHeatingMonthly() {
        return heatingMonthly;
    }

    public void setHeatingMonthly(double[][] heatingMonthly) {
        this.heatingMonthly = heatingMonthly;
    }

    public double getHeatingPISum() {
        return heatingPISum;
    }

    public void setHeatingPISum(double heatingPISum) {
        this.heatingPISum = heatingPISum;
    }

    public double getHeatingBoilerSum() {
        return heatingBoilerSum;
    }

    public void setHeatingBoilerSum(double heatingBoilerSum) {
        this.heatingBoilerSum = heatingBoilerSum;
    }

    public double getVentilationElectSum() {
        return ventilationElectSum;
    }

    public void setVentilationElectSum(double ventilationElectSum) {
        this.ventilationElectSum = ventilationElectSum;
    }

    public double getVentilationGasSum() {
        return ventilationGasSum;
    }

    public void setVentilationGasSum(double ventilationGasSum) {
        this.ventilationGasSum = ventilationGasSum;
    }

    public double getTotalElect() {
        return totalElect;
    }

    public void setTotalElect(double totalElect) {
        this.totalElect = totalElect;
    }

    public double getTotalGas() {
        return totalGas;
    }

    public void setTotalGas(double totalGas) {
        this.totalGas = totalGas;
    }

    public double[] getTotalMonthlySum() {
        return totalMonthlySum;
    }

    public void setTotalMonthlySum(double[] totalMonthlySum) {
        this.totalMonthlySum = totalMonthlySum;
    }

    public double getThermalBalancePoint() {
        return thermalBalancePoint;
    }

    public void setThermalBalancePoint(double thermalBalancePoint) {
        this.thermalBalancePoint = thermalBalancePoint;
    }

    public double getEconomicBalancePoint() {
        return economicBalancePoint;
    }

    public void setEconomicBalancePoint(double economicBalancePoint) {
        this.economicBalancePoint = economicBalancePoint;
    }
}
