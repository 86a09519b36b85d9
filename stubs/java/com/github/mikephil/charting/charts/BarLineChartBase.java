// Stand-in for MPAndroidChart's BarLineChartBase (the library is not served here): a chart with an
// x axis and left/right y axes. It draws the category (x) labels through the x axis formatter at
// whole x values, the left axis labels and grid lines, and leaves the data to BarChart/LineChart.
// The value range always includes 0 and takes the left axis minimum/maximum when the app set them.
// Zoom, pinch, drag, auto-scaling and a grid background are not done; their settings are ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mAutoScaleMinMax;

    /** The plot rectangle and the ranges of the last draw. */
    protected final RectF mPlot = new RectF();
    protected float mXMin;
    protected float mXMax = 1f;
    protected float mYMin;
    protected float mYMax = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMax;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Where the entry was drawn, in pixels of this view (as of the last draw). */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        if (e == null) {
            return null;
        }
        float[] p = toPixel(e.getX(), e.getY());
        return new MPPointF(p[0], p[1]);
    }

    /** True when x runs up the side and values grow to the right (HorizontalBarChart). */
    protected boolean isHorizontal() {
        return false;
    }

    /** {min, max} of x to show, from the data. */
    protected abstract float[] dataXRange();

    /** {min, max} of the values, from the data. */
    protected abstract float[] dataYRange();

    /** Draws the data into mPlot. */
    protected abstract void drawData(Canvas canvas);

    /** Pairs {position, value}: where the x labels go and which value the formatter is asked for. */
    protected List<float[]> xLabelPositions() {
        List<float[]> positions = new ArrayList<>();
        int first = (int) Math.ceil(mXMin);
        int last = (int) Math.floor(mXMax);
        int count = last - first + 1;
        int step = Math.max(1, (int) Math.ceil(count / (double) getXAxis().getLabelCount()));
        for (int x = first; x <= last; x += step) {
            positions.add(new float[]{x, x});
        }
        return positions;
    }

    /** Pixel position of (x, value) in the plot of the last draw. */
    protected float[] toPixel(float x, float y) {
        float fx = (x - mXMin) / (mXMax - mXMin);
        float fy = (y - mYMin) / (mYMax - mYMin);
        if (isHorizontal()) {
            return new float[]{mPlot.left + fy * mPlot.width(), mPlot.bottom - fx * mPlot.height()};
        }
        return new float[]{mPlot.left + fx * mPlot.width(), mPlot.bottom - fy * mPlot.height()};
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        computeRanges();
        XAxis xAxis = getXAxis();
        YAxis yAxis = mAxisLeft;

        // Labels of both axes, worked out before the plot rectangle.
        List<float[]> xPositions = new ArrayList<>();
        List<String> xLabels = new ArrayList<>();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            ValueFormatter f = xAxis.getValueFormatter();
            for (float[] pos : xLabelPositions()) {
                xPositions.add(pos);
                xLabels.add(f == null ? plain(pos[1]) : f.getAxisLabel(pos[1], xAxis));
            }
        }
        boolean drawYLabels = yAxis.isEnabled() && yAxis.isDrawLabelsEnabled();
        int tickCount = yAxis.getLabelCount();
        float[] ticks = new float[tickCount];
        String[] tickLabels = new String[tickCount];
        for (int i = 0; i < tickCount; i++) {
            ticks[i] = mYMin + i * (mYMax - mYMin) / (tickCount - 1);
            ValueFormatter f = yAxis.getValueFormatter();
            tickLabels[i] = f == null ? plain(ticks[i]) : f.getAxisLabel(ticks[i], yAxis);
        }

        Paint xText = new Paint(Paint.ANTI_ALIAS_FLAG);
        xText.setTextSize(dp(xAxis.getTextSize()));
        xText.setColor(xAxis.getTextColor());
        Paint yText = new Paint(Paint.ANTI_ALIAS_FLAG);
        yText.setTextSize(dp(yAxis.getTextSize()));
        yText.setColor(yAxis.getTextColor());

        mPlot.set(area);
        if (isHorizontal()) {
            float widest = 0f;
            for (String s : xLabels) {
                widest = Math.max(widest, xText.measureText(s));
            }
            if (!xLabels.isEmpty()) {
                mPlot.left += widest + dp(4);
            }
            if (drawYLabels) {
                mPlot.top += yText.getTextSize() + dp(4);
            }
        } else {
            if (!xLabels.isEmpty()) {
                mPlot.bottom -= xText.getTextSize() + dp(4);
            }
            if (drawYLabels) {
                float widest = 0f;
                for (String s : tickLabels) {
                    widest = Math.max(widest, yText.measureText(s));
                }
                mPlot.left += widest + dp(4);
            }
        }
        if (mPlot.width() <= 0 || mPlot.height() <= 0) {
            return;
        }

        // Grid lines and labels of the left axis.
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(dp(0.5f));
        line.setColor(0xFFBBBBBB);
        for (int i = 0; i < tickCount; i++) {
            float[] p = toPixel(mXMin, ticks[i]);
            if (isHorizontal()) {
                if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(p[0], mPlot.top, p[0], mPlot.bottom, line);
                }
                if (drawYLabels) {
                    // The end labels are aligned inwards so that they stay inside the view.
                    yText.setTextAlign(i == 0 ? Paint.Align.LEFT
                            : i == tickCount - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                    canvas.drawText(tickLabels[i], p[0], mPlot.top - dp(4), yText);
                }
            } else {
                if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(mPlot.left, p[1], mPlot.right, p[1], line);
                }
                if (drawYLabels) {
                    yText.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(tickLabels[i], mPlot.left - dp(4),
                            p[1] + yText.getTextSize() / 3f, yText);
                }
            }
        }

        // Axis lines along the plot edges.
        line.setColor(0xFF888888);
        line.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, line);
            } else {
                canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, line);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawAxisLineEnabled()) {
            if (isHorizontal()) {
                canvas.drawLine(mPlot.left, mPlot.top, mPlot.right, mPlot.top, line);
            } else {
                canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, line);
            }
        }

        drawData(canvas);

        // Category labels.
        for (int i = 0; i < xLabels.size(); i++) {
            float[] p = toPixel(xPositions.get(i)[0], mYMin);
            if (isHorizontal()) {
                xText.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(xLabels.get(i), mPlot.left - dp(4),
                        p[1] + xText.getTextSize() / 3f, xText);
            } else {
                xText.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xLabels.get(i), p[0], mPlot.bottom + dp(2) + xText.getTextSize(),
                        xText);
            }
        }
    }

    private void computeRanges() {
        float[] xr = dataXRange();
        mXMin = xr[0];
        mXMax = xr[1];
        if (!(mXMax > mXMin)) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        float[] yr = dataYRange();
        mYMin = Math.min(0f, yr[0]);
        mYMax = Math.max(0f, yr[1]);
        if (mAxisLeft.getAxisMaximum() == null) {
            // Head room for the value texts.
            mYMax += (mYMax - mYMin) * (isHorizontal() ? 0.25f : 0.15f);
        } else {
            mYMax = mAxisLeft.getAxisMaximum();
        }
        if (mAxisLeft.getAxisMinimum() != null) {
            mYMin = mAxisLeft.getAxisMinimum();
        }
        if (!(mYMax > mYMin)) {
            mYMax = mYMin + 1f;
        }
    }

    private static String plain(float value) {
        return new DecimalFormat("###,###,##0.#").format(value);
    }
}
