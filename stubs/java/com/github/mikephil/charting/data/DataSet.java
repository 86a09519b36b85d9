// Stand-in for MPAndroidChart's DataSet (the library is not served here): a labelled list of entries
// with its colours and value-text settings, all kept for the chart to draw.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds entries, colours and value-text settings for the charts to read.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    /** Used when the app sets no formatter: up to one decimal. */
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return new DecimalFormat("###,###,##0.#").format(value);
        }
    };

    private final List<T> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;
    private ValueFormatter mValueFormatter;

    protected DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        if (colors != null) {
            for (int c : colors) {
                mColors.add(c);
            }
        }
        if (mColors.isEmpty()) {
            mColors.add(Color.rgb(140, 234, 255));
        }
    }

    /** The colour for position index; the colours repeat when there are fewer of them. */
    public int getColor(int index) {
        return mColors.get(Math.abs(index) % mColors.size());
    }

    /**
     * Ignored here, while the library draws the entries' icons when this is enabled.
     */
    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float sizeDp) {
        mValueTextSize = sizeDp;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    /**
     * Ignored here, while the library uses this for the legend form's line width.
     */
    public void setFormLineWidth(float widthDp) {
    }
}
