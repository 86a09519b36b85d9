/*
 * Holds five public cost amounts; setDefault sets every one to zero, and nothing here derives
 * total from the other fields.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccSystemCostData {
    public double equipment;
    public double installation;
    public double maintenance;

    public double rebate;
    public double total;


    public void setDefault() {
        this.equipment = 0;
        this.installation = 0;
        this.maintenance = 0;
        this.rebate = 0;
        this.total = 0;
    }
}
