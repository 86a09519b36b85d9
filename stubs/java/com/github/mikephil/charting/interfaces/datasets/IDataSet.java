// Stand-in for MPAndroidChart's IDataSet (the library is not served here): the type of the data sets
// a chart holds. Every data set of this stand-in is a com.github.mikephil.charting.data.DataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    YAxis.AxisDependency getAxisDependency();
}
