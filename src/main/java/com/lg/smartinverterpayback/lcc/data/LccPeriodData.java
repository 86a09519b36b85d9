package com.lg.smartinverterpayback.lcc.data;

/**
 * An operating period as 1-based comma lists (months 1..12, weekdays 1..7, hours 1..24), as
 * LccPeriodDialog.getPeriod writes it; type 0 is cooling, anything else heating. Gson writes it.
 */
public class LccPeriodData {
    private String month = "";
    private String week = "";
    private String time = "";
    private int type;

    /** Selects every month, weekday and hour. */
    public void setDefault() {
        month = "1,2,3,4,5,6,7,8,9,10,11,12";
        week = "1,2,3,4,5,6,7";
        time = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
