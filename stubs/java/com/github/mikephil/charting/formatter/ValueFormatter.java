// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here): turns values into
// the texts drawn on bars, points and axes. Both app-facing methods are concrete and overridable.
// The charts call it once per bar value, or once per stack segment from bottom to top, bar after
// bar, in data-set order, on every draw.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;

public abstract class ValueFormatter {

    public ValueFormatter() {
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /**
     * The text for segment stackIndex (value) of a stacked bar. By default the segment's own value
     * through getFormattedValue.
     */
    public String getBarStackedLabel(float value, BarEntry entry, int stackIndex) {
        return getFormattedValue(value);
    }
}
