// Stand-in for MPAndroidChart's Chart, the common base of the charts (the library is not served
// here): a plain View that keeps the data and settings it is given and draws them simply: the
// no-data text when there is no data, else the plot (drawn by the subclass), a one-row legend and
// the description. There is no animation (animateY draws the final state at once) and no touch
// handling, so touch and the value-selected listener are not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** One legend line: a colour square and its text. */
    protected static final class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private final float[] mExtraOffsets = new float[4];
    private int mMaxVisibleValueCount = 100;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description == null ? new Description() : description;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /** No animation in the stand-in: the final state is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    /** Extra space around the plot, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /** Value texts are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    protected boolean valuesVisible() {
        return mData != null && mData.getEntryCount() < mMaxVisibleValueCount;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(200);
        setMeasuredDimension(
                resolveSize(Math.max(getSuggestedMinimumWidth(), size), widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), size), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        RectF area = new RectF(
                getPaddingLeft() + dp(mExtraOffsets[0]) + dp(4),
                getPaddingTop() + dp(mExtraOffsets[1]) + dp(4),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - dp(4),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - dp(4));
        area.bottom -= drawLegend(canvas, area);
        drawDescription(canvas, area);
        if (area.width() > 0 && area.height() > 0) {
            drawChart(canvas, area);
        }
    }

    /** Draws the axes and the data inside area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The legend lines for the current data. */
    protected abstract List<LegendItem> legendItems();

    /** Draws the legend rows at the bottom of area and returns the height they took. */
    private float drawLegend(Canvas canvas, RectF area) {
        if (!mLegend.isEnabled()) {
            return 0f;
        }
        List<LegendItem> items = legendItems();
        if (items.isEmpty()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float rowHeight = Math.max(form, mTextPaint.getTextSize()) + dp(4);
        float space = dp(mLegend.getXEntrySpace());
        // Lay the items out in rows first, to know the height.
        float[] xs = new float[items.size()];
        int[] rows = new int[items.size()];
        float x = area.left;
        int row = 0;
        for (int i = 0; i < items.size(); i++) {
            float w = form + dp(4) + mTextPaint.measureText(items.get(i).label);
            if (x > area.left && x + w > area.right) {
                row++;
                x = area.left;
            }
            xs[i] = x;
            rows[i] = row;
            x += w + space;
        }
        float height = (row + 1) * rowHeight;
        float top = area.bottom - height;
        for (int i = 0; i < items.size(); i++) {
            LegendItem item = items.get(i);
            float cy = top + rows[i] * rowHeight + rowHeight / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(item.color);
            canvas.drawRect(xs[i], cy - form / 2f, xs[i] + form, cy + form / 2f, mPaint);
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(item.label, xs[i] + form + dp(4), cy + mTextPaint.getTextSize() / 3f,
                    mTextPaint);
        }
        return height + dp(4);
    }

    private void drawDescription(Canvas canvas, RectF area) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, area.right, area.bottom, mTextPaint);
    }
}
