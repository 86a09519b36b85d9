/*
 * Serializable holder for a simple comparison result: a mode code and a selected-system code, then
 * a grid of doubles giving heat and DHW figures for load, C02 and cost across five systems (LG,
 * Gas, Oil, Pellet and Elect), plus operating hours. Every accessor is a direct read or write with
 * no validation, so negative, NaN or repeated values are stored as given, and a second set simply
 * replaces the first. All fields are primitives, so serialization needs nothing beyond this class.
 */
package com.lg.smartinverterpayback.awhp.data;

import java.io.Serializable;

public class AwhpSimpleResultData implements Serializable {

    /**
     * Both codes are plain ints and default to 0 until their setters run; nothing in this class
     * limits which values they may take.
     */
    private int mode;
    private int selectSystem;

    /**
     * The thirty doubles form six groups of five, always in the order LG, Gas, Oil, Pellet, Elect:
     * heat load, DHW load, heat C02, DHW C02, heat cost and DHW cost.
     */
    private double heatLoadLG;
    private double heatLoadGas;
    private double heatLoadOil;
    private double heatLoadPellet;
    private double heatLoadElect;
    /**
     * The DHW groups mirror the heat groups field for field, so adding a system means adding one
     * field to each of the six groups, which is six fields and twelve accessors in all.
     */
    private double dhwLoadLG;
    private double dhwLoadGas;
    private double dhwLoadOil;
    private double dhwLoadPellet;
    private double dhwLoadElect;
    /**
     * There is no combined field, so a per-system total has to be worked out by the reader as
     * heatC02 plus dhwC02; for example, 1.5 and 0.5 give 2.0.
     */
    private double heatC02LG;
    private double heatC02Gas;
    private double heatC02Oil;
    private double heatC02Pellet;
    private double heatC02Elect;
    private double dhwC02LG;
    private double dhwC02Gas;
    private double dhwC02Oil;
    private double dhwC02Pellet;
    private double dhwC02Elect;
    /**
     * Costs are doubles and are never rounded here, so setting 1234.567 returns exactly 1234.567.
     */
    private double heatCostLG;
    private double heatCostGas;
    private double heatCostOil;
    private double heatCostPellet;
    private double heatCostElect;
    private double dhwCostLG;
    private double dhwCostGas;
    private double dhwCostOil;
    private double dhwCostPellet;
    private double dhwCostElect;
    /**
     * Operating hours are a double, so a value such as 1850.5 is kept without being cut to a whole
     * number.
     */
    private double operatingHours;

    public double getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(double operatingHours) {
        this.operatingHours = operatingHours;
    }

    public int getSelectSystem() {
        return selectSystem;
    }

