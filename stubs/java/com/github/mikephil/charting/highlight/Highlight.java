// Stand-in for MPAndroidChart's Highlight (the library is not served here): which value was
// selected. The stand-in charts never select (the app turns touch off everywhere).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mDataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
