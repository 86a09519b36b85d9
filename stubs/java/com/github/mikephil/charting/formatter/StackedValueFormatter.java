// Stand-in for MPAndroidChart's StackedValueFormatter (the library is not served here): with
// drawWholeStack false a stacked bar gets one label, its total, on its top segment; with true every
// segment shows its own value. Numbers get the given decimals and suffix.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class StackedValueFormatter extends ValueFormatter {

    private final boolean mDrawWholeStack;
    private final String mSuffix;
    private final DecimalFormat mFormat;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        mDrawWholeStack = drawWholeStack;
        mSuffix = suffix == null ? "" : suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + mSuffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry, int stackIndex) {
        float[] vals = entry == null ? null : entry.getYVals();
        if (mDrawWholeStack || vals == null) {
            return getFormattedValue(value);
        }
        return stackIndex == vals.length - 1 ? getFormattedValue(entry.getY()) : "";
    }
}
