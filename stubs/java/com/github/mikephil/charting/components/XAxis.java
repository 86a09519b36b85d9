// Stand-in for MPAndroidChart's XAxis (the library is not served here): the category axis. The
// stand-in always draws its labels below the plot (beside it on a horizontal bar chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
