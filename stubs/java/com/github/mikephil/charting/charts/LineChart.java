// Stand-in for MPAndroidChart's LineChart (the library is not served here): keeps the data and
// settings it is given; draws each data set as straight line segments through its entries, with
// the filled area under it (clipped fill drawable, or the line colour, translucent), circles and
// value texts where the data set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each line data set of the chart data through the base class's toPixel mapping, always as
 * straight segments, where the library can also draw cubic or stepped lines.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] dataXRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : lineSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return min > max ? new float[]{0f, 1f} : new float[]{min, max};
    }

    @Override
    protected float[] dataYRange() {
        // Both bounds start at zero, so zero is always in range (values 2 to 5 give 0 to 5), where
        // the library's automatic y range follows the data without forcing zero.
        float min = 0f;
        float max = 0f;
        for (LineDataSet set : lineSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        return new float[]{min, max};
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        float baseline = toPixel(0f, mYMin)[1];
        for (LineDataSet set : lineSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float[] p = toPixel(entries.get(i).getX(), entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path area = new Path(path);
                area.lineTo(toPixel(entries.get(entries.size() - 1).getX(), 0f)[0], baseline);
                area.lineTo(toPixel(entries.get(0).getX(), 0f)[0], baseline);
                area.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(area);
                    drawable.setBounds((int) mPlot.left, (int) mPlot.top, (int) mPlot.right,
                            (int) mPlot.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    int c = set.getColor(0);
                    // The fill uses the line colour at alpha 85, where the library uses the data
                    // set's own fill colour, light blue by default.
                    fill.setColor(Color.argb(85, Color.red(c), Color.green(c), Color.blue(c)));
                    canvas.drawPath(area, fill);
                }
            }
            stroke.setColor(set.getColor(0));
            stroke.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, stroke);
            if (set.isDrawCirclesEnabled()) {
                for (Entry e : entries) {
                    float[] p = toPixel(e.getX(), e.getY());
                    fill.setColor(set.getCircleColor());
                    // Fixed radii of 4 and 2 dp, where the library uses the data set's circle
                    // radius and hole radius.
                    canvas.drawCircle(p[0], p[1], dp(4), fill);
                    if (set.isDrawCircleHoleEnabled()) {
                        fill.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], dp(2), fill);
                    }
                }
            }
        }
        if (!valuesVisible()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : lineSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            text.setTextSize(dp(set.getValueTextSize()));
            text.setColor(set.getValueTextColor());
            for (Entry e : set.getEntries()) {
                String value = set.getValueFormatter().getFormattedValue(e.getY());
                if (value != null && !value.isEmpty()) {
                    float[] p = toPixel(e.getX(), e.getY());
                    canvas.drawText(value, p[0], p[1] - dp(5), text);
                }
            }
        }
    }

    @Override
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (LineDataSet set : lineSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                items.add(new LegendItem(set.getLabel(), set.getColor(0)));
            }
        }
        return items;
    }

    private List<LineDataSet> lineSets() {
        List<LineDataSet> sets = new ArrayList<>();
        if (mData != null) {
            for (DataSet<?> set : mData.getSets()) {
                if (set instanceof LineDataSet) {
                    sets.add((LineDataSet) set);
                }
            }
        }
        return sets;
    }
}
