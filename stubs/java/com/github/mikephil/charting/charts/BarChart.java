// Stand-in for MPAndroidChart's BarChart (the library is not served here): keeps the data and
// settings it is given; draws plain bars (stacked segments bottom to top, in the data set colours)
// with their value texts through the data set's value formatter, called once per bar or once per
// stack segment, bottom to top, bar after bar, data set after data set. groupBars places the bars
// of each x index side by side. Bars always fit the x range; there are no bar shadows or highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    /** Set by groupBars: where the groups start and how wide each is (0 = not grouped). */
    private float mGroupFromX;
    private float mGroupWidth;
    private int mGroupCount;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(BarData data) {
        mGroupWidth = 0f;
        if (data != null) {
            for (BarDataSet set : barSets(data)) {
                for (BarEntry e : set.getEntries()) {
                    e.setDrawX(e.getX());
                }
            }
        }
        super.setData(data);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /**
     * Puts the bars of the same entry index of every data set side by side: group i starts at
     * fromX + i * groupWidth, groupWidth = groupSpace + sets * (barWidth + barSpace). Call after
     * setData.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            return;
        }
        List<BarDataSet> sets = barSets(mData);
        float barWidth = mData.getBarWidth();
        mGroupFromX = fromX;
        mGroupWidth = groupSpace + sets.size() * (barWidth + barSpace);
        mGroupCount = 0;
        for (int j = 0; j < sets.size(); j++) {
            List<BarEntry> entries = sets.get(j).getEntries();
            mGroupCount = Math.max(mGroupCount, entries.size());
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setDrawX(fromX + i * mGroupWidth + groupSpace / 2f
                        + j * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f);
            }
        }
        invalidate();
    }

    /** The pixel rectangle of the whole bar of e (as of the last draw). */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (e == null || outputRect == null || mData == null) {
            return;
        }
        outputRect.set(barRect(e.getDrawX(), 0f, e.getY()));
    }

    @Override
    protected List<float[]> xLabelPositions() {
        if (mGroupWidth <= 0f) {
            return super.xLabelPositions();
        }
        // Grouped: label i under the middle of group i.
        List<float[]> positions = new ArrayList<>();
        for (int i = 0; i < mGroupCount; i++) {
            positions.add(new float[]{mGroupFromX + (i + 0.5f) * mGroupWidth, i});
        }
        return positions;
    }

    @Override
    protected float[] dataXRange() {
        if (mGroupWidth > 0f) {
            return new float[]{mGroupFromX, mGroupFromX + mGroupCount * mGroupWidth};
        }
        float half = mData.getBarWidth() / 2f;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : barSets(mData)) {
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getDrawX() - half);
                max = Math.max(max, e.getDrawX() + half);
            }
        }
        return min > max ? new float[]{0f, 1f} : new float[]{min, max};
    }

    @Override
    protected float[] dataYRange() {
        float min = 0f;
        float max = 0f;
        for (BarDataSet set : barSets(mData)) {
            for (BarEntry e : set.getEntries()) {
                float[] vals = e.getYVals();
                if (vals == null) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                } else {
                    float pos = 0f;
                    float neg = 0f;
                    for (float v : vals) {
                        if (v >= 0) {
                            pos += v;
                        } else {
                            neg += v;
                        }
                    }
                    min = Math.min(min, neg);
                    max = Math.max(max, pos);
                }
            }
        }
        return new float[]{min, max};
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = barSets(mData);
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        bar.setStyle(Paint.Style.FILL);
        for (BarDataSet set : sets) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float[] vals = e.getYVals();
                if (vals == null) {
                    bar.setColor(set.getColor(i));
                    canvas.drawRect(barRect(e.getDrawX(), 0f, e.getY()), bar);
                } else {
                    float pos = 0f;
                    float neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float from = vals[k] >= 0 ? pos : neg;
                        float to = from + vals[k];
                        if (vals[k] >= 0) {
                            pos = to;
                        } else {
                            neg = to;
                        }
                        bar.setColor(set.getColor(k));
                        canvas.drawRect(barRect(e.getDrawX(), from, to), bar);
                    }
                }
            }
        }
        if (!valuesVisible()) {
            return;
        }
        // Value texts, in the order the formatters rely on.
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (BarDataSet set : sets) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter();
            text.setTextSize(dp(set.getValueTextSize()));
            text.setColor(set.getValueTextColor());
            for (BarEntry e : set.getEntries()) {
                float[] vals = e.getYVals();
                if (vals == null) {
                    drawValue(canvas, text, formatter.getFormattedValue(e.getY()), e.getDrawX(),
                            e.getY());
                } else {
                    float pos = 0f;
                    float neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float to = (vals[k] >= 0 ? pos : neg) + vals[k];
                        if (vals[k] >= 0) {
                            pos = to;
                        } else {
                            neg = to;
                        }
                        drawValue(canvas, text, formatter.getBarStackedLabel(vals[k], e, k),
                                e.getDrawX(), to);
                    }
                }
            }
        }
    }

    private void drawValue(Canvas canvas, Paint text, String value, float x, float end) {
        if (value == null || value.isEmpty()) {
            return;
        }
        float[] p = toPixel(x, end);
        float gap = dp(3);
        // Above the bar: past its end (up, or right on a horizontal chart, for positive values);
        // otherwise just inside the end.
        boolean upOrRight = mDrawValueAboveBar == (end >= 0);
        if (isHorizontal()) {
            text.setTextAlign(Paint.Align.LEFT);
            float tx = upOrRight ? p[0] + gap : p[0] - gap - text.measureText(value);
            canvas.drawText(value, tx, p[1] + text.getTextSize() / 3f, text);
        } else {
            text.setTextAlign(Paint.Align.CENTER);
            float ty = upOrRight ? p[1] - gap : p[1] + gap + text.getTextSize();
            canvas.drawText(value, p[0], ty, text);
        }
    }

    /** Pixel rectangle of a bar at x from value "from" to value "to". */
    private RectF barRect(float x, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        float[] a = toPixel(x - half, from);
        float[] b = toPixel(x + half, to);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]),
                Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        if (mData == null) {
            return items;
        }
        for (BarDataSet set : barSets(mData)) {
            String[] stackLabels = set.getStackLabels();
            if (set.isStacked() && stackLabels.length > 0) {
                for (int k = 0; k < stackLabels.length; k++) {
                    items.add(new LegendItem(stackLabels[k], set.getColor(k)));
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                items.add(new LegendItem(set.getLabel(), set.getColor(0)));
            }
        }
        return items;
    }

    private static List<BarDataSet> barSets(BarData data) {
        List<BarDataSet> sets = new ArrayList<>();
        for (DataSet<?> set : data.getSets()) {
            if (set instanceof BarDataSet) {
                sets.add((BarDataSet) set);
            }
        }
        return sets;
    }
}
