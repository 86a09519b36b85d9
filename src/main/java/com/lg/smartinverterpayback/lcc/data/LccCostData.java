/*
 * Mutable holder for one set of cost figures: equipment, installation, operation, maintenance and
 * rebate inputs, plus an initial cost, n-year operation and maintenance totals and an n-year cost
 * array. Getters return fields as stored and setters overwrite them, with nothing computed or
 * validated. The doubles start at 0.0 and nYearsCost starts null until it is set.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccCostData {

    private double equipment;
    private double installation;
    private double operation;
    private double maintenance;
    private double rebate;

    private double initialCost;
    private double nYearsOperationCost;
    private double nYearsMaintenanceCost;

    /**
     * Its length is not fixed here; the caller of setnYearsCost decides how many years it covers.
     */
    private double[] nYearsCost;

    public LccCostData() { super(); }

    public double getEquipment() {
        return equipment;
    }

    public void setEquipment(double equipment) {
        this.equipment = equipment;
    }

    public double getInstallation() {
        return installation;
    }

    public void setInstallation(double installation) {
        this.installation = installation;
    }

    public double getOperation() {
        return operation;
    }

    public void setOperation(double operation) {
        this.operation = operation;
    }

    public double getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(double maintenance) {
        this.maintenance = maintenance;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public double getInitialCost() {
        return initialCost;
    }

    public void setInitialCost(double initialCost) {
        this.initialCost = initialCost;
    }

    public double[] getnYearsCost() {
        return nYearsCost;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to it also show through
     * getnYearsCost.
     */
    public void setnYearsCost(double[] nYearsCost) {
        this.nYearsCost = nYearsCost;
    }

    public double getnYearsOperationCost() {
        return nYearsOperationCost;
    }

    public void setnYearsOperationCost(double nYearsOperationCost) {
        this.nYearsOperationCost = nYearsOperationCost;
    }

    public double getnYearsMaintenanceCost() {
        return nYearsMaintenanceCost;
    }

    public void setnYearsMaintenanceCost(double nYearsMaintenanceCost) {
        this.nYearsMaintenanceCost = nYearsMaintenanceCost;
    }
}
