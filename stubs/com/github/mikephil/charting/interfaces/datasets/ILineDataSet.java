/** Stand-in for the chart library's line data set interface. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry entry);

    int getColor();

    float getLineWidth();

    YAxis.AxisDependency getAxisDependency();
}
