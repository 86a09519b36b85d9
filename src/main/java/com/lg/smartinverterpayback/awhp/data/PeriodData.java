package com.lg.smartinverterpayback.awhp.data;

/**
 * An operating period: the selected months and hours as 1-based, comma-separated lists that the
 * queries place inside SQL IN (...), and the period type (heating or cooling) of PeriodDialog.
 */
public class PeriodData {
    private static final String ALL_MONTHS = "1,2,3,4,5,6,7,8,9,10,11,12";
    private static final String ALL_HOURS = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";

    private String mMonth = "";
    private String mTime = "";
    private int mType;

    /** Every month and every hour, as PeriodDialog starts. */
    public void setDefault() {
        mMonth = ALL_MONTHS;
        mTime = ALL_HOURS;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setType(int type) {
        mType = type;
    }
}
