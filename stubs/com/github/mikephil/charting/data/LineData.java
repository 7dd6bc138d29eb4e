/** Stand-in for the chart library's line data: the data sets and their cached x extent. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets = new ArrayList<>();
    private float xMin = Float.MAX_VALUE;
    private float xMax = -Float.MAX_VALUE;

    public void setValueTextColor(int color) {
        // Values are not drawn as text.
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void addDataSet(ILineDataSet set) {
        if (set != null) {
            dataSets.add(set);
            notifyDataChanged();
        }
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null && set.addEntry(entry)) {
            include(entry);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Recomputes the cached extent, for entries added to the sets directly. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                include(set.getEntryForIndex(i));
            }
        }
    }

    private void include(Entry e) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
    }

    /** Smallest x over all entries (0 when there are none). */
    public float getXMin() {
        return getEntryCount() == 0 ? 0f : xMin;
    }

    /** Largest x over all entries (0 when there are none). */
    public float getXMax() {
        return getEntryCount() == 0 ? 0f : xMax;
    }
}
