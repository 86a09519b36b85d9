/*
 * Plain holder for one weather record: two doubles and three ints.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccWeatherData {
    public double tempDB;
    public double tempWB;
    public int dd;
    public int mm;
    public int tt;
}
