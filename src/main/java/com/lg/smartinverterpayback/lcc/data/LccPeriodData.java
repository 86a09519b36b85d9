package com.lg.smartinverterpayback.lcc.data;

/**
 * An operating period as 1-based comma lists (months 1..12, weekdays 1..7, hours 1..24), as
 * LccPeriodDialog.getPeriod writes it; type 0 is cooling, anything else heating. Gson writes it.
 */
public class LccPeriodData {
    private String Month = "";
    private String Week = "";
    private String Time = "";
    private int type;

    /** Selects every month, weekday and hour. */
    public void setDefault() {
        Month = "1,2,3,4,5,6,7,8,9,10,11,12";
        Week = "1,2,3,4,5,6,7";
        Time = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        this.Month = month;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        this.Week = week;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
