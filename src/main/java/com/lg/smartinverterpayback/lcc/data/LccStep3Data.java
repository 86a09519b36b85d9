/*
 * Holds six string values, a cooling and a heating value for each of three groups named oa, ra and
 * off. It is a plain mutable bean with no parsing or validation, so each getter returns whatever
 * its setter last stored, or null before any set.
 */
package com.lg.smartinverterpayback.lcc.data;

public class LccStep3Data {
    /**
     * Kept as text, so any caller that needs numbers must convert them itself.
     */
    private String oaCooling;
    private String oaHeating;
    private String raCooling;
    private String raHeating;
    private String offCooling;
    private String offHeating;

    public String getOaCooling() {
        return oaCooling;
    }

    public void setOaCooling(String oaCooling) {
        this.oaCooling = oaCooling;
    }

    public String getOaHeating() {
        return oaHeating;
    }

    public void setOaHeating(String oaHeating) {
        this.oaHeating = oaHeating;
    }

    public String getRaCooling() {
        return raCooling;
    }

    public void setRaCooling(String raCooling) {
        this.raCooling = raCooling;
    }

    public String getRaHeating() {
        return raHeating;
    }

    public void setRaHeating(String raHeating) {
        this.raHeating = raHeating;
    }

    public String getOffCooling() {
        return offCooling;
    }

    public void setOffCooling(String offCooling) {
        this.offCooling = offCooling;
    }

    public String getOffHeating() {
        return offHeating;
    }

    public void setOffHeating(String offHeating) {
        this.offHeating = offHeating;
    }

}