    public void setSelectSystem(int selectSystem) {
        this.selectSystem = selectSystem;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Each setter writes exactly one field and no getter derives anything, so changing
     * heatLoadGas, say, leaves heatCostGas and heatC02Gas as they were.
     */
    public double getHeatLoadLG() {
        return heatLoadLG;
    }

    public void setHeatLoadLG(double heatLoadLG) {
        this.heatLoadLG = heatLoadLG;
    }

    public double getHeatLoadGas() {
        return heatLoadGas;
    }

    public void setHeatLoadGas(double heatLoadGas) {
        this.heatLoadGas = heatLoadGas;
    }

    public double getHeatLoadOil() {
        return heatLoadOil;
    }

    public void setHeatLoadOil(double heatLoadOil) {
        this.heatLoadOil = heatLoadOil;
    }

    public double getHeatLoadPellet() {
        return heatLoadPellet;
    }

    public void setHeatLoadPellet(double heatLoadPellet) {
        this.heatLoadPellet = heatLoadPellet;
    }

    public double getHeatLoadElect() {
        return heatLoadElect;
    }

    public void setHeatLoadElect(double heatLoadElect) {
        this.heatLoadElect = heatLoadElect;
    }

    public double getDhwLoadLG() {
        return dhwLoadLG;
    }

    public void setDhwLoadLG(double dhwLoadLG) {
        this.dhwLoadLG = dhwLoadLG;
    }

    public double getDhwLoadGas() {
        return dhwLoadGas;
    }

    public void setDhwLoadGas(double dhwLoadGas) {
        this.dhwLoadGas = dhwLoadGas;
    }

    public double getDhwLoadOil() {
        return dhwLoadOil;
    }

    public void setDhwLoadOil(double dhwLoadOil) {
        this.dhwLoadOil = dhwLoadOil;
    }

    public double getDhwLoadPellet() {
        return dhwLoadPellet;
    }

    public void setDhwLoadPellet(double dhwLoadPellet) {
        this.dhwLoadPellet = dhwLoadPellet;
    }

    public double getDhwLoadElect() {
        return dhwLoadElect;
    }

    public void setDhwLoadElect(double dhwLoadElect) {
        this.dhwLoadElect = dhwLoadElect;
    }

    public double getHeatC02LG() {
        return heatC02LG;
    }

    public void setHeatC02LG(double heatC02LG) {
        this.heatC02LG = heatC02LG;
    }

    public double getHeatC02Gas() {
        return heatC02Gas;
    }

    public void setHeatC02Gas(double heatC02Gas) {
        this.heatC02Gas = heatC02Gas;
    }

    public double getHeatC02Oil() {
        return heatC02Oil;
    }

    public void setHeatC02Oil(double heatC02Oil) {
        this.heatC02Oil = heatC02Oil;
    }

    public double getHeatC02Pellet() {
        return heatC02Pellet;
    }

    public void setHeatC02Pellet(double heatC02Pellet) {
        this.heatC02Pellet = heatC02Pellet;
    }

    public double getHeatC02Elect() {
        return heatC02Elect;
    }

    public void setHeatC02Elect(double heatC02Elect) {
        this.heatC02Elect = heatC02Elect;
    }

    public double getDhwC02LG() {
        return dhwC02LG;
    }

    public void setDhwC02LG(double dhwC02LG) {
        this.dhwC02LG = dhwC02LG;
    }

    public double getDhwC02Gas() {
        return dhwC02Gas;
    }

    public void setDhwC02Gas(double dhwC02Gas) {
        this.dhwC02Gas = dhwC02Gas;
    }

    public double getDhwC02Oil() {
        return dhwC02Oil;
    }

    public void setDhwC02Oil(double dhwC02Oil) {
        this.dhwC02Oil = dhwC02Oil;
    }

    public double getDhwC02Pellet() {
        return dhwC02Pellet;
    }

    public void setDhwC02Pellet(double dhwC02Pellet) {
        this.dhwC02Pellet = dhwC02Pellet;
    }

    public double getDhwC02Elect() {
        return dhwC02Elect;
    }

    public void setDhwC02Elect(double dhwC02Elect) {
        this.dhwC02Elect = dhwC02Elect;
    }

    public double getHeatCostLG() {
        return heatCostLG;
    }

    public void setHeatCostLG(double heatCostLG) {
        this.heatCostLG = heatCostLG;
    }

    public double getHeatCostGas() {
        return heatCostGas;
    }

    public void setHeatCostGas(double heatCostGas) {
        this.heatCostGas = heatCostGas;
    }

    public double getHeatCostOil() {
        return heatCostOil;
    }

    public void setHeatCostOil(double heatCostOil) {
        this.heatCostOil = heatCostOil;
    }

    public double getHeatCostPellet() {
        return heatCostPellet;
    }

    public void setHeatCostPellet(double heatCostPellet) {
        this.heatCostPellet = heatCostPellet;
    }

    public double getHeatCostElect() {
        return heatCostElect;
    }

    public void setHeatCostElect(double heatCostElect) {
        this.heatCostElect = heatCostElect;
    }

    public double getDhwCostLG() {
        return dhwCostLG;
    }

    public void setDhwCostLG(double dhwCostLG) {
        this.dhwCostLG = dhwCostLG;
    }

    public double getDhwCostGas() {
        return dhwCostGas;
    }

    public void setDhwCostGas(double dhwCostGas) {
        this.dhwCostGas = dhwCostGas;
    }

    public double getDhwCostOil() {
        return dhwCostOil;
    }

    public void setDhwCostOil(double dhwCostOil) {
        this.dhwCostOil = dhwCostOil;
    }

    public double getDhwCostPellet() {
        return dhwCostPellet;
    }

    public void setDhwCostPellet(double dhwCostPellet) {
        this.dhwCostPellet = dhwCostPellet;
    }

    /**
     * An unset dhwCostElect reads 0.0, the same as a computed zero, so callers cannot tell an
     * unset value from a real zero result; the same holds for every double field in this class.
     */
    public double getDhwCostElect() {
        return dhwCostElect;
    }

    public void setDhwCostElect(double dhwCostElect) {
        this.dhwCostElect = dhwCostElect;
    }

}
