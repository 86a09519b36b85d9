// Stand-in for MPAndroidChart's YAxis (the library is not served here): the value axis, left or
// right. The stand-in draws the labels of the left axis only, outside the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT }

    public void setPosition(YAxisLabelPosition position) {
    }
}
