// Stand-in for MPAndroidChart's Legend (the library is not served here): keeps the settings the
// charts draw it by, as rows of colour squares and labels under the plot; orientation, alignment,
// draw-inside and form line width are ignored.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setFormSize(float sizeDp) {
        mFormSize = sizeDp;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setXEntrySpace(float spaceDp) {
        mXEntrySpace = spaceDp;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setFormLineWidth(float widthDp) {
    }
}
