// Stand-in for MPAndroidChart's BarEntry (the library is not served here): one bar, either a single
// value or a stack of values drawn bottom to top; the bar's y is the sum of the stack.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;
    /** Where the chart placed the bar; groupBars moves it. */
    private float mDrawX;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
        mDrawX = x;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        mYVals = yVals == null ? null : yVals.clone();
        mDrawX = x;
    }

    /** The stack values, or null for a single-value bar. */
    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getDrawX() {
        return mDrawX;
    }

    public void setDrawX(float x) {
        mDrawX = x;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }
}
