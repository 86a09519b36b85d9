/*
 * Per-region, per-product record with two doubles, elect_heater and hpwh.
 */
package com.lg.smartinverterpayback.awhp.data;

public class AwhpHeaterProductData {

    public String region;
    public String product;
    public double elect_heater;
    public double hpwh;

}
