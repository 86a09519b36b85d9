/*
 * Holds the step 1 choices as plain fields that are written and read through accessors.
 */
package com.lg.smartinverterpayback.lcc.data;

/**
 * Step 1 of the wizard: location (country, state, city), building type and climate zone.
 */
public class LccStep1Data {
    /**
     * Country, state and city each keep a code and a name, but only the country code, city code
     * and city name have getters.
     */
    private String countryCode;
    private String countryName;
    private String stateCode;
    private String stateName;
    private String cityCode;
    private String cityName;
    private String buildingType;
    /**
     * zone stays 0 until setZone is called, and every string field stays null until its setter
     * runs.
     */
    private int zone;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }
}
