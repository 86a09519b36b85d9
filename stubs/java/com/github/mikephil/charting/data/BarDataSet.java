// Stand-in for MPAndroidChart's BarDataSet (the library is not served here): bars, with optional
// names for the segments of stacked bars (shown in the legend).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels == null ? new String[0] : labels.clone();
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    /** True when the first entry is a stack of more than one value. */
    public boolean isStacked() {
        if (getEntries().isEmpty()) {
            return false;
        }
        BarEntry first = getEntries().get(0);
        return first.isStacked() && first.getYVals().length > 1;
    }
}
