// Stand-in for MPAndroidChart's ChartData (the library is not served here): the data sets of one
// chart. The value-text setters apply to every data set, as in the library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> mDataSets;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    /** The data sets as the stand-in's DataSet class, which every data set here is. */
    public List<DataSet<?>> getSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                sets.add((DataSet<?>) set);
            }
        }
        return sets;
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<?> set : getSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setValueTextSize(float sizeDp) {
        for (DataSet<?> set : getSets()) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : getSets()) {
            set.setValueTextColor(color);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet<?> set : getSets()) {
            set.setValueFormatter(formatter);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : getSets()) {
            set.setDrawValues(enabled);
        }
    }
}
