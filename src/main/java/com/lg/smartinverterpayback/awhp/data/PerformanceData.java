/*
 * Holds one cursor row of mm, dd, tt, oduTemp and use values; two rows count as equal when their
 * mm, dd and tt match, whatever their other fields.
 */
package com.lg.smartinverterpayback.awhp.data;

import android.database.Cursor;

public class PerformanceData implements AwhpAppData {
    public int mm;
    public int dd;
    public int tt;
    public double oduTemp;
    public int use;

    @Override
    public void setData(Cursor cursor) {
        mm = cursor.getInt(0);
        dd = cursor.getInt(1);
        tt = cursor.getInt(2);
        oduTemp = cursor.getDouble(3);
        use = cursor.getInt(4);
    }

    @Override
    public boolean equals(Object obj) {
        PerformanceData objData = (PerformanceData)obj;
        // Packs the three ints into one key, e.g. mm 3, dd 14, tt 9 gives 31409; oduTemp and use
        // are ignored.
        return (mm*10000+dd*100+tt ==
                objData.mm*10000+objData.dd*100+objData.tt);
    }

    @Override
    public int hashCode() {
        // Uses the same packed key as equals, so equal objects share a hash as HashSet and HashMap
        // need.
        return mm*10000+dd*100+tt;
    }
}
